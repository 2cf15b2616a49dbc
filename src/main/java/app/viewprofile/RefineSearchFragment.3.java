/*
 * Builds the option lists for one refine-search filter: a checkbox list (casteArrayList) with each
 * item's selected state, and from/to spinners for age, height and income ranges. onActivityCreated
 * reads the flag, the selected key string and the section from the arguments, sets minAge from
 * community and gender, and then either builds a fixed three-item list or calls loadFilterOptions.
 * loadSavedSelections and loadSelectionFromKey collect the selected keys, may add an "Any" row,
 * and pass the keys to markSelectedItems, which appends to casteArrayList. The spinner listeners
 * rebuild the to-spinner from the from-spinner's choice and store the chosen positions in static
 * Constants fields.
 */
package app.viewprofile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import app.ui.adapters.RefineSearchAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import app.ui.ResponseParser;

import java.util.ArrayList;
import java.util.Arrays;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    public int flag;
    public int minAge;
    public int position;
    public TextView toLabelText;
    public ListView listView;
    public LinearLayout refineLayout;
    public ArrayList<String> spinnerDefaultItems;
    public ArrayList<String> spinnerItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> heightCheckBoxItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> incomeCheckBoxItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> casteArrayList;
    public ArrayList<RefineSearchCheckBox_ModelClass> allCheckBoxes;
    public RefineSearchListener mCallback;
    public String from_age;
    public String from_income;
    public String keyLabel;
    /**
     * Scratch item reused by every builder method: its fields are overwritten, then addValues or
     * addAllValues produces the entry that is appended to a list.
     */
    public RefineSearchCheckBox_ModelClass valueObject;
    public RefineSearchAdapter refineSearch_adapter;
    public Context context;
    public ProgressBar progressView;
    public Spinner refine_From_Spinner;
    public Spinner to_Time_Spinner;
    public String from_section = "";
    public String gothramLabel = "";
    public boolean alreadySelected_any = false;
    public boolean DefaultSelection = true;

    public interface RefineSearchListener {
        void onApplyCalled();

        void onCancelCalled();
    }

    /**
     * Shows the plain string spinner rows (ages) with the same row layout for the closed spinner
     * and for its dropdown.
     */
    public final class RefineSpinnerAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> items;

        public RefineSpinnerAdapter(FragmentActivity activity, ArrayList<String> items) {
            super(activity, R.layout.spinner_dropdown_row, items);
            this.items = items;
        }

        /**
         * Inflates a fresh row on each call and ignores any recycled view. Returns null once the
         * fragment is no longer attached to an activity.
         */
        public final View createRow(ViewGroup group, int index) {
            Fragment fragment = RefineSearchFragment.this;
            if (fragment.getActivity() != null) {
                View view = fragment.getActivity().getLayoutInflater()
                        .inflate(R.layout.spinner_dropdown_row, group, false);
                ((TextView) view.findViewById(R.id.spinner_text)).setText(items.get(index));
                return view;
            }
            return null;
        }

        @Override
        public final View getDropDownView(int index, View view, @NonNull ViewGroup group) {
            return createRow(group, index);
        }

        @Override
        @NonNull
        public final View getView(int index, View view, @NonNull ViewGroup group) {
            return createRow(group, index);
        }
    }

    /**
     * Needs context from onAttach. It does nothing when the fragment has no view yet or the view
     * is not attached to a window.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getView();
        if (inputManager != null && view != null && view.getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Appends an "Any" entry at position "0". Callers do this before markSelectedItems, so it ends
     * up ahead of the real options in casteArrayList.
     */
    public final void addAnyOption(boolean selected) {
        valueObject.position = "0";
        valueObject.value = "Any";
        valueObject.selected = selected;
        casteArrayList.add(valueObject.addAllValues(valueObject));
    }

    /**
     * Lists every age from minAge to 70 inclusive. For example, with minAge 21 this gives "21"
     * through "70", 50 entries.
     */
    public final void fillDefaultAgeSpinner() {
        spinnerDefaultItems = new ArrayList<>();
        for (int age = minAge; age <= 70; age++) {
            spinnerDefaultItems.add("" + age);
        }
    }

    /**
     * Keys saved in preferences under preferenceKey take priority. Only when nothing is saved are
     * the keys taken from the search response entry whose label matches label.
     */
    public final void loadSavedSelections(String label, String preferenceKey, String title, boolean addAny) {
        try {
            ArrayList<String> selectedKeys = new ArrayList<>();
            ArrayList<RefineSearchCheckBox_ModelClass> savedItems = SharedPreferenceData.getInstance()
                    .filterRefineGetItems(preferenceKey);
            if (savedItems.size() > 0) {
                for (int i = 0; i < savedItems.size(); i++) {
                    // Keys are collected unless keyLabel is "0". For flags 145, 136, 135 and 101
                    // they are collected even then. When no key is collected, markSelectedItems
                    // leaves every item selected.
                    if (!keyLabel.equalsIgnoreCase("0") || flag == 145 || flag == 136 || flag == 135 || flag == 101) {
                        selectedKeys.add(savedItems.get(i).getPosition());
                    }
                    // The "Any" row is marked when a saved value reads "Any" in any letter case,
                    // or whenever keyLabel is "0".
                    if (savedItems.get(i).getValue().trim().equalsIgnoreCase("Any") || keyLabel.equalsIgnoreCase("0")) {
                        alreadySelected_any = true;
                    }
                }
            } else {
                // fall back to the values delivered with the search response
                for (int i = 0; i < ResponseParser.refineSearchList.size(); i++) {
                    if (ResponseParser.refineSearchList.get(i).mainObjectsLabel.equalsIgnoreCase(label)) {
                        RefineSearch_ModelClass mainObjects = ResponseParser.refineSearchList.get(i).getMainObjects_ModelClass();
                        for (int j = 0; j < mainObjects.refineSearch_StateClasses.size(); j++) {
                            if (!keyLabel.equalsIgnoreCase("0") || flag == 145 || flag == 136 || flag == 135 || flag == 101) {
                                selectedKeys.add(mainObjects.refineSearch_StateClasses.get(j).getKey());
                            }
                            if (mainObjects.refineSearch_StateClasses.get(j).getValue().trim()
                                    .equalsIgnoreCase("Any") || keyLabel.equalsIgnoreCase("0")) {
                                alreadySelected_any = true;
                            }
                        }
                    }
                }
            }
            if (addAny) {
                addAnyOption(alreadySelected_any);
            }
            markSelectedItems(allCheckBoxes, selectedKeys);
            updateSearchVisibility(title, casteArrayList);
        } catch (Resources.NotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * An empty from_age counts as "0", so the list then runs "0" to "70" (71 entries). A
     * non-numeric from_age makes parseInt throw.
     */
    public final void fill_AgeSpinner() {
        spinnerItems = new ArrayList<>();
        if (from_age.length() == 0) {
            from_age = "0";
        }
        for (int age = Integer.parseInt(from_age.trim()); age <= 70; age++) {
            spinnerItems.add("" + age);
        }
    }

    /**
     * Builds the to-height choices from index start to the end of allCheckBoxes, so the upper
     * bound can never be below the chosen lower bound.
     */
    public final void fill_HeightCheckBox(int start) {
        heightCheckBoxItems.clear();
        for (int i = start; i < allCheckBoxes.size(); i++) {
            valueObject.position = allCheckBoxes.get(i).getPosition();
            valueObject.value = allCheckBoxes.get(i).getValue();
            heightCheckBoxItems.add(valueObject.addValues(valueObject));
        }
    }

    /**
     * The to-label and to-spinner are shown only when start is above 1. For start 0 or 1 they are
     * hidden and incomeCheckBoxItems stays empty after the clear.
     */
    public final void fill_IncomeCheckBox(int start) {
        incomeCheckBoxItems.clear();
        if (start > 1) {
            toLabelText.setVisibility(View.VISIBLE);
            to_Time_Spinner.setVisibility(View.VISIBLE);
            for (int i = start; i < allCheckBoxes.size(); i++) {
                valueObject.position = allCheckBoxes.get(i).getPosition();
                valueObject.value = allCheckBoxes.get(i).getValue();
                incomeCheckBoxItems.add(valueObject.addValues(valueObject));
            }
            return;
        }
        toLabelText.setVisibility(View.GONE);
        to_Time_Spinner.setVisibility(View.GONE);
    }

    /**
     * Three modes: flag 5 adds every item unselected; flag 151 with section "wcsm" and key "99"
     * adds every item selected; otherwise each item's selection follows selectedKeys. Items are
     * appended, so casteArrayList keeps anything already in it.
     */
    public final void markSelectedItems(ArrayList<RefineSearchCheckBox_ModelClass> items, ArrayList<String> selectedKeys) {
        if (flag == 5) {
            for (int i = 0; i < items.size(); i++) {
                valueObject.position = items.get(i).getPosition();
                valueObject.value = items.get(i).getValue();
                valueObject.selected = false;
                casteArrayList.add(valueObject.addAllValues(valueObject));
            }
        } else if (flag == 151 && from_section.equalsIgnoreCase("wcsm") && keyLabel.equalsIgnoreCase("99")) {
            for (int i = 0; i < items.size(); i++) {
                valueObject.position = items.get(i).getPosition();
                valueObject.value = items.get(i).getValue();
                valueObject.selected = true;
                casteArrayList.add(valueObject.addAllValues(valueObject));
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                valueObject.position = items.get(i).getPosition();
                valueObject.value = items.get(i).getValue();
                valueObject.selected = true;
                // An empty key list selects everything. Otherwise only items whose position is
                // among the keys stay selected. For example, with keys ["3"], the item at position
                // "1" is unselected and the item at position "3" is selected.
                if (selectedKeys.size() != 0 && !selectedKeys.contains(items.get(i).getPosition())) {
                    valueObject.selected = false;
                    casteArrayList.add(valueObject.addAllValues(valueObject));
                } else {
                    casteArrayList.add(valueObject.addAllValues(valueObject));
                }
            }
        }
    }

    /**
     * Reads the selection from keyLabel, a "~"-separated key string, rather than from preferences.
     */
    public final void loadSelectionFromKey(String title, boolean addAny) {
        ArrayList<String> selectedKeys = new ArrayList<>();
        if (!keyLabel.equalsIgnoreCase("0") || flag == 145 || flag == 136 || flag == 135 || flag == 101 || flag == 149
                || flag == 150 || flag == 151 || flag == 152 || flag == 153 || flag == 1004) {
            // For example, keyLabel "3~7" gives the keys ["3","7"].
            selectedKeys = new ArrayList<>(Arrays.asList(keyLabel.split("~")));
        }
        // A "0" key or no keys means the selection is "Any". Except for the listed flags, the keys
        // are dropped so every item is selected and the "Any" row is marked.
        if (selectedKeys.contains("0") || selectedKeys.size() == 0) {
            if (flag != 145 && flag != 136 && flag != 135 && flag != 101 && flag != 149 && flag != 150 && flag != 151
                    && flag != 153) {
                selectedKeys.clear();
                alreadySelected_any = true;
            }
        }
        // For flag 153, key "1" also selects every key in Constants.MANGLIKCAT_SERVER_KEY.
        if (flag == 153 && selectedKeys.contains("1")) {
            selectedKeys.addAll(Arrays.asList(Constants.MANGLIKCAT_SERVER_KEY.split("~")));
        }
        if (addAny) {
            addAnyOption(alreadySelected_any);
        }
        // Flags 150, 152 and 1004 are skipped because onActivityCreated already builds and selects
        // their list.
        if (flag != 150 && flag != 152 && flag != 1004) {
            markSelectedItems(allCheckBoxes, selectedKeys);
        }
        if (!title.equals("")) {
            updateSearchVisibility(title, casteArrayList);
        }
    }

    /**
     * Removes the entry whose key is the literal "preferenceKey" from the app's private preference
     * file. apply writes it to disk in the background.
     */
    public final void clearPreferenceKey() {
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("preferenceKey").apply();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The listener is set only when the host implements RefineSearchListener. Otherwise
        // mCallback stays null.
        if (context instanceof RefineSearchListener)
            mCallback = (RefineSearchListener) context;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getInt(getString(R.string.flag));
            keyLabel = getArguments().getString("selectedKey");
            gothramLabel = getArguments().getString("gothramLabel");
            // A missing "from" argument becomes an empty string, so the equalsIgnoreCase check in
            // markSelectedItems does not hit null.
            from_section = getArguments().getString("from") != null ? getArguments().getString("from") : "";
        }

        String communityId = SharedPreferenceData.getInstance()
                .getDataInSharedPreferences(getActivity(), "Community_Id");

        // The minimum age depends on the stored community id and on the user's gender code. For
        // any other gender code, minAge stays at its previous value.
        if (communityId.equalsIgnoreCase("2000")) {
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                minAge = 35;
            else if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                minAge = 40;
        } else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                minAge = 18;
            else if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                minAge = 21;
        }

        // Flag 1 reads the saved refine-search ages. Every other flag reads the key-search ages.
        // For these age flags, from_income holds the upper age.
        from_age = (flag == 1) ? Constants.fromAge.trim() : Constants.keySearchFromAge.trim();
        from_income = (flag == 1) ? Constants.toAge.trim() : Constants.keySearchToAge.trim();

        if (flag == 150 || flag == 152 || flag == 1004) {
            progressView.setVisibility(View.GONE);
            refineLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            allCheckBoxes = new ArrayList<RefineSearchCheckBox_ModelClass>();
            // Each option is pre-checked when its digit appears anywhere in keyLabel. For example,
            // "1~2" checks both Yes and No.
            allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("0", getString(R.string.doesnt_matter), keyLabel.contains("0") ? true : false));
            allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("1", getString(R.string.yes), keyLabel.contains("1") ? true : false));
            allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("2", getString(R.string.no), keyLabel.contains("2") ? true : false));
            // Both fields now refer to the same list object, so the adapter shows allCheckBoxes
            // directly.
            casteArrayList = allCheckBoxes;
            refineSearch_adapter = new RefineSearchAdapter(getActivity(), flag, casteArrayList);
            listView.setAdapter(refineSearch_adapter);
        } else {
            loadFilterOptions();
        }

        refine_From_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // the first selection callback is skipped
                position++;
                // position only grows and is never reset, so after the first skipped callback
                // every later selection rebuilds the to-spinner.
                if (flag == 1 || flag == 1001) {
                    if (position != 1) {
                        from_age = String.valueOf(refine_From_Spinner.getSelectedItem());
                        fill_AgeSpinner();
                        RefineSpinnerAdapter spinnerAdapter = new RefineSpinnerAdapter(getActivity(), spinnerItems);
                        to_Time_Spinner.setAdapter(spinnerAdapter);
                        // The to-spinner is moved to the from-spinner's item three places ahead,
                        // which keeps a default gap of three. The bound keeps pos + 3 below
                        // spinnerDefaultItems.size(). Otherwise the to-spinner keeps its default
                        // selection.
                        if (pos < spinnerDefaultItems.size() - 3) {
                            to_Time_Spinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(to_Time_Spinner, (String) refine_From_Spinner.getItemAtPosition(pos + 3)));
                        }
                    }
                } else if (flag == 2 || flag == 1002) {
                    if (position != 1) {
                        // Saves the lower height index globally, then lists only heights from that
                        // index upward as upper-bound choices.
                        Constants.fromHeightSpinnerPos = pos;
                        fill_HeightCheckBox(pos);
                        RefineCheckBoxSpinnerAdapter adapter = new RefineCheckBoxSpinnerAdapter(getActivity(), heightCheckBoxItems);
                        to_Time_Spinner.setAdapter(adapter);
                        if (pos < allCheckBoxes.size() - 3) {
                            // For example, with pos 2 the to-list starts at the third height, and
                            // the target value is allCheckBoxes item 5, which is index 3 of the
                            // to-list.
                            to_Time_Spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(heightCheckBoxItems, allCheckBoxes.get(pos + 3).getValue()));
                        }
                    }
                } else if (flag == 131) {
                    if (position != 1) {
                        try {
                            Constants.fromIncomeSpinnerPos = pos;
                            fill_IncomeCheckBox(pos);
                            IncomeSpinnerAdapter adapter = new IncomeSpinnerAdapter(getActivity(), incomeCheckBoxItems);
                            to_Time_Spinner.setAdapter(adapter);
                            // On the first rebuild, the previously stored
                            // Constants.toIncomeSpinnerPos restores the earlier upper bound. It is
                            // used as an index into the new incomeCheckBoxItems list.
                            if (DefaultSelection) {
                                DefaultSelection = false;
                                to_Time_Spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeCheckBoxItems, incomeCheckBoxItems.get(Constants.toIncomeSpinnerPos).getValue()));
                            } else if (pos < allCheckBoxes.size() - 3) {
                                to_Time_Spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeCheckBoxItems, allCheckBoxes.get(pos + 3).getValue()));
                            } else {
                                // Near the end of the list the upper bound becomes the last
                                // income. For example, with 10 items and pos 8, 8 is not below 7,
                                // so toIncomeSpinnerPos becomes 9.
                                Constants.toIncomeSpinnerPos = allCheckBoxes.size() - 1;
                                to_Time_Spinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeCheckBoxItems, allCheckBoxes.get(Constants.toIncomeSpinnerPos).getValue()));
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (flag == 1) {
                    from_age = String.valueOf(4);
                }
            }
        });

        to_Time_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (flag == 1 || flag == 1001) {
                    // For the age flags, the chosen upper age is kept in from_income.
                    from_income = String.valueOf(to_Time_Spinner.getSelectedItem());
                } else if (flag == 2 || flag == 1002) {
                    if (heightCheckBoxItems.size() > 0) {
                        Constants.toHeightSpinnerPos = pos;
                    } else {
                        Constants.toHeightSpinnerPos = pos;
                    }
                } else if (flag == 131) {
                    // A user choice on the to-spinner ends default restoring, so a later rebuild
                    // picks three ahead or the last item instead.
                    DefaultSelection = false;
                    if (incomeCheckBoxItems.size() > 0) {
                        Constants.toIncomeSpinnerPos = pos;
                    } else {
                        Constants.toIncomeSpinnerPos = pos;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
