/*
 * Wraps one object for two unrelated callbacks, so the type of data depends on which interface is
 * used. afterSuccess expects the fetch response and passes it to TaskHelper.completedTask,
 * ignoring its own argument. onComplete expects a WebAppsActivity and forwards the intent to
 * onPhotoUploaded.
 */
package app.splash;

import android.content.Intent;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.OnPhotoUploadedListener;
import com.google.android.gms.tasks.Task;

import tasks.ResultContinuation;
import tasks.TaskHelper;

public final class WebAppsResultHandler implements OnPhotoUploadedListener, ResultContinuation {
    public final Object data;

    @Override
    public Task afterSuccess(Object o) {
        final com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.c_2.a_2) this.data;
        return TaskHelper.completedTask(fetchResponse);
    }

    @Override
    public void onComplete(Intent intent) {
        ((WebAppsActivity)this.data).onPhotoUploaded(intent);
    }

    public WebAppsResultHandler(Object o) {
        this.data = o;
    }
}
