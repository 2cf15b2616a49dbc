/*
 * Shows one searchable pick-list for a single registration or profile field, chosen by the integer
 * flag read from the fragment's arguments. onActivityCreated maps the flag to a search hint and,
 * for most flags, a Retrofit request. The reply arrives in onReceiveResult, which parses it
 * through JsonParsing into one of two lists and binds the matching adapter: a grouped list with
 * section rows (header_ArrayList, for flags 7, 14, 29 and 38) or a flat list (commonStatusResult)
 * for the rest. Typing narrows the grouped list by prefix or hands the text to the flat adapter's
 * filter, and searchFlag records which list the visible rows come from. A row click writes the
 * chosen value and key into static fields on Constants and reports them to the host activity
 * through CommonRightMenuFragmentListener, which onAttach requires the activity to implement.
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
import com.brinora.data.model.ListView_Header_Adapter;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.JsonParsing;
import com.brinora.ui.adapter.CommonRefineSearch_Adapter;
import com.brinora.ui.adapter.Common_Registration_Adapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.List_Header_Interface;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.TimeElapseUtils;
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
 * it is a fragment class
 * showing auto complete adapter and refine search adapter
 */

public class Common_RightMenu_Fragment extends cs implements ApiRequestListener {


    private String TAG = "Common_RightMenu_Fragment";
    /**
     * Both views are looked up in onCreateView and then used by onActivityCreated, the click
     * listener and the text watcher. This relies on the fragment lifecycle running onCreateView
     * before onActivityCreated, so code that touches these fields must not run earlier, for
     * example from onCreate.
     */
    private EditText reg_search_editText;
    private ListView reg_listView;
    /**
     * Adapter for the flat lists. It stays null until a flat list is bound, either from a response
     * or from the cached caste and sub-caste lists. The text watcher checks it for null before
     * filtering, so typing before the list arrives does nothing.
     */
    private Common_Registration_Adapter common_Registration_Adapter;
    /**
     * Parameter list handed to getRetroFitParameters. The registration branches replace it with a
     * fresh list before each request. Branches that do not rebuild it pass the field as it
     * currently stands. The edit-profile branches for flags 2, 3, 4, 6, 7, 23, 25 and 26 pass null
     * directly instead of this field.
     */
    private ArrayList<String> nameValueParms;
    /**
     * Set from the activity in onAttach and used for toasts, progress dialogs, adapters, resources
     * and the keyboard service. None of those calls can work before the fragment is attached.
     */
    private Context context;
    /**
     * Host callback, assigned in onAttach. Every accepted selection goes through it, and so do the
     * failure paths of onReceiveResult, which report key "0" with an empty value.
     */
    private CommonRightMenuFragmentListener commonRightMenuFragmentListener;

    /**
     * Built once when the fragment instance is created, against the base URL at index 0. Each
     * request then supplies its own path through getRetrofitRequestUrlForPost: 500 for most
     * registration lookups and 2076 for most edit-profile lookups.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Passed to AddToEnqueue so that responses and failures come back to onReceiveResult and
     * onReceiveError of this same fragment instance.
     */
    private ApiRequestListener mListener = this;
    /**
     * Every Call built in onActivityCreated is appended here just before it is enqueued, so the
     * list holds at most the one request this instance sends for its flag.
     */
    private List<Call> mCallList = new ArrayList<>();

    /**
     * Flat option list for every flag outside 7, 14, 29 and 38. The click handler indexes it with
     * the clicked row position and reads getValue for the label and getPosition for the key.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> commonStatusResult;
    /**
     * Grouped list, section rows included, produced for flags 7, 14, 29 and 38. It is what the
     * list shows whenever no search text is active, and the click handler reads it while
     * searchFlag is 0.
     */
    private ArrayList<List_Header_Interface> header_ArrayList;
    /**
     * Prefix matches for the grouped flags, rebuilt from scratch on each text change. The click
     * handler reads it only while searchFlag is 1.
     */
    private ArrayList<List_Header_Interface> search_ArrayList;
    /**
     * Adapter over either header_ArrayList or search_ArrayList. A new instance replaces the old
     * one on each rebind rather than having its data swapped.
     */
    private ListView_Header_Adapter listView_Header_Adapter;
    /**
     * Which field this instance serves, taken from the arguments. It stays 0 when no arguments are
     * given, and 0 matches no case in onActivityCreated, so no request is sent and the list stays
     * empty.
     */
    private int flag = 0;
    /**
     * 1 while the grouped list on screen is search_ArrayList, 0 while it is header_ArrayList or a
     * flat list. The click handler uses it to decide which list a row position refers to.
     */
    private int searchFlag = 0;

    /*
       Interface for List Items
        */
    public interface CommonRightMenuFragmentListener {
         /**
          * The first argument marks some fields. The click handler passes 1 for flag 1, 2 for flag
          * 10, 11 for flag 11, 3 for flag 12, 20 for flag 20 and 0 for all other flags.
          * onReceiveResult passes 0 with key "0" and an empty value when a load fails or the
          * server reports an exception.
          */
         void onItemSelect(int id, String selectedValue, String value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks CommonUtilities to hide the soft keyboard for the host activity while the fragment
        // is being created, before this fragment's own view exists.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both widgets are found by id in the inflated layout. The layout is inflated without
        // attaching it to the container, as the fragment framework expects.
        View view = inflater.inflate(R.layout.fragment_common_rightmenu, container, false);
        reg_search_editText = (EditText) view.findViewById(R.id.reg_search_editText);
        reg_listView = (ListView) view.findViewById(R.id.reg_listView);

        // getInt returns 0 for a missing "flag" key, so a bundle without it behaves like no bundle
        // at all. The value is read here, and onActivityCreated, which runs after this method,
        // depends on it.
        Bundle bundle = getArguments();
        if (bundle != null)
            flag = bundle.getInt("flag");

        // One listener serves every flag. The flag picks which list the position indexes and which
        // Constants fields receive the choice. Rows that are the no-result placeholder or section
        // headers are ignored, so clicking them neither stores nor reports anything.
        reg_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Closes the keyboard before any other check, so it is hidden even when the
                // clicked row is then ignored.
                hideKeyBoard();
                // The grouped fields read List_Items entries instead of commonStatusResult,
                // because their adapter shows header_ArrayList or search_ArrayList.
                if (flag == 7 || flag == 29 || flag == 38) {
                    if (searchFlag == 1) {
                        // While a search is active, the position refers to search_ArrayList. For
                        // example, after typing a prefix that matches three items, position 1 is
                        // the second match, not the second row of the full grouped list.
                        List_Items itemList = (List_Items) search_ArrayList.get(position);
                        // The value comparison skips a row whose value equals "No result found" in
                        // any letter case, and isSection skips header rows. In either case the
                        // click is dropped without touching Constants.
                        if (!itemList.value.equalsIgnoreCase("No result found") && !search_ArrayList.get(position).isSection()) {
                            if (flag == 7) {
                                // Flag 7 keeps its choice in regEducation and regEducationKey;
                                // flags 29 and 38 below use their own pairs.
                                Constants.regEducation = itemList.value;
                                Constants.regEducationKey = itemList.key;

                            } else if (flag == 29) {
                                Constants.weightVal = itemList.value;
                                Constants.weightKey = itemList.key;

                            }
                            // This test is a separate if rather than else-if. flag holds one value
                            // at a time, so at most one of the three stores runs, the same as in
                            // the header branch below.
                            if (flag == 38) {
                                Constants.editProfileAdditionalDegreeVal = itemList.value;
                                Constants.editProfileAdditionalDegreeKey = itemList.key;
                            }

                            // The selected item's key and value are sent for flags 7, 29 and 38.
                            commonRightMenuFragmentListener.onItemSelect(0, itemList.key, itemList.value);
                        }
                    } else {
                        // With no active search, the position indexes header_ArrayList. Section
                        // rows occupy positions there too, which is why the isSection check is
                        // needed.
                        List_Items itemList = (List_Items) header_ArrayList.get(position);
                        if (!itemList.value.equalsIgnoreCase("No result found") && !header_ArrayList.get(position).isSection()) {
                            if (flag == 7) {
                                Constants.regEducation = itemList.value;
                                Constants.regEducationKey = itemList.key;

                            } else if (flag == 29) {
                                Constants.weightVal = itemList.value;
                                Constants.weightKey = itemList.key;

                            } else if (flag == 38) {
                                Constants.editProfileAdditionalDegreeVal = itemList.value;
                                Constants.editProfileAdditionalDegreeKey = itemList.key;

                            }

                            commonRightMenuFragmentListener.onItemSelect(0, itemList.key, itemList.value);
                        }
                    }
                } else if (flag == 14) {
                    if (searchFlag == 1) {
                        List_Items itemList = (List_Items) search_ArrayList.get(position);
                        if (!itemList.value.equalsIgnoreCase("No result found") && !search_ArrayList.get(position).isSection()) {
                            Constants.regOccupation = itemList.value;
                            Constants.regOccupationKey = itemList.key;
                            commonRightMenuFragmentListener.onItemSelect(0, Constants.regOccupationKey, Constants.regOccupation);
                        }
                    } else {
                        List_Items itemList = (List_Items) header_ArrayList.get(position);
                        if (!itemList.value.equalsIgnoreCase("No result found") && !header_ArrayList.get(position).isSection()) {
                            Constants.regOccupation = itemList.value;
                            Constants.regOccupationKey = itemList.key;
                            commonRightMenuFragmentListener.onItemSelect(0, Constants.regOccupationKey, Constants.regOccupation);
                        }
                    }

                } else if (!commonStatusResult.get(position).getValue().equalsIgnoreCase("No result found")) {
                    if (flag == 1) {
                        Constants.regCommunity = commonStatusResult.get(position).getValue();
                        // The key comes from the model's getPosition, not from the row index. The
                        // same holds for every flat-list branch below.
                        Constants.regCommunityKey = commonStatusResult.get(position).getPosition();
                        // When the running package name equals Community_PackageName, COMMUNITYID
                        // is kept in step with the chosen community. Flags 5 and 18 later send
                        // COMMUNITYID instead of regCommunityKey in that same case.
                        if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName))
                            Constants.COMMUNITYID = Constants.regCommunityKey;
                        commonRightMenuFragmentListener.onItemSelect(1, Constants.regCommunityKey, Constants.regCommunity);

                    } else if (flag == 2) {
                        Constants.isClickedOnCountry = true;
                        // The current country is copied into location_country_temp before
                        // regCountry is overwritten, so the previous choice stays readable.
                        // isClickedOnCountry records that a country was picked from this list.
                        Constants.location_country_temp = Constants.regCountry;
                        Constants.regCountry = commonStatusResult.get(position).getValue();
                        Constants.regCountryKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regCountryKey, Constants.regCountry);
                    } else if (flag == 3) {
                        Constants.isClickedOnState = true;
                        // State and city follow the country pattern, each setting its own
                        // isClickedOn flag. Flag 3 requests states with the stored country key,
                        // and flag 4 requests cities with the stored country and state keys, so
                        // each choice feeds the next request.
                        Constants.regState = commonStatusResult.get(position).getValue();
                        Constants.regStateKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regStateKey, Constants.regState);
                    } else if (flag == 4) {
                        Constants.isClickedOnCity = true;
                        Constants.regCity = commonStatusResult.get(position).getValue();
                        Constants.regCityKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regCityKey, Constants.regCity);
                    } else if (flag == 5) {
                        // The stored code is the text after the first '(' with its last character
                        // dropped. For a value "Name (12)", split gives "Name " and "12)", and the
                        // substring yields "12". The full entry is reported as the label and only
                        // the code as the key.
                        String selectedCode = commonStatusResult.get(position).getValue();
                        String[] regCountryCodetemp = selectedCode.split("\\(");
                        Constants.regCountryCode = regCountryCodetemp[1].substring(0, regCountryCodetemp[1].length() - 1);
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regCountryCode, selectedCode);
                    } else if (flag == 6) {
                        // From here on, each flat-list branch stores getValue into a value field
                        // and getPosition into a key field on Constants, then reports key and
                        // value. The branches differ only in the target fields and in the first
                        // argument to onItemSelect, as listed on the interface.
                        Constants.regCitizenship = commonStatusResult.get(position).getValue();
                        Constants.regCitizenshipKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regCitizenshipKey, Constants.regCitizenship);
                    } else if (flag == 8) {
                        Constants.regEmployed = commonStatusResult.get(position).getValue();
                        Constants.regEmployedKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regEmployedKey, Constants.regEmployed);
                    } else if (flag == 9) {
                        Constants.regMotherTongue = commonStatusResult.get(position).getValue();
                        Constants.regMotherTongueKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regMotherTongueKey, Constants.regMotherTongue);
                    } else if (flag == 10) {
                        Constants.regReligion = commonStatusResult.get(position).getValue();
                        Constants.regReligionKey = commonStatusResult.get(position).getPosition();
                        // Religion is reported with id 2, while flag 11 uses 11 and flag 12 uses
                        // 3, so the host can tell these three apart from the plain id-0 fields.
                        commonRightMenuFragmentListener.onItemSelect(2, Constants.regReligionKey, Constants.regReligion);
                    } else if (flag == 11) {
                        Constants.regDenomination = commonStatusResult.get(position).getValue();
                        Constants.regDenominationKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(11, Constants.regDenominationKey, Constants.regDenomination);
                    } else if (flag == 12) {
                        Constants.regCaste = commonStatusResult.get(position).getValue();
                        Constants.regCasteKey = commonStatusResult.get(position).getPosition();
                        // The caste key stored here is also the fourth parameter of the flag 24
                        // request, so the gothram list follows the caste chosen here.
                        commonRightMenuFragmentListener.onItemSelect(3, Constants.regCasteKey, Constants.regCaste);
                    } else if (flag == 13) {
                        Constants.regSubCaste = commonStatusResult.get(position).getValue();
                        Constants.regSubCasteKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regSubCasteKey, Constants.regSubCaste);
                    } else if (flag == 14) {
                        Constants.regOccupation = commonStatusResult.get(position).getValue();
                        Constants.regOccupationKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regOccupationKey, Constants.regOccupation);
                    } else if (flag == 15) {
                        Constants.regAnnualIncome = "";
                        Constants.regAnnualIncomeKey = "";
                        // Choosing a currency first clears regAnnualIncome and its key. The stored
                        // currency is the part after the first '-', so "Name-ABC" stores "ABC",
                        // while the key is taken from the whole entry.
                        Constants.regCurrency = commonStatusResult.get(position).getValue().split("-")[1];
                        Constants.regCurrencyKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regCurrencyKey, Constants.regCurrency);
                    } else if (flag == 65) {
                        // Flag 65 stores annual income. onActivityCreated loads this list with the
                        // search box disabled, so it is always picked from the unfiltered list.
                        Constants.regAnnualIncome = commonStatusResult.get(position).getValue();
                        Constants.regAnnualIncomeKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regAnnualIncomeKey, Constants.regAnnualIncome);
                    } else if (flag == 16) {
                        Constants.regResidentStatus = commonStatusResult.get(position).getValue();
                        Constants.regResidentStatusKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regResidentStatusKey, Constants.regResidentStatus);
                    } else if (flag == 17) {
                        Constants.regNoofChildrens = commonStatusResult.get(position).getValue();
                        Constants.regNoofChildrensKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regNoofChildrensKey, Constants.regNoofChildrens);
                    } else if (flag == 18) {
                        Constants.regChildrenLivingStatus = commonStatusResult.get(position).getValue();
                        Constants.regChildrenLivingStatusKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regChildrenLivingStatusKey, Constants.regChildrenLivingStatus);
                    } else if (flag == 19) {
                        Constants.regProfileCreatedBy = commonStatusResult.get(position).getValue();
                        Constants.regProfileCreatedByKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regProfileCreatedByKey, Constants.regProfileCreatedBy);
                    } else if (flag == 20) {
                        Constants.regMaritalStatus = commonStatusResult.get(position).getValue();
                        Constants.regMaritalStatusKey = commonStatusResult.get(position).getPosition();
                        // Marital status is reported with id 20, the only remaining branch besides
                        // community, religion, denomination and caste that does not use 0.
                        commonRightMenuFragmentListener.onItemSelect(20, Constants.regMaritalStatusKey, Constants.regMaritalStatus);
                    } else if (flag == 21) {
                        Constants.regHeight = commonStatusResult.get(position).getValue();
                        Constants.regHeightKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regHeightKey, Constants.regHeight);
                    } else if (flag == 22) {
                        Constants.regPhysicalStatus = commonStatusResult.get(position).getValue();
                        Constants.regPhysicalStatusKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regPhysicalStatusKey, Constants.regPhysicalStatus);
                    } else if (flag == 23) {
                        Constants.regFamilyType = commonStatusResult.get(position).getValue();
                        Constants.regFamilyTypeKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regFamilyTypeKey, Constants.regFamilyType);
                    } else if (flag == 24) {
                        Constants.regGothram = commonStatusResult.get(position).getValue();
                        Constants.regGothramKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regGothramKey, Constants.regGothram);
                    } else if (flag == 25) {
                        Constants.regFamilyStatus = commonStatusResult.get(position).getValue();
                        Constants.regFamilyStatusKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regFamilyStatusKey, Constants.regFamilyStatus);
                    } else if (flag == 26) {
                        Constants.regFamilyValues = commonStatusResult.get(position).getValue();
                        Constants.regFamilyValuesKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regFamilyValuesKey, Constants.regFamilyValues);
                    } else if (flag == 27) {
                        Constants.regReligious = commonStatusResult.get(position).getValue();
                        Constants.regReligiousKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regReligiousKey, Constants.regReligious);
                    } else if (flag == 28) {
                        Constants.regEthinicity = commonStatusResult.get(position).getValue();
                        Constants.regEthinicityKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regEthinicityKey, Constants.regEthinicity);
                    } else if (flag == 30) {
                        Constants.bodyTypeVal = commonStatusResult.get(position).getValue();
                        Constants.bodyTypeKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.bodyTypeKey, Constants.bodyTypeVal);
                    } else if (flag == 31) {
                        Constants.complexionVal = commonStatusResult.get(position).getValue();
                        Constants.complexionKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.complexionKey, Constants.complexionVal);
                    } else if (flag == 32) {
                        Constants.eatingHabitsVal = commonStatusResult.get(position).getValue();
                        Constants.eatingHabitsKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.eatingHabitsKey, Constants.eatingHabitsVal);
                    } else if (flag == 33) {
                        Constants.drinkingHabitsVal = commonStatusResult.get(position).getValue();
                        Constants.drinkingHabitsKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.drinkingHabitsKey, Constants.drinkingHabitsVal);
                    } else if (flag == 34) {
                        Constants.smokingHabitsVal = commonStatusResult.get(position).getValue();
                        Constants.smokingHabitsKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.smokingHabitsKey, Constants.smokingHabitsVal);
                    } else if (flag == 53) {
                        Constants.noOfSistersVal = commonStatusResult.get(position).getValue();
                        Constants.noOfSistersKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.noOfSistersKey, Constants.noOfSistersVal);
                    }else if (flag == 54) {
                        Constants.sistersMarriedVal = commonStatusResult.get(position).getValue();
                        Constants.sistersMarriedKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.sistersMarriedKey, Constants.sistersMarriedVal);
                    }  else if (flag == 36) {
                        Constants.noOfBrothersVal = commonStatusResult.get(position).getValue();
                        Constants.noOfBrothersKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.noOfBrothersKey, Constants.noOfBrothersVal);
                    } else if (flag == 37) {
                        Constants.brothersMarriedVal = commonStatusResult.get(position).getValue();
                        Constants.brothersMarriedKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.brothersMarriedKey, Constants.brothersMarriedVal);
                    } else if (flag == 41) {
                        Constants.starVal = commonStatusResult.get(position).getValue();
                        Constants.starKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.starKey, Constants.starVal);
                    } else if (flag == 42) {
                        Constants.raasiVal = commonStatusResult.get(position).getValue();
                        Constants.raasiKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.raasiKey, Constants.raasiVal);
                    } else if (flag == 43) {
                        Constants.gothramVal = commonStatusResult.get(position).getValue();
                        Constants.gothramKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.gothramKey, Constants.gothramVal);
                    } else if (flag == 44 || flag == 46) {
                        Constants.doshamSuthajatakamVal = commonStatusResult.get(position).getValue();
                        Constants.doshamSuthajatakamKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.doshamSuthajatakamKey, Constants.doshamSuthajatakamVal);
                    } else if (flag == 47) {
                        Constants.religiousValuesVal = commonStatusResult.get(position).getValue();
                        Constants.religiousValuesKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.religiousValuesKey, Constants.religiousValuesVal);
                    }  else if (flag == 39) {
                        Constants.incomeTypeVal = commonStatusResult.get(position).getValue();
                        Constants.incomeTypeKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.incomeTypeKey, Constants.incomeTypeVal);
                    }else if (flag == 40) {
                        // Picking a currency type also empties regAnnualIncome, its key and
                        // editAnnualincomedetail before storing the new type.
                        Constants.regAnnualIncome = "";
                        Constants.regAnnualIncomeKey = "";
                        Constants.editAnnualincomedetail = "";
                        Constants.currencyTypeVal = commonStatusResult.get(position).getValue();
                        Constants.currencyTypeKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.currencyTypeKey, Constants.currencyTypeVal);
                    } else if (flag == 48) {
                        Constants.partnerHavingChildrenVal = commonStatusResult.get(position).getValue();
                        Constants.partnerHavingChildrenKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerHavingChildrenKey, Constants.partnerHavingChildrenVal);
                    } else if (flag == 49) {
                        // Each partner range keeps its From and To ends in separate Constants
                        // pairs, filled by separate flags. Flags 49 and 50 load the same list, as
                        // do 51 and 52, so both ends of a range are chosen from identical options.
                        Constants.partnerAgeFromVal = commonStatusResult.get(position).getValue();
                        Constants.partnerAgeFromKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerAgeFromKey, Constants.partnerAgeFromVal);
                    } else if (flag == 50) {
                        Constants.partnerAgeToVal = commonStatusResult.get(position).getValue();
                        Constants.partnerAgeToKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerAgeToKey, Constants.partnerAgeToVal);
                    } else if (flag == 51) {
                        Constants.partnerHeightFromVal = commonStatusResult.get(position).getValue();
                        Constants.partnerHeightFromKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerHeightFromKey, Constants.partnerHeightFromVal);
                    } else if (flag == 52) {
                        Constants.partnerHeightToVal = commonStatusResult.get(position).getValue();
                        Constants.partnerHeightToKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerHeightToKey, Constants.partnerHeightToVal);

                    }else if(flag==55){
                        Constants.partnerAnnualIncomeFromVal =commonStatusResult.get(position).getValue();
                        Constants.partnerAnnualIncomeFromKey =commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerAnnualIncomeFromKey, Constants.partnerAnnualIncomeFromVal);
                    }
                    else if(flag==56) {
                        Constants.partnerAnnualIncomeToVal = commonStatusResult.get(position).getValue();
                        Constants.partnerAnnualIncomeToKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerAnnualIncomeToKey, Constants.partnerAnnualIncomeToVal);
                    }
                    else if(flag==57) {
                        Constants.partnerDoshamVal = commonStatusResult.get(position).getValue();
                        Constants.partnerDoshamKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.partnerDoshamKey, Constants.partnerDoshamVal);
                    }
                    else if(flag==58) {
                        Constants.ethinicityVal = commonStatusResult.get(position).getValue();
                        Constants.ethinicityKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.ethinicityKey, Constants.ethinicityVal);
                    }
                    else if(flag==59) {
                        // Flags 59 and 60 store into the reg-prefixed fields, while 61 and 62
                        // store into separate dresscode and readquran fields. The requests behind
                        // them differ as well.
                        Constants.regDressCode = commonStatusResult.get(position).getValue();
                        Constants.regDressCodekey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regDressCodekey, Constants.regDressCode);
                    }
                    else if(flag==60) {
                        Constants.regReadQuran = commonStatusResult.get(position).getValue();
                        Constants.regReadQurankey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.regReadQurankey, Constants.regReadQuran);
                    }
                    else if(flag==61) {
                        Constants.dresscodeVal = commonStatusResult.get(position).getValue();
                        Constants.dresscodeyKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.dresscodeyKey, Constants.dresscodeVal);
                    }
                    else if(flag==62) {
                        Constants.readquranVal = commonStatusResult.get(position).getValue();
                        Constants.readquranKey = commonStatusResult.get(position).getPosition();
                        commonRightMenuFragmentListener.onItemSelect(0, Constants.readquranKey, Constants.readquranVal);
                    }
                }
            }
        });

        // Only the click listener is attached at this point; the hint, the text watcher and the
        // data are added later in onActivityCreated.
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // The context and listener are captured here, before onCreateView, so both are ready when
        // the view and the requests are set up.
        super.onAttach(activity);
        this.context = activity;
        if (activity instanceof CommonRightMenuFragmentListener) {
            commonRightMenuFragmentListener = (CommonRightMenuFragmentListener) activity;
        } else {
            // A host activity that does not implement the interface makes the attach fail at once
            // with a ClassCastException that names the activity.
            throw new ClassCastException(activity.toString() + " must implemenet CommonRightMenuFragmentListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Most cases follow one sequence: check connectivity, set the hint, attach the text
        // watcher, show a progress dialog, build the request, record it in mCallList, and enqueue
        // it. The same request id goes to getRetroFitParameters and AddToEnqueue. Without a
        // connection only a toast is shown, so no watcher is attached and the list stays empty.
        switch (flag) {
            case 1:
                // The progress dialog is shown only on the connected path. This matters because
                // only onReceiveResult and onReceiveError cancel it.
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Community");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    // Flag 1 sends two fixed values and no stored key, unlike most later
                    // registration cases, which send the community key chosen here.
                    nameValueParms.add("11");
                    nameValueParms.add("1");
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 2:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Country");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    // Registration and edit-profile use different endpoints. Registration posts
                    // the community key and memberID to path 500 under request id 518.
                    // Edit-profile posts a null parameter list to path 2076 under its own id.
                    // onReceiveResult ignores requestID, so both replies are parsed by flag alone
                    // with the same parser.
                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("2");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2077));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2077);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;

            case 3:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select State");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("16");
                        nameValueParms.add(Constants.regCommunityKey);
                        // The country key is passed through String.valueOf so the parameter list
                        // stays a list of strings.
                        nameValueParms.add(String.valueOf(Constants.regCountryKey));
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 511));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 511);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2078));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2078);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 4:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select City");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("27");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(String.valueOf(Constants.regCountryKey));
                        nameValueParms.add(String.valueOf(Constants.regStateKey));
                        // The city request adds a trailing "0" after the state key, making five
                        // parameters in all.
                        nameValueParms.add("0");
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 521));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 521);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2079));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2079);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 5:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Country Code");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("3");
                    // The community sent depends on the package: COMMUNITYID when the package name
                    // matches Community_PackageName, which the flag 1 click keeps current, and
                    // regCommunityKey otherwise.
                    if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName))
                        nameValueParms.add(Constants.COMMUNITYID);
                    else
                        nameValueParms.add(Constants.regCommunityKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;

            case 6:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Citizenship");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    // In registration, citizenship sends the same first parameter and request id
                    // as the country list, and onReceiveResult parses both flags with 505. In
                    // edit-profile the two use different request ids, 2077 and 2104.
                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                    nameValueParms.add("2");
                    nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2104));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2104);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;

            case 7:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Education");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    // The education request uses request id 518 like the flat fields, but its
                    // reply goes through the grouped parsing path, because the parser choice in
                    // onReceiveResult depends on flag and not on the id.
                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("40");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                    } else {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2088));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2088);

                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 8:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Employed In");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("5");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        // This edit-profile branch passes nameValueParms as it stands, while
                        // several other edit branches pass null explicitly.
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2092));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2092);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 9:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Mother Tongue");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("13");
                    nameValueParms.add(Constants.regCommunityKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;

            case 10:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // The hint text for flags 10, 11, 12 and 13 comes from label fields on
                    // Constants instead of a fixed string.
                    reg_search_editText.setHint("Select " + Constants.regReligionLabel);
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("14");
                    nameValueParms.add(Constants.regCommunityKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;

            case 11:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select " + Constants.regDenominationLabel);
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("18");
                    nameValueParms.add(Constants.regCommunityKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 12:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select " + Constants.regCasteLabel);
                    searchFunctionlaty(reg_search_editText);
                    // getting caste values from shared preferences
                    if(Constants.religionLayoutClick ==1 && SharedPreferenceData.getInstance().getCasteArrayList().size()>0)
                    {
                        // When religionLayoutClick is 1 and SharedPreferenceData already holds
                        // caste entries, the cached list is bound at once. No progress dialog
                        // opens and no request is sent, so onReceiveResult does not run for this
                        // instance. Otherwise the list is fetched through request id 549.
                        commonStatusResult = SharedPreferenceData.getInstance().getCasteArrayList();
                        common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                        reg_listView.setAdapter(common_Registration_Adapter);
                    }else {
                        CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("19");
                        nameValueParms.add(Constants.regCommunityKey);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 13:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select " + Constants.regSubCasteLabel);
                    searchFunctionlaty(reg_search_editText);
                    // getting sub caste values from shared preferences
                    if(Constants.casteLayoutClick ==1 && SharedPreferenceData.getInstance().getSubCasteArrayList().size()>0)
                    {
                        // Sub-caste applies the same cache rule, gated on casteLayoutClick and the
                        // cached sub-caste list; the click handler then reads this cached list as
                        // commonStatusResult.
                        commonStatusResult = SharedPreferenceData.getInstance().getSubCasteArrayList();
                        common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                        reg_listView.setAdapter(common_Registration_Adapter);
                    }else {
                        CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("20");
                        nameValueParms.add(Constants.regCommunityKey);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 14:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Occupation");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("41");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 542));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 542);
                    } else {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2093));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2093);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 15:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Currency");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("33");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 65:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Annual Income");
                    // Annual income disables the search box and never attaches the text watcher,
                    // so this list cannot be filtered.
                    reg_search_editText.setEnabled(false);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("303");
                    // When regCommunityKey is empty, COMMUNITYID is sent instead, so the request
                    // still carries a community.
                    if (Constants.regCommunityKey.length() != 0)
                        nameValueParms.add(Constants.regCommunityKey);
                    else
                        nameValueParms.add(Constants.COMMUNITYID);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Flag 2014 sends the same parameter values as flag 28, but onReceiveResult parses its
            // reply with parser id 2019 instead of 540.
            case 2014:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Bank");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("17");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 16:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Resident Status");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("10");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 17:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select no.of Childrens");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    // The number-of-children request sends nameValueParms without rebuilding it,
                    // under request id 2139 on path 500, and its reply is parsed with 531.
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2139));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2139);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 18:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Children Living Status");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("38");
                    // Children living status uses the same package rule as flag 5 to pick
                    // COMMUNITYID or regCommunityKey, then appends memberID.
                    if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName))
                        nameValueParms.add(Constants.COMMUNITYID);
                    else
                        nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 19:

                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Profile Created by");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    // In registration, profile-created-by uses request id 549 with the community
                    // key. In edit-profile it uses 2087 on path 2076. Both replies are parsed with
                    // 519.
                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("1");
                        nameValueParms.add(Constants.regCommunityKey);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2087));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2087);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 20:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Marital Status");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("12");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 21:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Height");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("9");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        // Height and physical status use request ids 20001 and 20002 on path 2076
                        // in edit-profile and 518 on path 500 in registration. The height list is
                        // later scrolled as described where it is bound.
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 20001));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 20001);

                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 22:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Physical Status");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("28");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 20002));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 20002);

                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 23:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Family Type");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("25");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2083));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2083);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 24:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Gothram");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    // Gothram appends the stored caste key as a fourth parameter after the
                    // community key and memberID, and its reply is parsed with 536, the same id as
                    // its request.
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("15");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    nameValueParms.add(Constants.regCasteKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 536));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 536);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 25:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Family Status");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("8");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2084));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2084);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 26:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Family Value");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    if (!Constants.isEditProfile) {
                        nameValueParms = new ArrayList<>();
                        nameValueParms.add("7");
                        nameValueParms.add(Constants.regCommunityKey);
                        nameValueParms.add(Constants.memberID);
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);

                    } else if (Constants.isEditProfile) {
                        Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2082));
                        mCallList.add(stringData);
                        RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2082);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }


                break;
            case 27:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Religious");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("29");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 28:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Ethinicity");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("17");
                    nameValueParms.add(Constants.regCommunityKey);
                    nameValueParms.add(Constants.memberID);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 518));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 518);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 29:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Weight");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    // Flags 29 to 34 use path 2076 whatever isEditProfile holds, each with its own
                    // request id from 2070 to 2075. Flag 29 then takes the grouped parsing path
                    // with the education-style grouping.
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2070));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2070);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 30:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Body Type");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2071));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2071);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 31:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Complexion");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2072));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2072);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 32:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // From here on, several hints are built from string resources read through
                    // context rather than from literals.
                    reg_search_editText.setHint("Select " + context.getResources().getString(R.string.eatinghabits));
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2073));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2073);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 33:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select " + context.getResources().getString(R.string.drinkinghabits));
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2074));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2074);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 34:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select " + context.getResources().getString(R.string.smokinghabits));
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2075));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2075);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Flags 36 and 53 share one request (2085) and one parser; only the hint differs,
            // chosen by flag. The click handler still stores brothers and sisters into separate
            // fields.
            case 36:
            case 53:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if(flag==53)
                    {
                        reg_search_editText.setHint("Select " + context.getResources().getString(R.string.noofsisters));
                    }
                    else if(flag==36)
                    {
                        reg_search_editText.setHint("Select " + context.getResources().getString(R.string.noofbrothers));
                    }

                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2085));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2085);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Flags 37 and 54 share request 2086 in the same way, but on path 500 rather than
            // 2076.
            case 37:
            case 54:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if(flag==54)
                    {
                        reg_search_editText.setHint("Select " + context.getResources().getString(R.string.sistersmarried));
                    }
                    else if(flag==37)
                    {
                        reg_search_editText.setHint("Select " + context.getResources().getString(R.string.brothersmarried));
                    }

                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2086));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2086);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 38:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Additional Degree");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2089));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2089);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 39:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Income Type");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2090));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2090);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 40:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Currency Type");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2091));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2091);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Star and raasi share request 2094. onReceiveResult parses flag 41 with 2094 and flag
            // 42 with 2095, so the same reply can yield a different list for each flag.
            case 41:
            case 42:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {

                    if(flag==41){reg_search_editText.setHint("Select Star");}
                    if(flag==42){reg_search_editText.setHint("Select Raasi");}
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2094));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2094);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 43:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Gothram");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2096));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2096);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 44:
            // Dosham (44) and Suthajatakam (46) share one request and one parser in
            // onReceiveResult.
            case 46:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if(flag==44){reg_search_editText.setHint("Select Dosham");}
                    if(flag==46){reg_search_editText.setHint("Select Suthajatakam");}
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2097));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2097);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 45:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Specified Dosham");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2098));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2098);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 47:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Religious Value");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2099));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2099);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            case 48:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Having children");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2100));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2100);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Age From and Age To load the same list under request 2101, and both are parsed with
            // 2101; their selections go to the partnerAgeFrom and partnerAgeTo pairs.
            case 49:
            case 50:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (flag==49){reg_search_editText.setHint("Select Age From");}
                    if (flag==50){ reg_search_editText.setHint("Select Age To");}

                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2101));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2101);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Height From and Height To share request and parser 2102 in the same way.
            case 51:
            case 52:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (flag==51){reg_search_editText.setHint("Select Height From");}
                    if (flag==52){  reg_search_editText.setHint("Select Height To");}
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));

                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2102));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2102);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }

                break;
            // Income From and Income To use separate requests and parsers, 2124 and 2125, unlike
            // the age and height ranges.
            case 55:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select " + context.getResources().getString(R.string.incomefrom));
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2124));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2124);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 56:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Income To");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2125));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2125);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 57:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Dosham");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2129));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2129);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 58:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Ethinicity");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2137));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 2137);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 59:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Dress of modesty");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    // Flags 59 and 60 are registration lookups on path 500 under request id 549.
                    // Each sends a fixed first parameter and the community key. Flags 61 and 62
                    // use path 2076 with their own ids and no rebuilt parameter list.
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("301");
                    nameValueParms.add(Constants.regCommunityKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 60:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Read The Quran");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("302");
                    nameValueParms.add(Constants.regCommunityKey);
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 549);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 61:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Dress of modesty");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 20059));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 20059);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;
            case 62:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    reg_search_editText.setHint("Select Read The Quran");
                    searchFunctionlaty(reg_search_editText);
                    CommonUtilities.getInstance().showProgressDialog(context, getResources().getString(R.string.progressmsg));
                    Call<String> stringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 20060));
                    mCallList.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, mListener, 20060);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
                }
                break;

            // Any other flag, including the default 0, sends nothing, shows no dialog and leaves
            // the list empty.
            default:
        }
    }

    /**
     * Adds a TextWatcher to the search box; only afterTextChanged does any work. It runs after
     * every edit, so the search list and its adapter are rebuilt on each keystroke.
     * onActivityCreated calls this on its connected path for the flags that support search.
     */
    @SuppressLint("DefaultLocale")
    private void searchFunctionlaty(final EditText search_editText) {
        //For search feature
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased copy of the text in the default locale, used only for flat-list
                // filtering.
                String text = search_editText.getText().toString().toLowerCase(Locale.getDefault());
                // Grouped flags search the parsed items themselves rather than asking an adapter
                // to filter, and they switch searchFlag so clicks index the search results.
                if (flag == 7 || flag == 14 || flag == 38 || flag == 29) {
                    searchFlag = 1;
                    search_ArrayList = new ArrayList<>();
                    search_ArrayList.clear();
                    // All whitespace is removed before matching, inside the text as well as at the
                    // ends: "  bs " and "b s" both become "bs".
                    String selectedText = search_editText.getText().toString().trim().replaceAll("\\s", "");
                    // Candidates come from the static JsonParsing.list_Items_ArrayList, not from
                    // header_ArrayList. An empty query, or no candidates, goes to the else branch,
                    // which restores the full grouped list.
                    if (JsonParsing.list_Items_ArrayList != null && JsonParsing.list_Items_ArrayList.size() > 0 && selectedText.length() > 0) {
                        for (List_Items wp : JsonParsing.list_Items_ArrayList) {
                            // Case-insensitive prefix match: with the query "bs", an item valued
                            // "BSc" matches while "MBS" does not.
                            if (wp.getValue().toLowerCase(Locale.getDefault()).startsWith(selectedText.toLowerCase())) {
                                // The element stored in search_ArrayList is whatever addAllItems
                                // returns for the matching item.
                                search_ArrayList.add(wp.addAllItems(wp));
                            }
                        }

                        if (search_ArrayList.size() == 0) {

                            // When nothing matches, a single placeholder item holding the
                            // noresultfound string is shown. The click handler skips any row whose
                            // value equals "No result found".
                            List_Items sectionHeader = new List_Items();
                            sectionHeader.value = getResources().getString(R.string.noresultfound);
                            search_ArrayList.add(0, sectionHeader);
                        }

                        // A new adapter is made on each keystroke instead of changing the previous
                        // adapter's data.
                        listView_Header_Adapter = new ListView_Header_Adapter(context, search_ArrayList);
                        reg_listView.setAdapter(listView_Header_Adapter);
                        listView_Header_Adapter.notifyDataSetChanged();
                    } else {
                        // Back to the unfiltered grouped list; searchFlag 0 makes clicks index
                        // header_ArrayList again.
                        searchFlag = 0;
                        listView_Header_Adapter = new ListView_Header_Adapter(context, header_ArrayList);
                        reg_listView.setAdapter(listView_Header_Adapter);
                    }
                } else {
                    // Flat lists hand the lowercased text to Common_Registration_Adapter.filter
                    // and scroll back to the first row. Before that adapter exists, typing has no
                    // effect.
                    searchFlag = 0;
                    if (common_Registration_Adapter != null && text != null) {
                        common_Registration_Adapter.filter(text);
                        reg_listView.setSelection(0);
                    }
                }
            }
        });
    }
    /*
      hiding keyboard once item selected.
       */
    private void hideKeyBoard() {
        // Uses the window token of the fragment's root view, so it needs the view to exist. Its
        // one caller is the list click listener, which can only fire while the view is shown.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onReceiveResult(int requestID, Response response) {
        // The whole body sits in a try block. Parsing errors, such as missing RESPONSECODE or
        // ERRORDESC keys or failed casts, are printed instead of propagating. requestID is not
        // consulted: flag alone decides how the reply is parsed.
        try {
            String result = (String) response.body();
            // The progress dialog is closed before the body is examined, so the exception,
            // invalid, empty and successful paths below all dismiss it.
            CommonUtilities.getInstance().cancelProgressDialog(context);
            if (result != null && !result.isEmpty()) {
                // A body containing ExceptionBlock carries a message after the first '~':
                // "ExceptionBlock~text" gives "text". Without a '~', split returns a single
                // element, so reading index 1 throws and is caught by the inner block.
                if (result.contains("ExceptionBlock")) {
                    try {
                        String errormsg = result.split("~")[1];
                        // The host is told of the failure with (0, "0", "") before any message is
                        // shown, so the host is notified even when the message turns out empty.
                        commonRightMenuFragmentListener.onItemSelect(0, "0", "");
                        // An empty message after the '~' skips the service-exception dialog.
                        if (!errormsg.isEmpty())
                            CommonUtilities.getInstance().serviceException(context, errormsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-error bodies are converted to JSON once. The flat parsers take this
                    // object, while the grouped flags parse the raw string again.
                    JSONObject commonValues = CommonUtilities.getInstance().convertToJsonObject(result);
                    // This parser instance serves every flat flag and the second step of the
                    // grouped flags.
                    JsonParsing jsonParsing = new JsonParsing(context);
                    // Only a reply judged valid from its RESPONSECODE and ERRORDESC is parsed.
                    // Anything else shows the common error toast and reports the empty selection.
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(commonValues.getString("RESPONSECODE"), commonValues.getString("ERRORDESC"))) {
                        // Each flag maps to a parser id for JsonParsing.loginResponse, and the
                        // result is cast to the flat list type. Several flags share an id: 2 and 6
                        // use 505, 36 and 53 use 2085, 49 and 50 use 2101, and 51 and 52 use 2102.
                        // A flag with no branch here leaves commonStatusResult as it was.
                        if (flag == 1)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(514, commonValues);
                        else if (flag == 2)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(505, commonValues);
                        else if (flag == 3)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(511, commonValues);
                        else if (flag == 4)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(512, commonValues);
                        else if (flag == 5)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(516, commonValues);
                        else if (flag == 6)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(505, commonValues);
                        else if (flag == 7 || flag == 38 || flag == 29) {
                            // Grouped fields are parsed in two steps. Id 20045 turns the raw reply
                            // into an EducationGrouping. A field-specific id, 541 for flag 7, 2089
                            // for 38 or 2070 for 29, then turns that into header rows for the
                            // list.
                            EducationGrouping educationGrouping = (EducationGrouping) new JsonParsing(context).loginResponse(20045, new JSONObject(result));
                            if (flag == 7)
                                header_ArrayList = (ArrayList<List_Header_Interface>) jsonParsing.loginResponse(541, educationGrouping);
                            else if (flag == 38)
                                header_ArrayList = (ArrayList<List_Header_Interface>) jsonParsing.loginResponse(2089, educationGrouping);
                            else if (flag == 29)
                                header_ArrayList = (ArrayList<List_Header_Interface>) jsonParsing.loginResponse(2070, educationGrouping);

                        } else if (flag == 8)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(520, commonValues);
                        else if (flag == 9)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(503, commonValues);
                        else if (flag == 10)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(509, commonValues);
                        else if (flag == 11)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(508, commonValues);
                        else if (flag == 12)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(507, commonValues);
                        else if (flag == 13)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(506, commonValues);
                        else if (flag == 14) {
                            // Occupation uses the same two-step grouping, with 542 for the second
                            // step.
                            EducationGrouping educationGrouping = (EducationGrouping) new JsonParsing(context).loginResponse(20045, new JSONObject(result));
                            header_ArrayList = (ArrayList<List_Header_Interface>) jsonParsing.loginResponse(542, educationGrouping);
                        } else if (flag == 15)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(528, commonValues);
                        else if (flag == 16)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(530, commonValues);
                        else if (flag == 17)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(531, commonValues);
                        else if (flag == 18)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(532, commonValues);
                        else if (flag == 19)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(519, commonValues);
                        else if (flag == 20)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(502, commonValues);
                        else if (flag == 21)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(522, commonValues);
                        else if (flag == 22)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(523, commonValues);
                        else if (flag == 23)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(524, commonValues);
                        else if (flag == 24)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(536, commonValues);
                        else if (flag == 25)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(537, commonValues);
                        else if (flag == 26)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(538, commonValues);
                        else if (flag == 27)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(539, commonValues);
                        else if (flag == 28)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(540, commonValues);
                        else if (flag == 29)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2070, commonValues);
                        else if (flag == 30)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2071, commonValues);
                        else if (flag == 31)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2072, commonValues);
                        else if (flag == 32)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2073, commonValues);
                        else if (flag == 33)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2074, commonValues);
                        else if (flag == 34)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2075, commonValues);
                        else if (flag == 35)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2080, commonValues);

                        else if (flag == 36 || flag == 53)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2085, commonValues);
                        else if (flag == 37||flag==54)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2086, commonValues);
                        else if (flag == 39)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2090, commonValues);
                        else if (flag == 40)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2091, commonValues);
                        else if (flag == 41)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2094, commonValues);
                        else if (flag == 42)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2095, commonValues);
                        else if (flag == 43)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2096, commonValues);
                        else if (flag == 44 || flag == 46)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2097, commonValues);
                        else if (flag == 47)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2099, commonValues);

                        else if (flag == 48)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2100, commonValues);
                        else if (flag == 49)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2101, commonValues);
                        else if (flag == 50)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2101, commonValues);
                        else if (flag == 51)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2102, commonValues);
                        else if (flag == 52)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2102, commonValues);
                        else if (flag == 55)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2124, commonValues);
                        else if (flag == 56)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2125, commonValues);
                        else if (flag == 57)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2129, commonValues);
                        else if (flag == 58)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2137, commonValues);
                        else if (flag == 59)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(20057, commonValues);
                        else if (flag == 60)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(20058, commonValues);
                        else if (flag == 61)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(20059, commonValues);
                        else if (flag == 62)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(20060, commonValues);

                        else if (flag == 2014)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(2019, commonValues);
                        else if (flag == 65)
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) jsonParsing.loginResponse(553, commonValues);
                        // Binding follows the same split as parsing: grouped flags get a
                        // ListView_Header_Adapter over header_ArrayList, and the rest get a flat
                        // adapter. A null result binds nothing, and the list stays as it was.
                        if ((flag == 7) || (flag == 14) || (flag == 38) || (flag == 29)) {
                            if (header_ArrayList != null) {
                                listView_Header_Adapter = new ListView_Header_Adapter(context, header_ArrayList);
                                reg_listView.setAdapter(listView_Header_Adapter);
                            }
                        } else {

                            if (commonStatusResult != null) {
                                if(flag==35){
                                    // Flag 35 gets the refine-search adapter, built from the
                                    // activity, the flag and the list, instead of the registration
                                    // adapter.
                                    CommonRefineSearch_Adapter refineSearch = new CommonRefineSearch_Adapter(getActivity(), flag, commonStatusResult);
                                    reg_listView.setAdapter(refineSearch);
                                }else {
                                common_Registration_Adapter = new Common_Registration_Adapter(context, commonStatusResult);
                                // This is the adapter the text watcher filters, so flat-list
                                // search only works once this line has run or a cached list has
                                // been bound.
                                reg_listView.setAdapter(common_Registration_Adapter);

                                // For height, the list scrolls to row 12 when it has more than 12
                                // rows. With 30 heights, the 13th entry is brought into view at
                                // the top; with 12 or fewer rows, the list stays at its start.
                                if (flag == 21) {
                                    if (commonStatusResult.size() > 12)
                                        reg_listView.setSelection(12);
                                }
                            }
                            }

                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), context);
                        // Invalid replies report (0, "0", "") after the toast, the same call the
                        // ExceptionBlock path makes.
                        commonRightMenuFragmentListener.onItemSelect(0, "0", "");
                    }
                }
            } else {
                // A null or empty body is handled like an invalid reply: the common error toast,
                // then the empty selection sent to the host.
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), context);
                commonRightMenuFragmentListener.onItemSelect(0, "0", "");
            }

        } catch (Exception e) {
            // Exceptions are only printed, so a parse failure leaves the list unbound with the
            // dialog already closed and the host not notified.
            e.printStackTrace();
        } finally {
            // The load-time event is stopped whatever the outcome, but only while the fragment is
            // attached, because getString needs an attached fragment and a reply can arrive after
            // it has been detached.
            if (isAdded()) {
                TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_event_load));
            }
        }
    }

    @Override
    public void onReceiveError(int requestID, String errorMessage) {
        // Network failures only close the progress dialog. No toast is shown, the host is not
        // called, and the list stays empty.
        CommonUtilities.getInstance().cancelProgressDialog(context);
    }


}
