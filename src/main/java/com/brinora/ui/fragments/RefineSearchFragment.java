/*
 * Implements a refine-search picker screen that, depending on an integer filterType passed in its
 * arguments, shows a pair of age or height spinners, a flat checkbox list, or a grouped checkbox
 * list with section headers. loadStepData picks the request for the current filterType and
 * enqueues it through RetrofitConnect with this fragment as the ApiRequestListener.
 * onReceiveResult parses the reply for the same filterType, marks saved selections and installs
 * the matching adapter. When the user taps the apply view, onClick turns the checked rows into a
 * display string and a "~"-joined key string, writes both into static Constants fields, sometimes
 * persists the list through SharedPreferenceData, and reports to the host through
 * RefineSearchListener. Much state is static and shared (Constants, listMode,
 * RefineSearchAdapter2.visibleItems), and filterType plus the views from onCreateView must exist
 * before loadStepData runs.
 */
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
import callbacks.ListRow;

import java.util.ArrayList;
import java.util.HashMap;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import network.CallFactory;
import com.community.matrimony.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.WebServiceUrlParameters;
import requests.ListRequestBuilder;
import retrofit2.Call;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import androidx.annotation.Nullable;
import watchers.SearchTextWatcher;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.brinora.data.model.List_Header_Class;
import helpers.ItemMerger;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.ExceptionTrack;
import app.ui.ResponseParser;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * The fragment is both the click handler for the cancel and apply views and the network listener
 * for every request it enqueues. Replies are routed by the filterType field, not by the request
 * code given to AddToEnqueue; that code is only passed on to exception tracking. A maintainer
 * adding a filter type therefore needs a branch in loadStepData, onReceiveResult and onClick, plus
 * onItemClick if rows are chosen by tap.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    /**
     * Callbacks to the hosting activity, obtained in onAttach only when the context implements
     * this interface. onValueSelected is used by types 101 and above plus 118 and 119, and most of
     * those calls pass level 0, the server key string as the second argument and the display
     * string as the third, whatever the parameter names say. onPositionSelected is used by the
     * older types and by the error paths and carries an int that the host interprets.
     */
    public interface RefineSearchListener {
        void onValueSelected(int level, String label, String key);

        void onPositionSelected(int position);
    }

    /**
     * Static, so one value is shared by every instance. When it is 0, a tap position in the
     * grouped list indexes listItems; any other value makes the tap handler index
     * RefineSearchAdapter2.visibleItems instead. This class only ever writes 0 to it, when types
     * 13, 118 or the grouped form of 119 are applied, so the apply paths always read listItems
     * afterwards.
     */
    public static int listMode = 0;
    /**
     * Stays null when the host does not implement RefineSearchListener; each call to it in this
     * class checks for null first, so a host without the interface simply receives nothing.
     */
    public RefineSearchListener listener;
    /**
     * Selects the whole screen behaviour; read in onActivityCreated from the argument whose key is
     * the text of R.string.flag, then compared in loadStepData, onClick, onItemClick and
     * onReceiveResult. A value with no branch in loadStepData leaves every optional view hidden
     * and sends no request.
     */
    public int filterType = 0;
    /**
     * Lowest age offered by fillAgeList. It is 0 until onActivityCreated sets it from community
     * and gender, and it stays 0 when Constants.USER_GENDER is neither "1" nor "2", in which case
     * the age list starts at 0.
     */
    public int groupType = 0;

    /**
     * Title above the list or spinners; hidden by default and shown by type 1, 2 and 3 setup or by
     * configureSearchField when fewer than 10 rows arrive.
     */
    public TextView titleView;
    /**
     * Holds the from and to spinners; visible only for types 1 and 2, hidden by every other branch
     * of loadStepData.
     */
    public LinearLayout containerLayout;
    public ListView listView;
    /**
     * Flat-list adapter built in the default switch case of onReceiveResult and, for community
     * 2100, type 119. Its allItems list is what every checkbox apply branch reads, while its items
     * list is what the type 5 and 131 tap handlers index.
     */
    public RefineSearchAdapter checkBoxAdapter;
    /**
     * Grouped-list adapter built on listItems for types 13, 118 and the grouped form of 119;
     * setRangeChecked and the tap handler call notifyDataSetChanged on it, so it must be set
     * before any header is tapped.
     */
    public RefineSearchAdapter2 adapter;

    /**
     * Grouped rows for types 13, 118 and the grouped form of 119: section headers, whose isSection
     * is true, mixed with List_Items rows. Index 0 is the row tested against "Any" by the tap
     * handler. The whole list is replaced on each successful parse.
     */
    public ArrayList<ListRow> listItems;

    /**
     * Despite its name, this is the list of to-age labels for type 1, running from fromAge up to
     * 70; it is rebuilt each time the from-age changes.
     */
    public ArrayList<String> fromHeightList;
    public Spinner fromSpinner;
    /**
     * Counts fromSpinner selection callbacks since the last reset. A value of 1 marks the first
     * callback, which both spinner handlers and the type 2 apply path treat as not being a user
     * choice. Reset to 0 on cancel and after a type 2 apply.
     */
    public int heightState = 0;

    /**
     * Rows shown by the flat checkbox adapter. Types 3 to 14 append to it, an "Any" row first and
     * then each fetched option, without clearing it first; types 101 and above and 2100's type 119
     * replace it with the parsed list; type 2 sets it to the height list.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> currentOptions;
    /**
     * Hidden by default; shown by configureSearchField when 10 or more rows arrive and directly by
     * the grouped types. loadStepData attaches a SearchTextWatcher to it in every list branch.
     */
    public EditText searchEditText;
    /**
     * Positional request values handed to getRetroFitParameters together with a request code;
     * rebuilt from scratch before each request that uses it.
     */
    public ArrayList<String> labelNames;
    /**
     * Heights from the chosen from-height index onward, cleared and refilled by filterHeightsFrom
     * and used as the to-spinner's list for type 2; apply reads the to height from it when it is
     * not empty.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    /**
     * Scratch model shared by every loop that builds lists: its fields are overwritten and then
     * addValues or addAllValues is called on it, and what that call returns is what gets stored.
     */
    public RefineSearchCheckBox_ModelClass selectedCheckBox; // currently selected item
    /**
     * Despite its name, this holds the chosen to-age for type 1: seeded from Constants.toAge,
     * updated by the to-spinner, and copied back to Constants.toAge on apply.
     */
    public String responseText;
    /**
     * The option list for the current type. Its being non-null and non-empty is the gate for every
     * checkbox apply branch. After a flat-list load the default switch case points it at
     * currentOptions, so from then on it holds the displayed rows, including the "Any" row for
     * types 3 to 14.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
    /**
     * Header name to row count for the grouped list of type 119 outside community 2100; taken from
     * responseParser.groupPositions after parsing and used by the header tap handler to size
     * setRangeChecked. It stays null for every other type.
     */
    public HashMap<String, Integer> groupIndexMap;
    /**
     * Hidden for type 5 when Constants.religionLabel is exactly "Religion:"; in that case a row
     * tap applies the choice directly through the item-click handler.
     */
    public Button applyButton;
    /**
     * Hidden on every result or error; made visible only when the user taps errorLayout to retry.
     */
    public ProgressBar progressBar;
    /**
     * From-age labels from groupType to 70 for type 1, rebuilt by fillAgeList.
     */
    public ArrayList<String> ageList;
    public Spinner toSpinner;
    /**
     * Chosen from-age as a string, seeded from Constants.fromAge. fillFromHeightList turns an
     * empty value into "0" before parsing it.
     */
    public String fromAge;
    /**
     * Shown when a request fails, returns empty, or reports an invalid response code; tapping it
     * reruns loadStepData for the same filterType.
     */
    public RelativeLayout errorLayout;
    /**
     * Self reference passed as the listener to AddToEnqueue and used by StringSpinnerAdapter, an
     * inner class, to reach the fragment's activity.
     */
    public final RefineSearchFragment thisFragment = this;
    /**
     * Toggle state for each named education group header. Each header tap flips its flag and
     * passes the new value to setRangeChecked as the check value, so a second tap on the same
     * header unchecks the rows it checked. Only the fifteen flags from expandBachelorsEngineering
     * to expandService are reset by clearFilterFlags.
     */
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
    /**
     * Value of the "from" argument, or "" when absent. Only "wcsm" changes behaviour, in the apply
     * paths for types 13 and 118, where it changes the level passed to the host.
     */
    public String sourceScreen = "";
    /**
     * Set to true while marking selections when any saved or server entry reads "Any"; nothing in
     * this class sets it back to false, so the value carries over to later loads on the same
     * instance, such as a retry.
     */
    public boolean anyChecked = false;
    /**
     * Context from onAttach, used for shared preferences, resources and, in the type 105 and 106
     * branch, the network check; it must be set before loadStepData runs, which the fragment
     * lifecycle ensures.
     */
    public Context appContext;
    /**
     * Retrofit service built once, when the fragment object is constructed, from base URL index 0;
     * every request in loadStepData goes through it.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Receives each Call created for this fragment, either added directly or handed to
     * CallFactory.createCall along with it.
     */
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * When the row passed in is checked, unchecks it and writes it to index 0 of the list chosen
     * by state: 0 targets RefineSearchAdapter2.visibleItems, any other value targets
     * fragment.listItems. Callers pass the first row only after checking that its value is "Any",
     * so this clears the Any choice before a specific row is checked or a header group is
     * expanded. No adapter refresh happens here.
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
     * Passes the item's current key and value back through its own setters; the tap handler calls
     * it before every change of a grouped row's check state.
     */
    public static void refreshItem(List_Items items) {
        items.setKey(items.getKey());
        items.setValue(items.getValue());
    }

    /**
     * Resets the fifteen header toggles from expandBachelorsEngineering to expandService; the
     * eight others, expandAnyDegree through expandSpecificDegree, keep their values. Called when
     * the Any row is checked, so the next tap on one of these fifteen headers checks its rows
     * again instead of unchecking them.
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
     * Sets the check flag on count rows starting at index start in fragment.listItems, skipping
     * section rows, and stores back what addAllItemsForEducation returns. Example: a header tapped
     * at position 5 with count 4 covers indices 6 to 9. Indices past the end of listItems throw
     * IndexOutOfBoundsException, so count must match the rows that really follow the header. The
     * two branches differ only in the flag value written.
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
        // One refresh after the whole range; adapter must already be set, which onReceiveResult
        // does for the grouped types before any row can be tapped.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Removes the last two characters when the second-to-last one is a comma, which strips the ",
     * " that the partner-preference apply loops leave after the final value. Example: "Veg, Egg, "
     * has length 10 and a comma at index 8, so it returns "Veg, Egg". "Any" has 'n' at index 1 and
     * comes back unchanged; strings of length 0 or 1 are returned as is by the length guard, and
     * null throws.
     */
    public static String trimTrailingComma(String value) {
        if (value.length() > 1 && value.charAt(value.length() - 2) == ',') {
            return value.substring(0, value.length() - 2);
        }
        return value;
    }


    /**
     * Here we are hitting url's to get response for spinners.
     */
    public final void loadStepData() {
        // Each branch configures which views show for one filterType and, except for type 1,
        // enqueues one request whose reply arrives in onReceiveResult. Most network branches keep
        // the same order: check connectivity, hide errorLayout, attach a search watcher, build
        // parameters, record the Call in pendingCalls, then AddToEnqueue with a request code.
        // Without a network only a toast appears and nothing is enqueued.
        if (filterType == 1) {
            // Age needs no request: both age lists are generated locally and the spinners are
            // filled straight away, so the progress bar is hidden here rather than by a response.
            errorLayout.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.AGE));
            // fillAgeList must run before the adapter is built so ageList exists; the from spinner
            // reopens on the index getSeletctedValues finds for the saved Constants.fromAge.
            fillAgeList();
            StringSpinnerAdapter adapterFrom = new StringSpinnerAdapter(getActivity(), ageList);
            fromSpinner.setAdapter(adapterFrom);
            fromSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(fromSpinner, Constants.fromAge));
            // The to list starts at fromAge, so the to spinner never offers an age below the
            // current from-age. Example: fromAge "25" gives "25" to "70"; the saved
            // Constants.toAge is then looked up in that list.
            fillFromHeightList();

            StringSpinnerAdapter adapterto = new StringSpinnerAdapter(getActivity(), fromHeightList);
            toSpinner.setAdapter(adapterto);
            toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(toSpinner, Constants.toAge));


        } else if (filterType == 2) {
            // Height uses the same two spinners, but their contents come from the server, so both
            // are filled in onReceiveResult rather than here.
            searchEditText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.HEIGHT));
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                // Request code 546 with the single value 9; onReceiveResult parses the reply with
                // code 546 as well.
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(9));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 546));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 546);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 3) {
            // Marital status shows a flat list with the title set here; onReceiveResult does not
            // call configureSearchField for this type, so this title and the visible list stay as
            // set.
            containerLayout.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.MARITAL_STATUS));
            listView.setVisibility(View.VISIBLE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                // Code 549 with the single value 12; the reply is parsed in onReceiveResult with
                // code 502.
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(12));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 4) {
            // Caste: the request depends on Constants.COMMUNITYID. The five listed IDs send a
            // four-value request to URL 2028 with code 2028, carrying the community ID and
            // Constants.serverReligion; other communities send the single value 19 with code 501.
            // onReceiveResult parses 2028 for those IDs and 507 otherwise.
            titleView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                if (Constants.COMMUNITYID.equals("2000") ||
                        Constants.COMMUNITYID.equals("2001") ||
                        Constants.COMMUNITYID.equals("2003") ||
                        Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(30));
                    labelNames.add(Constants.COMMUNITYID);
                    labelNames.add(String.valueOf(2));
                    // serverReligion is read at request time, so the caste list follows the
                    // religion last applied through type 5.
                    labelNames.add(String.valueOf(Constants.serverReligion));
                    Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2028), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 2028));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2028);

                } else {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(19));
                    Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 501));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 6) {
            // Subcaste mirrors caste: the same five IDs add Constants.serverCast after
            // serverReligion and use code 2029 on URL 500; other communities send the value 20
            // with code 501. Because serverReligion and serverCast are read now, the list reflects
            // whichever religion and caste were applied last.
            titleView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                if (Constants.COMMUNITYID.equals("2000") ||
                        Constants.COMMUNITYID.equals("2001") ||
                        Constants.COMMUNITYID.equals("2003") ||
                        Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(96));
                    labelNames.add(Constants.COMMUNITYID);
                    labelNames.add(String.valueOf(2));
                    labelNames.add(String.valueOf(Constants.serverReligion));
                    labelNames.add(String.valueOf(Constants.serverCast));
                    Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 2029));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2029);

                } else {
                    labelNames = new ArrayList<String>();
                    labelNames.add(String.valueOf(20));
                    Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 501));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 501);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 5) {
            // Religion is the only type whose apply view visibility is decided here.
            titleView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            // When the label is exactly "Religion:" the apply view is hidden and the type 5 tap
            // handler applies a single choice instead; any other label keeps multi-select with
            // apply.
            if (Constants.religionLabel.equalsIgnoreCase("Religion:")) {
                applyButton.setVisibility(View.GONE);
            } else {
                applyButton.setVisibility(View.VISIBLE);
            }

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                // Code 549 with the single value 14; the reply is parsed with 509.
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(14));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 7) {
            // Denomination: code 501 with the single value 18; the reply is parsed with 508.
            titleView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(18));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 501));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 8) {
            // Gothram: the request carries the community ID from SharedPreferenceData and
            // Constants.castID, so the list depends on the caste chosen earlier, including by the
            // type 5 tap handler; code 510 both for the request and the parse.
            titleView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(15));
                labelNames.add(SharedPreferenceData.getInstance().getCommunityId());
                labelNames.add(Constants.castID);
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 510));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 510);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 9) {
            // Mother tongue: code 549 with the single value 13; the reply is parsed with 503.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(13));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 10) {
            // Residing country: before loading, the saved "refineState" entry is dropped.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            /*clear the saved state so the screen shows default values*/
            if (getActivity() != null) {
                // The removal is guarded by getActivity() but done through appContext.
                SharedPreferences preferences = appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("refineState").apply();
            }

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                // Code 549 with the single value 2; the reply is parsed with 505.
                labelNames.add(String.valueOf(2));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 11) {
            // Residing state: unlike the country branch, the removal of "refineCity" has no
            // activity check.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            /*clear the saved city so the screen shows default values*/
            appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineCity").apply();

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                // State list request: value 36, the community ID and
                // Constants.serverCountryLiving, so it follows the country last applied by type
                // 10; code 511, parsed with 547.
                labelNames.add(String.valueOf(36));
                labelNames.add(SharedPreferenceData.getInstance().getCommunityId());
                labelNames.add(String.valueOf(Constants.serverCountryLiving));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 511));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 511);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 12) {
            // Residing city: the request narrows by both serverCountryLiving and serverState, so
            // it follows the last applied country and state; code 512, parsed with 548.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(42));
                labelNames.add(SharedPreferenceData.getInstance().getCommunityId());
                labelNames.add(String.valueOf(Constants.serverCountryLiving));
                labelNames.add(String.valueOf(Constants.serverState));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 512));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 512);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 13) {
            // Education: code 549 with the single value 40; the reply becomes grouped rows through
            // EducationGrouping in onReceiveResult.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(40));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 14) {
            // Star: code 549 with the single value 66; the reply is parsed with 2046.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                labelNames = new ArrayList<String>();
                labelNames.add(String.valueOf(66));
                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 549));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 118) {
            // Sets Constants.isOccupation to false before the request, the counterpart of type 119
            // setting it true.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            Constants.isOccupation = false;
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                // The URL code is 2076 for community "2100" and 500 for every other community.
                int refineGetUrl = Constants.COMMUNITYID.equals("2100") ? 2076 : 500;
                // CallFactory.createCall gets null parameters, request code 549 and pendingCalls;
                // the same code 549 then goes to AddToEnqueue. The reply is parsed with 2117 into
                // grouped rows.
                Call<String> call = CallFactory.createCall(null, 549, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(refineGetUrl),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 101) {
            // Eating habits. Most types from 101 on share this shape:
            // ListRequestBuilder.showProgressAndGetUrl receives the progress message and supplies
            // the URL for code 2076, CallFactory builds the call without parameters, and the same
            // request code goes to AddToEnqueue. onReceiveResult cancels the progress dialog for
            // every filterType of 101 and above.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2105, apiServices,
                        ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2105);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 102) {
            // Drinking habits: code 2106, also used for the parse; apply stores into
            // Constants.selectedDrinkingHabits, with ",Doesn't matter" when nothing is checked.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2106, apiServices,
                        ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2106);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 103) {
            // Smoking habits: code 2107, also used for the parse; apply falls back to ",Doesn't
            // matter".
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2107, apiServices,
                        ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2107);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 104) {
            // Languages known: code 2108, also used for the parse; apply has no fallback for an
            // empty selection.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2108, apiServices,
                        ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2108);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 105 || filterType == 106) {
            // This branch checks connectivity with appContext rather than getActivity(). It also
            // leaves errorLayout's visibility unchanged, unlike the sibling branches.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(appContext)) {
                // Both types share code 2109 here, though onReceiveResult parses type 106 with
                // 2110; apply for 105 demands at least one row, while 106 has no fallback.
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2109, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2109);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 107){
            // Music: code 2111, also used for the parse; apply refuses an empty selection with a
            // toast.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2111, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2111);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 108){
            // Sports: code 2112, also used for the parse; apply refuses an empty selection with a
            // toast.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2112, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2112);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 109){
            // Food: code 2113, also used for the parse; apply refuses an empty selection with a
            // toast.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2113, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2113);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 110){
            // Partner marital status: code 2114, also used for the parse; apply stores
            // partnerLookingStatus with ",Doesn't matter" as fallback.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2114, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2114);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 111){
            // Physical status: code 2115, also used for the parse; apply falls back to ",Doesn't
            // matter".
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2115, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2115);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 112){
            // Partner country: code 2116, also used for the parse; the key chosen here later
            // selects the label shown for type 115.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2116, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2116);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 113){
            // Partner mother tongue: code 2122, also used for the parse; apply falls back to
            // ",Any".
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                Call<String> call = CallFactory.createCall(null, 2122, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2122);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
        else if (filterType == 114 || filterType == 115){

            // These two types build parameters through getRetroFitParameters instead of
            // CallFactory and show the progress dialog themselves.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);

                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));

                // Starts as an empty map; one of the two branches below always replaces it,
                // because only 114 or 115 reach this point.
                ArrayMap<String,String> postParameters = new ArrayMap<>();
                if (filterType == 114){
                    postParameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                }else if(filterType == 115){
                    postParameters =  WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                }

                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),postParameters);
                pendingCalls.add(call);
                // Both types are enqueued with 2118, although type 115's parameters come from
                // 2120; onReceiveResult does not depend on this code because it dispatches on
                // filterType and parses 115 with 2120.
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2118);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 116) {
            // Partner Indian city: code 2119, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2119, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2119);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 117) {
            // Citizenship: code 2121, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2121, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2121);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 119) {
            // Sets Constants.isOccupation to true. The reply is parsed with 20109, flat for
            // community "2100" and into grouped rows for others; its request code 2123 is passed
            // on but not used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            Constants.isOccupation = true;
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2123, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2123);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 120) {
            // Partner religion: code 2126, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2126, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2126);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 121) {
            // Partner subcaste: code 2127, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2127, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2127);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }else if(filterType == 122){

            // Partner star: shows the progress dialog itself and sends one positional value.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));

                labelNames = new ArrayList<>();

                // The one value is the mother tongue from
                // HomeScreenActivity.profileInfo.COOKIEINFO, or "" when any link in that chain is
                // null, so the request always carries exactly one entry; code 2128.
                labelNames.add(HomeScreenActivity.profileInfo!=null
                        && HomeScreenActivity.profileInfo.COOKIEINFO !=null
                        && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE!=null?
                        HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE: "");

                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(labelNames, 2128));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2128);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 123) {
            // Sect: code 2131, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2131, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2131);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 124) {
            // Division: code 2133, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2133, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2133);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 125) {
            // Partner denomination: code 2130, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2130, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2130);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 126) {
            // Partner gothram: code 2135, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2135, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2135);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 127) {
            // Partner caste: code 2134, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2134, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2134);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 128) {
            // Type 128 uses code 2098, also used for the parse; its apply path also stores the sum
            // of the selected positions.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2098, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2098);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 129) {
            // Subsect: code 2132, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2132, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2132);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 130) {
            // Branch: code 2138, also used for the parse.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 2138, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 2138);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 137) {
            // Employed in: code 20126, also used for the parse; apply falls back to a plain "Any"
            // without a leading comma.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                Call<String> call = CallFactory.createCall(null, 20126, apiServices,ListRequestBuilder.showProgressAndGetUrl(this, R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 2076),pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20126);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 131) {

            // Sends two positional values, mother tongue then religion, so the server receives
            // them in that order.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));

                final ArrayList<String> postParameters = new ArrayList<>();

                // Mother tongue from the profile, else from registration, else empty
                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                // Each value is taken from the profile first, then from the registration constant,
                // then "", so the list always holds exactly two entries even when no profile is
                // loaded.
                if (profileInfo != null && profileInfo.COOKIEINFO != null && profileInfo.COOKIEINFO.MOTHERTONGUE != null) {
                    postParameters.add(profileInfo.COOKIEINFO.MOTHERTONGUE);
                } else if (!Constants.regMotherTongueKey.isEmpty()) {
                    postParameters.add(Constants.regMotherTongueKey);
                } else {
                    postParameters.add("");
                }

                // Religion from the profile, else from registration, else empty
                ProfileInfoModel religionInfo = HomeScreenActivity.profileInfo;
                if (religionInfo != null && religionInfo.COOKIEINFO != null && religionInfo.COOKIEINFO.RELIGION != null) {
                    postParameters.add(religionInfo.COOKIEINFO.RELIGION);
                } else if (!Constants.regReligionKey.isEmpty()) {
                    postParameters.add(Constants.regReligionKey);
                } else {
                    postParameters.add("");
                }

                // Unlike the parameterless types, CallFactory receives the built list here; code
                // 20136 is used for both the request and the parse.
                Call<String> call = CallFactory.createCall(postParameters, 20136, apiServices,  UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20136);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        } else if (filterType == 132) {

            // Same as type 131 but with the mother tongue value only.
            containerLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                addSearchWatcher(searchEditText);
                CommonUtilities.getInstance().showProgressDialog(getActivity(),
                        appContext.getResources().getString(R.string.progressmsg));


                final ArrayList<String> postParameters = new ArrayList<>();

                // Mother tongue from the profile, else from registration, else empty
                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                if (profileInfo != null && profileInfo.COOKIEINFO != null && profileInfo.COOKIEINFO.MOTHERTONGUE != null) {
                    postParameters.add(profileInfo.COOKIEINFO.MOTHERTONGUE);
                } else if (!Constants.regMotherTongueKey.isEmpty()) {
                    postParameters.add(Constants.regMotherTongueKey);
                } else {
                    postParameters.add("");
                }

                // Code 20135 is used for both the request and the parse; apply stores the sum of
                // the selected positions as a separate server key.
                Call<String> call = CallFactory.createCall(postParameters, 20135, apiServices,  UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, 20135);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }

    }

    /**
     * ArrayAdapter of strings whose closed view and drop-down rows are both inflated fresh from
     * spinner_dropdown_row, without reusing convertView. Used for the type 1 age spinners, with
     * ageList for the from spinner and fromHeightList for the to spinner.
     */
    public final class StringSpinnerAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> stringArrayList;

        public StringSpinnerAdapter(FragmentActivity activity, ArrayList<String> arrayList) {
            super(activity, R.layout.spinner_dropdown_row,  arrayList);
            stringArrayList = arrayList;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createRowView(parent, position);
        }

        @Override
        public View getDropDownView(int position, View convertView,@NonNull ViewGroup parent) {
            return createRowView(parent, position);
        }

        /**
         * Returns null when the fragment is no longer attached to an activity; otherwise inflates
         * a row without attaching it to parent and shows the string at position in spinner_text.
         */
        public final View createRowView(ViewGroup parent, int position) {
            View view = null;
            if (thisFragment.getActivity() != null) {
                LayoutInflater layoutInflater = thisFragment.getActivity().getLayoutInflater();
                view = layoutInflater.inflate(R.layout.spinner_dropdown_row, parent, false);
                TextView textView = view.findViewById(R.id.spinner_text);
                textView.setText(stringArrayList.get(position));
            }
            return view;
        }

    }


    /**
     * Uses the fragment's root view for the window token; does nothing when there is no view yet
     * or the view is not attached to a window.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getView();

        if (null != inputMethodManager && null != currentFocus) {
            if (currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Appends an "Any" row with position "0" to currentOptions, checked or not as isSelected says.
     * Callers run it before fillSelectedValues, so on a first load it sits at index 0 ahead of the
     * fetched options; apply then contributes position "0" to the key when it is checked.
     */
    public final void addAnyOption(boolean isSelected) {
        if (isSelected) {
            selectedCheckBox.position = "0";
            selectedCheckBox.value = "Any";
            selectedCheckBox.selected = true;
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
        // Example: groupType 21 gives "21" to "70", 50 labels; groupType 0 gives 71 labels from
        // "0"; a groupType above 70 gives an empty list.
        ageList = new ArrayList<>();
        for (int i = groupType; i <= 70; i++) {
            ageList.add("" + i);
        }
    }

    /**
     * This method populates the 'fromHeightList' list with values ranging from a starting point to 70.
     */
    public final void fillFromHeightList() {
        fromHeightList = new ArrayList<>();
        // An empty fromAge falls back to "0", so the list then starts at 0; a non-numeric value
        // makes parseInt throw NumberFormatException.
        if (fromAge.length() == 0) {
            fromAge = String.valueOf(0);
        }
        int AgeFrom = Integer.parseInt(fromAge);
        // Example: fromAge "30" gives "30" to "70", 41 labels; fromAge above 70 gives an empty
        // list.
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
        // selectedHeight is an index into fetchedOptions, not a height value, and fetchedOptions
        // must already be loaded. Example: with 40 heights and index 5, entries 5 to 39 become the
        // 35 rows of checkBoxItems, so index 0 of the to spinner corresponds to index 5 of the
        // from spinner.
        checkBoxItems.clear();
        int position = selectedHeight;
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
        // Type 5 ignores selectedValues and adds every option unchecked; its rows are chosen by
        // tap in the item-click handler.
        if ((filterType == 5)) {
            for (int count = 0; count < positions.size(); count++) {
                selectedCheckBox.position = positions.get(count).getPosition();
                selectedCheckBox.value = positions.get(count).getValue();
                selectedCheckBox.selected = false;
                currentOptions.add(selectedCheckBox.addAllValues(selectedCheckBox));
            }
        } else {
            // For other types an option is checked when its position is in selectedValues, and
            // every option is checked when selectedValues is empty. Example: saved positions "2"
            // and "5" against options 1 to 6 check only 2 and 5; no saved positions check all six.
            for (int count = 0; count < positions.size(); count++) {
                selectedCheckBox.position = positions.get(count).getPosition();
                selectedCheckBox.value = positions.get(count).getValue();
                selectedCheckBox.selected = true;
                if (selectedValues.size() != 0) {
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
        // Removes only the "preferenceKey" entry from the shared preferences file; most checkbox
        // apply branches call this before saving their new selection through SharedPreferenceData.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.remove("preferenceKey");
        preferencesEditor.apply();
    }

    /**
     * This method adds a TextWatcher to an EditText to listen for text changes.
     *
     * @param editText The EditText to which the TextWatcher should be added.
     */
    public final void addSearchWatcher(final EditText editText) {
        // Each call registers another watcher; loadStepData calls this in every list branch,
        // including reruns started from errorLayout, so a retried screen carries one watcher per
        // run.
        editText.addTextChangedListener(new SearchTextWatcher(this, editText));
    }

    /**
     * This method configures the visibility and content of search-related UI elements based on the provided parameters.
     *
     * @param displayName    The name or label to be displayed.
     * @param itemsAvailable The list of items to decide visibility and content of UI elements.
     */
    public final void configureSearchField(String displayName, ArrayList itemsAvailable) {
        // Under 10 rows the list is shown under a title and the search field is hidden; 10 or more
        // show the search field with displayName as its hint. Example: 6 marital options give a
        // title, 40 castes give a search box. itemsAvailable must not be null.
        if (itemsAvailable.size() < 10) {
            searchEditText.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            // R.string.select is used as a format string that receives displayName.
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
        // filterType is read before loadStepData runs; without arguments it stays 0, which no
        // branch of loadStepData handles, so the screen stays empty.
        if (getArguments() != null) {
            filterType = getArguments().getInt(getString(R.string.flag));
            sourceScreen = getArguments().getString("from") != null ? getArguments().getString("from") : "";
        }
        // The minimum age comes from the stored community and the user's gender: community "2000"
        // gives 35 for gender "1" and 40 for gender "2", other communities give 18 and 21.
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

        // Both age fields start from the last applied values, so the spinners reopen on the
        // previous range.
        fromAge = Constants.fromAge;
        responseText = Constants.toAge;

        // loadStepData runs before the spinner listeners are attached, so type 1's adapters and
        // selections are in place when the first callbacks arrive.
        loadStepData();
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Counts every callback, whatever the filterType; the checks below treat the count
                // of 1 as the setup callback.
                heightState++;

                if (filterType == 1) {
                    // The first callback comes from the initial spinner setup and is skipped
                    if (heightState != 1) {
                        // Rebuilds the to-age list from the newly chosen from-age, which discards
                        // the previous to selection.
                        fromAge = String.valueOf(fromSpinner.getSelectedItem());
                        fillFromHeightList();
                        StringSpinnerAdapter fromHeightSpinnerAdapter = new StringSpinnerAdapter(getActivity(), fromHeightList);
                        toSpinner.setAdapter(fromHeightSpinnerAdapter);
                        // When at least three more ages follow, the to spinner preselects the age
                        // three above the chosen one. Example: groupType 18 and position 2 pick
                        // "20"; position 5 holds "23", which getSeletctedValues looks up in the
                        // new to list.
                        if (position < ageList.size() - 3) {
                            toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(toSpinner, (String) fromSpinner.getItemAtPosition(position + 3)));
                        }
                    }
                } else if (filterType == 2) {
                    if (heightState != 1) {
                        // Type 2 stores the from index globally and rebuilds the to list starting
                        // from that index.
                        Constants.fromHeightSpinnerPos = position;
                        String.valueOf(fromSpinner.getSelectedItem());
                        filterHeightsFrom(position);
                        ModelSpinnerAdapter fromHeightSpinnerAdapter = new ModelSpinnerAdapter(getActivity(), checkBoxItems);
                        toSpinner.setAdapter(fromHeightSpinnerAdapter);
                        // Preselects three heights above the from height when enough remain.
                        // Example: position 10 looks for the value of fetchedOptions entry 13 in
                        // checkBoxItems, where it sits at index 3; near the end of the list the to
                        // spinner gets no explicit selection.
                        if (position < fetchedOptions.size() - 3) {
                            toSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, (fetchedOptions.get(position + 3)).getValue()));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (filterType == 1) {
                    // Type 1 falls back to the literal "4" when the from spinner reports that
                    // nothing is selected.
                    fromAge = String.valueOf(4);
                }
            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterType == 1) {
                    // Type 1 keeps the to-age in responseText until apply copies it to
                    // Constants.toAge.
                    responseText = String.valueOf(toSpinner.getSelectedItem());
                } else if (filterType == 2) {
                    // Either way only the index is stored; apply resolves it against checkBoxItems
                    // when that list is non-empty and against fetchedOptions otherwise.
                    if (checkBoxItems.size() > 0) {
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
     * Adapter for populating the spinner with RefineSearchCheckBox_ModelClass items.
     */
    public final class ModelSpinnerAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        /**
         * options is the same list object the adapter was built on, and rows read their text from
         * it by position; for type 2 that is either the full height list or checkBoxItems.
         */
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
         * Returns null when the fragment is detached; otherwise inflates a fresh row and shows the
         * model's value, not its position.
         */
        public final View populateView(ViewGroup parent, int position) {
            if (getActivity() != null) {
                LayoutInflater inflater = (getActivity()).getLayoutInflater();
                View itemView = inflater.inflate(R.layout.spinner_dropdown_row, parent, false);
                TextView itemText = itemView.findViewById(R.id.spinner_text);
                itemText.setText(options.get(position).getValue());
                return itemView;
            }
            return null;
        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // appContext is captured here, before onCreate, and everything that reads it relies on
        // attach having run.
        appContext = context;
        // A host that does not implement RefineSearchListener leaves listener null, and every
        // result from this screen is then silent.
        if (context instanceof RefineSearchListener) {
            listener = (RefineSearchListener) context;
        }

    }

    @Override
    public void onClick(View view) {
        // Cancel reports position 0 without touching any Constants, so previously applied values
        // stay as they were.
        if (view.getId() == R.id.search_cancel_imageView) {
            RefineSearchFragment.this.hideKeyboard();
            heightState = 0;
            if (listener != null) listener.onPositionSelected(0);
        } else if (view.getId() == R.id.search_ok_imageView) {
            // Apply hides the keyboard first, then runs the branch for the current filterType and,
            // for type 1, the range check at the end of this method.
            RefineSearchFragment.this.hideKeyboard();

            // The age pair goes to Constants immediately; the range check at the end of onClick
            // reads these Constants afterwards.
            if (filterType == 1) {
                Constants.fromAge = fromAge;
                Constants.toAge = responseText;

            } else if (filterType == 2) {
                // A from height is only taken when the spinner was changed, meaning heightState is
                // not 1; otherwise the Constants keep their earlier values. Both lookups use saved
                // indices, so they must be within the current lists.
                if (heightState != 1) {
                    if (fetchedOptions != null && fetchedOptions.size() > 0) {
                        Constants.fromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getValue();
                        Constants.serverFromHeight = fetchedOptions.get(Constants.fromHeightSpinnerPos).getPosition();
                    }
                }
                // The to height comes from the filtered list when one was built, else from the
                // full list at the same index.
                if (checkBoxItems.size() > 0) {
                    Constants.toHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getPosition();
                } else if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    Constants.toHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = fetchedOptions.get(Constants.toHeightSpinnerPos).getPosition();
                }
                // Reset so the next opening skips its setup callback again, then the host is told
                // position 0.
                heightState = 0;
                if (listener != null) {
                    listener.onPositionSelected(0);
                }
            } else if (filterType == 3) {
                // Marital status apply: every checked row of the adapter's allItems is appended to
                // a display string with a leading ", " and to a key string with a leading "~", the
                // rows are saved as a list, and both strings are mirrored into Constants.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> marriedItemsList = new ArrayList<>();
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer1 = new StringBuffer();
                // Nothing happens, not even the callback, when the option list never loaded.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            // Example: rows Single with position 1 and Divorced with position 3
                            // give ", Single, Divorced" and "~1~3"; the key loses its first "~"
                            // below and becomes "1~3".
                            stringBuffer.append(", ");
                            stringBuffer.append(model.getValue());
                            stringBuffer1.append("~");
                            stringBuffer1.append(model.getPosition());
                            // applySelection loads the row into selectedCheckBox and addAllValues
                            // supplies the entry that goes into the saved list.
                            applySelection(model);
                            marriedItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRMaritalStatus(getActivity(), marriedItemsList);
                    // A display string longer than one character means at least one row was
                    // checked; otherwise ",Any" and key "0" are stored. The "Any" row is one of
                    // the rows and, when checked, contributes position "0" to the key.
                    if (stringBuffer.toString().length() > 1) {
                        Constants.maritalStatus = stringBuffer.toString();
                        if (stringBuffer1.toString().startsWith("~")) {
                            Constants.serverMaritalStatus = stringBuffer1.toString().substring(1);
                        }
                    } else {
                        Constants.maritalStatus = ",Any";
                        Constants.serverMaritalStatus = "0";
                    }
                    // The host is told position 0 after the Constants are written.
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 4) {
                // Caste apply differs from the other list types in two ways: the display separator
                // is "," without a space, giving for example ",A,B", and the host is told position
                // 4.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> casteItemsList = new ArrayList<>();
                StringBuffer stringBuffer2 = new StringBuffer();
                StringBuffer stringBuffer3 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer2.append(",");
                            stringBuffer2.append(adapterItems.get(i).getValue());
                            stringBuffer3.append("~");
                            stringBuffer3.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            casteItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCaste(getActivity(), casteItemsList);
                    if (stringBuffer2.toString().length() > 1) {
                        Constants.cast = stringBuffer2.toString();
                        if (stringBuffer3.toString().startsWith("~")) {
                            Constants.serverCast = stringBuffer3.toString().substring(1);
                        }
                    } else {
                        Constants.cast = ",Any";
                        Constants.serverCast = "0";
                    }
                    // Position 4 is reported only when options were loaded; the
                    // Constants.serverCast written above is what the subcaste request reads.
                    if (listener != null) listener.onPositionSelected(4);
                }
            } else if (filterType == 5) {
                // Religion apply reports position 5; since the apply view is hidden when the label
                // is "Religion:", this branch only runs for other labels.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> religionItemsList = new ArrayList<>();
                StringBuffer stringBuffer4 = new StringBuffer();
                StringBuffer stringBuffer5 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer4.append(", ");
                            stringBuffer4.append(adapterItems.get(i).getValue());
                            stringBuffer5.append("~");
                            stringBuffer5.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            religionItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRReligion(getActivity(), religionItemsList);
                    if (stringBuffer4.toString().length() > 1) {
                        Constants.religion = stringBuffer4.toString();
                        if (stringBuffer5.toString().startsWith("~")) {
                            Constants.serverReligion = stringBuffer5.toString().substring(1);
                        }
                    } else {
                        Constants.religion = ",Any";
                        Constants.serverReligion = "0";
                    }
                    if (listener != null) listener.onPositionSelected(5);
                }
            } else if (filterType == 6) {
                // Subcaste apply saves through saveRSubCaste and reports position 0; the ",Any"
                // and "0" fallback matches the other list types.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> subcasteItemsList = new ArrayList<>();
                StringBuffer stringBuffer6 = new StringBuffer();
                StringBuffer stringBuffer7 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer6.append(", ");
                            stringBuffer6.append(adapterItems.get(i).getValue());
                            stringBuffer7.append("~");
                            stringBuffer7.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            subcasteItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRSubCaste(getActivity(), subcasteItemsList);
                    if (stringBuffer6.toString().length() > 1) {
                        Constants.subCast = stringBuffer6.toString();
                        if (stringBuffer7.toString().startsWith("~")) {
                            Constants.serverSubCast = stringBuffer7.toString().substring(1);
                        }
                    } else {
                        Constants.subCast = ",Any";
                        Constants.serverSubCast = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 7) {
                // Denomination apply saves through saveRDenomination and reports position 0.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> denominationItemsList = new ArrayList<>();
                StringBuffer stringBuffer6 = new StringBuffer();
                StringBuffer stringBuffer7 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer6.append(", ");
                            stringBuffer6.append(adapterItems.get(i).getValue());
                            stringBuffer7.append("~");
                            stringBuffer7.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            denominationItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRDenomination(getActivity(), denominationItemsList);
                    if (stringBuffer6.toString().length() > 1) {
                        Constants.denomination = stringBuffer6.toString();
                        if (stringBuffer7.toString().startsWith("~")) {
                            Constants.serverDenomination = stringBuffer7.toString().substring(1);
                        }
                    } else {
                        Constants.denomination = ",Any";
                        Constants.serverDenomination = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 8) {
                // Gothram apply neither clears the saved filter nor persists a list, and leaves
                // selectedCheckBox untouched; only the Constants pair changes, matching
                // onReceiveResult, which marks its rows from the server entries only.
                StringBuffer stringBuffer8 = new StringBuffer();
                StringBuffer stringBuffer9 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer8.append(", ");
                            stringBuffer8.append(adapterItems.get(i).getValue());
                            stringBuffer9.append("~");
                            stringBuffer9.append(adapterItems.get(i).getPosition());
                        }
                    }
                    if (stringBuffer8.toString().length() > 1) {
                        Constants.gothram = stringBuffer8.toString();
                        if (stringBuffer9.toString().startsWith("~")) {
                            Constants.serverGothram = stringBuffer9.toString().substring(1);
                        }
                    } else {
                        Constants.gothram = ",Any";
                        Constants.serverGothram = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 9) {
                // Mother tongue apply saves through saveRMotherTongue and reports position 0.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> motherTongueItemsList = new ArrayList<>();
                StringBuffer stringBuffer10 = new StringBuffer();
                StringBuffer stringBuffer11 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer10.append(", ");
                            stringBuffer10.append(adapterItems.get(i).getValue());
                            stringBuffer11.append("~");
                            stringBuffer11.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            motherTongueItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRMotherTongue(getActivity(), motherTongueItemsList);
                    if (stringBuffer10.toString().length() > 1) {
                        Constants.motherTongue = stringBuffer10.toString();
                        if (stringBuffer11.toString().startsWith("~")) {
                            Constants.serverMotherTongue = stringBuffer11.toString().substring(1);
                        }
                    } else {
                        Constants.motherTongue = ",Any";
                        Constants.serverMotherTongue = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 14) {
                // Star apply saves through saveStar and reports position 0.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> starItemsList = new ArrayList<>();
                StringBuffer stringBuffer12 = new StringBuffer();
                StringBuffer stringBuffer13 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);

                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer12.append(", ");
                            stringBuffer12.append(adapterItems.get(i).getValue());
                            stringBuffer13.append("~");
                            stringBuffer13.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            starItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveStar(getActivity(), starItemsList);
                    if (stringBuffer12.toString().length() > 1) {
                        Constants.star = stringBuffer12.toString();
                        if (stringBuffer13.toString().startsWith("~")) {
                            Constants.serverStar = stringBuffer13.toString().substring(1);
                        }
                    } else {
                        Constants.star = ",Any";
                        Constants.serverStar = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 10) {
                // Country apply saves through saveRCountry; Constants.serverCountryLiving set here
                // feeds the state and city requests of types 11 and 12.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> countryItemsList = new ArrayList<>();
                StringBuffer stringBuffer14 = new StringBuffer();
                StringBuffer stringBuffer15 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer14.append(", ");
                            stringBuffer14.append(adapterItems.get(i).getValue());
                            // With several rows checked, the last checked row in list order wins;
                            // an empty selection leaves countryPosition as it was.
                            Constants.countryPosition = adapterItems.get(i).getPosition();
                            stringBuffer15.append("~");
                            stringBuffer15.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            countryItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCountry(getActivity(), countryItemsList);
                    if (stringBuffer14.toString().length() > 1) {

                        Constants.countryLiving = stringBuffer14.toString();
                        if (stringBuffer15.toString().startsWith("~")) {
                            Constants.serverCountryLiving = stringBuffer15.toString().substring(1);
                        }
                    } else {
                        Constants.countryLiving = ",Any";
                        Constants.serverCountryLiving = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 11) {
                // State apply mirrors country and reports position 11 to the host; serverState set
                // here feeds the city request.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> stateItemsList = new ArrayList<>();
                StringBuffer stringBuffer14 = new StringBuffer();
                StringBuffer stringBuffer15 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer14.append(", ");
                            stringBuffer14.append(adapterItems.get(i).getValue());
                            Constants.statePosition = adapterItems.get(i).getPosition();
                            stringBuffer15.append("~");
                            stringBuffer15.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            stateItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRState(getActivity(), stateItemsList);
                    if (stringBuffer14.toString().length() > 1) {
                        Constants.state = stringBuffer14.toString();
                        if (stringBuffer15.toString().startsWith("~")) {
                            Constants.serverState = stringBuffer15.toString().substring(1);
                        }
                    } else {
                        Constants.state = ",Any";
                        Constants.serverState = "0";
                        // Unlike country, an empty selection also resets statePosition to "0".
                        Constants.statePosition = "0";
                    }
                    if (listener != null) listener.onPositionSelected(11);
                }
            } else if (filterType == 12) {
                // City apply mirrors state, resets cityPosition to "0" on an empty selection and
                // reports position 0.
                clearSavedFilter();
                ArrayList<RefineSearchCheckBox_ModelClass> cityItemsList = new ArrayList<>();
                StringBuffer stringBuffer14 = new StringBuffer();
                StringBuffer stringBuffer15 = new StringBuffer();
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer14.append(", ");
                            stringBuffer14.append(adapterItems.get(i).getValue());
                            Constants.cityPosition = adapterItems.get(i).getPosition();
                            stringBuffer15.append("~");
                            stringBuffer15.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                            cityItemsList.add(selectedCheckBox.addAllValues(selectedCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCity(getActivity(), cityItemsList);
                    if (stringBuffer14.toString().length() > 1) {
                        Constants.city = stringBuffer14.toString();
                        if (stringBuffer15.toString().startsWith("~")) {
                            Constants.serverCity = stringBuffer15.toString().substring(1);
                        }
                    } else {
                        Constants.city = ",Any";
                        Constants.serverCity = "0";
                        Constants.cityPosition = "0";
                    }
                    if (listener != null) listener.onPositionSelected(0);
                }
            } else if (filterType == 13) {
                // Education apply walks the grouped listItems instead of the checkbox adapter,
                // skips header rows and uses each row's key. listMode is reset first, so the next
                // tap handler reads listItems.
                listMode = 0;
                clearSavedFilter();
                ArrayList<List_Items> eduItemsList = new ArrayList<>();
                StringBuffer stringBuffer16 = new StringBuffer();
                StringBuffer stringBuffer17 = new StringBuffer();
                // One List_Items object is reused for every checked row; what
                // addAllItemsForEducation returns is what goes into eduItemsList.
                List_Items list_items = new List_Items();
                if (listItems != null && listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        if (!listItems.get(i).isSection()) {
                            List_Items model = (List_Items) listItems.get(i);
                            if (model.isChecked()) {
                                stringBuffer16.append(", ");
                                stringBuffer16.append(model.getValue());
                                stringBuffer17.append("~");
                                stringBuffer17.append(model.getKey());
                                list_items.setKey(model.getKey());
                                list_items.setValue(model.getValue());
                                list_items.setChecked(true);
                                eduItemsList.add(list_items.addAllItemsForEducation(list_items));
                            }
                        }
                    }
                    SharedPreferenceData.getInstance().saveREducation(getActivity(), eduItemsList);
                    if (stringBuffer16.toString().length() > 1) {
                        Constants.educationRefineSrch = stringBuffer16.toString();

                        if (stringBuffer17.toString().startsWith("~")) {
                            Constants.serverEducationRefineSrch = stringBuffer17.toString().substring(1);
                        }
                    } else {
                        Constants.educationRefineSrch = ",Any";
                        Constants.serverEducationRefineSrch = "0";
                    }
                    // When opened from "wcsm" the host receives filterType 13 itself instead of 0.
                    if (listener != null) listener.onPositionSelected(sourceScreen.equals("wcsm") ? filterType : 0);

                }
            } else if (filterType == 118) {
                // Occupation-flag reset and grouped-list apply; unlike type 13 the display string
                // puts ", " after each value, and nothing is persisted.
                listMode = 0;
                Constants.isOccupation = false;
                clearSavedFilter();
                StringBuffer stringBuffer16 = new StringBuffer();
                StringBuffer stringBuffer17 = new StringBuffer();
                List_Items list_items = new List_Items();
                if (listItems != null && listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        if (!listItems.get(i).isSection()) {
                            List_Items model = (List_Items) listItems.get(i);
                            if (model.isChecked()) {
                                stringBuffer16.append(model.getValue());
                                stringBuffer16.append(", ");
                                stringBuffer17.append("~");
                                stringBuffer17.append(model.getKey());
                                list_items.setKey(model.getKey());
                                list_items.setValue(model.getValue());
                                list_items.setChecked(true);
                            }
                        }
                    }
                    if (stringBuffer16.toString().length() > 1) {
                        // trimTrailingComma strips the last ", "; the no-selection fallback is a
                        // plain "Any" without a comma.
                        Constants.education = trimTrailingComma(stringBuffer16.toString());
                        if (stringBuffer17.toString().startsWith("~")) {
                            Constants.serverEducation = stringBuffer17.toString().substring(1);
                        }
                    } else {
                        Constants.education = "Any";
                        Constants.serverEducation = "0";
                    }
                    if (listener != null) {
                        // level is filterType for "wcsm" and 0 otherwise; the key and display
                        // strings follow.
                        listener.onValueSelected(sourceScreen.equals("wcsm") ? filterType : 0, Constants.serverEducation, Constants.education);
                    }
                    // For "wcsm" the Constants are emptied right after the callback, so the
                    // selection lives only in what the host received.
                    if (sourceScreen.equals("wcsm")) {
                        Constants.serverEducation = "";
                        Constants.education = "";
                    }
                }
            } else if (filterType == 119) {
                // Community "2100" uses the flat checkbox list, which needs the option list
                // loaded; other communities use the grouped list like type 118. Both store into
                // partnerOccupationVal and partnerOccupationKey, fall back to ",Any" and "0", and
                // report level 0.
                if (Constants.COMMUNITYID.equals("2100")){

                    if (fetchedOptions != null && fetchedOptions.size() > 0) {
                        StringBuffer stringBuffer18 = new StringBuffer();
                        StringBuffer stringBuffer19 = new StringBuffer();
                        ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                        for (int i = 0; i < adapterItems.size(); i++) {
                            RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                            if (adapterItems.get(i).isSelected()) {
                                stringBuffer18.append(adapterItems.get(i).getValue());
                                stringBuffer18.append(", ");
                                stringBuffer19.append("~");
                                stringBuffer19.append(adapterItems.get(i).getPosition());
                                applySelection(model);
                            }
                        }
                        if (stringBuffer18.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(stringBuffer18.toString());
                            if (stringBuffer19.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = stringBuffer19.toString().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                    }
                }else {
                    // Grouped path: clears the saved filter and resets listMode like the education
                    // types before reading listItems.
                    listMode = 0;
                    clearSavedFilter();
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    List_Items list_items = new List_Items();
                    if (listItems != null && listItems.size() > 0) {
                        for (int i = 0; i < listItems.size(); i++) {
                            if (!listItems.get(i).isSection()) {
                                List_Items model = (List_Items) listItems.get(i);
                                if (model.isChecked()) {
                                    stringBuffer18.append(model.getValue());
                                    stringBuffer18.append(", ");
                                    stringBuffer19.append("~");
                                    stringBuffer19.append(model.getKey());
                                    list_items.setKey(model.getKey());
                                    list_items.setValue(model.getValue());
                                    list_items.setChecked(true);
                                }
                            }
                        }
                        if (stringBuffer18.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(stringBuffer18.toString());
                            if (stringBuffer19.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = stringBuffer19.toString().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                    }
                }
            } else if (filterType == 101) {
                // Eating habits. Partner-preference types from here on share one loop: value
                // followed by ", ", key preceded by "~", then trimTrailingComma on the display
                // string. Example: Veg with position 1 and Eggetarian with position 3 give "Veg,
                // Eggetarian" and "1~3". This type stores ",Doesn't matter" and "0" when nothing
                // is checked.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedEatingHabits = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedEatingHabits = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.selectedEatingHabits = ",Doesn't matter";
                        Constants.serverselectedEatingHabits = "0";
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedEatingHabits, Constants.selectedEatingHabits);
                }
            } else if (filterType == 102) {
                // Drinking habits follow the same loop and ",Doesn't matter" fallback, storing
                // into selectedDrinkingHabits.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedDrinkingHabits = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedDrinkingHabits = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.selectedDrinkingHabits = ",Doesn't matter";
                        Constants.serverselectedDrinkingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedDrinkingHabits, Constants.selectedDrinkingHabits);
                    }

                }
            } else if (filterType == 103) {
                // Smoking habits follow the same loop and ",Doesn't matter" fallback, storing into
                // selectedSmokingHabits.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedSmokingHabits = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedSmokingHabits = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.selectedSmokingHabits = ",Doesn't matter";
                        Constants.serverselectedSmokingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedSmokingHabits, Constants.selectedSmokingHabits);
                    }

                }
            } else if (filterType == 104) {
                // Languages: with nothing checked the Constants keep whatever they held and the
                // host still receives those earlier values.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedLanguages = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedLanguages = stringBuffer19.toString().substring(1);
                        }
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedLanguages, Constants.selectedLanguages);
                }
            } else if (filterType == 105) {
                // Hobbies require at least one row; an empty selection shows a toast and returns
                // without notifying the host.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedHobbies = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedHobbies = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 hobby/interest and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedHobbies, Constants.selectedHobbies);
                }
            } else if (filterType == 106) {
                // Interests: like languages, no fallback, so an empty selection reports the
                // previous values.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedInterests = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedInterests = stringBuffer19.toString().substring(1);
                        }
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedInterests, Constants.selectedInterests);
                }
            } else if (filterType == 107) {
                // Music requires at least one row; otherwise a toast and an early return.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedMusic = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedMusic = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Music and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedMusic, Constants.selectedMusic);
                }
            } else if (filterType == 108) {
                // Sports requires at least one row; otherwise a toast and an early return.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedSports = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedSports = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Sport and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedSports, Constants.selectedSports);
                }
            } else if (filterType == 109) {
                // Food requires at least one row; otherwise a toast and an early return.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.selectedFood = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.serverselectedFood = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Food you like and submit", getActivity());
                        return;
                    }
                    if (listener != null) listener.onValueSelected(0, Constants.serverselectedFood, Constants.selectedFood);
                }
            } else if (filterType == 110) {
                // Partner marital status stores partnerLookingStatus and
                // partnerServerLookingStatus, with ",Doesn't matter" and "0" as fallback.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerLookingStatus = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerLookingStatus = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerLookingStatus = ",Doesn't matter";
                        Constants.partnerServerLookingStatus = "0";
                    }
                    if (listener != null)
                        listener.onValueSelected(0, Constants.partnerServerLookingStatus, Constants.partnerLookingStatus);
                }
            } else if (filterType == 111) {
                // Physical status stores partnerPhysicalStatus and its server key, with ",Doesn't
                // matter" and "0" as fallback.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerPhysicalStatus = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerPhysicalStatus = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerPhysicalStatus = ",Doesn't matter";
                        Constants.partnerServerPhysicalStatus = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerPhysicalStatus, Constants.partnerPhysicalStatus);
                    }
                }
            } else if (filterType == 112) {
                // The flag is raised before the load check, so it is set even when the list never
                // loaded. The key stored below later picks the type 115 label.
                Constants.isClickedOnCountry = true;
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerCountryVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerCountryKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCountryVal = ",Doesn't matter";
                        Constants.partnerCountryKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCountryKey, Constants.partnerCountryVal);
                    }
                }
            } else if (filterType == 113) {
                // Partner mother tongue falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerMotherTongueVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerMotherTongueKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerMotherTongueVal = ",Any";
                        Constants.partnerMotherTongueKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerMotherTongueKey, Constants.partnerMotherTongueVal);
                    }
                }
            } else if (filterType == 114) {
                // Raises isClickedOnIndianState before the load check; the selection falls back to
                // ",Any" and "0".
                Constants.isClickedOnIndianState = true;
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerIndianStateVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerIndianStateKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianStateVal = ",Any";
                        Constants.partnerIndianStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianStateKey, Constants.partnerIndianStateVal);
                    }
                }
            } else if (filterType == 115) {
                // Raises isClickedOnState before the load check; the selection is stored in
                // partnerUsaStateVal and partnerUsaStateKey.
                Constants.isClickedOnState = true;
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerUsaStateVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerUsaStateKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerUsaStateVal = ",Any";
                        Constants.partnerUsaStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerUsaStateKey, Constants.partnerUsaStateVal);
                    }
                }
            } else if (filterType == 116) {
                // Partner Indian city falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerIndianCityVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerIndianCityKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianCityVal = ",Any";
                        Constants.partnerIndianCityKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianCityKey, Constants.partnerIndianCityVal);
                    }
                }
            } else if (filterType == 117) {
                // Citizenship falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerCitizenshipVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerCitizenshipKey = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCitizenshipVal = ",Any";
                        Constants.partnerCitizenshipKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCitizenshipKey, Constants.partnerCitizenshipVal);
                    }
                }
            } else if (filterType == 120) {
                // Partner religion stores into partnerReligionVal and partnerServerReligionVal,
                // with ",Any" and "0" as fallback.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerReligionVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerReligionVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerReligionVal = ",Any";
                        Constants.partnerServerReligionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerReligionVal, Constants.partnerReligionVal);
                    }
                }
            } else if (filterType == 121) {
                // Partner subcaste stores into partnerSubcasteVal and partnerServerSubcasteVal,
                // with ",Any" and "0" as fallback.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSubcasteVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerSubcasteVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubcasteVal = ",Any";
                        Constants.partnerServerSubcasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubcasteVal, Constants.partnerSubcasteVal);
                    }
                }
            } else if (filterType == 122) {
                // Partner star falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerStarVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerStarVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerStarVal = ",Any";
                        Constants.partnerServerStarVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerStarVal, Constants.partnerStarVal);
                    }
                }
            } else if (filterType == 123) {

                // Sect falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSectVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerSectVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSectVal = ",Any";
                        Constants.partnerServerSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSectVal, Constants.partnerSectVal);
                    }
                }
            } else if (filterType == 131) {

                // Type 131 apply has no fallback: an empty selection keeps the previous pair,
                // which is then sent to the host.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSuthajatakamVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerSuthajatakamKey = stringBuffer19.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        // This callback sends the suthajatakam fields built just above.
                        listener.onValueSelected(0, Constants.partnerSuthajatakamKey, Constants.partnerSuthajatakamVal);
                    }
                }
            } else if (filterType == 124) {
                // Division falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerDivisionVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerDivisionVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDivisionVal = ",Any";
                        Constants.partnerServerDivisionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDivisionVal, Constants.partnerDivisionVal);
                    }
                }
            } else if (filterType == 125) {
                // Partner denomination falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerDenominationVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerDenominationVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDenominationVal = ",Any";
                        Constants.partnerServerDenominationVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDenominationVal, Constants.partnerDenominationVal);
                    }
                }
            } else if (filterType == 126) {

                // Partner gothram falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerGothramVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerGothramVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerGothramVal = ",Any";
                        Constants.partnerServerGothramVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerGothramVal, Constants.partnerGothramVal);
                    }
                }
            } else if (filterType == 127) {
                // Partner caste falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerCasteVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerCasteVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCasteVal = ",Any";
                        Constants.partnerServerCasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerCasteVal, Constants.partnerCasteVal);
                    }
                }
            } else if (filterType == 128) {
                // No fallback here: an empty selection keeps the earlier Constants and still
                // reports them.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    // Server key is the sum of the selected positions
                    int total = 0;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            // Positions must be integer strings or parseInt throws
                            // NumberFormatException. Example: positions "1", "2" and "4" give a
                            // total of 7, while the joined key is "1~2~4".
                            total += Integer.parseInt(adapterItems.get(i).getPosition());
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");

                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.specifiedDoshamVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.specifiedDoshamKeyVal = stringBuffer19.toString().substring(1);
                            Constants.specifiedDoshamServerKeyVal = total + "";

                        }
                    }
                    // The host receives the joined key, not the sum; the sum stays only in
                    // Constants.specifiedDoshamServerKeyVal.
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.specifiedDoshamKeyVal, Constants.specifiedDoshamVal);
                    }
                }
            } else if (filterType == 129) {
                // Subsect falls back to ",Any" and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerSubSectVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerSubSectVal = stringBuffer19.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubSectVal = ",Any";
                        Constants.partnerServerSubSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubSectVal, Constants.partnerSubSectVal);
                    }
                }
            } else if (filterType == 130) {
                // Branch has no fallback, so an empty selection reports the previous values.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerBranchVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerServerBranchVal = stringBuffer19.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                    }
                }
            } else if (filterType == 137) {
                // Employed in falls back to a plain "Any", without the leading comma the other
                // types use, and "0".
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");
                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerEmployedinVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerEmployedinKey = (stringBuffer19.toString().substring(1));
                        }
                    } else {
                        Constants.partnerEmployedinVal = "Any";
                        Constants.partnerEmployedinKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerEmployedinKey, Constants.partnerEmployedinVal);
                    }
                }

            } else if (filterType == 132) {
                // Type 132 repeats the summing pattern of 128: positions must parse as integers
                // and, for example, "1" and "4" give a server key of 5.
                if (fetchedOptions != null && fetchedOptions.size() > 0) {
                    StringBuffer stringBuffer18 = new StringBuffer();
                    StringBuffer stringBuffer19 = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> adapterItems = checkBoxAdapter.allItems;
                    // Server key is the sum of the selected positions
                    int total = 0;
                    for (int i = 0; i < adapterItems.size(); i++) {
                        RefineSearchCheckBox_ModelClass model = adapterItems.get(i);
                        if (adapterItems.get(i).isSelected()) {
                            total += Integer.parseInt(adapterItems.get(i).getPosition());
                            stringBuffer18.append(adapterItems.get(i).getValue());
                            stringBuffer18.append(", ");

                            stringBuffer19.append("~");
                            stringBuffer19.append(adapterItems.get(i).getPosition());
                            applySelection(model);
                        }
                    }
                    if (stringBuffer18.toString().length() > 1) {
                        Constants.partnerDoshamCATVal = trimTrailingComma(stringBuffer18.toString());
                        if (stringBuffer19.toString().startsWith("~")) {
                            Constants.partnerDoshamCATKey = (stringBuffer19.toString().substring(1));
                            // The sum is written only when something was checked; otherwise all
                            // three Constants keep their previous values.
                            Constants.partnerDoshamCATServerKey = total + "";

                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerDoshamCATKey, Constants.partnerDoshamCATVal);
                    }
                }
            }
            // Type 1 range check on the Constants written at the start: gender "1" allows a span
            // of at most 20 years, any other gender at most 22. Example: from 25 to 48 is 23,
            // rejected for both. Both Constants must be numeric or parseInt throws.
            if (filterType == 1) {
                int value = Integer.parseInt(Constants.toAge) - Integer.parseInt(Constants.fromAge);
                if (Constants.USER_GENDER.equals("1")) {
                    // On rejection for gender "1" a toast is shown and the method returns without
                    // telling the host.
                    if (value > 20) {
                        CommonUtilities.getInstance().displayToastMessage(this.getResources().getString(R.string.age_should_not_20), getActivity());
                        return;
                    }
                    if (listener != null) {
                        listener.onPositionSelected(0);
                    }

                } else {
                    // For other genders the rejection shows a toast and simply skips the callback.
                    if (value > 22) {
                        CommonUtilities.getInstance().displayToastMessage(this.getResources().getString(R.string.age_should_not_22), getActivity());
                    } else {
                        if (listener != null) {
                            listener.onPositionSelected(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lists and the scratch model are created here, so they exist before
        // onActivityCreated runs loadStepData and before any result arrives.
        currentOptions = new ArrayList<>();
        selectedCheckBox = new RefineSearchCheckBox_ModelClass();
        checkBoxItems = new ArrayList<>();
        // The soft keyboard is hidden as the fragment is created, using the activity it is
        // attached to.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Every view reference kept in the fields is looked up here; loadStepData and the response
        // handler assume they are set.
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
        // Every optional view starts hidden; loadStepData and onReceiveResult reveal only what the
        // current filterType needs.
        titleView.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.GONE);


        cancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // Allows focusable views inside rows to take focus.
        listView.setItemsCanFocus(true);

        // One item-click handler serves every list type and branches on filterType; types it does
        // not name get no action from it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // grouped list whose header sizes are fixed per header name
                if (filterType == 13 || filterType == 118) {
                    // Tapping a grouped row clears Constants.isOccupation, the same value
                    // loadStepData sets for type 118.
                    Constants.isOccupation = false;
                    // The row's CheckBox gives the state before this tap; header rows are
                    // recognised by the view tag "header".
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.refine_adapter_checkBox);
                    List_Items item = new List_Items();
                    List_Header_Class headerClass = null;

                    // A header tap first unchecks the "Any" row at index 0 of listItems, then
                    // toggles its group by header name, compared without case.
                    if (view.getTag().equals("header")) {
                        headerClass = (List_Header_Class) listItems.get(position);

                        item = (List_Items) listItems.get(0);
                        if (item.getValue().equalsIgnoreCase("Any")) {
                            updateCheckedItem(RefineSearchFragment.this, item, 1);

                        }

                        // The counts are how many rows follow each header; if the list under a
                        // header has a different length, setRangeChecked touches the wrong rows or
                        // runs past the end. Example: "Bachelors In Legal" at position 20 checks
                        // rows 21 to 24.
                        if (headerClass.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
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
                        // These names are tested with separate ifs, so they are checked even after
                        // a name above matched; the names all differ, so at most one toggle
                        // happens per tap.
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

                        // listMode 0: position indexes listItems directly.
                        if (listMode == 0) {

                            item = (List_Items) listItems.get(position);

                            // Rows other than Any: a checked row is unchecked; an unchecked one
                            // first clears Any at index 0 and is then checked. The adapter is
                            // notified each time because the list element was changed in place.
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


                                // Any row: unchecking just clears it; checking it clears the
                                // fifteen header flags and rewrites every non-header row, checking
                                // index 0 and unchecking the rest, so Any excludes every other
                                // choice.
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

                                            // The tapped Any item is reused for each index: its
                                            // flag is set, ItemMerger.merge receives the existing
                                            // row and the item, and addAllItemsForEducation's
                                            // result is stored at i.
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
                            // Other listMode values: position indexes
                            // RefineSearchAdapter2.visibleItems, and the same rules run against
                            // that list.
                            item = (List_Items) RefineSearchAdapter2.visibleItems.get(position);
                            if (!(item.getValue().equalsIgnoreCase("Any") || item.getValue().equalsIgnoreCase("Doesn/'t matter"))) {

                                if (checkBox.isChecked()) {


                                    refreshItem(item);
                                    item.setChecked(false);
                                    RefineSearchAdapter2.visibleItems.set(position, item);
                                    adapter.notifyDataSetChanged();
                                } else {

                                    // Any is cleared in the visible list when its first row is
                                    // Any; only otherwise is listItems' first row checked and
                                    // cleared.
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


                                    // After the visible list, listItems is reset too: index 0
                                    // becomes key "0", value "Any" and checked, the other rows
                                    // unchecked, so both lists agree once Any is chosen.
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
                } else if (filterType == 5) {
                    // Single choice by tap: stores the tapped religion's value and position and
                    // sets Constants.castID from currentOptions at the same position, so both
                    // lists must share row order. Reports position 5.
                    hideKeyboard();
                    Constants.religion = checkBoxAdapter.items.get(position).getValue();
                    Constants.serverReligion = checkBoxAdapter.items.get(position).getPosition();
                    Constants.castID = currentOptions.get(position).getPosition();
                    if (listener != null) {
                        listener.onPositionSelected(5);
                    }
                } else if (filterType == 131) {
                    // Single choice by tap for type 131 stores the pair and passes filterType as
                    // the level, unlike its apply path, which passes 0.
                    hideKeyboard();
                    Constants.partnerSuthajatakamVal = checkBoxAdapter.items.get(position).getValue();
                    Constants.partnerSuthajatakamKey = checkBoxAdapter.items.get(position).getPosition();
                    if (listener != null) {
                        listener.onValueSelected(filterType, checkBoxAdapter.items.get(position).getPosition(), checkBoxAdapter.items.get(position).getValue());
                    }
                } else if (filterType == 119) {
                    // Same tap handling as 13 and 118, but header group sizes come from
                    // groupIndexMap, which must be set, and the toggle state is kept on the header
                    // row itself rather than in an expand flag.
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
                            // Example: a header mapped to 7 at position 30 flips its own flag and
                            // sets rows 31 to 37 to the new value; a header missing from the map
                            // only clears Any.
                            headerClass.setChecked(!headerClass.isChecked());
                            setRangeChecked(RefineSearchFragment.this, position + 1, groupIndexMap.get(headerClass.getHeader_name()), headerClass.isChecked());
                        }
                    } else {

                        // The remainder repeats the 13 and 118 row logic: listMode 0 edits
                        // listItems, other values edit RefineSearchAdapter2.visibleItems and, for
                        // the Any case, listItems as well.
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
                            // Positions refer to the visible list here, so changes are written
                            // back to visibleItems.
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


                                    // As for types 13 and 118, listItems is reset to Any at index
                                    // 0 with every other row unchecked.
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

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the progress bar and reruns the whole load for the same filterType.
                progressBar.setVisibility(View.VISIBLE);
                loadStepData();
            }
        });
        return refineFragment;
    }


    @Override
    public final void onReceiveError(int apiCode, String errorMessage) {
        // The dialog is cancelled whichever type showed it; the error layout then becomes the
        // retry control.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());

        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

    }
    @Override
    public final void onReceiveResult(int id, Response response) {
        // The body is expected to be a String; any other body type throws ClassCastException here.
        String success = (String) response.body();
        // The types from 101 on and the ones that call showProgressDialog have numbers of 101 and
        // above, so only they cancel a dialog here.
        if (filterType >= 101)
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        // A null or empty body gives the generic error toast, tells the host position 0 and shows
        // the retry layout.
        if (success == null || success.isEmpty()){
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
            if (listener!=null)
                listener.onPositionSelected(0);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            // A body containing "ExceptionBlock" carries its message after the first "~". Example:
            // "ExceptionBlock~Session expired" yields "Session expired". A body without "~" throws
            // ArrayIndexOutOfBoundsException, which the catch records with the request id.
            if (success.contains("ExceptionBlock")) {
                try {
                    String exceptionBlock[] = success.split("~");
                    String exception = exceptionBlock[1];
                    if (listener!=null)
                        listener.onPositionSelected(0);
                    if (!exception.isEmpty())
                        CommonUtilities.getInstance().serviceException(getActivity(), exception);
                    errorLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                }

            } else {
                // Otherwise the body is JSON whose RESPONSECODE and ERRORDESC decide success; a
                // missing key raises JSONException, handled at the end of this method.
                JSONObject mainObjects = CommonUtilities.getInstance().convertToJsonObject(success);
                // One parser instance serves the parse calls below; the grouped branches create a
                // second one on appContext for their first step.
                ResponseParser responseParser = new ResponseParser(getActivity());
                try {
                    if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(mainObjects.getString("RESPONSECODE"), mainObjects.getString("ERRORDESC"))) {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                        if (listener!=null)
                            listener.onPositionSelected(0);
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        // From here every branch builds the rows for its filterType, and the
                        // switch at the end installs the adapter.
                        errorLayout.setVisibility(View.GONE);
                        if (filterType == 2) {//height

                            // currentOptions and fetchedOptions point at the same parsed list, and
                            // the from spinner shows it.
                            currentOptions = (ArrayList) responseParser.parse(546, mainObjects);
                            fetchedOptions = currentOptions;
                            ModelSpinnerAdapter spinnerHeightDropDownAdapter = new ModelSpinnerAdapter(getActivity(), currentOptions);
                            fromSpinner.setAdapter(spinnerHeightDropDownAdapter);
                            // The from spinner reopens on the index whose value matches the saved
                            // Constants.fromHeight.
                            fromSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(currentOptions, Constants.fromHeight));
                            // A saved from index of 0 shows the full list in the to spinner;
                            // otherwise the list filtered from that index, so the to range never
                            // starts below the from height.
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

                            // Parsed with 502. Saved selections from SharedPreferenceData come
                            // first; only when none are saved are the server's MARITALSTATUS
                            // entries in ResponseParser.mainObjectsList used.
                            fetchedOptions = (ArrayList) responseParser.parse(502, mainObjects);
                                ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRMaritalStatus().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRMaritalStatus().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRMaritalStatus().get(i).getPosition());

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
                            // The Any row is added before the options, checked when any saved or
                            // server entry read "Any".
                            addAnyOption(anyChecked);

                            fillSelectedValues(fetchedOptions, selectedPositions);
                        } else if (filterType == 4) {//cast

                            if (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                                // these communities use their own caste list
                                    fetchedOptions = (ArrayList) responseParser.parse(2028, mainObjects);
                            } else {
                                fetchedOptions = (ArrayList) responseParser.parse(507, mainObjects);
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
                                // For those five communities a stored ",Any" caste skips the
                                // server entries; fillSelectedValues then gets an empty list and
                                // checks every option as well as Any.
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            // The title or search hint uses Constants.castLabel; at 10 or more
                            // rows the search box appears instead of the title.
                            configureSearchField(Constants.castLabel, currentOptions);
                        } else if (filterType == 5) {//religion
                            // Religion always adds an unchecked Any row, and fillSelectedValues'
                            // type 5 branch adds every option unchecked, so the positions
                            // collected here do not change any row.
                            fetchedOptions = (ArrayList) responseParser.parse(509, mainObjects);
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
                            addAnyOption(false);
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(Constants.religionLabel, currentOptions);
                        } else if (filterType == 6) {//subcast

                            if (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                                // these communities use their own subcaste list
                                fetchedOptions = (ArrayList) responseParser.parse(2029, mainObjects);
                            } else {
                                fetchedOptions = (ArrayList) responseParser.parse(506, mainObjects);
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
                                // Same rule as caste: for the five communities a stored ",Any"
                                // subcaste checks only Any and leaves the position list empty.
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(Constants.subCastLabel, currentOptions);
                        } else if (filterType == 7) {//denomination
                            // Denomination: parsed with 508, marked from saved rows first and
                            // server DENOMINATION entries otherwise.
                            fetchedOptions = (ArrayList) responseParser.parse(508, mainObjects);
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(Constants.denominationLabel, currentOptions);
                        } else if (filterType == 8) {//gothram
                            // Gothram is parsed with 510 and marked only from the server's GOTHRAM
                            // entries; nothing is read from SharedPreferenceData, matching its
                            // apply path, which saves nothing.
                            fetchedOptions = (ArrayList) responseParser.parse(510, mainObjects);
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.gothram), currentOptions);
                        } else if (filterType == 9) {//mother tung
                            // Mother tongue: parsed with 503, marked from saved rows first and
                            // server MOTHERTONGUE entries otherwise.
                            fetchedOptions = (ArrayList) responseParser.parse(503, mainObjects);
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.mother_tongue), currentOptions);
                        } else if (filterType == 10) {//residing country
                            // Country: parsed with 505, marked from saved rows first and server
                            // COUNTRY entries otherwise.
                            fetchedOptions = (ArrayList) responseParser.parse(505, mainObjects);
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.country_living), currentOptions);
                        }
                        else if (filterType == 11) {//residing state
                            // State: parsed with 547, marked from saved rows first.
                            fetchedOptions = (ArrayList) responseParser.parse(547, mainObjects);
                            ArrayList<String> selectedPositions = new ArrayList<>();
                            if (SharedPreferenceData.getInstance().getRState().size() > 0) {

                                for (int i = 0; i < SharedPreferenceData.getInstance().getRState().size(); i++) {
                                    selectedPositions.add(SharedPreferenceData.getInstance().getRState().get(i).getPosition());

                                    if(SharedPreferenceData.getInstance().getRState().get(i).getValue().equalsIgnoreCase("Any")){
                                        anyChecked = true;
                                    }
                                }

                            } else {
                                // With nothing saved and Constants.state exactly ",Any", only Any
                                // is checked and the positions stay empty; any other stored value
                                // falls back to the server RESIDINGSTATE entries.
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.state), currentOptions);
                        }
                        else if (filterType == 12) {//residing city
                            // City: parsed with 548, marked from saved rows first and server
                            // RESIDINGCITY entries otherwise.
                            fetchedOptions = (ArrayList) responseParser.parse(548, mainObjects);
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
                            fillSelectedValues(fetchedOptions, selectedPositions);
                            configureSearchField(getResources().getString(R.string.residing_city), currentOptions);
                        }
                        else if (filterType == 13) {//education
                            // Two-step parse: the whole body is parsed with 20045 into an
                            // EducationGrouping, then parseGrouping with 550 turns it into header
                            // and item rows. Any exception is recorded and leaves listItems as it
                            // was.
                            try {
                                listItems = (ArrayList) responseParser.parseGrouping(550,
                                        (EducationGrouping) new ResponseParser(appContext).parse(20045, new JSONObject(success)));
                                searchEditText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                // The hint is the education string without its last character.
                                searchEditText.setHint(getResources().getString(R.string.education)
                                        .substring(0, getResources().getString(R.string.education).length() - 1));
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + id, response);
                            }
                        } else if (filterType == 14) {//star

                            // Star: parsed with 2046, marked from the rows saved by saveStar first
                            // and server STAR entries otherwise.
                            fetchedOptions = (ArrayList) responseParser.parse(2046, mainObjects);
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
                            fillSelectedValues(fetchedOptions, star);
                            configureSearchField(getResources().getString(R.string.star), currentOptions);



                        }
                        else if (filterType == 118) {
                            // Same two-step grouping as education, with 2117 for the second step;
                            // an unchecked Any row is also appended to currentOptions, which the
                            // grouped adapter does not show.
                            try {
                                Constants.isOccupation = false;
                                listItems = (ArrayList) responseParser.parseGrouping(2117,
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
                            // Community "2100" gets a flat list from 20109 sized through
                            // configureSearchField; other communities get grouped rows and header
                            // counts.
                            try {
                                if(Constants.COMMUNITYID.equals("2100")) {
                                    currentOptions = (ArrayList) responseParser.parse(20109, mainObjects);
                                    configureSearchField(appContext.getResources().getString(R.string.occupationhint), currentOptions);

                                }
                                else {
                                    listItems = (ArrayList) responseParser.parseGrouping(20109,
                                            (EducationGrouping) new ResponseParser(appContext).parse(20045, new JSONObject(success)));

                                    // Header sizes for the tap handler come from the parser once
                                    // parseGrouping has run.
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
                            // Types from 101 on replace currentOptions with the parsed list and
                            // size the view through configureSearchField; the default switch case
                            // below then points fetchedOptions at it.
                            currentOptions = (ArrayList) responseParser.parse(2105, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.eatinghabits), currentOptions);

                        } else if (filterType == 102) {
                            currentOptions = (ArrayList) responseParser.parse(2106, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.drinkinghabits), currentOptions);

                        } else if (filterType == 103) {
                            currentOptions = (ArrayList) responseParser.parse(2107, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.smokinghabits), currentOptions);

                        } else if (filterType == 104) {
                            currentOptions = (ArrayList) responseParser.parse(2108, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.languagesknown), currentOptions);

                        } else if (filterType == 105) {

                            // Hobbies are parsed with 2109, the same code used for the request.
                            currentOptions = (ArrayList) responseParser.parse(2109, mainObjects);

                            configureSearchField(appContext.getResources().getString(R.string.hobbiesandinterests), currentOptions);

                        } else if (filterType == 106) {

                            // Interests are parsed with 2110, though the request went out with
                            // 2109.
                            currentOptions = (ArrayList) responseParser.parse(2110, mainObjects);

                            configureSearchField(appContext.getResources().getString(R.string.interests), currentOptions);

                        } else if (filterType == 107) {
                            currentOptions = (ArrayList) responseParser.parse(2111, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.music), currentOptions);

                        } else if (filterType == 108) {
                            currentOptions = (ArrayList) responseParser.parse(2112, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.sports), currentOptions);

                        } else if (filterType == 109) {
                            currentOptions = (ArrayList) responseParser.parse(2113, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.food), currentOptions);

                        } else if (filterType == 110) {
                            currentOptions = (ArrayList) responseParser.parse(2114, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.MARITAL_STATUS), currentOptions);

                        } else if (filterType == 111) {
                            currentOptions = (ArrayList) responseParser.parse(2115, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.physicalstatus), currentOptions);

                        } else if (filterType == 112) {
                            currentOptions = (ArrayList) responseParser.parse(2116, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.country), currentOptions);

                        } else if (filterType == 113) {
                            currentOptions = (ArrayList) responseParser.parse(2122, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.mothertoungue), currentOptions);

                        } else if (filterType == 114) {
                            currentOptions = (ArrayList) responseParser.parse(2118, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.indianstate), currentOptions);

                        } else if (filterType == 115) {
                            currentOptions = (ArrayList) responseParser.parse(2120, mainObjects);
                            // When this CommonUtilities check holds, the partner country key
                            // chosen by type 112 picks the label: "162", "18" and "195" select
                            // R.string.pakstate, Sristate and banstate, and any other key selects
                            // R.string.usastate.
                            if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                                if (Constants.partnerCountryKey.equalsIgnoreCase("162")) {
                                    configureSearchField(appContext.getResources().getString(R.string.pakstate), currentOptions);
                                } else if (Constants.partnerCountryKey.equalsIgnoreCase("18")) {
                                    configureSearchField(appContext.getResources().getString(R.string.Sristate), currentOptions);
                                } else if (Constants.partnerCountryKey.equalsIgnoreCase("195")) {
                                    configureSearchField(appContext.getResources().getString(R.string.banstate), currentOptions);
                                } else {
                                    configureSearchField(appContext.getResources().getString(R.string.usastate), currentOptions);
                                }
                            } else {
                                configureSearchField(appContext.getResources().getString(R.string.usastate), currentOptions);
                            }

                        } else if (filterType == 116) {
                            currentOptions = (ArrayList) responseParser.parse(2119, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.indiancity), currentOptions);

                        } else if (filterType == 117) {
                            currentOptions = (ArrayList) responseParser.parse(2121, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.citizenshiphint), currentOptions);

                        }
                        else if (filterType == 119) {
                            currentOptions = (ArrayList) responseParser.parse(2123, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.occupationhint), currentOptions);

                        } else if (filterType == 120) {
                            currentOptions = (ArrayList) responseParser.parse(2126, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.religionhint), currentOptions);

                        } else if (filterType == 121) {
                            currentOptions = (ArrayList) responseParser.parse(2127, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.subcastehint), currentOptions);

                        } else if (filterType == 122) {
                            currentOptions = (ArrayList) responseParser.parse(2128, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.STAR), currentOptions);

                        } else if (filterType == 123) {

                            currentOptions = (ArrayList) responseParser.parse(2131, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.sect), currentOptions);

                        } else if (filterType == 124) {

                            currentOptions = (ArrayList) responseParser.parse(2133, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.division), currentOptions);

                        } else if (filterType == 125) {

                            currentOptions = (ArrayList) responseParser.parse(2130, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.denominationhint), currentOptions);

                        } else if (filterType == 126) {
                            currentOptions = (ArrayList) responseParser.parse(2135, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.gothramhint), currentOptions);

                        } else if (filterType == 127) {
                            currentOptions = (ArrayList) responseParser.parse(2134, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.castehint), currentOptions);

                        }
                        else if (filterType == 128) {
                            // The label is "Specified " followed by the first vernacular value
                            // from CommonServiceCodes, or by entry 3 of
                            // R.array.South_Vernacular_value when none comes back.
                            currentOptions = (ArrayList) responseParser.parse(2098, mainObjects);
                            String defaultSpecificValue;
                            String[] vernacularValue = CommonServiceCodes.getInstance().getVernacularValue(appContext,
                                    1, 3);
                            if (vernacularValue != null && vernacularValue.length > 0) {
                                defaultSpecificValue = vernacularValue[0];
                            } else
                                defaultSpecificValue = appContext.getResources().getStringArray(R.array.South_Vernacular_value)[3];

                            configureSearchField("Specified "+defaultSpecificValue, currentOptions);

                        }
                        else if (filterType == 129) {//subsect
                            currentOptions = (ArrayList) responseParser.parse(2132, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.subsect), currentOptions);
                        }
                        else if (filterType == 130) {//branch

                            currentOptions = (ArrayList) responseParser.parse(2138, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.branch), currentOptions);
                        }

                        else if(filterType == 137){
                            currentOptions = (ArrayList) responseParser.parse(20126, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.employedin), currentOptions);
                        }

                        else if (filterType == 131) {//suthajatakam
                            // The label is Constants.partnerSuthajatakamLabel unless it is empty,
                            // in which case the R.string.SUTHAJATAKAM text is used.
                            currentOptions = (ArrayList) responseParser.parse(20136, mainObjects);
                            configureSearchField(!Constants.partnerSuthajatakamLabel.isEmpty() ?
                                    Constants.partnerSuthajatakamLabel : appContext.getResources().getString(R.string.SUTHAJATAKAM), currentOptions);
                        }
                        else if (filterType == 132) {//manglic
                            currentOptions = (ArrayList) responseParser.parse(20135, mainObjects);
                            configureSearchField(appContext.getResources().getString(R.string.MANGLIK), currentOptions);
                        }
                        // The adapter is chosen after parsing: height already set its spinners,
                        // grouped types use RefineSearchAdapter2 on listItems, and all others use
                        // the checkbox adapter on currentOptions.
                        switch (filterType) {
                            case 2:
                                break;
                            case 13:
                            case 118:
                            case 119:
                                // Community "2100" type 119 is a flat list, so it gets the
                                // checkbox adapter on currentOptions even inside the grouped case.
                                if(Constants.COMMUNITYID.equals("2100") && filterType == 119){
                                checkBoxAdapter = new RefineSearchAdapter(getActivity(),
                                        filterType, currentOptions);
                                listView.setAdapter(checkBoxAdapter);
                            }

                            else {

                                adapter = new RefineSearchAdapter2(getActivity(), listItems);
                                listView.setAdapter(adapter);
                            }
                            break;

                            default:
                                // If the branch above did not set currentOptions, this adapter
                                // receives whatever list an earlier load left there, or null on
                                // first use.
                                fetchedOptions = currentOptions;
                                checkBoxAdapter = new RefineSearchAdapter(getActivity(),
                                        filterType, currentOptions);
                                listView.setAdapter(checkBoxAdapter);
                                break;
                        }


                    }
                } catch (JSONException exception) {
                    // JSON errors are only recorded: no toast, no callback, and the error layout
                    // keeps its current visibility.
                    ExceptionTrack.getInstance().TrackResponseCatch(exception, ""+id, response);
                }
            }


        }
    }

    public final void applySelection(final RefineSearchCheckBox_ModelClass selection) {
        // Copies the row's position and value into the shared selectedCheckBox and marks it
        // selected; callers then call addAllValues on it to get the entry they store.
        this.selectedCheckBox.position = selection.getPosition();
        this.selectedCheckBox.value = selection.getValue();
        this.selectedCheckBox.selected = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each time the fragment resumes, the root view is made focusable in touch mode and asked
        // for focus; nothing happens before a view exists.
        final View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

}
