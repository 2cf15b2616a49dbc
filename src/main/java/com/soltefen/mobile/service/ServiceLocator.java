/*
 * Acts as the service-side entry point. handleRequest builds a RequestRouter when needed and
 * forwards each request to it, find hands out context-bound objects by integer id, and the cookie
 * and challenge callbacks store the session id and token maps. The router is rebuilt when none
 * exists yet or when the incoming dispatch state's frames differ from those of the previously seen
 * state. config is overwritten only after that check, so the comparison always uses the prior
 * call's state. Failures are turned into HandlerResults rather than thrown.
 */
package com.soltefen.mobile.service;

import android.content.Context;
import android.text.TextUtils;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.exceptions.SecurityViolationException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.service.communication.CookieListener;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EncryptedChallengeKey;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.handlers.HandlerResult;
import com.soltefen.mobile.utils.RootDetector;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ServiceLocator implements ViewFinder, CookieListener {

    public static final Logger LOG = LoggerFactory.getLogger(ServiceLocator.class);
    public final Context context;
    public String sessionId;
    public HashMap<String, String> sessionTokens;
    public HashMap<String, String> additionalTokens;
    public RequestRouter requestRouter;
    /**
     * Holds the dispatch state from the previous handleRequest and is null until then. On the
     * first call the null router short-circuits the condition, so config.getFrames() is not
     * reached.
     */
    public DispatchContract.DispatchState config;

    public ServiceLocator(Context context) {
        this.context = context;
        this.requestRouter = null;
        this.config = null;
    }

    public final HandlerResult handleRequest(ServiceRequest request, DispatchContract.DispatchState dispatchState) {
        HandlerResult result = HandlerResult.FAILURE;
        try {
            int requestType = request.type;
            // Objects.deepEquals also compares array contents. Equal frames therefore keep the
            // current router and its handlers, even when a different state object is passed.
            if (requestRouter == null || !Objects.deepEquals(dispatchState.getFrames(), config.getFrames())) {
                LOG.log('d', "instantiating service utils.");
                requestRouter = RequestRouter.create(context, ReportingServiceFactory.createService(dispatchState, this));
            }
            // Updated even when the router was reused, so the next call compares against this
            // state and find(18) sees it.
            config = dispatchState;
            HandlerResult handlerResult = requestRouter.handle(request);
            LOG.log('d', "Work request status for %s is %b", requestType, handlerResult.success);
            return handlerResult;
        } catch (SecurityViolationException | SoltefenException | SecurityException e) {
            if (e instanceof SecurityViolationException) {
                LOG.log('e', "Security breach !!, remote server invalid certificate. canceling request");
            }
            // Security and Soltefen errors ask for a retry; processing and other errors return
            // the shared FAILURE result.
            result = new HandlerResult(false);
            result.retryNeeded = true;
        } catch (ProcessingException processingException) {
            LOG.logException('e', "Sdk Internal error was caught for action %s", processingException, request);
        } catch (Exception e) {
            LOG.logException('e', "Exception when trying to perform action %s", e, request);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T find(int service) {
        switch (service) {
            case 6:
                return (T) context;
            case 13: {
                DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(context, new RootDetector(new AsyncExecutor(), context));
                return (T) deviceInfoFactory.getDeviceInfo();
            }
            case 15:
                return (T) this;
            case 11:
                return (T) ConfigurationManager.currentConfiguration();
            case 20: {
                // Recurses through id 11, so the encryption manager is built from the current
                // configuration.
                Configuration cfg = find(11);
                return (T) EncryptionManager.create(cfg);
            }
            case 18:
                Configuration cfg = find(11);
                // Passes the last dispatch state, which is still null if handleRequest has not yet
                // run.
                return (T) new EncryptedChallengeKey(cfg, context, config);
            default: {
                throw new IllegalArgumentException("Service " + service + " isn't supported for SoltefenService context");
            }
        }
    }

    @Override
    public final void onChallenge(String sessionId) {
        // A null or empty id is ignored, so an earlier session id is kept.
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }
    }

    @Override
    public final void saveCookies(Map<String, String> sessionCookies, boolean isStaticCookie) {
        // Only the token names are logged; their values are session secrets
        LOG.log('d', "Setting session tokens %s", sessionCookies.keySet());
        // Static cookies replace sessionTokens and the others replace additionalTokens. Each is a
        // new HashMap copy, so later changes to the caller's map are not reflected here.
        if (isStaticCookie) {
            sessionTokens = new HashMap<>(sessionCookies);
        } else {
            additionalTokens = new HashMap<>(sessionCookies);
        }
    }
}
