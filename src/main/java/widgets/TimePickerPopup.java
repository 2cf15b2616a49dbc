package widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.community.matrimony.R;
import com.brinora.ui.activities.LoopView;

import java.util.ArrayList;
import java.util.Locale;

import app.splash.BackKeyListener;

/**
 * Popup with hour (1-12), minute and AM/PM wheels for the time of birth. Its positive button
 * hands the listener the time as "HH:mm" (24 hours) and as shown ("hh:mm AM"), and the wheels'
 * indexes (hour 0 = 1 o'clock, minute, 0 AM / 1 PM), so that the next popup opens at them.
 */
public final class TimePickerPopup extends PopupWindow implements View.OnClickListener {

    public interface TimePickerListener {
        void onTimeSelected(String selectedTime, String timeOfBirth);

        /**
         * The third value is the AM/PM wheel index: 0 AM, 1 PM.
         */
        void onTimePicked(int hour, int minute, int sec);
    }

    public TimePickerListener listener;
    public LoopView hourPicker, minutePicker, meridiemPicker;
    public Button positiveButton, negativeButton;
    public int hourIndex, minuteIndex, meridiemIndex;

    /** Opens at the given wheel indexes when set is true, else at 10:00 AM. */
    public void setTime(int hour, int minute, int meridiem, boolean set) {
        // Hour index 9 is 10 o'clock, because index 0 is 1 o'clock.
        hourIndex = set ? hour : 9;
        minuteIndex = set ? minute : 0;
        meridiemIndex = set ? meridiem : 0;
        // The indexes are kept in the fields too, so confirming without turning a wheel reports
        // them.
        hourPicker.setInitPosition(hourIndex);
        minutePicker.setInitPosition(minuteIndex);
        meridiemPicker.setInitPosition(meridiemIndex);
    }

    public void show(Activity activity) {
        // Anchored at the bottom of the decor view; with width and height -1 it fills the window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton && listener != null) {
            int hour = hourIndex + 1;
            // Index 11 is 12 o'clock, so 12 AM gives 00 and 12 PM gives 12; 5 PM (index 4,
            // meridiem 1) gives 17.
            int hour24 = hour % 12 + (meridiemIndex == 1 ? 12 : 0);
            // Locale.US keeps ASCII digits whatever the device locale.
            String shown = String.format(Locale.US, "%02d:%02d %s", hour, minuteIndex, meridiemIndex == 1 ? "PM" : "AM");
            listener.onTimeSelected(String.format(Locale.US, "%02d:%02d", hour24, minuteIndex), shown);
            listener.onTimePicked(hourIndex, minuteIndex, meridiemIndex);
        }
        // Every click closes the popup; without a listener, confirm only closes it.
        dismiss();
    }

    public static final class Builder {
        public final Context context;
        public final TimePickerListener listener;
        public String positiveText = "Confirm";
        public String negativeText = "Cancel";
        public int textSize = 16;
        public int positiveColor = Color.parseColor("#303F9F");
        public int negativeColor = Color.parseColor("#999999");

        public Builder(Context context, TimePickerListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public TimePickerPopup build() {
            final TimePickerPopup popup = new TimePickerPopup();
            popup.listener = listener;
            View content = LayoutInflater.from(context).inflate(R.layout.layout_time_picker, null);
            popup.hourPicker = content.findViewById(R.id.picker_hour);
            popup.minutePicker = content.findViewById(R.id.picker_minute);
            popup.meridiemPicker = content.findViewById(R.id.picker_meridiem);
            ArrayList<String> hours = new ArrayList<>();
            ArrayList<String> minutes = new ArrayList<>();
            ArrayList<String> meridiems = new ArrayList<>();
            // The list starts at "01", so the wheel index is the hour minus 1.
            for (int i = 1; i <= 12; i++) hours.add(String.format(Locale.US, "%02d", i));
            for (int i = 0; i < 60; i++) minutes.add(String.format(Locale.US, "%02d", i));
            meridiems.add("AM");
            meridiems.add("PM");
            popup.hourPicker.setDataList(hours);
            popup.minutePicker.setDataList(minutes);
            popup.meridiemPicker.setDataList(meridiems);
            // These keep the indexes current as the wheels stop; onClick reads only the fields.
            popup.hourPicker.setLoopListener(index -> popup.hourIndex = index);
            popup.minutePicker.setLoopListener(index -> popup.minuteIndex = index);
            popup.meridiemPicker.setLoopListener(index -> popup.meridiemIndex = index);
            popup.positiveButton = content.findViewById(R.id.btn_confirm);
            popup.negativeButton = content.findViewById(R.id.btn_cancel);
            popup.positiveButton.setText(positiveText);
            popup.negativeButton.setText(negativeText);
            popup.positiveButton.setTextSize(textSize);
            popup.negativeButton.setTextSize(textSize);
            popup.positiveButton.setTextColor(positiveColor);
            popup.negativeButton.setTextColor(negativeColor);
            popup.positiveButton.setOnClickListener(popup);
            popup.negativeButton.setOnClickListener(popup);
            content.findViewById(R.id.container_picker).setOnKeyListener(new BackKeyListener());
            popup.setContentView(content);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setAnimationStyle(R.style.FadeInPopWin);
            // -1 is MATCH_PARENT, so the popup fills the screen's width and height.
            popup.setWidth(-1);
            popup.setHeight(-1);
            // Must come after the wheel lookups above, since setTime calls setInitPosition on
            // them; opens at 10:00 AM.
            popup.setTime(0, 0, 0, false);
            return popup;
        }
    }
}
