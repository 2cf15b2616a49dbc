/*
 * Shows the bank accounts a member can pay into for one payment option, read from the "pay_option"
 * and "PaymentDetails" arguments. onCreateView wires a RecyclerView to a BranchAdapter over the
 * fragment's branches list, which starts empty. PaymentDetailsTask then fills that same list from
 * the details JSON and notifies the adapter. The adapter checks the option, 6, 7 or 12, at
 * creation to hide rows the option has no data for, and at binding to fill the fields it has. A
 * help line under the list offers a tap-to-call number and a live chat link.
 */
package app.viewprofile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.PaymentBranchModel;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentBranchFragment extends Fragment implements View.OnClickListener {
    public TextView headerText;
    public TextView footerText;
    public TextView helpText;
    public BranchAdapter adapter;
    public RecyclerView recyclerView = null;
    /**
     * Shared by reference with the adapter and filled by PaymentDetailsTask; nothing here clears
     * it, so each add appends to what is already there.
     */
    public final ArrayList<PaymentBranchModel> branches = new ArrayList<>();

    /**
     * Row adapter over the branches list; payOption must parse as an integer, since both creation
     * and binding compare it with 6, 7 and 12.
     */
    public final class BranchAdapter extends RecyclerView.Adapter {
        public final ArrayList<PaymentBranchModel> branches;
        public final String payOption;
        public final Context context;
        // Enclosing fragment, used by the row link listeners
        public final PaymentBranchFragment fragment = PaymentBranchFragment.this;

        public BranchAdapter(ArrayList arrayList, String str, FragmentActivity fragmentActivity) {
            this.branches = arrayList;
            this.payOption = str;
            this.context = fragmentActivity;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemCount() {
            return this.branches.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Binding fills only the fields the option uses, while the logo, account number and
            // account name are set for every option. A parse or lookup failure is logged, leaving
            // the row partly filled.
            BranchViewHolder branchViewHolder = (BranchViewHolder) viewHolder;
            try {
                // Option 6 shows IFSC code and message, 7 shows the message only, and 12 shows
                // IBAN, SWIFT code and branch; any other value fills just the common fields.
                if (Integer.parseInt(this.payOption) == 6) {
                    branchViewHolder.ifscCodeText.setText(this.branches.get(i).getIFSCCODE());
                    branchViewHolder.messageText.setText(this.branches.get(i).getMESSAGE());
                } else if (Integer.parseInt(this.payOption) == 7) {
                    branchViewHolder.messageText.setText(this.branches.get(i).getMESSAGE());
                } else if (Integer.parseInt(this.payOption) == 12) {
                    branchViewHolder.ibanText.setText(this.branches.get(i).getIBAN());
                    branchViewHolder.swiftCodeText.setText(this.branches.get(i).getSWIFTCODE());
                    branchViewHolder.mtBranchText.setText(this.branches.get(i).getBRANCH());
                }
                Glide.with(this.context).load(this.branches.get(i).getLOGO()).into(branchViewHolder.logoImage);
                branchViewHolder.accountNumberText.setText(this.branches.get(i).getACCOUNTNUMBER());
                branchViewHolder.accountNameText.setText(this.branches.get(i).getACCOUNTNAME());
                // Both link listeners are attached for every option and capture the position. The
                // data they open, LINK or SWIFTCODELINK, is only filled for options 7 and 12.
                branchViewHolder.branchLinkText.setOnClickListener(new BankBranchLinkListener(this, i));
                branchViewHolder.swiftCodeText.setOnClickListener(new SwiftCodeLinkListener(this, i));
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows are shaped once at creation by payOption, not per bind, since all rows in one
            // adapter share the same option.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_branch_neft_list, viewGroup, false);
            BranchViewHolder branchViewHolder = new BranchViewHolder(inflate);
            branchViewHolder.logoImage = (ImageView) inflate.findViewById(R.id.ivBankLogo);
            branchViewHolder.messageText = (TextView) inflate.findViewById(R.id.tvBranchMessage);
            branchViewHolder.accountNumberText = (TextView) inflate.findViewById(R.id.tvAccNo);
            branchViewHolder.accountNameText = (TextView) inflate.findViewById(R.id.tvAccName);
            branchViewHolder.ifscCodeText = (TextView) inflate.findViewById(R.id.tvIfscCode);
            branchViewHolder.branchLinkText = (TextView) inflate.findViewById(R.id.tvBranchLink);
            branchViewHolder.ibanText = (TextView) inflate.findViewById(R.id.tvIban);
            branchViewHolder.swiftCodeText = (TextView) inflate.findViewById(R.id.tvSwiftCode);
            branchViewHolder.mtBranchText = (TextView) inflate.findViewById(R.id.tvMTBranch);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layLink);
            LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.layIfscCode);
            LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.layIban);
            LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.laySwiftCode);
            LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.layMTBranch);
            LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.layAccName);
            // Option 6 hides the link, IBAN, SWIFT and branch rows and shows IFSC. Option 7 hides
            // IFSC, IBAN, SWIFT and branch but leaves the link row. Option 12 hides link, IFSC,
            // message and account name. Other values leave the layout as inflated.
            if (Integer.parseInt(this.payOption) == 6) {
                linearLayout.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
            } else if (Integer.parseInt(this.payOption) == 7) {
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
            } else if (Integer.parseInt(this.payOption) == 12) {
                linearLayout.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                branchViewHolder.messageText.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.GONE);
            }
            return branchViewHolder;
        }

        /**
         * Holds the row's views, which onCreateViewHolder assigns right after construction rather
         * than the constructor.
         */
        public final class BranchViewHolder extends RecyclerView.ViewHolder {
            public ImageView logoImage;
            public TextView messageText;
            public TextView accountNumberText;
            public TextView accountNameText;
            public TextView ifscCodeText;
            public TextView branchLinkText;
            public TextView ibanText;
            public TextView swiftCodeText;
            public TextView mtBranchText;

            public BranchViewHolder(View view) {
                super(view);
            }
        }
    }

    public final void setHelpText(String str) {
        // Lower-casing then capitalising the first letter yields "Need help ?" again, an
        // 11-character label that the colour span starts after.
        String str2 = "Need help ?".toLowerCase();
        String helpLabel = str2.substring(0, 1).toUpperCase() + str2.substring(1);
        SpannableString spannableString = new SpannableString(helpLabel + " Call " + str + " | Live Chat");
        // Splitting at the bar gives the part before it, whose length, trailing space included,
        // ends the call span. With number 123 the text is "Need help ? Call 123 | Live Chat", 32
        // characters, and split[0] has 21. A number containing a bar would end the span early.
        String[] split = spannableString.toString().split("\\|");
        // Colour and link the "Call <number>" part and the trailing "Live Chat" part
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#18719b")), helpLabel.length(), split[0].length(), 17);
        // The tap region starts at the fixed offset 15, inside "Call", rather than at the label's
        // end, so changing the label length moves it.
        spannableString.setSpan(new PhoneCallSpan(this), 15, split[0].length(), 17);
        // Nine is the length of "Live Chat", so the last 9 characters, indices 23 to 31 in the
        // example above, get the colour and the chat span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#18719b")), spannableString.length() - 9, spannableString.length(), 17);
        spannableString.setSpan(new ChatLinkSpan(this), spannableString.length() - 9, spannableString.length(), 17);
        // LinkMovementMethod is what makes the clickable spans respond to taps, and a transparent
        // highlight hides the pressed-state background.
        this.helpText.setMovementMethod(LinkMovementMethod.getInstance());
        this.helpText.setHighlightColor(Color.TRANSPARENT);
        this.helpText.setText(spannableString);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Handles taps on views with the phone_no and chat ids. The first dials the payment
        // assistance number. The second sends the same tracking call and starts the same chat
        // session as ChatLinkSpan, without setting its click flag.
        if (view.getId() == R.id.phone_no) {
            CommonUtilities.getInstance().callPhoneIntent(getActivity(), Constants.payment_assistance_no);
        } else if (view.getId() == R.id.chat) {
            CommonServiceCodes.getInstance().GamoogaApiCall(getActivity(), "Payment_CN");
            com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), Constants.GAMOOGATAG));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Stays null if inflating throws, in which case the fragment returns no view; later
        // failures are caught below and still return the inflated view.
        View inflate = null;
        try {
            inflate = layoutInflater.inflate(R.layout.payment_branch_neft, viewGroup, false);
            this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
            this.headerText = (TextView) inflate.findViewById(R.id.tvPayModeHeader);
            this.footerText = (TextView) inflate.findViewById(R.id.tvFooter);
            this.helpText = (TextView) inflate.findViewById(R.id.txtHelp);
            ((Button) inflate.findViewById(R.id.btnActivate)).setVisibility(View.GONE);
            // Missing arguments or invalid PaymentDetails JSON throw here and are logged by the
            // outer catch, before the adapter is created.
            String string = getArguments().getString("pay_option");
            String string2 = getArguments().getString("PaymentDetails");
            JSONObject jSONObject = new JSONObject(string2);
            ArrayList<PaymentBranchModel> arrayList = this.branches;
            FragmentActivity activity = getActivity();
            // The adapter is attached before the task starts so that its notify in onPostExecute
            // reaches a RecyclerView already showing this list.
            this.adapter = new BranchAdapter(arrayList, string, activity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);
            String trackLabel;
            // Options 6 and 7 get their header text and tracking label here. Option 12's header
            // comes from the details' HEADER in PaymentDetailsTask, and any other option is
            // tracked with an empty label.
            if (string.equalsIgnoreCase("6")) {
                trackLabel = "RTGS/NEFT";
                this.headerText.setText("Transfer funds electronically using RTGS / NEFT.");
            } else if (string.equalsIgnoreCase("7")) {
                trackLabel = "BankBranches";
                this.headerText.setText("");
            } else {
                trackLabel = "";
            }
            setHelpText(Constants.payment_assistance_no);
            // execute() runs onPreExecute at once, which shows the progress dialog, so a failure
            // starting the task cancels that dialog here.
            try {
                new PaymentDetailsTask(this, jSONObject, string).execute();
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            }
            CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, "PaymentOptions", trackLabel, trackLabel, "", "", "", "");
        } catch (Exception e2) {
            ExceptionTrack.getInstance().TrackLog(e2);
        }
        return inflate;
    }
}
