/*
 * Collects a card number, expiry and CVV for a membership payment and checks them on the device.
 * It then opens a gateway activity with the order and card fields packed as parameters for service
 * code 2020. Text watchers shape the input as it is typed: the card-number watcher finds the card
 * type through Cardvalidation, swaps the logo and length limits, and asks service 20087 whether
 * the card may auto-renew, while the expiry watcher formats the text as MM/YY. In the normal flow,
 * fragment arguments supply the package data; in the upselling flow, onCreateView prefills a
 * locked card number and posts service 2018, whose reply in onReceiveResult fills
 * orderResponseMap. submitPayment reads the state these callbacks leave behind (cardType, the
 * auto-renew box, orderResponseMap, gatewayModeFlag), so an upselling payment can go ahead only
 * after a successful 2018 reply.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;

import com.brinora.ui.interfaces.ApiRequestListener;

import com.appsflyer.AppsFlyerLib;
import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.Cardvalidation;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.registration.RegistrationPayementActivity;
import com.brinora.view.webview.WebViewActivity;
import com.gamooga.livechat.client.LiveChatActivity;
import com.google.android.material.textfield.TextInputLayout;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click listener for every tappable view and as the ApiRequestListener passed with
 * each enqueued Retrofit call, so replies for service codes 20087 and 2018 both come back to
 * onReceiveResult on this instance.
 */
public class PaymentCardFragment extends Fragment implements View.OnClickListener, ApiRequestListener {


    public EditText cardNumberInput, cvvInput, expiryInput;
    public TextView phoneView, planDetailsView, chatView, upsellingChangeView, termsView;
    /**
     * matriId and userName come from shared preferences and payOption from the pay_option
     * argument; all three go into the parameter lists this fragment builds.
     */
    public String matriId, payOption, userName;
    public Activity activity;
    /**
     * Card type code from Cardvalidation.checkCreditCardRINRI: -1 means the number was rejected
     * and blocks submitPayment, 0 is set when the digits drop to ten or fewer, and the other
     * values choose the logo and length limits in checkCardNumber.
     */
    public int cardType;
    /**
     * Single-slot filter array reused by the card-number watcher; slot 0 is replaced with a
     * 16-character limit for some card types and reset to a 19-character limit when the field is
     * emptied.
     */
    public InputFilter[] cardNumberFilters;
    public CustomButton payButton;
    public ImageView cardLogoView;
    /**
     * Drawable last chosen for the detected card type; it is handed to clearValidation each time
     * the card-number error is cleared, so it has to follow the latest logo choice.
     */
    public Drawable cardIcon;
    /**
     * paymentOptionMap comes from the fragment arguments and drives the normal flow;
     * orderResponseMap stays null until a 2018 reply arrives and is used instead in the upselling
     * flow.
     */
    public HashMap<String, String> paymentOptionMap, orderResponseMap;
    public Bundle arguments;
    public CustomCheckBox autoRenewCheckBox;
    /**
     * currentMonth comes from Calendar.MONTH and is zero-based (January is 0), while the typed
     * expiry month is one-based; see the current-year check in submitPayment.
     */
    public int currentYear, currentMonth;
    public final String trueFlag = "true";
    /**
     * gatewayModeFlag picks JuspayGateway when it equals "1" and Gateway otherwise, but only in
     * the upselling branch; a successful 2018 reply overwrites it. higherPackEnable comes from the
     * HIGHERPACKENABLE argument and is sent unchanged.
     */
    public String gatewayModeFlag = "1", higherPackEnable = "";
    public Spinner monthSpinner, yearSpinner;
    public ArrayList<String> expiryYears;
    /**
     * Its only use in this code is as the CVV length limit, set to 4 when card type 1 is detected.
     */
    public int maxCardNumberLength;

    /**
     * The placeholder sits at index 0 so that a spinner position equals the month number, e.g.
     * position 5 holds "05".
     */
    public final String[] monthOptions = {"Expiry Month", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Retrofit service bound to the base URL that UrlGenerator returns for code 20049; both
     * requests in this fragment go through it.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * self is the listener passed to RetrofitConnect.AddToEnqueue from inside anonymous watchers,
     * where this would mean the watcher; every call this fragment enqueues is also appended to
     * pendingCalls.
     */
    public final PaymentCardFragment self;
    public final ArrayList pendingCalls;
    public TextInputLayout cardNumberLayout, expiryLayout,cvvLayout;


    /**
     * Public no-argument constructor, which Fragment needs so the framework can recreate it; it
     * only sets the final fields, and all view work waits for onCreateView.
     */
    public PaymentCardFragment() {
        self = this;
        pendingCalls = new ArrayList();
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host Activity for resource lookups and helper calls; most methods use this
        // field rather than getActivity(), so it has to be set before any click or network reply
        // is handled.
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {


            if (view.getId() == R.id.pay) {

                submitPayment();

            } else if (view.getId() == R.id.phone_no) {


                //Call payment assistance number
                CommonUtilities.getInstance().callPhoneIntent(activity, Constants.payment_assistance_no);

            } else if (view.getId() == R.id.chat) {

                // Records the chat tap through GamoogaApiCall before opening live chat with the
                // member id, the domain and two values read from shared preferences.
                CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment_CN");
                com.gamooga.livechat.client.LiveChat.INSTANCE.startChat(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));

            } else if (view.getId() == R.id.upselling_change) {
                // Unlocks the prefilled upselling card so a new number can be entered. Clearing
                // the text runs the card-number watcher on an empty string, which sets cardType to
                // 0, hides the auto-renew box and restores the 19-character limit.
                cardNumberInput.setText("");
                cardNumberInput.setFocusable(true);
                cardNumberInput.setFocusableInTouchMode(true);
                cardNumberInput.setClickable(true);

                // Both spinners go back to the placeholder at position 0 and become editable
                // again.
                monthSpinner.setSelection(0);
                monthSpinner.setEnabled(true);
                yearSpinner.setSelection(0);
                yearSpinner.setEnabled(true);

            } else if (view.getId() == R.id.card_no) {
                showKeyboard(cardNumberInput);
            } else if (view.getId() == R.id.cvv) {
                showKeyboard(cvvInput);
            } else if (view.getId() == R.id.tvTermsConditions) {
                // When online, opens the policy page in WebViewActivity with policyId 1; offline,
                // the network message is shown through showProgressDialog instead.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("policyId", 1);
                    startActivity(intent);
                } else {
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), activity.getResources().getString(R.string.network_msg));
                }
            }
        } catch (NumberFormatException nfe) {
            ExceptionTrack.getInstance().TrackLog(nfe);
        } catch (Resources.NotFoundException re) {
            ExceptionTrack.getInstance().TrackLog(re);
        }

    }

    // Submit payment information
    public final void submitPayment() {

        // Checks the inputs in a fixed order and stops at the first failure, so only one field
        // shows an error at a time. Once all checks pass and the device is online, it builds the
        // 24-entry parameter list for service 2020 and starts the gateway activity. Any exception,
        // such as parseInt on non-digit expiry text, is caught at the end and only logged.
        try {

            // Spaces are stripped so the number sent to the gateway is digits only; the length
            // check below measures the raw text, spaces included.
            String cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");
            String expireMonth = "", expireYear = "";
            // Expiry text is expected as MM/YY. With exactly two parts, the month is the first
            // part and the year is "20" plus the second, so a two-digit YY becomes 20YY. Without a
            // slash, both stay empty, and the month check below rejects that.
            if (expiryInput.getText().toString().split("/").length == 2) {
                int length = expiryInput.getText().toString().split("/").length;
                expireMonth = expiryInput.getText().toString().split("/")[0];
                expireYear = "20" + expiryInput.getText().toString().split("/")[1];
            }

            //HIDE THE KEYBOARD
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden on every pay tap, even when validation then fails.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            if (cardNumber.length() == 0) {
                CommonUtilities.getInstance().setError(cardNumberLayout, cardNumberInput, "Enter a valid card number", getActivity());
                return;
            } else if (cardType == -1) {
                CommonUtilities.getInstance().setError(cardNumberLayout, cardNumberInput, "Invalid card", getActivity());
                return;
            } else if (cardNumberInput.length() <= 11) {
                CommonUtilities.getInstance().setError(cardNumberLayout, cardNumberInput, "Enter a valid card number", getActivity());
                return;
            } else if (expiryInput.getText().toString().length() != 5) {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, " ", cardIcon);
                CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Enter a valid date", getActivity());
                return;
            } else if (expireMonth.length() != 2 || expireMonth.equalsIgnoreCase("")|| Integer.parseInt(expireMonth) == 0 || Integer.parseInt(expireMonth) > 12) {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Please enter the correct month", getActivity());
                return;
            } else if (expireYear.length() != 4 || expireYear.equalsIgnoreCase("") || Integer.parseInt(expireYear) < currentYear) {
                CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Please enter the correct year", getActivity());
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                return;
            } else if (Integer.parseInt(expireYear) == currentYear && Integer.parseInt(expireMonth) <= currentMonth) {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Enter a valid date", getActivity());
                return;
            } else if (cvvInput.getVisibility() != View.GONE && cvvInput.getText().length() == 0) {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                CommonUtilities.getInstance().setError(cvvLayout, cvvInput, "Enter valid CVV", getActivity());
                return;
            } else if (cvvInput.getVisibility() != View.GONE && cvvInput.getText().length() != 3 && cvvInput.getText().length() != 4) {
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                CommonUtilities.getInstance().setError(cvvLayout, cvvInput, "Enter valid CVV", getActivity());
                return;
            } else if (paymentOptionMap == null) {
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.vp_commom_error_600), getActivity());
                return;
            } else {
                // Every check passed, so all remaining field errors are cleared before sending.
                CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                CommonUtilities.getInstance().removeError(cvvLayout, cvvInput, getActivity());
            }

            if (CommonUtilities.getInstance().isNetAvailable(activity)) {

                // Auto-renew value sent to the gateway: "0" when the box is hidden or unchecked,
                // "1" when it is visible and checked; the label goes only to analytics. An
                // INVISIBLE box matches none of the branches and leaves both values empty.
                String autoRenewLabel = "", autoRenewParam = "";
                if (autoRenewCheckBox.getVisibility() == View.GONE) {
                    autoRenewLabel = activity.getResources().getString(R.string.label_paynow);
                    autoRenewParam = "0";
                } else if (autoRenewCheckBox.getVisibility() == View.VISIBLE && !autoRenewCheckBox.isChecked()) {
                    autoRenewLabel = activity.getResources().getString(R.string.label_paynow_uncheck);
                    autoRenewParam = "0";
                } else if (autoRenewCheckBox.getVisibility() == View.VISIBLE && autoRenewCheckBox.isChecked()) {
                    autoRenewLabel = activity.getResources().getString(R.string.label_paynow_check);
                    autoRenewParam = "1";
                }


                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, activity.getResources().getString(R.string.catergory_paymentoption), activity.getResources().getString(R.string.action_paymode_card), autoRenewLabel, 1L);

                // A from_upselling argument other than "upselling" skips both branches, so no
                // gateway starts, but the purchase event below is still logged.
                if (arguments.getString("from_upselling") != null) {
                    if (arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {

                        // orderResponseMap is filled only when the 2018 response succeeds. Until
                        // then, an error message is shown and no gateway screen opens.
                        if (orderResponseMap == null || orderResponseMap.get("PRODUCT_ID") == null) {
                            CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.vp_commom_error_600), getActivity());
                            return;
                        }
                        // Reports the payment lead with code "4" for the upselling product and
                        // option; the guard above means PRODUCT_ID is present here, so only a
                        // missing upselling_option_selected skips it.
                        if (orderResponseMap.get("PRODUCT_ID") != null && arguments.getString("upselling_option_selected") != null) {
                            CommonServiceCodes.getInstance().callPaymentLeadAPI("4", orderResponseMap.get("PRODUCT_ID"), arguments.getString("upselling_option_selected"), "0");
                        }


                        // Positional list passed whole to getRetroFitParameters with code 2020. It
                        // matches the normal branch slot for slot, but takes the order id,
                        // amounts, product id and currency from the 2018 reply and the add-on
                        // packs from UpsellingPayment.getAddonPacks(). The blank strings keep the
                        // later entries at their positions.
                        ArrayList<String> params = new ArrayList<>();
                        params.add(matriId);
                        params.add(orderResponseMap.get("ORDERID"));
                        params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                        params.add(arguments.getString("upselling_option_selected"));
                        params.add(orderResponseMap.get("ACTUALAMOUNT"));
                        params.add(cardNumber);
                        params.add(orderResponseMap.get("PRODUCT_ID"));
                        params.add(userName);
                        params.add(expireMonth);
                        params.add(expireYear);
                        params.add(cvvInput.getText().toString());
                        // getAddonPacks is called through the class; the instance created here is
                        // not kept.
                        new UpsellingPayment();
                        params.add(UpsellingPayment.getAddonPacks());
                        params.add(higherPackEnable);
                        // trkReferrer is a shared static that is set to the PaymentSuccess string
                        // before the gateway starts.
                        Constants.trkReferrer = activity.getResources().getString(R.string.PaymentSuccess);
                        params.add(activity.getResources().getString(R.string.PaymentUpselling));
                        params.add(activity.getResources().getString(R.string.Gateway));
                        params.add(payButton.getText().toString());
                        params.add("");
                        params.add("");
                        params.add("");
                        params.add(orderResponseMap.get("package_CURRENCY"));
                        params.add(orderResponseMap.get("TOTAL_AMOUNT"));
                        params.add("");
                        params.add("");
                        params.add(autoRenewParam);

                        androidx.collection.ArrayMap<String, String> myparams = com.brinora.utils.WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 2020);
                        Intent gatewayIntent = null;
                        // The gateway is chosen from gatewayModeFlag, which defaults to "1" and is
                        // replaced by ENABLEJUSTPAYBROWSER from a successful 2018 reply.
                        if (gatewayModeFlag.equalsIgnoreCase("1")) {
                            gatewayIntent = new Intent(getActivity(), JuspayGateway.class);
                        } else {
                            gatewayIntent = new Intent(getActivity(), Gateway.class);
                        }
                        // The gateway gets the packed parameters as one string, plus the product
                        // id and the selected option as separate extras.
                        gatewayIntent.putExtra("params", Constants.convertMaptoString(myparams));
                        gatewayIntent.putExtra("product_id", orderResponseMap.get("PRODUCT_ID"));
                        gatewayIntent.putExtra("option_selected", arguments.getString("upselling_option_selected"));
                        startActivity(gatewayIntent);
                    }
                } else {
                    // Normal flow: lead code "4" is reported only when the package map has a
                    // PRODUCT_ID, but the payment goes ahead without it.
                    if (paymentOptionMap.get("PRODUCT_ID") != null) {
                        CommonServiceCodes.getInstance().callPaymentLeadAPI("4", paymentOptionMap.get("PRODUCT_ID"), payOption, "0");
                    }


                    // Same 24-entry layout as the upselling list, filled from paymentOptionMap and
                    // payOption; here the add-on packs come from the map's AddonPacks entry and
                    // the fourteenth entry is the CreditDebit string.
                    ArrayList<String> params = new ArrayList<String>();
                    params.add(matriId);
                    params.add(paymentOptionMap.get("ORDERID"));
                    params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                    params.add(payOption);
                    params.add(paymentOptionMap.get("ACTUALAMOUNT"));
                    params.add(cardNumber);
                    params.add(paymentOptionMap.get("PRODUCT_ID"));
                    params.add(userName);
                    params.add(expireMonth);
                    params.add(expireYear);
                    params.add(cvvInput.getText().toString());
                    params.add(paymentOptionMap.get("AddonPacks"));
                    params.add(higherPackEnable);
                    Constants.trkReferrer = activity.getResources().getString(R.string.PaymentOptions);
                    params.add(activity.getResources().getString(R.string.CreditDebit));
                    params.add(activity.getResources().getString(R.string.Gateway));
                    params.add(payButton.getText().toString());
                    params.add("");
                    params.add("");
                    params.add("");
                    params.add(paymentOptionMap.get("package_CURRENCY"));
                    params.add(paymentOptionMap.get("TOTAL_AMOUNT"));
                    params.add("");
                    params.add("");
                    params.add(autoRenewParam);

                    androidx.collection.ArrayMap<String, String> myparams = com.brinora.utils.WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 2020);

                    Intent gatewayIntent = null;
                    // Unlike the upselling branch, this gateway is chosen from the shared
                    // Constants.GatewayMode, not from gatewayModeFlag.
                    if (Constants.GatewayMode.equalsIgnoreCase("1")) {
                        gatewayIntent = new Intent(getActivity(), JuspayGateway.class);
                    } else {
                        gatewayIntent = new Intent(getActivity(), Gateway.class);
                    }
                    gatewayIntent.putExtra("params", Constants.convertMaptoString(myparams));
                    gatewayIntent.putExtra("product_id", paymentOptionMap.get("PRODUCT_ID"));
                    gatewayIntent.putExtra("option_selected", payOption);
                    startActivity(gatewayIntent);

                    // The tracking screen depends on the static fromRegistration flag, which
                    // onCreateView sets when CallFrom is FromRegistration.
                    if (RegistrationPayementActivity.fromRegistration) {
                        CommonServiceCodes.getInstance().sendFATrack(activity, R.string.screen_regpay, R.string.action_cards, R.string.screen_regpay);
                    } else {
                        CommonServiceCodes.getInstance().sendFATrack(activity, R.string.action_paymentoption, R.string.action_cards, R.string.action_paymentoption);
                    }
                }

                // AppsFlyer purchase tracking
                HashMap<String, Object> eventValue = new HashMap<String, Object>();
                // The purchase event carries fixed values, currency INR and revenue "0", whatever
                // the package amount. It fires after each online submission that passes
                // validation, except an upselling one stopped by the missing-order guard.
                eventValue.put("CURRENCY", "INR");
                eventValue.put("REVENUE", "0");
                AppsFlyerLib.getInstance().logEvent(activity, "af_purchase", eventValue);


            } else {
                // Offline, validation has passed but nothing is sent; only the network error
                // dialog is shown.
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }

        }  catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, reads user data and arguments, fills the spinners, wires every
        // listener, then applies the registration or upselling variant. The whole body sits in one
        // try, so an exception partway through is logged and the partly set-up view is still
        // returned; if inflate itself fails, null is returned.
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.payment_card_fragment, container, false);
            expiryYears = new ArrayList<>();
            cardNumberFilters = new InputFilter[1];

            matriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");
            userName = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "User_Name");
            arguments = getArguments();
            if (arguments != null) {
                boolean nriFlag = arguments.getBoolean("isnriflag");
                payOption = arguments.getString("pay_option");
                // The serializable payment_option_map carries the package's ORDERID, amounts,
                // PRODUCT_ID, currency and AddonPacks, which submitPayment and the auto-renew
                // lookup read.
                paymentOptionMap = (HashMap<String, String>) arguments.getSerializable("payment_option_map");
                higherPackEnable = arguments.getString("HIGHERPACKENABLE");
            }


            // These are read once at creation, so the expiry checks keep these values for the life
            // of the view.
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
            currentMonth = Calendar.getInstance().get(Calendar.MONTH);


            // Year list: a placeholder at index 0, then the current year and the 20 years after it
            // (21 years), so upselling can find a given year with indexOf.
            expiryYears.add("Expiry Year");
            for (int i = currentYear; i < currentYear + 21; i++) {
                expiryYears.add(Integer.toString(i));
            }

            cardNumberInput = rootView.findViewById(R.id.card_no);
            cvvInput = rootView.findViewById(R.id.cvv);
            cardLogoView = rootView.findViewById(R.id.ivcardLogo);
            payButton = rootView.findViewById(R.id.pay);
            phoneView = rootView.findViewById(R.id.phone_no);
            planDetailsView = rootView.findViewById(R.id.plan_details);
            chatView = rootView.findViewById(R.id.chat);
            monthSpinner = rootView.findViewById(R.id.month_spinner);
            yearSpinner = rootView.findViewById(R.id.year_spinner);
            upsellingChangeView = rootView.findViewById(R.id.upselling_change);
            termsView = rootView.findViewById(R.id.tvTermsConditions);
            autoRenewCheckBox = rootView.findViewById(R.id.cbAutoRenew);
            expiryInput = rootView.findViewById(R.id.tv_month_year);
            cardNumberLayout = rootView.findViewById(R.id.card_no_layout);
            expiryLayout = rootView.findViewById(R.id.month_year_layout);
            cvvLayout=rootView.findViewById(R.id.cvv_layout);
            cvvLayout.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.lato_light));
            cvvInput.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.lato_light));



            // The card and CVV fields also get click listeners so that a tap goes through
            // showKeyboard.
            phoneView.setOnClickListener(this);
            cardNumberInput.setOnClickListener(this);
            cvvInput.setOnClickListener(this);
            chatView.setOnClickListener(this);
            payButton.setOnClickListener(this);
            upsellingChangeView.setOnClickListener(this);
            termsView.setOnClickListener(this);


            phoneView.setText(Constants.payment_assistance_no);
            // The plan text shows TOTAL_AMOUNT from the package map, so this line needs
            // paymentOptionMap to have been supplied in the arguments.
            planDetailsView.setText("Amount Due " + paymentOptionMap.get("TOTAL_AMOUNT"));
            phoneView.setText(Constants.payment_assistance_no);
            if (CommonUtilities.isGlobalMatrimony()) {
                chatView.setVisibility(View.GONE);
            }

            // Touching either spinner hides the keyboard from both text fields; returning false
            // lets the spinner still handle the touch and open its list.
            monthSpinner.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cardNumberInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(cvvInput.getWindowToken(), 0);
                    return false;
                }
            });

            yearSpinner.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cardNumberInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(cvvInput.getWindowToken(), 0);
                    return false;
                }
            });

            ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(getActivity(), R.layout.payment_card_spinner_itme, monthOptions);
            monthSpinner.setAdapter(monthAdapter);

            // After a real month is picked (position above 0), the year spinner opens on its own,
            // except in upselling, where both spinners are preset from arguments.
            monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int monthPosition = monthSpinner.getSelectedItemPosition();
                    String monthValue = parent.getItemAtPosition(position).toString();
                    if (monthPosition != 0 && arguments.getString("from_upselling") == null) {
                        yearSpinner.performClick();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(getActivity(), R.layout.payment_card_spinner_itme, expiryYears);
            yearSpinner.setAdapter(yearAdapter);

            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String yearValue = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            cvvInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The CVV error is cleared as soon as exactly three characters are present; a
                    // fourth character does not clear it, and shorter text keeps any error until
                    // submit.
                    if(cvvInput.getText().toString().trim().length()==3)
                        CommonUtilities.getInstance().removeError(cvvLayout,cvvInput,getActivity());


                }
            });
            // Keeps hardware key input at the end of the expiry text: when the cursor sits
            // elsewhere, the key is consumed and the cursor is moved to the end.
            expiryInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    int cur_pos = expiryInput.getSelectionStart();
                    if (cur_pos == expiryInput.getText().toString().length()) {
                        return false;
                    } else {
                        expiryInput.setSelection(expiryInput.getText().toString().length());
                        return true;
                    }
                }
            });

            expiryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change also moves the cursor to the end, including the changes made by
                    // setText in afterTextChanged.
                    expiryInput.setSelection(expiryInput.getText().toString().length());

                }

                @Override
                public void afterTextChanged(Editable textEntered) {
                    // Rewrites the expiry text toward MM/YY. Each setText here runs this watcher
                    // again on the new text, so each rule has to produce text that the next pass
                    // leaves unchanged.
                    int length;

                    // A single first digit above 1 cannot start a two-digit month, so "5" becomes
                    // "05"; the repeated pass sees "05" and leaves it.
                    if (textEntered.toString().trim().length() == 1 && Integer.parseInt(textEntered.toString().trim()) > 1) {
                        expiryInput.setText("0" + textEntered.toString().trim());
                        expiryInput.setSelection(expiryInput.getText().toString().length());
                    }

                    // Two digits above 12 lose the second one, so "13" becomes "1".
                    if (textEntered.toString().trim().length() == 2) {
                        if (Integer.parseInt(textEntered.toString().trim()) > 12) {
                            expiryInput.setText("" + textEntered.toString().charAt(0));
                            return;
                        }
                    } else if (textEntered.length() == 3) {
                        if (textEntered.toString().contains("/")) {
                            expiryInput.setText(textEntered.toString().replace("/", ""));
                            expiryInput.setSelection(expiryInput.getText().toString().length());
                            return;
                        } else {
                            expiryInput.setText(textEntered.subSequence(0, 2) + "/" + textEntered.toString().charAt(2));
                            expiryInput.setSelection(expiryInput.getText().toString().length());
                            return;
                        }
                    } else if (textEntered.length() == 4) {
                    } else if (textEntered.length() == 5) {
                        // At five characters the entry is complete. The date is rechecked only if
                        // the layout already shows an error, using the same rules as
                        // submitPayment, so a corrected date removes the error; focus then moves
                        // to the CVV.
                        if (expiryInput.getText().toString().split("/").length == 2) {
                            length = expiryInput.getText().toString().split("/").length;
                            String expireMonth = expiryInput.getText().toString().split("/")[0];
                            String expireYear = "20" + expiryInput.getText().toString().split("/")[1];
                            if (expiryLayout.getError() != null) {
                                if (expiryLayout.getError().toString().trim().length() > 0) {
                                    if (expireYear.length() != 4 || expireYear.equalsIgnoreCase("") || Integer.parseInt(expireYear) < currentYear) {
                                        CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Please enter the correct year", getActivity());
                                        CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                                    } else if (Integer.parseInt(expireYear) == currentYear && Integer.parseInt(expireMonth) <= currentMonth) {
                                        CommonUtilities.getInstance().clearValidation(cardNumberLayout, cardNumberInput, "", cardIcon);
                                        CommonUtilities.getInstance().setError(expiryLayout, expiryInput, "Enter a valid date", getActivity());
                                    } else {
                                        CommonUtilities.getInstance().removeError(expiryLayout, expiryInput, getActivity());
                                    }
                                }
                            }
                        }
                        cvvInput.requestFocus();
                    }
                }
            });


            // The gray card icon is the starting logo until a card type is detected.
            cardIcon = getResources().getDrawable(R.drawable.ic_card_gray);
            cardNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    // The type check runs on every change, so each edit that leaves more than ten
                    // digits and a recognised type sends a new auto-renew request.
                    checkCardNumber(text);
                }

                @Override

                public void afterTextChanged(Editable s) {
                    // Emptying the field restores the general 19-character limit, undoing any
                    // 16-character limit set for a detected type.
                    if (s.length() == 0) {
                        cardNumberFilters[0] = new InputFilter.LengthFilter(19);
                        cardNumberInput.setFilters(cardNumberFilters);
                    }
                }


                // Classifies the digits once more than ten are present: an unrecognised number
                // gets the gray icon and no auto-renew, while a recognised one gets its logo and
                // limits and then triggers the 20087 auto-renew lookup. The CVV is made visible
                // first on every call, which undoes a hide from an earlier 19-digit match.
                private void checkCardNumber(CharSequence text) {
                    CharSequence cardNumber = text.toString().replaceAll(" ", "");
                    cvvInput.setVisibility(View.VISIBLE);
                    if (cardNumber.toString().length() > 10) {
                        cardType = Cardvalidation.checkCreditCardRINRI(cardNumber.toString());

                        // Rejected number: the auto-renew box is unchecked and hidden, so
                        // autoRenewParam becomes "0" at submit.
                        if (cardType == -1) {
                            cardLogoView.setImageResource(R.drawable.ic_card_gray);
                            cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_card_gray, 0);
                            cardIcon = getResources().getDrawable(R.drawable.ic_card_gray);

                            autoRenewCheckBox.setChecked(false);
                            autoRenewCheckBox.setVisibility(View.GONE);
                        } else {
                            // Card type decides the logo and the input lengths
                            switch (cardType) {
                                // Types 8, 11, 4 and 15 cap the card field at 16 characters and
                                // show their own drawable; the cap counts every character in the
                                // field, spaces included.
                                case 8:
                                    cardNumberFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberInput.setFilters(cardNumberFilters);
                                    cardLogoView.setImageResource(2131231313);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231313, 0);
                                    cardIcon = getResources().getDrawable(2131231313);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout,cardNumberInput," ",cardIcon);
                                    break;
                                case 11:
                                    cardNumberFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberInput.setFilters(cardNumberFilters);
                                    cardLogoView.setImageResource(2131231543);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231543, 0);
                                    cardIcon = getResources().getDrawable(2131231543);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout,cardNumberInput," ",cardIcon);
                                    break;
                                case 4:
                                    cardNumberFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberInput.setFilters(cardNumberFilters);
                                    cardLogoView.setImageResource(R.drawable.discover);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.discover, 0);
                                    cardIcon = getResources().getDrawable(R.drawable.discover);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout,cardNumberInput," ",cardIcon);
                                    break;
                                case 15:
                                    cardNumberFilters[0] = new InputFilter.LengthFilter(16);
                                    cardNumberInput.setFilters(cardNumberFilters);
                                    cardLogoView.setImageResource(2131231487);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231487, 0);
                                    cardIcon = getResources().getDrawable(2131231487);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout,cardNumberInput," ",cardIcon);
                                    break;
                                // Type 1 leaves the card length alone and instead lets the CVV
                                // take up to 4 characters.
                                case 1:
                                    maxCardNumberLength = 4;
                                    cvvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCardNumberLength)});
                                    cardLogoView.setImageResource(2131230863);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230863, 0);
                                    cardIcon = getResources().getDrawable(2131230863);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout,cardNumberInput," ",cardIcon);

                                    break;
                                case 7:
                                    // Type 7 at exactly 19 digits hides both spinners and the CVV,
                                    // and a GONE CVV makes submitPayment skip its CVV checks. The
                                    // expiry is still read from the text field, not from the
                                    // spinners.
                                    if (cardNumber.length() == 19) {
                                        monthSpinner.setVisibility(View.GONE);
                                        yearSpinner.setVisibility(View.GONE);
                                        cvvInput.setVisibility(View.GONE);
                                    }
                                    cardLogoView.setImageResource(2131231308);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231308, 0);
                                    cardIcon = getResources().getDrawable(2131231308);
                                    CommonUtilities.getInstance().clearValidation(cardNumberLayout,cardNumberInput," ",cardIcon);

                                    break;
                                // Any other recognised code only resets to the gray icon and does
                                // not call clearValidation.
                                default:
                                    cardLogoView.setImageResource(R.drawable.ic_card_gray);
                                    cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_card_gray, 0);
                                    cardIcon = getResources().getDrawable(R.drawable.ic_card_gray);

                            }

                            // Ask the server whether the card supports auto-renewal
                            try {


                                // The lookup sends the member id, the card digits, the country
                                // code and a product id. In the upselling flow the product id
                                // comes from the 2018 order once it holds PRODUCT_ID; otherwise,
                                // including before that reply arrives, it comes from
                                // paymentOptionMap.
                                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                    ArrayList<String> params = new ArrayList<>();
                                    params.add(matriId);
                                    params.add("" + cardNumberInput.getText().toString().replaceAll(" ", ""));
                                    params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                                    if (arguments.getString("from_upselling") != null && orderResponseMap != null && (orderResponseMap.get("PRODUCT_ID") != null)) {
                                        params.add(orderResponseMap.get("PRODUCT_ID"));
                                    } else {
                                        params.add(paymentOptionMap.get("PRODUCT_ID"));
                                    }


                                    Call<String> objectCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20087), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20087));
                                    // The call is tracked in pendingCalls and enqueued with self
                                    // as listener under code 20087; the reply is handled in
                                    // onReceiveResult.
                                    pendingCalls.add(objectCall);
                                    RetrofitConnect.getInstance().AddToEnqueue(objectCall, self, 20087);


                                }
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        }
                    } else if (cardNumber.toString().length() <= 11) {
                        // Reached only with ten or fewer digits, since longer input took the
                        // branch above: the type resets to 0 and auto-renew is hidden and
                        // unchecked.
                        cardType = 0;
                        autoRenewCheckBox.setChecked(false);
                        autoRenewCheckBox.setVisibility(View.GONE);

                    }
                }
            });


            // The registration and payment entry points hide the plan text and footer and drop the
            // card container's margins; registration also sets the static fromRegistration flag
            // read at submit and relabels the pay button.
            if (arguments.getString("CallFrom") != null) {
                if (arguments.getString("CallFrom").equalsIgnoreCase("FromRegistration") || arguments.getString("CallFrom").equalsIgnoreCase("FromPayment")) {
                    planDetailsView.setVisibility(View.GONE);
                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.layPaymentFooter);
                    linearLayout.setVisibility(View.GONE);
                    if (arguments.getString("CallFrom").equalsIgnoreCase("FromRegistration")) {
                        RegistrationPayementActivity.fromRegistration = true;
                        payButton.setText(activity.getResources().getString(R.string.upgrade_now));
                    }
                    CardView cardView = (CardView) rootView.findViewById(R.id.layCardDetails);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    cardView.setLayoutParams(params);
                }
            }
            if (arguments.getString("from_upselling") != null) {
                if (arguments.getString("from_upselling").equalsIgnoreCase("upselling")) {
                    // Upselling entry: the card number comes from arguments and is locked, the
                    // expiry spinners are preset and locked, and an order is requested from
                    // service 2018.
                    upsellingChangeView.setVisibility(View.VISIBLE);
                    planDetailsView.setVisibility(View.GONE);
                    TextView secureText = (TextView) rootView.findViewById(R.id.secureText);
                    secureText.setVisibility(View.GONE);
                    View lineView = (View) rootView.findViewById(R.id.line);
                    lineView.setVisibility(View.GONE);
                    LinearLayout chat_phone = (LinearLayout) rootView.findViewById(R.id.chat_phone_lyout);
                    chat_phone.setVisibility(View.GONE);

                    // Setting the prefilled number fires the card-number watcher, which detects
                    // the type and sends the auto-renew lookup before the order reply exists.
                    cardNumberInput.setText(arguments.getString("upselling_card_num"));
                    cardNumberInput.setFocusable(false);
                    cardNumberInput.setFocusableInTouchMode(false);
                    cardNumberInput.setClickable(false);

                    // upselling_spinner_month_value is used as an index into monthOptions and the
                    // entry is parsed back to a number: "5" picks "05", which gives position 5.
                    monthSpinner.setSelection(Integer.parseInt(monthOptions[Integer.parseInt(arguments.getString("upselling_spinner_month_value"))]));
                    monthSpinner.setEnabled(false);
                    // indexOf finds the given year in the list and returns -1 for a year that is
                    // not listed.
                    yearSpinner.setSelection(expiryYears.indexOf(arguments.getString("upselling_spinner_year_value")));
                    yearSpinner.setEnabled(false);

                    if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                        // Positional parameters for order service 2018: member id, country code,
                        // upselling product id, trueFlag, selected option, the fixed "501" and
                        // "app", then the referrer strings and blank slots.
                        ArrayList<String> parameters = new ArrayList<>();
                        parameters.add(matriId);
                        parameters.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                        parameters.add(arguments.getString("upselling_product_id"));
                        parameters.add(trueFlag);
                        parameters.add(arguments.getString("upselling_option_selected"));
                        parameters.add("501");
                        parameters.add("app");
                        parameters.add("");
                        parameters.add("");
                        Constants.trkReferrer = activity.getResources().getString(R.string.PaymentSuccess);
                        parameters.add(activity.getResources().getString(R.string.PaymentUpselling));
                        parameters.add(activity.getResources().getString(R.string.Gateway));
                        parameters.add("");
                        parameters.add("");
                        parameters.add("");
                        parameters.add("");
                        parameters.add("");
                        parameters.add("");
                        parameters.add("");
                        parameters.add("");
                        Call<String> objectCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2018), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2018));
                        pendingCalls.add(objectCall);
                        RetrofitConnect.getInstance().AddToEnqueue(objectCall, self, 2018);
                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(activity);
                    }

                }
            }
            if (isAdded()) {
                // getString needs the fragment to be attached, so isAdded is checked before
                // recording the page-load stop.
                TimeElapseUtils.getInstance(getActivity()).trackStop(getString(R.string.name_page_load));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return rootView;
    }

    @Override
    public final void onReceiveResult(int service, Response response) {

        // Replies for both enqueued services arrive here and are told apart by code. The body is
        // read as a String; codes other than 20087 and 2018 are ignored.
        String mResult = (String) response.body();

        switch (service) {

            case 20087:
                // Only a non-empty body without ExceptionBlock is parsed; otherwise the auto-renew
                // box keeps its last state. Because a request goes out per edit, the last reply to
                // arrive decides the box.
                if ((mResult != null) && (mResult.length() != 0) && !mResult.contains("ExceptionBlock")) {
                    try {
                        JSONObject jobj = new JSONObject(mResult);
                        String ISRECURRINGCARD = jobj.getString("RIRECURRINGCARDTYPE");
                        // RIRECURRINGCARDTYPE "1" shows the auto-renew box already checked, so
                        // submit sends "1" unless the user unticks it; any other value hides and
                        // unchecks the box. A missing key throws JSONException, which is logged
                        // with the response.
                        if (ISRECURRINGCARD.equalsIgnoreCase("1")) {
                            autoRenewCheckBox.setChecked(true);
                            autoRenewCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            autoRenewCheckBox.setChecked(false);
                            autoRenewCheckBox.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, service + "", response);
                    }
                }
                break;
            case 2018:
                // An ExceptionBlock reply is split on "~", and the exception is logged only if the
                // second part is missing. orderResponseMap is left as it was, so the upselling
                // submit keeps failing its guard.
                if (mResult.contains("ExceptionBlock")) {
                    try {
                        String strvalue = mResult.split("~")[1];
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, service + "", response);
                    }
                }
                else if (mResult.isEmpty()) {
                    // An empty body shows the generic error toast.
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.vp_commom_error_600), activity);
                } else {
                    try {
                        JSONObject resultobj = new JSONObject(mResult);
                        // The map is replaced before the response code is checked, so a
                        // non-success reply leaves it empty and submitPayment's PRODUCT_ID guard
                        // blocks the upselling payment.
                        orderResponseMap = new HashMap<>();

                        String respcode = resultobj.getString("RESPONSECODE");
                        // Success needs RESPONSECODE "200" and ERRORDESC "Success". Fields are
                        // copied in order, so a key missing before PRODUCT_ID throws partway
                        // through and leaves a partly filled map without PRODUCT_ID.
                        if (respcode.equalsIgnoreCase("200") && resultobj.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                            JSONObject paymentResObj = resultobj.getJSONObject("PAYMENTREDIRECT");
                            JSONObject packageRateDesObj = paymentResObj.getJSONObject("PACKAGERATEDESC");
                            orderResponseMap.put("ORDERID", packageRateDesObj.getString("ORDERID"));
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "", packageRateDesObj.getString("ORDERID"));
                            orderResponseMap.put("package_CURRENCY", packageRateDesObj.getString("CURRENCY"));
                            orderResponseMap.put("ACTUALAMOUNT", packageRateDesObj.getString("ACTUALAMOUNT"));
                            orderResponseMap.put("DISPLAYTOTAMOUNTPAID", packageRateDesObj.getString("DISPLAYTOTAMOUNTPAID"));
                            String PriceText = orderResponseMap.get("DISPLAYTOTAMOUNTPAID");
                            JSONObject selectPkgObj = paymentResObj.getJSONObject("SELECTEDPACKAGE");
                            JSONObject selectPkgDesObj = selectPkgObj.getJSONObject("SELECTEDPACKAGEDESC");
                            orderResponseMap.put("NAME", selectPkgDesObj.getString("NAME"));
                            orderResponseMap.put("VALIDMONTHS", selectPkgDesObj.getString("VALIDMONTHS"));
                            orderResponseMap.put("VALIDDAYS", selectPkgDesObj.getString("VALIDDAYS"));
                            orderResponseMap.put("PHONECOUNT", selectPkgDesObj.getString("PHONECOUNT"));
                            orderResponseMap.put("SMSCOUNT", selectPkgDesObj.getString("SMSCOUNT"));
                            orderResponseMap.put("PROFILEHIGHLIGHTERDAYS", selectPkgDesObj.getString("PROFILEHIGHLIGHTERDAYS"));
                            orderResponseMap.put("RATE", selectPkgDesObj.getString("RATE"));
                            orderResponseMap.put("PRODUCT_ID", selectPkgDesObj.getString("PRODUCT_ID"));
                            orderResponseMap.put("selected_CURRENCY", selectPkgDesObj.getString("CURRENCY"));
                            // ENABLEJUSTPAYBROWSER sets gatewayModeFlag, which only the upselling
                            // submit branch reads.
                            gatewayModeFlag = resultobj.getString("ENABLEJUSTPAYBROWSER");

                        }

                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, service + "", response);
                    }
                }
                break;

        }

    }

    /**
     * Asks the input method to show the keyboard for the given field; any exception is logged.
     */
    public final void showKeyboard(View inputType) {
        try {
            // The keyboard is requested only while LiveChatActivity.current is set. When its b flag is
            // set, that chat screen is closed first.
            if (LiveChatActivity.current != null) {
                if (LiveChatActivity.current.isShowing)
                    LiveChatActivity.current.finish();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputType, 0);

            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Request failures produce no UI change here; in upselling the order map then stays null, and
     * submitPayment shows its generic error instead of opening a gateway.
     */
    @Override
    public final void onReceiveError(int service, String error) {

    }
}
