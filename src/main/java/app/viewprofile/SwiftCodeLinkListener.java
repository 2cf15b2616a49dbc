/*
 * Opens the SWIFT code web link of one account row in the branch list, then records a click event
 * labelled with the SWIFT code in the money-transfer payment category.
 */
package app.viewprofile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.utils.GAAnalyticsOperations;

public final class SwiftCodeLinkListener implements View.OnClickListener {
    public final PaymentBranchFragment.BranchAdapter adapter;
    public final int position;

    public SwiftCodeLinkListener(PaymentBranchFragment.BranchAdapter branchAdapter, int i) {
        this.adapter = branchAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PaymentBranchFragment.BranchAdapter branchAdapter = this.adapter;
        PaymentBranchFragment paymentBranchFragment = branchAdapter.fragment;
        int i = this.position;
        // The position is captured at bind time. SWIFTCODELINK is only filled by
        // PaymentDetailsTask for option 12, and options 6 and 7 hide the SWIFT code row.
        paymentBranchFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(branchAdapter.branches.get(i).getSWIFTCODELINK())));
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(branchAdapter.fragment.getActivity(), branchAdapter.fragment.getActivity().getResources().getString(R.string.category_payment_moneytranfer), branchAdapter.fragment.getActivity().getResources().getString(R.string.action_click), branchAdapter.fragment.getActivity().getResources().getString(R.string.label_swift_code), 1L);
    }
}
