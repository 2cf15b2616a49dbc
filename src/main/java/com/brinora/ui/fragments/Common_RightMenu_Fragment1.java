/*
 * Shows a searchable bank picker. Attaching requires a host that implements
 * CommonRightMenuFragmentListener. onCreateView wires the search box to the adapter's filter and
 * reads and sorts the "netbank" names from the arguments, and onActivityCreated wraps each name in
 * a Banklist and builds the adapter. Tapping a row hides the keyboard, stores the bank in
 * Constants.selectbank, shows it in NetbankingTab.selectbanking and calls the host with
 * onItemSelect(1).
 */
package com.brinora.ui.fragments;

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
import android.widget.ListView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.Banklist;
import com.brinora.ui.adapter.Righmenu_Adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import unnamed.cs;

public class Common_RightMenu_Fragment1 extends cs {
    private EditText reg_search_editText;
    private ListView reg_listView;
    private Righmenu_Adapter common_Registration_Adapter;
    /**
     * Banklist wrappers that back the adapter. Rows map to entries here by list position.
     */
    private ArrayList<Banklist> arraylist = new ArrayList<>();
    private CommonRightMenuFragmentListener commonRightMenuFragmentListener;
    private int flag = 0;
    /**
     * Raw bank names from the arguments. They are sorted in place and must be set before
     * onActivityCreated iterates them.
     */
    private ArrayList<String> arrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_common_rightmenu, container, false);
        reg_search_editText = (EditText) rootView.findViewById(R.id.reg_search_editText);
        reg_listView = (ListView) rootView.findViewById(R.id.reg_listView);
        reg_search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Lowercases the text with the default locale before filtering. The adapter is
                // created in onActivityCreated, which runs before the user can type.
                String text = reg_search_editText.getText().toString().toLowerCase(Locale.getDefault());
                common_Registration_Adapter.filter(text);
            }
        });

        /** Getting the arguments to the Bundle object */
        Bundle data = getArguments();

        /** Getting the sorted bank list from the bundle */
        if (data != null) {
            data.getInt("flag");
            arrayList = data.getStringArrayList("netbank");
            // Natural String order is case-sensitive, so capitals sort first. For example, "Zeta"
            // comes before "axis". Sorting here makes the wrappers built later appear in this
            // order.
            Collections.sort(arrayList);
        }

        reg_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                hideKeyBoard();
                // The clicked position indexes arraylist to find the bank name.
                Constants.selectbank = arraylist.get(arg2).getbank();
                NetbankingTab.selectbanking.setText(Constants.selectbank);
                // The host always receives the constant 1.
                commonRightMenuFragmentListener.onItemSelect(1);
            }
        });
        return rootView;
    }

    private void hideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this fragment's view token to close the soft keyboard before the selection is
        // handed to the host.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
                0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reg_search_editText.setHint("Select Bank");

        // Each name becomes one Banklist in the same sorted order.
        for (int i = 0; i < arrayList.size(); i++) {
            Banklist wp = new Banklist(arrayList.get(i));
            // Binding all name into array
            arraylist.add(wp);
        }

        common_Registration_Adapter = new Righmenu_Adapter(getActivity(), arraylist);
        reg_listView.setAdapter(common_Registration_Adapter);
    }

    /**
     * Host callback for a completed selection. Despite the parameter name, this fragment passes 1.
     */
    public interface CommonRightMenuFragmentListener {
        void onItemSelect(int country);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks the host at attach time, so a host without the listener fails immediately with
        // ClassCastException instead of later on the first click.
        if (activity instanceof CommonRightMenuFragmentListener)
            commonRightMenuFragmentListener = (CommonRightMenuFragmentListener) activity;
        else
            throw new ClassCastException(activity.toString() + " must implemenet CommonRightMenuFragmentListener");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
