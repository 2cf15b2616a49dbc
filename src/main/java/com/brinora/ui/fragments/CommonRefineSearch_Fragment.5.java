package com.brinora.ui.fragments;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.JsonParsing;
import com.brinora.ui.adapter.CommonRefineSearch_Adapter;
import com.brinora.ui.adapter.ListView_Header_Adapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.List_Header_Interface;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

import unnamed.cs;

/**
 * Refine-search fragment that loads one option list from the server, chosen by loadTypeFlag, and
 * shows it as a height spinner pair, a grouped education list or a checkbox list. Flags 2 to 14
 * are the main refine fields, seeded with the user's earlier picks. Flags from 101 up take the
 * parsed list as is and run behind a blocking progress dialog.
 */
public class CommonRefineSearch_Fragment extends cs implements View.OnClickListener, ApiRequestListener {
    /**
     * Backing list for the checkbox adapter. Flags 101 and up assign it directly from the parsed
     * result. For the other checkbox flags the branch above the adapter step must have filled it
     * before the adapter is built.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> forStroeCheckedPosition;
    private CommonRefineSearchFragmentListener fragmentListener;
    private Context context;
    private Spinner to_spinner, from_spinner;
    private int loadTypeFlag;
    private CommonRefineSearch_Adapter commonRefineSearch_Adapter;
    private ListView refine_listView;
    private ArrayList<List_Header_Interface> header_ArrayList;
    private ListView_Header_Adapter listView_Header_Adapter;
    private ProgressBar progressRefineSearch;
    private EditText search_editText;
    private CustomSpinnerAdapterForHeght adapterForHeght;
    private ArrayList<RefineSearchCheckBox_ModelClass> toHeightList, commonStatusResult;
    /**
     * Only ever set to true in this class, never reset. Once one load has seen an "Any" entry,
     * every later load on the same instance passes true to loadDefalutForAny as well.
     */
    private boolean flagForCheck;

    /**
     * Handles the response for the current loadTypeFlag in two passes. The first pass parses the
     * list and works out the pre-checked keys. The second pass builds the adapter. Both passes
     * branch on the same flag, so a new flag needs a case in each.
     */
    @Override
    public void onReceiveResult(int serviceType, Response responseBody) {

        String response = (String) responseBody.body();
        // Only flags 101 and above show the blocking dialog, so only they dismiss it. The inline
        // progress bar is hidden for every flag, even when the response turns out to be an error.
        if (loadTypeFlag >= 101) {
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
        progressRefineSearch.setVisibility(View.GONE);
        // A null or empty body is handled as a failure: a toast is shown and the listener gets
        // position 0.
        if (response != null && !response.isEmpty()) {
            // A server error comes back as plain text containing this marker, with the message
            // after the first "~". Without a "~", index 1 is out of bounds. The catch below
            // absorbs that, and then no message is shown.
            if (response.contains("ExceptionBlock")) {
                try {
                    String[] separatedExceptions = response.split("~");
                    String finalException = separatedExceptions[1];
                    // The listener is told first, so the caller returns to position 0 even if the
                    // exception text is empty.
                    if (fragmentListener != null)
                        fragmentListener.onSearchSelect(0);
                    if (!finalException.isEmpty()) {
                        CommonUtilities.getInstance().serviceException(getActivity(), finalException);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only the "RESPONSECODE" and "ERRORDESC" keys are read here. If either is
                // missing, getString throws JSONException, the catch at the end takes it, and no
                // adapter is built.
                JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(response);
                JsonParsing parsing = new JsonParsing(getActivity());
                try {
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                        // The numbers passed to loginResponse select the parser used for each
                        // list. The result is cast to a checkbox model list, except in the
                        // education branches.
                        if (loadTypeFlag == 2) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(546, jsonObject);
                        } else if (loadTypeFlag == 3) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(502, jsonObject);

                            // Keys to pre-check. Saved preferences take priority, and those add
                            // their stored position. Without them the keys come from the matching
                            // "MARITALSTATUS" entry in the static search JSON.
                            ArrayList<String> checkValue = new ArrayList<>();

                            if (SharedPreferenceData.getInstance().getRMaritalStatus().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRMaritalStatus().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRMaritalStatus().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRMaritalStatus().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("MARITALSTATUS")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                .getMainObjects_ModelClass();
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                            if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                flagForCheck = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // loadDefalutForAny runs before loadValues so the "Any" default is set
                            // before the checked values are applied. Marital status has no
                            // showSearchBar call.
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);

                        } else if (loadTypeFlag == 4) {
                            // For community IDs 2000, 2001, 2003, 2004 and 2006 the caste list
                            // uses another parser code (2028 instead of 507). The same set of IDs
                            // picks the subcaste parser in flag 6.
                            if (!Constants.COMMUNITYID.equals("2000") && !Constants.COMMUNITYID.equals("2001") && !Constants.COMMUNITYID.equals("2003") && !Constants.COMMUNITYID.equals("2004") && !Constants.COMMUNITYID.equals("2006")) {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(507, jsonObject);
                            } else {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2028, jsonObject);
                            }
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRCaste().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRCaste().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRCaste().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRCaste().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                // For those same community IDs, a caste value of exactly ",Any"
                                // (case-insensitive) only sets the flag. checkValue stays empty,
                                // so no caste key is pre-checked.
                                if (Constants.cast.equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))) {
                                    flagForCheck = true;
                                } else {
                                    for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                        if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("CASTE")) {
                                            RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                            mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                    .getMainObjects_ModelClass();
                                            for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                                checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                                if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                    flagForCheck = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, Constants.castLabel);

                        } else if (loadTypeFlag == 5) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(509, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRReligion().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRReligion().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRReligion().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRReligion().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("RELIGION")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                .getMainObjects_ModelClass();
                                        // Religion collects keys but never looks for "Any", and
                                        // always passes false to loadDefalutForAny, even when a
                                        // saved preference contained "Any".
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(false);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, Constants.religionLabel);

                        } else if (loadTypeFlag == 6) {
                            if (!Constants.COMMUNITYID.equals("2000") && !Constants.COMMUNITYID.equals("2001") && !Constants.COMMUNITYID.equals("2003") && !Constants.COMMUNITYID.equals("2004") && !Constants.COMMUNITYID.equals("2006")) {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(506, jsonObject);
                            } else {
                                commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2029, jsonObject);
                            }
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRSubCaste().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRSubCaste().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRSubCaste().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRSubCaste().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                // Mirrors the caste rule: for the listed community IDs, a subcaste
                                // value of ",Any" sets the flag and adds no keys.
                                if (Constants.subCast.equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))) {
                                    flagForCheck = true;
                                } else {
                                    for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                        if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("SUBCASTE")) {
                                            RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                            mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                    .getMainObjects_ModelClass();
                                            for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                                checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                                if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                    flagForCheck = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, Constants.subCastLabel);

                        } else if (loadTypeFlag == 7) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(508, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRDenomination().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRDenomination().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRDenomination().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRDenomination().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {

                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("DENOMINATION")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                .getMainObjects_ModelClass();
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                            if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                flagForCheck = true;
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, Constants.denominationLabel);


                        } else if (loadTypeFlag == 8) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(510, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
                            // Gothram has no saved-preference source. Keys come only from the
                            // "GOTHRAM" entry in the search JSON.
                            for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("GOTHRAM")) {
                                    RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                    mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass();
                                    for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                        checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                        if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                            flagForCheck = true;
                                        }
                                    }

                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, getResources().getString(R.string.gothram));

                        } else if (loadTypeFlag == 9) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(503, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRMotherTongue().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRMotherTongue().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRMotherTongue().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRMotherTongue().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("MOTHERTONGUE")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                .getMainObjects_ModelClass();
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                            if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                flagForCheck = true;
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, getResources().getString(R.string.mother_tongue));

                        } else if (loadTypeFlag == 10) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(505, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();

                            if (SharedPreferenceData.getInstance().getRCountry().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRCountry().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRCountry().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRCountry().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("COUNTRY")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                .getMainObjects_ModelClass();
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                            if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                flagForCheck = true;
                                            }
                                        }
                                    }
                                }
                            }

                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, getResources().getString(R.string.country_living));

                        } else if (loadTypeFlag == 11) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(547, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();


                            if (SharedPreferenceData.getInstance().getRState().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRState().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRState().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRState().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                // Constants.state is compared exactly, case-sensitive, with
                                // ",Any". When it matches, the contains check is always true and
                                // no state keys are collected.
                                if (Constants.state.equals(",Any")) {
                                    if (Constants.state.contains("Any")) {
                                        flagForCheck = true;
                                    }
                                } else {
                                    for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                        if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("RESIDINGSTATE")) {
                                            RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                            mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                    .getMainObjects_ModelClass();
                                            for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                                checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                                if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                    flagForCheck = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, getResources().getString(R.string.state));

                        } else if (loadTypeFlag == 12) {

                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(548, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRCity().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRCity().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRCity().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRCity().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("RESIDINGCITY")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i)
                                                .getMainObjects_ModelClass();
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                            if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                flagForCheck = true;
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, getResources().getString(R.string.residing_city));

                        } else if (loadTypeFlag == 13) {

                            // The education flags parse the raw response again into a fresh
                            // JSONObject. First the 20045 code builds an EducationGrouping, then a
                            // second code (550 here, 2117 for flag 118) turns it into header rows.
                            try {
                                JSONObject object = new JSONObject(response);
                                EducationGrouping educationGrouping = (EducationGrouping) new JsonParsing(context).loginResponse(20045, object);
                                header_ArrayList = (ArrayList<List_Header_Interface>) parsing.loginResponse(550, educationGrouping);
                                search_editText.setVisibility(View.VISIBLE);
                                refine_listView.setVisibility(View.VISIBLE);
                                // The hint is the education string with its last character
                                // removed. This assumes the string is at least one character long.
                                search_editText.setHint(getResources().getString(R.string.education).substring(0, getResources().getString(R.string.education).length() - 1));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else if (loadTypeFlag == 14) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2046, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getStar().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getStar().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getStar().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getStar().get(count).getValue().equalsIgnoreCase("Any")) {
                                        flagForCheck = true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {

                                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).mainObjectsLabel.equalsIgnoreCase("STAR")) {
                                        RefineSearch_ModelClass mainObjects_modelClass = new RefineSearch_ModelClass();
                                        mainObjects_modelClass = JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass();
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                            if (mainObjects_modelClass.refineSearch_StateClasses.get(k).getValue().equalsIgnoreCase("Any")) {
                                                flagForCheck = true;
                                            }
                                        }
                                    }
                                }
                            }
                            loadDefalutForAny(flagForCheck);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, getResources().getString(R.string.star));

                        } else if (loadTypeFlag == 118) {
                            try {
                                JSONObject object = new JSONObject(response);
                                EducationGrouping educationGrouping = (EducationGrouping) new JsonParsing(context).loginResponse(20045, object);
                                header_ArrayList = (ArrayList<List_Header_Interface>) parsing.loginResponse(2117, educationGrouping);
                                search_editText.setVisibility(View.VISIBLE);
                                refine_listView.setVisibility(View.VISIBLE);
                                search_editText.setHint(getActivity().getResources().getString(R.string.education).substring(0, getResources().getString(R.string.education).length() - 1));
                                // Unlike flag 13, flag 118 also resets the "Any" default to false.
                                loadDefalutForAny(false);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else if (loadTypeFlag == 101) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2105, jsonObject);
                            // For flags 101 and up the parsed list is used unchanged as the
                            // adapter's data. No saved picks are merged in here.
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.eatinghabits));
                        } else if (loadTypeFlag == 102) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2106, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.drinkinghabits));
                        } else if (loadTypeFlag == 103) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2107, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.smokinghabits));
                        } else if (loadTypeFlag == 104) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2108, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.languagesknown));
                        } else if (loadTypeFlag == 105) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2109, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.hobbiesandinterests));
                        } else if (loadTypeFlag == 106) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2110, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.interests));
                        } else if (loadTypeFlag == 107) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2111, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.music));
                        } else if (loadTypeFlag == 108) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2112, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.sports));
                        } else if (loadTypeFlag == 109) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2113, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.food));
                        } else if (loadTypeFlag == 110) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2114, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.lookingstatus));
                        } else if (loadTypeFlag == 111) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2115, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.physicalstatus));
                        } else if (loadTypeFlag == 112) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2116, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.country));
                        } else if (loadTypeFlag == 113) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2122, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.mothertoungue));
                        } else if (loadTypeFlag == 114) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2118, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.indianstate));
                        } else if (loadTypeFlag == 115) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2120, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.usastate));
                        } else if (loadTypeFlag == 116) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2119, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.indiancity));
                        } else if (loadTypeFlag == 117) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2121, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.citizenshiphint));
                        } else if (loadTypeFlag == 119) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2123, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.occupationhint));
                        } else if (loadTypeFlag == 120) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2126, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.religionhint));
                        } else if (loadTypeFlag == 121) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2127, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.subcastehint));
                        } else if (loadTypeFlag == 122) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2128, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.STAR));
                        } else if (loadTypeFlag == 123) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2131, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.sect));
                        } else if (loadTypeFlag == 124) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2133, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.division));
                        } else if (loadTypeFlag == 125) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2130, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.denominationhint));
                        } else if (loadTypeFlag == 126) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2135, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.gothramhint));
                        } else if (loadTypeFlag == 127) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2134, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.castehint));
                        } else if (loadTypeFlag == 128) {

                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2098, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.specifieddosham));
                        } else if (loadTypeFlag == 129) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2132, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.subsect));
                        } else if (loadTypeFlag == 130) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2138, jsonObject);
                            forStroeCheckedPosition = commonStatusResult;
                            showSearchBar(forStroeCheckedPosition, context.getResources().getString(R.string.branch));
                        }

                        // Second pass: flag 2 fills the two height spinners, flags 13 and 118 use
                        // the header adapter, and every other flag uses the checkbox adapter over
                        // forStroeCheckedPosition.
                        if (loadTypeFlag == 2) {
                            adapterForHeght = new CustomSpinnerAdapterForHeght(getActivity(), R.layout.spinner_dropdown_row, commonStatusResult);
                            from_spinner.setAdapter(adapterForHeght);
                            // The spinner starts on the entry that matches the saved from-height.
                            // The lookup is done in the same list the adapter shows, so the index
                            // lines up.
                            from_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(commonStatusResult, Constants.fromHeight));

                            // A from-height position of 0 leaves the full list for the to-height
                            // spinner. Any other position lets loadToHeightList build toHeightList
                            // from that position, and the to-height selection is then looked up in
                            // that list.
                            if (Constants.fromHeightSpinnerPos == 0) {
                                adapterForHeght = new CustomSpinnerAdapterForHeght(getActivity(), R.layout.spinner_dropdown_row, commonStatusResult);
                                to_spinner.setAdapter(adapterForHeght);
                                to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(commonStatusResult, Constants.toHeight));

                            } else {
                                loadToHeightList(Constants.fromHeightSpinnerPos);
                                adapterForHeght = new CustomSpinnerAdapterForHeght(getActivity(), R.layout.spinner_dropdown_row, toHeightList);
                                to_spinner.setAdapter(adapterForHeght);
                                to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(toHeightList, Constants.toHeight));

                            }

                        } else if (loadTypeFlag == 13 || loadTypeFlag == 118) {
                            listView_Header_Adapter = new ListView_Header_Adapter(getActivity(), header_ArrayList);
                            refine_listView.setAdapter(listView_Header_Adapter);
                        } else {
                            // The adapter also receives loadTypeFlag, so the same adapter class
                            // serves every checkbox flag.
                            commonRefineSearch_Adapter = new CommonRefineSearch_Adapter(getActivity(), loadTypeFlag, forStroeCheckedPosition);
                            refine_listView.setAdapter(commonRefineSearch_Adapter);
                        }
                    } else {
                        // The service reported an invalid response code. The user gets the generic
                        // error, and the listener is sent back to position 0.
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
            if (fragmentListener != null) {
                fragmentListener.onSearchSelect(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus in touch mode each time the fragment resumes, so key events go
        // to this view and not to a view that held focus earlier. getView() must not be null at
        // this point.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

    }

    /**
     * A null listener is ignored, and the previously set listener stays in place.
     */
    public void setListener(CommonRefineSearchFragmentListener listener) {
        if (listener != null) {
            fragmentListener = listener;
        }
    }

    public interface CommonRefineSearchFragmentListener {

        /**
         * Called with 0 to send the caller back after an error or an empty response.
         */
        void onSearchSelect(int selectedPosition);

        /**
         * Reports the selected position together with the single-selection and multi-selection
         * strings.
         */
        void onTickItem(int selectedPosition, String singleSelectedItems, String MultiSelectedItems);
    }

    /**
     * Spinner adapter for plain strings. The closed view and the dropdown rows use the same row
     * layout.
     */
    class CustomSpinnerAdapter extends ArrayAdapter<String> {

        private ArrayList<String> values;

        public CustomSpinnerAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            values = objects;

        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * A new row is inflated on every call and convertView is never reused. Rows use the
         * activity's inflater, so this needs the fragment to be attached.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View row = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
            TextView label = row.findViewById(R.id.spinner_text);
            label.setText(values.get(position));
            return row;
        }
    }

    /**
     * Height spinner adapter. Each row shows the model's getValue(). Its values field is the list
     * passed in, which is also what the selection lookups index into.
     */
    class CustomSpinnerAdapterForHeght extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {

        public ArrayList<RefineSearchCheckBox_ModelClass> values;


        public CustomSpinnerAdapterForHeght(Context context, int textViewResourceId, ArrayList<RefineSearchCheckBox_ModelClass> values) {
            super(context, textViewResourceId, values);
            this.values = values;

        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * The same inflate-per-call rule applies: convertView is ignored, and position must be
         * within values.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View row = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
            TextView label = row.findViewById(R.id.spinner_text);
            label.setText(values.get(position).getValue());
            return row;
        }
    }
}
