/*
 * Continuation over the first reply to a send. Failed tasks and ordinary replies pass through
 * unchanged. A reply containing "google.messenger" causes the same extras to be sent once more
 * through the client.
 */
package app.messenger.ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import tasks.TaskContinuation;
import tasks.TaskImpl;

public final class ResponseHandler implements TaskContinuation {

  public final Bundle extras;
  public final MessengerTransport client;

  public ResponseHandler(MessengerTransport client, Bundle extras) {
    this.client = client;
    this.extras = extras;
  }

  @Override
  public final Object then(Task task) {
    if (!task.isSuccessful()) {
      // Returning the failed task unchanged passes its exception on to whatever continues from it.
      return task; // Return the failed task directly
    }

    Bundle response = (Bundle) task.getResult();
    if (response != null && response.containsKey("google.messenger")) {
      // Send the extras again and unwrap the next response.
      TaskImpl continuation = client.send(extras);
      // The resend's reply is unwrapped by ResponseUnwrapper, so a second "google.messenger" reply
      // ends as a null result rather than another resend.
      return continuation.continueOnSuccess(DirectExecutor.INSTANCE, ResponseUnwrapper.INSTANCE);
    } else {
      return task;
    }
  }
}
