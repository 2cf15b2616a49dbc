/*
 * Takes time picker callbacks for the horoscope screen. storeTime keeps hour, minute and session
 * on the activity and flags the time as changed. onTimeSelected shows the given time text in the
 * time-of-birth field, clears its error, sets an end icon and then calls afterFieldSelected(1).
 */
package app.editlisteners

import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.view.editprofile.HoroscopeGenerationNew
import app.splash.TimePickerDialog

internal class TimeListener(private val activity: HoroscopeGenerationNew) : TimePickerDialog.TimeSetCallback {
    override fun storeTime(hour: Int, mins: Int, session: Int) {
        activity.birthHour = hour
        activity.birthMinute = mins
        activity.birthSession = session
        activity.isTimeChanged = true
    }

    override fun onTimeSelected(amPm: String, time: String) {
        activity.getBinding().tobEditText.setText(time)
        CommonServiceCodes.getInstance().trackNavigationDrawer(
            activity, 4, 207
        )
        CommonUtilities.getInstance().removeError(
            activity.getBinding().tobLayout, activity.getBinding().tobEditText, activity
        )
        activity.getBinding().tobEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, 2131231243, 0
        )
        activity.afterFieldSelected(1)
    }
}
