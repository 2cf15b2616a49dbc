/*
 * Runs the second registration step, where the user enters marital status, children, country,
 * state, city, citizenship, resident status and the willing-to-marry switch. All values live in
 * static Constants fields as display text (regX) and id (regXKey); captureInputs copies text
 * fields into them and restoreFields copies them back. A tap on a picker field saves the inputs,
 * clears the values that depend on it and asks the host RegistrationNavigator to open a numbered
 * picker step; when the host comes back through showStep, visibility is recomputed and
 * routeToIncompleteStep opens the next missing picker. The continue button, or a complete form
 * reached through showStep, leads to submitRegistration, which posts through postRequest;
 * onReceiveResult then acts on the request tag. onAttach must run first, because navigator and
 * context are set there.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.database.SharedPreferenceData;
import com.brinora.database.SharedPreferenceDataNew;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ui.adapters.RegistrationButtonAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import app.ui.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint({"NewApi"})
public class RegistrationSecondPageFragment extends Fragment implements View.OnClickListener, ApiRequestListener,RegistrationButtonAdapter.OptionSelectionListener  {
    // Passed to RetrofitConnect.AddToEnqueue as the listener, so every response comes back to
    // onReceiveResult or onReceiveError on this instance.
    public final RegistrationSecondPageFragment selfRef=this;
    // postRequest appends each Call it creates here, including the settings, country-list and
    // submit calls.
    public final ArrayList pendingCalls = new ArrayList<>();
    public ApiServices apiService;
    public String exceptionMessage;
    public TextView pageCount;
    public EditText countryEditText;
    public EditText citizenshipEditText;
    public TextInputLayout citizenshipLayout;
    public EditText residentStatusEditText;
    public TextInputLayout residentStatusLayout;
    public TextInputLayout countryLayout;
    public EditText noOfChildrenEditText;
    public TextInputLayout noOfChildrenLayout;
    public EditText childrenLivingEditText;
    public TextInputLayout childrenLivingLayout;
    public EditText stateEditText;
    public EditText cityEditText;
    public Button continueButton;
    public Context context;
    public TextInputLayout stateLayout;
    public RecyclerView maritalStatusList;
    // Static, so it is shared by every instance; showStep fills it with the positional parameters
    // for the page 1 settings request.
    public static ArrayList<String> requestParams;
    public TextView maritalStatusHelp;
    public TextInputLayout cityLayout;
    public SwitchCompat willingSwitch;
    public ArrayList<String> submitParams;
    public FeatureTypes_ModelClass willingFeature;
    // Static marker that the children pickers should be offered; set to 1 by marital status
    // choice, the children field tap or a non-zero child count, and reset to 0 by
    // routeToIncompleteStep once it opens step 17 or 18.
    public static int childrenFlag;
    // Implemented by the host activity and called with a step number: 2 country, 3 state, 4 city,
    // 6 citizenship, 16 resident status, 17 number of children and 18 children living status, as
    // the click handlers below use them.
    public interface RegistrationNavigator{
        void navigateTo(int position);
    }
    public RegistrationNavigator navigator;
    // Holds the step last given to showStep, first taken from the "firstPage" argument.
    public int currentPage;
    // Static; showStep submits on its own only while this is false, and a successful submit
    // response sets it back to false.
    public static boolean isSubmitting= false;
    public TextView titleText;
    public ScrollView scrollView;

    // Called by RegistrationButtonAdapter when a marital status chip is chosen. Any key other than
    // "1" sets childrenFlag, and both children values are cleared because they depend on the
    // status. Example: key "2" makes the children layout visible, then routeToIncompleteStep finds
    // no child count with the flag at 1 and opens step 17.
    @Override
    public void onOptionSelected() {
        if(!Constants.regMaritalStatusKey.equals("1")&&!Constants.regMaritalStatusKey.isEmpty()){
            childrenFlag = 1;
        }
        noOfChildrenEditText.setText("");
        childrenLivingEditText.setText("");
        Constants.regNoofChildrensKey = "";
        Constants.regChildrenLivingStatusKey = "";
        // Visibility is updated before the inputs are read so that the blanked children fields and
        // the new layouts agree when routeToIncompleteStep runs.
        updateFieldVisibility();
        captureInputs();
        resetValidationHints();
        routeToIncompleteStep();
    }


    public RegistrationSecondPageFragment() {
        // Required empty public constructor
    }

    /**
     * Fragment onClick event for this fragment
     *
     * @param v view
     */
    @SuppressLint("NewApi")

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first for every tap, including taps that go on to show it again
        // for free-text fields.
        hideKeyboard();
        if (v.getId() == R.id.reg_country_textView) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // With community key "2006" the country field does nothing, even when the network
                // is available.
                if (!Constants.regCommunityKey.equals("2006")) {

                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Country)));


                    // Inputs are saved before leaving, so typed state or city text is kept through
                    // the picker round trip; state and city are then cleared because they belong
                    // to the old country.
                    captureInputs();
                    Constants.countryLayoutClick = 1;
                    Constants.regState = "";
                    Constants.regStateKey = "";
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    if (!Constants.regCommunityKey.isEmpty()) {
                        navigator.navigateTo(2);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("Please choose community", context);
                    }
                }
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (v.getId() == R.id.reg_state_editText) {
            // Only the five country keys 222, 98, 162, 18 and 195 use a state picker; for any
            // other country the state is typed, so the tap only shows the keyboard.
            if (!Constants.regCountryKey.equalsIgnoreCase("222") && !Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18") && !Constants.regCountryKey.equalsIgnoreCase("195")) {
                CommonUtilities.getInstance().showSoftKeyboard(RegistrationSecondPageFragment.this.getActivity(), stateEditText);
            } else {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_State)));
                    captureInputs();
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 1;
                    Constants.regState = "";
                    Constants.regStateKey = "";
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    navigator.navigateTo(3);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
            }
        } else if (v.getId() == R.id.reg_city_editText) {
            // The city picker exists only for keys 98, 162 and 18 and needs a picked state key;
            // otherwise the city is typed.
            if (!Constants.regStateKey.isEmpty() && (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18"))) {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_City)));
                    captureInputs();
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    navigator.navigateTo(4);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
            } else {
                // restoreFields may have made the field non-focusable while it acted as a picker,
                // so touch focus is turned back on before the keyboard is requested.
                cityEditText.setFocusableInTouchMode(true);
                cityEditText.requestFocus();
                cityEditText.findFocus();
                cityEditText.invalidate();
                CommonUtilities.getInstance().showSoftKeyboard(RegistrationSecondPageFragment.this.getActivity(), cityEditText);
            }
        } else if (v.getId() == R.id.reg_citizenship_textView) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // As with the country field, community key "2006" turns the citizenship tap into a
                // no-op.
                if (!Constants.regCommunityKey.equals("2006")) {

                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Citizenship)));

                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    captureInputs();
                    Constants.regCitizenship = "";
                    Constants.regCitizenshipKey = "";
                    navigator.navigateTo(6);
                }
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (v.getId() == R.id.reg_residentstatus_textView) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {

                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_resident_status)));

                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                captureInputs();
                Constants.regResidentStatus = "";
                Constants.regResidentStatusKey = "";
                navigator.navigateTo(16);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (v.getId() == R.id.reg_noofchilds_textView) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                TimeElapseUtils.getInstance(context).trackStart(this.getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), this.getString(R.string.name_event_load), this.getString(R.string.label_no_of_childs)));
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                // Marks the children picker as wanted, so routeToIncompleteStep can open it again
                // after this visit if the count is still missing.
                childrenFlag  = 1;
                captureInputs();
                Constants.regNoofChildrens = "";
                Constants.regNoofChildrensKey = "";
                navigator.navigateTo(17);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (v.getId() == R.id.reg_chlivingstatus_textView) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {

                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_ChildLiving_Status)));

                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                captureInputs();
                Constants.regChildrenLivingStatus = "";
                Constants.regChildrenLivingStatusKey = "";
                navigator.navigateTo(18);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (v.getId() == R.id.reg_pagetwocontinue_button) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // Field-filled events are sent on every continue tap, before validation, so they
                // also fire when a field fails below.
                sendRegistrationAnalytics();
                // Old hints are cleared before the checks so that only the first failing field
                // shows an error.
                resetValidationHints();
                // Checks run in a fixed order and stop at the first failure: marital status,
                // visible children fields, country, state, city, visible citizenship and resident
                // status, then the visible switch. Example: state text "Ab" passes the empty and
                // leading-dot checks but fails the three-character minimum.
                if (Constants.regMaritalStatus.isEmpty()) {
                    // Marital status has no input layout, so its help text is turned red and given
                    // an icon, and the view scrolls to it; the scroll position is saved so
                    // onResume can restore it.
                    maritalStatusHelp.setText(getString(R.string.marital_status_value));
                    maritalStatusHelp.setTextColor(Color.RED);
                    maritalStatusHelp.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231464), null);
                    if (scrollView != null) {
                        scrollView.scrollTo(0, maritalStatusHelp.getTop());
                        Constants.scrollPosition = scrollView.getScrollY();
                    }
                } else if (Constants.regNoofChildrens.isEmpty() && noOfChildrenLayout.getVisibility() == View.VISIBLE) {
                    CommonUtilities.getInstance().setError(noOfChildrenLayout, noOfChildrenEditText, getString(R.string.no_of_children), context);
                } else if(Constants.regChildrenLivingStatus.isEmpty() && childrenLivingLayout.getVisibility() == View.VISIBLE){
                    CommonUtilities.getInstance().setError(childrenLivingLayout, childrenLivingEditText, getString(R.string.children_living_status), context);
                } else if (Constants.regCountry.isEmpty()) {
                    CommonUtilities.getInstance().setError(countryLayout, countryEditText, getString(R.string.country_select), context);
                } else if (stateEditText.getText().toString().trim().isEmpty()) {
                    // For picker countries the message asks the user to choose a state; for others
                    // it asks them to type one.
                    if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
                        CommonUtilities.getInstance().setError(stateLayout, stateEditText, getString(R.string.residing_state), context);
                    } else {
                        CommonUtilities.getInstance().setError(stateLayout, stateEditText, getString(R.string.state_enter), context);
                    }
                } else if (stateEditText.getText().toString().trim().startsWith(".")) {
                    CommonUtilities.getInstance().setError(stateLayout, stateEditText, getString(R.string.avoid_dot) + " " + getString(R.string.regstate) + " " + getString(R.string.avoid_dot_one), context);
                } else if (stateEditText.getText().toString().trim().length() < 3) {
                    CommonUtilities.getInstance().setError(stateLayout, stateEditText, getString(R.string.regstate) + " " + getString(R.string.max_characters), context);
                } else if (cityEditText.getText().toString().trim().isEmpty()) {
                    // Only the three city-picker countries get the choose-a-city message; keys 222
                    // and 195 type their city.
                    if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) {
                        CommonUtilities.getInstance().setError(cityLayout, cityEditText, getString(R.string.residing_city_value), context);
                    } else {
                        CommonUtilities.getInstance().setError(cityLayout, cityEditText, getString(R.string.city_enter), context);
                    }
                } else if (cityEditText.getText().toString().trim().startsWith(".")) {
                    CommonUtilities.getInstance().setError(cityLayout, cityEditText, getString(R.string.avoid_dot) + " " + getString(R.string.regcity) + " " + getString(R.string.avoid_dot_one), context);
                } else if (cityEditText.getText().toString().trim().length() < 3) {
                    CommonUtilities.getInstance().setError(cityLayout, cityEditText, getString(R.string.regcity) + " " + getString(R.string.max_characters), context);
                } else if (Constants.regCitizenship.isEmpty() && citizenshipLayout.getVisibility() == View.VISIBLE) {
                    CommonUtilities.getInstance().setError(citizenshipLayout, citizenshipEditText, getString(R.string.citizenship_select), context);
                } else if (Constants.regResidentStatus.isEmpty() && residentStatusLayout.getVisibility()==View.VISIBLE) {
                    CommonUtilities.getInstance().setError(residentStatusLayout, residentStatusEditText, getString(R.string.resident_status), context);
                }else if(Constants.regWillingToMarriKey.isEmpty() && willingSwitch.getVisibility()==View.VISIBLE){
                    // The switch has no TextInputLayout, so its error is drawn on the switch itself.
                    willingSwitch.setError(willingSwitch.getText());
                }
                else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.category_Register),context.getResources().getString(R.string.action_click),context.getResources().getString(R.string.label_Register_page_2_Continue), 1);

                    // Submission happens only after every check above has passed.
                    submitRegistration();

                }
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
            // This tracking call runs for every continue tap, whether or not the network was
            // available or validation passed.
            CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_reg2, R.string.action_regcontinue,R.string.screen_reg2);

        }

        // Other taps clear the hints; the continue tap keeps the error it may have just shown.
        if(v.getId() != R.id.reg_pagetwocontinue_button){
            resetValidationHints();
        }
    }

    // Sends one analytics event for each field that holds a value; nothing is sent for empty
    // fields.
    public void sendRegistrationAnalytics(){
        if (!Constants.regCountry.isEmpty()) {

            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.Country_Filled), 1);
        }
        if (!Constants.regMaritalStatus.isEmpty()) {

            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.Marital_Text_Filled), 1);
        }

        if (!Constants.regChildrenLivingStatus.isEmpty()) {

            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.Childrenliving_Filled), 1);
        }

        if (!Constants.regNoofChildrens.isEmpty()) {

            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.children_No_Of_Filled), 1);
        }

        // The state event applies only to the five picker countries. City-picker countries (98,
        // 162, 18) send a city event when a city is set, while 222 and 195 send the typed-city
        // event whether or not a city was entered.
        if (Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
            if (!Constants.regState.isEmpty()) {

                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.State_Filled), 1);
            }
            if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) {
                if (!Constants.regCity.isEmpty()) {

                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.City_Filled), 1);

                }
            } else {

                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.City_Text_Filled), 1);
            }
        }


        if (!Constants.regCountryKey.equalsIgnoreCase("98") || !Constants.regCountryKey.equalsIgnoreCase("162") ||!Constants.regCountryKey.equalsIgnoreCase("18") ) {

            if (!Constants.regResidentStatus.isEmpty()) {

                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.Resident_Text_Filled), 1);
            }

            if (!Constants.regCitizenship.isEmpty()) {

                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.registration),context.getResources().getString(R.string.Registration_screen_Two),context.getResources().getString(R.string.Citizenship_Text_Filled), 1);
            }

        }
        // The willing-to-marry event needs the feature to be mandatory ("1") and the switch key to
        // be "2", which WillingToMarryCheckListener sets when the switch is checked.
        if (!Constants.regWillingToMarriKey.isEmpty()) {
            String mandatory =Constants.regWillingToMarriMandotary;
            if(mandatory!=null && mandatory.equals("1")){
                if(Constants.regWillingToMarriKey.equalsIgnoreCase("2")) {

                  GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_screen_Two), context.getResources().getString(R.string.Willingtomarry), 1);
                }
            }

        }




    }


    // Opens the picker for the first field still missing and changes nothing when all are filled.
    // Status key "1" skips the children pickers; any other key checks the child count and living
    // status first, each only while childrenFlag is 1.
    public void routeToIncompleteStep(){
        if(!Constants.regMaritalStatus.isEmpty() && Constants.regMaritalStatusKey.equals("1")){
            // With no country yet, any state and city are stale, so they are cleared before the
            // country picker opens.
            if (Constants.regCountryKey.isEmpty()) {
                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.regCityKey = "";
                navigator.navigateTo(2);
            } else if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195") || !Constants.regCountryKey.isEmpty()) && Constants.regState.isEmpty()) {
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regCity = "";
                Constants.regCityKey = "";
                navigator.navigateTo(3);
            } else if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) && Constants.regCity.isEmpty()) {
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regCity = "";
                Constants.regCityKey = "";
                navigator.navigateTo(4);
            } else if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regCitizenship.isEmpty() && !Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regCitizenship = "";
                Constants.regCitizenshipKey = "";
                navigator.navigateTo(6);
            } else if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regResidentStatus.isEmpty() && !Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {

                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regResidentStatus = "";
                Constants.regResidentStatusKey = "";
                navigator.navigateTo(16);
            }
        }else if(!Constants.regMaritalStatus.isEmpty() && !Constants.regMaritalStatusKey.equals("1")){
            // The flag is reset right after navigating, so coming back without a count does not
            // reopen the picker unless something sets the flag again.
            if (!Constants.regMaritalStatusKey.equals("1") && !Constants.regMaritalStatus.isEmpty() && Constants.regNoofChildrensKey.isEmpty() && childrenFlag==1) {

                navigator.navigateTo(17);
                childrenFlag=0;

            } else if (!Constants.regNoofChildrensKey.equals("0") && !Constants.regNoofChildrensKey.isEmpty() && Constants.regChildrenLivingStatus.isEmpty() && childrenFlag==1) {
                navigator.navigateTo(18);
                childrenFlag=0;
            } else if (Constants.regCountryKey.isEmpty()) {

                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.regCityKey = "";
                navigator.navigateTo(2);
            }
            else if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195") || !Constants.regCountryKey.isEmpty()) && Constants.regState.isEmpty()) {

                Constants.regCity = "";
                Constants.regCityKey = "";
                // Unlike the status "1" branch, this path marks the country layout as clicked
                // before opening the state picker.
                Constants.countryLayoutClick = 1;
                Constants.stateLayoutClick = 0;
                navigator.navigateTo(3);
            } else if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) && Constants.regCity.isEmpty()) {

                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regCity = "";
                Constants.regCityKey = "";
                navigator.navigateTo(4);
            } else if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regCitizenship.isEmpty() && !Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {

                // Resident status is cleared as well, because a new citizenship can change whether
                // it is needed.
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regCitizenship = "";
                Constants.regCitizenshipKey = "";
                Constants.regResidentStatus = "";
                Constants.regResidentStatusKey = "";
                navigator.navigateTo(6);
            } else if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regResidentStatus.isEmpty() && !Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regResidentStatus = "";
                Constants.regResidentStatusKey = "";
                navigator.navigateTo(16);
            }
        }
    }


    // Restores the normal labels and icons on every field after an error. captureInputs runs
    // first, so the Constants match the current text before the labels are built.
    public void resetValidationHints(){

        captureInputs();

        CommonUtilities.getInstance().clearValidation(noOfChildrenLayout,noOfChildrenEditText," ",getResources().getDrawable(2131231460));
        CommonUtilities.getInstance().clearValidation(childrenLivingLayout,childrenLivingEditText," ",getResources().getDrawable(2131231460));
        // Labels are formatted with "groom" when regGender is "1" and "bride" otherwise.
        CommonUtilities.getInstance().clearValidation(countryLayout,countryEditText,String.format(getString(R.string.Country),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460));
        // The state field gets its trailing icon only for the five picker countries and the city
        // field only for 98, 162 and 18, the same split that restoreFields uses to make these
        // fields pickers.
        if(Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")){
            CommonUtilities.getInstance().clearValidation(stateLayout,stateEditText,String.format(getString(R.string.State),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460));
        }else{
            CommonUtilities.getInstance().clearValidation(stateLayout,stateEditText,String.format(getString(R.string.State),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),null);
        }
        CommonUtilities.getInstance().clearValidation(cityLayout,cityEditText,String.format(getString(R.string.City),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),(Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18"))?getResources().getDrawable(2131231460):null);
        CommonUtilities.getInstance().clearValidation(citizenshipLayout,citizenshipEditText,String.format(getString(R.string.Citizenship),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460));
        maritalStatusHelp.setText(String.format(getString(R.string.Marital_Status), Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride"));
        maritalStatusHelp.setTextColor(ContextCompat.getColor(context,R.color.reg_txt_color));
        maritalStatusHelp.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        // The switch error set by the continue check is removed here as well.
        willingSwitch.setError(null);
        CommonUtilities.getInstance().clearValidation(residentStatusLayout,residentStatusEditText,String.format(getString(R.string.Resident_Status), Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460));

    }



    // Called on view creation and by the host with the step just finished. It hides every optional
    // section first; updateFieldVisibility then shows the ones that apply and restoreFields
    // refills the values and may route on.
    public void showStep(int page) {
        currentPage = page;

        citizenshipLayout.setVisibility(View.GONE);
        residentStatusLayout.setVisibility(View.GONE);
        noOfChildrenLayout.setVisibility(View.GONE);
        childrenLivingLayout.setVisibility(View.GONE);
        willingSwitch.setVisibility(View.GONE);

        if (page == 1) {

            // Page 1 loads the feature settings: tag 20041 with type 500. The response goes to the
            // default branch of onReceiveResult, which parses it and runs WillingToMarryTask.
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                this.requestParams = new ArrayList<>();
                // The parameters are positional: 39, community, religion, caste, sub-caste and
                // denomination. Missing keys are sent as "" so later values keep their slots.
                this.requestParams.add(String.valueOf(39));
                this.requestParams.add(Constants.regCommunityKey);

                if (!Constants.regReligionKey.isEmpty()) {
                    this.requestParams.add(Constants.regReligionKey);
                } else {
                    this.requestParams.add("");
                }
                if (!Constants.regCasteKey.isEmpty()) {
                    this.requestParams.add(Constants.regCasteKey);
                } else {
                    this.requestParams.add("");
                }
                if (!Constants.regSubCasteKey.isEmpty()) {
                    this.requestParams.add(Constants.regSubCasteKey);
                } else {
                    this.requestParams.add("");
                }
                if (!Constants.regDenominationKey.isEmpty()) {
                    this.requestParams.add(Constants.regDenominationKey);
                } else {
                    this.requestParams.add("");
                }

                postRequest(this.requestParams, 500, 20041);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }

        }else if(page==20){

            // Page 20 clears both children values, so the children fields start empty again.
            Constants.regNoofChildrens ="";
            Constants.regNoofChildrensKey = "";
            Constants.regChildrenLivingStatus = "";
            Constants.regChildrenLivingStatusKey = "";
        }
        else if((page == 16) || (page==6 && Constants.regCitizenshipKey.equalsIgnoreCase(Constants.regCountryKey)) || ((Constants.regCountryIPLocation.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) &&
                    (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) && page == 4)){
            // The form counts as complete when the marital key is set and either is "1" or has a
            // child count that is "0" or has a living status; country, state, city and citizenship
            // are filled; and resident status is filled unless citizenship equals the country.
            if ((!Constants.regMaritalStatusKey.isEmpty() && (!Constants.regMaritalStatusKey.equalsIgnoreCase("1") && !Constants.regNoofChildrensKey.isEmpty() && (Constants.regNoofChildrensKey.equalsIgnoreCase("0") || !Constants.regChildrenLivingStatusKey.isEmpty()) || Constants.regMaritalStatusKey.equalsIgnoreCase("1")) && !Constants.regCountryKey.isEmpty() && !Constants.regState.isEmpty() &&
                    !Constants.regCity.isEmpty() && !Constants.regCitizenship.isEmpty() && (!Constants.regCitizenshipKey.equalsIgnoreCase(Constants.regCountryKey) && !Constants.regResidentStatus.isEmpty() || Constants.regCitizenshipKey.equalsIgnoreCase(Constants.regCountryKey))) & !isSubmitting) {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {

                    sendRegistrationAnalytics();
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.category_Register),
                            context.getResources().getString(R.string.action_click),
                            context.getResources().getString(R.string.label_Register_page_2_Continue), 1);

                    submitRegistration();
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
            }else{
                isSubmitting=true;
            }
        }else if (page == 2) {
            Constants.regState = "";
            Constants.regStateKey = "";
            Constants.regCity = "";
            Constants.regCityKey = "";
            stateEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            stateEditText.getText().clear();
            cityEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cityEditText.getText().clear();
            stateEditText.setFocusable(true);
            stateEditText.setFocusableInTouchMode(true);
            stateEditText.requestFocus();
            stateEditText.findFocus();
            stateEditText.invalidate();
        }
        // Visibility must be set before restoreFields, because restoreFields reads the children
        // layout visibility to decide whether to show the keyboard or route on.
        updateFieldVisibility();
        restoreFields();

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is not created or not attached to a window, so it is safe to
        // call from onActivityCreated.
        if (this.getView()!=null&&this.getView().getWindowToken() != null && imm != null) {
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        }
    }

    // The flexbox layout wraps the chips onto new rows. The adapter gets this fragment as its
    // OptionSelectionListener, so a chip choice calls onOptionSelected.
    public void setupMaritalStatusList(String[] data) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        maritalStatusList.setLayoutManager(layoutManager);
        RegistrationButtonAdapter adapter = new RegistrationButtonAdapter(data,context,this);
        maritalStatusList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideKeyboard();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement RegistrationNavigator; otherwise navigator stays null, and every
        // picker step uses it.
        if (context instanceof RegistrationNavigator) {
            navigator = (RegistrationNavigator) context;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //inflate the xml layout
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_registration_secondpage, container, false);
        CommonUtilities.getInstance().overrideFonts(getContext(), view);
        this.scrollView = view.findViewById(R.id.reg_second_scrollView);
        this.countryEditText = view.findViewById(R.id.reg_country_textView);
        this.citizenshipEditText = view.findViewById(R.id.reg_citizenship_textView);
        this.citizenshipLayout = view.findViewById(R.id.reg_citizenship_Layout);
        this.residentStatusEditText = view.findViewById(R.id.reg_residentstatus_textView);
        this.residentStatusLayout = view.findViewById(R.id.reg_residentstatus_Layout);
        this.countryLayout = view.findViewById(R.id.reg_country_textView_layout);
        this.noOfChildrenEditText = view.findViewById(R.id.reg_noofchilds_textView);
        this.noOfChildrenLayout = view.findViewById(R.id.reg_noofchilds_textView_layout);
        this.childrenLivingEditText = view.findViewById(R.id.reg_chlivingstatus_textView);
        this.childrenLivingLayout = view.findViewById(R.id.reg_chlivingstatus_textView_layout);
        this.stateEditText = view.findViewById(R.id.reg_state_editText);
        this.cityEditText = view.findViewById(R.id.reg_city_editText);
        this.continueButton = view.findViewById(R.id.reg_pagetwocontinue_button);
        this.maritalStatusList = view.findViewById(R.id.glMaritalStatus);
        this.willingSwitch = view.findViewById(R.id.tbWillingMarry);
        this.pageCount = view.findViewById(R.id.pagecount);
        this.stateLayout = view.findViewById(R.id.reg_state_editText_layout);
        cityLayout = view.findViewById(R.id.reg_city_editText_layout);
        maritalStatusHelp = view.findViewById(R.id.martial_help);
         titleText = view.findViewById(R.id.textView);

        pageCount.setVisibility(View.VISIBLE);
        pageCount.setText(String.format(getString(R.string.step),"2"));

        CommonUtilities.getInstance().overrideFonts(context, titleText, context.getString(R.string.font_regular));
        CommonUtilities.getInstance().overrideFonts(context, pageCount, context.getString(R.string.font_regular));
        CommonUtilities.getInstance().overrideFonts(context, continueButton, context.getString(R.string.font_regular));

        // The switch wording depends on the community: "sects" for 2503, "division" for 2500 and
        // 74, otherwise "subcaste" when the saved caste visibility setting is "2" and "castes"
        // when it is not.
        if(Constants.regCommunityKey.equalsIgnoreCase("2503"))
            willingSwitch.setText(String.format(getString(R.string.regwillingtomarry), "sects"));
        else if(Constants.regCommunityKey.equalsIgnoreCase("2500") || Constants.regCommunityKey.equalsIgnoreCase("74") )
            willingSwitch.setText(String.format(getString(R.string.regwillingtomarry), "division"));
        else {
            String regCasteSettings = SharedPreferenceDataNew.sharedDataContextFile(context).getPref_file_value(getString(R.string.caste_visibility));
            if (regCasteSettings.toString().equalsIgnoreCase("2"))
                willingSwitch.setText(String.format(getString(R.string.regwillingtomarry), "subcaste"));
            else
                willingSwitch.setText(String.format(getString(R.string.regwillingtomarry), "castes"));

        }

        maritalStatusHelp.setText(String.format(getString(R.string.Marital_Status), Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride"));
        CommonUtilities.getInstance().clearValidation(countryLayout,countryEditText,String.format(getString(R.string.Country),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460),true);
        CommonUtilities.getInstance().clearValidation(stateLayout,stateEditText,String.format(getString(R.string.State), Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride"),getResources().getDrawable(2131231460),true);
        CommonUtilities.getInstance().clearValidation(cityLayout,cityEditText,String.format(getString(R.string.City),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460),true);
        CommonUtilities.getInstance().clearValidation(citizenshipLayout,citizenshipEditText,String.format(getString(R.string.Citizenship),Constants.regGender.equalsIgnoreCase("1")?"groom":"bride"),getResources().getDrawable(2131231460),true);
        CommonUtilities.getInstance().clearValidation(residentStatusLayout,residentStatusEditText,String.format(getString(R.string.Resident_Status), Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride"),getResources().getDrawable(2131231460),true);
        CommonUtilities.getInstance().clearValidation(noOfChildrenLayout,noOfChildrenEditText," ",getResources().getDrawable(2131231460),true);
        CommonUtilities.getInstance().clearValidation(childrenLivingLayout,childrenLivingEditText," ",getResources().getDrawable(2131231460),true);

        // Only these picker fields get this fragment as click listener here; the state and city
        // fields get it later in restoreFields, and only for picker countries.
        willingSwitch.setOnCheckedChangeListener(new WillingToMarryCheckListener());
        citizenshipEditText.setOnClickListener(this);
        residentStatusEditText.setOnClickListener(this);
        noOfChildrenEditText.setOnClickListener(this);
        childrenLivingEditText.setOnClickListener(this);
        countryEditText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Without arguments currentPage stays 0, and showStep then does no step-specific work
        // beyond visibility and restoring fields.
        if (getArguments() != null) {
            currentPage =  getArguments().getInt("firstPage");
        }
        showStep(currentPage);


        // The marital status options depend on the community key (2006, 2001, and 2503/2008/2009
        // each have their own set) and on gender, where "2" selects the female list.
        if (Constants.regCommunityKey.equals("2006")) {

            if (Constants.regGender != null && Constants.regGender.equals("2")) {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Defence_Array_female));
            } else {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Defence_Array));
            }

        } else if (Constants.regCommunityKey.equals("2001")) {

            if (Constants.regGender != null && Constants.regGender.equals("2")) {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Divorcee_Array_female));
            } else {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Divorcee_Array));
            }
        } else if (Constants.regCommunityKey.equals("2503") || Constants.regCommunityKey.equals("2008") || Constants.regCommunityKey.equals("2009")) {

            if (Constants.regGender != null && Constants.regGender.equals("2")) {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Muslim_female_Array));
            } else {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Muslim_Array));
            }

        } else {
            if (Constants.regGender != null && Constants.regGender.equals("2")) {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Array_female));
            } else {
                setupMaritalStatusList(this.context.getResources().getStringArray(R.array.Married_Status_Array));
            }


        }


        cityEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action DONE on the city field opens the citizenship picker when that field
                // is shown and empty, and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE && Constants.regCitizenship.isEmpty() && citizenshipLayout.getVisibility() == View.VISIBLE) {
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    Constants.regCitizenship = "";
                    Constants.regCitizenshipKey = "";
                    captureInputs();
                    navigator.navigateTo(6);
                    return true;
                }
                // This check runs for any editor action, not only DONE; it returns false so the
                // keyboard still handles the action itself.
                if (Constants.regResidentStatus.isEmpty() && residentStatusLayout.getVisibility() == View.VISIBLE) {
                    captureInputs();
                    navigator.navigateTo(16);
                }
                return false;
            }
        });

        // Loads the country list (tag 20131) on every view creation. Its response is handled by
        // its tag on any page.
        ArrayList<String> parameters = new ArrayList<>();
        parameters.add(String.valueOf(2));
        parameters.add(Constants.regCommunityKey);
        parameters.add(Constants.memberID);
        postRequest(parameters, 500, 20131);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The saved offset is read back in onResume, and is also updated when the marital status
        // error scrolls the view.
        Constants.scrollPosition =  scrollView.getScrollY();
    }

    // Retrofit failure response from the url call
    @Override
    public void onReceiveError(int tag, String errorCode) {
        // Only error code "1" produces a dialog, and only while the fragment is attached, so
        // context still refers to a live host.
        if (errorCode.equalsIgnoreCase("1")) {
            if (isAdded()) {
                CommonUtilities.getInstance().cancelProgressDialog(context);
                CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));
            }
        }
    }

    /**
     * Fragment Retrofit response successful
     *
     * @param bindInput response Input Tag
     * @param response response
     */
    @Override
    public void onReceiveResult(int bindInput, Response response) {
        // The progress dialog is cancelled before any check, so it closes for empty, exception and
        // success bodies alike.
        String resultSet = (String) response.body();
        CommonUtilities.getInstance().cancelProgressDialog(context);
        if(resultSet==null || resultSet.isEmpty()){
            CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));
            return;
        }
        if (resultSet.contains("ExceptionBlock") ) {
            try {
                // The message is the text after the first "~". Example: "ExceptionBlock~Try later"
                // shows "Try later"; a body with no "~" throws, and the catch logs it.
                this.exceptionMessage = resultSet.split("~")[1];
                if (!exceptionMessage.isEmpty()) {
                    CommonUtilities.getInstance().serviceException(context, exceptionMessage);
                }
            } catch (Exception e) {

                ExceptionTrack.getInstance().TrackResponseCatch(e,"" + bindInput,response);
            }
        } else {
            // Dispatch depends on the tag: the submit result (517), the country list (20131), and
            // otherwise the feature settings.
            if (bindInput == 517) {
                JSONObject commonResult = CommonUtilities.getInstance().convertToJsonObject(resultSet);
                if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(commonResult)) {
                    // A valid submit response resets the saved scroll, stores the registration
                    // values locally, records that the next page to resume is "3", opens the third
                    // page with extra secondPage=2 and finishes the host.
                    Constants.scrollPosition = 0;
                    Constants.trkReferrer = getString(R.string.APPRegistrationPage2);
                    AppsFlyerLib.getInstance().logEvent(context, "Registration Second Screen", null);
                    // Stores the entered registration values in the local database
                    DatabaseConnectionHelper db = new DatabaseConnectionHelper(getContext());
                    db.openDB();
                    db.insertRegValues();
                    db.closeDB();
                    SharedPreferenceDataNew.sharedDataContextFile(getContext()).savePref_file_value(getString(R.string.reg_page),"3");
                    Intent i = new Intent(RegistrationSecondPageFragment.this.context, Registration_ThirdPage_Home_FragmentActivity.class);
                    i.putExtra("secondPage", 2);
                    RegistrationSecondPageFragment.this.startActivity(i);
                    if(getActivity()!=null) getActivity().finish();
                    isSubmitting=false;
                } else {
                    if (!Constants.errorMessage.isEmpty())
                        CommonUtilities.getInstance().showErrorDialog(context, "Alert", Constants.errorMessage);
                    else
                        CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));

                }
            } else if(bindInput == 20131){
                JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(resultSet);
                ResponseParser com4 = new ResponseParser(context);
                try {
                    boolean valid = CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"),jsonObject.getString("ERRORDESC"));
                    if (valid && bindInput == 20131) {
                        // The parsed country list is stored in Constants.CountryArrayResult, where
                        // the country picker can read it.
                        Constants.CountryArrayResult = (ArrayList) com4.parse(505,jsonObject);
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }else {
                JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(resultSet);
                ResponseParser defaultParser = new ResponseParser(context);
                try {
                    boolean valid = CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"),jsonObject.getString("ERRORDESC"));
                    if (valid) {
                        // Any other tag, such as the page 1 settings call, is parsed with type
                        // 534, and the switch settings are then read in the background.
                        defaultParser.parse(534,jsonObject);
                        new WillingToMarryTask().execute();
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, context);
                    }
                } catch (JSONException e2) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e2,bindInput+"",response);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class WillingToMarryTask extends AsyncTask<String, Void, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Integer doInBackground(String... params) {
            // Returns 1 when the saved list has any entries and 0 when it is empty; onPostExecute
            // ignores this value and reads the Constants instead.
            int contains = 0;
            if(SharedPreferenceData.getInstance().getWillingToMarryValues().size() > 0){
                for (int i = 0; i < SharedPreferenceData.getInstance().getWillingToMarryValues().size(); i++) {
                    // Only an entry titled "WILLINGTOMARRY" whose feature, mandatory and display
                    // type values are all "1" marks the switch as mandatory and stores its
                    // database field.
                    if (SharedPreferenceData.getInstance().getWillingToMarryValues().get(i).getMainTitle().equals("WILLINGTOMARRY")) {
                        willingFeature = new FeatureTypes_ModelClass();
                        willingFeature = SharedPreferenceData.getInstance().getWillingToMarryValues().get(i).getFeatureTypes_ModelClass();
                        if (willingFeature.getFeature().equals("1")) {
                            if (willingFeature.getMandatory().equals("1")) {
                                if (willingFeature.getDisplayType().equals("1")) {
                                    Constants.regWillingToMarriMandotary = "1";
                                    Constants.regWillingMarriDBFiled = SharedPreferenceData.getInstance().getWillingToMarryValues().get(i).getFeatureTypes_ModelClass().getDbField();
                                }
                            }
                        }
                    }
                }
                contains = 1;
            }
            return contains;
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Mandotary is only ever set to "1" in this class, so when it is not already "1" the
            // switch keeps the visibility showStep gave it.
            if (Constants.regWillingToMarriMandotary.equals("1")) {
                willingSwitch.setVisibility(View.VISIBLE);
                // The switch starts unchecked for the "Caste_Nobar" field and checked otherwise.
                // The platform CompoundButton calls WillingToMarryCheckListener only when the
                // checked state changes.
                if (Constants.regWillingMarriDBFiled.equalsIgnoreCase("Caste_Nobar")) {
                    willingSwitch.setChecked(false);
                } else {
                    willingSwitch.setChecked(true);
                }
                // Stops the page-load timer that submitRegistration starts under the same name,
                // and only while the fragment is attached.
                if(isAdded()) TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
            }
        }
    }

    // Builds the page data as one JSON string and posts it with tag 517; the reply is handled by
    // the 517 branch of onReceiveResult. Any exception is only logged, and no message is shown.
    public void submitRegistration() {


        try {

            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_page_load), getString(R.string.label_Register_page_3)));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CommunityId", Constants.regCommunityKey);
            jsonObject.put("MemberId", Constants.memberID);
            jsonObject.put("Country", Constants.regCountryKey);

            // Picker countries send the state key, plus the city id when one was picked or the
            // typed city name when not; other countries send the typed state as Residing_Area and
            // the typed city.
            if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
                    jsonObject.put("Residing_State", Constants.regStateKey);
                if(!Constants.regCityKey.isEmpty())jsonObject.put("ResidingCityId", Constants.regCityKey);
                else
                jsonObject.put("Residing_City", Constants.regCity);
            } else {
                jsonObject.put("Residing_Area", Constants.regState);
                jsonObject.put("Residing_City", Constants.regCity);
            }

            jsonObject.put("Citizenship", Constants.regCitizenshipKey);
            // Resident status is sent only when citizenship differs from the country, the same
            // case in which its field is shown.
            if (!Constants.regCountryKey.equals(Constants.regCitizenshipKey))
                jsonObject.put("Resident_Status", Constants.regResidentStatusKey);
            jsonObject.put("Marital_Status",Constants.regMaritalStatusKey);

          // Children values are sent only when set, so status "1" or a child count of "0" leaves
          // them out.
          if(!Constants.regNoofChildrensKey.isEmpty())  jsonObject.put("No_Of_Children", Constants.regNoofChildrensKey);

          if(!Constants.regChildrenLivingStatusKey.isEmpty())  jsonObject.put("Children_Living_Status", Constants.regChildrenLivingStatusKey);

            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
            // The list is positional: JSON, community, 2, two blanks, the saved install source,
            // the two page names and two more blanks.
            submitParams = new ArrayList<>();
            submitParams.add(jsonObject.toString());
            submitParams.add(Constants.regCommunityKey);
            submitParams.add(String.valueOf(2));
            submitParams.add("");
            submitParams.add("");
            submitParams.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
            submitParams.add(context.getResources().getString(R.string.APPRegistrationPage2));
            submitParams.add(context.getResources().getString(R.string.APPRegistrationPage3));
            submitParams.add("");
            submitParams.add("");
            postRequest(submitParams, 517, 517);
        } catch (Exception e) {

            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Method for the api call using retrofit
     *
     * @param params Array List parameters
     * @param type   Inputs type
     */
    public void postRequest(ArrayList<String> params, int type, int input) {
        // Type 500 uses base URL index 0, and any other type uses 20050; the request path comes
        // from the type, while input is passed on as the tag that onReceiveResult and
        // onReceiveError receive.
        try {
            if (type == 500) {
                this.apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
            } else {
                this.apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050));
            }
            String requestUrl = UrlGenerator.getRetrofitRequestUrlForPost(type);
            Call<String> registerData = this.apiService.getStringData(requestUrl, WebServiceUrlParameters.getInstance().getRetroFitParameters(params, input));
            pendingCalls.add(registerData);
            RetrofitConnect retrofitConnect = RetrofitConnect.getInstance();
            retrofitConnect.AddToEnqueue(registerData, selfRef, input);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Sets up the state and city fields for the current country, puts the stored values back in
    // the fields, and may route to the next missing picker, ending with resetValidationHints.
    public void restoreFields() {
        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
            // For picker countries the state field acts as a button: it takes no focus or long
            // press and sends taps to onClick.
            stateEditText.setLongClickable(false);
            stateEditText.setFocusable(false);
            stateEditText.setClickable(true);
            stateEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(2131231460), null);
            stateEditText.setOnClickListener(this);
            if(Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) {
                // The city becomes a picker only after a state key exists; until then the city
                // field keeps its current setup.
                if (!Constants.regStateKey.isEmpty()) {
                    cityEditText.setLongClickable(false);
                    cityEditText.setFocusable(false);
                    cityEditText.setClickable(true);
                    cityEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(2131231460), null);
                    cityEditText.setOnClickListener(this);
                }
            }else if(Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("195")){
                cityEditText.setEnabled(true);
                cityEditText.setFocusable(true);
                // For 222 and 195 the keyboard opens on the city field when the state is set, the
                // city is empty and the children section is hidden or finished.
                if ((noOfChildrenLayout.getVisibility() == View.GONE || noOfChildrenLayout.getVisibility() == View.VISIBLE && !Constants.regChildrenLivingStatus.isEmpty() ) && !Constants.regState.isEmpty() && Constants.regCity.isEmpty()) {
                    CommonUtilities.getInstance().showSoftKeyboard(RegistrationSecondPageFragment.this.getActivity(), cityEditText);
                }
            }
        } else {
            // For other countries with no state yet, the state field takes focus and shows the
            // keyboard once the children section is hidden or finished.
            if (!Constants.regCountryKey.isEmpty() && Constants.regState.isEmpty()) {
                stateEditText.setFocusable(true);
                if ((noOfChildrenLayout.getVisibility() == View.GONE || noOfChildrenLayout.getVisibility() == View.VISIBLE && !Constants.regChildrenLivingStatus.isEmpty() )) {
                    CommonUtilities.getInstance().showSoftKeyboard(RegistrationSecondPageFragment.this.getActivity(), stateEditText);
                }
            }
        }
        // Empty stored values are not written, so a field keeps any text it already shows when its
        // Constants value is empty.
        if (!Constants.regCountry.isEmpty()) {
            countryEditText.setText(Constants.regCountry);
        }
        if (!Constants.regState.isEmpty()) {
            stateEditText.setText(Constants.regState);
        }
        if (!Constants.regCity.isEmpty()) {
            cityEditText.setText(Constants.regCity);
        }
        if (!Constants.regCitizenship.isEmpty()) {
            citizenshipEditText.setText(Constants.regCitizenship);
        }
        if (!Constants.regResidentStatus.isEmpty()) {
            residentStatusEditText.setText(Constants.regResidentStatus);
        }
        if (!Constants.regNoofChildrens.isEmpty()) {
            noOfChildrenEditText.setText(Constants.regNoofChildrens);
        }
        if (!Constants.regChildrenLivingStatus.isEmpty()) {
            childrenLivingEditText.setText(Constants.regChildrenLivingStatus);
        }
        // A non-zero child count sets childrenFlag again, so a missing living status can still
        // route to step 18.
        if(!Constants.regNoofChildrensKey.equals("0")&&!Constants.regNoofChildrensKey.isEmpty()){
            childrenFlag=1;
        }
        // Picker countries and an empty country always route on; typed-location countries route
        // only when state and city are both filled or a shown living status is missing.
        if(Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
            routeToIncompleteStep();
        }else{
            if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() ) {
                routeToIncompleteStep();
            } else {
                if (Constants.regChildrenLivingStatus.isEmpty()&&childrenLivingLayout.getVisibility()==View.VISIBLE) {
                    routeToIncompleteStep();
                }
            }
        }
        // resetValidationHints also calls captureInputs, so the Constants are copied back from the
        // fields that were just refilled.
        resetValidationHints();
    }

    // Only shows the citizenship, resident status and switch sections and never hides them, so it
    // relies on showStep hiding them first; the children layouts are set both ways.
    public void updateFieldVisibility(){

        /**
         * Visibility Changes for Citizenship And ResidentStatus
         */

        if (!Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
            citizenshipLayout.setVisibility(View.VISIBLE);
        } else {

            Constants.regCitizenship = Constants.regCountry;
            Constants.regCitizenshipKey = Constants.regCountryKey;
        }
        if (!Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
            residentStatusLayout.setVisibility(View.VISIBLE);
        }

        /*
         * Visibility changes for No Of children & children Living status based on
         * marital status
         */

        if (!Constants.regMaritalStatusKey.equals("1")&& !Constants.regMaritalStatus.isEmpty()) {
            noOfChildrenLayout.setVisibility(View.VISIBLE);
        } else {
            noOfChildrenLayout.setVisibility(View.GONE);
        }
        // The living status field needs a child count that is neither empty nor "0".
        if (!Constants.regNoofChildrensKey.equals("0") && !Constants.regNoofChildrensKey.isEmpty()) {
            childrenLivingLayout.setVisibility(View.VISIBLE);
        } else {
            childrenLivingLayout.setVisibility(View.GONE);
        }

        if(Constants.regWillingToMarriMandotary.equals("1")){
            willingSwitch.setVisibility(View.VISIBLE);
        }
    }

    // Copies only the display text from each field; the matching Key values are set by the pickers
    // and stay as they are.
    public void captureInputs(){
        Constants.regCountry = countryEditText.getText().toString();
        Constants.regState = stateEditText.getText().toString();
        Constants.regCity = cityEditText.getText().toString();
        Constants.regCitizenship = citizenshipEditText.getText().toString();
        Constants.regResidentStatus = residentStatusEditText.getText().toString();
        Constants.regNoofChildrens = noOfChildrenEditText.getText().toString();
        Constants.regChildrenLivingStatus= childrenLivingEditText.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting waits until the layout has run, so the saved offset can be reached when
        // scrolling.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, Constants.scrollPosition);
            }
        });
    }
}
