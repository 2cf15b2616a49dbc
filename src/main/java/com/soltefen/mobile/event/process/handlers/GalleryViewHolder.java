/*
 * Collects view information for touch and screen events and decides whether the event keeps its
 * text-bearing views. evaluate filters out shallow, swiped or untracked events, then calls
 * maskView on the root view or on a plugin's synthetic view, and a second time for pluginType 2.
 * maskView refreshes the event's screen-name state and classifier, computes sensitive-view rects
 * once per event, then runs a pre-order traversal with a MaskingVisitor limited to the display
 * area. The visitor's results are merged into eventInfo.viewElements. keepEvent is cleared when no
 * pass recorded a TextView as text, and pendingMask is cleared when no elements were gathered.
 * settings comes from load and is passed to every visitor.
 */
package com.soltefen.mobile.event.process.handlers;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TraversalOptions;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals.PreOrderTraversal;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core2.AgentCore.ComponentProvider;
import app.core2.VisibilityFlags;
import traversal.TraversalCallback;

/**
 * GalleryViewHolder traverses the view hierarchy of touch and screen events, collects information
 * about the visible views and records the text views found on screen.
 */
@TargetApi(24)
public final class GalleryViewHolder extends ChainedEventProcessor implements ConfigurableSettings {

    public static final Set<EventType> TRACKED_TYPES = Set.of(EventType.Touch, EventType.Activity, EventType.Fragment,
            EventType.Dialog, EventType.StartScreenName);
    public final PreOrderTraversal traversal;
    public final ViewStackTracker stackTracker;
    public final com.soltefen.mobile.external.accessibility.AccessibilityConstants accessibility;
    public final ScreenMonitor monitor;
    public final ViewLocator locator;
    public final SensitiveViewDetector detector;
    /**
     * Null until load is called; each MaskingVisitor created before then gets null settings.
     */
    public SelectorBuilderSettings settings;

    public GalleryViewHolder(SensitiveViewDetector detector, PreOrderTraversal preOrderTraversal, ComponentProvider provider) {
        traversal = preOrderTraversal;
        // Components are looked up once here; a provider result of another type fails the cast
        // with ClassCastException.
        monitor = (ScreenMonitor) provider.find(28);
        locator = (ViewLocator) provider.find(7);
        stackTracker = (ViewStackTracker) provider.find(2);
        accessibility = (com.soltefen.mobile.external.accessibility.AccessibilityConstants) provider.find(37);
        this.detector = detector;
    }

    @Override
    public ChainedEventProcessor.ProcessOutcome evaluate(EventType type, EventInfo eventInfo, ActiveAnimationTracker activeAnimationTracker) {

        // Returns before the other checks, leaving keepEvent and pendingMask as they were.
        if (eventInfo.depth < 1) {
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        // Level 5 classifiers, Swipe gestures and types outside TRACKED_TYPES lose both the keep
        // flag and the pending mask.
        if (eventInfo.viewClassifier.level == 5 || eventInfo.eventType == com.soltefen.mobile.event.EventType.Swipe ||
                !TRACKED_TYPES.contains(type)) {
            eventInfo.keepEvent = false;
            eventInfo.pendingMask = null;
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        View view = eventInfo.rootView;
        PluginViewDataBuilder pluginDataBuilder = eventInfo.getPluginRegistry();
        // For Flutter events with pluginType 1, the synthetic activity view replaces the root
        // view; when none exists, the root view is used.
        if (eventInfo.isFlutter && pluginDataBuilder.pluginType == 1) {
            View v = pluginDataBuilder.getSynthViewByType("F-Plugin_Activity");
            if (v != null) {
                view = v;
            }
        }
        boolean masked = view != null && maskView(eventInfo, view);
        // Because of the short-circuit OR below, the second pass on the C-Plugin view runs only
        // when the first pass masked nothing, so its elements are added only in that case.
        if (pluginDataBuilder.pluginType == 2) {
            View v = pluginDataBuilder.getSynthViewByType("C-Plugin_Activity");
            if (v != null) {
                view = v;
            }
            if (view != null) {
                masked = masked || maskView(eventInfo, view);
            }
        }
        // keepEvent is only ever cleared here, never set to true.
        if (!masked) {
            eventInfo.keepEvent = false;
        }
        //no rects were accumulated so let's abandon this mask effort.
        if (eventInfo.viewElements == null || eventInfo.viewElements.isEmpty()) {
            eventInfo.pendingMask = null;
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    public boolean maskView(EventInfo eventInfo, View view) {
        // Rebuilt on every call; when it differs from the event's state, the classifier is
        // replaced so classifyView in the visitor matches the current screens.
        ScreenMonitor.ScreenNamesState screenNamesState = monitor.buildScreenNamesState();
        boolean masked = false;
        if (!eventInfo.screenNames.equals(screenNamesState)) {
            eventInfo.screenNames = screenNamesState;
            eventInfo.viewClassifier = locator.getTracker(screenNamesState);
        }
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        // Only views overlapping the rectangle from the origin to the display size in pixels are
        // visited.
        Rect bounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Sensitive rects are computed only if none are recorded yet and masking is not skipped,
        // so a second maskView call for the same event reuses the first call's rects.
        if (CollectionUtils.isNullOrEmpty(eventInfo.viewRects) && !eventInfo.skipMasking) {
            ViewTypeClassifier classifier = eventInfo.viewClassifier;
            WindowTypes.WindowType windowType = stackTracker.currentWindowType();
            // Dialogs, popups and floating windows all count as a pop-up for detection.
            boolean hasPopUp = windowType == WindowTypes.WindowType.Dialog
                    || windowType == WindowTypes.WindowType.Popup
                    || windowType == WindowTypes.WindowType.FloatingWindow;
            SensitiveViewDetector.MaskingResult maskingResult = detector.detectForLevel(eventInfo, classifier, view, hasPopUp, stackTracker.topElement().hashCode());
            Set<TagSource> maskedViewSet = maskingResult
                    .maskedViewSet;
            maskingResult.restoreDrawingCache();
            // These rects are what the visitor checks through isCoveredBy when deciding whether a
            // plain TextView may expose its text.
            eventInfo.addViewRects(CollectionUtils.mapNonNull(maskedViewSet, new SensitiveRectMapper()));
        }
        MaskingVisitor maskingVisitor = new MaskingVisitor(bounds, eventInfo, settings, accessibility);
        traversal.start(view, maskingVisitor);
        List<ViewElementInfo> results = maskingVisitor.results;
        if (!CollectionUtils.isNullOrEmpty(results)) {
            if (eventInfo.viewElements == null) {
                eventInfo.viewElements = new HashSet<>();
            }
            eventInfo.viewElements.addAll(results);
        }
        // masked was never changed above, so the result is whatever the visitor reported.
        masked = maskingVisitor.masked | masked;
        return masked;
    }

    @Override
    public HashSet getKeys() {
        return Configuration.SELECTOR_SETTINGS_KEYS;
    }

    @Override
    public void load(Configuration configuration) {
        settings = SelectorBuilderSettings.fromConfiguration(configuration);
    }

    /**
     * Turns each qualifying node into a ViewElementInfo and sets masked once any TextView is
     * recorded with its text.
     */
    public static final class MaskingVisitor extends TraversalCallback {

        public final EventInfo eventInfo;
        public final TraversalOptions traversalOptions;
        public final SelectorBuilderSettings settings;
        public final List<ViewElementInfo> results = new ArrayList<>();
        public final Rect screenArea;
        public boolean masked;
        public final com.soltefen.mobile.external.accessibility.AccessibilityConstants accessibility;

        public MaskingVisitor(Rect screenArea, EventInfo eventInfo, SelectorBuilderSettings settings, com.soltefen.mobile.external.accessibility.AccessibilityConstants accessibility) {
            super(0);
            this.screenArea = screenArea;
            this.eventInfo = eventInfo;
            this.settings = settings;
            this.accessibility = accessibility;
            traversalOptions = new TraversalOptions(true, true);
        }

        @Override
        public SelectorBuilderSettings getSelectorSettings() {
            return settings;
        }

        @Override
        public TraversalResult visitNode(int depth, Object token, String name, String parentName) {
            View view = (View) token;
            // Null, non-VISIBLE and off-screen views are skipped together with their whole
            // subtree.
            if (view == null || view.getVisibility() != View.VISIBLE || !ViewUtils.overlaps(screenArea, view)) {
                return TraversalResult.IgnoreChildren;
            }
            VisibilityFlags flags = eventInfo.viewClassifier.classifyView(view, name, true);
            // Views the classifier marks to omit from analytics also prune their subtree.
            if (flags.omitAnalytics) {
                return TraversalResult.IgnoreChildren;
            }
            // A view qualifies if it is interactive, a TextView or ImageView, or has a content
            // description, id or tag; other views add nothing, but their children are still
            // visited.
            if (ViewUtils.isInteractive(view) || view instanceof TextView || view instanceof ImageView ||
                    !TextUtils.isEmpty(view.getContentDescription()) || view.getId() != View.NO_ID || view.getTag() != null) {
                // A TextView with a group is recorded with its text even when it is sensitive or
                // covered; the group is stored as the transformation, and isRender is true only
                // when the group is non-null.
                if (view instanceof TextView && flags.hasGroup()) {
                    TextView textView = (TextView) view;
                    CharSequence text = textView.getText();
                    if (!TextUtils.isEmpty(text)) {
                        eventInfo.textFound = true;
                    }
                    ViewElementInfo elementInfo = new ViewElementInfo(textView, ViewUtils.nullIfEmpty(text), name, parentName);
                    String group = flags.group;
                    elementInfo.isRender = group != null;
                    elementInfo.transformation = group;
                    results.add(elementInfo);
                    masked = true;
                } else if (view instanceof TextView && !flags.isSensitive && !ViewUtils.isCoveredBy(view, eventInfo.viewRects)) {
                    TextView textView = (TextView) view;
                    CharSequence text = textView.getText();
                    if (!TextUtils.isEmpty(text)) {
                        eventInfo.textFound = true;
                    }
                    results.add(new ViewElementInfo(textView,ViewUtils.nullIfEmpty(text), name, parentName));
                    masked = true;
                } else {
                    // Non-text views, and TextViews that failed the checks above, are recorded
                    // without text and do not set masked.
                    ViewElementInfo viewInfo = new ViewElementInfo();
                    viewInfo.populateFromView(view, name, parentName);
                    results.add(viewInfo);
                }
            }
            return TraversalResult.Continue;
        }

        @Override
        public TraversalOptions getOptions() {
            return traversalOptions;
        }
    }

}
