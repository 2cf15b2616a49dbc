/*
 * Drives the configuration fetch. beginStartup uses a process-wide flag so that only one fetch
 * runs at a time and hands off to the subclass's startAgent. The fetch service later calls back
 * onResult or onError, and both clear the flag. applyConfiguration checks the response, loads it
 * either on its own or merged into a local configuration found through the context provider, and
 * persists it with saveConfiguration. Failures are not thrown to callers; notifyFailure reports
 * them to every registered error listener.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;
import android.text.TextUtils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.ConfigFetcher;
import com.soltefen.mobile.service.DispatchContract;
import com.soltefen.mobile.service.ReportingClient;
import com.soltefen.mobile.service.ReportingServiceFactory;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.SharedPreferencesHolder;
import com.soltefen.mobile.utils.TrackedJsonObject;

public abstract class BaseConfigFetcher implements ConfigFetcher.FetchCallback{
    public static final Logger logger = LoggerFactory.getLogger(BaseConfigFetcher.class);
    /**
     * Passed to the device filter query that DefaultConfigFetcher.applyLaunchPolicies evaluates
     * against the device model.
     */
    public static final HashSet<String> ignoredKeys = new HashSet<>(Collections.singletonList("performanceGrade"));
    /**
     * Static, so this single-fetch guard is shared by every fetcher instance in the process,
     * default and update fetchers alike. A startAgent that fails must reset it, or no later
     * startup can begin.
     */
    public static final AtomicBoolean fetchInProgress = new AtomicBoolean(false);

    public final ConfigurationManager configuration;
    public final ConfigFetcher service;
    public final Context context;
    public final SharedPreferencesHolder preferences;
    public final AsyncExecutor asyncExecutor;
    /**
     * Copy-on-write, so notifyFailure can iterate while listeners are added or removed from
     * another thread without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ConfigurationErrorListener> listeners;
    public final ViewFinder contextProvider;
    public final boolean offlineAllowed;
    public final DeviceModel eventModel;
    /**
     * The constructor sets this to true, so fetchConfiguration takes the server path.
     */
    public final boolean fetchFromServer;

    public BaseConfigFetcher(ConfigurationManager configuration, ConfigFetcher service, Context context, SharedPreferencesHolder preferences, AsyncExecutor executor, DeviceModel eventModelData, ViewFinder contextProvider, boolean offlineAllowed) {
        this.configuration = configuration;
        this.service = service;
        this.context = context;
        this.preferences = preferences;
        asyncExecutor = executor;
        listeners = new CopyOnWriteArrayList<>();
        this.contextProvider = contextProvider;
        this.offlineAllowed = offlineAllowed;
        eventModel = eventModelData;
        fetchFromServer = true;
    }

    @Override
    public void onError(ConfigException x) {
        fetchInProgress.set(false);
    }

    @Override
    public void onResult(boolean code, String response) {
        fetchInProgress.set(false);
    }

    /**
     * Parses the raw server response and builds a TrackedJsonObject from it, then writes its
     * string form under the soltefen_configuration preference key. The ignore list always holds
     * key, challengeKey and encryptedKey, and it also holds encryptionPublicKey unless the
     * response sets resolvePublicKeyPersistency to true. The raw response is what gets saved, even
     * when a merged configuration was loaded.
     */
    public final void saveConfiguration(String response) throws JSONException {
        Map origConfig = JsonUtils.parseObject(response);
        Boolean resolvePublicKeyPersistency = (Boolean)origConfig.get("resolvePublicKeyPersistency");
        // A missing or null flag counts as false, so by default encryptionPublicKey goes on the
        // ignore list.
        boolean shouldPersistKey = resolvePublicKeyPersistency != null ? resolvePublicKeyPersistency.booleanValue() : false;
        ArrayList<String> ignoredFields = new ArrayList<>();
        ignoredFields.add("key");
        ignoredFields.add("challengeKey");
        ignoredFields.add("encryptedKey");
        if (!shouldPersistKey) {
            ignoredFields.add("encryptionPublicKey");
        }

        Map keyMap = Collections.singletonMap("encryptionPublicKey", "sdkId");
        Map emptyDefaults = Collections.EMPTY_MAP;
        TrackedJsonObject saved = new TrackedJsonObject(origConfig, keyMap, ignoredFields);
        String config = saved.toString();
        preferences.preferences.edit().putString("soltefen_configuration", config).apply();

    }

    /**
     * Returns false without doing anything when another fetch already holds the flag. Otherwise it
     * claims the flag atomically and returns startAgent's result. The flag stays set until the
     * fetch callbacks or a failing startAgent clear it.
     */
    public final boolean beginStartup() {
        if (fetchInProgress.compareAndSet(false, true)) {
            return startAgent();
        } else {
            return false;
        }
    }

    /**
     * Returns true only when a configuration was loaded and saved. A failed call (code false)
     * aborts with a ConnectException unless offline execution is allowed and the response equals
     * "Network is unreachable", ignoring case. In that case the response is nulled, and the empty
     * check below reports "No application configuration" instead. For example, with offlineAllowed
     * true a response of "Timeout" still takes the ConnectException path.
     */
    public final boolean applyConfiguration(String response, boolean code) throws JSONException {
        boolean connectivityIssue = !code && "Network is unreachable".equalsIgnoreCase(response);
        if (!code) {
            if(!offlineAllowed || !connectivityIssue) {
                logger.log('e', "Application configuration does not exist on server and there is no local configuration on the device storage. aborting...");
                notifyFailure(new ConnectException(response));
                return false;
            } else {
                logger.log('i', "Fetch config failed but offline execution is permitted and the error is recoverable");
                response = null;
            }
        }
        if (TextUtils.isEmpty(response)) {
            notifyFailure(new IllegalArgumentException("No application configuration"));
            return false;
        }

        // When the local configuration is empty or absent, the server response is loaded as is;
        // otherwise it is first merged into the local one.
        ServiceProperties serviceProps = (ServiceProperties)contextProvider.find(3);
        Configuration oldConfiguration = (Configuration)serviceProps.getOrDefault(EmptyConfiguration.INSTANCE, "localConfig");
        String newConfiguration = null;
        if (oldConfiguration.isEmpty()) {
            // load servers configuration
            if (this.configuration.loadConfiguration(0, response)) {
                saveConfiguration(response);
                return true;
            }
            notifyFailure(new IllegalArgumentException("Bad application configuration"));
            return false;
        }
        serviceProps = (ServiceProperties)contextProvider.find(3);
        // The merge receives the sensitiveDataHardeningConfiguration property, which is false when
        // absent. The stored value is still the raw response, not this merge result.
        newConfiguration = this.configuration.mergeConfiguration(oldConfiguration, response, (Boolean)serviceProps.getOrDefault(Boolean.FALSE, "sensitiveDataHardeningConfiguration"));
        if (this.configuration.loadConfiguration(0, newConfiguration)) {
            saveConfiguration(response);
            return true;
        }
        notifyFailure(new IllegalArgumentException("Bad application configuration"));
        return false;
    }

    /**
     * Errors reach listeners in registration order; with no listeners a failure is only visible in
     * the log, if it was logged.
     */
    public final void notifyFailure(Throwable x) {
        for(ConfigurationErrorListener listener : this.listeners) {
            listener.onError(x);
        }
    }

    /**
     * Reads the configuration saved by an earlier session. It then submits a LoadConfig
     * ConfigurationApplyTask to the async executor, carrying the current local configuration,
     * whether a saved configuration was found, and the saved text.
     */
    public final void loadLocalConfiguration() {
        String response = preferences.preferences.getString("soltefen_configuration", null);
        boolean alreadyHasConfig = !TextUtils.isEmpty(response);
        if (alreadyHasConfig) {
            logger.log('d', "loaded configuration from disk from past session. config %s", response);
        }
        ServiceProperties tempContext = (ServiceProperties)contextProvider.find(3);
        Configuration state = (Configuration)tempContext.getOrDefault(EmptyConfiguration.INSTANCE, "localConfig");
        try {

            ConfigurationApplyTask cat = new ConfigurationApplyTask((DefaultConfigFetcher) this, state, alreadyHasConfig, response);

            asyncExecutor.submit(cat, AsyncExecutor.TaskType.LoadConfig, false, 0L);

        } catch (ConfigException x) {
            logger.log('e', "Failed building configuration from %s, using default configuration", response, x);
        }
    }


    /**
     * On the server path the fetch service receives this object as its callback, plus a reporting
     * client built from the dispatch state. The other path replays the saved configuration
     * straight into onResult as a successful response.
     */
    public final void fetchConfiguration() {
        if(fetchFromServer) {
            logger.log('d', "Attempting to fetch new configuration from server");
            DispatchContract.DispatchState state = (DispatchContract.DispatchState) contextProvider.find(26);
            ReportingClient reportingClient = ReportingServiceFactory.createService(state, contextProvider);
            service.fetch(this, reportingClient);
        } else {
            String config = preferences.preferences.getString("soltefen_configuration", null);
            logger.log('d', "Using current existing configuration");
            onResult(true, config);
        }
    }

    /**
     * beginStartup has already claimed the in-progress flag when this runs, so an implementation
     * that fails must clear it before returning false.
     */
    public abstract boolean startAgent();

}
