/*
 * A clickable, underline-free text span on the payment offers screen that marks a payment as in
 * progress and opens a live chat session.
 */
package app.splash;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

public final class CnPaymentClickSpan extends ClickableSpan {

    public final PaymentOffersActivityNew activity;

    public CnPaymentClickSpan(PaymentOffersActivityNew activity){
        this.activity = activity;
    }

    public void onClick(@NonNull View view) {

        // Both flags are static, so the change reaches beyond this activity instance, and they are
        // set before the Payment_CN event is sent.
        PaymentOffersActivityNew.paymentInProgress = true;
        Constants.SEGMENT_USER = false;
        CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment_CN");
        // The chat starts with the user's id, a literal 1, the login domain, and the payment count
        // and tag read from shared preferences.
        com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
    }

    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
