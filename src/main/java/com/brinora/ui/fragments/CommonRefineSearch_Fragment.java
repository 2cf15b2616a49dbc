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
import com.brinora.ui.interfaces.List_Header_Interface;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.BaseFragment;

public class CommonRefineSearch_Fragment extends BaseFragment implements View.OnClickListener, ApiRequestListener {

    // section variables
    private ArrayList<List_Header_Interface> header_ArrayList;

    // view variables
    private LinearLayout spinnersLinearLayout;
    private Spinner from_spinner;
    private Spinner to_spinner;
    private ListView refine_listView;
    private EditText search_editText;
    private ImageView search_ok_imageView;

    private ProgressBar progressRefineSearch;
    // adapter variables
    private CommonRefineSearch_Adapter commonRefineSearch_Adapter;
    private ListView_Header_Adapter listView_Header_Adapter;
    private CustomSpinnerAdapter customSpinnerAdapter;
    private CustomSpinnerAdapterForHeght adapterForHeght;
    private TextView title_textView;

    // flag variables
    private int loadTypeFlag;

    // data array List
    private ArrayList<RefineSearchCheckBox_ModelClass> commonStatusResult;
    private ArrayList<String> toAgeList;
    private ArrayList<String> fromAgeList;
    private ArrayList<RefineSearchCheckBox_ModelClass> forStroeCheckedPosition;
    private ArrayList<RefineSearchCheckBox_ModelClass> toHeightList;
    private ArrayList<String> nameValueParms;

    // model class
    private RefineSearchCheckBox_ModelClass refineSearch_CheckBox_ModelClass;

    // context variable
    private Context context;

    // flags for track spinner original value
    private int loopValue;
    private String tempFromHeight;

    // flage for single flage matching
    private int flagCount;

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

    private String temToAge;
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

    private boolean ANY_DEGREE_boolean = false;
    private boolean PROFESSIONAL_DEGREE_boolean = false;
    private boolean SPECIFIC_DEGREE_boolean = false;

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
     * This is static, so its value is shared by every instance of the fragment and survives
     * recreating it.
     */
    public static int searchFlage = 0;
    private String parametersForRefineSearch;
    private int minAge;

    private ApiServices RetroApiCall;
    private ApiRequestListener mListener;
    private List<Call> mCallList;

    {
        // This runs in an instance initializer before the constructor body, so every instance gets
        // its API client and empty call list at creation.
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        // The fragment acts as its own API response listener.
        mListener = this;

        mCallList = new ArrayList<>();
    }

    // adapter for the plain string spinner rows
    class CustomSpinnerAdapter extends ArrayAdapter<String> {
        private ArrayList<String> values;

        /**
         * Instantiates a new Custom spinner adapter.
         *
         * @param context     the context
         * @param text_Layout the text layout
         * @param values      the values
         */
        public CustomSpinnerAdapter(Context context, int text_Layout, ArrayList<String> values) {
            super(context, text_Layout, values);
            this.values = values;
        }

        public View getCustomView(int position, View rowView, ViewGroup parent) {
           // Inflates a new row on every call and ignores rowView, so no views are recycled.
           // getActivity() must be non-null, so the fragment has to be attached.
           final View customSpinnerView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);

            TextView textView = customSpinnerView.findViewById(R.id.spinner_text);
            textView.setText(values.get(position));

            return customSpinnerView;
        }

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
        public ArrayList<RefineSearchCheckBox_ModelClass> values;
        public CustomSpinnerAdapterForHeght(Context context, int text_Layout, ArrayList<RefineSearchCheckBox_ModelClass> values) {
            super(context, text_Layout, values);
            this.values = values;
        }

        public View getCustomView(int position, View rowView, ViewGroup parent) {
            final View customSpinnerView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);

            TextView textView = customSpinnerView.findViewById(R.id.spinner_text);
                // The spinner shows each height model's value text, while the position it carries
                // stays on the model.
                textView.setText(values.get(position).getValue());
            return customSpinnerView;
        }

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
        // getView() must be non-null, so this can only run while the fragment's view exists.
        keyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    // check or uncheck related childs
    private void checkOrUnCheckRelatedChilds(int loopValue, int valueOfloop, boolean isCheckFlage, List_Items view) {
        if (isCheckFlage) {
            // Walks valueOfloop entries starting at loopValue and skips section headers. The range
            // must lie inside header_ArrayList, or get() throws IndexOutOfBoundsException.
            for (int i = loopValue; i < loopValue + valueOfloop; i++) {
                List_Header_Interface plainDataAdapterInterface = header_ArrayList.get(i);
                if (!plainDataAdapterInterface.isSection()) {
                    List_Items jobInfo = (List_Items) plainDataAdapterInterface;
                    jobInfo.setChecked(true);
                    jobInfo.setKey(jobInfo.getKey());
                    jobInfo.setValue(jobInfo.getValue());
                    // Each child is replaced with whatever addAllItemsForEducation returns, so the
                    // list holds that returned object rather than the original.
                    header_ArrayList.set(i, jobInfo.addAllItemsForEducation(jobInfo));
                }
            }
        }else  {
            for (int i = loopValue; i < loopValue + valueOfloop; i++) {
                List_Header_Interface plainDataAdapterInterface = header_ArrayList.get(i);
                if (!plainDataAdapterInterface.isSection()) {
                    List_Items jobInfo = (List_Items) plainDataAdapterInterface;
                    jobInfo.setChecked(false);
                    jobInfo.setKey(jobInfo.getKey());
                    jobInfo.setValue(jobInfo.getValue());
                    header_ArrayList.set(i, jobInfo.addAllItemsForEducation(jobInfo));
                }
            }
        }
        // Refreshes the header list once, after every child in the range has been updated.
        listView_Header_Adapter.notifyDataSetChanged();
    }

    //load defalut value for any selected
    private void loadDefalutForAny(boolean isEnable){
        if (isEnable){
            refineSearch_CheckBox_ModelClass.position = "0";
            refineSearch_CheckBox_ModelClass.value = "Any";
            refineSearch_CheckBox_ModelClass.selected = true;
            // Adds an "Any" entry at position "0" and appends it to the stored list. Both branches
            // are identical except for the selected flag.
            forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
        }else {
            refineSearch_CheckBox_ModelClass.position = "0";
            refineSearch_CheckBox_ModelClass.value = "Any";
            refineSearch_CheckBox_ModelClass.selected = false;
            forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
        }

    }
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
    private void loadAnyValue(List_Items jobInfo, int _loopValue){
        // A _loopValue of 0 writes into the adapter's static filteredData, which the filtered view
        // shows. Any other value writes into the full header_ArrayList. In both cases only slot 0,
        // the "Any" row, is unchecked, and only if it was checked.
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
      // Copies the chosen item into the shared model object and forces selected to true, whatever
      // the source's own flag says.
      refineSearch_CheckBox_ModelClass.position = modelClass.getPosition();
      refineSearch_CheckBox_ModelClass.value = modelClass.getValue();
      refineSearch_CheckBox_ModelClass.selected = true;
  }
    // fill forStroeCheckedPosition, marking the items whose position is in the given list as selected

    private void loadValues(ArrayList<RefineSearchCheckBox_ModelClass> jobInfoList, ArrayList<String> stringArrayList) {
        // Load type 5 ignores the stored selections and adds every item unchecked. Other load
        // types mark an item as selected only when its position string is in stringArrayList.
        if (loadTypeFlag == 5) {
            for (int i = 0; i < jobInfoList.size(); i++) {
                refineSearch_CheckBox_ModelClass.position = jobInfoList.get(i).getPosition();
                refineSearch_CheckBox_ModelClass.value = jobInfoList.get(i).getValue();
                refineSearch_CheckBox_ModelClass.selected = false;
                // Entries are appended and the list is never cleared here, so calling this again
                // adds duplicates unless the caller resets forStroeCheckedPosition first.
                forStroeCheckedPosition.add(refineSearch_CheckBox_ModelClass.addAllValues(refineSearch_CheckBox_ModelClass));
            }
        } else {
            for (int i = 0; i < jobInfoList.size(); i++) {
                // This is an exact string match on the position, so "5" and "05" count as
                // different entries.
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
        fromAgeList = new ArrayList<>();
        // The list runs from minAge up to 70 inclusive. If minAge is above 70, the list is empty.
        for (int i = minAge; i <= 70; i++) {
            fromAgeList.add(String.valueOf(i));
        }
    }

    private void loadToAgeList() {
        toAgeList = new ArrayList<>();
        // temFromAge must be non-null here, or length() throws.
        if (temFromAge.length() == 0) {
            temFromAge = "0";
        }
        // Throws NumberFormatException if temFromAge holds anything other than digits; an empty
        // value has already been turned into "0" above.
        int fromAgeValue = Integer.parseInt(temFromAge);
        // Starts at the chosen from-age, so the to-age list never offers a value below it. For a
        // from-age of 25 the list runs 25..70, which is 46 entries. A from-age above 70 gives an
        // empty list.
        for (int i = fromAgeValue; i <= 70; i++) {
            toAgeList.add(String.valueOf(i));
        }
    }

    private void loadToHeightList(int possition) {
        // Cleared in place rather than reassigned, so any adapter already bound to toHeightList
        // sees the new contents.
        toHeightList.clear();
        // Only heights at or after the selected from-height index are copied, so the to-height
        // spinner cannot go below the from-height. An index at or past the end of
        // commonStatusResult leaves the list empty.
        for (int i = possition; i < commonStatusResult.size(); i++) {
            // The shared model object is reused for every row. addValues is expected to return a
            // separate entry, or every row would end up pointing at the last height.
            refineSearch_CheckBox_ModelClass.position = commonStatusResult.get(i).getPosition();
            refineSearch_CheckBox_ModelClass.value = commonStatusResult.get(i).getValue();
            toHeightList.add(refineSearch_CheckBox_ModelClass.addValues(refineSearch_CheckBox_ModelClass));
        }
    }

    // remove the stored preference value from sharedpref
    private void removeSharedPrefData(String PREFERENCE_KEY) {
        // Removes the literal key "preferenceKey" from the shared preferences file; the
        // PREFERENCE_KEY argument is not used in the lookup.
        getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("preferenceKey").apply();
    }



    // drop the trailing ", " from the refine name value string
    private String replaceLastCommonOfString(String NAME_VALUE) {
        // Assumes the string was built by appending ", " after each entry, so a comma in the
        // second-to-last position marks a trailing separator. For "12, 15, " the length is 8,
        // position 6 is a comma, and the result is "12, 15". A string of length 0 or 1 is returned
        // unchanged.
        if (NAME_VALUE.length() > 1 && NAME_VALUE.charAt(NAME_VALUE.length() - 2) == ',') {
            NAME_VALUE = NAME_VALUE.substring(0, NAME_VALUE.length() - 2);
        }
        return NAME_VALUE;
    }

    // filter the list adapters as the user types
    private void searchFunctionlaty(final EditText search_editText) {
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchString;
                // Load types 13 and 118 use the sectioned header adapter and strip all whitespace
                // from the query before filtering. Every other load type filters the flat adapter
                // with the raw text.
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
        // Lists with fewer than 10 items show a "Select …" title and hide the search box. The
        // substring call returns the whole title unchanged.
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
}
