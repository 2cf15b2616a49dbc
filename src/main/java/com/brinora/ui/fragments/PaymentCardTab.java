/*
 * Collects a card number, expiry month and year and a CVV, validates them, and starts a gateway
 * activity with a serialized parameter map built for request 2020. Fragment arguments pick the
 * mode. The normal flow reads the package from package_desc. The registration flow trims the
 * layout. The upselling flow prefills a locked card and asks request 2018 for the package, whose
 * response fills payment_option_map. Typing a card number detects its type, adjusts field limits
 * and the logo, and sends request 20087, whose answer shows or hides the auto-renew checkbox. Both
 * requests answer through onReceiveResult because the fragment is its own listener.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.RegistrationPayment;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.webview.WebViewActivity;
import com.brinora.utils.Cardvalidation;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.gamooga.livechat.client.LiveChatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ChatLauncher;

public class PaymentCardTab extends Fragment implements View.OnClickListener, ApiRequestListener {

    /**
     * cur_month comes from Calendar.MONTH, so it is zero-based (January is 0), while the month
     * spinner values run from 01 to 12; the expiry check in onPayClicked depends on that offset.
     */
    private int cur_year, cur_month;
    private Spinner month_spnr, year_spnr;
    /**
     * One-slot filter array reused for card_no's length limit: it is set to 16 for card types 8,
     * 11 and 4, and back to 19 whenever the field is emptied.
     */
    private InputFilter[] FilterArray2;
    /**
     * These hold the selected spinner text. The empty string or the header text ("Expiry Month",
     * "Expiry Year") means nothing is chosen, which onPayClicked checks case-insensitively.
     */
    private String spinner_month_value = "", spinner_year_value = "";
    /**
     * Card type code from Cardvalidation.checkCreditCardRINRI for numbers of 11 or more digits, or
     * -1 when it matches none. It is reset to 0 when the number drops to ten digits or fewer.
     * onPayClicked rejects only -1.
     */
    private int st;
    private EditText card_no, cvv_no;
    private ImageView ivcardLogo;
    private CustomButton paynow;
    private TextView phoneno, plan_detail;
    private TextView upselling_change;
    private TextView tvTermsConditions;
    /**
     * Upselling_GatewayMode starts at "1", which selects JuspayGateway, and is overwritten by
     * ENABLEJUSTPAYBROWSER from a successful 2018 response. UpdateTrack is sent as the fourth 2018
     * parameter.
     */
    private String UpdateTrack = "true", Upselling_GatewayMode = "1";
    private String sHigherPackEnable = "";
    private TextView chat;
    private Activity context;
    private String currency_symbol;
    private TextView secureText;
    private View line;
    private LinearLayout chat_phone_lyout, layPaymentFooter;
    private Boolean isNriflag;
    private String pay_option;
    /**
     * Index 0 is the header, so each month's index equals its number. The upselling prefill relies
     * on this to turn a stored month number into both a value and a spinner position.
     */
    private String[] months = {"Expiry Month", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    private ArrayList<String> Exp_year;
    /**
     * payment_option_map is filled only by a successful 2018 response. package_desc comes from the
     * "payment_option_map" fragment argument despite the key's name. Upselling code reads the
     * first map and the normal flow reads the second.
     */
    private HashMap<String, String> payment_option_map;
    private HashMap<String, String> package_desc;
    private ApiServices RetroApiCall;
    /**
     * Set to this fragment, so every enqueued request reports back to onReceiveResult; each
     * enqueued call is also added to mCallList.
     */
    private ApiRequestListener mListener;
    private List<Call> mCallList;
    private String sess_matriid, sess_name;
    /**
     * Arguments are read once in onCreateView and kept because the month spinner listener,
     * getAutoRenewStatus and onPayClicked check "from_upselling" later.
     */
    private Bundle bundle;
    private int maxLength;
    private String exception;
    private CustomCheckBox cbAutoRenew;

    /**
     * Builds the Retrofit service for base URL key 20049 before any view exists, so requests 2018
     * and 20087 share it, and registers this instance as their listener.
     */
    public PaymentCardTab() {
        cur_year = 0;
        cur_month = 0;
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
        mListener = this;
        mCallList = new ArrayList<Call>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later methods use this activity for resources, preferences, toasts and dialogs, so they
        // need the fragment to be attached.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup sits in one try block. An exception prints its stack trace and returns
        // whatever view was inflated so far, or null if inflation failed, leaving later fields
        // unset.
        View v = null;
        try {
            v = inflater.inflate(R.layout.payment_card_fragment, container, false);
            Exp_year = new ArrayList<String>();
            FilterArray2 = new InputFilter[1];
            sess_matriid = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");
            sess_name = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "User_Name");
            bundle = getArguments();
            if (bundle != null) {
                isNriflag = bundle.getBoolean("isnriflag");
                pay_option = bundle.getString("pay_option");
                package_desc = (HashMap<String, String>) bundle.getSerializable("payment_option_map");
                sHigherPackEnable = bundle.getString("HIGHERPACKENABLE");
            }
            int i;
            cur_year = Calendar.getInstance().get(Calendar.YEAR);
            cur_month = Calendar.getInstance().get(Calendar.MONTH);
            Exp_year.add("Expiry Year");
            // Worked example: if the current year is Y, the entries are Y through Y+20, giving 21
            // years after the header and 22 items in total.
            for (i = cur_year; i < cur_year + 21; i++) {
                Exp_year.add(Integer.toString(i));
            }

            card_no = (EditText) v.findViewById(R.id.card_no);
            cvv_no = (EditText) v.findViewById(R.id.cvv);
            ivcardLogo = (ImageView) v.findViewById(R.id.ivcardLogo);
            paynow = (CustomButton) v.findViewById(R.id.pay);
            phoneno = (TextView) v.findViewById(R.id.phone_no);
            plan_detail = (TextView) v.findViewById(R.id.plan_details);
            chat = (TextView) v.findViewById(R.id.chat);
            month_spnr = (Spinner) v.findViewById(R.id.month_spinner);
            year_spnr = (Spinner) v.findViewById(R.id.year_spinner);
            upselling_change = (TextView) v.findViewById(R.id.upselling_change);
            tvTermsConditions = (TextView) v.findViewById(R.id.tvTermsConditions);
            cbAutoRenew=(CustomCheckBox)v.findViewById(R.id.cbAutoRenew);

            phoneno.setOnClickListener(this);
            card_no.setOnClickListener(this);
            cvv_no.setOnClickListener(this);
            chat.setOnClickListener(this);
            paynow.setOnClickListener(this);
            upselling_change.setOnClickListener(this);
            tvTermsConditions.setOnClickListener(this);
            phoneno.setText(Constants.payment_assistance_no);
            // The amount line uses TOTAL_AMOUNT from the package_desc argument map.
            plan_detail.setText("Amount Due " + package_desc.get("TOTAL_AMOUNT"));
            phoneno.setText(Constants.payment_assistance_no);
            // Touching either spinner hides a keyboard opened by the card or CVV field. Returning
            // false lets the spinner still handle the touch and open its list.
            month_spnr.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(card_no.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(cvv_no.getWindowToken(), 0);
                    return false;
                }
            });
            year_spnr.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(card_no.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(cvv_no.getWindowToken(), 0);
                    return false;
                }
            });

            ArrayAdapter<String> adapter_month = new ArrayAdapter<String>(getActivity(), R.layout.payment_card_spinner_itme, months);
            month_spnr.setAdapter(adapter_month);
            month_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // After a real month is chosen outside the upselling flow, the year spinner is
                    // opened with performClick so the year is picked next. The header at position
                    // 0 does not advance, and upselling's programmatic selections never pop the
                    // year list.
                    int previous_pos = month_spnr.getSelectedItemPosition();
                    spinner_month_value = parent.getItemAtPosition(position).toString();
                    if (previous_pos != 0 && bundle.getString("from_upselling") == null)
                        year_spnr.performClick();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            ArrayAdapter<String> adapter_year = new ArrayAdapter<String>(getActivity(), R.layout.payment_card_spinner_itme, Exp_year);
            year_spnr.setAdapter(adapter_year);
            year_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any item is stored here, including the header, which the pay checks treat as
                    // no selection.
                    spinner_year_value = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            card_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are stripped before the length checks, so "4111 1111 111" counts as
                    // 11 digits and triggers type detection.
                    String num = (s.toString().replaceAll(" ", ""));
                    if (num.toString().length() > 10) {
                        st = Cardvalidation.checkCreditCardRINRI(num.toString());
                        if (st != -1) {
                            // card type codes returned by Cardvalidation
                            switch (st) {
                                case 1:

                                    // Type 1 raises the CVV limit to 4 digits. No case in this
                                    // watcher lowers that limit again.
                                    maxLength = 4;
                                    InputFilter[] fArray = new InputFilter[1];
                                    fArray[0] = new InputFilter.LengthFilter(maxLength);
                                    cvv_no.setFilters(fArray);
                                    ivcardLogo.setImageResource(R.drawable.american_express);
                                    break;

                                case 8:
                                    // Types 8, 11 and 4 cap the card field at 16 characters;
                                    // afterTextChanged lifts the cap to 19 once the field is
                                    // cleared.
                                    FilterArray2[0] = new InputFilter.LengthFilter(16);
                                    card_no.setFilters(FilterArray2);
                                    ivcardLogo.setImageResource(R.drawable.mastercard);
                                    break;

                                case 11:
                                    FilterArray2[0] = new InputFilter.LengthFilter(16);
                                    card_no.setFilters(FilterArray2);
                                    ivcardLogo.setImageResource(R.drawable.visa);
                                    break;
                                case 4:
                                    FilterArray2[0] = new InputFilter.LengthFilter(16);
                                    card_no.setFilters(FilterArray2);
                                    ivcardLogo.setImageResource(R.drawable.discover);
                                    break;
                                case 7:
                                    // For this type a 19 digit number hides the expiry spinners
                                    // and the CVV field, and the pay checks then skip the expiry
                                    // and CVV.
                                    if (num.length() == 19) {
                                        month_spnr.setVisibility(View.GONE);
                                        year_spnr.setVisibility(View.GONE);
                                        cvv_no.setVisibility(View.GONE);
                                    }
                                    ivcardLogo.setImageResource(R.drawable.maestro);
                                    break;
                                default:
                                    ivcardLogo.setImageResource(R.drawable.ic_card_gray);
                                    break;
                            }
                            // This runs after every change while the number has 11 or more digits
                            // and a recognised type, so each keystroke sends a new 20087 request.
                            getAutoRenewStatus();
                        } else {
                            // With no match, the logo turns gray and auto-renew is unchecked and
                            // hidden. st stays -1, so paying is refused with "Invalid Card".
                            ivcardLogo.setImageResource(R.drawable.ic_card_gray);
                            cbAutoRenew.setChecked(false);
                            cbAutoRenew.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if(num.toString().length()<=11) {
                            // With ten digits or fewer, st is reset to 0. A short number therefore
                            // passes the "Invalid Card" check and is caught instead by the length
                            // check in onPayClicked.
                            st=0;
                            cbAutoRenew.setChecked(false);
                            cbAutoRenew.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        // An emptied field gets the 19-character limit back, so a longer number
                        // can be typed after a 16-character cap.
                        FilterArray2[0] = new InputFilter.LengthFilter(19);
                        card_no.setFilters(FilterArray2);
                    }
                }
            });


            // Registration flow: hides the plan line and footer and relabels the button. It also
            // sets the static RegistrationPayment.isFromRegPayment, which onPayClicked reads to
            // send an extra analytics event, and zeroes the card container's margins.
            if (bundle.getString("CallFrom") != null && bundle.getString("CallFrom").equalsIgnoreCase("FromRegistration")) {
                plan_detail.setVisibility(View.GONE);
                layPaymentFooter = (LinearLayout) v.findViewById(R.id.layPaymentFooter);
                layPaymentFooter.setVisibility(View.GONE);
                paynow.setText(context.getResources().getString(R.string.upgrade_now));
                RegistrationPayment.isFromRegPayment = true;
                CardView layCardDetails = (CardView) v.findViewById(R.id.layCardDetails);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 0, 0, 0);
                layCardDetails.setLayoutParams(lparams);
            }
            // Upselling flow: hides the secure text, the divider and the chat/phone row, then
            // prefills and locks the card and expiry from the arguments. A click on
            // upselling_change unlocks them.
            if (bundle.getString("from_upselling") != null && bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
                upselling_change.setVisibility(View.VISIBLE);
                plan_detail.setVisibility(View.GONE);
                secureText = (TextView) v.findViewById(R.id.secureText);
                secureText.setVisibility(View.GONE);
                line = v.findViewById(R.id.line);
                line.setVisibility(View.GONE);
                chat_phone_lyout = (LinearLayout) v.findViewById(R.id.chat_phone_lyout);
                chat_phone_lyout.setVisibility(View.GONE);
                // Setting the text runs the card watcher, so type detection and getAutoRenewStatus
                // also happen for the prefilled number.
                card_no.setText(bundle.getString("upselling_card_num"));
                card_no.setFocusable(false);
                card_no.setFocusableInTouchMode(false);
                card_no.setClickable(false);
                // Worked example: upselling_spinner_month_value "3" gives months[3] = "03" as the
                // value, and parsing "03" gives spinner position 3 below.
                spinner_month_value = months[Integer.parseInt(bundle.getString("upselling_spinner_month_value"))];
                spinner_year_value = bundle.getString("upselling_spinner_year_value");
                month_spnr.setSelection(Integer.parseInt(months[Integer.parseInt(bundle.getString("upselling_spinner_month_value"))]));
                month_spnr.setEnabled(false);
                // The stored year is located by its text in Exp_year, so it must be one of the 21
                // listed years.
                year_spnr.setSelection(Exp_year.indexOf(bundle.getString("upselling_spinner_year_value")));
                year_spnr.setEnabled(false);

                // Request 2018 fetches the upsell package. Its response fills payment_option_map
                // and Upselling_GatewayMode, which the upselling pay branch reads, so paying
                // depends on that response arriving. When offline, a network dialog is shown and
                // the map stays null.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    ArrayList<String> param_list = new ArrayList<String>();
                    param_list.add(sess_matriid);
                    param_list.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                    param_list.add(bundle.getString("upselling_product_id"));
                    param_list.add(UpdateTrack);
                    param_list.add(bundle.getString("upselling_option_selected"));
                    param_list.add("501");
                    param_list.add("app");
                    param_list.add("");
                    param_list.add("");
                    // The global Constants.trkReferrer is set before the request. The empty
                    // strings fill positions in the fixed-order list passed to
                    // getRetroFitParameters for 2018.
                    Constants.trkReferrer = context.getResources().getString(R.string.PaymentSuccess);
                    param_list.add(context.getResources().getString(R.string.PaymentUpselling));
                    param_list.add(context.getResources().getString(R.string.Gateway));
                    param_list.add("");
                    param_list.add("");
                    param_list.add("");
                    param_list.add("");
                    param_list.add("");
                    param_list.add("");
                    param_list.add("");

                    Call<String> rubyCall = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2018), WebServiceUrlParameters.getInstance().getRetroFitParameters(param_list, 2018));
                    mCallList.add(rubyCall);
                    RetrofitConnect.getInstance().AddToEnqueue(rubyCall, mListener, 2018);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
            }
            Constants.printLog("@@@Payment activity aft choosing credit card option landing here = " );
            // The page-load timer is stopped only while attached, because getString needs an
            // attached fragment.
            if (isAdded()) {
                TimeElapseUtils.getInstance(getActivity()).trackStop(getString(R.string.name_page_load));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }


    @Override
    public void onClick(View v) {
        try {
            // Only NumberFormatException and Resources.NotFoundException are caught here. Other
            // exceptions from these handlers propagate, although onPayClicked catches its own.
            switch (v.getId()) {

                case R.id.pay:
                    onPayClicked();
                    break;

                case R.id.chat:
                    // Sends the "Payment_CN" event through CommonServiceCodes first, then opens
                    // chat with the global MATRIID and login domain.
                    CommonServiceCodes.getInstance().GamoogaApiCall(context, "Payment_CN");
                    ChatLauncher.getInstance().startChat(1, Constants.MATRIID, Constants.LOGIN_DOMAIN_NAME);
                    break;

                case R.id.phone_no:
                    CommonUtilities.getInstance().callPhoneIntent(context, Constants.payment_assistance_no);
                    break;

                case R.id.upselling_change:
                    // Clearing the text runs the card watcher, which resets st to 0, hides
                    // auto-renew and restores the 19-character limit. setSelection(0) runs the
                    // spinner listeners, so both values return to header text and count as
                    // unselected.
                    card_no.setText("");
                    card_no.setFocusable(true);
                    card_no.setFocusableInTouchMode(true);
                    card_no.setClickable(true);
                    month_spnr.setSelection(0);
                    month_spnr.setEnabled(true);
                    year_spnr.setSelection(0);
                    year_spnr.setEnabled(true);
                    break;

                case R.id.cvv:
                case R.id.card_no:
                    // Tapping the card or CVV field calls closeGamoogaOutside before typing.
                    closeGamoogaOutside();
                    break;
                case R.id.tvTermsConditions:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("policyId", 1));
                    }else{
                        // When offline, the network message is shown through showProgressDialog
                        // rather than the policy page.
                        CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.network_msg));
                    }
                    break;
            }
        } catch (NumberFormatException | Resources.NotFoundException e) {
            e.getMessage();
        }

    }

    // close gamooga
    private void closeGamoogaOutside() {
        try {

            // Acts only when LiveChatActivity.a_5 exists and its a_10 flag is true: it finishes
            // a_5 and then toggles the soft keyboard. Any exception here is ignored.
            if (LiveChatActivity.a_5 != null) {
                if (LiveChatActivity.a_5.a_10) {
                    LiveChatActivity.a_5.finish();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Sends request 20087 with the session id, the card digits, the country code and a product id.
     * When offline, nothing is sent and the checkbox keeps its state. Exceptions are swallowed.
     */
    private void getAutoRenewStatus() {

        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                ArrayList<String> param_list = new ArrayList<>();
                param_list.add(sess_matriid);
                param_list.add("" + card_no.getText().toString().replaceAll(" ", ""));
                param_list.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                // The product id comes from payment_option_map in the upselling flow when that map
                // holds one, and otherwise from package_desc.
                if(bundle.getString("from_upselling")!=null && payment_option_map.get("PRODUCT_ID")!=null)
                    param_list.add(payment_option_map.get("PRODUCT_ID"));
                else
                    param_list.add(package_desc.get("PRODUCT_ID"));
                Call<String> rubyCall=RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20087), WebServiceUrlParameters.getInstance().getRetroFitParameters(param_list, 20087));
                mCallList.add(rubyCall);
                RetrofitConnect.getInstance().AddToEnqueue(rubyCall, mListener, 20087);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * The checks run in order, and the first failure shows its toast and stops. A hidden CVV field
     * (type 7 with 19 digits) makes every expiry and CVV check pass.
     */
    private void onPayClicked() {
        try {
            String ccnum = card_no.getText().toString().replaceAll(" ", "");
            hideKeyBoard();
            if (ccnum.length() == 0) {
                CommonUtilities.getInstance().displayToastMessage("Enter card Number",getActivity());
            } else if (st == -1) {
                CommonUtilities.getInstance().displayToastMessage("Invalid Card",getActivity());
            } else if (cvv_no.getVisibility() != View.GONE && (spinner_month_value.equalsIgnoreCase("Expiry month") || spinner_month_value.equalsIgnoreCase(""))) {
                CommonUtilities.getInstance().displayToastMessage("Please select Month",getActivity());
            } else if (cvv_no.getVisibility() != View.GONE && (spinner_year_value.equalsIgnoreCase("Expiry Year") || spinner_year_value.equalsIgnoreCase(""))) {
                CommonUtilities.getInstance().displayToastMessage("Please select year",getActivity());
            } else if (cvv_no.getVisibility() != View.GONE && Integer.parseInt(spinner_year_value) == cur_year && Integer.parseInt(spinner_month_value) <= cur_month) {
                CommonUtilities.getInstance().displayToastMessage("Please select valid expiry",getActivity());
            } else if (cvv_no.getVisibility() != View.GONE && cvv_no.getText().length() == 0) {
                CommonUtilities.getInstance().displayToastMessage("Enter cvv Number",getActivity());
            } else if (cvv_no.getVisibility() != View.GONE && (cvv_no.getText().length() != 3) && (cvv_no.getText().length() != 4)) {
                CommonUtilities.getInstance().displayToastMessage("Enter valid cvv Number",getActivity());
            } else if (card_no.length() <= 11) {
                CommonUtilities.getInstance().displayToastMessage("Enter valid card Number",getActivity());
            } else if (!(package_desc == null)){
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    String rupayCheckBoxValue="";
                    String analyticAutoPayValue="";
                    // rupayCheckBoxValue is "1" only when the checkbox is visible and checked;
                    // hidden or unchecked gives "0". The analytics label follows the same cases.
                    if(cbAutoRenew.getVisibility()==View.GONE)
                    {
                        rupayCheckBoxValue="0";
                        analyticAutoPayValue=context.getResources().getString(R.string.label_paynow);
                    }
                    else if(cbAutoRenew.getVisibility()==View.VISIBLE && !cbAutoRenew.isChecked())
                    {
                        rupayCheckBoxValue="0";
                        analyticAutoPayValue=context.getResources().getString(R.string.label_paynow_uncheck);
                    }
                    else if(cbAutoRenew.getVisibility()==View.VISIBLE && cbAutoRenew.isChecked())
                    {
                        rupayCheckBoxValue="1";
                        analyticAutoPayValue=context.getResources().getString(R.string.label_paynow_check);
                    }
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.catergory_paymentoption), context.getResources().getString(R.string.action_paymode_card), analyticAutoPayValue, 1L);
                    if (bundle.getString("from_upselling") != null) {
                        // Only the value "upselling" builds a request. Any other non-null
                        // from_upselling value stops after the analytics event.
                        if (bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
                            // Both branches build 24 entries in the same order for request 2020.
                            // They differ only in their sources: this one uses payment_option_map
                            // and upselling_option_selected.
                            ArrayList<String> param_list = new ArrayList<String>();
                            param_list.add(sess_matriid);
                            param_list.add(payment_option_map.get("ORDERID"));
                            param_list.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                            param_list.add(bundle.getString("upselling_option_selected"));
                            param_list.add(payment_option_map.get("ACTUALAMOUNT"));
                            param_list.add(ccnum);
                            param_list.add(payment_option_map.get("PRODUCT_ID"));
                            param_list.add(sess_name);
                            param_list.add(spinner_month_value);
                            param_list.add(spinner_year_value);
                            param_list.add(cvv_no.getText().toString());
                            UpsellingPayment upselLing = new UpsellingPayment();
                            // Add-ons come from getSelectedAddons on a newly constructed
                            // UpsellingPayment.
                            param_list.add(upselLing.getSelectedAddons());
                            param_list.add(sHigherPackEnable);
                            Constants.trkReferrer = context.getResources().getString(R.string.PaymentSuccess);
                            param_list.add(context.getResources().getString(R.string.PaymentUpselling));
                            param_list.add(context.getResources().getString(R.string.Gateway));
                            param_list.add(paynow.getText().toString());
                            param_list.add("");
                            param_list.add("");
                            param_list.add("");
                            param_list.add(payment_option_map.get("package_CURRENCY"));
                            param_list.add(payment_option_map.get("TOTAL_AMOUNT"));
                            param_list.add("");
                            param_list.add("");
                            param_list.add(rupayCheckBoxValue);

                            Map<String, String> parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(param_list, 2020);
                            // "1" opens JuspayGateway and any other value opens Gateway. Either
                            // way, the map is serialized with Constants.convertMaptoString into
                            // the "params" extra.
                            if (Upselling_GatewayMode.equalsIgnoreCase("1")) {
                                Intent IN = new Intent(getActivity(), JuspayGateway.class);
                                IN.putExtra("params", Constants.convertMaptoString(parameters));
                                startActivity(IN);
                            } else {
                                Intent IN = new Intent(getActivity(), Gateway.class);
                                IN.putExtra("params", Constants.convertMaptoString(parameters));
                                startActivity(IN);
                            }
                        }
                    } else {

                        // The normal flow takes its package fields from package_desc and its
                        // option from pay_option.
                        ArrayList<String> param_list = new ArrayList<>();
                        param_list.add(sess_matriid);
                        param_list.add(package_desc.get("ORDERID"));
                        param_list.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Country_Code"));
                        param_list.add(pay_option);
                        param_list.add(package_desc.get("ACTUALAMOUNT"));
                        param_list.add(ccnum);
                        param_list.add(package_desc.get("PRODUCT_ID"));
                        param_list.add(sess_name);
                        param_list.add(spinner_month_value);
                        param_list.add(spinner_year_value);
                        param_list.add(cvv_no.getText().toString());
                        param_list.add(package_desc.get("AddonPacks"));
                        param_list.add(sHigherPackEnable);
                        Constants.trkReferrer = context.getResources().getString(R.string.PaymentOptions);
                        param_list.add(context.getResources().getString(R.string.CreditDebit));
                        param_list.add(context.getResources().getString(R.string.Gateway));
                        param_list.add(paynow.getText().toString());
                        param_list.add("");
                        param_list.add("");
                        param_list.add("");
                        param_list.add(package_desc.get("package_CURRENCY"));
                        param_list.add(package_desc.get("TOTAL_AMOUNT"));
                        param_list.add("");
                        param_list.add("");
                        param_list.add(rupayCheckBoxValue);
                        Map<String, String> parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(param_list, 2020);
                        // The normal flow picks the gateway from the global Constants.GatewayMode
                        // rather than the 2018 response.
                        if (Constants.GatewayMode.equalsIgnoreCase("1")) {
                            Intent IN = new Intent(getActivity(), JuspayGateway.class);
                            IN.putExtra("params", Constants.convertMaptoString(parameters));
                            startActivity(IN);
                        } else {
                            Intent IN = new Intent(getActivity(), Gateway.class);
                            IN.putExtra("params", Constants.convertMaptoString(parameters));
                            startActivity(IN);
                        }
                        // The extra analytics event fires only when the static flag is set, which
                        // the registration flow does in onCreateView.
                        if (RegistrationPayment.isFromRegPayment) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Reg_payment),
                                    context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_Now), 1L);
                        }
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
            }
            else
            {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600),getActivity());
            }
        }
        catch (Exception e)
        {
            e.getMessage();
            // Any exception, including a missing payment_option_map in the upselling branch, ends
            // with the generic error toast.
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600),getActivity());
        }

    }

    private void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the fragment root's window token, so the view must exist.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    @Override
    public void onReceiveResult(int requestType, Response response) {
        // The body is cast to String and handled according to the request code passed to
        // AddToEnqueue.
        String result = (String) response.body();

        switch (requestType) {

            case 2018:
                if (result != null && result.contains("ExceptionBlock")) {
                    try {
                        // Worked example: "ExceptionBlock~details" stores "details" in exception.
                        // A body without "~" throws, and the error is ignored.
                        String[] strrespone = result.split("~");
                        exception = strrespone[1];
                    } catch (Exception e) {}
                } else {
                    if (result != null && !result.isEmpty()) {
                        try {
                            JSONObject jobj = new JSONObject(result);
                            // The map is replaced only after the status check passes, so a
                            // non-success response keeps the earlier map.
                            if(jobj.getString("RESPONSECODE").equalsIgnoreCase("200") && jobj.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                                payment_option_map = new HashMap<>();

                                // A missing key throws a JSONException caught below. By then the
                                // map has already been replaced and may be partly filled, while
                                // Upselling_GatewayMode keeps its old value because it is set
                                // last.
                                JSONObject jobj_package = jobj.getJSONObject("PAYMENTREDIRECT");
                                JSONObject jobj_rate_desc = jobj_package.getJSONObject("PACKAGERATEDESC");
                                payment_option_map.put("ORDERID", jobj_rate_desc.getString("ORDERID"));
                                // The order id is also saved through
                                // updateDataInSharedPreferences.
                                SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "", jobj_rate_desc.getString("ORDERID"));
                                payment_option_map.put("package_CURRENCY", jobj_rate_desc.getString("CURRENCY"));
                                payment_option_map.put("ACTUALAMOUNT", jobj_rate_desc.getString("ACTUALAMOUNT"));
                                payment_option_map.put("DISPLAYTOTAMOUNTPAID", jobj_rate_desc.getString("DISPLAYTOTAMOUNTPAID"));
                                // currency_symbol takes the display total rather than the currency
                                // code.
                                currency_symbol = payment_option_map.get("DISPLAYTOTAMOUNTPAID");
                                JSONObject jobj_package_selected = jobj_package.getJSONObject("SELECTEDPACKAGE");
                                JSONObject jobj_seleccted_Pack_desc = jobj_package_selected.getJSONObject("SELECTEDPACKAGEDESC");
                                payment_option_map.put("NAME", jobj_seleccted_Pack_desc.getString("NAME"));
                                payment_option_map.put("VALIDMONTHS", jobj_seleccted_Pack_desc.getString("VALIDMONTHS"));
                                payment_option_map.put("VALIDDAYS", jobj_seleccted_Pack_desc.getString("VALIDDAYS"));
                                payment_option_map.put("PHONECOUNT", jobj_seleccted_Pack_desc.getString("PHONECOUNT"));
                                payment_option_map.put("SMSCOUNT", jobj_seleccted_Pack_desc.getString("SMSCOUNT"));
                                payment_option_map.put("PROFILEHIGHLIGHTERDAYS", jobj_seleccted_Pack_desc.getString("PROFILEHIGHLIGHTERDAYS"));
                                payment_option_map.put("RATE", jobj_seleccted_Pack_desc.getString("RATE"));
                                payment_option_map.put("PRODUCT_ID", jobj_seleccted_Pack_desc.getString("PRODUCT_ID"));
                                payment_option_map.put("selected_CURRENCY", jobj_seleccted_Pack_desc.getString("CURRENCY"));
                                Upselling_GatewayMode = jobj.getString("ENABLEJUSTPAYBROWSER");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null or empty 2018 body shows the generic error toast.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600),context);
                    }
                }
                break;
            case 20087:
                // A null, empty or ExceptionBlock body is ignored, and the checkbox keeps its
                // state.
                if (result != null && result.length() != 0 && !result.contains("ExceptionBlock")) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // "1" shows the checkbox already checked, and anything else unchecks and
                        // hides it. Several keystrokes can each have a response in flight;
                        // whichever is handled last decides the checkbox.
                        String status=jsonObj.getString("RIRECURRINGCARDTYPE");
                        if(status.equalsIgnoreCase("1"))
                        {
                            cbAutoRenew.setChecked(true);
                            cbAutoRenew.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            cbAutoRenew.setChecked(false);
                            cbAutoRenew.setVisibility(View.GONE);
                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * A failed request changes nothing: payment_option_map, the gateway mode and the checkbox keep
     * their current values.
     */
    @Override
    public void onReceiveError(int requestType, String error) {

    }

    /**
     * Only calls super; all state is set up in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
