/*
 * Client side of the dispatch service. It builds transport requests that carry a result receiver
 * and session metadata, hands them to a launcher factory, and processes the Bundle sent back. The
 * constructor starts a dedicated HandlerThread and schedules a 10-second timer that reports an
 * error unless onLooperPrepared cancels it first. resultReceiver exists only once the looper is
 * ready, so createRequest called before then attaches a null receiver. Callbacks live in a
 * six-slot atomic array indexed by request type: registerCallback claims a slot, onReceiveResult
 * frees it and invokes the callback, and onForeground quits the thread and clears every slot.
 */
package com.soltefen.mobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.exceptions.ShutdownException;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.UpdateConfigFetcher;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;

import app.core2.AgentCore;
import app.core2.SessionCallbackProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ServiceReceiver
        implements DispatchContract, AppStateListener, ConfigurableSettings {

    public static final Logger logger = LoggerFactory.getLogger(ServiceReceiver.class);
    public boolean useRpc = true;
    public final Context context;
    public final DispatchContract.DispatchState reportSink;
    /**
     * A non-null slot means a callback is waiting for that request type's result. Indices outside
     * 0 to 5 throw IndexOutOfBoundsException.
     */
    public final AtomicReferenceArray<DispatchContract.DispatchCallback> pendingCallbacks;
    public final ServiceProperties configProvider;
    public final AgentCore.LifecycleManagerFactory lifecycle;
    public final ViewStackTracker contextManager;
    public final SessionCallbackProxy errorHandler;
    public final AgentCore listener;
    public final ServiceHandlerThread handlerThread;
    public CallbackReceiver resultReceiver;
    public RequestTaskFactory requestFactory;

    public ServiceReceiver(Context context, SessionMetadata reportSink, ServiceMetadata configProvider,
                           AgentCore.LifecycleManagerFactory lifecycle, ViewStackTracker viewStackTracker,
                           AsyncExecutor asyncExecutor, SessionCallbackProxy errorHandler, AgentCore listener) {
        this.context = context;
        this.reportSink = reportSink;
        this.pendingCallbacks = new AtomicReferenceArray<>(6);
        this.configProvider = configProvider;
        // Read here and again in load, so a configuration update can switch the launcher.
        requestFactory = configProvider.getLauncherFactory();
        this.lifecycle = lifecycle;
        this.contextManager = viewStackTracker;
        this.errorHandler = errorHandler;
        this.listener = listener;
        handlerThread = new ServiceHandlerThread(asyncExecutor);
        handlerThread.owner = this;
        handlerThread.startTime = System.currentTimeMillis();
        try {
            // Timer task that reports a failure if the looper is not prepared in time
            final ServiceHandlerThread thread = handlerThread;
            // The timeout calls reportError on the owner. onLooperPrepared cancels this
            // LooperTimer task, so the error fires only if preparation takes longer than 10000 ms.
            handlerThread.asyncExecutor.schedule(() -> thread.owner.reportError(new Throwable("Initializing ServiceReceiver failed, Looper preparation timed out!")),
                    AsyncExecutor.TaskType.LooperTimer, true, 10000L);
        } catch (ConfigException cfe) {
            ServiceHandlerThread.LOG.logException('e', "Exception when attempting to register Task HandlerThread preparation timeout", cfe);
            handlerThread.owner.reportError(new Throwable("Initializing ServiceReceiver failed, Looper preparation timed out!"));
        }
        handlerThread.start();
    }

    @Override
    public final void load(Configuration config) {
        requestFactory = configProvider.getLauncherFactory();
        // Running in another process forces useRpc to true, whatever the configured value.
        useRpc = (Boolean) config.getValue(Boolean.TRUE, "useRpc") || configProvider.isRunningInOtherProcess();
        // Version 1 may set or clear the additional report URL. Every other version can only clear
        // it, and only when disableAdditionalReportUrl is true.
        switch (config.getVersion()) {
            case 1:
                // With RPC on, version 1 leaves the stored value untouched.
                if (useRpc) {
                    logger.log('w', "additional host reporting is not permitted when useRpc is set to true");
                    break;
                }
                Configuration additionalReportConfig = config.getSection("additionalReportUrl");
                if (additionalReportConfig.contains("reportUrl")) {
                    String reportUrl = (String) additionalReportConfig.getProperty("reportUrl");
                    if (!URLUtil.isValidUrl(reportUrl)) {
                        logger.log('w', "Received invalid url %s for additionalReportUrl config. ignoring...", reportUrl);
                        // An invalid URL also leaves the previously stored value unchanged.
                        break;
                    } else {
                        String userId = (String) additionalReportConfig.getProperty("cuid");
                        if (userId != null) {
                            // For example, reportUrl "R" with cuid "42" is stored as "R/42".
                            // Without a cuid, the bare URL is stored.
                            reportUrl = reportUrl + "/" + userId;
                        }
                        reportSink.setUserId(reportUrl);
                    }
                } else {
                    // A version 1 section without reportUrl clears any earlier value.
                    reportSink.setUserId(null);
                }
                break;
            default:
                if ((Boolean) config.getValue(Boolean.FALSE, "disableAdditionalReportUrl")) {
                    reportSink.setUserId(null);
                }
                break;
        }
    }

    @Override
    public final void onContextChanged(ViewFinder viewFinder) {
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onForeground() {
        // The thread is quit and not recreated here, and resultReceiver is dropped. Requests built
        // afterwards carry a null receiver, and pending callbacks are discarded without being
        // invoked.
        if (null != handlerThread) {
            handlerThread.quit();
        }
        for (int i = 0; i < pendingCallbacks.length(); i++) {
            pendingCallbacks.set(i, null);
        }
        resultReceiver = null;
    }

    /**
     * Claims slot idx with compare-and-set. The loop retries only when the CAS failed yet the slot
     * reads null again, meaning another thread freed it in between. If the slot stays occupied,
     * RejectedExecutionException reports that this type is already in flight.
     */
    public final void registerCallback(int idx, EventDispatchTask task) {
        do {
            if (pendingCallbacks.compareAndSet(idx, null, task)) {
                return;
            }
        } while (pendingCallbacks.get(idx) == null);
        throw new RejectedExecutionException("Service already processing task " + idx + " with registered service callback");
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.KEYS;
    }

    public final void reportError(Throwable throwable) {
        String s = throwable.getMessage();
        logger.log('s', s, new Object[0]);
        // The message is logged first, then the throwable goes to the session error handler.
        errorHandler.onError(throwable);
    }

    /**
     * Builds a transport from the current factory and stores flag as its status. It attaches the
     * reply receiver and reportSink, whose Parcelable cast throws ClassCastException if the sink
     * does not implement Parcelable.
     */
    public final ServiceTransport<?> createRequest(int flag) {
        ServiceTransport<?> dispatchRequest = requestFactory.createTask(context);
        dispatchRequest.setStatus(flag);
        dispatchRequest.putExtra("receiver", resultReceiver);
        dispatchRequest.putExtra("agentMetadata", (Parcelable) reportSink);
        return dispatchRequest;
    }

    /** Hands the request to the service through the launcher: in process or as a job. */
    public final void post(int requestType, ServiceTransport transport) {
        requestFactory.bindTask(context, transport);
    }

    /**
     * Constructed with a Handler on the service thread's looper, so results are delivered on that
     * thread.
     */
    public final class CallbackReceiver extends ResultReceiver {

        public CallbackReceiver(Handler handler) {
            super(handler);
        }

        @Override
        @SuppressLint("NewApi")
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            // Only result code 85492 is handled; any other code is ignored.
            if (85492 == resultCode) {
                final int requestType = resultData.getInt("Request", -1);
                final boolean securityBreach = resultData.getBoolean("securityBreach", false);
                // On a security breach the agent is shut down and notified, and the slot is
                // cleared. The later getAndSet then finds null, so that type's callback is never
                // invoked, but tokens are still processed.
                if (securityBreach) {
                    if (null != listener) {
                        AgentCore agentCore = (AgentCore) listener;
                        AgentCore.LOG.log('e', "Security violation encountered, shutting down.");
                        agentCore.shutdown();
                        agentCore.sessionCallbackProxy.onError(new ShutdownException("Security violation encountered, shutting down."));
                    }
                    pendingCallbacks.getAndSet(requestType, null);
                }
                final Bundle tokens = resultData.getBundle("token");
                if (null != tokens) {
                    Map<String, String> tokensMap = new HashMap<>();
                    for (String key : tokens.keySet()) {
                        String token = tokens.getString(key);
                        tokensMap.put(key, token);
                    }
                    if (!tokensMap.isEmpty()) {
                        final String cfgver = tokensMap.get("_cls_cfgver");
                        // An empty cfgver or "0" means no update. Otherwise an update starts when
                        // the tracker's stored value is empty or differs. For example, cfgver "8"
                        // against a stored "7" triggers an update, while "7" against "7" does not.
                        if (!TextUtils.isEmpty(cfgver) && !cfgver.equals("0")) {
                            if (TextUtils.isEmpty((String) contextManager.lastScreenName.get()) || !contextManager.lastScreenName.get().equals(cfgver)) {
                                // The server reports another config version: start a configuration update
                                tokensMap.remove("_cls_cfgver");
                                final AgentCore agentCore = lifecycle.agent;
                                final Object permitOffline = agentCore.settings.get("permitOfflineExecution");
                                // A missing permitOfflineExecution setting counts as false.
                                final boolean flag = (Boolean) (permitOffline != null ? permitOffline : Boolean.FALSE);
                                new UpdateConfigFetcher(agentCore.configCallbacks, agentCore.configService, agentCore.application,
                                        agentCore.asyncExecutor, agentCore.modelFactory.getDeviceInfo(), agentCore.componentProvider,
                                        flag, agentCore.sessionCallbackProxy).beginStartup();
                            }
                        }
                    }
                    ((SessionMetadata) reportSink).appendTokens(tokensMap, true);
                }
                Bundle additionalTokensBundle = resultData.getBundle("additionalToken");
                // Additional tokens are appended with false, unlike the main tokens above, which
                // pass true.
                if (null != additionalTokensBundle) {
                    Map<String, String> tokensMap = new HashMap<>();
                    for (String key : additionalTokensBundle.keySet()) {
                        String token = additionalTokensBundle.getString(key);
                        tokensMap.put(key, token);
                    }
                    ((SessionMetadata) reportSink).appendTokens(tokensMap, false);
                }
                String clseToken = resultData.getString("clse");
                // Only a non-empty clse value replaces the session id.
                if (!TextUtils.isEmpty(clseToken)) {
                    reportSink.setSessionId(clseToken);
                }
                // getAndSet both fetches and frees the slot. Each registered callback therefore
                // fires at most once, and registerCallback can claim the type again afterwards.
                DispatchContract.DispatchCallback dispatchCallback = pendingCallbacks.getAndSet(requestType, null);
                if (null != dispatchCallback) {
                    dispatchCallback.onResult(new ServiceResult(resultData));
                }
            }

        }
    }

    /**
     * Launcher abstraction: createTask makes an empty transport for the given context, and
     * bindTask delivers a filled one.
     */
    public interface RequestTaskFactory<T> {

        ServiceTransport<T> createTask(Context context);

        void bindTask(Context context, ServiceTransport<T> serviceTransport);
    }


    public static final class ServiceResult {

        public final Bundle bundle;

        public ServiceResult(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * Builder-like carrier for one request; the receiver, the metadata and the status are set
     * through its methods before posting.
     */
    public interface ServiceTransport<TRANSPORT> {

        TRANSPORT getTransport();

        void setEvents(ArrayList<Integer> events);

        void setStatus(int status);

        void setBatch(ArrayList<Parcelable> events);

        void putExtra(String key, Parcelable parcelable);

        void setCurrentUrl(String url);
    }


    /**
     * The ServiceReceiver constructor assigns owner and startTime before start, which
     * onLooperPrepared relies on.
     */
    public static final class ServiceHandlerThread extends HandlerThread {

        public static final Logger LOG = LoggerFactory.getLogger(ServiceHandlerThread.class);
        public final AsyncExecutor asyncExecutor;
        public ServiceReceiver owner;
        public long startTime;

        public ServiceHandlerThread(AsyncExecutor asyncExecutor) {
            super("SoltefenService.Handler");
            this.asyncExecutor = asyncExecutor;
        }

        @Override
        public final void onLooperPrepared() {
            // Cancelling first stops the timeout task from reporting a failure after the looper is
            // ready.
            asyncExecutor.cancel(AsyncExecutor.TaskType.LooperTimer);
            LOG.log('d', "Looper preparation duration: %s ms", (System.currentTimeMillis() - startTime));
            Looper looper = this.getLooper();
            if (null == looper) {
                owner.reportError(new Throwable("Initializing ServiceReceiver failed, Looper returned as NULL!"));
            } else {
                // owner.new binds the receiver to this owner instance, and the Handler makes its
                // callbacks run on this thread.
                owner.resultReceiver = owner.new CallbackReceiver(new Handler(looper));
            }
        }
    }
}
