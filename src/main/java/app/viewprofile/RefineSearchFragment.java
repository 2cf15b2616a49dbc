/*
 * Holds the state of a refine-search filter screen and turns the user's checkbox choices into
 * shared filter values. The static helpers take the fragment as an argument and edit its
 * `listItems` rows or the adapter's rows in place, then refresh the list. `applyFilter` reads the
 * selected items from `checkBoxAdapter`, keeps one item per position and saves that selection
 * under the given key. It then writes the joined values and keys into `Constants` and reports
 * through `listener`. The many boolean fields record which education groups are expanded, and
 * `resetFlags` clears most of them.
 */
package app.viewprofile;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import com.brinora.ui.interfaces.ApiRequestListener;
import apicallbacks.ListRow;
import helpers.RefineHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    public Context context;
    public TextView headerText;
    public TextView infoText;
    public Button applyButton;
    public Spinner fromSpinner, toSpinner;
    public EditText searchEditText;
    public ProgressBar progressBar;
    public LinearLayout container;
    public RelativeLayout errorLayout;
    public int minAge, maxAge;


    public ArrayList<String> downloadedNames;
    public ArrayList<String> downloadedValues;

    /**
     * Static, so one counter is shared by every instance of this fragment.
     */
    public static int refineCount = 0;

    public HashMap<String, Integer> headerIndexMap=null;
    public String fromAge, gothramLabel, pendingLabel;
    public String fromSource = "";
    public String pendingValue = "";
    public ArrayList<String> requestParams;
    public int filterType;
    public ListView listView;
    public RefineSearchAdapter2 adapter;
    public RefineSearchCheckBox_ModelClass currentItem;
    public ArrayList<ListRow> listItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public RefineSearchAdapter checkBoxAdapter;
   public ArrayList<RefineSearchCheckBox_ModelClass> allCheckBoxes;
    public ArrayList<RefineSearchCheckBox_ModelClass> castItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> backupItems;
    public TextView tv_search_count;

    /**
     * Built once for each fragment instance when it is created, using base URL index 0.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));

    public final RefineSearchFragment fragmentRef = this;
    public final ArrayList pendingCalls = new ArrayList<>();

    public boolean anyDegreeExpanded = false;
    public boolean anyBachelorsExpanded = false;
    public boolean anyMastersExpanded = false;
    public boolean engineeringBachelorsExpanded = false;
    public boolean artsBachelorsExpanded = false;
    public boolean commerceBachelorsExpanded = false;
    public boolean scienceBachelorsExpanded = false;
    public boolean medicineBachelorsExpanded = false;
    public boolean diplomaExpanded = false;
    public boolean financialExpanded = false;
    public boolean managementMastersExpanded = false;
    public boolean artsMastersExpanded = false;
    public boolean engineeringMastersExpanded = false;
    public boolean commerceMastersExpanded = false;
    public boolean scienceMastersExpanded = false;
    public boolean medicineMastersExpanded = false;
    public boolean doctorateExpanded = false;
    public boolean otherEducationExpanded = false;
    public boolean anySelected = false;
    public boolean firstSelection = true;

    // Sets the checked state of every non-section row in [start, start + count)
    public static void setItemsChecked(RefineSearchFragment fragment, int start, int count, boolean checked) {
        if (checked) {
            for (int i = start; i < start + count; i++) {
                ListRow row = fragment.listItems.get(i);
                if (!row.isSection()) {
                    List_Items items = (List_Items) row;
                    items.setChecked(true);
                    items.setKey(items.getKey());
                    items.setValue(items.getValue());
                    // The row returned by `addAllItemsForEducation` replaces the entry at i.
                    fragment.listItems.set(i, items.addAllItemsForEducation(items));
                }
            }
        } else {
            for (int i = start; i < start + count; i++) {
                ListRow row = fragment.listItems.get(i);
                if (!row.isSection()) {
                    List_Items items = (List_Items) row;
                    items.setChecked(false);
                    items.setKey(items.getKey());
                    items.setValue(items.getValue());
                    fragment.listItems.set(i, items.addAllItemsForEducation(items));
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Clears the per-category expansion flags unless `filterType` is 146. The top-level
     * `anyDegree`, `anyBachelors` and `anyMasters` flags are never touched here.
     */
    public static void resetFlags(RefineSearchFragment fragment) {
        if (fragment.filterType != 146) {
            fragment.engineeringBachelorsExpanded = false;
            fragment.artsBachelorsExpanded = false;
            fragment.commerceBachelorsExpanded = false;
            fragment.scienceBachelorsExpanded = false;
            fragment.medicineBachelorsExpanded = false;
            fragment.diplomaExpanded = false;
            fragment.financialExpanded = false;
            fragment.managementMastersExpanded = false;
            fragment.artsMastersExpanded = false;
            fragment.engineeringMastersExpanded = false;
            fragment.commerceMastersExpanded = false;
            fragment.scienceMastersExpanded = false;
            fragment.medicineMastersExpanded = false;
            fragment.doctorateExpanded = false;
            fragment.otherEducationExpanded = false;
        }
    }
    /**
     * Passes the item's own key and value back through its setters before `toggleItem` unchecks
     * it.
     */
    public static void copyItemState(List_Items items) {
        items.setKey(items.getKey());
        items.setValue(items.getValue());
    }

    /**
     * Only unchecks: an item that is already unchecked is left as it is. When index is 0, the row
     * goes into slot 0 of the static `RefineSearchAdapter2.visibleItems`; otherwise it goes into
     * slot 0 of the fragment's `listItems`.
     */
    public static void toggleItem(RefineSearchFragment fragment, List_Items items, int index) {
        if (index == 0) {
            if (items.isChecked()) {
                copyItemState(items);
                items.setChecked(false);
                items.addAllItemsForEducation(items);
                RefineSearchAdapter2.visibleItems.set(0, items);
            }
        } else if (items.isChecked()) {
            copyItemState(items);
            items.setChecked(false);
            items.addAllItemsForEducation(items);
            fragment.listItems.set(0, items);
        }
    }
    /**
     * Drops the last two characters when the second-to-last one is a comma. For example, "x, " has
     * length 3 and a comma at index 1, so it becomes "x". "A," is left unchanged because index 0
     * holds 'A'.
     */
    public static String trimTrailingComma(String text) {
        return text.length() > 1 && text.charAt(text.length() - 2) == ',' ? text.substring(0, text.length() - 2) : text;
    }

    /**
     * For `filterType` 148, `applyFilter` calls `onCancelled` and then `onApply`; for other types
     * it calls only `onApply`.
     */
    public interface RefineSearchListener {
         void onApply();
         void onCancelled();
    }

    public RefineSearchListener listener;

    /**
     * Does nothing past `clearPreferenceKey` unless `allCheckBoxes` is non-empty. Even then, the
     * items it reads come from `checkBoxAdapter.allItems`, not from `allCheckBoxes`.
     */
    public final void applyFilter(String key) {
        clearPreferenceKey();
        HashMap stringRefineSearchCBoxMap = new HashMap();
        StringBuffer keyBuffer = new StringBuffer();
        StringBuffer valueBuffer = new StringBuffer();
        int j;
        if(allCheckBoxes!=null && allCheckBoxes.size()>0) {
            ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems = checkBoxAdapter.allItems;
            RefineSearchCheckBox_ModelClass stringRefineSearch = null;
            for ( j = 0; j < checkBoxItems.size(); j++) {
                stringRefineSearch = checkBoxItems.get(j);
                // The map is keyed by position, so only the first selected item for each position
                // counts. For example, selected items at positions 3, 3 and 5 give two entries.
                if (checkBoxItems.get(j).isSelected() && !stringRefineSearchCBoxMap.keySet().contains(checkBoxItems.get(j).getPosition())) {

                    stringRefineSearchCBoxMap.put(checkBoxItems.get(j).position, checkBoxItems.get(j));
                    // Each value is prefixed with ", " and each key with "~", so two picks give
                    // values like ", A, B".
                    valueBuffer.append(", ");
                    valueBuffer.append(checkBoxItems.get(j).getValue());
                    keyBuffer.append("~");
                    RefineHelper.appendKey(checkBoxItems.get(j), keyBuffer, this, stringRefineSearch);
                }
            }

            // The list comes from the values of a `HashMap`, so its order is not guaranteed to
            // match the order of selection.
            ArrayList<RefineSearchCheckBox_ModelClass> selectedCheckBoxList = new ArrayList<RefineSearchCheckBox_ModelClass>(stringRefineSearchCBoxMap.values());
            SharedPreferenceData.getInstance().filterRefineSaveItems(getActivity(), selectedCheckBoxList,key);



            // Any appended value makes the buffer at least 2 characters long. The key buffer then
            // starts with "~", and that first "~" is stripped.
            if (valueBuffer.toString().length() > 1) {
                Constants.commonRefineValue = valueBuffer.toString();
                if (keyBuffer.toString().startsWith("~")) {
                    Constants.commonRefineKey = keyBuffer.toString().substring(1);
                }
            } else {
                // With nothing selected, the shared value becomes ",Any" and the key becomes "0".
                Constants.commonRefineValue = ",Any";
                Constants.commonRefineKey = "0";
            }

            // Notify the activity
            if (filterType == 148) {
                if (listener != null)
                    listener.onCancelled();
                // Removes every ", " separator, so ", A, B" becomes "AB".
                Constants.commonRefineValue = Constants.commonRefineValue.replace(", ", "");
                if(checkBoxAdapter!=null) {
                    // Stops at the first selected item, and `withPhotoCheckBox` comes from the
                    // adapter's `sortOrder`, not from that item. If nothing is selected,
                    // `withPhotoCheckBox` keeps its previous value.
                    for(int i=0;i<checkBoxItems.size();i++) {
                        if(checkBoxItems.get(i).selected) {
                            int id=checkBoxItems.get(i).getPosition();
                            String value=checkBoxItems.get(i).getValue();

                            if(checkBoxAdapter.sortOrder==1){
                                Constants.withPhotoCheckBox="1";
                            }else{
                                Constants.withPhotoCheckBox="0";
                            }

                            break;
                        }
                    }
                }

                if (listener != null)
                    listener.onApply();

            }
            else {
                // Any filter type other than 148 reports only `onApply`.
                if (listener != null)
                    listener.onApply();
            }

        }

    }

}
