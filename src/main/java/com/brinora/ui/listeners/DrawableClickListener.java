package com.brinora.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listeners that report a tap on one of a text field's compound drawables.
 */
public abstract class DrawableClickListener implements View.OnTouchListener {
    /**
     * getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable.
     */
    private static final int RIGHT = 2;

    private final TextView view;
    private final int drawableIndex;

    protected DrawableClickListener(TextView view, int drawableIndex) {
        this.view = view;
        this.drawableIndex = drawableIndex;
    }

    /** Called when the drawable is tapped; its result is the touch's result. */
    public abstract boolean onDrawableClick();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The entry is null when no drawable is set at that index.
        Drawable drawable = view.getCompoundDrawables()[drawableIndex];
        // Only a finger lifting counts, and only at or right of the drawable's left edge. For
        // example, width 400, right padding 16 and drawable 48 accept x >= 336.
        if (event.getAction() == MotionEvent.ACTION_UP && drawable != null
                && event.getX() >= view.getWidth() - view.getPaddingRight() - drawable.getBounds().width()) {
            return onDrawableClick();
        }
        // Returning false leaves every other touch to the field itself.
        return false;
    }

    /** Reports taps on the right-hand drawable. */
    public abstract static class RightDrawableClickListener extends DrawableClickListener {
        public RightDrawableClickListener(TextView view) {
            super(view, RIGHT);
        }
    }
}
