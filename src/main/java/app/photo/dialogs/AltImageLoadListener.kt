/*
 * Reports a failed Glide load for one photo grid cell to the exception tracker. The report is
 * tagged "ManagePhoto" and carries the URL built from the adapter's entry at the stored position.
 * PhotoAdapter attaches this listener to photos when USER_GENDER is not "1".
 */
package app.photo.dialogs

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

class AltImageLoadListener(
    private val adapter: PhotoAdapter,
    private val position: Int
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        try {
            // photoList is read when the failure arrives, not when the cell was bound, so an index
            // that is no longer in range throws; that exception is caught and printed, and false
            // is still returned.
            ExceptionTrack.getInstance()
                .TrackImageFailure(
                    e,
                    "ManagePhoto",
                    CommonUtilities.getInstance()
                        .getimageUrl(adapter.photoList[position])
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false

        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
