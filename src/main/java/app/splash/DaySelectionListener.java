/*
 * Records the chosen day index in the date picker popup, then refreshes the date text it shows.
 */
package app.splash;

import selection.SelectionListener;

public final class DaySelectionListener implements SelectionListener {

    public final DatePickerPopup selector;

    public DaySelectionListener(DatePickerPopup selector){
        this.selector = selector;
    }

    @Override
    public final void onSelected(int index) {
        selector.selectedDayIndex = index;
        selector.updateDateText();
    }
}
