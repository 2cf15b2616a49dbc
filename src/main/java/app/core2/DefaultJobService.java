package app.core2;

import android.content.Intent;

/**
 * The fallback service that sends stored events where the job service is not declared: each
 * intent's extras, as a map, go to the work request handler.
 */
public final class DefaultJobService extends BaseIntentService {

    @Override
    public void processIntent(Intent intent) {
        // getExtras() returns null for an intent with no extras, and that null is passed on
        // unchanged.
        agent.processRequest(bundleToMap(intent.getExtras()));
    }
}
