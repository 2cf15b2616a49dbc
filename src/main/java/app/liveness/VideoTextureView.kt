/*
 * TextureView holding a Surface slot and an update flag; nothing in this class sets either one.
 */
package app.liveness

import android.annotation.SuppressLint
import android.content.Context
import android.view.Surface
import android.view.TextureView

@SuppressLint("ViewConstructor", "Recycle")
class VideoTextureView(
    context: Context
) : TextureView(context) {

    internal var hasReceivedUpdate = false

    var surface: Surface? = null
}
