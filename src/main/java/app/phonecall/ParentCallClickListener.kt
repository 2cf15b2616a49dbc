package app.phonecall

import android.view.View

/** The parent-call button of the number dialog: dials the parent's number through the call-now action. */
class ParentCallClickListener(val owner: PhoneCallDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Set before the click is handed on, so the call-now handling dials the parent's number.
        owner.showSecondary = true
        owner.viewModel.onViewClick(owner.getBinding().firstAction)
    }
}
