/*
 * Shows a DatePickerDialog opened on the year, month and day given through setArguments and
 * reports the chosen date to the listener set by setCallBack. Both calls need to happen before the
 * dialog is created, since onCreateDialog reads the fields they fill. On SDK levels above 11 the
 * selectable range runs from one year before to one year after the current date.
 */
package com.brinora.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

import androidx.fragment.app.DialogFragment;

public class DatePickerFragment extends DialogFragment {

    private int year, month, day;
    private Calendar calFormaxYear, calForminYear;
    private DatePickerDialog.OnDateSetListener ondateSet;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
            year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
    }


    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet  = ondate;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // ondateSet is passed as it stands, so if setCallBack was never called the dialog has no
        // listener.
        final DatePickerDialog datePickerDialog= new DatePickerDialog(getActivity(), ondateSet, year, month, day);
        // Blocking focus on the picker's children keeps its text fields from taking focus, so the
        // date is changed by scrolling rather than typing.
        datePickerDialog.getDatePicker().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        calFormaxYear = Calendar.getInstance();
        // Keeps the current month, day and time of day and moves only the year ahead by one.
        calFormaxYear.set(calFormaxYear.get(Calendar.YEAR) + 1, calFormaxYear.get(Calendar.MONTH), calFormaxYear.get(Calendar.DATE));
        final long maxDate = calFormaxYear.getTimeInMillis();

        calForminYear = Calendar.getInstance();
        // Same as the maximum, but one year back.
        calForminYear.set(calForminYear.get(Calendar.YEAR) - 1, calForminYear.get(Calendar.MONTH), calForminYear.get(Calendar.DATE));
        final long minDate = calForminYear.getTimeInMillis();
        if (Build.VERSION.SDK_INT > 11) {
            datePickerDialog.getDatePicker().setMinDate(minDate);
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } else {
            datePickerDialog.getDatePicker().init(year + 1, month, day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
                    calFormaxYear.set(i, i2, i3);

                    if (calFormaxYear.after(calFormaxYear)) {

                        datePicker.init(i, month, day, this);
                    }
                }

            });
            datePickerDialog.getDatePicker().init(year - 1, month, day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
                    calForminYear.set(i, i2, i3);

                    if (calFormaxYear.after(calForminYear)) {
                        datePicker.init(i, month, day, this);
                    }
                }
            });
        }
        return datePickerDialog;
    }

}
