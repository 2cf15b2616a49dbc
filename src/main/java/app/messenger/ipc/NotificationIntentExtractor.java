/*
 * A Continuation that turns a task's Bundle result into an IntentMessage wrapping the
 * "notification_data" parcelable. It yields null when that entry is absent.
 */
package app.messenger.ipc;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Continuation;

public final class NotificationIntentExtractor implements Continuation {

  public static final NotificationIntentExtractor INSTANCE = new NotificationIntentExtractor();

  @Override
  public final Object then(Task task) {
    // getResult throws if the task failed, so a failure propagates into the continuation's task
    // instead of producing a message.
    Bundle response = (Bundle) task.getResult();

    Intent intent = (Intent) response.getParcelable("notification_data");
    if (intent != null) {
      return new IntentMessage(intent);
    }
    return null;
  }
}
