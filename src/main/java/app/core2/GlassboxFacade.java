/*
 * Static entry points that route every call to one shared AgentCore held in config. start
 * initializes that core from StartupSettings and turns failures into SoltefenException.
 * reportCustomEvent sends only once the core reports initialized, and trackView does nothing while
 * startupFailed is set, so calls made before start are dropped or depend on the core's initial
 * flags. setSessionCallback writes straight into the core's SessionCallbackProxy, and stop shuts
 * the core down. Failures while reporting events or setting the callback are logged and swallowed
 * rather than thrown.
 */
package app.core2;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.brinora.CommunityApplication;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.N)
public final class GlassboxFacade {
    public static final com.soltefen.mobile.logging.Logger log = com.soltefen.mobile.logging.LoggerFactory.getLogger(GlassboxFacade.class);
    /**
     * Created once at class load; every method reads and changes this same instance, so there is
     * no per-caller state.
     */
    public static final AgentCore config = new AgentCore();

    @TargetApi(Build.VERSION_CODES.N)
    public static void reportCustomEvent(HashMap properties, String eventName) {
        AgentCore agentCore2 = config;
        // Before initialization the event is silently discarded, not queued for later.
        if (agentCore2.initialized) {
            try {
                new com.soltefen.mobile.event.customs.CustomEventSender(eventName, agentCore2.eventBus, properties).send();
            } catch (Throwable e) {
                Object[] args = new Object[0];
                log.logException('e', "Failed reportCustomEvent", e, args);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSessionCallback (CommunityApplication.SessionCallback sessionCallback) {
        try {
            SessionCallbackProxy sessionCallbackProxy = config.sessionCallbackProxy;
            sessionCallbackProxy.callback = sessionCallback;
            // Clearing weakCallback leaves the strongly held callback as the only one set on the
            // proxy.
            sessionCallbackProxy.weakCallback = null;
        } catch (Throwable t) {
            Object[] args = new Object[0];
            log.logException('e', "Failed setSessionCallback", t, args);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void start(StartupSettings startupSettings) throws com.soltefen.mobile.exceptions.SoltefenException {
        try {
            log.log('i', "start with StartupSettings=%s", startupSettings);
            config.initialize(startupSettings);
        } catch (com.soltefen.mobile.exceptions.SoltefenException e) {
            com.soltefen.mobile.logging.Logger logger = log;
            logger.logException('e', "Initialization process failed", e);
            // A StartupException with code 1 is logged and swallowed. Every other SoltefenException is passed on to the
            // caller.
            if (!(e instanceof com.soltefen.mobile.exceptions.StartupException) || ((com.soltefen.mobile.exceptions.StartupException) e).code != 1) {
                throw e;
            }
        } catch (Throwable t) {
            log.logException('e', "Unexpected exception error", t);
            // Wraps unexpected throwables so that callers only have to handle SoltefenException.
            throw new com.soltefen.mobile.exceptions.SoltefenException(t);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void trackView(View view) throws com.soltefen.mobile.exceptions.SoltefenException {
        AgentCore agentCore = config;
        // The view is tracked only while startupFailed is false. Otherwise the call returns without
        // checking the view.
        if (!agentCore.startupFailed) {
            if (view != null) {
                try {
                    agentCore.trackView(view);
                } catch (Throwable t) {
                    Object[] args = new Object[0];
                    log.logException('e', "Failed trackView", t, args);
                    // The caught throwable is wrapped, so callers see a SoltefenException with it
                    // as the cause after it has been logged.
                    throw new com.soltefen.mobile.exceptions.SoltefenException(t);
                }
            } else {
                throw new NullPointerException("view can't be null");
            }
        }
        return;
    }

    /** Stops the agent and releases what it holds. */
    public static void stop() {
        config.shutdown();
    }

    public interface Marker {
    }
}
