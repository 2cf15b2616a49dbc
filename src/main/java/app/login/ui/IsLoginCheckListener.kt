/*
 * Mirrors a BuildConfigActivity switch in `label4`. Checked shows a green "Enabled" and unchecked
 * shows a red "Disabled". Only the label changes, and `binding` must be non-null whenever the
 * switch changes.
 */
package app.login.ui

import android.graphics.Color
import android.widget.CompoundButton
import com.brinora.view.login.BuildConfigActivity

class IsLoginCheckListener(private val activity: BuildConfigActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.binding!!.label4.text = "Enabled"
            activity.binding!!.label4.setTextColor(Color.GREEN)
        } else {
            activity.binding!!.label4.text = "Disabled"
            activity.binding!!.label4.setTextColor(Color.RED)
        }
    }
}
