/*
 * Shows the bank details needed to pay by RTGS/NEFT (mode 6), at a bank branch (mode 7) or by mode
 * 12, which adds IBAN, SWIFT code and branch. The mode and a JSON object of accounts come from the
 * fragment arguments. onCreateView binds the views and attaches an adapter over the shared
 * paymentBranchList, then calls loadBranchNEFTDetails, which fills that list on the UI thread and
 * notifies the adapter. The adapter and its view holder branch on the same pay-mode string to
 * choose which rows are shown and which fields are bound. Phone and chat taps go through onClick,
 * which logs analytics before starting the call or chat.
 */
package com.brinora.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.PaymentBranchModel;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.cs;
import unnamed.lo;
import unnamed.nj;
import unnamed.yw;

/**
 * Listens for taps on its own phone and chat labels; all of its view state is held in the fields
 * below and set up in onCreateView.
 */
public class PaymentBranchNEFT extends cs implements View.OnClickListener {

    private RecyclerView rvPayOptionMode = null;
    private PaymentBranchNEFTAdapter paymentBranchNEFTAdapter;
    /**
     * The adapter holds this same list instance rather than a copy, so rows added in onPostExecute
     * appear only once notifyDataSetChanged is called.
     */
    private ArrayList<PaymentBranchModel> paymentBranchList = new ArrayList<>();
    private TextView tvPhoneNo, tvchat,tvPayModeHeader, tvFooter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stays null if inflation itself throws, and that null is then returned.
        View rowView = null;
        // Set only for modes 6 and 7; for mode 12 it stays empty, so the tracking call below sends
        // empty names.
        String sPayName = "";
        try {
            rowView = inflater.inflate(R.layout.payment_branch_neft, container, false);
            rvPayOptionMode = (RecyclerView) rowView.findViewById(R.id.recyclerview);
            tvPhoneNo = (TextView) rowView.findViewById(R.id.phone_no);
            tvchat = (TextView) rowView.findViewById(R.id.chat);
            tvPayModeHeader = (TextView) rowView.findViewById(R.id.tvPayModeHeader);
            tvFooter = (TextView) rowView.findViewById(R.id.tvFooter);
            final String sPayMode = getArguments().getString("pay_option");
            // Malformed PaymentDetails JSON throws JSONException here, and the catch below skips
            // the rest of setup.
            final JSONObject joResult = new JSONObject(getArguments().getString("PaymentDetails"));

            tvPhoneNo.setOnClickListener(this);
            tvchat.setOnClickListener(this);
            // The list is a field that can outlive a previous view, so it is cleared before the
            // new adapter is built on it.
            paymentBranchList.clear();
            paymentBranchNEFTAdapter = new PaymentBranchNEFTAdapter(paymentBranchList, sPayMode, getActivity());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvPayOptionMode.setLayoutManager(mLayoutManager);
            rvPayOptionMode.setItemAnimator(new lo());
            rvPayOptionMode.setAdapter(paymentBranchNEFTAdapter);

            // Compares the raw mode string; mode 12 matches neither branch, and its header is set
            // later from the JSON.
            if(sPayMode.equalsIgnoreCase("6")) {
                sPayName = "RTGS/NEFT";
                tvPayModeHeader.setText("Transfer funds electronically using RTGS / NEFT.");
            } else if(sPayMode.equalsIgnoreCase("7")) {
                sPayName = "BankBranches";
                tvPayModeHeader.setText("Pay at your Bank Branches");
            }

            // Runs after the adapter is attached so that the list fills in place.
            loadBranchNEFTDetails(joResult,sPayMode);

            // Runs before the load's onPostExecute, which is posted to the UI thread and so runs
            // only after onCreateView returns.
            CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, "PaymentOptions", sPayName,sPayName, "", "", "", "");
        } catch (Exception e) {
            e.getMessage();
        }
        return rowView;
    }

    /**
     * Turns each top-level key of joResult, except HEADER and FOOTER, into one PaymentBranchModel
     * holding the fields that sPayOption calls for, and appends it to paymentBranchList. A
     * progress dialog is shown first, and every catch path dismisses it.
     */
    private void loadBranchNEFTDetails(final JSONObject joResult, final String sPayOption) {

        try {

            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.access_profile));
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Only serialises the object; all parsing happens in onPostExecute on the UI
                    // thread, where the views and the list may be touched.
                    return joResult.toString();
                }

                @Override
                protected void onPostExecute(String result) {
                    try {

                        try {

                            // Only mode 12 shows the server's HEADER and FOOTER; if either key is
                            // missing, getString throws JSONException and no rows are loaded.
                            if (Integer.parseInt(sPayOption) == 12) {
                                tvFooter.setVisibility(View.VISIBLE);
                                tvPayModeHeader.setText(joResult.getString("HEADER"));
                                tvFooter.setText(joResult.getString("FOOTER"));
                            }
                            // Removing these keys leaves only account entries for the loop. This
                            // changes joResult itself, which is the object onCreateView parsed
                            // from the arguments.
                            if (joResult.has("HEADER"))
                                joResult.remove("HEADER");
                            if (joResult.has("FOOTER"))
                                joResult.remove("FOOTER");
                            Iterator<String> iterator = joResult.keys();

                            // Each value must be an object with LOGO, ACCOUNTNUMBER and
                            // ACCOUNTNAME. For example, mode 6 with keys "1" and "2" adds two
                            // models carrying IFSC codes, in the order keys() returns them. A
                            // missing field throws, and the loop stops there.
                            while (iterator.hasNext()) {
                                PaymentBranchModel streetData = new PaymentBranchModel();
                                String streetNo = iterator.next();
                                streetData.setLOGO(joResult.getJSONObject(streetNo).getString("LOGO"));
                                streetData.setACCOUNTNUMBER(joResult.getJSONObject(streetNo).getString("ACCOUNTNUMBER"));
                                streetData.setACCOUNTNAME(joResult.getJSONObject(streetNo).getString("ACCOUNTNAME"));
                                // Mode-specific fields are read per entry; any other mode gets
                                // only the three common fields.
                                if (Integer.parseInt(sPayOption) == 6) {
                                    streetData.setIFSCCODE(joResult.getJSONObject(streetNo).getString("IFSCCODE"));
                                } else if (Integer.parseInt(sPayOption) == 7) {
                                    streetData.setMESSAGE(joResult.getJSONObject(streetNo).getString("MESSAGE"));
                                    streetData.setLINK(joResult.getJSONObject(streetNo).getString("LINK"));
                                }else if (Integer.parseInt(sPayOption) == 12) {
                                    streetData.setIBAN(joResult.getJSONObject(streetNo).getString("IBAN"));
                                    streetData.setSWIFTCODE(joResult.getJSONObject(streetNo).getString("SWIFTCODE"));
                                    streetData.setSWIFTCODELINK(joResult.getJSONObject(streetNo).getString("SWIFTCODELINK"));
                                    streetData.setBRANCH(joResult.getJSONObject(streetNo).getString("BRANCH"));
                                }
                                // adding branch to branch list
                                paymentBranchList.add(streetData);
                            }
                            // Notified once, after all rows have been added.
                            paymentBranchNEFTAdapter.notifyDataSetChanged();
                            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                        }
                    } catch (Exception e) {
                        String ex = e.getMessage();
                        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                    }
                }
            }.execute((Void) null);
        } catch (Exception e) {
            String sError = e.getMessage();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }


    /**
     * Binds paymentBranchList rows to payment_branch_neft_list items. It is an inner class so that
     * click handlers can call the fragment's startActivity and getActivity. The holder and
     * onBindViewHolder must agree on the mode values 6, 7 and 12.
     */
    public class PaymentBranchNEFTAdapter extends RecyclerView.a<PaymentBranchNEFTAdapter.PaymentViewHolder> {


        private ArrayList<PaymentBranchModel> branchList;
        private Context context;
        private String sPayMode = "" ;

        public PaymentBranchNEFTAdapter(ArrayList<PaymentBranchModel> branchList, String sPayMode, Context context) {
            this.branchList = branchList;
            this.sPayMode = sPayMode;
            this.context = context;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_branch_neft_list, parent, false);

            return new PaymentViewHolder(itemView);
        }

        /**
         * Holds one item's views and fixes their visibility once, from the adapter's mode. That is
         * enough because the mode never changes for a given adapter.
         */
        public class PaymentViewHolder extends RecyclerView.v {

            private LinearLayout layLink,layIfscCode, layIban, laySwiftCode, layMTBranch, layAccName;
            public TextView tvAccNo, tvAccName, tvBranchMessage, tvIfscCode, tvIban, tvSwiftCode, tvMTBranch, tvBranchLink;
            public ImageView ivBankLogo;

            public PaymentViewHolder(View view) {
                super(view);
                ivBankLogo = (ImageView) view.findViewById(R.id.ivBankLogo);
                tvBranchMessage = (TextView) view.findViewById(R.id.tvBranchMessage);
                tvAccNo = (TextView) view.findViewById(R.id.tvAccNo);
                tvAccName = (TextView) view.findViewById(R.id.tvAccName);
                tvIfscCode = (TextView) view.findViewById(R.id.tvIfscCode);
                tvBranchLink = (TextView) view.findViewById(R.id.tvBranchLink);
                tvIban = (TextView) view.findViewById(R.id.tvIban);
                tvSwiftCode = (TextView) view.findViewById(R.id.tvSwiftCode);
                tvMTBranch = (TextView) view.findViewById(R.id.tvMTBranch);
                layLink = (LinearLayout) view.findViewById(R.id.layLink);
                layIfscCode = (LinearLayout) view.findViewById(R.id.layIfscCode);
                layIban = (LinearLayout) view.findViewById(R.id.layIban);
                laySwiftCode = (LinearLayout) view.findViewById(R.id.laySwiftCode);
                layMTBranch = (LinearLayout) view.findViewById(R.id.layMTBranch);
                layAccName = (LinearLayout) view.findViewById(R.id.layAccName);

                // Mode 6 shows only the IFSC row among the optional rows. Mode 7 keeps the link
                // and message. Mode 12 keeps IBAN, SWIFT and branch but hides the account name.
                // Any other mode keeps the layout defaults.
                if (Integer.parseInt(sPayMode) == 6) {
                    layLink.setVisibility(View.GONE);
                    layIfscCode.setVisibility(View.VISIBLE);
                    layIban.setVisibility(View.GONE);
                    laySwiftCode.setVisibility(View.GONE);
                    layMTBranch.setVisibility(View.GONE);
                    tvBranchMessage.setVisibility(View.GONE);
                }
                else if (Integer.parseInt(sPayMode) == 7) {
                    layIfscCode.setVisibility(View.GONE);
                    layIban.setVisibility(View.GONE);
                    laySwiftCode.setVisibility(View.GONE);
                    layMTBranch.setVisibility(View.GONE);
                }
                else if (Integer.parseInt(sPayMode) == 12) {
                    layLink.setVisibility(View.GONE);
                    layIfscCode.setVisibility(View.GONE);
                    tvBranchMessage.setVisibility(View.GONE);
                    layAccName.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public void onBindViewHolder(final PaymentViewHolder holder, final int position) {
            try {

            // Binds only the fields the mode uses; the holder has already hidden the views the
            // mode leaves empty.
            if (Integer.parseInt(sPayMode) == 6)
                holder.tvIfscCode.setText(branchList.get(position).getIFSCCODE());
            else if (Integer.parseInt(sPayMode) == 7)
                holder.tvBranchMessage.setText(branchList.get(position).getMESSAGE());
            else if (Integer.parseInt(sPayMode) == 12) {
                holder.tvIban.setText(branchList.get(position).getIBAN());
                holder.tvSwiftCode.setText(branchList.get(position).getSWIFTCODE());
                holder.tvMTBranch.setText(branchList.get(position).getBRANCH());
            }
            nj.a_3(context).a(branchList.get(position).getLOGO()).a(holder.ivBankLogo);
            // Account number and name are bound for every mode, even in mode 12, where the name
            // row is hidden.
            holder.tvAccNo.setText(branchList.get(position).getACCOUNTNUMBER());
            holder.tvAccName.setText(branchList.get(position).getACCOUNTNAME());
            // Listeners are replaced on every bind, so a recycled holder drops the previous item's
            // handler. The captured position makes a tap open this row's own link.
            holder.tvBranchLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the row's LINK with ACTION_VIEW, then logs a bank-branch click event.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(branchList.get(position).getLINK())));
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_payment_bankbranch), getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_payment_bankbranch), 1);

                }
            });
            holder.tvSwiftCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SWIFTCODELINK, a field that only mode 12 fills, then logs a SWIFT-code
                    // click.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(branchList.get(position).getSWIFTCODELINK())));
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_payment_moneytranfer), getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.label_swift_code), 1);

                }
            });

            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, so the count is zero until onPostExecute adds rows.
            return branchList.size();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the phone and chat labels are registered with this listener, in onCreateView.
        switch (v.getId()) {

            case R.id.phone_no:
                // Logs the event and the screen before dialling the payment assistance number from
                // Constants.
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_Payment), getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_payment_phone), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(getActivity().getResources().getString(R.string.category_payment_phone), getActivity());

                CommonUtilities.getInstance().callPhoneIntent(getActivity(), Constants.payment_assistance_no);
                break;
            case R.id.chat:
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_Payment), getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_payment_chat), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(getActivity().getResources().getString(R.string.category_payment_chat), getActivity());

                // Reports the chat tap to the service, then passes 1, the member id and the login
                // domain to yw; as the last case it needs no break.
                CommonServiceCodes.getInstance().GamoogaApiCall(getActivity(), "Payment_CN");
                yw.a().a(1, Constants.MATRIID, Constants.LOGIN_DOMAIN_NAME);
        }
    }
}
