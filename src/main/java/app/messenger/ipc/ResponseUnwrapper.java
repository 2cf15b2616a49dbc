/*
 * A SuccessContinuation applied to the resend's reply. It returns an already-completed task, so
 * the chain finishes without further work.
 */
package app.messenger.ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class ResponseUnwrapper implements SuccessContinuation {

  public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

  @Override
  public final Task then(Object result) {
    Bundle message = (Bundle) result;
    // A bundle carrying "google.messenger" resolves to null, anything else to itself.
    if (message != null && message.containsKey("google.messenger")) {
      return Tasks.forResult(null);
    }
    return Tasks.forResult(message);
  }
}
