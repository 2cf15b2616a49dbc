package com.brinora.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.community.matrimony.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import helpers.ItemMerger;
import com.brinora.ui.interfaces.ApiRequestListener;
import interfaces.ListRow;

import java.util.ArrayList;
import java.util.HashMap;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    public int searchMode;
    public TextView titleView;
    public ListView listView;
    public EditText searchEditText;
    public LinearLayout containerLayout;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> currentOptions;
    public ArrayList<ListRow> listItems;
    public HashMap<String, Integer> groupIndexMap;
    public RefineSearchAdapter2 adapter;
    public RefineSearchListener listener;
    public static int listMode;
    public RefineSearchCheckBox_ModelClass selectedCheckBox;
    public RefineSearchAdapter checkBoxAdapter;
    public Button applyButton;
    public ProgressBar progressBar;
    public Spinner fromSpinner, toSpinner;
    public RelativeLayout errorLayout;
    // checked state of each education group header
    public boolean expandAnyDegree = false;
    public boolean expandProfessionalDegree = false;
    public boolean expandUg = false;
    public boolean expandPg = false;
    public boolean expandSpecialisation = false;
    public boolean expandSuperSpecialisation = false;
    public boolean expandTechDegree = false;
    public boolean expandSpecificDegree = false;
    public boolean expandBachelorsEngineering = false;
    public boolean expandBachelorsArts = false;
    public boolean expandBachelorsLegal = false;
    public boolean expandBachelorsManagement = false;
    public boolean expandBachelorsMedicine = false;
    public boolean expandDiploma = false;
    public boolean expandFinancialQualification = false;
    public boolean expandHigherSecondary = false;
    public boolean expandMastersArts = false;
    public boolean expandMastersEngineering = false;
    public boolean expandMastersLegal = false;
    public boolean expandMastersManagement = false;
    public boolean expandMastersMedicine = false;
    public boolean expandPhd = false;
    public boolean expandService = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentOptions = new ArrayList<>();
        selectedCheckBox = new RefineSearchCheckBox_ModelClass();
        checkBoxItems = new ArrayList<>();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View refineFragment = inflater.inflate(R.layout.common_refinesearch_fragment, container, false);

        ImageView cancelButton = refineFragment.findViewById(R.id.search_cancel_imageView);
        applyButton = refineFragment.findViewById(R.id.search_ok_imageView);
        titleView = refineFragment.findViewById(R.id.title_textView);
        errorLayout = refineFragment.findViewById(R.id.timeout_layout);

        TextView noResults = refineFragment.findViewById(R.id.no_result_found_textView);
        noResults.setVisibility(View.GONE);
        searchEditText = refineFragment.findViewById(R.id.search_editText);
        listView = refineFragment.findViewById(R.id.refine_listView);
        fromSpinner = refineFragment.findViewById(R.id.from_spinner);
        toSpinner = refineFragment.findViewById(R.id.to_spinner);
        containerLayout = refineFragment.findViewById(R.id.spinners_linearLayout);
        progressBar = (ProgressBar) refineFragment.findViewById(R.id.progressRefineSearch);
        progressBar.bringToFront();
        titleView.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.GONE);


        cancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        listView.setItemsCanFocus(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // grouped list whose header sizes are fixed per header name
                if (searchMode == 13 || searchMode == 118) {
                    Constants.isOccupation = false;
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                    List_Items item = new List_Items();
                    List_Header_Class headerClass = null;

                    // The tag on the clicked row, not the row's type in listItems, decides whether
                    // it is handled as a group header; a header row must be tagged "header" by the
                    // adapter or its click falls through and is handled as an item, with
                    // listItems.get(position) cast to List_Items.
                    if (view.getTag().equals("header")) {
                        headerClass = (List_Header_Class) listItems.get(position);

                        // Row 0 is read as the "Any" entry; any click on a header unchecks it
                        // first, because picking a group and "Any" at the same time would
                        // contradict each other.
                        item = (List_Items) listItems.get(0);
                        if (item.getValue().equalsIgnoreCase("Any")) {
                            updateCheckedItem(RefineSearchFragment.this, item, 1);

                        }

                        // Each header name maps to a fixed count of rows that follow it. The
                        // counts must match the rows built under that header, or setRangeChecked
                        // will spill into the next group or miss rows; for example, "DIPLOMA" at
                        // position 20 toggles rows 21 to 24.
                        if (headerClass.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            // The flag holds the group's current checked state; the
                            // flip-then-apply means a second click unchecks the same rows.
                            expandBachelorsArts = !expandBachelorsArts;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 12, expandBachelorsArts);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Bachelors In Engineering / Computers")) {
                            expandBachelorsEngineering = !expandBachelorsEngineering;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 8, expandBachelorsEngineering);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Bachelors In Legal")) {
                            expandBachelorsLegal = !expandBachelorsLegal;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, expandBachelorsLegal);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Bachelors In Management")) {
                            expandBachelorsManagement = !expandBachelorsManagement;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, expandBachelorsManagement);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Bachelors In Medicine In General / Dental / Surgeon")) {
                            expandBachelorsMedicine = !expandBachelorsMedicine;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 11, expandBachelorsMedicine);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("DIPLOMA")) {
                            expandDiploma = !expandDiploma;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, expandDiploma);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Financial Qualification - Icwai / CA / CS/ CFA")) {
                            expandFinancialQualification = !expandFinancialQualification;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 5, expandFinancialQualification);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Higher Secondary / Secondary")) {
                            expandHigherSecondary = !expandHigherSecondary;
                            // A count of 1 marks a header with a single child row.
                            setRangeChecked(RefineSearchFragment.this, position + 1, 1, expandHigherSecondary);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Masters In Arts / Science / Commerce")) {
                            expandMastersArts = !expandMastersArts;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 9, expandMastersArts);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Masters In Engineering / Computers")) {
                            expandMastersEngineering = !expandMastersEngineering;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 8, expandMastersEngineering);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Masters In Legal")) {
                            expandMastersLegal = !expandMastersLegal;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 3, expandMastersLegal);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Masters In Management")) {
                            expandMastersManagement = !expandMastersManagement;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, expandMastersManagement);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Masters In Medicine - General / Dental / Surgeon")) {
                            expandMastersMedicine = !expandMastersMedicine;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, expandMastersMedicine);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("PH.D.")) {
                            expandPhd = !expandPhd;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 1, expandPhd);
                        } else if (headerClass.getHeader_name().equalsIgnoreCase("Service - IAS / IPS / IRS / IES / IFS")) {
                            expandService = !expandService;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, expandService);
                        }
                        // These checks are separate ifs, not part of the else-if chain, so a
                        // header name listed here is tested even after a chain branch has matched;
                        // header names are expected to be distinct, so at most one branch runs.
                        if (headerClass.getHeader_name().equalsIgnoreCase("ANY DEGREE")) {
                            expandAnyDegree = !expandAnyDegree;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 13, expandAnyDegree);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("PROFESSIONAL DEGREE")) {
                            expandProfessionalDegree = !expandProfessionalDegree;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 12, expandProfessionalDegree);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("UG")) {
                            expandUg = !expandUg;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 10, expandUg);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("PG")) {
                            expandPg = !expandPg;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 10, expandPg);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("SPECIALISATION")) {
                            expandSpecialisation = !expandSpecialisation;
                            // With 20 rows, this is the largest fixed group; positions past the
                            // end of listItems depend on setRangeChecked staying in bounds.
                            setRangeChecked(RefineSearchFragment.this, position + 1, 20, expandSpecialisation);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("SUPER SPECIALISATION")) {
                            expandSuperSpecialisation = !expandSuperSpecialisation;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 16, expandSuperSpecialisation);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("TECH DEGREE")) {
                            expandTechDegree = !expandTechDegree;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, expandTechDegree);
                        }
                        if (headerClass.getHeader_name().equalsIgnoreCase("SPECIFIC DEGREE")) {
                            expandSpecificDegree = !expandSpecificDegree;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 15, expandSpecificDegree);
                        }

                    } else {

                        // listMode 0 means the full, unfiltered list, where positions index
                        // listItems directly; otherwise positions index the filtered
                        // RefineSearchAdapter2.visibleItems, which can differ from listItems.
                        if (listMode == 0) {

                            item = (List_Items) listItems.get(position);

                            // "Any" and "Doesn/'t matter" are exclusive choices; every other value
                            // is a normal multi-select item. The comparison uses the literal
                            // "Doesn/'t" as written, so a value spelled with an apostrophe does
                            // not match it.
                            if (!(item.getValue().equalsIgnoreCase("Any") || item.getValue().equalsIgnoreCase("Doesn/'t matter"))) {


                                // The checkbox still shows the state before the click, so
                                // "checked" here means the user is unchecking.
                                if (checkBox.isChecked()) {


                                    refreshItem(item);
                                    item.setChecked(false);
                                    listItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {


                                    // Selecting a specific item clears "Any" at row 0, so the two
                                    // never stay checked together.
                                    List_Items firstItem = (List_Items) listItems.get(0);
                                    if (firstItem.getValue().equalsIgnoreCase("Any")) {

                                        updateCheckedItem(RefineSearchFragment.this, firstItem, 1);


                                    }

                                    refreshItem(item);

                                    item.setChecked(true);
                                    listItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                }


                            } else {


                                if (checkBox.isChecked()) {

                                    refreshItem(item);
                                    item.setChecked(false);
                                    listItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Choosing "Any" resets the filter flags and rebuilds every
                                    // non-section row: row 0 becomes checked and all others
                                    // unchecked.
                                    clearFilterFlags(RefineSearchFragment.this);

                                    for (int i = 0, size = listItems.size(); i < size; i++) {
                                        ListRow row = listItems.get(i);

                                        if (!(row.isSection())) {
                                            List_Items item1 = (List_Items) row;

                                            // Section headers are skipped, so i counts header rows
                                            // too; only row 0 is taken as "Any".
                                            if (i == 0) {
                                                item.setChecked(true);
                                                // The same item object is merged with each row and
                                                // then stored via addAllItemsForEducation, so each
                                                // stored row comes from that call rather than being
                                                // the raw merged object.
                                                ItemMerger.merge(item1, item);
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            } else {
                                                item.setChecked(false);
                                                ItemMerger.merge(item1, item);
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            }
                                        }

                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // In filtered mode the click acts on the filtered list, and changes
                            // are written back into the shared static visibleItems.
                            item = (List_Items) RefineSearchAdapter2.visibleItems.get(position);
                            if (!(item.getValue().equalsIgnoreCase("Any") || item.getValue().equalsIgnoreCase("Doesn/'t matter"))) {

                                if (checkBox.isChecked()) {


                                    refreshItem(item);
                                    item.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {

                                    // "Any" may not be visible after filtering; the code tries the
                                    // filtered list first, then falls back to row 0 of the full
                                    // list, with a different mode argument (0 versus 1) for each
                                    // list.
                                    List_Items firstItem = (List_Items) RefineSearchAdapter2.visibleItems.get(0);
                                    if (firstItem.getValue().equalsIgnoreCase("Any")) {

                                        updateCheckedItem(RefineSearchFragment.this, firstItem, 0);


                                    } else {


                                        List_Items firstListItem = (List_Items) listItems.get(0);
                                        if (firstListItem.getValue().equalsIgnoreCase("Any")) {

                                            updateCheckedItem(RefineSearchFragment.this, firstListItem, 1);


                                        }


                                    }

                                    refreshItem(item);

                                    item.setChecked(true);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                }


                            } else {


                                if (checkBox.isChecked()) {

                                    refreshItem(item);
                                    item.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    clearFilterFlags(RefineSearchFragment.this);

                                    // Both the filtered list and the full list are reset, so "Any"
                                    // stays consistent when the filter is cleared.
                                    for (int i = 0, size = RefineSearchAdapter2.visibleItems.size(); i < size; i++) {
                                        ListRow row = RefineSearchAdapter2.visibleItems.get(i);

                                        if (!(row.isSection())) {
                                            List_Items item1 = (List_Items) row;

                                            if (i == 0) {
                                                item.setChecked(true);
                                                ItemMerger.merge(item1, item);
                                                RefineSearchAdapter2.visibleItems.set(i, item.addAllItemsForEducation(item));

                                            } else {
                                                item.setChecked(false);
                                                ItemMerger.merge(item1, item);
                                                RefineSearchAdapter2.visibleItems.set(i, item.addAllItemsForEducation(item));

                                            }
                                        }

                                    }


                                    for (int i = 0, size = listItems.size(); i < size; i++) {
                                        ListRow row = listItems.get(i);

                                        if (!(row.isSection())) {
                                            List_Items item1 = (List_Items) row;

                                            // Row 0 of the full list is forced to key "0" and
                                            // value "Any" instead of being merged, because the
                                            // clicked item came from the filtered list and its
                                            // data may not belong at row 0.
                                            if (i == 0) {
                                                item.setChecked(true);
                                                item.setKey("0");
                                                item.setValue("Any");
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            } else {
                                                item.setChecked(false);
                                                ItemMerger.merge(item1, item);
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            }
                                        }

                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                } else if (searchMode == 5) {
                    // The religion choice is single-select and is handed off at once. The caste id
                    // is read from currentOptions by the same position, so currentOptions must
                    // line up index for index with checkBoxAdapter.items.
                    hideKeyboard();
                    Constants.religion = checkBoxAdapter.items.get(position).getValue();
                    Constants.serverReligion = checkBoxAdapter.items.get(position).getPosition();
                    Constants.castID = currentOptions.get(position).getPosition();
                    if (listener != null) {
                        listener.onPositionSelected(5);
                    }
                } else if (searchMode == 131) {
                    hideKeyboard();
                    Constants.partnerSuthajatakamVal = checkBoxAdapter.items.get(position).getValue();
                    Constants.partnerSuthajatakamKey = checkBoxAdapter.items.get(position).getPosition();
                    if (listener != null) {
                        listener.onValueSelected(searchMode, checkBoxAdapter.items.get(position).getPosition(), checkBoxAdapter.items.get(position).getValue());
                    }
                } else if (searchMode == 119) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                    List_Items item = new List_Items();
                    List_Header_Class headerClass = null;

                    if (view.getTag().equals("header")) {
                        headerClass = (List_Header_Class) listItems.get(position);

                        item = (List_Items) listItems.get(0);
                        if (item.getValue().equalsIgnoreCase("Any")) {
                            updateCheckedItem(RefineSearchFragment.this, item, 1);

                        }

                        // group sizes come from the header-to-count map
                        if (groupIndexMap.containsKey(headerClass.getHeader_name())) {
                            headerClass.setChecked(!headerClass.isChecked());
                            setRangeChecked(RefineSearchFragment.this, position + 1, groupIndexMap.get(headerClass.getHeader_name()), headerClass.isChecked());
                        }
                    } else {

                        if (listMode == 0) {

                            item = (List_Items) listItems.get(position);

                            if (!(item.getValue().equalsIgnoreCase("Any") || item.getValue().equalsIgnoreCase("Doesn/'t matter"))) {


                                if (checkBox.isChecked()) {


                                    refreshItem(item);
                                    item.setChecked(false);
                                    listItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {


                                    List_Items firstItem = (List_Items) listItems.get(0);
                                    if (firstItem.getValue().equalsIgnoreCase("Any")) {

                                        updateCheckedItem(RefineSearchFragment.this, firstItem, 1);


                                    }

                                    refreshItem(item);

                                    item.setChecked(true);
                                    listItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                }


                            } else {


                                if (checkBox.isChecked()) {

                                    refreshItem(item);
                                    item.setChecked(false);
                                    listItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    clearFilterFlags(RefineSearchFragment.this);

                                    for (int i = 0, size = listItems.size(); i < size; i++) {
                                        ListRow row = listItems.get(i);

                                        if (!(row.isSection())) {
                                            List_Items item1 = (List_Items) row;

                                            if (i == 0) {
                                                item.setChecked(true);
                                                ItemMerger.merge(item1, item);
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            } else {
                                                item.setChecked(false);
                                                ItemMerger.merge(item1, item);
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            }
                                        }

                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            item = (List_Items) RefineSearchAdapter2.visibleItems.get(position);
                            if (!(item.getValue().equalsIgnoreCase("Any") || item.getValue().equalsIgnoreCase("Doesn/'t matter"))) {

                                if (checkBox.isChecked()) {


                                    refreshItem(item);
                                    item.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {

                                    List_Items firstItem = (List_Items) RefineSearchAdapter2.visibleItems.get(0);
                                    if (firstItem.getValue().equalsIgnoreCase("Any")) {

                                        updateCheckedItem(RefineSearchFragment.this, firstItem, 0);


                                    } else {


                                        List_Items firstListItem = (List_Items) listItems.get(0);
                                        if (firstListItem.getValue().equalsIgnoreCase("Any")) {

                                            updateCheckedItem(RefineSearchFragment.this, firstListItem, 1);


                                        }


                                    }

                                    refreshItem(item);

                                    item.setChecked(true);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                }


                            } else {


                                if (checkBox.isChecked()) {

                                    refreshItem(item);
                                    item.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    clearFilterFlags(RefineSearchFragment.this);

                                    for (int i = 0, size = RefineSearchAdapter2.visibleItems.size(); i < size; i++) {
                                        ListRow row = RefineSearchAdapter2.visibleItems.get(i);

                                        if (!(row.isSection())) {
                                            List_Items item1 = (List_Items) row;

                                            if (i == 0) {
                                                item.setChecked(true);
                                                ItemMerger.merge(item1, item);
                                                RefineSearchAdapter2.visibleItems.set(i, item.addAllItemsForEducation(item));

                                            } else {
                                                item.setChecked(false);
                                                ItemMerger.merge(item1, item);
                                                RefineSearchAdapter2.visibleItems.set(i, item.addAllItemsForEducation(item));

                                            }
                                        }

                                    }


                                    for (int i = 0, size = listItems.size(); i < size; i++) {
                                        ListRow row = listItems.get(i);

                                        if (!(row.isSection())) {
                                            List_Items item1 = (List_Items) row;

                                            if (i == 0) {
                                                item.setChecked(true);
                                                item.setKey("0");
                                                item.setValue("Any");
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            } else {
                                                item.setChecked(false);
                                                ItemMerger.merge(item1, item);
                                                listItems.set(i, item.addAllItemsForEducation(item));

                                            }
                                        }

                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                }
            }
        });

        // Tapping the error layout retries loading and shows the spinner again; onReceiveError
        // hides the spinner and shows the layout again if the retry fails.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                loadStepData();
            }
        });
        return refineFragment;
    }


    @Override
    public final void onReceiveError(int apiCode, String errorMessage) {
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());

        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The host receives either a mode-only signal or a mode with the chosen key and value.
     */
    public interface RefineSearchListener {
        void onPositionSelected(int searchMode);

        void onValueSelected(int searchMode, String key, String value);
    }
}
