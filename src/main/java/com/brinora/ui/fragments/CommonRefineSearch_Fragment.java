/*
 * Shows one refine-search filter picked by the integer "flag" argument: an age or height range on
 * two spinners, a checkbox list fetched from the server, or an education list grouped under
 * section headers. onCreate builds the working lists and onCreateView binds the views; only then
 * does onActivityCreated read the flag, reveal the matching views and enqueue one request with
 * this fragment as listener. onReceiveResult parses the reply by flag, pre-ticks rows chosen
 * earlier and installs an adapter. On OK, onClick writes the checked values and "~"-joined keys
 * into static Constants fields and tells the host. Calls still pending sit in mCallList until
 * onDestroyView cancels them.
 */
package com.brinora.ui.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.adapter.CommonRefineSearch_Adapter;
import com.brinora.ui.adapter.ListView_Header_Adapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import callbacks.ListRow;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.CheckBox;
import com.brinora.database.SharedPreferenceData;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.helpers.JsonParsing;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Acts as the click listener for the OK and cancel images and as the ApiRequestListener for its
 * own requests, so replies come back to onReceiveResult. Nearly all behaviour branches on
 * loadTypeFlag: 1 and 2 are spinner ranges, 13 and 118 use the grouped education list, and every
 * other supported value uses the plain checkbox list. Choices are not returned as values; they are
 * written into static fields of Constants, and the host only receives a code or a key and text
 * pair through its callback.
 */
public class CommonRefineSearch_Fragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    // section variables
    private ArrayList<ListRow> header_ArrayList;

    // view variables
    private LinearLayout spinnersLinearLayout;
    /**
     * Left-hand spinner of a range. For flag 1 it lists ages from minAge to 70, for flag 2 the
     * whole parsed height list. Its selection listener rebuilds the right-hand spinner, so the two
     * stay ordered from low to high.
     */
    private Spinner from_spinner;
    /**
     * Right-hand spinner of a range; its list is rebuilt to start at the value chosen on the left,
     * so a range cannot end below where it starts.
     */
    private Spinner to_spinner;
    /**
     * Single list used by every checkbox screen. It holds a ListView_Header_Adapter for flags 13
     * and 118 and a CommonRefineSearch_Adapter otherwise, and both are set only after the server
     * reply has been parsed.
     */
    private ListView refine_listView;
    /**
     * Filter box, hidden by onCreateView and shown only after a reply arrives; searchFunctionlaty
     * attaches the watcher that forwards its text to whichever list adapter is active.
     */
    private EditText search_editText;
    /**
     * Confirms the selection through onClick. Flag 5 hides it when the religion label reads
     * "Religion:", leaving a row tap as the only way to choose.
     */
    private ImageView search_ok_imageView;

    /**
     * Inline progress bar brought in front of the list; onReceiveResult hides it as soon as any
     * reply arrives, whatever the reply contains.
     */
    private ProgressBar progressRefineSearch;
    // adapter variables
    private CommonRefineSearch_Adapter commonRefineSearch_Adapter;
    /**
     * Adapter for the sectioned education list of flags 13 and 118. Its static filteredData holds
     * the rows visible under the current filter, and item clicks read and write that list while
     * searchFlage is not 0.
     */
    private ListView_Header_Adapter listView_Header_Adapter;
    /**
     * Plain string adapter for the age spinners; a new instance replaces it every time the to-age
     * list is rebuilt.
     */
    private CustomSpinnerAdapter customSpinnerAdapter;
    /**
     * Adapter over RefineSearchCheckBox_ModelClass rows for the height spinners; rebuilt whenever
     * the from-height changes so the to-spinner shows only the heights from that point on.
     */
    private CustomSpinnerAdapterForHeght adapterForHeght;
    /**
     * Heading above the spinners or list. showSearchBar shows it in place of the filter box when
     * the list has fewer than ten rows.
     */
    private TextView title_textView;

    // flag variables
    private int loadTypeFlag;

    // data array List
    private ArrayList<RefineSearchCheckBox_ModelClass> commonStatusResult;
    /**
     * Ages offered on the right, rebuilt by loadToAgeList from the currently chosen from-age up to
     * 70.
     */
    private ArrayList<String> toAgeList;
    /**
     * Ages offered on the left, from minAge to 70 inclusive, built once by loadFromAgeList.
     */
    private ArrayList<String> fromAgeList;
    /**
     * Rows handed to CommonRefineSearch_Adapter. For flags 3 to 14 the reply branch first appends
     * the Any row from loadDefalutForAny and then one row per parsed item, so adapter position p
     * corresponds to parsed item p - 1 and position 0 is Any. For flags 101 and up the field is
     * replaced by the parsed list itself, with no Any row.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> forStroeCheckedPosition;
    /**
     * Heights from the chosen from-height to the end of the parsed height list; cleared and
     * refilled by loadToHeightList, and read by onClick when the to-height is confirmed.
     */
    private ArrayList<RefineSearchCheckBox_ModelClass> toHeightList;
    /**
     * Positional request parameters given to WebServiceUrlParameters; each branch fills it in the
     * order its request expects, and the flags from 101 up pass null instead.
     */
    private ArrayList<String> nameValueParms;

    // model class
    private RefineSearchCheckBox_ModelClass refineSearch_CheckBox_ModelClass;

    // context variable
    private Context context;

    // flags for track spinner original value
    private int loopValue;
    /**
     * Text of the from-height last picked on the spinner; it starts as Constants.fromHeight.
     */
    private String tempFromHeight;

    // flage for single flage matching
    private int flagCount;

    /**
     * Host callback, set by onAttach when the activity implements the interface or by setListener.
     * Every call site checks it for null, so without a host the fragment still writes Constants
     * but notifies nobody.
     */
    private CommonRefineSearchFragmentListener fragmentListener;

    /**
     * Instantiates a new Common refine search fragment.
     */
    public CommonRefineSearch_Fragment() {
        // empty construtor
    }

    // callback to the host
    /**
     * The interface Common refine search fragment listener.
     */
    public interface CommonRefineSearchFragmentListener {
        /**
         * On tick item.
         *
         * @param chekedStatus the chekedStatus
         * @param key_View     the key_view
         * @param value_View   the value_view
         */
        void onTickItem(int chekedStatus, String key_View, String value_View);

        /**
         * On search select.
         *
         * @param loadType the load type
         */
        void onSearchSelect(int loadType);
    }

    /**
     * Pending to-age text; copied into Constants.toAge only when OK is tapped, so cancelling
     * leaves the saved range unchanged.
     */
    private String temToAge;
    /**
     * Pending from-age text; it is also the lower bound loadToAgeList uses when it rebuilds the
     * right-hand list.
     */
    private String temFromAge;

    // if seletect all or nothing flage variable
    private boolean flagForCheck = false;

// EDUCATION TYPE FLAGS
    private final String BachelorsInEngineeringComputers = "Bachelors In Engineering / Computers";
    private final String BachelorsInArtsScienceCommerce = "Bachelors In Arts / Science / Commerce";
    private final String BachelorsInLegal = "Bachelors In Legal";
    private final String BachelorsInManagement = "Bachelors In Management";
    private final String BachelorsInMedicineInGeneralDentalSurgeon = "Bachelors In Medicine In General / Dental / Surgeon";
    private final String Diploma = "DIPLOMA";
    private final String FinancialQualificationIcwai = "Financial Qualification - Icwai / CA / CS/ CFA";
    private final String HigherSecondary = "Higher Secondary / Secondary";
    private final String MastersInArtsScienceCommerce = "Masters In Arts / Science / Commerce";
    private final String MastersInEngandComputer = "Masters In Engineering / Computers";
    private final String MastersInLegal = "Masters In Legal";
    private final String MastersInManagement = "Masters In Management";
    private final String MastersInMedicineGeneralDental = "Masters In Medicine - General / Dental / Surgeon";
    private final String Phd = "PH.D.";
    private final String ServiceIASIPS = "Service - IAS / IPS / IRS / IES / IFS";
    private final String ANY_DEGREE = "ANY DEGREE";
    private final String PROFESSIONAL_DEGREE = "PROFESSIONAL DEGREE";
    private final String SPECIFIC_DEGREE = "SPECIFIC DEGREE";

    /**
     * Toggles for the three degree-class headers; every tap on such a header flips its value and
     * applies it to that header's children. clearFlagesForHeaderCheck does not reset these three.
     */
    private boolean ANY_DEGREE_boolean = false;
    private boolean PROFESSIONAL_DEGREE_boolean = false;
    private boolean SPECIFIC_DEGREE_boolean = false;

    /**
     * Toggles for the fifteen single-subject headers. Each starts false, so the first tap on a
     * header checks its group and the next tap unchecks it.
     */
    private boolean BachelorsInEngineeringComputers_boolean = false;
    private boolean BachelorsInArtsScienceCommerce_boolean = false;
    private boolean BachelorsInLegal_boolean = false;
    private boolean BachelorsInManagement_boolean = false;
    private boolean BachelorsInMedicineInGeneralDentalSurgeon_boolean = false;
    private boolean Diploma_boolean = false;
    private boolean FinancialQualificationIcwai_boolean = false;
    private boolean HigherSecondary_boolean = false;
    private boolean MastersInArtsScienceCommerce_boolean = false;
    private boolean MastersInEngandComputer_boolean = false;
    private boolean MastersInLegal_boolean = false;
    private boolean MastersInManagement_boolean = false;
    private boolean MastersInMedicineGeneralDental_boolean = false;
    private boolean Phd_boolean = false;
    private boolean ServiceIASIPS_boolean = false;

    /**
     * Static and public, so one value is shared by every instance and can be set from outside this
     * class. While it is 0, item clicks index header_ArrayList directly; any other value makes
     * them index ListView_Header_Adapter.filteredData. onClick sets it back to 0 for flags 13 and
     * 118.
     */
    public static int searchFlage = 0;
    private String parametersForRefineSearch;
    /**
     * Lower bound of the from-age list, set in onActivityCreated from the community id and
     * Constants.USER_GENDER. When the gender is neither "1" nor "2" it stays 0, and the age list
     * then starts at 0.
     */
    private int minAge;

    /**
     * Retrofit service built once per fragment instance with base-URL index 0; every request of
     * this fragment goes through its getStringData.
     */
    private ApiServices RetroApiCall;
    /**
     * Listener passed to every enqueue; it is this fragment, so results arrive in onReceiveResult
     * and failures in onReceiveError.
     */
    private ApiRequestListener mListener;
    /**
     * Each call created here is added before it is enqueued, so onDestroyView can cancel whatever
     * is still in flight.
     */
    private List<Call> mCallList;

    {
        // Instance initializer: it runs during construction, before any lifecycle method, so the
        // service, listener and call list exist by the time onActivityCreated enqueues a request.
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        mListener = this;

        mCallList = new ArrayList<>();
    }

    // adapter for the plain string spinner rows
    class CustomSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Same list the ArrayAdapter was built with; getCustomView reads row labels from it by
         * position.
         */
        private ArrayList<String> values;

        /**
         * Instantiates a new Custom spinner adapter.
         *
         * @param context     the context
         * @param text_Layout the text layout
         * @param values      the values
         */
        public CustomSpinnerAdapter(Context context, int text_Layout, ArrayList<String> values) {
            // The row layout given to the base class is the same spinner_dropdown_row that
            // getCustomView inflates, so both views of the spinner use one layout.
            super(context, text_Layout, values);
            this.values = values;
        }

        /**
         * Inflates a new spinner_dropdown_row on every call and writes the string at position into
         * its spinner_text view. It uses the fragment's activity inflater, so it relies on the
         * fragment still being attached when the spinner draws.
         */
        public View getCustomView(int position, View rowView, ViewGroup parent) {
           final View customSpinnerView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);

            TextView textView = customSpinnerView.findViewById(R.id.spinner_text);
            // Position comes from the spinner and indexes the same list the adapter holds, so it
            // is always within range of values.
            textView.setText(values.get(position));

            return customSpinnerView;
        }

        /**
         * The open drop-down and the closed spinner both go through getCustomView, so the chosen
         * value looks the same in both places.
         */
        @Override
        public View getDropDownView(int position, View rowView, ViewGroup parent) {
            return getCustomView(position, rowView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }
    }

// CUSTOM HEIGHT ADAPTER

    class CustomSpinnerAdapterForHeght extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        /**
         * Height rows: getValue supplies the label the user sees, while getPosition carries the
         * key that onClick later stores as Constants.serverFromHeight or serverToHeight.
         */
        public ArrayList<RefineSearchCheckBox_ModelClass> values;
        public CustomSpinnerAdapterForHeght(Context context, int text_Layout, ArrayList<RefineSearchCheckBox_ModelClass> values) {
            super(context, text_Layout, values);
            this.values = values;
        }

        /**
         * Works like the age adapter, but labels each row with the model's getValue text instead
         * of a plain string.
         */
        public View getCustomView(int position, View rowView, ViewGroup parent) {
            final View customSpinnerView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);

            TextView textView = customSpinnerView.findViewById(R.id.spinner_text);
                textView.setText(values.get(position).getValue());
            return customSpinnerView;
        }

        /**
         * Both overrides share getCustomView, so the open list and the closed spinner show the
         * same height label.
         */
        @Override
        public View getDropDownView(int position, View rowView, ViewGroup parent) {
            return getCustomView(position, rowView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }
    }

    // do some utility methods
    private void hideKeyBoard() {
        // hide virtual keyboard
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the fragment's root view, so it must run while that view
        // exists, as it does inside onClick and the item click listener.
        keyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    // check or uncheck related childs
    private void checkOrUnCheckRelatedChilds(int loopValue, int valueOfloop, boolean isCheckFlage, List_Items view) {
        // Sets every non-section row from loopValue up to loopValue + valueOfloop - 1 to the given
        // checked state. Example: a header at position 20 with valueOfloop 4 covers rows 21 to 24.
        // Section rows inside the range are skipped but still counted, and the range must stay
        // inside header_ArrayList, otherwise get throws IndexOutOfBoundsException.
        if (isCheckFlage) {
            for (int i = loopValue; i < loopValue + valueOfloop; i++) {
                ListRow plainDataAdapterInterface = header_ArrayList.get(i);
                // Only List_Items rows are cast and changed; a ListRow that reports itself as a
                // section is left alone.
                if (!plainDataAdapterInterface.isSection()) {
                    List_Items jobInfo = (List_Items) plainDataAdapterInterface;
                    jobInfo.setChecked(true);
                    jobInfo.setKey(jobInfo.getKey());
                    jobInfo.setValue(jobInfo.getValue());
                    // Stores whatever addAllItemsForEducation returns at the same index, so the
                    // list holds the row with its new checked state.
                    header_ArrayList.set(i, jobInfo.addAllItemsForEducation(jobInfo));
                }
            }
        }else  {
            for (int i = loopValue; i < loopValue + valueOfloop; i++) {
                ListRow plainDataAdapterInterface = header_ArrayList.get(i);
                if (!plainDataAdapterInterface.isSection()) {
                    List_Items jobInfo = (List_Items) plainDataAdapterInterface;
                    jobInfo.setChecked(false);
                    jobInfo.setKey(jobInfo.getKey());
                    jobInfo.setValue(jobInfo.getValue());
                    header_ArrayList.set(i, jobInfo.addAllItemsForEducation(jobInfo));
                }
            }
        }
        // One refresh after the whole range is updated, so the list redraws once rather than once
        // per row.
        listView_Header_Adapter.notifyDataSetChanged();
    }

    //load defalut value for any selected
    private void loadDefalutForAny(boolean isEnable){
        // Appends one Any row with position "0", selected or not according to isEnable. The reply
        // branches call it before loadValues, so Any lands ahead of every parsed row. It refills
        // the fragment's single scratch model and appends the result of its addAllValues.
        if (isEnable){
            refineSearch_CheckBox_ModelClass.position = "0";
            refineSearch_CheckBox_ModelClass.value = "Any";
            refineSearch_CheckBox_ModelClass.selected = true;
            forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
        }else {
            refineSearch_CheckBox_ModelClass.position = "0";
            refineSearch_CheckBox_ModelClass.value = "Any";
            refineSearch_CheckBox_ModelClass.selected = false;
            forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
        }

    }
    /**
     * Resets the fifteen subject-header toggles to false; it runs when Any is checked, so the next
     * tap on any of those headers checks its group rather than unchecking it.
     */
    private void clearFlagesForHeaderCheck(){
        BachelorsInEngineeringComputers_boolean =false;
        BachelorsInArtsScienceCommerce_boolean=false;
        BachelorsInLegal_boolean=false;
        BachelorsInManagement_boolean=false;
         BachelorsInMedicineInGeneralDentalSurgeon_boolean =false;
        Diploma_boolean=false;
        FinancialQualificationIcwai_boolean=false;
        HigherSecondary_boolean=false;
        MastersInArtsScienceCommerce_boolean=false;
        MastersInEngandComputer_boolean=false;
        MastersInLegal_boolean=false;
        MastersInManagement_boolean=false;
        MastersInMedicineGeneralDental_boolean=false;
        Phd_boolean=false;
        ServiceIASIPS_boolean=false;

    }

    // load education data for the header related itemss
    private void loadEducationData(List_Items jobInfo){
        jobInfo.setKey(jobInfo.getKey());
        jobInfo.setValue(jobInfo.getValue());
    }
    /**
     * Unchecks the Any row at index 0 so it does not stay ticked beside a specific choice. A
     * _loopValue of 0 writes the row back into ListView_Header_Adapter.filteredData, any other
     * value into header_ArrayList. Nothing happens when the row is already unchecked.
     */
    private void loadAnyValue(List_Items jobInfo, int _loopValue){
        if (_loopValue == 0) {
            if (jobInfo.isChecked()) {
                loadEducationData(jobInfo);
                jobInfo.setChecked(false);
                jobInfo.addAllItemsForEducation(jobInfo);
                ListView_Header_Adapter.filteredData.set(0, jobInfo);
            }

        } else {
            if (jobInfo.isChecked()) {
                loadEducationData(jobInfo);
                jobInfo.setChecked(false);
                jobInfo.addAllItemsForEducation(jobInfo);
                header_ArrayList.set(0, jobInfo);
            }
        }
    }
  // store selected values
  private void  storeSelectValues(RefineSearchCheckBox_ModelClass modelClass){
      // Fills the fragment's single scratch model with the given row's position and value and
      // marks it selected; each caller then appends the result of addAllValues on that model to
      // the list it saves.
      refineSearch_CheckBox_ModelClass.position = modelClass.getPosition();
      refineSearch_CheckBox_ModelClass.value = modelClass.getValue();
      refineSearch_CheckBox_ModelClass.selected = true;
  }
    // fill forStroeCheckedPosition, marking the items whose position is in the given list as selected

    private void loadValues(ArrayList<RefineSearchCheckBox_ModelClass> jobInfoList, ArrayList<String> stringArrayList) {
        // Appends one row per parsed item to forStroeCheckedPosition. Flag 5 appends every row
        // unselected, since religion is chosen by a single tap. Other flags select a row when its
        // position string appears in stringArrayList. Example: keys "3" and "7" with items at
        // positions 1 to 8 select rows 3 and 7 only. Matching is exact, so "03" would not match
        // "3".
        if (loadTypeFlag == 5) {
            for (int i = 0; i < jobInfoList.size(); i++) {
                refineSearch_CheckBox_ModelClass.position = jobInfoList.get(i).getPosition();
                refineSearch_CheckBox_ModelClass.value = jobInfoList.get(i).getValue();
                refineSearch_CheckBox_ModelClass.selected = false;
                forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
            }
        } else {
            for (int i = 0; i < jobInfoList.size(); i++) {
                if (stringArrayList.contains(jobInfoList.get(i).getPosition())) {
                    refineSearch_CheckBox_ModelClass.position = jobInfoList.get(i).getPosition();
                    refineSearch_CheckBox_ModelClass.value = jobInfoList.get(i).getValue();
                    refineSearch_CheckBox_ModelClass.selected = true;
                    forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                } else {
                    refineSearch_CheckBox_ModelClass.position = jobInfoList.get(i).getPosition();
                    refineSearch_CheckBox_ModelClass.value = jobInfoList.get(i).getValue();
                    refineSearch_CheckBox_ModelClass.selected = false;
                    forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                }
            }
        }

    }

// load from and to age list

    private void loadFromAgeList() {
        // Builds the ages as strings from minAge to 70 inclusive; with minAge 21 this gives 50
        // entries, "21" to "70".
        fromAgeList = new ArrayList<>();
        for (int i = minAge; i <= 70; i++) {
            fromAgeList.add(String.valueOf(i));
        }
    }

    /**
     * Rebuilds the right-hand age list from temFromAge up to 70. An empty temFromAge is treated as
     * "0", giving 71 entries, while "25" gives 46 entries. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void loadToAgeList() {
        toAgeList = new ArrayList<>();
        if (temFromAge.length() == 0) {
            temFromAge = "0";
        }
        int fromAgeValue = Integer.parseInt(temFromAge);
        for (int i = fromAgeValue; i <= 70; i++) {
            toAgeList.add(String.valueOf(i));
        }
    }

    /**
     * Copies commonStatusResult from index possition to its end into toHeightList, so to-spinner
     * index p matches commonStatusResult index possition + p. Example: 40 heights and possition 5
     * give 35 entries beginning with the sixth height.
     */
    private void loadToHeightList(int possition) {
        // Cleared first so repeated from-height changes replace the list instead of extending it.
        toHeightList.clear();
        for (int i = possition; i < commonStatusResult.size(); i++) {
            refineSearch_CheckBox_ModelClass.position = commonStatusResult.get(i).getPosition();
            refineSearch_CheckBox_ModelClass.value = commonStatusResult.get(i).getValue();
            // Each entry is built from the shared scratch model through addValues after its
            // position and value are set.
            toHeightList.add(refineSearch_CheckBox_ModelClass.addValues(refineSearch_CheckBox_ModelClass));
        }
    }

    // remove the stored preference value from sharedpref
    private void removeSharedPrefData(String PREFERENCE_KEY) {
        getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("preferenceKey").apply();
    }



    // drop the trailing ", " from the refine name value string
    private String replaceLastCommonOfString(String NAME_VALUE) {
        // Removes one trailing ", " when the second-to-last character is a comma. Example: "A, B,
        // " has length 6 and a comma at index 4, so it becomes "A, B". Strings shorter than two
        // characters, or not ending that way, come back unchanged.
        if (NAME_VALUE.length() > 1 && NAME_VALUE.charAt(NAME_VALUE.length() - 2) == ',') {
            NAME_VALUE = NAME_VALUE.substring(0, NAME_VALUE.length() - 2);
        }
        return NAME_VALUE;
    }

    // filter the list adapters as the user types
    private void searchFunctionlaty(final EditText search_editText) {
        // Adds a text watcher that filters the active list on every keystroke. onActivityCreated
        // calls this at most once per flag, and the adapters it uses are only created when the
        // reply arrives, which is also when the box becomes visible.
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchString;
                // The education lists filter on the text with all whitespace removed, so "b tech"
                // and "btech" give the same query; other lists filter on the text exactly as
                // typed.
                if (loadTypeFlag == 13 || loadTypeFlag == 118) {
                    searchString = search_editText.getText().toString().trim().replaceAll("\\s", "");
                    listView_Header_Adapter.getFilter().filter(searchString);
                } else {
                    searchString = charSequence.toString();
                    commonRefineSearch_Adapter.getFilter().filter(searchString);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // show the search box only for lists of ten or more items, otherwise show a title
    private void showSearchBar(ArrayList<RefineSearchCheckBox_ModelClass> loadTypeFlag, String searchTitle) {
        // Picks a title or a filter box by row count. Fewer than ten rows: title "Select " plus
        // searchTitle and no box. Ten or more: the box with searchTitle as its hint. The list is
        // shown either way. The count includes any Any row, so nine parsed items plus Any already
        // get the box.
        if (loadTypeFlag.size() < 10) {
            title_textView.setVisibility(View.VISIBLE);
            title_textView.setText("Select "+searchTitle.substring(0, searchTitle.length()));
            search_editText.setVisibility(View.GONE);
            refine_listView.setVisibility(View.VISIBLE);
        } else {
            search_editText.setVisibility(View.VISIBLE);
            refine_listView.setVisibility(View.VISIBLE);
            search_editText.setHint(searchTitle.substring(0, searchTitle.length()));
        }
    }


    /**
     * Runs after onCreate and onCreateView, so the bound views and empty lists are ready. The
     * fragment must be created with a "flag" int argument, since getArguments() is read without a
     * null check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // This value drives every later branch in onClick, onReceiveResult and the spinner and
        // list listeners.
        loadTypeFlag = getArguments().getInt("flag");



        // Community "2000" raises the lower age bound, to 35 for gender "1" and 40 for gender "2";
        // other communities get 18 and 21. This check reads the community id from
        // SharedPreferenceData, while several branches below test Constants.COMMUNITYID instead.
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equalsIgnoreCase("2000")) {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                minAge = 35;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                minAge = 40;
            }
        } else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                minAge = 18;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                minAge = 21;
            }

        }

        // Snapshots the saved range so the spinners open on it; the temporary copies may change
        // freely until OK writes them back to Constants.
        temFromAge = Constants.fromAge;
        temToAge = Constants.toAge;
        tempFromHeight=Constants.fromHeight;
        String tempToHeight=Constants.toHeight;


        // Age needs no request: the list and filter box are hidden, the spinners are filled
        // locally and the title shows the age label.
        if (loadTypeFlag == 1) {

            search_editText.setVisibility(View.GONE);
            refine_listView.setVisibility(View.GONE);
            progressRefineSearch.setVisibility(View.GONE);
            title_textView.setVisibility(View.VISIBLE);
            spinnersLinearLayout.setVisibility(View.VISIBLE);
            title_textView.setText(getResources().getString(R.string.AGE));

            loadFromAgeList();
            customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_dropdown_row, fromAgeList);
            from_spinner.setAdapter(customSpinnerAdapter);
            // getSeletctedValues finds the saved Constants.fromAge among the spinner's entries so
            // the spinner opens on the last chosen age.
            from_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(from_spinner, Constants.fromAge));

            // The right-hand list is built after the left one because it starts at temFromAge.
            loadToAgeList();
            customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_dropdown_row, toAgeList);
            to_spinner.setAdapter(customSpinnerAdapter);
            to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(to_spinner, Constants.toAge));
        } else if (loadTypeFlag == 2) {
            // Height shows the spinners at once but fills them only in onReceiveResult, once the
            // height list has been parsed.
            search_editText.setVisibility(View.GONE);
            refine_listView.setVisibility(View.GONE);
            title_textView.setVisibility(View.VISIBLE);
            spinnersLinearLayout.setVisibility(View.VISIBLE);
            title_textView.setText(getResources().getString(R.string.HEIGHT));
            nameValueParms = new ArrayList<>();
            // Parameters are positional: a fixed first value followed by the community id.
            nameValueParms.add("9");
            nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 546));
                // The call is recorded before it is enqueued so onDestroyView can cancel it even
                // if the reply has not come back.
                mCallList.add(getStringData);
                // The request code given here does not choose the parsing; onReceiveResult ignores
                // its serviceType argument and branches on loadTypeFlag alone.
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 546);
        } else if (loadTypeFlag == 3) {//MARITAL_STATUS
            // Marital status keeps a fixed title instead of the filter box and shows the list at
            // once; its reply branch never calls showSearchBar.
            spinnersLinearLayout.setVisibility(View.GONE);
            search_editText.setVisibility(View.GONE);
            title_textView.setVisibility(View.VISIBLE);
            title_textView.setText(getResources().getString(R.string.MARITAL_STATUS));
            refine_listView.setVisibility(View.VISIBLE);
            // Without a connection no request is sent: the user sees the network toast, the list
            // stays empty, and OK then returns without writing anything because commonStatusResult
            // is still null.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                nameValueParms = new ArrayList<>();
                nameValueParms.add("12");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);

            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
       } else if (loadTypeFlag == 4) {
            // Caste hides the title; showSearchBar decides between title and filter box once the
            // row count is known.
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                // Five community ids use a different request that also sends
                // Constants.serverReligion; onReceiveResult applies the same id test to choose the
                // matching parser.
                if(Constants.COMMUNITYID.equals("2000")||Constants.COMMUNITYID.equals("2001")||Constants.COMMUNITYID.equals("2003")||Constants.COMMUNITYID.equals("2004")||Constants.COMMUNITYID.equals("2006")) {
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("30");
                    nameValueParms.add(Constants.COMMUNITYID);
                    nameValueParms.add("2");
                    nameValueParms.add(String.valueOf(Constants.serverReligion));
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2028), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 2028));
                        mCallList.add(getStringData);
                        RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2028);
                } else {
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("19");
                    nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost
                                (500), WebServiceUrlParameters.getInstance().
                                getRetroFitParameters(nameValueParms, 501));
                        mCallList.add(getStringData);
                        // Request code 501 is shared with several other lists here; that is
                        // harmless because the reply is parsed by loadTypeFlag.
                        RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (loadTypeFlag == 5) {
            // Religion is chosen by a single tap on a row, handled in the item click listener,
            // which reports straight to the host.
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            // When the label reads "Religion:" the OK image is hidden; otherwise it stays as a
            // second way to confirm.
            if(Constants.religionLabel.equalsIgnoreCase("Religion:")){
                search_ok_imageView.setVisibility(View.GONE);
            }else {
                search_ok_imageView.setVisibility(View.VISIBLE);
            }

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("14");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost
                            (500), WebServiceUrlParameters.getInstance().
                            getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
       } else if(loadTypeFlag==6){
            // Sub-caste repeats the caste community split; the special request also sends the
            // chosen religion and caste keys.
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                if (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                    searchFunctionlaty(search_editText);
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("96");
                    nameValueParms.add(Constants.COMMUNITYID);
                    nameValueParms.add("2");
                    nameValueParms.add(String.valueOf(Constants.serverReligion));
                    nameValueParms.add(String.valueOf(Constants.serverCast));
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost
                                (500), WebServiceUrlParameters.getInstance().
                                getRetroFitParameters(nameValueParms, 2029));
                        mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2029);
                } else {
                    searchFunctionlaty(search_editText);
                    nameValueParms = new ArrayList<>();
                    nameValueParms.add("20");
                    nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                        Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 501));
                        mCallList.add(getStringData);
                        RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }


         } else if(loadTypeFlag==7){
            // Same request shape as the generic lists: a fixed first value and the community id.
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                nameValueParms = new ArrayList<>();
                nameValueParms.add("18");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 501));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==8){
            // Gothram also sends Constants.castID, which a religion row tap in this fragment sets.
            title_textView.setVisibility(View.GONE);
            spinnersLinearLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("15");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                nameValueParms.add(Constants.castID);
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 510));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 510);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==9){

            // Mother-tongue list; its rows are pre-ticked in onReceiveResult from saved choices
            // when any exist.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("13");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==10){
            // Opening the country list first removes the "refineState" entry from the
            // shared-preferences file.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineState").apply();
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("2");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==11){
            // States are requested for Constants.serverCountryLiving, and the "refineCity" entry
            // is removed from the shared-preferences file before asking.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineCity").apply();
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("36");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                nameValueParms.add(String.valueOf(Constants.serverCountryLiving));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 511));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 511);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==12){
            // Cities are requested with both Constants.serverCountryLiving and
            // Constants.serverState.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("42");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                nameValueParms.add(String.valueOf(Constants.serverCountryLiving));
                nameValueParms.add(String.valueOf(Constants.serverState));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 512));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 512);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==13){
            // Education for the refine screen: the reply becomes sectioned rows in
            // header_ArrayList rather than checkbox rows.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("40");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==14){
            // Star list; pre-ticked from SharedPreferenceData.getStar when entries were saved.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                nameValueParms = new ArrayList<>();
                nameValueParms.add("66");
                nameValueParms.add(SharedPreferenceData.getInstance().getCommunityId());
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==118){
            // Education for the partner screens: sent with no positional parameters and parsed
            // into header_ArrayList like flag 13, but confirmed differently in onClick.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 549));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 549);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==101){
            // Flags 101 and up share one shape: a blocking progress dialog, a request with null
            // parameters to the same base path, and a distinct request code; onReceiveResult
            // closes the dialog for any flag of 101 or more.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

            CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));

                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2105));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2105);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==102){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2106));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2106);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==103){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2107));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2107);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==104){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2108));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2108);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==105){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2109));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2109);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==106){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2110));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2110);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==107){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2111));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2111);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==108){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2112));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2112);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==109){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2113));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2113);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==110){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2114));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2114);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==111){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2115));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2115);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==112){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2116));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2116);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==113){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2122));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2122);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==114 || loadTypeFlag==115){
            // Flags 114 and 115 build different parameters into one map, and everything else about
            // their request is the same.
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                ArrayMap<String, String> retroFitParameters = new ArrayMap<String, String>();
                    if(loadTypeFlag==114){
                        retroFitParameters=WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                    }else if(loadTypeFlag==115){
                        retroFitParameters=WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                    }
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), retroFitParameters);
                mCallList.add(getStringData);
                // both flags are answered under the same request code
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2118);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==116){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2119));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2119);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(loadTypeFlag==117){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                    Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2121));
                    mCallList.add(getStringData);
                    RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2121);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==119){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2123));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2123);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==120){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2126));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2126);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==121){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2127));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2127);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==122){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2128));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2128);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==123){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2131));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2131);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==124){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2133));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2133);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==125){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2130));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2130);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==126){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2135));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2135);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==127){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2134));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2134);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==128){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2098));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2098);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==129){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2132));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2132);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if(loadTypeFlag==130){
            spinnersLinearLayout.setVisibility(View.GONE);
            title_textView.setVisibility(View.GONE);
            if(CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                searchFunctionlaty(search_editText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.progressmsg));
                Call<String> getStringData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2138));
                mCallList.add(getStringData);
                RetrofitConnect.getInstance().AddToEnqueue(getStringData, mListener, 2138);
            }else{
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }

        // Reacts to a new from-value by rebuilding the to-spinner. flagCount counts callbacks and
        // the first one is skipped, since the spinner also reports its initial selection, so
        // restoring the saved range does not reset the to-value.
        from_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The counter is shared by both range flags and is set back to 0 by OK and cancel.
                flagCount++;
                if(loadTypeFlag==1) {
                    if (flagCount != 1) {
                        temFromAge = String.valueOf(from_spinner.getSelectedItem());
                        loadToAgeList();
                        customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_dropdown_row, toAgeList);
                        to_spinner.setAdapter(customSpinnerAdapter);
                        // When more than three entries remain after the chosen one, the to-spinner
                        // jumps three steps above it. Example: ages 21 to 70 (50 entries), picking
                        // "25" at position 4 gives a to-list from 25 and selects "28", since 4 is
                        // below 47. Near the end the to-spinner keeps its first entry.
                        if (position < fromAgeList.size() - 3) {
                            to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(to_spinner, (String) from_spinner.getItemAtPosition(position + 3)));
                        }
                    }
                }else if(loadTypeFlag==2) {

                    if (flagCount != 1) {
                        // The position is kept in Constants so onClick and the next opening of
                        // this screen can find the same height.
                        Constants.fromHeightSpinnerPos=position;
                        tempFromHeight = String.valueOf(from_spinner.getSelectedItem());
                        // After this call to-spinner index 0 equals commonStatusResult index
                        // position.
                        loadToHeightList(position);
                        adapterForHeght = new CustomSpinnerAdapterForHeght(getActivity(), R.layout.spinner_dropdown_row, toHeightList);
                        to_spinner.setAdapter(adapterForHeght);
                        // Same three-step offset as ages: the to-height selected is the entry
                        // three places after the chosen from-height, found by its text inside
                        // toHeightList.
                        if (position < commonStatusResult.size() - 3) {
                            to_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(toHeightList, commonStatusResult.get(position + 3).getValue()));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if(loadTypeFlag==1) {
                    temFromAge = "4";
                }
            }
        });

        // Records the to-choice: age keeps the item text, height keeps only the index, which
        // onClick later resolves against the list the to-spinner shows.
        to_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(loadTypeFlag==1) {
                    temToAge = String.valueOf(to_spinner.getSelectedItem());
                }else if(loadTypeFlag==2) {
                    toHeightList.size();
                    // Index into whichever list the to-spinner currently holds; onClick must read
                    // it from that same list.
                    Constants.toHeightSpinnerPos=position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Uses the Activity overload; the host activity becomes the callback only when it implements
     * CommonRefineSearchFragmentListener, otherwise setListener must supply one.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the education reply branch can build its own JsonParsing with this context.
        context = activity;
        if (context instanceof CommonRefineSearchFragmentListener) {
            fragmentListener = (CommonRefineSearchFragmentListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the OK and cancel images are registered with this listener, in onCreateView.
        switch (view.getId()) {
            case R.id.search_ok_imageView:
                // Hides the keyboard first, while the fragment's view is still present.
                hideKeyBoard();
                if (loadTypeFlag == 1) {
                    // Ages are written without a check here; the gap check at the end of this
                    // method runs after the values are already in Constants.
                    Constants.fromAge = temFromAge;
                    Constants.toAge = temToAge;
                } else if (loadTypeFlag == 2) {
                    // Reads the from-height only when the count is not exactly one, that is, when
                    // the spinner has moved past its initial callback; otherwise
                    // Constants.fromHeight keeps its earlier value.
                    if (flagCount != 1) {
                        if (commonStatusResult != null && commonStatusResult.size() > 0) {
                            Constants.fromHeight = commonStatusResult.get(Constants.fromHeightSpinnerPos).getValue();
                            Constants.serverFromHeight = commonStatusResult.get(Constants.fromHeightSpinnerPos).getPosition();
                        }
                    }

                    // A non-empty toHeightList means the to-spinner shows the suffix list, so its
                    // index is read there; otherwise the index refers to the full
                    // commonStatusResult.
                    if (toHeightList.size() > 0) {
                        Constants.toHeight = toHeightList.get(Constants.toHeightSpinnerPos).getValue();
                        Constants.serverToHeight = toHeightList.get(Constants.toHeightSpinnerPos).getPosition();
                    } else {
                        if (commonStatusResult != null && commonStatusResult.size() > 0) {
                            Constants.toHeight = commonStatusResult.get(Constants.toHeightSpinnerPos).getValue();
                            Constants.serverToHeight = commonStatusResult.get(Constants.toHeightSpinnerPos).getPosition();
                        }
                    }
                    // Resetting the counter lets the next opening skip its own initial callback
                    // again.
                    flagCount = 0;
                    if (fragmentListener != null) {
                        fragmentListener.onSearchSelect(0);
                    } else {
                        return;
                    }

                } else if (loadTypeFlag == 3) {
                    // Builds the selection from the adapter's search_arrayList. Display text gets
                    // ", " before each value, server keys get "~" before each position, and the
                    // leading "~" is cut. Example: checked rows at positions "1" and "4" with
                    // values "A" and "B" give ", A, B" and "1~4". No checked row gives ",Any" and
                    // "0".
                    removeSharedPrefData("maritalStatus");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        // Reads the adapter's own list, where checkbox taps change the selected
                        // state, not commonStatusResult.
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (checkBoxItem.isSelected()) {
                                buffer.append(", ");
                                buffer.append(checkBoxItem.getValue());
                                buffer_position.append("~");
                                buffer_position.append(checkBoxItem.getPosition());
                                storeSelectValues(checkBoxItem);
                                // Each saved row is built from the scratch model that
                                // storeSelectValues has just filled.
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        // The saved list is read back by onReceiveResult the next time this screen
                        // opens, to pre-tick the same rows; it is saved even when empty.
                        SharedPreferenceData.getInstance().saveRMaritalStatus(getActivity(), loadData_Save);
                        // Any checked row makes the text at least two characters long, because ",
                        // " is added first, so a length above 1 means something was chosen.
                        if (buffer.toString().length() > 1) {
                            Constants.maritalStatus = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                // substring(1) drops only the first "~", leaving the keys joined
                                // by "~".
                                Constants.serverMaritalStatus = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.maritalStatus = ",Any";
                            Constants.serverMaritalStatus = "0";
                        }

                        // The host gets code 0 here; caste, religion and state send 4, 5 and 11
                        // instead.
                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 4) {
                    // Caste differs from the other lists in its separator: "," without a space, so
                    // two choices give ",A,B"; it reports code 4.
                    removeSharedPrefData("refineCaste");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(",");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRCaste(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.cast = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverCast = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.cast = ",Any";
                            Constants.serverCast = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(4);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 5) {
                    // Religion confirmed with the OK image, when that image is visible; it reports
                    // code 5 like the single-tap path.
                    removeSharedPrefData("refineReligion");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRReligion(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.religion = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverReligion = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.religion = ",Any";
                            Constants.serverReligion = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(5);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 6) {
                    // Sub-caste: saved with saveRSubCaste and written to Constants.subCast and
                    // serverSubCast.
                    removeSharedPrefData("refineSubCaste");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRSubCaste(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.subCast = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverSubCast = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.subCast = ",Any";
                            Constants.serverSubCast = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 7) {
                    // Denomination follows the same pattern, saved with saveRDenomination.
                    removeSharedPrefData("refineDenomination");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRDenomination(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.denomination = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverDenomination = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.denomination = ",Any";
                            Constants.serverDenomination = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 8) {
                    // Gothram is the one list here whose choice is not saved to
                    // SharedPreferenceData, and its reply branch pre-ticks from the initial search
                    // data instead.
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());

                            }
                        }

                        if (buffer.toString().length() > 1) {
                            Constants.gothram = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverGothram = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.gothram = ",Any";
                            Constants.serverGothram = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 9) {
                    // Mother tongue, saved with saveRMotherTongue.
                    removeSharedPrefData("refineMotherTongue");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }

                        SharedPreferenceData.getInstance().saveRMotherTongue(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.motherTongue = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverMotherTongue = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.motherTongue = ",Any";
                            Constants.serverMotherTongue = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 14) {
                    // Star, saved with saveStar.
                    removeSharedPrefData("refineStar");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }

                        SharedPreferenceData.getInstance().saveStar(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.star = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverStar = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.star = ",Any";
                            Constants.serverStar = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 10) {
                    // Country also leaves Constants.countryPosition on a checked row's position.
                    removeSharedPrefData("refineCountry");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                // Overwritten for each checked row, so with several countries only
                                // the last one's position remains.
                                Constants.countryPosition = timeZoneList.get(count).getPosition();
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRCountry(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.countryLiving = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverCountryLiving = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.countryLiving = ",Any";
                            Constants.serverCountryLiving = "0";
                        }
                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 11) {
                    // State keeps the last checked position in Constants.statePosition, sets it to
                    // "0" when nothing is checked, and reports code 11.
                    removeSharedPrefData("refineState");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {
                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                Constants.statePosition = timeZoneList.get(count).getPosition();
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        SharedPreferenceData.getInstance().saveRState(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.state = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverState = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.state = ",Any";
                            Constants.serverState = "0";
                            Constants.statePosition = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(11);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 12) {
                    // City mirrors state: Constants.cityPosition holds the last checked position
                    // and becomes "0" when nothing is checked.
                    removeSharedPrefData("refineCity");
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> timeZoneList = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < timeZoneList.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = timeZoneList.get(count);
                            if (timeZoneList.get(count).isSelected()) {

                                buffer.append(", ");
                                buffer.append(timeZoneList.get(count).getValue());
                                Constants.cityPosition = timeZoneList.get(count).getPosition();
                                buffer_position.append("~");
                                buffer_position.append(timeZoneList.get(count).getPosition());

                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));

                            }
                        }
                        SharedPreferenceData.getInstance().saveRCity(getActivity(), loadData_Save);
                        if (buffer.toString().length() > 1) {
                            Constants.city = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverCity = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.city = ",Any";
                            Constants.serverCity = "0";
                            Constants.cityPosition = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }

                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 13) {
                    // Education reads header_ArrayList rather than an adapter list; section rows
                    // are skipped and each checked item row contributes its getKey to the server
                    // string.
                    searchFlage = 0;
                    removeSharedPrefData("refineEducation");
                    ArrayList<List_Items> loadDataSave = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    List_Items profession = new List_Items();
                    if (header_ArrayList != null && header_ArrayList.size() > 0) {
                        for (int count = 0; count < header_ArrayList.size(); count++) {
                            ListRow header_Interface = header_ArrayList.get(count);
                            if (!header_Interface.isSection()) {
                                List_Items items = (List_Items) header_Interface;
                                if (items.isChecked()) {
                                    buffer.append(", ");
                                    buffer.append(items.getValue());
                                    buffer_position.append("~");
                                    buffer_position.append(items.getKey());
                                    // The same profession object is refilled for every checked row
                                    // before the result of its addAllItemsForEducation is added.
                                    profession.setKey(items.getKey());
                                    profession.setValue(items.getValue());
                                    profession.setChecked(true);
                                    loadDataSave.add(profession.addAllItemsForEducation(profession));

                                }
                            }
                        }
                        // Saved with saveREducation even when no row is checked.
                        SharedPreferenceData.getInstance().saveREducation(getActivity(), loadDataSave);
                        if (buffer.toString().length() > 1) {
                            Constants.educationRefineSrch = buffer.toString();
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverEducationRefineSrch = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.educationRefineSrch = ",Any";
                            Constants.serverEducationRefineSrch = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 118) {
                    // Partner education puts the separator after each value, and
                    // replaceLastCommonOfString trims the last one: "A, B, " becomes "A, B".
                    // Nothing is saved to SharedPreferenceData; the host receives the key and text
                    // through onTickItem.
                    searchFlage = 0;
                    removeSharedPrefData("refineEducation");
                    ArrayList<List_Items> loadDataSave = new ArrayList<List_Items>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    List_Items profession = new List_Items();
                    if (header_ArrayList != null && header_ArrayList.size() > 0) {
                        for (int count = 0; count < header_ArrayList.size(); count++) {
                            ListRow header_Interface = header_ArrayList.get(count);
                            if (!header_Interface.isSection()) {
                                List_Items items = (List_Items) header_Interface;
                                if (items.isChecked()) {
                                    buffer.append(items.getValue());
                                    buffer.append(", ");
                                    buffer_position.append("~");
                                    buffer_position.append(items.getKey());
                                    profession.setKey(items.getKey());
                                    profession.setValue(items.getValue());
                                    profession.setChecked(true);
                                    loadDataSave.add(profession.addAllItemsForEducation(profession));

                                }
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.education = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverEducation = buffer_position.toString().substring(1);
                            }
                        } else {
                            Constants.education = ",Any";
                            Constants.serverEducation = "0";
                        }

                        if (fragmentListener != null) {
                            // onTickItem receives 0, the "~"-joined keys and the display text.
                            fragmentListener.onTickItem(0, Constants.serverEducation, Constants.education);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 101) {
                    // Flags 101 to 130 follow this pattern: value then ", ", trailing separator
                    // trimmed, keys joined with "~". loadData_Save is filled in these branches but
                    // not saved anywhere.
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedEatingHabits = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                // trim runs before substring, so outer whitespace is removed
                                // before the first "~" is cut.
                                Constants.serverselectedEatingHabits = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            // Eating, drinking, smoking, looking status, physical status and
                            // country fall back to ",Doesn't matter" with key "0"; most other
                            // partner lists fall back to ",Any".
                            Constants.selectedEatingHabits = ",Doesn't matter";
                            Constants.serverselectedEatingHabits = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedEatingHabits, Constants.selectedEatingHabits);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 102) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedDrinkingHabits = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedDrinkingHabits = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.selectedDrinkingHabits = ",Doesn't matter";
                            Constants.serverselectedDrinkingHabits = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedDrinkingHabits, Constants.selectedDrinkingHabits);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 103) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedSmokingHabits = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedSmokingHabits = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.selectedSmokingHabits = ",Doesn't matter";
                            Constants.serverselectedSmokingHabits = "0";
                        }


                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedSmokingHabits, Constants.selectedSmokingHabits);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 104) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        // Languages have no fallback: with nothing checked, the language fields in
                        // Constants keep their previous values, and those are what the host
                        // receives.
                        if (buffer.toString().length() > 1) {
                            Constants.selectedLanguages = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedLanguages = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedLanguages, Constants.selectedLanguages);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 105) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        // Hobbies, like languages, keep their previous Constants values when
                        // nothing is checked.
                        if (buffer.toString().length() > 1) {
                            Constants.selectedHobbies = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedHobbies = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedHobbies, Constants.selectedHobbies);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 106) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedInterests = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedInterests = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedInterests, Constants.selectedInterests);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 107) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedMusic = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedMusic = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedMusic, Constants.selectedMusic);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 108) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedSports = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedSports = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedSports, Constants.selectedSports);
                        }
                    } else {
                        return;
                    }
                }  else if (loadTypeFlag == 109) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.selectedFood = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.serverselectedFood = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.serverselectedFood, Constants.selectedFood);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 110) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerLookingStatus = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerLookingStatus = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerLookingStatus = ",Doesn't matter";
                            Constants.partnerServerLookingStatus = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerLookingStatus, Constants.partnerLookingStatus);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 111) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerPhysicalStatus = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerPhysicalStatus = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerPhysicalStatus = ",Doesn't matter";
                            Constants.partnerServerPhysicalStatus = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerPhysicalStatus, Constants.partnerPhysicalStatus);
                        }
                    } else {
                        return;
                    }
                }  else if (loadTypeFlag == 112) {
                    // The country flag is raised before the list check, so it is set even when OK
                    // returns early because no rows were loaded.
                    Constants.isClickedOnCountry = true;
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerCountryVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerCountryKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerCountryVal = ",Doesn't matter";
                            Constants.partnerCountryKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerCountryKey, Constants.partnerCountryVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 113) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerMotherTongueVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerMotherTongueKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerMotherTongueVal = ",Any";
                            Constants.partnerMotherTongueKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerMotherTongueKey, Constants.partnerMotherTongueVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 114) {
                    // Indian state raises its flag in the same early position.
                    Constants.isClickedOnIndianState = true;
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerIndianStateVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerIndianStateKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerIndianStateVal = ",Any";
                            Constants.partnerIndianStateKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerIndianStateKey, Constants.partnerIndianStateVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 115) {
                    // USA state raises Constants.isClickedOnState the same way before any rows are
                    // read.
                    Constants.isClickedOnState = true;
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }

                        if (buffer.toString().length() > 1) {
                            Constants.partnerUsaStateVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerUsaStateKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerUsaStateVal = ",Any";
                            Constants.partnerUsaStateKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerUsaStateKey, Constants.partnerUsaStateVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 116) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerIndianCityVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerIndianCityKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerIndianCityVal = ",Any";
                            Constants.partnerIndianCityKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerIndianCityKey, Constants.partnerIndianCityVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 117) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerCitizenshipVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerCitizenshipKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerCitizenshipVal = ",Any";
                            Constants.partnerCitizenshipKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerCitizenshipKey, Constants.partnerCitizenshipVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 119) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerOccupationVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                        }
                    } else {
                        return;
                    }
                }else if (loadTypeFlag == 120) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerReligionVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerReligionVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerReligionVal = ",Any";
                            Constants.partnerServerReligionVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerReligionVal, Constants.partnerReligionVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 121) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerSubcasteVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerSubcasteVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerSubcasteVal = ",Any";
                            Constants.partnerServerSubcasteVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerSubcasteVal, Constants.partnerSubcasteVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 122) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerStarVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerStarVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerStarVal = ",Any";
                            Constants.partnerServerStarVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerStarVal, Constants.partnerStarVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 123) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerSectVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerSectVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerSectVal = ",Any";
                            Constants.partnerServerSectVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerSectVal, Constants.partnerSectVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 124) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerDivisionVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerDivisionVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerDivisionVal = ",Any";
                            Constants.partnerServerDivisionVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerDivisionVal, Constants.partnerDivisionVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 125) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerDenominationVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerDenominationVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerDenominationVal = ",Any";
                            Constants.partnerServerDenominationVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerDenominationVal, Constants.partnerDenominationVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 126) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerGothramVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerGothramVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerGothramVal = ",Any";
                            Constants.partnerServerGothramVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerGothramVal, Constants.partnerGothramVal);
                        }
                    } else {
                        return;
                    }
                }else if (loadTypeFlag == 127) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerCasteVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerCasteVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerCasteVal = ",Any";
                            Constants.partnerServerCasteVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerCasteVal, Constants.partnerCasteVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 128) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        // The server key for dosham is the sum of the selected positions
                        int key =0;
                        // Besides the "~"-joined keys, dosham builds a numeric key as the sum of
                        // checked positions. Example: positions "1" and "4" give "1~4" and a
                        // server key of 5. Every checked position must parse as an integer,
                        // otherwise Integer.parseInt throws NumberFormatException.
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                key = key + Integer.parseInt(cbListItems.get(count).getPosition());
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.specifiedDoshamVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.specifiedDoshamKeyVal = buffer_position.toString().trim().substring(1);
                                // The summed key is written only when something was checked; with
                                // nothing checked all three dosham fields in Constants keep their
                                // previous values.
                                Constants.specifiedDoshamServerKeyVal = String.valueOf(key);
                            }
                        }

                        if (fragmentListener != null) {
                            // The host receives the "~"-joined keys, not the summed value.
                            fragmentListener.onTickItem(0, Constants.specifiedDoshamKeyVal, Constants.specifiedDoshamVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 129) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        if (buffer.toString().length() > 1) {
                            Constants.partnerSubSectVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerSubSectVal = buffer_position.toString().trim().substring(1);
                            }
                        } else {
                            Constants.partnerSubSectVal = ",Any";
                            Constants.partnerServerSubSectVal = "0";
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerSubSectVal, Constants.partnerSubSectVal);
                        }
                    } else {
                        return;
                    }
                } else if (loadTypeFlag == 130) {
                    ArrayList<RefineSearchCheckBox_ModelClass> loadData_Save = new ArrayList<>();
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer_position = new StringBuffer();
                    if (commonStatusResult != null && commonStatusResult.size() > 0) {
                        ArrayList<RefineSearchCheckBox_ModelClass> cbListItems = commonRefineSearch_Adapter.search_arrayList;
                        for (int count = 0; count < cbListItems.size(); count++) {
                            RefineSearchCheckBox_ModelClass checkBoxItem = cbListItems.get(count);
                            if (cbListItems.get(count).isSelected()) {
                                buffer.append(cbListItems.get(count).getValue());
                                buffer.append(", ");
                                buffer_position.append("~");
                                buffer_position.append(cbListItems.get(count).getPosition());
                                storeSelectValues(checkBoxItem);
                                loadData_Save.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
                            }
                        }
                        // Branch has no fallback either, so with nothing checked the host receives
                        // the previous branch values.
                        if (buffer.toString().length() > 1) {
                            Constants.partnerBranchVal = replaceLastCommonOfString(buffer.toString());
                            if (buffer_position.toString().startsWith("~")) {
                                Constants.partnerServerBranchVal = buffer_position.toString().trim().substring(1);
                            }
                        }

                        if (fragmentListener != null) {
                            fragmentListener.onTickItem(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                        }
                    } else {
                        return;
                    }
                }
                // Checks the age range after it is already in Constants: to minus from may be at
                // most 20 when USER_GENDER is "1", and at most 22 otherwise. Example: 25 to 48
                // gives 23, which fails both, so a toast appears and the host is not told; 25 to
                // 45 gives 20 and passes both.
                if (loadTypeFlag == 1) {
                    // Constants.fromAge and toAge must be numeric strings here, or
                    // Integer.parseInt throws NumberFormatException.
                    int age_Gap = Integer.parseInt(Constants.toAge) - Integer.parseInt(Constants.fromAge);
                    if (Constants.USER_GENDER.equals("1")) {
                        if (age_Gap > 20) {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_should_not_20), getActivity());
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.onSearchSelect(0);
                            }
                        }

                    } else {
                        if (age_Gap > 22) {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_should_not_22), getActivity());
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.onSearchSelect(0);
                            }
                        }
                    }
                }
                break;
            // Cancel drops pending changes: Constants are not written, flagCount is reset and the
            // host still receives code 0.
            case R.id.search_cancel_imageView:
                hideKeyBoard();
                flagCount = 0;
                if (fragmentListener != null) {
                    fragmentListener.onSearchSelect(0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the views, because spinner callbacks and replies append to or read
        // these lists.
        forStroeCheckedPosition = new ArrayList<>();
        // Single model object used as scratch space by storeSelectValues, loadValues,
        // loadDefalutForAny and loadToHeightList.
        this.refineSearch_CheckBox_ModelClass = new RefineSearchCheckBox_ModelClass();
        toHeightList = new ArrayList<>();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and hides every optional one; onActivityCreated then reveals only those
        // the flag needs.
        View view = inflater.inflate(R.layout.common_refinesearch_fragment, container, false);
        ImageView cancel_imageView = (ImageView) view.findViewById(R.id.search_cancel_imageView);
        search_ok_imageView = (ImageView) view.findViewById(R.id.search_ok_imageView);
        title_textView = (TextView) view.findViewById(R.id.title_textView);
        TextView no_result_found_textView = (TextView) view.findViewById(R.id.no_result_found_textView);
        // The no-result label is looked up only to hide it and is not kept in a field.
        no_result_found_textView.setVisibility(View.GONE);
        search_editText = (EditText) view.findViewById(R.id.search_editText);
        refine_listView = (ListView) view.findViewById(R.id.refine_listView);

        from_spinner = (Spinner) view.findViewById(R.id.from_spinner);
        to_spinner = (Spinner) view.findViewById(R.id.to_spinner);

        spinnersLinearLayout = (LinearLayout) view.findViewById(R.id.spinners_linearLayout);

        /*Initialisation of progressbar */
        progressRefineSearch = (ProgressBar) view.findViewById(R.id.progressRefineSearch);
        // Raises the progress bar above its siblings so it is drawn over the list.
        progressRefineSearch.bringToFront();
        title_textView.setVisibility(View.GONE);
        search_editText.setVisibility(View.GONE);
        refine_listView.setVisibility(View.GONE);
        spinnersLinearLayout.setVisibility(View.GONE);
        cancel_imageView.setOnClickListener(this);
        search_ok_imageView.setOnClickListener(this);
        // Lets focusable children inside rows, such as the checkbox, take focus.
        refine_listView.setItemsCanFocus(true);
        /* listener values */
        refine_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* load single select, get values from different keys */
                if (loadTypeFlag == 5) {
                    // Single-select religion: the tapped row's value and key go straight into
                    // Constants and the host is told with code 5, without waiting for OK.
                    hideKeyBoard();
                    Constants.religion=commonRefineSearch_Adapter.valuesListModels.get(position).getValue();
                    Constants.serverReligion=commonRefineSearch_Adapter.valuesListModels.get(position).getPosition();
                    // castID is read from forStroeCheckedPosition at the same index; that list
                    // starts with the Any row, so index 0 gives "0".
                    Constants.castID=forStroeCheckedPosition.get(position).getPosition();
                    if (fragmentListener != null)
                        fragmentListener.onSearchSelect(5);
                } else if (loadTypeFlag == 13 || loadTypeFlag == 118) {/* load multiple select */
                    // For flags 13 and 118 the row checkbox's current state decides whether the
                    // tap checks or unchecks; the change itself goes through the row model and a
                    // list refresh.
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                    // Rows tagged "header" toggle a whole group; other rows toggle only
                    // themselves.
                    if (view.getTag().equals("header")) {/**
                     * this sections for load Specific degrees
                     */
                        List_Header_Class list_header_class = ((List_Header_Class) header_ArrayList.get(position));
                        // Index 0 must be an item row, because it is cast to List_Items; when it
                        // is Any it is unchecked first so a group choice does not sit beside Any.
                        List_Items anyListItems = (List_Items) header_ArrayList.get(0);
                        if (anyListItems.getValue().equalsIgnoreCase("Any"))
                            loadAnyValue(anyListItems,1);
                        // Each subject header maps to a fixed child count in loopValue, and its
                        // toggle gives the new state. Example: a first tap on "Bachelors In Legal"
                        // at position 20 flips its toggle to true and checks rows 21 to 24; a
                        // second tap unchecks them. These counts must match how many children
                        // follow each header in the list.
                        if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            loopValue = 12;
                            BachelorsInArtsScienceCommerce_boolean = !BachelorsInArtsScienceCommerce_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, BachelorsInArtsScienceCommerce_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Engineering / Computers")) {
                            loopValue = 8;
                            BachelorsInEngineeringComputers_boolean = !BachelorsInEngineeringComputers_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, BachelorsInEngineeringComputers_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Legal")) {
                            loopValue = 4;
                            BachelorsInLegal_boolean = !BachelorsInLegal_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, BachelorsInLegal_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Management")) {
                            loopValue = 4;
                            BachelorsInManagement_boolean = !BachelorsInManagement_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, BachelorsInManagement_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Medicine In General / Dental / Surgeon")) {
                            loopValue = 11;
                            BachelorsInMedicineInGeneralDentalSurgeon_boolean = !BachelorsInMedicineInGeneralDentalSurgeon_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, BachelorsInMedicineInGeneralDentalSurgeon_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("DIPLOMA")) {
                            loopValue = 4;
                            Diploma_boolean = !Diploma_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, Diploma_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Financial Qualification - Icwai / CA / CS/ CFA")) {
                            loopValue = 5;
                            FinancialQualificationIcwai_boolean = !FinancialQualificationIcwai_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, FinancialQualificationIcwai_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Higher Secondary / Secondary")) {
                            // Higher Secondary and PH.D. each cover one child row.
                            loopValue = 1;
                            HigherSecondary_boolean = !HigherSecondary_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, HigherSecondary_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Arts / Science / Commerce")) {
                            loopValue = 9;
                            MastersInArtsScienceCommerce_boolean = !MastersInArtsScienceCommerce_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, MastersInArtsScienceCommerce_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Engineering / Computers")) {
                            loopValue = 8;
                            MastersInEngandComputer_boolean = !MastersInEngandComputer_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, MastersInEngandComputer_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Legal")) {
                            loopValue = 3;
                            MastersInLegal_boolean = !MastersInLegal_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, MastersInLegal_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Management")) {
                            loopValue = 6;
                            MastersInManagement_boolean = !MastersInManagement_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, MastersInManagement_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Medicine - General / Dental / Surgeon")) {
                            loopValue = 6;
                            MastersInMedicineGeneralDental_boolean = !MastersInMedicineGeneralDental_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, MastersInMedicineGeneralDental_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("PH.D.")) {
                            loopValue = 1;
                            Phd_boolean = !Phd_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, Phd_boolean,null);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Service - IAS / IPS / IRS / IES / IFS")) {
                            loopValue = 6;
                            ServiceIASIPS_boolean = !ServiceIASIPS_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, ServiceIASIPS_boolean,null);
                        }
                        /**
                         * thise Sections for specific degrees
                         */
                        if (list_header_class.getHeader_name().equalsIgnoreCase("ANY DEGREE")) {
                            // The three degree-class headers are tested after the subject chain as
                            // separate checks; since header names differ, at most one of all these
                            // branches matches a tap.
                            loopValue = 13;
                            ANY_DEGREE_boolean = !ANY_DEGREE_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, ANY_DEGREE_boolean,null);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("PROFESSIONAL DEGREE")) {
                            loopValue = 7;
                            PROFESSIONAL_DEGREE_boolean = !PROFESSIONAL_DEGREE_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, PROFESSIONAL_DEGREE_boolean,null);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SPECIFIC DEGREE")) {
                            loopValue = 15;
                            SPECIFIC_DEGREE_boolean = !SPECIFIC_DEGREE_boolean;
                            checkOrUnCheckRelatedChilds(position + 1, loopValue, SPECIFIC_DEGREE_boolean,null);
                        }
                    } else {
                        //  multiselect funcanlty with out any change
                        if (searchFlage==0) {/**
                         * load commun get header list listers and change selected values
                         */
                            List_Items items = (List_Items) header_ArrayList.get(position);
                            // A normal item toggles itself: if shown checked it is unchecked,
                            // otherwise it is checked and Any, when it sits at index 0, is
                            // unchecked.
                            if (!items.getValue().equalsIgnoreCase("Any") && !items.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    header_ArrayList.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {/**  check */
                                    List_Items listItems = (List_Items) header_ArrayList.get(0);
                                    if (listItems.getValue().equalsIgnoreCase("Any"))
                                        loadAnyValue(listItems, 1);
                                    loadEducationData(items);
                                    items.setChecked(true);
                                    header_ArrayList.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                }
                            } else if (items.getValue().equalsIgnoreCase("Any") || items.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                // Tapping Any: unchecking just clears it, while checking it clears
                                // every other row.
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    header_ArrayList.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {  /**  checked */
                                    // Subject toggles are reset so a later header tap checks its
                                    // group again.
                                    clearFlagesForHeaderCheck();
                                    // For each item row j the tapped object is loaded with row j's
                                    // key and value, checked only when j is 0, and the result of
                                    // addAllItemsForEducation is stored at j; Any is therefore
                                    // expected at index 0.
                                    for (int j = 0; j < header_ArrayList.size(); j++) {
                                        ListRow list_items = header_ArrayList.get(j);
                                        if (!list_items.isSection()) {
                                            if (j == 0)
                                                items.setChecked(true);
                                            else
                                                items.setChecked(false);
                                            items.setKey(((List_Items) list_items).getKey());
                                            items.setValue(((List_Items) list_items).getValue());
                                            header_ArrayList.set(j, items.addAllItemsForEducation(items));
                                        }
                                    }
                                    /** if only any selected no header values should be selected */
                                    listView_Header_Adapter.notifyDataSetChanged();
                                }
                            }
                        } else { /**
                         * load commun get header list listers and change search values
                         */
                            List_Items items = (List_Items) ListView_Header_Adapter.filteredData.get(position);
                            // While searchFlage is not 0, positions refer to
                            // ListView_Header_Adapter.filteredData, so reads and writes go there
                            // instead of header_ArrayList.
                            if (items.getValue().equalsIgnoreCase("Any") || items.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    ListView_Header_Adapter.filteredData.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {/**  check */
                                    // Checking Any in a filtered view resets both lists: first
                                    // every filtered row, then every row of the full list.
                                    clearFlagesForHeaderCheck();
                                    for (int j = 0; j < ListView_Header_Adapter.filteredData.size(); j++) {
                                        ListRow list_items = ListView_Header_Adapter.filteredData.get(j);
                                        if (!list_items.isSection()) {
                                            if (j == 0)
                                                items.setChecked(true);
                                            else
                                                items.setChecked(false);
                                            items.setKey(((List_Items) list_items).getKey());
                                            items.setValue(((List_Items) list_items).getValue());
                                            ListView_Header_Adapter.filteredData.set(j, items.addAllItemsForEducation(items));
                                        }
                                    }
                                    /** if only any selected no header values should be selected */
                                    for (int j = 0; j < header_ArrayList.size(); j++) {
                                        ListRow listHeaderInterfaceinterface = header_ArrayList.get(j);
                                        if (!listHeaderInterfaceinterface.isSection()) {
                                            // In the full list index 0 is set to key "0", value
                                            // "Any" and checked, whatever it held, and every other
                                            // item row is unchecked.
                                            if (j == 0) {
                                                items.setChecked(true);
                                                items.setKey("0");
                                                items.setValue("Any");
                                            } else {
                                                items.setChecked(false);
                                                items.setKey(((List_Items) listHeaderInterfaceinterface).getKey());
                                                items.setValue(((List_Items) listHeaderInterfaceinterface).getValue());
                                            }
                                            header_ArrayList.set(j, items.addAllItemsForEducation(items));
                                        }
                                    }
                                    /** if only any selected no header values should be selected */
                                    listView_Header_Adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    ListView_Header_Adapter.filteredData.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {  /**  checked */
                                    // Checking a filtered item unchecks Any wherever it is found:
                                    // in filteredData when its first row is Any, otherwise in
                                    // header_ArrayList.
                                    List_Items listItems = (List_Items) ListView_Header_Adapter.filteredData.get(0);
                                    if (listItems.getValue().equalsIgnoreCase("Any"))
                                        loadAnyValue(listItems, 0);
                                    else {
                                        listItems = (List_Items) header_ArrayList.get(0);
                                        if (listItems.getValue().equalsIgnoreCase("Any"))
                                            loadAnyValue(listItems, 1);
                                    }
                                    loadEducationData(items);
                                    items.setChecked(true);
                                    ListView_Header_Adapter.filteredData.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Cancels every call this fragment enqueued before its views go away, since
        // onReceiveResult writes to those views; the list is then emptied.
        for (Call call : mCallList) {
            call.cancel();
        }
        mCallList.clear();
        super.onDestroyView();
    }
@Override
    public void onReceiveError(int requestCode, String error) {
        // A failure only closes the blocking dialog; the inline progress bar and empty list stay
        // as they are and the host is not told.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }

    @Override
    public void onReceiveResult(int serviceType, Response responseBody) {

        // The body is treated as a String; a null or empty body falls to the final else, which
        // shows the generic error and closes through the host.
        String response = (String) responseBody.body();
        // Flags below 101 never open the blocking dialog in onActivityCreated, so they skip
        // closing it.
        if (loadTypeFlag >= 101) {
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
        // Hidden for every reply, including error blocks and failed response codes.
        progressRefineSearch.setVisibility(View.GONE);
        if (response != null && !response.isEmpty()) {
            // Error replies contain "ExceptionBlock"; the text after the first "~" is shown
            // through serviceException after the host has been told to close with code 0. A reply
            // without "~" makes index 1 throw ArrayIndexOutOfBoundsException, which the catch only
            // prints.
            if (response.contains("ExceptionBlock")) {
                try {
                    String[] separatedExceptions = response.split("~");
                    String finalException = separatedExceptions[1];
                    if (fragmentListener != null)
                        fragmentListener.onSearchSelect(0);
                    // An empty message after "~" shows nothing further.
                    if (!finalException.isEmpty()) {
                        CommonUtilities.getInstance().serviceException(getActivity(), finalException);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Normal replies must carry RESPONSECODE and ERRORDESC; if either is missing
                // getString throws JSONException, caught at the end, and no adapter is set.
                JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(response);
                JsonParsing parsing = new JsonParsing(getActivity());
                try {
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(jsonObject.getString("RESPONSECODE"), jsonObject.getString("ERRORDESC"))) {
                        // Each flag picks a parse code for JsonParsing.loginResponse and casts the
                        // result to its row type; the adapter is installed once after all these
                        // branches.
                        if (loadTypeFlag == 2) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(546, jsonObject);
                        } else if (loadTypeFlag == 3) {
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(502, jsonObject);

                            // checkValue collects the keys to pre-tick: from the saved marital
                            // list when it has entries, otherwise from the "MARITALSTATUS" section
                            // of JsonParsing.search_Json_MainObjectsClasses.
                            ArrayList<String> checkValue = new ArrayList<>();

                            if (SharedPreferenceData.getInstance().getRMaritalStatus().size() > 0) {
                                for (int count = 0; count < SharedPreferenceData.getInstance().getRMaritalStatus().size(); count++) {
                                    checkValue.add(SharedPreferenceData.getInstance().getRMaritalStatus().get(count).getPosition());
                                    if (SharedPreferenceData.getInstance().getRMaritalStatus().get(count).getValue().equalsIgnoreCase("Any")) {
                                        // flagForCheck becomes true when any source entry reads
                                        // "Any", so the Any row starts ticked; nothing in this
                                        // fragment sets it back to false.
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
                            // Order matters: the Any row goes in first, then one row per parsed
                            // item, the layout the adapter and the religion tap rely on.
                            loadDefalutForAny(flagForCheck);
                            // Marital status skips showSearchBar, keeping the title set in
                            // onActivityCreated.
                            loadValues(commonStatusResult, checkValue);

                        } else if (loadTypeFlag == 4) {
                            // Parser choice mirrors the request choice: the five community ids use
                            // parse code 2028, all others 507.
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
                                // For those communities a saved ",Any" caste pre-ticks only Any,
                                // without reading the initial search data.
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
                            // The caste label from Constants becomes the title or the hint.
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
                                        for (int k = 0; k < mainObjects_modelClass.refineSearch_StateClasses.size(); k++) {
                                            checkValue.add(mainObjects_modelClass.refineSearch_StateClasses.get(k).getKey());
                                        }
                                    }
                                }
                            }
                            // Religion always starts with Any unticked, and loadValues leaves
                            // every row unticked for flag 5, so checkValue does not change what is
                            // shown.
                            loadDefalutForAny(false);
                            loadValues(commonStatusResult, checkValue);
                            showSearchBar(forStroeCheckedPosition, Constants.religionLabel);

                        } else if (loadTypeFlag == 6) {
                            // Sub-caste uses the same community split: parse code 2029 for the
                            // five ids, 506 for the rest.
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
                                // Same rule as caste: a saved ",Any" sub-caste in those
                                // communities pre-ticks only Any.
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
                            // Gothram ignores saved choices and always pre-ticks from the
                            // "GOTHRAM" section of the initial data.
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(510, jsonObject);
                            ArrayList<String> checkValue = new ArrayList<>();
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
                                // When Constants.state is exactly ",Any", only Any is pre-ticked;
                                // otherwise keys come from the "RESIDINGSTATE" section.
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

                            // City follows state, reading saved cities first and the
                            // "RESIDINGCITY" section otherwise.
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

                            // Education parses the raw reply twice: first into an
                            // EducationGrouping with code 20045, then into sectioned rows with
                            // 550. Any exception is swallowed, leaving header_ArrayList as it was.
                            try {
                                JSONObject object = new JSONObject(response);
                                EducationGrouping educationGrouping = (EducationGrouping) new JsonParsing(context).loginResponse(20045, object);
                                header_ArrayList = (ArrayList<ListRow>) parsing.loginResponse(550, educationGrouping);
                                search_editText.setVisibility(View.VISIBLE);
                                refine_listView.setVisibility(View.VISIBLE);
                                // The hint is the education string with its final character
                                // removed.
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
                                // Partner education uses row code 2117 instead of 550.
                                header_ArrayList = (ArrayList<ListRow>) parsing.loginResponse(2117, educationGrouping);
                                search_editText.setVisibility(View.VISIBLE);
                                refine_listView.setVisibility(View.VISIBLE);
                                search_editText.setHint(getActivity().getResources().getString(R.string.education).substring(0, getResources().getString(R.string.education).length() - 1));
                                loadDefalutForAny(false);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else if (loadTypeFlag == 101) {
                            // Partner lists skip pre-ticking: the parsed list goes to the adapter
                            // unchanged, no Any row is added, and forStroeCheckedPosition now
                            // refers to the same list object as commonStatusResult.
                            commonStatusResult = (ArrayList<RefineSearchCheckBox_ModelClass>) parsing.loginResponse(2105, jsonObject);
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

                        // Height spinners are filled only now; the from-spinner opens on the saved
                        // Constants.fromHeight, found by its text.
                        if (loadTypeFlag == 2) {
                            adapterForHeght = new CustomSpinnerAdapterForHeght(getActivity(), R.layout.spinner_dropdown_row, commonStatusResult);
                            from_spinner.setAdapter(adapterForHeght);
                            from_spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(commonStatusResult, Constants.fromHeight));

                            // A saved from-position of 0 means the to-list is the whole height
                            // list; any other value rebuilds the suffix with loadToHeightList, so
                            // to-indexes line up with how onClick reads
                            // Constants.toHeightSpinnerPos.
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
                            // Sectioned education adapter over header_ArrayList; item clicks and
                            // onClick both read that list.
                            listView_Header_Adapter = new ListView_Header_Adapter(getActivity(), header_ArrayList);
                            refine_listView.setAdapter(listView_Header_Adapter);
                        } else {
                            // Every other flag gets the checkbox adapter over
                            // forStroeCheckedPosition; its search_arrayList is what onClick reads
                            // back.
                            commonRefineSearch_Adapter = new CommonRefineSearch_Adapter(getActivity(), loadTypeFlag, forStroeCheckedPosition);
                            refine_listView.setAdapter(commonRefineSearch_Adapter);
                        }
                    } else {
                        // A failed response code shows the generic error and sends the host code 0
                        // to close the screen.
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                        if (fragmentListener != null) {
                            fragmentListener.onSearchSelect(0);
                        }
                    }
                } catch (JSONException e1) {
                    // JSON errors are only printed; the screen stays as it was, with no adapter
                    // set.
                    e1.printStackTrace();
                }
            }
        } else {
            // An empty or null reply is handled like a failed response code.
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
            if (fragmentListener != null) {
                fragmentListener.onSearchSelect(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the root view focusable in touch mode and gives it focus, so focus starts on the
        // root rather than on the filter box.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

    }

    public void setListener(CommonRefineSearchFragmentListener listener) {
        // A null listener is ignored, keeping whatever onAttach set.
        if (listener != null) {
            fragmentListener = listener;
        }
    }
}
