/*
 * Reports a failed Glide load for one photo grid cell to the exception tracker, using the
 * "ManagePhoto" tag and the URL for the adapter's entry at the stored position. PhotoAdapter
 * attaches this listener when USER_GENDER equals "1".
 */
package app.photo.dialogs

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

class ImageLoadListener(
    private val adapter: PhotoAdapter,
    private val position: Int
) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        try {
            ExceptionTrack.getInstance()
                .TrackImageFailure(
                    e,
                    "ManagePhoto",
                    CommonUtilities.getInstance()
                        .getimageUrl(adapter.photoList[position])
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Returning false, even after a tracking error, lets Glide go on to show the request's
        // error drawable.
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
