package com.brinora.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.brinora.ui.interfaces.ProfileSearchInterface;

/**
 * The search panel above a result list: open it shows the search parameters in full, closed it
 * keeps only its slide height, and it closes when the list below is scrolled past its first rows.
 * The listener hears each opening and closing.
 */
public class SlidingUpPaneLayout extends LinearLayout {
    private ProfileSearchInterface listener;
    private boolean open = false;
    private int slideHeight = 0;
    private int parallaxDistance = 0;

    public SlidingUpPaneLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SlidingUpPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void listenerObj(ProfileSearchInterface listener) {
        this.listener = listener;
    }

    /**
     * The height the closed panel keeps: a third of the screen for the search results ("search"),
     * the whole screen for the filter page ("filter").
     */
    public void setSlideHeight(Activity activity, String type) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, on a 1920 px tall screen this gives 640 for "search" and 1920 for "filter".
        // Any other type, null included, gets the third.
        slideHeight = "filter".equalsIgnoreCase(type) ? metrics.heightPixels : metrics.heightPixels / 3;
    }

    public int getSlideHeight() {
        return slideHeight;
    }

    public void setParallaxDistance(int distance) {
        parallaxDistance = distance;
    }

    public int getParallaxDistance() {
        return parallaxDistance;
    }

    public boolean isOpen() {
        return open;
    }

    public void openPane() {
        open = true;
        // Opening drops the minimum height to 0. closePane does not set one back.
        setMinimumHeight(0);
        if (listener != null) {
            listener.onPanelOpened();
        }
    }

    /**
     * Notifies even if already closed. recyclerPosition calls it only while open.
     */
    public void closePane() {
        open = false;
        if (listener != null) {
            listener.onPanelClosed();
        }
    }

    /** The list below shows position first: past its first rows the panel closes, at its top it opens. */
    public void recyclerPosition(int position, boolean fromList) {
        // Position 1 changes nothing, so small scrolls near the top don't toggle the panel.
        // Opening needs position 0 or below and a call from the list.
        if (position > 1 && open) {
            closePane();
        } else if (position <= 0 && !open && fromList) {
            openPane();
        }
    }
}
