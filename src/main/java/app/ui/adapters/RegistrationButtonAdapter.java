/*
 * Shows a list of choices for the registration pages as buttons, one per "key,label" string in
 * options. Each bind resets the button to the unselected style and, depending on which
 * registration activity the context is, highlights the button whose key equals the key already
 * saved in Constants. It also copies that button's label into the matching Constants field. Taps
 * go to RegistrationOptionClickListener, which is given this adapter and the row position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_SecondPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_ThirdPage_Home_FragmentActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.Arrays;

public final class RegistrationButtonAdapter extends RecyclerView.Adapter {
    // Each entry is "key,label"
    public String[] options;
    public Context context;
    public Fragment fragment;
    public com.brinora.ui.fragments.ThirdPageFragment thirdPageFragment;
    /** The page told of each tap (an OptionSelectionListener). */
    public Object listener;

    /**
     * Leaves options and context null; both must be assigned before the list asks for a count or a
     * row, or getItemCount and onCreateViewHolder fail.
     */
    public RegistrationButtonAdapter() {
    }

    public RegistrationButtonAdapter(String[] options, Context context, OptionSelectionListener listener) {
        this.options = options;
        this.context = context;
        this.listener = listener;
    }

    public interface OptionSelectionListener {
        void onOptionSelected();
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ButtonHolder holder1 = (ButtonHolder) holder;
        // The id is the row position, so the selection checks below can index options again
        // through getId().
        holder1.button.setId(position);
        // The key before the first comma becomes the tag and the text after it the label, e.g.
        // "0,Normal" gives tag "0" and text "Normal"; an entry with no comma makes the label
        // lookup throw ArrayIndexOutOfBoundsException, and a label with its own comma is cut at
        // it.
        holder1.button.setTag(options[position].split(",")[0]);
        holder1.button.setText(options[position].split(",")[1]);
        // Every bind starts from the gray, unselected look because a recycled holder may still
        // carry the highlight from another option.
        holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.button_text_color));
        holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.reg_btn_bg_gray);
        holder1.button.setOnClickListener(new RegistrationOptionClickListener(this, position));

        // A match compares this button's key with the saved key ignoring case; the saved label is
        // then refreshed from options, so the label in Constants always belongs to the highlighted
        // key.
        if (context instanceof Registration_FirstPage_Home_FragmentActivity
                && holder1.button.getTag().toString().equalsIgnoreCase(Constants.regProfileCreatedByKey)) {
            Constants.regProfileCreatedBy = options[holder1.button.getId()].split(",")[1];
            holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.rounded_selected_button);
            holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.white));

        } else if (context instanceof Registration_SecondPage_Home_FragmentActivity
                && holder1.button.getTag().toString().equalsIgnoreCase(Constants.regMaritalStatusKey)) {
            Constants.regMaritalStatus = options[holder1.button.getId()].split(",")[1];
            holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.rounded_selected_button);
            holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.white));

        } else if (context instanceof Registration_ThirdPage_Home_FragmentActivity) {
            if (Arrays.asList(options).contains("0,Normal")
                    && holder1.button.getTag().toString().equalsIgnoreCase(Constants.regPhysicalStatusKey)) {
                Constants.regPhysicalStatus = options[holder1.button.getId()].split(",")[1];
                holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.rounded_selected_button);
                holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.white));

            } else if (Arrays.asList(options).contains("1,Middle Class")
                    && holder1.button.getTag().toString().equalsIgnoreCase(Constants.regFamilyStatusKey)) {
                Constants.regFamilyStatus = options[holder1.button.getId()].split(",")[1];
                holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.rounded_selected_button);
                holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.white));

            } else if (Arrays.asList(options).contains("1,Joint family")
                    && holder1.button.getTag().toString().equalsIgnoreCase(Constants.regFamilyTypeKey)) {
                Constants.regFamilyType = options[holder1.button.getId()].split(",")[1];
                holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.rounded_selected_button);
                holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.white));

            } else if (Arrays.asList(options).contains("1,Orthodox")
                    && holder1.button.getTag().toString().equalsIgnoreCase(Constants.regFamilyValuesKey)) {
                Constants.regFamilyValues = options[holder1.button.getId()].split(",")[1];
                holder1.button.setBackgroundResource(com.community.matrimony.R.drawable.rounded_selected_button);
                holder1.button.setTextColor(ContextCompat.getColor(context, com.community.matrimony.R.color.white));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fonts are overridden only on newly inflated rows; recycled rows keep the fonts set when
        // they were created.
        View layoutView = LayoutInflater.from(context).inflate(com.community.matrimony.R.layout.registration_btn_layout, parent, false);
        ButtonHolder buttonHolder = new ButtonHolder(layoutView);
        CommonUtilities.getInstance().overrideFonts(context, layoutView);
        buttonHolder.button = layoutView.findViewById(com.community.matrimony.R.id.common_btn);
        return buttonHolder;
    }

    /**
     * The button is assigned by onCreateViewHolder after construction, not by this constructor.
     */
    public final class ButtonHolder extends RecyclerView.ViewHolder {

        public Button button;

        public ButtonHolder(View itemView) {
            super(itemView);
        }
    }
}
