/*
 * Takes callbacks from the date picker popup and writes the chosen birth date back into the
 * horoscope screen. onDateSet stores year, month and day, fills the date-of-birth field, clears
 * its error, sets an end icon and then lets the screen continue. onDateChanged only records where
 * the picker currently points and marks it as changed.
 */
package app.editlisteners

import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.view.editprofile.HoroscopeGenerationNew
import app.splash.DatePickerPopup

internal class BirthDateListener(private val activity: HoroscopeGenerationNew) : DatePickerPopup.OnDateChangeListener {

    override fun onDateSet(year: Int, month: Int, dateDesc: String, day: Int) {
        activity.birthYear = year
        activity.birthMonth = month
        activity.birthDay = day
        // Builds a "year-MonthName-day" string, for example year 1990 and month 5 give "1990-" +
        // monthName(5) + "-" + day, which convertDateTimeFormat with mode 0 turns into the
        // displayed text.
        val date = "$year-" + HoroscopeGenerationNew.monthName(month) + "-" + activity.birthDay
        activity.getBinding().dobEditText.setText(
            CommonUtilities.getInstance().convertDateTimeFormat(date, 0))
        CommonServiceCodes.getInstance().trackNavigationDrawer(
            activity, 1, 203
        )
        CommonUtilities.getInstance().removeError(
            activity.getBinding().dobLayout, activity.getBinding().dobEditText, activity
        )
        activity.getBinding().dobEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, 2131231243, 0
        )
        // Runs last, once the field shows the new value and has no error.
        activity.afterDateSelected()
    }

    override fun onDateChanged(year: Int, month: Int, day: Int) {
        activity.pickerDay = day
        activity.pickerMonth = month
        activity.pickerYear = year
        activity.isDateChanged = true
    }
}
