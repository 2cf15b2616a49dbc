/*
 * Drives the second registration screen: it fills location, citizenship, residency, marital-status
 * and children fields from static Constants fields, requests the next picker on its own, checks
 * the entries and posts them to the server. Each picker tap saves the on-screen text back into
 * Constants, clears the field being picked again and passes a position number to the host activity
 * through SecondPageRegistrationListener, so Constants is the state shared between this fragment
 * and the pickers. When the fragment is opened with argument firstPage equal to 1, it first
 * requests feature settings. That reply is parsed, and a background task then decides whether the
 * willing-to-marry row is shown. The Continue button runs a fixed chain of checks; when every
 * check passes, it sends a JSON payload, and a successful reply launches the third registration
 * activity and finishes the current one. Replies to both requests return through onReceiveResult,
 * told apart by their tag.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.JsonParsing;
import com.brinora.ui.adapter.RegisterButtonAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.ButtonSelectListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.cs;

/**
 * This the second screen of the initial registration process.
 **/
@SuppressLint("NewApi")
public class SecondPage_Registration_Fragment extends cs implements View.OnClickListener, RegisterButtonAdapter.StoreListner, ApiRequestListener {
    /**
     * Static one-shot flag. It is set to 1 when a children-related picker may come next and reset
     * to 0 by autoRightMenuOpen once it requests the number-of-children (17) or
     * children-living-status (18) picker. Being static, its value carries over between instances
     * of this fragment.
     */
    public static int NoofChildrenClicked;
    /**
     * Picker-style rows. They start hidden in onCreateView, and showViews decides which become
     * visible, which in turn decides which optional checks the Continue button applies.
     */
    public TextView reg_residentstatus_textView, reg_chlivingstatus_textView, reg_noofchilds_textView;
    public TextView reg_citizenship_textView;
    /**
     * Typed text for most countries. setValuesToView turns it into a tap-to-pick field only when
     * the country key is 98 and a state key is already stored.
     */
    public EditText reg_city_editText;
    /**
     * Typed text unless the country key is 98 or 222, in which case setValuesToView makes it a
     * non-focusable picker.
     */
    public EditText reg_state_editText;
    /**
     * Declared as an EditText but used only as a tap target. storeEditTextValues copies its text
     * to Constants.regCountry.
     */
    public EditText reg_country_textView;
    //Declaring the global variables;
    private static boolean countryChoosed;
    /**
     * Replaced by a new empty list each time showWillingTomarry finds stored feature values.
     */
    public static ArrayList<RefineSearchCheckBox_ModelClass> willingToMarry_ArrayList;
    /**
     * Set in onAttach, which runs before onCreateView, so every use in onCreateView and the later
     * callbacks finds it assigned.
     */
    private Context context;
    /**
     * Receives the picker positions (2, 3, 4, 6, 16, 17, 18) from onClick, from the editor action
     * on the city field and from autoRightMenuOpen. It is assigned only when the host activity
     * implements the interface.
     */
    private SecondPageRegistrationListener secondPageRegistrationListener;
    /**
     * The host activity must implement this interface; otherwise onAttach throws
     * ClassCastException.
     */
    private ButtonSelectListener buttonSelectListener;
    /**
     * Request values for the feature-settings call made in onCreateView. They are kept in a fixed
     * order because getRetroFitParameters reads them together with the tag.
     */
    private static ArrayList<String> nameValuePairs;
    /**
     * Positional request values for the registration call built by sendValuesToServer.
     */
    private ArrayList<String> registrationComplete;
    private GridView glMaritalStatus;
    /**
     * Read from the "firstPage" argument. A value of 1 triggers the feature-settings request, and
     * 20 clears the stored children answers. Any other value, including the default 0 when there
     * are no arguments, does neither.
     */
    private int firstPageFlag;
    /**
     * Holds the text after the first "~" of a reply that contains "ExceptionBlock".
     */
    private String exception;
    private LinearLayout reg_willingtomarry_linearLayout, layContainer;
    private FeatureTypes_ModelClass featureTypes_ModelClass;
    private SwitchCompat tbWillingMarry;
    private Button reg_pagetwocontinue_button;
    private String TAG = "SecondPage_Registration_Fragment";
    private ScrollView reg_second_scrollView;
    /**
     * Replaced on every secondPageRegApiCall with a service built for the base URL that matches
     * the file id.
     */
    private ApiServices RetroApiCall = null;
    /**
     * Passed to RetrofitConnect so that replies come back to onReceiveResult and onReceiveError of
     * this fragment.
     */
    private ApiRequestListener mListener = this;
    /**
     * Every call enqueued by secondPageRegApiCall is added to this list.
     */
    private List<Call> mCallList = new ArrayList<>();

    /**
     * onCreate method is used to handle creational process of fragment
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is restored from the Bundle, because the screen's field values live in the
        // static Constants fields.
        super.onCreate(savedInstanceState);

    }

    /**
     * onCreateView method is used to handle creational process of fragment
     * fragment metadata are loaded and attached to activity view
     **/
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is attached by the
        // fragment framework.
        View fragmentView = inflater.inflate(R.layout.fragment_registration_secondpage, container, false);
        //Initialize the widgets;
        reg_second_scrollView = (ScrollView) fragmentView.findViewById(R.id.reg_second_scrollView);
        reg_country_textView = (EditText) fragmentView.findViewById(R.id.reg_country_textView);
        reg_citizenship_textView = (TextView) fragmentView.findViewById(R.id.reg_citizenship_textView);
        reg_residentstatus_textView = (TextView) fragmentView.findViewById(R.id.reg_residentstatus_textView);
        reg_noofchilds_textView = (TextView) fragmentView.findViewById(R.id.reg_noofchilds_textView);
        reg_chlivingstatus_textView = (TextView) fragmentView.findViewById(R.id.reg_chlivingstatus_textView);
        reg_state_editText = (EditText) fragmentView.findViewById(R.id.reg_state_editText);
        reg_city_editText = (EditText) fragmentView.findViewById(R.id.reg_city_editText);
        reg_willingtomarry_linearLayout = (LinearLayout) fragmentView.findViewById(R.id.reg_willingtomarry_linearLayout);
        layContainer = (LinearLayout) fragmentView.findViewById(R.id.layContainer);
        reg_pagetwocontinue_button = (Button) fragmentView.findViewById(R.id.reg_pagetwocontinue_button);
        glMaritalStatus = (GridView) fragmentView.findViewById(R.id.glMaritalStatus);
        tbWillingMarry = (SwitchCompat) fragmentView.findViewById(R.id.tbWillingMarry);
        // The switch starts on, and the key is written directly below. setChecked(true) runs
        // before the listener is registered, so it does not write the key itself.
        tbWillingMarry.setChecked(true);
        Constants.regWillingToMarriKey = "2";
        tbWillingMarry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to "2" and unchecked to "1". The Continue check rejects only an
                // empty key, and GATracking logs the willing-to-marry event only for "2".
                Constants.regWillingToMarriKey = isChecked ? "2" : "1";
            }
        });

        // All optional rows start hidden. showViews and the willing-to-marry task reveal only the
        // rows the stored answers call for.
        reg_citizenship_textView.setVisibility(View.GONE);
        reg_residentstatus_textView.setVisibility(View.GONE);
        reg_noofchilds_textView.setVisibility(View.GONE);
        reg_chlivingstatus_textView.setVisibility(View.GONE);
        reg_willingtomarry_linearLayout.setVisibility(View.GONE);


        // Taps on these rows, on the country field and on the Continue button all go to onClick,
        // which switches on the view id. State and city get this listener only from
        // setValuesToView, when they act as pickers.
        reg_citizenship_textView.setOnClickListener(this);
        reg_residentstatus_textView.setOnClickListener(this);
        reg_noofchilds_textView.setOnClickListener(this);
        reg_chlivingstatus_textView.setOnClickListener(this);
        reg_country_textView.setOnClickListener(this);
        reg_pagetwocontinue_button.setOnClickListener(this);
        // Without arguments firstPageFlag stays 0, so neither branch below runs.
        if (getArguments() != null) {
            firstPageFlag = getArguments().getInt("firstPage");
        }
        if (firstPageFlag == 1) {
            // The progress dialog shown here is closed in onReceiveResult when the tag 20041 reply
            // arrives.
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
                // Six positional values: the literal "39", then the community, religion, caste,
                // sub-caste and denomination keys from Constants.
                nameValuePairs = new ArrayList<String>();
                nameValuePairs.add("39");
                nameValuePairs.add(Constants.regCommunityKey);
                nameValuePairs.add(!Constants.regReligionKey.isEmpty() ? Constants.regReligionKey : "");
                nameValuePairs.add(!Constants.regCasteKey.isEmpty() ? Constants.regCasteKey : "");
                nameValuePairs.add(!Constants.regSubCasteKey.isEmpty() ? Constants.regSubCasteKey : "");
                nameValuePairs.add(!Constants.regDenominationKey.isEmpty() ? Constants.regDenominationKey : "");
                // File id 500 selects base URL 0 inside secondPageRegApiCall. Tag 20041 routes the
                // reply to the feature-settings branch of onReceiveResult.
                secondPageRegApiCall(nameValuePairs, 500, 20041);

            } else {
                // Without a network the request is skipped. The willing-to-marry row then appears
                // only if the stored mandatory flag is already "1" when showViews runs.
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (firstPageFlag == 20) {
            // Clears both the shown text and the key of the two children answers. showViews then
            // hides the children-living-status row, and autoRightMenuOpen treats both answers as
            // missing.
            Constants.regNoofChildrens = "";
            Constants.regNoofChildrensKey = "";
            Constants.regChildrenLivingStatus = "";
            Constants.regChildrenLivingStatusKey = "";
        }
        // setValuesToView restores the texts and may already request the next picker before
        // showViews sets visibility. showViews can also copy the country into citizenship.
        setValuesToView();

        showViews();

        // The marital-status choices depend on the community key. Keys 2006, 2001 and 2503 each
        // get their own string array, and every other key, including an empty one, gets the
        // default array.
        if (Constants.regCommunityKey.equals("2006")) {
            maritalStatusButtons(context.getResources().getStringArray(R.array.Married_Status_Defence_Array));
        } else if (Constants.regCommunityKey.equals("2001")) {
            maritalStatusButtons(context.getResources().getStringArray(R.array.Married_Status_Divorcee_Array));
        } else if (Constants.regCommunityKey.equals("2503")) {
            maritalStatusButtons(context.getResources().getStringArray(R.array.Married_Status_Muslim_Array));
        } else
            maritalStatusButtons(context.getResources().getStringArray(R.array.Married_Status_Array));

        // When actionId is 6, no citizenship is stored and the citizenship row is visible, the
        // city field hands over to the citizenship picker (position 6) instead of letting the
        // keyboard handle the action.
        reg_city_editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == 6) {
                    if (Constants.regCitizenship.isEmpty()) {
                        if (reg_citizenship_textView.getVisibility() == View.VISIBLE) {
                            Constants.countryLayoutClick = 0;
                            Constants.stateLayoutClick = 0;
                            Constants.regCitizenship = "";
                            Constants.regCitizenshipKey = "";
                            // Copies all on-screen texts into Constants, so the typed state and
                            // city are kept while the citizenship picker is open.
                            storeEditTextValues();
                            secondPageRegistrationListener.onSecondPageClickItem(6);
                            handled = true;
                        }
                    }

                }
                // Returning false lets the default editor action run whenever the hand-over above
                // does not happen.
                return handled;
            }
        });
        return fragmentView;
    }

    /**
     * onAttach method is used to handle attached the activity to fragment
     **/
    @Override
    public void onAttach(Activity activity) {
        // The activity itself is kept as the context, and onCreateView relies on this assignment
        // having happened first.
        super.onAttach(activity);
        context = activity;
        // This listener is optional here, while the button listener below is required.
        if (activity instanceof SecondPageRegistrationListener) {
            secondPageRegistrationListener = (SecondPageRegistrationListener) activity;
        }
        if (activity instanceof ButtonSelectListener) {
            buttonSelectListener = (ButtonSelectListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implemenet SecondPage_Registration_Fragment");
        }
    }

    /**
     * onActivityCreated method is used to handle confirmation of activity created
     **/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null at this point because onCreateView has already returned the
        // layout.
        hideKeyBoard();

    }

    /**
     * onResume method is used to handle resuming process of fragment
     **/
    @Override
    public void onResume() {
        super.onResume();

        // Posted so that the scroll runs after the pending layout pass. A scroll made before the
        // content is measured could be clamped to zero; for example, a saved position of 420 is
        // restored as 420 once the child is laid out.
        reg_second_scrollView.post(new Runnable() {
            @Override
            public void run() {
                reg_second_scrollView.scrollTo(0, Constants.scrollPosition);
            }
        });

    }

    /**
     * onDetach method is used to handle deactivating process of fragment
     **/
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * onPause method is used to handle paused process of fragment
     **/
    @Override
    public void onPause() {
        super.onPause();
        // Saved in a static field so the position outlives this instance while a picker is shown.
        // onReceiveResult resets it to 0 after a successful registration.
        Constants.scrollPosition = reg_second_scrollView.getScrollY();
    }

    /**
     * onDestroy method is used to handle destroying process of fragment
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Interface for communication between Fragment and Activity
     **/
    public interface SecondPageRegistrationListener {

        /**
         * The positions this fragment sends are 2 for country, 3 for state, 4 for city, 6 for
         * citizenship, 16 for resident status, 17 for number of children and 18 for children
         * living status, matching the view each onClick case handles.
         */
        void onSecondPageClickItem(int position);
    }

    /**
     * Hides the soft keyboard
     **/
    private void hideKeyBoard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * fill the views with the stored second page registration details
     **/
    private void setValuesToView() {


        // Country keys 98 and 222 use a state picker instead of typed text. setFocusable(false)
        // keeps the keyboard away, and setClickable(true) with this fragment as listener routes
        // taps to the reg_state_editText case of onClick.
        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222")) {

            reg_state_editText.setLongClickable(false);
            reg_state_editText.setFocusable(false);
            reg_state_editText.setClickable(true);
            reg_state_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
            reg_state_editText.setOnClickListener(this);

            // Only key 98 gets a city picker, and only once a state key is stored. With key 98 and
            // no state key, the city field keeps its layout defaults.
            if (Constants.regCountryKey.equalsIgnoreCase("98")) {
                if (!Constants.regStateKey.isEmpty()) {
                    reg_city_editText.setLongClickable(false);
                    reg_city_editText.setFocusable(false);
                    reg_city_editText.setClickable(true);
                    reg_city_editText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.right_arrow_gray), null);
                    reg_city_editText.setOnClickListener(this);
                }
            } else {
                // For key 222 the city stays a typed field, so the Continue checks apply the dot
                // and three-character rules to it.
                reg_city_editText.setEnabled(true);
            }
        } else {
            // Other countries type the state, and sendValuesToServer sends that text as
            // Residing_Area.
            reg_state_editText.setEnabled(true);
        }
        // Each field is refilled only when its stored value is non-empty. An empty value leaves
        // the layout's own text in place.
        if (!Constants.regCountry.isEmpty()) {
            reg_country_textView.setText(Constants.regCountry);
        }
        if (!Constants.regState.isEmpty()) {
            reg_state_editText.setText(Constants.regState);
        }
        if (!Constants.regCity.isEmpty()) {
            reg_city_editText.setText(Constants.regCity);
        }
        if (!Constants.regCitizenship.isEmpty()) {
            reg_citizenship_textView.setText(Constants.regCitizenship);
        }
        if (!Constants.regResidentStatus.isEmpty()) {
            reg_residentstatus_textView.setText(Constants.regResidentStatus);
        }
        if (!Constants.regNoofChildrens.isEmpty()) {
            reg_noofchilds_textView.setText(Constants.regNoofChildrens);
        }
        if (!Constants.regChildrenLivingStatus.isEmpty()) {
            reg_chlivingstatus_textView.setText(Constants.regChildrenLivingStatus);
        }
        // A stored children key other than "0" or empty arms NoofChildrenClicked, so
        // autoRightMenuOpen may continue to the children-living-status picker.
        if (Constants.regNoofChildrensKey.equals("0") || Constants.regNoofChildrensKey.isEmpty()) {

        } else {
            NoofChildrenClicked = 1;
        }
        // Runs at the end of every view creation, so the next missing answer's picker is requested
        // as soon as the fields are restored.
        autoRightMenuOpen();
    }

    /**
     * Onclick listener for click events of views
     **/
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any case runs, including the Continue button.
        hideKeyBoard();
        switch (view.getId()) {
            case R.id.reg_country_textView:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // For community key 2006, taps on the country and citizenship fields are
                    // ignored with no message.
                    if (!Constants.regCommunityKey.equals("2006")) {
                        // Starts a timer under the name_event_load string; each picker case starts
                        // one with its own label.
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Country)));
                        // Texts are saved before the clearing below, so the cleared state and city
                        // replace whatever the widgets still show.
                        storeEditTextValues();
                        Constants.countryLayoutClick = 1;
                        Constants.regState = "";
                        Constants.regStateKey = "";
                        Constants.regCity = "";
                        Constants.regCityKey = "";
                        // Marks the country as chosen, so autoRightMenuOpen does not request the
                        // country picker on its own later.
                        countryChoosed = true;
                        // With no community key, the picker is not requested and a toast asks for
                        // one, although state and city have already been cleared.
                        if (!Constants.regCommunityKey.isEmpty()) {
                            secondPageRegistrationListener.onSecondPageClickItem(2);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage("Please choose community", context);
                        }
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.reg_citizenship_textView:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (!Constants.regCommunityKey.equals("2006")) {
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_Citizenship)));
                        // Both layout-click flags are reset here. The country case instead sets
                        // countryLayoutClick to 1, and the state case sets stateLayoutClick to 1.
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        storeEditTextValues();
                        Constants.regCitizenship = "";
                        Constants.regCitizenshipKey = "";
                        secondPageRegistrationListener.onSecondPageClickItem(6);
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.reg_residentstatus_textView:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_resident_status)));
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    storeEditTextValues();
                    // Only the resident-status answer is cleared; the citizenship answer is kept.
                    Constants.regResidentStatus = "";
                    Constants.regResidentStatusKey = "";
                    secondPageRegistrationListener.onSecondPageClickItem(16);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.reg_chlivingstatus_textView:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_ChildLiving_Status)));
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    storeEditTextValues();
                    // Only the living-status answer is cleared; the number of children is kept.
                    Constants.regChildrenLivingStatus = "";
                    Constants.regChildrenLivingStatusKey = "";
                    secondPageRegistrationListener.onSecondPageClickItem(18);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.reg_noofchilds_textView:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_no_of_childs)));
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    // Arms the one-shot flag, so autoRightMenuOpen can continue to the
                    // children-living-status picker after this picker.
                    NoofChildrenClicked = 1;
                    storeEditTextValues();
                    Constants.regNoofChildrens = "";
                    Constants.regNoofChildrensKey = "";
                    secondPageRegistrationListener.onSecondPageClickItem(17);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }

                break;
            case R.id.reg_state_editText:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_State)));
                    storeEditTextValues();
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 1;
                    Constants.regState = "";
                    Constants.regStateKey = "";
                    // Picking a state again also clears the city text and key.
                    Constants.regCity = "";
                    Constants.regCityKey = "";

                    secondPageRegistrationListener.onSecondPageClickItem(3);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.reg_city_editText:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_event_load), getString(R.string.label_City)));
                    storeEditTextValues();
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    // Only the city is cleared; the state and its key are kept.
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    secondPageRegistrationListener.onSecondPageClickItem(4);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.reg_pagetwocontinue_button:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Filled-field analytics are sent on every Continue tap before the checks run,
                    // so they are sent even when a check below fails.
                    GATracking();
                    // Checks run in this order and stop at the first failure, which shows one
                    // toast. The optional rows (children, living status, citizenship, resident
                    // status and willing to marry) are checked only while they are visible.
                    if (Constants.regNoofChildrens.isEmpty() && reg_noofchilds_textView.getVisibility() == View.VISIBLE) {
                        /**
                         *toast for showing number of children errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.no_of_children), context);
                    } else if (Constants.regChildrenLivingStatus.isEmpty() && reg_chlivingstatus_textView.getVisibility() == View.VISIBLE) {
                        /**
                         *toast for showing children living status errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.children_living_status), context);
                    } else if (Constants.regCountry.isEmpty()) {
                        /**
                         *toast for showing country selected errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.country_select), context);
                    } else if (reg_state_editText.getText().toString().trim().isEmpty()) {
                        /**
                         *toast for showing residing state errors
                         */
                        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222")) {
                            // Keys 98 and 222 pick the state from a list, so they get the
                            // selection message; other countries get the typing message below.
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.residing_state), context);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.state_enter), context);
                        }
                    } else if (reg_state_editText.getText().toString().trim().startsWith(".")) {
                        // The state text is trimmed before these checks. For example, ".abc" stops
                        // here, while "ab" passes this check and fails the length check below
                        // because 2 is less than 3; "  ab " also counts as 2.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.avoid_dot) + " " + context.getResources().getString(R.string.regstate) + " " + context.getResources().getString(R.string.avoid_dot_one), context);
                    } else if (reg_state_editText.getText().toString().trim().length() < 3) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.regstate) + " " + context.getResources().getString(R.string.max_characters), context);
                    } else if (reg_city_editText.getText().toString().trim().isEmpty()) {
                        /**
                         *toast for showing residing city errors
                         */
                        if (Constants.regCountryKey.equalsIgnoreCase("98")) {
                            // Only key 98 uses a city picker, so only it gets the selection
                            // message. Key 222 and other countries type the city.
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.residing_city_value), context);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.city_enter), context);
                        }
                    } else if (reg_city_editText.getText().toString().trim().startsWith(".")) {
                        // The city gets the same leading-dot and three-character rules as the
                        // state, applied to the trimmed text.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.avoid_dot) + " " + context.getResources().getString(R.string.regcity) + " " + context.getResources().getString(R.string.avoid_dot_one), context);
                    } else if (reg_city_editText.getText().toString().trim().length() < 3) {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.regcity) + " " + context.getResources().getString(R.string.max_characters), context);
                    } else if (Constants.regCitizenship.isEmpty() && reg_citizenship_textView.getVisibility() == View.VISIBLE) {
                        /**
                         *toast for showing citizenship errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.citizenship_select), context);
                    } else if (Constants.regResidentStatus.isEmpty() && reg_residentstatus_textView.getVisibility() == View.VISIBLE) {
                        /**
                         *toast for showing resident status errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.resident_status), context);
                    } else if (Constants.regMaritalStatus.isEmpty()) {
                        /**
                         *toast for showing marital errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.marital_status_value), context);
                    } else if (Constants.regWillingToMarriKey.isEmpty() && reg_willingtomarry_linearLayout.getVisibility() == View.VISIBLE) {
                        /**
                         *toast for showing willing to marry errors
                         */
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.willing_to_marry), context);
                    } else {
                        // Reached only when every check passes. The click event is logged before
                        // the request is built.
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                context.getResources().getString(R.string.category_Register),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Register_page_2_Continue),
                                1);
                        // Shows its own progress dialog and sends the 517 request; the move to the
                        // next page happens only in onReceiveResult.
                        sendValuesToServer();
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            default:
                break;
        }
    }

    /**
     * ga tracking
     **/
    private void GATracking() {
        // Each event is sent only for a non-empty stored field, with the category, action and
        // label taken from string resources and a value of 1.
        if (!Constants.regCountry.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    context.getResources().getString(R.string.registration),
                    context.getResources().getString(R.string.Registration_screen_Two),
                    context.getResources().getString(R.string.Country_Filled),
                    1);
        }

        if (!Constants.regMaritalStatus.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    context.getResources().getString(R.string.registration),
                    context.getResources().getString(R.string.Registration_screen_Two),
                    context.getResources().getString(R.string.Marital_Text_Filled),
                    1);
        }
        if (!Constants.regChildrenLivingStatus.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    context.getResources().getString(R.string.registration),
                    context.getResources().getString(R.string.Registration_screen_Two),
                    context.getResources().getString(R.string.Childrenliving_Filled),
                    1);
        }
        if (!Constants.regNoofChildrens.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    context.getResources().getString(R.string.registration),
                    context.getResources().getString(R.string.Registration_screen_Two),
                    context.getResources().getString(R.string.children_No_Of_Filled),
                    1);
        }
        // For keys 222 and 98 a state event is sent when a state is stored. Key 98 needs a stored
        // city for its city event, while key 222 sends the typed-city event without checking the
        // city.
        if (Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("98")) {
            if (!Constants.regState.isEmpty()) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.registration),
                        context.getResources().getString(R.string.Registration_screen_Two),
                        context.getResources().getString(R.string.State_Filled),
                        1);
            }
            if (Constants.regCountryKey.equalsIgnoreCase("98")) {
                if (!Constants.regCity.isEmpty()) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                            context.getResources().getString(R.string.registration),
                            context.getResources().getString(R.string.Registration_screen_Two),
                            context.getResources().getString(R.string.City_Filled),
                            1);
                }
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.registration),
                        context.getResources().getString(R.string.Registration_screen_Two),
                        context.getResources().getString(R.string.City_Text_Filled),
                        1);
            }
        }
        // Resident-status and citizenship events are skipped for key 98, even when those fields
        // are filled.
        if (!Constants.regCountryKey.equalsIgnoreCase("98")) {
            if (!Constants.regResidentStatus.isEmpty()) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.registration),
                        context.getResources().getString(R.string.Registration_screen_Two),
                        context.getResources().getString(R.string.Resident_Text_Filled),
                        1);
            }
            if (!Constants.regCitizenship.isEmpty()) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.registration),
                        context.getResources().getString(R.string.Registration_screen_Two),
                        context.getResources().getString(R.string.Citizenship_Text_Filled),
                        1);
            }
        }
        // Only the value "2", set while the switch is on, is logged.
        if (!Constants.regWillingToMarriKey.isEmpty()) {
            if (Constants.regWillingToMarriKey.equalsIgnoreCase("2")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        context.getResources().getString(R.string.registration),
                        context.getResources().getString(R.string.Registration_screen_Two),
                        context.getResources().getString(R.string.Willingtomarry),
                        1);
            }
        }
    }

    /**
     * show or hide the views depending on the stored values
     **/
    private void showViews() {
        // When the IP-based country equals the chosen country, citizenship is filled from the
        // country and its row is not shown. These two rows are only ever made visible here, never
        // hidden again. Example: IP country key "X" and chosen key "X" set the citizenship key to
        // "X", so the check below does not show the resident-status row either.
        if (!Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
            reg_citizenship_textView.setVisibility(View.VISIBLE);
        } else {
            Constants.regCitizenship = Constants.regCountry;
            Constants.regCitizenshipKey = Constants.regCountryKey;
        }
        // Resident status is shown whenever the country and citizenship keys differ. This includes
        // an empty citizenship key with a stored country key.
        if (!Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
            reg_residentstatus_textView.setVisibility(View.VISIBLE);
        }
        // Marital key "1", or no marital status at all, hides the number-of-children row; any
        // other stored status shows it.
        if (Constants.regMaritalStatusKey.equals("1") || Constants.regMaritalStatus.isEmpty()) {
            reg_noofchilds_textView.setVisibility(View.GONE);
        } else {
            reg_noofchilds_textView.setVisibility(View.VISIBLE);
        }
        // A children key of "0" or empty hides the living-status row; any other key shows it.
        if (Constants.regNoofChildrensKey.equals("0") || Constants.regNoofChildrensKey.isEmpty()) {
            reg_chlivingstatus_textView.setVisibility(View.GONE);
        } else {
            reg_chlivingstatus_textView.setVisibility(View.VISIBLE);
        }
        // The willing-to-marry row is shown here when the mandatory flag is already "1". The
        // background task also shows it after the feature-settings reply.
        if (Constants.regWillingToMarriMandotary.equals("1")) {
            reg_willingtomarry_linearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * post data to service
     **/
    private void sendValuesToServer() {
        try {
            // Read before the request is built and placed eighth among the ten request values.
            final String label_AppRegistrationPage3 = context.getResources().getString(R.string.APPRegistrationPage3);
            // Starts the page-load timer under name_page_load. WillingTomarry.onPostExecute calls
            // trackStop with the same name.
            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_Register), getString(R.string.name_page_load), getString(R.string.label_Register_page_3)));
            // CommunityId, MemberId, Country, Citizenship and Marital_Status are in every payload;
            // the other keys depend on the country and on which answers exist.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CommunityId", Constants.regCommunityKey);
            jsonObject.put("MemberId", Constants.memberID);//communityid nd memberid
            jsonObject.put("Country", Constants.regCountryKey);

            // Keys 98 and 222 send the state key. The city goes as ResidingCityId when a picked
            // city key exists, and otherwise as the text Residing_City; for example, key 222 with
            // a typed city and an empty city key sends Residing_City.
            if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222")) {
                jsonObject.put("Residing_State", Constants.regStateKey);
                if (!Constants.regCityKey.isEmpty()) {
                    jsonObject.put("ResidingCityId", Constants.regCityKey);
                } else {
                    jsonObject.put("Residing_City", Constants.regCity);
                }
            } else {
                // Other countries send the typed texts: the state as Residing_Area and the city as
                // Residing_City.
                jsonObject.put("Residing_Area", Constants.regState);
                jsonObject.put("Residing_City", Constants.regCity);
            }
            jsonObject.put("Citizenship", Constants.regCitizenshipKey);
            // Uses the same condition that showViews uses to show the resident-status row.
            if (!Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                jsonObject.put("Resident_Status", Constants.regResidentStatusKey);
            }
            jsonObject.put("Marital_Status", Constants.regMaritalStatusKey);
            // The children fields are omitted when their keys are empty, for example after the
            // firstPage 20 reset.
            if (!Constants.regNoofChildrensKey.isEmpty()) {
                jsonObject.put("No_Of_Children", Constants.regNoofChildrensKey);
            }
            if (!Constants.regChildrenLivingStatusKey.isEmpty()) {
                jsonObject.put("Children_Living_Status", Constants.regChildrenLivingStatusKey);
            }
            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));
            // Ten positional values read by getRetroFitParameters for tag 517: the JSON payload,
            // the community key, "2", two empty strings, the stored InstallSrcTrack value, the
            // page-2 label, the page-3 label and two more empty strings. Reordering them would
            // shift every value that follows.
            registrationComplete = new ArrayList<String>();
            registrationComplete.add(jsonObject.toString());
            registrationComplete.add(Constants.regCommunityKey);
            registrationComplete.add("2");
            registrationComplete.add("");
            registrationComplete.add("");
            registrationComplete.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
            registrationComplete.add(context.getResources().getString(R.string.APPRegistrationPage2));
            registrationComplete.add(label_AppRegistrationPage3);
            registrationComplete.add("");
            registrationComplete.add("");
            // File id 517 selects base URL 20050. Tag 517 sends the reply to the registration
            // branch of onReceiveResult.
            secondPageRegApiCall(registrationComplete, 517, 517);

        } catch (Exception e) {
            // Any exception while building the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * To store Edit text values
     **/
    public void storeEditTextValues() {
        // Copies the texts of all seven fields into Constants, where the pickers and later
        // rebuilds of this screen read them. Keys are not touched, so a text and its key can
        // differ until a picker sets both.
        Constants.regCountry = reg_country_textView.getText().toString();
        Constants.regState = reg_state_editText.getText().toString();
        Constants.regCity = reg_city_editText.getText().toString();
        Constants.regCitizenship = reg_citizenship_textView.getText().toString();
        Constants.regResidentStatus = reg_residentstatus_textView.getText().toString();
        Constants.regNoofChildrens = reg_noofchilds_textView.getText().toString();
        Constants.regChildrenLivingStatus = reg_chlivingstatus_textView.getText().toString();
    }

    /**
     * Store value depends on button selected
     **/
    @Override
    public void storeValues() {

        // Callback through RegisterButtonAdapter.StoreListner; maritalStatusButtons hands this
        // fragment to the adapter. Any marital key other than "1" or empty arms the children flag.
        if (Constants.regMaritalStatusKey.equals("1") || Constants.regMaritalStatusKey.isEmpty()) {

        } else {
            NoofChildrenClicked = 1;
        }

        // The children texts are cleared because the marital status changed. showViews then
        // recomputes which rows are shown, and autoRightMenuOpen requests the next picker.
        reg_noofchilds_textView.setText("");
        reg_chlivingstatus_textView.setText("");
        showViews();
        autoRightMenuOpen();
    }

    /**
     * Automatic right menu open
     **/
    private void autoRightMenuOpen() {
        // Requests at most one picker per call, in a fixed order. For marital key "1" the order is
        // country if not yet chosen, then state (keys 98, 222 or empty, with no state), then city
        // (key 98 with no city), then citizenship, then resident status. Any other stored status
        // first tries number of children and then children living status, each only while
        // NoofChildrenClicked is 1.
        if (!Constants.regMaritalStatus.isEmpty() && Constants.regMaritalStatusKey.equals("1")) {
            // countryChoosed is static and never set back to false in this class, so the country
            // picker is requested on its own at most once while the class stays loaded.
            if (!countryChoosed) {
                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.regCityKey = "";
                countryChoosed = true;
                secondPageRegistrationListener.onSecondPageClickItem(2);

            } else {
                // An empty country key also matches, so the state picker can be requested before
                // any country is stored.
                if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.isEmpty()) && Constants.regState.isEmpty()) {
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    secondPageRegistrationListener.onSecondPageClickItem(3);
                } else {
                    if (Constants.regCountryKey.equalsIgnoreCase("98") && Constants.regCity.isEmpty()) {
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        Constants.regCity = "";
                        Constants.regCityKey = "";
                        secondPageRegistrationListener.onSecondPageClickItem(4);
                    } else {
                        // Citizenship is requested only when its row would be shown, that is, when
                        // the chosen country differs from the IP-based country.
                        if (Constants.regCitizenship.isEmpty() && !Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
                            Constants.countryLayoutClick = 0;
                            Constants.stateLayoutClick = 0;
                            Constants.regCitizenship = "";
                            Constants.regCitizenshipKey = "";
                            secondPageRegistrationListener.onSecondPageClickItem(6);
                        } else if (Constants.regResidentStatus.isEmpty() && !Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                            Constants.countryLayoutClick = 0;
                            Constants.stateLayoutClick = 0;
                            Constants.regResidentStatus = "";
                            Constants.regResidentStatusKey = "";
                            secondPageRegistrationListener.onSecondPageClickItem(16);
                        }
                    }
                }
            }
        } else if (!Constants.regMaritalStatus.isEmpty() && !Constants.regMaritalStatusKey.equals("1")) {

            // Example: with a marital key other than "1", no children key and the flag at 1,
            // picker 17 is requested and the flag is disarmed. A later call therefore falls
            // through to the location pickers unless something arms the flag again.
            if (!Constants.regMaritalStatusKey.equals("1") && !Constants.regMaritalStatus.isEmpty() && Constants.regNoofChildrensKey.isEmpty() && NoofChildrenClicked == 1) {
                secondPageRegistrationListener.onSecondPageClickItem(17);
                NoofChildrenClicked = 0;
            } else {
                // A children key of "0" skips the living-status picker, because that row stays
                // hidden for it.
                if (!Constants.regNoofChildrensKey.equals("0") && !Constants.regNoofChildrensKey.isEmpty() && Constants.regChildrenLivingStatus.isEmpty() && NoofChildrenClicked == 1) {
                    secondPageRegistrationListener.onSecondPageClickItem(18);
                    NoofChildrenClicked = 0;
                } else {
                    if (!countryChoosed) {
                        Constants.regState = "";
                        Constants.regStateKey = "";
                        Constants.regCity = "";
                        Constants.regCityKey = "";
                        // This branch sets countryLayoutClick to 1 along with the country request,
                        // as the country tap in onClick does. The marital-key "1" branch leaves
                        // that flag unchanged.
                        Constants.countryLayoutClick = 1;
                        countryChoosed = true;
                        secondPageRegistrationListener.onSecondPageClickItem(2);
                    } else {
                        if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.isEmpty()) && Constants.regState.isEmpty()) {
                            Constants.regCity = "";
                            Constants.regCityKey = "";
                            // Here the state request sets countryLayoutClick to 1, while the
                            // matching branch for marital key "1" sets it to 0.
                            Constants.countryLayoutClick = 1;
                            Constants.stateLayoutClick = 0;
                            secondPageRegistrationListener.onSecondPageClickItem(3);
                        } else {
                            if (Constants.regCountryKey.equalsIgnoreCase("98") && Constants.regCity.isEmpty()) {
                                Constants.countryLayoutClick = 0;
                                Constants.stateLayoutClick = 0;
                                Constants.regCity = "";
                                Constants.regCityKey = "";
                                secondPageRegistrationListener.onSecondPageClickItem(4);
                            } else {
                                if (Constants.regCitizenship.isEmpty() && !Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
                                    Constants.countryLayoutClick = 0;
                                    Constants.stateLayoutClick = 0;
                                    // Unlike the marital-key "1" branch, this branch also clears
                                    // the resident-status text and key before the citizenship
                                    // request.
                                    Constants.regCitizenship = "";
                                    Constants.regCitizenshipKey = "";
                                    Constants.regResidentStatus = "";
                                    Constants.regResidentStatusKey = "";
                                    secondPageRegistrationListener.onSecondPageClickItem(6);
                                } else if (Constants.regResidentStatus.isEmpty() && !Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                                    Constants.countryLayoutClick = 0;
                                    Constants.stateLayoutClick = 0;
                                    Constants.regResidentStatus = "";
                                    Constants.regResidentStatusKey = "";
                                    secondPageRegistrationListener.onSecondPageClickItem(16);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void maritalStatusButtons(String[] maritalStatus) {
        try {
            // The adapter gets the string array and this fragment as its StoreListner, which is
            // how storeValues is called back.
            RegisterButtonAdapter registerButtonAdapter = new RegisterButtonAdapter(maritalStatus, context, this);
            glMaritalStatus.setAdapter(registerButtonAdapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * ap call second page
     **/
    private void secondPageRegApiCall(final ArrayList<String> servicePairs, int fileNameId, int Tag) {
        // File id 500 selects base URL 0, and every other id selects base URL 20050. The request
        // path comes from the file id, and the form values come from the list and the tag.
        try {
            Call<String> stringCall = null;
            RetroApiCall = (fileNameId == 500) ? RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)) : RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050));
            stringCall = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(fileNameId), WebServiceUrlParameters.getInstance().getRetroFitParameters(servicePairs, Tag));
            // The call is kept in mCallList, and its reply arrives later through mListener with
            // the same tag.
            mCallList.add(stringCall);
            RetrofitConnect.getInstance().AddToEnqueue(stringCall, mListener, Tag);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Closes the progress dialog first for every reply. It then handles, in turn, an empty reply,
     * a server-exception reply or the tag-specific body.
     */
    @Override
    public void onReceiveResult(int tag, Response result) {
        // The body is cast to String. A null body falls through to the common error dialog at the
        // end.
        String response = (String) result.body();
        CommonUtilities.getInstance().cancelProgressDialog(context);
        if (response != null && !response.isEmpty()) {
            if (response.contains("ExceptionBlock")) {
                try {
                    // Example: "ExceptionBlock~abc" yields "abc", which is passed to
                    // serviceException. A reply without "~" throws inside this try, and nothing is
                    // shown.
                    exception = response.split("~")[1];
                    if (!exception.isEmpty()) {
                        CommonUtilities.getInstance().serviceException(context, exception);
                    }
                } catch (Exception e) {

                }
            } else {
                // The tag chooses how the reply is parsed. Tag 20041 is the feature-settings reply
                // and the 517 reply is the registration result.
                if (tag == 20041) {
                    try {
                        // Both RESPONSECODE and ERRORDESC must be present. A missing key throws
                        // JSONException, which is printed and leaves the willing-to-marry row
                        // unchanged.
                        JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(response);
                        JsonParsing parsing = new JsonParsing(context);
                        String errorCode = jsonObject.getString("RESPONSECODE");
                        String errorMessage = jsonObject.getString("ERRORDESC");
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(errorCode, errorMessage)) {
                            // Parsed under id 534 before the willing-to-marry task starts, so the
                            // task runs only after a valid reply.
                            parsing.loginResponse(534, jsonObject);
                            // Runs showWillingTomarry off the main thread; its onPostExecute
                            // changes the view on the main thread.
                            new WillingTomarry().execute();

                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, context);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Validity is decided from the whole object by
                    // isRegistrationServiceResponseValidOrNot, unlike the feature reply, which
                    // reads RESPONSECODE and ERRORDESC here.
                    JSONObject resultObj = CommonUtilities.getInstance().convertToJsonObject(response);
                    if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(resultObj)) {
                        // The saved scroll position is reset so that the next second-page screen
                        // starts at the top.
                        Constants.scrollPosition = 0;
                        Constants.trkReferrer = "APPRegistrationPage2";
                        // The third page opens with the extra secondPage = 2, and this activity is
                        // finished so that Back does not return to it.
                        Intent page3 = new Intent(context, Registration_ThirdPage_Home_FragmentActivity.class);
                        page3.putExtra("secondPage", 2);
                        startActivity(page3);
                        getActivity().finish();
                    } else {
                        // Prefers the server's text in Constants.errorMessage and otherwise shows
                        // the generic common_error_msg.
                        if (!Constants.errorMessage.isEmpty()) {
                            CommonUtilities.getInstance().showErrorDialog(context, "Alert", Constants.errorMessage);

                        } else {
                            CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));

                        }
                    }
                }
            }
        } else {
            // A null or empty body for either tag ends here with the generic error dialog.
            CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.common_error_msg));

        }

    }

    @Override
    public void onReceiveError(int tag, String message) {

    }

    /**
     * get willing to marry values
     **/
    private int showWillingTomarry() {


        // Returns 1 whenever stored feature values exist and 0 otherwise, whatever the loop finds.
        // It runs on the AsyncTask's background thread.
        if (SharedPreferenceData.getInstance().getWillingToMarryValues().size() > 0) {

            willingToMarry_ArrayList = new ArrayList<RefineSearchCheckBox_ModelClass>();

            for (int i = 0; i < SharedPreferenceData.getInstance().getWillingToMarryValues().size(); i++) {

                // Only entries titled "WILLINGTOMARRY" are examined. With several such entries,
                // each is processed in turn, and the last matching one sets the DB field.
                if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getWillingToMarryValues().get(i)).getMainTitle().equals("WILLINGTOMARRY")) {

                    featureTypes_ModelClass = new FeatureTypes_ModelClass();
                    featureTypes_ModelClass = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getWillingToMarryValues().get(i)).getFeatureTypes_ModelClass();

                    // The mandatory flag becomes "1" only when feature, mandatory and display type
                    // are all "1". Nothing in this method sets it back, so an earlier "1" remains.
                    if (featureTypes_ModelClass.getFeature().equals("1") && featureTypes_ModelClass.getMandatory().equals("1")) {
                        if (featureTypes_ModelClass.getDisplayType().equals("1")) {
                            Constants.regWillingToMarriMandotary = "1";
                            // The DB field name is stored together with the flag.
                            Constants.regWillingMarriDBFiled = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getWillingToMarryValues().get(i)).getFeatureTypes_ModelClass().getDbField();

                        }
                    }
                }
            }
            return 1;
        }
        return 0;
    }

    /**
     * get willing to marry relevant features
     **/
    class WillingTomarry extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            // The shared-preference scan runs here, off the main thread.
            return showWillingTomarry();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Reads the flag that showWillingTomarry set on the background thread.
            if (Constants.regWillingToMarriMandotary.equals("1")) {
                reg_willingtomarry_linearLayout.setVisibility(View.VISIBLE);
                // isAdded guards getString, which throws when the fragment is no longer attached.
                // If the fragment was detached while the task ran, the row is still made visible
                // but the timer is not stopped.
                if (isAdded()) {
                    TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
                }
            }

        }
    }

}
