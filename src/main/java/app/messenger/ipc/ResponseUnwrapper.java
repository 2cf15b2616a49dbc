package app.messenger.ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import tasks.ResultContinuation;
import tasks.TaskUtils;

public final class ResponseUnwrapper implements ResultContinuation {

  public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

  @Override
  public final Task then(Object result) {
    Bundle message = (Bundle) result;
    // A bundle carrying "google.messenger" resolves to null, anything else to itself.
    if (message != null && message.containsKey("google.messenger")) {
      // Null marks a response that only carried a messenger, not a payload.
      return TaskUtils.forResult(null);
    }
    return TaskUtils.forResult(message);
  }
}
