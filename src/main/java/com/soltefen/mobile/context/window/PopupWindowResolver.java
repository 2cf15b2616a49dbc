/*
 * Resolves the PopupWindow behind a view by reading a reflected field from views of the configured
 * popup class.
 */
package com.soltefen.mobile.context.window;

import android.view.View;
import android.widget.PopupWindow;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.reflect.Field;

public final class PopupWindowResolver implements ViewWindowResolver {

    public static final Logger logger = LoggerFactory.getLogger(PopupWindowResolver.class);
    public final Class<?> popupClass;
    public final Field popupField;

    public PopupWindowResolver(Class<?> popupClass, Field popupField) {
        this.popupClass = popupClass;
        this.popupField = popupField;
    }

    @Override
    public Object resolveWindow(View windowView) {
        try {
            // Only IllegalAccessException is caught. A field value that is not a PopupWindow
            // throws ClassCastException to the caller.
            return (PopupWindow) popupField.get(windowView);
        } catch (IllegalAccessException e) {
            Object[] args = new Object[2];
            args[0] = windowView;
            args[1] = e;
            logger.log('e', "Exception when trying to obtain Popup Window from object {}", args);
            return null;
        }
    }

    @Override
    public boolean matches(View view) {
        // Accepts the configured class and its subclasses.
        return popupClass.isAssignableFrom(view.getClass());
    }


}
