/*
 * Applies a configuration that is already in memory, then asks for a fresh one. When the
 * configuration has content or forceApply is set, it merges the configuration through the
 * ConfigurationManager and loads the result. On success it copies takeSnapshot into the shared
 * service properties as domRecordingEnabled; on failure it clears the stored configuration
 * preference. A fetch is requested afterwards in every case, whether or not anything was applied.
 */
package com.soltefen.mobile.lifecycle;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;

public final class ConfigurationApplyTask implements Runnable {

    public final DefaultConfigFetcher controller;
    public final Configuration configuration;
    /**
     * When true, an empty configuration is still merged and loaded instead of being skipped.
     */
    public final boolean forceApply;
    public final String source;

    public ConfigurationApplyTask(DefaultConfigFetcher controller, Configuration configuration, boolean forceApply, String source) {
        this.controller = controller;
        this.configuration = configuration;
        this.forceApply = forceApply;
        this.source = source;
    }

    @Override
    public final void run() {
        BaseConfigFetcher fetcher = controller;
        ViewFinder serviceLocator = fetcher.contextProvider;
        Logger logger = BaseConfigFetcher.logger;
        ConfigurationManager configurationManager = fetcher.configuration;
        if (!configuration.isEmpty() || forceApply) {
            try {
                // The merge reads sensitiveDataHardeningConfiguration from the service properties,
                // which defaults to false, and loadConfiguration's boolean result chooses between
                // publishing the snapshot flag and clearing the persisted copy.
                if (configurationManager.loadConfiguration(1,
                        configurationManager.mergeConfiguration(configuration, source,
                                (Boolean) ((ServiceProperties) serviceLocator.find(3))
                                        .getOrDefault(Boolean.FALSE, "sensitiveDataHardeningConfiguration")))) {
                    ((ServiceProperties) serviceLocator.find(3))
                            .put("domRecordingEnabled", (Boolean) configurationManager.configuration.getValue(Boolean.TRUE, "takeSnapshot"));
                } else {
                    // drop the stored configuration when it could not be applied
                    fetcher.preferences.preferences.edit().putString("soltefen_configuration", null).apply();
                }
            } catch (JSONException e) {
                // A JSON failure leaves the stored preference untouched and keeps the current
                // configuration, and control still falls through to the fetch below.
                logger.log('w', "Failed building configuration from %s, using default configuration", source);
            }
        }
        try {
            // Runs even when nothing was applied, so an empty, non-forced configuration still
            // leads to a fetch attempt.
            fetcher.fetchConfiguration();
        } catch (RejectedExecutionException e) {
            logger.log('w', "Fetching configuration is already underway.");
        }
    }
}
