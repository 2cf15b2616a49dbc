/*
 * Runs an accessibility analyzer as one step of a chain of event processors. The constructor takes
 * the feature config, view stack tracker and analyzer from the component provider, and passes the
 * plugin type from the service properties to the analyzer. load sets the enabled flag and reloads
 * the analyzer. evaluate checks that flag, the snapshot and the event type, then blocks while an
 * AccessibilityAnalyzerTask runs on the UI thread. The task holds only weak references to the root
 * view and the activity.
 */
package com.soltefen.mobile.event.process;

import android.app.Activity;
import android.view.View;

import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor;
import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;
import com.soltefen.mobile.exceptions.ProcessingAbortException;
import com.soltefen.mobile.exceptions.SdkAbortException;
import com.soltefen.mobile.external.accessibility.AccessibilityConstants;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.FeatureConfig;

import app.core2.AgentCore.ComponentProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessibilityProcessor extends ChainedEventProcessor implements ConfigurableSettings {

    public static final Logger LOG = LoggerFactory.getLogger(AccessibilityProcessor.class);

    public final FeatureConfig configuration;
    public final ViewStackTracker context;
    public final AccessibilityConstants accessibilityAnalyzer;
    public final AsyncExecutor3 asyncExecutor;

    /**
     * Starts true, so events are analyzed before the first load. After that, load sets it from the
     * accessibility rollout flag, and evaluate checks it first.
     */
    public boolean enabled;

    public AccessibilityProcessor(AsyncExecutor3 asyncExecutor, ComponentProvider componentProvider) {
        super(componentProvider);
        this.asyncExecutor = asyncExecutor;
        this.configuration = (FeatureConfig) componentProvider.find(12);
        this.context = (ViewStackTracker) componentProvider.find(2);
        this.accessibilityAnalyzer = (AccessibilityConstants) componentProvider.find(37);
        this.enabled = true;

        String pluginType = (String) ((ServiceProperties) componentProvider.find(3)).get("pluginType");

        accessibilityAnalyzer.setPluginType(pluginType);
    }

    /**
     * Skips the event unless the accessibility feature is enabled, a snapshot was taken and the event is an
     * activity event; otherwise runs the accessibility analyzer on the UI thread.
     */
    @Override
    public final ProcessOutcome evaluate(com.soltefen.mobile.event.process.EventType originType, EventInfo info, ActiveAnimationTracker searchFlags) throws ProcessingAbortException {

        if (!enabled) {
            info.putProperty("AccessibilityProcessor_FeatureOff", "skip accessibility analyzer feature is set to off.");
            LOG.log('d', "skip accessibility analyzer feature is set to off.");
            return ProcessOutcome.Processed;
        }

        if (!info.snapshotTaken) {
            info.putProperty("AccessibilityProcessor_BtmNotTaken", "skip accessibility analyzer if there is no snapshot.");
            LOG.log('d', "skip accessibility analyzer if there is no snapshot.");
            return ProcessOutcome.Processed;
        }

        if(info.eventType != EventType.Activity){
            return ProcessOutcome.Processed;
        }
        // The activity is looked up only for Activity-origin events. For other origins it stays
        // null, and the task gets no activity reference.
        Activity activity = null;
        if (originType == com.soltefen.mobile.event.process.EventType.Activity) {
            activity = context.currentActivity();
        }

        // run on the UI thread
        AccessibilityAnalyzerTask event = new AccessibilityAnalyzerTask(info, activity, accessibilityAnalyzer);

        try {
            // Blocks the caller until the task has run on the UI thread or the 1100 limit has
            // passed.
            asyncExecutor.runOnUiThreadAndWait(event, 1100L);
        } catch (SdkAbortException e) {
            // An abort is stored as a property on the event instead of being rethrown, so evaluate
            // still clears the view data and returns Processed.
            info.putProperty("AccessibilityProcessor_Execution amd waiting", "error: " + e.getMessage());
        }
        // Cleared after the analyzer has run or been aborted, so processors later in the chain
        // find no view data set on this event.
        info.viewDataSet = null;
        return ProcessOutcome.Processed;
    }


    @Override
    public final HashSet getKeys() {
        return Configuration.ACCESSIBILITY_KEYS;
    }

    @Override
    public final void load(Configuration config) {
        enabled = configuration.isEnabled(RolloutFeature.accessibility);

        if (enabled) {
            accessibilityAnalyzer.load(null);
        } else {
            accessibilityAnalyzer.unload();
        }

        SelectorBuilderSettings.fromConfiguration(config);
        accessibilityAnalyzer.load(config);
    }


    public static final class AccessibilityAnalyzerTask implements AsyncExecutor3.UiActionHandler {

        public final EventInfo eventInfo;
        /**
         * Weak references let the view and the activity be collected while the task waits, so
         * analyze may pass null for either.
         */
        public final WeakReference<View> viewRef;
        public final WeakReference<Activity> activityRef;

        public final AccessibilityConstants analyzer;


        public AccessibilityAnalyzerTask(EventInfo eventInfo, Activity activity,
                                         AccessibilityConstants accessibilityAnalyzer) {
            this.eventInfo = eventInfo;
            this.viewRef = new WeakReference<View>(eventInfo.rootView);
            this.activityRef = activity != null ? new WeakReference<Activity>(activity) : null;
            this.analyzer = accessibilityAnalyzer;
        }

        @Override
        public final void runAndRelease(UiThreadExecutor.UiTask uiTask) {
            try {
                analyze();
            } catch (RuntimeException e) {
                if (uiTask != null) {
                    uiTask.failed.set(true);
                }
                throw e;
            } finally {
                if (uiTask != null) {
                    uiTask.finish();
                }
            }
        }

        public final void analyze() {
            View view = null;
            Activity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }
            view = viewRef.get();

            // The masked areas are copied into a new set, so the analyzer works on its own set and
            // cannot change the event's set through it.
            Set<Object> set = new HashSet<Object>(eventInfo.maskedAreas);
            Set<?> viewDataSet = null;
            // A missing view data set is replaced by an empty set, so the analyzer always receives
            // a non-null set.
            if (eventInfo.viewDataSet != null) {
                viewDataSet = eventInfo.viewDataSet;
            }
            else {
                viewDataSet = Collections.EMPTY_SET;
            }
            analyzer.processMaskAndBuildViewData(view, activity, set, viewDataSet);
        }


        @Override
        public final void onTimeout() {
            LOG.log('e', "Error AccessibilityAnalyzer timed out!");
            eventInfo.putProperty("Accessibility_TimeOut", "Error AccessibilityAnalyzer timed out!");
        }
    }
}
