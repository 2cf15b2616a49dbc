package com.brinora.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinora.ui.interfaces.ApiRequestListener;
import watchers.SearchTextWatcher;

import com.community.matrimony.R;
import com.community.matrimony.R.ViewId;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;

/**
 * Displays the refine search options and allows the corresponding selection of options
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    public int groupType;
    public int filterType;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public TextView titleView;
    public Spinner fromSpinner;
    public Spinner toSpinner;
    public EditText searchEditText;
    public ListView listView;
    public RefineSearchCheckBox_ModelClass selectedCheckBox;
    public ArrayList<String> ageList;
    public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
    public String responseText, fromAge;
    public RefineSearchListener listener;
    public String sourceScreen = "";
    public Context appContext;
    public ArrayList<String> fromHeightList;
    public ArrayList<RefineSearchCheckBox_ModelClass> currentOptions;
    public int heightState;

    public interface RefineSearchListener {
        void onValueSelected(int position, String value, String displayText);

        void onPositionSelected(int position);
    }


    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getView();

        // Does nothing when the fragment has no view yet or the view is not attached to a window.
        if (null != inputMethodManager && null != currentFocus) {
            if (currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Both branches append an "Any" entry at position "0" and differ only in its selected flag.
     */
    public final void addAnyOption(boolean isSelected) {
        if (isSelected) {
            selectedCheckBox.position = "0";
            selectedCheckBox.value = "Any";
            selectedCheckBox.selected = true;
            // selectedCheckBox is a single shared holder that every list builder overwrites, so
            // its fields must be set before each addAllValues call.
            currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
        } else {
            selectedCheckBox.position = "0";
            selectedCheckBox.value = "Any";
            selectedCheckBox.selected = false;
            currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
        }
    }

    /**
     * Fills a list with values based on the selected user group.
     */
    public final void fillAgeList() {
        ageList = new ArrayList<>();
        // Starts at the minimum age for the user's group and ends at 70 inclusive. With groupType
        // 18 this gives 53 entries. If no gender branch set groupType, it stays 0 and the list
        // starts at 0.
        for (int i = groupType; i <= 70; i++) {
            ageList.add("" + i);
        }
    }

    /**
     * This method populates the 'fromHeightList' list with values ranging from a starting point to 70.
     */
    public final void fillFromHeightList() {
        fromHeightList = new ArrayList<>();
        // An empty fromAge is treated as 0, so the list then runs from 0 to 70. fromAge must be
        // non-null and numeric, or parseInt throws.
        if (fromAge.length() == 0) {
            fromAge = String.valueOf(0);
        }
        int AgeFrom = Integer.parseInt(fromAge);
        // Inclusive upper bound. "25" gives 25..70, which is 46 entries.
        for (int i = AgeFrom; i <= 70; i++) {
            fromHeightList.add("" + i);
        }
    }

    /**
     * This method filters the height values and populates the 'checkBoxItems' list.
     *
     * @param selectedHeight The selected height from which the filtering begins.
     */
    public final void filterHeightsFrom(int selectedHeight) {
        // Clearing first keeps stale heights from an earlier "from" choice out of the list.
        checkBoxItems.clear();
        int position = selectedHeight;
        // Copies entries from selectedHeight up to the end of fetchedOptions. If selectedHeight is
        // at or past the size, checkBoxItems is left empty.
        for (int i = position; i < fetchedOptions.size(); i++) {
            selectedCheckBox.position = fetchedOptions.get(i).getPosition();
            selectedCheckBox.value = fetchedOptions.get(i).getValue();
            checkBoxItems.add(selectedCheckBox.addValues(selectedCheckBox));
        }
    }

    /**
     * This method populates the 'currentOptions' list with selected values based on the provided positions.
     *
     * @param positions      The list of items to be filtered and populated.
     * @param selectedValues The list of selected positions to filter the options.
     */
    public final void fillSelectedValues(ArrayList<RefineSearchCheckBox_ModelClass> positions, ArrayList<String> selectedValues) {
        // Filter type 5 adds every option unselected and ignores selectedValues.
        if ((filterType == 5)) {
            for (int count = 0; count < positions.size(); count++) {
                selectedCheckBox.position = positions.get(count).getPosition();
                selectedCheckBox.value = positions.get(count).getValue();
                selectedCheckBox.selected = false;
                // Entries are appended and currentOptions is never cleared here. Calling this
                // twice duplicates the options.
                currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
            }
        } else {
            for (int count = 0; count < positions.size(); count++) {
                selectedCheckBox.position = positions.get(count).getPosition();
                selectedCheckBox.value = positions.get(count).getValue();
                selectedCheckBox.selected = true;
                // An empty selectedValues means no earlier choice, so every option is added as
                // selected. Otherwise only options whose position appears in selectedValues stay
                // selected.
                if (selectedValues.size() != 0) {
                    // The check is against getPosition(), not getValue(), so selectedValues must
                    // hold positions.
                    if (!selectedValues.contains(positions.get(count).getPosition())) {
                        selectedCheckBox.selected = false;
                        currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
                    } else {

                        currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
                    }
                } else {

                    currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
                }
            }
        }
    }

    /**
     * This method clears the saved filter preferences stored in the shared preferences.
     */
    public final void clearSavedFilter() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.remove("preferenceKey");
        // apply() writes in the background, so a read straight after may still see the old entry.
        preferencesEditor.apply();
    }

    /**
     * This method adds a TextWatcher to an EditText to listen for text changes.
     *
     * @param editText The EditText to which the TextWatcher should be added.
     */
    public final void addSearchWatcher(final EditText editText) {
        editText.addTextChangedListener(new SearchTextWatcher(this, editText));
    }

    /**
     * This method configures the visibility and content of search-related UI elements based on the provided parameters.
     *
     * @param displayName    The name or label to be displayed.
     * @param itemsAvailable The list of items to decide visibility and content of UI elements.
     */
    public final void configureSearchField(String displayName, ArrayList itemsAvailable) {
        // Short lists (fewer than 10 items) show a title and no search box. Longer lists show the
        // search box, with displayName as its hint.
        if (itemsAvailable.size() < 10) {
            searchEditText.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(String.format(getString(R.string.select), displayName));
            listView.setVisibility(View.VISIBLE);
        } else {
            searchEditText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            searchEditText.setHint(displayName);
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            filterType = getArguments().getInt(getString(R.string.flag));
            // sourceScreen is never null, so later string comparisons on it can skip a null check.
            sourceScreen = getArguments().getString("from") != null ? getArguments().getString("from") : "";
        }
        // Community "2000" uses different minimum ages per gender than the other communities.
        // These minimum ages feed fillAgeList.
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equalsIgnoreCase("2000")) {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                groupType = 35;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                groupType = 40;
            }
        } else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                groupType = 18;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                groupType = 21;
            }
        }

        // The initial range comes from the shared Constants values, and the spinner callbacks
        // update these fields afterwards.
        fromAge = Constants.fromAge;
        responseText = Constants.toAge;

        // loadStepData runs before the listeners are attached. The spinner setup it triggers is
        // the first callback that heightState skips.
        loadStepData();
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // heightState counts onItemSelected calls so that the first one can be told apart
                // from user choices.
                heightState++;

                if (filterType == 1) {
                    // The first callback comes from the initial spinner setup and is skipped
                    if (heightState != 1) {
                        fromAge = String.valueOf(fromSpinner.getSelectedItem());
                        fillFromHeightList();
                        StringSpinnerAdapter fromHeightSpinnerAdapter = new StringSpinnerAdapter(getActivity(), fromHeightList);
                        toSpinner.setAdapter(fromHeightSpinnerAdapter);
                        // Keeps position + 3 inside the age list, so the "to" age can start three
                        // entries above the "from" age. With ageList 18..70 and "from" at position
                        // 0 ("18"), the "to" spinner is set to "21". Near the end of the list the
                        // "to" selection is left alone.
                        if (position < ageList.size() - 3) {
                            toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(toSpinner, (String) fromSpinner.getItemAtPosition(position + 3)));
                        }
                    }
                } else if (filterType == 2) {
                    if (heightState != 1) {
                        // The chosen position is kept in Constants so that other screens can read
                        // the "from" height.
                        Constants.fromHeightSpinnerPos = position;
                        String.valueOf(fromSpinner.getSelectedItem());
                        // Rebuilds checkBoxItems before the new adapter is made, so the "to"
                        // spinner lists only heights at or above the chosen "from" height.
                        filterHeightsFrom(position);
                        ModelSpinnerAdapter fromHeightSpinnerAdapter = new ModelSpinnerAdapter(getActivity(), checkBoxItems);
                        toSpinner.setAdapter(fromHeightSpinnerAdapter);
                        // Same three-step offset as for age, bounded by fetchedOptions so that
                        // position + 3 never runs past its last entry.
                        if (position < fetchedOptions.size() - 3) {
                            toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, (fetchedOptions.get(position + 3)).getValue()));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (filterType == 1) {
                    // For age filtering, an empty selection makes fromAge the string "4", which
                    // fillFromHeightList then parses as the lower bound.
                    fromAge = String.valueOf(4);
                }
            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterType == 1) {
                    responseText = String.valueOf(toSpinner.getSelectedItem());
                } else if (filterType == 2) {
                    if (checkBoxItems.size() > 0) {
                        // Both branches store the same position, so the "to" height position is
                        // saved whether or not checkBoxItems has entries.
                        Constants.toHeightSpinnerPos = position;
                    } else {
                        Constants.toHeightSpinnerPos = position;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Adapter for populating the spinner with String values.
     */
    public final class StringSpinnerAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> options;

        public StringSpinnerAdapter(FragmentActivity activity, ArrayList<String> fromHeightList) {

            super(activity, R.layout.spinner_dropdown_row, fromHeightList);
            this.options = fromHeightList;
        }

        @Override
        public final View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent) {
            return populateView(parent, position);
        }

        @NonNull
        @Override
        public final View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
            return populateView(parent, position);
        }

        /**
         * Returns null when the fragment is detached from its activity. The view is inflated fresh
         * each time and convertView is not reused.
         */
        public final View populateView(ViewGroup parent, int position) {
            if (getActivity() != null) {
                LayoutInflater inflater = (getActivity()).getLayoutInflater();
                View itemView = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
                TextView itemText = itemView.findViewById(ViewId.spinner_text);
                itemText.setText(options.get(position));
                return itemView;
            }
            return null;
        }
    }

    /**
     * Adapter for populating the spinner with RefineSearchCheckBox_ModelClass items.
     */
    public final class ModelSpinnerAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> options;

        public ModelSpinnerAdapter(FragmentActivity activity, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems) {
            super(activity, R.layout.spinner_dropdown_row, checkBoxItems);
            this.options = checkBoxItems;
        }


        @Override
        public final View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent) {
            return populateView(parent, position);
        }

        @NonNull
        @Override
        public final View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
            return populateView(parent, position);
        }

        /**
         * Shows getValue() of each model, so the spinner text is the value string, not the
         * position.
         */
        public final View populateView(ViewGroup parent, int position) {
            if (getActivity() != null) {
                LayoutInflater inflater = (getActivity()).getLayoutInflater();
                View itemView = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
                TextView itemText = itemView.findViewById(ViewId.spinner_text);
                itemText.setText(options.get(position).getValue());
                return itemView;
            }
            return null;
        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // appContext is kept for the preference and keyboard calls made after attach.
        appContext = context;
        // The listener is only set when the host implements RefineSearchListener. Otherwise it
        // stays null.
        if (context instanceof RefineSearchListener) {
            listener = (RefineSearchListener) context;
        }

    }
}
