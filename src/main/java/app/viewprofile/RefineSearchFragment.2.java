/*
 * Loads the option data for one refine-search filter. loadFilterOptions reads the integer
 * filterType and picks one branch. That branch decides which of the header, the spinner container,
 * the search field and the list are shown. For every type except the age pair it then builds a
 * server request and enqueues it through RetrofitConnect, passing this fragment as the
 * ApiRequestListener together with a numeric request code. Calls built here with
 * apiService.getStringData are added to pendingCalls, and the CallFactory branches are handed that
 * same list. RefineSpinnerAdapter draws the string rows of the from/to spinners that the age
 * branch fills locally. The view fields, context and the selection strings must be set before
 * loadFilterOptions runs, because it reads all of them directly.
 */
package app.viewprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import network.CallFactory;

import com.community.matrimony.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import com.brinora.ui.interfaces.ApiRequestListener;

import retrofit2.Call;

/**
 * The fragment implements ApiRequestListener, and loadFilterOptions passes the fragment itself,
 * through fragmentRef, to RetrofitConnect.AddToEnqueue. Results of the requests built here
 * therefore come back to this class together with the request code each branch chose.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {
    /**
     * Most branches that pass the network check hide this layout before enqueuing their call. When
     * the device is offline the layout is left as it was, and the only feedback is the
     * NETWORK_ERROR toast.
     */
    public RelativeLayout errorLayout;
    /**
     * Selects the branch in loadFilterOptions. Several values share a path: 1 and 1001, 2 and
     * 1002, 3 and 1003, 153 and 1004, 105 and 106, 114 and 115, 119 and 146, and 134 and 147. A
     * value that matches no branch makes loadFilterOptions return without touching any view or
     * starting a request.
     */
    public int filterType;
    /**
     * Made visible and given a string-resource title only by the age, height, marital-status and
     * annual-income branches. Every other branch hides it.
     */
    public TextView headerText;
    /**
     * Written only by the income branch 131. That branch sets its text to the to_income string and
     * then hides it in the same step.
     */
    public TextView countView;
    /**
     * Relabelled only by the income branch 131, which sets the from_income string on it. No other
     * branch changes it.
     */
    public TextView fromLabel;
    /**
     * Hidden by the age, height and income branches, and shown by the marital-status branch. The
     * remaining branches leave its visibility as it already was.
     */
    public ListView listView;
    /**
     * Hidden by the age, height, marital-status and income branches. Most other branches pass it
     * to attachSearchWatcher once the network check succeeds.
     */
    public EditText searchEditText;
    /**
     * Shown for the age, height and income branches, which use spinner-style from/to selection.
     * Every list-based branch sets it to GONE.
     */
    public LinearLayout container;
    /**
     * The age branch reads this list right after fillDefaultAgeSpinner runs and wraps it in a new
     * RefineSpinnerAdapter. That call must therefore leave it non-null, and the adapter keeps a
     * reference to this same list object.
     */
    public ArrayList<String> defaultAgeOptions;
    /**
     * Read right after fill_AgeSpinner and used as the data of the "to" spinner's adapter. Like
     * defaultAgeOptions it must be non-null by then.
     */
    public ArrayList<String> ageOptions;
    /**
     * Replaced with a fresh list in every branch that sends positional request values, so entries
     * from an earlier filter never carry over. The CallFactory branches and the 114/115 branch do
     * not touch it, so it keeps whatever an earlier branch stored.
     */
    public ArrayList<String> requestParams;
    /**
     * The value whose position getSeletctedValues looks up in fromSpinner. That position is then
     * used as the spinner's initial selection in the age branch.
     */
    public String fromAge;
    /**
     * Plays the same role as fromAge for toSpinner. It is looked up against the "to" age adapter
     * after that adapter is set.
     */
    public String pendingValue;
    /**
     * In the shown code it is used only to open the shared-preferences file in filter types 10 and
     * 11. It must be non-null before either of those branches runs.
     */
    public Context context;
    /**
     * Only the age branch hides this bar, since that branch fills its spinners locally and never
     * waits for a reply.
     */
    public ProgressBar progressBar;
    /**
     * Its visibility is changed only in filter type 5, where it depends on the value of
     * Constants.religionLabel.
     */
    public Button applyButton;
    /**
     * Gets a RefineSpinnerAdapter over defaultAgeOptions in the age branch.
     */
    public Spinner fromSpinner;
    /**
     * Gets a RefineSpinnerAdapter over ageOptions in the age branch.
     */
    public Spinner toSpinner;
    /**
     * Created once, when the fragment instance is built, from the Retrofit client that
     * RetrofitConnect returns for UrlGenerator.getRetrofitBaseUrl(0). Every getStringData call and
     * every CallFactory call in loadFilterOptions goes through this one service object.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Holds the same object as this. It is the value passed as the listener to every AddToEnqueue
     * call, so callbacks reach this fragment instance.
     */
    public final RefineSearchFragment fragmentRef = this;
    /**
     * A raw, untyped list. Each call made directly with getStringData is added here right after it
     * is created and before it is enqueued. The CallFactory branches pass the list to createCall
     * instead of adding to it themselves.
     */
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * An inner, non-static class, so it can reach the enclosing fragment's activity to get a
     * LayoutInflater. It renders each option string with the spinner_dropdown_row layout.
     */
    public final class RefineSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * The same list object that is given to the ArrayAdapter constructor, so the adapter's
         * data and this field are one list. Positions passed to createItemView index into it
         * directly.
         */
        public final ArrayList<String> items;

        /**
         * spinner_dropdown_row is passed to super here and is inflated again in createItemView.
         * Both the closed and the opened views use that one row layout.
         */
        public RefineSpinnerAdapter(FragmentActivity context, ArrayList<String> options) {
            super(context, R.layout.spinner_dropdown_row, options);
            this.items = options;
        }

        /**
         * Inflates with attachToRoot false, so the parent only supplies layout params and the
         * Spinner adds the row itself. The spinner_text view gets items.get(position), and a
         * position outside the list makes ArrayList throw. When the fragment is no longer attached
         * to an activity, nothing is inflated and null is returned.
         */
        public final View createItemView(ViewGroup parent, final int position) {
            if (RefineSearchFragment.this.getActivity() != null) {
                final View view = RefineSearchFragment.this.getActivity().getLayoutInflater()
                        .inflate(R.layout.spinner_dropdown_row, parent, false);
                TextView textView = view.findViewById(R.id.spinner_text);
                textView.setText(items.get(position));
                return view;
            } else {
                return null;
            }
        }

        /**
         * convertView is not reused: every call inflates a new row through createItemView. The
         * dropdown row and the closed view therefore look the same.
         */
        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(parent, position);
        }

        /**
         * Routes to the same createItemView as the dropdown. The spinner's collapsed view is built
         * with the identical layout and text binding.
         */
        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(parent, position);
        }
    }

    // Sets up the views for the selected filter type and requests its options from the server.
    public final void loadFilterOptions() {
        // The age types 1 and 1001 are the only branch that makes no network request. Both
        // spinners are filled from local lists and preselected, and the progress bar is hidden
        // because nothing is loading.
        if (filterType == 1 || filterType == 1001) {
            searchEditText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            headerText.setText(getString(R.string.AGE));
            // Must run before the adapter is built on the next line, because the adapter
            // constructor takes defaultAgeOptions as it is at that moment.
            fillDefaultAgeSpinner();
            RefineSpinnerAdapter defaultAdapter = new RefineSpinnerAdapter(getActivity(), defaultAgeOptions);
            // The adapter is set before getSeletctedValues and setSelection. The spinner is passed
            // to that lookup, and setSelection needs the adapter's items to exist.
            fromSpinner.setAdapter(defaultAdapter);
            int selected = CommonUtilities.getInstance().getSeletctedValues(fromSpinner, fromAge);
            fromSpinner.setSelection(selected);
            // Fills ageOptions before the "to" adapter is created. Then the same set-adapter,
            // look-up, select order is repeated for toSpinner with pendingValue.
            fill_AgeSpinner();
            RefineSpinnerAdapter ageAdapter = new RefineSpinnerAdapter(getActivity(), ageOptions);
            toSpinner.setAdapter(ageAdapter);
            int toselected = CommonUtilities.getInstance().getSeletctedValues(toSpinner, pendingValue);
            toSpinner.setSelection(toselected);

        } else if (filterType == 2 || filterType == 1002) {
            searchEditText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            headerText.setText(getString(R.string.HEIGHT));
            // Views are switched before this check, so when the device is offline the height
            // layout is still shown, only a toast appears, and no call is made.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                // Sends a single positional value, the string "9". For example, requestParams
                // becomes ["9"], and the same list is given both to the URL builder and to
                // getRetroFitParameters with code 546.
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(9));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 546));
                // Each direct call is added to pendingCalls before AddToEnqueue. The list
                // therefore holds the call even if the enqueue step reports back right away.
                pendingCalls.add(retrofitCall);
                // The code passed with the listener, 546, is the same code used to build this
                // call's parameter map.
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 546);
            } else {
                // Only a toast is shown when offline. The visibility changes made above stay in
                // place, and requestParams is not replaced.
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 3 || filterType == 1003) {
            container.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(getString(R.string.MARITAL_STATUS));
            listView.setVisibility(View.VISIBLE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(12));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 4) {
            headerText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(19));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 5) {
            headerText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            // equalsIgnoreCase compares the whole string. "religion:" hides the button, while any
            // other text, including extra spaces or a missing colon, shows it.
            if (Constants.religionLabel.equalsIgnoreCase("Religion:")) {
                applyButton.setVisibility(View.GONE);
            } else {
                applyButton.setVisibility(View.VISIBLE);
            }
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                // It sends ["14"] under code 549, the same code that types 3, 9, 10, 13, 14 and
                // 118 use.
                requestParams.add(String.valueOf(14));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 6) {
            headerText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(20));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 7) {
            headerText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                attachSearchWatcher(searchEditText);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(18));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 501);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 8) {
            headerText.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                attachSearchWatcher(searchEditText);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(15));
                // The community id and Constants.castID are read when the branch runs, so both
                // must already hold their current values. With a community id "C" and castID "K",
                // the list is ["15", "C", "K"].
                requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                requestParams.add(Constants.castID);
                Call<String> retrofitCall = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 510));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 510);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 9) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(13));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 10) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            // The "refineState" key is removed before the network check, so it is cleared even
            // when the device is offline. Mode 0 is Context.MODE_PRIVATE, and apply() writes the
            // change in the background without waiting.
            context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("refineState").apply();
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(2));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 11) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("refineCity").apply();
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(36));
                requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                // Constants.serverCountryLiving is turned into a string when the branch runs. The
                // list is "36", the community id, and that country value, in this order.
                requestParams.add(String.valueOf(Constants.serverCountryLiving));
                Call<String> retrofitCall = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 511));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 511);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 12) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(42));
                requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                requestParams.add(String.valueOf(Constants.serverCountryLiving));
                requestParams.add(String.valueOf(Constants.serverState));
                Call<String> retrofitCall = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 512));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 2079);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 13) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(40));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 14) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                requestParams = new ArrayList<>();
                requestParams.add(String.valueOf(66));
                Call<String> retrofitCall = apiService.getStringData(com.google.protobuf.o0_2.d(500, requestParams),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 118) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 549, apiService,
                        UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 549);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 101) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2105, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2105);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 102) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2106, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2106);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 103) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2107, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2107);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 104) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2108, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2108);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 105 || filterType == 106) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2109, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2109);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 107) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2111, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2111);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 108) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2112, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2112);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 109) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2113, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2113);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 110) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2114, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2114);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 111) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2115, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2115);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 112) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2116, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2116);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 113) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2122, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2122);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 114 || filterType == 115) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getString(R.string.progressmsg));
                // The empty map is only a starting value. The branch is entered only for 114 or
                // 115, so one of the two assignments below always replaces it.
                androidx.collection.a_2<String, String> params = new androidx.collection.a_2<>();
                // The type is copied into a local and then compared: 114 gets the map for code
                // 2118 and 115 the map for code 2120. Both pass null as the list of positional
                // values.
                int currentType = filterType;
                if (currentType == 114) {
                    params = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                } else if (currentType == 115) {
                    params = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                }
                // The URL comes from getRetrofitRequestUrlForPost(2076), not 500. Only this branch
                // and the 122 branch post to it directly.
                Call<String> retrofitCall = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                        params);
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 2118);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 116) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2119, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2119);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 117) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2121, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2121);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 119 || filterType == 146) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2123, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2123);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 120) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2126, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2126);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 121) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2127, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2127);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 122) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getString(R.string.progressmsg));
                ArrayList<String> list = new ArrayList<>();
                // list and requestParams point to the same object, so values added to list below
                // are the ones later read through requestParams.
                requestParams = list;
                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfoModel;
                ProfileInfoModel.COOKIEINFO cookieInfo;
                String motherTongue;
                // The assignments inside the condition rely on && short-circuiting. COOKIEINFO is
                // read only when the profile is non-null, and MOTHERTONGUE only when COOKIEINFO is
                // non-null.
                if (profileInfo != null && (cookieInfo = profileInfo.COOKIEINFO) != null
                        && (motherTongue = cookieInfo.MOTHERTONGUE) != null) {
                    list.add(motherTongue);
                } else {
                    // If any link is null the list still gets exactly one entry, an empty string.
                    // For example, with no profile loaded requestParams becomes [""], so the
                    // request keeps its one-value shape.
                    list.add("");
                }
                Call<String> retrofitCall = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2128));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 2128);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 149) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getString(R.string.progressmsg));
                requestParams = new ArrayList<>();
                Call<String> retrofitCall = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20117));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 20117);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 123) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2131, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2131);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 124) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2133, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2133);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 125) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2130, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2130);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 126) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2135, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2135);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 127) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2134, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2134);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 128) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2098, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2098);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 129) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2132, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2132);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 130) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2138, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2138);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 131) {
            this.searchEditText.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            this.fromLabel.setText(getString(R.string.from_income));
            this.countView.setText(getString(R.string.to_income));
            countView.setVisibility(View.GONE);
            this.headerText.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
            this.headerText.setText(getString(R.string.ANNUAL_INCOME));
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                // attachSearchWatcher is called even though the search field was hidden above.
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                // From here on the d0_2.f URL call passes 500 instead of 2076 as its last
                // argument, except in branch 135. Income uses code 2103.
                Call call = CallFactory.createCall(null, 2103, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2103);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 132) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2115, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2115);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 145) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2115, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2115);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 134 || filterType == 147) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2121, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2121);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 135) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2107, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2107);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 136) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2106, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2106);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 137) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2092, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2092);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 139) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2072, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2072);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 140) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2071, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2071);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 141) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2083, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2083);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 142) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2082, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2082);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 143) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2084, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2084);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 144) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call call = CallFactory.createCall(null, 2087, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 2087);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 148) {
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                Call call = CallFactory.createCall(null, 20104, apiService,
                        androidx.fragment.app.d0_2.f(this, R.string.progressmsg,
                        CommonUtilities.getInstance(), getActivity(), 500), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(call, fragmentRef, 20104);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 151) {
            errorLayout.setVisibility(View.GONE);
            attachSearchWatcher(searchEditText);
            requestParams = new ArrayList<>();
            // The single value is written as the string literal "27" rather than through
            // String.valueOf, which gives the same text.
            requestParams.add("27");
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                // This branch passes the d0_2.f result as the URL of a direct getStringData call
                // rather than through CallFactory. It sends ["27"] with code 2142 for both the
                // parameters and the enqueue.
                Call<String> retrofitCall = apiService.getStringData(androidx.fragment.app.d0_2.f(this,
                        R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2142));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 2142);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }

        } else if (filterType == 153 || filterType == 1004) {
            errorLayout.setVisibility(View.GONE);
            attachSearchWatcher(searchEditText);
            ArrayList<String> list = new ArrayList<>();
            requestParams = list;
            ProfileInfoModel profileInfo = HomeScreenActivity.profileInfoModel;
            ProfileInfoModel.COOKIEINFO cookieInfo;
            String motherTongue;
            // The same short-circuit null chain as in type 122. A missing profile, cookie info or
            // mother tongue leaves exactly one empty-string entry in the list.
            if (profileInfo != null && (cookieInfo = profileInfo.COOKIEINFO) != null
                    && (motherTongue = cookieInfo.MOTHERTONGUE) != null) {
                list.add(motherTongue);
            } else {
                list.add("");
            }
            // The views are hidden and the list is built before the network check. Offline, only
            // the toast follows, and requestParams still holds the new one-item list.
            container.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                attachSearchWatcher(searchEditText);
                errorLayout.setVisibility(View.GONE);
                Call<String> retrofitCall = apiService.getStringData(androidx.fragment.app.d0_2.f(this,
                        R.string.progressmsg, CommonUtilities.getInstance(), getActivity(), 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20133));
                pendingCalls.add(retrofitCall);
                RetrofitConnect.getInstance().AddToEnqueue(retrofitCall, fragmentRef, 20133);
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
        }
    }
}
