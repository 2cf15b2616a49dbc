/*
 * A ScrollView with no fading edges and an on/off flag for scrolling, which starts on. When the
 * flag is off, the view neither handles touches nor takes them from its children, so the user
 * cannot scroll it. performClick always reports the click as handled.
 */
package com.brinora.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FadeScrollView extends ScrollView {

    // Tells us if scrolling on ScrollView is enabled or disabled
    private boolean enableScrolling = true;

    public FadeScrollView(Context context) {
        super(context);
    }

    public FadeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {        
        // A strength of 0 draws no top fade, even when fading edges are enabled.
        return 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
    
    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false marks the touch as not handled, so it goes back to the parent views.
        if (isEnableScrolling())
            return super.onTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Not intercepting leaves the touch stream with the child views, so a drag never turns
        // into a scroll.
        if (isEnableScrolling())
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }
    
    @Override
    public boolean performClick() {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        super.performClick();

        // Returns true whether or not an onClick listener is set.
        return true;
    }
}
