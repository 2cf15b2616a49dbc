/*
 * A scheduled task that fails a request's TaskCompletionSource with an IOException whose message
 * is "TIMEOUT".
 */
package app.messenger.ipc;

import java.io.IOException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TimeoutRunnable implements Runnable {

  public final TaskCompletionSource completionSource;

  public TimeoutRunnable(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public final void run() {
    IOException exception = new IOException("TIMEOUT");
    // setException throws if the task is already complete. CompletionListener cancels the
    // scheduled run once the task finishes for that reason.
    completionSource.setException(exception);
  }
}
