/*
 * Shows a searchable list of the bank names passed in the "netbank" argument and reports the one
 * the user picks. onCreateView inflates the views, sorts the names and wires the search and click
 * listeners. onActivityCreated runs later, wraps each name in a Banklist and builds the adapter.
 * Typing filters the adapter's list in place. A tap writes the bank to Constants.selectbank and
 * NetBankingFragment.selectBankField, then calls the host's onBankSelected.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.community.matrimony.R;
import com.brinora.data.model.Banklist;
import com.brinora.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.ui.adapters.BankListAdapter;

public class BankSearchFragment extends Fragment {

    public ArrayList<String> bankNames;
    public ListView bankListView;
    public EditText searchEditText;
    public BankListAdapter bankAdapter;

    /**
     * Once onActivityCreated runs, this is the same object as the adapter's displayList, so it
     * holds the rows currently shown rather than the full set.
     */
    public final ArrayList<Banklist> alllistdata = new ArrayList<Banklist>();

    public OnBankSelectedListener listener;

    public BankSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchEditText.setHint("Search for bank");

        // bankNames was filled and sorted in onCreateView, which has already run, so the rows are
        // built in sorted order.
        for (int i = 0; i < bankNames.size(); i++) {
            String bank_names = bankNames.get(i);
            Banklist bank = new Banklist(bank_names);
            alllistdata.add(bank);
        }
        if (getActivity() != null) {
            Context BankContext = getActivity();
            BankListAdapter adapter = new BankListAdapter();
            adapter.inflater = (LayoutInflater) BankContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The adapter shows alllistdata itself and keeps a full copy for filtering
            adapter.displayList = alllistdata;
            // fullList is a separate list, so clearing displayList during a search still leaves
            // the complete set to refill from.
            adapter.fullList = new ArrayList<>();
            adapter.fullList.addAll(alllistdata);
            bankAdapter = adapter;
            bankListView.setAdapter(bankAdapter);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnBankSelectedListener; any other host fails at attach
        // time with ClassCastException.
        if (!(activity instanceof OnBankSelectedListener)) {
            throw new ClassCastException(activity.toString() + " must implemenet CommonRightMenuFragmentListener");
        }
        listener = (OnBankSelectedListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_common_rightmenu, container, false);
        searchEditText = mView.findViewById(R.id.reg_search_editText);
        bankListView = mView.findViewById(R.id.reg_listView);
        ImageView closeImage = mView.findViewById(R.id.drawer_close);
        closeImage.setVisibility(View.GONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String searchString = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                String query = searchString.toLowerCase(Locale.getDefault());
                // Clearing displayList also empties alllistdata, because both names refer to one
                // list.
                bankAdapter.displayList.clear();
                // An empty query restores every bank. Otherwise a case-insensitive substring match
                // decides; for example, the query "ban" keeps "Savings Bank".
                if (query.length() == 0) {
                    bankAdapter.displayList.addAll(bankAdapter.fullList);
                } else {
                    for (Banklist bank : bankAdapter.fullList) {
                        if (bank.getbank().toLowerCase(Locale.getDefault()).contains(query)) {
                            bankAdapter.displayList.add(bank);
                        }
                    }
                }
                // The ListView redraws from the filtered displayList.
                bankAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable sequence) {

            }
        });
        // The names are read and sorted here, in String natural order with uppercase before
        // lowercase, before onActivityCreated turns them into rows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bankNames = bundle.getStringArrayList("netbank");
            if (bankNames != null) {
                Collections.sort(bankNames);
            }
        }
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Closes the soft keyboard opened by the search box before the selection is
                // reported.
                if (getActivity() != null) {
                    if (getView() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }
                }
                // Indexing alllistdata by position picks the tapped row even after filtering,
                // since alllistdata is the list the adapter displays.
                Constants.selectbank = alllistdata.get(position).getbank();
                NetBankingFragment.selectBankField.setText(Constants.selectbank);
                // The host is notified only after the shared field and the text view already hold
                // the new bank.
                listener.onBankSelected();
            }
        });

        return mView;
    }

    /**
     * Implemented by the hosting activity and called once for each tapped bank.
     */
    public interface OnBankSelectedListener {
        void onBankSelected();
    }
}
