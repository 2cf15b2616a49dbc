/*
 * Shows a searchable list of choices in a side fragment and reports the picked row to the host
 * activity. The flag read in onCreateView picks the source of the list. For flags 1 to 3,
 * onActivityCreated posts a request and onReceiveResult parses the reply into commonStatusResult.
 * Flag 4 first parses the chart JSON cached in HoroscopeGeneration and requests it only when that
 * yields nothing, while flag 5 parses TambulyaLead's occasion JSON directly. A row click copies
 * the chosen value and key into static fields, then calls onItemSelect with the flag. onAttach
 * must run first, since the context it stores is used for dialogs, parsing and the keyboard.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.helpers.JsonParsing;
import com.brinora.ui.activities.HoroscopeGeneration;
import com.brinora.ui.activities.TambulyaLead;
import com.brinora.ui.adapter.Common_Registration_Adapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.cs;

/**
 * Right-side picker list whose contents depend on the "flag" argument: 1 country, 2 state, 3 city,
 * 4 chart style, 5 the occasions that TambulyaLead holds.
 */
public class HoroscopeRightMenu extends cs implements ApiRequestListener {


    /**
     * Rebuilt over commonStatusResult each time a list is parsed; the search watcher filters
     * whichever instance is current when the user types.
     */
    private Common_Registration_Adapter common_Registration_Adapter;
    private ListView reg_listView;
    private EditText reg_search_editText;

    /**
     * Rows backing the list; the click handler reads the clicked position from this list, so it is
     * replaced together with the adapter.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> commonStatusResult;
    private HoroscopeRightMenuFragmentListener horoscopeRightMenuFragmentListener;
    /**
     * Set from the "flag" argument in onCreateView and stays 0 without arguments; with 0,
     * onActivityCreated only closes the progress dialog and row clicks change nothing.
     */
    private int flag = 0;
    private String parametersForRegistration;
    private String exception;

    /**
     * Built when the fragment is constructed, from base URL code 20051; every request in this
     * class goes through this service.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(
            UrlGenerator.getRetrofitBaseUrl(20051)
    );
    private Context context;
    private ArrayList<String> nameValueParms;
    /**
     * Handed to AddToEnqueue so replies come back to this fragment's onReceiveResult or
     * onReceiveError.
     */
    private ApiRequestListener mListener = this;
    /**
     * Each call enqueued by onActivityCreated is added here.
     */
    private List<retrofit2.Call> mCallList = new ArrayList<>();


    /**
     * Implemented by the host activity, as enforced in onAttach; onItemSelect gets the flag of the
     * list a row was picked from, or 0 after a failed load.
     */
    public interface HoroscopeRightMenuFragmentListener {
        public void onItemSelect(int postion);
    }

    /**
     * Uses the fragment's root view token, so it relies on context from onAttach and on the view
     * existing, which holds when it runs from a row click.
     */
    private void hideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getView();
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }


    /**
     * Lower-cases the text with the device locale before filtering, so "Ind" filters as "ind";
     * non-blank text is passed untrimmed, so " ind" keeps its leading space.
     */
    private void searchFunctionlaty(EditText search_editText) {
        search_editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("DefaultLocale")
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text filters with an empty term.
                String text = search_editText.getText().toString().toLowerCase(Locale.getDefault());
                common_Registration_Adapter.filter(text.trim().length() != 0 ? text : "");
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the network check fails nothing is loaded and no search watcher is attached, even
        // for flags 4 and 5, which read cached JSON.
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            searchFunctionlaty(reg_search_editText);
            CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
            // Every request starts with the member id and community id; the flag value and earlier
            // picks follow, so a state list is asked for with the chosen country key and a city
            // list with both country and state keys.
            nameValueParms = new ArrayList<String>();
            nameValueParms.add(Constants.MATRIID);
            nameValueParms.add(Constants.COMMUNITYID);
            if (flag == 1) {
                nameValueParms.add("1");
                // Flags 1 to 3 share request URL code 2038 and differ only in the code used for
                // parameters and enqueueing (2039, 2040, 2041); the enqueue code is what
                // onReceiveResult later receives as servicetype.
                Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2038),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2039));
                mCallList.add(stringData);
                RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2039);
            } else if (flag == 2) {
                nameValueParms.add("2");
                // Depends on a country having been picked under flag 1, since that click sets
                // regCountryKey.
                nameValueParms.add(Constants.regCountryKey);
                Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2038),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2040));
                mCallList.add(stringData);
                RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2040);
            } else if (flag == 3) {
                nameValueParms.add("3");
                nameValueParms.add(Constants.regCountryKey);
                // Needs both earlier picks; a state click under flag 2 is what sets regStateKey.
                nameValueParms.add(Constants.regStateKey);
                Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2038),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2041));
                mCallList.add(stringData);
                RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2041);
            } else if (flag == 4) {
                // Parses the chart listing cached in HoroscopeGeneration; a non-empty result is
                // shown at once and the dialog closes with no request made.
                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) new JsonParsing(context)
                        .loginResponse(2042, HoroscopeGeneration.jsonChartResult);
                if (commonStatusResult != null && commonStatusResult.size() != 0) {
                    common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                    reg_listView.setAdapter(common_Registration_Adapter);
                    reg_search_editText.setHint(context.getResources().
                            getString(R.string.horo_select_chartstyle));
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                } else {
                    // The fallback fetches the whole horoscope prefill model, and the flag 4
                    // branch of onReceiveResult pulls the chart listing out of it.
                    ArrayList<String> nameValueParams = new ArrayList<String>();
                    nameValueParams.add(Constants.memberID);
                    nameValueParams.add(Constants.regCommunityKey);
                    retrofit2.Call<HoroscopeGenerationModel> horoPrefill = RetroApiCall.getHoroPrefill(UrlGenerator.getRetrofitRequestUrlForPost(2043),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParams, 2037));
                    mCallList.add(horoPrefill);
                    RetrofitConnect.getInstance().AddToEnqueue(horoPrefill, mListener, 2037);
                }
            } else if (flag == 5) {
                // The occasions are keyed by index like the cached chart JSON, so parser 2042 reads
                // them. No request is made, so the dialog is closed here.
                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) new JsonParsing(context)
                        .loginResponse(2042, TambulyaLead.jsonOccasion);
                common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                reg_listView.setAdapter(common_Registration_Adapter);
                CommonUtilities.getInstance().cancelProgressDialog(context);
            } else {
                // No request is made for other flags, so the dialog is closed here.
                CommonUtilities.getInstance().cancelProgressDialog(context);
            }
        }
    }

    /**
     * Keeps the activity as context and requires it to implement the listener, throwing
     * ClassCastException otherwise, so later onItemSelect calls always have a target.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof HoroscopeRightMenuFragmentListener) {
            horoscopeRightMenuFragmentListener = (HoroscopeRightMenuFragmentListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implemenet horoscopeRightMenuFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_common_rightmenu, container, false);
        reg_search_editText = (EditText) layout.findViewById(R.id.reg_search_editText);
        reg_listView = (ListView) layout.findViewById(R.id.reg_listView);

        // The flag is read here, before onActivityCreated runs, so the load step sees the right
        // list type.
        Bundle bundle = getArguments();
        if (bundle != null)
            flag = bundle.getInt("flag");

        reg_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyBoard();
                // A row whose value equals "No result found" in any letter case is ignored, so a
                // placeholder row cannot be picked.
                if (!commonStatusResult.get(position).getValue().equalsIgnoreCase("No result found")) {
                    if (flag == 1) {
                        // The shown value and its key go into shared static fields that the next
                        // request reads; the key comes from the model's position field, not the
                        // list index.
                        Constants.regCountry = commonStatusResult.get(position).getValue();
                        Constants.regCountryKey = commonStatusResult.get(position).getPosition();
                        horoscopeRightMenuFragmentListener.onItemSelect(1);
                    } else if (flag == 2) {
                        Constants.regState = commonStatusResult.get(position).getValue();
                        Constants.regStateKey = commonStatusResult.get(position).getPosition();
                        horoscopeRightMenuFragmentListener.onItemSelect(2);
                    } else if (flag == 3) {
                        Constants.regCity = commonStatusResult.get(position).getValue();
                        Constants.regCityKey = commonStatusResult.get(position).getPosition();
                        horoscopeRightMenuFragmentListener.onItemSelect(3);
                    } else if (flag == 4) {
                        Constants.horoChartStyleValue = commonStatusResult.get(position).getValue();
                        Constants.horoChartStyleKey = commonStatusResult.get(position).getPosition();
                        horoscopeRightMenuFragmentListener.onItemSelect(4);
                    } else if (flag == 5) {
                        // The occasion choice is stored on TambulyaLead rather than Constants,
                        // unlike the other flags.
                        TambulyaLead.tambulyaOccasionValue = commonStatusResult.get(position).getValue();
                        TambulyaLead.tambulyaOccasionKey = commonStatusResult.get(position).getPosition();
                        horoscopeRightMenuFragmentListener.onItemSelect(5);
                    }
                }
            }
        });
        return layout;
    }


    /**
     * Only closes the dialog; the list stays as it was and the host is not told.
     */
    @Override
    public void onReceiveError(int servicetype, String error_msg) {
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }

    @Override
    public void onReceiveResult(int servicetype, Response result_msg) {
        try {
            // Flag 4 replies arrive as a model object rather than a string, so they take their own
            // branch; the dialog closes before parsing.
            if (flag == 4) {
                CommonUtilities.getInstance().cancelProgressDialog(context);
                HoroscopeGenerationModel res = RetrofitConnect.getInstance().dataConvertor(result_msg, HoroscopeGenerationModel.class);
                // With any response code other than "200", nothing is shown and the host is not
                // told.
                if (res.RESPONSECODE.equalsIgnoreCase("200")) {
                    JSONObject jsonObject = new JSONObject();
                    JsonParsing jsonParsing = new JsonParsing(context);
                    // Re-keys the listing by index, so three items become keys "0", "1" and "2",
                    // matching the shape of the cached chart JSON so the same parser 2042 reads
                    // both.
                    for (int i = 0; i < res.VALUE.CHART.LISTING.size(); i++) {
                        jsonObject.put(String.valueOf(i), (Object) res.VALUE.CHART.LISTING.get(i));
                    }
                    commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse
                            (2042, jsonObject);
                    reg_search_editText.setHint(context.getResources().
                            getString(R.string.horo_select_chartstyle));
                    if (commonStatusResult != null) {
                        common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                        reg_listView.setAdapter(common_Registration_Adapter);
                    }
                }
            } else {
                // For flags 1 to 3 the body is a raw string that is converted to JSON below.
                String result = (String) result_msg.body();
                CommonUtilities.getInstance().cancelProgressDialog(context);
                if (result != null && !result.isEmpty()) {
                    // A body containing "ExceptionBlock" is handled as a service exception instead
                    // of being parsed as JSON.
                    if (!(result.contains("ExceptionBlock"))) {
                        JSONObject json = CommonUtilities.getInstance().convertToJsonObject(result);
                        JsonParsing jsonParsing = new JsonParsing(context);
                        // The list is parsed only when the shared validity check accepts
                        // RESPONSECODE and ERRORDESC; otherwise a toast is shown and
                        // onItemSelect(0) tells the host the load failed.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(json.getString("RESPONSECODE"), json.getString("ERRORDESC"))) {
                            if (flag == 1) {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing
                                        .loginResponse(2039, json);
                                reg_search_editText.setHint(context.getResources().getString(R.string.horo_select_country));
                            } else if (flag == 2) {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing
                                        .loginResponse(2040, json);
                                reg_search_editText.setHint(context.getResources().getString(R.string.horo_select_state));
                            } else if (flag == 3) {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing
                                        .loginResponse(2041, json);
                                reg_search_editText.setHint(context.getResources().getString(R.string.horo_select_city));
                            }
                            // A null parse leaves the previous adapter and rows in place.
                            if (commonStatusResult != null) {
                                common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                                reg_listView.setAdapter(common_Registration_Adapter);
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), context);
                            horoscopeRightMenuFragmentListener.onItemSelect(0);
                        }
                    } else {
                        try {
                            result.split("~");
                            horoscopeRightMenuFragmentListener.onItemSelect(0);
                            if (!exception.isEmpty()) {
                                CommonUtilities.getInstance().serviceException(context, exception);
                            }
                        } catch (Exception e) {
                        }

                    }
                } else {
                    // A null or empty body is reported the same way as an invalid response code.
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), context);
                    horoscopeRightMenuFragmentListener.onItemSelect(0);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while handling the reply is only printed to the stack trace.
            e.printStackTrace();
        }
    }
}
