/*
 * A touch listener that never consumes events, so the view handles them as usual.
 */
package app.photo.dialogs

import android.view.MotionEvent
import android.view.View

class NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?) = false
}
