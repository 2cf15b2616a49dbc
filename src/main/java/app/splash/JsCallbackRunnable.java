/*
 * Runs a web bridge callback for one of two bridges, chosen by mode. It either applies the status
 * bar icon style on the payment page or passes a JSON payload to a JavaScript function in the web
 * app page.
 */
package app.splash;

import com.brinora.ui.activities.PaymentWebActivity;
import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.Constants;

import org.json.JSONObject;

public final class JsCallbackRunnable implements Runnable {
    // 0 sets the status bar icon style on the payment page, anything else passes the Truecaller response to the web app.
    public final int mode;
    public final Object target;
    public final JSONObject payload;

    public JsCallbackRunnable(Object target, JSONObject payload, int mode){
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                PaymentWebActivity.PaymentJsBridge paymentBridge = (PaymentWebActivity.PaymentJsBridge) target;
                // useDarkIcons defaults to true when the payload lacks it, and target must be a
                // PaymentJsBridge here or the cast fails.
                Constants.transparentStatusbar(paymentBridge.this$0, payload.optBoolean("useDarkIcons", true));
                return;
            default:
                // Any non-zero mode expects a WebAppsJsBridge target.
                WebAppsActivity.WebAppsJsBridge webAppsBridge = (WebAppsActivity.WebAppsJsBridge) target;
                webAppsBridge.this$0.webView.loadUrl("javascript:checkTruecallerResponse(" + payload.toString() + ")");
                return;
        }
    }
}
