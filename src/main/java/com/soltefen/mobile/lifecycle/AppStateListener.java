/*
 * Callback contract for context-view changes and for the app moving to the foreground or
 * background.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.context.ViewFinder;

public interface AppStateListener {
    void onContextChanged(ViewFinder contextView);
    void onForeground();
    void onBackground();
}
