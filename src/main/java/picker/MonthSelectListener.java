package picker;

import app.splash.DatePickerPopup;
import selection.SelectionListener;

/** Stores the chosen month of a DatePickerPopup and rebuilds its days for that month. */
public final class MonthSelectListener implements SelectionListener {

    public DatePickerPopup popup;

    @Override
    public final void onSelected(int index) {
        // Stored before reloadDays, so the rebuilt days follow the new month.
        popup.selectedMonthIndex = index;
        DatePickerPopup.reloadDays(popup);
    }
}
