package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.view.TraversalOptions;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewUtils;

import app.core2.VisibilityFlags;
import traversal.TraversalCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the clickmap traversal, gathers the interactive views visible on screen.
 */
public final class ClickableViewCollector extends TraversalCallback {

    /**
     * Set once a DatePicker or TimePicker is visited; after that, views whose id contains the
     * picker's id are collected even if they are not interactive.
     */
    public boolean pickerSeen = false;
    public String selectorName = "selectorNotSet";
    public final ArrayList<ViewElementInfo> clickables;
    public final Rect screenRect;
    public final ViewLocator lifecycle;
    public final SelectorBuilderSettings selectorBuilder;
    public final ViewTypeClassifier viewTracker;
    public final TraversalOptions traversalSettings;

    public ClickableViewCollector(ViewLocator lifecycle, DisplayMetrics screenMetrics, SelectorBuilderSettings selectorBuilderSettings, ViewTypeClassifier viewTracker) {
        // Collects interactive views during a pre-order traversal, dropping any that a later fully
        // opaque view covers.
        super(0);
        clickables = new ArrayList<>();
        screenRect = new Rect(0, 0, screenMetrics.widthPixels, screenMetrics.heightPixels);
        this.lifecycle = lifecycle;
        this.selectorBuilder = selectorBuilderSettings;
        this.viewTracker = viewTracker;
        this.traversalSettings = new TraversalOptions(true, true);
    }

    @Override
    public SelectorBuilderSettings getSelectorSettings() {
        return selectorBuilder;
    }

    @Override
    public TraversalResult visitNode(int depth, Object node, String viewId, String selector) {
        View view = (View) node;
        // An invisible view hides its whole subtree, so its children are skipped.
        if (!ViewUtils.isVisibleNow(view)) {
            return TraversalResult.IgnoreChildren;
        }
        Rect bounds = ViewUtils.getScreenBounds(view);

        // Fully opaque elements mean we can ignore anything underneath.
        if (view.getAlpha() == 1.0 && !clickables.isEmpty()) {

            // find all the clickables under this control
            List<ViewElementInfo> toRemove = new ArrayList<>();
            for (ViewElementInfo item : clickables) {
                if (bounds.contains(item.loc)) {
                    toRemove.add(item);
                }
            }
            // remove all the clickables covered by an opaque control.
            clickables.removeAll(toRemove);
        }

        // Views excluded from analytics are not collected.
        Pair context = lifecycle.findView(view, viewTracker, viewId);
        // Continue rather than IgnoreChildren: the children of an excluded view are still visited.
        if (context != null && context.second != null && ((VisibilityFlags) context.second).omitAnalytics) {
            return TraversalResult.Continue;
        }

        // If we have a picker in the stack, look for the clicked item.
        if (pickerSeen && viewId.contains(selectorName) || ViewUtils.isInteractive(view)) {
            // Intersect with the screen and throw away any with empty result.
            if (bounds.intersect(screenRect)) {
                ViewElementInfo viewElementInfo = new ViewElementInfo();
                viewElementInfo.populateFromView(view, viewId, selector);
                clickables.add(viewElementInfo);
            }
        }
        // Remember the picker so the views under its selector are collected.
        if (view instanceof DatePicker || view instanceof TimePicker) {
            pickerSeen = true;
            // Only the most recent picker's id is remembered.
            selectorName = viewId;
        }

        return TraversalResult.Continue;
    }

    @Override
    public TraversalOptions getOptions() {
        return traversalSettings;
    }
}
