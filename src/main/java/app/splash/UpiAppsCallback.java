/*
 * Receives the list of UPI-capable apps and appends each one to autoUpiApps as an
 * AppName/AppPkgName object. It then attaches both app lists to the response and sends the
 * response to the page's sendUPIAppsList function.
 */
package app.splash;

import com.brinora.ui.activities.PaymentWebActivity;
import com.brinora.utils.ExceptionTrack;
import com.razorpay.ApplicationDetails;
import com.razorpay.RzpUpiSupportedAppsCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpiAppsCallback implements RzpUpiSupportedAppsCallback {

    public final PaymentWebActivity activity;
    /**
     * These arrays and the response object are the references the caller passed in, and they are
     * filled in place, so the caller sees the additions.
     */
    public final JSONArray autoUpiApps;
    public final JSONObject response;
    public final JSONArray upiApps;

    public UpiAppsCallback(PaymentWebActivity activity, JSONArray autoUpiApps, JSONObject response, JSONArray upiApps){
        this.activity = activity;
        this.autoUpiApps = autoUpiApps;
        this.response = response;
        this.upiApps = upiApps;
    }

    public final void onReceiveUpiSupportedApps(List appList) {
        try {
            // The raw list is cast to ApplicationDetails elements. A JSONException stops the loop
            // and skips the page call, while entries already appended stay in autoUpiApps.
            for (ApplicationDetails app : (List<ApplicationDetails>)appList) {
                System.out.println("Autoupi list" + app);
                JSONObject jsonAutoObject = new JSONObject();
                jsonAutoObject.put("AppName", app.getAppName());
                jsonAutoObject.put("AppPkgName", app.getPackageName());
                this.autoUpiApps.put(jsonAutoObject);
            }
            this.response.put("UPIAppsList", this.upiApps);
            this.response.put("AutoUPIAppsList", this.autoUpiApps);
            activity.webView.loadUrl("javascript:sendUPIAppsList(" + this.response + ")");
        }catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            e.printStackTrace();
        }
    }
}
