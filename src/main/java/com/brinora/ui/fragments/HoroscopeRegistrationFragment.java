/*
 * Runs the horoscope step of a multi-page registration flow. It shows star, raasi, gothra, dosham,
 * suddha jadhagam, time, place of birth and chart style inputs, fills them from static values held
 * in Constants, and hands each picker to the host activity through
 * RegistrationNavigator.navigateToPage with a page code. Each time the view is built,
 * populateViews restores the screen and then validateAndNavigate jumps to the first unfilled field
 * in a fixed order. The continue button logs which fields are filled, packs the values into two
 * JSON strings among eight positional parameters, and posts them through Retrofit. onReceiveResult
 * starts the next activity on a "200" response code and clears the statics.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.view.trustbagde.SolveVanActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.brinora.ui.interfaces.ApiRequestListener;
import compat.ResourceHelper.ColorResolver;
import compat.ResourceHelper.DrawableResolver;
import widgets.TimePickerPopup;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the click listener for every picker field and choice button, and as the
 * ApiRequestListener that receives the response to the submission enqueued with request code
 * 20053.
 */
public class HoroscopeRegistrationFragment extends Fragment implements ApiRequestListener, View.OnClickListener {
    /**
     * Host activity, cast in onAttach. Every page switch goes through it, so it must be set before
     * any click or validateAndNavigate call, including the one at the end of populateViews.
     */
    public RegistrationNavigator navigator;
    /**
     * Context from onAttach. It supplies resources, colours, toasts and dialogs, and
     * openTimePicker casts it to Activity to show the picker.
     */
    public Context hostContext = null;
    /**
     * Last picker built by openTimePicker, or null until the first one is opened.
     * validateAndNavigate checks it so that a picker is not opened while another is showing.
     */
    public TimePickerPopup timePopup;
    /**
     * Built again on every submission from the base URL for service 2068.
     */
    public ApiServices apiServices = null;
    /**
     * Positional parameters of the submission, rebuilt on every continue tap. Their order is
     * exactly what getRetroFitParameters receives for code 20053.
     */
    public ArrayList<String> requestParams;
    /**
     * Passed to AddToEnqueue as the callback target, so onReceiveResult and onReceiveError on this
     * instance get the response.
     */
    public final HoroscopeRegistrationFragment thisFragment = this;
    /**
     * Static, so the last picked time survives re-creation of this fragment and presets the next
     * picker through setTime.
     */
    public static int timePickerHour, timePickerMinute, timePickerSecond;
    /**
     * Holds the text after the first '~' of a response body that contains ExceptionBlock.
     */
    public String serviceExceptionMessage;
    /**
     * Becomes true in onTimePicked and is passed to setTime with the stored hour, minute and
     * second. It stays false until a time has been picked once.
     */
    public static boolean timePickerSet;
    /**
     * Static choices kept as strings. "0" means nothing chosen; the yes, no and don't-know buttons
     * set "1", "2" and "3". When doshamChoice is "1" the request sends the specified dosham key
     * instead of the choice code.
     */
    public static String suddhaJadhagamChoice = "0", doshamChoice = "0";
    /**
     * Holds each Call that submitRegistration enqueues.
     */
    public final ArrayList pendingCalls = new ArrayList<>();
    /**
     * anyHoroscopeFilled is set by the continue handler when any field has a value, and it decides
     * whether the no-form event is sent. gothramInputVisible records whether populateViews showed
     * the typed gothra field or the selector, which changes the gothra value validateAndNavigate
     * checks.
     */
    public boolean anyHoroscopeFilled = false,gothramInputVisible=false;

    /**
     * Contract the host must implement. In onClick the page codes follow the field tapped: 1
     * country, 2 state, 3 city, 4 chart style, 41 star, 42 raasi, 43 gothra selector and 128
     * dosham.
     */
    public interface RegistrationNavigator {
        void navigateToPage(int currentitem);
    }

    /**
     * gothraEditText takes typed text and updates Constants.gothramVal through a TextWatcher.
     * gothraSelectEditText is only tapped to open page 43.
     */
    public EditText starEditText, raasiEditText, gothraEditText, gothraSelectEditText;
    public TextInputLayout gothraInputLayout,starInputLayout,raasiInputLayout,doshamInputLayout,gothraSelectLayout,
            chartStyleInputLayout,timeOfBirthInputLayout,countryInputLayout,stateInputLayout,cityInputLayout;
    public EditText chartStyleEditText,doshamEditText,timeOfBirthEditText,countryEditText,stateEditText,cityEditText;
    /**
     * Each three-button group acts like a radio group. The chosen button gets
     * rounded_selected_button with white text, and the other two get reg_btn_bg_gray with
     * button_text_color.
     */
    public Button suddhaYesButton, suddhaNoButton, suddhaDontKnowButton, doshamYesButton, doshamNoButton, doshamDontKnowButton, continueButton;
    public LinearLayout suddhaLinearLayout, doshamLinearLayout;
    public TextView titleTextView,suddhaLabel,doshamLabel;
    /**
     * Its vertical offset is saved to Constants.scrollPosition in onPause and restored in
     * onResume.
     */
    public ScrollView scrollView;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // The host is checked before the cast, so a host without RegistrationNavigator fails at
        // attach time rather than on the first click.
        if (!(context instanceof RegistrationNavigator))
            throw new ClassCastException(context.toString() + " must implemenet ThirdPage_Registration_Fragment");

        navigator = (RegistrationNavigator) context;
    }

    /**
     * Inflates and binds the views and wires the listeners, then calls populateViews, which can
     * navigate right away. The clearValidation calls run after that restore.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_registration_fourthpage, container, false);
        // Applies the shared font to the whole inflated tree. The continue button and title then
        // get the regular font explicitly.
        CommonUtilities.getInstance().overrideFonts(hostContext,view);
        scrollView = view.findViewById(R.id.scrollView);
        starEditText = (EditText) view.findViewById(R.id.reg_star_textView);
        raasiEditText = (EditText) view.findViewById(R.id.reg_rassi_textView);
        gothraSelectEditText = (EditText) view.findViewById(R.id.reg_gothra_textView);
        doshamEditText = (EditText) view.findViewById(R.id.reg_dosham_textView);
        timeOfBirthEditText = view.findViewById(R.id.reg_timeofbirth_textView);
        countryEditText = view.findViewById(R.id.reg_countryofbirth_textView);
        stateEditText = view.findViewById(R.id.reg_stateofbirth_textView);
        cityEditText = view.findViewById(R.id.reg_cityofbirth_editText);
        suddhaLinearLayout = (LinearLayout) view.findViewById(R.id.suddha_jadhagam_linearLayout);
        doshamLinearLayout = (LinearLayout) view.findViewById(R.id.dosham_linearLayout);
        suddhaYesButton = (Button) view.findViewById(R.id.reg_suddhayes_button);
        suddhaNoButton = (Button) view.findViewById(R.id.reg_suddhano_button);
        suddhaDontKnowButton = (Button) view.findViewById(R.id.reg_suddhadont_button);
        continueButton = (Button) view.findViewById(R.id.reg_pagefourthcontinue_button);
        gothraEditText = (EditText) view.findViewById(R.id.reg_gothra_edittext);
        suddhaLabel = view.findViewById(R.id.reg_suddha_label);
        doshamLabel = view.findViewById(R.id.reg_dosham_label);
        chartStyleEditText = view.findViewById(R.id.tvChartStyle);
        doshamYesButton = view.findViewById(R.id.reg_doshamyes_button);
        doshamNoButton = view.findViewById(R.id.reg_doshamno_button);
        doshamDontKnowButton = view.findViewById(R.id.reg_doshamdont_button);
        gothraInputLayout = view.findViewById(R.id.input_reg_gothra_edittext);
        starInputLayout = view.findViewById(R.id.til_star);
        doshamInputLayout = view.findViewById(R.id.til_select_dasam);
        gothraSelectLayout = view.findViewById(R.id.til_gothra);
        raasiInputLayout = view.findViewById(R.id.til_raasi);
        titleTextView = view.findViewById(R.id.textView);
        chartStyleInputLayout = view.findViewById(R.id.tilChartStyle);
        timeOfBirthInputLayout = view.findViewById(R.id.tilTOB);
        countryInputLayout = view.findViewById(R.id.tilCOB);
        stateInputLayout = view.findViewById(R.id.tilSOB);
        cityInputLayout = view.findViewById(R.id.tilCityOfBirth);
        // Picker fields are clickable EditTexts routed to onClick. gothraEditText gets no click
        // listener because it takes typed input.
        starEditText.setOnClickListener(this);
        raasiEditText.setOnClickListener(this);
        gothraSelectEditText.setOnClickListener(this);
        doshamEditText.setOnClickListener(this);
        timeOfBirthEditText.setOnClickListener(this);
        countryEditText.setOnClickListener(this);
        stateEditText.setOnClickListener(this);
        cityEditText.setOnClickListener(this);
        suddhaYesButton.setOnClickListener(this);
        suddhaNoButton.setOnClickListener(this);
        suddhaDontKnowButton.setOnClickListener(this);
        chartStyleEditText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        // Keeps Constants.gothramVal in step with each edit, so the continue handler and
        // validateAndNavigate see the typed gothra without reading the view.
        gothraEditText.addTextChangedListener(gothraTextWatcher);

        doshamYesButton.setOnClickListener(this);
        doshamNoButton.setOnClickListener(this);
        doshamDontKnowButton.setOnClickListener(this);

        CommonUtilities.getInstance().overrideFonts(hostContext, continueButton, hostContext.getString(R.string.font_regular));
        CommonUtilities.getInstance().overrideFonts(hostContext, titleTextView, hostContext.getString(R.string.font_regular));
        // Any editor action on the gothra field, such as the keyboard's done key, moves to the
        // next unfilled field. Returning false leaves the action unconsumed, so default IME
        // handling still runs.
        gothraEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                validateAndNavigate();
                return false;
            }
        });
        // Must run after every view above is bound, since it touches most of them and ends in
        // validateAndNavigate.
        populateViews();
        // Resets each input's validation state with its label text and a drawable resource id.
        // Helper text is then disabled for the dosham, time, country, state and city inputs only.
        CommonUtilities.getInstance().clearValidation(doshamInputLayout, doshamEditText, getString(R.string.Dosham), getResources().getDrawable(2131231460));
        doshamInputLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(starInputLayout,starEditText,getString(R.string.Star), getResources().getDrawable(2131231460));
        // The Raasi and enter_gothra strings are format patterns filled with each input's current
        // hint, which populateViews has just set from the vernacular labels.
        CommonUtilities.getInstance().clearValidation(raasiInputLayout,raasiEditText,String.format(getString(R.string.Raasi),raasiInputLayout.getHint()), getResources().getDrawable(2131231460));
        CommonUtilities.getInstance().clearValidation(gothraInputLayout,gothraEditText,String.format(getString(R.string.enter_gothra),gothraInputLayout.getHint()), getResources().getDrawable(2131231460));
        CommonUtilities.getInstance().clearValidation(chartStyleInputLayout,chartStyleEditText,getString(R.string.Chart_Style), getResources().getDrawable(2131231460));
        CommonUtilities.getInstance().clearValidation(timeOfBirthInputLayout,timeOfBirthEditText,"Time of birth for horoscope", getResources().getDrawable(2131231460));
        timeOfBirthInputLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(countryInputLayout,countryEditText,"Country of Birth", getResources().getDrawable(2131231460));
        countryInputLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(stateInputLayout,stateEditText,"State of Birth", getResources().getDrawable(2131231460));
        stateInputLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(cityInputLayout,cityEditText,"City of Birth", getResources().getDrawable(2131231460));
        cityInputLayout.setHelperTextEnabled(false);


        return view;
    }


    @Override
    public void onClick(View view) {
        // Picker fields first check connectivity. Offline, a network error dialog is shown;
        // online, a millisecond load timer is started and the host is asked for the matching page.
        switch (view.getId()) {
            case R.id.reg_star_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // The timer is tagged with the register category, the event-load name and the
                    // field label, here the star string.
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),getString(R.string.star)));
                    navigator.navigateToPage(41);
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }break;

            case R.id.reg_rassi_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),getString(R.string.rassi)));
                    navigator.navigateToPage(42);
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }break;

            case R.id.reg_gothra_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),getString(R.string.gothram)));
                    navigator.navigateToPage(43);
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }break;

            case R.id.reg_dosham_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),getString(R.string.specifieddosham)));
                    navigator.navigateToPage(128);
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }break;

            // Needs no network check. Either branch builds and shows a new picker through
            // openTimePicker.
            case R.id.reg_timeofbirth_textView:
                if (timePopup == null || (timePopup != null && !timePopup.isShowing())) {
                    openTimePicker();
                }else {
                    openTimePicker();
                }
                break;

            case R.id.reg_countryofbirth_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),"CountryofBirth"));
                    // A new country makes the chosen state, city and chart style stale, so these
                    // statics are cleared before page 1 opens. validateAndNavigate will then ask
                    // for them again.
                    Constants.regState = "";
                    Constants.regStateKey = "";
                    Constants.regCity = "";
                    Constants.horoChartStyleValue = "";
                    Constants.horoChartStyleKey = "";
                    navigator.navigateToPage(1);
                    break;
                }else {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }break;

            // Yes reveals the dosham field and goes straight to page 128 so a specific dosham can
            // be picked. Its key later goes into the request as Chevvai_Dosham.
            case R.id.reg_doshamyes_button:
                doshamChoice = "1";
                doshamInputLayout.setVisibility(View.VISIBLE);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamYesButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver .getColor(hostContext, R.color.button_text_color));
                navigator.navigateToPage(128);
                break;

            case R.id.reg_doshamno_button:
                // No clears any previously chosen dosham value and key and empties the field, so
                // the request sends "2" instead of a stale dosham key. It then moves on to the
                // next unfilled field.
                doshamChoice = "2";
                doshamInputLayout.setVisibility(View.GONE);
                Constants.specifiedDoshamVal = "";
                Constants.specifiedDoshamKeyVal = "";
                doshamEditText.setText("");
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamNoButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                validateAndNavigate();
                // Reports the move with the codes 4 and 128, the same values used by the
                // don't-know branch.
                CommonServiceCodes.getInstance().trackNavigationDrawer(hostContext,4,128);
                break;

            case R.id.reg_doshamdont_button:
                // Don't know behaves like no, but stores "3". The request then sends "3" as
                // Chevvai_Dosham.
                doshamChoice = "3";
                doshamInputLayout.setVisibility(View.GONE);
                Constants.specifiedDoshamVal = "";
                Constants.specifiedDoshamKeyVal = "";
                doshamEditText.setText("");
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamDontKnowButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                validateAndNavigate();
                CommonServiceCodes.getInstance().trackNavigationDrawer(hostContext,4,128);
                break;

            case R.id.reg_stateofbirth_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // State depends on a chosen country. Without one, only a toast is shown and
                    // the page does not change.
                    if (Constants.regCountry.isEmpty()) {
                        TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),"StateofBirth"));
                        CommonUtilities.getInstance().displayToastMessage("Please Select Country of birth", hostContext);
                    } else {
                        navigator.navigateToPage(2);
                    }
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }break;

            case R.id.reg_cityofbirth_editText:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),"CityofBirth"));
                    // City needs both country and state, checked in that order. With neither
                    // chosen, only the country message appears.
                    if (Constants.regCountry.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage("Please Select Country of birth", hostContext);

                    } else if (Constants.regState.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage("Please Select State of birth", hostContext);

                    } else {
                        navigator.navigateToPage(3);
                    }
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }break;

            case R.id.reg_suddhayes_button:
                // Yes hides the whole dosham group, including its field, and opens the star page
                // 41.
                suddhaJadhagamChoice = "1";
                suddhaYesButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.rounded_selected_button));
                suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                suddhaNoButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
                suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                suddhaDontKnowButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
                suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamLinearLayout.setVisibility(View.GONE);
                doshamLabel.setVisibility(View.GONE);
                doshamInputLayout.setVisibility(View.GONE);
                navigator.navigateToPage(41);
                break;

            case R.id.reg_suddhano_button:
                // No and don't know show the dosham group with its field so a dosham answer can be
                // given. Neither of them navigates.
                suddhaJadhagamChoice = "2";
                suddhaYesButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
                suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                suddhaDontKnowButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
                suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                suddhaNoButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.rounded_selected_button));
                suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamLinearLayout.setVisibility(View.VISIBLE);
                doshamLabel.setVisibility(View.VISIBLE);
                doshamInputLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.reg_suddhadont_button:
                suddhaJadhagamChoice = "3";
                suddhaYesButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
                suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                suddhaNoButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
                suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                suddhaDontKnowButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.rounded_selected_button));
                suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamLinearLayout.setVisibility(View.VISIBLE);
                doshamLabel.setVisibility(View.VISIBLE);
                doshamInputLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.reg_pagefourthcontinue_button:
                // Sends one analytics event per non-empty horoscope static, using a different
                // label for each field. Every non-empty one sets anyHoroscopeFilled.
                if (!Constants.starVal.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Star_Filled), 1);
                }
                if (!Constants.raasiVal.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Rasi_Filled), 1);
                }
                if (!Constants.gothramVal.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Gothra_Filled), 1);
                }
                if (!Constants.specifiedDoshamVal.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Doshamsele_Filled), 1);
                }
                if (!Constants.regCountry.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Countryofbirth_Filled), 1);
                }
                if (!Constants.regState.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Stateofbirth_Filled), 1);
                }
                if (!Constants.regCity.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Cityofbirth_Filled), 1);
                }
                if (!Constants.timeOfBirth.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Timeofbirth_Filled), 1);
                }
                if (!Constants.horoChartStyleValue.isEmpty()) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.characterstyped), 1);
                }

                // The dosham event fires for any choice other than "0". The no-form event fires
                // only when dosham is "0" and no field was filled. Example: with only a star
                // chosen and dosham "0", the only event sent is Star_Filled.
                if(!doshamChoice.equalsIgnoreCase("0")) {
                    anyHoroscopeFilled = true;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Dosham_Filled), 1);
                }else if(!anyHoroscopeFilled){
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostContext, hostContext.getResources().getString(R.string.registration), hostContext.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), hostContext.getResources().getString(R.string.Noform_Filled), 1);
                }

                // The page-load timer starts whether or not the device is online.
                TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_page_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_page_load),getString(R.string.completeregistration)));
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), hostContext.getResources().getString(R.string.category_Register), hostContext.getResources().getString(R.string.action_click), hostContext.getResources().getString(R.string.label_Register_page_4_Complete_Registration), 1);
                    try {
                        // The progress dialog stays up until onReceiveResult cancels it, or until
                        // onReceiveError does so for error "1".
                        CommonUtilities.getInstance().showProgressDialog(getActivity(), hostContext.getResources().getString(R.string.progressmsg));
                        // Star and raasi are sent as keys, not display values. Suthajatakam
                        // carries the raw suddha choice code, and Publish is always "0".
                        JSONObject starObject = new JSONObject();
                        starObject.put("Star", Constants.starKey);
                        starObject.put("Raasi", Constants.raasiKey);
                        starObject.put("Suthajatakam", suddhaJadhagamChoice);
                        // Example: dosham "1" sends Constants.specifiedDoshamServerKeyVal, while
                        // "2" or "3" sends that digit string itself.
                        if (doshamChoice.equalsIgnoreCase("1")) {
                            starObject.put("Chevvai_Dosham", Constants.specifiedDoshamServerKeyVal);
                        } else {
                            starObject.put("Chevvai_Dosham", doshamChoice);
                        }

                        starObject.put("Publish", "0"); //Fixed Value
                        starObject.put("GothramId", Constants.regGothramKey);
                        // A typed gothram takes priority over the one picked from the selector.
                        // GothramId always comes from regGothramKey.
                        if (!Constants.gothramVal.isEmpty()) {
                            starObject.put("GothramText", Constants.gothramVal);
                        } else {
                            starObject.put("GothramText", Constants.regGothram);
                        }

                        // City is sent as its text, while country, state and chart style are sent
                        // as keys.
                        JSONObject horoObject = new JSONObject();
                        horoObject.put("TimeofBirth", Constants.timeOfBirth);
                        horoObject.put("CountrySel", Constants.regCountryKey);
                        horoObject.put("StateSel", Constants.regStateKey);
                        horoObject.put("CitySel", Constants.regCity);
                        horoObject.put("chartSel", Constants.horoChartStyleKey);

                        // Eight entries in a fixed order: member id, star JSON, horoscope JSON,
                        // community key, current page name, next page name, and two empty strings.
                        requestParams = new ArrayList<>();
                        requestParams.add(Constants.memberID);
                        requestParams.add(starObject.toString());
                        requestParams.add(horoObject.toString());

                        requestParams.add(Constants.regCommunityKey);
                        requestParams.add(hostContext.getResources().getString(R.string.APPRegistrationPage4));
                        // Next page depends on whether ID proof verification is enabled
                        if (Constants.proofEnable != null && Constants.proofEnable.equalsIgnoreCase("1")) {
                            requestParams.add(hostContext.getResources().getString(R.string.IdVerficationPage));
                        } else {
                            requestParams.add(hostContext.getResources().getString(R.string.APPCongrats));
                        }
                        requestParams.add("");
                        requestParams.add("");

                        submitRegistration(requestParams);

                    } catch (Exception exception) {
                        ExceptionTrack.getInstance().TrackLog(exception);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                }

                // The screen-flow event is sent after the submit attempt, whether or not the
                // device was online.
                CommonServiceCodes.getInstance().sendFATrack(hostContext, R.string.screen_reghoro, R.string.action_regcontinue, R.string.screen_regmob);
                break;

            case R.id.tvChartStyle:
                // When online, chart style opens page 4 after starting a load timer.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(hostContext).trackStart(getString(R.string.name_event_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(R.string.category_Register),getString(R.string.name_event_load),"CountryofBirth"));
                    navigator.navigateToPage(4);
                }else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
        }


    }

    /**
     * Only afterTextChanged does work. It copies the whole field text, so clearing the field
     * leaves gothramVal empty.
     */
    public final TextWatcher gothraTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field, not the Editable argument, so the value is the same text the user
            // sees.
            Constants.gothramVal = gothraEditText.getText().toString();
        }
    };

    /**
     * Resets the horoscope statics after a successful submission. It is static so it can run
     * without an instance. The two choices become empty strings, not "0". Country, state, city,
     * regGothram, its key, the dosham display value and key, and the time picker statics are left
     * unchanged.
     */
    public static void clearStaticValues() {
        try {
            Constants.starVal = "";
            Constants.starKey = "";
            Constants.raasiVal = "";
            Constants.raasiKey = "";
            suddhaJadhagamChoice = "";
            doshamChoice = "";
            Constants.specifiedDoshamServerKeyVal = "";
            Constants.gothramVal = "";
            Constants.timeOfBirth = "";
            Constants.horoChartStyleKey = "";
            Constants.horoChartStyleValue = "";
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Posting defers the scroll until after layout, when the ScrollView has content height to
        // scroll to the saved offset.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,Constants.scrollPosition);
            }
        });
    }

    /**
     * Checks the fields in a fixed order and acts on the first step whose earlier field is filled
     * but whose own field is empty. Dosham chosen with no star opens 41, star without raasi opens
     * 42, raasi without gothra opens 43 or the keyboard, gothra without time opens the time
     * picker, then country 1, state 2, city 3 and chart style 4. Does nothing when no step
     * matches.
     */
    public final void validateAndNavigate() {
        if (!doshamChoice.equalsIgnoreCase("0") && Constants.starVal.isEmpty()) {
            navigator.navigateToPage(41);
        } else if (!Constants.starVal.isEmpty() && Constants.raasiVal.isEmpty()) {
            navigator.navigateToPage(42);
        } else if (!gothramInputVisible && !Constants.raasiVal.isEmpty() && Constants.regGothram.isEmpty()) {
            navigator.navigateToPage(43);
        } else if (gothramInputVisible && !Constants.raasiVal.isEmpty() && Constants.gothramVal.isEmpty()){
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), gothraEditText);
        } else if (!Constants.gothramVal.isEmpty() && Constants.timeOfBirth.isEmpty() && (timePopup != null && !timePopup.isShowing())) {
            openTimePicker();
        }else if(!Constants.gothramVal.isEmpty() && Constants.timeOfBirth.isEmpty() && timePopup == null){
            openTimePicker();
        } else if (!Constants.timeOfBirth.isEmpty() && Constants.regCountry.isEmpty()) {
            navigator.navigateToPage(1);
        } else if (!Constants.regCountry.isEmpty() && Constants.regState.isEmpty()) {
            navigator.navigateToPage(2);
        } else if (!Constants.regState.isEmpty() && Constants.regCity.isEmpty()) {
            navigator.navigateToPage(3);
        } else if (!Constants.regCity.isEmpty() && Constants.horoChartStyleValue.isEmpty()) {
            navigator.navigateToPage(4);
        }
    }

    /**
     * Restores the screen from the statics after each view creation. It sets the labels and texts,
     * picks the gothra input mode, and styles the suddha and dosham buttons. It ends in
     * validateAndNavigate, so rebuilding the view can move the user to another page.
     */
    public final void populateViews() {
        doshamInputLayout.setVisibility(View.GONE);
        // Uses the localized labels when at least four come back, taken as star, raasi, gothra and
        // dosham at indexes 0 to 3. Otherwise it falls back to South_Vernacular_value, which must
        // hold at least four items.
        String[] values = CommonServiceCodes.getInstance().getVernacularValue(hostContext,0,0);
        if (values != null && values.length > 3) {
            starInputLayout.setHint(values[0]);
            raasiInputLayout.setHint(values[1]);
            gothraSelectEditText.setHint(values[2]);
            doshamLabel.setText(values[3]);
            doshamInputLayout.setHint(values[3]);
            gothraInputLayout.setHint(values[2]);
        } else {
            String[] stringArray = hostContext.getResources().getStringArray(R.array.South_Vernacular_value);
            starInputLayout.setHint(stringArray[0]);
            raasiInputLayout.setHint(stringArray[1]);
            gothraSelectEditText.setHint(stringArray[2]);
            doshamLabel.setText(stringArray[3]);
            doshamInputLayout.setHint(stringArray[3]);
            gothraInputLayout.setHint(stringArray[2]);
        }

        // Helper texts are format strings filled with the hints set just above. The selector's own
        // hint is formatted from gothraSelectEditText's hint.
        raasiInputLayout.setHelperText(String.format(getString(R.string.Raasi),raasiInputLayout.getHint()));
        gothraInputLayout.setHelperText(String.format(getString(R.string.enter_gothra),gothraInputLayout.getHint()));
        gothraSelectLayout.setHint(String.format(getString(R.string.select_gothra),gothraSelectEditText.getHint()));
        gothraSelectLayout.setHelperText(String.format(getString(R.string.Gothra),gothraSelectEditText.getHint()));

        // A typed gothram is copied into regGothram so the selector shows the same value.
        if (!Constants.gothramVal.isEmpty()) {
            Constants.regGothram = Constants.gothramVal;
        }
        if (!Constants.raasiVal.isEmpty()) {
            raasiEditText.setText(Constants.raasiVal);
        }
        if (!Constants.starVal.isEmpty()) {
            starEditText.setText(Constants.starVal);
        }
        if (!Constants.regGothram.isEmpty()) {
            gothraSelectEditText.setText(Constants.regGothram);
        }
        if (!Constants.regCountry.isEmpty()) {
            countryEditText.setText(Constants.regCountry);
        }
        if (!Constants.regState.isEmpty()) {
            stateEditText.setText(Constants.regState);
        }
        if (!Constants.regCity.isEmpty()) {
            cityEditText.setText(Constants.regCity);
        }
        // A stored dosham value styles the suddha yes button as chosen and shows the dosham field.
        // suddhaJadhagamChoice itself is not changed here.
        if (!Constants.specifiedDoshamVal.isEmpty()) {
            doshamEditText.setText(Constants.specifiedDoshamVal);
            suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            suddhaYesButton.setBackgroundResource(R.drawable.rounded_selected_button);
            suddhaNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            doshamInputLayout.setVisibility(View.VISIBLE);
        }
        if (!Constants.timeOfBirth.isEmpty()) {
            timeOfBirthEditText.setText(Constants.timeOfBirth);
        }
        // Copies the registration mother tongue key into motherToungeKey only when the latter is
        // still empty.
        if (!Constants.regMotherTongueKey.equalsIgnoreCase("") && Constants.motherToungeKey.isEmpty()) {
            Constants.motherToungeKey = Constants.regMotherTongueKey;
        }
        if (!Constants.horoChartStyleValue.isEmpty()) {
            chartStyleEditText.setText(Constants.horoChartStyleValue);
        }
        // Community keys "137" and "123" replace the vernacular gothra hint with their own string.
        // Any other key keeps the vernacular hint.
        if (Constants.regCommunityKey.equals("137")) {
            gothraInputLayout.setHint(hostContext.getResources().getString(R.string.gothra_nadar));
        } else if (Constants.regCommunityKey.equals("123")) {
            // Maratha community uses its own gothra hint
            gothraInputLayout.setHint(hostContext.getResources().getString(R.string.gothra_maratha));
        }
        // Three gothra modes. Visibility 1 with caste marked mandatory shows only the selector.
        // Visibility 3 shows the typed field. Any other value shows the typed field pre-filled
        // with gothramVal. gothramInputVisible records the mode for validateAndNavigate.
        if (Constants.gothramVisiblility == 1 && Constants.regCasteMandatory.equals("1")) {
            gothraEditText.setVisibility(View.GONE);
            gothraSelectLayout.setVisibility(View.VISIBLE);
            gothraInputLayout.setVisibility(View.GONE);
            if (!Constants.regGothram.isEmpty()) {
                gothraSelectEditText.setText(Constants.regGothram);
            }
            gothramInputVisible = false;
        } else if (Constants.gothramVisiblility == 3) {
            gothraEditText.setVisibility(View.VISIBLE);
            gothraInputLayout.setVisibility(View.VISIBLE);
            gothraSelectLayout.setVisibility(View.GONE);
            if (!Constants.regGothram.isEmpty()) {
                gothraSelectEditText.setText(Constants.regGothram);
            }
            gothramInputVisible = true;
        } else {
            gothraEditText.setVisibility(View.VISIBLE);
            gothraInputLayout.setVisibility(View.VISIBLE);
            gothraEditText.setText(Constants.gothramVal);
            gothraSelectLayout.setVisibility(View.GONE);
            gothramInputVisible = true;
        }
        // First pass styles the dosham buttons from doshamChoice alone. The suddha block below may
        // hide the group again or restyle the same buttons.
        if (doshamChoice.equalsIgnoreCase("1")) {
            doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            doshamYesButton.setBackgroundResource(R.drawable.rounded_selected_button);
            doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            doshamInputLayout.setVisibility(View.VISIBLE);
            doshamLabel.setVisibility(View.VISIBLE);
            doshamLinearLayout.setVisibility(View.VISIBLE);
        } else if (doshamChoice.equalsIgnoreCase("2")) {
            doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            doshamNoButton.setBackgroundResource(R.drawable.rounded_selected_button);
            doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            doshamInputLayout.setVisibility(View.GONE);
            doshamLabel.setVisibility(View.VISIBLE);
            doshamLinearLayout.setVisibility(View.VISIBLE);
        } else if (doshamChoice.equalsIgnoreCase("3")) {
            doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            doshamDontKnowButton.setBackgroundResource(R.drawable.rounded_selected_button);
            doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
            doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            doshamInputLayout.setVisibility(View.GONE);
            doshamLabel.setVisibility(View.VISIBLE);
            doshamLinearLayout.setVisibility(View.VISIBLE);
        }
        else {
            doshamLabel.setVisibility(View.VISIBLE);
            doshamLinearLayout.setVisibility(View.VISIBLE);
        }
        // With religion key "1", mother tongue key "31" and no suddha choice yet, suddha is shown
        // and dosham hidden. Otherwise the stored suddha choice decides what is shown.
        if(Constants.regReligionKey.equalsIgnoreCase("1") && Constants.regMotherTongueKey.equalsIgnoreCase("31") && suddhaJadhagamChoice.equalsIgnoreCase("0")){
        // By default show suddha jathagam and hide dosham

            doshamLabel.setVisibility(View.GONE);
            doshamLinearLayout.setVisibility(View.GONE);
            suddhaLabel.setVisibility(View.VISIBLE);
            suddhaLinearLayout.setVisibility(View.VISIBLE);
        }else if (suddhaJadhagamChoice.equalsIgnoreCase("2")) {
            suddhaYesButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
            suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaNoButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.rounded_selected_button));

            suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            suddhaDontKnowButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));

            suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaLinearLayout.setVisibility(View.VISIBLE);
            suddhaLabel.setVisibility(View.VISIBLE);

            doshamLinearLayout.setVisibility(View.VISIBLE);
            doshamLabel.setVisibility(View.VISIBLE);
            if(doshamChoice.equalsIgnoreCase("1")){
                doshamInputLayout.setVisibility(View.VISIBLE);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamYesButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            }else if(doshamChoice.equalsIgnoreCase("2")){
                doshamInputLayout.setVisibility(View.GONE);
                doshamEditText.setText("");
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamNoButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            }else if(doshamChoice.equalsIgnoreCase("3")){
                doshamInputLayout.setVisibility(View.GONE);
                doshamEditText.setText("");
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamDontKnowButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            }else{
                doshamInputLayout.setVisibility(View.GONE);
                doshamEditText.setText("");
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            }

        }else if (suddhaJadhagamChoice.equalsIgnoreCase("3")) {
            suddhaDontKnowButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.rounded_selected_button));
            suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            suddhaYesButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));
            suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaNoButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));

            suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaLinearLayout.setVisibility(View.VISIBLE);
            suddhaLabel.setVisibility(View.VISIBLE);
            doshamLinearLayout.setVisibility(View.GONE);

            doshamLabel.setVisibility(View.GONE);
            if (doshamChoice.equalsIgnoreCase("1")) {
                doshamInputLayout.setVisibility(View.VISIBLE);
                doshamLabel.setVisibility(View.VISIBLE);
                doshamLinearLayout.setVisibility(View.VISIBLE);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamYesButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            } else if (doshamChoice.equalsIgnoreCase("2")) {
                doshamEditText.setText("");
                doshamInputLayout.setVisibility(View.GONE);
                doshamLabel.setVisibility(View.VISIBLE);
                doshamLinearLayout.setVisibility(View.VISIBLE);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamNoButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            } else if (doshamChoice.equalsIgnoreCase("3")) {
                doshamEditText.setText("");
                doshamInputLayout.setVisibility(View.GONE);
                doshamLabel.setVisibility(View.VISIBLE);
                doshamLinearLayout.setVisibility(View.VISIBLE);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
                doshamDontKnowButton.setBackgroundResource(R.drawable.rounded_selected_button);
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            } else {
                doshamEditText.setText("");
                doshamLabel.setVisibility(View.VISIBLE);
                doshamLinearLayout.setVisibility(View.VISIBLE);
                doshamDontKnowButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamYesButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
                doshamNoButton.setBackgroundResource(R.drawable.reg_btn_bg_gray);
                doshamNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            }
        } else if (suddhaJadhagamChoice.equalsIgnoreCase("1")) {
            suddhaYesButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.rounded_selected_button));
            suddhaYesButton.setTextColor(ColorResolver.getColor(hostContext, R.color.white));
            suddhaNoButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));

            suddhaNoButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaDontKnowButton.setBackground(DrawableResolver.getDrawable(hostContext, R.drawable.reg_btn_bg_gray));

            suddhaDontKnowButton.setTextColor(ColorResolver.getColor(hostContext, R.color.button_text_color));
            suddhaLinearLayout.setVisibility(View.VISIBLE);
            suddhaLabel.setVisibility(View.VISIBLE);
            doshamLinearLayout.setVisibility(View.GONE);
            doshamInputLayout.setVisibility(View.GONE);
            doshamLabel.setVisibility(View.GONE);


        } else {
            // Any other suddha value hides the suddha row. This includes "0" outside the religion
            // and mother tongue case, and the empty string left by clearStaticValues.
            suddhaLabel.setVisibility(View.GONE);
            suddhaLinearLayout.setVisibility(View.GONE);

        }
        // Runs on every view creation, so returning to this page can open the next picker or page
        // at once.
        validateAndNavigate();
    }


    /**
     * Builds a new picker on each call, presets it from the static time fields, and shows it on
     * hostContext cast to Activity. Any failure, including that cast, is logged instead of thrown.
     */
    public final void openTimePicker() {
        try {
            TimePickerPopup.Builder time = new TimePickerPopup.Builder(hostContext,
                    new TimePickerPopup.TimePickerListener() {
                        @Override
                        public void onTimeSelected(String selectedTime, String timeOfBirth) {
                            // The second string from the picker is what gets stored, shown and
                            // submitted as TimeofBirth. selectedTime is not used here.
                            Constants.timeOfBirth = timeOfBirth;
                            timeOfBirthEditText.setText(Constants.timeOfBirth);
                            // After a time is set, the flow moves on, normally to the country page
                            // 1 when no country is chosen yet.
                            validateAndNavigate();
                            CommonServiceCodes.getInstance().trackNavigationDrawer(hostContext,4,207);
                        }

                        @Override
                        public void onTimePicked(int hour, int minute, int sec) {
                            // Saves the raw parts so the next picker opens at the same time, even
                            // in a new fragment instance, since the fields are static.
                            timePickerHour = hour;
                            timePickerMinute = minute;
                            timePickerSecond = sec;
                            timePickerSet = true;
                        }
                    });
            // Button texts, text size and the accent colour for both buttons are set on the
            // builder before build().
            time.positiveText = "SET";
            time.negativeText = "CANCEL";
            time.textSize = 16;
            time.positiveColor = ColorResolver.getColor(hostContext, R.color.colorAccentNew);
            time.negativeColor = ColorResolver.getColor(hostContext, R.color.colorAccentNew);
            timePopup = time.build();
            timePopup.setTime(timePickerHour, timePickerMinute, timePickerSecond, timePickerSet);
            timePopup.show((Activity) hostContext);
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);

        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Saves the offset that onResume restores. Because it is static in Constants, it also
        // carries over to a new instance.
        Constants.scrollPosition = scrollView.getScrollY();
    }


    /**
     * Organizes and executes the API requests and callbacks.
     */


    public final void submitRegistration(final ArrayList params) {

        try {
            // Service id 2068 picks both the base URL and the request path. Request code 20053
            // both shapes the parameters and tags the callback, so the result arrives with code
            // 20053.
            apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(2068));
            Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2068), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20053));
            pendingCalls.add(call);
            // Enqueued asynchronously. The progress dialog shown by the caller stays up until a
            // callback cancels it.
            RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20053);
        } catch (Exception e) {
            // A failure while building or enqueuing the call is only logged.
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }


    @Override
    public final void onReceiveResult(int requestCode, Response responseData) {
        // Receives the response for the enqueued submission. A body containing ExceptionBlock
        // shows the server's message. Otherwise an UPDATEHORODETAILS entry whose RESPONSECODE is
        // "200" leads to the next activity. The finally block cancels the progress dialog on every
        // path.
        JSONObject jObjt = null;
        try {
            // The body is read as a String because the call is a Call<String>. It is converted to
            // JSON before the null and empty check.
            String api_response = (String) responseData.body();
            jObjt = CommonUtilities.getInstance().convertToJsonObject(api_response);
            // A null or empty body shows the generic error dialog and nothing else.
            if (api_response != null && !api_response.isEmpty()) {
                if (api_response.contains("ExceptionBlock")) {
                    try {
                        // The message is the second '~' segment. A body with no '~' makes the
                        // index throw, which the inner catch logs.
                        serviceExceptionMessage = api_response.split("~")[1];
                        if (!serviceExceptionMessage.isEmpty()) {
                            CommonUtilities.getInstance().serviceException(hostContext, serviceExceptionMessage);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", responseData);

                    }

                } else {
                    // When the key is absent, or the code is not "200", the user stays on this
                    // page with no message beyond the dialog being cancelled.
                    if (jObjt.has("UPDATEHORODETAILS")) {
                        try {
                            // UPDATEHORODETAILS holds a JSON string, so it is parsed a second
                            // time.
                            JSONObject updateHoro = new JSONObject(jObjt.getString("UPDATEHORODETAILS"));
                            // Compared with equals against the String "200", so only a string
                            // value matches. A JSON number 200 would come back as an Integer and
                            // fail this test.
                            if (updateHoro.get("RESPONSECODE").equals("200")) {
                                // With proof enabled ("1", case-insensitive), opens
                                // SolveVanActivity with the flag and the PROOFLIST object under
                                // MEMBERINFO as a string. Otherwise it opens
                                // VerifyMobile_FragmentActivity. Both paths first set trkReferrer
                                // to this page's name.
                                if (Constants.proofEnable != null && !Constants.proofEnable.isEmpty() && Constants.proofEnable.equalsIgnoreCase("1")) {
                                    Constants.trkReferrer = getString(R.string.APPRegistrationPage4);
                                    Intent mobVerificationIntent = new Intent(getActivity(), SolveVanActivity.class);
                                    mobVerificationIntent.putExtra("proofEnable", Constants.proofEnable);
                                    mobVerificationIntent.putExtra("proofList", jObjt.getJSONObject("MEMBERINFO").getJSONObject("PROOFLIST").toString());
                                    startActivity(mobVerificationIntent);
                                }  else
                                {Constants.trkReferrer = getString(R.string.APPRegistrationPage4);
                                    Intent mobVerificationIntent = new Intent(getActivity(), VerifyMobile_FragmentActivity.class);
                                    startActivity(mobVerificationIntent);
                                    }
                                // The statics are cleared and the host activity finished only
                                // after the next activity has been started. Registration data for
                                // this step is therefore gone once the user leaves.
                                clearStaticValues();
                                AppsFlyerLib.getInstance().logEvent(hostContext, "Registration Fourth Screen", null);
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", responseData);
                        }
                    }
                }
            } else {
                CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", hostContext.getResources().getString(R.string.common_error_msg));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", responseData);
        } finally {
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());

        }
    }

    @Override
    public final void onReceiveError(int requestCode, String errorMessage) {
        if (errorMessage.equalsIgnoreCase("1")) {
            if (isAdded()) {
                CommonUtilities.getInstance().cancelProgressDialog(hostContext);
                CommonUtilities.getInstance().showErrorDialog(hostContext, "Alert", hostContext.getResources().getString(R.string.common_error_msg));
            }
        }
    }


}
