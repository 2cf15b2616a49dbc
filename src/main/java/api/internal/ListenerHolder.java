/*
 * Holds a listener, its key and a looper-bound executor, so notifications run on that looper.
 * notifyListener wraps the notifier in a ListenerNotifierTask and hands it to the executor. The
 * listener and key fields are volatile and can be set to null by RemoveRegistrationTask.
 * ListenerKey identifies a listener by reference identity plus its id string.
 */
package api.internal;

import android.os.Looper;

import androidx.annotation.NonNull;

import common.Checks;
import executors.LooperExecutor;
import listeners.EventListener;

public final class ListenerHolder<L> {
    public volatile Object listener;
    public final LooperExecutor handler;
    public volatile ListenerKey key;

    public interface ListenerNotifier<L> {
        void onNotify(@NonNull L l);
    }

    public static final class ListenerKey<L> {
        public final Object listener;
        public final String listenerId;

        public ListenerKey(L l, String str) {
            this.listener = l;
            this.listenerId = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) obj;
            // Equality uses == on the listener, not equals, so two distinct but equal listener
            // objects with the same id are different keys; hashCode matches this by using
            // identityHashCode.
            if (this.listener == listenerKey.listener && this.listenerId.equals(listenerKey.listenerId)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return (System.identityHashCode(this.listener) * 31) + this.listenerId.hashCode();
        }
    }

    public ListenerHolder(@NonNull Looper looper, @NonNull EventListener l, @NonNull String str) {
        this.handler = new LooperExecutor(looper);
        Checks.checkNotNull(l, "Listener must not be null");
        this.listener = l;
        Checks.checkNotEmpty(str);
        this.key = new ListenerKey(l, str);
    }

    public final void notifyListener(@NonNull ListenerNotifier<? super L> listenerNotifier) {
        ListenerNotifierTask task = new ListenerNotifierTask(this, listenerNotifier);
        handler.execute(task);
    }
}
