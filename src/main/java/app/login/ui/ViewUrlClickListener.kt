/*
 * Each click toggles `label6` between visible and gone. Any state other than VISIBLE, including
 * INVISIBLE, becomes VISIBLE.
 */
package app.login.ui

import android.view.View
import com.brinora.view.login.BuildConfigActivity

class ViewUrlClickListener(private val activity: BuildConfigActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.binding!!.label6.visibility == View.VISIBLE) {
            activity.binding!!.label6.visibility = View.GONE
        } else {
            activity.binding!!.label6.visibility = View.VISIBLE
        }
    }
}
