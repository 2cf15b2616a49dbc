package app.phonecall

import android.view.View

/** The call-now button of the number dialog: dials the member's own number. */
class CallNowClickListener(val owner: PhoneCallDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Cleared before the shared click, so the view model dials the member's own number, not
        // the parent's.
        owner.showSecondary = false
        owner.viewModel.onViewClick(v)
    }
}
