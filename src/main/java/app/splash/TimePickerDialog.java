package app.splash;

import android.content.Context;

import java.util.Locale;

/**
 * The time-of-birth picker (the system's 12-hour time picker): a pick is handed to the callback as the
 * hour (1-12), minutes and session (0 AM, 1 PM), then as the formatted time ("06:45 PM").
 */
public class TimePickerDialog {

    public interface TimeSetCallback {
        void storeTime(int hour, int mins, int session);

        void onTimeSelected(String amPm, String time);
    }

    private final android.app.TimePickerDialog dialog;

    /** Opens at the given 12-hour time (hour 1-12, session 0 AM or 1 PM). */
    public TimePickerDialog(Context context, int hour, int mins, int session, final TimeSetCallback callback) {
        // hour % 12 turns 12 into 0 before the session adds 12: 12 AM gives 0, 12 PM gives 12, 6
        // PM gives 18.
        int hourOfDay = hour % 12 + (session == 1 ? 12 : 0);
        dialog = new android.app.TimePickerDialog(context, (view, pickedHour, pickedMinute) -> {
            // Back to 1-12: hour 0 shows as 12 AM, hour 18 as 6 PM.
            int picked12 = pickedHour % 12 == 0 ? 12 : pickedHour % 12;
            int pickedSession = pickedHour >= 12 ? 1 : 0;
            String amPm = pickedSession == 0 ? "AM" : "PM";
            callback.storeTime(picked12, pickedMinute, pickedSession);
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale; storeTime always
            // runs before this call.
            callback.onTimeSelected(amPm, String.format(Locale.ENGLISH, "%02d:%02d %s", picked12, pickedMinute, amPm));
        }, hourOfDay, mins, false);
    }

    public void show() {
        dialog.show();
    }
}
