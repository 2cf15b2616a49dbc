package app.photo.dialogs

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusTextsBinding

/** The add-photo tile: opens the choice of gallery or camera. */
class AddPhotoClickListener(private val adapter: PhotoAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.activity.addPhoto()
    }
}

/** A photo's tap: shows the photos full-screen from that one. */
class PhotoClickListener(private val adapter: PhotoAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The position is fixed when the listener is made, and it must be set before showAll,
        // which starts from the selected photo.
        adapter.selectedPosition = position
        adapter.showAll()
    }
}

/** A long press on a photo that may move: starts dragging it to another place (the first is the profile photo). */
class PhotoLongClickListener(private val adapter: PhotoAdapter, private val holder: RecyclerView.ViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.dragListener.itemTouchHelper.startDrag(holder)
        // Returning true consumes the long press, so no click follows the drag.
        return true
    }
}

/** A photo under validation doesn't move. */
class NoOpLongClickListener : View.OnLongClickListener {
    /**
     * Returning false leaves the long press unconsumed: no drag starts and the photo keeps its
     * place.
     */
    override fun onLongClick(v: View) = false
}

/** "No" on the delete prompt. */
class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

/** "Yes" on the delete prompt: deletes the photo at the adapter's selected position. */
class DeleteConfirmClickListener(private val dialog: Dialog, private val adapter: PhotoAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        // Deletes at adapter.selectedPosition, so that must still point at the photo the prompt
        // was opened for.
        adapter.deletePhoto()
    }
}

/** "Keep" on the trust-badge prompt: the photo stays. */
class TrustKeepClickListener(private val dialog: Dialog, private val adapter: PhotoAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only closes the prompt; the photo and the adapter are left as they are.
        dialog.dismiss()
    }
}

/**
 * The second button of the prompt a refused delete (717) shows: with "Show my photo" it opens the
 * photo privacy page, as [PrivacyHideClickListener] does for "Hide my photo"; the dialog closes.
 */
class PrivacyShowClickListener(
    private val adapter: PhotoAdapter,
    private val dialog: Dialog,
    private val privacyBinding: Lazy<StatusTextsBinding>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reading value builds the binding if nothing has built it yet.
        val text = privacyBinding.value.enableText.text.toString()
        // The label is compared ignoring case; any other label, or no WEBVIEWURL set, opens
        // nothing.
        if (text.equals("Show my photo", ignoreCase = true) && com.brinora.utils.Constants.WEBVIEWURL.isNotEmpty()) {
            com.brinora.utils.CommonServiceCodes.getInstance().callWebAppPage(adapter.activity, "privacy")
        }
        // The dialog closes on every press, whether or not the page opened.
        dialog.dismiss()
    }
}
