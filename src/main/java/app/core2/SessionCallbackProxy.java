/*
 * Forwards each ReportSink callback to a single target, held either strongly or through a weak
 * reference, so the proxy can either keep the target alive or leave it free for collection. Each
 * forwarding method looks up the target with getCallback and does nothing when there is none. It
 * logs anything the target throws instead of propagating it. As an IntegrationManager, it also
 * replays the current raw configuration through onEvents.
 */
package app.core2;

import com.soltefen.mobile.service.configuration.ConfigurationManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

/**
 * Wrapper class to satisfy WeakReference and non WeakReference use of session callback.
 */
public final class SessionCallbackProxy implements ReportSink, IntegrationManager {

    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(SessionCallbackProxy.class);

    /**
     * Strong reference to the target; when set, it takes priority over weakCallback.
     */
    public ReportSink callback;
    /**
     * Used only when callback is null; once its referent is garbage collected, forwarding silently
     * stops.
     */
    public WeakReference<ReportSink> weakCallback;

    @Override
    public final void onEvents(Map<String, Object> conf) {
        // Read once into a local so the null check and the call act on the same object, even if
        // the field or the weak referent changes in between.
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onEvents(conf);
            } catch (Throwable throwable) {
                Object[] args = new Object[2];
                args[0] = callback;
                args[1] = conf;
                log.logException('e', "Exception when notifying onConfigurationUpdated to callback %s using configuration %s", throwable, args);
            }
        }

    }

    @Override
    public final void onError(Throwable throwable) {
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onError(throwable);
            } catch (Throwable throwable2) {
                Object[] args = new Object[2];
                args[0] = callback;
                args[1] = throwable;
                log.logException('e', "Exception when notifying onSessionFailed to callback %s using fail reason %s", throwable2, args);
            }
        }

    }

    @Override
    public final void onUserProperties(Map<String, Object> userProperties) {
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onUserProperties(userProperties);
            } catch (Throwable throwable) {
                Object[] args = new Object[2];
                args[0] = callback;
                args[1] = userProperties;
                log.logException('e', "Exception when notifying onSessionStarted to callback %s using configuration %s", throwable, args);
            }
        }
    }

    @Override
    public final void onFlush() {
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onFlush();
            } catch (Throwable throwable) {
                // Only the target is passed as a format argument, matching the single %s in the
                // message.
                Object[] args = new Object[1];
                args[0] = callback;
                log.logException('e', "Exception when notifying onSessionStopped to callback %s", throwable, args);
            }
        }

    }

    @Override
    public final void onScreen(String s, Map<String, Object> userProperties) {
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onScreen(s, userProperties);
            } catch (Throwable throwable) {
                Object[] args = new Object[2];
                args[0] = callback;
                args[1] = userProperties;
                log.logException('e', "Exception when notifying onSessionExcluded to callback %s using configuration %s", throwable, args);
            }
        }
    }

    @Override
    public final void onName(String warningMessage) {
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onName(warningMessage);
            } catch (Throwable throwable) {
                Object[] args = new Object[2];
                args[0] = callback;
                args[1] = warningMessage;
                log.logException('e', "Exception when notifying onSessionWarning to callback %s with warning %s", throwable, args);
            }
        }
    }

    @Override
    public final void onClose() {
        ReportSink callback = getCallback();
        if (callback != null) {
            try {
                callback.onClose();
            } catch (Throwable throwable) {
                Object[] args = new Object[1];
                args[0] = callback;
                log.logException('e', "Exception when notifying onSessionInitialized to callback %s", throwable, args);
            }
        }

    }

    /** Integrations came with the configuration: the callback hears of the updated configuration. */
    @Override
    public final void onIntegrationsConfigured() {
        // Wraps the static raw configuration in a read-only view, so the target cannot modify the
        // shared map through onEvents; the view still reflects later changes to that map.
        onEvents(Collections.unmodifiableMap(ConfigurationManager.rawConfiguration));
    }

    /**
     * Returns the strong callback if set, else the weak reference's referent, else null; for
     * example, with callback null and a weak reference whose target was collected, it returns null
     * and the caller skips forwarding.
     */
    public final ReportSink getCallback() {
        ReportSink callback = this.callback;
        if (callback != null) {
            return callback;
        }
        WeakReference<ReportSink> weakReference = this.weakCallback;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }
}
