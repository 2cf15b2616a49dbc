/*
 * Runs the first page of a registration form. It collects community, profile creator, gender,
 * name, date of birth, email, password, country code and mobile, plus religion, denomination,
 * caste, subcaste, mother tongue and appearance fields whose presence depends on server data.
 * Every entered value lives in static fields of Constants: storeEditTextValues copies widgets into
 * them, setValuesToView copies them back, and most pickers open by calling the host's onClickItem
 * with a numeric code. featureTypesFlag, read from the arguments, chooses which lookup
 * onCreateView sends and which branch of onReceiveResult parses the reply. The parse branches
 * start AsyncTasks that set visibility codes before showViews and setValuesToView redraw the form,
 * while the Next button validates in onClick and nextValidation before sendValuesToServer posts
 * the registration with the flag reset to 0.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.JsonParsing;
import com.brinora.ui.activities.DatePickerPopWin;
import com.brinora.ui.activities.LoginMainActivity;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.adapter.RegisterButtonAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.ButtonSelectListener;
import com.brinora.ui.webview.WebViewActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.aci;
import unnamed.cs;
import unnamed.dy;
import unnamed.zw;

/**
 * This Fragment displays the Registration UI Design and does the registration by calling service
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class FirstPage_Registration_Fragment extends cs implements View.OnClickListener, View.OnTouchListener, RegisterButtonAdapter.SmartSignInterface, RegisterButtonAdapter.StoreListner, ApiRequestListener {

    /**
     * Request parameters for the community-level lookups (first entry "35" or "11"); rebuilt as a
     * new list before every such call and static, so all instances of this class share the latest
     * list.
     */
    private static ArrayList<String> nameValueParms;
    /**
     * Parameters for the follow-up lookups sent after a religion, caste or denomination choice
     * (first entry "30", "32" or "31"), rebuilt before each call.
     */
    private ArrayList<String> fearuteTypeNameValuePairs;
    private String TAG = "FirstPage_Reg_Frag";
    /**
     * Matches digits only, and also matches the empty string; an empty mobile number is rejected
     * by an earlier check in nextValidation, so this only ever sees non-empty input.
     */
    private String validPhnumber = "^[0-9]*$";
    /**
     * exception holds the text after the first "~" of a response that contains "ExceptionBlock";
     * DOBdate gets the picked date as year-MM-dd in the picker callback.
     */
    private String DOBdate, exception;
    private EditText reg_name_editText, reg_email_editText, reg_password_editText, reg_mobile_editText;
    private TextView reg_community_button, banner_content, reg_countrycode_editText;
    private Button reg_next_button;
    private EditText reg_dob_editText;
    private Context context;
    private Button male_button, female_button, amrithdhari_button, sehajadhar_button, reg_login_button;
    /**
     * Parses both currentDate and the picked date with the pattern "yyyy-MM-dd" so the two can be
     * compared for the age in years; created in onActivityCreated.
     */
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    /**
     * Fresh Calendar handed to compareTwoDates each time the date picker opens, reset in
     * showDatePickerDialog.
     */
    private Calendar demmyCalender;
    private String currentDate;
    private ProgressDialog progress;
    /**
     * Date preselected in the picker: either the last picked day, month and year from Constants or
     * today's month and day in the latest allowed year.
     */
    private int year = 0, month = 0, day = 0;

    private LinearLayout appearance_linearLayout, layContainer;
    private TextInputLayout input_reg_denomination_editText, input_reg_caste_editText, input_reg_religion_editText,
            input_subcaste_editText, input_mothertongue_editText, input_reg_other_denomination_editText, input_reg_other_caste_editText,
            input_reg_other_subcaste_editText;

    private EditText reg_other_caste_editText, reg_optional_editText, reg_other_denomination_editText, reg_mothertongue_editText, reg_denomination_editText;
    private EditText reg_caste_editText, reg_subcaste_editText, reg_religion_editText;
    private String countryCode;
    /**
     * Taken from the host activity in onAttach; attaching to an activity that does not implement
     * ButtonSelectListener throws a ClassCastException there.
     */
    private ButtonSelectListener buttonSelectListener;
    private Button fb_sign_up_button;
    private ScrollView scrollView;
    /**
     * Replaced on every firstPageRegApiCall with a service built for the base URL that the
     * request's getService id selects.
     */
    private ApiServices RetroApiCall = null;
    private RefineSearchCheckBox_ModelClass modelClass;
    /**
     * cast_ArrayList and subcaste_ArrayList are rebuilt by the visibility scans and saved to
     * SharedPreferenceData; commonStatusResult holds the community list parsed from the flag-777
     * reply.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> cast_ArrayList, subcaste_ArrayList, commonStatusResult;
    /**
     * Ten positional entries for the registration post; there are no keys, so each value's meaning
     * comes only from its index.
     */
    private ArrayList<String> registrationComplete;
    /**
     * Retrofit replies come back to this fragment's onReceiveResult and onReceiveError because
     * this listener is passed to AddToEnqueue.
     */
    private ApiRequestListener mListener = this;
    /**
     * Every call enqueued by firstPageRegApiCall is appended here.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * Built on first use in requestSmartSignup and then reused for later hint requests.
     */
    private aci mCredentialsApiClient;
    private ImageView eye = null;
    /**
     * True while the password is shown as plain text; flipped by each tap on the eye icon.
     */
    private boolean cliked = false;
    /**
     * Set to true by callSmartSignup when the profile creator key is "1"; while true, tapping an
     * empty email or mobile field opens the system hint picker instead of the keyboard. Cleared
     * when the picker returns 1001 or 1002.
     */
    private boolean emailNone = false, mobileNone = false;
    /**
     * Root of the inflated layout; the validation paths call clearFocus on it so no field keeps
     * focus after an error toast.
     */
    View view = null;

    private ImageView mobile_help = null;
    private TextView reg_termsandcondiction_textView;
    private TelephonyManager telephonyManager;
    /**
     * SIM state read in onCreateView; only SIM_STATE_READY makes the SIM's country ISO the source
     * of the country code.
     */
    private int simCardAval;
    /**
     * Chooses both the lookup sent from onCreateView and the parse branch in onReceiveResult: 777
     * communities, 1 community fields, 2 after religion, 3 after caste, 11 after denomination;
     * sendValuesToServer sets it to 0 so the reply is handled as the registration result.
     */
    private int featureTypesFlag;
    private GridView glProfileCreated;
    /**
     * Host activity as listener, set in onAttach only when the activity implements
     * FirstPageRegistrationListener; otherwise it stays null.
     */
    private FirstPageRegistrationListener firstPageRegistrationListener;
    private FeatureTypes_ModelClass featureTypes_ModelClass;

    public FirstPage_Registration_Fragment() {
    }

    /**
     * Pads to two digits: 7 gives "07", 0 gives "00", 12 stays "12"; used for month and day in the
     * request and in the picker date strings.
     */
    private static String addZero(int value) {
        return (value >= 10) ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    /**
     * Resets every community-dependent value in Constants (visibility code to 0, labels, values,
     * keys and mandatory flags) and the typed other-caste and other-denomination text. Called
     * before loading a new community's fields so choices from a previous community are neither
     * redrawn nor posted. Name, email, mobile and password are left as they are.
     */
    private void clearViews() {
        Constants.regDOB = "";
        Constants.day = 0;
        Constants.year = 0;
        Constants.month = 0;
        Constants.religionVisiblility = 0;
        Constants.regReligionLabel = "";
        Constants.regReligion = "";
        Constants.regReligionKey = "";
        Constants.regReligionMandatory = "";
        Constants.castVisiblility = 0;
        Constants.regCasteKey = "";
        Constants.regCasteLabel = "";
        Constants.regCasteMandatory = "";
        Constants.regCaste = "";
        Constants.subcastVisiblility = 0;
        Constants.regSubCasteLabel = "";
        Constants.regSubCaste = "";
        Constants.regSubCasteKey = "";
        Constants.regSubCasteMandatory = "";
        Constants.denominationVisiblility = 0;
        Constants.denominationLabel = "";
        Constants.regDenomination = "";
        Constants.regDenominationMandatory = "";
        Constants.regDenominationKey = "";
        Constants.motherTongueVisiblility = 0;
        Constants.regMotherTongueMandatory = "";
        Constants.regMotherTongue = "";
        Constants.regMotherTongueKey = "";
        Constants.motherLabel = "";
        Constants.apperanceVisiblility = 0;
        Constants.regAppearance = "";
        Constants.regAppearanceKey = "";
        Constants.regAppearanceMandatory = "";

        Constants.regGothram = "";
        Constants.regGothramKey = "";
        Constants.regGothramMandatory = "";
        Constants.gothramVisiblility = 0;

        Constants.regReligiousLabel = "";
        Constants.regReligious = "";
        Constants.regReligiousKey = "";
        Constants.regReligiousMandatory = "";
        Constants.religiousVisiblility = 0;

        Constants.ethinicityVisiblility = 0;
        Constants.regEthinicityLabel = "";
        Constants.regEthinicity = "";
        Constants.regEthinicityKey = "";
        Constants.regEthinicityMandatory = "";

        Constants.regOptionalCast = "";
        Constants.regOtherCaste = "";
        Constants.regOtherDenomination = "";
        // commit writes synchronously, so the cached caste and subcaste lists are gone before any
        // later read in this flow.
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("casteList").commit();
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("subCasteList").commit();
    }

    /**
     * Opens the system hint picker. Type 1 builds a request with a_4 set to the accounts provider
     * URL and b_4 false and is paired with request code 1000; type 2 sets b_4 true and is paired
     * with 2000. onActivityResult reads the chosen Credential by those codes. Any other type
     * leaves hintRequest null and passes null on.
     */
    private void requestSmartSignup(int type, int requestCode) {
        HintRequest hintRequest = null;
        try {
            if (mCredentialsApiClient == null) {
                // Built once and kept in mCredentialsApiClient, so repeated taps reuse the same
                // client.
                mCredentialsApiClient = new aci.a(getActivity()).a(zw.b_5).a();
            }
            if (type == 1) {
                HintRequest.a hintRequestBuilder = new HintRequest.a();
                hintRequestBuilder.a_4 = new String[]{"https://accounts.google.com"};
                hintRequestBuilder.b_4 = false;
                hintRequest = hintRequestBuilder.a();
            } else if (type == 2) {
                HintRequest.a hintRequestBuilder = new HintRequest.a();
                hintRequestBuilder.b_4 = true;
                hintRequest = hintRequestBuilder.a();
            }
            PendingIntent intent = zw.a_7.a(mCredentialsApiClient, hintRequest);
            // Started through the fragment, so the result comes to this fragment's
            // onActivityResult with the same requestCode; only SendIntentException is caught.
            startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
        }
    }

    /**
     * Second stage of validation, reached from onClick once community, profile creator, gender,
     * name, birth date and age have passed. Checks run in a fixed order and the first failure
     * shows one toast (often opening the keyboard on the field) and stops. Only when all pass, and
     * the network is up, is an analytics event sent and sendValuesToServer called.
     */
    @SuppressLint("DefaultLocale")
    private void nextValidation() {
        if (view != null) {
            view.clearFocus();
        }
        // For +971, a leading "971" typed into the number is cut off and written back to
        // Constants, so "971501234567" becomes "501234567", passes the nine-digit rule below and
        // is the value posted.
        if (Constants.regCountryCode.equals("+971") && !(Constants.regMobileNumber.trim().length() == 0)) {
            if (Constants.regMobileNumber.startsWith("971")) {
                Constants.regMobileNumber = Constants.regMobileNumber.substring(3);
            }
        }

        // Email must be non-empty, must not start with "." and must pass isEmailAddressValid, in
        // that order.
        if (Constants.regEmail.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.email_enter), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
        } else if (Constants.regEmail.startsWith(".")) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.email_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
        } else if (!CommonUtilities.getInstance().isEmailAddressValid(Constants.regEmail)) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.email_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
        } else if (Constants.regPasscode.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.password_enter), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_password_editText);
        } else if ((Constants.regPasscode.length() < 6) || (Constants.regPasscode.length() > 12)) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.password_should_be), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_password_editText);
        } else if (Constants.regCountryCode.isEmpty()) {
            // No country code shown in the field means no ISD code was chosen; this toast has no
            // field to focus.
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.isd_code_select), getActivity());
        } else if (Constants.regMobileNumber.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_enter), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
        } else if (!Constants.regCountryCode.equals("+971") && Constants.regMobileNumber.startsWith("0")) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
        } else if (Constants.regCountryCode.equals("+91") && ((Constants.regMobileNumber.length() < 10) || (Constants.regMobileNumber.length() > 10))) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);

        } else if (Constants.regCountryCode.equals("+971") && Constants.regMobileNumber.startsWith("0") &&
                (!(Constants.regMobileNumber.length() == 10) || !((
                Constants.regMobileNumber.substring(1).startsWith("50") || Constants.regMobileNumber.substring(1).startsWith("52") || Constants.regMobileNumber.substring(1).startsWith("55") || Constants.regMobileNumber.substring(1).startsWith("56"))))) {
            // For +971 with a leading zero the number must be 10 characters and the part after the
            // zero must start with 50, 52, 55 or 56: "0501234567" passes, "0541234567" and
            // "050123456" fail.
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);

        } else if (Constants.regCountryCode.equals("+971") && !Constants.regMobileNumber.startsWith("0") &&
                (!(Constants.regMobileNumber.length() == 9) || !((
                Constants.regMobileNumber.startsWith("50") || Constants.regMobileNumber.startsWith("52") || Constants.regMobileNumber.startsWith("55") || Constants.regMobileNumber.startsWith("56"))))) {
            // For +971 without a leading zero the number must be 9 characters starting with 50,
            // 52, 55 or 56: "521234567" passes, "531234567" fails.
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);

        } else if (!Constants.regMobileNumber.matches(validPhnumber) || Constants.regMobileNumber.equals("0000000000")) {
            // Final format check for every country: digits only, and ten zeros rejected outright;
            // "98765-4321" fails the pattern.
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mobile_number_valid), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);

        } else if ((Constants.regMotherTongueMandatory.equals("1")) && (Constants.regMotherTongue.isEmpty())) {
            // Mother tongue is only required when the server marked it mandatory ("1").
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.mother_tongue_value), getActivity());
        } else if (Constants.apperanceVisiblility == 1 && Constants.regAppearance.isEmpty()) {
            if (Constants.regAppearance.isEmpty()) {
                // Appearance is chosen with two buttons, not a text field, so the form scrolls to
                // the appearance row instead of opening a keyboard.
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.appearance_select), getActivity());
                ScrollForValidation(appearance_linearLayout);
            }
        } else if ((Constants.regReligionMandatory.equals("1")) && (Constants.regReligion.isEmpty())) {
            // The server label is lowercased into the message: label "Religion" gives "Please
            // select religion".
            CommonUtilities.getInstance().displayToastMessage("Please select " + Constants.regReligionLabel.toLowerCase(), getActivity());
        } else if ((Constants.regDenominationMandatory.equals("1")) && (Constants.regDenomination.isEmpty())) {
            CommonUtilities.getInstance().displayToastMessage("Please select " + Constants.regDenominationLabel.toLowerCase(), getActivity());

        } else if ((reg_other_denomination_editText.getVisibility() == View.VISIBLE) && (Constants.regDenominationMandatory.equals("1")) && ((Constants.regDenominationKey.equals("9997")) && (reg_other_denomination_editText.getText().toString().trim().isEmpty()))) {
            CommonUtilities.getInstance().displayToastMessage("Please enter other " + Constants.regDenominationLabel.toLowerCase(), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_denomination_editText);
        } else if ((reg_other_denomination_editText.getVisibility() == View.VISIBLE) && (Constants.regDenominationMandatory.equals("1")) && ((Constants.regDenominationKey.equals("9997")) && (reg_other_denomination_editText.getText().toString().trim().startsWith(".")))) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.avoid_dot) + " other " + Constants.regDenominationLabel.toLowerCase() + " " + context.getResources().getString(R.string.avoid_dot_one), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_denomination_editText);
        } else if ((reg_other_denomination_editText.getVisibility() == View.VISIBLE) && (Constants.regDenominationMandatory.equals("1")) && ((Constants.regDenominationKey.equals("9997")) && (reg_other_denomination_editText.getText().toString().trim().length() < 3))) {
            CommonUtilities.getInstance().displayToastMessage("Other " + Constants.regDenominationLabel.toLowerCase() + " " + context.getResources().getString(R.string.max_characters), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_denomination_editText);
        } else if ((Constants.regCasteMandatory.equals("1")) && (Constants.regCaste.isEmpty()) && (Constants.castVisiblility != 3)) {
            // Display code 3 means caste is typed rather than picked, so the wording changes from
            // select to enter; the typed value was copied into regCaste in onClick before this
            // runs.
            CommonUtilities.getInstance().displayToastMessage("Please select " + Constants.regCasteLabel.toLowerCase(), getActivity());
        } else if ((Constants.regCasteMandatory.equals("1")) && (Constants.castVisiblility == 3) && (Constants.regCaste.isEmpty())) {
            CommonUtilities.getInstance().displayToastMessage("Please enter " + Constants.regCasteLabel.toLowerCase(), getActivity());
        } else if ((Constants.regCasteMandatory.equals("1")) && (Constants.castVisiblility == 3) && (Constants.regCaste.startsWith("."))) {
            // Typed caste must not start with "." and must have at least 3 characters; "ab" fails
            // the length check, ".abc" fails the dot check.
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.avoid_dot) + " " + Constants.regCasteLabel.toLowerCase() + " " + context.getResources().getString(R.string.avoid_dot_one), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_caste_editText);
        } else if ((Constants.regCasteMandatory.equals("1")) && (Constants.castVisiblility == 3) && (Constants.regCaste.length() < 3)) {
            CommonUtilities.getInstance().displayToastMessage((Constants.regCasteLabel + " " + context.getResources().getString(R.string.max_characters)), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_caste_editText);
        } else if ((reg_other_caste_editText.getVisibility() == View.VISIBLE) && (Constants.regCasteMandatory.equals("1")) && ((Constants.regCasteKey.equals("9997")) && (reg_other_caste_editText.getText().toString().trim().isEmpty()))) {
            // Same three rules as the other-denomination box, applied to the other-caste box when
            // the caste key is "9997".
            CommonUtilities.getInstance().displayToastMessage("Please enter other " + Constants.regCasteLabel.toLowerCase(), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_caste_editText);
        } else if ((reg_other_caste_editText.getVisibility() == View.VISIBLE) && (Constants.regCasteMandatory.equals("1")) && ((Constants.regCasteKey.equals("9997")) && (reg_other_caste_editText.getText().toString().trim().startsWith(".")))) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.avoid_dot) + " other " + Constants.regCasteLabel.toLowerCase() + " " + context.getResources().getString(R.string.avoid_dot_one), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_caste_editText);
        } else if ((reg_other_caste_editText.getVisibility() == View.VISIBLE) && (Constants.regCasteMandatory.equals("1")) && ((Constants.regCasteKey.equals("9997")) && (reg_other_caste_editText.getText().toString().trim().length() < 3))) {
            CommonUtilities.getInstance().displayToastMessage("Other " + Constants.regCasteLabel.toLowerCase() + " " + context.getResources().getString(R.string.max_characters), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_other_caste_editText);
        } else if ((Constants.regSubCasteMandatory.equals("1")) && (Constants.regSubCaste.isEmpty())) {
            // Subcaste has no typed variant check here; any mandatory subcaste with an empty value
            // fails.
            CommonUtilities.getInstance().displayToastMessage("Please select " + Constants.regSubCasteLabel.toLowerCase(), context);
        } else if (reg_optional_editText.getVisibility() == View.VISIBLE && (Constants.regSubCasteMandatory.equals("1")) && (Constants.regSubCasteKey.equals("9997")) && (reg_optional_editText.getText().toString().trim().isEmpty())) {
            CommonUtilities.getInstance().displayToastMessage("Please enter other " + Constants.regSubCasteLabel.toLowerCase(), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_optional_editText);
        } else if (reg_optional_editText.getVisibility() == View.VISIBLE && (Constants.regSubCasteMandatory.equals("1")) && (Constants.regSubCasteKey.equals("9997")) && (reg_optional_editText.getText().toString().trim().startsWith("."))) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.avoid_dot) + " other " + Constants.regSubCasteLabel.toLowerCase() + " " + context.getResources().getString(R.string.avoid_dot_one), getActivity());
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_optional_editText);
        } else if (reg_optional_editText.getVisibility() == View.VISIBLE && (Constants.regSubCasteMandatory.equals("1")) && (Constants.regSubCasteKey.equals("9997")) && (reg_optional_editText.getText().toString().trim().length() < 3)) {
            CommonUtilities.getInstance().displayToastMessage("Other " + Constants.regSubCasteLabel.toLowerCase() + " " + context.getResources().getString(R.string.max_characters), getActivity());
        } else {
            // Network is checked again at the end, because the earlier check in onClick happened
            // before the user dismissed any earlier toasts.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Register), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Register_page_1_Continue), 1L);
                sendValuesToServer();
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
            }

        }
    }

    /**
     * Builds the registration request from Constants and hands it to firstPageRegApiCall.
     * featureTypesFlag is reset to 0 first so that onReceiveResult treats the reply as the
     * registration result rather than a field lookup. Any exception while building is printed and
     * no request is sent.
     */
    private void sendValuesToServer() {
        featureTypesFlag = 0;
        try {
            String religionText;
            String casteText;
            String subCasteText;
            String denominationText;
            String regAppearance;
            String postString;
            JSONObject jsonObject = new JSONObject();
            JSONObject deviceJObject = new JSONObject();
            // Name, gender, email, password, country code, mobile, community and profile creator
            // key are all sent as they were stored by storeEditTextValues and the pickers.
            jsonObject.put("CommunityId", Constants.regCommunityKey);
            jsonObject.put("Name", Constants.regName);
            jsonObject.put("Gender", Constants.regGender);
            // Day and month are zero-padded and the year is not: day 7, month 3 are sent as "07"
            // and "03".
            jsonObject.put("DOBDay", String.valueOf(addZero(Constants.day)));
            jsonObject.put("DOBMonth", String.valueOf(addZero(Constants.month)));
            jsonObject.put("DOBYear", String.valueOf(Constants.year));
            jsonObject.put("Email", Constants.regEmail);
            jsonObject.put("Password", Constants.regPasscode);
            jsonObject.put("Country_Code", Constants.regCountryCode);
            jsonObject.put("Contact_Mobile", Constants.regMobileNumber);
            jsonObject.put("Profile_Created_By", Constants.regProfileCreatedByKey);
            // Device details go in a separate object, added to the request list as its fourth
            // entry; OpName is the carrier name from TelephonyManager.
            deviceJObject.put("DeviceToBe", "reg");
            deviceJObject.put("ConnType", "");
            deviceJObject.put("RegId", Splash.sGcmRegId);
            deviceJObject.put("OpName", telephonyManager.getNetworkOperatorName());
            // Mandatory religion sends its key under "Religion"; otherwise the text (possibly
            // empty) goes under "ReligionText". Example: mandatory with key "5" gives
            // "Religion":"5".
            if (Constants.regReligionMandatory.equals("1")) {
                religionText = "Religion";
                postString = Constants.regReligionKey;
            } else {
                religionText = "ReligionText";
                postString = Constants.regReligion;
            }
            jsonObject.put(religionText, postString);
            // && binds tighter than ||, so CasteId is sent when caste is mandatory with display
            // code 1, and also whenever the display code is 2, whatever the mandatory flag.
            // Display code 3 with a mandatory caste sends the trimmed typed text as CasteText
            // instead.
            if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 1 || Constants.castVisiblility == 2) {
                casteText = "CasteId";
                postString = Constants.regCasteKey;
                jsonObject.put(casteText, postString);
            } else if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3) {
                casteText = "CasteText";
                postString = reg_caste_editText.getText().toString().trim();
                jsonObject.put(casteText, postString);
            }

            // For the "9997" other caste, a visible other-caste box adds its trimmed text as
            // CasteText next to CasteId.
            if (Constants.regCasteKey.equals("9997") && Constants.regCasteMandatory.equals("1")) {
                if (reg_other_caste_editText.getVisibility() == View.VISIBLE) {
                    jsonObject.put("CasteText", reg_other_caste_editText.getText().toString().trim());
                }
            }
            // Subcaste is posted only when mandatory, as its key; the "9997" case below adds the
            // other-subcaste text from reg_optional_editText.
            if (Constants.regSubCasteMandatory.equals("1")) {
                subCasteText = "SubcasteId";
                postString = Constants.regSubCasteKey;
                jsonObject.put(subCasteText, postString);
            }
            if (Constants.regSubCasteKey.equals("9997") && Constants.regSubCasteMandatory.equals("1")) {
                if (reg_optional_editText.getVisibility() == View.VISIBLE) {
                    jsonObject.put("SubcasteText", reg_optional_editText.getText().toString().trim());
                }
            }
            // Denomination follows the same pattern: key under "Denomination", plus
            // DenominationText when "9997" and the other box is visible.
            if (Constants.regDenominationMandatory.equals("1")) {
                denominationText = "Denomination";
                postString = Constants.regDenominationKey;
                jsonObject.put(denominationText, postString);
            }
            if (Constants.regDenominationKey.equals("9997") && Constants.regDenominationMandatory.equals("1")) {
                if (reg_other_denomination_editText.getVisibility() == View.VISIBLE) {
                    jsonObject.put("DenominationText", reg_other_denomination_editText.getText().toString().trim());
                }
            }
            // Mother tongue reuses the denominationText variable for its JSON key:
            // "Mother_TongueId" with the key when mandatory, else "Mother_TongueText" with the
            // stored text.
            if (Constants.regMotherTongueMandatory.equals("1")) {
                denominationText = "Mother_TongueId";
                postString = Constants.regMotherTongueKey;
            } else {
                denominationText = "Mother_TongueText";
                postString = Constants.regMotherTongue;
            }
            jsonObject.put(denominationText, postString);
            // Appearance ("1" or "2" from the two buttons) is posted only when mandatory.
            if (Constants.regAppearanceMandatory.equals("1")) {
                regAppearance = "Appearance";
                postString = Constants.regAppearance;
                jsonObject.put(regAppearance, postString);
            }
            // The referrer source is stored in Constants and also added as the fifth list entry
            // below.
            Constants.Reg_UTM_Source = CommonServiceCodes.getInstance().getRefferrerName(context.getResources().getString(R.string.App_Referrer_UtmSource), context);
            // The progress dialog stays up until onReceiveResult cancels it.
            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
            // Entries in order: request JSON, community key, "2", device JSON, referrer source,
            // stored "InstallSrcTrack" value, two page name strings and two empty strings.
            registrationComplete = new ArrayList<>();
            registrationComplete.add(jsonObject.toString());
            registrationComplete.add(Constants.regCommunityKey);
            registrationComplete.add("2");
            registrationComplete.add(deviceJObject.toString());
            registrationComplete.add(CommonServiceCodes.getInstance().getRefferrerName(context.getResources().getString(R.string.App_Referrer_UtmSource), context));
            registrationComplete.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
            registrationComplete.add(context.getResources().getString(R.string.APPRegistrationPage1));
            registrationComplete.add(context.getResources().getString(R.string.APPRegistrationPage2));
            registrationComplete.add("");
            registrationComplete.add("");
            // Registration uses 517 for both ids, so it takes the non-500 base URL branch in
            // firstPageRegApiCall.
            firstPageRegApiCall(registrationComplete, 517, 517);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request asynchronously. getService picks the base URL (500 uses base 0, anything
     * else base 20050) and the path; postService goes to the parameter builder and is also the
     * request id given to AddToEnqueue. The reply arrives later in onReceiveResult or
     * onReceiveError. All lookups here use 500; only registration uses 517.
     */
    private void firstPageRegApiCall(ArrayList<String> jsonObject, int getService, int postService) {
        try {
            if (getService == 500) {
                RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
            } else {
                RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050));
            }
            String postUrl = UrlGenerator.getRetrofitRequestUrlForPost(getService);

            // Parameters are built from the positional list together with postService, so the same
            // list format must be kept for each service id.
            Call<String> call = RetroApiCall.getStringData(postUrl, WebServiceUrlParameters.getInstance().getRetroFitParameters(jsonObject, postService));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, postService);
        } catch (Exception e) {
            // An exception while building or enqueueing is swallowed, so no reply ever arrives and
            // any progress dialog already shown stays up.
            e.getMessage();
        }
    }

    /**
     * Maps a two-letter country code to its dialing code using the CountryCodes array, whose
     * entries are comma-separated with the dialing code first. The second field is compared,
     * trimmed and case-insensitive, with the trimmed input, so an entry "+91,IN" matched by "in"
     * returns "+91". No match returns an empty string; an entry without a comma throws.
     */
    public String getCountryCode(String code) {
        String temp_country_code = "";
        String[] singleData;
        String[] codes = context.getResources().getStringArray(R.array.CountryCodes);
        for (String s : codes) {
            singleData = s.split(",");
            if (singleData[1].trim().equalsIgnoreCase(code.trim())) {
                temp_country_code = singleData[0];
                break;
            }
        }
        return temp_country_code;
    }

    /**
     * Adds a ClickableSpan over the same range, with the same flags, as an existing UnderlineSpan;
     * the underline stays. On tap the text under the span is read and passed to launchWebActivity,
     * which decides which page to open from that text.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final UnderlineSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // start and end are captured by the anonymous class, so they must stay effectively
                // final.
                String url = strBuilder.subSequence(start, end).toString();
                launchWebActivity(url);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
    }

    /**
     * Opens the in-app web page for a policy link: policyId 1 when the link text is "Terms and
     * conditions" (case and surrounding spaces ignored), 2 for any other link text. Offline, the
     * network message is shown in a progress dialog.
     */
    private void launchWebActivity(String url) {
        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("policyId", url.trim().equalsIgnoreCase("Terms and conditions") ? 1 : 2);
            startActivity(intent);
        } else {
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.network_msg));
        }
    }

    /**
     * dateFormat, calendar and currentDate are used by the date picker callback to compute age;
     * they are set here, before the user can reach the picker.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        currentDate = CommonUtilities.getInstance().getCurrentDate();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    /**
     * Handles the hint picker results for codes 1000 (account) and 2000 (phone). On RESULT_OK the
     * chosen credential fills name and email, or the mobile number. On any other result, codes
     * 1001 and 1002 clear the fields and switch off automatic hints, and the keyboard is opened on
     * the field the user should type into next. Other request codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 || requestCode == 2000) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // The Credential is read from the result Intent under its library extra key; a
                    // null data Intent throws and is printed by the catch below.
                    Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    if (requestCode == 1000) {
                        reg_name_editText.setText(credential.b);
                        reg_email_editText.setText(credential.a_4);
                    } else if (requestCode == 2000) {
                        // The picked phone value is passed through eliminateCountrycode with the
                        // CountryCodesArray resource before filling the mobile field.
                        reg_mobile_editText.setText(CommonUtilities.getInstance().eliminateCountrycode(context.getResources().getStringArray(R.array.CountryCodesArray), credential.a_4));
                        storeEditTextValues();
                        // After a phone hint the values are stored and the mother tongue picker
                        // (code 9) is opened straight away, the same code used when that field is
                        // tapped.
                        firstPageRegistrationListener.onClickItem(9);
                    }
                } else {
                    if (requestCode == 1000) {
                        // After 1001 or 1002, emailNone becomes false, so later taps on the empty
                        // email field open the keyboard rather than the picker again.
                        if (resultCode == 1001 || resultCode == 1002) {
                            emailNone = false;
                            reg_name_editText.setText("");
                            reg_email_editText.setText("");
                        }
                        // With no name, the keyboard goes to the name field; otherwise to the
                        // email field.
                        if (reg_name_editText.getText().toString().trim().length() == 0) {
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
                        } else {
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
                        }
                    } else if (requestCode == 2000) {
                        if (resultCode == 1001 || resultCode == 1002) {
                            mobileNone = false;
                            reg_mobile_editText.setText("");
                        }
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The activity is kept as context for every resource, toast and dialog call in this class, so
     * code that uses context before attach would fail.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The page listener is optional at attach time, but every picker path later calls it
        // without a null check.
        if(activity instanceof FirstPageRegistrationListener) {
            this.firstPageRegistrationListener = (FirstPageRegistrationListener) activity;
        }
        // ButtonSelectListener is required; the rethrow gives a message naming the activity.
        try {
            buttonSelectListener = (ButtonSelectListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implemenet FirstPage_Registration_Fragment");
        }
    }

    /**
     * Dispatches taps by view id. Most picker fields share one pattern: hide the keyboard, check
     * the network, start a load timer, save typed values with storeEditTextValues (so nothing is
     * lost while the host shows the picker), then call onClickItem with the picker's code.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id;
        id = v.getId();
        switch (id) {
            // First stage of validation for Next. Typed values are stored before checking, and any
            // field in typed mode (display code 3) has its text copied into Constants so the
            // checks and the request see it.
            case R.id.reg_next_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_page_load), getString(R.string.label_Register_page_2)));
                    storeEditTextValues();
                    CommonServiceCodes.getInstance().GATracking(context);
                    if (Constants.denominationVisiblility == 3) {
                        Constants.regDenomination = reg_denomination_editText.getText().toString();
                    }
                    if (Constants.religionVisiblility == 3) {
                        Constants.regReligion = reg_religion_editText.getText().toString();
                    }
                    if (Constants.castVisiblility == 3) {
                        Constants.regCaste = reg_caste_editText.getText().toString();
                    }
                    if (Constants.subcastVisiblility == 3) {
                        Constants.regSubCaste = reg_subcaste_editText.getText().toString();
                    }
                    if (Constants.motherTongueVisiblility == 3) {
                        Constants.regMotherTongue = reg_mothertongue_editText.getText().toString();
                    }
                    // Checks here run in order community, profile creator, gender, name
                    // (non-empty, no leading ".", at least 3 characters), birth date, then the age
                    // limit for the gender; each failure shows one toast and stops.
                    if (Constants.regCommunity.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.community_select), context);
                        ScrollForValidation(reg_community_button);
                        if(view != null) {
                            view.clearFocus();
                        }
                    } else if (Constants.regProfileCreatedBy.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.profile_created_by), context);
                        ScrollForValidation(glProfileCreated);
                        if(view != null) {
                            view.clearFocus();
                        }
                    } else if (Constants.regGender.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.gender_value), context);
                        ScrollForValidation(male_button);
                        if(view != null) {
                            view.clearFocus();
                        }
                    } else if (Constants.regName.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.name_enter), context);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
                    } else if (Constants.regName.startsWith(".")) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.name_valid), context);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
                    } else if (Constants.regName.length() < 3) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.name)+" "+context.getResources().getString(R.string.max_characters), context);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
                    } else if (Constants.regDOB.isEmpty()) {
                        // regDOB holds the displayed "N yrs/ date" text stored from the field, so
                        // it is empty only when no date has been picked.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.dob_select), context);
                        if(view != null) {
                            view.clearFocus();
                        }
                        ScrollForValidation(reg_dob_editText);
                    } else if (Constants.regGender.equals("1")) {
                        // Gender "1" needs at least 21 years and gender "2" at least 18;
                        // differentialYears comes from the last date picked. A birth date giving
                        // 20 years with gender "1" fails here.
                        if (Constants.differentialYears < 21) {
                            ScrollForValidation(reg_dob_editText);
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.age_limit_21), context);
                        } else {
                            nextValidation();
                        }
                    } else if (Constants.regGender.equals("2")) {
                        if (Constants.differentialYears < 18) {
                            ScrollForValidation(reg_dob_editText);
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.age_limit_18), context);
                        } else {
                            nextValidation();
                        }
                    }

                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            // Login records tracking and analytics, then starts LoginMainActivity; the progress
            // dialog is shown and cancelled around startActivity.
            case R.id.reg_login_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {

                        CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(R.string.LoginPage), getResources().getString(R.string.APPRegistrationPage1), getResources().getString(R.string.LoginPage), "", "", "", "", "", "");
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, getResources().getString(R.string.registration), getResources().getString(R.string.Registration_Screen_One), getResources().getString(R.string.login), 1L);
                        CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
                        startActivity(new Intent(context, LoginMainActivity.class));
                        CommonUtilities.getInstance().cancelProgressDialog(context);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                // return rather than break; nothing follows the switch, so the effect is the same.
                return;

            // Choosing a gender clears any picked birth date, since both the age limit and the
            // picker's latest year depend on gender; the user must pick the date again.
            case R.id.male_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                storeEditTextValues();
                if (Constants.regDOB.length() > 0) {
                    Constants.day = 0;
                    Constants.month = 0;
                    Constants.year = 0;
                    Constants.regDOB = "";
                    reg_dob_editText.setText("");
                }
                if (Constants.ISDEVICEBELLOWJELLYBEAN) {
                    female_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                } else {
                    female_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                }
                female_button.setTextColor(context.getResources().getColor(R.color.black));
                male_button.setBackgroundResource(R.drawable.rounded_selected_button);
                male_button.setTextColor(context.getResources().getColor(R.color.black));
                // Gender codes are "1" for the male button and "2" for the female button.
                Constants.regGender = "1";
                // With a name already typed, the date picker opens straight away through
                // performClick on the date field.
                if (reg_name_editText.getText().length() == 0) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
                } else {
                    reg_dob_editText.performClick();
                }
                break;

            case R.id.female_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                storeEditTextValues();
                if (Constants.regDOB.length() > 0) {
                    Constants.day = 0;
                    Constants.month = 0;
                    Constants.year = 0;
                    Constants.regDOB = "";
                    reg_dob_editText.setText("");
                }
                if (Constants.ISDEVICEBELLOWJELLYBEAN) {
                    male_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                } else {
                    male_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                }
                male_button.setTextColor(context.getResources().getColor(R.color.black));
                female_button.setBackgroundResource(R.drawable.rounded_selected_button);
                female_button.setTextColor(context.getResources().getColor(R.color.black));
                Constants.regGender = "2";
                if (reg_name_editText.getText().length() == 0) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
                } else {
                    reg_dob_editText.performClick();
                }
                break;

            // The two appearance buttons set regAppearance to "1" or "2" and swap the selected
            // background between them.
            case R.id.amrithdhari_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                sehajadhar_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                sehajadhar_button.setTextColor(context.getResources().getColor(R.color.gray));
                amrithdhari_button.setTextColor(context.getResources().getColor(R.color.black));
                amrithdhari_button.setBackgroundResource(R.drawable.rounded_selected_button);
                Constants.regAppearance = "1";
                break;

            case R.id.sehajadhar_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (Constants.ISDEVICEBELLOWJELLYBEAN) {
                    amrithdhari_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                } else {
                    amrithdhari_button.setBackgroundResource(R.drawable.rounded_border_edittext);
                }
                amrithdhari_button.setTextColor(context.getResources().getColor(R.color.gray));
                sehajadhar_button.setBackgroundResource(R.drawable.rounded_selected_button);
                sehajadhar_button.setTextColor(context.getResources().getColor(R.color.black));
                Constants.regAppearance = "2";
                break;

            // Toggles the password between plain text and masked text; the same analytics event is
            // sent in both directions.
            case R.id.password_view_hide:
                if (!cliked) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Password_eye), 1L);
                    reg_password_editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cliked = true;
                    eye.setImageResource(R.drawable.view_password_2);
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Password_eye), 1L);
                    reg_password_editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cliked = false;
                    eye.setImageResource(R.drawable.view_password);
                }
                // Keeps the cursor at the end of the text after the transformation changes.
                reg_password_editText.setSelection(reg_password_editText.getText().length());
                break;
            case R.id.mobile_help:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                CommonUtilities.getInstance().displayToastMessageLong("Your privacy is important to us. After registration, you will have an option to hide your phone number.", context);
                break;

            // Opens the community picker (code 1) through the host.
            case R.id.reg_community_button:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_community)));
                    storeEditTextValues();
                    firstPageRegistrationListener.onClickItem(1);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;
            // The country code picker (code 5) needs a chosen community, and taps are ignored for
            // community key "2006", whose dropdown arrow is removed in onCreateView.
            case R.id.reg_countrycode_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (!Constants.regCommunityKey.equals("2006")) {
                        storeEditTextValues();
                        if (!Constants.regCommunityKey.isEmpty()) {
                            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_country_code)));
                            firstPageRegistrationListener.onClickItem(5);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage("Please select community", context);
                        }
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            // An empty email with profile creator key "1" opens the account hint picker while
            // emailNone is set; any other case focuses the field and opens the keyboard.
            case R.id.reg_email_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (reg_email_editText.getText().toString().trim().length() == 0 && (Constants.regProfileCreatedByKey.equalsIgnoreCase("1"))) {
                    if (emailNone) {
                        requestSmartSignup(1, 1000);
                    } else {
                        reg_email_editText.setFocusable(true);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
                    }
                } else {
                    reg_email_editText.setFocusable(true);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
                }
                break;

            // Same pattern as email, using the phone hint (type 2, code 2000) and mobileNone.
            case R.id.reg_mobile_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (reg_mobile_editText.getText().toString().trim().length() == 0 && (Constants.regProfileCreatedByKey.equalsIgnoreCase("1"))) {
                    if (mobileNone) {
                        requestSmartSignup(2, 2000);
                    } else {
                        reg_mobile_editText.setFocusable(true);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                    }
                } else {
                    reg_mobile_editText.setFocusable(true);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                }
                break;

            // Picker codes used with onClickItem: 11 denomination, 10 religion, 12 caste, 13
            // subcaste, 9 mother tongue. religionLayoutClick and casteLayoutClick are set to 1
            // before opening and reset to 0 in onCreateView when the flag is 1.
            case R.id.reg_denomination_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Denomination)));
                    Constants.religionLayoutClick = 1;
                    storeEditTextValues();
                    firstPageRegistrationListener.onClickItem(11);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case R.id.reg_religion_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Religion)));
                    Constants.religionLayoutClick = 1;
                    storeEditTextValues();
                    firstPageRegistrationListener.onClickItem(10);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case R.id.reg_caste_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Caste)));
                    storeEditTextValues();
                    Constants.casteLayoutClick = 1;
                    firstPageRegistrationListener.onClickItem(12);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case R.id.reg_subcaste_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Sub_Caste)));
                    storeEditTextValues();
                    firstPageRegistrationListener.onClickItem(13);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_mothertongue_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Mother_Tongue)));
                    storeEditTextValues();
                    firstPageRegistrationListener.onClickItem(9);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            // The date picker needs a community and a gender, because the latest allowed year is
            // taken from the gender's start age.
            case R.id.reg_dob_editText:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                storeEditTextValues();
                if (!Constants.regCommunityKey.isEmpty()) {
                    if (!Constants.regGender.isEmpty()) {
                        showDatePickerDialog();
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("Please select gender", getActivity());
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage("Please select community", getActivity());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the form, wires listeners, picks a default country code and, depending on
     * featureTypesFlag, either sends a lookup whose reply draws the community fields or redraws
     * straight from Constants. Every step sits in one try, so an exception part way through leaves
     * later listeners unset and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // ADJUST_RESIZE shrinks the window for the keyboard, so the scroll view can still
            // reach fields near the bottom.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_registration_firstpage, container, false);

            // A missing arguments bundle leaves featureTypesFlag at 0, which takes the final else
            // below and only redraws saved values.
            Bundle bundle = getArguments();
            if (bundle != null) {
                featureTypesFlag = bundle.getInt("flagFromRightMenu");
            }
            scrollView = (ScrollView) view.findViewById(R.id.scrollView);
            reg_termsandcondiction_textView = (TextView) view.findViewById(R.id.reg_termsandcondiction_textView);
            banner_content = (TextView) view.findViewById(R.id.banner_content);

            reg_name_editText = (EditText) view.findViewById(R.id.reg_name_editText);
            reg_countrycode_editText = (TextView) view.findViewById(R.id.reg_countrycode_editText);
            reg_mobile_editText = (EditText) view.findViewById(R.id.reg_mobile_editText);
            reg_email_editText = (EditText) view.findViewById(R.id.reg_email_editText);
            reg_password_editText = (EditText) view.findViewById(R.id.reg_password_editText);
            reg_dob_editText = (EditText) view.findViewById(R.id.reg_dob_editText);

            reg_religion_editText = (EditText) view.findViewById(R.id.reg_religion_editText);
            reg_denomination_editText = (EditText) view.findViewById(R.id.reg_denomination_editText);
            reg_caste_editText = (EditText) view.findViewById(R.id.reg_caste_editText);
            reg_subcaste_editText = (EditText) view.findViewById(R.id.reg_subcaste_editText);
            reg_mothertongue_editText = (EditText) view.findViewById(R.id.reg_mothertongue_editText);
            // reg_optional_editText is the other-subcaste box; all three "other" boxes start
            // hidden and only showViews reveals them for key "9997".
            reg_optional_editText = (EditText) view.findViewById(R.id.reg_other_subcaste_editText);
            reg_optional_editText.setVisibility(View.GONE);
            reg_other_denomination_editText = (EditText) view.findViewById(R.id.reg_other_denomination_editText);
            reg_other_denomination_editText.setVisibility(View.GONE);
            reg_other_caste_editText = (EditText) view.findViewById(R.id.reg_other_caste_editText);
            reg_other_caste_editText.setVisibility(View.GONE);

            reg_community_button = (TextView) view.findViewById(R.id.reg_community_button);
            reg_next_button = (Button) view.findViewById(R.id.reg_next_button);
            amrithdhari_button = (Button) view.findViewById(R.id.amrithdhari_button);
            sehajadhar_button = (Button) view.findViewById(R.id.sehajadhar_button);
            reg_login_button = (Button) view.findViewById(R.id.reg_login_button);
            reg_login_button.setVisibility(View.VISIBLE);
            male_button = (Button) view.findViewById(R.id.male_button);
            female_button = (Button) view.findViewById(R.id.female_button);
            appearance_linearLayout = (LinearLayout) view.findViewById(R.id.appearance_linearLayout);
            layContainer = (LinearLayout) view.findViewById(R.id.layContainer);
            glProfileCreated = (GridView) view.findViewById(R.id.glProfileCreated);

            input_reg_religion_editText = (TextInputLayout) view.findViewById(R.id.input_reg_religion_editText);
            input_reg_denomination_editText = (TextInputLayout) view.findViewById(R.id.input_reg_denomination_editText);
            input_reg_caste_editText = (TextInputLayout) view.findViewById(R.id.input_reg_caste_editText);
            input_subcaste_editText = (TextInputLayout) view.findViewById(R.id.input_subcaste_editText);
            input_mothertongue_editText = (TextInputLayout) view.findViewById(R.id.input_mothertongue_editText);
            input_reg_other_denomination_editText = (TextInputLayout) view.findViewById(R.id.input_reg_other_denomination_editText);
            input_reg_other_caste_editText = (TextInputLayout) view.findViewById(R.id.input_reg_other_caste_editText);
            input_reg_other_subcaste_editText = (TextInputLayout) view.findViewById(R.id.input_reg_other_subcaste_editText);
            input_reg_other_caste_editText.setVisibility(View.GONE);
            input_reg_other_denomination_editText.setVisibility(View.GONE);
            eye = (ImageView) view.findViewById(R.id.password_view_hide);
            mobile_help = (ImageView) view.findViewById(R.id.mobile_help);

            // Every community-dependent field starts hidden; showViews and setValuesToView reveal
            // them from the visibility codes.
            appearance_linearLayout.setVisibility(View.GONE);
            input_reg_religion_editText.setVisibility(View.GONE);
            input_reg_denomination_editText.setVisibility(View.GONE);
            input_reg_caste_editText.setVisibility(View.GONE);
            input_subcaste_editText.setVisibility(View.GONE);
            reg_mothertongue_editText.setVisibility(View.GONE);
            input_mothertongue_editText.setVisibility(View.GONE);
            input_reg_other_subcaste_editText.setVisibility(View.GONE);

            amrithdhari_button.setOnClickListener(this);
            sehajadhar_button.setOnClickListener(this);

            // The date field is not focusable, so a tap goes to onClick and opens the picker
            // instead of the keyboard; the country code field below is set up the same way.
            reg_dob_editText.setFocusable(false);
            reg_dob_editText.setClickable(true);
            reg_dob_editText.setOnClickListener(this);

            reg_countrycode_editText.setLongClickable(false);
            reg_countrycode_editText.setFocusable(false);
            reg_countrycode_editText.setClickable(true);
            reg_countrycode_editText.setOnClickListener(this);

            reg_community_button.setOnClickListener(this);
            reg_next_button.setOnClickListener(this);
            male_button.setOnClickListener(this);
            female_button.setOnClickListener(this);
            eye.setOnClickListener(this);
            mobile_help.setOnClickListener(this);
            reg_login_button.setOnClickListener(this);

            reg_email_editText.setOnClickListener(this);
            reg_mobile_editText.setOnClickListener(this);

            // Email and mobile also get touch listeners; onTouch acts on ACTION_DOWN and returns
            // false so normal touch handling still runs.
            reg_email_editText.setOnTouchListener(this);
            reg_mobile_editText.setOnTouchListener(this);

            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // The banner text is built from the app name with "Matrimony" removed, and is set only
            // when APP_TYPE is not "2".
            if (!Constants.APP_TYPE.equalsIgnoreCase("2")) {
                banner_content.setText(CommonUtilities.getInstance().setFromHtml(getResources().getString(R.string.app_name) + " - Largest matchmaking platform exclusively for " + getResources().getString(R.string.app_name).replace("Matrimony", "") + ", crafted by the pioneers - <b>matchpoint.example</b>"));
            }

            // The SIM's country ISO is used when the SIM is ready, else the device locale country;
            // either goes through getCountryCode, and the result is sent with the flag-1 lookup.
            simCardAval = telephonyManager.getSimState();

            if (simCardAval == TelephonyManager.SIM_STATE_READY) {
                countryCode = getCountryCode(telephonyManager.getSimCountryIso());
            } else {
                countryCode = getCountryCode(context.getResources().getConfiguration().locale.getCountry());
            }

            // The profile-creator grid gets this fragment as both adapter callbacks, so selections
            // reach callSmartSignup and storeValues.
            RegisterButtonAdapter registerButtonAdapter = new RegisterButtonAdapter(context.getResources().getStringArray(R.array.Profile_Created_BY_Array), context, this, this);
            glProfileCreated.setAdapter(registerButtonAdapter);

            setUnderlinedTextToTextView(reg_termsandcondiction_textView);

            // Community "2006" loses the arrow drawable on the country code field, matching the
            // tap being ignored in onClick.
            if (Constants.regCommunityKey.equals("2006")) {
                reg_countrycode_editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            // Flag 1 clears all community fields and requests "35" with community and country code
            // (service 514).
            if (featureTypesFlag == 1) {
                clearViews();
                Constants.religionLayoutClick = 0;
                Constants.casteLayoutClick = 0;
                Constants.regCaste = "";
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                nameValueParms = new ArrayList<>();
                nameValueParms.add("35");
                nameValueParms.add(Constants.regCommunityKey);
                nameValueParms.add(countryCode);
                firstPageRegApiCall(nameValueParms, 500, 514);

            } else if (featureTypesFlag == 777) {
                // Flag 777 requests the community list ("11", "1", referrer source) with service
                // 549.
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getResources().getString(R.string.progressmsg));
                nameValueParms = new ArrayList<>();
                nameValueParms.add("11");
                nameValueParms.add("1");
                nameValueParms.add(CommonServiceCodes.getInstance().getRefferrerName(context.getResources().getString(R.string.App_Referrer_UtmSource), context));
                firstPageRegApiCall(nameValueParms, 500, 549);

            } else if (featureTypesFlag == 2) {
                // Flag 2 requests the fields that follow a religion choice ("30", religion key,
                // community key) with service 529.
                CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
                fearuteTypeNameValuePairs = new ArrayList<>();
                fearuteTypeNameValuePairs.add("30");
                fearuteTypeNameValuePairs.add(Constants.regReligionKey);
                fearuteTypeNameValuePairs.add(Constants.regCommunityKey);
                firstPageRegApiCall(fearuteTypeNameValuePairs, 500, 529);

            } else if (featureTypesFlag == 3 && (Constants.regCommunityKey.equals("2000") || Constants.regCommunityKey.equals("2001") || Constants.regCommunityKey.equals("2006") || Constants.regCommunityKey.equals("2004") || Constants.regCommunityKey.equals("2003") || Constants.regCommunityKey.equals("25") || Constants.regCommunityKey.equals("2502"))) {
                // Flag 3 requests the fields that follow a caste choice, with service 533, but
                // only for the listed community keys; for any other community the flag-3 case
                // falls to the final else and just redraws.
                CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
                fearuteTypeNameValuePairs = new ArrayList<>();
                fearuteTypeNameValuePairs.add("32");
                fearuteTypeNameValuePairs.add(Constants.regCasteKey);
                fearuteTypeNameValuePairs.add(Constants.regCommunityKey);
                firstPageRegApiCall(fearuteTypeNameValuePairs, 500, 533);
            } else if (featureTypesFlag == 11) {
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                fearuteTypeNameValuePairs = new ArrayList<>();
                fearuteTypeNameValuePairs.add("31");
                fearuteTypeNameValuePairs.add(Constants.regDenominationKey);
                fearuteTypeNameValuePairs.add(Constants.regCommunityKey);
                firstPageRegApiCall(fearuteTypeNameValuePairs, 500, 535);
            } else {
                // No request is needed, so the form is redrawn from Constants and the page-load
                // timer is stopped here; isAdded guards getString.
                showViews();
                setValuesToView();
                if(isAdded()) {
                    TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
                }
            }
            // Leaving the password field shows the same empty or 6-to-12 length messages as
            // nextValidation, as an early hint; nothing is blocked here.
            reg_password_editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        //on focus off
                        if (reg_password_editText.getText().toString().trim().isEmpty()) {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.password_enter), getActivity());
                        } else if ((reg_password_editText.getText().toString().trim().length() < 6) || (reg_password_editText.getText().toString().trim().length() > 12)) {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.password_should_be), getActivity());
                        }
                    }
                }
            });

            // Next on the name keyboard opens the date picker.
            reg_name_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                    if (action == EditorInfo.IME_ACTION_NEXT) {
                        reg_dob_editText.performClick();
                        return true;
                    }
                    return false;
                }
            });

            // Any editor action on the password moves on to the mobile field, with the same
            // hint-picker rule as tapping it; returning true consumes the action.
            reg_password_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int action, KeyEvent keyEvent) {
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    if (reg_mobile_editText.getText().toString().trim().length() == 0 && (Constants.regProfileCreatedByKey.equalsIgnoreCase("1"))) {
                        if (mobileNone) {
                            requestSmartSignup(2, 2000);
                        } else {
                            reg_mobile_editText.setFocusable(true);
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                        }
                    } else {
                        reg_mobile_editText.setFocusable(true);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                    }

                    return true;
                }
            });

            reg_name_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                    if (action == EditorInfo.IME_ACTION_NEXT) {
                        reg_dob_editText.performClick();
                        return true;
                    }
                    return false;
                }
            });

            // Done on the mobile keyboard, with a number entered and the mother tongue field
            // visible, opens the next empty picker: denomination (11) for community "3000",
            // otherwise mother tongue (9). Any other case returns false and keeps the default Done
            // behaviour.
            reg_mobile_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int action, KeyEvent keyEvent) {
                    if (action == EditorInfo.IME_ACTION_DONE) {
                        if (reg_mobile_editText.getText().length() != 0) {
                            if (reg_mothertongue_editText.getVisibility() == View.VISIBLE) {
                                storeEditTextValues();
                                if (Constants.regCommunityKey.equals("3000") && reg_denomination_editText.getText().length() == 0) {
                                    firstPageRegistrationListener.onClickItem(11);
                                } else if (reg_mothertongue_editText.getText().length() == 0) {
                                    firstPageRegistrationListener.onClickItem(9);
                                }
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The progress field is dismissed if showing when the view goes away; AsyncTask and
     * CommonUtilities dialogs are handled elsewhere.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Saves the scroll offset in Constants so onResume can scroll back after the user returns from
     * a picker.
     */
    @Override
    public void onPause() {
        super.onPause();
        Constants.scrollPosition = scrollView.getScrollY();
    }

    /**
     * Errors from the network layer are received here and not acted on, so any progress dialog
     * from the request is not cancelled by this path.
     */
    @Override
    public void onReceiveError(int error, String errorCode) {
    }

    /**
     * Handles every reply sent from this fragment. A body containing "ExceptionBlock" shows the
     * server message and, unless the package matches the community package, restarts the
     * first-page activity. Other bodies are parsed as JSON and handled by featureTypesFlag. An
     * empty or null body shows the generic error.
     */
    @Override
    public void onReceiveResult(int result, Response response) {
        try {
            // The shared progress dialog is cancelled first, so it closes whichever branch
            // follows.
            CommonUtilities.getInstance().cancelProgressDialog(context);
            String mainObject = (String) response.body();
            if (mainObject != null && !mainObject.isEmpty()) {
                if (mainObject.contains("ExceptionBlock")) {
                    try {
                        // The message is the part after the first "~": "ExceptionBlock~Session
                        // expired" gives "Session expired". A body without "~" throws here; the
                        // empty catch then skips the restart too.
                        exception = mainObject.split("~")[1];
                        if (!exception.isEmpty()) {
                            CommonUtilities.getInstance().serviceException(context, exception);
                        }

                        if (!Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
                            Intent intent = new Intent(context, Registration_FirstPage_Home_FragmentActivity.class);
                            // CLEAR_TOP drops any activities above an existing first-page
                            // activity, and this one is finished, giving a fresh start.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } catch (Exception e) {

                    }
                } else {
                    JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(mainObject);
                    JsonParsing creationResponse = new JsonParsing(getActivity());
                    // Flag 777: the parsed community list is saved. With exactly one community,
                    // that one is chosen, its button hidden, the flag switched to 1 and the flag-1
                    // lookup sent at once, so the next reply runs the flag-1 branch. Otherwise the
                    // button stays visible for the user to pick.
                    if (featureTypesFlag == 777) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) creationResponse.loginResponse(514, jsonObject);
                            SharedPreferenceData.getInstance().saveCommunitiesArrayList(context, commonStatusResult);
                            if (commonStatusResult != null && commonStatusResult.size() == 1) {
                                Constants.regCommunity = commonStatusResult.get(0).getValue();
                                Constants.regCommunityKey = commonStatusResult.get(0).getPosition();
                                reg_community_button.setVisibility(View.GONE);
                                featureTypesFlag = 1;
                                clearViews();
                                Constants.religionLayoutClick = 0;
                                Constants.casteLayoutClick = 0;
                                Constants.regCaste = "";
                                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                                nameValueParms = new ArrayList<>();
                                nameValueParms.add("35");
                                nameValueParms.add(Constants.regCommunityKey);
                                nameValueParms.add(countryCode);
                                firstPageRegApiCall(nameValueParms, 500, 514);
                            } else {
                                reg_community_button.setVisibility(View.VISIBLE);
                                reg_community_button.setOnClickListener(this);
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }


                    } else if (featureTypesFlag == 1) {
                        // Flag 1: parsing and the visibility scan run off the main thread in
                        // ShowViewForVisibilityAsyn, which redraws when done.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                            new ShowViewForVisibilityAsyn(creationResponse, jsonObject).execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (featureTypesFlag == 2) {
                        // Flag 2: the reply is parsed with id 529 on the main thread, then
                        // ReArrangeingView recomputes the caste field from it.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                            creationResponse.loginResponse(529, jsonObject);
                            new ReArrangeingView().execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (featureTypesFlag == 3) {
                        // Flag 3 parses with id 533 and ShowSubCasteView recomputes subcaste; flag
                        // 11 below parses with id 535 and ShowCasteView recomputes caste.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                            creationResponse.loginResponse(533, jsonObject);
                            new ShowSubCasteView().execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (featureTypesFlag == 11) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                            creationResponse.loginResponse(535, jsonObject);
                            new ShowCasteView().execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else {
                        // Flag 0, the registration reply: on success the scroll position resets,
                        // the referrer is set and the second page opens with extra firstPage 1
                        // while this activity finishes.
                        if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(jsonObject)) {
                            Constants.scrollPosition = 0;
                            Constants.trkReferrer = "APPRegistrationPage1";
                            Intent intent = new Intent(getActivity(), Registration_SecondPage_Home_FragmentActivity.class);
                            intent.putExtra("firstPage", 1);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // A failed registration shows the server's errorMessage when there is
                            // one, or a fraud alert if the reply carries one.
                            if (!Constants.errorMessage.isEmpty()) {
                                // The fraud alert is shown only when MEMBERPARTLYCASEONEINFO has a
                                // non-empty FRAUDALERT. If that object is missing, the plain error
                                // dialog is shown instead.
                                if (jsonObject.optJSONObject("MEMBERPARTLYCASEONEINFO") != null && jsonObject.getJSONObject("MEMBERPARTLYCASEONEINFO").has("FRAUDALERT") && jsonObject.getJSONObject("MEMBERPARTLYCASEONEINFO").getString("FRAUDALERT").length() > 0) {
                                    CommonUtilities.getInstance().fraudAlert(getActivity(), jsonObject.getJSONObject("MEMBERPARTLYCASEONEINFO").getString("FRAUDALERT"));
                                } else {
                                    CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", Constants.errorMessage);
                                }
                            } else {
                                // No message from the server gives the common error text.
                                CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", context.getResources().getString(R.string.common_error_msg));
                            }
                        }
                    }
                }
            } else {
                // A null or empty body also cancels the dialog above and shows the generic alert.
                CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Stopping the page-load timer needs getString, so it only runs while the fragment is
            // attached.
            if(isAdded()) {
                TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The below-Jelly-Bean flag in Constants is refreshed every time the page resumes.
        Constants.ISDEVICEBELLOWJELLYBEAN = CommonUtilities.getInstance().isDeviceBelowJelleyBeanOrNot();
        // Posting waits until the scroll view has been laid out, so scrollTo uses real content
        // height; the offset was saved in onPause.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, Constants.scrollPosition);
            }
        });

    }

    /**
     * On ACTION_DOWN applies the same rule as onClick for the email and mobile fields: empty field
     * plus creator "1" plus the matching flag opens the hint picker, otherwise the keyboard.
     * Returns false so the field still gets the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id;
            id = v.getId();
            switch (id) {
                case R.id.reg_mobile_editText:
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    if (reg_mobile_editText.getText().toString().trim().length() == 0 && (Constants.regProfileCreatedByKey.equalsIgnoreCase("1"))) {
                        if (mobileNone) {
                            requestSmartSignup(2, 2000);
                        } else {
                            reg_mobile_editText.setFocusable(true);
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                        }
                    } else {
                        reg_mobile_editText.setFocusable(true);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_mobile_editText);
                    }
                    break;
                case R.id.reg_email_editText:
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    if (reg_email_editText.getText().toString().trim().length() == 0 && (Constants.regProfileCreatedByKey.equalsIgnoreCase("1"))) {
                        if (emailNone) {
                            requestSmartSignup(1, 1000);
                        } else {
                            reg_email_editText.setFocusable(true);
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
                        }
                    } else {
                        reg_email_editText.setFocusable(true);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_email_editText);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Parses the terms string as HTML and turns each underlined run into a tappable link through
     * makeLinkClickable. LinkMovementMethod is what lets the TextView pass taps to ClickableSpans.
     */
    protected void setUnderlinedTextToTextView(TextView target) {
        CharSequence sequence = CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.reg_terms_of_service));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequence);
        UnderlineSpan[] underlines = spannableStringBuilder.getSpans(0, sequence.length(), UnderlineSpan.class);
        for (UnderlineSpan span : underlines) {
            makeLinkClickable(spannableStringBuilder, span);
        }
        target.setText(spannableStringBuilder);
        target.setMovementMethod(LinkMovementMethod.getInstance());
        target.setClickable(true);
        target.setTextSize(15);
        target.setLinkTextColor(context.getResources().getColor(R.color.list_background_pressed));
    }

    /**
     * Called when a profile-creator choice is made. Key "1" turns on automatic hints for email and
     * mobile and opens the account picker at once; any other key turns them off, empties name,
     * email and mobile, and opens the keyboard on name.
     */
    @Override
    public void callSmartSignup() {
        if (Constants.regProfileCreatedByKey.equalsIgnoreCase("1")) {
            emailNone = true;
            mobileNone = true;
            requestSmartSignup(1, 1000);
        } else {
            emailNone = false;
            mobileNone = false;
            reg_name_editText.setText("");
            reg_email_editText.setText("");
            reg_mobile_editText.setText("");
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), reg_name_editText);
        }
    }

    /**
     * Implemented by the host activity; onClickItem receives the picker codes listed in onClick
     * (1, 5, 9, 10, 11, 12, 13).
     */
    public interface FirstPageRegistrationListener {

        void onClickItem(int position);
    }

    /**
     * Handles the flag-1 reply. onPreExecute, on the main thread, shows its own dialog and clears
     * religion and mother tongue values so earlier choices don't linger; doInBackground parses the
     * reply and sets the visibility codes; onPostExecute redraws the form.
     */
    class ShowViewForVisibilityAsyn extends AsyncTask<String, String, String> {

        private JsonParsing jsonParsing;
        private JSONObject refineSearchPPInfo;

        private ProgressDialog progress;

        public ShowViewForVisibilityAsyn(JsonParsing jsonParsing, JSONObject refineSearchPPInfo) {
            this.jsonParsing = jsonParsing;
            this.refineSearchPPInfo = refineSearchPPInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage(context.getResources().getString(R.string.progressmsg));
            // The dialog is only shown while attached and the activity is not finishing, since
            // showing a dialog on a finishing activity fails.
            if (isAdded() && !getActivity().isFinishing()) {
                if (progress != null) {
                    this.progress.show();
                }
            }
            Constants.religionVisiblility = 0;
            Constants.regReligionLabel = "";
            Constants.regReligion = "";
            Constants.regReligionKey = "";
            Constants.regReligionMandatory = "";

            Constants.motherTongueVisiblility = 0;
            Constants.regMotherTongueMandatory = "";
            Constants.regMotherTongue = "";
            Constants.motherLabel = "";
            Constants.regMotherTongueKey = "";
        }

        @Override
        protected String doInBackground(String... params) {
            // Parse with id 526 runs before the visibility scan in the same background step;
            // showViewsForVisibility then reads from SharedPreferenceData.getFeatureTypeValues.
            jsonParsing.loginResponse(526, refineSearchPPInfo);
            return showViewsForVisibility();
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                super.onPostExecute(s);
                showViews();
                setValuesToView();
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            } catch(Exception e) {
                e.printStackTrace();
            } finally{
                // Its own dialog is dismissed in finally, so it closes even if redrawing throws,
                // but only while attached.
                if (isAdded() && progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        }
    }

    /**
     * After a religion choice, clears caste values, the typed other texts, and any chosen subcaste
     * before recomputing the caste field from CASTEMAPPING.
     */
    class ReArrangeingView extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constants.castVisiblility = 0;
            Constants.regCasteKey = "";
            Constants.regCasteLabel = "";
            Constants.regCasteMandatory = "";
            Constants.regCaste = "";
            Constants.regOptionalCast = "";
            Constants.regOtherCaste = "";
            Constants.regOtherDenomination = "";
            if (!Constants.regSubCaste.isEmpty()) {
                Constants.regSubCaste = "";
                Constants.regSubCasteKey = "";
            }
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
        }

        @Override
        protected String doInBackground(String... params) {
            return reArrangeingViewForVisibility();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            showViews();
            setValuesToView();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * After a denomination choice, clears caste values and the typed other texts, then recomputes
     * the caste field from DIVISIONMAPPING.
     */
    class ShowCasteView extends AsyncTask<String, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constants.castVisiblility = 0;
            Constants.regCasteLabel = "";
            Constants.regCaste = "";
            Constants.regCasteKey = "";
            Constants.regCasteMandatory = "";
            Constants.regOtherDenomination = "";
            Constants.regOtherCaste = "";
            Constants.regOptionalCast = "";
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
        }

        @Override
        protected Integer doInBackground(String... params) {
            return showCasteForVisibility();
        }

        @Override
        protected void onPostExecute(Integer s) {
            super.onPostExecute(s);
            showViews();
            setValuesToView();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * After a caste choice, clears subcaste values (and any typed other caste) and recomputes the
     * subcaste field from SUBCASTEMAPPING.
     */
    class ShowSubCasteView extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constants.subcastVisiblility = 0;
            Constants.regSubCasteLabel = "";
            Constants.regSubCaste = "";
            Constants.regSubCasteKey = "";
            Constants.regSubCasteMandatory = "";

            if (!Constants.regOtherCaste.isEmpty()) {
                Constants.regOtherCaste = "";
            }
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
        }

        @Override
        protected String doInBackground(String... params) {
            return showsubcastForVisibility();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            showViews();
            setValuesToView();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * Scans the cultural background list for the CASTEMAPPING entry. Only entries whose feature
     * and mandatory flags are both "1" change anything. Display type 1 shows a picker and caches
     * the caste list; 2 takes a fixed value; 3 asks for typed text; any other type sets code 0.
     * Returns "error" when the list is empty and nothing was changed.
     */
    private String reArrangeingViewForVisibility() {
        if (SharedPreferenceData.getInstance().getCalturalBgs().size() > 0) {
            cast_ArrayList = new ArrayList<>();
            modelClass = new RefineSearchCheckBox_ModelClass();
            for (int i = 0; i < SharedPreferenceData.getInstance().getCalturalBgs().size(); i++) {
                if (SharedPreferenceData.getInstance().getCalturalBgs().get(i).getMainTitle().equals("CASTEMAPPING")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getCalturalBgs().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regCasteMandatory = featureTypes_ModelClass.getMandatory();
                        // Display codes set here are read by showViews: 1 picker, 2 hidden with a
                        // preset value, 3 editable text, 0 no change.
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.castVisiblility = 1;
                                Constants.regCasteLabel = featureTypes_ModelClass.getLabel();
                                castArrayList();
                                break;
                            case "2":
                                if(featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.castVisiblility = 2;
                                    // With display type 2 every state entry overwrites the
                                    // previous one, so the last entry wins: entries A then B leave
                                    // caste and key set to B's.
                                    for(int x=0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++){
                                        Constants.regCaste = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regCasteKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.castVisiblility = 3;
                                Constants.regCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                            default:
                                Constants.castVisiblility = 0;
                                break;
                        }
                    }
                }
            }
            return "success";
        } else {
            return "error";
        }
    }

    /**
     * Walks the feature list from the flag-1 reply and, for each known MainTitle (religion,
     * denomination, caste, subcaste, mother tongue, appearance, religious, gothram, ethnicity),
     * sets that field's mandatory flag, display code, label and, for type 2, its fixed value and
     * key. Titles whose feature or mandatory flag isn't "1" leave Constants as cleared before.
     * Returns "error" only for an empty list.
     */
    private String showViewsForVisibility() {
        if (SharedPreferenceData.getInstance().getFeatureTypeValues().size() > 0) {
            for (int i = 0; i < SharedPreferenceData.getInstance().getFeatureTypeValues().size(); i++) {
                if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("RELIGION")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regReligionMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.religionVisiblility = 1;
                                Constants.regReligionLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                if(featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.religionVisiblility = 2;
                                    for(int x=0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++){
                                        Constants.regReligion = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regReligionKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.religionVisiblility = 3;
                                Constants.regReligionLabel = featureTypes_ModelClass.getLabel();
                                break;
                            // Only religion and caste-mapping have a default branch; for the other
                            // titles an unknown display type leaves the code at whatever it
                            // already was.
                            default:
                                Constants.religionVisiblility = 0;
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("DENOMINATION")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regDenominationMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.denominationVisiblility = 1;
                                Constants.regDenominationLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                // Type 2 example: one state entry with key "12" and value "X" sets
                                // the code to 2, value X and key 12; showViews then hides the
                                // field but sendValuesToServer still posts key 12.
                                if(featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.denominationVisiblility = 2;
                                    for(int x=0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++){
                                        Constants.regDenomination = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regDenominationKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.denominationVisiblility = 3;
                                Constants.regDenominationLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("CASTE")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regCasteMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.castVisiblility = 1;
                                Constants.regCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                if(featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.castVisiblility = 2;
                                    for(int x=0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++){
                                        Constants.regCaste = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regCasteKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.castVisiblility = 3;
                                Constants.regCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("SUBCASTE")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regSubCasteMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.subcastVisiblility = 1;
                                Constants.regSubCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                if(featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.subcastVisiblility = 2;
                                    for(int x=0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++){
                                        Constants.regSubCaste = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regSubCasteKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.subcastVisiblility = 3;
                                Constants.regSubCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("MOTHERTONGUE")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regMotherTongueMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.motherTongueVisiblility = 1;
                                Constants.motherLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                if(featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.motherTongueVisiblility = 2;
                                    for(int x=0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++){
                                        Constants.regMotherTongue = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regMotherTongueKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.motherTongueVisiblility = 3;
                                Constants.motherLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("APPEARANCE")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regAppearanceMandatory = featureTypes_ModelClass.getMandatory();
                        // Appearance and gothram store no label; appearance uses fixed buttons
                        // whose row is shown for code 1 or 3.
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.apperanceVisiblility = 1;
                                break;
                            case "2":
                                Constants.apperanceVisiblility = 2;
                                break;
                            case "3":
                                Constants.apperanceVisiblility = 3;
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("RELIGIOUS")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regReligiousMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.religiousVisiblility = 1;
                                Constants.regReligiousLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.religiousVisiblility = 2;
                                    for (int x = 0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++) {
                                        Constants.regReligious = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regReligiousKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.religiousVisiblility = 3;
                                Constants.regReligiousLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("GOTHRAM")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regGothramMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.gothramVisiblility = 1;
                                break;
                            case "2":
                                if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.gothramVisiblility = 2;
                                    for (int x = 0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++) {
                                        Constants.regGothram = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regGothramKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;

                            case "3":
                                Constants.gothramVisiblility = 3;
                                break;
                        }
                    }
                } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getMainTitle().equals("ETHINICITY")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getFeatureTypeValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regEthinicityMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.ethinicityVisiblility = 1;
                                Constants.regEthinicityLabel = featureTypes_ModelClass.getLabel();
                                break;
                            case "2":
                                if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.ethinicityVisiblility = 2;
                                    for (int x = 0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++) {
                                        Constants.regEthinicity = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regEthinicityKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.ethinicityVisiblility = 3;
                                Constants.regEthinicityLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                }
            }
            return "success";
        } else {
            return "error";
        }
    }

    /**
     * Same scan as the caste mapping but over the cast values list and its DIVISIONMAPPING entry;
     * returns 1 for a non-empty list, 0 otherwise.
     */
    private int showCasteForVisibility() {
        int isSuccess = 0;
        if (SharedPreferenceData.getInstance().getCastValues().size() > 0) {
            cast_ArrayList = new ArrayList<>();
            modelClass = new RefineSearchCheckBox_ModelClass();
            for (int i = 0; i < SharedPreferenceData.getInstance().getCastValues().size(); i++) {
                if (SharedPreferenceData.getInstance().getCastValues().get(i).getMainTitle().equals("DIVISIONMAPPING")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getCastValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regCasteMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.castVisiblility = 1;
                                Constants.regCasteLabel = featureTypes_ModelClass.getLabel();
                                castArrayList();
                                break;
                            case "2":
                                if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.castVisiblility = 2;
                                    for (int x = 0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++) {
                                        Constants.regCaste = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regCasteKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.castVisiblility = 3;
                                Constants.regCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                }
            }
            isSuccess = 1;
        }
        return isSuccess;
    }

    /**
     * Same scan over the subcaste values list and its SUBCASTEMAPPING entry, writing the subcaste
     * fields and caching the subcaste list for display type 1.
     */
    private String showsubcastForVisibility() {
        if (SharedPreferenceData.getInstance().getSubCastValues().size() > 0) {
            subcaste_ArrayList = new ArrayList<>();
            modelClass = new RefineSearchCheckBox_ModelClass();
            for (int i = 0; i < SharedPreferenceData.getInstance().getSubCastValues().size(); i++) {
                if (SharedPreferenceData.getInstance().getSubCastValues().get(i).getMainTitle().equals("SUBCASTEMAPPING")) {
                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = SharedPreferenceData.getInstance().getSubCastValues().get(i).getFeatureTypes_ModelClass();
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        Constants.regSubCasteMandatory = featureTypes_ModelClass.getMandatory();
                        switch (featureTypes_ModelClass.getDisplayType()) {
                            case "1":
                                Constants.subcastVisiblility = 1;
                                Constants.regSubCasteLabel = featureTypes_ModelClass.getLabel();
                                subCastArrayList();
                                break;
                            case "2":
                                if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                                    Constants.subcastVisiblility = 2;
                                    for (int x = 0; x < featureTypes_ModelClass.getRefineSearchStateClasses().size(); x++) {
                                        Constants.regSubCaste = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getValue();
                                        Constants.regSubCasteKey = featureTypes_ModelClass.getRefineSearchStateClasses().get(x).getKey();
                                    }
                                }
                                break;
                            case "3":
                                Constants.subcastVisiblility = 3;
                                Constants.regSubCasteLabel = featureTypes_ModelClass.getLabel();
                                break;
                        }
                    }
                }
            }
            return "success";
        } else {
            return "error";
        }
    }

    /**
     * Rebuilds the cached caste list for the current featureTypes_ModelClass: the old list is
     * removed first, then each state entry's value and key are written into modelClass and the
     * result of addValues is appended. Nothing is saved when there are no entries, so the cache
     * stays empty.
     */
    private void castArrayList() {
        try {
            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("casteList").commit();
            if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                for (int i = 0; i < featureTypes_ModelClass.getRefineSearchStateClasses().size(); i++) {
                    modelClass.value = featureTypes_ModelClass.getRefineSearchStateClasses().get(i).getValue();
                    modelClass.position = featureTypes_ModelClass.getRefineSearchStateClasses().get(i).getKey();
                    cast_ArrayList.add(modelClass.addValues(modelClass));
                }
                SharedPreferenceData.getInstance().saveCasteArrayList(getActivity(), cast_ArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as castArrayList for subcaste entries, saved under the subcaste list; runs in
     * doInBackground, like its caller.
     */
    private void subCastArrayList() {
        try {
            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("subCasteList").commit();
            if (featureTypes_ModelClass.getRefineSearchStateClasses().size() > 0) {
                for (int i = 0; i < featureTypes_ModelClass.getRefineSearchStateClasses().size(); i++) {
                    modelClass.value = featureTypes_ModelClass.getRefineSearchStateClasses().get(i).getValue();
                    modelClass.position = featureTypes_ModelClass.getRefineSearchStateClasses().get(i).getKey();
                    subcaste_ArrayList.add(modelClass.addValues(modelClass));
                }
                SharedPreferenceData.getInstance().saveSubCasteArrayList(getActivity(), subcaste_ArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the visibility codes to the input layouts. Code 1 makes a field a picker: not
     * focusable, clickable, arrow drawable, tap handled in onClick. Code 2 hides it; code 3 makes
     * it editable. Code 0 leaves it as onCreateView set it. Then shows "other" boxes for key
     * "9997" and the appearance row.
     */
    private void showViews() {

        // With a single saved community, the community button is hidden outside the community
        // package, as that choice is fixed.
        if (!Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
            if (SharedPreferenceData.getInstance().getCommunitiesArrayList().size() == 1) {
                reg_community_button.setVisibility(View.GONE);
            }
        }

        if (Constants.religionVisiblility == 1) {
            input_reg_religion_editText.setVisibility(View.VISIBLE);
            input_reg_religion_editText.setHint(Constants.regReligionLabel.toUpperCase());
            reg_religion_editText.setFocusable(false);
            reg_religion_editText.setClickable(true);
            reg_religion_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_religion_editText.setOnClickListener(this);

        } else if (Constants.religionVisiblility == 2) {
            input_reg_religion_editText.setVisibility(View.GONE);
        } else if (Constants.religionVisiblility == 3) {
            input_reg_religion_editText.setVisibility(View.VISIBLE);
            input_reg_religion_editText.setHint(Constants.regReligionLabel.toUpperCase());
            reg_religion_editText.setEnabled(true);
            reg_religion_editText.setFocusable(true);
        }

        if (Constants.denominationVisiblility == 1) {
            input_reg_denomination_editText.setVisibility(View.VISIBLE);
            input_reg_denomination_editText.setHint(Constants.regDenominationLabel.toUpperCase());
            reg_denomination_editText.setFocusable(false);
            reg_denomination_editText.setClickable(true);
            reg_denomination_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_denomination_editText.setOnClickListener(this);

        } else if (Constants.denominationVisiblility == 2) {
            input_reg_denomination_editText.setVisibility(View.GONE);
        } else if (Constants.denominationVisiblility == 3) {
            input_reg_denomination_editText.setVisibility(View.VISIBLE);
            input_reg_denomination_editText.setHint(Constants.regDenominationLabel.toUpperCase());
            reg_denomination_editText.setEnabled(true);
            reg_denomination_editText.setFocusable(true);
        }

        if (Constants.castVisiblility == 1) {
            input_reg_caste_editText.setVisibility(View.VISIBLE);
            input_reg_caste_editText.setHint(Constants.regCasteLabel.toUpperCase());
            reg_caste_editText.setFocusable(false);
            reg_caste_editText.setClickable(true);
            reg_caste_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_caste_editText.setOnClickListener(this);

        } else if (Constants.castVisiblility == 2) {
            input_reg_caste_editText.setVisibility(View.GONE);
        } else if (Constants.castVisiblility == 3) {
            input_reg_caste_editText.setVisibility(View.VISIBLE);
            input_reg_caste_editText.setHint(Constants.regCasteLabel.toUpperCase());
            reg_caste_editText.setEnabled(true);
            reg_caste_editText.setFocusable(true);
        }

        if (Constants.subcastVisiblility == 1) {
            input_subcaste_editText.setVisibility(View.VISIBLE);
            input_subcaste_editText.setHint(Constants.regSubCasteLabel.toUpperCase());
            reg_subcaste_editText.setFocusable(false);
            reg_subcaste_editText.setClickable(true);
            reg_subcaste_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_subcaste_editText.setOnClickListener(this);

        } else if (Constants.subcastVisiblility == 2) {
            input_subcaste_editText.setVisibility(View.GONE);
        } else if (Constants.subcastVisiblility == 3) {
            input_subcaste_editText.setVisibility(View.VISIBLE);
            input_subcaste_editText.setHint(Constants.regSubCasteLabel.toUpperCase());
            reg_subcaste_editText.setEnabled(true);
            reg_subcaste_editText.setFocusable(true);
        }

        // For these communities only one "other" field is shown; for the rest every "other" field selected is shown
        if (Constants.regCommunityKey.equals("2000") || Constants.regCommunityKey.equals("2001") || Constants.regCommunityKey.equals("2004") || Constants.regCommunityKey.equals("2006") || Constants.regCommunityKey.equals("2003")) {
            // Example: caste and subcaste both "9997" under community 2000 show only the
            // other-subcaste box, since the checks below are an if-else chain; in the else branch
            // the same keys show both boxes.
            if (Constants.regSubCasteKey.equals("9997") || Constants.regDenominationKey.equals("9997") || Constants.regCasteKey.equals("9997")) {
                if (Constants.regSubCasteKey.equals("9997")) {
                    reg_optional_editText.setVisibility(View.VISIBLE);
                    input_reg_other_subcaste_editText.setVisibility(View.VISIBLE);
                    reg_optional_editText.setHint("OTHER " + Constants.regSubCasteLabel.toUpperCase());
                } else if (Constants.regDenominationKey.equals("9997")) {
                    reg_other_denomination_editText.setVisibility(View.VISIBLE);
                    input_reg_other_denomination_editText.setVisibility(View.VISIBLE);
                    reg_other_denomination_editText.setHint("OTHER " + Constants.regDenominationLabel.toUpperCase());
                } else if (Constants.regCasteKey.equals("9997")) {
                    reg_other_caste_editText.setVisibility(View.VISIBLE);
                    input_reg_other_caste_editText.setVisibility(View.VISIBLE);
                    reg_other_caste_editText.setHint("OTHER " + Constants.regCasteLabel.toUpperCase());
                }
            }
        } else {
            if (Constants.regCasteKey.equals("9997") || Constants.regDenominationKey.equals("9997") || Constants.regSubCasteKey.equals("9997")) {
                if (Constants.regSubCasteKey.equals("9997")) {
                    reg_optional_editText.setVisibility(View.VISIBLE);
                    input_reg_other_subcaste_editText.setVisibility(View.VISIBLE);
                    reg_optional_editText.setHint("OTHER " + Constants.regSubCasteLabel.toUpperCase());
                }
                if (Constants.regDenominationKey.equals("9997")) {
                    reg_other_denomination_editText.setVisibility(View.VISIBLE);
                    input_reg_other_denomination_editText.setVisibility(View.VISIBLE);
                    reg_other_denomination_editText.setHint("OTHER " + Constants.regDenominationLabel.toUpperCase());
                }
                if (Constants.regCasteKey.equals("9997")) {
                    reg_other_caste_editText.setVisibility(View.VISIBLE);
                    input_reg_other_caste_editText.setVisibility(View.VISIBLE);
                    reg_other_caste_editText.setHint("OTHER " + Constants.regCasteLabel.toUpperCase());
                }
            }
        }

        // For code 1 the label goes on the EditText hint here, not on the TextInputLayout as the
        // other fields do.
        if (Constants.motherTongueVisiblility == 1) {
            reg_mothertongue_editText.setFocusable(false);
            reg_mothertongue_editText.setClickable(true);
            reg_mothertongue_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_mothertongue_editText.setOnClickListener(this);
            reg_mothertongue_editText.setVisibility(View.VISIBLE);
            input_mothertongue_editText.setVisibility(View.VISIBLE);
            reg_mothertongue_editText.setHint(Constants.motherLabel.toUpperCase());
        } else if (Constants.motherTongueVisiblility == 2) {
            // Community "3000" keeps the mother tongue field visible even with a fixed value (code
            // 2), so the preset value is shown.
            if (Constants.regCommunityKey.equals("3000")) {
                reg_mothertongue_editText.setVisibility(View.VISIBLE);
                input_mothertongue_editText.setVisibility(View.VISIBLE);
            } else {
                reg_mothertongue_editText.setVisibility(View.GONE);
                input_mothertongue_editText.setVisibility(View.GONE);
            }
        } else if (Constants.motherTongueVisiblility == 3) {
            reg_mothertongue_editText.setVisibility(View.VISIBLE);
            input_mothertongue_editText.setVisibility(View.VISIBLE);
            reg_mothertongue_editText.setHint(Constants.motherLabel.toUpperCase());
            reg_mothertongue_editText.setEnabled(true);
            reg_mothertongue_editText.setFocusable(true);
        }

        // Code 2 leaves the appearance row hidden.
        if (Constants.apperanceVisiblility == 1) {
            appearance_linearLayout.setVisibility(View.VISIBLE);
        } else if (Constants.apperanceVisiblility == 3) {
            appearance_linearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the saved values from Constants back into the widgets, only when non-empty so empty
     * values never erase typed text. It also chains pickers: with a mother tongue chosen, the
     * first empty one of religion (10), then caste (12, needs religion), subcaste (13, needs
     * caste) or denomination (11, not for "3000") is opened, so returning from each picker leads
     * on to the next.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setValuesToView() {

        if (!Constants.regName.isEmpty()) {
            reg_name_editText.setText(Constants.regName);
        }
        // The gender buttons are redrawn from regGender, "1" male and "2" female, so the selection
        // survives view recreation.
        if (Constants.regGender.equalsIgnoreCase("1")) {
            if (Constants.ISDEVICEBELLOWJELLYBEAN) {
                female_button.setBackgroundResource(R.drawable.rounded_border_edittext);
            } else {
                female_button.setBackgroundResource(R.drawable.rounded_border_edittext);
            }
            male_button.setBackgroundResource(R.drawable.rounded_selected_button);
            male_button.setTextColor(context.getResources().getColor(R.color.black));
        } else if (Constants.regGender.equalsIgnoreCase("2")) {
            if (Constants.ISDEVICEBELLOWJELLYBEAN) {
                male_button.setBackgroundResource(R.drawable.rounded_border_edittext);
            } else {
                male_button.setBackgroundResource(R.drawable.rounded_border_edittext);
            }
            female_button.setBackgroundResource(R.drawable.rounded_selected_button);
            female_button.setTextColor(context.getResources().getColor(R.color.black));
        }
        if (Constants.regAppearance.equals("1")) {
            sehajadhar_button.setBackgroundResource(R.drawable.rounded_border_edittext);
            amrithdhari_button.setBackgroundResource(R.drawable.rounded_selected_button);
            amrithdhari_button.setTextColor(context.getResources().getColor(R.color.black));
        } else if (Constants.regAppearance.equals("2")) {
            amrithdhari_button.setBackgroundResource(R.drawable.rounded_border_edittext);
            sehajadhar_button.setBackgroundResource(R.drawable.rounded_selected_button);
            sehajadhar_button.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Saved text fields are restored, including the DOB display text and the password.
        if (!Constants.regDOB.isEmpty()) {
            reg_dob_editText.setText(Constants.regDOB);
        }
        if (!Constants.regCommunity.isEmpty()) {
            reg_community_button.setText(Constants.regCommunity);
        }

        if (!Constants.regCountryCode.isEmpty()) {
            reg_countrycode_editText.setText(Constants.regCountryCode);
        }
        if (!Constants.regMobileNumber.isEmpty()) {
            reg_mobile_editText.setText(Constants.regMobileNumber);
        }
        if (!Constants.regEmail.isEmpty()) {
            reg_email_editText.setText(Constants.regEmail);
        }
        if (!Constants.regPasscode.isEmpty()) {
            reg_password_editText.setText(Constants.regPasscode);
        }
        if (Constants.motherTongueVisiblility == 1) {
            reg_mothertongue_editText.setVisibility(View.VISIBLE);
            input_mothertongue_editText.setVisibility(View.VISIBLE);
            reg_mothertongue_editText.setFocusable(false);
            reg_mothertongue_editText.setClickable(true);
            reg_mothertongue_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_mothertongue_editText.setOnClickListener(this);
        } else if (Constants.motherTongueVisiblility == 2) {
            if (Constants.regCommunityKey.equals("3000")) {
                reg_mothertongue_editText.setVisibility(View.VISIBLE);
                input_mothertongue_editText.setVisibility(View.VISIBLE);
                reg_mothertongue_editText.setFocusable(true);
                reg_mothertongue_editText.setClickable(false);
            } else {
                reg_mothertongue_editText.setVisibility(View.GONE);
                input_mothertongue_editText.setVisibility(View.GONE);
            }
        } else if (Constants.motherTongueVisiblility == 3) {
            input_mothertongue_editText.setVisibility(View.VISIBLE);
            reg_mothertongue_editText.setVisibility(View.VISIBLE);
            reg_mothertongue_editText.setEnabled(true);
        }

        if (!Constants.regMotherTongue.isEmpty()) {
            reg_mothertongue_editText.setText(Constants.regMotherTongue);
        }
        if (Constants.religionVisiblility == 1) {
            reg_religion_editText.setVisibility(View.VISIBLE);
            reg_religion_editText.setFocusable(false);
            reg_religion_editText.setClickable(true);
            reg_religion_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_religion_editText.setOnClickListener(this);
            // Automatic religion picker only once mother tongue is set and religion is still empty
            // in both the field and Constants, so it does not reopen after a choice.
            if (!Constants.regMotherTongue.isEmpty()) {
                if ((reg_religion_editText.getText().length() == 0) && (Constants.regReligion.isEmpty())) {
                    if (reg_religion_editText.getVisibility() == View.VISIBLE) {
                        storeEditTextValues();
                        firstPageRegistrationListener.onClickItem(10);
                    }
                }
            }
        } else if (Constants.religionVisiblility == 2) {
            input_reg_religion_editText.setVisibility(View.GONE);
        } else if (Constants.religionVisiblility == 3) {
            reg_religion_editText.setVisibility(View.VISIBLE);
            reg_religion_editText.setEnabled(true);
            reg_religion_editText.setFocusable(true);
        }

        if (!Constants.regReligion.isEmpty()) {
            reg_religion_editText.setText(Constants.regReligion);
        }
        if (Constants.castVisiblility == 1) {
            input_reg_caste_editText.setVisibility(View.VISIBLE);
            reg_caste_editText.setFocusable(false);
            reg_caste_editText.setClickable(true);
            reg_caste_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_caste_editText.setOnClickListener(this);
            // Caste opens automatically only after mother tongue and religion are both set.
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regReligion.isEmpty()) {
                if ((reg_caste_editText.getText().length() == 0) && (Constants.regCaste.isEmpty())) {
                    if (reg_caste_editText.getVisibility() == View.VISIBLE) {
                        storeEditTextValues();
                        firstPageRegistrationListener.onClickItem(12);
                    }
                }
            }
        } else if (Constants.castVisiblility == 2) {
            input_reg_caste_editText.setVisibility(View.GONE);
        } else if (Constants.castVisiblility == 3) {
            input_reg_caste_editText.setVisibility(View.VISIBLE);
            reg_caste_editText.setEnabled(true);
            reg_caste_editText.setFocusable(true);
        }

        if (!Constants.regCaste.isEmpty()) {
            reg_caste_editText.setText(Constants.regCaste);
        }
        if (Constants.subcastVisiblility == 1) {
            input_subcaste_editText.setVisibility(View.VISIBLE);
            reg_subcaste_editText.setFocusable(false);
            reg_subcaste_editText.setClickable(true);
            reg_subcaste_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_subcaste_editText.setOnClickListener(this);
            // Subcaste opens automatically once mother tongue and caste are set and subcaste is
            // still empty.
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regCaste.isEmpty()) {
                if ((reg_subcaste_editText.getText().length() == 0) && (Constants.regSubCaste.isEmpty())) {
                    if (reg_subcaste_editText.getVisibility() == View.VISIBLE) {
                        storeEditTextValues();
                        firstPageRegistrationListener.onClickItem(13);
                    }
                }
            }
        } else if (Constants.subcastVisiblility == 2) {
            input_subcaste_editText.setVisibility(View.GONE);
        } else if (Constants.subcastVisiblility == 3) {
            input_subcaste_editText.setVisibility(View.VISIBLE);
            reg_subcaste_editText.setEnabled(true);
            reg_subcaste_editText.setFocusable(true);
        }

        if (!Constants.regSubCaste.isEmpty()) {
            reg_subcaste_editText.setText(Constants.regSubCaste);
        }
        if (Constants.denominationVisiblility == 1) {
            input_reg_denomination_editText.setVisibility(View.VISIBLE);
            reg_denomination_editText.setFocusable(false);
            reg_denomination_editText.setClickable(true);
            reg_denomination_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_denomination_editText.setOnClickListener(this);
            // Denomination opens automatically once mother tongue and religion are set, except for
            // community "3000", where the mobile Done action handles it.
            if (!Constants.regMotherTongue.isEmpty()) {
                if (!Constants.regCommunityKey.equals("3000")) {
                    if (!Constants.regReligion.isEmpty()) {
                        if ((reg_denomination_editText.getText().length() == 0) && (Constants.regDenomination.isEmpty())) {
                            if (reg_denomination_editText.getVisibility() == View.VISIBLE) {
                                storeEditTextValues();
                                firstPageRegistrationListener.onClickItem(11);
                            }
                        }
                    }
                }
            }
        } else if (Constants.denominationVisiblility == 2) {
            input_reg_denomination_editText.setVisibility(View.GONE);
        } else if (Constants.denominationVisiblility == 3) {
            input_reg_denomination_editText.setVisibility(View.VISIBLE);
            reg_denomination_editText.setEnabled(true);
            reg_denomination_editText.setFocusable(true);
        }

        if (!Constants.regDenomination.isEmpty()) {
            reg_denomination_editText.setText(Constants.regDenomination);
        }
        if (Constants.apperanceVisiblility == 1 || Constants.apperanceVisiblility == 3) {
            appearance_linearLayout.setVisibility(View.VISIBLE);
        }
        // The typed "other" texts saved by storeEditTextValues are put back into their boxes.
        if (!Constants.regOptionalCast.isEmpty()) {
            reg_optional_editText.setText(Constants.regOptionalCast);
        }
        if (!Constants.regOtherCaste.isEmpty()) {
            reg_other_caste_editText.setText(Constants.regOtherCaste);
        }
        if (!Constants.regOtherDenomination.isEmpty()) {
            reg_other_denomination_editText.setText(Constants.regOtherDenomination);
        }
    }

    /**
     * Works out the picker range and starting date, then opens it. The latest year is the current
     * year minus the start age for the gender (regMStartAge for "1", regFStartAge otherwise), or
     * the current year when that age is empty; the earliest is the current year minus 70. A
     * non-numeric start age throws NumberFormatException.
     */
    @SuppressLint("ValidFragment")
    private void showDatePickerDialog() {
        long startYear1 = 0;

        long startYear = 0;
        calendar = Calendar.getInstance();
        Calendar cMax = Calendar.getInstance();
        demmyCalender = Calendar.getInstance();
        if (Constants.regGender.equals("1")) {
            if (Constants.regMStartAge.isEmpty()) {
                startYear = cMax.get(Calendar.YEAR);
            } else {
                startYear = calendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regMStartAge);
            }
        } else {
            if (Constants.regFStartAge.isEmpty()) {
                startYear = cMax.get(Calendar.YEAR);
            } else {
                startYear = calendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regFStartAge);
            }
        }

        // A previous pick is reopened only when both day and year are non-zero; otherwise today's
        // month and day in the latest allowed year are preselected.
        if (Constants.day != 0 && Constants.year != 0) {
            year = Constants.year;
            month = Constants.month;
            day = Constants.day;
        } else {
            year = (int) startYear;
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        startYear1 = (cMax.get(Calendar.YEAR) - Integer.parseInt("70"));
        // Example: month 3 and day 7 give a string ending "-03-07", the yyyy-MM-dd form used for
        // the preselected date.
        String dateChose = year + "-" + addZero(month) + "-" + addZero(day);
        showCustomDatePicker((int) startYear1, (int) startYear, dateChose);

    }

    /**
     * Opens the date picker with the given year range and preselected date. On confirm the date
     * goes to Constants, the age in years is worked out against today, the field shows "N yrs/ "
     * plus the formatted date, and focus moves to the first empty of email or password with the
     * keyboard shown.
     */
    private void showCustomDatePicker(int minYear, int maxYear, String dateChose) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(
                context, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Constants.year = year;
                Constants.month = month;
                Constants.day = day;
                // The parts are joined as year-MM-dd with zero-padded month and day so dateFormat
                // can parse the value.
                DOBdate = Constants.year + "-" + addZero(Constants.month) + "-" + addZero(Constants.day);

                Constants.dateOfBirth = Constants.year + "-" + addZero(Constants.month) + "-" + addZero(Constants.day);

                try {
                    Date date1 = dateFormat.parse(currentDate);
                    Date date2 = dateFormat.parse(Constants.dateOfBirth);
                    // If parsing or comparing fails, differentialYears keeps the previous value
                    // and the field still shows it.
                    Constants.differentialYears = CommonUtilities.getInstance().compareTwoDates(date1, date2, demmyCalender);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This display text is what storeEditTextValues later saves as regDOB; the request
                // itself uses Constants.day, month and year.
                reg_dob_editText.setText(Constants.differentialYears + " yrs/ " + CommonUtilities.getInstance().convertDateTimeFormat(Constants.dateOfBirth));

                if (reg_email_editText.getText().toString().length() == 0) {
                    reg_email_editText.requestFocus();
                } else if (reg_password_editText.getText().toString().length() == 0) {
                    reg_password_editText.requestFocus();
                }

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }).textConfirm("SET")
                .textCancel("CANCEL")
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(dy.a(context, R.color.yellow_button))
                .colorConfirm(dy.a(context, R.color.yellow_button))
                .minYear(minYear)
                .maxYear(maxYear)
                .dateChose(dateChose)
                .build();
        // context is the activity stored in onAttach, so this cast holds while the fragment is
        // attached.
        pickerPopWin.showPopWin((Activity) context);

    }

    /**
     * Saves the trimmed text of name, DOB, community, country code, mobile, email, password, caste
     * and the three "other" boxes into Constants. Religion, denomination, subcaste and mother
     * tongue are not read here; onClick copies them when their display code is 3. Called before
     * every picker so typed values survive.
     */
    private void storeEditTextValues() {
        Constants.regName = reg_name_editText.getText().toString().trim();
        Constants.regDOB = reg_dob_editText.getText().toString().trim();
        Constants.regCommunity = reg_community_button.getText().toString().trim();
        Constants.regCountryCode = reg_countrycode_editText.getText().toString().trim();
        Constants.regMobileNumber = reg_mobile_editText.getText().toString().trim();
        Constants.regEmail = reg_email_editText.getText().toString().trim();
        Constants.regPasscode = reg_password_editText.getText().toString().trim();
        Constants.regOptionalCast = reg_optional_editText.getText().toString().trim();
        Constants.regCaste = reg_caste_editText.getText().toString().trim();
        Constants.regOtherCaste = reg_other_caste_editText.getText().toString().trim();
        Constants.regOtherDenomination = reg_other_denomination_editText.getText().toString().trim();
    }

    /**
     * Scrolls so the given view's bottom edge is at the top of the scroll view; posting runs it
     * after pending layout so getBottom is current. getBottom is measured in the view's parent, so
     * the target is exact only for views laid out directly in the scroll content.
     */
    public void ScrollForValidation(final View view) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, view.getBottom());
            }
        });
    }

    /**
     * Called through the adapter's store callback so a grid selection saves typed values before
     * anything else happens.
     */
    @Override
    public void storeValues() {
        storeEditTextValues();
    }
}
