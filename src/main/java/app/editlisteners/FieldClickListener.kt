/*
 * Handles taps on edit-profile fields by the type string given at construction. "NAME" switches
 * the input between read-only and editable. "AGE" builds and shows a date picker limited by the
 * registration age rules and hands the pick to DateSelectListener. Any other type clears the back
 * stack and opens a new CommonRightNavigation fragment in the right sliding frame. On the "AGE"
 * path, the picker position on the activity is shared with DateSelectListener, so reopening the
 * picker restores the last position.
 */
package app.editlisteners

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.community.matrimony.R
import com.brinora.utils.CommonRightNavigation
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.view.editprofile.EditProfileNew
import app.splash.DatePickerPopup
import java.util.Calendar

internal class FieldClickListener(
    private val type: String,
    private val input: EditText,
    private val activity: EditProfileNew,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type.equals("NAME")) {
            // A focusable input means editing is on, so this branch turns editing off and hides
            // the keyboard. Otherwise the activity turns editing back on.
            if (input.isFocusable) {
                input.isFocusableInTouchMode = false
                input.isFocusable = false
                input.setBackgroundColor(Color.TRANSPARENT)
                CommonUtilities.getInstance().hideSoftKeyboard(activity)

            } else {
                activity.enableEditing(input)
            }
        } else if (type.equals("AGE")) {
            val calendar = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            val calendar1 = Calendar.getInstance()
            val minAge: Long
            // minAge holds the latest allowed birth year: the current year Y minus the
            // gender-specific start age, so a start age of 21 gives Y - 21. If the start age is
            // empty, it is the current year. Integer.parseInt throws NumberFormatException on
            // non-numeric text.
            if (Constants.regGender.equals("1", ignoreCase = true)) {
                minAge = if (Constants.regMStartAge.length != 0) {
                    calendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regMStartAge)
                        .toLong()
                } else {
                    calendar2.get(Calendar.YEAR).toLong()
                }
            } else {
                minAge = if (Constants.regFStartAge.length != 0) {
                    calendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regFStartAge)
                        .toLong()
                } else {
                    calendar2.get(Calendar.YEAR).toLong()
                }
            }
            var year = minAge.toInt()
            var month = calendar.get(Calendar.MONTH) + 1
            var day = calendar.get(Calendar.DAY_OF_MONTH)
            // A date stored in Constants replaces the default only when both day and year are
            // non-zero, and its month is taken along with them.
            if (Constants.day != 0 && Constants.year != 0) {
                year = Constants.year
                month = Constants.month
                day = Constants.day
            }
            // max_age is the earliest allowed birth year, 70 years before the current year.
            val max_age: Long
            if (Constants.regGender.equals("1", ignoreCase = true)) {
                max_age = calendar1.get(Calendar.YEAR) - Integer.parseInt("70")
                    .toLong()
            } else {
                max_age = calendar1.get(Calendar.YEAR) - Integer.parseInt("70")
                    .toLong()
            }
            // year-MonthName-dd
            var dateString = year.toString() + "-" + CommonUtilities.getInstance().getMonthForInt(month - 1) + "-" + if (day >= 10) day.toString() else "0$day"
            // c2 is captured when the picker opens, so the age is measured against that moment.
            val c2 = Calendar.getInstance()
            val dateSelectListener = DateSelectListener(activity, c2, input)
            val builder = DatePickerPopup.Builder(activity, dateSelectListener)
            builder.confirmText = "SET"
            builder.cancelText = "CANCEL"
            builder.textSize = 16
            builder.cancelColor = ContextCompat.getColor(activity, R.color.colorAccentNew)
            builder.confirmColor = ContextCompat.getColor(activity, R.color.colorAccentNew)
            // The picker runs from the earliest birth year (max_age) up to the latest (minAge).
            // The initial dateString zero-pads the day, so day 5 becomes "05".
            builder.minYear = max_age.toInt()
            builder.maxYear = minAge.toInt()
            builder.dateString = dateString
            activity.datePicker = builder.build()
            activity.datePicker!!.contentView.setOnKeyListener(BackPressListener())
            // Passes the last picker position and the isDateChanged flag that
            // DateSelectListener.onDateChanged recorded.
            activity.datePicker!!.setSelectedDate(activity.pickerDay, activity.pickerMonth, activity.pickerYear, activity.isDateChanged)
            activity.datePicker!!.showFromBottom(activity)

        } else {
            // The fragment gets flag 1 under the R.string.flag key as its arguments.
            var bundle = Bundle()
            bundle.putInt(activity.getString(R.string.flag), 1)
            activity.mBinding.drawerLayout.m(activity.mBinding.frameLayout)
            // Popping with a null name and INCLUSIVE removes every back-stack entry before the new
            // fragment is added.
            activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val ft = activity.supportFragmentManager.beginTransaction()
            val commonNavigationFragement = CommonRightNavigation()
            commonNavigationFragement.arguments = bundle
            ft.h(
                R.id.reg_right_sliding_frameLayout, commonNavigationFragement, null
            )
            ft.c(null)
            (ft as androidx.fragment.app.a_2).l(false)
        }
    }
}
