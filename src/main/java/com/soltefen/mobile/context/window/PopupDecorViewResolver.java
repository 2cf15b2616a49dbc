/*
 * Treats a popup decor view as its own window. Both methods test the simple class name, and
 * resolveWindow returns the view itself or null.
 */
package com.soltefen.mobile.context.window;

import android.view.View;

public final class PopupDecorViewResolver implements ViewWindowResolver {
    @Override
    public Object resolveWindow(View view) {
        if (WindowHooker.isPopupDecorView(view)) {
            return view;
        }
        return null;
    }

    @Override
    public boolean matches(View view) {
        return WindowHooker.isPopupDecorView(view);
    }
}
