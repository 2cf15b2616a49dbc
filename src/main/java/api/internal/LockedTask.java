/*
 * Runnable that calls execute while holding the session lock and skips it if the thread was
 * interrupted. Any RuntimeException is forwarded to the manager's handler as message 2.
 */
package api.internal;

import android.os.Handler;

public abstract class LockedTask implements Runnable {
    public final ConnectionSession manager;

    public abstract void execute();

    public LockedTask(ConnectionSession m) {
        this.manager = m;
    }

    @Override
    public final void run() {
        this.manager.lock.lock();
        try {
            // Thread.interrupted also clears the interrupt flag.
            if (!Thread.interrupted()) {
                execute();
            }
        } catch (RuntimeException e) {
            Handler handler = this.manager.manager.handler;
            handler.sendMessage(handler.obtainMessage(2, e));
        } finally {
            this.manager.lock.unlock();
        }
    }
}
