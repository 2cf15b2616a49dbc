/*
 * Shows the membership plans that belong to one payment tab as a list, and wires up the phone and
 * live-chat help links under that list. The plans for every tab arrive in one list through the
 * constructor. onCreateView keeps only the plans whose TABINDEX matches this tab's key and turns
 * each into a string map. Most plans get a fresh map from parseResponse, but TEMPLATE "1" plans
 * are merged into one shared map by personalizedParseResponse. The isFirstTime flag makes the
 * first map built "ISENABLED" = "1", and onResume clears it so the next build enables the first
 * pack again.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.helpers.CustomButton;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.gamooga.livechat.client.LiveChat;

import app.ui.adapters.PaymentPackAdapter;

public class PaymentOffersFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private FrameLayout footerView;
    private ListView payment;
    private PaymentPackAdapter payadapter;
    private CustomButton payButton;
    private TextView phone_no, chat;

    /**
     * Passed straight to every PaymentPackAdapter built in onCreateView.
     */
    private PaymentPackagesType paymentbanner_currency = null;
    /**
     * Holds plans for all tabs, not just this one; onCreateView filters them by TABINDEX.
     */
    private List<PaymentMembershipPlans> paymentpackplans = new ArrayList<>();
    private ArrayList<HashMap<String, String>> paypacks;
    /**
     * After onCreateView's loop this holds the map of the last matching plan, and that map decides
     * the adapter's template and the pay button's visibility.
     */
    private HashMap<String, String> paymentmap;
    /**
     * A single instance reused by every personalizedParseResponse call, so prefixed 3- and 6-month
     * entries from separate plans end up side by side in it.
     */
    private HashMap<String, String> personalizedPaymentmap = new HashMap<>();
    /**
     * False until the first pack map is built; that pack alone is marked enabled.
     */
    private boolean isFirstTime = false;
    /**
     * Tab keys kept in insertion order, so a tab position can be turned into the key at that
     * position.
     */
    private LinkedHashMap<Integer, String> tabIndexNameMap;
    private int tabPositions;

    public PaymentOffersFragment() {

    }

    /**
     * The arguments are kept only in fields. A fragment recreated through the empty constructor
     * keeps the empty plan list, so onCreateView skips building the list.
     */
    @SuppressLint("ValidFragment")
    public PaymentOffersFragment(int position, LinkedHashMap<Integer, String> tabIndexNameMap,
                                 List<PaymentMembershipPlans> paymentpackplans, PaymentPackagesType paymentbanner_currency) {
        this.tabPositions = position;
        this.tabIndexNameMap = tabIndexNameMap;
        this.paymentpackplans = paymentpackplans;
        this.paymentbanner_currency = paymentbanner_currency;
    }

    /**
     * Copies one plan's getters into a new map under uppercase keys. If an exception is thrown,
     * the map is returned holding only the entries put before the failure.
     */
    private HashMap<String, String> parseResponse(int index) {
        HashMap<String, String> paymentmap = null;
        try {
            paymentmap = new HashMap<>();

            paymentmap.put("NAME", paymentpackplans.get(index).getNAME());
            paymentmap.put("VALIDMONTHS", paymentpackplans.get(index).getVALIDMONTHS());

            paymentmap.put("VALIDDAYS", paymentpackplans.get(index).getVALIDDAYS());
            paymentmap.put("PHONECOUNT", paymentpackplans.get(index).getPHONECOUNT());
            paymentmap.put("SMSCOUNT", paymentpackplans.get(index).getSMSCOUNT());

            paymentmap.put("OFFERAVAILABLE", paymentpackplans.get(index).getOFFERAVAILABLE());

            paymentmap.put("RATE", paymentpackplans.get(index).getRATE());
            paymentmap.put("OFFERRATE", paymentpackplans.get(index).getOFFERRATE());

            paymentmap.put("PRODUCTID", paymentpackplans.get(index).getPRODUCT_ID());
            paymentmap.put("NEWTAG", paymentpackplans.get(index).getNEWTAG());
            paymentmap.put("RECOMMENDTAG", paymentpackplans.get(index).getRECOMMENDTAG());

            paymentmap.put("RENEWALAMOUNT", paymentpackplans.get(index).getRENEWALAMOUNT());
            paymentmap.put("RENEWALCONTENT", paymentpackplans.get(index).getRENEWALCONTENT());
            paymentmap.put("RATEPERMONTH", paymentpackplans.get(index).getRATEPERMONTH());
            paymentmap.put("PACKAGEBENEFITS", paymentpackplans.get(index).getPACKAGEBENEFITS());
            paymentmap.put("TABINDEX", paymentpackplans.get(index).getTABINDEX());
            paymentmap.put("TEMPLATE", paymentpackplans.get(index).getTEMPLATE());
            paymentmap.put("RENEWALTILLUCONTENT", paymentpackplans.get(index).getRENEWALTILLUCONTENT());
            paymentmap.put("NOTE", paymentpackplans.get(index).getNOTE());

            // The first pack built since creation or the last onResume gets "1" and every later
            // one gets "0". For example, with three matching plans the flags come out as 1, 0, 0.
            if (isFirstTime == false) {
                paymentmap.put("ISENABLED", "1");
                isFirstTime = true;
            } else {
                paymentmap.put("ISENABLED", "0");
            }
        } catch (Exception e) {

            e.getMessage();
        }

        return paymentmap;
    }

    /**
     * Fills the shared personalizedPaymentmap instead of a new map. The common keys are
     * overwritten by each plan, while price and validity keys are prefixed "3" or "6" by
     * VALIDMONTHS. A plan with any other VALIDMONTHS value adds only the common keys. The same
     * instance is returned every time.
     */
    private HashMap<String, String> personalizedParseResponse(int index) {
        try {
            personalizedPaymentmap.put("NAME", paymentpackplans.get(index).getNAME());
            personalizedPaymentmap.put("PACKAGEBENEFITS", paymentpackplans.get(index).getPACKAGEBENEFITS());
            personalizedPaymentmap.put("TABINDEX", paymentpackplans.get(index).getTABINDEX());
            personalizedPaymentmap.put("TEMPLATE", paymentpackplans.get(index).getTEMPLATE());
            personalizedPaymentmap.put("PHONECOUNT", paymentpackplans.get(index).getPHONECOUNT());
            personalizedPaymentmap.put("SMSCOUNT", paymentpackplans.get(index).getSMSCOUNT());
            personalizedPaymentmap.put("NEWTAG", paymentpackplans.get(index).getNEWTAG());
            personalizedPaymentmap.put("RECOMMENDTAG", paymentpackplans.get(index).getRECOMMENDTAG());
            personalizedPaymentmap.put("RENEWALTILLUCONTENT", paymentpackplans.get(index).getRENEWALTILLUCONTENT());
            personalizedPaymentmap.put("NOTE", paymentpackplans.get(index).getNOTE());

            // For example, a 3-month plan followed by a 6-month plan leaves both "3RATE" and
            // "6RATE" in the map, with NAME taken from the 6-month plan.
            if (paymentpackplans.get(index).getVALIDMONTHS().equalsIgnoreCase("3")) {
                personalizedPaymentmap.put("3VALIDMONTHS", paymentpackplans.get(index).getVALIDMONTHS());
                personalizedPaymentmap.put("3VALIDDAYS", paymentpackplans.get(index).getVALIDDAYS());
                personalizedPaymentmap.put("3OFFERAVAILABLE", paymentpackplans.get(index).getOFFERAVAILABLE());
                personalizedPaymentmap.put("3RATE", paymentpackplans.get(index).getRATE());
                personalizedPaymentmap.put("3OFFERRATE", paymentpackplans.get(index).getOFFERRATE());
                personalizedPaymentmap.put("3PRODUCTID", paymentpackplans.get(index).getPRODUCT_ID());
                personalizedPaymentmap.put("3RENEWALAMOUNT", paymentpackplans.get(index).getRENEWALAMOUNT());
                personalizedPaymentmap.put("3RENEWALCONTENT", paymentpackplans.get(index).getRENEWALCONTENT());
                personalizedPaymentmap.put("3RATEPERMONTH", paymentpackplans.get(index).getRATEPERMONTH());
            } else if (paymentpackplans.get(index).getVALIDMONTHS().equalsIgnoreCase("6")) {
                personalizedPaymentmap.put("6VALIDMONTHS", paymentpackplans.get(index).getVALIDMONTHS());
                personalizedPaymentmap.put("6VALIDDAYS", paymentpackplans.get(index).getVALIDDAYS());
                personalizedPaymentmap.put("6OFFERAVAILABLE", paymentpackplans.get(index).getOFFERAVAILABLE());
                personalizedPaymentmap.put("6RATE", paymentpackplans.get(index).getRATE());
                personalizedPaymentmap.put("6OFFERRATE", paymentpackplans.get(index).getOFFERRATE());
                personalizedPaymentmap.put("6PRODUCTID", paymentpackplans.get(index).getPRODUCT_ID());
                personalizedPaymentmap.put("6RENEWALAMOUNT", paymentpackplans.get(index).getRENEWALAMOUNT());
                personalizedPaymentmap.put("6RENEWALCONTENT", paymentpackplans.get(index).getRENEWALCONTENT());
                personalizedPaymentmap.put("6RATEPERMONTH", paymentpackplans.get(index).getRATEPERMONTH());
            }

            if (isFirstTime == false) {
                personalizedPaymentmap.put("ISENABLED", "1");
                isFirstTime = true;
            } else if (!paypacks.contains(personalizedPaymentmap)) {
                personalizedPaymentmap.put("ISENABLED", "0");
            }
        } catch (Exception e1) {
            e1.getMessage();
        }

        return personalizedPaymentmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Logs a click event and a screen view, then opens a call to the payment assistance
            // number. Any exception is printed and the click is otherwise ignored.
            case R.id.phone_no:
                try {
                    //analytics
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_Payment), getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_payment_phone), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(getActivity().getResources().getString(R.string.category_payment_phone), getActivity());
                    CommonUtilities.getInstance().callPhoneIntent(getActivity(), Constants.payment_assistance_no);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Logs analytics the same way, sets the activity's static isgamoogaOpened flag, makes
            // the "Payment_CN" service call and then starts live chat with the logged-in member's
            // details. Unlike the phone branch, this branch has no try block.
            case R.id.chat:
                //analytics
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_Payment), getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_payment_chat), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(getActivity().getResources().getString(R.string.category_payment_chat), getActivity());
                PaymentOffersActivity.isgamoogaOpened = true;
                CommonServiceCodes.getInstance().GamoogaApiCall(getActivity(), "Payment_CN");
                LiveChat.getInstance().startChat(1, Constants.MATRIID, Constants.LOGIN_DOMAIN_NAME);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_listview_fragment, container, false);
        // Inflated with no parent so it stays detached; it is attached only as a list footer when
        // there are more than two packs.
        View footer = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.payment_memberpacks_footer, null, false);

        footerView = (FrameLayout) view.findViewById(R.id.footerview);
        payment = (ListView) view.findViewById(R.id.payment);
        payButton = (CustomButton) view.findViewById(R.id.pay);
        payment.setOnItemClickListener(this);
        // Rebuilt on each view creation, so packs from an earlier view are not carried over.
        paypacks = new ArrayList<>();
        if (paymentpackplans != null && paymentpackplans.size() > 0) {
            try {
                for (int j = 0; j < paymentpackplans.size(); j++) {
                    // The LinkedHashMap's key order turns the tab position into a key, which is
                    // compared as text with the trimmed TABINDEX. For example, keys {5, 7, 9} and
                    // position 1 match plans whose TABINDEX is "7" or " 7 ".
                    if (paymentpackplans.get(j).getTABINDEX().trim().equalsIgnoreCase(tabIndexNameMap.keySet().toArray()[tabPositions] + "")) {
                        // Each personalized plan adds the same shared map again, so paypacks can
                        // hold that one instance more than once.
                        paymentmap = paymentpackplans.get(j).getTEMPLATE().equals("1") ? personalizedParseResponse(j) :
                                parseResponse(j);
                        paypacks.add(paymentmap);
                    }
                }

                // Template "1" gets a count of 1 and other templates get the pack count. If no
                // plan matched, paymentmap can still be null here, and the resulting exception
                // goes to the catch, leaving the list without an adapter.
                payadapter = (paymentmap.get("TEMPLATE")
                        .equalsIgnoreCase("1") ? new PaymentPackAdapter(getActivity(), paypacks,
                        paymentbanner_currency, payButton, 1) : new PaymentPackAdapter(getActivity(), paypacks,
                        paymentbanner_currency, payButton, paypacks.size()));
                // A combo pack (TEMPLATE "2") is paid for with the tab's own pay button.
                payButton.setVisibility(paymentmap.get("TEMPLATE").equals("2") ? View.VISIBLE : View.GONE);

                // With more than two packs, the help links go into a footer that scrolls with the
                // list and the fixed frame is hidden. Otherwise the fixed frame is shown and its
                // own copies of the views are used.
                if (paypacks.size() > 2) {
                    footerView.setVisibility(View.GONE);
                    phone_no = (TextView) footer.findViewById(R.id.phone_no);
                    chat = (TextView) footer.findViewById(R.id.chat);
                    payment.addFooterView(footer);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    phone_no = (TextView) footerView.findViewById(R.id.phone_no);
                    chat = (TextView) footerView.findViewById(R.id.chat);
                }

                // These lookups run only after one of the two branches above, so phone_no and chat
                // point at whichever footer is on screen.
                phone_no.setOnClickListener(this);
                chat.setOnClickListener(this);
                phone_no.setText(Constants.payment_assistance_no);
                payment.setAdapter(payadapter);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // getString needs the fragment to be attached, so the page-load timer is stopped
                // only while it is still added. This runs whether building the list succeeded or
                // failed.
                if (PaymentOffersFragment.this.isAdded()) {
                    TimeElapseUtils.getInstance(getActivity()).trackStop(getString(R.string.name_page_load));
                }
            }
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle runs onCreateView before onResume. Resetting the flag here lets a
        // later view rebuild enable its first pack again.
        isFirstTime = false;
    }
}
