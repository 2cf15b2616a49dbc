/*
 * Watches focus changes across a view tree. When an EditText gains focus and adaptation is
 * enabled, it hands that view to the ViewFilter.
 */
package com.soltefen.mobile.context.window;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.adapters.ViewFilter;

public final class EditTextFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public static final Logger logger = LoggerFactory.getLogger(EditTextFocusListener.class);
    public final ViewFilter adapter;
    public final boolean adaptEnabled;

    public EditTextFocusListener(ViewFilter adapter, boolean adaptEnabled) {
        this.adapter = adapter;
        this.adaptEnabled = adaptEnabled;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus instanceof EditText) {
            logger.log('d', "The touch action was preformed on an EditText View!");
            // Because && short-circuits, adapt is never called when adaptEnabled is false. Its
            // boolean result only decides whether the success line is logged.
            if (adaptEnabled && (adapter.adapt(newFocus))) {
                logger.log('d', "successfully adapted edit text");
            }
        }
    }
}
