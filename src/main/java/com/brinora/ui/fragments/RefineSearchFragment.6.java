package com.brinora.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import com.brinora.ui.interfaces.ApiRequestListener;
import callbacks.ListRow;
import app.ui.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    public int filterType;
    public RelativeLayout errorLayout;
    public Spinner fromSpinner, toSpinner;
    public Context appContext;
    public RefineSearchCheckBox_ModelClass selectedCheckBox;
    public RefineSearchAdapter checkBoxAdapter;
    public ListView listView;
    public EditText searchEditText;
    public ProgressBar progressBar;
    public RefineSearchListener listener;
    public String selectedValue;

    public ArrayList<RefineSearchCheckBox_ModelClass> currentOptions;
    public ArrayList<RefineSearchCheckBox_ModelClass> selectableOptions;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;

    public boolean anyChecked = false;


    public int groupType;
    public RefineSearchAdapter2 adapter;
    public ArrayList<ListRow> listItems;
    public HashMap<String, Integer> groupIndexMap;


    /**
     * Spinner adapter over plain strings that inflates a fresh row every time and never reuses
     * convertView.
     */
    public final class StringSpinnerAdapter
            extends ArrayAdapter<String>
    {
        public final ArrayList<String> options;

        public StringSpinnerAdapter(FragmentActivity activity, ArrayList arrayList)
        {
            super(activity, R.layout.spinner_dropdown_row, arrayList);
            this.options = arrayList;
        }

        @Override
        @NonNull
        public final View getView(final int position, final View convertView, @NonNull final ViewGroup parent)
        {
            return createRowView(parent, position);
        }

        @Override
        public final View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent)
        {
            return createRowView(parent, position);
        }

        /**
         * Returns null when the fragment is detached from its activity; a spinner asking for a row
         * then would get no view.
         */
        public final View createRowView(final ViewGroup parent, final int position)
        {
            final Fragment refineSearchFragment = RefineSearchFragment.this;
            if (refineSearchFragment.getActivity() != null)
            {
                final View view = refineSearchFragment.getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);
                final TextView textView = view.findViewById(R.id.spinner_text);
                final String s = options.get(position);
                textView.setText(s);
                return view;
            }
            return null;
        }
    }
    /**
     * Spinner adapter over option models that shows each item's value text in a fresh row.
     */
    public final class ModelSpinnerAdapter
            extends ArrayAdapter<RefineSearchCheckBox_ModelClass>
    {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public ModelSpinnerAdapter(FragmentActivity activity, ArrayList arrayList)
        {
            super(activity, R.layout.spinner_dropdown_row, arrayList);
            this.items = arrayList;
        }

        @Override
        @NonNull
        public final View getView(final int position, final View convertView, @NonNull final ViewGroup parent)
        {
            return createRowView(parent, position);
        }

        @Override
        public final View getDropDownView(final int position, final View convertView, @NonNull final ViewGroup parent)
        {
            return createRowView(parent, position);
        }
        /**
         * Same detached-activity rule as the string adapter: no activity means a null row.
         */
        public final View createRowView(final ViewGroup parent, final int position)
        {
            final Fragment refineSearchFragment = RefineSearchFragment.this;
            if (refineSearchFragment.getActivity() != null)
            {
                final View view = refineSearchFragment.getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);
                final TextView textView = view.findViewById(R.id.spinner_text);
                final String value = items.get(position).getValue();
                textView.setText(value);
                return view;
            }
            return null;
        }
    }
    @Override
    public final void onReceiveResult(int id, Response response) {
        // The body is read as a String; any other body type would throw ClassCastException here,
        // before the progress bar is hidden.
        String success = (String) response.body();
        // Only types 101 and above show a blocking progress dialog, so only they dismiss it; lower
        // types rely on the inline progress bar hidden next.
        if (filterType >= 101)
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        // A null or empty body is treated as a failed load: the listener gets position 0 and the
        // error layout is shown instead of options.
        if (success == null || success.isEmpty()){
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
            if (listener!=null)
                listener.onPositionSelected(0);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            // A body containing "ExceptionBlock" is a tilde-separated error; the text after the
            // first "~" is passed on, and a body with no "~" throws ArrayIndexOutOfBounds, which
            // the catch only logs.
            if (success.contains("ExceptionBlock")) {
                try {
                    String exceptionBlock[] = success.split("~");
                    String exception = exceptionBlock[1];
                    if (listener!=null)
                        listener.onPositionSelected(0);
                    // An empty exception text still shows the error layout but raises no
                    // service-exception dialog.
                    if (!exception.isEmpty())
                        CommonUtilities.getInstance().serviceException(getActivity(), exception);
                    errorLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                }

            } else {
                // Any JSONException from a missing RESPONSECODE or ERRORDESC falls to the outer
                // catch, which logs it and leaves the view state unchanged.
                JSONObject mainObjects = CommonUtilities.getInstance().convertToJsonObject(success);
                ResponseParser responseParser = new ResponseParser(getActivity());
                try {
                    // An invalid response code is handled like an empty body: toast, listener told
                    // position 0, error layout shown.
                    if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(mainObjects.getString("RESPONSECODE"), mainObjects.getString("ERRORDESC"))) {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                        if (listener!=null)
                            listener.onPositionSelected(0);
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        // Each branch below parses the same response with a different parser code;
                        // the code must match filterType or the list holds the wrong options.
                        if (filterType == 2) {//height

                            // Height uses two spinners over one parsed list, so the same entries
                            // back both the from and to selections.
                            currentOptions = (ArrayList) responseParser.parse(546, mainObjects);
                            ModelSpinnerAdapter spinnerHeightDropDownAdapter = new ModelSpinnerAdapter(getActivity(), currentOptions);
                            fromSpinner.setAdapter(spinnerHeightDropDownAdapter);
                            fromSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(currentOptions, Constants.fromHeight));
                            // With no from height chosen the to spinner offers every height;
                            // otherwise it offers only the heights filterHeightsFrom leaves in
                            // checkBoxItems, and the selection index is looked up in that shorter
                            // list.
                            if (Constants.fromHeightSpinnerPos == 0) {
                                spinnerHeightDropDownAdapter = new ModelSpinnerAdapter(getActivity(), currentOptions);
                                toSpinner.setAdapter(spinnerHeightDropDownAdapter);
                                toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(currentOptions, Constants.toHeight));
                            } else {
                                filterHeightsFrom(Constants.fromHeightSpinnerPos);
                                spinnerHeightDropDownAdapter = new ModelSpinnerAdapter(getActivity(), checkBoxItems);
                                toSpinner.setAdapter(spinnerHeightDropDownAdapter);
                                toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, Constants.toHeight));
                            }
                        } else if (filterType == 3) {//marital

                            currentOptions = (ArrayList) responseParser.parse(502, mainObjects);
                                // Keys of entries to pre-check: stored preferences win, and only
                                // when none are stored does the partner-preference data held by
                                // ResponseParser supply them.
                                ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRMaritalStatus().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRMaritalStatus().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRMaritalStatus().get(i).getPosition());

                                    // An "Any" entry in either source sets anyChecked; the flag is
                                    // never reset in this method, so once true it stays true for
                                    // later loads on this fragment.
                                    if(SharedPreferenceData.getInstance().getRMaritalStatus().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {

                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {

                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("MARITALSTATUS")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                            if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                anyChecked = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // The Any row must be added before fillSelectedValues so that the
                            // checked state and the selectable list include it.
                            addAnyOption(anyChecked);

                            fillSelectedValues(currentOptions, selectedPositions);
                        } else if (filterType == 4) {//cast

                            // These community ids parse caste with code 2028 instead of 507; the
                            // same id set also changes the "Any" shortcut below and the subcaste
                            // parser code.
                            if (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                                // these communities use their own caste list
                                    currentOptions = (ArrayList) responseParser.parse(2028, mainObjects);
                            } else {
                                currentOptions = (ArrayList) responseParser.parse(507, mainObjects);
                            }
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRCaste().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRCaste().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRCaste().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRCaste().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                // For those communities a stored caste of exactly ",Any" means Any
                                // with no individual keys, so selectedPositions stays empty.
                                if( Constants.cast.equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))){
                                    anyChecked = true;
                                }else{
                                    for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                        if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("CASTE")) {

                                            RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                            for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                                selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());

                                                if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                    anyChecked = true;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(Constants.castLabel, selectableOptions);
                        } else if (filterType == 5) {//religion
                            currentOptions = (ArrayList) responseParser.parse(509, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRReligion().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRReligion().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRReligion().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRReligion().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {

                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("RELIGION")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());


                                        }
                                    }
                                }
                            }
                            // Religion always passes false, so a stored "Any" religion is not
                            // shown as checked even though the loop above reads values.
                            addAnyOption(false);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(Constants.religionLabel, selectableOptions);
                        } else if (filterType == 6) {//subcast

                            if (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                                // these communities use their own subcaste list
                                currentOptions = (ArrayList) responseParser.parse(2029, mainObjects);
                            } else {
                                currentOptions = (ArrayList) responseParser.parse(506, mainObjects);
                            }
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRSubCaste().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRSubCaste().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRSubCaste().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRSubCaste().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                if(Constants.subCast.equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))){
                                    anyChecked = true;
                                }else {
                                    for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                        if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("SUBCASTE")) {

                                            RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                            for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                                selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                                if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                    anyChecked = true;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(Constants.subCastLabel, selectableOptions);
                        } else if (filterType == 7) {//denomination
                            currentOptions = (ArrayList) responseParser.parse(508, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRDenomination().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRDenomination().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRDenomination().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRDenomination().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("DENOMINATION")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());

                                            if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                anyChecked = true;
                                            }
                                        }
                                    }
                                }
                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(Constants.denominationLabel, selectableOptions);
                        } else if (filterType == 8) {//gothram
                            // Gothram has no stored-preference source; its selection comes only
                            // from ResponseParser data.
                            currentOptions = (ArrayList) responseParser.parse(510, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();

                            for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("GOTHRAM")) {

                                    RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                    for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                        selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                        if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                            anyChecked = true;
                                        }
                                    }
                                }
                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.gothram), selectableOptions);
                        } else if (filterType == 9) {//mother tung
                            currentOptions = (ArrayList) responseParser.parse(503, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRMotherTongue().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRMotherTongue().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRMotherTongue().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRMotherTongue().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("MOTHERTONGUE")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                            if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                anyChecked = true;
                                            }
                                        }
                                    }
                                }
                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.mother_tongue), selectableOptions);
                        } else if (filterType == 10) {//residing country
                            currentOptions = (ArrayList) responseParser.parse(505, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRCountry().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRCountry().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRCountry().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRCountry().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("COUNTRY")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                            if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                anyChecked = true;
                                            }
                                        }
                                    }
                                }
                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.country_living), selectableOptions);
                        }
                        else if (filterType == 11) {//residing state
                            currentOptions = (ArrayList) responseParser.parse(547, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRState().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRState().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRState().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRState().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                // A state value of exactly ",Any" marks Any and adds no keys; the
                                // inner contains check is always true once the equals check
                                // passes.
                                if(Constants.state.equals(",Any")){
                                    if(Constants.state.contains("Any")){
                                        anyChecked = true;
                                    }
                                }else{
                                    for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                        if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("RESIDINGSTATE")) {

                                            RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                            for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                                selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                                if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                    anyChecked = true;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.state), selectableOptions);
                        }
                        else if (filterType == 12) {//residing city
                            currentOptions = (ArrayList) responseParser.parse(548, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRCity().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRCity().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRCity().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRCity().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("RESIDINGCITY")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            selectedPositions.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                            if(mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")){
                                                anyChecked = true;
                                            }
                                        }
                                    }
                                }
                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.residing_city), selectableOptions);
                        }
                        else if (filterType == 13) {//education
                            try {
                                // Education builds grouped rows in two passes: code 20045 yields
                                // an EducationGrouping from the raw body, then parseGroup turns it
                                // into list rows. Failures are logged and leave the list
                                // unchanged.
                                listItems = (ArrayList) responseParser.parseGroup(550,
                                        (EducationGrouping) new ResponseParser(appContext).parse(20045, new JSONObject(success)));
                                searchEditText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                // The hint drops the final character of the education label; an
                                // empty label would make substring throw, which the catch only
                                // logs.
                                searchEditText.setHint(getResources().getString(R.string.education)
                                        .substring(0, getResources().getString(R.string.education).length() - 1));
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                            }
                        } else if (filterType == 14) {//star

                            // Star keeps the same stored-then-fallback order as the other checkbox
                            // types, only with its own list name.
                            currentOptions = (ArrayList) responseParser.parse(2046, mainObjects);
                            ArrayList<String> star = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getStar().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getStar().size(); i++) {
                                    star.add(SharedPreferenceData.getInstance().getStar().get(i).getPosition());

                                    if (SharedPreferenceData.getInstance().getStar().get(i).getValue().equalsIgnoreCase("Any")) {
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                for (int i = 0; i < ResponseParser.mainObjectsList.size(); i++) {
                                    if (ResponseParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase("STAR")) {

                                        RefineSearch_ModelClass mainObj = ResponseParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                                        for (int j = 0; j < mainObj.refineSearch_StateClasses.size(); j++) {
                                            star.add(mainObj.refineSearch_StateClasses.get(j).getKey());
                                            if (mainObj.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any")) {
                                                anyChecked = true;
                                            }
                                        }
                                    }
                                }
                            }
                            addAnyOption(anyChecked);
                            fillSelectedValues(currentOptions, star);
                            configureSearchField(getResources().getString(R.string.star), selectableOptions);



                        }
                        else if (filterType == 118) {
                            try {
                                // Cleared before parsing so the shared group parser treats this as
                                // education, not occupation.
                                Constants.isOccupation = false;
                                listItems = (ArrayList) responseParser.parseGroup(2117,
                                        (EducationGrouping) new ResponseParser(appContext).parse(20045, new JSONObject(success)));
                                searchEditText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                searchEditText.setHint(appContext.getResources().getString(R.string.education)
                                        .substring(0, getResources().getString(R.string.education).length() - 1));
                                addAnyOption(false);
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                            }

                        } else if (filterType == 119) {
                            try {
                                // Community 2100 shows occupation as a flat checkbox list; every
                                // other community uses the grouped education-style list, and the
                                // switch below picks the adapter by the same test.
                                if(Constants.COMMUNITYID.equals("2100")) {
                                    selectableOptions = currentOptions = (ArrayList) responseParser.parse(20109, mainObjects);
                                    configureSearchField(appContext.getResources().getString(R.string.occupationhint), currentOptions);

                                }
                                else {
                                    listItems = (ArrayList) responseParser.parseGroup(20109,
                                            (EducationGrouping) new ResponseParser(appContext).parse(20045, new JSONObject(success)));

                                    // Group start positions are kept after parsing so later
                                    // lookups can map a group key to its row index.
                                    groupIndexMap = responseParser.groupPositions;

                                    searchEditText.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.VISIBLE);
                                    searchEditText.setHint(appContext.getResources().getString(R.string.occupationhint));
                                    addAnyOption(false);
                                }
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                            }
                        } else if (filterType == 101) {
                            // For types 101 and above the whole parsed list is selectable; no
                            // preselection is applied here.
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2105, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.eatinghabits), currentOptions);

                        } else if (filterType == 102) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2106, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.drinkinghabits), currentOptions);

                        } else if (filterType == 103) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2107, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.smokinghabits), currentOptions);

                        } else if (filterType == 104) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2108, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.languagesknown), currentOptions);

                        } else if (filterType == 105) {

                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2109, mainObjects);

                            configureSearchField(appContext.getResources().getString(R.string.hobbiesandinterests), currentOptions);

                        } else if (filterType == 106) {

                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2110, mainObjects);

                            configureSearchField(appContext.getResources().getString(R.string.interests), currentOptions);

                        } else if (filterType == 107) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2111, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.music), currentOptions);

                        } else if (filterType == 108) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2112, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.sports), currentOptions);

                        } else if (filterType == 109) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2113, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.food), currentOptions);

                        } else if (filterType == 110) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2114, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.MARITAL_STATUS), currentOptions);

                        } else if (filterType == 111) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2115, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.physicalstatus), currentOptions);

                        } else if (filterType == 112) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2116, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.country), currentOptions);

                        } else if (filterType == 113) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2122, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.mothertoungue), currentOptions);

                        } else if (filterType == 114) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2118, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.indianstate), currentOptions);

                        } else if (filterType == 115) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2120, mainObjects);
                            // The state label follows the partner country key: 162, 18 and 195
                            // each have their own label, anything else uses the US label, and
                            // outside this matrimony group the US label is always used.
                            if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                                if (Constants.partnerCountryKey.equalsIgnoreCase("162")) {
                                    configureSearchField(appContext.getResources().getString(R.string.pakstate), selectableOptions);
                                } else if (Constants.partnerCountryKey.equalsIgnoreCase("18")) {
                                    configureSearchField(appContext.getResources().getString(R.string.Sristate), selectableOptions);
                                } else if (Constants.partnerCountryKey.equalsIgnoreCase("195")) {
                                    configureSearchField(appContext.getResources().getString(R.string.banstate), selectableOptions);
                                } else {
                                    configureSearchField(appContext.getResources().getString(R.string.usastate), selectableOptions);
                                }
                            } else {
                                configureSearchField(appContext.getResources().getString(R.string.usastate), selectableOptions);
                            }

                        } else if (filterType == 116) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2119, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.indiancity), currentOptions);

                        } else if (filterType == 117) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2121, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.citizenshiphint), currentOptions);

                        }
                        else if (filterType == 119) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2123, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.occupationhint), currentOptions);

                        } else if (filterType == 120) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2126, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.religionhint), currentOptions);

                        } else if (filterType == 121) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2127, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.subcastehint), currentOptions);

                        } else if (filterType == 122) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2128, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.STAR), currentOptions);

                        } else if (filterType == 123) {

                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2131, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.sect), currentOptions);

                        } else if (filterType == 124) {

                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2133, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.division), currentOptions);

                        } else if (filterType == 125) {

                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2130, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.denominationhint), currentOptions);

                        } else if (filterType == 126) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2135, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.gothramhint), currentOptions);

                        } else if (filterType == 127) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2134, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.castehint), currentOptions);

                        }
                        else if (filterType == 128) {
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2098, mainObjects);
                            String defaultSpecificValue;
                            // The label comes from vernacular lookup (1, 3); with no result it
                            // falls back to index 3 of the bundled South vernacular array, which
                            // must hold at least four entries.
                            String[] vernacularValue = CommonServiceCodes.getInstance().getVernacularValue(appContext,
                                    1, 3);
                            if (vernacularValue != null && vernacularValue.length > 0) {
                                defaultSpecificValue = vernacularValue[0];
                            } else
                                defaultSpecificValue = appContext.getResources().getStringArray(R.array.South_Vernacular_value)[3];

                            configureSearchField("Specified "+defaultSpecificValue, selectableOptions);

                        }
                        else if (filterType == 129) {//subsect
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2132, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.subsect), currentOptions);
                        }
                        else if (filterType == 130) {//branch

                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(2138, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.branch), currentOptions);
                        }

                        else if(filterType == 137){
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(20126, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.employedin), currentOptions);
                        }

                        else if (filterType == 131) {//suthajatakam
                            selectableOptions = currentOptions = (ArrayList) responseParser.parse(20136, mainObjects);
                            // A non-empty partner label overrides the bundled SUTHAJATAKAM string.
                            configureSearchField(!Constants.partnerSuthajatakamLabel.isEmpty() ?
                                    Constants.partnerSuthajatakamLabel : appContext.getResources().getString(R.string.SUTHAJATAKAM), currentOptions);
                        }
                        else if (filterType == 132) {//manglic
                            selectableOptions = currentOptions = responseParser.parseList(20135, mainObjects,false);
                            configureSearchField(appContext.getResources().getString(R.string.MANGLIK), currentOptions);
                        }
                        // The adapter is chosen after parsing: height already set its spinners,
                        // grouped types use RefineSearchAdapter2 on listItems, and all others use
                        // the checkbox adapter on selectableOptions.
                        switch (filterType) {
                            case 2:
                                break;
                            case 13:
                            case 118:
                            case 119:
                                if(Constants.COMMUNITYID.equals("2100") && filterType == 119){
                                checkBoxAdapter = new RefineSearchAdapter(getActivity(),
                                        filterType, selectableOptions);
                                listView.setAdapter(checkBoxAdapter);
                            }

                            else {

                                adapter = new RefineSearchAdapter2(getActivity(), listItems);
                                listView.setAdapter(adapter);
                            }
                            break;

                            default:
                                // If the branch above did not set selectableOptions, this adapter
                                // receives whatever list an earlier load left there, or null on
                                // first use.
                                checkBoxAdapter = new RefineSearchAdapter(getActivity(),
                                        filterType, selectableOptions);
                                listView.setAdapter(checkBoxAdapter);
                                break;
                        }


                    }
                } catch (JSONException exception) {
                    ExceptionTrack.getInstance().TrackResponseCatch(exception, ""+id, response);
                }
            }


        }
    }

    /**
     * Copies position and value into the existing selectedCheckBox and marks it selected;
     * selectedCheckBox must already be set or this throws NullPointerException.
     */
    public final void applySelection(final RefineSearchCheckBox_ModelClass selection) {
        this.selectedCheckBox.position = selection.getPosition();
        this.selectedCheckBox.value = selection.getValue();
        this.selectedCheckBox.selected = true;
    }
    /**
     * Receives the user's choice; onPositionSelected is also the failure signal, always with 0.
     */
    public interface RefineSearchListener {
        /** Also called with 0 when loading the options fails. */
        void onPositionSelected(int pos);

        /**
         * Reports the chosen row together with its display value and its position key.
         */
        void onValueSelected(int position, String optionValue, String optionPosition);
    }

    /**
     * Requests focus for the root view on resume so it receives key events, such as back, while
     * the fragment is shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }
}
