/*
 * Runs when the event dispatch task reports a dispatch. It first notifies every lifecycle listener
 * through onForeground. It then detaches a fixed set of agent components from the agent's
 * lifecycle listeners and from the fragment lifecycle dispatcher.
 */
package app.core2;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.EventConfig;
import com.soltefen.mobile.event.process.UserEventProcessor;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.FragmentLifecycleDispatcher;
import com.soltefen.mobile.lifecycle.WindowHookManager;
import com.soltefen.mobile.monitoring.PageLifecycleMonitor;
import com.soltefen.mobile.service.EventDispatchTask;

public final class QueueDepletionHandler implements EventDispatchTask.DispatchTickListener {

    public final AgentCore owner;

    public QueueDepletionHandler(AgentCore owner) {
        this.owner = owner;
    }

    @Override
    public void onDispatched() {
        AgentCore agent = owner;
        // Each listener is called in its own try block, so a failing listener is logged and the
        // rest are still notified. This runs before any removal, so the components removed below
        // also get the call.
        for (AppStateListener listener : agent.lifecycleListeners) {
            try {
                listener.onForeground();
            } catch (Exception e) {
                AgentCore.LOG.logException('e', "failed notifying queue depleted for listener %s", e, listener);
            }
        }
        // Captured once; its listener list is edited directly further down.
        FragmentLifecycleDispatcher fragmentDispatcher = agent.lifecycleCallbacks;
        agent.removeLifecycleListener(agent.contextState);
        agent.removeLifecycleListener(agent.lifecycleHandler);
        agent.removeLifecycleListener(agent.listenerNotifier);
        agent.removeLifecycleListener(agent.eventBus);
        agent.removeLifecycleListener(agent.asyncExecutor);
        // Before removal, only the network service is checked for null; the event handler is
        // removed only when it also implements AppStateListener.
        if (agent.networkService != null) {
            agent.removeLifecycleListener(agent.networkService);
        }
        agent.removeLifecycleListener(agent.memoryMonitor);
        agent.removeLifecycleListener(agent.appBackgroundMonitor);
        agent.removeLifecycleListener(agent.eventSession);
        EventConfig eventHandler = agent.eventHandler;
        if (eventHandler instanceof AppStateListener) {
            agent.removeLifecycleListener((AppStateListener) eventHandler);
        }
        WindowHookManager decorViewHandler = agent.lifecycleHandler;
        // The window hook manager, context state, page monitor and event processor are removed
        // from the fragment dispatcher, each skipped when null.
        if (decorViewHandler != null) {
            fragmentDispatcher.listeners.remove(decorViewHandler);
        }
        ViewStackTracker viewStackTracker = agent.contextState;
        if (viewStackTracker != null) {
            fragmentDispatcher.listeners.remove(viewStackTracker);
        }
        PageLifecycleMonitor memoryMonitor = agent.memoryMonitor;
        if (memoryMonitor != null) {
            fragmentDispatcher.listeners.remove(memoryMonitor);
        }
        UserEventProcessor eventProcessor = agent.eventProcessor;
        if (eventProcessor != null) {
            fragmentDispatcher.listeners.remove(eventProcessor);
        }
    }
}
