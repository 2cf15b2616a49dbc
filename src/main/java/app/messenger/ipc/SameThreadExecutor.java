/*
 * An Executor that runs each command synchronously on the thread that calls execute, through a
 * shared INSTANCE.
 */
package app.messenger.ipc;

import java.util.concurrent.Executor;

public final class SameThreadExecutor implements Executor {

  public static final SameThreadExecutor INSTANCE = new SameThreadExecutor();

  @Override
  public final void execute(Runnable command) {
    command.run();
  }
}
