/*
 * Filters and enriches each captured event as one step of a processor chain, returning Discard or
 * Processed from evaluate. evaluate first fills fields on the EventInfo: orientation, executing
 * thread, screen names, format version, plugin labels, session id, view classifier and previous
 * screen. It then applies discard rules in order: paused session, excluded screens, swipe rules,
 * classifier level, excluded actions, scroll sampling and an Activity rate limiter. load copies
 * configuration into the mutable fields that evaluate reads, so until it runs those fields keep
 * their constructor or initial values. The plugin label set is built once in the constructor and
 * shared by every event.
 */
package com.soltefen.mobile.event.process.handlers;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.KeyedTimestamp;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.external.plugins.engines.SessionEngine;
import com.soltefen.mobile.lifecycle.CrashRecorder;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.monitoring.ScreenMonitor.ScreenNamesState;
import com.soltefen.mobile.service.DispatchContract;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.MaskingModeUtils;
import com.soltefen.mobile.utils.TokenBucket;
import com.soltefen.mobile.view.ViewUtils;

import app.core2.AgentCore.ComponentProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class ScreenEventFilterHandler extends ChainedEventProcessor implements ConfigurableSettings {

    public static final Logger LOG = LoggerFactory.getLogger(ScreenEventFilterHandler.class);


    public final DeviceModel deviceInfo;
    public final DispatchContract.DispatchState sessionInfo;
    public final ViewLocator lifecycleTracker;
    public final ViewStackTracker contextProvider;
    /**
     * Ordered set of plugin labels attached to every event; insertion order is kept and repeated
     * adds of the same label have no effect.
     */
    public final LinkedHashSet pluginTypes;
    public final ScreenMonitor screenMonitor;
    public final CrashRecorder crashHandler;
    public final MaskingModeUtils collectionUtils;
    public final SessionEngine pluginEngine;
    /**
     * Event types that are dropped outright; empty until load replaces it from the excludedActions
     * key.
     */
    public Collection<com.soltefen.mobile.event.EventType> excludedActions = Collections.emptyList();
    public int eventFormatVersion;
    public boolean recoverFromOverwrite;
    public boolean enforceFragmentTransitionCheck;
    /**
     * Null until load runs, and while null Activity events are not rate limited.
     */
    public TokenBucket rateLimiter;
    /**
     * Process types that go through the excluded-screen check.
     */
    public static final List screenEventTypes = Arrays.asList(new EventType[]{
            EventType.Activity,
            EventType.Fragment,
            EventType.PageUnload
    });

    public boolean disableSwipeOnFlutter;
    /**
     * Percentage of scroll touches that are kept; 100 until configured.
     */
    public Integer screenshotOnSwipeRatio;

    public ScreenEventFilterHandler(ComponentProvider componentProvider) {
        super(componentProvider);
        screenshotOnSwipeRatio = 100;
        disableSwipeOnFlutter = true;
        // Collaborators are fetched from the component provider by numeric key, and each cast must
        // match what is registered under that key.
        deviceInfo = (DeviceModel) componentProvider.find(13);
        sessionInfo = (DispatchContract.DispatchState) componentProvider.find(26);
        lifecycleTracker = (ViewLocator) componentProvider.find(7);
        contextProvider = (ViewStackTracker) componentProvider.find(2);
        crashHandler = (CrashRecorder) componentProvider.find(27);
        screenMonitor = (ScreenMonitor) componentProvider.find(28);
        pluginEngine = (SessionEngine) componentProvider.find(36);
        pluginTypes = new LinkedHashSet<>();
        collectionUtils = MaskingModeUtils.instance;
        ServiceProperties properties = (ServiceProperties) componentProvider.find(3);
        String sdkPlugin = (String) properties.get("pluginType");
        // Without a pluginType property the app is labelled AndroidNative; otherwise the plugin
        // type is added, then one "name : version" label per pluginVersions entry, e.g. a map
        // {"a": "b"} adds "a : b".
        if (sdkPlugin == null) {
            pluginTypes.add("AndroidNative");
        } else {
            pluginTypes.add(sdkPlugin);
            Map<String, String> pluginVersions = (Map<String, String>) properties.getOrDefault(Collections.emptyMap(), "pluginVersions");
            for (String pluginTypeName : pluginVersions.keySet()) {
                pluginTypes.add(pluginTypeName + " : " + pluginVersions.get(pluginTypeName));
            }
        }
    }

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType processType, EventInfo eventInfo, ActiveAnimationTracker animationTracker) {
        boolean discard;
        // Orientation is only filled in while still unset (-1): the device JSON value "Landscape"
        // maps to 2, "Undefined" to 0, and any other or missing value to 1.
        if (eventInfo.orientation == -1) {
            String orientation = JsonUtils.safeGetString("orientation", deviceInfo.json);
            if (orientation != null) {
                if (orientation.equals("Landscape")) {
                    orientation = "2";
                } else if (orientation.equals("Undefined")) {
                    orientation = "0";
                } else {
                    orientation = "1";
                }
            } else {
                orientation = "1";
            }
            eventInfo.orientation = Integer.parseInt(orientation);
        }
        final ContextWindow topWindow = contextProvider.topElement();
        final String topWindowName = topWindow.getWindowType();
        if (!TextUtils.isEmpty(topWindowName)) {
            topWindowName.contains("Dialog");
            // A top window of exactly this type marks the event as Flutter, which later skips the
            // overlap check and can drop swipes.
            if ("F-Plugin_Activity".equals(topWindowName)) {
                eventInfo.isFlutter = true;
            }
        }
        // Records whether evaluate is running on the main looper's thread or on another thread.
        eventInfo.putProperty("execProcess", Looper.getMainLooper().getThread() == Thread.currentThread() ? "main" : "worker");
        // add current screen names.
        final ScreenNamesState screenNames = eventInfo.screenNames = screenMonitor.buildScreenNamesState();

        eventInfo.formatVersion = eventFormatVersion;

        final LinkedHashSet pluginTypes = this.pluginTypes;
        // "Flutter" is added to the shared set itself, so once one Flutter event is seen every
        // later event carries that label as well.
        if (eventInfo.isFlutter) {
            pluginTypes.add("Flutter");
        }
        eventInfo.plugins = pluginTypes;

        // A paused session drops every event except crashes.
        if (processType != EventType.Crash && contextProvider.paused.get()) {
            LOG.log('d', "Session is paused, EVENT %s is discarded!", eventInfo);
            return ChainedEventProcessor.ProcessOutcome.Discard;
        }
        //exclude screen list
        if (screenEventTypes.contains(processType) && !eventInfo.skipScreenFilter) {
            // Only Activity, Fragment and PageUnload process types get here, and only if the event
            // does not ask to skip the filter. The event is discarded when all native screens are
            // discarded, or when the exclusion set holds the activity name, a fragment name or the
            // screen name. Example: with useMultipleFragments false, fragments [A, B] and
            // exclusions {A}, only B is checked, so the outcome rests on the activity and screen
            // names.
            ScreenMonitor monitor = screenMonitor;
            ScreenNamesState names = eventInfo.screenNames;
            boolean excluded;
            if (!monitor.discardAllNativeScreens) {
                HashSet excludedScreens = monitor.excludedScreens;
                if (!CollectionUtils.isNullOrEmpty(excludedScreens)) {
                    if (!excludedScreens.contains(names.activityName)) {
                        List<String> fragmentNames = names.fragmentNames;
                        // either any fragment or only the last one is matched against the excluded screens
                        excluded = (monitor.useMultipleFragments
                                ? excludedScreens.stream().anyMatch(fragmentNames::contains)
                                : excludedScreens.contains((String) CollectionUtils.lastOrNull(fragmentNames)))
                                || excludedScreens.contains(names.screenName);
                    } else {
                        excluded = true;
                    }
                } else {
                    excluded = false;
                }
            } else {
                excluded = true;
            }
            if (excluded) {
                LOG.log('d', "Discarding event %s on screen %s as it's discarded due to exclude screen configuration", eventInfo.eventType, eventInfo.screenNames);
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }

        }

        eventInfo.sessionId = sessionInfo.getSessionId();
        // The classifier chosen for the current screen decides below whether swipes are dropped
        // (enabled) and whether touch and tilt are dropped (level equal to 5).
        final ViewTypeClassifier viewTypeRule = lifecycleTracker.getTracker(screenNames);
        eventInfo.viewClassifier = viewTypeRule;
        eventInfo.screenName = screenNames.resolveScreenName();

        // Example of the lookup below: at time 10000 with a threshold of 1000 and history X@2000,
        // Y@8500, Z@9500, Z is 500 old and Y is 1500 old, so the history becomes [Y, Z] and the
        // previous screen is Y. If no record is old enough, the history is left untouched and
        // previousScreen stays null.
        if (com.soltefen.mobile.event.EventType.Activity == eventInfo.eventType) {
            ScreenMonitor monitor = screenMonitor;
            String previousScreen = null;
            synchronized (monitor) {
                long currentTimeMillis = System.currentTimeMillis();
                List recent = Collections.synchronizedList(new ArrayList<>());
                List<KeyedTimestamp> history = monitor.screenHistory;
                ListIterator<KeyedTimestamp> iterator = history.listIterator(history.size());
                // walk back to the newest screen older than the threshold and keep only the records from it on
                while (iterator.hasPrevious()) {
                    KeyedTimestamp record = iterator.previous();
                    recent.add(0, record);
                    if (currentTimeMillis - record.timestamp > monitor.previousScreenThresholdMs) {
                        monitor.screenHistory = recent;
                        ScreenMonitor.logger.log('d', "retrieving prevScreen %s", record.key);
                        previousScreen = record.key;
                        break;
                    }
                }
            }
            eventInfo.previousScreen = previousScreen;
        }

        if (com.soltefen.mobile.event.EventType.Swipe == eventInfo.eventType) {
            // Swipes are dropped on Flutter screens while disableSwipeOnFlutter is true, which is
            // the default, and on any screen whose classifier is enabled.
            if (eventInfo.isFlutter && disableSwipeOnFlutter) {
                LOG.log('d', "Discarding event on screen %s as swipe events excluded", eventInfo.screenNames);
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }
            if (viewTypeRule.enabled) {
                LOG.log('d', "Discarding event on screen %s as swipe events excluded", eventInfo.screenNames);
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }
        }


        // re-install the crash handler when another uncaught exception handler replaced it
        if (recoverFromOverwrite) {
            // Checked on every event, so a handler that replaces the default one is swapped back
            // on the next event; nothing happens if no crash recorder was provided.
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRecorder)) {
                if (crashHandler != null) {
                    crashHandler.install();
                }
            }
        }
        // Touch and tilt process types are dropped when the screen classifier's level equals 5.
        discard = viewTypeRule.level == 5
                && (processType == EventType.Touch || processType == EventType.Tilt);

        if (discard) {
            return ChainedEventProcessor.ProcessOutcome.Discard;
        }
        com.soltefen.mobile.event.EventType currentType = eventInfo.eventType;
        if (currentType != null) {
            if (excludedActions.contains(currentType)) {
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }
            // The parent map is built only when enforceFragmentTransitionCheck is on, the top
            // window is not an overlay, the event is not from Flutter, and the process type is
            // Touch, Activity, Fragment or StartScreenName.
            boolean checkOverlap = (enforceFragmentTransitionCheck && !contextProvider.topElement().isOverlay() && !eventInfo.isFlutter && (processType == EventType.Touch || processType == EventType.Activity || processType == EventType.Fragment || processType == EventType.StartScreenName));
            if (checkOverlap) {
                // perform the overlap logic for the scene
                ArrayDeque<ContextWindow> validStack = contextProvider.validStack();
                for (ContextWindow window : validStack) {
                    if (!window.isVisible()) {
                        continue;
                    }
                    Collection<View> views = window.getAllViews();
                    if (CollectionUtils.isNullOrEmpty(views)) {
                        continue;
                    }
                    // Maps each parent ViewGroup to the hash codes of its child views and stores
                    // the result on the animation tracker passed in.
                    animationTracker.segmentsByParent = new HashMap<>();
                    for (View view : views) {
                        View parent = ViewUtils.getParentGroup(view);
                        // A view is skipped only when it and its parent both have ids (not
                        // View.NO_ID, which is -1) and those ids are equal.
                        if (parent != null
                                && (parent.getId() == -1 || view.getId() == -1 || parent.getId() != view.getId())) {
                            Set children = (Set) animationTracker.segmentsByParent.get(parent);
                            if (children == null) {
                                children = new HashSet<>();
                                animationTracker.segmentsByParent.put((ViewGroup) parent, children);
                            }
                            children.add(view.hashCode());
                        }
                    }
                }
            }

            // sample the scroll events
            if (processType == EventType.Touch
                    && com.soltefen.mobile.event.EventType.isScroll(currentType)) {
                // A scroll touch is kept when screenshotOnSwipeRatio is at least the random
                // percentage drawn for it; a ratio of 30 drops the event on a draw of 45 and keeps
                // it on a draw of 20.
                if (screenshotOnSwipeRatio < ConfigurationManager.randomPercent()) {
                    return ChainedEventProcessor.ProcessOutcome.Discard;
                }
            }
            // rate limit the screen events
            TokenBucket rateLimiter = this.rateLimiter;
            if (currentType == com.soltefen.mobile.event.EventType.Activity && rateLimiter != null) {
                boolean allowed;
                // Under the limiter's lock, tokens accrue as elapsed seconds times capacity /
                // refillIntervalMillis, capped at capacity, and lastRefillMillis moves only when
                // something was added. Each allowed Activity event spends one whole token, and
                // with less than one token left the event is discarded. Example: 0.4 tokens left
                // plus a refill of 0.7 gives 1.1, so the event passes and 0.1 remains.
                synchronized (rateLimiter) {
                    long currentTimeMillis = System.currentTimeMillis();
                    double refill = (currentTimeMillis - rateLimiter.lastRefillMillis) / 1000.0 * (rateLimiter.capacity / rateLimiter.refillIntervalMillis);
                    if (refill > 0.0) {
                        rateLimiter.tokens = Math.min(rateLimiter.capacity, rateLimiter.tokens + refill);
                        rateLimiter.lastRefillMillis = currentTimeMillis;
                    }
                    double tokens = rateLimiter.tokens;
                    if (tokens >= 1.0) {
                        rateLimiter.tokens = tokens - 1.0;
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                }
                if (!allowed) {
                    return ChainedEventProcessor.ProcessOutcome.Discard;
                }
            }
        }
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    @Override
    public final HashSet getKeys() {
        // Configuration keys that this handler reacts to.
        return Configuration.FILTER_KEYS;
    }

    @Override
    public final void load(Configuration configuration2) {
        // Excluded action names from configuration are turned into event types; a missing key
        // yields the result for an empty list.
        Collection<String> excludedEvents = configuration2.getCollection(Collections.emptyList(), "excludedActions");
        excludedActions = MaskingModeUtils.parseEvents(excludedEvents);

        // sample rate for swipes
        screenshotOnSwipeRatio = (Integer) configuration2.getOrDefault(100, "screenshotOnSwipeRatio");
        //Disable swipe capture for flutter//
        disableSwipeOnFlutter = (Boolean) configuration2.getOrDefault(true, "disableSwipeOnFlutter");
        // re-install crash handler if necessary
        recoverFromOverwrite = (Boolean) configuration2.getSection("crashRecording").getOrDefault(false, "recoverFromOverwrite");
        // Like the reads above, a missing key falls back to a value that matches the initial field
        // state: no overlap check and format version 0. The casts require the stored values to be
        // Boolean and Integer.
        enforceFragmentTransitionCheck = (Boolean) configuration2.getOrDefault(false, "enforceFragmentTransitionCheck");
        eventFormatVersion = (Integer) configuration2.getOrDefault(0, "eventFormatVersion");

        // create limiter on screen events
        Configuration rateLimitConfig = configuration2.getSection("screenRateLimiter");
        // A new limiter is built on every load, so tokens already accumulated are not carried
        // over; the defaults are maxTokens 20 and perTimeIntervalSec 10.0, passed as (seconds,
        // token count).
        int tokenCount = rateLimitConfig.getNumber(20, "maxTokens").intValue();
        double sec = rateLimitConfig.getNumber(10.0, "perTimeIntervalSec").doubleValue();
        this.rateLimiter = new TokenBucket(sec, tokenCount);
    }
}
