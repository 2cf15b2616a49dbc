package com.brinora.ui.activities;

import android.os.Bundle;

/**
 * The activity board, opened from the home drawer: the members whose contact the member viewed
 * (tab 0) and the members who viewed the member's contact (tab 1); the extra "TabPosition" ("0" or
 * "1") picks the tab it opens on.
 */
public class ActivityBoard extends BaseScreenActivity {

    private static int tabPosition;
    private static boolean seconTabSelected;

    public static int getTabPosition() {
        return tabPosition;
    }

    public static boolean isSeconTabSelected() {
        return seconTabSelected;
    }

    public static void setIsSeconTabSelected(boolean selected) {
        seconTabSelected = selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tab = getIntent().getStringExtra("TabPosition");
        tabPosition = "1".equals(tab) ? 1 : 0;
        seconTabSelected = tabPosition == 1;
    }
}
