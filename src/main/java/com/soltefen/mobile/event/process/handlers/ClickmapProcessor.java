/*
 * Decides for each screen or tap event in the processor chain whether to capture a clickmap. When
 * it does, it collects the visible interactive views with a pre-order traversal and a
 * ClickableViewCollector and attaches them to the event. load fills the configurable fields.
 * shouldCapture uses them, the per-screen bit masks in captureMasks and the session counter to
 * gate each capture. recordCapture ORs the event's bits into that screen's mask, so the same bits
 * are not captured twice for one screen name. evaluate always returns Processed, so the chain
 * always continues.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.external.accessibility.AccessibilityConstants;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewTraversals.PreOrderTraversal;

import app.core2.AgentCore.ComponentProvider;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClickmapProcessor extends ChainedEventProcessor implements ConfigurableSettings {

    public static final Logger LOG = LoggerFactory.getLogger(ClickmapProcessor.class);
    public static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Screen-level event types that may trigger a capture; tap-like events qualify only when
     * captureOnTap is set.
     */
    public static final Set<com.soltefen.mobile.event.process.EventType> SCREEN_TYPES = Set.of(com.soltefen.mobile.event.process.EventType.Activity, com.soltefen.mobile.event.process.EventType.Fragment, com.soltefen.mobile.event.process.EventType.Dialog, com.soltefen.mobile.event.process.EventType.StartScreenName);
    /**
     * Maps a screen name to the OR of the event bits already captured under it.
     */
    public final ConcurrentHashMap<String, Integer> captureMasks = new ConcurrentHashMap<>();
    public final PreOrderTraversal traverser;
    public final FeatureConfig configuration;
    public final ViewLocator lifecycle;
    public final AccessibilityConstants accessibility;


    // these are configurable
    public boolean clickmapEnabled;
    /**
     * Counts captures recorded this session; shouldCapture compares it with
     * maxClickmapsPerSession. Forced captures are not counted.
     */
    public int clickmapsCaptured;
    public int maxClickmapsPerSession;
    public SelectorBuilderSettings selectorSettings;
    public float captureChance;
    public boolean captureOnTap;
    public boolean forceClickmap;

    public ClickmapProcessor(PreOrderTraversal traverser, ComponentProvider componentProvider) {
        super();
        this.traverser = traverser;
        this.finder = componentProvider;

        this.configuration = (FeatureConfig) componentProvider.find(12);
        this.lifecycle = (ViewLocator) componentProvider.find(7);
        this.accessibility = (AccessibilityConstants) componentProvider.find(37);
    }

    @Override
    public ProcessOutcome evaluate(com.soltefen.mobile.event.process.EventType type, EventInfo event, ActiveAnimationTracker tracker) {
        // Events with positive depth never run the traversal. If they pass shouldCapture, they
        // only get a new id, a mask update and a counter increment.
        if (event.depth > 0) {
            if (shouldCapture(event, type)) {
                event.eventId = UUID.randomUUID();
                recordCapture(type, event, event.eventBits);
                if (!forceClickmap) {
                    clickmapsCaptured++;
                }
            }
            return ProcessOutcome.Processed;
        }
        if (shouldCapture(event, type)) {
            LOG.log('d', "About to capture clickmap for screen %s", event.screenNames.resolveScreenName());
            long start = System.currentTimeMillis();
            // Returns null when the root view has no resources; the isNullOrEmpty check below then
            // skips recording, so an empty screen leaves no mask bits and does not count against
            // the cap.
            ArrayList<ViewElementInfo> clickables = findClickables(event.rootView, event.viewClassifier);
            // Stored even when no clickables were found, so traversal cost is reported for every
            // attempt that passed shouldCapture.
            event.putProperty("ClickableViewsTotalTraverseTimeMillis", System.currentTimeMillis() - start);
            int bits = event.eventBits;
            if (!CollectionUtils.isNullOrEmpty(clickables)) {
                event.clickables = clickables;
                event.eventType2 = EventType2.clickMap;
                event.eventId = UUID.randomUUID();
                recordCapture(type, event, bits);
                if (!forceClickmap) {
                    clickmapsCaptured++;
                }
            }
        }
        return ProcessOutcome.Processed;
    }

    private ArrayList<ViewElementInfo> findClickables(View view, ViewTypeClassifier viewTracker) {
        // Serializes traversals on this processor; each call still builds its own collector, so
        // results never mix between calls.
        synchronized (this) {
            if (view.getResources() == null) {
                return null;
            }
            ClickableViewCollector collector =
                    new ClickableViewCollector(lifecycle, view.getResources().getDisplayMetrics(), selectorSettings, viewTracker);
            traverser.start(view, collector);
            return collector.clickables;
        }
    }

    /**
     * Picks the mask key per event type in the same way shouldCapture looks it up; any other type
     * records nothing.
     */
    public void recordCapture(com.soltefen.mobile.event.process.EventType type, EventInfo event, int bits) {
        if (type == com.soltefen.mobile.event.process.EventType.Activity) {
            recordMask(event.screenNames.activityName, bits);
        }
        if (type == com.soltefen.mobile.event.process.EventType.Fragment) {
            recordMask(CollectionUtils.lastOrNull(event.screenNames.fragmentNames), bits);
        }
        if (type == com.soltefen.mobile.event.process.EventType.StartScreenName) {
            recordMask(event.screenNames.screenName, bits);
        }
        if (type == com.soltefen.mobile.event.process.EventType.Dialog) {
            recordMask(dialogScreenName(event), bits);
        }
        if (type == com.soltefen.mobile.event.process.EventType.Touch) {
            recordMask(event.screenNames.resolveScreenName(), bits);
        }
    }

    /**
     * Key for dialog screens, for example the activity name, then ">Dialog>", then the root view's
     * toString.
     */
    public static String dialogScreenName(EventInfo event) {
        return event.screenNames.activityName + ">Dialog>" + event.rootView;
    }

    public boolean shouldCapture(EventInfo info, com.soltefen.mobile.event.process.EventType type) {
        if (!clickmapEnabled) {
            return false;
        }
        if (!(SCREEN_TYPES.contains(type) || (EventType.isTapLike(info.eventType) && captureOnTap))) {
            return false;
        }
        ViewTypeClassifier viewTracker = info.viewClassifier;
        // Classifier levels 4 and 5 and suppressed events are never captured, even with
        // forceClickmap.
        if (5 == viewTracker.level || 4 == viewTracker.level
                || info.suppressed) {
            return false;
        }

        // A forced capture skips the per-screen mask, the session cap and the random chance.
        if (forceClickmap) {
            return true;
        }
        // Name of the screen under which captures are tracked.
        ScreenMonitor.ScreenNamesState screenState = info.screenNames;
        String normalizedValue = screenState.activityName;
        if (type == com.soltefen.mobile.event.process.EventType.Fragment) {
            normalizedValue = CollectionUtils.lastOrNull(screenState.fragmentNames);
        } else if (type == com.soltefen.mobile.event.process.EventType.StartScreenName) {
            normalizedValue = screenState.screenName;
        } else if (type == com.soltefen.mobile.event.process.EventType.Dialog) {
            normalizedValue = dialogScreenName(info);
        } else if (EventType.isTapLike(info.eventType)) {
            normalizedValue = (info.eventType == EventType.Alert) ? dialogScreenName(info) : info.screenNames.resolveScreenName();
        }
        // A screen with no entry acts as mask 0, so its first event always passes the mask check.
        Integer mask = captureMasks.get(normalizedValue);
        int i = (mask != null) ? mask : 0;
        // Any overlap blocks the capture: with mask 0b0110, eventBits 0b0100 gives a nonzero AND
        // and returns false, while 0b0001 passes.
        if ((info.eventBits & i) != 0 || clickmapsCaptured >= maxClickmapsPerSession) {
            return false;
        }
        // Converts the fraction to a percentage: the default 0.1 gives 10.
        float chance = captureChance * 100;

        // zero to 100 chance...
        if (chance == 0) {
            return false;
        }

        // Uniform integer from 1 to 100; with chance 10, scores 1 to 10 pass, which is 10 of 100
        // outcomes, and a chance of 100 or more always passes.
        double score = RANDOM.nextInt(100) + 1;
        // The counter goes up in evaluate only when a capture is recorded, so the cap counts
        // captures, not attempts.
        return chance >= score;
    }

    public void recordMask(String normalizedName, int bits) {
        Integer prev = captureMasks.get(normalizedName);
        // Bits accumulate per screen: a previous mask of 0b01 plus bits 0b10 stores 0b11.
        captureMasks.put(normalizedName, (prev == null) ? bits : bits | prev.intValue());
    }

    @Override
    public HashSet getKeys() {
        return Configuration.DEFAULT_KEYS;
    }

    @Override
    public void load(Configuration config) {
        // The enabled flag comes from the feature configuration, not from the passed config. When
        // it is off, the other fields keep whatever values they had before.
        clickmapEnabled = configuration.isEnabled(RolloutFeature.clickmap);
        Configuration clickMapSection = config.getSection("clickmap");
        if (clickmapEnabled) {
            // The defaults are: no capture on tap, no forcing, one clickmap per session and a 0.1
            // capture chance.
            captureOnTap = (Boolean) clickMapSection.get(Boolean.FALSE, "captureOnTap");
            forceClickmap = (Boolean) clickMapSection.get(Boolean.FALSE, "forceClickmap");
            maxClickmapsPerSession = (Integer) clickMapSection.get(1, "clickmapsPerSession");
            captureChance = clickMapSection.getNumber(0.1f, "clickmapCaptureChance").floatValue();
            selectorSettings = SelectorBuilderSettings.fromConfiguration(config);
            LOG.log('i',
                    "Clickmap feature enabled with configuration:[forceClickmap: %b; maxClickmapToCapture: %d; clickmapCaptureChance: %f;  selectorBuilderSettings:%s]",
                    forceClickmap, maxClickmapsPerSession, captureChance, selectorSettings);
        }
    }

    @Override
    public String toString() {
        return ClickmapProcessor.class.getSimpleName();
    }
}
