package app.messenger.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threads.LabeledThreadFactory;

public abstract class IidBroadcastReceiver extends BroadcastReceiver {

  public static SoftReference executorRef;
  public static SoftReference fallbackExecutorRef;

  /**
   * Overwrite this method in subclasses to handle a received bundle.
   *
   * @param bundle the received Bundle
   */
  public void handleMessage(@NonNull Bundle bundle) {}

  /**
   * Hands the received intent to a shared background executor while the broadcast is kept
   * pending.
   *
   * @param context the Context in which the receiver is running.
   * @param intent The Intent being received.
   */
  @Override
  public final void onReceive(@NonNull Context context, @NonNull final Intent intent) {
    // Returns before goAsync, so no broadcast is left pending.
    if (intent == null) return;

    final boolean isOrdered = isOrderedBroadcast();
    // goAsync keeps the broadcast alive until the task finishes the PendingResult.
    final PendingResult result = goAsync();

    ExecutorService executor = null;
    // Class lock so concurrent receivers share one executor.
    synchronized (IidBroadcastReceiver.class) {
      if (executorRef != null) executor = (ExecutorService) executorRef.get();

      // The soft reference may be cleared under memory pressure; a new cached pool is then
      // created.
      if (executor == null) {
        executor =
                Executors.unconfigurableExecutorService(
                        Executors.newCachedThreadPool(new LabeledThreadFactory("firebase-iid-executor")));
        executorRef = new SoftReference(executor);
      }
    }

    // The task gets the ordered flag and the PendingResult so it can report the outcome and finish
    // the broadcast.
    executor.execute(
            new IntentReceiveTask(this, intent, context, isOrdered, result));
  }

  /**
   * Overwrite this method in subclasses to handle incoming intent messages.
   *
   * @param intent the incoming IntentMessage
   */
  public abstract int handleIntent(@NonNull Context context, @NonNull IntentMessage intent);
}
