/*
 * Records a chosen year in the date picker, adjusts its day list and refreshes the date it shows.
 */
package app.splash;

import selection.SelectionListener;

public final class YearSelectionListener implements SelectionListener {

    public final DatePickerPopup selector;

    public YearSelectionListener(DatePickerPopup selector){
        this.selector = selector;
    }

    @Override
    public final void onSelected(int index) {
        selector.selectedYearIndex = index;
        // With month index 1 the day threshold is 27, otherwise it is 29. For example, day index
        // 28 at month 1 calls refreshDays, but at month 4 it falls through to reloadDays.
        if (selector.selectedDayIndex > 29 && selector.selectedMonthIndex != 1 ) {
            selector.refreshDays();
        } else if (selector.selectedDayIndex > 27 && selector.selectedMonthIndex == 1) {
            selector.refreshDays();
        } else {
            DatePickerPopup.reloadDays(selector);
        }
        selector.updateDateText();
    }
}
