/*
 * Forwards each non-empty session id it observes to the page's updateSessionId function, as a JSON
 * object with a sessionId field.
 */
package app.splash;

import androidx.lifecycle.Observer;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.ExceptionTrack;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionIdObserver implements Observer<String> {

    public final WebAppsActivity activity;

    public SessionIdObserver(WebAppsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onChanged(String value) {
        try {
            // Null and empty values are skipped, so the page is never called without an id.
            if (value == null || value.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sessionId", value.toString());
            activity.webView.loadUrl("javascript:updateSessionId(" + jsonObject.toString() + ")");
            jsonObject.toString();
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
