package com.brinora.ui.fragments;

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
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.UrlGenerator;
import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import com.brinora.ui.interfaces.ApiRequestListener;
import common.ListRow;

import java.util.ArrayList;
import java.util.HashMap;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    public interface RefineSearchListener {
        void onValueSelected(int level, String label, String key);

        void onPositionSelected(int position);
    }

    /**
     * Static, so this value is shared by every instance of the fragment.
     */
    public static int listMode = 0;
    public RefineSearchListener listener;
    public int filterType = 0;
    public int groupType = 0;

    public TextView titleView;
    public LinearLayout containerLayout;
    public ListView listView;
    public RefineSearchAdapter checkBoxAdapter;
    public RefineSearchAdapter2 adapter;

    public ArrayList<ListRow> listItems;

    public ArrayList<String> fromHeightList;
    public Spinner fromSpinner;
    public int heightState = 0;

    public ArrayList<RefineSearchCheckBox_ModelClass> currentOptions;
    public EditText searchEditText;
    public ArrayList<String> labelNames;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    /**
     * The checkbox option currently chosen in the list.
     */
    public RefineSearchCheckBox_ModelClass selectedCheckBox; // currently selected item
    public String responseText;
    public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
    public HashMap<String, Integer> groupIndexMap;
    public Button applyButton;
    public ProgressBar progressBar;
    public ArrayList<String> ageList;
    public Spinner toSpinner;
    public String fromAge;
    public RelativeLayout errorLayout;
    public final RefineSearchFragment thisFragment = this;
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
    public String sourceScreen = "";
    public boolean anyChecked = false;
    public Context appContext;
    /**
     * Built when the fragment is constructed, using the base URL at index 0.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * Acts only on a checked item: it unchecks it and writes it to index 0. State 0 targets the
     * adapter's static visibleItems, and any other state targets this fragment's listItems. Either
     * list must already hold an element at index 0.
     */
    public static void updateCheckedItem(RefineSearchFragment fragment, List_Items items, int state) {
        if (state == 0) {
            if (items.isChecked()) {
                refreshItem(items);
                items.setChecked(false);
                items.addAllItemsForEducation(items);
                RefineSearchAdapter2.visibleItems.set(0, items);
            }
        } else {
            if (items.isChecked()) {
                refreshItem(items);
                items.setChecked(false);
                items.addAllItemsForEducation(items);
                fragment.listItems.set(0, items);
            }
        }
    }

    /**
     * Passes the current key and value back through their setters without changing them.
     */
    public static void refreshItem(List_Items items) {
        items.setKey(items.getKey());
        items.setValue(items.getValue());
    }

    /**
     * Resets only the bachelors, masters, diploma, financial, higher-secondary, PhD and service
     * flags. The any-degree, professional, UG, PG, specialisation, tech and specific-degree flags
     * keep their values.
     */
    public static void clearFilterFlags(RefineSearchFragment fragment) {
        fragment.expandBachelorsEngineering = false;
        fragment.expandBachelorsArts = false;
        fragment.expandBachelorsLegal = false;
        fragment.expandBachelorsManagement = false;
        fragment.expandBachelorsMedicine = false;
        fragment.expandDiploma = false;
        fragment.expandFinancialQualification = false;
        fragment.expandHigherSecondary = false;
        fragment.expandMastersArts = false;
        fragment.expandMastersEngineering = false;
        fragment.expandMastersLegal = false;
        fragment.expandMastersManagement = false;
        fragment.expandMastersMedicine = false;
        fragment.expandPhd = false;
        fragment.expandService = false;
    }

    /**
     * Visits rows start through start + count - 1 of listItems, so the range must lie inside the
     * list or get() throws. Section rows are skipped and keep their state.
     */
    public static void setRangeChecked(RefineSearchFragment fragment, int start, int count, boolean checked) {
        if (checked) {
            for (int i = start; i < start + count; i++) {
                ListRow row = fragment.listItems.get(i);
                if (!row.isSection()) {
                    List_Items item = (List_Items) row;
                    item.setChecked(true);
                    item.setKey(item.getKey());
                    item.setValue(item.getValue());
                    // The row at i is replaced by what addAllItemsForEducation returns, not by the
                    // item that was just changed.
                    fragment.listItems.set(i, item.addAllItemsForEducation(item));
                }
            }
        } else {
            for (int i = start; i < start + count; i++) {
                ListRow row = fragment.listItems.get(i);
                if (!row.isSection()) {
                    List_Items item = (List_Items) row;
                    item.setChecked(false);
                    item.setKey(item.getKey());
                    item.setValue(item.getValue());
                    fragment.listItems.set(i, item.addAllItemsForEducation(item));
                }
            }
        }
        // The adapter is notified once, after the whole range is updated, rather than once per
        // row.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Drops the last two characters only when the second-to-last one is a comma, so "a, b, "
     * becomes "a, b"; a value ending in a bare comma such as "a," is returned unchanged. The value
     * must not be null.
     */
    public static String trimTrailingComma(String value) {
        if (value.length() > 1 && value.charAt(value.length() - 2) == ',') {
            return value.substring(0, value.length() - 2);
        }
        return value;
    }

}
