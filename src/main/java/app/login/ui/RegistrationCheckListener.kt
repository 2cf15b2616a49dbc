/*
 * Records a BuildConfigActivity switch in `activity.isInitialized` and labels `label3` green for
 * web or red for native. `ContinueClickListener` later saves that flag through
 * `AppState.setRegistrationFlag`, so only the last toggle before Continue takes effect.
 */
package app.login.ui

import android.graphics.Color
import android.widget.CompoundButton
import com.brinora.view.login.BuildConfigActivity

class RegistrationCheckListener(private val activity: BuildConfigActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.isInitialized = true
            activity.binding!!.label3.text = "Currently in  Web"
            activity.binding!!.label3.setTextColor(Color.GREEN)
        } else {
            activity.isInitialized = false
            activity.binding!!.label3.text = "Currently in Native"
            activity.binding!!.label3.setTextColor(Color.RED)
        }
    }
}
