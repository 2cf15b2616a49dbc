/*
 * Runs one page of a registration flow that collects horoscope and birth details: star, raasi,
 * gothram, suddha jathagam, dosham, time, country, state and city of birth, and chart style.
 * Values picked on other pages live in static Constants fields, and the two answer codes live in
 * static fields here, so setValuesToViews can rebuild the screen from them each time the view is
 * created. Taps on a picker field are not handled here; the page number is passed to the host
 * activity through FourthPageRegistrationListener. The continue button logs analytics, packs the
 * values into two JSON strings and a positional list, and posts them with Retrofit.
 * onReceiveResult then opens either mobile or ID verification, clears the horoscope values and
 * finishes the host. onAttach must run before onCreateView, because the view setup and every click
 * handler read the context and listener it stores.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.activities.IdVerification;
import com.brinora.ui.activities.TimePickerPopWin;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.cs;
import unnamed.dy;

/**
 * One object handles clicks for every button and picker field on the page, and also receives the
 * Retrofit result for the submit request.
 */
public class FourthPage_Registration_Fragment extends cs implements View.OnClickListener , ApiRequestListener {
    /**
     * reg_cityofbirth_editText is cast to a TextView, not an EditText. The city is chosen on page
     * 3 through a click, like the other picker fields, and is not typed here.
     */
    private TextView reg_star_textView, reg_rassi_textView, reg_gothra_textView,
            reg_dosham_textView, reg_timeofbirth_textView, reg_countryofbirth_textView,
            reg_stateofbirth_textView, reg_cityofbirth_editText, reg_suddha_label,
            reg_dosham_label,tvChartStyle ;
    private Button reg_suddhayes_button, reg_suddhano_button, reg_pagefourthcontinue_button,reg_doshamyes_button,reg_doshamno_button,reg_doshamdont_button;
    private LinearLayout suddha_jadhagam_linearLayout, dosham_linearLayout;
    /**
     * Set from the activity in onAttach. It stays null until then, and setValuesToViews, onClick
     * and showTimePicker all dereference it.
     */
    private Context context = null ;
    private EditText reg_gothra_edittext;
    /**
     * These fields are static, so they are shared by every instance and survive the view being
     * rebuilt. "0" means no answer yet. suddha_jathgam becomes "1" for yes and "2" for no. dosham
     * becomes "1" for yes, "2" for no and "3" from the third button. clearData sets both to the
     * empty string.
     */
    private static String suddha_jathgam = "0", dosham = "0";
    private TextInputLayout input_reg_gothra_edittext;

    // Retrofit...
    private ApiServices RetroApiCall = null ;
    /**
     * Passed to AddToEnqueue, so the result of the submit call comes back to this object's
     * onReceiveResult or onReceiveError.
     */
    private ApiRequestListener mListener = this ;
    /**
     * thirdPageRegApiCall adds every call it enqueues to this list.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * Rebuilt on each submit in a fixed order: member id, horoscope JSON, birth JSON, community
     * key, two page-name strings, then two empty strings.
     */
    private ArrayList<String> nameValuePairs;
    /**
     * Holds the text after the first "~" in a response that contains "ExceptionBlock".
     */
    private String exception;


    /**
     * GothramEditValue holds whatever is typed in the gothram box. sendValuesToServer sends it in
     * place of Constants.regGothram whenever it is non-empty.
     */
    private String MothertongueVal = "", GothramEditValue = "";

    /**
     * Assigned in onAttach, only after the instanceof check has passed, so it is non-null by the
     * time any click arrives.
     */
    private FourthPageRegistrationListener fourthPageRegistrationListener;

    /**
     * GATracking sets this to true when it finds any filled field. Nothing resets it, so it stays
     * true for the rest of this instance's life.
     */
    private boolean GaTrackFilled = false;


    // TextWatcher for reg_gothra_edittext...
    private final TextWatcher passwordWatcher = new TextWatcher() {
        // Only afterTextChanged acts; beforeTextChanged and onTextChanged are left empty.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable sGotharText) {
            // Every edit is kept, so clearing the box clears the gothram in both fields.
            GothramEditValue = sGotharText.toString();
            // setValuesToViews copies Constants.gothramVal into Constants.regGothram, and
            // GATracking checks it to decide whether to log Gothra_Filled.
            Constants.gothramVal = GothramEditValue;
        }
    };

    // Attach the host activity, which must listen for page item clicks...
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for resources, toasts and the time picker. showTimePicker later
        // casts it back to Activity, which works because it always comes from this argument.
        context = activity ;

        // Checking here makes a host without the listener fail as soon as it attaches, with the
        // activity's toString in the message, rather than at a later click.
        if (!(activity instanceof FourthPageRegistrationListener)) {
            throw new ClassCastException(activity.toString() + " must implemenet ThirdPage_Registration_Fragment");
        }
        fourthPageRegistrationListener = (FourthPageRegistrationListener) activity;
    }

    // Interface for FourthPage_Registration...
    public interface FourthPageRegistrationListener {
        /**
         * Receives a page number chosen in onClick: 41 star, 42 raasi, 43 gothram, 128 specified
         * dosham, 1 country, 2 state, 3 city and 4 chart style.
         */
        void onFourthPageClickItem(int pageNo);
    }


    public FourthPage_Registration_Fragment() {
    }

    // On CreateView...
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the same root view is returned at the end of the
        // method.
        View rootView = inflater.inflate(R.layout.fragment_registration_fourthpage, container, false);

        // Each lookup is cast to the type the layout is expected to hold. An id missing from the
        // layout gives null, and the setOnClickListener calls below would then throw.
        reg_star_textView = (TextView) rootView.findViewById(R.id.reg_star_textView) ;
        reg_rassi_textView = (TextView) rootView.findViewById(R.id.reg_rassi_textView) ;
        reg_gothra_textView = (TextView) rootView.findViewById(R.id.reg_gothra_textView) ;
        reg_dosham_textView = (TextView) rootView.findViewById(R.id.reg_dosham_textView) ;
        reg_timeofbirth_textView = (TextView) rootView.findViewById(R.id.reg_timeofbirth_textView) ;
        reg_countryofbirth_textView = (TextView) rootView.findViewById(R.id.reg_countryofbirth_textView) ;
        reg_stateofbirth_textView = (TextView) rootView.findViewById(R.id.reg_stateofbirth_textView) ;
        reg_cityofbirth_editText = (TextView) rootView.findViewById(R.id.reg_cityofbirth_editText) ;
        suddha_jadhagam_linearLayout = (LinearLayout) rootView.findViewById(R.id.suddha_jadhagam_linearLayout) ;
        dosham_linearLayout = (LinearLayout) rootView.findViewById(R.id.dosham_linearLayout) ;
        reg_suddhayes_button = (Button) rootView.findViewById(R.id.reg_suddhayes_button) ;
        reg_suddhano_button = (Button) rootView.findViewById(R.id.reg_suddhano_button) ;
        reg_pagefourthcontinue_button = (Button) rootView.findViewById(R.id.reg_pagefourthcontinue_button) ;
        reg_gothra_edittext = (EditText) rootView.findViewById(R.id.reg_gothra_edittext) ;
        reg_suddha_label = (TextView) rootView.findViewById(R.id.reg_suddha_label);
        reg_dosham_label = (TextView) rootView.findViewById(R.id.reg_dosham_label);
        tvChartStyle = (TextView) rootView.findViewById(R.id.tvChartStyle);
        reg_doshamyes_button = (Button) rootView.findViewById(R.id.reg_doshamyes_button);
        reg_doshamno_button = (Button) rootView.findViewById(R.id.reg_doshamno_button);
        reg_doshamdont_button = (Button) rootView.findViewById(R.id.reg_doshamdont_button);
        input_reg_gothra_edittext = (TextInputLayout)rootView.findViewById(R.id.input_reg_gothra_edittext);

        // Set Onclick Listener for Textviews ...
        reg_star_textView.setOnClickListener(this);
        reg_rassi_textView.setOnClickListener(this);
        reg_gothra_textView.setOnClickListener(this);
        reg_dosham_textView.setOnClickListener(this);
        reg_timeofbirth_textView.setOnClickListener(this);
        reg_countryofbirth_textView.setOnClickListener(this);
        reg_stateofbirth_textView.setOnClickListener(this);
        reg_cityofbirth_editText.setOnClickListener(this);
        reg_suddhayes_button.setOnClickListener(this);
        reg_suddhano_button.setOnClickListener(this);
        tvChartStyle.setOnClickListener(this);
        reg_pagefourthcontinue_button.setOnClickListener(this);

        // The gothram edit box is not routed through onClick; its text reaches
        // Constants.gothramVal only through the watcher. The watcher is attached before
        // setValuesToViews runs. As a result, the setText that restores the box also fires
        // afterTextChanged and refills GothramEditValue. Attached later, GothramEditValue would
        // stay empty until the user typed, and the submit would fall back to Constants.regGothram.
        reg_gothra_edittext.addTextChangedListener(passwordWatcher);

        reg_doshamyes_button.setOnClickListener(this);
        reg_doshamno_button.setOnClickListener(this);
        reg_doshamdont_button.setOnClickListener(this);
        // The specified dosham field starts hidden. setValuesToViews shows it again if a specified
        // dosham is stored or if dosham is "1".
        reg_dosham_textView.setVisibility(View.GONE);
        // Called last, after every listener and the watcher are in place, so restored text behaves
        // like a user edit.
        setValuesToViews();

        return rootView;
    }




	// Setting the values for the fields from Constants...
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("NewApi")
    private void setValuesToViews() {

        // Typed gothram text takes priority over a picked one: a non-empty gothramVal overwrites
        // regGothram before regGothram is shown. Each field below is filled only from a non-empty
        // Constants value; an empty value leaves the layout's default text.
        if (!Constants.gothramVal.isEmpty()) {
            Constants.regGothram = Constants.gothramVal;
        }

        if (!Constants.raasiVal.isEmpty()) {
            reg_rassi_textView.setText(Constants.raasiVal);
        }
        if (!Constants.starVal.isEmpty()) {
            reg_star_textView.setText(Constants.starVal);
        }
        if (!Constants.regGothram.isEmpty()) {
            reg_gothra_textView.setText(Constants.regGothram);
        }
        if (!Constants.regCountry.isEmpty()) {
            reg_countryofbirth_textView.setText(Constants.regCountry);
        }
        if (!Constants.regState.isEmpty()) {
            reg_stateofbirth_textView.setText(Constants.regState);
        }
        if (!Constants.regCity.isEmpty()) {
            reg_cityofbirth_editText.setText(Constants.regCity);
        }
        // A stored specified dosham shows its text and marks the suddha yes radio. The suddha
        // block further down sets these radios again when suddha_jathgam is "1" or "2".
        if (!Constants.specifiedDoshamVal.isEmpty()) {
            reg_dosham_textView.setText(Constants.specifiedDoshamVal);
            reg_suddhayes_button.setBackground(dy.a_4(context, R.drawable.radio_checked));
            reg_suddhano_button.setBackground(dy.a_4(context, R.drawable.radio_unchecked));
            reg_dosham_textView.setVisibility(View.VISIBLE);
        }
        if (!Constants.timeOfBirth.isEmpty()) {
            reg_timeofbirth_textView.setText(Constants.timeOfBirth);
        }

        // Copies the mother tongue key only when motherToungeKey is still empty, so an existing
        // value is never overwritten.
        if (!Constants.regMotherTongueKey.equalsIgnoreCase("") && Constants.motherToungeKey.isEmpty()) {
	    	MothertongueVal = Constants.regMotherTongueKey;
	    	Constants.motherToungeKey = MothertongueVal;
        }

		if(!(Constants.horoChartStyleValue.isEmpty())){
			tvChartStyle.setText(Constants.horoChartStyleValue);
		}
        // Community key "137" switches the gothram hint to gothra_nadar and "123" to
        // gothra_maratha. Any other key keeps the hint from the layout.
        if (Constants.regCommunityKey.equals("137")) {
            input_reg_gothra_edittext.setHint(context.getResources().getString(R.string.gothra_nadar));
        } else if (Constants.regCommunityKey.equals("123")) {
            input_reg_gothra_edittext.setHint(context.getResources().getString(R.string.gothra_maratha));
        }

        // Picks one of three gothram input modes. Visibility 1 together with regCasteMandatory "1"
        // shows the read-only text view, which opens page 43 when tapped. For example, visibility
        // 1 with regCasteMandatory "0" falls through to the last branch instead.
        if(Constants.gothramVisiblility == 1 && Constants.regCasteMandatory.equals("1")) {
            reg_gothra_edittext.setVisibility(View.GONE);
            reg_gothra_textView.setVisibility(View.VISIBLE);
            input_reg_gothra_edittext.setVisibility(View.GONE);
            if(!Constants.regGothram.isEmpty())
                reg_gothra_textView.setText(Constants.regGothram);

        } else if(Constants.gothramVisiblility == 3){
            reg_gothra_edittext.setVisibility(View.VISIBLE);
            input_reg_gothra_edittext.setVisibility(View.VISIBLE);
            reg_gothra_textView.setVisibility(View.GONE);

            if(!Constants.regGothram.isEmpty()){
                reg_gothra_textView.setText(Constants.regGothram);
            }
        } else {
            // Default mode: shows the edit box prefilled with gothramVal. This also fires the
            // watcher, which copies the same value back.
            reg_gothra_edittext.setVisibility(View.VISIBLE);
            input_reg_gothra_edittext.setVisibility(View.VISIBLE);
            reg_gothra_edittext.setText(Constants.gothramVal);
            reg_gothra_textView.setVisibility(View.GONE);
        }


        // Restores the dosham button highlight from the static answer. The chosen button gets
        // black text and the mascot_logo background, and the other two get white.
        if (dosham.equalsIgnoreCase("1")) {
            reg_doshamyes_button.setTextColor(context.getResources().getColor(R.color.black));
            reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
            reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            reg_dosham_textView.setVisibility(View.VISIBLE);
        }else if (dosham.equalsIgnoreCase("2")) {
            reg_doshamno_button.setTextColor(context.getResources().getColor(R.color.black));
            reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
            reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            reg_dosham_textView.setVisibility(View.GONE);
        }else if (dosham.equalsIgnoreCase("3")) {
            reg_doshamdont_button.setTextColor(context.getResources().getColor(R.color.black));
            reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
            reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            reg_dosham_textView.setVisibility(View.GONE);
        }

        // The dosham row is shown by default; the suddha block below may hide it or keep it.
        reg_dosham_label.setVisibility(View.VISIBLE);
        dosham_linearLayout.setVisibility(View.VISIBLE);

        // Example: religion key "1", mother tongue key "31" and suddha "0" show only the suddha
        // question and hide the dosham row. Tapping yes then keeps the row hidden, and tapping no
        // shows it.
        if (Constants.regReligionKey.equalsIgnoreCase("1") && Constants.regMotherTongueKey.equalsIgnoreCase("31") && suddha_jathgam.equalsIgnoreCase("0")) {
            reg_dosham_label.setVisibility(View.GONE);
            dosham_linearLayout.setVisibility(View.GONE);
            reg_suddha_label.setVisibility(View.VISIBLE);
            suddha_jadhagam_linearLayout.setVisibility(View.VISIBLE);
        }  else if (suddha_jathgam.equalsIgnoreCase("2")) {
            reg_suddhayes_button.setBackground(dy.a_4(context, R.drawable.radio_unchecked));
            reg_suddhano_button.setBackground(dy.a_4(context, R.drawable.radio_checked));
            suddha_jadhagam_linearLayout.setVisibility(View.VISIBLE);
            reg_suddha_label.setVisibility(View.VISIBLE);
            dosham_linearLayout.setVisibility(View.VISIBLE);
            reg_dosham_label.setVisibility(View.VISIBLE);

            if (dosham.equalsIgnoreCase("1")) {
                reg_dosham_textView.setVisibility(View.VISIBLE);
                reg_doshamyes_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else if (dosham.equalsIgnoreCase("2")) {
                reg_dosham_textView.setVisibility(View.GONE);
                reg_doshamno_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else if (dosham.equalsIgnoreCase("3")) {
                reg_dosham_textView.setVisibility(View.GONE);
                reg_doshamdont_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                reg_dosham_textView.setVisibility(View.GONE);
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

        } else if (suddha_jathgam.equalsIgnoreCase("1")) {
            reg_suddhayes_button.setBackground(dy.a_4(context, R.drawable.radio_checked));
            reg_suddhano_button.setBackground(dy.a_4(context, R.drawable.radio_unchecked));
            suddha_jadhagam_linearLayout.setVisibility(View.VISIBLE);
            reg_suddha_label.setVisibility(View.VISIBLE);

            dosham_linearLayout.setVisibility(View.GONE);
            reg_dosham_label.setVisibility(View.GONE);
            if (dosham.equalsIgnoreCase("1")) {
                reg_dosham_textView.setVisibility(View.VISIBLE);
                reg_dosham_label.setVisibility(View.VISIBLE);
                dosham_linearLayout.setVisibility(View.VISIBLE);
                reg_doshamyes_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else if (dosham.equalsIgnoreCase("2")) {
                reg_dosham_textView.setVisibility(View.GONE);
                reg_dosham_label.setVisibility(View.VISIBLE);
                dosham_linearLayout.setVisibility(View.VISIBLE);
                reg_doshamno_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else if (dosham.equalsIgnoreCase("3")) {
                reg_dosham_textView.setVisibility(View.GONE);
                reg_dosham_label.setVisibility(View.VISIBLE);
                dosham_linearLayout.setVisibility(View.VISIBLE);
                reg_doshamdont_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                reg_dosham_label.setVisibility(View.VISIBLE);
                dosham_linearLayout.setVisibility(View.VISIBLE);
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else {
            // Any other suddha value hides the suddha row. Example: "0" with a different religion
            // or mother tongue. The dosham row stays visible from the default set above.
            reg_suddha_label.setVisibility(View.GONE);
            suddha_jadhagam_linearLayout.setVisibility(View.GONE);
        }

    }

   // Onclick Items
    @Override
    public void onClick(View v) {
        // Most picker cases follow one pattern: check the network, start a timed analytics event,
        // then hand a page number to the host. When offline they only show the network error
        // dialog.
        switch (v.getId()) {
            case R.id.reg_star_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // Starts a millisecond timer in the Register category, named by
                    // name_event_load and labelled with the field being opened.
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.star)));
                    fourthPageRegistrationListener.onFourthPageClickItem(41);
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_rassi_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.rassi)));
                    fourthPageRegistrationListener.onFourthPageClickItem(42);
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_gothra_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.gothram)));
                    fourthPageRegistrationListener.onFourthPageClickItem(43);
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_dosham_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.specifieddosham)));
                    fourthPageRegistrationListener.onFourthPageClickItem(128);
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_timeofbirth_textView:
                // The time picker is local, so no network check is made here.
                showTimePicker();
                break;

            case R.id.reg_countryofbirth_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), "CountryofBirth"));
                    // Clears state, state key, city and chart style before the country page opens.
                    // This way values chosen under an earlier country do not survive a change of
                    // country.
                    Constants.regState = "";
                    Constants.regStateKey = "";
                    Constants.regCity = "";
					Constants.horoChartStyleValue = "";
					Constants.horoChartStyleKey= "";
                    fourthPageRegistrationListener.onFourthPageClickItem(1);
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_stateofbirth_textView:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // The timer starts only on the toast path, when no country has been chosen;
                    // opening page 2 starts no timer.
                    if (Constants.regCountry.isEmpty()) {
						TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), "StateofBirth"));
						CommonUtilities.getInstance().displayToastMessage("Please Select Country of birth", context);
                    } else {
                        fourthPageRegistrationListener.onFourthPageClickItem(2);
                    }
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }
                break;

            case R.id.reg_cityofbirth_editText:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), "CityofBirth"));
                    // The city needs both earlier choices. Example: a country chosen with the
                    // state still empty shows the state toast, and page 3 does not open.
                    if (Constants.regCountry.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage("Please Select Country of birth", context);
                    } else if (Constants.regState.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage("Please Select State of birth", context);
                    } else {
                        fourthPageRegistrationListener.onFourthPageClickItem(3);
                    }
                } else {
                    CommonUtilities.getInstance()
                            .showNetworkErrorDialog(getActivity());
                }

                break;

            case R.id.reg_suddhayes_button:
                // Marking yes hides the dosham row but leaves dosham unchanged, so an earlier
                // dosham answer is still sent with the form.
                suddha_jathgam = "1";
                reg_suddhayes_button.setBackground(dy.a_4(context, R.drawable.radio_checked));
                reg_suddhano_button.setBackground(dy.a_4(context, R.drawable.radio_unchecked));
                dosham_linearLayout.setVisibility(View.GONE);
                reg_dosham_label.setVisibility(View.GONE);
                break;

            case R.id.reg_suddhano_button:
                // Marking no shows the dosham row again so it can be answered.
                suddha_jathgam = "2";
                reg_suddhano_button.setBackground(dy.a_4(context, R.drawable.radio_checked));
                reg_suddhayes_button.setBackground(dy.a_4(context, R.drawable.radio_unchecked));
                dosham_linearLayout.setVisibility(View.VISIBLE);
                reg_dosham_label.setVisibility(View.VISIBLE);
                break;

            case R.id.reg_doshamyes_button:
                dosham = "1";
                // Only the yes answer shows the specified dosham field, whose value is picked on
                // page 128.
                reg_dosham_textView.setVisibility(View.VISIBLE);
                reg_doshamyes_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;

            case R.id.reg_doshamno_button:
                dosham = "2";
                reg_dosham_textView.setVisibility(View.GONE);
                // The no and third answers clear the picked dosham value, its key and its text.
                // sendValuesToServer uses the server key only when dosham is "1", so those answers
                // never send it.
                Constants.specifiedDoshamVal = "";
                Constants.specifiedDoshamKeyVal = "";
                reg_dosham_textView.setText("");
                reg_doshamno_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;

            case R.id.reg_doshamdont_button:
                dosham = "3";
                reg_dosham_textView.setVisibility(View.GONE);
                Constants.specifiedDoshamVal = "";
                Constants.specifiedDoshamKeyVal = "";
                reg_dosham_textView.setText("");
                reg_doshamdont_button.setTextColor(context.getResources().getColor(R.color.black));
                reg_doshamdont_button.setBackgroundColor(context.getResources().getColor(R.color.mascot_logo));
                reg_doshamyes_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                reg_doshamno_button.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;

            case R.id.reg_pagefourthcontinue_button:
                // Analytics and the page timer run before the network check, so they fire even
                // when offline. Only the send needs a connection. Offline, this case shows a toast
                // rather than the dialog the picker cases use.
                GATracking();
                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_page_load), getString(R.string.completeregistration)));
                if (CommonUtilities.getInstance()
                        .isNetAvailable(getActivity())) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_Register),
                            context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Register_page_4_Complete_Registration), 1);
                    sendValuesToServer();

                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                }
                break;
			case R.id.tvChartStyle:
				if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
					TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), "CountryofBirth"));
					// Opens the chart style page. The country case clears the stored chart style,
					// because the choice here depends on the birth country.
					fourthPageRegistrationListener.onFourthPageClickItem(4);
				} else {
					CommonUtilities.getInstance()
							.showNetworkErrorDialog(getActivity());
				}
				break;
            default:
                break;
        }
    }


    // Analytics
    private void GATracking() {

        // Sends one event per non-empty field, all under the registration category with the
        // Registration_Complete_Screen_Horoscope action. Example: only star and country filled,
        // with dosham "0", gives Star_Filled and Countryofbirth_Filled, and no Noform_Filled.
        if (!Constants.starVal.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Star_Filled), 1);
        }
        if (!Constants.raasiVal.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Rasi_Filled), 1);
        }
        // Checks the typed gothramVal, not regGothram, so a gothram picked only from the list is
        // not logged here.
        if (!Constants.gothramVal.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Gothra_Filled), 1);
        }
        if (!Constants.specifiedDoshamVal.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Doshamsele_Filled), 1);
        }
        if (!Constants.regCountry.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Countryofbirth_Filled), 1);
        }
        if (!Constants.regState.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Stateofbirth_Filled), 1);
        }
        if (!Constants.regCity.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Cityofbirth_Filled), 1);
        }
        if (!Constants.timeOfBirth.isEmpty()) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Timeofbirth_Filled), 1);
        }

		if (!Constants.horoChartStyleValue.isEmpty()) {
			GaTrackFilled = true;
			GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.characterstyped), 1);
		}
		// Compares dosham only with "0"; any other value counts as an answer and logs
		// Dosham_Filled.
		if (!dosham.equalsIgnoreCase("0")) {
            GaTrackFilled = true;
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Dosham_Filled), 1);
        } else {
            // Noform_Filled is sent only when no field set the flag. Because the flag is never
            // reset, once one tap has found a filled field, later taps from this instance never
            // send it.
            if (!GaTrackFilled) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.registration), context.getResources().getString(R.string.Registration_Complete_Screen_Horoscope), context.getResources().getString(R.string.Noform_Filled), 1);
            }
        }
    }


    // Show the Timepicker dialog...
    private void showTimePicker() {
        try{
            // The callback stores the formatted timeOfBirth string exactly as the picker gives it
            // and shows it. The separate hour, minute and meridiem values are not used.
            TimePickerPopWin pickerPopWin = new TimePickerPopWin.Builder(context, new TimePickerPopWin.OnTimePickListener() {
                @Override
                public void onTimePickCompleted(int hour, int minute, String meridiem, String timeOfBirth) {
                    Constants.timeOfBirth = timeOfBirth;
                    reg_timeofbirth_textView.setText(Constants.timeOfBirth);
                }
            }).textConfirm("SET") //text of confirm button
                    .textCancel("CANCEL") //text of cancel button
                    .btnTextSize(16) // button text size
                    .viewTextSize(25) // pick view text size
                    .colorCancel(dy.a(context, R.color.yellow_button)) //color of cancel button
                    .colorConfirm(dy.a(context, R.color.yellow_button))//color of confirm button
                    .build();
            // The cast works because context was stored from an Activity in onAttach.
            pickerPopWin.showPopWin((Activity) context);
        } catch (Exception e) {
            // An exception while building or showing the popup is caught here and its message is
            // dropped, so the only visible effect is that no picker appears.
            e.getMessage();
        }
    }

    // Clear the stored horoscope values after registration...
    private void clearData(){
        // Runs after a successful submit and resets only the horoscope values and the two static
        // answer codes. Country, state, city, Constants.gothramVal and regGothram are left as they
        // are.
        try {
            Constants.starVal = "";
            Constants.starKey = "";
            Constants.raasiVal = "";
            Constants.raasiKey = "";
            suddha_jathgam = "";
            dosham = "";
            Constants.specifiedDoshamServerKeyVal = "";
            GothramEditValue = "";
            Constants.timeOfBirth = "";
            Constants.horoChartStyleKey = "";
            Constants.horoChartStyleValue = "";

        } catch (Exception e){
            e.printStackTrace();
        }
    }

   // Sends the horoscope and birth details to the server ...
    private void sendValuesToServer() {
        try{
            // The progress dialog opened here is closed in onReceiveResult's finally block or in
            // onReceiveError.
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(R.string.progressmsg));
            JSONObject horoData = new JSONObject();
            horoData.put("Star", Constants.starKey);
            horoData.put("Raasi", Constants.raasiKey);
            horoData.put("Suthajatakam", suddha_jathgam);
            // Example: dosham "1" sends the specified dosham server key, while dosham "2" sends
            // the string "2" itself.
            horoData.put("Chevvai_Dosham", dosham.equalsIgnoreCase("1") ? Constants.specifiedDoshamServerKeyVal : dosham);
            // Publish is always sent as "0" from this page.
            horoData.put("Publish", "0");
            horoData.put("GothramId", Constants.regGothramKey);
            // Typed gothram text wins over the gothram picked from the list. GothramEditValue
            // follows every edit, so erasing the box clears it.
            horoData.put("GothramText", (!GothramEditValue.isEmpty()) ? GothramEditValue : Constants.regGothram);

            JSONObject birthData = new JSONObject();
            birthData.put("TimeofBirth",Constants.timeOfBirth);
            birthData.put("CountrySel", Constants.regCountryKey);
            birthData.put("StateSel", Constants.regStateKey);
            // City is sent as its display text regCity, while country and state are sent as keys.
            birthData.put("CitySel", Constants.regCity);
            birthData.put("chartSel", Constants.horoChartStyleKey);

            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(Constants.memberID);
            nameValuePairs.add(horoData.toString());
            nameValuePairs.add(birthData.toString());
            nameValuePairs.add(Constants.regCommunityKey);
            nameValuePairs.add(context.getResources().getString(R.string.APPRegistrationPage4));
            // proofEnable is null-checked before the comparison. "1" names the ID verification
            // page as the next page; anything else names the congratulations page. The same rule
            // picks the activity in onReceiveResult.
            if (Constants.proofEnable != null && Constants.proofEnable.equalsIgnoreCase("1")) {
                nameValuePairs.add(context.getResources().getString(R.string.IdVerficationPage));
            } else {
                nameValuePairs.add(context.getResources().getString(R.string.APPCongrats));
            }
            nameValuePairs.add("");
            nameValuePairs.add("");

            // 2068 is passed as the URL parameter and 20053 as the request code that comes back
            // with the result.
            thirdPageRegApiCall(nameValuePairs, 2068, 20053);

        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
    }

	// Calling Retrofit to post the registration details ...
    private void thirdPageRegApiCall(ArrayList<String> nameValuePairs, int urlrequestparams, int requestCode) {
        try{
            // The base URL is always built from 2068, whatever urlrequestparams is; only the
            // request path uses the argument.
            RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(2068));
            // The body is fetched as a string, and onReceiveResult casts response.body() to
            // String.
            Call call = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(urlrequestparams), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, requestCode));
            mCallList.add(call);
            // The call is enqueued, so this method returns at once; the outcome arrives later on
            // mListener with the same requestCode.
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, requestCode);
        } catch (Exception e){
            // A failure while building or enqueuing the call is caught and its message dropped.
            e.getMessage();
        }
    }


    // Retrofit Success and Failure on responses ...
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        // The outer try/finally closes the progress dialog on every path, including the ones where
        // an inner exception is caught.
        try {
            try {
                String str = (String) response.body();
                JSONObject responseObject = CommonUtilities.getInstance().convertToJsonObject(str);

                // A null or empty body shows a generic error dialog and nothing else.
                if (str == null || str.isEmpty()) {
                    CommonUtilities.getInstance().showErrorDialog(getActivity(),
                            "Alert",
                            context.getResources().getString(R.string.common_error_msg));

                } else {
                    // An error reply carries "ExceptionBlock" followed by "~" and a message.
                    // Example: "ExceptionBlock~Invalid member" shows "Invalid member". A reply
                    // with no "~" throws on index 1, and that exception is caught silently.
                    if (str.contains("ExceptionBlock")) {
                        try {
                            exception = str.split("~")[1];
                            if (!exception.isEmpty()) {
                                CommonUtilities.getInstance()
                                        .serviceException(context,
                                                exception);
                            }
                        } catch (Exception exp) {

                        }
                    } else {
                        if (responseObject.has("UPDATEHORODETAILS")) {
                            try {
                                // UPDATEHORODETAILS holds a JSON string that must be parsed a
                                // second time. Object.equals matches only when RESPONSECODE is the
                                // string "200"; a numeric 200 would come back as an Integer and
                                // not match.
                                Object responseCode = (new JSONObject(responseObject.getString("UPDATEHORODETAILS"))).get("RESPONSECODE");
                                if (responseCode.equals("200")) {
                                    Intent Notification_Intent = null;
                                    // A null, empty or non-"1" proofEnable leads to
                                    // VerifyMobile_FragmentActivity. "1" leads to IdVerification,
                                    // which is given proofEnable and the proof list.
                                    if ((Constants.proofEnable == null || Constants.proofEnable.isEmpty()) || !Constants.proofEnable.equalsIgnoreCase("1")) {
                                        Constants.trkReferrer = "APPRegistrationPage3";
                                        Notification_Intent = new Intent(getActivity(), VerifyMobile_FragmentActivity.class);
                                    } else {
                                        Constants.trkReferrer = "APPRegistrationPage3";
                                        Notification_Intent = new Intent(getActivity(), IdVerification.class);
                                        Notification_Intent.putExtra("proofEnable", Constants.proofEnable);
                                        // If MEMBERINFO or PROOFLIST is missing, getJSONObject
                                        // throws. The exception is caught below, and the page
                                        // stays where it is.
                                        Notification_Intent.putExtra("proofList", responseObject.getJSONObject("MEMBERINFO").getJSONObject("PROOFLIST").toString());
                                    }
                                    // The next screen starts before the data is cleared and the
                                    // host finishes. Any other response code changes nothing
                                    // except closing the dialog.
                                    startActivity(Notification_Intent);
                                    clearData();
                                    getActivity().finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

 	// Error from failure while processing ...
    @Override
    public void onReceiveError(int requestCode, String errorMessage) {
        // A failed request only closes the progress dialog; the user sees no message, and the form
        // stays filled for another try.
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }
}
