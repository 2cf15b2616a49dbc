package app.core2;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import text.StringConcat;

import task.SnapshotTask;

import com.soltefen.mobile.GlassboxJobX;
import com.soltefen.mobile.event.process.handlers.m0_2;
import com.soltefen.mobile.event.process.handlers.p0_2;
import com.soltefen.mobile.event.process.handlers.s0_2;
import com.soltefen.mobile.event.process.handlers.y0_2;
import com.soltefen.mobile.lifecycle.j0_2;

import app.core.ApplicationHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AgentCore implements com.soltefen.mobile.lifecycle.b0_2, com.soltefen.mobile.service.m_2,
        com.soltefen.mobile.lifecycle.g0_2 {

    public static final NoOpEngine NO_OP_ENGINE = new NoOpEngine();
    public static final com.soltefen.mobile.logging.d_2 LOG = com.soltefen.mobile.logging.c_2.a(AgentCore.class);

    public com.soltefen.mobile.service.b_2 configService;
    public com.soltefen.mobile.utils.c0_2 threadUtils;
    public p0_2 eventDispatcher;
    public com.soltefen.mobile.model.factory.a_2 modelFactory;
    public LifecycleManagerFactory startupFlow;
    public com.soltefen.mobile.external.accessibility.a_2.a accessibilityHandler;
    public com.soltefen.mobile.context.window.n_2 windowObserver;
    public com.soltefen.mobile.external.plugins.engines.b_2 externalEngine;
    public com.soltefen.mobile.lifecycle.k_2 lifecycleHandler;
    public com.soltefen.mobile.context.h_2.a_2 permissionChecker;
    public com.soltefen.mobile.service.configuration.r_2 configurationStore;
    public j0_2 crashHandler;
    public com.soltefen.mobile.event.process.n_2 processingQueue;
    public com.soltefen.mobile.lifecycle.n_2 activityMonitor;
    public com.soltefen.mobile.monitoring.g_2 sessionMonitor;
    public com.soltefen.mobile.service.q_2 settings;
    public com.soltefen.mobile.utils.j_2 timeTracker;
    public com.soltefen.mobile.monitoring.d_2 performanceMonitor;
    public IntegrationsConfigListener requestBuilder;
    public com.soltefen.mobile.event.h_2 eventSession;
    public boolean isReactNative;
    public boolean initialized;
    public boolean startupFailed;
    public ServiceAvailabilityChecker engineLoader;
    public Application application;
    public com.soltefen.mobile.context.window.o_2 windowTracker;
    public com.soltefen.mobile.context.b_2 contextState;
    public com.soltefen.mobile.event.process.h0_2 eventProcessor;
    public com.soltefen.mobile.lifecycle.c_2 activityCallbacks;
    public com.soltefen.mobile.event.b_2 eventBus;
    public com.soltefen.mobile.lifecycle.a0_2 componentCallbacks;
    public com.soltefen.mobile.service.r_2 networkService;
    public com.soltefen.mobile.lifecycle.e0_2 foregroundTracker;
    public com.soltefen.mobile.view.adapters.f_2 viewAdapters;
    public com.soltefen.mobile.event.c_2 eventHandler;
    public com.soltefen.mobile.monitoring.c_2 memoryMonitor;
    public com.soltefen.mobile.monitoring.e_2 batteryMonitor;
    public com.soltefen.mobile.view.tags.a_2 viewTags;
    public com.soltefen.mobile.service.a_2 sessionConfig;
    public com.soltefen.mobile.monitoring.a_2 appBackgroundMonitor;
    public com.soltefen.mobile.async.d_2 asyncExecutor;
    public com.soltefen.mobile.async.g_2 taskScheduler;
    public com.soltefen.mobile.view.hybrid.f_2 hybridBridge;
    public com.soltefen.mobile.service.d_2 storageService;
    public ComponentProvider componentProvider;
    public y0_2 eventSender;
    public com.soltefen.mobile.service.h_2 serviceRegistry;
    public m0_2 engineManager;
    public final com.soltefen.mobile.logging.f_2 logSink = com.soltefen.mobile.logging.c_2.d;
    public final Set<com.soltefen.mobile.lifecycle.s_2> lifecycleListeners = Collections.synchronizedSet(new HashSet<>());
    public final com.soltefen.mobile.service.configuration.g_2 configCallbacks = new com.soltefen.mobile.service.configuration.g_2();
    public final com.soltefen.mobile.service.configuration.m_2 configDefaults = new com.soltefen.mobile.service.configuration.m_2();
    public final SessionCallbackProxy sessionCallbackProxy = new SessionCallbackProxy();
    public final com.soltefen.mobile.model.factory.b_2 modelBuilder = new com.soltefen.mobile.model.factory.b_2();
    public final com.soltefen.mobile.event.network.o_2 networkCapture = new com.soltefen.mobile.event.network.o_2(com.soltefen.mobile.utils.f_2.h);
    public final ListenerNotifier listenerNotifier = new ListenerNotifier();
    public final com.soltefen.mobile.lifecycle.q_2 lifecycleCallbacks = new com.soltefen.mobile.lifecycle.q_2();
    public final com.soltefen.mobile.service.configuration.h_2 configManager = com.soltefen.mobile.service.configuration.h_2.j();
    public final com.soltefen.mobile.event.process.k_2 processorRegistry = new com.soltefen.mobile.event.process.k_2();
    public final com.soltefen.mobile.event.process.k_2 processorRegistryAlias = processorRegistry;
    public final com.soltefen.mobile.lifecycle.m_2 appStateTracker = new com.soltefen.mobile.lifecycle.m_2();
    public final Set<com.soltefen.mobile.view.k_2> viewTrackers = Collections.synchronizedSet(new HashSet<>());
    public final com.soltefen.mobile.event.touch.e_2 touchTracker = new com.soltefen.mobile.event.touch.e_2();

    @Override
    public final HashSet d() {
        return com.soltefen.mobile.service.configuration.e_2.b0;
    }

    //region API

    public final void addLifecycleListener(com.soltefen.mobile.lifecycle.s_2 listener) {
        lifecycleListeners.add(listener);
    }

    public final void removeLifecycleListener(com.soltefen.mobile.lifecycle.s_2 listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * Uses the first registered tracker whose b() accepts the view. No matching tracker, including
     * a null view, gives false with a warning. A tracker that matches but then fails throws
     * instead.
     */
    public final boolean trackView(View view) throws com.soltefen.mobile.exceptions.a_2 {
        com.soltefen.mobile.view.k_2 monitor = null;
        for (com.soltefen.mobile.view.k_2 vm : viewTrackers) {
            if (vm.b(view)) {
                monitor = vm;
                break;
            }
        }
        // A null view is logged as "NULL", so no method is called on it while building the
        // message.
        String logMsg = view != null ? view.getClass().getName() : "NULL";
        if (monitor == null) {
            LOG.a('w', "Failed matching tracker supporting view of type %s", logMsg);
            return false;
        }
        if (monitor.a(view)) {
            return true;
        }
        LOG.a('e', "Failed tracking view of type %s using tracker %s", logMsg, monitor);
        throw new com.soltefen.mobile.exceptions.a_2("Unexpected view type ".concat(logMsg));
    }

    /**
     * Does nothing unless initialize() completed. Listeners are told first and can still use every
     * service. Configuration listeners are then removed in bulk, callbacks unregistered and the
     * shared state released. The main fields are nulled last, so a new initialize() must rebuild
     * them.
     */
    public final void shutdown() {
        if (!initialized) {
            LOG.a('w', "Soltefen services weren't initialized yet.");
            return;
        }
        // A failing listener is logged and skipped, so one exception cannot stop the others from
        // being notified or shutdown from finishing.
        for (com.soltefen.mobile.lifecycle.s_2 listener : lifecycleListeners) {
            try {
                listener.f();
            }
            catch (Exception e) {
                LOG.b('e', "failed notifying agent stop for listener %s", e, listener);
            }
        }
        com.soltefen.mobile.service.configuration.g_2 wasConfigManager = configCallbacks;
        wasConfigManager.i(configDefaults);
        wasConfigManager.i(this);
        wasConfigManager.i(configManager);
        wasConfigManager.i(eventHandler);
        wasConfigManager.i(listenerNotifier);
        wasConfigManager.i(logSink);
        wasConfigManager.i(serviceRegistry);
        wasConfigManager.i(configurationStore);
        wasConfigManager.i(crashHandler);
        wasConfigManager.i(networkCapture);
        wasConfigManager.i(eventDispatcher);
        wasConfigManager.i(sessionMonitor);
        wasConfigManager.i(foregroundTracker);
        wasConfigManager.i(viewAdapters);
        wasConfigManager.i(requestBuilder);
        wasConfigManager.i(eventSession);
        wasConfigManager.i(performanceMonitor);
        wasConfigManager.i(batteryMonitor);
        wasConfigManager.i(lifecycleHandler);
        wasConfigManager.i(eventProcessor);
        wasConfigManager.i(processorRegistry);
        wasConfigManager.i(networkService);
        wasConfigManager.i(windowObserver);
        // Queued before the fields below are nulled, so the handler gets this agent while its
        // services are still reachable.
        serviceRegistry.j.add(new QueueDepletionHandler(this));
        application.unregisterComponentCallbacks(componentCallbacks);
        sessionCallbackProxy.onFlush();
        j0_2 crashHandler = this.crashHandler;
        // Puts back the handler kept in crashHandler.c, so the agent's crash handler no longer
        // receives uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler.c);
        j0_2.e.a('w', "replace the UncaughtExceptionHandler by the internal %s", crashHandler.c);
        viewTrackers.remove(lifecycleHandler);
        // Locks on the b_2 class so the shared instance cannot be read or replaced while its
        // collections are cleared and the static is set to null. A later b_2.s() call in
        // initialize then starts from a fresh instance.
        synchronized (com.soltefen.mobile.context.b_2.class) {
            com.soltefen.mobile.context.b_2.m.b.clear();
            com.soltefen.mobile.context.b_2.m.a.clear();
            com.soltefen.mobile.context.b_2.m.f.clear();
            com.soltefen.mobile.context.b_2.m.g.compareAndSet(true, false);
            com.soltefen.mobile.context.b_2.m = null;
        }
        clearState();
        com.soltefen.mobile.context.c_2 tracker = windowTracker;
        if (tracker != null) {
            Reference cachedValue = tracker.a;
            if (cachedValue != null) {
                cachedValue.clear();
                tracker.a = null;
            }
        }
        // Clears the weak application reference that initialize stored, so holders of
        // ApplicationHolder see null from now on.
        Reference holderReference = ApplicationHolder.reference;
        if (holderReference != null) {
            holderReference.clear(); // break reference on shutdown
        }
        eventProcessor = null;
        componentCallbacks = null;
        eventHandler = null;
        serviceRegistry = null;
        configurationStore = null;
        lifecycleHandler = null;
        eventDispatcher = null;
        foregroundTracker = null;
        application = null;
        LOG.a('i', "Soltefen agent released");
        LOG.a('d', "on shutdown - agentLifecycleListeners state %s", lifecycleListeners);
        // Reset last so initialize() runs the full startup again afterwards.
        initialized = false;
    }

    /**
     * Runs the full startup only once. When already initialized it rebuilds the settings from the
     * new StartupSettings, restarts the session and returns early. If validation fails with code
     * 8, it wires only the minimal view tracking and tells the session callback that monitoring is
     * off. Any other validation code is rethrown to the caller.
     */
    public final void initialize(StartupSettings booster) throws com.soltefen.mobile.exceptions.a_2 {
        Set<com.soltefen.mobile.view.k_2> viewTrackers = this.viewTrackers;
        configure(booster);
        Application context = booster.applicationContext;
        if (context == null) {
            try {
                if (context.getApplicationContext() instanceof Application) {
                    context = (Application) context.getApplicationContext();
                } else {
                    context = null;
                }
            } catch (Exception e) {
                StartupValidator.LOG.a('e', "Failed extracting application context %s", e.getMessage());
                context = null;
            }
        }
        if (context == null) {
            throw new com.soltefen.mobile.exceptions.a_2("Provided context is not application context or context was not provided, please provide an application context via glassbox startup settings");
        }
        application = context;
        if (engineLoader == null) {
            Context appContext = application;
            // Builds the candidate job services once per agent. GlassboxJobX is only listed if its
            // class loads and passes isAvailable. DefaultJobService is always appended as the
            // fallback.
            ArrayList jobServices = new ArrayList<>();
            com.soltefen.mobile.logging.d_2 checkerLog = ServiceAvailabilityChecker.LOG;
            Class<GlassboxJobX> jobClass;
            try {
                jobClass = GlassboxJobX.class;
                // reading a static member forces initialization of the class
                com.soltefen.mobile.logging.d_2 jobLog = GlassboxJobX.i;
            } catch (ClassCastException e) {
                checkerLog.b('e', "Unexpected error, attempted extraction of GlassboxJobX and got something else", e);
                jobClass = null;
            } catch (NoClassDefFoundError e) {
                checkerLog.b('e', "Failed obtaining class GlassboxJobX", e);
                jobClass = null;
            } catch (VerifyError e) {
                checkerLog.b('e', "Could not verify GlassboxJobX", e);
                jobClass = null;
            }
            if (jobClass != null && ServiceAvailabilityChecker.isAvailable(jobClass, appContext.getPackageManager(), appContext)) {
                jobServices.add(jobClass);
            }
            jobServices.add(DefaultJobService.class);
            engineLoader = new ServiceAvailabilityChecker(appContext, jobServices);
        }
        // resolve and cache the first service class available on this device
        ServiceAvailabilityChecker availabilityChecker = engineLoader;
        Context checkerContext = availabilityChecker.context;
        Class serviceClass = availabilityChecker.serviceClass;
        if (serviceClass == null) {
            PackageManager packageManager = checkerContext.getPackageManager();
            Iterator iterator = availabilityChecker.candidates.iterator();
            while (iterator.hasNext()) {
                Class candidate = (Class) iterator.next();
                if (ServiceAvailabilityChecker.isAvailable(candidate, packageManager, checkerContext)) {
                    availabilityChecker.serviceClass = candidate;
                    serviceClass = candidate;
                    break;
                }
            }
        }
        // A synchronized map, so option reads and writes from other threads do not race. Keys set
        // to null or FALSE here are still present, so a later lookup can tell a key that was never
        // set from one that is off.
        Map<String, Object> options = Collections.synchronizedMap(new HashMap<>());
        options.put("url", booster.reportUrl);
        options.put("userProperties", booster.userProperties);
        options.put("appid", booster.appId);
        options.put("applicationConfigUrl", null);
        options.put("isInternalConfig", Boolean.FALSE);
        options.put("isHybridMode", booster.hybridMode);
        options.put("cert", booster.certPath);
        options.put("certBytes", booster.certBytes);
        options.put("pluginType", null);
        options.put("frameWorkVersion", null);
        options.put("viewsToExclude", booster.sensitiveFields);
        options.put("isFragmentsSupported", Boolean.TRUE);
        options.put("isAndroidXSupported", Boolean.TRUE);
        options.put("configPath", null);
        options.put("permitOfflineExecution", Boolean.FALSE);
        options.put("disableNativeDetection", Boolean.FALSE);
        options.put("screensToExclude", booster.screensToExclude);
        options.put("discardAllNativeScreens", Boolean.FALSE);
        options.put("useMultipleFragmentsForExclusion", Boolean.FALSE);
        options.put("monitorSessionRatio", null);
        options.put("CUID", booster.cuid);
        options.put("sensitiveDataHardeningAnalytics", Boolean.FALSE);
        options.put("sensitiveDataHardeningConfiguration", Boolean.FALSE);
        options.put("deviceMonitorSessionRation", null);
        options.put("defaultMaskingMode", null);
        this.settings = new com.soltefen.mobile.service.q_2(application, serviceClass, options, configDefaults);
        // pluginType is always put as null above, so this is true only if q_2 supplies a value
        // from another source.
        this.isReactNative = "ReactNative".equals(this.settings.d("pluginType"));
        if (isReactNative) {
            String rnVersion = (String) this.settings.d("frameWorkVersion");
            // Creates the pluginVersions map on first use and stores it in the settings. The
            // ReactNative entry can then be added to the same map instance.
            Map<String, String> map = (Map<String, String>) this.settings.d("pluginVersions");
            if (map == null) {
                map = new HashMap<>();
                this.settings.a("pluginVersions", map);
            }
            map.put("ReactNative", rnVersion);
        }
        // A second initialize call keeps every service built by the first call. Only the settings
        // and the session are refreshed. An exception during the restart is logged, not thrown, so
        // the caller still returns normally.
        if (initialized) {
            try {
                restartSession(true);
            } catch (Exception e) {
                LOG.b('e', "Exception when restarting session", e);
            }
            return;
        }
        asyncExecutor = new com.soltefen.mobile.async.d_2();

        threadUtils = new com.soltefen.mobile.utils.c0_2(asyncExecutor, application);
        com.soltefen.mobile.model.factory.a_2 deviceInfoFactory = new com.soltefen.mobile.model.factory.a_2(application, threadUtils);
        modelFactory = deviceInfoFactory;

        engineManager = new m0_2(m0_2.d, deviceInfoFactory);

        accessibilityHandler = com.soltefen.mobile.external.accessibility.a_2.a;

        Class vocClass;
        try {
            Object found = com.soltefen.mobile.utils.f_2.b(com.soltefen.mobile.utils.g_2.class, new Object[]{0, 1, 2, 3, 4, 5, 6, 7});
            vocClass = found instanceof Class ? (Class) found : null;
        } catch (Throwable e) {
            vocClass = null;
        }
        com.soltefen.mobile.external.plugins.engines.b_2 screenLogger = null;
        if (vocClass != null) {
            Object pluginSrc;
            try {
                pluginSrc = vocClass.getField("INSTANCE").get(null);
            } catch (Throwable e) {
                pluginSrc = null;
            }
            if (pluginSrc instanceof com.soltefen.mobile.external.plugins.a_2) {
                com.soltefen.mobile.external.plugins.a_2 extEngineSource = (com.soltefen.mobile.external.plugins.a_2) pluginSrc;
                if (extEngineSource.a() instanceof com.soltefen.mobile.external.plugins.engines.b_2) {
                    String url = (String) this.settings.d("url");
                    String appId = (String) this.settings.d("appid");
                    String cuid = (String) this.settings.d("CUID");
                    screenLogger = (com.soltefen.mobile.external.plugins.engines.b_2) extEngineSource.a();
                } else {
                    LOG.a('d', "ExternalEngine of Voc plugin is not of type ExternalEventsEngine, aborting initialization");
                }
            }
        }
        // Falls back to the no-op engine, so externalEngine is never null after this point.
        externalEngine = (screenLogger != null) ? screenLogger : NO_OP_ENGINE;

        com.soltefen.mobile.utils.j_2 timeTracker = new com.soltefen.mobile.utils.j_2();
        timeTracker.a = 0L;
        timeTracker.b = -1.0F;
        timeTracker.c = new WeakReference<>(application);
        this.timeTracker = timeTracker;

        processingQueue = new com.soltefen.mobile.event.process.n_2();

        if (application != null) {
            ApplicationHolder.reference = new WeakReference<>(application);
        }

        windowTracker = new com.soltefen.mobile.context.window.o_2();

        try {
            new StartupValidator(application, this.settings).validate();
        } catch (com.soltefen.mobile.exceptions.j_2 e) {
            // Only code 8 is treated as a soft failure. For it, startupFailed is set and no
            // services are built past this point, so initialized stays false and shutdown() will
            // later return at once.
            if (e.a != 8) {
                throw e;
            }
            modelBuilder.b();
            ComponentProvider finder = new ComponentProvider();
            componentProvider = finder;
            listenerNotifier.J(finder);
            viewTrackers.add(listenerNotifier);
            startupFailed = true;
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("monitorSession", Boolean.FALSE);
            // The payload reports monitorSession false, so the callback learns that recording will
            // not run for this session.
            sessionCallbackProxy.onScreen(e.getMessage(), payload);
            return;
        }

        // Removes any earlier registrations before new callback objects are built. On a first run
        // both fields are still null here.
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
        application.unregisterComponentCallbacks(componentCallbacks);
        modelBuilder.b();
        ComponentProvider componentProvider0 = new ComponentProvider();
        this.componentProvider = componentProvider0;

        com.soltefen.mobile.context.b_2 contextState0 = com.soltefen.mobile.context.b_2.s();
        contextState = contextState0;
        contextState0.i = isReactNative;

        startupFlow = new LifecycleManagerFactory();

        com.soltefen.mobile.event.b_2 eventBus = new com.soltefen.mobile.event.b_2();
        this.eventBus = eventBus;

        com.soltefen.mobile.monitoring.c_2 observedEvent = new com.soltefen.mobile.monitoring.c_2(eventBus);
        memoryMonitor = observedEvent;
        // the reference is not retained
        new WeakReference<>(observedEvent);

        sessionMonitor = new com.soltefen.mobile.monitoring.g_2(eventBus, contextState0, asyncExecutor, this.isReactNative, this.settings);

        OutOfMemoryHandler singleRunTimer = new OutOfMemoryHandler(eventBus);
        taskScheduler = new com.soltefen.mobile.async.g_2(singleRunTimer);
        com.soltefen.mobile.model.d_2 deviceInfo = modelFactory.b();
        performanceMonitor = new com.soltefen.mobile.monitoring.d_2(this.timeTracker, deviceInfo, configDefaults);

        com.soltefen.mobile.view.f_2.a();
        com.soltefen.mobile.view.f_2.d_2 maskingRules = new com.soltefen.mobile.view.f_2.d_2<>();
        Integer defaultMaskingMode = (Integer) this.settings.d("defaultMaskingMode");
        foregroundTracker = new com.soltefen.mobile.lifecycle.e0_2(application, maskingRules, defaultMaskingMode);

        String instanceId = modelBuilder.a();
        String str = (String) this.settings.d("url");
        Object obj = this.settings.d("applicationConfigUrl");
        String configUrl = (String) (obj == null ? str : obj);
        Object internalConfig = this.settings.d("isInternalConfig");
        // A missing isInternalConfig value counts as false. When applicationConfigUrl is not set,
        // configuration comes from the report url.
        boolean z = (Boolean) (internalConfig != null ? internalConfig : Boolean.FALSE);
        String appId = (String) this.settings.d("appid");
        List certs = (List) this.settings.d("cert");
        List certBytes = (List) this.settings.d("certBytes");
        JSONObject userProperties = (JSONObject) this.settings.d("userProperties");
        // Only the single report url is passed to the session config.
        Set<String> urls = Collections.singleton(str);
        com.soltefen.mobile.service.a_2 wrapper = new com.soltefen.mobile.service.a_2(urls, appId, configUrl, z, instanceId,
                null, certs, certBytes, userProperties, null);
        sessionConfig = wrapper;
        requestBuilder = new IntegrationsConfigListener(sessionCallbackProxy, wrapper);

        com.soltefen.mobile.view.tags.a_2 tags;
        // The tag store depends on the f_2.i flag. The b_2 variant keeps its tags in a
        // SparseArray.
        if (com.soltefen.mobile.utils.f_2.i) {
            tags = new com.soltefen.mobile.view.tags.c_2();
        }
        else {
            com.soltefen.mobile.view.tags.b_2 sparseTags = new com.soltefen.mobile.view.tags.b_2();
            tags = sparseTags;
            sparseTags.a = new SparseArray<>();
        }
        viewTags = tags;

        networkService = new com.soltefen.mobile.service.r_2(application, sessionConfig, this.settings, startupFlow, contextState0, asyncExecutor, sessionCallbackProxy, this);

        appBackgroundMonitor = new com.soltefen.mobile.monitoring.a_2(eventBus);

        hybridBridge = new com.soltefen.mobile.view.hybrid.f_2(com.soltefen.mobile.view.hybrid.e_2.a, eventBus);

        com.soltefen.mobile.view.adapters.f_2 viewAdaptors = new com.soltefen.mobile.view.adapters.f_2();
        viewAdaptors.a = viewAdaptors.new a_2();
        ArrayList adapterList = new ArrayList<>();
        viewAdaptors.b = adapterList;
        adapterList.add(new com.soltefen.mobile.view.adapters.b_2(eventBus, contextState0));
        adapterList.add(new com.soltefen.mobile.view.adapters.g_2(hybridBridge, taskScheduler));
        com.soltefen.mobile.view.adapters.c_2 excludedAdapter = new com.soltefen.mobile.view.adapters.c_2();
        excludedAdapter.a = new HashSet<>();
        adapterList.add(excludedAdapter);
        viewAdaptors.c = com.soltefen.mobile.utils.q_2.b;
        viewAdapters = viewAdaptors;

        activityMonitor = new com.soltefen.mobile.lifecycle.n_2(eventBus);

        crashHandler = new j0_2(activityMonitor);

        com.soltefen.mobile.service.configuration.r_2 wrapper2 = new com.soltefen.mobile.service.configuration.r_2();
        wrapper2.b = 0;
        wrapper2.a = deviceInfo;
        configurationStore = wrapper2;
        batteryMonitor = new com.soltefen.mobile.monitoring.e_2(deviceInfo);
        // Size limit for a stored action: the configured maxStoreActionSizeKB, default 200, times
        // 1024. For example, 200 KB gives 204800 bytes, which is passed with the device SDK level.
        storageService = new com.soltefen.mobile.service.d_2(configManager,
                                          com.soltefen.mobile.event.process.o_2.a(
                                                  ((Integer) configCallbacks.b.r(200, "maxStoreActionSizeKB")).intValue() * 1024,
                                                  Build.VERSION.SDK_INT
                                          )
        );
        eventSender = new y0_2(componentProvider0);
        eventHandler = createEventProcessor();

        com.soltefen.mobile.context.b_2.s();
        com.soltefen.mobile.context.h_2.a_2 permissionService = new com.soltefen.mobile.context.h_2.a_2();
        permissionService.a = application;
        permissionChecker = permissionService;
        // Stores whether the app holds ACCESS_NETWORK_STATE, for code that reads network state
        // later.
        com.soltefen.mobile.utils.r_2.a = permissionService.a("android.permission.ACCESS_NETWORK_STATE");

        com.soltefen.mobile.event.h_2 repository = new com.soltefen.mobile.event.h_2();
        repository.a = com.soltefen.mobile.event.h_2.c();
        eventSession = repository;

        s0_2 processorRegistry1 = createEventHandler();
        eventDispatcher = new p0_2(processorRegistry1);

        com.soltefen.mobile.event.process.h0_2 eventHandler2 = new com.soltefen.mobile.event.process.h0_2(
                this.eventHandler,
                eventDispatcher,
                asyncExecutor,
                modelBuilder,
                eventBus,
                contextState0,
                singleRunTimer,
                new com.soltefen.mobile.event.j_2(taskScheduler, asyncExecutor),
                sessionMonitor,
                componentProvider0,
                eventSender, this
        );
        eventProcessor = eventHandler2;

        com.soltefen.mobile.event.touch.g_2 handlerProvider = new com.soltefen.mobile.event.touch.g_2();
        handlerProvider.a = new HashSet<>(Arrays.asList(
                new com.soltefen.mobile.event.touch.f_2[]{
                        eventHandler2
                }
        ));

        com.soltefen.mobile.context.window.d_2 editTextFocusListener = new com.soltefen.mobile.context.window.d_2(viewAdaptors, !isReactNative);
        Object fragmentsValue = this.settings.d("isFragmentsSupported");
        // Fragment and AndroidX support default to true when the setting is missing.
        boolean fragmentsSupported = (Boolean) (fragmentsValue == null ? Boolean.TRUE : fragmentsValue);
        Object androidXValue = this.settings.d("isAndroidXSupported");
        boolean androidXSupported = (Boolean) (androidXValue != null ? androidXValue : Boolean.TRUE);
        com.soltefen.mobile.context.window.f_2 windowHooker = new com.soltefen.mobile.context.window.f_2(
                handlerProvider,
                com.soltefen.mobile.utils.f_2.h,
                editTextFocusListener,
                touchTracker,
                fragmentsSupported,
                androidXSupported
        );
        com.soltefen.mobile.context.window.n_2 contextObserver = new com.soltefen.mobile.context.window.n_2();
        windowObserver = contextObserver;

        com.soltefen.mobile.lifecycle.k_2 lifecycleHandler1 = new com.soltefen.mobile.lifecycle.k_2(
                contextState0,
                windowHooker,
                windowTracker,
                eventProcessor,
                contextObserver,
                foregroundTracker,
                eventBus,
                asyncExecutor,
                new com.soltefen.mobile.context.e_2(componentProvider0),
                lifecycleCallbacks,
                eventSender
        );

        lifecycleHandler = lifecycleHandler1;

        // a, b and c are separate listener groups on the window observer. lifecycleHandler1 is
        // added to all three groups, so it gets every kind of notification.
        windowObserver.a.add(sessionMonitor);
        windowObserver.a.add(lifecycleHandler1);
        windowObserver.a.add(eventProcessor);
        windowObserver.b.add(lifecycleHandler1);
        windowObserver.b.add(eventProcessor);
        windowObserver.b.add(memoryMonitor);
        if (lifecycleHandler1 != null) {
            windowObserver.c.add(lifecycleHandler1);
        }

        if (asyncExecutor != null) {
            com.soltefen.mobile.context.b_2.k.a('i', "New OnAppBackground listener %s added", asyncExecutor);
            contextState0.a.add(asyncExecutor);
        }
        if (appBackgroundMonitor != null) {
            com.soltefen.mobile.context.b_2.k.a('i', "New OnAppBackground listener %s added", appBackgroundMonitor);
            contextState0.a.add(appBackgroundMonitor);
        }

        componentCallbacks = new com.soltefen.mobile.lifecycle.a0_2(contextState0);

        this.activityCallbacks = new com.soltefen.mobile.lifecycle.c_2(contextState0);

        // lifecycleListeners is a set, so the second networkCapture add has no effect. Each
        // listener is notified once on stop and once on start.
        addLifecycleListener(contextState0);
        addLifecycleListener(networkCapture);
        addLifecycleListener(networkCapture);
        addLifecycleListener(logSink);
        addLifecycleListener(lifecycleHandler);
        addLifecycleListener(listenerNotifier);
        addLifecycleListener(eventBus);
        addLifecycleListener(asyncExecutor);
        addLifecycleListener(networkService);
        addLifecycleListener(memoryMonitor);
        addLifecycleListener(appBackgroundMonitor);
        addLifecycleListener(eventSession);
        com.soltefen.mobile.event.c_2 createdHandler = eventHandler;
        // The subclass handler gets lifecycle events only if it implements s_2.
        if (createdHandler instanceof com.soltefen.mobile.lifecycle.s_2) {
            addLifecycleListener((com.soltefen.mobile.lifecycle.s_2) createdHandler);
        }

        if (lifecycleHandler1 != null) {
            lifecycleCallbacks.a.add(lifecycleHandler1);
        }
        Collection callbackListeners = lifecycleCallbacks.a;
        if (contextState0 != null) {
            callbackListeners.add(contextState0);
        }
        if (memoryMonitor != null) {
            callbackListeners.add(memoryMonitor);
        }
        if (eventProcessor != null) {
            callbackListeners.add(eventProcessor);
        }

        viewTrackers.add(listenerNotifier);
        viewTrackers.add(lifecycleHandler1);

        com.soltefen.mobile.service.b_2 fetcher = new com.soltefen.mobile.service.b_2(
                asyncExecutor,
                this,
                sessionConfig
        );
        configService = fetcher;

        serviceRegistry = new com.soltefen.mobile.service.h_2(asyncExecutor,
                                                                    eventHandler,
                                                                    networkService,
                                                                    fetcher,
                                                                    configDefaults
        );

        // The subclass hook runs after every service is built but before configuration listeners
        // are registered. It can therefore use all fields, but no configuration has arrived yet.
        initialize2();

        com.soltefen.mobile.service.configuration.g_2 configManager1 = configCallbacks;
        // Reorders the listener set so configDefaults sits first and every earlier listener keeps
        // its relative order behind it. Registering configDefaults again below cannot move it,
        // because a set ignores the duplicate add.
        Set listeners = configManager1.c;
        // configuration defaults are always notified first
        if (configDefaults != null) {
            LinkedHashSet copy = new LinkedHashSet<>(listeners);
            listeners.clear();
            listeners.add(configDefaults);
            listeners.addAll(copy);
        }

        configManager1.c(this);
        configManager1.c(storageService);
        configManager1.c(configManager);
        configManager1.c(networkCapture);
        configManager1.c(logSink);
        configManager1.c(listenerNotifier);
        configManager1.c(eventHandler);
        configManager1.c(configurationStore);
        configManager1.c(eventDispatcher);
        configManager1.c(sessionMonitor);
        configManager1.c(foregroundTracker);
        configManager1.c(crashHandler);
        configManager1.c(performanceMonitor);
        configManager1.c(requestBuilder);
        configManager1.c(batteryMonitor);
        configManager1.c(viewAdapters);
        configManager1.c(eventSession);
        configManager1.c(lifecycleHandler);
        configManager1.c(serviceRegistry);
        configManager1.c(eventProcessor);
        configManager1.c(processorRegistry);
        configManager1.c(this.networkService);
        configManager1.c(windowObserver);

        // Starts the configuration lifecycle only after all listeners are registered, so none of
        // them misses the first configuration.
        startupFlow.createLifecycleManager().d();
        application.registerComponentCallbacks(componentCallbacks);

        LOG.a('i', "Soltefen agent initialized [Package : %s; Version : %s; BuildType : %s; device : %s]", "com.soltefen.mobile", "7.3238.1", "release", deviceInfo);

        // Hands every registered lifecycle listener the provider used to resolve shared services.
        for (com.soltefen.mobile.lifecycle.s_2 listener : lifecycleListeners) {
            listener.J(this.componentProvider);
        }
        // initialized is set last. If any step above throws, a later shutdown() returns early and
        // a later initialize() runs the full startup again.
        startupFailed = true;
        initialized = true;
    }

    /**
     * Runs when the startup process fails. It logs the current session id and then releases
     * everything through shutdown().
     */
    @Override
    public final void o(Throwable e) {
        Object[] args = { modelBuilder.a() };
        LOG.b('e', "Startup process for session %s failed, shutting down...", e, args);
        shutdown();
    }

    @Override
    public final void s(com.soltefen.mobile.service.configuration.e_2 config) {
        Object val = config.r(Boolean.TRUE, "takeSnapshot");
        boolean wantSnapshot = ((Boolean) val).booleanValue();
        com.soltefen.mobile.model.d_2 model = modelFactory.b();
        model.d("isSessionReconstructionEnabledByConfig",
                       model.a,
                       wantSnapshot
        );
        boolean sessionMonitoringEnabled = ((Boolean) config.r(Boolean.FALSE, "monitorSession")).booleanValue();
        if (!sessionMonitoringEnabled) {
            shutdown();
        }
    }

    public abstract com.soltefen.mobile.event.c_2 createEventProcessor();

    public abstract s0_2 createEventHandler();

    public abstract void clearState();

    public abstract void initialize2();

    public abstract void configure(StartupSettings startupSettings);

    /**
     * Starts a new session without rebuilding services. It issues a new session id, resets the
     * per-session maps, restarts the configuration lifecycle and puts the crash handler back in
     * place. The fetchConfiguration argument is not read, and the log always prints true.
     */
    public final void restartSession(boolean fetchConfiguration) {
        com.soltefen.mobile.model.factory.b_2 builder = modelBuilder;
        builder.b();
        String sessionId = builder.a();
        com.soltefen.mobile.service.a_2 metaData = sessionConfig;
        metaData.e = sessionId;
        metaData.h = new ConcurrentHashMap<>();
        // Map i is renewed only when it already existed. A null map stays null.
        metaData.i = metaData.i != null ? new ConcurrentHashMap<>() : null;
        serviceRegistry.e.H(com.soltefen.mobile.async.b_2.b_3.Service);
        LOG.a('w', "glassbox is already initialized, resetting session after continues call to start api, new session %s", sessionId);
        startupFlow.createLifecycleManager().d();
        listenerNotifier.J(componentProvider);
        LOG.a('d', "Restarted session with fetchConfiguration: %s", Boolean.TRUE);
        eventSession.b();
        com.soltefen.mobile.model.factory.a_2 factory = modelFactory;
        // Locks on the factory so c() runs only if c is set and nothing else is changing it at the
        // same time.
        synchronized (factory) {
            if (factory.c != null) {
                factory.c();
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(crashHandler.c);
        j0_2.e.a('w', "replace the UncaughtExceptionHandler by the internal %s", crashHandler.c);
        crashHandler.a();
    }

    /**
     * Sets the MatriId user property. An empty or null id is logged and ignored. Ids longer than
     * 256 characters are cut to their first 256.
     */
    public final void setMatriId(String id) {
        JSONObject superAttributes = sessionConfig.d;
        if (TextUtils.isEmpty(id)) {
            LOG.a('s', "Can't set empty value for user property MatriId");
            return;
        }
        if (TextUtils.isEmpty("MatriId")) {
            LOG.a('s', StringConcat.concat("Can't set empty key for user property value ", id));
            return;
        }
        if (id.length() > 256) {
            id = id.substring(0, 256);
        }
        try {
            superAttributes.put("MatriId", id);
        } catch (JSONException ex) {
            LOG.a('s', "failed to add user property, %s=%s", "MatriId", id);
        }
    }
    //endregion

    public static final class NoOpEngine implements com.soltefen.mobile.external.plugins.engines.b_2 {

    }

    /**
     * Resolves shared services by integer key. Keys 1 and 2 share one result. Unlisted keys and
     * key 34 return null. Keys 15, 18 and 30 build a new object on every call. Fields are read
     * when the call is made, so a call before initialize or after shutdown can return null.
     */
    public final class ComponentProvider implements com.soltefen.mobile.context.i_2 {

        @Override
        public final <T> T a(int lens) {
            switch (lens) {
                case 1:
                case 2:
                    return (T) contextState;
                case 3:
                    return (T) settings;
                case 4:
                    return (T) eventBus;
                case 6:
                    return (T) application;
                case 7:
                    return (T) foregroundTracker;
                case 8:
                    return (T) viewAdapters;
                case 9:
                    return (T) taskScheduler;
                case 10:
                    return (T) asyncExecutor;
                case 11:
                    return (T) configCallbacks.b;
                case 12:
                    return (T) configDefaults;
                case 13:
                    return (T) modelFactory.b();
                case 14:
                    return (T) memoryMonitor;
                case 15:
                    return (T) new ConfigVersionListener(this);
                case 16:
                    return (T) viewTags;
                case 18:
                    return (T) new com.soltefen.mobile.service.configuration.f_2(configCallbacks.b, application, sessionConfig);
                case 19:
                    return (T) processingQueue;
                case 20:
                    return (T) configManager;
                case 21:
                    return (T) listenerNotifier;
                case 22:
                    return (T) modelBuilder;
                case 23:
                    return (T) timeTracker;
                case 24:
                    return (T) eventSession;
                case 25:
                    return (T) performanceMonitor;
                case 26:
                    return (T) sessionConfig;
                case 27:
                    return (T) crashHandler;
                case 28:
                    return (T) sessionMonitor;
                case 29:
                    return (T) engineManager;
                case 30:
                    return (T) new com.soltefen.mobile.utils.x_2();
                case 31:
                    return (T) eventHandler;
                case 32:
                    return (T) eventSender;
                case 33:
                    return (T) touchTracker;
                case 34:
                    return null;
                case 35:
                    return (T) processorRegistry;
                case 36:
                    return (T) externalEngine;
                case 37:
                    return (T) accessibilityHandler;
                default:
                    return null;
            }
        }
    }

    /**
     * snapshot stop flow.
     */
    public static final class SnapshotStopper {

        public final com.soltefen.mobile.async.b_2 executor;
        public final com.soltefen.mobile.model.d_2 deviceModel;
        public final com.soltefen.mobile.service.configuration.g_2 configurationManager;

        public SnapshotStopper(com.soltefen.mobile.model.d_2 deviceModel, com.soltefen.mobile.service.configuration.g_2 configurationManager,
                com.soltefen.mobile.async.d_2 executor) {
            this.configurationManager = configurationManager;
            this.deviceModel = deviceModel;
            this.executor = executor;
        }

        /**
         * Records lite mode on the device model and turns snapshots off in the current
         * configuration. Listeners are then notified on the executor. A scheduling failure is only
         * logged, and the method still returns true.
         */
        public final boolean stopSnapshot() {
            deviceModel.d("liteMode", deviceModel.a, Boolean.TRUE);
            com.soltefen.mobile.service.configuration.e_2 config = configurationManager.b;
            config.Y(Boolean.FALSE, "takeSnapshot");
            try {
                executor.h0(new SnapshotTask(this, 2, config), com.soltefen.mobile.async.b_2.b_3.LoadConfig, false, 0L);
            } catch (com.soltefen.mobile.exceptions.h_2 ex) {
                LOG.b('e', "snapshot stop flow failed notifying configuration listeners", ex);
            }
            return true;
        }
    }

    public final class LifecycleManagerFactory implements com.soltefen.mobile.lifecycle.b_2 {

        /**
         * Builds a new manager on every call, using the current settings. permitOfflineExecution
         * defaults to false when missing. The value observer and this agent are attached as its
         * listeners, so the agent gets its failure callback o().
         */
        public final com.soltefen.mobile.lifecycle.g_2 createLifecycleManager() {
            String str = (String) settings.d("configPath");
            Object offlineValue = settings.d("permitOfflineExecution");
            boolean z = (Boolean) (offlineValue != null ? offlineValue : Boolean.FALSE);
            com.soltefen.mobile.lifecycle.g_2 manager = new com.soltefen.mobile.lifecycle.g_2(
                    configCallbacks,
                    configService,
                    asyncExecutor,
                    eventBus,
                    application,
                    new com.soltefen.mobile.utils.a_2(application),
                    modelFactory.b(),
                    modelFactory,
                    configDefaults,
                    crashHandler,
                    permissionChecker,
                    componentProvider,
                    z
            );
            ValueObserver observer = new ValueObserver(configCallbacks, configurationStore, sessionCallbackProxy);
            CopyOnWriteArrayList listeners = manager.i;
            listeners.add(observer);
            listeners.add(AgentCore.this);
            return manager;
        }
    }

}
