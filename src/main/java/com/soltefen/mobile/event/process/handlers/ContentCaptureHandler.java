package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.TextView;

import app.core2.AgentCore;
import app.core2.VisibilityFlags;

import traversal.TraversalCallback;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.external.accessibility.AccessibilityConstants;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.monitoring.ScreenMonitor.ScreenNamesState;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.view.TraversalOptions;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals.PreOrderTraversal;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class ContentCaptureHandler extends ChainedEventProcessor implements ConfigurableSettings
{
    public final FeatureConfig configuration;
    public final ScreenMonitor monitor;
    public final ViewLocator lifecycle;
    public final AccessibilityConstants accessibility;
    public final PreOrderTraversal traverser;

    public SelectorBuilderSettings masker;
    // capture levels: 1 screens, 2 segments, 3 gestures, 4 motion gestures
    public Integer captureLevel = 2;
    public int maxElementLength = 1000;
    public int maxViewLength = 10000;

    public static final HashMap<com.soltefen.mobile.event.process.EventType,Integer> screenPriorities = new HashMap<>(4);
    public static final HashMap<com.soltefen.mobile.event.EventType,Integer> gesturePriorities = new HashMap<>(4);


    public ContentCaptureHandler(PreOrderTraversal traverser, AgentCore.ComponentProvider components) {
        this.traverser = traverser;
        configuration = (FeatureConfig) components.find(12);
        monitor = (ScreenMonitor) components.find(28);
        lifecycle = (ViewLocator) components.find(7);
        components.find(2);
        accessibility = (AccessibilityConstants) components.find(37);
    }

    @Override
    public ChainedEventProcessor.ProcessOutcome evaluate(com.soltefen.mobile.event.process.EventType type, EventInfo info, ActiveAnimationTracker controller) {
        if (info.depth > 0) {
            if (shouldCapture(info, type) && configuration.isEnabled(RolloutFeature.contentCapture)) {
                info.contentCaptured = true;
            }
        } else if (configuration.isEnabled(RolloutFeature.contentCapture) || configuration.isEnabled(RolloutFeature.maskingInfo)) {
            if (info.viewClassifier.level == 5) {
                return ChainedEventProcessor.ProcessOutcome.Processed;
            }
            View rootView = info.rootView;
            PluginViewDataBuilder dataBuilder = info.getPluginRegistry();
            ArrayList<View> coveringViews = new ArrayList<>();
            for (Object item : dataBuilder.viewDataList) {
                View pluginView = ((PluginViewData) item).synthView;
                if (pluginView != null) {
                    coveringViews.add(pluginView);
                }
            }
            boolean gesturesMonitoring = shouldCapture(info, type) && configuration.isEnabled(RolloutFeature.contentCapture);
            boolean maskingInfo = configuration.isEnabled(RolloutFeature.maskingInfo);

            if (rootView != null && (gesturesMonitoring || maskingInfo)) {
                ScreenNamesState currentNamesState = monitor.buildScreenNamesState();
                if (!info.screenNames.equals(currentNamesState)) {
                    info.screenNames = currentNamesState;
                    info.viewClassifier = lifecycle.getTracker(currentNamesState);
                }
                DisplayMetrics metrics = DeviceInfoFactory.getDisplayMetrics(rootView.getContext());
                Rect displayRect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
                CaptureVisitor visitor = new CaptureVisitor(displayRect, gesturesMonitoring, maskingInfo, info, accessibility,
                        masker, maxElementLength, maxViewLength);
                collectViews(visitor, info, rootView);
                if (!CollectionUtils.isNullOrEmpty(coveringViews)) {
                    for (View synthView : coveringViews) {
                        collectViews(visitor, info, synthView);
                    }
                }
            }
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    public void collectViews(CaptureVisitor visitor, EventInfo info, View view) {
        traverser.start(view, visitor);
        LinkedHashSet<ViewElementInfo> texts = visitor.uniqueTexts;
        info.addTexts(texts);
        if (visitor.maskingInfo) {
            ArrayList<ViewElementInfo> elements = visitor.gestureElements;
            if (!CollectionUtils.isNullOrEmpty(elements)) {
                if (info.gestureElements == null) {
                    info.gestureElements = new ArrayList<ViewElementInfo>();
                }
                info.gestureElements.addAll(elements);
            }
        }
        if (!CollectionUtils.isNullOrEmpty(texts)) {
            info.contentCaptured = true;
        }
    }

    public boolean shouldCapture(EventInfo info, com.soltefen.mobile.event.process.EventType type) {
        com.soltefen.mobile.event.EventType eventType = info.eventType;
        Integer priority = eventType != null && gesturePriorities.containsKey(eventType) ? gesturePriorities.get(eventType) :
                (screenPriorities.containsKey(type) ? screenPriorities.get(type) : null);
        return captureLevel >= (priority == null ? 5 : priority);
    }


    @Override
    public void load(Configuration config) {
        Configuration section = config.getSection("contentCapture");
        int level;

        String captureOn = (String) section.get("gestures", "captureOn");
        if ("screens".equalsIgnoreCase(captureOn)) {
            level = 1;
        } else if ("segments".equalsIgnoreCase(captureOn)) {
            level = 2;
        } else if ("gestures".equalsIgnoreCase(captureOn)) {
            level = 3;
        } else if ("motionGestures".equalsIgnoreCase(captureOn)) {
            level = 4;
        } else {
            level = 2;
        }
        captureLevel = level;
        maxViewLength = (Integer) section.get(10000, "maxViewLength");
        maxElementLength = (Integer) section.get(1000, "maxElementLength");
        masker = SelectorBuilderSettings.fromConfiguration(config);
    }

    @Override
    public HashSet getKeys() {
        return Configuration.HANDLER_KEYS;
    }

    public static final class CaptureVisitor extends TraversalCallback
    {

        public final LinkedHashSet<ViewElementInfo> uniqueTexts = new LinkedHashSet<>();
        public final ArrayList<ViewElementInfo> gestureElements = new ArrayList<>();
        public final Rect bounds;
        public final EventInfo event;
        public final SelectorBuilderSettings masker;
        public final int maxElementLength;
        public final int maxViewLength;
        public final AccessibilityConstants accessibility;
        public final TraversalOptions viewFilter;
        public final boolean contentCapture;
        public final boolean maskingInfo;
        public int textLength = 0;


        public CaptureVisitor(Rect bounds, boolean contentCapture, boolean maskingInfo, EventInfo event,
                              AccessibilityConstants accessibility, SelectorBuilderSettings masker,
                              int maxElementLength, int maxViewLength) {
            super(0);
            this.bounds = bounds;
            this.event = event;
            this.masker = masker;
            this.maxElementLength = maxElementLength;
            this.maxViewLength = maxViewLength;
            this.accessibility = accessibility;
            this.viewFilter = new TraversalOptions(maskingInfo, false);
            this.contentCapture = contentCapture;
            this.maskingInfo = maskingInfo;

        }

        @Override
        public SelectorBuilderSettings getSelectorSettings() {
            return masker;
        }

        @Override
        public TraversalResult visitNode(int order, Object n, String selectorPath, String cssPath) {
            View view = (View) n;
            if (!ViewUtils.isVisibleNow(view)) {
                return TraversalResult.IgnoreChildren;
            }
            boolean visible = ViewUtils.overlaps(bounds, view);
            VisibilityFlags ivf = event.viewClassifier.classifyView(view, selectorPath, true);
            if (maskingInfo && visible) {
                if ((view.getId() != View.NO_ID ||
                        (view.getTag() instanceof String && !((String) view.getTag()).isEmpty())) ||
                        (view.getContentDescription() != null && view.getContentDescription().length() > 0) ||
                        (view instanceof TextView ||
                                view instanceof ImageView || view instanceof WebView || view instanceof AbsSeekBar)) {
                    // Element is identifiable by id, tag, content description or view type
                    ViewElementInfo element = new ViewElementInfo();
                    element.populateFromView(view, selectorPath, cssPath);
                    gestureElements.add(element);
                }
            }
            if (visible && !ivf.isSensitive && !ivf.hasGroup() && !ViewUtils.isCoveredBy(view, event.viewRects)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    CharSequence viewText = textView.getText();

                    if (contentCapture) {
                        if (!TextUtils.isEmpty(viewText) &&
                                viewText.length() <= maxElementLength &&
                                viewText.length() + textLength <= maxViewLength) {
                            ViewElementInfo info = new ViewElementInfo();
                            info.populateFromView(view, selectorPath, cssPath);
                            info.populateFromTextView(textView);
                            if (uniqueTexts.add(info)) {
                                textLength += viewText.length();
                            }
                        }
                        if (textLength >= maxViewLength) {
                            return TraversalResult.Stop;
                        }
                    }
                }
                return TraversalResult.Continue;
            }
            return TraversalResult.IgnoreChildren;
        }

        @Override
        public TraversalOptions getOptions() {
            return viewFilter;
        }
    }

    static {
        screenPriorities.put(com.soltefen.mobile.event.process.EventType.Activity, 1);
        screenPriorities.put(com.soltefen.mobile.event.process.EventType.Dialog, 1);
        screenPriorities.put(com.soltefen.mobile.event.process.EventType.Fragment, 2);
        screenPriorities.put(com.soltefen.mobile.event.process.EventType.StartScreenName, 1);
        screenPriorities.put(com.soltefen.mobile.event.process.EventType.Key, 3);

        gesturePriorities.put(com.soltefen.mobile.event.EventType.Tap, 3);
        gesturePriorities.put(com.soltefen.mobile.event.EventType.LongPress, 3);
        gesturePriorities.put(com.soltefen.mobile.event.EventType.Swipe, 4);
        gesturePriorities.put(com.soltefen.mobile.event.EventType.Scroll, 4);
    }
}
