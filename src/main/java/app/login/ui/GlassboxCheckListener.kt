/*
 * Mirrors a BuildConfigActivity switch in its `label`. Checked shows a green "Enabled" and
 * unchecked shows a red "Disabled". Nothing is stored, and `binding` must be non-null whenever the
 * switch changes.
 */
package app.login.ui

import android.graphics.Color
import android.widget.CompoundButton
import com.brinora.view.login.BuildConfigActivity

class GlassboxCheckListener(private val activity: BuildConfigActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.binding!!.label.text = "Enabled"
            activity.binding!!.label.setTextColor(Color.GREEN)
        } else {
            activity.binding!!.label.text = "Disabled"
            activity.binding!!.label.setTextColor(Color.RED)
        }
    }
}
