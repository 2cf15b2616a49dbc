/*
 * Handles failures from the location settings check. Status 6 starts the system resolution dialog,
 * using the area request code for request type 1 and the branch request code otherwise. Every
 * branch then calls finishLocationRequest.
 */
package app.splash;

import androidx.annotation.NonNull;

import api.ApiFailureException;
import api.ResolutionHandler;
import tasks.FailureListener;

import com.brinora.ui.activities.ExploreActivity;

public final class ExploreFailureHandler implements FailureListener {
    public final ExploreActivity activity;
    public final int requestType;

    @Override
    public final void onFailure(@NonNull Exception exception) {
        // The exception is assumed to be an ApiFailureException; its status code chooses the path.
        int statusCode = ((ApiFailureException) exception).status.code;
        if (statusCode != 6) {
            if (statusCode != 8502) {
                ExploreActivity.finishLocationRequest(activity);
                return;
            }

            ExploreActivity.finishLocationRequest(activity);
        } else {
            // Status 6 means the location settings can be fixed by the user
            ResolutionHandler resolvable = (ResolutionHandler) exception;
            try {

                if (requestType == 1) {
                    resolvable.startResolution(activity, activity.areaSettingsRequestCode);
                } else {
                    resolvable.startResolution(activity, activity.branchSettingsRequestCode);
                }
            } catch (Exception resEx) {
                // A failure to start the resolution is only printed, and the request is still
                // finished below.
                resEx.printStackTrace();
            }
            ExploreActivity.finishLocationRequest(activity);
        }
    }

    public ExploreFailureHandler(ExploreActivity exploreActivity, int requestType) {
        this.activity = exploreActivity;
        this.requestType = requestType;
    }
}
