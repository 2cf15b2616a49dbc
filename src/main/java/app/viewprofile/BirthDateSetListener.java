/*
 * Writes each picked date to the shared Constants fields and builds from it a year-month-day
 * string joined with hyphens through twoDigit. It compares that string with the owner's current
 * date to get an age and shows the age in ageValue.
 */
package app.viewprofile;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.Date;

import app.splash.DatePickerPopup;

/**
 * Handles date-of-birth selection from the DatePickerPopup.
 * Computes age from the selected date and updates the age display field.
 */
public final class BirthDateSetListener implements DatePickerPopup.OnDateChangeListener {
    public final EditProfileFragment owner;

    public BirthDateSetListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(int year, int month, String currentDatePickerValue, int day) {
        Constants.year = year;
        Constants.month = month;
        Constants.day = day;
        Constants.dateOfBirth = Constants.year + "-" + EditProfileFragment.twoDigit(Constants.month) + "-" + EditProfileFragment.twoDigit(Constants.day);
        try {
            // If either parse fails, the error is logged and differentialYears keeps its previous
            // value, which is still shown below.
            Date d1 = owner.dateFormat.parse(owner.currentDate);
            Date d2 = owner.dateFormat.parse(Constants.dateOfBirth);
            Constants.differentialYears = CommonUtilities.getInstance().compareTwoDates(d1, d2, owner.birthCalendar);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        owner.ageValue.setText(String.valueOf(Constants.differentialYears));
    }

    @Override
    public void onDateChanged(int day, int month, int year) {
        // The parameters are stored as passed: month into pickerX, day into pickerY and year into
        // pickerGravity. isSavingInProgress is then set true.
        EditProfileFragment.pickerX = month;
        EditProfileFragment.pickerY = day;
        EditProfileFragment.pickerGravity = year;
        EditProfileFragment.isSavingInProgress = true;
    }
}
