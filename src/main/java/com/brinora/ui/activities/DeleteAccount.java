/*
 * Builds an account-deletion form from two radio groups: a reason group (marriage fixed, married,
 * other reasons) and a source group whose labels and follow-up fields change with the reason.
 * onCheckedChanged receives changes from both groups. It records a reason code in marriage and a
 * source code in marriageFixed, then calls visibleLayouts, unVisibleLayouts, changeLayoutNames and
 * clearTheValues to show the matching inputs and drop stale ones. otherReasonsFlag is the shared
 * mode switch these helpers read, so it is set before they run. The delete button reads the
 * visible text boxes and, when the network is available, passes every collected value to
 * DeleteAccountDailog with this activity as its listener.
 */
package com.brinora.ui.activities;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.fragments.DatePickerFragment;
import com.brinora.ui.fragments.DeleteAccountDailog;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;

import java.util.Calendar;

import androidx.appcompat.app.ActionBar;

/**
 * It collects details like marriage fixed, marriage happened or reason for deleting an account.
 */

public class DeleteAccount extends BaseScreenActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DeleteAccountDailog.DeleteAccountListener {

    private RadioButton othersite_radio, othersource_radio, otherreasons_radio, yoursite_radio;
    private LinearLayout source_layout, date_of_marriage_layout, experience_layout, site_layout, buttons_layout;
    private TextView note_textView, source_textView, experience_textView;
    private EditText site_editText, experience_editText, date_of_marriage_editText;
    /**
     * Last date picked in the dialog, with month zero-based as DatePicker reports it. Year and day
     * are 0 when nothing is picked, which makes showDatePicker open on today.
     */
    private int year, month, day;
    /**
     * Mode switch: 1 while other reasons is the chosen reason, 0 otherwise. It selects the source
     * labels, which follow-up fields appear and which source code is stored.
     */
    private int otherReasonsFlag;
    /**
     * Reason code sent to the deletion dialog: "6" for marriage fixed, "1" for married, "2" for
     * other reasons. It is null until a reason is picked.
     */
    private String marriage;
    /**
     * Source code sent with the reason. In marriage mode your site, other site and other source
     * give "1", "6" and "2"; in other-reasons mode they give "3", "4" and "5".
     */
    private String marriageFixed;
    /**
     * Picked date as yyyy-MM-dd, or empty when none. The empty strings here and in experience and
     * siteName are what the dialog receives for fields the user never filled.
     */
    private String dataOfMarriage = "";
    private String experience = "";
    private String siteName = "";
    private RadioGroup sourse_radioGroup;

    /**
     * Pads to two digits for the date text: 7 becomes "07", while 12 is returned as "12".
     */
    private String addZero(int value) {
        return (value >= 10) ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    /**
     * Relabels the source question for the current mode. With 1, all three source options get
     * other-reasons wording. Otherwise only the question and the last two options change, because
     * onCheckedChanged sets the first option's text to the domain name just before calling this.
     */
    private void changeLayoutNames(int callValue) {
        if (callValue == 1) {
            source_textView.setText(getResources().getString(R.string.specifythereason));
            yoursite_radio.setText(getResources().getString(R.string.prefertosearchlater));
            othersite_radio.setText(getResources().getString(R.string.notgettingresponseasexpected));
            othersource_radio.setText(getResources().getString(R.string.dontwishtospecify));
        } else {
            source_textView.setText(getResources().getString(R.string.selectsource));
            othersite_radio.setText(getResources().getString(R.string.throughothersites));
            othersource_radio.setText(getResources().getString(R.string.throughothersourse));
        }
    }

    /**
     * Drops every value typed or picked so far, both the fields and their text boxes. Zeroing year
     * and day also makes the next picker open on today. It runs on each source pick and on
     * switching to other reasons, so old answers are not sent with a new choice.
     */
    private void clearTheValues() {
        year = 0;
        month = 0;
        day = 0;
        dataOfMarriage = "";
        experience = "";
        siteName = "";
        date_of_marriage_editText.setText(dataOfMarriage);
        experience_editText.setText("");
        site_editText.setText("");
    }

    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                              int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // DatePicker months run 0 to 11, hence the +1: a selected month of 8 and day of 3 are
            // written as "-09-03" after the year.
            dataOfMarriage = selectedYear + "-" + addZero(selectedMonth + 1) + "-" + addZero(selectedDay);
            date_of_marriage_editText.setText(dataOfMarriage);
        }
    };

    /**
     * Opens the picker on the previously picked date if there is one, otherwise on today's date
     * from Calendar, and routes the result to ondate.
     */
    private void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar calendar = Calendar.getInstance();
        Bundle bundle = new Bundle();
        // month is zero-based, so January is a valid picked value
        if (year != 0 && day != 0) {
            bundle.putInt("year", year);
            bundle.putInt("month", month);
            bundle.putInt("day", day);
        } else {
            bundle.putInt("year", calendar.get(Calendar.YEAR));
            bundle.putInt("month", calendar.get(Calendar.MONTH));
            bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerFragment.setArguments(bundle);
        datePickerFragment.setCallBack(ondate);
        datePickerFragment.show(getSupportFragmentManager(), "Date Picker");
    }

    /**
     * Returns the form to the state where no source is chosen. It clears the source group's
     * selection if any option in it is checked, then hides every field that depends on it,
     * including the note and buttons. Clearing makes RadioGroup report a checked id of -1, which
     * matches no case in onCheckedChanged.
     */
    private void unVisibleLayouts() {
        if (yoursite_radio.isChecked())
            sourse_radioGroup.clearCheck();
        if (othersite_radio.isChecked())
            sourse_radioGroup.clearCheck();
        if (othersource_radio.isChecked())
            sourse_radioGroup.clearCheck();
        date_of_marriage_layout.setVisibility(View.GONE);
        site_layout.setVisibility(View.GONE);
        experience_layout.setVisibility(View.GONE);
        note_textView.setVisibility(View.GONE);
        buttons_layout.setVisibility(View.GONE);
    }

    /**
     * Shows the fields for the chosen source (1 your site, 2 other site, 3 other source) in the
     * current mode. The experience box, note and buttons are shown first, then adjusted per
     * source.
     */
    private void visibleLayouts(int numbers) {
        experience_layout.setVisibility(View.VISIBLE);
        note_textView.setVisibility(View.VISIBLE);
        buttons_layout.setVisibility(View.VISIBLE);
        int number = numbers;
        // Your site: in marriage mode it asks for the marriage date and experience; in
        // other-reasons mode it only asks for a comment.
        if (number == 1) {
            if (otherReasonsFlag == 0) {
                site_layout.setVisibility(View.GONE);
                experience_textView.setText(getResources().getString(R.string.shareyourexperience));
                date_of_marriage_layout.setVisibility(View.VISIBLE);
            } else {
                date_of_marriage_layout.setVisibility(View.GONE);
                experience_textView.setText(getResources().getString(R.string.addcomment));
            }
        } else if (number == 2) {
            date_of_marriage_layout.setVisibility(View.GONE);
            if (otherReasonsFlag == 0) {
                site_layout.setVisibility(View.VISIBLE);
                experience_textView.setText(getResources().getString(R.string.shareyourexperience));
            } else {
                experience_textView.setText(getResources().getString(R.string.addcomment));
            }
        } else if (number == 3) {
            date_of_marriage_layout.setVisibility(View.GONE);
            site_layout.setVisibility(View.GONE);
            if (otherReasonsFlag == 1) {
                experience_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void navigateToHome() {
        CommonServiceCodes.getInstance().onAccountDelete(DeleteAccount.this, 2);
        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.yourprofilehasbeendeleted), this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so ids from either group arrive here and the case
        // decides whether a reason or a source changed.
        switch (checkedId) {
            case R.id.marriagefixed_radio:
                if (source_layout.getVisibility() == View.GONE)
                    source_layout.setVisibility(View.VISIBLE);
                // Coming back from other reasons resets the mode and clears the source choice,
                // since its code and labels belong to the other mode. Switching between marriage
                // fixed and married keeps the source choice and its code.
                if (otherReasonsFlag == 1) {
                    otherReasonsFlag = 0;
                    unVisibleLayouts();
                }
                yoursite_radio.setText("Through " + Constants.LOGIN_DOMAIN_NAME);
                changeLayoutNames(0);
                marriage = "6";
                break;

            case R.id.married_radio:
                if (source_layout.getVisibility() == View.GONE)
                    source_layout.setVisibility(View.VISIBLE);
                if (otherReasonsFlag == 1) {
                    otherReasonsFlag = 0;
                    unVisibleLayouts();
                }
                yoursite_radio.setText("Through " + Constants.LOGIN_DOMAIN_NAME);
                changeLayoutNames(0);
                marriage = "1";
                break;
            case R.id.otherreasons_radio:
                if (source_layout.getVisibility() == View.GONE)
                    source_layout.setVisibility(View.VISIBLE);
                // The flag is set before relabelling and hiding, so the helpers and any later
                // source pick use other-reasons behaviour.
                otherReasonsFlag = 1;
                changeLayoutNames(1);
                unVisibleLayouts();
                clearTheValues();
                if (otherreasons_radio.isChecked()) {
                    otherreasons_radio.setChecked(true);
                } else {
                    otherreasons_radio.setChecked(false);
                }
                marriage = "2";
                break;

            case R.id.yoursite_radio:
                visibleLayouts(1);
                clearTheValues();
                // Same option, different code per mode: "3" in other-reasons mode, "1" otherwise.
                if (otherReasonsFlag == 1)
                    marriageFixed = "3";
                else
                    marriageFixed = "1";
                break;

            case R.id.othersite_radio:
                visibleLayouts(2);
                clearTheValues();
                if (otherReasonsFlag == 1)
                    marriageFixed = "4";
                else
                    marriageFixed = "6";
                break;

            case R.id.othersource_radio:
                visibleLayouts(3);
                clearTheValues();

                if (otherReasonsFlag == 1)
                    marriageFixed = "5";
                else
                    marriageFixed = "2";
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            // visibleLayouts shows this button once a source option is picked. Text boxes are read
            // only while visible, so hidden ones leave the values set by clearTheValues in place.
            case R.id.delete_button:
                if (experience_layout.getVisibility() == View.VISIBLE) {
                    experience = experience_editText.getText().toString().trim();
                }
                if (site_layout.getVisibility() == View.VISIBLE) {
                    siteName = site_editText.getText().toString().trim();
                }
                if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    // This activity is passed as the DeleteAccountListener whose navigateToHome
                    // the dialog can call.
                    new DeleteAccountDailog(this, marriage, marriageFixed, experience,
                            siteName, dataOfMarriage).show(getSupportFragmentManager(), "Delete Account Dailog");
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), DeleteAccount.this);
                }
                break;
            // The date box is made unfocusable in onCreate, so a tap arrives here as a click and
            // opens the picker.
            case R.id.date_of_marriage_editText:
                showDatePicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so the screen stays open but may be partly
        // initialised.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.delete_account);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();

            setTitle(Constants.LOGIN_DOMAIN_NAME);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);


            /************************************************************************************************************
             *****************************Variable Declarations********************************************************
             **************************************************************************************************************/

            source_layout = (LinearLayout) findViewById(R.id.source_layout);
            date_of_marriage_layout = (LinearLayout) findViewById(R.id.date_of_marriage_layout);
            experience_layout = (LinearLayout) findViewById(R.id.experience_layout);
            buttons_layout = (LinearLayout) findViewById(R.id.buttons_layout);
            site_layout = (LinearLayout) findViewById(R.id.site_layout);


            RadioGroup dialog_radioGroup = (RadioGroup) findViewById(R.id.reason_radioGroup);
            sourse_radioGroup = (RadioGroup) findViewById(R.id.sourse_radioGroup);
            yoursite_radio = (RadioButton) findViewById(R.id.yoursite_radio);
            othersite_radio = (RadioButton) findViewById(R.id.othersite_radio);
            othersource_radio = (RadioButton) findViewById(R.id.othersource_radio);
            otherreasons_radio = (RadioButton) findViewById(R.id.otherreasons_radio);
            date_of_marriage_editText = (EditText) findViewById(R.id.date_of_marriage_editText);
            experience_editText = (EditText) findViewById(R.id.experience_editText);
            site_editText = (EditText) findViewById(R.id.site_editText);
            note_textView = (TextView) findViewById(R.id.note_textView);
            source_textView = (TextView) findViewById(R.id.source_textView);
            experience_textView = (TextView) findViewById(R.id.experience_textView);
            CustomButton cancel_button = (CustomButton) findViewById(R.id.cancel_button);
            CustomButton delete_button = (CustomButton) findViewById(R.id.delete_button);


            /************************************************************************************************************
             ************************************OnClickListeners********************************************************
             *************************************************************************************************************/
            date_of_marriage_editText.setFocusable(false);
            // Unfocusable but clickable, so taps go to onClick and open the date picker instead of
            // the keyboard.
            date_of_marriage_editText.setClickable(true);
            date_of_marriage_editText.setOnClickListener(this);
            cancel_button.setOnClickListener(this);
            delete_button.setOnClickListener(this);
            // Both groups report to onCheckedChanged, which tells them apart by the checked id.
            dialog_radioGroup.setOnCheckedChangeListener(this);
            sourse_radioGroup.setOnCheckedChangeListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen without deleting anything.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
