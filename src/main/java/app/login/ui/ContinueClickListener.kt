/*
 * Saves the entries on the BuildConfigActivity screen into AppState, then closes the screen and
 * shows a "saved" toast. A blank input keeps the current folder path in AppState.
 */
package app.login.ui

import android.view.View
import android.widget.Toast
import com.brinora.utils.AppState
import com.brinora.view.login.BuildConfigActivity

class ContinueClickListener(private val activity: BuildConfigActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.binding!!.input.getText().toString() != "") {
            AppState.loginRevampFolderPath = activity.binding!!.input.getText().toString()
        }
        if (activity.binding!!.input2.getText().toString() != "") {
            AppState.regRevampFolderPath = activity.binding!!.input2.getText().toString()
        }
        // `isInitialized` is the value toggled by `RegistrationCheckListener`'s switch.
        AppState.setRegistrationFlag(activity.isInitialized)
        AppState.setconfigUpdated(true)
        activity.finish()
        Toast.makeText(activity, "saved", Toast.LENGTH_LONG).show()
    }
}
