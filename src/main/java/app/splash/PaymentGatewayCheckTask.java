/*
 * A timer task for the payment offers screen that marks a payment as in progress. If neither
 * gateway screen is running, it also sends the Payment event, opens live chat and clears the
 * segment flag. As a TimerTask it runs on the timer's background thread, not the UI thread.
 */
package app.splash;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.TimerTask;

public final class PaymentGatewayCheckTask extends TimerTask {

    public final PaymentOffersActivityNew activity;

    public  PaymentGatewayCheckTask(PaymentOffersActivityNew activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This flag is set on every run, even when a gateway screen is running and the rest of the
        // method is skipped.
        PaymentOffersActivityNew.paymentInProgress = true;
        if (!CommonUtilities.getInstance().isActivityRunning(activity.getApplicationContext(), Gateway.class) && !CommonUtilities.getInstance().isActivityRunning(activity.getApplicationContext(), JuspayGateway.class)) {
            CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment");
            com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
            Constants.SEGMENT_USER = false;
        }
    }
}
