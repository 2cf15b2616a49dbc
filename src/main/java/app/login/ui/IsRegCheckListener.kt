/*
 * Mirrors a BuildConfigActivity switch in `label2`. Checked shows a green "Currently in Web" and
 * unchecked shows a red "Currently in Native". No flag is stored, and `binding` must be non-null
 * whenever the switch changes.
 */
package app.login.ui

import android.graphics.Color
import android.widget.CompoundButton
import com.brinora.view.login.BuildConfigActivity

class IsRegCheckListener(private val activity: BuildConfigActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.binding!!.label2.text = "Currently in Web"
            activity.binding!!.label2.setTextColor(Color.GREEN)
        } else {
            activity.binding!!.label2.text = "Currently in Native"
            activity.binding!!.label2.setTextColor(Color.RED)
        }
    }
}
