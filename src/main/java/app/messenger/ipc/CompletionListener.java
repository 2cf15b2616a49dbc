/*
 * Runs once a request's task finishes, whether it succeeded, failed or was cancelled. It removes
 * the request's entry from the client's pendingResponses and cancels its scheduled timeout.
 */
package app.messenger.ipc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class CompletionListener implements OnCompleteListener {

  public final MessengerTransport client;
  public final String requestId;
  public final ScheduledFuture timeoutFuture;

  public CompletionListener(MessengerTransport client, String requestId, ScheduledFuture timeoutFuture) {
    this.client = client;
    this.requestId = requestId;
    this.timeoutFuture = timeoutFuture;
  }

  @Override
  public final void onComplete(Task task) {
    MessengerTransport client = this.client;
    String requestId = this.requestId;
    Future timeoutFuture = this.timeoutFuture;

    // The map itself is the lock, so any other access to pendingResponses must hold the same
    // monitor.
    synchronized (client.pendingResponses) {
      client.pendingResponses.remove(requestId);
    }
    // Passing false does not interrupt a TimeoutRunnable that has already started. Cancelling a
    // future that has already run has no effect.
    timeoutFuture.cancel(/* mayInterruptIfRunning= */ false);
  }
}
