package com.brinora.ui.fragments;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.adapter.CommonRefineSearch_Adapter;
import com.brinora.ui.adapter.ListView_Header_Adapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.List_Header_Interface;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;

import unnamed.cs;

public class CommonRefineSearch_Fragment extends cs implements View.OnClickListener,ApiRequestListener {
    private CommonRefineSearchFragmentListener fragmentListener;
    private ListView refine_listView;
    private TextView title_textView;
    private EditText search_editText;
    private ImageView search_ok_imageView;
    private int loadTypeFlag;
    private Spinner from_spinner, to_spinner;
    private LinearLayout spinnersLinearLayout;

    private CommonRefineSearch_Adapter commonRefineSearch_Adapter;
    /**
     * This progressbar for loading data form server
     */
    private ProgressBar progressRefineSearch;
    private ArrayList<List_Header_Interface> header_ArrayList;
    private ListView_Header_Adapter listView_Header_Adapter;
    /**
     * this integer is used for load common listner values
     */
    public static int searchFlage;
    private ArrayList<RefineSearchCheckBox_ModelClass> forStroeCheckedPosition;
    /**
     * check boolean values for Specific degrees
     */
    private boolean BachelorsInArtsScienceCommerce_boolean, Diploma_boolean,BachelorsInEngineeringComputers_boolean, BachelorsInLegal_boolean, BachelorsInManagement_boolean, BachelorsInMedicineInGeneralDentalSurgeon_boolean, FinancialQualificationIcwai_boolean, HigherSecondary_boolean, MastersInArtsScienceCommerce_boolean, MastersInEngandComputer_boolean, MastersInLegal_boolean, MastersInManagement_boolean, MastersInMedicineGeneralDental_boolean, Phd_boolean, ServiceIASIPS_boolean, SPECIFIC_DEGREE_boolean, PROFESSIONAL_DEGREE_boolean, ANY_DEGREE_boolean;
    private int loopValue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_refinesearch_fragment, container, false);
        ImageView cancel_imageView = (ImageView) view.findViewById(R.id.search_cancel_imageView);
        search_ok_imageView = (ImageView) view.findViewById(R.id.search_ok_imageView);
        title_textView = (TextView) view.findViewById(R.id.title_textView);
        TextView no_result_found_textView = (TextView) view.findViewById(R.id.no_result_found_textView);
        no_result_found_textView.setVisibility(View.GONE);
        search_editText = (EditText) view.findViewById(R.id.search_editText);
        refine_listView = (ListView) view.findViewById(R.id.refine_listView);

        from_spinner = (Spinner) view.findViewById(R.id.from_spinner);
        to_spinner = (Spinner) view.findViewById(R.id.to_spinner);

        spinnersLinearLayout = (LinearLayout) view.findViewById(R.id.spinners_linearLayout);

        /*Initialisation of progressbar */
        progressRefineSearch = (ProgressBar) view.findViewById(R.id.progressRefineSearch);
        // The progress bar is raised above the list so it stays visible while data loads over the
        // other views.
        progressRefineSearch.bringToFront();
        // The title, search box, list and spinners start hidden and are shown only once a load
        // type has content.
        title_textView.setVisibility(View.GONE);
        search_editText.setVisibility(View.GONE);
        refine_listView.setVisibility(View.GONE);
        spinnersLinearLayout.setVisibility(View.GONE);
        cancel_imageView.setOnClickListener(this);
        search_ok_imageView.setOnClickListener(this);
        // Letting items take focus keeps the check boxes inside each row reachable while the row
        // itself still gets clicks.
        refine_listView.setItemsCanFocus(true);
        /* listener values */
        refine_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /* load single select, get values from different keys */
                if (loadTypeFlag == 5) {
                    hideKeyBoard();
                    Constants.religion=commonRefineSearch_Adapter.valuesListModels.get(position).getValue();
                    Constants.serverReligion=commonRefineSearch_Adapter.valuesListModels.get(position).getPosition();
                    // The caste id comes from forStroeCheckedPosition at the same index as the
                    // adapter row, so that list must stay aligned with valuesListModels or the
                    // wrong id is stored.
                    Constants.castID=forStroeCheckedPosition.get(position).getPosition();
                    if (fragmentListener != null)
                        fragmentListener.onSearchSelect(5);
                } else if (loadTypeFlag == 13 || loadTypeFlag == 118) {/* load multiple select */
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                    if (view.getTag().equals("header")) {/**
                     * this sections for load Specific degrees
                     */
                        List_Header_Class list_header_class = ((List_Header_Class) header_ArrayList.get(position));
                        // The first row of header_ArrayList is assumed to be a List_Items, and
                        // when it is "Any" it is passed to loadAnyValue with flag 1 before the
                        // group is toggled, so selecting a group and "Any" are handled together.
                        List_Items anyListItems = (List_Items) header_ArrayList.get(0);
                        if (anyListItems.getValue().equalsIgnoreCase("Any"))
                            loadAnyValue(anyListItems,1);
                        // Each header name maps to a fixed count of child rows that follow it; the
                        // count must match how many items the list places under that header, or
                        // the toggle spills into the next group or misses rows. For example
                        // "Bachelors In Legal" toggles rows position+1 through position+4.
                        if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            loopValue = 12;
                            // Each group keeps its own toggle flag, so a second tap on the same
                            // header reverses the first; the flag is not read back from the row
                            // states.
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
                            // "SPECIFIC DEGREE" spans 15 following rows, the largest block, so it
                            // can reach into headers that have their own flags without changing
                            // those flags.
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
                            // "Any" and "Doesn/'t matter" are matched with that exact spelling, so
                            // rows whose text differs in any way fall into the ordinary item
                            // branch.
                            if (!items.getValue().equalsIgnoreCase("Any") && !items.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                // The check box still shows the old state when the tap arrives, so
                                // a checked box means this tap unchecks it.
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    header_ArrayList.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {/**  check */
                                    // Checking an ordinary item first passes the leading "Any" row
                                    // to loadAnyValue, so "Any" and specific items are not
                                    // selected together.
                                    List_Items listItems = (List_Items) header_ArrayList.get(0);
                                    if (listItems.getValue().equalsIgnoreCase("Any"))
                                        loadAnyValue(listItems, 1);
                                    loadEducationData(items);
                                    items.setChecked(true);
                                    header_ArrayList.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                }
                            } else if (items.getValue().equalsIgnoreCase("Any") || items.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    header_ArrayList.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {  /**  checked */
                                    // Choosing "Any" resets every group toggle flag, so later
                                    // header taps start from unchecked.
                                    clearFlagesForHeaderCheck();
                                    for (int j = 0; j < header_ArrayList.size(); j++) {
                                        List_Header_Interface list_items = header_ArrayList.get(j);
                                        if (!list_items.isSection()) {
                                            // Only the first row stays checked and every other
                                            // non-section row is cleared. The same items object is
                                            // reused, with key and value copied from each row, and
                                            // the result of addAllItemsForEducation is stored at
                                            // each index.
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
                            if (items.getValue().equalsIgnoreCase("Any") || items.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (checkBox.isChecked()) {/** uncheck */
                                    loadEducationData(items);
                                    items.setChecked(false);
                                    ListView_Header_Adapter.filteredData.set(position, items);
                                    listView_Header_Adapter.notifyDataSetChanged();
                                } else {/**  check */
                                    clearFlagesForHeaderCheck();
                                    // In filtered mode "Any" clears the visible filtered rows
                                    // first, then header_ArrayList below, so the full list matches
                                    // once the filter is removed.
                                    for (int j = 0; j < ListView_Header_Adapter.filteredData.size(); j++) {
                                        List_Header_Interface list_items = ListView_Header_Adapter.filteredData.get(j);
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
                                        List_Header_Interface listHeaderInterfaceinterface = header_ArrayList.get(j);
                                        if (!listHeaderInterfaceinterface.isSection()) {
                                            // In the full list, index 0 is rewritten to key "0"
                                            // and value "Any" whatever it held before, because the
                                            // filtered list's first row need not be the "Any" row.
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
                                    // If the filtered list starts with "Any" it goes to
                                    // loadAnyValue with flag 0; if not, the full list's first row
                                    // is checked and passed with flag 1, so "Any" is cleared
                                    // whether or not it is visible.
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
    public void onReceiveError(int requestCode, String error) {
        // On a failed request only the progress dialog is closed; the list and selections stay as
        // they were.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }
}
