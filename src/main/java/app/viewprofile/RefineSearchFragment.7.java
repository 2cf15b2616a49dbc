/*
 * A refine-search screen that filters a list as the user types and renders option rows for
 * spinners and lists. attachSearchWatcher sends each text change to one of two filterable
 * adapters, and filterType decides which. updateSearchVisibility shows either a static header or
 * the search field, depending on how many options there are. The three nested adapters inflate
 * rows through the enclosing fragment's activity. The views and adapters must be assigned before
 * text changes arrive or updateSearchVisibility runs.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import app.ui.adapters.RefineSearchAdapter;
import app.ui.adapters.RefineSearchAdapter2;
import com.brinora.ui.interfaces.ApiRequestListener;

import java.util.ArrayList;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ApiRequestListener {

    public ListView listView;
    public EditText searchEditText;
    public TextView headerText, noOfSelected;
    public RefineSearchAdapter2 adapter;
    public RefineSearchAdapter checkBoxAdapter;
    public ArrayList<RefineSearchCheckBox_ModelClass> backupItems;
    /**
     * Read again on every text change, so changing it after the watcher is attached takes effect
     * on the next keystroke.
     */
    public int filterType;

    public interface RefineSearchListener {
        void onApply();
        void onCancelled();
    }

    @Override
    public final void onResume() {
        // The root view is made focusable in touch mode and given focus on every resume. This is
        // skipped when no view exists yet or it has been destroyed.
        super.onResume();
        final View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    /**
     * Each call adds another listener, so attaching twice to one field filters twice per change.
     */
    public final void attachSearchWatcher(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These filter types match against the input with all whitespace removed
                if (filterType == 13 || filterType == 118 || filterType == 146) {
                    String input = editText.getText().toString().trim().replaceAll("\\s", "");
                    adapter.getFilter().filter(input);
                } else {
                    // For the other filter types, nothing is filtered until checkBoxAdapter has
                    // been assigned.
                    if (checkBoxAdapter != null) {
                        checkBoxAdapter.getFilter().filter(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void updateSearchVisibility(String hint, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxArrayList) {
        // With 9 options the search field is hidden and a formatted "select" header is shown
        // instead. With 10 or more, the field is shown with hint as its hint text. That branch
        // leaves headerText's visibility as it was, so a header shown by an earlier short list
        // stays visible.
        if (checkBoxArrayList.size() < 10) {
            // hint is substituted into the pattern of the select string resource by String.format.
            String searchHint = String.format(getString(R.string.select), hint);
            searchEditText.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(searchHint);
            listView.setVisibility(View.VISIBLE);
        } else {
            searchEditText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            searchEditText.setHint(hint);
        }
    }

    /**
     * Renders plain strings. items points to the list given to the constructor, so rows read
     * whatever that list holds at bind time.
     */
    public final class RefineSpinnerAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> items;

        public RefineSpinnerAdapter(@NonNull FragmentActivity context, ArrayList<String> refinedReligionModelArrayList) {
            super(context, R.layout.spinner_dropdown_row, refinedReligionModelArrayList);
            this.items = refinedReligionModelArrayList;
        }

        @Nullable
        public final View createItemView(final ViewGroup parent, final int position) {
            // The inner class is non-static, so getActivity is the fragment's. A row is produced
            // only while the fragment is attached, because the activity's inflater is needed.
            if (getActivity() != null) {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);
                ((TextView) itemView.findViewById(R.id.spinner_text)).setText(items.get(position));
                return itemView;
            } else return null;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated for every call, and convertView is not reused.
            return createItemView(parent, position);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(parent, position);
        }
    }

    /**
     * Renders model items by their getValue text, inflating a fresh row for both the closed and
     * dropdown views.
     */
    public final class RefineCheckBoxSpinnerAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public RefineCheckBoxSpinnerAdapter(@NonNull FragmentActivity context, ArrayList<RefineSearchCheckBox_ModelClass> refinedReligionModelArrayList) {
            super(context, R.layout.spinner_dropdown_row, refinedReligionModelArrayList);
            this.items = refinedReligionModelArrayList;
        }

        @Nullable
        public final View createItemView(final ViewGroup parent, final int position) {
            // While the fragment is detached from its activity, no row is built and null is
            // returned.
            if (getActivity() != null) {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);
                ((TextView) itemView.findViewById(R.id.spinner_text)).setText(items.get(position).getValue());
                return itemView;
            } else return null;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(parent, position);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(parent, position);
        }
    }

    /**
     * Rows are rendered exactly as in RefineCheckBoxSpinnerAdapter: each shows getValue of the
     * item at that position, inflated from spinner_dropdown_row.
     */
    public final class RefineCheckBoxAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public RefineCheckBoxAdapter(@NonNull FragmentActivity context, ArrayList<RefineSearchCheckBox_ModelClass> refinedReligionModelArrayList) {
            super(context, R.layout.spinner_dropdown_row, refinedReligionModelArrayList);
            this.items = refinedReligionModelArrayList;
        }

        @Nullable
        public final View createItemView(final ViewGroup parent, final int position) {
            if (getActivity() != null) {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_row, parent, false);
                ((TextView) itemView.findViewById(R.id.spinner_text)).setText(items.get(position).getValue());
                return itemView;
            } else return null;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Both the list view and dropdown view delegate here, so they always look identical.
            return createItemView(parent, position);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(parent, position);
        }
    }
}
