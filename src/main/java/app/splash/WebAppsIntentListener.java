/*
 * Serves two callbacks through one object. A finished photo upload forwards its result intent to
 * WebAppsActivity.handleIntent, and a capture pipeline step becomes a future wrapping a state
 * update. target must suit the method called, or the cast fails.
 */
package app.splash;

import android.content.Intent;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.OnPhotoUploadedListener;

import adapter.FutureAdapter;
import camera.CapturePipeline;
import camera.StateUpdater;
import chain.FutureTransform;
import concurrent.ResultFuture;
import updates.StateUpdate;

public final class WebAppsIntentListener implements OnPhotoUploadedListener, FutureTransform {

    // A WebAppsActivity for onComplete, a CapturePipeline.ControlTask for apply.
    public final Object target;

    public WebAppsIntentListener(Object target){this.target = target;}

    @Override
    public void onComplete(Intent data) {
        WebAppsActivity activity = (WebAppsActivity) target;
        activity.handleIntent(data);
    }

    @Override
    public ResultFuture apply(Object input) {
        // The input is ignored; only the task control's state updater feeds the new StateUpdate.
        CapturePipeline.ControlTask task = (CapturePipeline.ControlTask) target;
        StateUpdater stateUpdater = task.control.stateUpdater;
        return FutureAdapter.getFuture(new StateUpdate(stateUpdater));
    }
}
