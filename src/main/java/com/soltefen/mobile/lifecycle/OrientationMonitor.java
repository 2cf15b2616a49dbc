package com.soltefen.mobile.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitors orientation changes and memory trims that signal the application
 * moving to the background.
 */
public final class OrientationMonitor extends ComponentCallbackLogger {

    /**
     * The Current Application Context
     */
    public final ViewStackTracker context;

    /**
     * Collection to hold all the orientation changed listeners.
     */
    public final CopyOnWriteArrayList listeners;

    /**
     * The last known orientation.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * The {@link Logger} of the {@link OrientationMonitor}.
     */
    public static final Logger LOG = LoggerFactory.getLogger(OrientationMonitor.class);

    /**
     * Initializes the monitor with the Application Context.
     *
     * @param context The application context.
     */
    public OrientationMonitor(ViewStackTracker context) {
        // Copy-on-write list so listeners can be added while a notification loop is iterating,
        // without a concurrent modification error.
        listeners = new CopyOnWriteArrayList();
        this.context = context;
    }

    /**
     * Adds an listener for orientation change
     * invoked when the orientation changes.
     *
     * @param listener The listener to invoke.
     */
    public final void addOrientationListener(ProgressListener listener) {
        // Null listeners are dropped here, so the notify loop never needs a null check.
        if (listener != null) {
            LOG.log('i', "New Orientation changed listener %s added", listener);
            listeners.add(listener);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Only a real change notifies; repeated configuration events with the same orientation
            // are ignored.
            if (newConfig.orientation != orientation) {
                // An undefined orientation is skipped and not stored, so the last known value
                // survives such an event and listeners never see undefined.
                if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
                    LOG.log('d', "Orientation changed from %d to %d", orientation, newConfig.orientation);
                    orientation = newConfig.orientation;
                    // notify listeners
                    for (Object o : listeners) {
                        ProgressListener listener = (ProgressListener) o;
                        // Each listener is guarded on its own so one failing listener does not
                        // stop the rest from being notified.
                        try {
                            listener.onProgress(orientation);
                        } catch (Exception e) {
                            LOG.logException('e', "Exception when calling OrientationChangedListener %s", e, listener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOG.logException('e', "Exception when processing onConfigurationChanged event", e);
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only these trim levels count as going to the background; the other levels pass through
        // without changing state.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN ||
                level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ||
                level == ComponentCallbacks2.TRIM_MEMORY_MODERATE ||
                level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            try {
                LOG.log('i', "Application enter background");
                // The flag makes the background notification fire once per stay in the background;
                // ActivityMonitor clears it on resume.
                if (!context.inBackground) {
                    context.inBackground = true;
                    for (ValueObserver listener : (CopyOnWriteArrayList<ValueObserver>) context.listeners) {
                        listener.onValueCleared(context);
                    }
                }
            } catch (Exception e) {
                LOG.logException('e', "Exception when processing onTrimMemory event", e);
            }
        }
    }
}
