/*
 * Opens a bank branch's web link from its row in the branch list, then records a click event for
 * the bank-branch payment category.
 */
package app.viewprofile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.utils.GAAnalyticsOperations;

public final class BankBranchLinkListener implements View.OnClickListener {
    public final PaymentBranchFragment.BranchAdapter adapter;
    public final int position;

    public BankBranchLinkListener(PaymentBranchFragment.BranchAdapter branchAdapter, int i) {
        this.adapter = branchAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PaymentBranchFragment.BranchAdapter branchAdapter = this.adapter;
        PaymentBranchFragment paymentBranchFragment = branchAdapter.fragment;
        int i = this.position;
        // The position is the one captured when the row was bound. LINK is only filled by
        // PaymentDetailsTask for pay option 7, the option for which the adapter does not hide the
        // link row.
        paymentBranchFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(branchAdapter.branches.get(i).getLINK())));
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(branchAdapter.fragment.getActivity(), branchAdapter.fragment.getActivity().getResources().getString(R.string.category_payment_bankbranch), branchAdapter.fragment.getActivity().getResources().getString(R.string.action_click), branchAdapter.fragment.getActivity().getResources().getString(R.string.category_payment_bankbranch), 1L);
    }
}
