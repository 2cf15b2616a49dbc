package com.soltefen.mobile.lifecycle;

import android.util.Pair;
import android.view.View;

import com.soltefen.mobile.monitoring.ScreenMonitor;

import app.core2.VisibilityFlags;

import java.lang.ref.WeakReference;

/**
 * An interface to find views.
 */
public interface ViewLocator {

    /**
     * @return whether view searches in this locator are enabled
     */
    boolean isEnabled();

    /**
     * @param view which should be searched
     * @param classifier the view type classifier
     * @param synchName the name passed by the caller
     * @return the view found with its visibility flags, if it exists.
     * */
    Pair<WeakReference<View>, VisibilityFlags> findView(View view, ViewTypeClassifier classifier, String synchName);

    ViewTypeClassifier getTracker(ScreenMonitor.ScreenNamesState screenName);

    int getIndex(ScreenMonitor.ScreenNamesState screenName);


}
