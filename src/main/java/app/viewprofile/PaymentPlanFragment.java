/*
 * Shows the payment page for one membership plan. As soon as its view is made, it requests plan
 * and payment-option data from the server, fills a list header with the plan's name, validity,
 * rates, add-ons and payable total, and lists the payment methods below it. onCreateView reads the
 * plan map and currency from the arguments, runs initViews and then submitUpgradeRequest, whose
 * reply comes back through onReceiveResult or onReceiveError. A good reply adds the server's
 * options to paymentOptions, fills gaps in planDetails and hands over to bindPlanDetails or
 * showSeparateAddonPlan, and each of those ends in populatePaymentOptions, which sets the list
 * adapter. Tapping an option opens a door-step or general payment screen with the plan, the add-on
 * ids and the total, and the fields paymentOptions, planDetails, selectedAddonIds, offerRate and
 * responseJson carry state between these steps.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.ui.activities.PaymentActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.payment.DoorStepPayment;
import com.brinora.view.webview.WebViewActivity;

import com.brinora.ui.interfaces.ApiRequestListener;
import app.ui.adapters.PaymentOptionAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click listener, list item listener and API callback, so one instance receives
 * the button taps, the option taps and the result of the request it sends.
 */
@SuppressLint("InflateParams")
public class PaymentPlanFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ApiRequestListener {
    /**
     * Set in onAttach, which runs before onCreateView, so the request and binding code can use it
     * for resources, dialogs and preferences.
     */
    public Activity activity;
    /**
     * Rows for the payment list, in adapter order: server options first, then the in-app option
     * added by populatePaymentOptions. onItemClick reads it with position minus one to skip the
     * header row.
     */
    public ArrayList<HashMap<String, String>> paymentOptions;
    public TextView phoneNoView;
    public View headerView;
    public TextView chatView;
    public ListView paymentOptionsList;
    /**
     * These views live in headerView rather than the fragment layout, so they scroll with the list
     * as its first row.
     */
    public TextView planNameView, planValidityView, planRateView, planOfferRateView, addonTotalView,prevPackTextView,prevPackRateView, gstContentView;
    /**
     * Comes from the arguments, or from the reply's CURRENCY when the arguments gave none or a
     * blank value.
     */
    public String currency;
    public HashMap<String, String> paymentOption;
    /**
     * Plan fields keyed by upper-case names such as NAME, RATE, OFFERRATE and PRODUCTID. Values
     * passed in the arguments win over those from the reply, which only fills missing keys.
     */
    public HashMap<String, String> planDetails;
    public String exceptionMessage;
    public TextView paytmPolicyView;
    public ImageView cardImageView;
    /**
     * Payable total built in bindPlanDetails: plan offer rate plus add-on offer rates, minus any
     * previous-pack and activation discounts.
     */
    public double totalAmount = 0;
    /**
     * Ids of the add-on packs counted in the total. onItemClick joins them with commas for the
     * AddonPacks extra.
     */
    public final ArrayList<String> selectedAddonIds = new ArrayList<>();
    public String paymentSource, matriId;
    /**
     * Full parsed reply of the plan request, kept so that bindPlanDetails can read top-level keys
     * such as ADDONSTATUS and ACTIVATIONDISCOUNTENABLE.
     */
    public JSONObject responseJson;
    /**
     * Total as a string, used to filter the options and passed on as AMOUNT. It stays empty until
     * a plan is bound, and an empty value makes populatePaymentOptions throw before any adapter is
     * set.
     */
    public String offerRate = "";
    public LinearLayout addonsLayout;

    /**
     * Built once per fragment instance and used for the single POST in submitUpgradeRequest.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * Passed to the enqueue helper so that the reply is routed back to onReceiveResult or
     * onReceiveError of this fragment.
     */
    public final PaymentPlanFragment callbackListener = this;
    /**
     * Each enqueued call is added here.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Sent as a fixed string parameter in the plan request.
     */
    public final String trueFlag = "true";

    @SuppressLint("InflateParams")
    public final void initViews(View view) {

        try {
            // The header is inflated with a null parent, so it gets no layout params from a
            // container. The list view sets them when it is added as a header.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerView = inflater.inflate(R.layout.payment_option_header, null, false);
            paymentOptions = new ArrayList<HashMap<String, String>>();

            phoneNoView = (TextView) view.findViewById(R.id.phone_no);
            chatView = (TextView) view.findViewById(R.id.chat);
            paytmPolicyView = (TextView) view.findViewById(R.id.paytmpolicy);
            phoneNoView.setOnClickListener(this);
            chatView.setOnClickListener(this);
            if (CommonUtilities.isGlobalMatrimony())
            {
                chatView.setVisibility(View.GONE);
            }
            paytmPolicyView.setOnClickListener(this);

            paymentOptionsList = (ListView) view.findViewById(R.id.list_view);
            planNameView = (TextView) headerView.findViewById(R.id.plan_name);
            planValidityView = (TextView) headerView.findViewById(R.id.plan_validity);
            planRateView = (TextView) headerView.findViewById(R.id.plan_rate);
            planOfferRateView = (TextView) headerView.findViewById(R.id.plan_offer_rate);
            cardImageView = (ImageView) view.findViewById(R.id.cardImage);
            addonsLayout = (LinearLayout) headerView.findViewById(R.id.layAddons);

            addonTotalView = (TextView) headerView.findViewById(R.id.tvAddonTotalRate);
            prevPackTextView = (TextView) headerView.findViewById(R.id.tvPrevPackText);
            prevPackRateView = (TextView) headerView.findViewById(R.id.tvPrevPackRate);
            gstContentView = (TextView) headerView.findViewById(R.id.tvGstContent);
            // Add-ons start hidden, and only bindPlanDetails shows them when the reply's
            // ADDONSTATUS is not "0".
            addonsLayout.setVisibility(View.GONE);
            cardImageView.setVisibility(View.VISIBLE);


            paymentOptionsList.setOnItemClickListener(this);
            // Added as a non-selectable header with no data, so it takes list position 0 and every
            // option row is shifted by one.
            paymentOptionsList.addHeaderView(headerView, null, false);

            // The root view must be focusable and hold focus, or key events such as Back never
            // reach the listener set on the next line.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new BackKeyListener3(this));
            // Shows the assistance number held so far. onReceiveResult replaces it with the
            // PAYMENTASSISTANCE value from the reply.
            phoneNoView.setText(Constants.payment_assistance_no);
            matriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Fills the header for a full plan, builds the add-on rows and the payable total, then fills
     * the option list. The parameter responseJson is the SELECTEDPACKAGE object and hides the
     * field of the same name, so this.responseJson means the full reply. selectedPlan is its
     * SELECTEDPACKAGEDESC child.
     */
    public final void bindPlanDetails(JSONObject responseJson, JSONObject selectedPlan) {

        try {
            // Prefers the plan map. The reply's package description is used only when NAME in the
            // map is null or empty.
            if (planDetails.get("NAME") != null && !planDetails.get("NAME").isEmpty()) {
                // Names containing "Assisted" are shown as they are, while any other name gets a
                // suffix, for example "Gold" becomes "Gold Membership".
                if (planDetails.get("NAME").contains("Assisted")) {
                    planNameView.setText((CharSequence) planDetails.get("NAME"));
                } else {
                    planNameView.setText((CharSequence) planDetails.get("NAME") + " Membership");
                }
                planValidityView.setText((CharSequence) planDetails.get("VALIDMONTHS") + " months");
                planRateView.setText(currency + " " + planDetails.get("RATE"));
                // With an offer, the full rate is struck through next to the offer rate. Without
                // one, only the full rate shows, in a larger 17sp size.
                if (planDetails.get("OFFERAVAILABLE").equalsIgnoreCase("1")) {
                    planOfferRateView.setVisibility(View.VISIBLE);
                    planOfferRateView.setText(currency + " " + planDetails.get("OFFERRATE"));
                    planRateView.setText(currency + " " + planDetails.get("RATE"));
                    planRateView.setPaintFlags(planRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    planRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                // VALIDMONTHS must be a whole number. "0" hides the validity line, and a
                // non-numeric value throws, which skips the add-ons, the total and the option
                // list.
                if (Integer.parseInt(planDetails.get("VALIDMONTHS")) == 0) {
                    planValidityView.setVisibility(View.GONE);
                }
            } else {
                if (selectedPlan.getString("NAME").contains("Assisted")) {
                    planNameView.setText((CharSequence) selectedPlan.getString("NAME"));
                } else {
                    planNameView.setText((CharSequence) selectedPlan.getString("NAME") + " Membership");
                }
                planValidityView.setText((CharSequence) selectedPlan.getString("VALIDMONTHS") + " months");
                planRateView.setText(selectedPlan.getString("CURRENCY") + " " + selectedPlan.getString("RATE"));
                if (selectedPlan.getString("OFFERAVAILABLE").equalsIgnoreCase("1")) {
                    planOfferRateView.setVisibility(View.VISIBLE);
                    planOfferRateView.setText(selectedPlan.getString("CURRENCY") + " " + selectedPlan.getString("OFFERRATE"));
                    planRateView.setText(selectedPlan.getString("CURRENCY") + " " + selectedPlan.getString("RATE"));
                    planRateView.setPaintFlags(planRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    planRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                if (Integer.parseInt(selectedPlan.getString("VALIDMONTHS")) == 0) {
                    planValidityView.setVisibility(View.GONE);
                }
            }
            // If the reply has no ADDONSTATUS key, nothing below runs, so the total, offerRate and
            // the payment list all stay unset.
            if (this.responseJson.has("ADDONSTATUS")) {
                double addonTotalRate = 0;
                // "0" hides the add-on block but still computes the total from the plan alone. Any
                // other value builds one row for each pack.
                if (this.responseJson.getString("ADDONSTATUS").equalsIgnoreCase("0")) {
                    addonsLayout.setVisibility(View.GONE);
                } else {
                    addonsLayout.setVisibility(View.VISIBLE);
                    // Read from the SELECTEDPACKAGE object passed in, keyed by add-on pack id.
                    JSONObject addonsPackageJsonObject = responseJson.getJSONObject("ADDONSELECTPACKAGE");
                    Iterator<String> addonPackIdIterator = addonsPackageJsonObject.keys();
                    while (addonPackIdIterator.hasNext()) {
                        String addOnPackId = addonPackIdIterator.next();
                        JSONObject addonPackageObject = addonsPackageJsonObject.getJSONObject(addOnPackId);
                        // Each row is built in code as a checkbox, a rate text, an offer rate text
                        // and an info icon, laid out side by side.
                        CustomCheckBox addonDescCheckboxView = new CustomCheckBox(activity, null, 0);
                        TextView addonNameTextView = new TextView(activity);
                        TextView addonOfferRateTextView = new TextView(activity);
                        ImageView addonInfoImageView = new ImageView(activity);

                        //Addon whole view.
                        LinearLayout addonView = new LinearLayout(activity);
                        LinearLayout.LayoutParams addonViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        addonView.setLayoutParams(addonViewParams);
                        addonView.setOrientation(LinearLayout.HORIZONTAL);
                        addonView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                        LinearLayout.LayoutParams addonCheckboxLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The margins are raw pixels, not dp, so their visible size depends on the
                        // screen density.
                        addonCheckboxLayoutParams.setMargins(10, 0, 5, 0);
                        addonNameTextView.setLayoutParams(addonCheckboxLayoutParams);
                        addonOfferRateTextView.setLayoutParams(addonCheckboxLayoutParams);
                        addonInfoImageView.setLayoutParams(addonCheckboxLayoutParams);
                        addonInfoImageView.setMinimumHeight(40);
                        addonInfoImageView.setMinimumWidth(40);
                        addonInfoImageView.setImageDrawable(activity.getResources().getDrawable(2131231093));

                        addonView.addView(addonDescCheckboxView);
                        addonView.addView(addonNameTextView);
                        addonView.addView(addonOfferRateTextView);
                        addonView.addView(addonInfoImageView);
                        addonsLayout.addView(addonView);

                        addonNameTextView.setTextSize(12.0F);
                        addonNameTextView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                        addonOfferRateTextView.setTextSize(12.0F);
                        addonDescCheckboxView.setTextSize(12.0F);

                        // Every pack starts checked, and the lines after the listeners add its
                        // offer rate to the total and its id to selectedAddonIds to match that
                        // state.
                        addonDescCheckboxView.setChecked(true);
                        // The tag keeps the pack id on the checkbox, and it is the value stored in
                        // selectedAddonIds.
                        addonDescCheckboxView.setTag((Object) addOnPackId);
                        addonNameTextView.setTypeface(null, Typeface.BOLD);
                        addonOfferRateTextView.setTypeface(null, Typeface.BOLD);


                        addonDescCheckboxView.setText(CommonUtilities.getInstance().setFromHtml( "Activate " + addonPackageObject.getString("NAME") + " worth"));
                        addonNameTextView.setText(CommonUtilities.getInstance().setFromHtml(" " + addonPackageObject.getString("CURRENCY")+ " " + addonPackageObject.getString("RATE")));
                        // The offer rate shows only when an offer is flagged and OFFERRATE is not
                        // blank. Otherwise only the plain rate shows.
                        if (addonPackageObject.getString("OFFERAVAILABLE").equalsIgnoreCase("1") && addonPackageObject.getString("OFFERRATE").trim().length() != 0) {
                            addonOfferRateTextView.setText(CommonUtilities.getInstance().setFromHtml(addonPackageObject.getString("CURRENCY") + " " + addonPackageObject.getString("OFFERRATE")));
                            addonNameTextView.setPaintFlags(planRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            addonOfferRateTextView.setVisibility(View.VISIBLE);
                        } else {
                            addonOfferRateTextView.setVisibility(View.GONE);
                        }
                        // Both listeners receive this row's checkbox, the whole add-on package
                        // object and this fragment.
                        addonDescCheckboxView.setOnCheckedChangeListener(new AddOnCheckListener(addonDescCheckboxView, addonsPackageJsonObject, this));
                        addonInfoImageView.setOnClickListener(new AddOnDescClickListener(addonDescCheckboxView, addonsPackageJsonObject, this));
                        // OFFERRATE is summed even for packs without an offer, so each pack's
                        // OFFERRATE must parse as a number or the rest of the binding is skipped.
                        addonTotalRate = addonTotalRate + (Double.parseDouble(addonPackageObject.getString("OFFERRATE")));
                        selectedAddonIds.add(addonDescCheckboxView.getTag().toString());
                    }
                }
                // Worked example: plan offer 1500 plus add-ons of 300 and 200 gives 2000, and an
                // old purchase of 500 brings it to 1500.
                totalAmount = Double.parseDouble(planDetails.get("OFFERRATE")) + addonTotalRate;
                // Shares the previous-pack row with the activation discount below. When both
                // apply, the later text replaces this one and both amounts are taken off the
                // total.
                if (planDetails.containsKey("HIGHERPACKENABLE") && planDetails.get("HIGHERPACKENABLE").equalsIgnoreCase("1")) {
                    prevPackTextView.setVisibility(View.VISIBLE);
                    prevPackRateView.setVisibility(View.VISIBLE);
                    prevPackRateView.setText("- " + selectedPlan.getString("CURRENCY") + " " + planDetails.get("OLDPRDPURCHASEAMOUNT"));
                    totalAmount = totalAmount - (Double.parseDouble(planDetails.get("OLDPRDPURCHASEAMOUNT")));
                }

                if(this.responseJson!=null){
                    if (this.responseJson.has("ACTIVATIONDISCOUNTENABLE") && this.responseJson.getString("ACTIVATIONDISCOUNTENABLE").equalsIgnoreCase("1")) {
                        prevPackTextView.setVisibility(View.VISIBLE);
                        prevPackRateView.setVisibility(View.VISIBLE);
                        prevPackTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                        prevPackRateView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                        prevPackTextView.setText("Activation Pack Discount");
                        prevPackRateView.setText("- " + this.responseJson.getString("CURRENCY") + " " + this.responseJson.getString("ACTIVATIONPACKAMOUNT"));
                        // Continuing the example, an ACTIVATIONPACKAMOUNT of 100 leaves 1400.
                        totalAmount = totalAmount - (Double.parseDouble(this.responseJson.getString("ACTIVATIONPACKAMOUNT")));
                    }
                }

                // The pattern "0.#" keeps at most one decimal and drops a trailing zero, so 1400.0
                // shows as "1400" and 1399.5 as "1399.5". offerRate gets the same text.
                addonTotalView.setText(selectedPlan.getString("CURRENCY") + " " + (new DecimalFormat("0.#").format(totalAmount)));
                offerRate = (new DecimalFormat("0.#").format(totalAmount));
                // Must come after offerRate is set, since the option filter parses it.
                populatePaymentOptions();

            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * Sends the plan request in the background after showing a progress dialog. Its reply comes
     * back with request code 2015. With no network, only an error dialog is shown and nothing is
     * sent.
     */
    public final void submitUpgradeRequest()
    {
        try
        {
            if (CommonUtilities.getInstance().isNetAvailable(activity))
            {
                CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.progressmsg));
                // The request takes unlabelled strings in a fixed order, so adding, removing or
                // moving an entry shifts every later value. Keep placeholder entries such as "" in
                // place.
                final ArrayList<String> parameters = new ArrayList<>();
                parameters.add(matriId);
                parameters.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                parameters.add(trueFlag);
                parameters.add(planDetails.get("PRODUCTID"));
                parameters.add(paymentSource);
                parameters.add("4");
                parameters.add("0");

                // Upsell requests send the flag and the AddonPacks value from the plan map. Others
                // send "0" and an empty value in the same two places.
                if (planDetails.get("FromBMCBSUpsell") != null && planDetails.get("FromBMCBSUpsell").equalsIgnoreCase("1")) {
                        parameters.add(planDetails.get("FromBMCBSUpsell"));
                        parameters.add(planDetails.get("AddonPacks"));
                    } else {
                        parameters.add("0");
                        parameters.add("");
                    }

                // Also stored globally as the tracking referrer before being sent.
                Constants.trkReferrer = activity.getResources().getString(R.string.MembershipPackages);
                parameters.add(activity.getResources().getString(R.string.MembershipPackages));
                parameters.add(activity.getResources().getString(R.string.PaymentOptions));
                parameters.add(planDetails.get("NAME")+"-UpgradeNow");
                parameters.add("");
                if (planDetails.get("OFFERAVAILABLE") != null && planDetails.get("OFFERAVAILABLE").equalsIgnoreCase("1")) {
                    // Worked example: RATE 2000 and OFFERRATE 1500 send "<PRODUCTID>~500". Both
                    // values must be numeric, or the request is dropped through the catch.
                    String coupondiscount = new BigDecimal(planDetails.get("RATE")).subtract(new BigDecimal(planDetails.get("OFFERRATE"))).stripTrailingZeros().toPlainString();
                    parameters.add(planDetails.get("PRODUCTID") + "~" +coupondiscount);
                } else {
                    parameters.add("");
                }
                parameters.add("");
                parameters.add(currency);
                // A missing OFFERRATE is sent as an empty string rather than dropped, which keeps
                // the later positions correct.
                if(planDetails.get("OFFERRATE") !=null)
                {
                    parameters.add(planDetails.get("OFFERRATE"));
                }else
                {
                    parameters.add("");
                }
                parameters.add("");
                parameters.add("");
                if(planDetails.get("CbsComboShadowId") != null) {
                    parameters.add(planDetails.get("CbsComboShadowId"));
                }else{
                    parameters.add("");
                }
                Call<String> callCapchaVerification = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2016), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2015));
                // Kept before the call is enqueued, together with a lead event marking this step.
                pendingCalls.add(callCapchaVerification);
                CommonServiceCodes.getInstance().callPaymentLeadAPI("2", planDetails.get("PRODUCTID"),"","0");
                RetrofitConnect.getInstance().AddToEnqueue(callCapchaVerification, callbackListener, 2015);
            }
            else
            {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }
        }catch (Exception e)
        {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Fills the header for a single add-on bought on its own, used when Constants.ADDON_SEPERATE
     * is set. It receives the SELECTEDPACKAGE object and finds the pack in ADDONSELECTPACKAGE by
     * the PRODUCT_ID of SELECTEDPACKAGEDESC. A missing key throws and leaves the list empty.
     */
    public final void showSeparateAddonPlan(JSONObject responseJson)
    {
        try
        {
            JSONObject addonsPackageJsonObject = responseJson.getJSONObject("ADDONSELECTPACKAGE");
            JSONObject selectedPlan = responseJson.getJSONObject("SELECTEDPACKAGEDESC");
            String addOnPackId = selectedPlan.getString("PRODUCT_ID");
            addonsLayout.setVisibility(View.GONE);
            planNameView.setText((CharSequence) addonsPackageJsonObject.getJSONObject(addOnPackId).getString("NAME") );
            // ADDONREFID "2" marks a count-based pack, shown as "N counts". Any other value is
            // shown in months.
            if (addonsPackageJsonObject.getJSONObject(addOnPackId).getString("ADDONREFID").equalsIgnoreCase("2"))
            {
                planValidityView.setText((CharSequence) addonsPackageJsonObject.getJSONObject(addOnPackId).getString("COUNT") +   " counts");
            }
            else {
                planValidityView.setText((CharSequence) addonsPackageJsonObject.getJSONObject(addOnPackId).getString("VALIDMONTHS") + " months");
            }
            planRateView.setText(addonsPackageJsonObject.getJSONObject(addOnPackId).getString("CURRENCY") + " " + addonsPackageJsonObject.getJSONObject(addOnPackId).getString("RATE"));
            if (addonsPackageJsonObject.getJSONObject(addOnPackId).getString("OFFERAVAILABLE").equalsIgnoreCase("1")) {
                planOfferRateView.setVisibility(View.VISIBLE);
                planOfferRateView.setText( addonsPackageJsonObject.getJSONObject(addOnPackId).getString("CURRENCY") + " " + addonsPackageJsonObject.getJSONObject(addOnPackId).getString("OFFERRATE"));
                planRateView.setText(addonsPackageJsonObject.getJSONObject(addOnPackId).getString("CURRENCY") + " " + addonsPackageJsonObject.getJSONObject(addOnPackId).getString("RATE"));
                planRateView.setPaintFlags(planRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                planRateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            // The single pack becomes the only id counted, so the payment screens get it as
            // AddonPacks.
            selectedAddonIds.add(addOnPackId);
            addonTotalView.setText(addonsPackageJsonObject.getJSONObject(addOnPackId).getString("CURRENCY") + " " + addonsPackageJsonObject.getJSONObject(addOnPackId).getString("OFFERRATE"));
            // The raw OFFERRATE string is used as the total without reformatting, so it must parse
            // as a number in populatePaymentOptions.
            offerRate = (addonsPackageJsonObject.getJSONObject(addOnPackId).getString("OFFERRATE"));
            populatePaymentOptions();
        }
        catch (Exception e)
        {
                ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Appends the in-app purchase option, then attaches an adapter over the options. Each call
     * adds another in-app row, so it is meant to run once per reply.
     */
    public final void populatePaymentOptions() {
        try {
            if (paymentOptions != null) {
                paymentOption = new HashMap();
                paymentOption.put("LABEL", "Google In app Purchase");
                paymentOption.put("DESCRIPTION", "");
                // Option code "15" is this entry's code in the list passed to the payment screens.
                paymentOption.put("PAYMENTOPTION", "15");
                paymentOption.put("CARDLOGO", "in_app");
                paymentOptions.add(this.paymentOption);
                // Above the limit, entries with PAYMENTOPTION "13" are left out of the shown list,
                // and paymentOptions is replaced by that list. offerRate must be a numeric string,
                // or it throws here and no adapter is set.
                if (Double.parseDouble(offerRate) > Constants.Paytm_limit) {
                    PaymentOptionAdapter paymentOptionAdapter;
                    ArrayList<HashMap<String, String>> newpaymentOptnsList = new ArrayList<>();
                    for (int i = 0; i < paymentOptions.size(); i++) {
                        if (!paymentOptions.get(i).get("PAYMENTOPTION").equalsIgnoreCase("13")) {
                            newpaymentOptnsList.add(paymentOptions.get(i));
                        }
                    }
                    // The field is replaced as well, so that onItemClick positions match the
                    // filtered rows shown.
                    paymentOptions = newpaymentOptnsList;
                    paymentOptionAdapter = new PaymentOptionAdapter(getActivity(), newpaymentOptnsList);
                    paymentOptionsList.setAdapter(paymentOptionAdapter);
                } else {
                    PaymentOptionAdapter paymentOptionAdapter = new PaymentOptionAdapter(getActivity(), paymentOptions);
                    paymentOptionsList.setAdapter(paymentOptionAdapter);
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Stores the host for code that runs before or without getActivity, such as the request and
     * the reply handling.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.phone_no:
                CommonUtilities.getInstance().callPhoneIntent(activity, Constants.payment_assistance_no);
                break;
            case R.id.chat:
                // Sends an event for the chat tap, then opens live chat with stored values,
                // including the GAMOOGATAG that onReceiveResult saves from the reply.
                CommonServiceCodes.getInstance().GamoogaApiCall(activity,"Payment_CN");
                com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID,1,Constants.LOGIN_DOMAIN_NAME,SharedPreferenceData.getInstance().getDataInSharedPreferences(activity,Constants.NUMBEROFPAYMENTS),
                        SharedPreferenceData.getInstance().getDataInSharedPreferences(activity,Constants.GAMOOGATAG));
                break;
            case R.id.paytmpolicy:
                Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                // Policy id 3 picks the page that the web view shows for the option 13 policy
                // link.
                webViewIntent.putExtra("policyId", 3);
                startActivity(webViewIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        try {
            view = inflater.inflate(R.layout.payment_plan_mode, container, false);
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
            planDetails = new HashMap<>();
            Bundle bundle = getArguments();
            if (bundle != null)
                if (bundle.getSerializable("HashMap") != null) {
                    planDetails = (HashMap<String, String>) bundle.getSerializable("HashMap");
                    currency = bundle.getString("currency") == null ? "" : bundle.getString("currency");
                    paymentSource = (bundle.getString("payment_source") != null) ? bundle.getString("payment_source"): "";
                }
            initViews(view);
            // Called right after initViews, since the request needs matriId and the views that the
            // reply fills.
            submitUpgradeRequest();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (paymentOptions.get(position - 1).get("PAYMENTOPTION") != null && paymentOptions.get(position - 1).get("PAYMENTOPTION").trim().length() != 0) {
                // Starts a timer named by the page-load string, with the credit category for codes
                // 1 and 8 and the debit category for codes 2 and 9. A blank or missing code skips
                // the timer.
                switch (Integer.parseInt(paymentOptions.get(position - 1).get("PAYMENTOPTION"))) {
                    case 1:
                    case 8:
                        TimeElapseUtils.getInstance(activity).trackStart(activity.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, activity.getString(R.string.category_Payment), activity.getString(R.string.name_page_load), activity.getString(R.string.category_payment_credit)));
                        break;
                    case 2:
                    case 9:
                        TimeElapseUtils.getInstance(activity).trackStart(activity.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, activity.getString(R.string.category_Payment), activity.getString(R.string.name_page_load), activity.getString(R.string.category_payment_debit)));
                        break;
                    default:
                        break;
                }
            }
            StringBuilder addonPackString = new StringBuilder();
            // Joins the ids with commas and drops the last comma, so ids 11 and 12 give "11,12".
            // With no ids the string stays empty.
            if (selectedAddonIds.size() >= 1) {
                for (int i = 0; i < selectedAddonIds.size(); i++) {
                    addonPackString.append(selectedAddonIds.get(i));
                    addonPackString.append(",");
                }
                addonPackString = new StringBuilder(addonPackString.substring(0, addonPackString.length() - 1));
            }
            CommonServiceCodes.getInstance().callPaymentLeadAPI("3", planDetails.get("PRODUCTID"),paymentOptions.get(position - 1).get("PAYMENTOPTION"), "0");
            Intent intent = null;
            // Code "4" opens the door-step screen with the plan's own fields. Every other code
            // opens the general payment screen.
            if (paymentOptions.get(position - 1).get("PAYMENTOPTION").equalsIgnoreCase("4")) { // doorstep payment option
                try {
                    intent = new Intent(getActivity(), DoorStepPayment.class);
                    intent.putExtra("name", planDetails.get("NAME"));
                    intent.putExtra("months", planDetails.get("VALIDMONTHS"));
                    intent.putExtra("rate", planDetails.get("OFFERRATE"));
                    intent.putExtra("symbol_currency", currency);
                    intent.putExtra("countrycode", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                    intent.putExtra("product_id", planDetails.get("PRODUCTID"));
                    intent.putExtra("pay_option", paymentOptions.get(position - 1).get("PAYMENTOPTION"));
                    intent.putExtra("AddonPacks", addonPackString.toString());
                    // TOTAL_AMOUNT is the text shown in the header, currency included, not a bare
                    // number.
                    intent.putExtra("TOTAL_AMOUNT", addonTotalView.getText().toString());
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }else{
                try {
                    intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.putExtra("position", position - 1);
                    intent.putExtra("countrycode", SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                    // Reads the first two entries whatever option was tapped, so the list is
                    // expected to hold at least two.
                    intent.putExtra("label1", paymentOptions.get(0).get("LABEL"));
                    intent.putExtra("label2", paymentOptions.get(1).get("LABEL"));
                    // Sends the whole option list with the tapped index, so the next screen can
                    // look up the chosen entry itself.
                    intent.putExtra("pay_option", paymentOptions);
                    intent.putExtra("PRODUCTID", planDetails.get("PRODUCTID"));
                    intent.putExtra("AddonPacks", addonPackString.toString());
                    intent.putExtra("rate", planDetails.get("OFFERRATE"));
                    intent.putExtra("symbol_currency", currency);
                    intent.putExtra("TOTAL_AMOUNT", addonTotalView.getText().toString());
                    intent.putExtra("PACKAGE_RATE", planDetails.get("RATE"));
                    // AMOUNT is added only after a plan or add-on has been bound and offerRate
                    // holds the total.
                    if (!offerRate.isEmpty()) {
                        intent.putExtra("AMOUNT", offerRate);
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }
            try {
                // The flag goes onto whichever screen was chosen, as the string "1" or "0".
                if (planDetails.containsKey("HIGHERPACKENABLE") && planDetails.get("HIGHERPACKENABLE").equalsIgnoreCase("1")) {
                    intent.putExtra("HIGHERPACKENABLE", "1");
                } else {
                    intent.putExtra("HIGHERPACKENABLE", "0");
                }
                startActivity(intent);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnval;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                PaymentOffersActivity.instance.setToolbarTitle("Membership Packages");
                Constants.flagPaymentFragment = 0;
                returnval = true;
                break;
            default:
                returnval = super.onOptionsItemSelected(item);
        }
        return returnval;
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            String resultForPaymentPlan = (String) response.body();
            if (resultForPaymentPlan.contains("ExceptionBlock")) {
                try {
                    // With no "~" in the body, this index throws and the inner catch logs it
                    // instead of showing a message.
                    exceptionMessage = resultForPaymentPlan.split("~")[1];
                    if (!exceptionMessage.isEmpty()) {
                        CommonUtilities.getInstance().serviceException(activity, exceptionMessage);
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                }
            } else {
                try {
                    if (resultForPaymentPlan.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.vp_commom_error_600), getActivity());
                        CommonUtilities.getInstance().cancelProgressDialog(activity);
                    } else {
                        responseJson = new JSONObject(resultForPaymentPlan);
                        // Both checks must pass: RESPONSECODE "200" and ERRORDESC "Success", with
                        // case ignored.
                        if (responseJson.getString("RESPONSECODE").equalsIgnoreCase("200") && responseJson.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                            if (responseJson.has("GAMOOGATAG")) {
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity,Constants.GAMOOGATAG,responseJson.getString("GAMOOGATAG"));
                            }
                            // Written to the global value first, so that the call button and the
                            // text below use the new number.
                            Constants.payment_assistance_no = responseJson.getString("PAYMENTASSISTANCE");
                            // This local JSON object hides the list field of the same name, which
                            // is why the list is written through this.paymentOptions.
                            JSONObject paymentOptions = responseJson.getJSONObject("PAYMENTOPTIONS");
                            JSONObject paymentWindowJsonObject = paymentOptions.getJSONObject("PAYMENTOPTIONS");
                            ArrayList<String> paymentOptions_keys = new ArrayList<String>();

                            // Keys are copied first, then each option object is read by key and
                            // turned into one row with the four fields the adapter and the payment
                            // screens use.
                            Iterator<String> iterator = paymentWindowJsonObject.keys();
                            while (iterator.hasNext()) {
                                paymentOptions_keys.add(iterator.next());
                            }
                            for (int i = 0; i < paymentOptions_keys.size(); i++) {
                                JSONObject object = paymentWindowJsonObject.getJSONObject(paymentOptions_keys.get(i));
                                paymentOption = new HashMap();
                                paymentOption.put("LABEL", object.getString("LABEL"));
                                paymentOption.put("DESCRIPTION", object.getString("DESCRIPTION"));
                                paymentOption.put("PAYMENTOPTION", object.getString("PAYMENTOPTION"));
                                paymentOption.put("CARDLOGO", object.getString("CARDLOGO"));
                                this.paymentOptions.add(paymentOption);
                                // Option "13" shows the policy link only when its description is
                                // not empty.
                                if (object.getString("PAYMENTOPTION").equalsIgnoreCase("13")) {
                                    if (!object.getString("DESCRIPTION").isEmpty()) {
                                        paytmPolicyView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if (currency == null || currency.trim().length() == 0) {
                                currency = responseJson.getString("CURRENCY");
                            }
                            phoneNoView.setText(Constants.payment_assistance_no);

                            if (responseJson.has("GSTCONTENT") && responseJson.getString("GSTCONTENT").trim().length() != 0) {
                                gstContentView.setVisibility(View.VISIBLE);
                                gstContentView.setText(responseJson.getString("GSTCONTENT"));
                            }

                            JSONObject selectedPlan = paymentOptions.getJSONObject("SELECTEDPACKAGE");
                            final JSONObject selectedPlanJsonObject = selectedPlan.getJSONObject("SELECTEDPACKAGEDESC");

                          // Each field is copied from the package description only when the plan
                          // map lacks it, so values from the arguments are never replaced.
                          if (!planDetails.containsKey("NAME") && selectedPlanJsonObject.has("NAME")) {
                            planDetails.put("NAME", selectedPlanJsonObject.getString("NAME"));
                           }
                           if (!planDetails.containsKey("VALIDMONTHS") && selectedPlanJsonObject.has("VALIDMONTHS")) {
                               planDetails.put("VALIDMONTHS", selectedPlanJsonObject.getString("VALIDMONTHS"));
                           }
                           if (!planDetails.containsKey("RATE") && selectedPlanJsonObject.has("RATE")) {
                               planDetails.put("RATE", selectedPlanJsonObject.getString("RATE"));
                           }
                           if (!planDetails.containsKey("OFFERRATE") && selectedPlanJsonObject.has("OFFERRATE")) {
                               planDetails.put("OFFERRATE", selectedPlanJsonObject.getString("OFFERRATE"));
                           }
                           if (!planDetails.containsKey("OFFERAVAILABLE") && selectedPlanJsonObject.has("OFFERAVAILABLE")) {
                               planDetails.put("OFFERAVAILABLE", selectedPlanJsonObject.getString("OFFERAVAILABLE"));
                           }
                           // A global flag picks the layout: the single add-on view, or the full
                           // plan with add-ons and discounts.
                           if (Constants.ADDON_SEPERATE) {
                               showSeparateAddonPlan(selectedPlan);
                           }else
                           {
                               bindPlanDetails(selectedPlan,selectedPlanJsonObject);
                           }
                            // The progress dialog is closed on success, on an empty body, on a
                            // failed response code and on a reply that can't be parsed.
                            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.vp_commom_error_600), activity);
                            CommonUtilities.getInstance().cancelProgressDialog(activity);
                        }
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                    CommonUtilities.getInstance().cancelProgressDialog(activity);
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
        } finally {
            if (isAdded()) {
                TimeElapseUtils.getInstance(getActivity()).trackStop(getString(R.string.name_page_load));
            }
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(activity);
        CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.vp_commom_error_600), activity);
    }
}
