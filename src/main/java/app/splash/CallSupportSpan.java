/*
 * A clickable text span on the payment offers screen that starts a phone call to the payment
 * assistance number and is drawn without an underline.
 */
package app.splash;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

public final class CallSupportSpan extends ClickableSpan {

    public final PaymentOffersActivityNew activity;

    public CallSupportSpan(PaymentOffersActivityNew activity){
        this.activity = activity;
    }

    public void onClick(@NonNull View view) {

        // Any exception from starting the call is logged rather than thrown, so a failed call does
        // not escape the click handler.
        try {
            CommonUtilities.getInstance().callPhoneIntent(activity, Constants.payment_assistance_no);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
