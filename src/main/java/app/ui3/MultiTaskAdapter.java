/*
 * One class serves four callback interfaces, each casting the shared target to the type it needs.
 * handle stores an analytics connector, attachCompleter may enable the torch, then forwards a
 * task's outcome or refreshes rollouts after activation, and execute runs pending work. Only then
 * reads kind; the other methods ignore it, so the target's type must match the interface the
 * instance is used through.
 */
package app.ui3;

import android.util.Log;

import app.analytics.AnalyticsConnector;
import app.analytics.AnalyticsHolder;
import app.camera.Logger;
import app.camera2.CapturePipeline;
import app.configcache.ConfigCache;
import app.configcache.ConfigStorage;
import app.futures.FutureAdapter;
import app.inject.Deferred;
import app.inject.Provider;
import app.jobs.PendingWork;
import app.remoteconfig.RolloutsHandler;
import app.rollouts.RolloutsException;
import app.rollouts.RolloutsSubscriber;
import app.sync.Guard;
import app.tasks.Continuation;
import app.tasks.TaskSource;
import app.tasks.TaskUtils;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiTaskAdapter
        implements Continuation,
        Guard.CriticalSection,
        FutureAdapter.Resolver,
        Deferred.Handler {

    public final Object target;
    public final int kind;

    public MultiTaskAdapter(
            int kind,
            Object target
    ) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handle(Provider result) {
        AnalyticsHolder realm = (AnalyticsHolder) target;
        Log.isLoggable(TAG, Log.DEBUG);
        // The provider is read when handle runs, and its connector is stored into the holder's
        // connector reference.
        realm.connector.set((AnalyticsConnector) result.get());
    }


    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {

        CapturePipeline.TorchTask obj = (CapturePipeline.TorchTask) target;
        // The torch is enabled only when the condition holds, but the completer is set to null on
        // both branches, so the future always completes.
        if (obj.condition.isMet()) {
            Logger.log("Camera2CapturePipeline");
            obj.cameraControl.enableTorch(true);
            completer.set(null);
        } else {
            completer.set(null);
        }

        return "EnableTorchInternal";
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                TaskSource taskSource = (TaskSource) target;
                // Kind 0 copies a successful result into the task source, or the task's exception
                // when there is one. A failed task with no exception leaves the source untouched,
                // and null is returned in every case.
                if (task.isSuccessful()) {
                    taskSource.setResult(task.getResult());
                } else if (task.getException() != null) {
                    taskSource.setException(task.getException());
                }
                return null;
            default:
                RolloutsHandler callback = (RolloutsHandler) target;
                boolean success = true;

                // On success the activated cache is reset to an already completed null task and
                // its storage file is deleted, each under its own object's lock, before any
                // rollouts notification.
                if (task.isSuccessful()) {
                    ConfigCache activatedCache = callback.activatedCache;
                    synchronized (activatedCache) {
                        activatedCache.cachedTask = TaskUtils.forResult(null);
                    }
                    ConfigStorage storage = activatedCache.storage;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    if (task.getResult() != null) {
                        com.google.firebase.remoteconfig.internal.b_2 fetchedConfigsCache =
                                (com.google.firebase.remoteconfig.internal.b_2) task.getResult();

                        JSONArray rolloutsStateSubsetJson = fetchedConfigsCache.d;
                        RolloutsSubscriber rolloutsStateSubscriptionsHandler = callback.subscriber;
                        // The subscriber is notified only when one is registered and the task
                        // result is non-null; failures while converting or delivering are
                        // swallowed, so they do not change the outcome.
                        if (rolloutsStateSubscriptionsHandler != null) {
                            try {
                                rolloutsStateSubscriptionsHandler.onRolloutsChanged(
                                        RolloutsHandler.toRolloutsState(rolloutsStateSubsetJson));
                            } catch (RolloutsException | JSONException e) {
                            }
                        }
                    }

                } else {
                    success = false;
                }

                // The Boolean reports whether the task succeeded, whether or not notification
                // worked.
                return success;
        }
    }

    @Override
    public Object execute() {
        PendingWork viewPool = (PendingWork) target;
        return viewPool.perform();
    }

    private static final String TAG = "FirebaseCrashlytics";
}
