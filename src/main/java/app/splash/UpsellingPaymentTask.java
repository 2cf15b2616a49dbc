/*
 * A timer task for the upselling payment screen that sends the Payment event and opens live chat
 * with the user's id and domain and the payment count and tag stored in preferences.
 */
package app.splash;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

import java.util.TimerTask;

public final class UpsellingPaymentTask extends TimerTask {

    public final UpsellingPayment payment;

    public UpsellingPaymentTask(UpsellingPayment payment){
        this.payment = payment;
    }

    @Override
    public final void run() {
        // This runs on the timer thread each time the task fires, with no checks and no flag
        // changes.
        CommonServiceCodes.getInstance().GamoogaApiCall(payment, "Payment");
        com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(payment, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(payment,Constants.GAMOOGATAG));
    }
}
