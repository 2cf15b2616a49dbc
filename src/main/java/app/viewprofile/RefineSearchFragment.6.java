/*
 * Turns a server reply for one refine-search filter into the options the screen shows.
 * onReceiveResult is the ApiRequestListener callback. It hides the progress indicators and treats
 * an empty body, an "ExceptionBlock" body or an invalid response code as failure; otherwise it
 * parses the JSON with a parse code chosen by filterType. Earlier choices are restored from
 * SharedPreferenceData lists or the static ResponseParser.mainObjectsList, or through
 * loadSelectionFromKey when fromSource is "wcsm". A final stage binds the result to the from/to
 * spinners, the grouped-list adapter or the check-box adapter, with the public fields as the state
 * shared across calls.
 */
package app.viewprofile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;

import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import com.brinora.ui.interfaces.ApiRequestListener;
import callbacks.ListRow;
import app.ui.ResponseParser;

import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    /**
     * Selects which branches of onReceiveResult run, both the parse block and the binding stage. 2
     * and 1002 use the from/to spinners with height values, 131 uses the income spinners, and 13,
     * 118 and 146 use grouped rows. Every other value falls to the check-box list. Any value of
     * 101 or more also makes a response cancel the shared progress dialog before anything else
     * happens.
     */
    public int filterType;
    /**
     * Display label passed to loadSavedSelections for filter type 151 only. It starts empty, so it
     * must be assigned before that response arrives if the screen should show a label.
     */
    public String gothramLabel = "";
    /**
     * Receives the adapter chosen at the end of onReceiveResult: RefineSearchAdapter2 for grouped
     * rows, RefineSearchAdapter for check boxes. Type 153 also removes its dividers.
     */
    public ListView listView;
    /**
     * Made visible and given a hint only for the grouped list types 13, 118 and 146; the other
     * types leave its state as it was.
     */
    public EditText searchEditText;
    /**
     * Hidden on every response, success or failure, before the body is inspected, so it must be
     * non-null whenever a response can arrive.
     */
    public ProgressBar progressBar;
    /**
     * Shown on each failure path and hidden as soon as the response code is valid, before any
     * parsing of options starts.
     */
    public RelativeLayout errorLayout;
    /**
     * Range start for the height and income types; it always gets the full parsed list as its
     * adapter.
     */
    public Spinner fromSpinner;
    /**
     * Range end for the height and income types. It gets either the full list or a narrowed one,
     * depending on the stored from-position.
     */
    public Spinner toSpinner;
    /**
     * Narrowed height list for the to-spinner, expected to be filled by fill_HeightCheckBox when
     * the stored from-position is not 0; the to-selection index is then looked up in it.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    /**
     * Used to build the second ResponseParser that turns the raw response into an
     * EducationGrouping for the grouped list types. It must be set before those responses arrive.
     */
    public Context context;
    /**
     * List shown by the check-box adapter in the fallback binding. The switch branches make it the
     * same list object as allCheckBoxes, while types 153 and 148 add to it in place. Type 153
     * calls clear on it, so it must already be non-null there.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> castItems;
    /**
     * Narrowed income list for the to-spinner when the recomputed from-position is 2 or more. It
     * is passed to fill_IncomeCheckBox's result path and used for the to-index lookup.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> backupItems;
    /**
     * Options parsed from the latest response; each matching branch replaces it with a fresh list.
     * The from-spinners, markSelectedItems and several switch cases read it afterwards.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> allCheckBoxes;
    /**
     * Grouped rows for types 13, 118 and 146, produced by a two-stage parse. If that parse throws,
     * the field keeps whatever it held before, and the adapter is still built over it.
     */
    public ArrayList<ListRow> listItems;
    /**
     * pendingLabel carries the current choice for types 153 and 148. For 153 it is tested with
     * contains, so "1" checks only the yes row, "0" checks only the doesn't-matter row, and any
     * value containing "~" such as "2~0" checks yes as well as no and doesn't-matter. For 148 it
     * must equal an option position, ignoring case.
     */
    public String pendingValue, pendingLabel;
    /**
     * Used only by type 148, where addAllValues is called on it once per parsed option; it must be
     * non-null when that response arrives.
     */
    public RefineSearchCheckBox_ModelClass currentItem;
    /**
     * Grouped-list adapter, rebuilt on each response for types 13, 118 and 146 over the current
     * listItems.
     */
    public RefineSearchAdapter2 adapter;

    /**
     * Copied from parser.indexMap right after the type 146 parse, so it matches the rows in
     * listItems from that same parse.
     */
    public HashMap<String, Integer> headerIndexMap;
    public LinearLayout container;

    /**
     * Optional callback. Each use is null-checked, and onCancelled is sent from each of the three
     * failure paths in onReceiveResult.
     */
    public RefineSearchListener listener;

    /**
     * Lets the host react to this screen's outcome; onReceiveResult calls onCancelled when a reply
     * is empty, carries the exception marker or has an invalid response code.
     */
    public interface RefineSearchListener {
        void onApply();
        void onCancelled();
    }

    /**
     * Set to 2 by the income branch when the stored from-position, read before it is recomputed,
     * is above 2. Stored positions 0 to 2 leave it unchanged.
     */
    public int currentPosition;
    /**
     * Set true when any restored selection has the value "Any" (trimmed, case-insensitive), and
     * also by the caste community shortcut; it is then passed to addAnyOption. Nothing in
     * onReceiveResult resets it to false, so a true value carries over to later responses on the
     * same instance.
     */
    public boolean anySelected = false;
    /**
     * Cleared by the income branch when the from-position is 0 or 1 and the to-spinner is hidden.
     */
    public boolean firstSelection = true;
    /**
     * When equal to "wcsm", most list types restore their selection through loadSelectionFromKey
     * instead of preferences or server lists. Types 8, 14 and 139–144, 151, 153 and 148 ignore it.
     */
    public String fromSource = "";
    @Override
    public final void onReceiveResult(int reqState, Response results) {
        // The body is cast to String, so a reply whose body is another type ends with a
        // ClassCastException here, before any indicator is hidden.
        String response = (String)results.body();
        // Types below 101 only hide the inline progress bar on the next line; types from 101
        // upward also dismiss the shared dialog.
        if(filterType>=101)
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        JSONObject mainObject;
        // A null or empty body skips all parsing and takes the same failure treatment as an
        // invalid response code, at the bottom of this method.
        if (response != null && !response.isEmpty()) {
            // The message is the text after the first "~". For example, "ExceptionBlock~Timeout"
            // gives "Timeout". A body with no "~" makes index 1 throw, and the catch only records
            // it, so onCancelled is not sent and the error layout is not shown in that case.
            if (response.contains("ExceptionBlock")) {
                try {
                    response = response.split("~")[1];
                    if(listener!=null){
                        listener.onCancelled();
                    }
                    // An empty message after the marker skips the service-exception display, but
                    // the host is still cancelled and the error layout still shown.
                    if(!response.isEmpty())
                        CommonUtilities.getInstance().serviceException(getActivity(),response);
                    errorLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + reqState, results);
                }
            } else {
                // The converted object is read for RESPONSECODE and ERRORDESC; a missing key makes
                // getString throw a JSONException, handled by the outer catch.
                mainObject = CommonUtilities.getInstance().convertToJsonObject(response);
                ResponseParser parser = new ResponseParser(getActivity());
                try {
                    // An invalid code shows the generic error toast rather than ERRORDESC,
                    // notifies the listener and leaves the previous options in place.
                    if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(mainObject.getString("RESPONSECODE"),mainObject.getString("ERRORDESC"))) {
                        CommonUtilities.getInstance().displayToastMessage((getString(R.string.common_error_msg)), getActivity());
                        if(listener!=null){
                            listener.onCancelled();
                        }
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        // From here on, each block is a separate if, not an else-if. Correct
                        // dispatch therefore depends on the listed type values not overlapping,
                        // which holds for the values shown.
                        errorLayout.setVisibility(View.GONE);
                        // Height types only parse here; their spinners are set up in the binding
                        // stage from allCheckBoxes.
                        if (filterType == /*REFINE_SEARCH_HEIGHT*/2 || filterType == 1002
                        ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(546, mainObject);
                        }
                        // Income only parses here too; the from/to spinners are filled in the
                        // binding stage.
                        if(filterType == 131 //REFINE_SEARCH_INCOME
                        ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2103, mainObject);

                        }
                        if (filterType == 4 ) { //REFINE_SEARCH_CASTE
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(507, mainObject);
                            // The "wcsm" source takes the selection only from keyLabel, the selectedKey
                            // argument. It bypasses both the saved preferences and the server-side
                            // selection lists used in the else branch.
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(Constants.castLabel, true);
                            } else {
                                // Identifiers to mark as checked. They come from the saved caste
                                // list (each entry's position) when it has entries, otherwise from
                                // the server-side CASTE keys.
                                ArrayList<String> selectedValues = new ArrayList<>();
                                // The saved list is used whenever it is non-empty, and its entries
                                // are cast to RefineSearchCheckBox_ModelClass, so it must hold
                                // only that type.
                                if (SharedPreferenceData.getInstance().getRCaste().size() > 0) {
                                    for (int i = 0; i < SharedPreferenceData.getInstance().getRCaste().size(); i++) {
                                        selectedValues.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCaste().get(i)).getPosition());
                                        if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCaste().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                                            anySelected = true;
                                        }
                                    }
                                } else {
                                    // A stored caste of ",Any" combined with one of five listed
                                    // community ids sets anySelected without collecting any keys,
                                    // so selectedValues stays empty and markSelectedItems gets
                                    // nothing to mark.
                                    if (Constants.cast.trim().equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))) {
                                        anySelected = true;
                                    } else {
                                        // Scans the static parsed list for every entry labelled
                                        // CASTE (ignoring case). If several entries match, all
                                        // their keys are added in order, and any value "Any" sets
                                        // anySelected.
                                        for (int j = 0; j < ResponseParser.mainObjectsList.size(); j++) {
                                            if (ResponseParser.mainObjectsList.get(j).mainObjectsLabel.equalsIgnoreCase("CASTE")) {
                                                RefineSearch_ModelClass refineSearchStateClass = ResponseParser.mainObjectsList.get(j).getMainObjects_ModelClass();
                                                for (int i = 0; i < refineSearchStateClass.refineSearch_StateClasses.size(); i++) {
                                                    selectedValues.add(refineSearchStateClass.refineSearch_StateClasses.get(i).getKey());
                                                    if (refineSearchStateClass.refineSearch_StateClasses.get(i).getValue().trim().equalsIgnoreCase("Any")) {
                                                        anySelected = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The "Any" option is added before the selected boxes are applied,
                                // so it is present when markSelectedItems runs.
                                addAnyOption(anySelected);
                                markSelectedItems(allCheckBoxes, selectedValues);
                                // Runs only on this non-"wcsm" path; the "wcsm" path for caste
                                // does no visibility update here.
                                updateSearchVisibility(Constants.castLabel,castItems);
                            }
                        }

                        // Same restore order as caste: saved denomination positions first, then
                        // server DENOMINATION keys, but without the community shortcut.
                        if (filterType == 7 //REFINE_SEARCH_DENNOMINATION

                        ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(508, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(Constants.denominationLabel, true);
                            } else {
                                ArrayList<String> selectedValues = new ArrayList<>();
                                if (SharedPreferenceData.getInstance().getRDenomination().size() > 0) {
                                    for (int i = 0; i < SharedPreferenceData.getInstance().getRDenomination().size(); i++) {
                                        selectedValues.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRDenomination().get(i)).getPosition());
                                        if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRDenomination().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                                            anySelected = true;
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < ResponseParser.mainObjectsList.size(); j++) {
                                        if (ResponseParser.mainObjectsList.get(j).mainObjectsLabel.equalsIgnoreCase("DENOMINATION")) {
                                            RefineSearch_ModelClass refineSearchStateClass = ResponseParser.mainObjectsList.get(j).getMainObjects_ModelClass();
                                            for (int i = 0; i < refineSearchStateClass.refineSearch_StateClasses.size(); i++) {
                                                selectedValues.add(refineSearchStateClass.refineSearch_StateClasses.get(i).getKey());
                                                if (refineSearchStateClass.refineSearch_StateClasses.get(i).getValue().trim().equalsIgnoreCase("Any")) {
                                                    anySelected = true;
                                                }
                                            }
                                        }
                                    }
                                }
                                addAnyOption(anySelected);
                                markSelectedItems(allCheckBoxes, selectedValues);
                                // Uses the shared denomination label from Constants while passing
                                // castItems, the same list the check-box adapter shows.
                                updateSearchVisibility(Constants.denominationLabel,castItems);
                            }
                        }


                        // This type has neither a "wcsm" route nor a saved-preference route; only
                        // server GOTHRAM keys are marked.
                        if (filterType == 8 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(510, mainObject);
                            ArrayList<String> selectedValues = new ArrayList<>();
                            for (int j = 0; j < ResponseParser.mainObjectsList.size(); j++) {
                                if (ResponseParser.mainObjectsList.get(j).mainObjectsLabel.equalsIgnoreCase("GOTHRAM")) {
                                    RefineSearch_ModelClass refineSearchStateClass = ResponseParser.mainObjectsList.get(j).getMainObjects_ModelClass();
                                    for (int i = 0; i < refineSearchStateClass.refineSearch_StateClasses.size(); i++) {
                                        selectedValues.add(refineSearchStateClass.refineSearch_StateClasses.get(i).getKey());
                                        if (refineSearchStateClass.refineSearch_StateClasses.get(i).getValue().trim().equalsIgnoreCase("Any")) {
                                            anySelected = true;
                                        }
                                    }
                                }
                            }
                            addAnyOption(anySelected);
                            markSelectedItems(allCheckBoxes, selectedValues);
                            updateSearchVisibility(getString(R.string.gothram),castItems);
                        }

                        // Two-stage parse: a second parser turns a fresh JSONObject of the raw
                        // body into an EducationGrouping, and parse code 550 flattens it into
                        // ListRow items. The hint drops the last character of the education label,
                        // so a label of n characters gives a hint of its first n−1.
                        if (filterType == 13) { //REFINE_SEARCH_EDUCATION
                            try {
                                this.listItems = (ArrayList<ListRow>)parser.parse(550, (EducationGrouping) new ResponseParser(context).parse(20045, new JSONObject(response)));
                                searchEditText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                searchEditText.setHint((getString(R.string.education).substring(0, getString(R.string.education).length() - 1)));
                            } catch (Exception ex) {
                                ExceptionTrack.getInstance().TrackLog(ex);
                            }
                        }

                        // Same parse and hint as type 13, plus addAnyOption(false). Failures here
                        // are recorded with the request state and response rather than just
                        // logged.
                        if (filterType == 118) {
                            try {
                                this.listItems = (ArrayList<ListRow>)parser.parse(550, (EducationGrouping) new ResponseParser(context).parse(20045, new JSONObject(response)));
                                searchEditText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                searchEditText.setHint((getString(R.string.education).substring(0, getString(R.string.education).length() - 1)));
                                addAnyOption(false);
                            } catch (Exception ex) {
                                ExceptionTrack.getInstance().TrackResponseCatch(ex, reqState + "", results);
                            }
                        }

                        // Uses parse code 20085 for the flattening step. The parser's indexMap is
                        // read straight after that call, so the two always come from the same
                        // parse.
                        if (filterType == 146) {
                            try {
                                this.listItems = (ArrayList<ListRow>)parser.parse(20085, (EducationGrouping) new ResponseParser(context).parse(20045, new JSONObject(response)));
                                headerIndexMap = parser.indexMap;
                                searchEditText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                searchEditText.setHint((getString(R.string.occupation).substring(0, getString(R.string.occupation).length() - 1)));
                                addAnyOption(false);
                            } catch (Exception ex) {
                                ExceptionTrack.getInstance().TrackResponseCatch(ex, reqState + "", results);
                            }
                        }

                        // Restores from the saved star list when it has entries, otherwise from
                        // server STAR keys; there is no "wcsm" route for this type.
                        if (filterType == 14 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2046, mainObject);
                            ArrayList<String> selectedValues = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getStar().size() > 0) {
                                for (int i = 0; i < SharedPreferenceData.getInstance().getStar().size(); i++) {
                                    selectedValues.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getStar().get(i)).getPosition());
                                    if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getStar().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                                        anySelected = true;
                                    }
                                }
                            } else {
                                for (int j = 0; j < ResponseParser.mainObjectsList.size(); j++) {
                                    if (ResponseParser.mainObjectsList.get(j).mainObjectsLabel.equalsIgnoreCase("STAR")) {
                                        RefineSearch_ModelClass refineSearchStateClass = ResponseParser.mainObjectsList.get(j).getMainObjects_ModelClass();
                                        for (int i = 0; i < refineSearchStateClass.refineSearch_StateClasses.size(); i++) {
                                            selectedValues.add(refineSearchStateClass.refineSearch_StateClasses.get(i).getKey());
                                            if (refineSearchStateClass.refineSearch_StateClasses.get(i).getValue().trim().equalsIgnoreCase("Any")) {
                                                anySelected = true;
                                            }
                                        }
                                    }
                                }
                            }
                            addAnyOption(anySelected);
                            markSelectedItems(allCheckBoxes, selectedValues);
                            updateSearchVisibility(getString(R.string.star),castItems);
                        }

                        // Unlike caste, the server RELIGION keys are collected without checking
                        // for "Any", and addAnyOption always gets false on this path.
                        if (filterType == 5) { //REFINE_SEARCH_RELIGION
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(509, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.label_Religion), true);
                            } else {
                                ArrayList<String> selectedValues = new ArrayList<>();
                                if (SharedPreferenceData.getInstance().getRReligion().size() > 0) {
                                    for (int i = 0; i < SharedPreferenceData.getInstance().getRReligion().size(); i++) {
                                        selectedValues.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRReligion().get(i)).getPosition());
                                        if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRReligion().get(i)).getValue().trim().equalsIgnoreCase("Any")) {
                                            anySelected = true;
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < ResponseParser.mainObjectsList.size(); j++) {
                                        if (ResponseParser.mainObjectsList.get(j).mainObjectsLabel.equalsIgnoreCase("RELIGION")) {
                                            RefineSearch_ModelClass refineSearchStateClass = ResponseParser.mainObjectsList.get(j).getMainObjects_ModelClass();
                                            for (int i = 0; i < refineSearchStateClass.refineSearch_StateClasses.size(); i++) {
                                                selectedValues.add(refineSearchStateClass.refineSearch_StateClasses.get(i).getKey());
                                            }
                                        }
                                    }
                                }
                                addAnyOption(false);
                                markSelectedItems(allCheckBoxes, selectedValues);
                                updateSearchVisibility(getString(R.string.label_Religion),castItems);
                            }
                        }

                        // 1003 shares the parse code and restore path with 3.
                        if ( filterType == 3 || filterType == 1003) { //REFINE_SEARCH_MARITAL_STATUS
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(502, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.marital_status), true);
                            } else {
                                // loadSavedSelections takes the refineSearchList label, the preference
                                // key and a display label. The boolean differs per filter type.
                                loadSavedSelections("MARITALSTATUS", getString(R.string.marital_status), getString(R.string.marital_status), true);
                            }
                        }

                        // Looks up SUBCASTE in the server lists, but the preference key and
                        // display label differ: the registration subcaste key and the partner
                        // subcaste label.
                        if (filterType == 6 ) { //REFINE_SEARCH_SUBCASTE
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(506, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.PARTNER_SUBCASTE), true);
                            } else {
                                loadSavedSelections("SUBCASTE", getString(R.string.regsubcaste), getString(R.string.PARTNER_SUBCASTE), true);
                            }
                        }

                        // For types 9 to 12 the visibility update runs only on the saved-selection
                        // path, after the selections are loaded.
                        if (filterType == 9 ) { //REFINE_SEARCH_MOTHERTOUNGE
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(503, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.mother_tongue), true);
                            } else {
                                loadSavedSelections("MOTHERTONGUE", getString(R.string.mother_tongue), getString(R.string.mother_tongue), true);
                                updateSearchVisibility(getString(R.string.mother_tongue),castItems);
                            }
                        }

                        // The preference key is the plain country string, while the visible label
                        // is the country-living string.
                        if (filterType == 10 ) { //REFINE_SEARCH_COUNTY
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(505, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.country_living), true);
                            } else {
                                loadSavedSelections("COUNTRY", getString(R.string.country), getString(R.string.country_living), true);
                                updateSearchVisibility(getString(R.string.country_living),castItems);
                            }
                        }

                        if (filterType == 11 ) { //REFINE_SEARCH_STATE
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(547, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.state), true);
                            } else {
                                loadSavedSelections("RESIDINGSTATE", getString(R.string.state), getString(R.string.state), true);
                                updateSearchVisibility(getString(R.string.state),castItems);
                            }
                        }

                        if (filterType == 12 ) { //REFINE_SEARCH_CITY
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(548, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.residing_city), true);
                            } else {
                                loadSavedSelections("RESIDINGCITY", getString(R.string.residing_city), getString(R.string.residing_city), true);
                                updateSearchVisibility(getString(R.string.residing_city),castItems);
                            }
                        }

                        // One of the types at or above 101, so this reply also dismissed the
                        // progress dialog; both restore routes pass false.
                        if (filterType == 101 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2105, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.EATING_HABITS), false);
                            } else {
                                loadSavedSelections("EATING", getString(R.string.eatinghabits), getString(R.string.EATING_HABITS), false);
                            }
                        }

                        // Here updateSearchVisibility sits outside the if/else, so it runs on both
                        // the "wcsm" and the saved-selection path.
                        if (filterType == 122 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20086, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.STAR), false);
                            } else {
                                loadSavedSelections("STAR", getString(R.string.star), getString(R.string.STAR), false);
                            }
                            updateSearchVisibility(getString(R.string.STAR),castItems);
                        }

                        // Only the "wcsm" route restores a selection; otherwise the parsed list is
                        // left unmarked and castItems is not touched by this block.
                        if (filterType == 149 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20117, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.PARTNER_HAVE_CHILDREN), false);
                            }
                        }

                        // Parses smoking options; both routes pass false as the flag.
                        if (filterType == 135 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2107, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.SMOKING_HABITS), false);
                            } else {
                                loadSavedSelections("SMOKINGHABITS", getString(R.string.smokinghabits), getString(R.string.SMOKING_HABITS), false);
                            }
                        }

                        // Parses drinking options. It shares parse code 2106 with switch case 102,
                        // but restores selections instead of just aliasing castItems.
                        if (filterType == 136 ) {
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2106, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.drinkinghabits), false);
                            } else {
                                loadSavedSelections("DRINKINGHABITS", getString(R.string.drinkinghabits), getString(R.string.drinkinghabits), false);
                            }
                        }

                        // Employed-in passes true on both routes.
                        if (filterType == 137 ) { // REFINE_SEARCH_EMPLOYEDIN
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(520, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.EMPLOYED_IN), true);
                            } else {
                                loadSavedSelections("EMPLOYEDIN", getString(R.string.employedin), getString(R.string.EMPLOYED_IN), true);
                            }
                        }

                        // Same parse code as switch cases 111 and 305, but with selection restore.
                        if (filterType == 145 ) { // REFINE_SEARCH_PHYS_STATUS
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2115, mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.physicalstatus), false);
                            } else {
                                loadSavedSelections("PHYSICALSTATUS", getString(R.string.physicalstatus), getString(R.string.physicalstatus), false);
                            }
                        }
                        // Types 139 to 144 and 151 have no "wcsm" route; each always restores
                        // through loadSavedSelections with true.
                        if(filterType == 139){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20076, mainObject);
                            loadSavedSelections("COMPLEXION", getString(R.string.COMPLEXION), getString(R.string.COMPLEXION), true);
                        }
                        if(filterType==140){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20077, mainObject);
                            loadSavedSelections("BODYTYPE", getString(R.string.BODY_TYPE), getString(R.string.BODY_TYPE), true);
                        }
                        if(filterType == 141){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20078,mainObject);
                            loadSavedSelections("FAMILYTYPE",  getString(R.string.FAMILY_TYPE), getString(R.string.FAMILY_TYPE), true);
                        }
                        if(filterType == 142){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20079,mainObject);
                            loadSavedSelections("FAMILYVALUE",  getString(R.string.FAMILY_VALUE), getString(R.string.FAMILY_VALUE), true);
                        }
                        if(filterType == 143){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20080,mainObject);
                            loadSavedSelections("FAMILYSTATUS",  getString(R.string.FAMILY_STATUS), getString(R.string.FAMILY_STATUS), true);
                        }
                        if(filterType == 144){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20081,mainObject);
                            loadSavedSelections("PROFILECREATEDBY",  getString(R.string.PROFILE_CREATED_BY), getString(R.string.PROFILE_CREATED_BY), true);
                        }
                        // The display label comes from the gothramLabel field rather than a string
                        // resource.
                        if(filterType==151){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(536,mainObject);
                            loadSavedSelections("GOTHRAM", getString(R.string.gothramhint), gothramLabel, true);
                        }
                        // Builds the option list by hand rather than from one parse: a yes row
                        // with id "1", then the server rows, whose checked state follows whether
                        // pendingLabel contains "1", then no ("2") and doesn't-matter ("0").
                        // castItems is cleared and refilled with the whole list so the adapter
                        // shows exactly these rows.
                        if(filterType==153){
                            allCheckBoxes = new ArrayList<>();
                            // Any "~" in pendingLabel counts as a multi-value choice and forces
                            // the yes row on; otherwise yes is checked only when "1" appears.
                            if(pendingLabel.split("~").length>1){
                                allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("1",getString(R.string.yes),true));
                            }else {
                                allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("1",getString(R.string.yes),pendingLabel.contains("1")));
                            }
                            castItems.clear();
                            allCheckBoxes.addAll(parser.parseWithFlag(20133,mainObject,pendingLabel.contains("1")));
                            allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("2",getString(R.string.no),pendingLabel.contains("2")));
                            allCheckBoxes.add(new RefineSearchCheckBox_ModelClass("0",getString(R.string.doesnt_matter),pendingLabel.contains("0")));
                            castItems.addAll(allCheckBoxes);
                            // Removing the divider and setting its height to 0 applies only to
                            // this type, and the ListView keeps that style for later responses.
                            listView.setDivider(null);
                            listView.setDividerHeight(0);
                        }
                        if(filterType == 147){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2121,mainObject);
                            if (fromSource.equals("wcsm")) {
                                loadSelectionFromKey(getString(R.string.CITIZENSHIP), true);
                            } else {
                                // For citizenship, "wcsm" passes true while the other path passes
                                // false to loadSavedSelections.
                                loadSavedSelections("CITIZENSHIP", getString(R.string.CITIZENSHIP), getString(R.string.CITIZENSHIP), false);
                                // Runs only on the saved-selection path, so the "wcsm" route for
                                // citizenship skips the visibility update.
                                updateSearchVisibility(getString(R.string.CITIZENSHIP),castItems);
                            }
                        }
                        // Single-choice list: exactly the options whose position equals
                        // pendingLabel (ignoring case) are marked, and all others are cleared. The
                        // set call writes the same object back. Each option passes through
                        // currentItem.addAllValues and is appended to castItems without clearing
                        // it first, so any earlier rows stay ahead of these.
                        if(filterType == 148){
                            allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20104,mainObject);
                            for(int i = 0; i < allCheckBoxes.size(); i++) {
                                RefineSearchCheckBox_ModelClass checkBoxItem = allCheckBoxes.get(i);
                                if(allCheckBoxes.get(i).position.equalsIgnoreCase(pendingLabel)){
                                    checkBoxItem.selected = true;
                                }else {
                                    checkBoxItem.selected = false;
                                }
                                allCheckBoxes.set(i,checkBoxItem);
                                castItems.add(currentItem.addAllValues(checkBoxItem));
                            }
                            updateSearchVisibility(getString(R.string.ORDERBY),castItems);
                        }
                        // This group needs no selection restore. Each case parses with its own
                        // code and points castItems at the same list object as allCheckBoxes, so
                        // later changes through either name affect both.
                        if(filterType == 102 || filterType == 103 || filterType == 104 || filterType == 105 || filterType == 106 || filterType == 107 || filterType == 108 || filterType == 109 || filterType == 110
                                || filterType == 111 || filterType == 112 || filterType == 113 || filterType == 114 || filterType == 115 || filterType == 116 || filterType == 117 || filterType == 119 || filterType == 120 || filterType == 121
                                || filterType == 123 || filterType == 124 || filterType == 125 || filterType == 126 || filterType == 127 || filterType == 128 || filterType == 130 || filterType == 305 || filterType == 134){
                            // 111 and 305 share parse code 2115; 117 and 134 share code 2121
                            // through the fall-through below.
                            switch (filterType){
                                case 102:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2106,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.drinkinghabits),castItems);
                                    break;
                                case 103:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2107,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.smokinghabits),castItems);
                                    break;
                                case 104:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2108,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.languagesknown),castItems);
                                    break;
                                case 105:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2109,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.hobbiesandinterests),castItems);
                                    break;
                                case 106:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2110,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.interests),castItems);
                                    break;
                                case 107:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2111,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.music),castItems);
                                    break;
                                case 108:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2112,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.sports),castItems);
                                    break;
                                case 109:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2113,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.food),castItems);
                                    break;
                                case 110:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2114,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.lookingstatus),castItems);
                                    break;
                                case 111:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2115,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.physicalstatus),castItems);
                                    break;
                                case 112:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2116,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.country),castItems);
                                    break;
                                case 113:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2122,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.mothertoungue),castItems);
                                    break;
                                case 114:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2118,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.indianstate),castItems);
                                    break;
                                case 115:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2120,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.usastate),castItems);
                                    break;
                                case 116:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2119,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.indiancity),castItems);
                                    break;
                                // 134 has no body of its own and falls through to 117, so both
                                // show citizenship options.
                                case 117:
                                case 134:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2121,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.citizenshiphint),castItems);
                                    break;
                                case 119:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2123,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.occupationhint),castItems);
                                    break;
                                case 120:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2126,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.religionhint),castItems);
                                    break;
                                case 121:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2127,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.subcastehint),castItems);
                                    break;
                                case 123:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2131,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.sect),castItems);
                                    break;
                                case 124:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2133,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.division),castItems);
                                    break;
                                case 125:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2130,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.denominationhint),castItems);
                                    break;
                                case 126:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2135,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.gothramhint),castItems);
                                    break;
                                case 127:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2134,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.castehint),castItems);
                                    break;
                                case 128:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2098,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.specifieddosham),castItems);
                                    break;
                                case 130:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2138,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.branch),castItems);
                                    break;
                                case 305:
                                    allCheckBoxes = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2115,mainObject);
                                    castItems = allCheckBoxes;
                                    updateSearchVisibility(getString(R.string.physicalstatus),castItems);
                                    break;
                            }

                        }
                        // Binding stage: one else-if chain, so exactly one of the four bindings
                        // runs for any filterType, including types that parsed nothing.
                        if (filterType == 1002
                                || filterType == /*REFINE_SEARCH_HEIGHT*/2) {
                            // The from-spinner gets the full list; its index is looked up from the
                            // stored from-height, using Constants.fromHeight for type 2 and
                            // Constants.keySearchFromHeight for 1002.
                            RefineCheckBoxAdapter fromAdapter = new RefineCheckBoxAdapter(getActivity(), allCheckBoxes);
                            fromSpinner.setAdapter(fromAdapter);
                            fromSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(allCheckBoxes, filterType == /*REFINE_SEARCH_HEIGHT*/2  ? Constants.fromHeight : Constants.keySearchFromHeight));
                            // A stored from-position of 0 offers the full list in the to-spinner.
                            // Any other position narrows the to-list through fill_HeightCheckBox
                            // into checkBoxItems. The to-selection is then looked up in that
                            // narrowed list, so its index counts from the narrowed start.
                            if (Constants.fromHeightSpinnerPos == 0) {
                                RefineCheckBoxAdapter toAdapter = new RefineCheckBoxAdapter(getActivity(), allCheckBoxes);
                                toSpinner.setAdapter(toAdapter);
                                toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(allCheckBoxes, filterType == /*REFINE_SEARCH_HEIGHT*/2 ? Constants.toHeight : Constants.keySearchToHeight));
                            } else {
                                fill_HeightCheckBox(Constants.fromHeightSpinnerPos);
                                RefineCheckBoxAdapter toAdapter = new RefineCheckBoxAdapter(getActivity(), checkBoxItems);
                                toSpinner.setAdapter(toAdapter);
                                // Type 1002 looks up keySearchToHeight, and type 2 looks up
                                // toHeight, in the narrowed checkBoxItems list.
                                toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, filterType == /*REFINE_SEARCH_HEIGHT*/2 ? Constants.toHeight : Constants.keySearchToHeight));
                            }
                        }else if (filterType == 13 || filterType == 118 || filterType == 146) {//Refine search education and occupation lists
                            // Education and occupation lists use the grouped adapter over
                            // listItems; the check-box adapter is not touched for these types.
                            adapter = new RefineSearchAdapter2(getActivity(), listItems);
                            listView.setAdapter(adapter);
                        } else if (filterType == 131 /*REFINE_SEARCH_INCOME*/) {
                            // This check reads the stored from-position before it is recomputed
                            // below. For example, a stored 5 sets currentPosition to 2, while a
                            // stored 2 leaves it as it was.
                            if(Constants.fromIncomeSpinnerPos > 2){
                                currentPosition = 2;
                            }
                            RefineCheckBoxSpinnerAdapter fromAdapter = new RefineCheckBoxSpinnerAdapter(getActivity(), allCheckBoxes);
                            fromSpinner.setAdapter(fromAdapter);
                            // Overwrites the stored from-position with the index of
                            // Constants.fromIncome in the fresh list; the branch choice on the
                            // next lines uses this new value.
                            Constants.fromIncomeSpinnerPos = CommonUtilities.getInstance().getSeletctedValuesForHeight(allCheckBoxes, Constants.fromIncome);
                            fromSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(allCheckBoxes, Constants.fromIncome));
                            // A recomputed from-position of 0 or 1 gives the to-spinner the full
                            // list and its own index, then hides it and clears firstSelection. For
                            // example, if fromIncome resolves to index 1, only the from-spinner
                            // stays visible.
                            if (Constants.fromIncomeSpinnerPos == 0  ||Constants.fromIncomeSpinnerPos == 1 ) {
                                RefineCheckBoxSpinnerAdapter toAdapter = new RefineCheckBoxSpinnerAdapter(getActivity(), allCheckBoxes);
                                toSpinner.setAdapter(toAdapter);
                                toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(allCheckBoxes, Constants.toIncome));
                                toSpinner.setVisibility(View.GONE);
                                firstSelection = false;
                            } else {
                                if(Constants.fromIncomeSpinnerPos>1){
                                    // Here the from-position is at least 2, and it is what
                                    // fill_IncomeCheckBox receives to build backupItems.
                                    fill_IncomeCheckBox(Constants.fromIncomeSpinnerPos);
                                }else {
                                    fill_IncomeCheckBox(Constants.fromIncomeSpinnerPos);
                                }
                                // For higher from-positions the to-spinner shows backupItems, as
                                // filled by fill_IncomeCheckBox. The index stored in
                                // Constants.toIncomeSpinnerPos is relative to that list.
                                RefineCheckBoxSpinnerAdapter toAdapter = new RefineCheckBoxSpinnerAdapter(getActivity(), backupItems);
                                toSpinner.setAdapter(toAdapter);
                                Constants.toIncomeSpinnerPos = CommonUtilities.getInstance().getSeletctedValuesForHeight(backupItems, Constants.toIncome);
                                toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(backupItems, Constants.toIncome));
                            }
                        } else {
                            // Every type not handled above is shown with a check-box adapter over
                            // castItems. Types that only fill allCheckBoxes rely on what
                            // castItems holds at that point.
                            checkBoxAdapter = new RefineSearchAdapter(getActivity(),filterType,castItems);
                            listView.setAdapter(checkBoxAdapter);
                        }
                    }
                } catch (JSONException e) {
                    // Catches JSON errors from the response-code reads and from parsing. Other
                    // runtime exceptions from parse calls outside the inner try blocks propagate
                    // out of this callback.
                    ExceptionTrack.getInstance().TrackResponseCatch(e, reqState + "", results);
                }
            }
        } else {
            // Same outcome as an invalid response code: error toast, onCancelled if a listener is
            // set, and the error layout shown.
            CommonUtilities.getInstance().displayToastMessage((getString(R.string.common_error_msg)), getActivity());
            if(listener!=null){
                listener.onCancelled();
            }
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Check-box adapter from the fallback binding. It is replaced each time that branch runs, and
     * it is built over castItems as that list stands then.
     */
    public RefineSearchAdapter checkBoxAdapter;
}
