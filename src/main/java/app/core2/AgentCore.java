/*
 * Builds and tears down an in-app monitoring agent that records user events, screens and crashes
 * through many cooperating services. initialize checks the startup settings and runs the startup
 * checks, then builds each service in dependency order. It links them as configuration, lifecycle,
 * window, fragment, orientation and activity listeners, and starts the configuration fetch.
 * shutdown removes those links and restores the saved crash handler. Calling initialize again
 * while initialized only starts a new session. ComponentProvider exposes the live service fields
 * by integer key; the processor chains and other services resolve their dependencies through it.
 * onEventProcessed and load can restart or stop the agent while it runs.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.PermissionUtils;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.WindowResolver;
import com.soltefen.mobile.context.window.EditTextFocusListener;
import com.soltefen.mobile.context.window.WindowContextMonitor;
import com.soltefen.mobile.context.window.WindowHooker;
import com.soltefen.mobile.context.window.WindowRootViewFinder;
import com.soltefen.mobile.event.DatabaseEventSink;
import com.soltefen.mobile.event.EventBus;
import com.soltefen.mobile.event.EventConfig;
import com.soltefen.mobile.event.EventDependencies;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.event.EventRepository;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.event.process.AccessibilityProcessor;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventQueue;
import com.soltefen.mobile.event.process.HybridEventSynchronizer;
import com.soltefen.mobile.event.process.SizePolicy;
import com.soltefen.mobile.event.process.SnapshotCache;
import com.soltefen.mobile.event.process.UserEventProcessor;
import com.soltefen.mobile.event.process.handlers.AgentLogger;
import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor;
import com.soltefen.mobile.event.process.handlers.ClickmapProcessor;
import com.soltefen.mobile.event.process.handlers.ContentCaptureHandler;
import com.soltefen.mobile.event.process.handlers.CoordinateAdjustHandler;
import com.soltefen.mobile.event.process.handlers.CrashHandler;
import com.soltefen.mobile.event.process.handlers.CustomEventProcessor;
import com.soltefen.mobile.event.process.handlers.EditTextAdapterHandler;
import com.soltefen.mobile.event.process.handlers.EnginePluginHandler;
import com.soltefen.mobile.event.process.handlers.EventDescriptionHandler;
import com.soltefen.mobile.event.process.handlers.ExternalPluginViewFinderProcessor;
import com.soltefen.mobile.event.process.handlers.FlutterPluginHandler;
import com.soltefen.mobile.event.process.handlers.GalleryViewHolder;
import com.soltefen.mobile.event.process.handlers.ModelSupplier;
import com.soltefen.mobile.event.process.handlers.MonitorMetricsHandler;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.event.process.handlers.PayLoadMaskingProcessor;
import com.soltefen.mobile.event.process.handlers.ProcessorChainDelegate;
import com.soltefen.mobile.event.process.handlers.ProcessorSet;
import com.soltefen.mobile.event.process.handlers.ReminderDialog;
import com.soltefen.mobile.event.process.handlers.ReportingHandler;
import com.soltefen.mobile.event.process.handlers.ScreenEventFilterHandler;
import com.soltefen.mobile.event.process.handlers.ScreenshotMasker;
import com.soltefen.mobile.event.process.handlers.SensitiveViewDetector;
import com.soltefen.mobile.event.process.handlers.SnapshotHandler;
import com.soltefen.mobile.event.process.handlers.StatsDataProcessor;
import com.soltefen.mobile.event.process.handlers.StruggleDetectionHandler;
import com.soltefen.mobile.event.process.handlers.StruggleProcessor;
import com.soltefen.mobile.event.process.handlers.ThirdPartyHandler;
import com.soltefen.mobile.event.process.handlers.ViewDescriptionHandler;
import com.soltefen.mobile.event.process.handlers.finder.TouchViewFinderHandler;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.event.touch.TouchEventListener;
import com.soltefen.mobile.event.touch.TouchHandlerFactory;
import com.soltefen.mobile.exceptions.ConfigException;
import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.exceptions.StartupException;
import com.soltefen.mobile.external.accessibility.AccessibilityConstants;
import com.soltefen.mobile.external.plugins.engines.SessionEngine;
import com.soltefen.mobile.lifecycle.ActivityMonitor;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.ConfigurationErrorListener;
import com.soltefen.mobile.lifecycle.CrashEventReporter;
import com.soltefen.mobile.lifecycle.CrashRecorder;
import com.soltefen.mobile.lifecycle.DefaultConfigFetcher;
import com.soltefen.mobile.lifecycle.FragmentLifecycleDispatcher;
import com.soltefen.mobile.lifecycle.OrientationMonitor;
import com.soltefen.mobile.lifecycle.ProcessEventCallback;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewMaskingRulesManager;
import com.soltefen.mobile.lifecycle.WindowHookManager;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.model.factory.DeviceIdentity;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.monitoring.AppBackgroundMonitor;
import com.soltefen.mobile.monitoring.PageLifecycleMonitor;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.monitoring.ReferrerMonitor;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.ConfigFetcher;
import com.soltefen.mobile.service.EventBatcher;
import com.soltefen.mobile.service.EventDispatchTask;
import com.soltefen.mobile.service.ServiceLocator;
import com.soltefen.mobile.service.ServiceMetadata;
import com.soltefen.mobile.service.ServiceReceiver;
import com.soltefen.mobile.service.SessionMetadata;
import com.soltefen.mobile.service.configuration.BitmapCachePolicy;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurationManager;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.service.configuration.EncryptedChallengeKey;
import com.soltefen.mobile.service.configuration.EncryptionManager;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.service.configuration.UploadPolicySettings;
import com.soltefen.mobile.utils.BatteryLevelCache;
import com.soltefen.mobile.utils.BitmapHelper;
import com.soltefen.mobile.utils.MaskingModeUtils;
import com.soltefen.mobile.utils.NetworkUtils;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.utils.RootDetector;
import com.soltefen.mobile.utils.SharedPreferencesHolder;
import com.soltefen.mobile.utils.cpu.CpuProfiler;
import com.soltefen.mobile.utils.cpu.CpuProfilers;
import com.soltefen.mobile.view.ViewFilter;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.adapters.EditTextAdapter;
import com.soltefen.mobile.view.adapters.HashViewAdapter;
import com.soltefen.mobile.view.adapters.ViewAdapterManager;
import com.soltefen.mobile.view.adapters.WebViewAdapter;
import com.soltefen.mobile.view.tags.TagMatcher;
import app.core.ContextHolder;
import com.soltefen.mobile.async.ThreadScheduler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent: builds the SDK's services on start (GlassboxFacade.start), wires them to the
 * application's activity, window and component callbacks, and releases them on shutdown.
 */
public final class AgentCore implements ConfigurationErrorListener, ProcessEventCallback {

    /**
     * One shared instance serves as the external session engine and as the engine given to
     * EnginePluginHandler.
     */
    public static final NoOpEngine NO_OP_ENGINE = new NoOpEngine();
    public static final Logger LOG = LoggerFactory.getLogger(AgentCore.class);
    /**
     * Monitor held by the UI action posted in registerListeners while it reads and clears
     * lastActivityRef.
     */
    public static final Object sessionLock = new Object();

    public ConfigFetcher configService;
    public RootDetector threadUtils;
    public ProcessorChainDelegate eventDispatcher;
    public DeviceInfoFactory modelFactory;
    public LifecycleManagerFactory startupFlow;
    public AccessibilityConstants.Empty accessibilityHandler;
    public WindowContextMonitor windowObserver;
    public SessionEngine externalEngine;
    public WindowHookManager lifecycleHandler;
    public PermissionUtils.PermissionChecker permissionChecker;
    public UploadPolicySettings configurationStore;
    public CrashRecorder crashHandler;
    public SnapshotCache processingQueue;
    public CrashEventReporter activityMonitor;
    public ScreenMonitor sessionMonitor;
    public ServiceMetadata settings;
    public BatteryLevelCache timeTracker;
    public PerformanceMonitor performanceMonitor;
    public IntegrationsConfigListener requestBuilder;
    public EventRepository eventSession;
    /**
     * Set in initialize from the pluginType setting. It decides ViewStackTracker.active, the
     * EditTextFocusListener flag (as its negation) and a ScreenMonitor argument.
     */
    public boolean isReactNative;
    /**
     * Set true only at the end of a full initialize. shutdown does nothing while it is false, and
     * a call to initialize while it is true restarts the session instead of rebuilding services.
     */
    public boolean initialized;
    /**
     * True after the startup checks fail with code 8 and initialize returns early; a complete
     * initialize resets it to false.
     */
    public boolean startupFailed;
    /**
     * Built once and kept across initialize calls, so the service class it resolves is looked up
     * at most once while a class is found.
     */
    public ServiceAvailabilityChecker engineLoader;
    public Application application;
    public WindowRootViewFinder windowTracker;
    public ViewStackTracker contextState;
    public UserEventProcessor eventProcessor;
    public ActivityMonitor activityCallbacks;
    public EventBus eventBus;
    public OrientationMonitor componentCallbacks;
    public ServiceReceiver networkService;
    public ViewMaskingRulesManager foregroundTracker;
    public ViewAdapterManager viewAdapters;
    public EventConfig eventHandler;
    public PageLifecycleMonitor memoryMonitor;
    public ReferrerMonitor batteryMonitor;
    public TagMatcher viewTags;
    public SessionMetadata sessionConfig;
    public AppBackgroundMonitor appBackgroundMonitor;
    public AsyncExecutor asyncExecutor;
    public UiThreadExecutor taskScheduler;
    public EventBatcher storageService;
    public ComponentProvider componentProvider;
    public NativePluginViewHandler eventSender;
    public EventDispatchTask serviceRegistry;
    public EnginePluginHandler engineManager;
    public ScreenshotMasker monitorHandler;
    public BitmapCachePolicy configStore;
    /**
     * Read and cleared under sessionLock by the UI action from registerListeners; releaseResources
     * also clears it.
     */
    public WeakReference<Activity> lastActivityRef;
    /** Whether the view info handlers describe the touched views' texts; off unless configured. */
    public boolean viewInfoEnabled;
    /**
     * A set, so adding a listener twice has no effect. shutdown calls onBackground on each member,
     * and initialize ends by passing each member the component provider.
     */
    public final Set<AppStateListener> lifecycleListeners = Collections.synchronizedSet(new HashSet<>());
    /**
     * Holds the current configuration, read through its configuration field, and the listeners
     * that initialize registers and shutdown removes.
     */
    public final ConfigurationManager configCallbacks = new ConfigurationManager();
    public final FeatureConfig configDefaults = new FeatureConfig();
    public final SessionCallbackProxy sessionCallbackProxy = new SessionCallbackProxy();
    public final DeviceIdentity modelBuilder = new DeviceIdentity();
    /**
     * Serves as a view tracker, a lifecycle listener and a configuration listener, and is
     * component key 21.
     */
    public final HybridBridge listenerNotifier = new HybridBridge();
    public final FragmentLifecycleDispatcher lifecycleCallbacks = new FragmentLifecycleDispatcher();
    public final EncryptionManager configManager = EncryptionManager.getInstance();
    /**
     * Holds the inactivity timer that onEventProcessed checks; also component key 35 for the
     * processor chains.
     */
    public final HybridEventSynchronizer processorRegistry = new HybridEventSynchronizer();
    /**
     * Backed by a HashSet, so the "first" tracker that trackView picks follows hash order, not the
     * order in which trackers were added.
     */
    public final Set<ViewFilter> viewTrackers = Collections.synchronizedSet(new HashSet<>());
    /**
     * Shared by the WindowHooker and the Flutter chain handler, via component key 33.
     */
    public final EventCounter touchTracker = new EventCounter();

    /**
     * The agent registers itself as a configuration listener in initialize; load reads
     * takeSnapshot and monitorSession from the configuration it receives.
     */
    @Override
    public final HashSet getKeys() {
        return Configuration.CONFIG_ALL;
    }

    //region API

    public final void addLifecycleListener(AppStateListener listener) {
        // Listeners added after initialize are still notified on the next shutdown.
        lifecycleListeners.add(listener);
    }

    public final void removeLifecycleListener(AppStateListener listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * Uses the first registered tracker that accepts the view. No matching tracker, including
     * a null view, gives false with a warning. A tracker that matches but then fails throws
     * instead.
     */
    public final boolean trackView(View view) throws SoltefenException {
        ViewFilter monitor = null;
        for (ViewFilter vm : viewTrackers) {
            if (vm.isVisible(view)) {
                monitor = vm;
                break;
            }
        }
        // The class name is computed once so that both log messages and the exception text use it;
        // a null view is reported as "NULL".
        String logMsg = view != null ? view.getClass().getName() : "NULL";
        if (monitor == null) {
            LOG.log('w', "Failed matching tracker supporting view of type %s", logMsg);
            return false;
        }
        // A tracker that accepted the view must also accept it here; if it refuses, the exception
        // below is thrown.
        if (monitor.isMaskable(view)) {
            return true;
        }
        LOG.log('e', "Failed tracking view of type %s using tracker %s", logMsg, monitor);
        throw new SoltefenException("Unexpected view type ".concat(logMsg));
    }

    public final void shutdown() {
        // A second shutdown, or one after a startup that stopped early at the code 8 check, only
        // logs this warning.
        if (!initialized) {
            LOG.log('w', "Soltefen services weren't initialized yet.");
            return;
        }
        // Listeners hear about the stop while every service is still in place. Each failure is
        // logged on its own, so one failing listener does not keep the others from being notified.
        for (AppStateListener listener : lifecycleListeners) {
            try {
                listener.onBackground();
            }
            catch (Exception e) {
                LOG.logException('e', "failed notifying agent stop for listener %s", e, listener);
            }
        }
        // Removes every listener that initialize added to the manager; releaseResources removes
        // configStore, the one that registerListeners adds.
        ConfigurationManager wasConfigManager = configCallbacks;
        wasConfigManager.removeListener(configDefaults);
        wasConfigManager.removeListener(this);
        wasConfigManager.removeListener(configManager);
        wasConfigManager.removeListener(eventHandler);
        wasConfigManager.removeListener(listenerNotifier);
        wasConfigManager.removeListener(serviceRegistry);
        wasConfigManager.removeListener(configurationStore);
        wasConfigManager.removeListener(crashHandler);
        wasConfigManager.removeListener(eventDispatcher);
        wasConfigManager.removeListener(sessionMonitor);
        wasConfigManager.removeListener(foregroundTracker);
        wasConfigManager.removeListener(viewAdapters);
        wasConfigManager.removeListener(requestBuilder);
        wasConfigManager.removeListener(eventSession);
        wasConfigManager.removeListener(performanceMonitor);
        wasConfigManager.removeListener(batteryMonitor);
        wasConfigManager.removeListener(lifecycleHandler);
        wasConfigManager.removeListener(processorRegistry);
        wasConfigManager.removeListener(windowObserver);
        wasConfigManager.removeListener(storageService);
        wasConfigManager.removeListener(networkService);
        // Must run before serviceRegistry is set to null at the end of this method.
        serviceRegistry.listeners.add(new QueueDepletionHandler(this));
        // The callbacks are unregistered before their fields are nulled below, so the application
        // stops calling into the released objects.
        application.unregisterComponentCallbacks(componentCallbacks);
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
        sessionCallbackProxy.onFlush();
        CrashRecorder crashHandler = this.crashHandler;
        // Puts back the handler kept before the agent's, so the agent's crash handler no longer
        // receives uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler.previousHandler);
        CrashRecorder.log.log('w', "replace the UncaughtExceptionHandler by the internal %s", crashHandler.previousHandler);
        // Only lifecycleHandler is removed; listenerNotifier stays in viewTrackers, so trackView
        // can still match views after shutdown.
        viewTrackers.remove(lifecycleHandler);
        // Locks on the tracker class so the shared instance cannot be read or replaced while its
        // collections are cleared and the static is set to null. A later getInstance() call in
        // initialize then starts from a fresh instance.
        synchronized (ViewStackTracker.class) {
            ViewStackTracker.instance.viewStack.clear();
            ViewStackTracker.instance.listeners.clear();
            ViewStackTracker.instance.fragments.clear();
            ViewStackTracker.instance.updating.compareAndSet(true, false);
            ViewStackTracker.instance = null;
        }
        releaseResources();
        // windowTracker itself is kept; only its cached reference is cleared and dropped.
        WindowRootViewFinder tracker = windowTracker;
        if (tracker != null) {
            Reference cachedValue = tracker.cachedValue;
            if (cachedValue != null) {
                cachedValue.clear();
                tracker.cachedValue = null;
            }
        }
        // Clears the weak application reference that initialize stored, so holders of
        // ContextHolder see null from now on.
        Reference holderReference = ContextHolder.contextReference;
        if (holderReference != null) {
            holderReference.clear(); // break reference on shutdown
        }
        // Only these fields are dropped. The others keep their objects until a later initialize
        // replaces them.
        eventProcessor = null;
        componentCallbacks = null;
        activityCallbacks = null;
        eventHandler = null;
        serviceRegistry = null;
        configurationStore = null;
        lifecycleHandler = null;
        eventDispatcher = null;
        foregroundTracker = null;
        application = null;
        LOG.log('i', "Soltefen agent released");
        LOG.log('d', "on shutdown - agentLifecycleListeners state %s", lifecycleListeners);
        // Cleared last, so a repeated shutdown stops at the guard and the next initialize builds
        // every service again.
        initialized = false;
    }

    public final void initialize(StartupSettings booster) throws SoltefenException {
        Set<ViewFilter> viewTrackers = this.viewTrackers;
        Application context = booster.applicationContext;
        // Precondition: the startup settings must carry an application context; nothing is
        // assigned before this check.
        if (context == null) {
            throw new SoltefenException("Provided context is not application context or context was not provided, please provide an application context via glassbox startup settings");
        }
        application = context;
        if (engineLoader == null) {
            // The candidate job services: GlassboxJobService when the manifest declares it, and
            // DefaultJobService as the fallback.
            ArrayList jobServices = new ArrayList<>();
            if (ServiceAvailabilityChecker.serviceExists(GlassboxJobService.class, application.getPackageManager(), application)) {
                jobServices.add(GlassboxJobService.class);
            }
            jobServices.add(DefaultJobService.class);
            engineLoader = new ServiceAvailabilityChecker(application, jobServices);
        }
        // resolve and cache the first service class available on this device
        ServiceAvailabilityChecker availabilityChecker = engineLoader;
        Class serviceClass = availabilityChecker.serviceClass;
        // When no candidate is declared on the device, serviceClass stays null and is passed to
        // ServiceMetadata as null.
        if (serviceClass == null) {
            PackageManager packageManager = availabilityChecker.context.getPackageManager();
            for (Class<? extends android.app.Service> candidate : availabilityChecker.services) {
                if (ServiceAvailabilityChecker.serviceExists(candidate, packageManager, availabilityChecker.context)) {
                    availabilityChecker.serviceClass = candidate;
                    serviceClass = candidate;
                    break;
                }
            }
        }
        // Options come partly from the startup settings and partly from fixed defaults.
        // ServiceMetadata combines them with configDefaults, and later code reads them only
        // through settings.get.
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
        // settings is replaced on every call, including the repeated call that takes the restart
        // path below.
        this.settings = new ServiceMetadata(application, serviceClass, options, configDefaults);
        // pluginType is always put as null above, so this is true only if the metadata supplies
        // a value from another source.
        this.isReactNative = "ReactNative".equals(this.settings.get("pluginType"));
        if (isReactNative) {
            String rnVersion = (String) this.settings.get("frameWorkVersion");
            Map<String, String> map = (Map<String, String>) this.settings.get("pluginVersions");
            if (map == null) {
                map = new HashMap<>();
                this.settings.put("pluginVersions", map);
            }
            map.put("ReactNative", rnVersion);
        }
        // A second start while running keeps every service and only begins a new session; a failed
        // restart is logged, not thrown.
        if (initialized) {
            try {
                restartSession(true);
            } catch (Exception e) {
                LOG.logException('e', "Exception when restarting session", e);
            }
            return;
        }
        // Created first because most of the services built below take it as their executor.
        asyncExecutor = new AsyncExecutor();

        threadUtils = new RootDetector(asyncExecutor, application);
        DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(application, threadUtils);
        modelFactory = deviceInfoFactory;

        engineManager = new EnginePluginHandler(NO_OP_ENGINE, deviceInfoFactory);

        accessibilityHandler = AccessibilityConstants.EMPTY;
        // No external plugin engine (VoC) is bundled with the app: the no-op engine stands in.
        externalEngine = NO_OP_ENGINE;

        // Holds the application only weakly, so it does not keep the context alive.
        BatteryLevelCache timeTracker = new BatteryLevelCache();
        timeTracker.lastUpdateMillis = 0L;
        timeTracker.batteryLevel = -1.0F;
        timeTracker.contextRef = new WeakReference<>(application);
        this.timeTracker = timeTracker;

        processingQueue = new SnapshotCache();

        if (application != null) {
            ContextHolder.contextReference = new WeakReference<>(application);
        }

        windowTracker = new WindowRootViewFinder();

        // Any startup failure except code 8 propagates to the caller. Code 8 leaves a minimal
        // agent: a new session, a component provider, the hybrid bridge as the only view tracker,
        // and a callback reporting monitorSession false. initialized stays false.
        try {
            new StartupChecker(application, this.settings).runChecks();
        } catch (StartupException e) {
            if (e.code != 8) {
                throw e;
            }
            modelBuilder.newSession();
            ComponentProvider finder = new ComponentProvider();
            componentProvider = finder;
            listenerNotifier.onContextChanged(finder);
            viewTrackers.add(listenerNotifier);
            startupFailed = true;
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("monitorSession", Boolean.FALSE);
            sessionCallbackProxy.onScreen(e.getMessage(), payload);
            return;
        }

        // Removes callbacks left by an earlier run; registerListeners and the end of this method
        // register the new ones.
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
        application.unregisterComponentCallbacks(componentCallbacks);
        modelBuilder.newSession();
        ComponentProvider componentProvider0 = new ComponentProvider();
        this.componentProvider = componentProvider0;

        // After a shutdown has cleared the shared tracker, this returns a new instance.
        ViewStackTracker contextState0 = ViewStackTracker.getInstance();
        contextState = contextState0;
        contextState0.active = isReactNative;

        startupFlow = new LifecycleManagerFactory();

        EventBus eventBus = new EventBus();
        this.eventBus = eventBus;

        PageLifecycleMonitor observedEvent = new PageLifecycleMonitor(eventBus);
        memoryMonitor = observedEvent;

        sessionMonitor = new ScreenMonitor(eventBus, contextState0, asyncExecutor, this.isReactNative, this.settings);

        // The same handler backs the UI thread executor and is passed on to UserEventProcessor.
        OutOfMemoryHandler singleRunTimer = new OutOfMemoryHandler(eventBus);
        taskScheduler = new UiThreadExecutor(singleRunTimer);
        DeviceModel deviceInfo = modelFactory.getDeviceInfo();
        performanceMonitor = new PerformanceMonitor(this.timeTracker, deviceInfo, configDefaults);

        // defaultMaskingMode is put as null in the options, so null reaches
        // ViewMaskingRulesManager unless the metadata supplies a value.
        Integer defaultMaskingMode = (Integer) this.settings.get("defaultMaskingMode");
        foregroundTracker = new ViewMaskingRulesManager(application, new ViewTraversals.ParentChainTraversal<>(), defaultMaskingMode);

        String instanceId = modelBuilder.getInstanceId();
        String str = (String) this.settings.get("url");
        Object obj = this.settings.get("applicationConfigUrl");
        // With applicationConfigUrl put as null, configUrl falls back to the report URL; for
        // example, a report URL U gives configUrl U and the URL set {U}. isInternalConfig defaults
        // to false when missing.
        String configUrl = (String) (obj == null ? str : obj);
        Object internalConfig = this.settings.get("isInternalConfig");
        boolean z = (Boolean) (internalConfig != null ? internalConfig : Boolean.FALSE);
        String appId = (String) this.settings.get("appid");
        List certs = (List) this.settings.get("cert");
        List certBytes = (List) this.settings.get("certBytes");
        JSONObject userProperties = (JSONObject) this.settings.get("userProperties");
        Set<String> urls = Collections.singleton(str);
        SessionMetadata wrapper = new SessionMetadata(urls, appId, configUrl, z, instanceId,
                null, certs, certBytes, userProperties, null);
        sessionConfig = wrapper;
        requestBuilder = new IntegrationsConfigListener(sessionCallbackProxy, wrapper);

        viewTags = new TagMatcher();

        networkService = new ServiceReceiver(application, sessionConfig, this.settings, startupFlow, contextState0, asyncExecutor, sessionCallbackProxy, this);

        appBackgroundMonitor = new AppBackgroundMonitor(eventBus);

        // Adapters are listed in this order: edit text, web view, then a hash adapter that starts
        // with an empty set of view hashes.
        ViewAdapterManager viewAdaptors = new ViewAdapterManager();
        ArrayList adapterList = new ArrayList<>();
        viewAdaptors.adapters = adapterList;
        adapterList.add(new EditTextAdapter(eventBus, contextState0));
        adapterList.add(new WebViewAdapter(listenerNotifier, taskScheduler));
        HashViewAdapter excludedAdapter = new HashViewAdapter();
        excludedAdapter.viewHashes = new HashSet<>();
        adapterList.add(excludedAdapter);
        viewAdaptors.collectionUtils = MaskingModeUtils.instance;
        viewAdapters = viewAdaptors;

        activityMonitor = new CrashEventReporter(eventBus);

        crashHandler = new CrashRecorder(activityMonitor);

        // Starts with policy 0 and the device model.
        UploadPolicySettings wrapper2 = new UploadPolicySettings();
        wrapper2.policy = 0;
        wrapper2.model = deviceInfo;
        configurationStore = wrapper2;
        batteryMonitor = new ReferrerMonitor(deviceInfo);
        // Size limit for a stored action: the configured maxStoreActionSizeKB, default 200, times
        // 1024. For example, 200 KB gives 204800 bytes.
        storageService = new EventBatcher(configManager,
                new SizePolicy(((Integer) configCallbacks.configuration.getValue(200, "maxStoreActionSizeKB")).intValue() * 1024));
        eventSender = new NativePluginViewHandler(componentProvider0);
        // createEventHandler reads many fields, among them configurationStore, storageService,
        // performanceMonitor, sessionConfig, startupFlow and componentProvider, so it must run
        // after all of them are set.
        eventHandler = createEventHandler();

        PermissionUtils.PermissionChecker permissionService = new PermissionUtils.PermissionChecker();
        permissionService.appContext = application;
        permissionChecker = permissionService;
        // A static switch read by NetworkUtils, set from whether the app holds the network state
        // permission.
        NetworkUtils.enabled = permissionService.hasPermission("android.permission.ACCESS_NETWORK_STATE");

        EventRepository repository = new EventRepository();
        repository.eventsByType = EventRepository.createEventMap();
        eventSession = repository;

        // The chains resolve components by key (2, 3, 7, 9, 16, 19, 21, 29, 31, 32, 33, 35, 37),
        // so every field behind those keys must be set before this call. viewInfoEnabled is read
        // at this moment.
        ProcessorSet processorChains = createProcessorChains();
        eventDispatcher = new ProcessorChainDelegate(processorChains);

        UserEventProcessor eventHandler2 = new UserEventProcessor(
                this.eventHandler,
                eventDispatcher,
                asyncExecutor,
                modelBuilder,
                eventBus,
                contextState0,
                singleRunTimer,
                new EventDependencies(taskScheduler, asyncExecutor),
                sessionMonitor,
                componentProvider0,
                eventSender, this
        );
        eventProcessor = eventHandler2;

        TouchHandlerFactory handlerProvider = new TouchHandlerFactory();
        // The event processor is the only listener given to the touch handler factory.
        handlerProvider.listeners = new HashSet<>(Arrays.asList(new TouchEventListener[]{eventHandler2}));

        // The second argument is true unless the plugin type is the React Native one.
        EditTextFocusListener editTextFocusListener = new EditTextFocusListener(viewAdaptors, !isReactNative);
        Object fragmentsValue = this.settings.get("isFragmentsSupported");
        // Fragment and AndroidX support default to true when missing; the options above put both
        // as TRUE.
        boolean fragmentsSupported = (Boolean) (fragmentsValue == null ? Boolean.TRUE : fragmentsValue);
        Object androidXValue = this.settings.get("isAndroidXSupported");
        boolean androidXSupported = (Boolean) (androidXValue != null ? androidXValue : Boolean.TRUE);
        WindowHooker windowHooker = new WindowHooker(
                handlerProvider,
                ReflectionUtils.INSTANCE,
                editTextFocusListener,
                touchTracker,
                fragmentsSupported,
                androidXSupported
        );
        WindowContextMonitor contextObserver = new WindowContextMonitor();
        windowObserver = contextObserver;

        WindowHookManager lifecycleHandler1 = new WindowHookManager(
                contextState0,
                windowHooker,
                windowTracker,
                eventProcessor,
                contextObserver,
                foregroundTracker,
                eventBus,
                asyncExecutor,
                new WindowResolver(componentProvider0),
                lifecycleCallbacks,
                eventSender
        );

        lifecycleHandler = lifecycleHandler1;

        // The three listener groups of the window observer. lifecycleHandler1 is added to all
        // three groups, so it gets every kind of notification.
        windowObserver.activityListeners.add(sessionMonitor);
        windowObserver.activityListeners.add(lifecycleHandler1);
        windowObserver.activityListeners.add(eventProcessor);
        windowObserver.fragmentListeners.add(lifecycleHandler1);
        windowObserver.fragmentListeners.add(eventProcessor);
        windowObserver.fragmentListeners.add(memoryMonitor);
        windowObserver.windowListeners.add(lifecycleHandler1);

        // The executor and the background monitor join the tracker's app background listeners;
        // these logs repeat the tracker's own message text.
        ViewStackTracker.LOG.log('i', "New OnAppBackground listener %s added", asyncExecutor);
        contextState0.listeners.add(asyncExecutor);
        ViewStackTracker.LOG.log('i', "New OnAppBackground listener %s added", appBackgroundMonitor);
        contextState0.listeners.add(appBackgroundMonitor);

        componentCallbacks = new OrientationMonitor(contextState0);

        this.activityCallbacks = new ActivityMonitor(contextState0);

        // lifecycleListeners is a set: each listener is notified once on stop and once on start.
        addLifecycleListener(contextState0);
        addLifecycleListener(lifecycleHandler);
        addLifecycleListener(listenerNotifier);
        addLifecycleListener(eventBus);
        addLifecycleListener(asyncExecutor);
        addLifecycleListener(networkService);
        addLifecycleListener(memoryMonitor);
        addLifecycleListener(appBackgroundMonitor);
        addLifecycleListener(eventSession);
        EventConfig createdHandler = eventHandler;
        // The event handler gets lifecycle events only if it is an AppStateListener.
        if (createdHandler instanceof AppStateListener) {
            addLifecycleListener((AppStateListener) createdHandler);
        }

        // Listeners of the fragment lifecycle dispatcher that WindowHookManager was given above.
        List callbackListeners = lifecycleCallbacks.listeners;
        callbackListeners.add(lifecycleHandler1);
        callbackListeners.add(contextState0);
        callbackListeners.add(memoryMonitor);
        callbackListeners.add(eventProcessor);

        // The hybrid bridge is a tracker in both startup paths; the window hook manager is added
        // only on this full path.
        viewTrackers.add(listenerNotifier);
        viewTrackers.add(lifecycleHandler1);

        // The fetcher also receives the agent itself and the session metadata.
        ConfigFetcher fetcher = new ConfigFetcher(asyncExecutor, this, sessionConfig);
        configService = fetcher;

        serviceRegistry = new EventDispatchTask(asyncExecutor, eventHandler, networkService, fetcher, configDefaults);

        // Runs after every service is built but before configuration listeners are registered.
        // It can therefore use all fields, but no configuration has arrived yet.
        registerListeners();

        ConfigurationManager configManager1 = configCallbacks;
        Set listeners = configManager1.listeners;
        // configuration defaults are always notified first
        LinkedHashSet copy = new LinkedHashSet<>(listeners);
        listeners.clear();
        listeners.add(configDefaults);
        listeners.addAll(copy);

        // This list matches the removals in shutdown one for one.
        configManager1.addListener(this);
        configManager1.addListener(storageService);
        configManager1.addListener(configManager);
        configManager1.addListener(listenerNotifier);
        configManager1.addListener(eventHandler);
        configManager1.addListener(configurationStore);
        configManager1.addListener(eventDispatcher);
        configManager1.addListener(sessionMonitor);
        configManager1.addListener(foregroundTracker);
        configManager1.addListener(crashHandler);
        configManager1.addListener(performanceMonitor);
        configManager1.addListener(requestBuilder);
        configManager1.addListener(batteryMonitor);
        configManager1.addListener(viewAdapters);
        configManager1.addListener(eventSession);
        configManager1.addListener(lifecycleHandler);
        configManager1.addListener(serviceRegistry);
        configManager1.addListener(processorRegistry);
        configManager1.addListener(this.networkService);
        configManager1.addListener(windowObserver);

        // Starts the configuration fetch only after every configuration listener above is
        // registered. A fresh manager is built for this call, just as restartSession builds one.
        startupFlow.createLifecycleManager().beginStartup();
        application.registerComponentCallbacks(componentCallbacks);

        LOG.log('i', "Soltefen agent initialized [Package : %s; Version : %s; BuildType : %s; device : %s]", "com.soltefen.mobile", "7.3238.1", "release", deviceInfo);

        // Each lifecycle listener receives the component provider before the agent is marked
        // initialized.
        for (AppStateListener listener : lifecycleListeners) {
            listener.onContextChanged(this.componentProvider);
        }
        startupFailed = false;
        initialized = true;
    }

    @Override
    public final void onError(Throwable e) {
        // The id is captured before shutdown and passed to the log format.
        Object[] args = { modelBuilder.getInstanceId() };
        LOG.logException('e', "Startup process for session %s failed, shutting down...", e, args);
        // Any startup failure stops the whole agent; shutdown does nothing if initialize had not
        // completed.
        shutdown();
    }

    @Override
    public final void load(Configuration config) {
        // takeSnapshot defaults to true when missing and is copied into the device model.
        boolean wantSnapshot = (Boolean) config.getValue(Boolean.TRUE, "takeSnapshot");
        DeviceModel model = modelFactory.getDeviceInfo();
        model.putValue("isSessionReconstructionEnabledByConfig", model.json, wantSnapshot);
        // monitorSession defaults to false, so a configuration without that key shuts the agent
        // down.
        boolean sessionMonitoringEnabled = (Boolean) config.getValue(Boolean.FALSE, "monitorSession");
        if (!sessionMonitoringEnabled) {
            shutdown();
        }
    }

    /**
     * Starts a new session on the running services: new id, fresh token maps, cancelled service
     * tasks, a new configuration fetch, cleared stored events and a crash handler installed again.
     * The services themselves are not rebuilt.
     */
    public final void restartSession(boolean fetchConfiguration) {
        DeviceIdentity builder = modelBuilder;
        builder.newSession();
        String sessionId = builder.getInstanceId();
        SessionMetadata metaData = sessionConfig;
        metaData.deviceId = sessionId;
        metaData.primaryTokens = new ConcurrentHashMap<>();
        // The secondary map is renewed only when it already existed. A null map stays null.
        metaData.secondaryTokens = metaData.secondaryTokens != null ? new ConcurrentHashMap<>() : null;
        // Cancels the dispatch task's queued service-type work so that nothing from the previous
        // session runs on.
        serviceRegistry.serviceExecutor.cancel(AsyncExecutor.TaskType.Service);
        LOG.log('w', "glassbox is already initialized, resetting session after continues call to start api, new session %s", sessionId);
        startupFlow.createLifecycleManager().beginStartup();
        listenerNotifier.onContextChanged(componentProvider);
        LOG.log('d', "Restarted session with fetchConfiguration: %s", Boolean.TRUE);
        eventSession.clearEvents();
        // The kept handler is restored before install() is called again.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler.previousHandler);
        CrashRecorder.log.log('w', "replace the UncaughtExceptionHandler by the internal %s", crashHandler.previousHandler);
        crashHandler.install();
    }

    public final void setMatriId(String id) {
        JSONObject superAttributes = sessionConfig.properties;
        // A null or empty id is rejected with a log message and leaves the properties unchanged.
        if (TextUtils.isEmpty(id)) {
            LOG.log('s', "Can't set empty value for user property MatriId");
            return;
        }
        // Longer ids are cut to 256 characters; for example, a 300-character id keeps its first
        // 256.
        if (id.length() > 256) {
            id = id.substring(0, 256);
        }
        try {
            // Stored in the session properties JSON object, which the session metadata holds.
            superAttributes.put("MatriId", id);
        } catch (JSONException ex) {
            LOG.log('s', "failed to add user property, %s=%s", "MatriId", id);
        }
    }
    //endregion

    /**
     * Restarts the session when an event arrives after the inactivity timeout; the event is then
     * stamped with the new session and user id.
     */
    @Override
    public final void onEventProcessed(EventInfo eventInfo) {
        HybridEventSynchronizer hybridEventSynchronizer = this.processorRegistry;
        AtomicBoolean atomicBoolean = hybridEventSynchronizer.active;
        boolean restart = false;
        // The timeout is in minutes; with 30, an event arriving 1,800,000 ms or more after the
        // last recorded time restarts the session.
        boolean timedOut = System.currentTimeMillis() - hybridEventSynchronizer.lastActivityTime >= TimeUnit.MINUTES.toMillis(hybridEventSynchronizer.inactivityTimeoutMins);
        if (timedOut) {
            HybridEventSynchronizer.logger.log('w', "Restarting session after %d minutes of inactivity", hybridEventSynchronizer.inactivityTimeoutMins);
            // clear() runs only while active is false; active is then set to false and the
            // activity time reset to now.
            if (!atomicBoolean.get()) {
                hybridEventSynchronizer.clear();
            }
            hybridEventSynchronizer.lastActivityTime = System.currentTimeMillis();
            atomicBoolean.set(false);
            restart = true;
        }
        if (restart) {
            // the id of the session being replaced is read before the reset
            Object[] logArgs = {this.modelBuilder.getInstanceId()};
            restartSession(true);
            LOG.log('s', "Restarting session %s due to user inactivity", logArgs);
            // The event is stamped only on restart; otherwise it keeps the session and user it
            // already carries.
            eventInfo.sessionId = this.modelBuilder.getInstanceId();
            DeviceIdentity modelBuilder = this.modelBuilder;
            String userId;
            // userId is read while holding the DeviceIdentity monitor.
            synchronized (modelBuilder) {
                userId = modelBuilder.userId;
            }
            eventInfo.userId = userId;
            return;
        }
        LOG.log('d', "Session state is valid, continuing");
    }

    /**
     * Each call builds a new queue and a new SnapshotStopper bound to the current device model and
     * configuration manager; it relies on the fields that initialize has set by then.
     */
    public final EventConfig createEventHandler() {
        EventQueue eventQueue = new EventQueue<>();
        DeviceModel b = this.modelFactory.getDeviceInfo();
        return new DatabaseEventSink(this.application, this.contextState, eventQueue, this.configurationStore, this.processorRegistry, this.startupFlow, this.asyncExecutor, this.sessionConfig, this.configDefaults, this.performanceMonitor, new SnapshotStopper(b, this.configCallbacks, this.asyncExecutor), new ServiceLocator(this.application), this.componentProvider, this.storageService);
    }

    /**
     * Builds the four processor chains: main (touch and screen events), crash, view info and
     * custom events. Every chain ends in the shared metrics handler.
     */
    public final ProcessorSet createProcessorChains() {
        this.monitorHandler = new ScreenshotMasker(this.performanceMonitor);
        DeviceModel b = this.modelFactory.getDeviceInfo();
        BitmapCachePolicy bitmapCachePolicy = new BitmapCachePolicy(b);
        this.configStore = bitmapCachePolicy;
        ComponentProvider componentProvider = this.componentProvider;
        ScreenshotMasker screenshotMasker = this.monitorHandler;
        boolean viewInfoEnabled = this.viewInfoEnabled;
        // Keys map to fields as ComponentProvider.find defines; for example, 7 yields
        // foregroundTracker and 31 yields eventHandler.
        ViewLocator viewLocator = (ViewLocator) componentProvider.find(7);
        HybridBridge hybridBridge = (HybridBridge) componentProvider.find(21);
        PropertySink crashMonitor = (PropertySink) componentProvider.find(31);
        ViewStackTracker viewStackTracker = (ViewStackTracker) componentProvider.find(2);
        TagMatcher viewTagStore = (TagMatcher) componentProvider.find(16);
        SnapshotCache snapshotCache = (SnapshotCache) componentProvider.find(19);
        ServiceMetadata serviceProperties = (ServiceMetadata) componentProvider.find(3);
        EnginePluginHandler pluginState = (EnginePluginHandler) componentProvider.find(29);
        NativePluginViewHandler eventFilter = (NativePluginViewHandler) componentProvider.find(32);
        EventCounter eventCounter = (EventCounter) componentProvider.find(33);
        UiThreadExecutor uiThreadExecutor = (UiThreadExecutor) componentProvider.find(9);
        HybridEventSynchronizer visualUpdatePolicy = (HybridEventSynchronizer) componentProvider.find(35);
        AccessibilityConstants.Empty accessibilityConstants = (AccessibilityConstants.Empty) componentProvider.find(37);
        SensitiveViewDetector sensitiveViewDetector = new SensitiveViewDetector(new ViewTraversals.PreOrderTraversal<>(), viewLocator, new HashMap<>(), crashMonitor);
        // Below API 26 the process CPU profiler is used; from API 26 on, the no-op profiler is
        // used.
        CpuProfiler cpuSampler = Build.VERSION.SDK_INT < 26 ? CpuProfilers.processProfiler : CpuProfilers.noOpProfiler;
        ChainedEventProcessor monitorMetricsHandler = new MonitorMetricsHandler(componentProvider, cpuSampler);
        // viewsToExclude defaults to an empty set and is shared by both touch view finders.
        Set set = (Set) serviceProperties.getOrDefault(Collections.emptySet(), "viewsToExclude");
        // This flag is shared only with the EventDescriptionHandler in the main chain.
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        boolean pluginEnabled = pluginState.hasCustomEngine();
        boolean accessibilityEnabled = accessibilityConstants != AccessibilityConstants.EMPTY;
        ChainedEventProcessor pluginHandler;
        if (pluginEnabled) {
            pluginHandler = new ExternalPluginViewFinderProcessor(componentProvider, new ViewTraversals.ReverseChildTraversal<>());
        } else {
            pluginHandler = null;
        }
        ChainedEventProcessor accessibilityProcessor;
        if (accessibilityEnabled) {
            accessibilityProcessor = new AccessibilityProcessor(uiThreadExecutor, componentProvider);
        } else {
            accessibilityProcessor = null;
        }

        // main chain
        ChainedEventProcessor screenEventFilterHandler = new ScreenEventFilterHandler(componentProvider);
        // pluginHandler2 tracks the current tail: with a plugin the chain runs filter, plugin,
        // snapshot; without one it runs filter, snapshot.
        ChainedEventProcessor pluginHandler2 = screenEventFilterHandler;
        if (pluginHandler != null) {
            screenEventFilterHandler.next = pluginHandler;
            pluginHandler2 = pluginHandler;
        }
        ChainedEventProcessor snapshotHandler = new SnapshotHandler(screenshotMasker, bitmapCachePolicy, componentProvider, sensitiveViewDetector, new ThreadScheduler(0));
        pluginHandler2.next = snapshotHandler;
        ChainedEventProcessor agentLogger = new AgentLogger(serviceProperties, eventFilter, uiThreadExecutor, new ViewTraversals.ReverseChildTraversal<>());
        snapshotHandler.next = agentLogger;
        ChainedEventProcessor flutterPluginHandler = new FlutterPluginHandler(viewStackTracker, eventFilter, uiThreadExecutor, eventCounter);
        agentLogger.next = flutterPluginHandler;
        // The accessibility processor sits between the Flutter handler and the touch view finder
        // only when accessibilityEnabled is true; initialize always sets the handler to EMPTY, so
        // on that path the Flutter handler links straight to the touch finder.
        if (accessibilityProcessor != null) {
            flutterPluginHandler.next = accessibilityProcessor;
            flutterPluginHandler = accessibilityProcessor;
        }
        ChainedEventProcessor touchViewFinderHandler = new TouchViewFinderHandler(componentProvider, hybridBridge, new ViewTraversals.ReverseChildTraversal<>(), viewTagStore, visualUpdatePolicy, set);
        flutterPluginHandler.next = touchViewFinderHandler;
        ChainedEventProcessor hybridViewFinderHandler = new CoordinateAdjustHandler(componentProvider);
        touchViewFinderHandler.next = hybridViewFinderHandler;
        ChainedEventProcessor viewInfoProcessor = new ReminderDialog(componentProvider, new ViewTraversals.ParentChainTraversal<>(), new ViewTraversals.PreOrderTraversal<>(), viewInfoEnabled, pluginEnabled);
        hybridViewFinderHandler.next = viewInfoProcessor;
        ChainedEventProcessor clickmapProcessor = new ClickmapProcessor(new ViewTraversals.PreOrderTraversal<>(), componentProvider);
        viewInfoProcessor.next = clickmapProcessor;
        ChainedEventProcessor editTextHandler = new EditTextAdapterHandler(componentProvider, viewStackTracker);
        clickmapProcessor.next = editTextHandler;
        ChainedEventProcessor contentCaptureHandler = new ContentCaptureHandler(new ViewTraversals.PreOrderTraversal<>(), componentProvider);
        editTextHandler.next = contentCaptureHandler;
        ChainedEventProcessor viewCaptureHandler = new GalleryViewHolder(sensitiveViewDetector, new ViewTraversals.PreOrderTraversal<>(), componentProvider);
        contentCaptureHandler.next = viewCaptureHandler;
        StruggleDetectionHandler struggleDetectionHandler = new StruggleDetectionHandler(componentProvider);
        // Struggle settings are parsed from EmptyConfiguration, not from the fetched
        // configuration.
        struggleDetectionHandler.struggleConfigs = StruggleDetectionHandler.parseStruggleConfig(EmptyConfiguration.INSTANCE);
        struggleDetectionHandler.tracker = new StruggleProcessor(struggleDetectionHandler.struggleConfigs, new ModelSupplier());
        viewCaptureHandler.next = struggleDetectionHandler;
        ChainedEventProcessor eventDescriptionHandler = new EventDescriptionHandler(atomicBoolean);
        struggleDetectionHandler.next = eventDescriptionHandler;
        ChainedEventProcessor thirdPartyHandler = new ThirdPartyHandler();
        eventDescriptionHandler.next = thirdPartyHandler;
        ChainedEventProcessor payLoadMaskingProcessor = new PayLoadMaskingProcessor();
        thirdPartyHandler.next = payLoadMaskingProcessor;
        ChainedEventProcessor reportingHandler = new ReportingHandler(snapshotCache);
        payLoadMaskingProcessor.next = reportingHandler;
        // every chain ends in the shared metrics handler, whose successor is replaced each time
        reportingHandler.next = monitorMetricsHandler;
        // Because the metrics handler is shared, each chain's assignment overwrites this
        // successor; only the last stats processor stays linked.
        monitorMetricsHandler.next = new StatsDataProcessor(componentProvider);

        // Crash chain: screen filter, crash handler, a new reporting handler, then the shared
        // metrics handler.
        ChainedEventProcessor screenEventFilterHandler2 = new ScreenEventFilterHandler(componentProvider);
        ChainedEventProcessor crashHandler = new CrashHandler(componentProvider);
        screenEventFilterHandler2.next = crashHandler;
        ChainedEventProcessor reportingHandler2 = new ReportingHandler(snapshotCache);
        crashHandler.next = reportingHandler2;
        reportingHandler2.next = monitorMetricsHandler;
        monitorMetricsHandler.next = new StatsDataProcessor(componentProvider);

        // View info chain: screen filter, its own touch view finder and view info handler, then
        // the description joiner; it has no reporting handler.
        ChainedEventProcessor screenEventFilterHandler3 = new ScreenEventFilterHandler(componentProvider);
        ChainedEventProcessor touchViewFinderHandler2 = new TouchViewFinderHandler(componentProvider, hybridBridge, new ViewTraversals.ReverseChildTraversal<>(), viewTagStore, visualUpdatePolicy, set);
        screenEventFilterHandler3.next = touchViewFinderHandler2;
        ChainedEventProcessor viewInfoProcessor2 = new ReminderDialog(componentProvider, new ViewTraversals.ParentChainTraversal<>(), new ViewTraversals.PreOrderTraversal<>(), viewInfoEnabled, pluginEnabled);
        touchViewFinderHandler2.next = viewInfoProcessor2;
        ChainedEventProcessor textJoiner = new ViewDescriptionHandler();
        viewInfoProcessor2.next = textJoiner;
        textJoiner.next = monitorMetricsHandler;
        monitorMetricsHandler.next = new StatsDataProcessor(componentProvider);

        // Custom event chain: here the reporting handler runs before the custom processor, unlike
        // in the main chain.
        ScreenEventFilterHandler screenEventFilterHandler4 = new ScreenEventFilterHandler(componentProvider);
        ChainedEventProcessor reportingHandler3 = new ReportingHandler(snapshotCache);
        screenEventFilterHandler4.next = reportingHandler3;
        ChainedEventProcessor customEventProcessor = new CustomEventProcessor(componentProvider, crashMonitor);
        reportingHandler3.next = customEventProcessor;
        customEventProcessor.next = monitorMetricsHandler;
        monitorMetricsHandler.next = new StatsDataProcessor(componentProvider);
        // Arguments are passed as main, view info, crash, custom, which is not the order in which
        // the chains were built.
        return new ProcessorSet(screenEventFilterHandler, screenEventFilterHandler3, screenEventFilterHandler2, screenEventFilterHandler4);
    }

    /**
     * Called from shutdown; it undoes the activity reference and the configStore registration that
     * registerListeners made.
     */
    public final void releaseResources() {
        Reference<Activity> reference = this.lastActivityRef;
        if (reference != null) {
            reference.clear();
            this.lastActivityRef = null;
        }
        this.configCallbacks.removeListener(this.configStore);
    }

    /**
     * Called from initialize after every service exists and before the configuration listeners are
     * registered.
     */
    public final void registerListeners() {
        this.activityCallbacks.addActivityListener(this.sessionMonitor);
        this.configCallbacks.addListener(this.configStore);
        this.activityCallbacks.addActivityListener(this.memoryMonitor);
        this.activityCallbacks.addActivityListener(this.lifecycleHandler);
        this.activityCallbacks.addActivityListener(this.batteryMonitor);
        ActivityMonitor activityMonitor = this.activityCallbacks;
        if (this.memoryMonitor != null) {
            ActivityMonitor.LOG.log('i', "New Activity removed listener %s added", this.memoryMonitor);
            activityMonitor.windowListeners.add(this.memoryMonitor);
        }
        if (this.viewAdapters != null) {
            ActivityMonitor.LOG.log('i', "New Activity removed listener %s added", this.viewAdapters);
            activityMonitor.windowListeners.add(this.viewAdapters);
        }
        // The OrientationListener wraps this agent; screenshot masking and the event processor
        // also get orientation changes.
        this.componentCallbacks.addOrientationListener(new OrientationListener(this));
        this.componentCallbacks.addOrientationListener(this.monitorHandler);
        this.componentCallbacks.addOrientationListener(this.eventProcessor);
        // Activity callbacks are registered here rather than in initialize; shutdown unregisters
        // them.
        this.application.registerActivityLifecycleCallbacks(this.activityCallbacks);
        // On the UI thread, a still-held last activity is sent once as an ActivityLoaded event and
        // the reference is dropped; otherwise the window hook manager checks roots with an empty
        // list.
        this.taskScheduler.runOnUiThread(new UiThreadExecutor.UiAction() {
            @Override
            public final void performAction() {
                synchronized (AgentCore.sessionLock) {
                    Reference<Activity> reference = AgentCore.this.lastActivityRef;
                    Activity activity;
                    if (reference != null && (activity = reference.get()) != null) {
                        EventProperties properties = new EventProperties("activity");
                        properties.properties.put("ActivityLoaded", activity);
                        AgentCore.this.eventBus.dispatch(EventSink.EventType.ActivityLoaded, properties);
                        AgentCore.this.lastActivityRef = null;
                    } else {
                        AgentCore.this.lifecycleHandler.verifyNewRoots(Collections.emptyList());
                    }
                }
            }
        });
    }

    /**
     * Declares no members of its own; the single shared instance is NO_OP_ENGINE.
     */
    public static final class NoOpEngine implements SessionEngine {

    }

    /**
     * Serves the agent's services by integer key, reading the fields at call time, so a lookup
     * before initialize sets a field, or after shutdown nulls it, returns null.
     */
    public final class ComponentProvider implements ViewFinder {
        public final AgentCore agent = AgentCore.this;

        public final <T> T get(int key) {
            return find(key);
        }

        @Override
        public final <T> T find(int lens) {
            // Keys 1 and 2 both give contextState. Keys 5, 17, 34 and any key outside 1 to 37 give
            // null, and 15, 18 and 30 build a new object on each call. The cast is unchecked, so
            // asking with the wrong type fails at the caller's assignment.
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
                    return (T) configCallbacks.configuration;
                case 12:
                    return (T) configDefaults;
                case 13:
                    return (T) modelFactory.getDeviceInfo();
                case 14:
                    return (T) memoryMonitor;
                case 15:
                    return (T) new ConfigVersionListener(this);
                case 16:
                    return (T) viewTags;
                case 18:
                    return (T) new EncryptedChallengeKey(configCallbacks.configuration, application, sessionConfig);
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
                    return (T) new BitmapHelper();
                case 31:
                    return (T) eventHandler;
                case 32:
                    return (T) eventSender;
                case 33:
                    return (T) touchTracker;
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

        public final AsyncExecutor executor;
        public final DeviceModel deviceModel;
        public final ConfigurationManager configurationManager;

        public SnapshotStopper(DeviceModel deviceModel, ConfigurationManager configurationManager, AsyncExecutor executor) {
            this.configurationManager = configurationManager;
            this.deviceModel = deviceModel;
            this.executor = executor;
        }

        /**
         * Switches the device model to lite mode and sets takeSnapshot to false on the current
         * configuration in place. It then schedules a LoadConfig task with no delay that notifies
         * every configuration listener, so load() in a still-registered agent records
         * reconstruction as disabled. A ConfigException is logged, and the method returns true
         * either way.
         */
        public final boolean stopSnapshot() {
            deviceModel.putValue("liteMode", deviceModel.json, Boolean.TRUE);
            Configuration config = configurationManager.configuration;
            config.setProperty(Boolean.FALSE, "takeSnapshot");
            try {
                executor.schedule(() -> configurationManager.notifyListeners(config), AsyncExecutor.TaskType.LoadConfig, false, 0L);
            } catch (ConfigException ex) {
                LOG.logException('e', "snapshot stop flow failed notifying configuration listeners", ex);
            }
            return true;
        }
    }

    /**
     * Reads the agent's fields each time it builds a manager, so a manager made after
     * restartSession picks up the current services.
     */
    public final class LifecycleManagerFactory {
        public final AgentCore agent = AgentCore.this;

        /**
         * Builds a new manager on every call, using the current settings. permitOfflineExecution
         * defaults to false when missing. The session listener and this agent are attached as its
         * listeners, so the agent gets its failure callback onError().
         */
        public final DefaultConfigFetcher createLifecycleManager() {
            Object offlineValue = settings.get("permitOfflineExecution");
            boolean z = (Boolean) (offlineValue != null ? offlineValue : Boolean.FALSE);
            DefaultConfigFetcher manager = new DefaultConfigFetcher(
                    configCallbacks,
                    configService,
                    asyncExecutor,
                    eventBus,
                    application,
                    new SharedPreferencesHolder(application),
                    modelFactory.getDeviceInfo(),
                    modelFactory,
                    configDefaults,
                    crashHandler,
                    permissionChecker,
                    componentProvider,
                    z
            );
            SessionConfigListener observer = new SessionConfigListener(configCallbacks, configurationStore, sessionCallbackProxy);
            // The list keeps insertion order, so the session listener comes before the agent.
            CopyOnWriteArrayList listeners = manager.listeners;
            listeners.add(observer);
            listeners.add(AgentCore.this);
            return manager;
        }
    }

}
