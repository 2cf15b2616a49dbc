/*
 * Shows a searchable single-choice list in a side drawer and hands the user's pick back to the
 * host activity. The host passes an integer list type under the R.string.flag argument key and an
 * optional "from" source string. onCreateView reads both, onActivityCreated calls loadMenuData,
 * and for most types loadMenuData sets a search hint, attaches a filter watcher and enqueues one
 * request, passing this fragment as the ApiRequestListener that receives the reply.
 * onReceiveResult parses the reply by menuType into items (flat lists) or sectionItems (grouped
 * lists) and installs a matching adapter. A row tap writes the chosen key and value into static
 * fields of Constants and reports them through CommonRightMenuFragmentListener; for some
 * edit-profile types the tap instead switches menuType and calls loadMenuData again, which chains
 * the religion, denomination, caste and sub-caste lists. Failed replies show timeoutLayout, and
 * tapping it repeats the load.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import network.CallFactory;

import requests.ListRequestBuilder;

import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.adapter.ListView_Header_Adapter;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import com.brinora.ui.interfaces.ApiRequestListener;
import callbacks.ListRow;
import app.ui.ResponseParser;
import app.ui.adapters.FilterableListAdapter;
import app.ui.adapters.RefineSearchAdapter;
import app.viewprofile.AddOrgClickListener;
import app.viewprofile.ListFilterWatcher;
import app.viewprofile.OrganizationSearchWatcher;
import app.viewprofile.SearchTextWatcher;

import tracking.CallTracker;


import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ApiRequestListener so that it can be handed to RetrofitConnect, CallTracker and
 * CallFactory as the receiver of list replies. All of its state is held in public fields.
 * Selections are also written to static fields of Constants and EditProfileActivity, which outlive
 * this fragment and are read again by later requests built here, for example the country and state
 * keys that the state and city lists send.
 */
public class CommonRightMenuFragment extends Fragment implements ApiRequestListener {

    /**
     * Set in onAttach from the host activity. onAttach throws when the activity does not implement
     * the interface, so the tap, close and reply handlers call it without a null check.
     */
    public CommonRightMenuFragmentListener listener;
    public EditText searchEditText;
    public ListView listView;
    public int menuType = 0; //menuType 1 = Community Selection, 2 = Country Selection etc,.
    /**
     * Flat-list adapter over items. It is rebuilt with a new FilterableListAdapter whenever a new
     * flat list arrives or a cached caste or sub-caste list is shown, rather than updated in
     * place.
     */
    public FilterableListAdapter adapter;
    /**
     * Flat choices for most list types. Each row's getValue is the label shown and getPosition is
     * the key reported through the listener. Row taps index this list directly with the ListView
     * position. Types 78 and 79 empty it after a pick, and type 77 empties it right after parsing.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> items;
    /**
     * Grouped rows used only by types 7, 14, 29 and 38, which mix section headers with List_Items
     * rows. filteredSectionItems is the list read instead of sectionItems while filterMode is 1.
     */
    public ArrayList<ListRow> sectionItems, filteredSectionItems;
    /**
     * Positional request parameters passed to getRetroFitParameters together with a request code.
     * Some cases build a fresh list or take one from ListRequestBuilder; others pass the field
     * exactly as an earlier load left it.
     */
    public ArrayList<String> requestParams;
    /**
     * Adapter for sectionItems, installed instead of adapter when the reply belongs to one of the
     * grouped list types.
     */
    public ListView_Header_Adapter headerAdapter;
    /**
     * Retry panel made visible after a failed, empty or rejected reply and after a network error.
     * Tapping it reloads the current menuType when the network is available.
     */
    public RelativeLayout timeoutLayout;
    public ImageView closeButton;
    /**
     * Host activity captured in onAttach. It is used for progress dialogs, toasts, resources and
     * adapters, and is already set when onActivityCreated starts the first load.
     */
    public Activity activity;
    /**
     * Empty-result texts for the institution (78) and organisation (79) searches. onCreateView
     * hides all of them, and only the type 78 and 79 branches of onReceiveResult show them again.
     */
    public TextView emptyFundText, incorrectSpellText, emptyOrgText, addOrgText;
    /**
     * Holds the add-entry link and is shown and hidden together with the empty-result texts above.
     */
    public LinearLayout addOrgLayout;
    /**
     * Caller tag read from the "from" argument. The value "wcsm" switches types 51, 52, 55 and 56
     * to a different request, and it makes the range picks (49 to 52, 55 and 56) report their own
     * menuType and then blank the stored key and value.
     */
    public String source = "";
    public int filterMode = 0; //1 when the filtered section list is shown

    // retrofit call
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Alias of this. Many enqueue calls pass it as the callback target, while other cases pass
     * this directly; both refer to the same fragment.
     */
    public final CommonRightMenuFragment self = this;
    /**
     * Raw list of the calls issued by this fragment. It is filled directly with pendingCalls.add,
     * and it is also handed to CallTracker.trackAndEnqueue and to CallFactory.createCall.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Most recent call enqueued by the cases that assign it. Cases that go through CallTracker or
     * CallFactory leave it unchanged.
     */
    public Call<String> currentCall = null;
    /**
     * Labels returned by CommonServiceCodes.getVernacularValue. Only element 0 is read, as part of
     * the search hint. A null or empty result falls back to an entry of the South_Vernacular_value
     * array.
     */
    public String vernacularKeyValues[] = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so searchEditText, listView and the menuType read from the
        // arguments are in place before loadMenuData uses them. onAttach has already set activity
        // and listener by this point.
        loadMenuData();
    }

    /**
     * Dispatches on menuType to set the hint and attach filtering, then either fills the list at
     * once or enqueues one request tagged with a code. The reply is parsed in onReceiveResult by
     * menuType, not by that code, so two types can share a request code and still be parsed
     * differently. It is called from onActivityCreated, from the retry panel, and from row taps
     * that move an edit-profile chain on to type 70, 71 or 72. Whichever branch runs, it ends by
     * focusing the search field and opening the keyboard.
     */
    public final void loadMenuData() {
        //Based on the menu type we will make request
        Call<String> responseCall;
        // A menuType that matches no case, including 0 when no arguments were given, requests
        // nothing; only the focus and keyboard steps after the switch run.
        switch (menuType) {
            case 1:
                searchEditText.setHint("Select Community");
                watchSearchText(searchEditText);
                // The list returned by ListRequestBuilder.showProgressAndCreate is appended to in
                // place, so anything it already holds stays ahead of the values added below.
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(11));
                requestParams.add(String.valueOf(1));
                // Code 549 is passed both to getRetroFitParameters and to AddToEnqueue. The reply
                // is still parsed under menuType 1, with parser code 514.
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                break;
            case 2:
                searchEditText.setHint("Select Country");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                // Outside edit-profile mode the parameters carry the community key and memberID.
                // In edit-profile mode CallFactory builds the call from code 2077 and the URL for
                // 2076, with null as its first argument, and this fragment's requestParams is not
                // used.
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(2));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    // CallTracker.trackAndEnqueue receives pendingCalls, the same call twice, the
                    // fragment and code 518. It is used here where other cases add the call to
                    // pendingCalls and call AddToEnqueue themselves.
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // Only edit-profile mode reaches this call, which is parsed under type 2 as
                    // well. The country tap handler then sets the isClickedOn flags the same way
                    // in both modes.
                    Call<String> getCountryCall = CallFactory.createCall(null, 2077, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getCountryCall, self, 2077);
                }
                break;
            case 3:
                searchEditText.setHint("Select State");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(16));
                    requestParams.add(Constants.regCommunityKey);
                    // The state list depends on an earlier country pick: regCountryKey, set by a
                    // type 2 tap, is sent as a string after the community key.
                    requestParams.add(String.valueOf(Constants.regCountryKey));
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 511));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 511);
                } else if (Constants.isEditProfile) {
                    // The edit-profile state call follows the same CallFactory pattern as the
                    // country call, with code 2078.
                    Call<String> getStateCall = CallFactory.createCall(null, 2078, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getStateCall, self, 2078);
                }
                break;
            case 4:
                searchEditText.setHint("Select City");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    // Sends the community, country and state keys from earlier picks, followed by
                    // a trailing 0. Whatever regStateKey holds at this moment is sent, so a city
                    // list opened before any state pick carries the old or initial state key.
                    requestParams.add(String.valueOf(27));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(String.valueOf(Constants.regCountryKey));
                    requestParams.add(String.valueOf(Constants.regStateKey));
                    requestParams.add(String.valueOf(0));
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 521));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 521);
                } else if (Constants.isEditProfile) {
                    // The edit-profile city call uses CallFactory with code 2079 and is parsed
                    // under type 4 like the other path.
                    Call<String> getCityCall = CallFactory.createCall(null, 2079, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getCityCall, self, 2079);
                }
                break;
            case 5:
                searchEditText.setHint("Select Country Code");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(3));
                // When the app's package name matches Constants.Community_PackageName, the fixed
                // COMMUNITYID is sent; otherwise the community chosen in a type 1 pick is sent.
                if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName))
                    requestParams.add(Constants.COMMUNITYID);
                else
                    requestParams.add(Constants.regCommunityKey);
                // Country codes share request code 549 with other lists; the reply is parsed with
                // code 516 because menuType is 5.
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                break;
            case 6:
                searchEditText.setHint("Select Citizenship");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    // Outside edit-profile mode this builds the same parameters and code 518 as
                    // type 2. The two types differ in the edit-profile call (2104 here) and in the
                    // fields a row tap writes.
                    requestParams.add(String.valueOf(2));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> getNationalityCall = CallFactory.createCall(null, 2104, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getNationalityCall, self, 2104);
                }
                break;
            case 7:
                searchEditText.setHint("Select Education");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(40));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    // Also sends regGender, so the request includes the gender stored earlier. The
                    // reply is parsed into grouped rows in sectionItems, not into items.
                    requestParams.add(Constants.regGender);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                } else {
                    // The edit-profile education call comes from CallFactory with code 2088 and is
                    // parsed as grouped rows in the same way.
                    Call<String> getEducationCall = CallFactory.createCall(null, 2088, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getEducationCall, self, 2088);
                }
                break;
            case 8:
                // Community "2100" in either regCommunityKey or COMMUNITYID changes both the hint
                // and, below, the first parameter, which becomes 314 instead of 5.
                if (Constants.regCommunityKey.equalsIgnoreCase("2100") || Constants.COMMUNITYID.equalsIgnoreCase("2100"))
                    searchEditText.setHint(getString(R.string.doctor_sel_emp_status));
                else
                    searchEditText.setHint("Select Employed In");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    if (Constants.regCommunityKey.equalsIgnoreCase("2100") || Constants.COMMUNITYID.equalsIgnoreCase("2100"))
                        requestParams.add(String.valueOf(314));
                    else
                        requestParams.add(String.valueOf(5));
                    // An empty regCommunityKey falls back to COMMUNITYID, so the request carries
                    // one of the two community values.
                    if (Constants.regCommunityKey.length() != 0)
                        requestParams.add(Constants.regCommunityKey);
                    else
                        requestParams.add(Constants.COMMUNITYID);
                    requestParams.add(Constants.memberID);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // The edit-profile request reuses requestParams as an earlier load left it,
                    // with code 2092 and the URL for 2076.
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2092));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 2092);
                }
                break;
            // Mother tongue list. A pick stores regMotherTongueKey, which types 41 and 42 later
            // send as their only parameter.
            case 9:
                searchEditText.setHint("Select Mother Tongue");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(13));
                requestParams.add(Constants.regCommunityKey);
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                break;
            case 10:
                // The hint takes Constants.regReligionLabel instead of fixed text, so it follows
                // whatever label was stored for the community.
                searchEditText.setHint("Select " + Constants.regReligionLabel);
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(14));
                requestParams.add(Constants.regCommunityKey);
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                break;
            case 11:
                searchEditText.setHint("Select " + Constants.regDenominationLabel);
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(18));
                requestParams.add(Constants.regCommunityKey);
                // When isMatrimonialApp returns 2, an extra "1" is appended after the community
                // key; for any other return value nothing more is added.
                if (CommonUtilities.getInstance().isMatrimonialApp() == 2) {
                    requestParams.add("1");
                }
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                break;
            case 12:
                searchEditText.setHint("Select " + Constants.regCasteLabel);
                watchSearchText(searchEditText);
                // With religionLayoutClick at 1 and a non-empty cached caste list, the list is
                // shown at once from SharedPreferenceData. No request is made and no progress
                // dialog is opened, so onReceiveResult is not reached for this load.
                if (Constants.religionLayoutClick == 1 && SharedPreferenceData.getInstance().getCasteArrayList().size() > 0) {
                    items = SharedPreferenceData.getInstance().getCasteArrayList();
                    adapter = new FilterableListAdapter(activity, items);
                    listView.setAdapter(adapter);
                } else {
                    requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                    requestParams.add(String.valueOf(19));
                    requestParams.add(Constants.regCommunityKey);
                    // For isMatrimonialApp 2 the request also carries "1" and regDenominationKey,
                    // the denomination stored by a type 11 pick.
                    if (CommonUtilities.getInstance().isMatrimonialApp() == 2) {
                        requestParams.add("1");
                        requestParams.add(Constants.regDenominationKey);
                    }
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                }
                break;
            case 13:
                searchEditText.setHint("Select " + Constants.regSubCasteLabel);
                watchSearchText(searchEditText);
                // Mirrors the caste case: casteLayoutClick at 1 together with a non-empty cached
                // sub-caste list skips the request and shows the cached rows.
                if (Constants.casteLayoutClick == 1 && SharedPreferenceData.getInstance().getSubCasteArrayList().size() > 0) {
                    items = SharedPreferenceData.getInstance().getSubCasteArrayList();
                    adapter = new FilterableListAdapter(activity, items);
                    listView.setAdapter(adapter);
                } else {
                    requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                    requestParams.add(String.valueOf(20));
                    requestParams.add(Constants.regCommunityKey);
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                }
                break;
            case 14:
                searchEditText.setHint("Select Occupation");
                // Sets the shared isOccupation flag before loading. Taps on types 7, 29 and 38,
                // and a type 7 reply, set it back to false; a type 14 tap does not touch it, so it
                // stays true after an occupation pick.
                Constants.isOccupation = true;
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    // Community "2103" in either key switches the first parameter to 316.
                    // regEmployedKey, stored by a type 8 pick, is sent last.
                    if (Constants.COMMUNITYID.equalsIgnoreCase("2103") || Constants.regCommunityKey.equalsIgnoreCase("2103"))
                        requestParams.add(String.valueOf(316));
                    else
                        requestParams.add(String.valueOf(41));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    requestParams.add(Constants.regEmployedKey);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 542));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 542);
                } else if (Constants.isEditProfile) {
                    // Edit-profile mode sends only regEmployedKey, with code 2093 and the URL for
                    // 2076. Both paths are parsed as grouped rows with parser code 542.
                    requestParams = new ArrayList<>();
                    requestParams.add(Constants.regEmployedKey);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2093));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 2093);
                }
                break;
            case 15:
                // Currency list. A pick keeps only the part of the label after the first "-", and
                // it blanks any annual income chosen earlier.
                searchEditText.setHint("Select Currency");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(33));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                break;
            case 16:
                // Sends the same parameter shape as the other 518 lists (list value, community
                // key, memberID); the reply is parsed with 530.
                searchEditText.setHint("Select Resident Status");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(10));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                break;
                case 17:
                    searchEditText.setHint("Select Number Of Children");
                    watchSearchText(searchEditText);
                    // ListRequestBuilder.showProgressAndGetUrl supplies the URL for 500, and
                    // requestParams is passed as the field stands, with code 2139.
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,500),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2139));
                    CallTracker.trackAndEnqueue(pendingCalls,responseCall,responseCall,this,2139);
                    break;
            case 18:
                searchEditText.setHint("Select Children Living Status");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(38));
                // Same package-name rule as type 5 for choosing between COMMUNITYID and
                // regCommunityKey.
                if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName))
                    requestParams.add(Constants.COMMUNITYID);
                else
                    requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                break;
            case 19:
                searchEditText.setHint("Select Profile Created by");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(1));
                    requestParams.add(Constants.regCommunityKey);
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                } else if (Constants.isEditProfile) {
                    // Edit-profile mode reuses requestParams as the field stands, with code 2087.
                    // Both paths are parsed with 519 because menuType is 19.
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2087));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 2087);
                }
                break;
            case 20:
                // Marital status; a tap reports menuType itself, 20 here or 66 for the
                // edit-profile variant.
                searchEditText.setHint("Select Marital Status");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(12));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                break;
            case 21:
                // Height list; once the reply arrives and holds more than 12 rows, the list opens
                // scrolled down (see onReceiveResult).
                searchEditText.setHint("Select Height");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(9));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // Edit-profile mode uses code 20001 on the URL for 2076 with the existing
                    // requestParams. Both paths set currentCall, which later loads overwrite.
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20001));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 20001);
                }
                break;
            case 22:
                searchEditText.setHint("Select Physical Status");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(28));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // Edit-profile physical status uses code 20002 with requestParams as the field
                    // stands; both paths are parsed with 523.
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20002));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 20002);
                }
                break;
            case 23:
                searchEditText.setHint("Select Family Type");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(25));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // The edit-profile family type call comes from CallFactory with code 2083.
                    Call<String> getImpCasteCall = CallFactory.createCall(null, 2083, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getImpCasteCall, self, 2083);
                }
                break;
            case 24:
                // Vernacular label index 2 provides the hint. The request also carries
                // regCasteKey, so it depends on the caste stored by a type 12 pick.
                vernacularKeyValues = CommonServiceCodes.getInstance().getVernacularValue(activity, 1, 2);
                if (vernacularKeyValues != null && vernacularKeyValues.length > 0)
                    searchEditText.setHint("Select " + vernacularKeyValues[0]);
                else
                    searchEditText.setHint("Select " + activity.getResources().getStringArray(R.array.South_Vernacular_value)[2]);
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(15));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                requestParams.add(Constants.regCasteKey);
                // Request code 536 matches the parser code used for type 24 in onReceiveResult.
                responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 536));
                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 536);
                break;
            case 25:
                searchEditText.setHint("Select Family Status");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(8));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // CallFactory with code 2084 for edit-profile family status; type 80 below
                    // uses the same pattern with code 2143.
                    Call<String> getfamilystatusCall = CallFactory.createCall(null, 2084, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getfamilystatusCall, self, 2084);
                }
                break;
            case 26:
                searchEditText.setHint("Select Family Value");
                watchSearchText(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                if (!Constants.isEditProfile) {
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(7));
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(Constants.memberID);
                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                } else if (Constants.isEditProfile) {
                    // Edit-profile family value uses CallFactory with code 2082; both paths are
                    // parsed with 538.
                    Call<String> getfamilyvalueCall = CallFactory.createCall(null, 2082, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(getfamilyvalueCall, self, 2082);
                }
                break;
            case 27:
                searchEditText.setHint("Select Religious");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(29));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                // Uses request code 549 with the member ID appended; the reply is parsed with 539.
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                break;
            case 28:
                searchEditText.setHint("Select Ethinicity");
                watchSearchText(searchEditText);
                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                requestParams.add(String.valueOf(17));
                requestParams.add(Constants.regCommunityKey);
                requestParams.add(Constants.memberID);
                // The reply is parsed with 540 and stored in regEthinicity; type 58 shows the same
                // hint but stores different fields.
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                break;
                case 29:
                    searchEditText.setHint("Select Weight");
                    watchSearchText(searchEditText);
                    // The weight list is fetched from the URL for 2076 with code 2070 and arrives
                    // in grouped form, so it is handled together with education and additional
                    // degree.
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2070));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2070);

                    break;
                case 30:
                    searchEditText.setHint("Select Body Type");
                    watchSearchText(searchEditText);
                    // Body type uses code 2071 with requestParams as the field stands and is
                    // parsed with the same number.
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2071));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2071);

                    break;
                case 31:
                    searchEditText.setHint("Select Complexion");
                    watchSearchText(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(R.string.progressmsg));
                    // Code 2072 on the URL for 2076 with the current requestParams. Here the
                    // progress dialog is opened directly instead of through ListRequestBuilder.
                    Call<String> responseCall11 = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2072));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall11, responseCall11, self, 2072);
                    break;
                case 32:
                    searchEditText.setHint("Select "+activity.getResources().getString(R.string.eatinghabits));
                    watchSearchText(searchEditText);
                    // Sets currentCall and enqueues it directly, whereas types 33 and 34 go
                    // through CallTracker.
                    currentCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2073));
                    pendingCalls.add(currentCall);
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 2073);
                    break;
                case 33:
                    searchEditText.setHint("Select "+activity.getResources().getString(R.string.drinkinghabits));
                    watchSearchText(searchEditText);
                    // Drinking habits use code 2074 and the habit label from resources for the
                    // hint.
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2074));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2074);

                    break;
                case 34:
                    searchEditText.setHint("Select "+activity.getResources().getString(R.string.smokinghabits));
                    watchSearchText(searchEditText);
                    // Smoking habits use code 2075; each habit type writes its own pair of
                    // Constants fields on tap.
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2075));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2075);
                    break;
                // Type 35 makes no request and sets no hint; only the focus and keyboard steps
                // after the switch run.
                case 35:
                    break;
                case 53:
                case 36:
                    // Sisters (53) and brothers (36) share request code 2085 and one parser. Only
                    // the hint and the Constants fields written on tap differ.
                    if (menuType == 53) {
                        searchEditText.setHint("Select " + activity.getResources().getString(R.string.noofsisters));
                    } else if (menuType == 36) {
                        searchEditText.setHint("Select " + activity.getResources().getString(R.string.noofbrothers));
                    }
                    watchSearchText(searchEditText);
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2085));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2085);
                    break;
                case 54:
                case 37:
                    // Married sisters (54) and married brothers (37) share request code 2086 on
                    // the URL for 500; the hint and stored fields are the only difference.
                    if (menuType == 54) {
                        searchEditText.setHint("Select " + activity.getResources().getString(R.string.sistersmarried));
                    } else if (menuType == 37) {
                        searchEditText.setHint("Select " + activity.getResources().getString(R.string.brothersmarried));
                    }
                    watchSearchText(searchEditText);
                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2086));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2086);
                    break;
                case 65:
                    searchEditText.setHint("Select Annual Income");
                    // The search field is disabled and no filter watcher is attached, so the
                    // income list cannot be narrowed by typing.
                    searchEditText.setEnabled(false);
                    requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                    requestParams.add("303");
                    // An empty regCommunityKey falls back to COMMUNITYID, as in type 8. The reply
                    // is parsed with 553.
                    if (Constants.regCommunityKey.length() != 0)
                        requestParams.add(Constants.regCommunityKey);
                    else
                        requestParams.add(Constants.COMMUNITYID);
                    requestParams.add(Constants.memberID);
                    responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 518);
                    break;
                    case 38:
                        searchEditText.setHint("Select Additional Degree");
                        watchSearchText(searchEditText);
                        // Additional degree arrives as grouped rows like type 7, parsed with 2089
                        // into sectionItems.
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2089));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2089);

                        break;
                    case 39:
                        searchEditText.setHint("Select Income Type");
                        watchSearchText(searchEditText);
                        // Income type uses code 2090 with requestParams as the field stands.
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2090));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2090);
                        break;
                    case 40:
                        searchEditText.setHint("Select Currency Type");
                        watchSearchText(searchEditText);
                        // Currency type uses code 2091. A pick blanks the stored annual income
                        // values.
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2091));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2091);
                        break;
                    case 41:
                    case 42:
                        // Types 41 and 42 take their hint labels from vernacular indexes 0 and 1,
                        // falling back to array entries 0 and 1.
                        if (menuType == 41) {
                            vernacularKeyValues = CommonServiceCodes.getInstance().getVernacularValue(activity, 1, 0);
                            if (vernacularKeyValues != null && vernacularKeyValues.length > 0)
                                searchEditText.setHint("Select " + vernacularKeyValues[0]);
                            else
                                searchEditText.setHint("Select " + activity.getResources().getStringArray(R.array.South_Vernacular_value)[0]);
                            requestParams = new ArrayList<>();
                            requestParams.add(Constants.regMotherTongueKey);
                        }
                        if (menuType == 42) {
                            vernacularKeyValues = CommonServiceCodes.getInstance().getVernacularValue(activity, 1, 1);
                            if (vernacularKeyValues != null && vernacularKeyValues.length > 0)
                                searchEditText.setHint("Select " + vernacularKeyValues[0]);
                            else
                                searchEditText.setHint("Select " + activity.getResources().getStringArray(R.array.South_Vernacular_value)[1]);
                        }
                        // After both branches the list is rebuilt to hold only regMotherTongueKey.
                        // So 41 and 42 send identical parameters with code 2094, and
                        // onReceiveResult tells them apart only by parsing with 2094 or 2095.
                        requestParams = new ArrayList<>();
                        requestParams.add(Constants.regMotherTongueKey);
                        watchSearchText(searchEditText);
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2094));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2094);

                        break;
                    case 43:
                        // Same vernacular index 2 as type 24, but fetched with code 2096 from the
                        // URL for 2076; a tap stores gothramVal rather than regGothram.
                        vernacularKeyValues = CommonServiceCodes.getInstance().getVernacularValue(activity, 1, 2);
                        if (vernacularKeyValues != null && vernacularKeyValues.length > 0)
                            searchEditText.setHint("Select " + vernacularKeyValues[0]);
                        else
                            searchEditText.setHint("Select " + activity.getResources().getStringArray(R.array.South_Vernacular_value)[2]);
                        watchSearchText(searchEditText);
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2096));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2096);
                        break;
                    case 44:
                    case 46:
                        if (menuType == 44) {
                            vernacularKeyValues = CommonServiceCodes.getInstance().getVernacularValue(activity, 1, 3);
                            // Hint order for type 44: doshamSuthajatakamLabel when it is not
                            // empty, then vernacular index 3, then array entry 3.
                            if (!Constants.doshamSuthajatakamLabel.isEmpty())
                                searchEditText.setHint("Select " + Constants.doshamSuthajatakamLabel);
                            else if (vernacularKeyValues != null && vernacularKeyValues.length > 0)
                                searchEditText.setHint("Select " + vernacularKeyValues[0]);
                            else
                                searchEditText.setHint("Select " + activity.getResources().getStringArray(R.array.South_Vernacular_value)[3]);
                        }
                        if (menuType == 46) {
                            // Type 46 uses suthajatakamLabel, or fixed text when that label is
                            // empty. Both 44 and 46 request code 2097 on the URL for 500 and share
                            // one parser.
                            if (Constants.suthajatakamLabel.isEmpty())
                                searchEditText.setHint("Select Suthajatakam");
                            else
                                searchEditText.setHint("Select " + Constants.suthajatakamLabel);
                        }
                        watchSearchText(searchEditText);
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2097));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2097);

                        break;
                    case 45:
                        // Puts "Specified" before the same index 3 label used by type 44, and
                        // requests code 2098.
                        vernacularKeyValues = CommonServiceCodes.getInstance().getVernacularValue(activity, 1, 3);
                        if (vernacularKeyValues != null && vernacularKeyValues.length > 0)
                            searchEditText.setHint("Select Specified " + vernacularKeyValues[0]);
                        else
                            searchEditText.setHint("Select Specified " + activity.getResources().getStringArray(R.array.South_Vernacular_value)[3]);
                        watchSearchText(searchEditText);
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2098));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2098);

                        break;
                    case 47:
                        searchEditText.setHint("Select Religious Value");
                        watchSearchText(searchEditText);
                        // Religious value uses code 2099, parsed with the same number.
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2099));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2099);

                        break;
                    case 48:
                        searchEditText.setHint("Select Having children");
                        watchSearchText(searchEditText);
                        // Partner having-children list with code 2100.
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2100));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2100);
                        break;
                    case 49:
                    case 50:
                        if (menuType == 49) {
                            searchEditText.setHint("Select Age From");
                        }
                        if (menuType == 50) {
                            searchEditText.setHint("Select Age To");
                        }
                        watchSearchText(searchEditText);
                        // Age from (49) and age to (50) share code 2101 and one parser; the wcsm
                        // source matters only when a row is tapped.
                        responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2101));
                        CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2101);

                        break;
                    case 51:
                    case 52:
                        if (menuType == 51) {
                            searchEditText.setHint("Select Height From");
                        }
                        if (menuType == 52) {
                            searchEditText.setHint("Select Height To");
                        }
                        watchSearchText(searchEditText);
                        CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                        // For the wcsm source, requestParams is replaced by a single "9" and sent
                        // with code 546 to the URL for 500. Other sources use code 2102 on the URL
                        // for 2076 with the field as it stands. onReceiveResult chooses parser 546
                        // or 2102 by the same test.
                        if (source.equalsIgnoreCase("wcsm")) {
                            requestParams = new ArrayList<>();
                            requestParams.add(String.valueOf(9));
                            responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 546));
                            CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 546);
                        } else {
                            responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2102));
                            CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 2102);
                        }
                        break;
                        case 55:
                            searchEditText.setHint("Select "+activity.getResources().getString(R.string.incomefrom));
                            watchSearchText(searchEditText);
                            CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                            // For wcsm the call comes from CallFactory with code 2103 and the URL
                            // for 500 and is enqueued under 2124; otherwise getStringData is used
                            // with code 2124. The reply is parsed with 2103 or 2124 to match.
                            if (source.equalsIgnoreCase("wcsm")) {
                                Call<String> partnerDegreeCall = CallFactory.createCall(null, 2103, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                                RetrofitConnect.getInstance().AddToEnqueue(partnerDegreeCall, self, 2124);
                            } else {
                                responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2124));
                                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 2124);
                            }
                            break;
                        case 56:
                            searchEditText.setHint("Select Income To");
                            watchSearchText(searchEditText);
                            CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                            // Income-to mirrors income-from, with 2125 in place of 2124.
                            if (source.equalsIgnoreCase("wcsm")) {
                                Call<String> partnerDegreeCall = CallFactory.createCall(null, 2103, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                                RetrofitConnect.getInstance().AddToEnqueue(partnerDegreeCall, self, 2125);
                            } else {
                                responseCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2125));
                                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, self, 2125);
                            }
                            break;
                            case 57:
                                // A non-empty partnerDoshamLabel is used as the whole hint,
                                // without the "Select " prefix.
                                searchEditText.setHint(Constants.partnerDoshamLabel.isEmpty() ? "Select Dosham" : Constants.partnerDoshamLabel);
                                watchSearchText(searchEditText);
                                responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2129));
                                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2129);
                                break;
                            case 58:
                                searchEditText.setHint("Select Ethinicity");
                                watchSearchText(searchEditText);
                                // Same hint text as type 28, but uses code 2137 and stores
                                // ethinicityVal instead of regEthinicity.
                                responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,2137));
                                CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2137);

                                break;
                                case 59:
                                    searchEditText.setHint("Select Dress of modesty");
                                    watchSearchText(searchEditText);
                                    requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                                    // Dress list uses list value 301 with code 549; a tap writes
                                    // regDressCode and regDressCodekey.
                                    requestParams.add(String.valueOf(301));
                                    requestParams.add(Constants.regCommunityKey);
                                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                                    pendingCalls.add(currentCall);
                                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                                    break;
                                case 60:
                                    searchEditText.setHint("Select Read The Quran");
                                    watchSearchText(searchEditText);
                                    requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                                    // List value 302 with code 549; a tap writes regReadQuran and
                                    // regReadQurankey.
                                    requestParams.add(String.valueOf(302));
                                    requestParams.add(Constants.regCommunityKey);
                                    currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                                    pendingCalls.add(currentCall);
                                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 549);
                                    break;
                                case 61:
                                    searchEditText.setHint("Select Dress of modesty");
                                    watchSearchText(searchEditText);
                                    // Edit-profile counterpart of type 59, with code 20059 on the
                                    // URL for 2076; a tap writes dresscodeVal and dresscodeyKey.
                                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,20059));
                                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 20059);
                                    break;
                                case 62:
                                    searchEditText.setHint("Select Read The Quran");
                                    watchSearchText(searchEditText);
                                    // Edit-profile counterpart of type 60, with code 20060; a tap
                                    // writes readquranVal and readquranKey.
                                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this,R.string.progressmsg,CommonUtilities.getInstance(),activity,2076),WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,20060));
                                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 20060);
                                    break;
                                case 72:
                                case 71:
                                case 70:
                                case 69:
                                case 68:
                                case 67:
                                case 66:
                                case 73:
                                    // Fresh parameters for the edit-profile lists. The inner
                                    // switch sets the first value and the hint, and then all of
                                    // these types share code 2140 and the URL for 2076.
                                    requestParams = new ArrayList<>();
                                    switch (menuType) {
                                        case 67:
                                            requestParams.add("13");
                                            searchEditText.setHint("Select Mother Tongue");
                                            break;
                                        case 66:
                                            requestParams.add("12");
                                            searchEditText.setHint("Select Marital Status");
                                            break;
                                        case 68:
                                            requestParams.add("14");
                                            searchEditText.setHint("Select " + activity.getResources().getString(R.string.regreligion));
                                            break;
                                        case 69:
                                            requestParams.add("18");
                                            searchEditText.setHint("Select " + Constants.regDenominationLabel);
                                            break;
                                        case 70:
                                            requestParams.add("30");
                                            // Type 70 also sends the religion key chosen in the
                                            // previous step. Its hint is set only while caste or
                                            // denomination is being edited, so editing religion
                                            // alone keeps the previous hint.
                                            requestParams.add(Constants.regReligionKey);
                                            if (EditProfileActivity.editingCaste || EditProfileActivity.editingDenomination)
                                                searchEditText.setHint("Select " + Constants.regCasteLabel);
                                            break;
                                        case 71:
                                            requestParams.add("31");
                                            // Types 71 and 72 likewise send the denomination or
                                            // caste key stored by the previous tap in the chain.
                                            requestParams.add(Constants.regDenominationKey);
                                            searchEditText.setHint("Select " + Constants.regCasteLabel);
                                            break;
                                        case 72:
                                            requestParams.add("32");
                                            requestParams.add(Constants.regCasteKey);
                                            if (EditProfileActivity.editingSubCaste)
                                                searchEditText.setHint("Select " + Constants.regSubCasteLabel);
                                            break;
                                    }
                                    watchSearchText(searchEditText);
                                    // Row taps on 68, 69, 70 and 71 can set menuType to the next
                                    // type and call loadMenuData again, so this request can be
                                    // issued several times from one open drawer.
                                    responseCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2140));
                                    CallTracker.trackAndEnqueue(pendingCalls, responseCall, responseCall, this, 2140);

                                    break;
                                case 80:
                                    searchEditText.setHint("Select Family Net Worth");
                                    watchSearchText(searchEditText);
                                    CommonUtilities.getInstance().showProgressDialog(activity, getResources().getString(R.string.progressmsg));
                                    // Outside edit-profile mode this is a code 518 list with value
                                    // 319; edit-profile mode uses CallFactory with code 2143. Both
                                    // paths are parsed with 2143.
                                    if (!Constants.isEditProfile) {
                                        requestParams = new ArrayList<>();
                                        requestParams.add(String.valueOf(319));
                                        requestParams.add(Constants.regCommunityKey);
                                        requestParams.add(Constants.memberID);
                                        currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                                        pendingCalls.add(currentCall);
                                        RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                                    } else if (Constants.isEditProfile) {
                                        Call<String> getfamilystatusCall = CallFactory.createCall(null, 2143, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                                        RetrofitConnect.getInstance().AddToEnqueue(getfamilystatusCall, self, 2143);
                                    }
                                    break;
                                case 74:
                                    requestParams = new ArrayList<>();
                                    requestParams.add(String.valueOf(313));
                                    if (Constants.regCommunityKey.length() != 0)
                                        requestParams.add(Constants.regCommunityKey);
                                    else
                                        requestParams.add(Constants.COMMUNITYID);
                                    requestParams.add(Constants.DOCTOR_EDU_KEY);
                                    // A DOCTOR_EDU_KEY of "19" shows the graduation hint and any
                                    // other key shows the post-graduation hint. The same key is
                                    // also sent as the third parameter.
                                    if (Constants.DOCTOR_EDU_KEY.equalsIgnoreCase("19"))
                                        searchEditText.setHint("Select Graduation");
                                    else
                                        searchEditText.setHint("Select Post Graduation");
                                    watchSearchText(searchEditText);
                                    currentCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20138));
                                    pendingCalls.add(currentCall);
                                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 20138);
                                    break;
                                case 75:
                                    requestParams = new ArrayList<>();
                                    requestParams.add(String.valueOf(313));
                                    if (Constants.regCommunityKey.length() != 0)
                                        requestParams.add(Constants.regCommunityKey);
                                    else
                                        requestParams.add(Constants.COMMUNITYID);
                                    requestParams.add(Constants.DOCTOR_EDU_KEY);
                                    // Same request as type 74 (value 313, code 20138). Only the
                                    // hint, chosen by the text of DOCTOR_EDU_VAL, and the fields
                                    // written on tap differ.
                                    if (Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("Super specialisation"))
                                        searchEditText.setHint("Select Super specialisation");
                                    else
                                        searchEditText.setHint("Select Specialisation");
                                    watchSearchText(searchEditText);
                                    currentCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20138));
                                    pendingCalls.add(currentCall);
                                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 20138);
                                    break;
                                case 77:
                                case 76:
                                    requestParams = new ArrayList<>();
                                    requestParams.add(String.valueOf(312));
                                    if (Constants.regCommunityKey.length() != 0)
                                        requestParams.add(Constants.regCommunityKey);
                                    else
                                        requestParams.add(Constants.COMMUNITYID);
                                    // Only type 76 sets a hint. Type 77 loads the same list, but
                                    // its reply reports DOCTOR_EDU_KEY and DOCTOR_EDU_VAL straight
                                    // away instead of letting the user choose.
                                    if (menuType == 76)
                                        searchEditText.setHint("Select Education");
                                    watchSearchText(searchEditText);
                                    currentCall = apiServices.getStringData(ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), activity, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20140));
                                    pendingCalls.add(currentCall);
                                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 20140);
                                    break;
                                case 78:
                                    searchEditText.setHint(getString(R.string.search_clg_ins));
                                    watchSearchText(searchEditText);
                                    // No request is made here. SearchTextWatcher is added next to
                                    // the filter watcher, and onReceiveResult has a type 78 branch
                                    // that parses institution results.
                                    searchEditText.addTextChangedListener(new SearchTextWatcher(CommonRightMenuFragment.this));
                                    break;
                                case 79:
                                    searchEditText.setHint(getString(R.string.search_org));
                                    watchSearchText(searchEditText);
                                    // Same search-driven pattern for organisations, with
                                    // OrganizationSearchWatcher; results are parsed with 20143.
                                    searchEditText.addTextChangedListener(new OrganizationSearchWatcher(CommonRightMenuFragment.this));
                                    break;
                                case 2014:
                                searchEditText.setHint("Select Bank");
                                watchSearchText(searchEditText);
                                // Bank list: sends the same list value, community key, memberID
                                // and code 518 as type 28, but the reply is parsed with 2019.
                                requestParams = ListRequestBuilder.showProgressAndCreate(this, R.string.progressmsg, CommonUtilities.getInstance(), activity);
                                requestParams.add(String.valueOf(17));
                                requestParams.add(Constants.regCommunityKey);
                                requestParams.add(Constants.memberID);
                                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 518));
                                pendingCalls.add(currentCall);
                                RetrofitConnect.getInstance().AddToEnqueue(currentCall, self, 518);
                                break;
        }
        // Runs for every menuType, including those that made no request, so the field gains focus
        // and the keyboard opens as soon as the load has been started.
        searchEditText.requestFocus();
        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), searchEditText);
    }

    /**
     * Attaches a ListFilterWatcher built with this fragment and the given field;
     * addTextChangedListener adds it next to any watchers already on the field.
     */
    public final void watchSearchText(EditText searchEditText) {
        searchEditText.addTextChangedListener(new ListFilterWatcher(CommonRightMenuFragment.this, searchEditText));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload stores the host before the type check, so activity is available to
        // loadMenuData and the callbacks before onCreateView runs.
        this.activity = activity;
        //This will make sure that the caller implements the listener interface
        if (activity instanceof CommonRightMenuFragmentListener) {
            listener = (CommonRightMenuFragmentListener) activity;
        } else {
            // Failing here, during attachment, means a host without the interface never reaches a
            // row tap or reply with a null listener.
            throw new ClassCastException(activity.toString() + " must implemenet CommonRightMenuFragmentListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any keyboard left open by the host; loadMenuData opens it again for the search
        // field once the list has been requested.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must provide every view id read below; findViewById returns null for a
        // missing id, and the setVisibility calls that follow would then throw.
        View view = inflater.inflate(R.layout.fragment_common_rightmenu, container, false);
        searchEditText = (EditText) view.findViewById(R.id.reg_search_editText);
        listView = (ListView) view.findViewById(R.id.reg_listView);
        timeoutLayout = (RelativeLayout) view.findViewById(R.id.timeout_layout);
        closeButton = (ImageView) view.findViewById(R.id.drawer_close);
        emptyFundText = (TextView) view.findViewById(R.id.no_clg_ins_fund);
        addOrgLayout=(LinearLayout) view.findViewById(R.id.ll_org_add);
        incorrectSpellText = (TextView) view.findViewById(R.id.incorrect_spell);
        addOrgText = (TextView) view.findViewById(R.id.tv_org_add);
        emptyOrgText = (TextView) view.findViewById(R.id.tv_org_empty);
        // All empty-result views start hidden; only the type 78 and 79 branches of onReceiveResult
        // show them.
        incorrectSpellText.setVisibility(View.GONE);
        emptyFundText.setVisibility(View.GONE);
        addOrgLayout.setVisibility(View.GONE);
        emptyOrgText.setVisibility(View.GONE);
        addOrgText.setVisibility(View.GONE);
        // Without arguments menuType stays 0 and source stays "", so loadMenuData matches no case.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument key is the string resource R.string.flag rather than a literal, so the
            // host must build the Bundle with the same resource.
            menuType = bundle.getInt(getString(R.string.flag));
            // A null "from" becomes "", so later equalsIgnoreCase and equals calls on source never
            // see null.
            source = bundle.getString("from") != null ? bundle.getString("from") : "";
        }
        // The add link is shared by the institution and organisation searches; AddOrgClickListener
        // receives the whole fragment.
        addOrgText.setOnClickListener(new AddOrgClickListener(this));

        //Implement event when each item is clicked on the list view
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The keyboard is hidden before any selection handling, even when the tapped row
                // turns out to be ignored.
                hideKeyboard();
                // Grouped lists: 7, 29 and 38 read List_Items rows from whichever grouped list is
                // in use, and all three reset isOccupation first.
                if (menuType == 7 || menuType == 29 || menuType == 38) {
                    Constants.isOccupation = false;
                    // filterMode decides which grouped list the position indexes: 1 reads
                    // filteredSectionItems, any other value reads sectionItems.
                    if (filterMode == 1) {
                        // The cast to List_Items happens before the isSection check, so header
                        // rows in these lists must also be List_Items instances for the cast to
                        // pass.
                        List_Items l = (List_Items) filteredSectionItems.get(position);
                        // Rows labelled "No result found" (in any letter case) and section headers
                        // are ignored, with no change to Constants and no listener call.
                        if (!l.value.equalsIgnoreCase("No result found") && !filteredSectionItems.get(position).isSection()) {
                            if (menuType == 7) {
                                Constants.regEducation = l.value;
                                Constants.regEducationKey = l.key;
                                // A new education choice blanks the stored institution key and
                                // value.
                                Constants.INSTITUTION_VAL = "";
                                Constants.INSTITUTION_KEY = "";
                            } else if (menuType == 29) {
                                Constants.weightVal = l.value;
                                Constants.weightKey = l.key;
                            }
                            // All three grouped types report with 0 as the first argument; only
                            // the Constants fields they write differ.
                            if (menuType == 38){
                                Constants.editProfileAdditionalDegreeVal = l.value;
                                Constants.editProfileAdditionalDegreeKey = l.key;
                            }
                            // All three sectioned lists report the picked key and value to the host.
                            listener.onOptionSelected(0, l.key, l.value);
                        }
                    } else {
                        // The unfiltered path applies the same skip rules to sectionItems.
                        List_Items l = (List_Items) sectionItems.get(position);
                        if (!l.value.equalsIgnoreCase("No result found") && !sectionItems.get(position).isSection()) {
                            if (menuType == 7) {
                                Constants.INSTITUTION_VAL = "";
                                Constants.INSTITUTION_KEY = "";
                                Constants.regEducation = l.value;
                                Constants.regEducationKey = l.key;
                            } else if (menuType == 29) {
                                Constants.weightVal = l.value;
                                Constants.weightKey = l.key;
                            }else if (menuType == 38){
                                Constants.editProfileAdditionalDegreeVal = l.value;
                                Constants.editProfileAdditionalDegreeKey = l.key;
                            }
                            listener.onOptionSelected(0, l.key, l.value);
                        }
                    }
                } else if (menuType == 14) { //Special Case of occupation
                    // Occupation (14) repeats the grouped-row handling but leaves isOccupation
                    // untouched.
                    if (filterMode == 1) {
                        List_Items l = (List_Items) filteredSectionItems.get(position);
                        if (!l.value.equalsIgnoreCase("No result found") && !filteredSectionItems.get(position).isSection()) {
                            Constants.regOccupation = l.value;
                            Constants.regOccupationKey = l.key;
                            listener.onOptionSelected(0, Constants.regOccupationKey, Constants.regOccupation);
                        }
                    } else {

                        // Only the unfiltered occupation path is wrapped. Any exception there,
                        // such as a position past the end of sectionItems, is logged and the tap
                        // is dropped.
                        try {
                            List_Items l = (List_Items) sectionItems.get(position);
                            if (!l.value.equalsIgnoreCase("No result found") && !sectionItems.get(position).isSection()) {
                                Constants.regOccupation = l.value;
                                Constants.regOccupationKey = l.key;
                                listener.onOptionSelected(0, Constants.regOccupationKey, Constants.regOccupation);
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                            return;
                        }

                    }
                } else if (!items.get(position).getValue().equalsIgnoreCase("No result found")) {
                    // Flat lists: taps index items directly, and a row whose value is "No result
                    // found" is ignored. Most branches store getValue as the value and getPosition
                    // as the key in Constants before calling the listener, and most pass 0 as the
                    // first argument.
                    if (menuType == 1) {
                        Constants.regCommunity = items.get(position).getValue();
                        Constants.regCommunityKey = items.get(position).getPosition();
                        // Under the community package name, COMMUNITYID follows the picked
                        // community, and later requests that send or fall back to COMMUNITYID use
                        // it. The pick is reported with 1.
                        if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName))
                            Constants.COMMUNITYID = Constants.regCommunityKey;
                        listener.onOptionSelected(1, Constants.regCommunityKey, Constants.regCommunity);
                    } else if (menuType == 2) {
                        // Exactly one of the three isClickedOn flags is left true, recording
                        // whether country, state or city changed last.
                        Constants.isClickedOnCountry = true;
                        Constants.isClickedOnCity = false;
                        Constants.isClickedOnState = false;
                        // The previous country label is kept in location_country_temp before
                        // regCountry is overwritten; the pick is reported with 2.
                        Constants.location_country_temp = Constants.regCountry;
                        Constants.regCountry = items.get(position).getValue();
                        Constants.regCountryKey = items.get(position).getPosition();
                        listener.onOptionSelected(2, Constants.regCountryKey, Constants.regCountry);
                    } else if (menuType == 3) {
                        Constants.isClickedOnState = true;
                        Constants.isClickedOnCountry = false;
                        Constants.isClickedOnCity = false;
                        Constants.regState = items.get(position).getValue();
                        Constants.regStateKey = items.get(position).getPosition();
                        // State reports 0 while city, below, reports 4, although both write the
                        // same kind of Constants fields.
                        listener.onOptionSelected(0, Constants.regStateKey, Constants.regState);
                    } else if (menuType == 4) {
                        Constants.isClickedOnCity = true;
                        Constants.isClickedOnState = false;
                        Constants.isClickedOnCountry = false;
                        Constants.regCity = items.get(position).getValue();
                        Constants.regCityKey = items.get(position).getPosition();
                        listener.onOptionSelected(4, Constants.regCityKey, Constants.regCity);
                    } else if (menuType == 5) {
                        String countryValue = items.get(position).getValue();
                        Constants.phoneValidationCountryKey = items.get(position).getPosition();
                        // The key goes to phoneValidationCountryKey, and the code is cut out of
                        // the label. For "Name (+12)", splitting on "(" gives "+12)" at index 1,
                        // and dropping the last character leaves "+12". A label without "(" has no
                        // index 1 and throws.
                        String[] countryCodeArr = countryValue.split("\\(");
                        String countryCode = countryCodeArr[1];
                        Constants.regCountryCode = countryCode.substring(0, countryCode.length() - 1);
                        // The listener receives the dialling code as the key and the full label as
                        // the value.
                        listener.onOptionSelected(0, Constants.regCountryCode, countryValue);
                    } else if (menuType == 6) {
                        Constants.regCitizenship = items.get(position).getValue();
                        Constants.regCitizenshipKey = items.get(position).getPosition();
                        // Citizenship is reported with 6 as the first argument.
                        listener.onOptionSelected(6, Constants.regCitizenshipKey, Constants.regCitizenship);

                    } else if (menuType == 8) {
                        Constants.regEmployed = items.get(position).getValue();
                        // The employment key stored here is the last parameter of the type 14
                        // occupation request and the only parameter of its edit-profile form.
                        Constants.regEmployedKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regEmployedKey, Constants.regEmployed);
                    } else if (menuType == 9 || menuType == 67) {
                        Constants.regMotherTongue = items.get(position).getValue();
                        // Type 67 is the edit-profile mother tongue list and writes the same
                        // fields as type 9.
                        Constants.regMotherTongueKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regMotherTongueKey, Constants.regMotherTongue);
                    } else if (menuType == 10 || menuType == 68) {
                        Constants.regReligion = items.get(position).getValue();
                        Constants.regReligionKey = items.get(position).getPosition();
                        // The religion key is also written into the cached profile's COOKIEINFO,
                        // but only when the profile, its COOKIEINFO and its current RELIGION value
                        // are all non-null.
                        ProfileInfoModel profileInfoModel = HomeScreenActivity.profileInfo;
                        if (profileInfoModel != null && profileInfoModel.COOKIEINFO != null) {
                            if (profileInfoModel.COOKIEINFO.RELIGION != null)
                                profileInfoModel.COOKIEINFO.RELIGION = Constants.regReligionKey;
                        }
                        // While religion is being edited, the tap does not report. It switches to
                        // type 70 and reloads, so the next list is fetched for the religion key
                        // just stored.
                        if (EditProfileActivity.editingReligion) {
                            menuType = 70;
                            loadMenuData();
                        } else
                            listener.onOptionSelected(2, Constants.regReligionKey, Constants.regReligion);
                    } else if (menuType == 11 || menuType == 69) {
                        Constants.regDenomination = items.get(position).getValue();
                        Constants.regDenominationKey = items.get(position).getPosition();
                        // Denomination editing without division editing moves on to type 71.
                        // Otherwise the listener receives the current menuType, 11 or 69, as the
                        // first argument.
                        if (EditProfileActivity.editingDenomination && !EditProfileActivity.editingDivision) {
                            menuType = 71;
                            loadMenuData();
                        } else {
                            listener.onOptionSelected(menuType, Constants.regDenominationKey, Constants.regDenomination);
                        }
                    } else if (menuType == 12 || menuType == 70 || menuType == 71) {
                        // In the caste step, editing religion and denomination together without
                        // division treats the tapped row as a denomination and loads type 71.
                        if ((EditProfileActivity.editingReligion) && EditProfileActivity.editingDenomination && !EditProfileActivity.editingDivision) {
                            Constants.regDenomination = items.get(position).getValue();
                            Constants.regDenominationKey = items.get(position).getPosition();
                            menuType = 71;
                            loadMenuData();
                        } else if ((EditProfileActivity.editingReligion || EditProfileActivity.editingCaste) && (!EditProfileActivity.editingSubCaste && !EditProfileActivity.editingDivision)) {
                            // Editing religion or caste, without sub-caste or division, stores the
                            // caste and moves on to type 72 for sub-castes.
                            Constants.regCaste = items.get(position).getValue();
                            Constants.regCasteKey = items.get(position).getPosition();
                            menuType = 72;
                            loadMenuData();
                        } else {
                            // Any other edit state stores the caste and reports it with 3.
                            Constants.regCaste = items.get(position).getValue();
                            Constants.regCasteKey = items.get(position).getPosition();
                            listener.onOptionSelected(3, Constants.regCasteKey, Constants.regCaste);
                        }
                    } else if (menuType == 13 || menuType == 72) {
                        // Types 13 and 72 end the chain: they report directly and never reload.
                        Constants.regSubCaste = items.get(position).getValue();
                        Constants.regSubCasteKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regSubCasteKey, Constants.regSubCaste);
                    } else if (menuType == 14) {
                        Constants.regOccupation = items.get(position).getValue();
                        Constants.regOccupationKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regOccupationKey, Constants.regOccupation);

                    } else if (menuType == 15) {
                        // A new currency blanks the stored annual income and its key.
                        Constants.regAnnualIncome = "";
                        Constants.regAnnualIncomeKey = "";
                        // Only the text after the first "-" is kept: "12-ABC" becomes "ABC", and a
                        // label without "-" has no index 1 and throws.
                        Constants.regCurrency = items.get(position).getValue().split("-")[1];
                        Constants.regCurrencyKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regCurrencyKey, Constants.regCurrency);
                    } else if (menuType == 65) {
                        Constants.regAnnualIncome = items.get(position).getValue();
                        Constants.regAnnualIncomeKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regAnnualIncomeKey, Constants.regAnnualIncome);
                    } else if (menuType == 16) {
                        Constants.regResidentStatus = items.get(position).getValue();
                        Constants.regResidentStatusKey = items.get(position).getPosition();
                        // Resident status reports 16, one of the few flat types that pass their
                        // own number.
                        listener.onOptionSelected(16, Constants.regResidentStatusKey, Constants.regResidentStatus);
                    } else if (menuType == 17) {
                        Constants.regNoofChildrens = items.get(position).getValue();
                        Constants.regNoofChildrensKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regNoofChildrensKey, Constants.regNoofChildrens);
                    } else if (menuType == 18) {
                        Constants.regChildrenLivingStatus = items.get(position).getValue();
                        Constants.regChildrenLivingStatusKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regChildrenLivingStatusKey, Constants.regChildrenLivingStatus);
                    } else if (menuType == 19) {
                        Constants.regProfileCreatedBy = items.get(position).getValue();
                        Constants.regProfileCreatedByKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regProfileCreatedByKey, Constants.regProfileCreatedBy);
                    } else if (menuType == 20 || menuType == 66) {
                        Constants.regMaritalStatus = items.get(position).getValue();
                        Constants.regMaritalStatusKey = items.get(position).getPosition();
                        // Marital status passes menuType through, so the host receives 20 or 66.
                        listener.onOptionSelected(menuType, Constants.regMaritalStatusKey, Constants.regMaritalStatus);
                    } else if (menuType == 21) {
                        Constants.regHeight = items.get(position).getValue();
                        Constants.regHeightKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regHeightKey, Constants.regHeight);
                    } else if (menuType == 22) {
                        Constants.regPhysicalStatus = items.get(position).getValue();
                        Constants.regPhysicalStatusKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regPhysicalStatusKey, Constants.regPhysicalStatus);
                    } else if (menuType == 23) {
                        Constants.regFamilyType = items.get(position).getValue();
                        Constants.regFamilyTypeKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regFamilyTypeKey, Constants.regFamilyType);
                    } else if (menuType == 24) {
                        Constants.regGothram = items.get(position).getValue();
                        // Type 24 writes regGothram while type 43 writes gothramVal; the two lists
                        // share a label index but not their stored fields.
                        Constants.regGothramKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regGothramKey, Constants.regGothram);
                    } else if (menuType == 25) {
                        Constants.regFamilyStatus = items.get(position).getValue();
                        Constants.regFamilyStatusKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regFamilyStatusKey, Constants.regFamilyStatus);
                    } else if (menuType == 80) {
                        Constants.regNetworth = items.get(position).getValue();
                        // Family net worth (80) stores regNetworth and regNetworthKey.
                        Constants.regNetworthKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regNetworthKey, Constants.regNetworth);
                    } else if (menuType == 26) {
                        Constants.regFamilyValues = items.get(position).getValue();
                        Constants.regFamilyValuesKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regFamilyValuesKey, Constants.regFamilyValues);
                    } else if (menuType == 27) {
                        Constants.regReligious = items.get(position).getValue();
                        Constants.regReligiousKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regReligiousKey, Constants.regReligious);
                    } else if (menuType == 28) {
                        Constants.regEthinicity = items.get(position).getValue();
                        Constants.regEthinicityKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.regEthinicityKey, Constants.regEthinicity);
                    } else if (menuType == 30) {
                        Constants.bodyTypeVal = items.get(position).getValue();
                        Constants.bodyTypeKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.bodyTypeKey, Constants.bodyTypeVal);
                    } else if (menuType == 31) {
                        Constants.complexionVal = items.get(position).getValue();
                        Constants.complexionKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.complexionKey, Constants.complexionVal);
                    } else if (menuType == 32) {
                        Constants.eatingHabitsVal = items.get(position).getValue();
                        Constants.eatingHabitsKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.eatingHabitsKey, Constants.eatingHabitsVal);
                    } else if (menuType == 33) {
                        Constants.drinkingHabitsVal = items.get(position).getValue();
                        Constants.drinkingHabitsKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.drinkingHabitsKey, Constants.drinkingHabitsVal);
                    } else if (menuType == 34) {
                        Constants.smokingHabitsVal = items.get(position).getValue();
                        Constants.smokingHabitsKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.smokingHabitsKey, Constants.smokingHabitsVal);
                    } else if (menuType == 36) {
                        Constants.noOfBrothersVal = items.get(position).getValue();
                        Constants.noOfBrothersKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.noOfBrothersKey, Constants.noOfBrothersVal);
                    } else if (menuType == 37) {
                        Constants.brothersMarriedVal = items.get(position).getValue();
                        Constants.brothersMarriedKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.brothersMarriedKey, Constants.brothersMarriedVal);
                    } else if (menuType == 41) {
                        Constants.starVal = items.get(position).getValue();
                        // Types 41 and 42 store starVal and raasiVal; both were requested with
                        // only regMotherTongueKey.
                        Constants.starKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.starKey, Constants.starVal);
                    } else if (menuType == 42) {
                        Constants.raasiVal = items.get(position).getValue();
                        Constants.raasiKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.raasiKey, Constants.raasiVal);
                    } else if (menuType == 43) {
                        Constants.gothramVal = items.get(position).getValue();
                        Constants.gothramKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.gothramKey, Constants.gothramVal);
                    } else if (menuType == 44) {
                        Constants.doshamSuthajatakamVal = items.get(position).getValue();
                        Constants.doshamSuthajatakamKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.doshamSuthajatakamKey, Constants.doshamSuthajatakamVal);
                    } else if (menuType == 46) {
                        Constants.suthajatakamVal = items.get(position).getValue();
                        Constants.suthajatakamKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.suthajatakamKey, Constants.suthajatakamVal);
                    } else if (menuType == 47) {
                        Constants.religiousValuesVal = items.get(position).getValue();
                        Constants.religiousValuesKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.religiousValuesKey, Constants.religiousValuesVal);
                    } else if (menuType == 53) {
                        Constants.noOfSistersVal = items.get(position).getValue();
                        Constants.noOfSistersKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.noOfSistersKey, Constants.noOfSistersVal);
                    } else if (menuType == 54) {
                        Constants.sistersMarriedVal = items.get(position).getValue();
                        Constants.sistersMarriedKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.sistersMarriedKey, Constants.sistersMarriedVal);
                    } else if (menuType == 39) {
                        Constants.incomeTypeVal = items.get(position).getValue();
                        Constants.incomeTypeKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.incomeTypeKey, Constants.incomeTypeVal);
                    } else if (menuType == 40) {
                        // Changing the currency type blanks the stored annual income, its key and
                        // editAnnualincomedetail.
                        Constants.regAnnualIncome = "";
                        Constants.regAnnualIncomeKey = "";
                        Constants.editAnnualincomedetail = "";
                        Constants.currencyTypeVal = items.get(position).getValue();
                        Constants.currencyTypeKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.currencyTypeKey, Constants.currencyTypeVal);
                    } else if (menuType == 48) {
                        Constants.partnerHavingChildrenVal = items.get(position).getValue();
                        Constants.partnerHavingChildrenKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.partnerHavingChildrenKey, Constants.partnerHavingChildrenVal);
                    } else if (menuType == 49) {
                        Constants.partnerAgeFromVal = items.get(position).getValue();
                        Constants.partnerAgeFromKey = items.get(position).getPosition();
                        // For the wcsm source the listener receives 49, and the stored key and
                        // value are blanked right after, so the pick survives only in the listener
                        // call. Other sources report 0 and keep the values.
                        listener.onOptionSelected(source.equals("wcsm") ? menuType : 0, Constants.partnerAgeFromKey, Constants.partnerAgeFromVal);
                        if(source.equalsIgnoreCase("wcsm")){
                            Constants.partnerAgeFromKey="";
                            Constants.partnerAgeFromVal="";
                        }
                    } else if (menuType == 50) {
                        // Types 50, 51, 52, 55 and 56 below follow the same wcsm reporting and
                        // reset rule as 49, each with its own pair of fields.
                        Constants.partnerAgeToVal = items.get(position).getValue();
                        Constants.partnerAgeToKey = items.get(position).getPosition();
                        listener.onOptionSelected(source.equals("wcsm") ? menuType : 0, Constants.partnerAgeToKey, Constants.partnerAgeToVal);
                        if(source.equalsIgnoreCase("wcsm")){
                            Constants.partnerAgeToKey="";
                            Constants.partnerAgeToVal="";
                        }
                    } else if (menuType == 51) {
                        Constants.partnerHeightFromVal = items.get(position).getValue();
                        Constants.partnerHeightFromKey = items.get(position).getPosition();
                        listener.onOptionSelected(source.equals("wcsm") ? menuType : 0, Constants.partnerHeightFromKey, Constants.partnerHeightFromVal);
                        if(source.equalsIgnoreCase("wcsm")){
                            Constants.partnerHeightFromKey="";
                            Constants.partnerHeightFromVal="";
                        }
                    } else if (menuType == 52) {
                        Constants.partnerHeightToVal = items.get(position).getValue();
                        Constants.partnerHeightToKey = items.get(position).getPosition();
                        listener.onOptionSelected(source.equals("wcsm") ? menuType : 0, Constants.partnerHeightToKey, Constants.partnerHeightToVal);
                        if(source.equalsIgnoreCase("wcsm")){
                            Constants.partnerHeightToKey="";
                            Constants.partnerHeightToVal="";
                        }
                    } else if (menuType == 55) {
                        Constants.partnerAnnualIncomeFromVal = items.get(position).getValue();
                        Constants.partnerAnnualIncomeFromKey = items.get(position).getPosition();
                        listener.onOptionSelected(source.equals("wcsm") ? menuType : 0, Constants.partnerAnnualIncomeFromKey, Constants.partnerAnnualIncomeFromVal);
                        if (source.equalsIgnoreCase("wcsm")){
                            Constants.partnerAnnualIncomeFromKey = "";
                            Constants.partnerAnnualIncomeFromVal = "";
                        }
                    } else if (menuType == 56) {
                        Constants.partnerAnnualIncomeToVal = items.get(position).getValue();
                        Constants.partnerAnnualIncomeToKey = items.get(position).getPosition();
                        listener.onOptionSelected(source.equals("wcsm") ? menuType : 0, Constants.partnerAnnualIncomeToKey, Constants.partnerAnnualIncomeToVal);
                        if(source.equalsIgnoreCase("wcsm")){
                            Constants.partnerAnnualIncomeToKey="";
                            Constants.partnerAnnualIncomeToVal="";
                        }
                    } else if(menuType == 57){
                        Constants.partnerDoshamVal = items.get(position).getValue();
                        Constants.partnerDoshamKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.partnerDoshamKey, Constants.partnerDoshamVal);
                    } else if(menuType == 58){
                        Constants.ethinicityVal = items.get(position).getValue();
                        Constants.ethinicityKey = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.ethinicityKey, Constants.ethinicityVal);
                    }else if(menuType == 59){
                        // Types 59 and 60 write the reg fields; 61 and 62 below write the separate
                        // edit-profile fields.
                        Constants.regDressCode = items.get(position).getValue();
                        Constants.regDressCodekey = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.regDressCodekey,Constants.regDressCode);
                    }else if(menuType == 60){
                        Constants.regReadQuran = items.get(position).getValue();
                        Constants.regReadQurankey = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.regReadQurankey,Constants.regReadQuran);
                    }
                    else if(menuType == 61){
                        Constants.dresscodeVal = items.get(position).getValue();
                        Constants.dresscodeyKey = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.dresscodeyKey,Constants.dresscodeVal);
                    }else if(menuType == 62){
                        Constants.readquranVal = items.get(position).getValue();
                        Constants.readquranKey = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.readquranKey,Constants.readquranVal);
                    }
                    else if(menuType == 74){
                        // Doctor graduation and specialisation picks blank the stored institution,
                        // like an education pick.
                        Constants.INSTITUTION_VAL="";
                        Constants.INSTITUTION_KEY="";
                        Constants.doctorGraduValues = items.get(position).getValue();
                        Constants.doctorGraduKey = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.doctorGraduKey,Constants.doctorGraduValues);
                    }
                    else if(menuType == 75){
                        Constants.INSTITUTION_VAL="";
                        Constants.INSTITUTION_KEY="";
                        Constants.doctorSpecValues = items.get(position).getValue();
                        Constants.doctorSpecKey = items.get(position).getPosition();
                        // A specialisation pick also sets isDoctorSpecialClick to false before
                        // reporting.
                        Constants.isDoctorSpecialClick=false;
                        listener.onOptionSelected(0,Constants.doctorSpecKey,Constants.doctorSpecValues);
                    }
                    else if(menuType == 77 || menuType == 76){
                        Constants.INSTITUTION_VAL="";
                        Constants.INSTITUTION_KEY="";
                        // Types 76 and 77 overwrite DOCTOR_EDU_KEY and DOCTOR_EDU_VAL, which types
                        // 74 and 75 use for their third parameter and hint.
                        Constants.DOCTOR_EDU_VAL = items.get(position).getValue();
                        Constants.DOCTOR_EDU_KEY = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.DOCTOR_EDU_KEY,Constants.DOCTOR_EDU_VAL);
                    }
                    else if(menuType == 78){
                        // Institution picks set INSTITUTION_KEY and INSTITUTION_VAL, the fields
                        // that education and doctor picks above blank.
                        Constants.INSTITUTION_VAL = items.get(position).getValue();
                        Constants.INSTITUTION_KEY = items.get(position).getPosition();
                        listener.onOptionSelected(0,Constants.INSTITUTION_KEY,Constants.INSTITUTION_VAL);
                        if(items != null)
                            items.clear();
                    }  else if(menuType == 79){
                        // Organisation picks mirror institution picks, using ORGANIZATION_KEY and
                        // ORGANIZATION_VAL, and also empty items afterwards.
                        Constants.ORGANIZATION_VAL = items.get(position).getValue();
                        Constants.ORGANIZATION_KEY = items.get(position).getPosition();
                        listener.onOptionSelected(0, Constants.ORGANIZATION_KEY, Constants.ORGANIZATION_VAL);
                        if(items != null)
                            items.clear();
                    }


                }
            }
        });


        timeoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only with a network connection. loadMenuData repeats the request for the
                // current menuType, including any chain step set by earlier taps, and the panel is
                // then hidden.
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    loadMenuData();
                    timeoutLayout.setVisibility(View.GONE);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, activity);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing backs out one edit flag: editingReligion is cleared only when
                // denomination is not also being edited; otherwise editingDenomination is cleared.
                if (EditProfileActivity.editingReligion && !EditProfileActivity.editingDenomination)
                    EditProfileActivity.editingReligion = false;
                else if (EditProfileActivity.editingDenomination)
                    EditProfileActivity.editingDenomination = false;
                // Type 68 closes with 68 as the first argument and every other type with 0, both
                // with the key "close".
                if (menuType == 68)
                    listener.onOptionSelected(68, "close", "");
                else
                    listener.onOptionSelected(0, "close", "");
            }
        });

        return view;
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when the input service or the fragment's view is missing, for example
        // after the view has been destroyed.
        if (inputManager != null && getView() != null)
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Handles list replies. whatApi is used only when logging a failure, and the parser is chosen
     * from menuType. Success replaces items or sectionItems and installs a new adapter, unless an
     * edit-profile chain branch reports instead. Failures notify the listener with key "0" and
     * show timeoutLayout. The finally block stops the load timer while the fragment is still
     * attached.
     */
    @Override
    public final void onReceiveResult(int whatApi, Response result) {
        try {
            String res = (String) result.body();
            // The progress dialog is closed before any branch is taken, so it goes away for error
            // replies too.
            CommonUtilities.getInstance().cancelProgressDialog(activity);
            // A null or empty body falls through to the generic error handling at the end.
            if (res != null && !res.isEmpty()) {
                // The server marks a failure with "ExceptionBlock" in the body and puts the
                // message after the first "~": "ExceptionBlock~Try later" shows "Try later". A
                // body without "~" throws at index 1, and the inner catch only logs it, so neither
                // the listener call nor the retry panel happens.
                if (res.contains("ExceptionBlock")) {
                    try {
                        String exmsg = res.split("~")[1];
                        // The listener is told key "0" with an empty value before the message is
                        // shown.
                        listener.onOptionSelected(0, "0", "");
                        if (!exmsg.isEmpty())
                            CommonUtilities.getInstance().serviceException(activity, exmsg);
                        timeoutLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                } else {
                    // convertToJsonObject turns the body into JSON. A missing RESPONSECODE makes
                    // getString throw JSONException, which the outer catch handles.
                    JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(res);
                    ResponseParser responseParser = new ResponseParser(activity);
                    String respCode = jsonObject.getString("RESPONSECODE");
                    // A code judged invalid falls to the else branch, which shows a toast, reports
                    // key "0" and shows the retry panel.
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respCode, "")) {
                        // Each branch maps a list type to a ResponseParser code. Types that share
                        // a request, such as 36 and 53, also share a parser code.
                        if (menuType == 1) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(514, jsonObject);
                        } else if (menuType == 2) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(505, jsonObject);
                        } else if (menuType == 3) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(511, jsonObject);
                        } else if (menuType == 4) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(512, jsonObject);
                        } else if (menuType == 5) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(516, jsonObject);
                        } else if (menuType == 6) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(505, jsonObject);
                        } else if (menuType == 7 || menuType == 38 || menuType == 29) {
                            // Grouped types parse twice: first into an EducationGrouping with code
                            // 20045 from a fresh JSONObject, then into ListRow sections with a
                            // type-specific code (541, 2089 or 2070).
                            EducationGrouping object = (EducationGrouping) new ResponseParser(activity).parse(20045, new JSONObject(res));
                            if (menuType == 7) {
                                Constants.isOccupation = false;
                                sectionItems = (ArrayList<ListRow>) responseParser.parseGrouping(541, object);
                            } else if (menuType == 38) {
                                sectionItems = (ArrayList<ListRow>) responseParser.parseGrouping(2089, object);
                            } else if (menuType == 29) {
                                sectionItems = (ArrayList<ListRow>) responseParser.parseGrouping(2070, object);
                            }
                        } else if (menuType == 8) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(520, jsonObject);
                        } else if (menuType == 9 || menuType == 67) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(503, jsonObject);
                        }else if(menuType == 78){
                            // Institution results depend on the community: "2103" in either key
                            // uses parser 20143, the same one organisation results use; otherwise
                            // 20141.
                            if(Constants.COMMUNITYID.equalsIgnoreCase("2103") || Constants.regCommunityKey.equalsIgnoreCase("2103"))
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20143, jsonObject);
                            else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20141, jsonObject);
                        } else if (menuType == 79){
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20143, jsonObject);
                        } else if (menuType == 10 || menuType == 68) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(509, jsonObject);
                        } else if (menuType == 11 || menuType == 69) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(508, jsonObject);
                        } else if (menuType == 12) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(507, jsonObject);
                        } else if (menuType == 70) {
                            // Editing religion alone shows no caste list. The CASTEMAPPING label,
                            // mandatory flag, feature and display type are copied into
                            // EditProfileActivity, and the religion is reported with 2, which ends
                            // the chain. A missing DOMAINVARS or CASTEMAPPING object throws
                            // JSONException into the outer catch.
                            if (EditProfileActivity.editingReligion && !EditProfileActivity.editingCaste && !EditProfileActivity.editingDenomination) {
                                EditProfileActivity.casteMappingLabel = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("LABEL");
                                EditProfileActivity.casteMappingMandatory = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("MANDATORY");
                                EditProfileActivity.casteMappingFeature = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("FEATURE");
                                EditProfileActivity.casteMappingDisplayType = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("DISPLAYTYPE");
                                listener.onOptionSelected(2, Constants.regReligionKey, Constants.regReligion);
                            } else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2141, jsonObject);
                        } else if (menuType == 71) {
                            // Java binds && before ||, so this reads as (not editing religion and
                            // not editing denomination) or editing division; that case shows the
                            // division list parsed with 2132.
                            if (!EditProfileActivity.editingReligion && !EditProfileActivity.editingDenomination || EditProfileActivity.editingDivision)
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2132, jsonObject);
                            else if (EditProfileActivity.editingReligion && EditProfileActivity.editingDenomination) {
                                // Editing religion and denomination together reports the
                                // denomination at once, with 71 as the first argument.
                                listener.onOptionSelected(menuType, Constants.regDenominationKey, Constants.regDenomination);
                            } else {
                                // Otherwise the DIVISIONMAPPING settings are copied into
                                // EditProfileActivity, and the denomination is reported without
                                // showing a list.
                                EditProfileActivity.divisionMappingLabel = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("LABEL");
                                EditProfileActivity.divisionMappingMandatory = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("MANDATORY");
                                EditProfileActivity.divisionMappingFeature = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("FEATURE");
                                EditProfileActivity.divisionMappingDisplayType = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("DISPLAYTYPE");
                                listener.onOptionSelected(menuType, Constants.regDenominationKey, Constants.regDenomination);
                            }
                        } else if (menuType == 72 || menuType == 13) {
                            // Without braces, the first else pairs with the inner if and the last
                            // with the outer one. The sub-caste list is parsed when sub-caste is
                            // being edited under religion or caste editing, or when neither
                            // religion nor caste is being edited; type 72 uses parser 2140 and
                            // type 13 uses 506.
                            if (EditProfileActivity.editingReligion || EditProfileActivity.editingCaste)
                                if (EditProfileActivity.editingSubCaste)
                                    items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(menuType == 72 ? 2140 : 506, jsonObject);
                                else {
                                    // Religion or caste editing without sub-caste editing skips
                                    // the list, stores the SUBCASTEMAPPING settings and reports
                                    // the caste with 3.
                                    EditProfileActivity.subCasteMappingMandatory = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("SUBCASTEMAPPING").getString("MANDATORY");
                                    EditProfileActivity.subCasteMappingDisplayType = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("SUBCASTEMAPPING").getString("DISPLAYTYPE");
                                    EditProfileActivity.subCasteMappingLabel = jsonObject.getJSONObject("DOMAINVARS").getJSONObject("SUBCASTEMAPPING").getString("LABEL");
                                    listener.onOptionSelected(3, Constants.regCasteKey, Constants.regCaste);
                                }
                            else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(menuType == 72 ? 2140 : 506, jsonObject);
                        } else if (menuType == 14) {
                            // Occupation uses the same two-step grouping as education, ending with
                            // parser code 542.
                            EducationGrouping object = (EducationGrouping) new ResponseParser(activity).parse(20045, new JSONObject(res));
                            sectionItems = (ArrayList<ListRow>) responseParser.parseGrouping(542, object);
                        } else if (menuType == 16) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(530, jsonObject);
                        } else if (menuType == 15) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(528, jsonObject);
                        } else if (menuType == 17) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(531, jsonObject);
                        } else if (menuType == 18) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(532, jsonObject);
                        } else if (menuType == 19) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(519, jsonObject);
                        } else if (menuType == 20 || menuType == 66) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(502, jsonObject);
                        } else if (menuType == 21) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(522, jsonObject);
                        } else if (menuType == 22) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(523, jsonObject);
                        } else if (menuType == 23) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(524, jsonObject);
                        } else if (menuType == 24) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(536, jsonObject);
                        } else if (menuType == 25) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(537, jsonObject);
                        }else if (menuType == 80) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2143, jsonObject);
                        } else if (menuType == 26) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(538, jsonObject);
                        } else if (menuType == 27) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(539, jsonObject);
                        } else if (menuType == 28) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(540, jsonObject);
                        } else if (menuType == 30) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2071, jsonObject);
                        } else if (menuType == 31) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2072, jsonObject);
                        } else if (menuType == 32) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2073, jsonObject);
                        } else if (menuType == 33) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2074, jsonObject);
                        } else if (menuType == 34) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2075, jsonObject);
                        } else if (menuType == 35) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2080, jsonObject);
                        } else if (menuType == 36 || menuType == 53) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2085, jsonObject);
                        } else if (menuType == 37 || menuType == 54) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2086, jsonObject);
                        } else if (menuType == 39) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2090, jsonObject);
                        } else if (menuType == 40) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2091, jsonObject);
                        } else if (menuType == 41) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2094, jsonObject);
                        } else if (menuType == 42) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2095, jsonObject);
                        } else if (menuType == 43) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2096, jsonObject);
                        } else if (menuType == 44) {
                            // Dosham (44) and suthajatakam (46) share parser 2097, just as they
                            // share request code 2097.
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2097, jsonObject);
                        } else if (menuType == 46) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2097, jsonObject);
                        } else if (menuType == 47) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2099, jsonObject);
                        } else if (menuType == 48) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2100, jsonObject);
                        } else if (menuType == 49) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2101, jsonObject);
                        } else if (menuType == 50) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2101, jsonObject);
                        } else if (menuType == 51 || menuType == 52) {
                            // The parser follows the same source test as the request: 546 for wcsm
                            // and 2102 otherwise.
                            if (source.equalsIgnoreCase("wcsm"))
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(546, jsonObject);
                            else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2102, jsonObject);
                        } else if (menuType == 55){
                            if (source.equalsIgnoreCase("wcsm")){
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2103, jsonObject);
                                // The wcsm income branches also blank
                                // Constants.serverCountryLiving after parsing.
                                Constants.serverCountryLiving="";
                            }
                            else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2124, jsonObject);

                        }else if (menuType == 56){
                            if (source.equalsIgnoreCase("wcsm")){
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2103, jsonObject);
                                Constants.serverCountryLiving="";
                            }
                            else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2125, jsonObject);
                        }
                        else if (menuType == 57) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2129, jsonObject);
                        }else if (menuType == 58) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2137, jsonObject);
                        }
                        else if (menuType == 59) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20057, jsonObject);
                        }
                        else if (menuType == 60) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20058, jsonObject);
                        }
                        else if (menuType == 61) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20059, jsonObject);
                        }
                        else if (menuType == 62) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20060, jsonObject);
                        }
                        else if (menuType == 74) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20138, jsonObject);
                        } else if (menuType == 75) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20138, jsonObject);
                        } else if (menuType == 76 || menuType == 77) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20140, jsonObject);
                            if(menuType == 77){
                                // Type 77 parses the list but then reports DOCTOR_EDU_KEY and
                                // DOCTOR_EDU_VAL with 77 straight away, empties items and sets
                                // SearchFlags.doctorEduSelected; the now-empty list still gets an
                                // adapter below.
                                listener.onOptionSelected(77, Constants.DOCTOR_EDU_KEY, Constants.DOCTOR_EDU_VAL);
                                items.clear();
                                SearchFlags.doctorEduSelected = true;
                            }
                        }
                        else if (menuType == 2014){
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2019,jsonObject);
                        }
                        else if (menuType == 65){
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(553,jsonObject);
                        }
                        // Grouped types install ListView_Header_Adapter only when sectionItems is
                        // non-null; otherwise the list keeps its previous adapter.
                        if (menuType == 7 || menuType == 14 || menuType == 38 || menuType == 29) {
                            if (sectionItems != null) {
                                headerAdapter = new ListView_Header_Adapter(activity, sectionItems);
                                listView.setAdapter(headerAdapter);
                            }

                        } else {
                            // Flat types with a null items keep the previous adapter. items is not
                            // cleared before parsing, so a branch that assigned nothing, such as
                            // the mapping paths of 70 to 72, leaves the previous list in items
                            // here.
                            if (items != null) {
                                // Type 35 uses RefineSearchAdapter, which is given menuType,
                                // instead of the filterable adapter.
                                if (menuType == 35) {
                                    RefineSearchAdapter adapter = new RefineSearchAdapter(getActivity(), menuType, items);
                                    listView.setAdapter(adapter);
                                }else if (menuType == 78){
                                    // An empty institution search hides the list and shows the
                                    // not-found texts and the add link worded for colleges. A
                                    // non-empty one hides them again and tags the adapter with
                                    // menuType.
                                    if(items.size() == 0){
                                        listView.setVisibility(View.GONE);
                                        emptyFundText.setVisibility(View.VISIBLE);
                                        incorrectSpellText.setVisibility(View.VISIBLE);
                                        addOrgLayout.setVisibility(View.VISIBLE);
                                        emptyOrgText.setVisibility(View.VISIBLE);
                                        addOrgText.setVisibility(View.VISIBLE);
                                        addOrgText.setText(R.string.str_add_clg);
                                    }else{
                                        incorrectSpellText.setVisibility(View.GONE);
                                        emptyFundText.setVisibility(View.GONE);
                                        addOrgLayout.setVisibility(View.GONE);
                                        emptyOrgText.setVisibility(View.GONE);
                                        addOrgText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        adapter = new FilterableListAdapter(activity, items);
                                        adapter.menuType = menuType;
                                        listView.setAdapter(adapter);
                                    }
                                }else if(menuType == 79){
                                    if(items.size() == 0){
                                        listView.setVisibility(View.GONE);
                                        // The organisation search also replaces the text of
                                        // emptyFundText, and nothing here restores it, so later
                                        // empty results show the organisation wording.
                                        emptyFundText.setText(getString(R.string.no_org_ins));
                                        emptyFundText.setVisibility(View.VISIBLE);
                                        incorrectSpellText.setVisibility(View.VISIBLE);
                                        addOrgLayout.setVisibility(View.VISIBLE);
                                        emptyOrgText.setVisibility(View.VISIBLE);
                                        addOrgText.setVisibility(View.VISIBLE);
                                        addOrgText.setText(R.string.str_add_org);
                                    }else{
                                        incorrectSpellText.setVisibility(View.GONE);
                                        emptyFundText.setVisibility(View.GONE);
                                        addOrgLayout.setVisibility(View.GONE);
                                        emptyOrgText.setVisibility(View.GONE);
                                        addOrgText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        adapter = new FilterableListAdapter(activity, items);
                                        adapter.menuType = menuType;
                                        listView.setAdapter(adapter);
                                    }
                                } else {

                                    // Every other flat type gets a plain FilterableListAdapter
                                    // without the menuType tag.
                                    adapter = new FilterableListAdapter(activity, items);
                                    listView.setAdapter(adapter);
                                    // Height lists longer than 12 rows open with row 12 at the
                                    // top: with 40 rows the thirteenth entry is shown first, while
                                    // 12 or fewer rows start at the top.
                                    if (menuType == 21 && items.size() > 12)
                                        listView.setSelection(12);
                                }

                            }

                        }

                    } else {
                        // A rejected response code gets the same handling as an empty body: a
                        // toast, key "0" and the retry panel.
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), activity);
                        listener.onOptionSelected(0, "0", "");
                        timeoutLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), activity);
                listener.onOptionSelected(0, "0", "");
                timeoutLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse or cast failure, including a missing JSON key or a parser result of an
            // unexpected type, is logged with whatApi and the raw response. No listener call or
            // retry panel follows, and the progress dialog has already been closed unless reading
            // the body itself failed.
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + whatApi, result);
        } finally {
            // The load timer stops only while the fragment is attached, because getString needs a
            // Context and throws on a detached fragment.
            if (isAdded()) {
                TimeElapseUtils.getInstance(activity).trackStop(getString(R.string.name_event_load));
            }
        }
    }

    @Override
    public final void onReceiveError(int responseCode, String responseError) {
        CommonUtilities.getInstance().cancelProgressDialog(activity);
        timeoutLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Besides picks and "close", the host is also called with key "0" and an empty value after a
     * failed or rejected reply, and with 2, 3 or the current menuType when an edit-profile chain
     * step ends.
     */
    public interface CommonRightMenuFragmentListener {

        /**
         * Called with the chosen key and value, or with "close" when the menu is closed.
         * @param menuType
         * the list the value came from for some lists (for example Community = 1, City = 4), otherwise 0
         */
        public void onOptionSelected(int menuType, String key, String value);

    }

}
