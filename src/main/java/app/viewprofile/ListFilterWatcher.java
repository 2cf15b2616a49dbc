/*
 * Filters the right-menu fragment's list as the user types into the given EditText; only
 * afterTextChanged does any work. For most menu types it passes the lowercased text to the
 * fragment's adapter and scrolls back to the first row. For menu types 7, 14, 38 and 29 it builds
 * a new list from ResponseParser.parentInfo and installs a fresh header adapter. It writes
 * filterMode, filteredSectionItems and headerAdapter directly on the fragment, so the fragment and
 * this watcher share that state.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.community.matrimony.R;
import com.brinora.ui.adapter.ListView_Header_Adapter;
import com.brinora.data.model.List_Items;
import com.brinora.ui.fragments.CommonRightMenuFragment;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.ResponseParser;

public final class ListFilterWatcher implements TextWatcher {

    public final CommonRightMenuFragment fragment;
    public final EditText editText;

    public ListFilterWatcher(CommonRightMenuFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Lowercased with the default locale; this value is used only by the plain adapter filter
        // below.
        @SuppressLint("DefaultLocale") String text = editText.getText().toString().toLowerCase(Locale.getDefault());
        if (fragment.menuType != 7 && fragment.menuType != 14 && fragment.menuType != 38 && fragment.menuType != 29) {
            // Filter List
            fragment.filterMode = 0;
            // For menu type 78, or when there is no adapter, nothing is filtered, but filterMode
            // has still been reset to 0.
            if (fragment.adapter != null && fragment.menuType != 78) {
                fragment.adapter.filter(text);
                // Jumps back to the first row so the narrowed results are shown from the top.
                fragment.listView.setSelection(0);
            }
        } else {
            // Sectioned lists are filtered by prefix against the parsed items
            fragment.filterMode = 1;
            fragment.filteredSectionItems = new ArrayList<>();
            fragment.filteredSectionItems.clear();
            // All whitespace is removed from the query and the item values, so "ab c" matches items that start with "abc".
            String filterText = editText.getText().toString().trim().replaceAll("\\s", "");
            // With no parsed items, or a query that is empty once whitespace is removed, control
            // goes to the else branch and the full sectionItems list is restored.
            if (ResponseParser.parentInfo != null && ResponseParser.parentInfo.size() > 0 && filterText.length() > 0) {
                for (List_Items item : ResponseParser.parentInfo) {
                    // Both sides are lowercased, so matching ignores case: query "New Y" becomes
                    // "newy", item "New York" becomes "newyork", and it matches.
                    if (item.getValue().replaceAll("\\s", "").toLowerCase(Locale.getDefault()).startsWith(filterText.toLowerCase()))
                        fragment.filteredSectionItems.add(item.addAllItems(item));
                }
                // A single placeholder row with the no-result text is shown instead of an empty
                // list.
                if (fragment.filteredSectionItems.size() == 0) {
                    List_Items listItem = new List_Items();
                    listItem.value = fragment.getResources().getString(R.string.noresultfound);
                    fragment.filteredSectionItems.add(0, listItem);
                }
                // A new adapter is created on every keystroke rather than updating the existing
                // one.
                fragment.headerAdapter = new ListView_Header_Adapter(fragment.activity, fragment.filteredSectionItems);
                fragment.listView.setAdapter(fragment.headerAdapter);
                fragment.headerAdapter.notifyDataSetChanged();
            } else {
                // filterMode goes back to 0 to mark the list as unfiltered.
                fragment.filterMode = 0;
                if (fragment.sectionItems != null) {
                    fragment.headerAdapter = new ListView_Header_Adapter(fragment.activity, fragment.sectionItems);
                    fragment.listView.setAdapter(fragment.headerAdapter);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
