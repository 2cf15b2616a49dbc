/*
 * Shows a full-screen popup with three looping wheels for year, month and day, and reports the
 * chosen date to an OnDateChangeListener. Builder collects the settings, parses a starting date
 * into zero-based wheel indices, inflates the layout, fills the year and month lists, and then
 * calls refreshDays so the day list matches the chosen month. After that, reloadDays and
 * updateDateText rebuild the days and the header text when the selection changes. The popup is
 * opened with showFromBottom and closed with dismissWithAnimation. Confirm turns the indices into
 * a 1-based year, month and day before calling the listener.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import util.CallFactory;

import com.community.matrimony.R;
import com.brinora.ui.activities.LoopView;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import picker.MonthSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Used to inflate the layout and reach resources. Builder copies it in from its own context.
     */
    public Context context;
    public static final int DEFAULT_OFFSET = 0;
    public LoopView yearPicker;
    public LoopView dayPicker;
    public LoopView monthPicker;
    public OnDateChangeListener listener;
    public View pickerContainer;
    public View contentView;
    public TextView dateText;
    /**
     * Year labels in ascending order; index i holds minYear + i, so a wheel index converts back to
     * a year by adding minYear.
     */
    public ArrayList yearList;
    public ArrayList monthList;
    public ArrayList dayList;
    public int minYear;
    public int maxYear;
    /**
     * Zero-based wheel positions. Day 0 is the 1st, month 0 is the first month, and year 0 is
     * minYear.
     */
    public int selectedDayIndex;
    public int selectedMonthIndex;
    public int selectedYearIndex;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Copied from Builder and applied to the two buttons in build; later changes to these fields
     * are not applied again.
     */
    public int cancelColor;
    public int confirmColor;
    public int textSize;
    public String confirmText;
    public String cancelText;

    public DatePickerPopup() {
    }

    /**
     * Callback for Confirm. onDateSet gets calendar values, and onDateChanged gets the raw
     * zero-based indices.
     */
    public interface OnDateChangeListener {
        void onDateSet(int current_selected_year, int current_selected_month, String date_str, int current_selected_day);
        void onDateChanged(int current_selected_year, int current_selected_month, int current_selected_day);
    }

    /** Rebuilds the day list of the given popup for its selected year and month and refreshes the date text. */
    public static void reloadDays(DatePickerPopup popup) {
        // Unlike refreshDays, this clears the existing list in place and ends with updateDateText,
        // so the header is clamped and refreshed. It does not move the day wheel's position.
        final Calendar cal = Calendar.getInstance();
        popup.dayList.clear();
        // Start from the 1st so a long current day does not roll the month over
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The year value is rebuilt from the index, for example minYear 1900 and index 5 give
        // 1905.
        cal.set(Calendar.YEAR, popup.minYear + popup.selectedYearIndex);
        cal.set(Calendar.MONTH, popup.selectedMonthIndex);

        // The length of the selected month becomes the day count, for example 29 for February of a
        // leap year and 30 for a 30-day month.
        int maxDays = cal.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < maxDays; i++) {
            // Day labels are 1-based, so entry i holds i + 1, and the list index equals
            // selectedDayIndex.
            popup.dayList.add(padTwoDigits(i + 1));
        }

        popup.dayPicker.setDataList(popup.dayList);
        popup.updateDateText();
    }
    /**
     * Builds a fresh day list for the selected year and month and places the day wheel at
     * selectedDayIndex. build calls it once, after selectedDayIndex has been set from the starting
     * date.
     */
    public final void refreshDays() {
        final Calendar cal = Calendar.getInstance();
        dayList = new ArrayList();
        // Start from the 1st so a long current day does not roll the month over
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, minYear + selectedYearIndex);
        cal.set(Calendar.MONTH, selectedMonthIndex);

        int maxDays = cal.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < maxDays; i++) {
            dayList.add(padTwoDigits(i + 1));
        }

        dayPicker.setDataList(dayList);
        dayPicker.setInitPosition(selectedDayIndex);
    }
    /**
     * Values under 10 are passed to CallFactory.concat together with "0"; values of 10 or more are
     * plain decimal text. Years, months and days all use it.
     */
    public static String padTwoDigits(int num) {
        return (num < 10) ? CallFactory.concat(num, "0") : String.valueOf(num);
    }
    public final void showFromBottom(Activity parent) {
        // A null parent means nothing is shown.
        if (parent != null){
            // Slides the picker panel up from one panel-height below its place to its resting
            // spot. The popup itself fills the window from the bottom of the decor view.
            Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            mShowAction.setDuration(400L);
            mShowAction.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainer.startAnimation(mShowAction);
                }
            }
    /**
     * Runs the reverse slide over 400 ms and only calls dismiss when it ends, so the popup stays
     * on screen until the panel has left.
     */
    public final void dismissWithAnimation() {
        Animation mHideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        mHideAction.setDuration(400L);
        mHideAction.setInterpolator(new AccelerateInterpolator());
        mHideAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pickerContainer.startAnimation(mHideAction);
    }
    /**
     * Header text is built as day, month and year labels joined by spaces, for example "05 Mar
     * 1905" if the month list holds short names. Any failure, such as an empty day list or an
     * out-of-range month or year index, is logged and leaves the text unchanged.
     */
    public final void updateDateText() {
        ArrayList yearList1 = yearList;
        ArrayList monthList1 = monthList;

        try {
            String date_text;
            // If the day index is past the end of the new month, the second branch handles it. For
            // example, index 30 (the 31st) with a 30-day month becomes index 29.
            if (dayList.size() > selectedDayIndex) {
                date_text = dayList.get(selectedDayIndex) + " " + monthList1.get(selectedMonthIndex) + " " + yearList1.get(selectedYearIndex);
            } else {
                // Clamp the day to the last day of the selected month
                selectedDayIndex = dayList.size() - 1;
                date_text = dayList.get(dayList.size() - 1) + " " + monthList1.get(selectedMonthIndex) + " " + yearList1.get(selectedYearIndex);
            }
            dateText.setText(date_text);

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
    /**
     * All three arguments are zero-based indices, not calendar values. When within_bound is false
     * the call does nothing.
     */
    public final void setSelectedDate(int day, int month, int year, boolean within_bound) {
        if (within_bound) {
            selectedDayIndex = day;
            selectedMonthIndex = month;
            selectedYearIndex = year;
            dayPicker.setInitPosition(selectedDayIndex);
            monthPicker.setInitPosition(selectedMonthIndex);
            yearPicker.setInitPosition(selectedYearIndex);
            updateDateText();
        }
    }

    @Override
    public void onClick(View v) {
        OnDateChangeListener listener = this.listener;

        // Only cancelButton and confirmButton are matched. A click on contentView also reaches
        // this method but triggers neither branch.
        if (v == cancelButton) {
                dismissWithAnimation();
            }
        else if (v == confirmButton) {
                if (listener != null) {
                    // Indices become calendar values here, for example year index 5, month index 1
                    // and day index 8 with minYear 1900 give 1905, 2 and 9, and the string
                    // "1905-02-09" when padTwoDigits yields two digits.
                    final int selectedYear = minYear + selectedYearIndex;
                    final int selectedMonth = selectedMonthIndex + 1;
                    final int selectedDay = selectedDayIndex + 1;

                    listener.onDateSet(selectedYear, selectedMonth, new StringBuffer().append(String.valueOf(selectedYear)).append("-").append(padTwoDigits(selectedMonth)).append("-").append(padTwoDigits(selectedDay)).toString(), selectedDay);
                    listener.onDateChanged(selectedYearIndex, selectedMonthIndex, selectedDayIndex);
                }
                // Confirm dismisses the popup even when there is no listener.
                dismissWithAnimation();
            }
        }


    /**
     * Holds the popup settings. A field changed after construction replaces the default, and build
     * copies every field into a new popup.
     */
    public static final class Builder {
        public final Context context;
        public final OnDateChangeListener listener;
        public int minYear;
        public int maxYear;
        public String cancelText;
        public String confirmText;
        public String dateString;
        public int cancelColor;
        public int confirmColor;
        public int textSize;

        public Builder(Context context, OnDateChangeListener listener) {

            this.minYear = 1900;
            // The default range runs through the year after the current one.
            this.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
            this.cancelText = "Cancel";
            this.confirmText = "Confirm";
            // The default start is today in "yyyy-MMM-dd" with the device locale. build parses it
            // back with the same pattern, so a custom dateString must use that pattern too.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault());
            this.dateString = simpleDateFormat.format(new Date());
            this.cancelColor = Color.parseColor("#999999");
            this.confirmColor = Color.parseColor("#303F9F");
            this.textSize = 16;

            this.context = context;
            this.listener = listener;
        }

    public final DatePickerPopup build() {
        int minYear = this.minYear;
        // A minYear greater than maxYear is rejected before any view is created.
        if (minYear > this.maxYear) throw new IllegalArgumentException();
        else {
            final DatePickerPopup builder = new DatePickerPopup();
                // Zero is the fallback selection (first day, first month, minYear) when dateString
                // is empty or cannot be parsed.
                builder.selectedYearIndex = 0;
                builder.selectedMonthIndex = 0;
                builder.selectedDayIndex = 0;
                builder.yearList = new ArrayList();
                builder.monthList = new ArrayList();
                builder.dayList = new ArrayList();
                builder.minYear = minYear;
                builder.maxYear = this.maxYear;
                builder.cancelText = this.cancelText;
                builder.confirmText = this.confirmText;
                builder.context = this.context;
                builder.listener = this.listener;
                builder.cancelColor = this.cancelColor;
                builder.confirmColor = this.confirmColor;
                builder.textSize = this.textSize;

                long selectedTimestamp = -1L;
                String dateString = this.dateString;
                if (!TextUtils.isEmpty(dateString)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault());
                    Date date = null;
                    try {
                        // A ParseException is only logged. date stays null, and the selection
                        // keeps its fallback.
                        date = simpleDateFormat.parse(dateString);
                    } catch (ParseException e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }

                    if (date != null) selectedTimestamp = date.getTime();

                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    long selectedDate = selectedTimestamp;
                    if (selectedDate != -1L) {
                        cal.setTimeInMillis(selectedDate);
                        // Turns the parsed date into indices, for example a date in 1910 with
                        // minYear 1900 gives year index 10, and day 15 gives day index 14.
                        builder.selectedYearIndex = cal.get(Calendar.YEAR) - builder.minYear;
                        builder.selectedMonthIndex = cal.get(Calendar.MONTH);
                        builder.selectedDayIndex = cal.get(Calendar.DAY_OF_MONTH) - 1;
                    }
                }
                final String confirmText = builder.confirmText;
                String cancelText = builder.cancelText;

                // The layout must contain every id looked up below. findViewById would return null
                // for a missing id, and the calls that follow would then fail.
                builder.contentView = LayoutInflater.from(context).inflate(R.layout.layout_date_picker, (ViewGroup) null);
                CommonUtilities.getInstance().overrideFonts(context, builder.contentView);

                builder.cancelButton = (Button) builder.contentView.findViewById(R.id.btn_cancel);
                builder.cancelButton.setTextColor(builder.cancelColor);
                builder.cancelButton.setTextSize((float) builder.textSize);

                builder.confirmButton = (Button) builder.contentView.findViewById(R.id.btn_confirm);
                builder.confirmButton.setTextColor(builder.confirmColor);
                builder.confirmButton.setTextSize((float) builder.textSize);
                builder.yearPicker = (LoopView) builder.contentView.findViewById(R.id.picker_year);
                builder.monthPicker = (LoopView) builder.contentView.findViewById(R.id.picker_month);
                builder.dayPicker = (LoopView) builder.contentView.findViewById(R.id.picker_day);
                builder.pickerContainer = builder.contentView.findViewById(R.id.container_picker);
                builder.dateText = (TextView) builder.contentView.findViewById((R.id.txtDOB));

                // The three wheels each get their own loop listener that holds a reference to this
                // popup.
                builder.yearPicker.setLoopListener(new YearSelectionListener(builder));

                MonthSelectListener monthListener = new MonthSelectListener();
                monthListener.popup = builder;
                builder.monthPicker.setLoopListener(monthListener);

                builder.dayPicker.setLoopListener(new DaySelectionListener(builder));

                int year = 0;

                final ArrayList months = builder.monthList;
                final ArrayList years = builder.yearList;

                // Holds maxYear − minYear + 1 entries, for example 1900 to 1905 gives six labels.
                for (int i = 0, n = builder.maxYear - builder.minYear; i <= n; i++) {
                    years.add(DatePickerPopup.padTwoDigits(i + builder.minYear));
                }

                // The month list always has twelve labels, from getMonthForInt(0) to
                // getMonthForInt(11), so month indices run from 0 to 11.
                while (year < 12) {
                    months.add(CommonUtilities.getInstance().getMonthForInt(year));
                    year++;
                }

                builder.yearPicker.setDataList(years);
                builder.yearPicker.setInitPosition(builder.selectedYearIndex);

                builder.monthPicker.setDataList(months);
                builder.monthPicker.setInitPosition(builder.selectedMonthIndex);

                // This must come after the year and month indices are set, because the number of
                // days depends on both.
                builder.refreshDays();

                builder.cancelButton.setOnClickListener(builder);
                builder.confirmButton.setOnClickListener(builder);

                builder.contentView.setOnClickListener(builder);

                if (!TextUtils.isEmpty(confirmText)) builder.confirmButton.setText(confirmText);

                if (!TextUtils.isEmpty(cancelText)) builder.cancelButton.setText(cancelText);

                // The popup gets a background drawable made from a 1×1 bitmap.
                builder.setBackgroundDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                builder.setAnimationStyle(R.style.FadeInPopWin);
                builder.setContentView(builder.contentView);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the whole window
                // in both directions.
                builder.setWidth(-1);
                builder.setHeight(-1);
            builder.pickerContainer.setOnKeyListener(new BackKeyListener());
                // The header starts from the builder's dateString passed through
                // convertDateTimeFormat, not from updateDateText.
                String date_text = dateString;
                date_text = CommonUtilities.getInstance().convertDateTimeFormat(date_text, 1);
                builder.dateText.setText(date_text);
                return builder;
            }

        }
                }
                }
