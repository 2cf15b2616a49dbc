/*
 * Applies a date picked in DatePickerPopup to the registration form. The date is stored in shared
 * Constants fields, the age is computed against the owner's current date, and the date-of-birth
 * field shows both. Focus then moves to the first empty field among email, password and mobile.
 * Finally a navigation event is tracked and the form's validations are cleared.
 */
package app.viewprofile;

import com.brinora.ui.fragments.RegistrationFirstPageFragment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.Date;

import app.splash.DatePickerPopup;

/**
 * Handles date-of-birth selection from the DatePickerPopup.
 */
public final class ProfileDateSetListener implements DatePickerPopup.OnDateChangeListener {
    public final RegistrationFirstPageFragment owner;

    public ProfileDateSetListener(RegistrationFirstPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(int year, int month, String selectedDate, int day) {
        Constants.year = year;
        Constants.month = month;
        Constants.day = day;
        // The stored date is the year, month and day joined with hyphens, with month and day
        // passed through padZero, so owner.dateFormat must parse that shape.
        Constants.dateOfBirth = Constants.year + "-" + RegistrationFirstPageFragment.padZero(Constants.month) + "-" + RegistrationFirstPageFragment.padZero(Constants.day);
        try {
            // If either parse fails, differentialYears keeps its previous value, and that value is
            // still displayed below.
            Date d1 = owner.dateFormat.parse(owner.currentDate);
            Date d2 = owner.dateFormat.parse(Constants.dateOfBirth);
            Constants.differentialYears = CommonUtilities.getInstance().compareTwoDates(d1, d2, owner.dobCalendar);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        // The field shows the age, then " yrs/ ", then the date as converted by
        // convertDateTimeFormat with mode 0.
        owner.dobEditText.setText(Constants.differentialYears + " yrs/ " + CommonUtilities.getInstance().convertDateTimeFormat(Constants.dateOfBirth, 0));
        // Only the first empty field gets attention. An empty mobile field triggers the phone
        // number hint instead of the keyboard, and if all three are filled, nothing is focused.
        if (owner.emailEditText.getText().toString().length() == 0)
            CommonUtilities.getInstance().showSoftKeyboard(owner.getActivity(), owner.emailEditText);
        else if (owner.passwordEditText.getText().toString().length() == 0)
            CommonUtilities.getInstance().showSoftKeyboard(owner.getActivity(), owner.passwordEditText);
        else if (owner.mobileEditText.getText().toString().length() == 0)
            owner.requestPhoneNumberHint();
        CommonServiceCodes.getInstance().trackNavigationDrawer(owner.context, 1, 203);
        owner.clearValidations();
    }

    @Override
    public void onDateChanged(int month, int result, int date) {
        // The parameters are stored crosswise: date into pickerSecondValue, result into
        // pickerFirstValue and month into pickerThirdValue. isDateSet is then set true.
        RegistrationFirstPageFragment.pickerSecondValue = date;
        RegistrationFirstPageFragment.pickerFirstValue = result;
        RegistrationFirstPageFragment.pickerThirdValue = month;
        RegistrationFirstPageFragment.isDateSet = true;
    }
}
