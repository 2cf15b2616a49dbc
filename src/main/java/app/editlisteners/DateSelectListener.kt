/*
 * Turns a date picked in the popup into an age in whole years and writes it into the given input
 * field. It also keeps the picker's last position on the edit-profile screen.
 */
package app.editlisteners

import android.widget.EditText
import com.brinora.view.editprofile.EditProfileNew
import app.splash.DatePickerPopup
import java.util.Calendar

internal class DateSelectListener(
    private val activity: EditProfileNew,
    private val calendar: Calendar, private val input: EditText,
) : DatePickerPopup.OnDateChangeListener {
    override fun onDateSet(pickedYear: Int, pickedMonth: Int, dateDesc: String, pickedDay: Int) {
        activity.birthYear = pickedYear
        // The age is the year difference, lowered by one when the birthday has not yet come this
        // year. In month 3, picking month 6 of a year 34 back gives 34 - 1 = 33.
        var age = calendar.get(Calendar.YEAR) - activity.birthYear
        // Calendar.MONTH is zero-based, so +1 puts it on the scale the comparison below uses with
        // pickedMonth.
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val expression: String = if (month < pickedMonth || (month == pickedMonth && dayOfMonth < pickedDay)) {
            (age -1).toString()
        } else
        {
            age.toString()
        }
        input.setText(expression)
    }

    /**
     * The saved position lets a later opening restore it through setSelectedDate.
     */
    override fun onDateChanged(year: Int, month: Int, day: Int) {
        activity.pickerDay = day
        activity.pickerMonth = month
        activity.pickerYear = year
        activity.isDateChanged = true
    }
}
