package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.community.matrimony.R;
import com.brinora.CommunityApplication;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.database.SharedPreferenceData;
import com.brinora.database.SharedPreferenceDataNew;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ConstantsNew;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.ui.adapters.RegistrationButtonAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import app.ui.ResponseParser;
import phonehint.PhoneHintSuccessListener;
import app.splash.DatePickerPopup;
import app.splash.BackKeyListener;
import app.viewprofile.PolicyLinkSpan;
import app.viewprofile.ProfileDateSetListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click, touch, network-reply and option-selection callback for its own views, so
 * behaviour enters through onClick, onTouch, onReceiveResult, onReceiveError and onOptionSelected.
 * The host activity must implement RegistrationStepListener: onAttach takes stepListener from the
 * attached context, and many paths call it without a null check. Instance fields hold views and
 * scratch data. The form values themselves are static fields of Constants, so they outlive any one
 * instance of this fragment.
 */
public class RegistrationFirstPageFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, ApiRequestListener, RegistrationButtonAdapter.OptionSelectionListener {
    /**
     * Static, so it is shared by every instance. Each lookup path assigns a new list before
     * filling it, so a list already passed to callService is never modified afterwards by this
     * class.
     */
    public static ArrayList<String> requestParams;
    /**
     * Last argument of dobPicker.setSelectedDate. Both gender buttons set it to false when they
     * wipe a stored date of birth.
     */
    public static boolean isDateSet;
    /**
     * These three static values go to dobPicker.setSelectedDate in the order second, first, third.
     * The gender buttons reset all three to 5, and so does populateFields when it wipes the date
     * on a switch into community "2000".
     */
    public static int pickerFirstValue;
    public static int pickerSecondValue;
    public static int pickerThirdValue;
    /**
     * Community key that was on screen at the last populateFields or onCreateView that had a
     * community. populateFields compares it with the current key to decide whether a stored date
     * of birth is wiped. Because it is static, it keeps its value across instances.
     */
    public static String previousCommunityKey = "";
    public Button loginButton;
    /**
     * Chooses both which request loadRegistrationData sends and which branch of onReceiveResult
     * handles the reply: 1 feature settings, 2 caste mapping, 3 sub caste mapping, 11 division
     * mapping, 777 community list. Any other value, such as the 0 set by validateAndSubmit, makes
     * the reply count as the registration result. setupFieldVisibility also sends its list lookups
     * only while it is 1.
     */
    public int navigationFlag;
    public EditText communityEditText;
    public EditText religionEditText;
    public EditText denominationEditText;
    public EditText casteEditText;
    /**
     * Holds the first comma-separated part of the CountryCodes entry whose second part matches the
     * SIM or locale country, or an empty string when no entry matches. It is sent as the third
     * parameter of the feature-settings request.
     */
    public String defaultCountryIso;
    public EditText subCasteEditText;
    /**
     * Parameter list for the caste, sub caste and division mapping requests. A fresh list is built
     * for each request.
     */
    public ArrayList<String> secondaryRequestParams;
    public EditText motherTongueEditText;
    /**
     * Parameter list of the registration post. It is built only in validateAndSubmit, and the
     * position of each element is fixed there.
     */
    public ArrayList<String> registrationParams;
    public EditText dobEditText;
    /**
     * Set only in onAttach, and only when the attached context implements the interface. Each
     * onFieldSelected call in this class uses it directly, so without such a host those calls
     * throw.
     */
    public RegistrationStepListener stepListener;
    public EditText nameEditText;
    /**
     * Scratch slot for the feature entry being read. The background tasks and saveCasteList
     * overwrite it for each matching entry, so after a task it holds the last match. Nothing
     * should rely on its value between tasks.
     */
    public FeatureTypes_ModelClass currentFeature;
    public EditText mobileEditText;
    public Calendar dobCalendar;
    public EditText emailEditText;
    public TelephonyManager telephonyManager;
    public EditText passwordEditText;
    public EditText otherSubCasteEditText;
    public EditText otherCasteEditText;
    public EditText otherDenominationEditText;
    public RecyclerView profileCreatedRecycler;
    public EditText countryCodeEditText;
    public TextInputLayout religionLayout;
    public TextInputLayout denominationLayout;
    public TextInputLayout casteLayout;
    public DatePickerPopup dobPicker;
    public TextInputLayout subCasteLayout;
    public TextInputLayout motherTongueLayout;
    public TextInputLayout webPathLayout;
    public TextInputLayout otherDenominationLayout;
    public EditText webPathEditText;
    public TextInputLayout otherCasteLayout;
    public TextInputLayout otherSubCasteLayout;
    public TextInputLayout communityLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout dobLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout passwordLayout;
    public TextInputLayout mobileLayout;
    public TextInputLayout countryCodeLayout;
    public TextView termsTextView;
    public TextView createdTextView;
    public TextView genderTextView;
    public TextView titleTextView;
    public TextView createdHelpTextView;
    public TextView genderHelpTextView;
    public TextView appearanceHelpTextView;
    public TextView labelTextView;
    public ConstraintLayout appearanceLayout;
    public ScrollView scrollView;
    /**
     * Rebuilt as an empty list by CasteMappingTask and DivisionMappingTask before saveCasteList
     * appends to it. saveCasteList needs it to be non-null.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> casteList;
    /**
     * Rebuilt by SubCasteMappingTask in the background, filled from the sub caste mapping, then
     * saved through SharedPreferenceData.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> subCasteList;
    /**
     * Parsed community list from the 777 reply. It is saved through SharedPreferenceData, and a
     * list of exactly one entry selects that community automatically.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> communityList;
    public Context context;
    /**
     * One model instance is reused for every entry. The loops set its value and position, then
     * append what addValues returns when called on it. Each mapping task replaces it with a new
     * instance before its loop.
     */
    public RefineSearchCheckBox_ModelClass checkBoxModel;
    public Button nextButton;
    /**
     * dateFormat, currentCalendar and currentDate are set in onActivityCreated. The date-of-birth
     * tap replaces currentCalendar with a fresh instance before reading the year from it.
     */
    public SimpleDateFormat dateFormat;
    public Button maleButton;
    public Calendar currentCalendar;
    public Button femaleButton;
    public String currentDate;
    public Button amrithdhariButton;
    /**
     * Second segment of an ExceptionBlock reply split on "~". For example, "ExceptionBlock~text"
     * yields "text".
     */
    public String serviceExceptionMessage;
    public Button sehajadharButton;
    /**
     * Matches a string made only of the digits 0 to 9. Because of the * quantifier, the empty
     * string also matches.
     */
    public final String mobileNumberPattern;
    /**
     * Starting date handed to the picker, with dobMonth 1-based. It is copied from the stored
     * Constants date when both day and year are non-zero. Otherwise it is the latest allowed year
     * with today's month and day.
     */
    public int dobYear;
    public int dobMonth;
    public int dobDay;
    public ApiServices apiService;
    /**
     * Passed to RetrofitConnect.AddToEnqueue as the ApiRequestListener, so every reply lands in
     * onReceiveResult or onReceiveError of this same instance.
     */
    public final RegistrationFirstPageFragment self;
    /**
     * callService appends each Call it creates to this raw-typed list.
     */
    public final ArrayList pendingCalls;
    public ImageView passwordViewToggle;
    /**
     * Starts true. The eye toggle reads it, applies the opposite transformation and flips it, so
     * the first tap after creation applies the password mask.
     */
    public boolean passwordVisible;
    /**
     * emailAutofillEnabled and phoneHintEnabled are always set together by
     * applyProfileCreatorState. Both are true only while the profile-created-by key is "1". The
     * email tap, the email touch and requestPhoneNumberHint read them.
     */
    public boolean emailAutofillEnabled;
    public boolean phoneHintEnabled;
    public View rootView;
    /**
     * Boxed flag for the password TextWatcher, so that an error for bad input is shown once per
     * run of bad input and not on every keystroke. The conditions unbox it, so it must not be set
     * to null.
     */
    public Boolean passwordErrorShown;
    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is created,
     * which is why the constructor registers it. Its callback is where a phone number picked from
     * the hint is read.
     */
    public final ActivityResultLauncher<IntentSenderRequest> phoneHintLauncher;

    /**
     * Only sets defaults and registers the launcher. No view exists yet, so every view field stays
     * null until onCreateView binds it.
     */
    public RegistrationFirstPageFragment() {
        mobileNumberPattern = "^[0-9]*$";
        dobYear = 0;
        dobMonth = 0;
        dobDay = 0;
        apiService = null;
        self = this;
        pendingCalls = new ArrayList<>();
        passwordViewToggle = null;
        passwordVisible = true;
        emailAutofillEnabled = false;
        phoneHintEnabled = false;
        rootView = null;
        passwordErrorShown = Boolean.FALSE;
        phoneHintLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                try {
                    // Reading the number can throw when the result carries no number, for example
                    // when the picker is dismissed. In that case the catch opens the keyboard on
                    // the mobile field so the number can be typed.
                    String phoneNumber = Identity.getSignInClient(requireActivity())
                            .getPhoneNumberFromIntent(result.getData());
                    // The field receives what eliminateCountrycode returns for the hinted number
                    // and the CountryCodesArray resource, not the raw hint.
                    mobileEditText.setText(CommonUtilities.getInstance()
                            .eliminateCountrycode(context.getResources().getStringArray(R.array.CountryCodesArray),
                            phoneNumber));
                    // saveFieldValues runs before onFieldSelected(9), so Constants.regMobileNumber
                    // already holds the new number when the host reacts. Code 9 is the same code
                    // the mother tongue field sends, so a picked number moves the user on to that
                    // picker.
                    saveFieldValues();
                    stepListener.onFieldSelected(9);
                } catch (Exception e) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                }
            }
        });
    }

    /**
     * Pads to two characters only for values below 10: 7 gives "07", 12 gives "12". A negative
     * value also gets the prefix, so -3 gives "0-3". It is used for the day and month of the
     * submitted date and for the day in the picker's start string.
     */
    public static String padZero(int value) {
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + String.valueOf(value);
    }

    /**
     * Called by RegistrationButtonAdapter when a profile-created-by option is chosen. The form is
     * copied into Constants first, because clearValidations decides which errors to clear from
     * Constants. clearValidations saves once more before it starts.
     */
    @Override
    public final void onOptionSelected() {
        saveFieldValues();
        clearValidations();
    }

    /**
     * With profile-created-by key "1" it only turns on email autofill and the phone hint. With any
     * other key it turns both off and empties the name, email and mobile fields. Constants keep
     * the old values until the next saveFieldValues. The male button calls it before setting
     * Constants.regGender to "1", and the female button after setting "2". So on a first male tap
     * the gender check below still sees the old empty value.
     */
    public final void applyProfileCreatorState() {
        if (Constants.regProfileCreatedByKey.equalsIgnoreCase("1")) {
            emailAutofillEnabled = true;
            phoneHintEnabled = true;
            return;
        }
        emailAutofillEnabled = false;
        phoneHintEnabled = false;
        nameEditText.setText("");
        emailEditText.setText("");
        mobileEditText.setText("");
        if (!Constants.regGender.isEmpty()) {
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameEditText);
        }
    }

    /**
     * The scroll is posted so it runs after pending layout, when getTop is current. The target is
     * 5 pixels below the view's top. The saved Constants.scrollPosition is getScrollY read right
     * after the smooth scroll starts, and onResume and the task runnables scroll back to it.
     */
    public final void scrollToView(final View target) {
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                scrollView.smoothScrollTo(0, target.getTop() + 5);
                Constants.scrollPosition = scrollView.getScrollY();
            }
        });
    }

    /**
     * Called inside the mapping tasks' doInBackground when the caste display type is "1". The
     * calling task must already have created casteList and checkBoxModel. The method appends one
     * entry per state class of currentFeature and saves the whole list through
     * SharedPreferenceData only when there was at least one entry. Any exception, including one
     * from a null list, is logged and swallowed.
     */
    public final void saveCasteList() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("").commit();
            }
            if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                for (int i = 0; i < currentFeature.getRefineSearchStateClasses().size(); i++) {
                    // value and position are written into the shared checkBoxModel before
                    // addValues is called on it. The appended item is whatever addValues builds
                    // from those two fields at that moment.
                    this.checkBoxModel.value = ((RefineSearch_StateClass) currentFeature.getRefineSearchStateClasses()
                            .get(i)).getValue();
                    this.checkBoxModel.position = ((RefineSearch_StateClass) currentFeature.getRefineSearchStateClasses()
                            .get(i)).getKey();
                    ArrayList<RefineSearchCheckBox_ModelClass> casteList = this.casteList;
                    RefineSearchCheckBox_ModelClass checkBoxModel = this.checkBoxModel;
                    casteList.add(checkBoxModel.addValues(checkBoxModel));
                }
                SharedPreferenceData.getInstance().saveCasteArrayList(getActivity(), this.casteList);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Puts each field back to its normal helper text and icon. For name, email, password and
     * mobile this happens only when the stored value meets a rule, so a real error stays visible
     * until the input changes. It saves the form first, because those rules read Constants, not
     * the views. An exception is logged, and the resets after the failing step are skipped.
     */
    public final void clearValidations() {
        try {
            saveFieldValues();
            CommonUtilities.getInstance()
                    .clearValidation(countryCodeLayout, countryCodeEditText, getString(R.string.countrycode),
                    getResources().getDrawable(2131231460));
            countryCodeLayout.setHelperTextEnabled(false);
            CommonUtilities.getInstance()
                    .clearValidation(communityLayout, communityEditText, getString(R.string.Select_Community),
                    getResources().getDrawable(2131231460));
            // The profile-created-by and gender help texts lose their red error only once a value
            // is stored. An error set by the next button therefore stays until a choice is made.
            String regProfileCreatedBy = Constants.regProfileCreatedBy;
            if (regProfileCreatedBy != null && !regProfileCreatedBy.isEmpty()) {
                createdHelpTextView.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
                createdHelpTextView.setText(getString(R.string.Profile_Created_By));
                createdHelpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            String regGender = Constants.regGender;
            if (regGender != null && !regGender.isEmpty()) {
                genderHelpTextView.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
                genderHelpTextView.setText(getString(R.string.Gender));
                genderHelpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            String selectedGender = Constants.regGender;
            if (selectedGender != null && selectedGender.equalsIgnoreCase("1")) {
                // The name error is cleared only for a non-empty name that does not start with "."
                // and has more than 3 characters. For example, "abcd" clears it and "abc" leaves
                // it as it was.
                if (!Constants.regName.isEmpty() && !Constants.regName.startsWith(".") && Constants.regName.length() > 3) {
                    CommonUtilities.getInstance()
                            .clearValidation(nameLayout, nameEditText, String.format(getString(R.string.Name), "groom"),
                            null);
                    nameLayout.setPadding(
                            CommunityApplication.getInstance().getAppContext().getResources()
                                    .getDimensionPixelSize(R.dimen._10sdp), 0,
                            CommunityApplication.getInstance().getAppContext().getResources()
                                    .getDimensionPixelSize(R.dimen._5sdp), 0);
                }
                // The date-of-birth helper and icon are reset for the chosen gender whatever the
                // date holds, because no date rule is checked here. A gender value other than "1"
                // or "2" leaves both name and date untouched.
                CommonUtilities.getInstance()
                        .clearValidation(dobLayout, dobEditText, String.format(getString(R.string.Date_Of_Birth), "groom"),
                        getResources().getDrawable(2131231462));
            } else {
                String otherGender = Constants.regGender;
                if (otherGender != null && otherGender.equalsIgnoreCase("2")) {
                    if (!Constants.regName.isEmpty() && !Constants.regName.startsWith(".")
                            && Constants.regName.length() > 3) {
                        CommonUtilities.getInstance()
                                .clearValidation(nameLayout, nameEditText,
                                String.format(getString(R.string.Name), "bride"), null);
                        nameLayout.setPadding(
                                CommunityApplication.getInstance().getAppContext().getResources()
                                        .getDimensionPixelSize(R.dimen._10sdp), 0,
                                CommunityApplication.getInstance().getAppContext().getResources()
                                        .getDimensionPixelSize(R.dimen._5sdp), 0);
                    }
                    CommonUtilities.getInstance()
                            .clearValidation(dobLayout, dobEditText,
                            String.format(getString(R.string.Date_Of_Birth), "bride"),
                            getResources().getDrawable(2131231462));
                }
            }
            // The email error clears only for a non-empty address that does not start with "." and
            // passes isEmailAddressValid.
            if (!Constants.regEmail.isEmpty() && !Constants.regEmail.startsWith(".")
                    && CommonUtilities.getInstance().isEmailAddressValid(Constants.regEmail)) {
                CommonUtilities.getInstance().clearValidation(emailLayout, emailEditText, getString(R.string.Email), null);
            }
            // The password must be 6 to 12 characters (more than 5 and fewer than 13) before its
            // error is cleared and the eye toggle shown again. The error paths in
            // validateAndSubmit and in the password watcher hide that toggle.
            if (!Constants.regPasscode.isEmpty() && Constants.regPasscode.length() > 5
                    && Constants.regPasscode.length() < 13) {
                passwordViewToggle.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance()
                        .clearValidation(passwordLayout, passwordEditText, getString(R.string.Password), null);
            }
            // The mobile error clears as soon as both country code and number are non-empty. The
            // per-country length rules of validateAndSubmit are not applied here.
            if (!Constants.regCountryCode.isEmpty() && !Constants.regMobileNumber.isEmpty()) {
                CommonUtilities.getInstance()
                        .clearValidation(mobileLayout, mobileEditText, getString(R.string.Mobile_Number), null);
            }
            // When isMatrimonialApp() returns 1, the mother tongue helper is empty and has no
            // icon. For any other result it gets the label text and the drawable.
            CommonUtilities.getInstance()
                    .clearValidation(motherTongueLayout, motherTongueEditText,
                    CommonUtilities.getInstance().isMatrimonialApp() == 1 ? "" : getString(R.string.Mother_Tongue),
                    CommonUtilities.getInstance().isMatrimonialApp() == 1 ? null
                    : getResources().getDrawable(2131231460));
            // The appearance help is always hidden here. Only the appearance check in
            // validateAndSubmit makes it visible again.
            appearanceHelpTextView.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
            appearanceHelpTextView.setText("");
            appearanceHelpTextView.setVisibility(View.GONE);
            appearanceHelpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            CommonUtilities.getInstance()
                    .clearValidation(religionLayout, religionEditText, " ", getResources().getDrawable(2131231460));
            CommonUtilities.getInstance()
                    .clearValidation(denominationLayout, denominationEditText,
                    String.format(getString(R.string.Caste), casteLayout.getHint()),
                    getResources().getDrawable(2131231460));
            CommonUtilities.getInstance().clearValidation(otherDenominationLayout, otherDenominationEditText, " ", null);
            CommonUtilities.getInstance()
                    .clearValidation(casteLayout, casteEditText,
                    String.format(getString(R.string.Caste), casteLayout.getHint()),
                    getResources().getDrawable(2131231460));
            CommonUtilities.getInstance().clearValidation(otherCasteLayout, otherCasteEditText, " ", null);
            CommonUtilities.getInstance()
                    .clearValidation(subCasteLayout, subCasteEditText, getString(R.string.Sub_Caste),
                    getResources().getDrawable(2131231460));
            CommonUtilities.getInstance().clearValidation(otherSubCasteLayout, otherSubCasteEditText, " ", null);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Sends the server request that matches flag, or, when none is needed, lays the form out from
     * Constants. Only the assignment at the top changes navigationFlag, except that 777 may switch
     * it to 1. onReceiveResult reads navigationFlag when the reply arrives, so flag decides both
     * the request and how its reply is parsed. Each request branch shows the shared progress
     * dialog and returns, and onReceiveResult cancels that dialog.
     */
    public final void loadRegistrationData(int flag) {
        navigationFlag = flag;
        // The appearance block and the "other" text fields start hidden on every call.
        // setupFieldVisibility shows them again when the display modes or a 9997 key call for
        // them.
        appearanceLayout.setVisibility(View.GONE);
        otherSubCasteLayout.setVisibility(View.GONE);
        otherCasteEditText.setVisibility(View.GONE);
        otherDenominationEditText.setVisibility(View.GONE);
        otherCasteLayout.setVisibility(View.GONE);
        otherDenominationLayout.setVisibility(View.GONE);
        // For community "2006" the country-code field loses its drawables. The same key makes the
        // country-code tap in onClick do nothing, so for that community the code cannot be changed
        // from this form.
        if (Constants.regCommunityKey.equals("2006")) {
            countryCodeEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // Flag 1 means a new community. It empties every cultural field, hides their layouts and
        // resets all cultural Constants before asking for the feature settings. Nothing picked
        // under the previous community is kept, shown or submitted.
        if (flag == 1) {
            religionEditText.getText().clear();
            motherTongueEditText.getText().clear();
            casteEditText.getText().clear();
            otherCasteEditText.getText().clear();
            subCasteEditText.getText().clear();
            denominationEditText.getText().clear();
            otherDenominationEditText.getText().clear();
            otherSubCasteEditText.setVisibility(View.GONE);
            religionLayout.setVisibility(View.GONE);
            denominationLayout.setVisibility(View.GONE);
            casteLayout.setVisibility(View.GONE);
            subCasteLayout.setVisibility(View.GONE);
            resetCulturalConstants();
            Constants.religionLayoutClick = 0;
            Constants.casteLayoutClick = 0;
            Constants.regCaste = "";
            CommonUtilities instance = CommonUtilities.getInstance();
            Context context = this.context;
            instance.showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
            (requestParams = new ArrayList<>()).add(String.valueOf(35));
            requestParams.add(Constants.regCommunityKey);
            requestParams.add(defaultCountryIso);
            callService(requestParams, 500, 514);
            return;
        }
        // Flag 2 follows a religion choice. It empties the caste, sub caste and denomination text
        // and asks for the caste mapping of the religion and community keys. The caste Constants
        // are reset later, in CasteMappingTask.onPreExecute.
        if (flag == 2) {
            casteEditText.getText().clear();
            otherCasteEditText.getText().clear();
            subCasteEditText.getText().clear();
            denominationEditText.getText().clear();
            otherDenominationEditText.getText().clear();
            CommonUtilities.getInstance()
                    .showProgressDialog(getActivity(), this.context.getResources().getString(R.string.progressmsg));
            (secondaryRequestParams = new ArrayList<>()).add(String.valueOf(30));
            secondaryRequestParams.add(Constants.regReligionKey);
            secondaryRequestParams.add(Constants.regCommunityKey);
            callService(secondaryRequestParams, 500, 529);
            return;
        }
        // Flag 3 follows a caste choice and sends a request only for the community keys listed in
        // the condition. For any other key the request is skipped, and control falls through to
        // the plain layout path at the end. The sub caste Constants are cleared first, so the old
        // choice is gone while the new list loads.
        if (flag == 3 && (Constants.regCommunityKey.equals("2000") || Constants.regCommunityKey.equals("2001")
                || Constants.regCommunityKey.equals("2006") || Constants.regCommunityKey.equals("2004")
                || Constants.regCommunityKey.equals("2003") || Constants.regCommunityKey.equals("25")
                || Constants.regCommunityKey.equals("2502"))) {
            subCasteEditText.getText().clear();
            Constants.regSubCasteLabel = "";
            Constants.regSubCaste = "";
            Constants.regSubCasteKey = "";
            CommonUtilities.getInstance()
                    .showProgressDialog(getActivity(), this.context.getResources().getString(R.string.progressmsg));
            (secondaryRequestParams = new ArrayList<>()).add(String.valueOf(32));
            secondaryRequestParams.add(Constants.regCasteKey);
            secondaryRequestParams.add(Constants.regCommunityKey);
            callService(secondaryRequestParams, 500, 533);
            return;
        }
        // Flag 11 follows a denomination choice. It asks for the division mapping of the
        // denomination and community keys, and DivisionMappingTask turns the reply into caste
        // settings.
        if (flag == 11) {
            CommonUtilities instance = CommonUtilities.getInstance();
            Context context = this.context;
            instance.showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
            (secondaryRequestParams = new ArrayList<>()).add(String.valueOf(31));
            secondaryRequestParams.add(Constants.regDenominationKey);
            secondaryRequestParams.add(Constants.regCommunityKey);
            callService(secondaryRequestParams, 500, 535);
            return;
        }
        // Flag 777 with a community already stored does exactly what flag 1 does, including
        // setting navigationFlag to 1 so the reply reaches FeatureTypesTask. With no community
        // stored, it asks for the community list instead. That reply is handled under 777 and may
        // select the community and then send the flag 1 request.
        if (flag == 777) {
            String regCommunityKey = Constants.regCommunityKey;
            if (regCommunityKey != null && !regCommunityKey.isEmpty()) {
                navigationFlag = 1;
                resetCulturalConstants();
                Constants.religionLayoutClick = 0;
                Constants.casteLayoutClick = 0;
                Constants.regCaste = "";
                CommonUtilities instance = CommonUtilities.getInstance();
                Context context = this.context;
                instance.showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                (requestParams = new ArrayList<>()).add(String.valueOf(35));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(defaultCountryIso);
                callService(requestParams, 500, 514);
                return;
            }
            CommonUtilities.getInstance()
                    .showProgressDialog(getActivity(), getResources().getString(R.string.progressmsg));
            (requestParams = new ArrayList<>()).add(String.valueOf(11));
            requestParams.add(String.valueOf(1));
            requestParams.add(CommonServiceCodes.getInstance()
                    .getRefferrerName(this.context.getResources().getString(R.string.App_Referrer_UtmSource),
                    this.context));
            callService(requestParams, 500, 549);
            return;
        }
        // Any other flag, including 0 when the arguments carry no flag, sends no request. The form
        // is laid out and filled from Constants, and the page-load timer is stopped if the
        // fragment is still added.
        setupFieldVisibility();
        populateFields();
        if (isAdded()) {
            TimeElapseUtils.getInstance(this.context).trackStop(getString(R.string.name_page_load));
        }
    }

    /**
     * Clears every cultural selection, label, mandatory marker and display mode in Constants, plus
     * the typed "other" texts, and removes the saved caste and sub caste lists. Name, date,
     * contact, gender and appearance-button state outside these fields are left alone. The
     * removals use commit, which writes synchronously, so the old lists are gone before this
     * method returns.
     */
    public final void resetCulturalConstants() {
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
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("casteList").commit();
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("subCasteList").commit();
    }

    /**
     * Builds the Retrofit service on every call and picks the base URL from requestType.
     * requestType is also passed to getRetrofitRequestUrlForPost to form the path. serviceCode
     * goes into the request parameters and to AddToEnqueue, and it comes back as requestCode in
     * onReceiveResult or onReceiveError. If anything throws, the exception is logged and nothing
     * is enqueued.
     */
    public final void callService(ArrayList<String> params, int requestType, int serviceCode) {
        try {
            // Request type 500 goes to the default base url, everything else to the registration one
            if (requestType == 500) {
                apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
            } else {
                apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050));
            }
            Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestType),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(params, serviceCode));
            // Each call is kept in pendingCalls before it is handed to the queue.
            pendingCalls.add(stringData);
            RetrofitConnect.getInstance().AddToEnqueue(stringData, self, serviceCode);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Scans the CountryCodes array, splitting each entry on commas. The trimmed second part is
     * compared with the trimmed iso, ignoring case, and the first part of the first match is
     * returned. For example, an entry "p,q" with iso " Q " gives "p". No match gives "", which
     * then travels as the third parameter of the feature-settings request.
     */
    public final String getCountryCodeByIso(String iso) {
        String[] stringArray = context.getResources().getStringArray(R.array.CountryCodes);
        for (String entry : stringArray) {
            String[] parts = entry.split(",");
            if (parts[1].trim().equalsIgnoreCase(iso.trim())) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * Asks the Identity sign-in client for a phone-number hint only when the mobile field is
     * empty, the profile-created-by key is "1" and phoneHintEnabled is true. The success listener
     * receives the hint intent, and a picked number is read in the launcher callback registered in
     * the constructor. In every other case the field is made focusable and the keyboard is opened
     * for typing.
     */
    public final void requestPhoneNumberHint() {
        if (mobileEditText.getText().toString().trim().length() == 0
                && Constants.regProfileCreatedByKey.equalsIgnoreCase("1") && phoneHintEnabled) {
            GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
            Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)
                    .addOnSuccessListener(new PhoneHintSuccessListener(this));
            return;
        }
        mobileEditText.setFocusable(true);
        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
    }

    /**
     * Called from the next button only after community, profile created by, gender, name, date of
     * birth and age have passed. The checks run in a fixed order, and the first failure shows its
     * error and returns. The order is email, password, country code, mobile, mother tongue,
     * appearance, religion, denomination and its "other" text, caste and "other" caste, then sub
     * caste and its "other" text. If all pass and the network is up, the registration is posted.
     * The password length test wraps every later check, so a password outside 6 to 12 characters
     * ends at the error at the bottom.
     */
    @SuppressLint("DefaultLocale")
    public final void validateAndSubmit() {
        View view = rootView;
        if (view != null) {
            view.clearFocus();
        }
        // For +971, a number typed with the country digits in front is shortened, so
        // "971501234567" becomes "501234567". This happens before the checks, so both the checks
        // and the payload use the shortened number. The mobile field itself keeps the long form.
        if (Constants.regCountryCode.equals("+971") && Constants.regMobileNumber.trim().length() != 0
                && Constants.regMobileNumber.startsWith("971")) {
            Constants.regMobileNumber = Constants.regMobileNumber.substring(3);
        }
        // The three email checks come first, in this order: empty, starting with ".", then failing
        // isEmailAddressValid. Each one marks the field and opens the keyboard on it.
        if (Constants.regEmail.isEmpty()) {
            CommonUtilities.getInstance().setError(emailLayout, emailEditText, getString(R.string.email_enter), this.context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailEditText);
            return;
        }
        if (Constants.regEmail.startsWith(".")) {
            CommonUtilities.getInstance().setError(emailLayout, emailEditText, getString(R.string.email_valid), this.context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailEditText);
            return;
        }
        if (!CommonUtilities.getInstance().isEmailAddressValid(Constants.regEmail)) {
            CommonUtilities.getInstance().setError(emailLayout, emailEditText, getString(R.string.email_valid), this.context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailEditText);
            return;
        }
        // An empty password gets its own message and hides the eye toggle. A non-empty password of
        // the wrong length gets the different message at the end of the method.
        if (Constants.regPasscode.isEmpty()) {
            passwordViewToggle.setVisibility(View.GONE);
            CommonUtilities.getInstance()
                    .setError(passwordLayout, passwordEditText, getString(R.string.password_enter), this.context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), passwordEditText);
            return;
        }
        // The range is 6 to 12 inclusive, on the value saveFieldValues already trimmed. For
        // example, 6 or 12 characters go on, while 5 or 13 drop to the length error at the end.
        if (Constants.regPasscode.length() >= 6 && Constants.regPasscode.length() <= 12) {
            // The eye toggle is shown again because the password has passed. No keyboard is opened
            // for a missing country code, since that field is set up in onCreateView as a tap-only
            // field.
            if (Constants.regCountryCode.isEmpty()) {
                passwordViewToggle.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.isd_code_select), this.context);
                return;
            }
            if (Constants.regMobileNumber.isEmpty()) {
                passwordViewToggle.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.mobile_number_enter), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                return;
            }
            // A leading 0 is refused for every country code except +971. For +971 the two checks
            // below accept it, but only in a fixed form.
            if (Constants.regMobileNumber.startsWith("0") && !Constants.regCountryCode.equals("+971")) {
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.mobile_number_valid), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                return;
            }
            // +91 needs exactly 10 characters, so 9 or 11 characters fail.
            if (Constants.regCountryCode.equals("+91")
                    && (Constants.regMobileNumber.length() < 10 || Constants.regMobileNumber.length() > 10)) {
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.mobile_number_valid), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                return;
            }
            // For +971 with a leading 0: && binds tighter than ||, so the number fails unless it
            // is 10 characters long and the part after the 0 starts with 50, 52, 55 or 56. For
            // example, "0501234567" passes, "0511234567" fails on the prefix and "050123456" fails
            // on length.
            if (Constants.regCountryCode.equals("+971") && Constants.regMobileNumber.startsWith("0")
                    && (Constants.regMobileNumber.length() != 10 || !Constants.regMobileNumber.substring(1)
                    .startsWith("50") && !Constants.regMobileNumber.substring(1).startsWith("52")
                    && !Constants.regMobileNumber.substring(1).startsWith("55")
                    && !Constants.regMobileNumber.substring(1).startsWith("56"))) {
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.mobile_number_valid), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                return;
            }
            // For +971 without a leading 0 the number needs exactly 9 characters starting with 50,
            // 52, 55 or 56. For example, "521234567" passes and "5212345678" fails on length.
            if (Constants.regCountryCode.equals("+971") && !Constants.regMobileNumber.startsWith("0")
                    && (Constants.regMobileNumber.length() != 9 || !Constants.regMobileNumber.startsWith("50")
                    && !Constants.regMobileNumber.startsWith("52") && !Constants.regMobileNumber.startsWith("55")
                    && !Constants.regMobileNumber.startsWith("56"))) {
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.mobile_number_valid), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                return;
            }
            if (!Constants.regMobileNumber.matches(mobileNumberPattern) && Constants.regMobileNumber.equals("0000000000")) {
                CommonUtilities.getInstance()
                        .setError(mobileLayout, mobileEditText, getString(R.string.mobile_number_valid), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileEditText);
                return;
            }
            // Mother tongue blocks submission only when its mandatory marker is "1" and the stored
            // value is empty.
            if (Constants.regMotherTongueMandatory.equals("1") && Constants.regMotherTongue.isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(motherTongueLayout, motherTongueEditText, getString(R.string.mother_tongue_value),
                        this.context);
                return;
            }
            // Appearance is checked only in display mode 1. There is no text field to mark, so the
            // help text turns red with an icon and the form scrolls to the button block instead.
            if (Constants.apperanceVisiblility == 1 && Constants.regAppearance.isEmpty()) {
                appearanceHelpTextView.setVisibility(View.VISIBLE);
                appearanceHelpTextView.setTextColor(Color.RED);
                appearanceHelpTextView.setText(getString(R.string.appearance_select));
                appearanceHelpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(2131231464), null);
                scrollToView(appearanceLayout);
                return;
            }
            // The religion and denomination messages are built from the server-supplied label in
            // lower case. For example, the label "Religion" gives "Please select the religion".
            if (Constants.regReligionMandatory.equals("1") && Constants.regReligion.isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(religionLayout, religionEditText,
                        "Please select the " + Constants.regReligionLabel.toLowerCase(), this.context);
                return;
            }
            if (Constants.regDenominationMandatory.equals("1") && Constants.regDenomination.isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(denominationLayout, denominationEditText,
                        "Please select the " + Constants.regDenominationLabel.toLowerCase(), this.context);
                return;
            }
            // The three "other denomination" checks apply only while that field is visible,
            // denomination is mandatory and its key is 9997. They test, on the trimmed text, for
            // empty, then a leading ".", then fewer than 3 characters. For example, "ab" fails
            // only the last of the three.
            if (otherDenominationEditText.getVisibility() == View.VISIBLE
                    && Constants.regDenominationMandatory.equals("1")
                    && Constants.regDenominationKey.equals("9997")
                    && otherDenominationEditText.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(otherDenominationLayout, otherDenominationEditText,
                        "Please enter other " + Constants.regDenominationLabel.toLowerCase(), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationEditText);
                return;
            }
            if (otherDenominationEditText.getVisibility() == View.VISIBLE
                    && Constants.regDenominationMandatory.equals("1")
                    && Constants.regDenominationKey.equals("9997")
                    && otherDenominationEditText.getText().toString().trim().startsWith(".")) {
                CommonUtilities.getInstance()
                        .setError(otherDenominationLayout, otherDenominationEditText,
                        getString(R.string.avoid_dot) + " other " + Constants.regDenominationLabel.toLowerCase() + " "
                        + getString(R.string.avoid_dot_one), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationEditText);
                return;
            }
            if (otherDenominationEditText.getVisibility() == View.VISIBLE
                    && Constants.regDenominationMandatory.equals("1")
                    && Constants.regDenominationKey.equals("9997")
                    && otherDenominationEditText.getText().toString().trim().length() < 3) {
                CommonUtilities.getInstance()
                        .setError(otherDenominationLayout, otherDenominationEditText,
                        "Other " + Constants.regDenominationLabel.toLowerCase() + " "
                        + getString(R.string.max_characters), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationEditText);
                return;
            }
            // Caste has two forms. In any mode except 3 it is picked, and an empty value asks the
            // user to select. In mode 3 it is typed, and the value must be non-empty, must not
            // start with "." and must have at least 3 characters. Mode 3 reads Constants.regCaste,
            // which the next button copied from the caste field.
            if (Constants.regCasteMandatory.equals("1") && Constants.regCaste.isEmpty()
                    && Constants.castVisiblility != 3) {
                CommonUtilities.getInstance()
                        .setError(casteLayout, casteEditText, "Please select the " + Constants.regCasteLabel.toLowerCase(),
                        this.context);
                return;
            }
            if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3
                    && Constants.regCaste.isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(casteLayout, casteEditText, "Please enter the " + Constants.regCasteLabel.toLowerCase(),
                        this.context);
                return;
            }
            if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3
                    && Constants.regCaste.startsWith(".")) {
                CommonUtilities.getInstance()
                        .setError(casteLayout, casteEditText,
                        getString(R.string.avoid_dot) + " " + Constants.regCasteLabel.toLowerCase() + " "
                        + getString(R.string.avoid_dot_one), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                return;
            }
            if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3
                    && Constants.regCaste.length() < 3) {
                CommonUtilities.getInstance()
                        .setError(casteLayout, casteEditText,
                        Constants.regCasteLabel + " " + getString(R.string.max_characters), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                return;
            }
            // The "other" caste checks follow the same three steps as the other-denomination
            // checks: empty, leading ".", then fewer than 3 characters. They apply only with key
            // 9997, a mandatory caste and the field visible.
            if (otherCasteEditText.getVisibility() == View.VISIBLE && Constants.regCasteMandatory.equals("1")
                    && Constants.regCasteKey.equals("9997") && otherCasteEditText.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(otherCasteLayout, otherCasteEditText,
                        "Please enter other " + Constants.regCasteLabel.toLowerCase(), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                return;
            }
            if (otherCasteEditText.getVisibility() == View.VISIBLE && Constants.regCasteMandatory.equals("1")
                    && Constants.regCasteKey.equals("9997")
                    && otherCasteEditText.getText().toString().trim().startsWith(".")) {
                CommonUtilities.getInstance()
                        .setError(otherCasteLayout, otherCasteEditText,
                        getString(R.string.avoid_dot) + " other " + Constants.regCasteLabel.toLowerCase() + " "
                        + getString(R.string.avoid_dot_one), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                return;
            }
            if (otherCasteEditText.getVisibility() == View.VISIBLE && Constants.regCasteMandatory.equals("1")
                    && Constants.regCasteKey.equals("9997")
                    && otherCasteEditText.getText().toString().trim().length() < 3) {
                CommonUtilities.getInstance()
                        .setError(otherCasteLayout, otherCasteEditText,
                        "Other " + Constants.regCasteLabel.toLowerCase() + " " + getString(R.string.max_characters),
                        this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                return;
            }
            // The sub caste check tests only the stored value, whatever the display mode. The
            // "other" sub caste checks below then apply the usual three steps for key 9997.
            if (Constants.regSubCasteMandatory.equals("1") && Constants.regSubCaste.isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(subCasteLayout, subCasteEditText,
                        "Please select the " + Constants.regSubCasteLabel.toLowerCase(), this.context);
                return;
            }
            if (otherSubCasteEditText.getVisibility() == View.VISIBLE && Constants.regSubCasteMandatory.equals("1")
                    && Constants.regSubCasteKey.equals("9997")
                    && otherSubCasteEditText.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance()
                        .setError(otherSubCasteLayout, otherSubCasteEditText,
                        "Please enter " + getString(R.string.subcaste_lable).toLowerCase(), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherSubCasteEditText);
                return;
            }
            if (otherSubCasteEditText.getVisibility() == View.VISIBLE && Constants.regSubCasteMandatory.equals("1")
                    && Constants.regSubCasteKey.equals("9997")
                    && otherSubCasteEditText.getText().toString().trim().startsWith(".")) {
                CommonUtilities.getInstance()
                        .setError(otherSubCasteLayout, otherSubCasteEditText,
                        getString(R.string.avoid_dot) + getString(R.string.subcaste_lable).toLowerCase() + " "
                        + getString(R.string.avoid_dot_one), this.context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherSubCasteEditText);
                return;
            }
            if (otherSubCasteEditText.getVisibility() == View.VISIBLE && Constants.regSubCasteMandatory.equals("1")
                    && Constants.regSubCasteKey.equals("9997")
                    && otherSubCasteEditText.getText().toString().trim().length() < 3) {
                CommonUtilities.getInstance()
                        .setError(otherSubCasteLayout, otherSubCasteEditText,
                        getString(R.string.subcaste_lable).toLowerCase() + " " + getString(R.string.max_characters),
                        this.context);
                return;
            }
            // The analytics event is sent and the payload built only with a network connection.
            // Without one, a toast is shown and nothing is submitted.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                GAAnalyticsOperations instance = GAAnalyticsOperations.getInstance();
                Context context = this.context;
                instance.sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Register),
                        this.context.getResources().getString(R.string.action_click),
                        this.context.getResources().getString(R.string.label_Register_page_1_Continue), 1L);
                // navigationFlag is set to 0 before the request, so onReceiveResult skips every
                // feature branch and treats the reply as the registration result.
                navigationFlag = 0;
                try {
                    // profileObject carries the form values, and deviceObject the device type,
                    // push token and network operator. Both are sent as JSON strings inside
                    // registrationParams.
                    JSONObject profileObject = new JSONObject();
                    JSONObject deviceObject = new JSONObject();
                    profileObject.put("CommunityId", Constants.regCommunityKey);
                    profileObject.put("Name", Constants.regName);
                    profileObject.put("Gender", Constants.regGender);
                    // Day and month are zero-padded and the year is not. For example, day 3 and
                    // month 11 become "03" and "11". The day, month and year fields of Constants
                    // are filled by the date picker's listener, not by saveFieldValues.
                    profileObject.put("DOBDay", String.valueOf(padZero(Constants.day)));
                    profileObject.put("DOBMonth", String.valueOf(padZero(Constants.month)));
                    profileObject.put("DOBYear", String.valueOf(Constants.year));
                    profileObject.put("Email", Constants.regEmail);
                    profileObject.put("Password", Constants.regPasscode);
                    profileObject.put("Country_Code", Constants.regCountryCode);
                    profileObject.put("Contact_Mobile", Constants.regMobileNumber);
                    profileObject.put("Profile_Created_By", Constants.regProfileCreatedByKey);
                    deviceObject.put("DeviceToBe", "reg");
                    deviceObject.put("ConnType", "");
                    deviceObject.put("RegId", Constants.sFcmToken);
                    // The operator name comes from the TelephonyManager obtained in onCreateView.
                    deviceObject.put("OpName", telephonyManager.getNetworkOperatorName());
                    // A mandatory religion sends its key. Otherwise the stored text goes as
                    // ReligionText, which may be empty.
                    if (Constants.regReligionMandatory.equals("1")) {
                        profileObject.put("Religion", Constants.regReligionKey);
                    } else {
                        profileObject.put("ReligionText", Constants.regReligion);
                    }
                    // Because && binds tighter than ||, CasteId is sent for a mandatory caste in
                    // mode 1, and for any caste in mode 2. A mandatory caste in mode 3 sends the
                    // typed text as CasteText instead.
                    if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 1
                            || Constants.castVisiblility == 2) {
                        profileObject.put("CasteId", Constants.regCasteKey);
                    } else if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3) {
                        profileObject.put("CasteText", casteEditText.getText().toString().trim());
                    }
                    // JSONObject.put replaces an existing key, so a visible "other" caste text
                    // under key 9997 overrides any CasteText set above.
                    if (Constants.regCasteKey.equals("9997") && Constants.regCasteMandatory.equals("1")
                            && otherCasteEditText.getVisibility() == View.VISIBLE) {
                        profileObject.put("CasteText", otherCasteEditText.getText().toString().trim());
                    }
                    // A mandatory sub caste always sends SubcasteId, even in mode 3, where the
                    // typed text is added as SubcasteText too. A visible "other" sub caste field
                    // under key 9997 then replaces that text.
                    if (Constants.regSubCasteMandatory.equals("1")) {
                        profileObject.put("SubcasteId", Constants.regSubCasteKey);
                        if (Constants.subcastVisiblility == 3) {
                            profileObject.put("SubcasteText", subCasteEditText.getText().toString().trim());
                        }
                    }
                    if (Constants.regSubCasteKey.equals("9997") && Constants.regSubCasteMandatory.equals("1")
                            && otherSubCasteEditText.getVisibility() == View.VISIBLE) {
                        profileObject.put("SubcasteText", otherSubCasteEditText.getText().toString().trim());
                    }
                    // Denomination sends only its key, and only when mandatory. The typed text is
                    // added as DenominationText just for key 9997 with the "other" field visible.
                    if (Constants.regDenominationMandatory.equals("1")) {
                        profileObject.put("Denomination", Constants.regDenominationKey);
                    }
                    if (Constants.regDenominationKey.equals("9997") && Constants.regDenominationMandatory.equals("1")
                            && otherDenominationEditText.getVisibility() == View.VISIBLE) {
                        profileObject.put("DenominationText", otherDenominationEditText.getText().toString().trim());
                    }
                    // A mandatory mother tongue sends its key. Otherwise the stored text goes as
                    // Mother_TongueText.
                    if (Constants.regMotherTongueMandatory.equals("1")) {
                        profileObject.put("Mother_TongueId", Constants.regMotherTongueKey);
                    } else {
                        profileObject.put("Mother_TongueText", Constants.regMotherTongue);
                    }
                    // Appearance sends "1" or "2" as set by the two appearance buttons, and only
                    // when it is mandatory.
                    if (Constants.regAppearanceMandatory.equals("1")) {
                        profileObject.put("Appearance", Constants.regAppearance);
                    }
                    // The referrer name is kept in Constants.Reg_UTM_Source as well as being sent
                    // in the parameters below.
                    Constants.Reg_UTM_Source = CommonServiceCodes.getInstance()
                            .getRefferrerName(this.context.getResources().getString(R.string.App_Referrer_UtmSource),
                            this.context);
                    CommonUtilities progressInstance = CommonUtilities.getInstance();
                    Context progressContext = this.context;
                    progressInstance.showProgressDialog(progressContext,
                            progressContext.getResources().getString(R.string.progressmsg));
                    (registrationParams = new ArrayList<>()).add(profileObject.toString());
                    registrationParams.add(Constants.regCommunityKey);
                    registrationParams.add(String.valueOf(2));
                    registrationParams.add(deviceObject.toString());
                    registrationParams.add(CommonServiceCodes.getInstance()
                            .getRefferrerName(this.context.getResources().getString(R.string.App_Referrer_UtmSource),
                            this.context));
                    registrationParams.add(SharedPreferenceData.getInstance()
                            .getDataInSharedPreferences(this.context, "InstallSrcTrack"));
                    registrationParams.add(this.context.getResources().getString(R.string.APPRegistrationPage1));
                    registrationParams.add(this.context.getResources().getString(R.string.APPRegistrationPage2));
                    registrationParams.add("");
                    registrationParams.add("");
                    // 517 is passed both as request type, which selects the non-default base URL
                    // in callService, and as service code. The reply reaches the registration
                    // branch of onReceiveResult because navigationFlag is now 0.
                    callService(registrationParams, 517, 517);
                    return;
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                    return;
                }
            }
            CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, this.context);
            return;
        }
        // Reached only when the password length is outside 6 to 12. The eye toggle stays hidden
        // while this error shows, and clearValidations shows it again once the length fits.
        passwordViewToggle.setVisibility(View.GONE);
        CommonUtilities.getInstance()
                .setError(passwordLayout, passwordEditText, getString(R.string.password_should_be), this.context);
        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), passwordEditText);
    }

    /**
     * Converts the HTML terms string to styled text and copies it into a builder, so spans can be
     * added to the builder and the builder is what the view shows. The spans are collected before
     * any are added, so the loop visits only the original underline spans. LinkMovementMethod
     * passes taps on the text to clickable spans, and setClickable keeps the view receiving
     * touches.
     */
    public final void setupTermsText(TextView view) {
        CharSequence sequence = CommonUtilities.getInstance()
                .setFromHtml(context.getResources().getString(R.string.reg_terms_of_service));
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        int length = sequence.length();
        // Each underlined part of the terms text becomes a clickable link
        for (UnderlineSpan span : builder.getSpans(0, length, UnderlineSpan.class)) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);
            int spanFlags = builder.getSpanFlags(span);
            builder.setSpan(new PolicyLinkSpan(this, builder, spanStart, spanEnd), spanStart, spanEnd, spanFlags);
        }
        view.setText(builder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setClickable(true);
        view.setLinkTextColor(ContextCompat.getColor(context, R.color.list_background_pressed));
    }

    /**
     * Copies stored Constants back into the views and applies each cultural field's display mode:
     * 1 is tap-to-pick, 2 is hidden or a fixed value, 3 is typed. When an earlier choice is made
     * and the next picker field is still empty, it opens that picker through stepListener. That
     * gives a chain from religion, to caste or denomination, to sub caste. It ends with
     * clearValidations, which saves the views back into Constants.
     */
    @SuppressLint("NewApi")
    @TargetApi(16)
    public final void populateFields() {
        if (!Constants.regName.isEmpty()) {
            nameEditText.setText(Constants.regName);
        }
        // Gender "1" styles the male button as selected and uses the groom helpers, and "2" does
        // the same for female and bride. Any other value leaves both buttons as they are.
        if (Constants.regGender.equalsIgnoreCase("1")) {
            femaleButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            femaleButton.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
            maleButton.setBackgroundResource(R.drawable.rounded_selected_button);
            maleButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            CommonUtilities.getInstance()
                    .clearValidation(nameLayout, nameEditText, String.format(getString(R.string.Name), "groom"), null);
            CommonUtilities.getInstance()
                    .clearValidation(dobLayout, dobEditText, String.format(getString(R.string.Date_Of_Birth), "groom"),
                    getResources().getDrawable(2131231462));
        } else if (Constants.regGender.equalsIgnoreCase("2")) {
            maleButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            maleButton.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
            femaleButton.setBackgroundResource(R.drawable.rounded_selected_button);
            femaleButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            CommonUtilities.getInstance()
                    .clearValidation(nameLayout, nameEditText, String.format(getString(R.string.Name), "bride"), null);
            CommonUtilities.getInstance()
                    .clearValidation(dobLayout, dobEditText, String.format(getString(R.string.Date_Of_Birth), "bride"),
                    getResources().getDrawable(2131231462));
        }
        // Appearance "1" selects amrithdhariButton and "2" selects sehajadharButton, the same
        // codes their taps in onClick store.
        if (Constants.regAppearance.equals("1")) {
            sehajadharButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            sehajadharButton.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
            amrithdhariButton.setBackgroundResource(R.drawable.rounded_selected_button);
            amrithdhariButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (Constants.regAppearance.equals("2")) {
            amrithdhariButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            amrithdhariButton.setTextColor(ContextCompat.getColor(context, R.color.reg_txt_color));
            sehajadharButton.setBackgroundResource(R.drawable.rounded_selected_button);
            sehajadharButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // A stored date is wiped when the community is now "2000", the community shown before was
        // not, and navigationFlag is 1. Day, month and year go to 0, the picker values to 5, and
        // the field ends empty, so the date must be picked again. For example,
        // previousCommunityKey "2001" with current key "2000" on a flag 1 pass empties the date.
        if (!Constants.regDOB.isEmpty()) {
            String regCommunityKey = Constants.regCommunityKey;
            if (regCommunityKey != null && regCommunityKey.equalsIgnoreCase("2000")
                    && !previousCommunityKey.equalsIgnoreCase("2000") && navigationFlag == 1) {
                Constants.regDOB = "";
                pickerFirstValue = 5;
                pickerSecondValue = 5;
                pickerThirdValue = 5;
                Constants.day = 0;
                Constants.year = 0;
                Constants.month = 0;
            }
            dobEditText.setText(Constants.regDOB);
        }
        if (!Constants.regCommunity.isEmpty()) {
            communityEditText.setText(Constants.regCommunity);
            // previousCommunityKey is updated only after the date check, so the next pass compares
            // against the community now on screen.
            previousCommunityKey = Constants.regCommunityKey;
        }
        if (!Constants.regCountryCode.isEmpty()) {
            countryCodeEditText.setText(Constants.regCountryCode);
        }
        if (!Constants.regMobileNumber.isEmpty()) {
            mobileEditText.setText(Constants.regMobileNumber);
        }
        if (!Constants.regEmail.isEmpty()) {
            emailEditText.setText(Constants.regEmail);
        }
        if (!Constants.regPasscode.isEmpty()) {
            passwordEditText.setText(Constants.regPasscode);
        }
        // Mode 1 makes mother tongue a non-focusable tap target that opens the picker. Mode 2
        // hides it, unless the community is "3000" or isMatrimonialApp() is 1, in which case it is
        // shown for typing. Mode 3 shows it enabled for typing. setupFieldVisibility has already
        // applied a narrower mode 2 rule, and the state set here is the one that remains.
        int motherTongueVisiblility = Constants.motherTongueVisiblility;
        if (motherTongueVisiblility == 1) {
            motherTongueEditText.setVisibility(View.VISIBLE);
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueEditText.setFocusable(false);
            motherTongueEditText.setClickable(true);
            motherTongueEditText.setOnClickListener(this);
        } else if (motherTongueVisiblility == 2) {
            if (!Constants.regCommunityKey.equals("3000") && CommonUtilities.getInstance().isMatrimonialApp() != 1) {
                motherTongueEditText.setVisibility(View.GONE);
                motherTongueLayout.setVisibility(View.GONE);
            } else {
                motherTongueEditText.setVisibility(View.VISIBLE);
                motherTongueLayout.setVisibility(View.VISIBLE);
                motherTongueEditText.setFocusable(true);
                motherTongueEditText.setClickable(false);
            }
        } else if (motherTongueVisiblility == 3) {
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueEditText.setVisibility(View.VISIBLE);
            motherTongueEditText.setEnabled(true);
        }
        if (!Constants.regMotherTongue.isEmpty()) {
            motherTongueEditText.setText(Constants.regMotherTongue);
        }
        int religionVisiblility = Constants.religionVisiblility;
        if (religionVisiblility == 1) {
            religionEditText.setVisibility(View.VISIBLE);
            religionEditText.setFocusable(false);
            religionEditText.setClickable(true);
            religionEditText.setOnClickListener(this);
            // With mother tongue chosen and religion still empty, the religion picker opens at
            // once (code 10) and the method returns. On that pass the caste, sub caste,
            // denomination, appearance and "other" fields are not filled, and clearValidations
            // does not run.
            if (!Constants.regMotherTongue.isEmpty() && religionEditText.getText().length() == 0
                    && Constants.regReligion.isEmpty() && religionEditText.getVisibility() == View.VISIBLE) {
                saveFieldValues();
                scrollToView(nextButton);
                Constants.religionLayoutClick = 1;
                stepListener.onFieldSelected(10);
                return;
            }
        } else if (religionVisiblility == 2) {
            religionLayout.setVisibility(View.GONE);
        } else if (religionVisiblility == 3) {
            religionEditText.setVisibility(View.VISIBLE);
            religionEditText.setEnabled(true);
            religionEditText.setFocusable(true);
        }
        if (!Constants.regReligion.isEmpty()) {
            religionEditText.setText(Constants.regReligion);
        }
        // Caste mode 1 is tap-to-pick. When isGlobalMatrimonyExpectNepali() is true, touch focus
        // is also turned off, so a tap cannot start typing. In mode 3 the field is typed, and
        // under the same condition its click listener and drawables are removed.
        int castVisiblility = Constants.castVisiblility;
        if (castVisiblility == 1) {
            casteLayout.setVisibility(View.VISIBLE);
            casteEditText.setFocusable(false);
            casteEditText.setClickable(true);
            if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                casteEditText.setFocusableInTouchMode(false);
            }
            casteEditText.setOnClickListener(this);
            // The caste picker opens by itself (code 12) only when mother tongue and religion are
            // set, caste is empty and isMatrimonialApp() is not 1. Unlike the religion case, the
            // method carries on afterwards.
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regReligion.isEmpty()
                    && casteEditText.getText().length() == 0 && Constants.regCaste.isEmpty()
                    && casteEditText.getVisibility() == View.VISIBLE
                    && CommonUtilities.getInstance().isMatrimonialApp() != 1) {
                saveFieldValues();
                scrollToView(nextButton);
                Constants.casteLayoutClick = 1;
                stepListener.onFieldSelected(12);
            }
        } else if (castVisiblility == 2) {
            casteLayout.setVisibility(View.GONE);
        } else if (castVisiblility == 3) {
            casteLayout.setVisibility(View.VISIBLE);
            casteEditText.setEnabled(true);
            casteEditText.setFocusable(true);
            if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                casteEditText.setClickable(true);
                casteEditText.setOnClickListener(null);
                casteEditText.setFocusableInTouchMode(true);
                casteEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        if (!Constants.regCaste.isEmpty()) {
            casteEditText.setText(Constants.regCaste);
        }
        int subcastVisiblility = Constants.subcastVisiblility;
        if (subcastVisiblility == 1) {
            subCasteLayout.setVisibility(View.VISIBLE);
            subCasteEditText.setFocusable(false);
            subCasteEditText.setClickable(true);
            subCasteEditText.setOnClickListener(this);
            // The sub caste picker opens by itself (code 13) when mother tongue and caste are set
            // and sub caste is still empty.
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regCaste.isEmpty()
                    && subCasteEditText.getText().length() == 0 && Constants.regSubCaste.isEmpty()
                    && subCasteEditText.getVisibility() == View.VISIBLE) {
                saveFieldValues();
                scrollToView(nextButton);
                stepListener.onFieldSelected(13);
            }
        } else if (subcastVisiblility == 2) {
            subCasteLayout.setVisibility(View.GONE);
        } else if (subcastVisiblility == 3) {
            subCasteLayout.setVisibility(View.VISIBLE);
            subCasteEditText.setEnabled(true);
            subCasteEditText.setFocusable(true);
        }
        if (!Constants.regSubCaste.isEmpty()) {
            subCasteEditText.setText(Constants.regSubCaste);
        }
        int denominationVisiblility = Constants.denominationVisiblility;
        if (denominationVisiblility == 1) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationEditText.setFocusable(false);
            denominationEditText.setClickable(true);
            denominationEditText.setOnClickListener(this);
            // The denomination picker opens by itself (code 11) when mother tongue and religion
            // are set, denomination is empty and the community is not "3000". religionLayoutClick
            // is set to 1, as a tap on religion or denomination does.
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regCommunityKey.equals("3000")
                    && !Constants.regReligion.isEmpty() && denominationEditText.getText().length() == 0
                    && Constants.regDenomination.isEmpty() && denominationEditText.getVisibility() == View.VISIBLE) {
                saveFieldValues();
                Constants.religionLayoutClick = 1;
                stepListener.onFieldSelected(11);
            }
        } else if (denominationVisiblility == 2) {
            denominationLayout.setVisibility(View.GONE);
        } else if (denominationVisiblility == 3) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationEditText.setEnabled(true);
            denominationEditText.setFocusable(true);
        }
        if (!Constants.regDenomination.isEmpty()) {
            denominationEditText.setText(Constants.regDenomination);
        }
        // Appearance modes 1 and 3 show the button block. Mode 2 and unset modes leave it as it
        // was.
        int apperanceVisiblility = Constants.apperanceVisiblility;
        if (apperanceVisiblility == 1) {
            appearanceLayout.setVisibility(View.VISIBLE);
        } else if (apperanceVisiblility == 3) {
            appearanceLayout.setVisibility(View.VISIBLE);
        }
        // The typed "other" texts come back from Constants, where saveFieldValues stored them.
        // regOptionalCast belongs to the other sub caste field.
        if (!Constants.regOptionalCast.isEmpty()) {
            otherSubCasteEditText.setText(Constants.regOptionalCast);
        }
        if (!Constants.regOtherCaste.isEmpty()) {
            otherCasteEditText.setText(Constants.regOtherCaste);
        }
        if (!Constants.regOtherDenomination.isEmpty()) {
            otherDenominationEditText.setText(Constants.regOtherDenomination);
        }
        // clearValidations also runs saveFieldValues, so the restored view text is written
        // straight back into Constants.
        clearValidations();
    }

    /**
     * Applies each cultural field's display mode to its layout, hint and helper text, using the
     * labels from the feature settings. On a flag 1 pass it also requests the option list of each
     * picker-mode field. onReceiveResult stores those replies by service code: religion 20127,
     * denomination 20132, caste 20130, sub caste 20129, mother tongue 20128. It then shows the
     * "other" fields that the stored keys call for.
     */
    public final void setupFieldVisibility() {
        // The community field is hidden when the package is not the community package and exactly
        // one community is saved, since then there is nothing to choose.
        if (!Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)
                && SharedPreferenceData.getInstance().getCommunitiesArrayList().size() == 1) {
            communityLayout.setVisibility(View.GONE);
        }
        int religionVisiblility = Constants.religionVisiblility;
        if (religionVisiblility == 1) {
            religionLayout.setVisibility(View.VISIBLE);
            religionLayout.setHint(Constants.regReligionLabel);
            religionEditText.setFocusable(false);
            religionEditText.setClickable(true);
            religionEditText.setOnClickListener(this);
            // These list requests show no progress dialog of their own. Their replies go to the
            // lookup branch of onReceiveResult, whatever navigationFlag is by then.
            if (navigationFlag == 1) {
                (requestParams = new ArrayList<>()).add(String.valueOf(14));
                requestParams.add(Constants.regCommunityKey);
                callService(requestParams, 500, 20127);
            }
        } else if (religionVisiblility == 2) {
            religionLayout.setVisibility(View.GONE);
        } else if (religionVisiblility == 3) {
            religionLayout.setVisibility(View.VISIBLE);
            religionLayout.setHint(Constants.regReligionLabel);
            religionEditText.setEnabled(true);
            religionEditText.setFocusable(true);
        }
        int denominationVisiblility = Constants.denominationVisiblility;
        String emptyText = "";
        if (denominationVisiblility == 1) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationLayout.setHint(Constants.regDenominationLabel);
            // The helper text is the Caste format string filled with the label in lower case. A
            // null hint fills it with an empty string.
            denominationLayout.setHelperText(String.format(getString(R.string.Caste),
                    denominationLayout.getHint() != null ? denominationLayout.getHint().toString().toLowerCase() : ""));
            denominationEditText.setFocusable(false);
            // When isMatrimonialApp() returns 2, the denomination field gets no click listener and
            // no clickable flag, so a tap on it opens no picker.
            if (CommonUtilities.getInstance().isMatrimonialApp() != 2) {
                denominationEditText.setClickable(true);
                denominationEditText.setOnClickListener(this);
            }
            if (navigationFlag == 1) {
                (requestParams = new ArrayList<>()).add(String.valueOf(18));
                requestParams.add(Constants.regCommunityKey);
                callService(requestParams, 500, 20132);
            }
        } else if (denominationVisiblility == 2) {
            denominationLayout.setVisibility(View.GONE);
        } else if (denominationVisiblility == 3) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationLayout.setHint(Constants.regDenominationLabel);
            denominationLayout.setHelperText(String.format(getString(R.string.Caste),
                    denominationLayout.getHint() != null ? denominationLayout.getHint().toString().toLowerCase() : ""));
            denominationEditText.setEnabled(true);
            denominationEditText.setFocusable(true);
        }
        int castVisiblility = Constants.castVisiblility;
        if (castVisiblility == 1) {
            casteLayout.setVisibility(View.VISIBLE);
            casteLayout.setHint(Constants.regCasteLabel);
            casteLayout.setHelperText(String.format(getString(R.string.Caste),
                    casteLayout.getHint() != null ? casteLayout.getHint().toString().toLowerCase() : ""));
            casteEditText.setFocusable(false);
            casteEditText.setClickable(true);
            casteEditText.setOnClickListener(this);
            if (navigationFlag == 1) {
                (requestParams = new ArrayList<>()).add(String.valueOf(19));
                requestParams.add(Constants.regCommunityKey);
                callService(requestParams, 500, 20130);
            }
        } else if (castVisiblility == 2) {
            casteLayout.setVisibility(View.GONE);
        } else if (castVisiblility == 3) {
            casteLayout.setVisibility(View.VISIBLE);
            casteLayout.setHint(Constants.regCasteLabel);
            casteLayout.setHelperText(String.format(getString(R.string.Caste),
                    casteLayout.getHint() != null ? casteLayout.getHint().toString().toLowerCase() : ""));
            casteEditText.setEnabled(true);
            casteEditText.setFocusable(true);
        }
        int subcastVisiblility = Constants.subcastVisiblility;
        if (subcastVisiblility == 1) {
            subCasteLayout.setVisibility(View.VISIBLE);
            subCasteLayout.setHint(Constants.regSubCasteLabel);
            subCasteEditText.setFocusable(false);
            subCasteEditText.setClickable(true);
            subCasteEditText.setOnClickListener(this);
            if (navigationFlag == 1) {
                (requestParams = new ArrayList<>()).add(String.valueOf(20));
                requestParams.add(Constants.regCommunityKey);
                callService(requestParams, 500, 20129);
            }
        } else if (subcastVisiblility == 2) {
            subCasteLayout.setVisibility(View.GONE);
        } else if (subcastVisiblility == 3) {
            subCasteLayout.setVisibility(View.VISIBLE);
            subCasteLayout.setHint(Constants.regSubCasteLabel);
            subCasteEditText.setEnabled(true);
            subCasteEditText.setFocusable(true);
        }
        // Key 9997 marks an "other" choice that needs a free-text field
        if (!Constants.regCommunityKey.equals("2000") && !Constants.regCommunityKey.equals("2001")
                && !Constants.regCommunityKey.equals("2004") && !Constants.regCommunityKey.equals("2006")
                && !Constants.regCommunityKey.equals("2003")) {
            // For communities outside the five listed, each "other" field whose key matches is
            // shown, so two or three can appear together, each opening the keyboard.
            if (Constants.regCasteKey.equals("9997") || Constants.regDenominationKey.equals("9997")
                    || Constants.regSubCasteKey.equals("9997")) {
                if (Constants.regSubCasteKey.equals("9997")) {
                    otherSubCasteEditText.setVisibility(View.VISIBLE);
                    otherSubCasteLayout.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherSubCasteEditText);
                    otherSubCasteLayout.setHint(getString(R.string.subcaste_lable));
                }
                if (Constants.regDenominationKey.equals("9997")) {
                    otherDenominationEditText.setVisibility(View.VISIBLE);
                    otherDenominationLayout.setVisibility(View.VISIBLE);
                    otherDenominationLayout.setHint("Other " + Constants.regDenominationLabel);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationEditText);
                }
                if (Constants.regCasteKey.equals("9997")) {
                    otherCasteEditText.setVisibility(View.VISIBLE);
                    otherCasteLayout.setVisibility(View.VISIBLE);
                    otherCasteLayout.setHint("Other " + Constants.regCasteLabel);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                    // Community "2500" adds an "Enter your ..." helper built from the lower-cased
                    // caste label. A null label gives an empty helper.
                    if (Constants.regCommunityKey.equalsIgnoreCase("2500")) {
                        otherCasteLayout.setHelperText(Constants.regCasteLabel != null
                                ? "Enter your " + Constants.regCasteLabel.toLowerCase() : emptyText);
                    }
                }
            }
        } else if (Constants.regSubCasteKey.equals("9997") || Constants.regDenominationKey.equals("9997")
                || Constants.regCasteKey.equals("9997")) {
            // For the five listed communities only the first match, in the order sub caste,
            // denomination, caste, gets its "other" field shown.
            if (Constants.regSubCasteKey.equals("9997")) {
                otherSubCasteEditText.setVisibility(View.VISIBLE);
                otherSubCasteLayout.setVisibility(View.VISIBLE);
                otherSubCasteLayout.setHint(getString(R.string.subcaste_lable));
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherSubCasteEditText);
            } else if (Constants.regDenominationKey.equals("9997")) {
                otherDenominationEditText.setVisibility(View.VISIBLE);
                otherDenominationLayout.setVisibility(View.VISIBLE);
                otherDenominationLayout.setHint("Other " + Constants.regDenominationLabel);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationEditText);
            } else if (Constants.regCasteKey.equals("9997")) {
                otherCasteEditText.setVisibility(View.VISIBLE);
                otherCasteLayout.setVisibility(View.VISIBLE);
                otherCasteLayout.setHint("Other " + Constants.regCasteLabel);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteEditText);
                if (Constants.regCommunityKey.equalsIgnoreCase("2500")) {
                    otherCasteLayout.setHelperText(Constants.regCasteLabel != null
                            ? "Enter your " + Constants.regCasteLabel.toLowerCase() : emptyText);
                }
            }
        }
        // Here mother tongue mode 2 is shown only for community "3000". populateFields runs next
        // and also shows it when isMatrimonialApp() is 1, and its state is the one that remains.
        int motherTongueVisiblility = Constants.motherTongueVisiblility;
        if (motherTongueVisiblility == 1) {
            motherTongueEditText.setFocusable(false);
            motherTongueEditText.setClickable(true);
            motherTongueEditText.setOnClickListener(this);
            motherTongueEditText.setVisibility(View.VISIBLE);
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueLayout.setHint(Constants.motherLabel);
            if (navigationFlag == 1) {
                (requestParams = new ArrayList<>()).add(String.valueOf(13));
                requestParams.add(Constants.regCommunityKey);
                callService(requestParams, 500, 20128);
            }
        } else if (motherTongueVisiblility == 2) {
            if (Constants.regCommunityKey.equals("3000")) {
                motherTongueEditText.setVisibility(View.VISIBLE);
                motherTongueLayout.setVisibility(View.VISIBLE);
            } else {
                motherTongueEditText.setVisibility(View.GONE);
                motherTongueLayout.setVisibility(View.GONE);
            }
        } else if (motherTongueVisiblility == 3) {
            motherTongueEditText.setVisibility(View.VISIBLE);
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueLayout.setHint(Constants.motherLabel);
            motherTongueEditText.setEnabled(true);
            motherTongueEditText.setFocusable(true);
        }
        // Mode 1 returns early after showing the appearance block. Mode 3 also shows it, and other
        // modes leave it as it was.
        int apperanceVisiblility = Constants.apperanceVisiblility;
        if (apperanceVisiblility == 1) {
            appearanceLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (apperanceVisiblility == 3) {
            appearanceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the trimmed text of eleven fields into Constants: name, date, community, country
     * code, mobile, email, password, caste and the three "other" texts. Gender, appearance and
     * picker choices are stored elsewhere. Typed religion, denomination, sub caste and mother
     * tongue are copied only by the next button, for mode 3. Code that reads these Constants
     * assumes this method ran after the last edit.
     */
    public final void saveFieldValues() {
        Constants.regName = nameEditText.getText().toString().trim();
        Constants.regDOB = dobEditText.getText().toString().trim();
        Constants.regCommunity = communityEditText.getText().toString().trim();
        Constants.regCountryCode = countryCodeEditText.getText().toString().trim();
        Constants.regMobileNumber = mobileEditText.getText().toString().trim();
        Constants.regEmail = emailEditText.getText().toString().trim();
        Constants.regPasscode = passwordEditText.getText().toString().trim();
        Constants.regOptionalCast = otherSubCasteEditText.getText().toString().trim();
        Constants.regCaste = casteEditText.getText().toString().trim();
        Constants.regOtherCaste = otherCasteEditText.getText().toString().trim();
        Constants.regOtherDenomination = otherDenominationEditText.getText().toString().trim();
    }

    /**
     * Sets the date helpers and hides the keyboard. By the time this runs, onCreateView has
     * returned and the views are bound.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentCalendar = Calendar.getInstance();
        currentDate = CommonUtilities.getInstance().getCurrentDate();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    /**
     * The context is kept for resources, dialogs and the picker. It must be an Activity, because
     * the date picker casts it to one.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof RegistrationStepListener) {
            stepListener = (RegistrationStepListener) context;
        }
    }

    /**
     * Dispatches on the tapped view's id. Picker fields save the form, start a load timer and pass
     * a field code to the host. The gender and appearance buttons set Constants directly, and the
     * next button runs the form checks. Every tap except the next button ends with
     * clearValidations.
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reg_email_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            // The keyboard is held back only when the field is empty, the profile-created-by key
            // is "1" and email autofill is on. Any other case makes the field focusable and opens
            // the keyboard.
            if (emailEditText.getText().toString().trim().length() != 0
                    || !Constants.regProfileCreatedByKey.equalsIgnoreCase("1") || !emailAutofillEnabled) {
                emailEditText.setFocusable(true);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailEditText);
            }
        } else if (id == R.id.reg_mobile_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            requestPhoneNumberHint();
        } else if (id == R.id.reg_dob_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            saveFieldValues();
            // The date picker needs a community and then a gender, because the latest allowed year
            // depends on the gender's start age. If either is missing, its error is shown instead
            // of the picker.
            if (!Constants.regCommunityKey.isEmpty()) {
                if (!Constants.regGender.isEmpty()) {
                    View focusedRoot = rootView;
                    if (focusedRoot != null) {
                        focusedRoot.clearFocus();
                    }
                    currentCalendar = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    dobCalendar = Calendar.getInstance();
                    int startYear;
                    // The latest selectable year is the current year minus the start age for the
                    // gender. For example, a male start age "21" allows years up to the current
                    // year minus 21, and an empty start age allows the current year. The start age
                    // must be numeric, or parseInt throws.
                    if (Constants.regGender.equals("1")) {
                        if (Constants.regMStartAge.isEmpty()) {
                            startYear = today.get(Calendar.YEAR);
                        } else {
                            startYear = currentCalendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regMStartAge);
                        }
                    } else if (Constants.regFStartAge.isEmpty()) {
                        startYear = today.get(Calendar.YEAR);
                    } else {
                        startYear = currentCalendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regFStartAge);
                    }
                    long maxYear = startYear;
                    int year;
                    // A stored date, meaning day and year both non-zero, is reopened. Otherwise
                    // the picker starts at the latest allowed year with today's month and day.
                    if (Constants.day != 0 && (year = Constants.year) != 0) {
                        dobYear = year;
                        dobMonth = Constants.month;
                        dobDay = Constants.day;
                    } else {
                        dobYear = (int) maxYear;
                        dobMonth = currentCalendar.get(Calendar.MONTH) + 1;
                        dobDay = currentCalendar.get(Calendar.DATE);
                    }
                    // The earliest selectable year is 70 years before the current year.
                    long minYear = today.get(Calendar.YEAR) - Integer.parseInt("70");
                    // The start string is the year, then the month text from getMonthForInt with a
                    // 0-based index, then the zero-padded day. For example, dobMonth 3 passes
                    // index 2 and day 4 gives "04".
                    String selectedDate = dobYear + "-" + CommonUtilities.getInstance().getMonthForInt(dobMonth - 1)
                            + "-" + padZero(dobDay);
                    // The chosen date is delivered to a ProfileDateSetListener built with this
                    // fragment.
                    DatePickerPopup.Builder builder = new DatePickerPopup.Builder(this.context,
                            new ProfileDateSetListener(this));
                    builder.confirmText = "SET";
                    builder.cancelText = "CANCEL";
                    builder.textSize = 16;
                    builder.cancelColor = ContextCompat.getColor(this.context, R.color.colorAccentNew);
                    builder.confirmColor = ContextCompat.getColor(this.context, R.color.colorAccentNew);
                    builder.minYear = (int) minYear;
                    builder.maxYear = (int) maxYear;
                    builder.dateString = selectedDate;
                    (dobPicker = builder.build()).getContentView().setOnKeyListener(new BackKeyListener());
                    // The stored picker values are passed in the order second, first, third,
                    // followed by isDateSet.
                    dobPicker.setSelectedDate(pickerSecondValue, pickerFirstValue, pickerThirdValue, isDateSet);
                    // showFromBottom receives the attached context cast to Activity.
                    dobPicker.showFromBottom((Activity) this.context);
                } else {
                    // With a community but no gender, the gender help turns red and the form
                    // scrolls to it, and any community error is cleared because a community is
                    // set.
                    genderHelpTextView.setText(getString(R.string.gender_value));
                    genderHelpTextView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                    scrollToView(genderHelpTextView);
                    CommonUtilities.getInstance()
                            .clearValidation(communityLayout, communityEditText, getString(R.string.Select_Community),
                            getResources().getDrawable(2131231460));
                }
            } else {
                // Without a community, the date field is blocked before the gender check and the
                // community field shows the error.
                CommonUtilities.getInstance()
                        .setError(communityLayout, communityEditText, getString(R.string.community_select), this.context);
                scrollToView(communityLayout);
            }
        } else if (id == R.id.reg_community_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_event_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_event_load), getString(R.string.label_community)));
                saveFieldValues();
                stepListener.onFieldSelected(1);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }
        } else if (id == R.id.male_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            saveFieldValues();
            CommonUtilities.getInstance()
                    .clearValidation(nameLayout, nameEditText, String.format(getString(R.string.Name), "groom"), null);
            CommonUtilities.getInstance()
                    .clearValidation(dobLayout, dobEditText, String.format(getString(R.string.Date_Of_Birth), "groom"),
                    getResources().getDrawable(2131231462));
            // A change of gender wipes a stored date because the allowed years depend on gender.
            // The Constants date parts go to 0, isDateSet to false and the picker values to 5, so
            // the picker starts fresh.
            if (Constants.regDOB.length() > 0) {
                Constants.day = 0;
                Constants.month = 0;
                Constants.year = 0;
                isDateSet = false;
                pickerFirstValue = 5;
                pickerSecondValue = 5;
                pickerThirdValue = 5;
                Constants.regDOB = "";
                dobEditText.setText("");
            }
            femaleButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            // Called before Constants.regGender is set to "1", while the female branch calls it
            // after setting "2". See applyProfileCreatorState for what that order changes.
            applyProfileCreatorState();
            femaleButton.setTextColor(ContextCompat.getColor(this.context, R.color.button_text_color));
            maleButton.setBackgroundResource(R.drawable.rounded_selected_button);
            maleButton.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            Constants.regGender = "1";
            if (nameEditText.getText().length() == 0) {
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameEditText);
            }
            // The gender choice is reported to trackNavigationDrawer with the values 1 and 202.
            CommonServiceCodes.getInstance().trackNavigationDrawer(this.context, 1, 202);
            nameLayout.setHelperText(String.format(getString(R.string.Name), "groom"));
            dobLayout.setHelperText(String.format(getString(R.string.Date_Of_Birth), "groom"));
        } else if (id == R.id.female_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            saveFieldValues();
            CommonUtilities.getInstance()
                    .clearValidation(nameLayout, nameEditText, String.format(getString(R.string.Name), "bride"), null);
            CommonUtilities.getInstance()
                    .clearValidation(dobLayout, dobEditText, String.format(getString(R.string.Date_Of_Birth), "bride"),
                    getResources().getDrawable(2131231462));
            if (Constants.regDOB.length() > 0) {
                Constants.day = 0;
                Constants.month = 0;
                Constants.year = 0;
                isDateSet = false;
                pickerFirstValue = 5;
                pickerSecondValue = 5;
                pickerThirdValue = 5;
                Constants.regDOB = "";
                dobEditText.setText("");
            }
            maleButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            maleButton.setTextColor(ContextCompat.getColor(this.context, R.color.button_text_color));
            femaleButton.setBackgroundResource(R.drawable.rounded_selected_button);
            femaleButton.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            Constants.regGender = "2";
            applyProfileCreatorState();
            if (nameEditText.getText().length() == 0) {
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameEditText);
            }
            CommonServiceCodes.getInstance().trackNavigationDrawer(this.context, 1, 202);
            nameLayout.setHelperText(String.format(getString(R.string.Name), "bride"));
            dobLayout.setHelperText(String.format(getString(R.string.Date_Of_Birth), "bride"));
        } else if (id == R.id.reg_countrycode_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                if (!Constants.regCommunityKey.equals("2006")) {
                    saveFieldValues();
                    if (!Constants.regCommunityKey.isEmpty()) {
                        TimeElapseUtils.getInstance(this.context)
                                .trackStart(getString(R.string.name_event_load),
                                new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                                getString(R.string.category_Register), getString(R.string.name_event_load),
                                getString(R.string.label_country_code)));
                        stepListener.onFieldSelected(5);
                    } else {
                        CommonUtilities.getInstance()
                                .setError(communityLayout, communityEditText, getString(R.string.community_select),
                                this.context);
                        scrollToView(communityLayout);
                    }
                }
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(this.context);
            }
        } else if (id == R.id.password_view_hide) {
            // Both directions send the same analytics event. Only the transformation, the flag and
            // the icon differ, and the flag always ends as the opposite of what it was.
            if (!passwordVisible) {
                GAAnalyticsOperations instance = GAAnalyticsOperations.getInstance();
                Context context = this.context;
                instance.sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login),
                        this.context.getResources().getString(R.string.action_click),
                        this.context.getResources().getString(R.string.label_Password_eye), 1L);
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordVisible = true;
                passwordViewToggle.setImageResource(2131231541);
            } else {
                GAAnalyticsOperations instance = GAAnalyticsOperations.getInstance();
                Context context = this.context;
                instance.sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Login),
                        this.context.getResources().getString(R.string.action_click),
                        this.context.getResources().getString(R.string.label_Password_eye), 1L);
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
                passwordViewToggle.setImageResource(2131231540);
            }
            // After the transformation changes, the cursor is put after the last character so
            // typing continues at the end.
            EditText text = passwordEditText;
            text.setSelection(text.getText().length());
        } else if (id == R.id.reg_login_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            try {
                if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                    CommonServiceCodes.getInstance()
                            .callLoginTrackAPI(getResources().getString(R.string.Splash),
                            getResources().getString(R.string.APPRegistrationPage1),
                            getResources().getString(R.string.LoginPage), "", "", "", "", "", "");
                    GAAnalyticsOperations.getInstance()
                            .sendAnalyticsEvent(this.context, getResources().getString(R.string.registration),
                            getResources().getString(R.string.Registration_Screen_One),
                            getResources().getString(R.string.login), 1L);
                    // The progress dialog is shown and cancelled around constructUrl in the same
                    // call, so it is visible only while constructUrl runs.
                    CommonUtilities.getInstance().showProgressDialog(this.context, "Loading...");
                    ConstantsNew.constructUrl(this.context, "login", "");
                    CommonUtilities.getInstance().cancelProgressDialog(this.context);
                } else {
                    CommonUtilities.getInstance()
                            .displayToastMessage(this.context.getResources().getString(R.string.network_msg),
                            this.context);
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        } else if (id == R.id.reg_mothertongue_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_event_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_event_load), getString(R.string.label_Mother_Tongue)));
                saveFieldValues();
                stepListener.onFieldSelected(9);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(this.context);
            }
        } else if (id == R.id.reg_religion_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_event_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_event_load), getString(R.string.label_Religion)));
                saveFieldValues();
                Constants.religionLayoutClick = 1;
                stepListener.onFieldSelected(10);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(this.context);
            }
        } else if (id == R.id.reg_denomination_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_event_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_event_load), getString(R.string.label_Denomination)));
                saveFieldValues();
                Constants.religionLayoutClick = 1;
                stepListener.onFieldSelected(11);
                Constants.regCaste = "";
                Constants.regCasteKey = "";
                casteEditText.setText("");
                otherCasteLayout.setVisibility(View.GONE);
                otherCasteEditText.setText("");
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(this.context);
            }
        } else if (id == R.id.reg_caste_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_event_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_event_load), getString(R.string.label_Caste)));
                saveFieldValues();
                Constants.casteLayoutClick = 1;
                stepListener.onFieldSelected(12);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(this.context);
            }
        } else if (id == R.id.reg_subcaste_editText) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_event_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_event_load), getString(R.string.label_Sub_Caste)));
                saveFieldValues();
                stepListener.onFieldSelected(13);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }
        } else if (id == R.id.amrithdhari_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            sehajadharButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            sehajadharButton.setTextColor(ContextCompat.getColor(this.context, R.color.reg_txt_color));
            amrithdhariButton.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            amrithdhariButton.setBackgroundResource(R.drawable.rounded_selected_button);
            Constants.regAppearance = "1";
        } else if (id == R.id.sehajadhar_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            amrithdhariButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            amrithdhariButton.setTextColor(ContextCompat.getColor(this.context, R.color.reg_txt_color));
            sehajadharButton.setBackgroundResource(R.drawable.rounded_selected_button);
            sehajadharButton.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            Constants.regAppearance = "2";
        } else if (id == R.id.reg_next_button) {
            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
            if (CommonUtilities.getInstance().isNetAvailable(this.context)) {
                TimeElapseUtils.getInstance(this.context)
                        .trackStart(getString(R.string.name_page_load),
                        new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register),
                        getString(R.string.name_page_load), getString(R.string.label_Register_page_2)));
                saveFieldValues();
                CommonServiceCodes.getInstance().GATracking(this.context);
                if (Constants.denominationVisiblility == 3) {
                    Constants.regDenomination = denominationEditText.getText().toString();
                }
                if (Constants.religionVisiblility == 3) {
                    Constants.regReligion = religionEditText.getText().toString();
                }
                if (Constants.castVisiblility == 3) {
                    Constants.regCaste = casteEditText.getText().toString();
                }
                if (Constants.subcastVisiblility == 3) {
                    Constants.regSubCaste = subCasteEditText.getText().toString();
                }
                if (Constants.motherTongueVisiblility == 3) {
                    Constants.regMotherTongue = motherTongueEditText.getText().toString();
                }
                clearValidations();
                // Community, profile-created-by and gender errors clear focus and scroll to the
                // field. The name errors also open the keyboard.
                if (Constants.regCommunity.isEmpty()) {
                    CommonUtilities.getInstance()
                            .setError(communityLayout, communityEditText, getString(R.string.community_select),
                            this.context);
                    scrollToView(communityEditText);
                    View focusedRoot = rootView;
                    if (focusedRoot != null) {
                        focusedRoot.clearFocus();
                    }
                } else if (Constants.regProfileCreatedBy.isEmpty()) {
                    this.createdHelpTextView.setText(getString(R.string.profile_created_by));
                    this.createdHelpTextView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                    this.createdHelpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(2131231464), null);
                    scrollToView(createdTextView);
                    View focusedRoot = rootView;
                    if (focusedRoot != null) {
                        focusedRoot.clearFocus();
                    }
                } else if (Constants.regGender.isEmpty()) {
                    genderHelpTextView.setText(getString(R.string.gender_value));
                    genderHelpTextView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                    genderHelpTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(2131231464), null);
                    scrollToView(genderTextView);
                    View focusedRoot = rootView;
                    if (focusedRoot != null) {
                        focusedRoot.clearFocus();
                    }
                } else if (Constants.regName.isEmpty()) {
                    // The empty-name message names the groom or the bride according to the stored
                    // gender.
                    if (Constants.regGender.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance()
                                .setError(nameLayout, nameEditText, String.format(getString(R.string.name_enter), "Groom"),
                                this.context);
                    } else if (Constants.regGender.equalsIgnoreCase("2")) {
                        CommonUtilities.getInstance()
                                .setError(nameLayout, nameEditText, String.format(getString(R.string.name_enter), "Bride"),
                                this.context);
                    }
                    scrollToView(nameEditText);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameEditText);
                } else if (Constants.regName.startsWith(".")) {
                    CommonUtilities.getInstance()
                            .setError(nameLayout, nameEditText, getString(R.string.name_valid), this.context);
                    scrollToView(nameEditText);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameEditText);
                } else if (Constants.regName.length() < 3) {
                    CommonUtilities.getInstance()
                            .setError(nameLayout, nameEditText,
                            getString(R.string.name) + " " + getString(R.string.max_characters), this.context);
                    scrollToView(nameEditText);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameEditText);
                } else if (Constants.regDOB.isEmpty()) {
                    CommonUtilities.getInstance()
                            .setError(dobLayout, dobEditText, getString(R.string.dob_select), this.context);
                    View focusedRoot = rootView;
                    if (focusedRoot != null) {
                        focusedRoot.clearFocus();
                    }
                    scrollToView(dobEditText);
                } else if (Constants.regGender.equals("1")) {
                    // Constants.differentialYears must be at least 21 for gender "1" and at least
                    // 18 for gender "2". Exactly the limit goes on to validateAndSubmit.
                    if (Constants.differentialYears < 21) {
                        scrollToView(dobEditText);
                        CommonUtilities.getInstance()
                                .setError(dobLayout, dobEditText, getString(R.string.age_limit_21), this.context);
                    } else {
                        validateAndSubmit();
                    }
                } else if (Constants.regGender.equals("2")) {
                    if (Constants.differentialYears < 18) {
                        scrollToView(dobEditText);
                        CommonUtilities.getInstance()
                                .setError(dobLayout, dobEditText, getString(R.string.age_limit_18), this.context);
                    } else {
                        validateAndSubmit();
                    }
                }
                // In test mode the typed web path is saved under "TESTWEBPATH" after the checks,
                // whatever their outcome.
                if (Constants.testCheck) {
                    SharedPreferenceData.getInstance()
                            .updateDataInSharedPreferences(this.context, "TESTWEBPATH",
                            webPathEditText.getText().toString());
                }
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(this.context);
            }
            // sendFATrack runs on every next tap, online or offline.
            CommonServiceCodes.getInstance()
                    .sendFATrack(this.context, R.string.screen_reg1, R.string.action_regcontinue, R.string.screen_reg1);
        }
        // Every tap except the next button clears errors that the current values no longer
        // justify. The next button skips this so the error it has just set stays visible.
        if (view.getId() != R.id.reg_next_button) {
            clearValidations();
        }
    }

    /**
     * Inflates and binds the form, hides the optional fields, wires the listeners, works out
     * defaultCountryIso and builds the profile-created-by buttons, then calls loadRegistrationData
     * with the flag from the arguments. Everything runs inside one try. An exception is logged,
     * and rootView is returned as far as it got, which is null if inflation failed.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (getActivity() != null) {
                // SOFT_INPUT_ADJUST_RESIZE makes the window shrink when the keyboard opens, so the
                // scroll view can still reach the lower fields.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            rootView = inflater.inflate(R.layout.fragment_registration_firstpage, container, false);
            CommonUtilities.getInstance().overrideFonts(getContext(), rootView);
            BaseBundle arguments = getArguments();
            if (arguments != null) {
                // getInt returns 0 when the key is missing, and loadRegistrationData(0) then only
                // lays out the form from Constants.
                navigationFlag = arguments.getInt("flagFromRightMenu");
            }
            scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
            termsTextView = (TextView) rootView.findViewById(R.id.reg_termsandcondiction_textView);
            nameEditText = (EditText) rootView.findViewById(R.id.reg_name_editText);
            nameLayout = (TextInputLayout) rootView.findViewById(R.id.reg_name_editText_layout);
            countryCodeEditText = (EditText) rootView.findViewById(R.id.reg_countrycode_editText);
            mobileEditText = (EditText) rootView.findViewById(R.id.reg_mobile_editText);
            countryCodeLayout = (TextInputLayout) rootView.findViewById(R.id.reg_countrycode_editText_layout);
            mobileLayout = (TextInputLayout) rootView.findViewById(R.id.reg_mobile_editText_layout);
            emailEditText = (EditText) rootView.findViewById(R.id.reg_email_editText);
            emailLayout = (TextInputLayout) rootView.findViewById(R.id.reg_email_editText_layout);
            passwordEditText = (EditText) rootView.findViewById(R.id.reg_password_editText);
            this.passwordLayout = (TextInputLayout) rootView.findViewById(R.id.reg_password_editText_layout);
            dobEditText = (EditText) rootView.findViewById(R.id.reg_dob_editText);
            dobLayout = (TextInputLayout) rootView.findViewById(R.id.reg_dob_editText_layout);
            religionEditText = (EditText) rootView.findViewById(R.id.reg_religion_editText);
            denominationEditText = (EditText) rootView.findViewById(R.id.reg_denomination_editText);
            casteEditText = (EditText) rootView.findViewById(R.id.reg_caste_editText);
            subCasteEditText = (EditText) rootView.findViewById(R.id.reg_subcaste_editText);
            motherTongueEditText = (EditText) rootView.findViewById(R.id.reg_mothertongue_editText);
            otherSubCasteEditText = (EditText) rootView.findViewById(R.id.reg_other_subcaste_editText);
            otherDenominationEditText = (EditText) rootView.findViewById(R.id.reg_other_denomination_editText);
            otherCasteEditText = (EditText) rootView.findViewById(R.id.reg_other_caste_editText);
            communityEditText = (EditText) rootView.findViewById(R.id.reg_community_button);
            communityLayout = (TextInputLayout) rootView.findViewById(R.id.reg_community_button_layout);
            this.nextButton = (Button) rootView.findViewById(R.id.reg_next_button);
            amrithdhariButton = (Button) rootView.findViewById(R.id.amrithdhari_button);
            sehajadharButton = (Button) rootView.findViewById(R.id.sehajadhar_button);
            loginButton = (Button) rootView.findViewById(R.id.reg_login_button);
            this.labelTextView = (TextView) rootView.findViewById(R.id.textView);
            maleButton = (Button) rootView.findViewById(R.id.male_button);
            femaleButton = (Button) rootView.findViewById(R.id.female_button);
            appearanceLayout = (ConstraintLayout) rootView.findViewById(R.id.appearance_linearLayout);
            profileCreatedRecycler = (RecyclerView) rootView.findViewById(R.id.glProfileCreated);
            genderTextView = (TextView) rootView.findViewById(R.id.reg_gender);
            this.createdTextView = (TextView) rootView.findViewById(R.id.created);
            this.titleTextView = (TextView) rootView.findViewById(R.id.reg_title);
            createdHelpTextView = (TextView) rootView.findViewById(R.id.created_help);
            genderHelpTextView = (TextView) rootView.findViewById(R.id.gender_help);
            appearanceHelpTextView = (TextView) rootView.findViewById(R.id.reg_appearance_help);
            religionLayout = (TextInputLayout) rootView.findViewById(R.id.input_reg_religion_editText);
            denominationLayout = (TextInputLayout) rootView.findViewById(R.id.input_reg_denomination_editText);
            casteLayout = (TextInputLayout) rootView.findViewById(R.id.input_reg_caste_editText);
            subCasteLayout = (TextInputLayout) rootView.findViewById(R.id.input_subcaste_editText);
            motherTongueLayout = (TextInputLayout) rootView.findViewById(R.id.input_mothertongue_editText);
            otherDenominationLayout = (TextInputLayout) rootView.findViewById(R.id.input_reg_other_denomination_editText);
            otherCasteLayout = (TextInputLayout) rootView.findViewById(R.id.input_reg_other_caste_editText);
            otherSubCasteLayout = (TextInputLayout) rootView.findViewById(R.id.input_reg_other_subcaste_editText);
            passwordViewToggle = (ImageView) rootView.findViewById(R.id.password_view_hide);
            webPathLayout = (TextInputLayout) rootView.findViewById(R.id.txt_webpath_layout);
            webPathEditText = (EditText) rootView.findViewById(R.id.txt_webpath);
            // Four views get the regular font explicitly on top of the whole-tree overrideFonts
            // call above.
            CommonUtilities.getInstance().overrideFonts(this.context, this.titleTextView,
                    new String[]{this.context.getString(R.string.font_regular)});
            CommonUtilities.getInstance().overrideFonts(this.context, this.labelTextView,
                    new String[]{this.context.getString(R.string.font_regular)});
            CommonUtilities.getInstance().overrideFonts(this.context, loginButton,
                    new String[]{this.context.getString(R.string.font_regular)});
            CommonUtilities.getInstance().overrideFonts(this.context, this.nextButton,
                    new String[]{this.context.getString(R.string.font_regular)});
            // Mother tongue, religion, denomination, caste, sub caste and every "other" field
            // start hidden. setupFieldVisibility and populateFields show the ones the feature
            // settings ask for.
            loginButton.setVisibility(View.VISIBLE);
            motherTongueEditText.setVisibility(View.GONE);
            motherTongueLayout.setVisibility(View.GONE);
            otherCasteLayout.setVisibility(View.GONE);
            otherDenominationLayout.setVisibility(View.GONE);
            otherCasteEditText.setVisibility(View.GONE);
            otherDenominationEditText.setVisibility(View.GONE);
            otherSubCasteEditText.setVisibility(View.GONE);
            religionLayout.setVisibility(View.GONE);
            denominationLayout.setVisibility(View.GONE);
            casteLayout.setVisibility(View.GONE);
            subCasteLayout.setVisibility(View.GONE);
            otherSubCasteLayout.setVisibility(View.GONE);
            // The web-path field is shown only when Constants.testCheck is on. The next button
            // saves its text only in that mode.
            if (Constants.testCheck) {
                webPathLayout.setVisibility(View.VISIBLE);
            } else {
                webPathLayout.setVisibility(View.GONE);
            }
            amrithdhariButton.setOnClickListener(this);
            sehajadharButton.setOnClickListener(this);
            // Date and country code are tap-only fields. They cannot take focus, and the country
            // code also ignores long presses, so their values come only from the pickers their
            // taps open.
            dobEditText.setFocusable(false);
            dobEditText.setClickable(true);
            dobEditText.setOnClickListener(this);
            countryCodeEditText.setLongClickable(false);
            countryCodeEditText.setFocusable(false);
            countryCodeEditText.setClickable(true);
            countryCodeEditText.setOnClickListener(this);
            communityEditText.setOnClickListener(this);
            this.nextButton.setOnClickListener(this);
            maleButton.setOnClickListener(this);
            femaleButton.setOnClickListener(this);
            passwordViewToggle.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            emailEditText.setOnClickListener(this);
            mobileEditText.setOnClickListener(this);
            // Email and mobile have both a click and a touch listener. onTouch returns false, so a
            // tap runs the touch logic on ACTION_DOWN and can still reach onClick.
            emailEditText.setOnTouchListener(this);
            mobileEditText.setOnTouchListener(this);
            // A stored community is shown straight away and recorded as previousCommunityKey
            // before any reply arrives.
            if (!Constants.regCommunity.isEmpty()) {
                communityEditText.setText(Constants.regCommunity);
                previousCommunityKey = Constants.regCommunityKey;
            }
            clearValidations();
            // The helpers say "bride/groom" until a gender button replaces them.
            nameLayout.setHelperText(String.format(getString(R.string.Name), "bride/groom"));
            dobLayout.setHelperText(String.format(getString(R.string.Date_Of_Birth), "bride/groom"));
            // The TelephonyManager is kept for the SIM check here and the operator name in the
            // registration payload.
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // The community field is visible only when APP_TYPE is "2". setupFieldVisibility or
            // the 777 reply can hide it again later.
            communityLayout.setVisibility(Constants.APP_TYPE.equals("2") ? View.VISIBLE : View.GONE);
            // With a ready SIM the SIM country is used, otherwise the locale country. Either ISO
            // code goes through getCountryCodeByIso, which returns "" when nothing matches.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                defaultCountryIso = getCountryCodeByIso(telephonyManager.getSimCountryIso());
            } else {
                defaultCountryIso = getCountryCodeByIso(this.context.getResources().getConfiguration().locale.getCountry());
            }
            // Row direction with wrapping lets the option buttons flow onto as many lines as they
            // need.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(this.context);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            profileCreatedRecycler.setLayoutManager(manager);
            String[] stringArray = getResources().getStringArray(R.array.Profile_Created_BY_Array);
            Context adapterContext = this.context;
            // The adapter's fields are set directly. With listener set to this fragment, each
            // choice calls onOptionSelected.
            RegistrationButtonAdapter adapter = new RegistrationButtonAdapter();
            adapter.options = stringArray;
            adapter.context = adapterContext;
            adapter.listener = this;
            profileCreatedRecycler.setAdapter(adapter);
            setupTermsText(termsTextView);
            // Runs only after every view is bound and the adapter is set, because the request and
            // layout paths touch most of them.
            loadRegistrationData(navigationFlag);
            // Gaining or losing focus on the password both clear any errors that the stored values
            // no longer justify.
            passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    clearValidations();
                }
            });
            // The keyboard's Next action on the name field taps the date field. That opens the
            // date picker, or shows the community or gender error.
            nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        dobEditText.performClick();
                        return true;
                    }
                    return false;
                }
            });
            // Any editor action on the password is consumed: the keyboard closes and the
            // phone-number hint is requested, or the mobile field is opened for typing.
            passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    requestPhoneNumberHint();
                    return true;
                }
            });
            nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        dobEditText.performClick();
                        return true;
                    }
                    return false;
                }
            });
            // Done on the mobile field is handled only when a number is typed and mother tongue is
            // visible. Community "3000" with no denomination opens the denomination picker (code
            // 11). Otherwise an empty mother tongue opens its picker (code 9). Any other Done is
            // not consumed.
            mobileEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (mobileEditText.getText().length() != 0
                                && motherTongueEditText.getVisibility() == View.VISIBLE) {
                            saveFieldValues();
                            if (Constants.regCommunityKey.equals("3000") && denominationEditText.getText().length() == 0) {
                                Constants.religionLayoutClick = 1;
                                stepListener.onFieldSelected(11);
                            } else if (motherTongueEditText.getText().length() == 0) {
                                stepListener.onFieldSelected(9);
                            }
                            CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                            return true;
                        }
                    }
                    return false;
                }
            });
            // The date field gets its own padding, with a larger end gap than the other three
            // sides.
            dobEditText.setPadding(getResources().getDimensionPixelSize(R.dimen._10sdp),
                    getResources().getDimensionPixelSize(R.dimen._10sdp),
                    getResources().getDimensionPixelSize(R.dimen._15sdp),
                    getResources().getDimensionPixelSize(R.dimen._10sdp));
            // Reacts while the password is being typed. In range (6 to 12 trimmed characters) it
            // clears a shown error. Out of range it shows one error and then stays quiet until the
            // field is emptied.
            passwordEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {}

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // The range check uses the trimmed length. Clearing the error also needs the
                    // untrimmed length in range and the flag set, so a valid password typed
                    // without an earlier error changes nothing.
                    int length = sequence.toString().trim().length();
                    if (length >= 6 && sequence.toString().trim().length() <= 12) {
                        if (!sequence.toString().isEmpty() && sequence.toString().length() >= 6
                                && sequence.toString().length() <= 12 && passwordErrorShown) {
                            passwordErrorShown = Boolean.FALSE;
                            passwordViewToggle.setVisibility(View.VISIBLE);
                            CommonUtilities.getInstance()
                                    .clearValidation(passwordLayout, passwordEditText, getString(R.string.Password),
                                    null);
                        }
                    } else {
                        // Trace: typing "abc" shows the length error once and sets the flag, and
                        // "abcd" changes nothing. Emptying the field resets the flag and shows
                        // password_enter. Typing "a" after that shows the length error again.
                        // Deleting from "abcdef" to "abcde" with no flag set also shows it.
                        boolean errorShown = passwordErrorShown;
                        int enterMessage = R.string.password_enter;
                        if (!errorShown) {
                            CommonUtilities instance = CommonUtilities.getInstance();
                            TextInputLayout layout = passwordLayout;
                            EditText text = passwordEditText;
                            instance.setError(layout, text,
                                    getString(!text.getText().toString().isEmpty() ? R.string.password_should_be
                                    : enterMessage), context);
                            scrollToView(passwordLayout);
                            passwordViewToggle.setVisibility(View.GONE);
                            passwordErrorShown = Boolean.TRUE;
                            return;
                        }
                        if (sequence.toString().trim().isEmpty() && passwordErrorShown) {
                            passwordErrorShown = Boolean.FALSE;
                            CommonUtilities.getInstance()
                                    .setError(passwordLayout, passwordEditText, getString(R.string.password_enter),
                                    context);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        // Returned even after a caught exception, so the host may receive a partly wired view.
        return rootView;
    }

    /**
     * The scroll position is saved here and restored in onResume, so returning from a picker
     * screen lands where the user was.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Constants.scrollPosition = scrollView.getScrollY();
    }

    /**
     * Only the error value "1" while the fragment is added cancels the progress dialog and shows
     * the generic alert. Any other value does nothing here.
     */
    @Override
    public final void onReceiveError(int requestCode, String error) {
        if (error.equalsIgnoreCase("1") && isAdded()) {
            CommonUtilities.getInstance().cancelProgressDialog(this.context);
            CommonUtilities instance = CommonUtilities.getInstance();
            Context context = this.context;
            instance.showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));
        }
    }

    /**
     * Cancels the progress dialog, then handles the reply body. An empty or null body shows a
     * generic alert. A body containing ExceptionBlock shows the service message. Lookup replies
     * fill the option lists, and every other reply is parsed as JSON and handled by
     * navigationFlag. The finally block stops the page-load timer for every reply while the
     * fragment is added.
     */
    @Override
    public final void onReceiveResult(int requestCode, Response response) {
        try {
            CommonUtilities.getInstance().cancelProgressDialog(this.context);
            String body = (String) response.body();
            if (body != null && !body.isEmpty()) {
                if (body.contains("ExceptionBlock")) {
                    try {
                        // The message is the second segment of the body split on "~". For example,
                        // "ExceptionBlock~text" shows "text". A body without "~" throws there, and
                        // the inner catch logs it.
                        if (!(serviceExceptionMessage = body.split("~")[1]).isEmpty()) {
                            CommonUtilities.getInstance().serviceException(this.context, serviceExceptionMessage);
                        }
                        // Outside the community package, the first-page activity is restarted with
                        // FLAG_ACTIVITY_CLEAR_TOP and this activity is finished.
                        if (!Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
                            Intent intent = new Intent(this.context, Registration_FirstPage_Home_FragmentActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                    }
                } else if (requestCode != 20132 && requestCode != 20127 && requestCode != 20128 && requestCode != 20130
                        && requestCode != 20129) {
                    // Handles replies that are not option-list lookups. The branch is chosen by
                    // navigationFlag as it is now, not by requestCode.
                    JSONObject object = CommonUtilities.getInstance().convertToJsonObject(body);
                    ResponseParser parser = new ResponseParser(getActivity());
                    // Each feature branch first checks RESPONSECODE and ERRORDESC, and shows
                    // Constants.errorMessage as a toast when the reply is not valid.
                    int flag = navigationFlag;
                    if (flag == 777) {
                        if (CommonUtilities.getInstance()
                                .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                                object.getString("ERRORDESC"))) {
                            this.communityList = (ArrayList) parser.parse(514, object);
                            SharedPreferenceData.getInstance().saveCommunitiesArrayList(this.context, this.communityList);
                            ArrayList<RefineSearchCheckBox_ModelClass> communityList = this.communityList;
                            // A single community is selected at once: its value and key go to
                            // Constants, the field is hidden, and the flag 1 feature request is
                            // sent with navigationFlag set to 1. That reply then reaches
                            // FeatureTypesTask.
                            if (communityList != null && communityList.size() == 1) {
                                Constants.regCommunity = this.communityList.get(0).getValue();
                                Constants.regCommunityKey = this.communityList.get(0).getPosition();
                                communityLayout.setVisibility(View.GONE);
                                navigationFlag = 1;
                                resetCulturalConstants();
                                Constants.religionLayoutClick = 0;
                                Constants.casteLayoutClick = 0;
                                Constants.regCaste = "";
                                CommonUtilities instance = CommonUtilities.getInstance();
                                Context context = this.context;
                                instance.showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                                (requestParams = new ArrayList<>()).add(String.valueOf(35));
                                requestParams.add(Constants.regCommunityKey);
                                requestParams.add(defaultCountryIso);
                                callService(requestParams, 500, 514);
                            } else {
                                // With more than one community, or none, the community field is
                                // shown and becomes tappable.
                                communityLayout.setVisibility(View.VISIBLE);
                                communityEditText.setOnClickListener(this);
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (flag == 1) {
                        if (CommonUtilities.getInstance()
                                .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                                object.getString("ERRORDESC"))) {
                            new FeatureTypesTask(parser, object).execute(new String[0]);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (flag == 2) {
                        if (CommonUtilities.getInstance()
                                .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                                object.getString("ERRORDESC"))) {
                            parser.parse(529, object);
                            new CasteMappingTask().execute(new String[0]);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (flag == 3) {
                        if (CommonUtilities.getInstance()
                                .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                                object.getString("ERRORDESC"))) {
                            parser.parse(533, object);
                            new SubCasteMappingTask().execute(new String[0]);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (flag == 11) {
                        if (CommonUtilities.getInstance()
                                .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                                object.getString("ERRORDESC"))) {
                            parser.parse(535, object);
                            new DivisionMappingTask().execute(new String[0]);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(object)) {
                        // A valid registration reply clears the saved scroll, sets the referrer
                        // label and logs an AppsFlyer event before storing the data.
                        Constants.scrollPosition = 0;
                        Constants.trkReferrer = getString(R.string.APPRegistrationPage1);
                        AppsFlyerLib.getInstance().logEvent(this.context, "Registration First Screen", null);
                        // The database is opened, the old registration row is deleted, the current
                        // values are inserted from Constants and the database is closed, in that
                        // order.
                        DatabaseConnectionHelper helper = new DatabaseConnectionHelper(getContext());
                        helper.openDB();
                        helper.deleteReg(getContext());
                        helper.insertRegValues();
                        helper.closeDB();
                        // The stored page marker "2" and the caste display mode are kept in
                        // preferences for the second page.
                        SharedPreferenceDataNew.sharedDataContextFile(getContext())
                                .savePref_file_value(getString(R.string.reg_page), "2");
                        SharedPreferenceDataNew.sharedDataContextFile(getContext())
                                .savePref_file_value(getString(R.string.caste_visibility), Constants.castVisiblility);
                        // The second page is started with firstPage 1, and this activity is
                        // finished afterwards.
                        Intent intent = new Intent(getActivity(), Registration_SecondPage_Home_FragmentActivity.class);
                        intent.putExtra("firstPage", 1);
                        startActivity(intent);
                        // The country choice is cleared after the second page is started, except
                        // for community "2006".
                        if (!Constants.regCommunityKey.equals("2006")) {
                            Constants.regCountry = "";
                            Constants.regCountryKey = "";
                        }
                        getActivity().finish();
                    } else if (!Constants.errorMessage.isEmpty()) {
                        // A non-empty FRAUDALERT under MEMBERPARTLYCASEONEINFO is shown in place
                        // of the error message. If that object is missing, the error message is
                        // shown.
                        if (object.optJSONObject("MEMBERPARTLYCASEONEINFO") != null
                                && object.getJSONObject("MEMBERPARTLYCASEONEINFO").has("FRAUDALERT")
                                && object.getJSONObject("MEMBERPARTLYCASEONEINFO").getString("FRAUDALERT").length() > 0) {
                            CommonUtilities.getInstance()
                                    .fraudAlert(getActivity(),
                                    object.getJSONObject("MEMBERPARTLYCASEONEINFO").getString("FRAUDALERT"));
                        } else {
                            CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", Constants.errorMessage);
                        }
                    } else {
                        // With no error message available, the generic alert is shown.
                        CommonUtilities.getInstance()
                                .showErrorDialog(getActivity(), "Alert",
                                this.context.getResources().getString(R.string.common_error_msg));
                    }
                } else {
                    // Lookup replies are stored only when RESPONSECODE and ERRORDESC pass. An
                    // invalid lookup reply is dropped without any message.
                    JSONObject object = CommonUtilities.getInstance().convertToJsonObject(body);
                    ResponseParser parser = new ResponseParser(this.context);
                    if (CommonUtilities.getInstance()
                            .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                            object.getString("ERRORDESC"))) {
                        // Each service code is paired with its own parse code and Constants list:
                        // 20127 with 509 for religion, 20128 with 503 for mother tongue, 20130
                        // with 507 for caste, 20132 with 508 for denomination, and 20129 with 506
                        // for sub caste.
                        if (requestCode == 20127) {
                            Constants.ReligionArrayResult = (ArrayList) parser.parse(509, object);
                        } else if (requestCode == 20128) {
                            Constants.MotherTongueArrayResult = (ArrayList) parser.parse(503, object);
                        } else if (requestCode == 20130) {
                            Constants.CasteArrayResult = (ArrayList) parser.parse(507, object);
                        } else if (requestCode == 20132) {
                            Constants.DenominationArrayResult = (ArrayList) parser.parse(508, object);
                        } else if (requestCode == 20129) {
                            Constants.SubcasteArrayResult = (ArrayList) parser.parse(506, object);
                        }
                    }
                }
            } else {
                CommonUtilities instance = CommonUtilities.getInstance();
                Context context = this.context;
                instance.showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
        } finally {
            // Runs even after an exception, but only while the fragment is added, because
            // getString needs it attached.
            if (isAdded()) {
                TimeElapseUtils.getInstance(this.context).trackStop(getString(R.string.name_page_load));
            }
        }
    }

    /**
     * The restore is posted so it runs after layout, when the scroll view knows its content
     * height.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public final void run() {
                    scrollView.scrollTo(0, Constants.scrollPosition);
                }
            });
        }
    }

    /**
     * On ACTION_DOWN it does the same email and mobile work as onClick and clears validations.
     * Returning false leaves the touch to the view, so focus and clicks still happen.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = view.getId();
            if (id == R.id.reg_email_editText) {
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (emailEditText.getText().toString().trim().length() != 0
                        || !Constants.regProfileCreatedByKey.equalsIgnoreCase("1") || !emailAutofillEnabled) {
                    emailEditText.setFocusable(true);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailEditText);
                }
            } else if (id == R.id.reg_mobile_editText) {
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                requestPhoneNumberHint();
            }
            clearValidations();
        }
        return false;
    }

    /**
     * onPreExecute resets mother tongue and religion and shows its own dialog. doInBackground
     * parses the reply with 526 and walks the feature list by main title. Only entries with
     * feature "1" and mandatory "1" change state. Display type 1 stores a label for a picker, 2
     * stores a fixed value, and 3 stores a label for typed input. onPostExecute lays the form out
     * again. The background pass writes static Constants and currentFeature, which the main thread
     * reads afterwards.
     */
    public final class FeatureTypesTask extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;
        public final ResponseParser parser;
        public final JSONObject responseObject;

        public FeatureTypesTask(ResponseParser parser, JSONObject responseObject) {
            this.parser = parser;
            this.responseObject = responseObject;
        }

        @Override
        public final String doInBackground(String... params) {
            // The loop below reads getFeatureTypeValues afresh on each pass and each comparison.
            parser.parse(526, responseObject);
            if (SharedPreferenceData.getInstance().getFeatureTypeValues().size() > 0) {
                for (int i = 0; i < SharedPreferenceData.getInstance().getFeatureTypeValues().size(); i++) {
                    if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("RELIGION")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        // An entry whose feature or mandatory marker is not "1" changes nothing,
                        // so its field keeps the mode reset before the request.
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regReligionMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.religionVisiblility = 1;
                                    Constants.regReligionLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    // With several state entries, the loop overwrites the value
                                    // and key each time, so the last one wins. For example,
                                    // entries a then b leave b's value and key.
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.religionVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regReligion = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regReligionKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.religionVisiblility = 3;
                                    Constants.regReligionLabel = currentFeature.getLabel();
                                    break;
                                // Only religion resets its mode to 0 for an unknown display type.
                                // The other features keep whatever was set before.
                                default:
                                    Constants.religionVisiblility = 0;
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("DENOMINATION")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regDenominationMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.denominationVisiblility = 1;
                                    Constants.regDenominationLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.denominationVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regDenomination = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regDenominationKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.denominationVisiblility = 3;
                                    Constants.regDenominationLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("CASTE")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regCasteMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.castVisiblility = 1;
                                    Constants.regCasteLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.castVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regCaste = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regCasteKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.castVisiblility = 3;
                                    Constants.regCasteLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("SUBCASTE")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regSubCasteMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.subcastVisiblility = 1;
                                    Constants.regSubCasteLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.subcastVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regSubCaste = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regSubCasteKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.subcastVisiblility = 3;
                                    Constants.regSubCasteLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("MOTHERTONGUE")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regMotherTongueMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.motherTongueVisiblility = 1;
                                    Constants.motherLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.motherTongueVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regMotherTongue = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regMotherTongueKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.motherTongueVisiblility = 3;
                                    Constants.motherLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("APPEARANCE")) {
                        // Appearance stores only its mode and mandatory marker. No label or value
                        // is taken from the entry.
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regAppearanceMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.apperanceVisiblility = 1;
                                    break;
                                case "2":
                                    Constants.apperanceVisiblility = 2;
                                    break;
                                case "3":
                                    Constants.apperanceVisiblility = 3;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("RELIGIOUS")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regReligiousMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.religiousVisiblility = 1;
                                    Constants.regReligiousLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.religiousVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regReligious = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regReligiousKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.religiousVisiblility = 3;
                                    Constants.regReligiousLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("GOTHRAM")) {
                        // Gothram keeps no label in modes 1 and 3, only the mode.
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regGothramMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.gothramVisiblility = 1;
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.gothramVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regGothram = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regGothramKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.gothramVisiblility = 3;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                            .getFeatureTypeValues().get(i)).getMainTitle().equals("ETHINICITY")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getFeatureTypeValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regEthinicityMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.ethinicityVisiblility = 1;
                                    Constants.regEthinicityLabel = currentFeature.getLabel();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.ethinicityVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regEthinicity = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regEthinicityKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.ethinicityVisiblility = 3;
                                    Constants.regEthinicityLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // "success" means only that the list was not empty, even if no title matched.
                // onPostExecute ignores the result.
                return "success";
            }
            return "error";
        }

        /**
         * Lays the form out from the new Constants, posts the scroll restore and cancels the
         * shared dialog. The finally block dismisses the task's own dialog when it is still
         * showing and the fragment is added.
         */
        @Override
        public final void onPostExecute(String result) {
            try {
                super.onPostExecute(result);
                setupFieldVisibility();
                populateFields();
                scrollView.post(new FeatureTypesScrollRunnable(this));
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            } finally {
                if (isAdded()) {
                    Dialog dialog = progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }

        /**
         * The task's own non-cancelable dialog is shown only while the fragment is added and the
         * activity is not finishing.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            (progressDialog = new ProgressDialog(context)).setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(context.getResources().getString(R.string.progressmsg));
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                Dialog dialog = progressDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
            // Mother tongue and religion are reset on the main thread before the background pass
            // starts.
            Constants.motherTongueVisiblility = 0;
            Constants.regMotherTongueMandatory = "";
            Constants.regMotherTongue = "";
            Constants.motherLabel = "";
            Constants.regMotherTongueKey = "";
            Constants.religionVisiblility = 0;
            Constants.regReligionLabel = "";
            Constants.regReligion = "";
            Constants.regReligionKey = "";
            Constants.regReligionMandatory = "";
        }
    }

    /**
     * Rebuilds the caste settings after a religion choice. onPreExecute clears the caste and
     * "other" texts, and clears sub caste only when one is set. doInBackground reads CASTEMAPPING
     * entries from getCalturalBgs, and its mode-1 case saves the caste list. onPostExecute lays
     * the form out again and cancels the shared dialog.
     */
    public final class CasteMappingTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            if (SharedPreferenceData.getInstance().getCalturalBgs().size() > 0) {
                casteList = new ArrayList<>();
                checkBoxModel = new RefineSearchCheckBox_ModelClass();
                for (int i = 0; i < SharedPreferenceData.getInstance().getCalturalBgs().size(); i++) {
                    if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getCalturalBgs()
                            .get(i)).getMainTitle().equals("CASTEMAPPING")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getCalturalBgs().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regCasteMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.castVisiblility = 1;
                                    Constants.regCasteLabel = currentFeature.getLabel();
                                    // saveCasteList relies on casteList and checkBoxModel, which
                                    // were created just before this loop.
                                    saveCasteList();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.castVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regCaste = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regCasteKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.castVisiblility = 3;
                                    Constants.regCasteLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    // An unknown caste display type sets the mode to 0, so the
                                    // caste layout is left as it was.
                                    Constants.castVisiblility = 0;
                                    break;
                            }
                        }
                    }
                }
                return "success";
            }
            return "error";
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            setupFieldVisibility();
            populateFields();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Constants.castVisiblility = 0;
            Constants.regCasteKey = "";
            Constants.regCasteLabel = "";
            Constants.regCasteMandatory = "";
            Constants.regCaste = "";
            Constants.regOptionalCast = "";
            Constants.regOtherCaste = "";
            Constants.regOtherDenomination = "";
            // Sub caste is cleared only if one is set, since a new caste makes the old sub caste
            // choice stale.
            if (!Constants.regSubCaste.isEmpty()) {
                Constants.regSubCaste = "";
                Constants.regSubCasteKey = "";
            }
            CommonUtilities.getInstance()
                    .showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
        }
    }

    /**
     * Rebuilds the sub caste settings after a caste choice. doInBackground reads SUBCASTEMAPPING
     * entries from getSubCastValues. In mode 1 it builds subCasteList and saves it. onPostExecute
     * lays the form out, restores the scroll and cancels the shared dialog.
     */
    public final class SubCasteMappingTask extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String... params) {
            if (SharedPreferenceData.getInstance().getSubCastValues().size() > 0) {
                subCasteList = new ArrayList<>();
                checkBoxModel = new RefineSearchCheckBox_ModelClass();
                for (int i = 0; i < SharedPreferenceData.getInstance().getSubCastValues().size(); i++) {
                    if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getSubCastValues()
                            .get(i)).getMainTitle().equals("SUBCASTEMAPPING")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getSubCastValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regSubCasteMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.subcastVisiblility = 1;
                                    Constants.regSubCasteLabel = currentFeature.getLabel();
                                    try {
                                        if (getActivity() != null) {
                                            // The saved sub caste list is removed before the new
                                            // one is built, so a failure part-way leaves no old
                                            // list behind.
                                            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0)
                                                    .edit().remove("subCasteList").commit();
                                        }
                                        if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                            for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                                checkBoxModel.value = ((RefineSearch_StateClass) currentFeature
                                                        .getRefineSearchStateClasses().get(j)).getValue();
                                                checkBoxModel.position = ((RefineSearch_StateClass) currentFeature
                                                        .getRefineSearchStateClasses().get(j)).getKey();
                                                ArrayList<RefineSearchCheckBox_ModelClass> list = subCasteList;
                                                RefineSearchCheckBox_ModelClass model = checkBoxModel;
                                                list.add(model.addValues(model));
                                            }
                                            SharedPreferenceData.getInstance()
                                                    .saveSubCasteArrayList(getActivity(), subCasteList);
                                        }
                                        break;
                                    } catch (Exception e) {
                                        ExceptionTrack.getInstance().TrackLog(e);
                                        break;
                                    }
                                // Both paths of the try in mode 1 end with break, so mode 1 never
                                // runs into the mode 2 code.
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.subcastVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regSubCaste = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regSubCasteKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.subcastVisiblility = 3;
                                    Constants.regSubCasteLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                return "success";
            }
            return "error";
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            setupFieldVisibility();
            populateFields();
            scrollView.post(new SubCasteScrollRunnable(this));
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Constants.subcastVisiblility = 0;
            Constants.regSubCasteLabel = "";
            Constants.regSubCaste = "";
            Constants.regSubCasteKey = "";
            Constants.regSubCasteMandatory = "";
            // Any "other" caste text is cleared along with the sub caste settings.
            if (!Constants.regOtherCaste.isEmpty()) {
                Constants.regOtherCaste = "";
            }
            CommonUtilities.getInstance()
                    .showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
        }
    }

    /**
     * Rebuilds the caste settings after a denomination choice, from DIVISIONMAPPING entries in
     * getCastValues, in the same way CasteMappingTask does. It returns 1 when the list was not
     * empty and 0 otherwise. onPostExecute ignores the result.
     */
    public final class DivisionMappingTask extends AsyncTask<String, Void, Integer> {
        @Override
        public final Integer doInBackground(String... params) {
            int size = SharedPreferenceData.getInstance().getCastValues().size();
            int result = 0;
            if (size > 0) {
                casteList = new ArrayList<>();
                checkBoxModel = new RefineSearchCheckBox_ModelClass();
                for (int i = 0; i < SharedPreferenceData.getInstance().getCastValues().size(); i++) {
                    if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getCastValues().get(i))
                            .getMainTitle().equals("DIVISIONMAPPING")) {
                        currentFeature = new FeatureTypes_ModelClass();
                        currentFeature = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance()
                                .getCastValues().get(i)).getFeatureTypes_ModelClass();
                        if (currentFeature.getFeature().equals("1") && currentFeature.getMandatory().equals("1")) {
                            Constants.regCasteMandatory = currentFeature.getMandatory();
                            switch (currentFeature.getDisplayType()) {
                                case "1":
                                    Constants.castVisiblility = 1;
                                    Constants.regCasteLabel = currentFeature.getLabel();
                                    saveCasteList();
                                    break;
                                case "2":
                                    if (currentFeature.getRefineSearchStateClasses().size() > 0) {
                                        Constants.castVisiblility = 2;
                                        for (int j = 0; j < currentFeature.getRefineSearchStateClasses().size(); j++) {
                                            Constants.regCaste = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getValue();
                                            Constants.regCasteKey = ((RefineSearch_StateClass) currentFeature
                                                    .getRefineSearchStateClasses().get(j)).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.castVisiblility = 3;
                                    Constants.regCasteLabel = currentFeature.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                result = 1;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Integer result) {
            super.onPostExecute(result);
            setupFieldVisibility();
            populateFields();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }

        /**
         * All three typed "other" texts are cleared, together with the caste settings, before the
         * list is read.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Constants.castVisiblility = 0;
            Constants.regCasteLabel = "";
            Constants.regCaste = "";
            Constants.regCasteKey = "";
            Constants.regCasteMandatory = "";
            Constants.regOtherDenomination = "";
            Constants.regOtherCaste = "";
            Constants.regOptionalCast = "";
            CommonUtilities.getInstance()
                    .showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
        }
    }

    /** Posted by FeatureTypesTask once the fields are laid out again: back to the saved scroll position. */
    public final class FeatureTypesScrollRunnable implements Runnable {
        public FeatureTypesScrollRunnable(FeatureTypesTask task) {
        }

        @Override
        public void run() {
            // Jumps without animation to Constants.scrollPosition, which scrollToView and onPause
            // keep up to date.
            scrollView.scrollTo(0, Constants.scrollPosition);
        }
    }

    /** Posted by SubCasteMappingTask once the fields are laid out again: back to the saved scroll position. */
    public final class SubCasteScrollRunnable implements Runnable {
        public SubCasteScrollRunnable(SubCasteMappingTask task) {
        }

        @Override
        public void run() {
            // Posted after the sub caste fields are laid out again, so the jump uses the new
            // content height.
            scrollView.scrollTo(0, Constants.scrollPosition);
        }
    }

    /**
     * Implemented by the host to open the picker for a field. The codes used in this class are 1
     * community, 5 country code, 9 mother tongue, 10 religion, 11 denomination, 12 caste and 13
     * sub caste.
     */
    public interface RegistrationStepListener {
        void onFieldSelected(int fieldType);
    }
}
