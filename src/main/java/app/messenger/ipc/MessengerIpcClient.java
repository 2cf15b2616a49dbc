/*
 * A process-wide client created lazily from the application context, with a one-thread scheduled
 * executor. sendRequest adds each request to the current RequestQueue. When that queue refuses a
 * request, it is replaced with a fresh queue that takes the request. Callers receive the request's
 * task, which completes when the queue resolves it.
 */
package app.messenger.ipc;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tasks.TaskImpl;
import threads.LabeledThreadFactory;

public final class MessengerIpcClient {
  public final ScheduledExecutorService executor;

  public final Context context;
  public RequestQueue queue = new RequestQueue(this);
  public int nextId = 1;

  public static MessengerIpcClient instance;

  public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
    this.executor = executor;
    // Keeping the application context stops the singleton from holding a shorter-lived context
    // such as an activity.
    this.context = context.getApplicationContext();
  }

  /**
   * The static lock ensures one instance even with concurrent first calls. Later calls ignore
   * their context argument.
   */
  public synchronized static MessengerIpcClient getInstance(Context context) {
    if (instance == null) {
      instance = new MessengerIpcClient(context,
              Executors.unconfigurableScheduledExecutorService(
                      Executors.newScheduledThreadPool(
                              1, // Thread pool of size 1.
                              new LabeledThreadFactory("MessengerIpcClient"))));
    }
    return instance;
  }

  /** Executes the provided request. */
  public final synchronized TaskImpl sendRequest(MessengerRequest request) {
    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
      "Queueing ".concat(request.toString());
    }
    // A false result means the current queue will not take the request, so a new queue for this
    // client is installed and used.
    if (!queue.enqueue(request)) {
      queue = new RequestQueue(this);
      queue.enqueue(request);
    }

    // The task belongs to the request's own completion source, so it can be returned before the
    // request is processed.
    return request.taskSource.task;
  }
}
