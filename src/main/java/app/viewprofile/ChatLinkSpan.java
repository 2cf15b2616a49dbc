/*
 * Link span for the "Live Chat" part of the payment help line: a tap flags the chat click, sends a
 * tracking call and starts a live chat session.
 */
package app.viewprofile;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

public final class ChatLinkSpan extends ClickableSpan {
    public final PaymentBranchFragment fragment;

    public ChatLinkSpan(PaymentBranchFragment paymentBranchFragment) {
        this.fragment = paymentBranchFragment;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View view) {
        PaymentBranchFragment paymentBranchFragment = this.fragment;
        PaymentOffersActivityNew.isChatClicked = true;
        CommonServiceCodes.getInstance().GamoogaApiCall(paymentBranchFragment.getActivity(), "Payment_CN");
        // The session carries the member id and login domain from Constants plus the stored
        // payment count and tag read from shared preferences for this activity.
        com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(paymentBranchFragment.getActivity(), Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(paymentBranchFragment.getActivity(), Constants.GAMOOGATAG));
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The parent sets the link colour and underline; only the underline is turned off, so the
        // text still reads as a link by colour.
        textPaint.setUnderlineText(false);
    }
}
