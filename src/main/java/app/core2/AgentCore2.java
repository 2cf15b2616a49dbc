package app.core2;

import android.app.Activity;
import android.os.Build;

import com.soltefen.mobile.event.process.handlers.a1_2;
import com.soltefen.mobile.event.process.handlers.d1_2;
import com.soltefen.mobile.event.process.handlers.e1_2;
import com.soltefen.mobile.event.process.handlers.h1_2;
import com.soltefen.mobile.event.process.handlers.j0_2;
import com.soltefen.mobile.event.process.handlers.l0_2;
import com.soltefen.mobile.event.process.handlers.m0_2;
import com.soltefen.mobile.event.process.handlers.n0_2;
import com.soltefen.mobile.event.process.handlers.n1_2;
import com.soltefen.mobile.event.process.handlers.o0_2;
import com.soltefen.mobile.event.process.handlers.s0_2;
import com.soltefen.mobile.event.process.handlers.t0_2;
import com.soltefen.mobile.event.process.handlers.u0_2;
import com.soltefen.mobile.event.process.handlers.u1_2;
import com.soltefen.mobile.event.process.handlers.v0_2;
import com.soltefen.mobile.event.process.handlers.v1_2;
import com.soltefen.mobile.event.process.handlers.w1_2;
import com.soltefen.mobile.event.process.handlers.y0_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AgentCore2 extends AgentCore {
    public static final Object sessionLock = new Object();
    public com.soltefen.mobile.event.process.handlers.e_2 monitorHandler;
    public com.soltefen.mobile.service.configuration.d_2 configStore;
    public WeakReference<Activity> lastActivityRef;

    @Override
    public final void checkSessionTimeout(com.soltefen.mobile.event.process.g_2 eventInfo) {
        com.soltefen.mobile.event.process.k_2 hybridEventSynchronizer = this.sessionInactivityTracker;
        AtomicBoolean atomicBoolean = hybridEventSynchronizer.g;
        boolean restart = false;
        // The timeout is in minutes; with f = 30, an event arriving 1,800,000 ms or more after the
        // last recorded time restarts the session.
        boolean timedOut = System.currentTimeMillis() - hybridEventSynchronizer.e >= TimeUnit.MINUTES.toMillis(hybridEventSynchronizer.f);
        if (timedOut) {
            com.soltefen.mobile.event.process.k_2.h.a('w', "Restarting session after %d minutes of inactivity", hybridEventSynchronizer.f);
            // The pending entries are cleared only while the flag is unset; the flag is then
            // cleared in every timeout case.
            if (!atomicBoolean.get()) {
                hybridEventSynchronizer.a_5.clear();
            }
            // The inactivity clock restarts here so the next event is measured from this restart.
            hybridEventSynchronizer.e = System.currentTimeMillis();
            atomicBoolean.set(false);
            restart = true;
        }
        if (restart) {
            // the id of the session being replaced is read before the reset
            Object[] logArgs = {this.modelBuilder.a()};
            resetSession(true);
            LOG.a('s', "Restarting session %s due to user inactivity", logArgs);
            // The event is stamped with the new session id and user id so it is reported under the
            // restarted session.
            eventInfo.l = this.modelBuilder.a();
            com.soltefen.mobile.model.factory.b_2 modelBuilder = this.modelBuilder;
            String userId;
            // The user id is read under the builder's lock, the same monitor its own synchronized
            // access uses.
            synchronized (modelBuilder) {
                userId = modelBuilder.b;
            }
            eventInfo.m = userId;
            return;
        }
        LOG.a('d', "Session state is valid, continuing");
    }

    @Override
    public final com.soltefen.mobile.event.c_2 createEventHandler() {
        com.soltefen.mobile.event.process.m_2 eventQueue = new com.soltefen.mobile.event.process.m_2<>();
        com.soltefen.mobile.model.d_2 b = this.modelFactory.b();
        return new com.soltefen.mobile.event.n_2(this.application, this.contextState, eventQueue, this.configurationStore, this.eventActivityTracker, this.startupFlowHolder, this.asyncExecutor, this.serviceController, this.configDefaults, this.monitoringService, new SnapshotStopper(b, this.configCallbacks, this.asyncExecutor), new com.soltefen.mobile.service.t_2(this.application), this.componentProvider, this.storageService);
    }

    @Override
    public final s0_2 createProcessorChains() {
        // The monitor handler and config store are created here and later registered as listeners,
        // so this must run before registerListeners.
        this.monitorHandler = new com.soltefen.mobile.event.process.handlers.e_2(this.monitoringService);
        com.soltefen.mobile.model.d_2 b = this.modelFactory.b();
        com.soltefen.mobile.service.configuration.d_2 bitmapCachePolicy = new com.soltefen.mobile.service.configuration.d_2(b);
        this.configStore = bitmapCachePolicy;
        ComponentProvider componentProvider = this.componentProvider;
        com.soltefen.mobile.event.process.handlers.e_2 screenshotMasker = this.monitorHandler;
        boolean viewInfoEnabled = this.viewInfoEnabled;
        com.soltefen.mobile.lifecycle.c0_2 viewLocator = (com.soltefen.mobile.lifecycle.c0_2) componentProvider.get(7);
        EditTextAdapterHandler editTextAdapterHandler = (EditTextAdapterHandler) componentProvider.get(21);
        CrashMonitor crashMonitor = (CrashMonitor) componentProvider.get(31);
        new com.soltefen.mobile.utils.cpu.b_2();
        com.soltefen.mobile.context.b_2 viewStackTracker = (com.soltefen.mobile.context.b_2) componentProvider.get(2);
        com.soltefen.mobile.view.tags.a_2 viewTagStore = (com.soltefen.mobile.view.tags.a_2) componentProvider.get(16);
        com.soltefen.mobile.event.process.n_2 snapshotCache = (com.soltefen.mobile.event.process.n_2) componentProvider.get(19);
        com.soltefen.mobile.service.p_2 serviceProperties = (com.soltefen.mobile.service.p_2) componentProvider.get(3);
        m0_2 pluginState = (m0_2) componentProvider.get(29);
        y0_2 eventFilter = (y0_2) componentProvider.get(32);
        com.soltefen.mobile.event.touch.e_2 eventCounter = (com.soltefen.mobile.event.touch.e_2) componentProvider.get(33);
        com.soltefen.mobile.async.f_2 uiThreadExecutor = (com.soltefen.mobile.async.f_2) componentProvider.get(9);
        com.soltefen.mobile.event.process.i_2 visualUpdatePolicy = (com.soltefen.mobile.event.process.i_2) componentProvider.get(35);
        com.soltefen.mobile.external.accessibility.a_2 accessibilityConstants = (com.soltefen.mobile.external.accessibility.a_2) componentProvider.get(37);
        com.soltefen.mobile.view.f_2.a();
        com.soltefen.mobile.view.f_2.a_2 detectorTraversal = new com.soltefen.mobile.view.f_2.a_2<>();
        com.soltefen.mobile.event.process.handlers.c_2 sensitiveViewDetector = new com.soltefen.mobile.event.process.handlers.c_2(detectorTraversal, viewLocator, new HashMap<>(), crashMonitor);
        // The CPU sampler is chosen by platform level; devices below API 26 get a different
        // sampler.
        com.soltefen.mobile.utils.cpu.a_2 cpuSampler = Build.VERSION.SDK_INT < 26 ? com.soltefen.mobile.utils.cpu.b_2.c
                : com.soltefen.mobile.utils.cpu.b_2.b;
        j0_2 monitorMetricsHandler = new v1_2(componentProvider, cpuSampler);
        // With no configured exclusions the view finders get an empty set rather than null.
        Set set = (Set) serviceProperties.r(Collections.emptySet(), "viewsToExclude");
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        boolean pluginEnabled = pluginState.c();
        boolean accessibilityEnabled = accessibilityConstants != com.soltefen.mobile.external.accessibility.a_2.a;
        j0_2 pluginHandler;
        // Optional handlers are built only when their feature is on; a null handler is skipped
        // when the chain is linked.
        if (pluginEnabled) {
            com.soltefen.mobile.view.f_2.a();
            pluginHandler = new n0_2(componentProvider, new com.soltefen.mobile.view.f_2.e_2<>());
        } else {
            pluginHandler = null;
        }
        j0_2 accessibilityProcessor;
        if (accessibilityEnabled) {
            accessibilityProcessor = new com.soltefen.mobile.event.process.b_2(uiThreadExecutor, componentProvider);
        } else {
            accessibilityProcessor = null;
        }

        // main chain
        j0_2 screenEventFilterHandler = new e1_2(componentProvider);
        j0_2 pluginHandler2 = screenEventFilterHandler;
        // When the plugin handler exists it sits between the screen filter and the snapshot
        // handler; otherwise the filter links straight to the snapshot handler.
        if (pluginHandler != null) {
            screenEventFilterHandler.a_5 = pluginHandler;
            pluginHandler2 = pluginHandler;
        }
        j0_2 snapshotHandler = new n1_2(screenshotMasker, bitmapCachePolicy, componentProvider, sensitiveViewDetector, new com.soltefen.mobile.async.h_2(0));
        pluginHandler2.a_5 = snapshotHandler;
        com.soltefen.mobile.view.f_2.a();
        j0_2 agentLogger = new d1_2(serviceProperties, eventFilter, uiThreadExecutor, new com.soltefen.mobile.view.f_2.e_2<>());
        snapshotHandler.a_5 = agentLogger;
        j0_2 flutterPluginHandler = new a1_2(viewStackTracker, eventFilter, uiThreadExecutor, eventCounter);
        agentLogger.a_5 = flutterPluginHandler;
        // The accessibility processor, when present, is spliced in after the Flutter handler and
        // becomes the tail the view finder is attached to.
        if (accessibilityProcessor != null) {
            flutterPluginHandler.a_5 = accessibilityProcessor;
            flutterPluginHandler = accessibilityProcessor;
        }
        com.soltefen.mobile.view.f_2.a();
        j0_2 touchViewFinderHandler = new com.soltefen.mobile.event.process.handlers.finder.c_2(componentProvider, editTextAdapterHandler, new com.soltefen.mobile.view.f_2.e_2<>(), viewTagStore, visualUpdatePolicy, set);
        flutterPluginHandler.a_5 = touchViewFinderHandler;
        j0_2 hybridViewFinderHandler = new com.soltefen.mobile.event.process.handlers.b0_2(componentProvider);
        touchViewFinderHandler.a_5 = hybridViewFinderHandler;
        com.soltefen.mobile.view.f_2.a();
        com.soltefen.mobile.view.f_2.d_2 viewInfoTraversal = new com.soltefen.mobile.view.f_2.d_2<>();
        com.soltefen.mobile.view.f_2.a();
        com.soltefen.mobile.view.f_2.a_2 viewInfoChildTraversal = new com.soltefen.mobile.view.f_2.a_2<>();
        j0_2 viewInfoProcessor = new com.soltefen.mobile.event.process.handlers.g0_2(componentProvider, viewInfoTraversal, viewInfoChildTraversal, viewInfoEnabled, pluginEnabled);
        hybridViewFinderHandler.a_5 = viewInfoProcessor;
        com.soltefen.mobile.view.f_2.a();
        j0_2 clickmapProcessor = new l0_2(new com.soltefen.mobile.view.f_2.a_2<>(), componentProvider);
        viewInfoProcessor.a_5 = clickmapProcessor;
        j0_2 editTextHandler = new com.soltefen.mobile.event.process.handlers.i0_2(componentProvider, viewStackTracker);
        clickmapProcessor.a_5 = editTextHandler;
        com.soltefen.mobile.view.f_2.a();
        j0_2 contentCaptureHandler = new com.soltefen.mobile.event.process.handlers.c0_2(new com.soltefen.mobile.view.f_2.a_2<>(), componentProvider);
        editTextHandler.a_5 = contentCaptureHandler;
        com.soltefen.mobile.view.f_2.a();
        j0_2 viewCaptureHandler = new com.soltefen.mobile.event.process.handlers.e0_2(sensitiveViewDetector, new com.soltefen.mobile.view.f_2.a_2<>(), componentProvider);
        contentCaptureHandler.a_5 = viewCaptureHandler;
        com.soltefen.mobile.event.process.handlers.h_2 struggleDetectionHandler = new com.soltefen.mobile.event.process.handlers.h_2(componentProvider);
        struggleDetectionHandler.e = com.soltefen.mobile.event.process.handlers.h_2.c(com.soltefen.mobile.service.configuration.l_2.b);
        struggleDetectionHandler.d = new com.soltefen.mobile.event.process.handlers.t_2(struggleDetectionHandler.e, new com.soltefen.mobile.event.process.handlers.g_2());
        viewCaptureHandler.a_5 = struggleDetectionHandler;
        j0_2 eventDescriptionHandler = new h1_2(atomicBoolean);
        struggleDetectionHandler.a_5 = eventDescriptionHandler;
        j0_2 thirdPartyHandler = new com.soltefen.mobile.event.process.handlers.w_2();
        eventDescriptionHandler.a_5 = thirdPartyHandler;
        j0_2 payLoadMaskingProcessor = new u1_2();
        thirdPartyHandler.a_5 = payLoadMaskingProcessor;
        j0_2 reportingHandler = new u0_2(snapshotCache);
        payLoadMaskingProcessor.a_5 = reportingHandler;
        // every chain ends in the shared metrics handler, whose successor is replaced each time
        reportingHandler.a_5 = monitorMetricsHandler;
        // Because the metrics handler is shared, each chain's assignment overwrites this
        // successor; only the last v0_2 stays linked.
        monitorMetricsHandler.a_5 = new v0_2(componentProvider);

        // Second chain: screen filter, crash handler, reporting, then the shared metrics handler.
        j0_2 screenEventFilterHandler2 = new e1_2(componentProvider);
        j0_2 crashHandler = new t0_2(componentProvider);
        screenEventFilterHandler2.a_5 = crashHandler;
        j0_2 reportingHandler2 = new u0_2(snapshotCache);
        crashHandler.a_5 = reportingHandler2;
        reportingHandler2.a_5 = monitorMetricsHandler;
        monitorMetricsHandler.a_5 = new v0_2(componentProvider);

        // Third chain: screen filter, view finder, view info, text joiner, then the shared metrics
        // handler.
        j0_2 screenEventFilterHandler3 = new e1_2(componentProvider);
        com.soltefen.mobile.view.f_2.a();
        j0_2 touchViewFinderHandler2 = new com.soltefen.mobile.event.process.handlers.finder.c_2(componentProvider, editTextAdapterHandler, new com.soltefen.mobile.view.f_2.e_2<>(), viewTagStore, visualUpdatePolicy, set);
        screenEventFilterHandler3.a_5 = touchViewFinderHandler2;
        com.soltefen.mobile.view.f_2.a();
        com.soltefen.mobile.view.f_2.d_2 viewInfoTraversal2 = new com.soltefen.mobile.view.f_2.d_2<>();
        com.soltefen.mobile.view.f_2.a();
        com.soltefen.mobile.view.f_2.a_2 viewInfoChildTraversal2 = new com.soltefen.mobile.view.f_2.a_2<>();
        j0_2 viewInfoProcessor2 = new com.soltefen.mobile.event.process.handlers.g0_2(componentProvider, viewInfoTraversal2, viewInfoChildTraversal2, viewInfoEnabled, pluginEnabled);
        touchViewFinderHandler2.a_5 = viewInfoProcessor2;
        j0_2 textJoiner = new w1_2();
        viewInfoProcessor2.a_5 = textJoiner;
        textJoiner.a_5 = monitorMetricsHandler;
        monitorMetricsHandler.a_5 = new v0_2(componentProvider);

        // Fourth chain: screen filter, reporting, custom event processing, then the shared metrics
        // handler.
        e1_2 screenEventFilterHandler4 = new e1_2(componentProvider);
        j0_2 reportingHandler3 = new u0_2(snapshotCache);
        screenEventFilterHandler4.a_5 = reportingHandler3;
        j0_2 customEventProcessor = new o0_2(componentProvider, crashMonitor);
        reportingHandler3.a_5 = customEventProcessor;
        customEventProcessor.a_5 = monitorMetricsHandler;
        monitorMetricsHandler.a_5 = new v0_2(componentProvider);
        // The constructor receives the chains in the order main, third, second, fourth.
        return new s0_2(screenEventFilterHandler, screenEventFilterHandler3, screenEventFilterHandler2, screenEventFilterHandler4);
    }

    @Override
    public final void releaseResources() {
        // Clearing the weak reference drops the last activity so it is not kept alive after
        // release.
        Reference<Activity> reference = this.lastActivityRef;
        if (reference != null) {
            reference.clear();
            this.lastActivityRef = null;
        }
        // Unregisters the same config store that registerListeners added.
        this.configCallbacks.i(this.configStore);
    }

    @Override
    public final void registerListeners() {
        this.activityCallbacks.a(this.activityVisibilityListener);
        this.configCallbacks.c(this.configStore);
        this.activityCallbacks.a(this.memoryMonitor);
        this.activityCallbacks.a(this.lifecycleHandler);
        this.activityCallbacks.a(this.batteryMonitor);
        com.soltefen.mobile.lifecycle.c_2 activityMonitor = this.activityCallbacks;
        com.soltefen.mobile.monitoring.c_2 pageLifecycleMonitor = this.memoryMonitor;
        // Monitors that are null are not added to the second listener set.
        if (pageLifecycleMonitor != null) {
            com.soltefen.mobile.lifecycle.c_2.d.a('i', "New Activity removed listener %s added", pageLifecycleMonitor);
            activityMonitor.c.add(pageLifecycleMonitor);
        }
        com.soltefen.mobile.lifecycle.c_2 activityMonitor2 = this.activityCallbacks;
        com.soltefen.mobile.view.adapters.f_2 viewAdapters = this.viewAdapters;
        if (viewAdapters != null) {
            com.soltefen.mobile.lifecycle.c_2.d.a('i', "New Activity removed listener %s added", viewAdapters);
            activityMonitor2.c.add(viewAdapters);
        }
        this.componentCallbacks.a(new OrientationListener(this));
        this.componentCallbacks.a(this.monitorHandler);
        this.componentCallbacks.a(this.eventProcessor);
        // Lifecycle callbacks are registered after all listeners are attached, so the first
        // activity events reach every listener.
        this.application.registerActivityLifecycleCallbacks(this.activityCallbacks);
        this.taskScheduler.a(new com.soltefen.mobile.async.g_2.c_2() {
            @Override
            public final void b() {
                // The shared lock keeps the read and clearing of the last activity atomic against
                // other users of it.
                synchronized (AgentCore2.sessionLock) {
                    Reference<Activity> reference = AgentCore2.this.lastActivityRef;
                    Activity activity;
                    // A loaded activity is reported once, then forgotten; if none is held or it
                    // was collected, the lifecycle handler gets an empty list.
                    if (reference != null && (activity = reference.get()) != null) {
                        com.soltefen.mobile.event.g_2 properties = new com.soltefen.mobile.event.g_2("activity");
                        properties.a.put("ActivityLoaded", activity);
                        AgentCore2.this.eventBus.a(com.soltefen.mobile.event.a_2.b_2.ActivityLoaded, properties);
                        AgentCore2.this.lastActivityRef = null;
                    } else {
                        AgentCore2.this.lifecycleHandler.x(Collections.emptyList());
                    }
                }
            }
        });
    }

    @Override
    public final void applySettings(ConfigurableSettings settings) {}
}
