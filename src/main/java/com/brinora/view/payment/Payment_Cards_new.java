package com.brinora.view.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.ui.activities.PaymentActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.webview.WebViewActivity;
import com.community.matrimony.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import app.databinding.PaymentBinding;
import app.databinding.PaymentOptionBinding;
import base.BaseActivity;
import payment.listeners.AssistanceCallSpan;
import payment.listeners.GatewayCheckTask;
import payment.listeners.OfferCheckChangeListener;
import payment.listeners.OffersLinkSpan;
import payment.listeners.PaymentCardClickListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The newer payment options of a plan (the newer plans' pay button; extras "plan", "currency"):
 * the plan and its price, the add-on offers to tick (the total follows them), and the ways to pay,
 * one row each; a tapped row opens that way of paying, option 18 pays through the card gateway's
 * in-app checkout.
 */
public class Payment_Cards_new extends BaseActivity implements ApiRequestListener {

    /** Request code of a plan's payment options (sent on the options' path, 2016). */
    public static final int OPTIONS_REQUEST = 2015;
    /**
     * This is the request code of the in-app checkout. onActivityResult reads a result only under
     * this code.
     */
    private static final int SEPARATE_PAYMENT = 18;

    public PaymentBinding dataBinding;
    public final ArrayList<String> selectedOfferIds = new ArrayList<>();
    public double totalAmount;
    /** The plan's price before tax, for the offers that add GST to it; empty when not known. */
    public String basePrice = "";
    public String formattedTotal = "";
    /** The PAYMENTOPTION of the row open now; empty when none is. */
    public String selectedPaymentTag = "";
    public int selectedOptionIndex = -1;

    private PaymentMembershipPlans plan;
    private String currency;
    private final ArrayList<HashMap<String, String>> options = new ArrayList<>();
    private ImageView selectedCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.fragment_payment_mode_fragment_new);
        setTitle(getString(R.string.PaymentOptions));
        // The "plan" extra must be a PaymentMembershipPlans. Without it, the header lines below
        // throw.
        plan = (PaymentMembershipPlans) getIntent().getSerializableExtra("plan");
        currency = getIntent().getStringExtra("currency");
        dataBinding.paymentOptionHeader.planName.setText(plan.getNAME());
        dataBinding.paymentOptionHeader.planValidity.setText(plan.getVALIDMONTHS() + " months");
        dataBinding.paymentOptionHeader.planRate.setText(currency + " " + plan.getRATE());
        // These values are positional: member id, country code, "true", product id, an empty
        // value, "4", "0". Their order must stay as it is for request 2015.
        ArrayList<String> params = new ArrayList<>();
        params.add(Constants.MATRIID);
        params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
        params.add("true");
        params.add(plan.getPRODUCT_ID());
        params.add("");
        params.add("4");
        params.add("0");
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        // The base URL comes from code 2015, while the path comes from 2016.
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(OPTIONS_REQUEST))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2016), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, OPTIONS_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, OPTIONS_REQUEST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        // The dialog is cancelled before parsing, so every outcome closes it, including a parse
        // failure.
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            JSONObject answer = new JSONObject((String) response.body());
            // A non-200 answer stops here. Nothing below is drawn, and only the generic message
            // shows.
            if (!"200".equals(answer.getString("RESPONSECODE"))) {
                onReceiveError(requestCode, answer.optString("ERRORDESC"));
                return;
            }
            // The previous assistance number is kept when the answer has none.
            Constants.payment_assistance_no = answer.optString("PAYMENTASSISTANCE", Constants.payment_assistance_no);
            JSONObject paymentOptions = answer.getJSONObject("PAYMENTOPTIONS");
            JSONObject price = paymentOptions.getJSONObject("SELECTEDPACKAGE").getJSONObject("SELECTEDPACKAGEDESC");
            basePrice = price.optString("OFFERRATE");
            // A missing OFFERRATE becomes "", and parsing it throws the NumberFormatException
            // caught below.
            totalAmount = Double.parseDouble(basePrice);
            // "0.#" keeps at most one decimal. For example, 1499.0 shows as "1499", 1499.5 as
            // "1499.5" and 1499.56 as "1499.6".
            formattedTotal = new DecimalFormat("0.#").format(totalAmount);
            dataBinding.paymentOptionHeader.planOfferRate.setVisibility(View.VISIBLE);
            dataBinding.paymentOptionHeader.planOfferRate.setText(answer.getString("CURRENCY") + " " + basePrice);
            dataBinding.paymentOptionHeader.tvAddonTotalRate.setText(answer.getString("CURRENCY") + " " + formattedTotal);
            // ADDONSELECTPACKAGE is optional. Without it no offer boxes are added, and each row
            // gets an empty JSON object.
            JSONObject offers = paymentOptions.getJSONObject("SELECTEDPACKAGE").optJSONObject("ADDONSELECTPACKAGE");
            if (offers != null) {
                for (Iterator<String> ids = offers.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    // Each box carries its offer id as its tag. Its listener gets the offers, the
                    // price and the whole answer so it can recompute the total.
                    CustomCheckBox offer = new CustomCheckBox(this, null, 0);
                    offer.setTag(id);
                    offer.setText(CommonUtilities.getInstance().setFromHtml("Activate " + offers.getJSONObject(id).getString("NAME")
                            + " worth " + offers.getJSONObject(id).getString("CURRENCY") + " " + offers.getJSONObject(id).getString("OFFERRATE")));
                    offer.setOnCheckedChangeListener(new OfferCheckChangeListener(this, offer, offers, price, answer));
                    dataBinding.paymentOptionHeader.layAddons.addView(offer);
                }
            }
            JSONObject ways = paymentOptions.getJSONObject("PAYMENTOPTIONS");
            LayoutInflater inflater = getLayoutInflater();
            for (Iterator<String> keys = ways.keys(); keys.hasNext(); ) {
                JSONObject way = ways.getJSONObject(keys.next());
                HashMap<String, String> option = new HashMap<>();
                // A missing field becomes "", so a row map never holds null.
                for (String field : new String[]{"LABEL", "DESCRIPTION", "PAYMENTOPTION", "CARDLOGO"}) {
                    option.put(field, way.optString(field));
                }
                options.add(option);
                PaymentOptionBinding row = PaymentOptionBinding.inflate(inflater, dataBinding.paymentDetailsLayout);
                row.getRoot().setTag(option.get("PAYMENTOPTION"));
                row.titleText.setText(option.get("LABEL"));
                row.descriptionText.setText(option.get("DESCRIPTION"));
                // Ids count from 1 in arrival order, and expandPaymentOption turns them back into
                // list positions with rowId - 1. For example, the third row gets id 3 and position
                // 2.
                row.container.setId(options.size());
                row.getRoot().setOnClickListener(new PaymentCardClickListener(this, row, row.checkIcon, offers == null ? new JSONObject() : offers, row.container));
                dataBinding.paymentDetailsLayout.addView(row.getRoot());
            }
            String call = "Call " + Constants.payment_assistance_no;
            SpannableString help = new SpannableString(call + " | Live Chat");
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The call span covers "Call " plus the
            // number.
            help.setSpan(new AssistanceCallSpan(this), 0, call.length(), 17);
            // The last 9 characters are "Live Chat". A different label needs a different length
            // here.
            help.setSpan(new OffersLinkSpan(this), help.length() - 9, help.length(), 17);
            dataBinding.paymentFooter.infoText.setText(help);
            dataBinding.paymentFooter.infoText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (JSONException | NumberFormatException e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response);
            // A parse failure is logged together with the response, then shown like a server
            // error.
            onReceiveError(requestCode, e.getMessage());
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        // Whatever the error text is, the same generic message appears, and the error itself is
        // not shown.
        dataBinding.messageText.setText(getString(R.string.vp_commom_error_600));
    }

    /** Opens the way to pay of the tapped row; its check shows it is the one chosen. */
    public void expandPaymentOption(JSONObject offerJson, String payOption, int rowId, ImageView check) {
        // The previous check is cleared first, so at most one row shows as chosen.
        collapseSelectedOption();
        selectedCheck = check;
        check.setImageResource(R.drawable.payment_rounded_corner);
        // The ticked offer ids are joined with commas, so ["12","15"] gives "12,15". With no ticks
        // the value is "".
        String addons = String.join(",", selectedOfferIds);
        String total = currency + " " + formattedTotal;
        Intent intent;
        // Option "4" is doorstep collection. Its "rate" is the total including the ticked offers,
        // not the plan's own rate.
        if ("4".equals(payOption)) {
            intent = new Intent(this, DoorStepPayment.class).putExtra("name", plan.getNAME()).putExtra("months", plan.getVALIDMONTHS())
                    .putExtra("rate", formattedTotal).putExtra("symbol_currency", currency).putExtra("product_id", plan.getPRODUCT_ID())
                    .putExtra("pay_option", payOption);
        } else {
            // Every other option gets the whole options list and this row's position within it.
            intent = new Intent(this, PaymentActivity.class).putExtra("position", rowId - 1).putExtra("pay_option", options)
                    .putExtra("PRODUCTID", plan.getPRODUCT_ID()).putExtra("AMOUNT", formattedTotal).putExtra("HIGHERPACKENABLE", "0")
                    .putExtra("countrycode", SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"));
        }
        // Both screens get the add-ons and the total with its currency, e.g. currency "INR" and
        // total "1499" give "INR 1499".
        startActivity(intent.putExtra("AddonPacks", addons).putExtra("TOTAL_AMOUNT", total));
        // A minute later the payment counts as started, unless a gateway page is open by then.
        new Timer(true).schedule(new GatewayCheckTask(this), 60_000L);
    }

    /** Closes the row open now. */
    public void collapseSelectedOption() {
        if (selectedCheck != null) {
            // Clearing the drawable is what shows the row as no longer chosen.
            selectedCheck.setImageDrawable(null);
            selectedCheck = null;
        }
    }

    /** Option 18: pays the total through the card gateway's in-app checkout. */
    public void startSeparatePayment() {
        try {
            JSONObject payload = new JSONObject();
            // The amount is in paise: the total times 100, rounded. For example, 1499.5 becomes
            // "149950".
            payload.put("amount", String.valueOf(Math.round(totalAmount * 100)));
            payload.put("currency", "INR");
            payload.put("method", "upi");
            payload.put("description", plan.getNAME());
            // The outcome comes back to onActivityResult under SEPARATE_PAYMENT.
            startActivityForResult(new Intent(this, WebViewActivity.class).putExtra("razorpay_payload", payload.toString()), SEPARATE_PAYMENT);
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEPARATE_PAYMENT) {
            // With no result data, the failure title is shown. A non-empty "razor_pay" extra is
            // shown as the failure text. An absent or empty extra counts as success.
            String failure = data == null ? getString(R.string.payment_failure_title) : data.getStringExtra("razor_pay");
            dataBinding.messageText.setText(failure == null || failure.isEmpty() ? getString(R.string.payment_success_title) : failure);
        }
    }
}
