/*
 * Parses the configuration JSON into a process-wide map, rewrites parts of it in place, and hands
 * the resulting Configuration to registered ConfigurableSettings listeners. loadConfiguration runs
 * these steps in order: setRawConfiguration parses the string and rebuilds configuration. The code
 * then decides the monitor session and the snapshot flag by random ratio, and moves legacy
 * white-listed screens, masked views and header rules into their newer sensitive-data and masking
 * forms. Finally notifyListeners calls each listener whose keys include the version.
 * mergeConfiguration combines an older configuration with new JSON and can keep the stricter
 * masking modes.
 */
package com.soltefen.mobile.service.configuration;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;


import app.core2.CurrentApplication;
import app.core2.MonitorSessionListener;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.MaskingModeUtils;
import com.soltefen.mobile.utils.StackTraceCompactor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the raw configuration and passes it to the registered configuration listeners.
 */
public final class ConfigurationManager {

    /**
     * Static, so it is shared by every instance, even though setRawConfiguration writes it through
     * this.
     */
    public static int version;
    public Configuration configuration;
    public static final Logger logger = LoggerFactory.getLogger(ConfigurationManager.class);
    public static final java.security.SecureRandom random = new java.security.SecureRandom();

    /**
     * Static map that is replaced on every parse and then edited in place by loadConfiguration and
     * determineMonitorSession.
     */
    public static HashMap rawConfiguration = new HashMap();
    public final MaskingModeUtils helper = MaskingModeUtils.instance;

    /**
     * Keeps insertion order, which is the order in which listeners are notified; adding the same
     * listener twice has no effect.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    /**
     * Starts from an empty JSON object at version 1, so configuration is never null after
     * construction.
     */
    public ConfigurationManager() {
        try {
            setRawConfiguration(1, new JSONObject().toString());
        } catch (JSONException e) {
            logger.log('e', "Failed to init with empty configuration");
            configuration = EmptyConfiguration.INSTANCE;
        }
    }

    /**
     * Session ratio takes precedence over device ratio. If neither is given, or there is no
     * context for the device ratio, the session is monitored.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void determineMonitorSession(Context context, Integer deviceRatio, Integer sessionRatio, MonitorSessionListener listener) throws Exception {
        boolean isMonitor = false;
        // A ratio in 0..100 is compared with randomPercent (1..100), so 0 never monitors, 100
        // always does, and 30 does with 30% chance; an out-of-range value leaves false.
        if (sessionRatio != null) {
            if (sessionRatio < 0 || sessionRatio > 100) {
                logger.log('w', "Invalid ratio value for session %d", sessionRatio);
            } else {
                isMonitor = sessionRatio >= randomPercent();
            }
        } else if (deviceRatio != null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("SoltefenConfiguration.xml", Context.MODE_PRIVATE);
            // With nothing stored yet, the ratio reads as 0 and the last decision as false.
            int prefDeviceRatio = prefs.getInt("deviceMonitorSessionRatio", 0);
            boolean lastValue = prefs.getBoolean("isDeviceMonitorSession", false);
            if (deviceRatio < 0 || deviceRatio > 100) {
                logger.log('w', "Invalid device monitor ratio value for session %d", deviceRatio);
            } else {
                if (lastValue && prefDeviceRatio > deviceRatio) {
                    // Keeps the decision sticky while matching the lower ratio. With a previous
                    // ratio of 80 and a new one of 20, the draw is 1..80 and the result is true
                    // only above 60, a 20/80 chance. prefDeviceRatio is at least 1 here, so
                    // nextInt never gets 0.
                    isMonitor = (prefDeviceRatio - deviceRatio) < random.nextInt(prefDeviceRatio) + 1;
                } else if (!lastValue && prefDeviceRatio < deviceRatio) {
                    // With a previous ratio of 20 and a new one of 50, the draw is 1..80 and the
                    // result is true when it is at most 30. Adding the earlier 20% gives 20% + 80%
                    // × 30/80 = 50% overall.
                    isMonitor = (deviceRatio - prefDeviceRatio) >= random.nextInt(100 - prefDeviceRatio) + 1;
                } else {
                    // An unchanged ratio, or a change that cannot flip the stored decision,
                    // repeats the last decision.
                    isMonitor = lastValue;
                }
                // Stored only for a valid ratio, so the next run compares against this ratio and
                // decision.
                prefs.edit().putInt("deviceMonitorSessionRatio", deviceRatio).apply();
                prefs.edit().putBoolean("isDeviceMonitorSession", isMonitor).apply();
            }
        } else {
            isMonitor = true;
        }

        // Written into the current static map, so it must run after setRawConfiguration to survive
        // the next parse.
        rawConfiguration.put("monitorSession", isMonitor);
        if (listener != null) {
            listener.accept(isMonitor);
        }
    }


    /**
     * Creates sensitiveData.android.screens on demand and returns the live collection, so
     * additions land inside configurations. Existing values at those keys must already be maps and
     * a collection.
     */
    @SuppressWarnings("unchecked")
    public static Collection getSensitiveScreens(HashMap configurations) {
        if (!configurations.containsKey("sensitiveData")) {
            configurations.put("sensitiveData", new HashMap());
        }
        Map<String, Object> sensitiveData = (Map<String, Object>) configurations.get("sensitiveData");
        if (!sensitiveData.containsKey("android")) {
            sensitiveData.put("android", new HashMap());
        }
        Map<String, Object> screens = (Map<String, Object>) sensitiveData.get("android");
        if (!screens.containsKey("screens")) {
            screens.put("screens", new ArrayList());
        }
        return (Collection) screens.get("screens");
    }

    /**
     * Wraps the current static map and version.
     */
    public static MapConfiguration currentConfiguration() {
        return new MapConfiguration(rawConfiguration, version, MaskingModeUtils.instance);
    }

    /**
     * Uniform in 1..100 inclusive.
     */
    public static int randomPercent() {
        return random.nextInt(100) + 1;
    }

    /**
     * Merging given configuration JSON string with the origin configuration,
     * if not empty, to have last changes along previous config file.
     *
     * @param config - given configuration JSON to merge with the origin configuration
     * @return the merged configuration as a JSON string, or config itself when the origin configuration is empty
     */
    public final String mergeConfiguration(Configuration originConfig, String config, boolean shouldMergeSensitiveData) throws JSONException {
        // An empty origin returns config unchanged. With empty config, mergedConfig stays null and
        // is passed to originConfig.merge as is.
        if (!originConfig.isEmpty()) {
            MapConfiguration mergedConfig = null;
            if (!TextUtils.isEmpty(config)) {
                mergedConfig = new MapConfiguration(JsonUtils.parseObject(config), 2, MaskingModeUtils.instance);
                if (shouldMergeSensitiveData) {
                    Configuration oldAndroidSettings = originConfig.getSubConfiguration("sensitiveData").getSubConfiguration("android");
                    Configuration newAndroidSettings = mergedConfig.getSubConfiguration("sensitiveData").getSubConfiguration("android");
                    // 2 is passed as the fallback for each side's global mode. The larger,
                    // stricter mode wins: old 1 and new 3 give 3.
                    int oldMode = helper.getMaskingMode(oldAndroidSettings, 2);
                    int newMode = helper.getMaskingMode(newAndroidSettings, 2);
                    int mode = Math.max(oldMode, newMode);
                    // the stricter of the old and new global modes becomes the new global mode
                    newAndroidSettings.toMap().put("mode", MaskingModeUtils.getModeName(mode));
                    newAndroidSettings.getSubConfiguration("global").toMap().remove("unmask_views");

                    // collect the old screen modes by name
                    Collection<Map<String, Object>> oldScreens = oldAndroidSettings.getCollection(Collections.EMPTY_LIST, "screens");
                    // Old screens keyed by package-stripped name, with their mode parsed and the
                    // merged global mode as the fallback.
                    Map<String, Map<String, Integer>> oldMapScreens = new HashMap<String, Map<String, Integer>>();
                    for (Map<String, Object> screen : oldScreens) {
                        String name = StackTraceCompactor.stripPackage(String.valueOf(screen.get("name")));
                        int level;
                        level = helper.parseMaskingMode(String.valueOf(screen.get("mode")), mode);
                        Map<String, Integer> screenData;
                        screenData = new HashMap<String, Integer>();
                        screenData.put("mode", level);
                        oldMapScreens.put(name, screenData);
                    }
                    // take max between old and new screens
                    Collection<Map<String, Object>> newScreens = newAndroidSettings.getCollection(Collections.EMPTY_LIST, "screens");
                    for (Map<String, Object> screen : newScreens) {
                        screen.remove("unmask_views");
                        // a screen without a mode falls back to the global mode
                        String name = StackTraceCompactor.stripPackage(String.valueOf(screen.get("name")));
                        int level = helper.parseMaskingMode(String.valueOf(screen.get("mode")), mode);
                        // A screen present in both keeps the larger mode: old 4 and new 2 give 4.
                        if (oldMapScreens.containsKey(name)) {
                            int screenLevel = oldMapScreens.get(name).get("mode");
                            int finalScreenLevel = Math.max(screenLevel, level);
                            screen.put("mode", helper.getModeName(finalScreenLevel));
                        } else {
                            // A screen only in the new config is raised to at least the global
                            // mode: 2 under global 3 becomes 3.
                            level = Math.max(mode, level);
                            // set the global if greater to screen
                            screen.put("mode", helper.getModeName(level));
                        }
                    }
                    // Here the new configuration is the receiver of merge, while the non-sensitive
                    // path at the end uses the origin as receiver.
                    Configuration merged = mergedConfig.merge(originConfig);
                    return new JSONObject(((MapConfiguration) merged).values).toString();
                }
            }

            originConfig = originConfig.merge(mergedConfig);
            return new JSONObject(originConfig.toMap()).toString();

        }

        return config;
    }

    /**
     * Null listeners are ignored.
     */
    public final void addListener(ConfigurableSettings listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void removeListener(ConfigurableSettings listener) {
        listeners.remove(listener);
    }

    /**
     * Throws NullPointerException for a null config and JSONException for unparsable JSON before
     * any rewriting happens.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public final boolean loadConfiguration(int version, String config) throws JSONException {
        setRawConfiguration(version, config);
        JsonUtils.parseNestedJson(rawConfiguration);
        // determine the monitor session first
        try {
            // Each ratio must be an Integer or absent; any exception, including a failed cast, is
            // logged and the listeners are still notified.
            determineMonitorSession(CurrentApplication.get(), (Integer) rawConfiguration.get("deviceMonitorSessionRatio"), (Integer) rawConfiguration.get("monitorSessionRatio"), null);
        } catch (Exception e) {
            logger.log('e', "this crash shouldn't happen.. rawConfiguration=%s", rawConfiguration);
        }
        // take snapshot is determined by ratio as well
        if (rawConfiguration.containsKey("takeSnapshotRatio")) {
            // Same draw as a session ratio: 0 never takes a snapshot and 100 always does.
            final int ratio = (Integer) rawConfiguration.get("takeSnapshotRatio");
            rawConfiguration.put("takeSnapshot", ratio >= randomPercent());
        }
        // transfer white listed screens to new data sensitive mode.
        if (rawConfiguration.containsKey("whiteListScreens")) {
            Collection<String> screens = (Collection) rawConfiguration.get("whiteListScreens");
            if (screens != null && !screens.isEmpty()) {
                Collection sensitiveList = getSensitiveScreens(rawConfiguration);
                if (!screens.isEmpty()) {
                    for (String name : screens) {
                        // Each white-listed name becomes a screen entry with mode input, added to
                        // the live sensitive screens list.
                        Map<String, Object> screenMap = new HashMap<String, Object>();
                        screenMap.put("name", StackTraceCompactor.stripPackage(name));
                        screenMap.put("mode", "input");
                        sensitiveList.add(screenMap);
                    }
                    // After the white-listed names, a defaultScreen entry with mode 5 is appended.
                    Map<String, Object> defaultScreen = new HashMap<>(java.util.Collections.singletonMap("name", (Object) "defaultScreen"));
                    defaultScreen.put("mode", 5);
                    sensitiveList.add(defaultScreen);
                }
            }
        }
        // transfer views sensitive data to screen mask
        Map sensitiveData = (Map) rawConfiguration.get("sensitiveData");
        Map sensitiveDataPerType = sensitiveData != null ? (Map) sensitiveData.get("android") : null;
        Collection<Map<String, String>> viewsToMask = sensitiveDataPerType != null ? (Collection) sensitiveDataPerType.get("views") : null;
        if (viewsToMask != null && !viewsToMask.isEmpty()) {
            Collection sensitiveScreensList = getSensitiveScreens(rawConfiguration);

            // Entries lacking either an id or a parent are skipped. The parent is matched against
            // screen names without package and ignoring case, and an unmatched parent gets a new
            // screen entry.
            for (Map<String, String> map : viewsToMask) {
                String id = map.get("id");
                String screenName = map.get("parent");
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(screenName)) {
                    continue;
                }
                screenName = StackTraceCompactor.stripPackage(screenName);
                Map screen = null;
                for (Object screenO : sensitiveScreensList) {
                    Map screenMap = (Map) screenO;
                    if (screenName.equalsIgnoreCase(String.valueOf(screenMap.get("name")))) {
                        screen = screenMap;
                        break;
                    }
                }
                if (screen == null) {
                    screen = new HashMap<String, Object>();
                    sensitiveScreensList.add(screen);
                    screen.put("name", screenName);
                }
                // An existing mask_views value must be an ArrayList; each view adds a map holding
                // only its id.
                if (!screen.containsKey("mask_views")) {
                    screen.put("mask_views", new ArrayList<String>());
                }
                ((ArrayList) screen.get("mask_views")).add(Collections.singletonMap("id", id));
            }
        }
        // headersToExclude/headersToMask become part of "masking" in rawCapture
        logger.log('d', "rawConfiguration=%s", rawConfiguration);

        // Get "rawCapture" section (expected to be a Map)
        Object rawCaptureObj = rawConfiguration.get("rawCapture");
        if (!(rawCaptureObj instanceof Map)) {
            logger.log('d', "No 'rawCapture' map => skip old-keys migration");
        } else {
            Map rawCaptureMap = (Map) rawCaptureObj;

            // Check if top-level 'headersToExclude' or 'headersToMask' exist
            Object oldExclude = rawCaptureMap.get("headersToExclude");
            Object oldMask = rawCaptureMap.get("headersToMask");

            // Only non-empty collections count. With headersToMask of [a] and no headersToExclude,
            // masking gains {urlRegex: http, headersToMask: [a]} and headersToMask is removed.
            boolean foundExclude = (oldExclude instanceof Collection) && !((Collection) oldExclude).isEmpty();
            boolean foundMask = (oldMask instanceof Collection) && !((Collection) oldMask).isEmpty();

            if (!foundExclude && !foundMask) {
                logger.log('d', "No top-level 'headersToExclude'/'headersToMask' => skipping migration");
            } else {
                // Retrieve or create the "masking" list
                ArrayList masking;
                Object maskingObj = rawCaptureMap.get("masking");
                // An existing ArrayList is appended to in place. Any other collection is copied,
                // and the copy is stored back under masking.
                if (maskingObj instanceof ArrayList) {
                    masking = (ArrayList) maskingObj;
                } else if (maskingObj instanceof Collection) {
                    masking = new ArrayList((Collection) maskingObj);
                } else {
                    masking = new ArrayList();
                }

                // One new rule for every URL containing "http"
                Map<String, Object> newRule = new HashMap<>(java.util.Collections.singletonMap("urlRegex", (Object) "http"));

                if (foundExclude) {
                    newRule.put("headersToExclude", oldExclude);
                }
                if (foundMask) {
                    newRule.put("headersToMask", oldMask);
                }

                // Add new rule to "masking" array
                masking.add(newRule);
                rawCaptureMap.put("masking", masking);

                // Remove the obsolete top-level keys
                rawCaptureMap.remove("headersToExclude");
                rawCaptureMap.remove("headersToMask");

                logger.log('i', "Moved old 'headersToExclude'/'headersToMask' into 'masking' with urlRegex='http'");
            }
        }
        // Passes the Configuration built by setRawConfiguration, not a new snapshot of the
        // rewritten map.
        return notifyListeners(configuration);
    }

    /**
     * Returns false when a listener throws ClassCastException; the remaining listeners are then
     * not called. Any other Throwable is logged and the loop moves on.
     */
    public synchronized boolean notifyListeners(Configuration configuration) {
        final int version = configuration.getVersion();
        // in case new listeners are added
        final LinkedHashSet listeners = new LinkedHashSet(this.listeners);
        for (Object object : listeners) {
            final ConfigurableSettings listener = (ConfigurableSettings) object;
            if (listener.getKeys().contains(version)) {
                try {
                    listener.load(configuration);
                } catch (ClassCastException e) {
                    logger.log('s', "Configuration loading error on %s with exception %s", listener, e);
                    return false;
                } catch (Throwable t) {
                    // Exception in one Module config shouldn't stop the others.
                    logger.logThrowable('e', "exception when calling onConfig for listener %s", t, listener);
                }
            }
        }
        return true;
    }

    /**
     * Parsing comes first, so a JSONException leaves the previous map, version and configuration
     * untouched.
     */
    public void setRawConfiguration(int version, String config) throws JSONException {
        if (config != null) {
            rawConfiguration = JsonUtils.parseObject(config);
            this.version = version;
            configuration = new MapConfiguration(rawConfiguration, version, MaskingModeUtils.instance);
        } else {
            logger.log('e', "Configuration string can't be null!");
            throw new NullPointerException("Configuration can't be null!");
        }
    }

}
