/*
 * Observes the device-token value for the web-apps screen. Each new token is saved in AppState and
 * sent to the page as {"deviceToken": token} through updateDeviceToken. Then j is called on the
 * view model's tokenLiveData with the activity.
 */
package app.splash;

import android.webkit.WebView;

import androidx.lifecycle.y_2;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.AppState;
import com.brinora.utils.ExceptionTrack;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebAppsTokenObserver implements y_2 {
    public final WebAppsActivity activity;

    @Override
    public final void b(Object obj) {
        String str = (String) obj;
        WebAppsActivity webAppsActivity = activity;
        try {
            AppState.Companion.setFcmRegId(str);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("deviceToken", str);
            WebView webView = webAppsActivity.webView;
            // If the web view does not exist yet, the page is not told about the token, but it is
            // still saved and the j call still runs.
            if (webView != null) {
                webView.loadUrl("javascript:updateDeviceToken(" + jSONObject + ")");
            }
            webAppsActivity.viewModel.tokenLiveData.j(webAppsActivity);
        } catch (JSONException e2) {
            ExceptionTrack.getInstance().TrackLog(e2);
        }
    }

    public WebAppsTokenObserver(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }
}
