package app.viewprofile;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.ui.fragments.RegistrationFirstPageFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.view.webview.WebViewActivity;

/**
 * Clickable span for a policy link on the registration page. On tap it reads its own text from the
 * shared builder and, when online, opens WebViewActivity with a policy id.
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final RegistrationFirstPageFragment fragment;
    public final SpannableStringBuilder text;
    public final int start;
    public final int end;

    public PolicyLinkSpan(RegistrationFirstPageFragment fragment, SpannableStringBuilder text, int start, int end) {
        super();
        this.fragment = fragment;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onClick(View view) {
        // subSequence throws if start or end no longer fit the builder, so the text must not
        // shrink after the span is set.
        String linkText = text.subSequence(start, end).toString();
        RegistrationFirstPageFragment fragment = this.fragment;
        if (CommonUtilities.getInstance().isNetAvailable(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            // The match ignores case and surrounding spaces; any other link text gets id 2.
            if (linkText.trim().equalsIgnoreCase("Terms and conditions")) {
                intent.putExtra("policyId", 1);
            } else {
                intent.putExtra("policyId", 2);
            }

            fragment.startActivity(intent);
        } else {
            // When offline, the network message is shown through the progress-dialog helper, not a
            // toast.
            CommonUtilities.getInstance().showProgressDialog(fragment.getActivity(), fragment.context.getResources().getString(R.string.network_msg));
        }

    }
}
