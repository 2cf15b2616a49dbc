/*
 * Fetches the agent configuration on the executor's service queue and reports the outcome to a
 * BaseConfigFetcher callback. fetch marks a request as in flight and schedules a FetchTask, which
 * asks the source for the configuration. When the session metadata reports inactive, the task
 * first gets a public key from the source, sends client key bytes wrapped with it in a request
 * header, and decrypts the response with a cipher built from those same bytes. A connection
 * failure caused by an unreachable network is retried once, 500 ms later, by rescheduling the same
 * task. A security violation shuts the agent core down and does not invoke the callback.
 */
package com.soltefen.mobile.service;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.AgentCore;
import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.dal.Base64CipherEngine;
import com.soltefen.mobile.dal.CipherRegistry;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.exceptions.ConfigurationException;
import com.soltefen.mobile.exceptions.SecurityViolationException;
import com.soltefen.mobile.exceptions.ShutdownException;
import com.soltefen.mobile.lifecycle.BaseConfigFetcher;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.handlers.HandlerResult;

public final class ConfigFetcher
{
    /**
     * Used both for the first scheduling in fetch and for the delayed retry inside FetchTask.
     */
    public final AsyncExecutor executor;
    public final AgentCore configStore;
    /**
     * Only isActive is read, once per fetch, and its value is frozen into the task, so a retry
     * keeps the same encryption choice.
     */
    public final DispatchContract.DispatchState sessionMetadata;
    /**
     * Set to true by fetch and cleared in FetchTask.run's finally block, so it goes back to false
     * after every attempt, including one that has just rescheduled itself.
     */
    public final AtomicBoolean inFlight = new AtomicBoolean(false);

    public static final Logger LOG = LoggerFactory.getLogger(ConfigFetcher.class);

    public interface FetchCallback
    {
        void onResult(boolean success, String message);
        void onError(ConfigException exception);
    }

    /**
     * The source is typed ReportingClient here but held as ConfigSource in the task, which casts
     * it back. If scheduling throws ConfigException, the task never runs and the error goes to the
     * callback's onError instead of onResult.
     */
    public final void fetch(BaseConfigFetcher baseConfigFetcher, ReportingClient source) {
        inFlight.set(true);
        try {
            executor.schedule(new FetchTask(baseConfigFetcher, source, sessionMetadata.isActive()), AsyncExecutor.TaskType.Service, false, 0);
        } catch (ConfigException e) {
            LOG.logThrowable('e', "Failed to fetch configuration", e, new Object[0]);
            baseConfigFetcher.onError(e);
        }
    }

    /**
     * The same instance is handed back to the executor on a retry, so attempts keeps counting
     * across runs.
     */
    public final class FetchTask implements Runnable
    {
        public final ConfigSource source;
        public final boolean security;
        public final BaseConfigFetcher callback;
        /**
         * Number of failed attempts so far; attempt increments it only for failed results.
         */
        public int attempts;

        public FetchTask(BaseConfigFetcher callback, ConfigSource source, boolean security) {
            this.callback = callback;
            this.source = source;
            this.security = security;
            this.attempts = 0;
        }

        @Override
        public final void run() {
            AgentCore configClient = configStore;
            HandlerResult result = null;
            try {
                result = attempt();
            } catch (SecurityViolationException e) {
                if (configClient != null) {
                    AgentCore agentCore = (AgentCore) configClient;
                    AgentCore.LOG.log('e', "Security violation encountered, shutting down.");
                    agentCore.shutdown();
                    agentCore.sessionCallbackProxy.onError(new ShutdownException("Security violation encountered, shutting down."));
                }
            } catch (SecurityException e) {
                LOG.log('e', e.getMessage());
                result = new HandlerResult(false, e.getMessage());
            } finally {
                inFlight.set(false);
            }
            // a null result means the task was rescheduled
            if (result != null) {
                callback.onResult(result.success, result.message);
            }
        }

        public final HandlerResult attempt() throws SecurityViolationException {
            HandlerResult result;
            Throwable ce = null;
            try {
                HashMap<String, String> headers = null;
                byte[] inKey = null;
                // Key exchange happens only when the session is inactive; otherwise headers stays
                // null and the response is used as received.
                if (!security) {
                    inKey = CipherRegistry.generateDefaultKey();
                    // fetchKey's response must be a JSON object with a non-empty "key" value, or
                    // extractPublicKey throws SecurityException out of this method.
                    String rsaKey = extractPublicKey(((ReportingClient) source).fetchKey());
                    String base64EncodedKey = ((Base64CipherEngine) CipherRegistry.INSTANCE.createCipher(null, 3, rsaKey)).encryptToBase64(inKey);
                    headers = new HashMap<>(1);
                    headers.put("X-Glassbox-Client-Key", base64EncodedKey);
                }
                String message = ((ReportingClient) source).fetchConfiguration(headers);
                if (!security) {
                    // Flag 2 is Base64.NO_WRAP, so the encoded key has no line breaks.
                    String encodedKey = Base64.encodeToString(inKey, 2);
                    message = ((Base64CipherEngine) CipherRegistry.INSTANCE.createCipher(null, 5, encodedKey)).decryptFromBase64(message);
                }
                result = new HandlerResult(true, message);
            } catch (ConfigurationException e) {
                LOG.log('w', e.getMessage());
                result = new HandlerResult(true);
            } catch (ConnectException e) {
                result = new HandlerResult(false, e.getMessage());
                ce = e;
            }
            if (!result.success) {
                attempts += 1;
                Throwable cause = ce;
                while (cause != null) {

                    // The walk starts at the ConnectException itself, which is a SocketException,
                    // so its own message can match. The text check ignores case: "Network is
                    // unreachable" matches.
                    if (cause instanceof NoRouteToHostException || (cause instanceof SocketException && cause.getMessage() != null && cause.getMessage().toLowerCase().contains("network is unreachable"))) {
                        //Network is down, 1st retry
                        if (attempts >= 2) {
                            break;
                        }

                        try {
                            // Same task, 500 ms delay; returning null makes run skip the callback
                            // for this pass.
                            executor.schedule(this, AsyncExecutor.TaskType.Service, true, 500);
                        } catch (ConfigException ex) {
                            // If rescheduling fails, the failed result is returned at once and
                            // reaches the callback.
                            LOG.log('e', "Failed to schedule configuration fetching onAttempt: %d", attempts, ex);
                            return result;
                        }
                        // task was scheduled again with delay no need to call callback yet.
                        return null;
                    }
                    // Any other cause is skipped; if nothing in the chain matches, the failed
                    // result is returned unchanged.
                    cause = cause.getCause();
                }
            }
            return result;
        }

    }

    /**
     * Reads every member of the JSON object as a string and returns the one under "key". A parse
     * failure, or a missing or empty key, throws java.lang.SecurityException, which run turns into
     * a failed result.
     */
    public static String extractPublicKey(String message) {
        String result = null;
        try {
            JSONObject json = new JSONObject(message);
            HashMap<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            result = values.get("key");
        } catch (JSONException e) {
            // The response body itself is not written to the log; null is passed in its place.
            LOG.log('e', "Can't pull public key from response message=%s", new Object[]{null});
            throw new SecurityException("Can't pull public key from response");
        }

        if (TextUtils.isEmpty(result)) {
            throw new SecurityException("Can't decrypt, empty public key");
        }

        return result;
    }

    /**
     * Takes the concrete SessionMetadata but keeps it only as its DispatchState interface.
     */
    public ConfigFetcher(AsyncExecutor executor, AgentCore configStore, SessionMetadata sessionMetadata) {
        this.executor = executor;
        this.configStore = configStore;
        this.sessionMetadata = sessionMetadata;
    }

}
