/*
 * Finds the view a scroll or swipe starts on by visiting only views whose on-screen bounds contain
 * the start point, pushing candidates onto the inherited view stack. The end point matters only
 * when choosing a first fallback view.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewUtils;

/**
 * A view visitor that searches for the view under a scroll or swipe gesture.
 */
public final class ScrollableViewFinder extends ViewFinder {

    public final float startX, startY, endX, endY;

    public ScrollableViewFinder(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public TraversalResult visit(View view) {
        if (view == null) {
            return TraversalResult.Stop;
        }
        if (!ViewUtils.isVisibleNow(view)) {
            return TraversalResult.IgnoreChildren;
        }
        Rect screenBounds = ViewUtils.getScreenBounds(view);
        // Views not under the start point are pruned together with their whole subtree; the
        // coordinates are truncated to int first.
        if (!screenBounds.contains((int) startX, (int) startY)) {
            return TraversalResult.IgnoreChildren;
        }
        if (view instanceof WebView) {
            pushView(view, "scrollableView", "viewWebView");
            return TraversalResult.Stop;
        }
        boolean isViewGroup = view instanceof ViewGroup;
        if (isViewGroup) {
            // The class comparison is exact, so a subclass of FrameLayout, LinearLayout or
            // RelativeLayout is not skipped and is pushed as a specific group.
            if (FrameLayout.class == view.getClass() ||
                    LinearLayout.class == view.getClass() ||
                    RelativeLayout.class == view.getClass()) {
                // just skip
            } else {
                // suppose user quite specific on the ViewGroup
                pushView(view, "scrollableView", "uniqueViewGroup");
                // Pushing lets the walk continue, so a deeper candidate can still end up on top of
                // the stack.
                return TraversalResult.Continue;
            }
        }

        String className = view.getClass().getName();
        // Framework views are pushed only as a fallback: a non-group view, with nothing pushed
        // yet, whose bounds also contain the end point.
        if (className.startsWith("android.") || className.startsWith("androidx.")) {
            // possibly not interested in; skip but continue
            if (viewStack.isEmpty() && !isViewGroup) { // keep the first view
                if (screenBounds.contains((int) endX, (int) endY)) {
                    pushView(view, "scrollableView", "nonScrollableView");
                    return TraversalResult.Continue;
                }
            }
        } else {
            // a custom view class, just take it.
            pushView(view, "scrollableView", "uniqueViewGroup");
            return TraversalResult.Continue;
        }
        return TraversalResult.Continue;
    }
}
