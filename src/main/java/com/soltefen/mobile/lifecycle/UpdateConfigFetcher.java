/*
 * Fetcher for configuration updates. Its startAgent sends the fetch request straight to the
 * service instead of loading a saved configuration. On success, onResult applies the response
 * through the base class and passes an unmodifiable view of ConfigurationManager.rawConfiguration
 * to the session callback proxy. Errors here are only logged, never passed to the error listeners.
 * The constructor builds its own SharedPreferencesHolder from the context instead of taking one.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;

import java.util.Collections;

import app.core2.SessionCallbackProxy;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.service.ConfigFetcher;
import com.soltefen.mobile.service.DispatchContract;
import com.soltefen.mobile.service.ReportingClient;
import com.soltefen.mobile.service.ReportingServiceFactory;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.utils.SharedPreferencesHolder;

public final class UpdateConfigFetcher extends BaseConfigFetcher {

    public static final Logger logger = LoggerFactory.getLogger(UpdateConfigFetcher.class);
    public final SessionCallbackProxy updateListener;

    public UpdateConfigFetcher(ConfigurationManager configuration,
                        ConfigFetcher service,
                        Context context,
                        AsyncExecutor executor,
                        DeviceModel eventModelData,
                        ViewFinder contextProvider,
                        boolean offlineAllowed,
                        SessionCallbackProxy updateListener) {
        super(configuration, service, context, new SharedPreferencesHolder(context), executor, eventModelData, contextProvider, offlineAllowed);
        this.updateListener = updateListener;
    }

    @Override
    public void onError(ConfigException x) {
        super.onError(x);
        logger.log('s', "Fetching configuration for update could not start error %s", x.getMessage());
    }

    @Override
    public void onResult(boolean code, String response) {
        try {
            super.onResult(code, response);
            logger.log('d', "Received update configuration response %b from service app configuration value %s", code, response);
            boolean shouldContinue = applyConfiguration(response, code);
            if (shouldContinue) {
                updateListener.onEvents(Collections.unmodifiableMap(ConfigurationManager.rawConfiguration));
            }
        } catch (Exception x) {
            logger.log('s', "Exception %s after receiving update on configuration call back from server", x.getMessage());
        }
    }

    @Override
    public final boolean startAgent() {
        ViewFinder provider = contextProvider;
        try {
            DispatchContract.DispatchState state = (DispatchContract.DispatchState) provider.find(26);
            ReportingClient reportingClient = ReportingServiceFactory.createService(state, provider);
            service.fetch(this, reportingClient);
            return true;
        } catch (Exception x) {
            logger.log('e', "Agent startup failed with exception %s", x.getMessage());
        }
        super.fetchInProgress.set(false);
        return false;
    }
}
