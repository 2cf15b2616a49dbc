/*
 * An Executor that runs each command synchronously on the calling thread. ResponseHandler uses its
 * shared INSTANCE so the unwrap step runs on whichever thread completes the task.
 */
package app.messenger.ipc;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

  public static final DirectExecutor INSTANCE = new DirectExecutor();

  @Override
  public final void execute(Runnable command) {
    command.run();
  }
}
