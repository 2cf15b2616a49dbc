/*
 * Turns the payment details JSON into branch rows for PaymentBranchFragment. The background step
 * only returns the object's text, which goes unused. All parsing happens in onPostExecute on the
 * main thread, between the progress dialog shown in onPreExecute and its cancel at the end. Each
 * top-level key other than HEADER and FOOTER is read as one account and appended to the fragment's
 * branches list, after which the adapter is notified.
 */
package app.viewprofile;

import android.os.AsyncTask;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.data.model.PaymentBranchModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDetailsTask extends AsyncTask<Void, Void, String> {
    public final PaymentBranchFragment fragment;
    public final JSONObject paymentDetails;
    public final String payOption;

    /**
     * The JSON object is the one the fragment parsed from its arguments, and it is changed here as
     * HEADER and FOOTER are removed from it.
     */
    public PaymentDetailsTask(PaymentBranchFragment branchPayBallotTransFragment, JSONObject jSONObject, String str) {
        this.fragment = branchPayBallotTransFragment;
        this.paymentDetails = jSONObject;
        this.payOption = str;
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Void[] voidArr) {
        return this.paymentDetails.toString();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String str) {
        PaymentBranchFragment branchPayBallotTransFragment = this.fragment;
        try {
            // A non-numeric option throws here and falls to the outer catch, which logs it and
            // still cancels the dialog; every path below ends with that cancel.
            int payOption = Integer.parseInt(this.payOption);
            JSONObject jSONObject = this.paymentDetails;
            try {
                // Only option 12 reads HEADER and FOOTER, and both are required then; if either is
                // missing the JSONException stops the whole parse, leaving no rows.
                if (payOption == 12) {
                    branchPayBallotTransFragment.footerText.setVisibility(View.VISIBLE);
                    branchPayBallotTransFragment.headerText.setText(jSONObject.getString("HEADER"));
                    branchPayBallotTransFragment.footerText.setText(jSONObject.getString("FOOTER"));
                }
                // Removing both keys leaves only account entries, so the loop can treat every
                // remaining key as one account.
                if (jSONObject.has("HEADER")) {
                    jSONObject.remove("HEADER");
                }
                if (jSONObject.has("FOOTER")) {
                    jSONObject.remove("FOOTER");
                }

                // Rows follow the order keys() yields. Each value must be an object with LOGO,
                // ACCOUNTNUMBER and ACCOUNTNAME. A missing one throws mid-loop, keeping rows
                // already appended but skipping the notify below.
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    PaymentBranchModel paymentBranchModel = new PaymentBranchModel();
                    String next = keys.next();
                    paymentBranchModel.setLOGO(jSONObject.getJSONObject(next).getString("LOGO"));
                    paymentBranchModel.setACCOUNTNUMBER(jSONObject.getJSONObject(next).getString("ACCOUNTNUMBER"));
                    paymentBranchModel.setACCOUNTNAME(jSONObject.getJSONObject(next).getString("ACCOUNTNAME"));
                    if (Integer.parseInt(this.payOption) == 6) {
                        paymentBranchModel.setIFSCCODE(jSONObject.getJSONObject(next).getString("IFSCCODE"));
                        // For option 6 MESSAGE is optional and becomes an empty string; option 7
                        // requires both MESSAGE and LINK.
                        paymentBranchModel.setMESSAGE(jSONObject.getJSONObject(next).has("MESSAGE") ? jSONObject.getJSONObject(next).getString("MESSAGE") : "");
                    } else if (Integer.parseInt(this.payOption) == 7) {
                        paymentBranchModel.setMESSAGE(jSONObject.getJSONObject(next).getString("MESSAGE"));
                        paymentBranchModel.setLINK(jSONObject.getJSONObject(next).getString("LINK"));
                    } else if (Integer.parseInt(this.payOption) == 12) {
                        paymentBranchModel.setIBAN(jSONObject.getJSONObject(next).getString("IBAN"));
                        paymentBranchModel.setSWIFTCODE(jSONObject.getJSONObject(next).getString("SWIFTCODE"));
                        paymentBranchModel.setSWIFTCODELINK(jSONObject.getJSONObject(next).getString("SWIFTCODELINK"));
                        paymentBranchModel.setBRANCH(jSONObject.getJSONObject(next).getString("BRANCH"));
                    }
                    branchPayBallotTransFragment.branches.add(paymentBranchModel);
                }
                branchPayBallotTransFragment.adapter.notifyDataSetChanged();
                CommonUtilities.getInstance().cancelProgressDialog(branchPayBallotTransFragment.getActivity());
            } catch (JSONException e) {
                ExceptionTrack.getInstance().TrackLog(e);
                CommonUtilities.getInstance().cancelProgressDialog(branchPayBallotTransFragment.getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            CommonUtilities.getInstance().cancelProgressDialog(branchPayBallotTransFragment.getActivity());
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        CommonUtilities.getInstance().showProgressDialog(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.access_profile));
    }
}
