/*
 * Wraps a popup's existing dismiss listener so the lifecycle manager hears of the removal first.
 * The popup is held weakly, so onItemRemoved may receive null.
 */
package com.soltefen.mobile.context.window;

import android.widget.PopupWindow;

import com.soltefen.mobile.lifecycle.ItemListener;
import com.soltefen.mobile.lifecycle.WindowHookManager;

import java.lang.ref.WeakReference;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final PopupWindow.OnDismissListener delegate;
    public final ItemListener lifecycleHandler;
    public final WeakReference<PopupWindow> windowRef;

    public PopupDismissListener(PopupWindow popupWindow,
                         PopupWindow.OnDismissListener delegate,
                         WindowHookManager lifecycleHandler) {
        this.delegate = delegate;
        this.lifecycleHandler = lifecycleHandler;
        this.windowRef = new WeakReference<PopupWindow>(popupWindow);
    }

    @Override
    public void onDismiss() {
        Object popupWindow = windowRef.get();
        // The manager is notified even when no wrapped listener exists.
        lifecycleHandler.onItemRemoved(popupWindow);
        if (delegate != null) {
            delegate.onDismiss();
        }
    }
}
