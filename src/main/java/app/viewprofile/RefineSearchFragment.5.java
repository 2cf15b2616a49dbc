/*
 * Runs the refine-search filter screen. onCreate prepares empty lists. onCreateView binds the
 * views, hides the title, search box, list and spinners, and installs one item-click listener
 * whose behaviour depends on filterType. For filter 5 a tap is a single choice that writes
 * religion and caste values into Constants and notifies the RefineSearchListener. For filters 13,
 * 118 and 146 a tap toggles check boxes, keeping an "Any" entry apart from the others, and a tap
 * on a header row applies a checked state to a run of rows through setItemsChecked. A failed
 * request shows an error layout, and tapping it retries through loadFilterOptions.
 */
package app.viewprofile;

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

import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import helpers.ListItemHelper;
import com.brinora.ui.interfaces.ApiRequestListener;
import interfaces.ListRow;

import com.community.matrimony.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Refine search screen: shows the filter options and applies the selection.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener
{
    /**
     * Static, so every instance shares it. When it is zero, entry taps index listItems directly;
     * any other value makes them index RefineSearchAdapter2.visibleItems instead. Header taps
     * always index listItems.
     */
    public static int refineCount;
    public RelativeLayout errorLayout;
    /**
     * Used only by filter 146. It maps a header's name to the second argument passed to
     * setItemsChecked for the rows after that header. A header whose name is absent gets only the
     * "Any" handling and changes nothing else.
     */
    public HashMap<String, Integer> headerIndexMap;
    /**
     * Selects which case of the item-click switch runs. Only 5, 13, 118 and 146 do anything; every
     * other value ignores taps.
     */
    public int filterType;
    public TextView headerText;
    public TextView fromText;
    public TextView toText;
    public ListView listView;
    public EditText searchEditText;
    public LinearLayout spinnersLayout;
    // List items
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> backupItems;
    /**
     * Read at the tapped position alongside checkBoxAdapter.items for filter 5, so the two lists
     * must stay aligned in order and be at least as long as the visible rows.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> castItems;
    /**
     * Holds both List_Items entries and List_Header_Class section rows. Index 0 is cast to
     * List_Items on several paths, so the list must begin with an entry row, not a section.
     */
    public ArrayList<ListRow> listItems;
    public RefineSearchAdapter2 adapter;
    /**
     * May be null. Only the filter 5 tap calls it, and only after a null check.
     */
    public RefineSearchListener listener;
    public RefineSearchCheckBox_ModelClass refineModel;
    public RefineSearchAdapter checkBoxAdapter;
    public ProgressBar progressBar;
    public Button applyButton;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    /**
     * Per-header toggle states for filters 13 and 118. Each flips on every tap of its header and
     * is passed to setItemsChecked as the new checked state.
     */
    public boolean anyDegreeExpanded = false;
    /**
     * All of these flags start false, so the first tap on a given header passes true to
     * setItemsChecked and the next passes false. They are kept apart from the header rows' own
     * checked state, which filter 146 uses instead.
     */
    public boolean professionalDegreeExpanded = false;
    public boolean specificDegreeExpanded = false;
    public boolean engineeringBachelorsExpanded = false;
    public boolean artsBachelorsExpanded = false;
    public boolean legalBachelorsExpanded = false;
    public boolean managementBachelorsExpanded = false;
    public boolean medicineBachelorsExpanded = false;
    public boolean diplomaExpanded = false;
    public boolean financialExpanded = false;
    public boolean secondaryExpanded = false;
    public boolean artsMastersExpanded = false;
    public boolean engineeringMastersExpanded = false;
    public boolean legalMastersExpanded = false;
    public boolean managementMastersExpanded = false;
    public boolean medicineMastersExpanded = false;
    public boolean phdExpanded = false;
    public boolean servicesExpanded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the click paths never see these lists as null.
        castItems = new ArrayList<>();
        refineModel = new RefineSearchCheckBox_ModelClass();
        checkBoxItems = new ArrayList<>();
        backupItems = new ArrayList<>();
        // Runs on each creation so a keyboard left open by the previous screen is closed when this
        // screen opens.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.common_refinesearch_fragment, container, false);
        // Held only as a View because it needs nothing beyond a click listener.
        View searchCancelButton = (ImageView) view.findViewById(R.id.search_cancel_imageView);
        applyButton = (Button) view.findViewById(R.id.search_ok_imageView);
        errorLayout = (RelativeLayout) view.findViewById(R.id.timeout_layout);
        headerText = (TextView) view.findViewById(R.id.title_textView);
        fromText = (TextView) view.findViewById(R.id.to_textView);
        toText = (TextView) view.findViewById(R.id.from_textView);
        TextView no_result_found_textView = (TextView) view.findViewById(R.id.no_result_found_textView);
        // Hidden at start and not kept in a field, so nothing here shows it again.
        no_result_found_textView.setVisibility(View.GONE);
        searchEditText = (EditText) view.findViewById(R.id.search_editText);

        listView = (ListView) view.findViewById(R.id.refine_listView);
        fromSpinner = (Spinner) view.findViewById(R.id.from_spinner);
        toSpinner = (Spinner) view.findViewById(R.id.to_spinner);
        spinnersLayout = (LinearLayout) view.findViewById(R.id.spinners_linearLayout);
        progressBar = view.findViewById(R.id.progressRefineSearch);
        // Raises the progress bar above its siblings, so the list or error layout cannot cover it
        // when it is made visible on retry.
        progressBar.bringToFront();

        // These four start hidden, and nothing in onCreateView shows them again.
        headerText.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        spinnersLayout.setVisibility(View.GONE);

        // Both buttons are handled by this fragment's own onClick.
        searchCancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // Lets focusable children of list rows take focus while row clicks still reach the
        // item-click listener below.
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int postion, long id)
            {
                // Each case reads the shared lists at the tapped position. They must already be
                // filled for the current filterType, or the casts and get calls throw.
                switch (filterType)
                {
                    case 5:
                        hideKeyboard();
                        // The religion value and its server position come from the tapped adapter
                        // item. The caste id comes from castItems at the same index.
                        Constants.religion = checkBoxAdapter.items.get(postion).getValue();
                        Constants.serverReligion = checkBoxAdapter.items.get(postion).getPosition();
                        Constants.castID = castItems.get(postion).getPosition();
                        // The screen is applied straight away with no further confirmation, and
                        // only if a listener was set.
                        if (listener != null)
                            listener.onApply();
                        break;

                    case 146: {
                        // The current state of the tapped row's check box decides the direction:
                        // checked rows are unchecked, unchecked rows are checked.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                        // Placeholder only. Each entry path replaces it with the tapped row, and
                        // the header path does not use it.
                        List_Items listItem = new List_Items();

                        // Every row view must carry a tag, because a null tag throws here. Rows
                        // tagged "header" skip to the group handling after this block.
                        if (!view.getTag().equals("header")) {
                            // With no refinement active, positions map one-to-one onto listItems.
                            if (refineCount == 0) {
                                listItem = (List_Items) listItems.get(postion);
                                // Any entry other than "Any" or the "Doesn/'t matter" literal
                                // counts as a normal option. Only the "Any" comparison trims
                                // whitespace.
                                if (!listItem.getValue().trim().equalsIgnoreCase("Any")
                                        && !listItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                    // Tapping an option that is already checked just clears it;
                                    // the "Any" entry is left alone.
                                    if (checkBox.isChecked()) {
                                        copyItemState(listItem);
                                        listItem.setChecked(false);
                                        listItems.set(postion, listItem);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // Example: checking "B.Com" when row 0 reads "Any" first
                                    // passes that "Any" row to toggleItem with 1, then checks
                                    // "B.Com" at its own position.
                                    List_Items firstItem = (List_Items) listItems.get(0);
                                    if (firstItem.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleItem(RefineSearchFragment.this, firstItem, 1);
                                    }
                                    // copyItemState runs before setChecked, so the new checked
                                    // value is not overwritten by the copy.
                                    copyItemState(listItem);
                                    listItem.setChecked(true);
                                    listItems.set(postion, listItem);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                // Tapping "Any" while it is checked only clears it. Other entries
                                // keep their state, so nothing ends up selected if none were.
                                if (checkBox.isChecked()) {
                                    copyItemState(listItem);
                                    listItem.setChecked(false);
                                    listItems.set(postion, listItem);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                // "Any" chosen: keep only the first entry checked
                                resetFlags(RefineSearchFragment.this);
                                int size = listItems.size();
                                // Example: rows [Any, header, MBA, MCA] leave index 0 checked,
                                // skip index 1 as a section, and uncheck indexes 2 and 3. Only
                                // index 0 can end up checked, and only if it is not a section.
                                for (int i = 0; i < size; i++) {
                                    ListRow row = listItems.get(i);
                                    if (!row.isSection()) {
                                        if (i == 0) {
                                            listItem.setChecked(true);
                                            // The row's values are copied into listItem before it
                                            // is stored back. Each slot is rewritten in place and
                                            // the list length never changes.
                                            ListItemHelper.copyValues((List_Items) row, listItem);
                                            listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                        } else {
                                            listItem.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) row, listItem);
                                            listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // In refined mode the position refers to the filtered visibleItems
                            // list, so the tapped entry is read and written there, not in
                            // listItems.
                            listItem = (List_Items) RefineSearchAdapter2.visibleItems.get(postion);
                            if (!listItem.getValue().trim().equalsIgnoreCase("Any")
                                    && !listItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (checkBox.isChecked()) {
                                    copyItemState(listItem);
                                    listItem.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(postion, listItem);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                // The "Any" entry of the filtered list is preferred and passed to
                                // toggleItem with 0. If the filtered list does not start with
                                // "Any", the full list's first entry is checked instead and passed
                                // with 1.
                                List_Items firstVisibleItem = (List_Items) RefineSearchAdapter2.visibleItems.get(0);
                                if (firstVisibleItem.getValue().trim().equalsIgnoreCase("Any")) {
                                    toggleItem(RefineSearchFragment.this, firstVisibleItem, 0);
                                } else {
                                    List_Items firstItem = (List_Items) listItems.get(0);
                                    if (firstItem.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleItem(RefineSearchFragment.this, firstItem, 1);
                                    }
                                }
                                copyItemState(listItem);
                                listItem.setChecked(true);
                                RefineSearchAdapter2.visibleItems.set(postion, listItem);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            if (checkBox.isChecked()) {
                                copyItemState(listItem);
                                listItem.setChecked(false);
                                RefineSearchAdapter2.visibleItems.set(postion, listItem);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // "Any" chosen: keep only the first entry checked in both lists
                            resetFlags(RefineSearchFragment.this);
                            int size = RefineSearchAdapter2.visibleItems.size();
                            for (int i = 0; i < size; i++) {
                                ListRow row = RefineSearchAdapter2.visibleItems.get(i);
                                if (!row.isSection()) {
                                    if (i == 0) {
                                        listItem.setChecked(true);
                                        ListItemHelper.copyValues((List_Items) row, listItem);
                                        RefineSearchAdapter2.visibleItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    } else {
                                        listItem.setChecked(false);
                                        ListItemHelper.copyValues((List_Items) row, listItem);
                                        RefineSearchAdapter2.visibleItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    }
                                }
                            }
                            // Unlike the filtered loop, index 0 of the full list is not copied
                            // from its row. It is given key "0" and value "Any", so the full
                            // list's first entry becomes "Any" whatever it held before.
                            int allSize = listItems.size();
                            for (int i = 0; i < allSize; i++) {
                                ListRow row = listItems.get(i);
                                if (!row.isSection()) {
                                    if (i == 0) {
                                        listItem.setChecked(true);
                                        listItem.setKey("0");
                                        listItem.setValue("Any");
                                        listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    } else {
                                        listItem.setChecked(false);
                                        ListItemHelper.copyValues((List_Items) row, listItem);
                                        listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        // Header taps always index listItems, even when refineCount is non-zero.
                        // The tapped row must be a List_Header_Class there.
                        List_Header_Class listHeaderClass = (List_Header_Class) listItems.get(postion);
                        // As on the entry paths, toggling a group first passes a leading "Any"
                        // entry to toggleItem, so a group selection and "Any" are not left active
                        // together.
                        List_Items firstItem = (List_Items) listItems.get(0);
                        if (firstItem.getValue().trim().equalsIgnoreCase("Any")) {
                            toggleItem(RefineSearchFragment.this, firstItem, 1);
                        }
                        // Unlike filters 13 and 118, the new state is stored on the header row
                        // itself, so it survives rebuilding the list from the same rows.
                        if (headerIndexMap.containsKey(listHeaderClass.getHeader_name())) {
                            ((List_Header_Class) listItems.get(postion))
                                    .setChecked(!((List_Header_Class) listItems.get(postion)).isChecked());
                            // Example: a header at position 10 mapped to 5 flips its checked flag
                            // to true and calls setItemsChecked(this, 11, 5, true), starting at
                            // the row just below the header.
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    headerIndexMap.get(listHeaderClass.getHeader_name()).intValue(),
                                    ((List_Header_Class) listItems.get(postion)).isChecked());
                            return;
                        }
                        // Reached only for a header with no entry in headerIndexMap. The "Any"
                        // handling above has already run for it.
                        break;
                    }

                    // Entry taps here follow exactly the same rules as filter 146. Only header
                    // taps differ: they use the fragment's flags and fixed numbers instead of
                    // headerIndexMap.
                    case 13:
                    case 118: {
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                        List_Items listItem = new List_Items();

                        // Rows tagged "header" skip to the per-name handling further down.
                        if (!view.getTag().equals("header")) {
                            // With no refinement active, positions index listItems, the same as in
                            // filter 146.
                            if (refineCount == 0) {
                                listItem = (List_Items) listItems.get(postion);
                                if (!listItem.getValue().trim().equalsIgnoreCase("Any")
                                        && !listItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                    // A checked option is simply cleared; a leading "Any" entry is
                                    // only passed to toggleItem when an option is being checked.
                                    if (checkBox.isChecked()) {
                                        copyItemState(listItem);
                                        listItem.setChecked(false);
                                        listItems.set(postion, listItem);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    List_Items firstItem = (List_Items) listItems.get(0);
                                    if (firstItem.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleItem(RefineSearchFragment.this, firstItem, 1);
                                    }
                                    copyItemState(listItem);
                                    listItem.setChecked(true);
                                    listItems.set(postion, listItem);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                if (checkBox.isChecked()) {
                                    copyItemState(listItem);
                                    listItem.setChecked(false);
                                    listItems.set(postion, listItem);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                // "Any" chosen: keep only the first entry checked
                                resetFlags(RefineSearchFragment.this);
                                int size = listItems.size();
                                for (int i = 0; i < size; i++) {
                                    ListRow row = listItems.get(i);
                                    if (!row.isSection()) {
                                        if (i == 0) {
                                            listItem.setChecked(true);
                                            ListItemHelper.copyValues((List_Items) row, listItem);
                                            listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                        } else {
                                            listItem.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) row, listItem);
                                            listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // In refined mode the position indexes the filtered visibleItems list,
                            // as in filter 146.
                            listItem = (List_Items) RefineSearchAdapter2.visibleItems.get(postion);
                            if (!listItem.getValue().trim().equalsIgnoreCase("Any")
                                    && !listItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (checkBox.isChecked()) {
                                    copyItemState(listItem);
                                    listItem.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(postion, listItem);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                                // The "Any" entry of the filtered list is passed to toggleItem
                                // with 0; if there is none, the full list's first entry is checked
                                // and passed with 1.
                                List_Items firstVisibleItem = (List_Items) RefineSearchAdapter2.visibleItems.get(0);
                                if (firstVisibleItem.getValue().trim().equalsIgnoreCase("Any")) {
                                    toggleItem(RefineSearchFragment.this, firstVisibleItem, 0);
                                } else {
                                    List_Items firstItem = (List_Items) listItems.get(0);
                                    if (firstItem.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleItem(RefineSearchFragment.this, firstItem, 1);
                                    }
                                }
                                copyItemState(listItem);
                                listItem.setChecked(true);
                                RefineSearchAdapter2.visibleItems.set(postion, listItem);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            if (checkBox.isChecked()) {
                                copyItemState(listItem);
                                listItem.setChecked(false);
                                RefineSearchAdapter2.visibleItems.set(postion, listItem);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // "Any" chosen: keep only the first entry checked in both lists
                            resetFlags(RefineSearchFragment.this);
                            int size = RefineSearchAdapter2.visibleItems.size();
                            for (int i = 0; i < size; i++) {
                                ListRow row = RefineSearchAdapter2.visibleItems.get(i);
                                if (!row.isSection()) {
                                    if (i == 0) {
                                        listItem.setChecked(true);
                                        ListItemHelper.copyValues((List_Items) row, listItem);
                                        RefineSearchAdapter2.visibleItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    } else {
                                        listItem.setChecked(false);
                                        ListItemHelper.copyValues((List_Items) row, listItem);
                                        RefineSearchAdapter2.visibleItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    }
                                }
                            }
                            // Index 0 of the full list is given key "0" and value "Any" instead of
                            // being copied, matching the filter 146 path.
                            int allSize = listItems.size();
                            for (int i = 0; i < allSize; i++) {
                                ListRow row = listItems.get(i);
                                if (!row.isSection()) {
                                    if (i == 0) {
                                        listItem.setChecked(true);
                                        listItem.setKey("0");
                                        listItem.setValue("Any");
                                        listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    } else {
                                        listItem.setChecked(false);
                                        ListItemHelper.copyValues((List_Items) row, listItem);
                                        listItems.set(i, listItem.addAllItemsForEducation(listItem));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        // The header is found by name, compared without regard to case, so its
                        // display text must match one of the literals below exactly, apart from
                        // letter case.
                        List_Header_Class listHeaderClass = (List_Header_Class) listItems.get(postion);
                        List_Items firstItem = (List_Items) listItems.get(0);
                        if (firstItem.getValue().trim().equalsIgnoreCase("Any")) {
                            toggleItem(RefineSearchFragment.this, firstItem, 1);
                        }
                        // Toggle the header's flag and apply it to the entries below the header
                        if (listHeaderClass.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            artsBachelorsExpanded = !artsBachelorsExpanded;
                            // Example: this header at position 20 flips artsBachelorsExpanded from
                            // false to true and calls setItemsChecked(this, 21, 12, true),
                            // covering the group that starts just below the header.
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    12,
                                    artsBachelorsExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Bachelors In Engineering / Computers")) {
                            engineeringBachelorsExpanded = !engineeringBachelorsExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    8,
                                    engineeringBachelorsExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Bachelors In Legal")) {
                            legalBachelorsExpanded = !legalBachelorsExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    4,
                                    legalBachelorsExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Bachelors In Management")) {
                            managementBachelorsExpanded = !managementBachelorsExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    4,
                                    managementBachelorsExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Bachelors In Medicine In General / Dental / Surgeon")) {
                            medicineBachelorsExpanded = !medicineBachelorsExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    11,
                                    medicineBachelorsExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("DIPLOMA")) {
                            diplomaExpanded = !diplomaExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    4,
                                    diplomaExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Financial Qualification - Icwai / CA / CS/ CFA")) {
                            financialExpanded = !financialExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    5,
                                    financialExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Higher Secondary / Secondary")) {
                            secondaryExpanded = !secondaryExpanded;
                            // This group and the "PH.D." group pass 1, so only the single row
                            // below the header is affected.
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    1,
                                    secondaryExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Masters In Arts / Science / Commerce")) {
                            artsMastersExpanded = !artsMastersExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    9,
                                    artsMastersExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Masters In Engineering / Computers")) {
                            engineeringMastersExpanded = !engineeringMastersExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    8,
                                    engineeringMastersExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Masters In Legal")) {
                            legalMastersExpanded = !legalMastersExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    3,
                                    legalMastersExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Masters In Management")) {
                            managementMastersExpanded = !managementMastersExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    6,
                                    managementMastersExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Masters In Medicine - General / Dental / Surgeon")) {
                            medicineMastersExpanded = !medicineMastersExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    6,
                                    medicineMastersExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("PH.D.")) {
                            phdExpanded = !phdExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    1,
                                    phdExpanded);
                        } else if (listHeaderClass.getHeader_name().equalsIgnoreCase("Service - IAS / IPS / IRS / IES / IFS")) {
                            servicesExpanded = !servicesExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    6,
                                    servicesExpanded);
                        }
                        // These three checks sit outside the else-if chain. Because every literal
                        // differs, at most one branch in total runs per tap, and a header matching
                        // none of them gets only the "Any" handling above.
                        if (listHeaderClass.getHeader_name().equalsIgnoreCase("ANY DEGREE")) {
                            anyDegreeExpanded = !anyDegreeExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    13,
                                    anyDegreeExpanded);
                        }
                        if (listHeaderClass.getHeader_name().equalsIgnoreCase("PROFESSIONAL DEGREE")) {
                            professionalDegreeExpanded = !professionalDegreeExpanded;
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    7,
                                    professionalDegreeExpanded);
                        }
                        if (listHeaderClass.getHeader_name().equalsIgnoreCase("SPECIFIC DEGREE")) {
                            specificDegreeExpanded = !specificDegreeExpanded;
                            // "SPECIFIC DEGREE" passes 15, the largest count used here, starting
                            // at the row after the header.
                            setItemsChecked(RefineSearchFragment.this, postion + 1,
                                    15,
                                    specificDegreeExpanded);
                        }
                        // No notifyDataSetChanged runs on this path in this method, so any list
                        // refresh after a header tap depends on setItemsChecked.
                        break;
                    }

                    // Any other filterType ignores row taps entirely; the apply and cancel buttons
                    // still work through onClick.
                    default:
                        break;
                }
            }
        });

        // The error layout doubles as a retry button. It stays visible during the retry until a
        // later callback changes it.
        errorLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The progress bar is shown before the request is sent, so onReceiveError has
                // something to hide if the retry fails again.
                progressBar.setVisibility(View.VISIBLE);
                loadFilterOptions();
            }
        });

        return view;
    }

    /**
     * Both the status code and the message are ignored. Every failure is handled the same way, by
     * ending the progress indicators and showing the tappable error layout.
     */
    @Override
    public final void onReceiveError(int statuscode, String message)
    {
        // Both the activity-level progress dialog and the in-layout progress bar are cleared,
        // since a request may have been started with either one.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by whoever hosts this fragment. A filter 5 tap calls onApply directly, and only
     * when listener is set.
     */
    public interface RefineSearchListener
    {
        /**
         * Called once the selection has been written to Constants, so the host can read the new
         * values from there.
         */
        void onApply();

        void onCancelled();
    }


}
