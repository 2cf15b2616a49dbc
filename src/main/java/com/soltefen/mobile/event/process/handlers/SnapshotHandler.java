/*
 * Decides, for each incoming event, whether a masked screenshot is taken and attaches the
 * resulting JPEG, masked areas and timing data to the EventInfo. evaluate checks the screen's
 * exclusion rules and throttles touch and web events. It then holds painterLock, prepares the
 * painter's canvas and hands the event to the SnapshotTaker registered for its type.
 * captureSnapshot runs a UiMaskingTask through the async executor and waits for it; the task walks
 * the window stack, draws each window and gathers mask tags and rects. Rects not painted during
 * the task are painted afterwards, minus the pending rects. lastCpuTime, processedOnUi and
 * rootViews carry one capture's results back to evaluate, which clears them in its finally block;
 * pendingRects keeps the last capture's masked areas for events that get no snapshot.
 */
package com.soltefen.mobile.event.process.handlers;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.async.ThreadScheduler;
import com.soltefen.mobile.async.AsyncExecutor3;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.WindowResolver;
import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.handlers.plugins.PluginViewResolver;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.exceptions.SdkAbortException;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceModel;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.BitmapCachePolicy;
import com.soltefen.mobile.service.configuration.ScaleQuality;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EnumUtils;
import com.soltefen.mobile.view.MaskingTraversal;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.ViewUtils;

import app.core2.AgentCore.ComponentProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

/**
 * The stream calls in this class need API level 24, which this annotation marks.
 */
@TargetApi(24)
public final class SnapshotHandler extends ChainedEventProcessor implements ConfigurableSettings {

    /**
     * Shared by all events; evaluate only prepares a canvas from it while painterLock is held, and
     * resets it whenever a capture or canvas cleanup throws.
     */
    public final ScreenshotMasker painter;
    public final SensitiveViewDetector maskingHandler;
    public final EnginePluginHandler pluginHandler;
    public final NativePluginViewHandler flutterHandler;
    /**
     * Supplies the pixel config and the per-density, per-event-type scale settings used to size
     * and compress each capture.
     */
    public final BitmapCachePolicy configuration;
    public final ScreenMonitor screenStateMonitor;
    public final ViewStackTracker windowContext = (ViewStackTracker) finder.find(1);
    public final ViewLocator lifecycleManager = (ViewLocator) finder.find(7);
    public final EventCounter touchManager;
    public final PerformanceMonitor cpuMonitor;
    public final ThreadScheduler asyncScheduler;
    public final AsyncExecutor3 asyncExecutor = (AsyncExecutor3) finder.find(9);
    /**
     * Screen density read once at construction; it is the key passed to
     * configuration.getSettingsForDensity for every event.
     */
    public final int configKey = ((DeviceModel) finder.find(13)).densityDpi;
    /**
     * Serialises captures so that only one event at a time uses the painter; evaluate waits 20 ms
     * on the main thread and 500 ms elsewhere.
     */
    public final ReentrantLock painterLock = new ReentrantLock();

    public static final Logger logger = LoggerFactory.getLogger(SnapshotHandler.class);
    /**
     * Event types without an entry here are passed through by evaluate untouched; the constructor
     * fills it.
     */
    public final HashMap<EventType, SnapshotTaker> triggerHandlers = new HashMap<>();
    /**
     * Masked areas from the most recent capture, replaced in captureSnapshot and copied by
     * flushPendingMasks; both do it while holding the list's own lock.
     */
    public final List pendingRects = Collections.synchronizedList(new ArrayList<>());
    /**
     * Minimum gap in milliseconds between throttled snapshots; load sets it from a value given in
     * seconds.
     */
    public float minimumSnapshotDelay = 700f;
    public boolean pixelCopySnapshot;
    public boolean takeSnapshot = true;
    public boolean enableFlutterRendering = true;
    public boolean maskOnUiThread = true;
    public boolean asterisksMaskingMode;
    public SnapshotMode snapshotMode = SnapshotMode.All;
    public boolean disableViewDrawingCache;

    /**
     * lastCpuTime, processedOnUi and rootViews hold the last capture's results; evaluate's finally
     * block copies lastCpuTime to the event and then resets all three.
     */
    public long lastCpuTime = 0;
    public boolean processedOnUi = false;
    public ArrayList rootViews;
    /**
     * Time of the last throttled snapshot that went ahead, in epoch milliseconds.
     */
    public long lastSnapshotTime = 0;
    /**
     * Milliseconds still to wait before the next throttled snapshot; captureSnapshot raises it to
     * an aborting animation's duration and evaluate lowers it by the elapsed time.
     */
    public long animationRemaining = 0;
    public final ValueExtractor unmaskFilter = new ValueExtractor();

    public SnapshotHandler(ScreenshotMasker painter, BitmapCachePolicy configuration,
                           ComponentProvider componentProvider, SensitiveViewDetector maskingHandler,
                           ThreadScheduler asyncScheduler) {
        super(componentProvider);
        this.painter = painter;
        this.configuration = configuration;
        this.maskingHandler = maskingHandler;
        this.cpuMonitor = (PerformanceMonitor) finder.find(25);
        this.asyncScheduler = asyncScheduler;
        this.pluginHandler = (EnginePluginHandler) finder.find(29);
        this.screenStateMonitor = (ScreenMonitor) finder.find(28);
        this.flutterHandler = (NativePluginViewHandler) finder.find(32);
        this.touchManager = (EventCounter) finder.find(33);
        // Touch gets its own taker; the Activity, Fragment, StartScreenName and Dialog types share
        // a single BitmapCaptureHandler instance.
        triggerHandlers.put(EventType.Touch, new TouchBitmapHandler(this));
        BitmapCaptureHandler bitmapHandler = new BitmapCaptureHandler(this);
        triggerHandlers.put(EventType.Activity, bitmapHandler);
        triggerHandlers.put(EventType.Fragment, bitmapHandler);
        triggerHandlers.put(EventType.StartScreenName, bitmapHandler);
        triggerHandlers.put(EventType.Dialog, bitmapHandler);
    }

    /**
     * evaluate compresses the canvas only on BitmapTaken, returns Processed on BitmapNotTaken and
     * Discard on Failure.
     */
    public enum SnapshotResult {
        BitmapTaken,
        BitmapNotTaken,
        Failure
    }

    public enum SnapshotMode {
        Load,
        All
    }

    /**
     * Implementations are called by evaluate with painterLock held and a freshly prepared canvas,
     * and may throw SdkAbortException to abort the capture.
     */
    public interface SnapshotTaker {
        /**
         * Takes a snapshot
         *
         * @param eventInfo    the information of the event
         * @param mask         the tracker of active animations during screen capture
         * @param maskedImage  canvas to draw the masked rects on
         * @return the outcome of the snapshot
         */
        SnapshotResult take(EventInfo eventInfo, ActiveAnimationTracker mask, ScreenshotMasker.ScreenshotCanvas maskedImage) throws SdkAbortException;
    }

    /**
     * Returns Processed for events that go on without a snapshot, and Discard when the app is in
     * the background or the capture throws an unexpected exception or fails. Every path that gets
     * as far as the try block runs the finally block, which masks the screen when no snapshot was
     * taken.
     */
    @Override
    public ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType,
                                       EventInfo eventInfo,
                                       ActiveAnimationTracker animationTracker) {

        if (!triggerHandlers.containsKey(eventType)) {
            logger.log('d', "Event due to trigger method %s should not be handled by the snapshot processor", eventType);
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        // resolve Current Screen State
        ScreenMonitor.ScreenNamesState currentState = screenStateMonitor.buildScreenNamesState();
        // The event may carry stale screen names; when they differ from the live state, both the
        // names and the classifier are replaced before any rule is checked.
        boolean stateChanged = !eventInfo.screenNames.equals(currentState);
        // update the event info with the screen state
        if (stateChanged) {
            eventInfo.screenNames = currentState;
            eventInfo.viewClassifier = lifecycleManager.getTracker(currentState);
        }
        ViewTypeClassifier screenClassification = eventInfo.viewClassifier;
        // Levels 4 and 5 only mark the event as excluded and return, without the pending-mask and
        // screen-masking steps the other skip paths run.
        if (5 == screenClassification.level || 4 == screenClassification.level) {
            // Snapshot should not be taken for this event
            logger.log('d', "Excluding snapshot on screen state %s as sensitive screen configuration forbid it", eventInfo.screenNames);
            eventInfo.snapshotExcluded = true;
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        // Excluded actions still get the last pending masked areas and a masking pass on the top
        // window, so the event carries mask data without a picture.
        if (screenClassification.eventTypes.contains(eventInfo.eventType)) {
            // Snapshot should not be taken for this event
            logger.log('d', "Excluding snapshot with action %s on ExcludeSnapshotActions %s as ExcludeSnapshotActions screen configuration forbid it", eventInfo.eventType, CollectionUtils.joinElements(eventInfo.viewClassifier.eventTypes));
            flushPendingMasks(eventInfo);
            maskScreen(eventInfo);
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        // A local copy, so throttling can turn off capture for this event only without changing
        // the configured flag.
        boolean takeSnapshot = this.takeSnapshot;
        // throttle snapshots of touch and web events
        if (takeSnapshot && (EventType.Touch == eventType || EventType.Web == eventType)) {
            long now = System.currentTimeMillis();
            long sinceLastSnapshot = now - lastSnapshotTime;

            // The animationRemaining update happens inside the log call's arguments, so the log
            // line cannot be removed without moving that assignment. Example: delay 700, remaining
            // 0, last snapshot 300 ms ago gives max(700, -300) = 700, and 300 < 700 skips the
            // snapshot; after 900 ms, 900 ≥ 700 takes it.
            logger.log('d', "previous animation Duration: %s ms, after calc animation duration remaining: %s", animationRemaining, (animationRemaining = Math.max((long) minimumSnapshotDelay, animationRemaining - sinceLastSnapshot)));
            if (sinceLastSnapshot < animationRemaining) {
                takeSnapshot = false;
                logger.log('d', "Snapshot should not be taken as the last 1 occurred less then %f milliseconds ago ", (float) animationRemaining);
            } else {
                // lastSnapshotTime only moves forward when a snapshot goes ahead, so skipped
                // events keep measuring from the last one taken.
                lastSnapshotTime = now;
            }
        }

        if (!takeSnapshot) {
            logger.log('d', "Snapshot should not be taken for this session");
            flushPendingMasks(eventInfo);
            maskScreen(eventInfo);
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        View currentRoot = windowContext.currentRootView();

        // For plugin-rendered events the top window's own root is used if it is a
        // FlutterWindowElement with a root view; otherwise the current root stays.
        if (eventInfo.isFlutter) {
            ContextWindow element = windowContext.topElement();
            if (element instanceof WindowResolver.FlutterWindowElement) {
                View flutterRoot = element.getRootView();
                // use the plugin window's root view only when available
                if (null != flutterRoot) {
                    currentRoot = flutterRoot;
                }
            }
        }

        if (currentRoot == null) {
            logger.log('w', "Current application root view is null, can't take screenshot");
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        // Background capture returns Discard, unlike the null-root case just above, which returns
        // Processed.
        if (windowContext.inBackground) {
            logger.log('w', "Taking snapshot when application is in the background is not allowed. event %s is rejected", eventType);
            return ChainedEventProcessor.ProcessOutcome.Discard;
        }
        // resolve the scale settings of this event
        ScaleQuality viewport = configuration.getSettingsForDensity(configKey, eventInfo.eventType2);
        // The scale settings are stored on the event before capture; the same object later gives
        // the JPEG quality.
        eventInfo.scaleQuality = viewport;

        ScreenshotMasker.ScreenshotCanvas screenshotCanvas = null;
        // Tracks whether the lock is really held, so the finally block unlocks only then; the
        // early returns before tryLock succeeds leave it false.
        boolean lockResult = false;
        try {
            try {
                // wait shorter when called on the main thread
                lockResult = painterLock.tryLock(Looper.myLooper() == Looper.getMainLooper() ? 20 : 500, TimeUnit.MILLISECONDS);
                if (!lockResult) {
                    logger.log('e', "could not acquire lock for painter");
                    eventInfo.putProperty("snapshotPainter", "Could not acquire lock for painter");
                    return ChainedEventProcessor.ProcessOutcome.Processed;
                }
                // Level 3 with asterisk masking makes prepareCanvas treat private views
                // differently; the same level-3 test picks mask mode 1 elsewhere in this class.
                final boolean hasPrivateViewsInAsterisks = screenClassification.level == 3 && asterisksMaskingMode;
                screenshotCanvas = painter.prepareCanvas(currentRoot.getWidth(), currentRoot.getHeight(),
                        configuration.pixelConfig, viewport.getScaleFactor(), hasPrivateViewsInAsterisks, pixelCopySnapshot);
            } catch (IllegalStateException ise) {
                logger.log('e', "painter is already in process, Snapshot should not be taken for this event");
                String errorMessage = "painter is already in process, Snapshot is not taken for this event";
                eventInfo.putProperty("snapshotPainter", errorMessage);
                return ChainedEventProcessor.ProcessOutcome.Processed;
            } catch (InterruptedException ie) {
                String errorMessage = "could not acquire lock for painter";
                logger.logException('e', errorMessage, ie);
                eventInfo.putProperty("snapshotPainter", errorMessage + ", error = " + ie.getMessage());
                return ChainedEventProcessor.ProcessOutcome.Processed;
            }
            SnapshotResult result;
            try {
                result = triggerHandlers.get(eventType).take(eventInfo, animationTracker, screenshotCanvas);
                // drawLog from the UI task, stored in rootViews by captureSnapshot, is attached as
                // "root_views" when non-empty.
                if (!CollectionUtils.isNullOrEmpty(rootViews)) {
                    eventInfo.putProperty("root_views", rootViews.toString());
                }
            } catch (SdkAbortException sae) {
                logger.logException('e', "Snapshot was aborted, this event won't have a snapshot", sae);
                return ChainedEventProcessor.ProcessOutcome.Processed;
            } catch (ProcessingException pe) {
                logger.logException('e', "Failed to run action on UI thread, this event won't have a snapshot", pe);
                return ChainedEventProcessor.ProcessOutcome.Processed;
            } catch (Exception e) {
                logger.logException('e', "Failed taking snapshot", e);
                logger.log('i', "Recycling painter object");
                painter.reset();
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }
            if (result == SnapshotResult.Failure) {
                logger.log('w', "Failed to take a snapshot !!");
                return ChainedEventProcessor.ProcessOutcome.Discard;
            }

            if (result == SnapshotResult.BitmapNotTaken) {
                logger.log('d', "Snapshot should not be taken for this event");
                return ChainedEventProcessor.ProcessOutcome.Processed;
            }
            // Setting snapshotTaken here is what stops the finally block from running the fallback
            // masking.
            eventInfo.screenshot = screenshotCanvas.compressJpeg(viewport.getQuality());
            eventInfo.snapshotTaken = true;
            // Captures slower than the monitor's threshold are logged with the window stack and
            // whether masking ran on the UI thread.
            if (lastCpuTime > cpuMonitor.snapshotDurationThreshold) {
                logger.log('s', "cpu process time for event %s took %d which exceed threshold of %d. Screen Hierarchy: %s. maskOnUiThread: %b",
                        "Event at screen " + eventInfo.screenNames + ". Action " + eventInfo.eventType, lastCpuTime, cpuMonitor.snapshotDurationThreshold,
                        windowContext.describeStack(), processedOnUi);
            }
            return ChainedEventProcessor.ProcessOutcome.Processed;
        } finally {
            // Runs on every return path, including the early returns inside the lock block.
            eventInfo.cpuTime = lastCpuTime;
            try {
                // A null canvas means the lock or the prepare step failed; a cleanup exception
                // resets the painter so the next event starts from a fresh one.
                if (null != screenshotCanvas) {
                    screenshotCanvas.clearCanvas();
                }
            } catch (Exception e) {
                logger.logException('e', "Exception when trying to recycle painter object", e);
                logger.log('i', "Recycling painter object");
                painter.reset();
            }
            if (!eventInfo.snapshotTaken) {
                flushPendingMasks(eventInfo);
                maskScreen(eventInfo);
            }
            // Per-capture state is cleared before the lock is released, so the next event that
            // gets the lock never sees this capture's values.
            animationTracker.reset();
            lastCpuTime = 0L;
            processedOnUi = false;
            rootViews = null;

            if (lockResult) {
                painterLock.unlock();
            }
        }
    }

    /**
     * Runs level-based detection on the top window's root, treating dialogs, popups and floating
     * windows as floating. It then restores the views' drawing cache and keeps only tags accepted
     * by TargetPredicate as the event's unmasked tags.
     */
    public final void maskScreen(EventInfo eventInfo) {
        ViewTypeClassifier screenConfiguration = eventInfo.viewClassifier;
        View windowView = windowContext.topElement().getRootView();
        WindowTypes.WindowType windowType = windowContext.currentWindowType();
        boolean isFloating = windowType == WindowTypes.WindowType.Dialog
                || windowType == WindowTypes.WindowType.Popup
                || windowType == WindowTypes.WindowType.FloatingWindow;
        int windowHash = windowContext.topElement().hashCode();
        SensitiveViewDetector.MaskingResult results = maskingHandler.detectForLevel(eventInfo, screenConfiguration, windowView, isFloating, windowHash);
        Set<TagSource> tagSources = results.canvasMasks;
        results.restoreDrawingCache();
        eventInfo.unmaskedTags = (Collection) tagSources.stream().filter(new TargetPredicate()).collect(Collectors.toList());
    }

    /**
     * Returns task.completed, which is false on a mask traversal error or timeout; when the
     * transition is still animating it returns false before any plugin or rect work.
     */
    public final boolean captureSnapshot(EventInfo eventInfo, ActiveAnimationTracker animationTracker,
                                         ScreenshotMasker.ScreenshotCanvas canvas) throws SdkAbortException {
        UiMaskingTask task = new UiMaskingTask(canvas, animationTracker, eventInfo);
        // Waits up to 10 seconds; on timeout onTimeout marks the event excluded and leaves
        // completed false.
        asyncExecutor.runAndWait(task, 10000L);
        if (animationTracker.isAnimating()) {
            String message;
            if (animationTracker.maxAnimationDuration > 0L) {
                message = "Snapshot aborted due to direct animation on Segment with duration of: " + animationTracker.maxAnimationDuration;
            } else {
                message = "Snapshot aborted due to missing Segment in transition";
            }
            eventInfo.putProperty("SnapshotEvent", message);
            logger.log('e', message);
            // The animation length becomes the throttle wait, so the next touch or web event after
            // this abort is delayed by that duration.
            animationRemaining = animationTracker.maxAnimationDuration;
            return false;
        }
        boolean maskedOnUi = task.containsUiProcessed;
        PluginViewDataBuilder collectedData = task.pluginData;
        PluginViewDataBuilder pluginData;
        // Plugin data is attached to the event only when the task collected at least one view
        // entry; otherwise it is treated as absent.
        if (collectedData != null && !CollectionUtils.isNullOrEmpty(collectedData.viewDataList)) {
            if (task.pluginData == null) {
                task.pluginData = new PluginViewDataBuilder();
            }
            pluginData = task.pluginData;
            eventInfo.pluginBuilder = pluginData;
        } else {
            pluginData = null;
        }
        // When masking already ran on the UI thread, drawElement painted the rects itself; this
        // branch paints masks from the task's collected data instead.
        if (!maskedOnUi) {
            Collection pendingViews = (Collection) task.pendingViews.stream().collect(Collectors.toList());
            // A plugin capture counts as deferred only if the task drew asynchronously and the
            // builder's pluginType is 1; this picks flutterHandler over pluginHandler.
            boolean deferredPlugin = task.deferred && pluginData != null && pluginData.pluginType == 1;
            if (pluginData != null) {
                ViewTypeClassifier screenConfiguration = eventInfo.viewClassifier;
                int ignoreMaskRules = screenConfiguration.level == 3 && asterisksMaskingMode ? 1 : screenConfiguration.maskMode;
                PluginViewResolver masker;
                if (deferredPlugin) {
                    masker = flutterHandler;
                } else {
                    masker = pluginHandler;
                }
                Logger pluginLogger = PluginViewDataBuilder.LOG;
                ArrayList validViews = new ArrayList<>();
                for (Object item : pluginData.viewDataList) {
                    PluginViewData viewData = (PluginViewData) item;
                    // Entries with no type are dropped; entries whose synth view cannot be
                    // resolved are also dropped below.
                    if (viewData.type == null) {
                        pluginLogger.log('e', "PluginViewData: %s is skipped type is UNKNOWN", viewData);
                        continue;
                    }
                    // Native views are laid out through the chosen resolver, then the collection
                    // is cleared and released so the entry does not keep the views.
                    Collection views = viewData.nativeViews;
                    if (!CollectionUtils.isNullOrEmpty(views)) {
                        for (View view : (Collection<View>) views) {
                            masker.onLayout(view, viewData.rect, viewData.visible);
                        }
                        Collection remainingViews = viewData.nativeViews;
                        if (remainingViews != null) {
                            remainingViews.clear();
                        }
                        viewData.nativeViews = null;
                    }
                    if (PluginViewDataBuilder.resolveSynthView(viewData, masker) == null) {
                        pluginLogger.log('e', "PluginViewData is skipped, Null returned getting SynthView");
                    } else {
                        validViews.add(viewData);
                    }
                }
                // If every entry was dropped, the event is marked excluded instead of being left
                // with plugin areas that were never masked.
                if (CollectionUtils.isNullOrEmpty(validViews)) {
                    logger.log('e', "Applying masking of PluginNativeView failed, masking view data returned as NULL or EMPTY");
                    eventInfo.snapshotExcluded = true;
                } else {
                    for (Object item : validViews) {
                        PluginViewData viewData = (PluginViewData) item;
                        View synthView = viewData.synthView;
                        boolean floating = viewData.visible;
                        Rect bounds = viewData.rect;
                        // Each plugin view's masks are detected on its synth view, have the
                        // pending rects cut out, and are scaled to that view's bounds; fill
                        // follows deferredPlugin.
                        applyMaskRects(canvas, subtractRects(ignoreMaskRules, eventInfo, pendingViews,
                                maskingHandler.detect(eventInfo, eventInfo.viewClassifier, synthView, floating).canvasMasks),
                                deferredPlugin, bounds);
                    }
                }
            }
            // The main hierarchy's masks are painted unscaled unless a deferred plugin capture
            // without pixel copy takes over the canvas.
            if (!deferredPlugin || pixelCopySnapshot) {
                ViewTypeClassifier screenConfiguration = eventInfo.viewClassifier;
                canvas.drawRects(0, 0, subtractRects(screenConfiguration.level == 3 && asterisksMaskingMode ? 1 : screenConfiguration.maskMode,
                        eventInfo, pendingViews, task.maskedViews), false);
            }
        }
        // The shared pending list is replaced rather than merged, so flushPendingMasks always
        // copies only the latest capture's areas.
        Collection maskedAreas = CollectionUtils.mapNonNull(task.maskedViews, unmaskFilter);
        synchronized (pendingRects) {
            pendingRects.clear();
            if (!CollectionUtils.isNullOrEmpty(maskedAreas)) {
                pendingRects.addAll(maskedAreas);
            }
        }
        eventInfo.maskedAreas = maskedAreas;
        lastCpuTime = task.totalRunTime;
        processedOnUi = task.containsUiProcessed;
        rootViews = task.drawLog;
        return task.completed;
    }

    /**
     * flushPendingMasks does nothing when the screen has masking disabled, leaving the event's
     * masked areas as they were.
     */
    public final void flushPendingMasks(EventInfo eventInfo) {
        // Only screens with masking enabled get the pending areas. A copy of the shared list is
        // taken while its lock is held.
        if (eventInfo.viewClassifier.maskingEnabled) {
            synchronized (pendingRects) {
                eventInfo.maskedAreas = new ArrayList<>(pendingRects);
            }
        }
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.KEYS;
    }

    @Override
    public final void load(Configuration config) {
        // Defaults apply when a key is missing; for example 0.7 seconds for the delay key becomes
        // 700 ms.
        pixelCopySnapshot = (Boolean) config.get(Boolean.FALSE, "pixelCopySnapshot");
        minimumSnapshotDelay = config.getNumber(0.7f, "minimumSecondsDelayBetweenSnapshot").floatValue() * 1000f;
        takeSnapshot = (Boolean) config.get(Boolean.TRUE, "takeSnapshot");
        enableFlutterRendering = (Boolean) config.get(Boolean.TRUE, "enableFlutterRendering");
        maskOnUiThread = (Boolean) config.get(Boolean.TRUE, "maskOnUIThread");
        asterisksMaskingMode = (Boolean) config.get(Boolean.FALSE, "asterisksOnTextualMaskingMode");
        // The snapshot mode is looked up by enum constant name, with All as the default name.
        snapshotMode = EnumUtils.findEnumByName(SnapshotMode.class, (String) config.get(SnapshotMode.All.name(), "snapshotMode"));
        disableViewDrawingCache = (Boolean) config.get(Boolean.FALSE, "disableViewDrawingCache");
    }

    @Override
    public final String toString() {
        return SnapshotHandler.class.getSimpleName();
    }

    /**
     * Run through asyncExecutor.runAndWait by captureSnapshot, which reads its public fields after
     * the wait. The volatile fields are the ones written during the run and read afterwards.
     */
    public final class UiMaskingTask implements AsyncExecutor3.UiActionHandler {

        public volatile boolean completed = false;
        /**
         * Set by drawElement when the transition is animating; the draw loop checks it after each
         * element and stops.
         */
        public boolean stopRequested;
        /**
         * Mask mode for this run: 1 for level 3 with asterisk masking, otherwise the screen's
         * maskMode; computed at the start of runAndRelease.
         */
        public int traversalMode;
        public volatile long totalRunTime = 0L;
        public volatile long uiDrawTime = 0L;
        public volatile long onViewDrawnTime = 0L;

        /**
         * maskedViews collects mask tags across all drawn windows; pendingViews collects the rects
         * left for captureSnapshot to cut out of the masks.
         */
        public final HashSet maskedViews;
        public final HashSet pendingViews;
        public final ActiveAnimationTracker transition;
        public final EventInfo event;
        public final ScreenshotMasker.ScreenshotCanvas maskSink;
        /**
         * One line per window, naming it as drawn or skipped; captureSnapshot stores it in
         * rootViews.
         */
        public final ArrayList drawLog = new ArrayList<String>();
        /**
         * True once any window is handed to drawAsync; the callbacks then own uiTask and
         * runAndRelease does not finish it.
         */
        public boolean deferred = false;
        public boolean containsUiProcessed;
        public PluginViewDataBuilder pluginData = null;
        public final SnapshotHandler snapshotHandler = SnapshotHandler.this;


        public UiMaskingTask(ScreenshotMasker.ScreenshotCanvas sink, ActiveAnimationTracker trans, EventInfo ev) {
            maskSink = sink;
            transition = trans;
            event = ev;
            maskedViews = new HashSet();
            pendingViews = new HashSet();
        }

        /**
         * Marks the event excluded and the task incomplete so captureSnapshot returns false.
         */
        @Override
        public final void onTimeout() {
            event.putProperty("F-Plugin_NewSnapshotProcessor_2", "timeout!!");
            event.snapshotExcluded = true;
            completed = false;
        }

        /**
         * Walks validStack in order, masks each visible window by its screen configuration, then
         * draws it. Level 3 with asterisks uses the canvas traversal and unmaskViews; other
         * masking-enabled screens use the view traversal and maskViews. A traversal error, shown
         * by a non-null rootClass, records a property and stops the walk with completed left
         * false.
         */
        @Override
        public final void runAndRelease(UiThreadExecutor.UiTask uiTask) {
            long runOnUIStart = System.currentTimeMillis();
            long onlyMaskEnd = System.currentTimeMillis() - runOnUIStart;
            SensitiveViewDetector.MaskingResult maskingResult = null;
            try {
                ArrayDeque<ContextWindow> orderedHierarchy = windowContext.validStack();

                ViewTypeClassifier screenConfiguration = event.viewClassifier;
                traversalMode = screenConfiguration.level == 3 && asterisksMaskingMode ? 1 : screenConfiguration.maskMode;

                // Decided once for the whole stack, so every window is drawn in the same mode.
                containsUiProcessed = hasUiProcessedElement(orderedHierarchy);

                boolean failed = false;
                for (ContextWindow currElement : orderedHierarchy) {
                    String description = describeElement(currElement);
                    // if not visible, should not be drawn
                    if (!currElement.isVisible()) {
                        drawLog.add("Did not draw " + description);
                        logger.log('s', "ViewElement not visible %s", description);
                        continue;
                    }
                    ViewTypeClassifier elementConfiguration = event.viewClassifier;
                    boolean isPrivate = elementConfiguration.privateMode;
                    if (elementConfiguration.level == 3 && asterisksMaskingMode) {
                        // The drawing cache is processed when the global flag disables it or the
                        // screen asks for it.
                        boolean processDrawingViewsCache = disableViewDrawingCache || elementConfiguration.processDrawingCache;
                        SensitiveViewDetector detector = maskingHandler;
                        View view = currElement.getRootView();
                        ViewTypeClassifier traversalConfiguration = event.viewClassifier;
                        boolean isFloating = currElement.isFloatingWindow();
                        SensitiveViewDetector.MaskingTraversal visitor = new SensitiveViewDetector.MaskingTraversal(detector.lifecycle,
                                traversalConfiguration, null, detector.eventRecorder, isFloating, processDrawingViewsCache,
                                MaskingTraversal.CanvasMaskingTraversal);
                        ViewTraversals.PreOrderTraversal<View> traverser = detector.traverser;
                        traverser.start(view, visitor);
                        maskingResult = visitor.buildResult();
                        visitor.reset();
                        // Each traversal overwrites visitedViewCount, so it reflects the last
                        // window traversed.
                        event.visitedViewCount = traverser.visitedIds.size();
                        if (maskingResult.rootClass != null) {
                            event.putProperty("View_CachedDrawing", "While attempting to retrieve AstrixMode Views, An Exception was thrown On a View:" + maskingResult.rootClass + " ");
                            failed = true;
                            break;
                        }
                        // Both overlapping and masked tags go to unmaskViews, but only the masked
                        // set is added to the event's tags.
                        Set allTagsCanvas = Collections.EMPTY_SET;
                        if (!CollectionUtils.isNullOrEmpty(maskingResult.overlappingMasks) || !CollectionUtils.isNullOrEmpty(maskingResult.maskedViewSet)) {
                            allTagsCanvas = new HashSet<>();
                            allTagsCanvas.addAll(maskingResult.overlappingMasks);
                            allTagsCanvas.addAll(maskingResult.maskedViewSet);
                            event.addTags(maskingResult.maskedViewSet);
                        }
                        maskSink.unmaskViews(buildUnmaskMap(allTagsCanvas), isPrivate);
                    } else if (elementConfiguration.maskingEnabled) {
                        // the drawing cache is processed when disabled by configuration or requested by the screen
                        boolean processDrawingViewsCache = disableViewDrawingCache || elementConfiguration.processDrawingCache;
                        SensitiveViewDetector detector = maskingHandler;
                        View view = currElement.getRootView();
                        ViewTypeClassifier traversalConfiguration = event.viewClassifier;
                        boolean isFloating = currElement.isFloatingWindow();
                        SensitiveViewDetector.MaskingTraversal visitor = new SensitiveViewDetector.MaskingTraversal(detector.lifecycle,
                                traversalConfiguration, null, detector.eventRecorder, isFloating, processDrawingViewsCache,
                                MaskingTraversal.ViewMaskingTraversal);
                        ViewTraversals.PreOrderTraversal<View> traverser = detector.traverser;
                        traverser.start(view, visitor);
                        maskingResult = visitor.buildResult();
                        visitor.reset();
                        event.visitedViewCount = traverser.visitedIds.size();
                        if (maskingResult.rootClass != null) {
                            event.putProperty("View_CachedDrawing", "While attempting to retrieve Encrypted Views, An Exception was thrown On a View:" + maskingResult.rootClass + " ");
                            failed = true;
                            break;
                        }
                        maskSink.maskViews(buildUnmaskMap(maskingResult.maskedViewSet), isPrivate);
                    }
                    // Flutter rendering disabled: skip this element
                    if ("F-Plugin_Activity".equals(currElement.getWindowType()) && !enableFlutterRendering) {
                        continue;
                    }

                    // Windows drawn asynchronously always take the callback path, whatever the
                    // pixel-copy setting.
                    if (currElement.isDrawnAsynchronously()) {
                        deferred = true;
                        currElement.drawAsync(maskSink, touchManager, new AsyncDrawCallback(this, currElement, event, traversalMode, uiTask));
                        if (stopRequested) {
                            break;
                        }
                    } else if ((containsUiProcessed || currElement.isFloatingWindow()) || !pixelCopySnapshot) {
                        currElement.draw(maskSink, touchManager);
                        uiDrawTime = System.currentTimeMillis() - runOnUIStart;
                        drawElement(currElement, description);
                        onViewDrawnTime = System.currentTimeMillis() - runOnUIStart;
                        if (maskingResult != null) {
                            // Restores the cache right after each synchronous draw, as drawing is
                            // the step that needed it changed.
                            maskingResult.restoreDrawingCache();
                        }
                        if (stopRequested) {
                            break;
                        }
                    } else {
                        deferred = true;
                        currElement.drawAsync(maskSink, touchManager, new HardwareDrawCallback(this, description, currElement, uiTask));
                        if (stopRequested) {
                            break;
                        }
                    }
                }
                // Only reached when nothing threw; completed stays false if an exception leaves
                // the loop.
                completed = !failed;
                totalRunTime = System.currentTimeMillis() - runOnUIStart;
            } finally {
                // uiTask is finished here only when every window drew synchronously; once any draw
                // was deferred, the callbacks were given uiTask instead.
                if (!deferred && null != uiTask) {
                    uiTask.finish();
                }
                if (maskingResult != null) {
                    maskingResult.restoreDrawingCache();
                }
                logger.log('d', "total run on UI thread %d mls, total UI Draw Time %d mls, total onViewDrawnProcess %d mls ,only mask %d mls", totalRunTime, uiDrawTime, onViewDrawnTime, onlyMaskEnd);
            }
        }

        /**
         * toString on a window may throw; the fallback description uses the window type so the
         * draw log always has a line.
         */
        public static String describeElement(ContextWindow currElement) {
            try {
                return currElement.toString();
            } catch (Exception e) {
                logger.log('e', "Exception when trying to run toString on drawable view element of type %s", currElement.getWindowType());
                return "toString Drawable view element of type " + currElement.getWindowType();
            }
        }

        /**
         * When a custom engine is present and the window has child views, plugin data is built for
         * it: masked right away if masking runs on the UI thread, otherwise only collected for
         * captureSnapshot. Then the window's own masks are detected unless the transition is
         * animating, in which case the walk is told to stop.
         */
        public final void drawElement(ContextWindow element, String description) {
            View view = element.getRootView();
            Set unmaskedTags;
            EnginePluginHandler pluginViewHandler = pluginHandler;

            if (pluginViewHandler.hasCustomEngine()) {
                boolean containsPluginViews = !CollectionUtils.isNullOrEmpty(element.getChildViews());

                if (containsPluginViews) {
                    int ignoreMaskRules = traversalMode;
                    if (null == pluginData) {
                        pluginData = new PluginViewDataBuilder();
                    }
                    if (containsUiProcessed) {
                        // masking the plugin view right away as the hierarchy is masked on the UI thread
                        Logger pluginLogger = PluginViewDataBuilder.LOG;
                        // A null result from either the data build or the synth view lookup leaves
                        // the plugin view unmasked here and logs why.
                        PluginViewData processedData = pluginData.createCPluginData(element, pluginViewHandler);
                        if (processedData == null) {
                            pluginLogger.log('e', "Failed process PluginSynthView of type C-PluginViewData");
                        } else if (PluginViewDataBuilder.resolveSynthView(processedData, pluginViewHandler) == null) {
                            pluginLogger.log('e', "PluginSynthView is NULL on Process C-PluginViewData");
                            processedData = null;
                        }
                        if (processedData != null) {
                            Rect bounds = processedData.rect;
                            View synthView = processedData.synthView;
                            boolean floating = processedData.visible;
                            applyMaskRects(maskSink, collectRects(ignoreMaskRules, event, maskingHandler.detect(event, event.viewClassifier, synthView, floating).canvasMasks), false, bounds);
                        }
                    } else {
                        // only collect the plugin views, masking is applied later
                        pluginData.createCPluginData(element, pluginViewHandler);
                    }
                }
            }

            long start = System.currentTimeMillis();

            // stop drawing once the transition was aborted
            if (transition.isAnimating()) {
                stopRequested = true;
            } else {
                SensitiveViewDetector.MaskingResult result = maskingHandler.detectForLevel(event, event.viewClassifier, view, element.isFloatingWindow(), element.hashCode());
                unmaskedTags = result.canvasMasks;
                logger.log('d', "total run on UI thread applyMaskingNative VisitorResult: " + (System.currentTimeMillis() - start) + "mls");
                // Only the top window's filtered tags become the event's unmasked tags; lower
                // windows only add to maskedViews.
                if (windowContext.topElement() == element) {
                    event.unmaskedTags = (Collection) ((Set<TagSource>) unmaskedTags).stream().filter(new TargetPredicate()).collect(Collectors.toList());
                }
                if (containsUiProcessed) {
                    // Rects are filled only for windows that have bounds and draw asynchronously,
                    // and are scaled to those bounds when present.
                    boolean isFloating = element.getBounds() != null && element.isDrawnAsynchronously();
                    applyMaskRects(maskSink, collectRects(traversalMode, event, unmaskedTags), isFloating, element.getBounds());
                } else {
                    // Without UI-thread masking the rects are only recorded; captureSnapshot later
                    // cuts them out of the masks it paints.
                    pendingViews.addAll(result.maskedRects);
                }
                maskedViews.addAll(unmaskedTags);
                logger.log('d', "total run on UI thread applyMaskingNative: " + (System.currentTimeMillis() - start) + "mls");
            }

            // The draw line is logged even when masking was skipped for an animating transition.
            String currentElementDescription = "Successfully draw " + description;
            drawLog.add(currentElementDescription);
        }

        /**
         * Always false when masking on the UI thread is turned off. Otherwise the first visible
         * window processed on the UI thread decides it, and the reason is recorded on the event as
         * "MaskOnUi".
         */
        public final boolean hasUiProcessedElement(ArrayDeque<ContextWindow> orderedHierarchy) {
            if (maskOnUiThread) {
                for (ContextWindow currViewElement : orderedHierarchy) {
                    // a single visible element processed on the UI thread is enough
                    if (currViewElement.isVisible() && currViewElement.isProcessedOnUi()) {
                        String message = String.format("About to mask on UI thread as DrawableViewElement hierarchy contains at least 1 isProcessedOnUi as true. hierarchy depth: %d. float window %s", orderedHierarchy.size(), currViewElement);
                        logger.log('i', message);
                        event.putProperty("MaskOnUi", message);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Empty or null input returns an empty list or set, matching whether the input is a List.
     * Otherwise the tags are added to the event, mapped to rects with the given mask mode, and
     * null rects are dropped.
     */
    public static Collection collectRects(int ignoreMaskRules, EventInfo eventInfo, Collection tags) {
        if (CollectionUtils.isNullOrEmpty(tags)) {
            return tags instanceof List ? Collections.EMPTY_LIST : Collections.EMPTY_SET;
        }
        eventInfo.addTags(tags);
        return (Collection) tags.stream().map(new ElementValueFunction(ignoreMaskRules)).filter(new NonNullRectPredicate()).collect(Collectors.toList());
    }

    /**
     * Cuts each rect in rectsIn out of the rects collected from input, one cut rect at a time,
     * feeding each cut's output to the next. With no cut rects, the collected rects are returned
     * unchanged.
     */
    public static Collection subtractRects(int ignoreMaskRules, EventInfo evn, Collection rectsIn, Collection input) {
        Collection rects = collectRects(ignoreMaskRules, evn, input);
        if (CollectionUtils.isNullOrEmpty(rectsIn)) {
            return rects;
        }
        ArrayList<Rect> result = new ArrayList<>();
        for (Rect rectIn : (Collection<Rect>) rectsIn) {
            // result is rebuilt for every cut rect, so the final list is the output of the last
            // cut.
            result = new ArrayList<>();
            for (Rect element : (Collection<Rect>) rects) {
                if (!Rect.intersects(rectIn, element)) {
                    result.add(element);
                    continue;
                }
                Rect negativeRect = new Rect();
                // Example: element (0,0,100,100) and cut (50,50,150,150) meet in (50,50,100,100).
                // The top strip is (0,0,100,50) and the left strip (0,50,50,100); bottom and right
                // are empty, leaving two rects for the L-shaped rest.
                negativeRect.setIntersect(rectIn, element);

                ArrayList<Rect> differenceRects = new ArrayList<>();
                // Top intersection difference
                if (element.top < negativeRect.top && negativeRect.top - element.top > 0) {
                    differenceRects.add(new Rect(element.left, element.top, element.right, negativeRect.top));
                }
                // Bottom intersection difference
                if (element.bottom > negativeRect.bottom && element.bottom - negativeRect.bottom > 0) {
                    differenceRects.add(new Rect(element.left, negativeRect.bottom, element.right, element.bottom));
                }
                // Left intersection difference
                if (element.left < negativeRect.left && negativeRect.left - element.left > 0) {
                    // Left and right strips span only the intersection's rows, so they do not
                    // overlap the full-width top and bottom strips.
                    differenceRects.add(new Rect(element.left, negativeRect.top, negativeRect.left, negativeRect.bottom));
                }
                // Right intersection difference
                if (element.right > negativeRect.right && element.right - negativeRect.right > 0) {
                    differenceRects.add(new Rect(negativeRect.right, negativeRect.top, element.right, negativeRect.bottom));
                }
                result.addAll(differenceRects);
            }
            rects = result;
        }
        return result;
    }

    /**
     * A null scale rect passes 0 for both sizes; otherwise height is passed before width.
     */
    public static void applyMaskRects(ScreenshotMasker.ScreenshotCanvas blurrer, Collection rects, boolean fill, Rect scale) {
        blurrer.drawRects(scale != null ? scale.height() : 0,
                scale != null ? scale.width() : 0, rects, fill);
    }

    /**
     * Keys are the case-insensitive hash of each non-empty tag and values are its flags' mask
     * mode; tags with the same hash keep the last one seen.
     */
    public static HashMap buildUnmaskMap(Set<TagSource> unmaskedTags) {
        HashMap unmaskFilter = new HashMap<>();
        if (!CollectionUtils.isNullOrEmpty(unmaskedTags)) {
            logger.log('d', "received array of Strings that contain Views to Unmask and/or Encrypt size: %s", unmaskedTags.size());
            for (TagSource source : unmaskedTags) {
                if (!TextUtils.isEmpty(source.tag)) {
                    unmaskFilter.put(ViewUtils.hashIgnoreCase(source.tag.toCharArray()), source.flags.maskMode);
                }
            }
        }
        return unmaskFilter;
    }
}
