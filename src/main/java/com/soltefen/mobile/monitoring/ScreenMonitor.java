/*
 * Tracks which screens the app shows and which screen names are excluded, combining startup
 * service metadata with later configuration. recordScreen keeps a time-stamped history that folds
 * consecutive repeats into one entry. buildScreenNamesState takes the current activity and
 * fragment names from the view stack tracker, and ScreenNamesState picks the one name to report.
 * The exclusion set starts from the screensToExclude metadata, and load replaces it whole with a
 * non-empty configured list.
 */
package com.soltefen.mobile.monitoring;

import android.app.Activity;
import android.text.TextUtils;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.KeyedTimestamp;
import com.soltefen.mobile.lifecycle.ActivityLifecycleListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.NameKey;
import com.soltefen.mobile.service.ServiceMetadata;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ScreenMonitor implements ActivityLifecycleListener, ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(ScreenMonitor.class);

    public final ViewStackTracker contextProvider;
    public final boolean useMultipleFragments;
    public final boolean discardAllNativeScreens;
    public final boolean legacyMode;
    /**
     * Not final: load swaps in a new set, so readers see either the startup set or the configured
     * one, never a merge of the two.
     */
    public HashSet excludedScreens;
    /**
     * load sets this to the configured delay plus 50 ms; 750 equals the 700 ms default plus that
     * margin.
     */
    public long previousScreenThresholdMs = 750L;
    /**
     * Wrapped with Collections.synchronizedList so that each single call on the list is
     * synchronized.
     */
    public List<KeyedTimestamp> screenHistory;

    public ScreenMonitor( EventBus eventSink, ViewStackTracker contextProvider, AsyncExecutor asyncExecutor, boolean legacyMode, ServiceMetadata serviceMetadata) {

        this.contextProvider = contextProvider;

        screenHistory = Collections.synchronizedList(new ArrayList<KeyedTimestamp>());
        this.legacyMode = legacyMode;

        Object emptyList = Collections.EMPTY_LIST;
        Object configuredScreens = serviceMetadata.get("screensToExclude");
        // Missing metadata falls back to an empty list; a present value is cast to Collection.
        Collection screens = (Collection) (configuredScreens != null ? configuredScreens : emptyList);

        // Copied into a new HashSet, so replacing the set in load never touches the metadata
        // collection.
        excludedScreens = new HashSet<>(screens == null ? Collections.EMPTY_SET : screens);

        Object discardAll = serviceMetadata.get("discardAllNativeScreens");
        // Both flags are false when their metadata key is missing; otherwise the value is cast to
        // Boolean.
        discardAllNativeScreens = (Boolean) (discardAll == null ? Boolean.FALSE : discardAll);
        Object useMultiple = serviceMetadata.get("useMultipleFragmentsForExclusion");
        useMultipleFragments = (Boolean) (useMultiple != null ? useMultiple : Boolean.FALSE);
    }

    public final void recordScreen(final String screenName) {

        // Null and empty names are ignored.
        if (!TextUtils.isEmpty(screenName)) {

            String lastScreen = screenHistory.isEmpty() ? null : screenHistory.get(screenHistory.size() - 1).key;

            // A repeat of the newest entry only refreshes its timestamp, e.g. recording A, B, B
            // leaves [A, B] with B timed at the second call, while A, B, A adds a third entry.
            if (screenName.equals(lastScreen)) {

                KeyedTimestamp lastRecord = screenHistory.get(screenHistory.size() - 1);
                lastRecord.timestamp = System.currentTimeMillis();
            } else {

                screenHistory.add(new KeyedTimestamp(screenName, System.currentTimeMillis()));
            }
        }

    }

    public final boolean isExcluded(String screenName) {
        // An exact, case-sensitive string match against whichever exclusion set is current.
        return excludedScreens.contains(screenName);
    }

    public final ScreenNamesState buildScreenNamesState() {

        // The tracker's fragment list is read as it is at this moment; screenName stays null, so
        // resolveScreenName falls back to fragments or the activity.
        final List<NameKey> fragmentNames = contextProvider.fragments;
        String activityName = null;
        String screenName = null;
        activityName = contextProvider.currentActivityName();

        ScreenNamesState result = new ScreenNamesState(screenName, activityName, fragmentNames);

        return result;
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.lifecycleKeys;
    }

    @Override
    public final void onActivityPaused(Activity activity, String stackTrace) {

    }

    @Override
    public final void onActivityResumed(Activity activity, String activityName) {

        if (!legacyMode && !contextProvider.updating.get() && !discardAllNativeScreens) {
            // Lookup result is not used
            excludedScreens.contains(activityName);
        }

    }

    @Override
    public final void onActivityCreated(Activity activity) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void load(Configuration configuration) {
        // The configured delay gets a 50 ms margin, e.g. the 700 ms default gives 750.
        previousScreenThresholdMs = configuration.getNumber(700L, "screenRenderTimeDelayMs").longValue() + 50L;
        // Value is read but not applied
        ((Boolean) configuration.getValue(Boolean.FALSE, "legacyScreenMonitoring")).getClass();
        HashSet screensToExclude = new HashSet(configuration.getCollection(Collections.EMPTY_SET, "screensToExclude"));
        // An empty configured list keeps the startup exclusions; a non-empty one replaces them,
        // with a warning when startup exclusions existed.
        if (!screensToExclude.isEmpty()) {
            if (!excludedScreens.isEmpty()) {
                logger.log('w', "Excluded screens %s from configuration are overriding excluded screens from startup settings %s", new Object[]{screensToExclude, excludedScreens});
            }
            excludedScreens = screensToExclude;
        }
    }

    /**
     * Screen, activity and fragment names captured at one moment and compared by value.
     */
    public static final class ScreenNamesState {
        public final String activityName;
        public final String screenName;
        public List<String> fragmentNames;

        public ScreenNamesState( String screenName,  String activityName,  List<NameKey> fragmentNames) {
            this.screenName = screenName;
            // fragmentNames stays null when the input is null or empty; otherwise it holds the
            // names ValueExtractor takes from each NameKey.
            if (!CollectionUtils.isNullOrEmpty(fragmentNames)) {
                this.fragmentNames = (List<String>) CollectionUtils.mapNonNull(fragmentNames, new ValueExtractor());
            }
            this.activityName = activityName;
        }

        /**
         * Order of preference: the screen name, then lastOrNull of the fragment names, then the
         * activity name, else null; e.g. no screen name, no fragments and activity Main give Main.
         */
        public final String resolveScreenName() {

           if(!TextUtils.isEmpty(screenName)) {
               return screenName;
           }

            if(!CollectionUtils.isNullOrEmpty(fragmentNames)) {
                return CollectionUtils.lastOrNull(fragmentNames);
            }

            if(!TextUtils.isEmpty(activityName)) {
                return activityName;
            }

            return null;
        }

        @Override
        public final boolean equals( Object o) {
            if (this == o) {
                return true;
            } else if (o != null) {
                Class clazz = o.getClass();
                if (ScreenNamesState.class == clazz) {
                    ScreenNamesState state = (ScreenNamesState) o;
                    // Needs the exact same class, and compares screen, fragment and activity names
                    // with null-tolerant helpers.
                    return  (MiscUtils.equalsSafe(screenName, state.screenName)) && (CollectionUtils.sameElements(fragmentNames, state.fragmentNames)) && (MiscUtils.equalsSafe(activityName, state.activityName));
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Uses the 31-multiplier scheme over the same three fields; a null fragment list adds
            // 0, and a list starts at 1 and folds in each name as List.hashCode does.
            int result = 31 + (screenName == null ? 0 : screenName.hashCode());
            int fragmentsHash = 0;
            if (fragmentNames != null) {
                fragmentsHash = 1;
                for (String fragmentName : fragmentNames) {
                    fragmentsHash = fragmentsHash * 31 + (fragmentName == null ? 0 : fragmentName.hashCode());
                }
            }
            result = result * 31 + fragmentsHash;
            result = result * 31 + (activityName == null ? 0 : activityName.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            StringBuilder append = new StringBuilder().append("ScreenNamesState{").append("screenName='").append(screenName).append('\'').append(", fragmentName='");
            // joinElements renders the fragment list inside the single-quoted fragmentName field.
            String sFragmentName = CollectionUtils.joinElements(fragmentNames);
            return append.append(sFragmentName).append('\'').append(", activityName='").append(activityName).append('\'').append('}').toString();
        }
    }

}
