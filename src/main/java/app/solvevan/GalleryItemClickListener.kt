/*
 * Handles a tap on a gallery cell. The first tap disables further clicks on the activity. It then
 * either launches the external gallery picker or scales the chosen image into a new file. That
 * file is opened in TrustImagePreviewActivity with the activity's side, type, badge type, web-app
 * flag and title.
 */
package app.solvevan

import android.content.Intent
import android.view.View
import app.ui.ImageResizer
import com.brinora.view.trustbagde.TrustImagePreviewActivity

class GalleryItemClickListener(
    private val adapter: GalleryAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = adapter.itemclickListner

        // The flag is not reset in this listener, so repeat taps are ignored until the activity
        // turns it back on.
        if (activity.isClickEnabled) {
            activity.isClickEnabled = false

            // position comes from the adapter's bind and must index the same entry here.
            val imgPath = activity.galleryImages[position]
            if (imgPath.equals("External", true)) {
                activity.externalGalleryLauncher.launch(f.l_2.a())
            } else {
                val imageResizer : ImageResizer = ImageResizer.getInstance()
                val destPath = imageResizer.createScaledImageFile(activity, imgPath).toString()
                val intent = Intent(activity, TrustImagePreviewActivity::class.java)
                    .putExtra("path", destPath)
                    .putExtra("side", activity.side)
                    .putExtra("type", activity.type)
                    .putExtra("BadgeType", activity.badgeType)
                    .putExtra("isFromWebApp", activity.isFromWebApp)
                    .putExtra("tittle", activity.trustData.TITLE.toString())
                // The preview's result returns to the activity's onActivityResult with request
                // code 1001.
                activity.startActivityForResult(intent, 1001)
            }
        }
    }
}
