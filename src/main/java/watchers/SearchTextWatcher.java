package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinora.ui.fragments.RefineSearchFragment;

/**
 * Filters the refine page's list as its search box changes: the grouped education lists (filter
 * types 13 and 118) by the text without spaces, every other list by the text as typed.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final RefineSearchFragment fragment;
    public final EditText editText;

    public SearchTextWatcher(RefineSearchFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // filterType picks the adapter: 13 and 118 use adapter, every other type uses
        // checkBoxAdapter; when that adapter is null, the change is ignored.
        if (fragment.filterType == 13 || fragment.filterType == 118) {
            if (fragment.adapter != null) {
                // Reads the EditText rather than text and strips every whitespace character, e.g.
                // " B Tech " filters as "BTech".
                fragment.adapter.getFilter().filter(editText.getText().toString().trim().replaceAll("\\s", ""));
            }
        } else if (fragment.checkBoxAdapter != null) {
            fragment.checkBoxAdapter.getFilter().filter(text.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
