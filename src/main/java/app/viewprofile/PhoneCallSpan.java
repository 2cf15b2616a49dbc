/*
 * Link span for the "Call" part of the payment help line: a tap dials the payment assistance
 * number, the same number PaymentBranchFragment passes to setHelpText.
 */
package app.viewprofile;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

public final class PhoneCallSpan extends ClickableSpan {
    public final PaymentBranchFragment fragment;

    public PhoneCallSpan(PaymentBranchFragment paymentBranchFragment) {
        this.fragment = paymentBranchFragment;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NonNull View view) {
        PaymentBranchFragment paymentBranchFragment = this.fragment;
        try {
            // A failure to start the call is logged rather than passed to the text view's tap
            // handling.
            CommonUtilities.getInstance().callPhoneIntent(paymentBranchFragment.getActivity(), Constants.payment_assistance_no);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Keeps the parent's link colour but drops its underline.
        textPaint.setUnderlineText(false);
    }
}
