/*
 * Observes the result of creating a liveness session. When a session arrives, it launches the
 * selfie capture screen with the session id and the activity's photo details, and the result
 * returns through the activity's livelinessLauncher.
 */
package app.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.brinora.compose.LivelinessSelfieActivity;
import com.brinora.ui.activities.WebAppsActivity;

import app.graphql.operations.AwsFaceRekognitionCreateLivenessSessionMutation;

public final class LivelinessResultObserver implements Observer<AwsFaceRekognitionCreateLivenessSessionMutation.Data> {

    public final WebAppsActivity activity;

    public LivelinessResultObserver(WebAppsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onChanged(AwsFaceRekognitionCreateLivenessSessionMutation.Data data) {
        // A null result, or one without session data, is ignored, so nothing is launched.
        if (data != null && data.sessionData != null) {
            String sessionId = data.sessionData.sessionId;

            Bundle bundle = new Bundle();
            // The region is a fixed value here and is not read from the response.
            bundle.putString("region", "ap-south-1");
            bundle.putString("sessionID", sessionId);
            bundle.putString("profilePhotoUrl",activity.profilePhotoUrl);
            bundle.putString("presignedKey",activity.presignedKey);
            bundle.putInt("scenerioType", activity.scenarioType);

            Intent intent = new Intent(activity, LivelinessSelfieActivity.class);
            intent.putExtras(bundle); // Pass data to the intent
            activity.livelinessLauncher.launch(intent);
        }
    }
}
