/*
 * Renders the partner-preference registration form as one RecyclerView row per
 * MemberPartnerInfoModel in the first RegisterPPmodel of ppModelMainList. For each row, its
 * dbField, feature and dispType values decide whether it is collapsed or shown as a tappable
 * value, a combined age or height text, a free-text description, or a wrap of checkboxes. Taps on
 * value rows go to RegisterPPActivity.OnSectionClick, using the row position stored as the view
 * tag. Checkbox changes update each StatusModel's selected flag, write the joined labels and
 * "~"-joined keys into static fields on Constants, and report them to the hosting context through
 * CheckBoxListener. Either constructor casts the context to CheckBoxListener without checking, so
 * the context must implement it.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.MemberPartnerInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RegisterPPmodel;
import com.brinora.data.model.StatusModel;
import com.brinora.helpers.FlowLayout;
import com.brinora.ui.activities.RegisterPPActivity;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class RegisterPPAdapterNew extends RecyclerView.Adapter<RegisterPPAdapterNew.RegisterPPItemViewHolder> {

    private int sectionPos;
    private Context context = null;
    private ArrayList<StatusModel> statusList = new ArrayList<>();
    /**
     * Only the element at index 0 is ever read. Its member partner list supplies both the item
     * count and each row's data.
     */
    private ArrayList<RegisterPPmodel> ppModelMainList;
    /**
     * The hosting context, cast to the listener. It receives checkbox selections and income
     * resets.
     */
    private CheckBoxListener mListener;

    /**
     * This constructor leaves ppModelMainList null, so getItemCount returns 0 until setList
     * supplies data. The cast throws ClassCastException if the context does not implement
     * CheckBoxListener.
     */
    public RegisterPPAdapterNew(Context context) {
        this.context = context;
        mListener = (RegisterPPAdapterNew.CheckBoxListener) this.context;
    }

    public RegisterPPAdapterNew(Context context, ArrayList<RegisterPPmodel> ppModelMainList) {
        this.context = context;
        this.ppModelMainList = ppModelMainList;
        mListener = (RegisterPPAdapterNew.CheckBoxListener) this.context;
    }

    @Override
    public RegisterPPItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds it itself.
        View view = getLayoutInflater().inflate(R.layout.register_pp_item, parent, false);
        RegisterPPItemViewHolder pph = new RegisterPPItemViewHolder(view);
        return pph;
    }

    @Override
    public void onBindViewHolder(RegisterPPItemViewHolder holder, int position) {
        onBind(holder, position);
    }

    /**
     * Every position is its own view type, so the recycled pool only hands a holder back to the
     * same position. Layout params, visibilities and header state left by binding one row
     * therefore never carry over to a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row data is entry `position` of the first model's partner list. Visibility is decided in
     * stages that can overwrite each other, so their order matters: first feature and
     * state-country rules, then age and height, then the checkbox and income rules, then dispType,
     * and last the Have_Children rule, which looks at the row before it.
     */
    private synchronized void onBind(RegisterPPItemViewHolder holder, int position) {
        MemberPartnerInfoModel memberPartnerInfoModel = (MemberPartnerInfoModel) ppModelMainList.get(0).getmMemberPartnerInfoModel().get(position);
        if (ppModelMainList != null && ppModelMainList.size() > 0) {
            // Feature "1" marks a row as shown. Any other value collapses the row by giving
            // mEditRow 0x0 layout params instead of setting it GONE.
            if (memberPartnerInfoModel.getFeature().equalsIgnoreCase("1")) {
                if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_India_State") || (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_USA_State"))) {
                    // A state row shows only when partnerCountryKey contains the matching code:
                    // "98" for Resident_India_State, "222" for Resident_USA_State. && binds
                    // tighter than ||, so each dbField test pairs with its own code. Because
                    // contains is a substring test, a key string holding both codes shows both
                    // rows.
                    if ((memberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_India_State")) && Constants.partnerCountryKey.contains("98") ||
                            (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_USA_State")) && Constants.partnerCountryKey.contains("222")) {
                        // Restores full-width, wrap-content params, which undoes a 0x0 collapse
                        // from an earlier bind of this position.
                        holder.mEditRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.mEditRow.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                        holder.mEditRow.setLayoutParams(layoutParams);
                    }
                } else {
                    holder.mEditRow.setVisibility(View.VISIBLE);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                holder.mEditRow.setLayoutParams(layoutParams);
            }
        }
        // An empty stored value is displayed as "Any".
        if (memberPartnerInfoModel.getValue().equalsIgnoreCase("")) {
            holder.etItemValue.setText("Any");
        } else {
            holder.etItemValue.setText(memberPartnerInfoModel.getValue());
        }
        holder.tvLabel.setText(memberPartnerInfoModel.getLabel());
        // Every row's description field is filled from the activity's static text. The holder's
        // TextWatcher keeps that text updated as the user types.
        holder.editPartnerDesc.setText(RegisterPPActivity.strEditPartnerdesc);


        // Tags carry the adapter position. onClick parses the tag of etItemValue or tvAgeHeight,
        // and getSelectedItems parses the flow layout's tag as the childItemPos passed to
        // onCheckItem.
        holder.etItemValue.setTag(position);
        holder.tvAgeHeight.setTag(position);
        holder.flowCheckBox.setTag(position);

        // Set up the flow buttons (Looking Status, Physical Status, Drinking Habits, Smoking Habits)
        if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Looking_Status") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Physical_Status") ||
                memberPartnerInfoModel.getDbField().equalsIgnoreCase("Drinking_Habits") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Smoking_Habits")) {
            // The local list shadows the field. The boxes are rebuilt from this row's own
            // StatusModel list on every bind.
            ArrayList<StatusModel> statusList = memberPartnerInfoModel.getStatusList();
            fillFlowButtons(holder.flowCheckBox, statusList);
        }

        // Age and height rows show the combined from/to text; the "To" rows are collapsed
        if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_From") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_To") ||
                memberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_From") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_To")) {
            holder.tvAgeHeight.setVisibility(View.VISIBLE);
            if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_From")) {
                // Shows the first model's combined age range text under the label "Age", with the
                // plain value field hidden.
                holder.tvAgeHeight.setText(ppModelMainList.get(0).getAgeFrmTo());
                holder.tvLabel.setText("Age");
                holder.etItemValue.setVisibility(View.GONE);
                holder.tvAgeHeight.setVisibility(View.VISIBLE);
            }
            if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_From")) {
                // Same as Age_From, but with the combined height range text under the label
                // "Height".
                holder.tvAgeHeight.setText(ppModelMainList.get(0).getHghtFrmTo());
                holder.tvLabel.setText("Height");
                holder.etItemValue.setVisibility(View.GONE);
                holder.tvAgeHeight.setVisibility(View.VISIBLE);
            }



            // The single | evaluates both comparisons, which gives the same result as ||.
            if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_To") | memberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_To")) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                holder.mEditRow.setLayoutParams(layoutParams);
            }
            holder.layEditFields.setBackground(null);
        } else {
            holder.tvAgeHeight.setVisibility(View.GONE);
            holder.layEditFields.setVisibility(View.VISIBLE);
        }
        if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Looking_Status") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Physical_Status") ||
                memberPartnerInfoModel.getDbField().equalsIgnoreCase("Drinking_Habits") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Smoking_Habits")) {
            holder.layEditFields.setVisibility(View.GONE);
            holder.flowCheckBox.setVisibility(View.VISIBLE);
            holder.tvSubHeader.setVisibility(View.VISIBLE);
            holder.tvSubHeader.setText(memberPartnerInfoModel.getLabel());
        } else if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("EndIncome") &&
                (Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("1") || Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("29") || Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("0"))) {
            // When the lower income key is "1", "29" or "0", the EndIncome row hides its edit
            // fields and resets the upper income key to "0" and its value to "Any" in Constants.
            // It then tells the listener, passing this row's position. This runs on every bind of
            // the row, so scrolling it back into view repeats the reset and the callback.
            holder.layEditFields.setVisibility(View.GONE);
            Constants.partnerAnnualIncomeToKey = "0";
            Constants.partnerAnnualIncomeToVal = "Any";
            holder.etItemValue.setText(Constants.partnerAnnualIncomeToVal);
            if (mListener != null) {
                mListener.updateIncomeVal(position, Constants.partnerAnnualIncomeToKey, Constants.partnerAnnualIncomeToVal);
            }
        } else {
            // All other rows show the edit container and hide the checkbox wrap and its
            // sub-header.
            holder.layEditFields.setVisibility(View.VISIBLE);
            holder.flowCheckBox.setVisibility(View.GONE);
            holder.tvSubHeader.setVisibility(View.GONE);
        }

        // tvHeader starts GONE in the holder and is made visible only for rows that carry a
        // section name. It is never hidden again here.
        if (!memberPartnerInfoModel.getSecName().equalsIgnoreCase("")) {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(memberPartnerInfoModel.getSecName());
        }

        // dispType "3" marks an editable row. A normal field stays clickable and focusable, while
        // Partner_Description swaps in the free-text editor and hides the value and checkbox
        // views.
        if (memberPartnerInfoModel.getDispType().equalsIgnoreCase("3")) {
            if (!memberPartnerInfoModel.getDbField().equalsIgnoreCase("Partner_Description")) {
                holder.etItemValue.setVisibility(View.VISIBLE);
                holder.editPartnerDesc.setVisibility(View.GONE);
                holder.etItemValue.setClickable(true);
                holder.etItemValue.setFocusable(true);
            } else {
                holder.editPartnerDesc.setVisibility(View.VISIBLE);
                holder.etItemValue.setVisibility(View.GONE);
                holder.flowCheckBox.setVisibility(View.GONE);
                holder.etItemValue.setClickable(false);
                holder.etItemValue.setFocusable(false);
            }
        } else {
            if (!(memberPartnerInfoModel.getDbField().equalsIgnoreCase("Looking_Status")) || !memberPartnerInfoModel.getDbField().equalsIgnoreCase("Physical_Status") ||
                    !memberPartnerInfoModel.getDbField().equalsIgnoreCase("Drinking_Habits") || !memberPartnerInfoModel.getDbField().equalsIgnoreCase("Smoking_Habits")) {
                // Age and height rows keep etItemValue hidden, because their text lives in
                // tvAgeHeight.
                if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_From") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_To") ||
                        memberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_From") || memberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_To")) {
                    holder.etItemValue.setVisibility(View.GONE);
                } else {
                    holder.etItemValue.setVisibility(View.VISIBLE);
                }
            }
            // Outside dispType "3", the description editor is hidden and the value field cannot
            // take focus, so it acts as display text.
            holder.editPartnerDesc.setVisibility(View.GONE);
            holder.etItemValue.setClickable(false);
            holder.etItemValue.setFocusable(false);
        }

        // Have_Children depends on the row directly before it. It collapses when that row's value
        // is "Unmarried" and is restored to full size otherwise.
        if (memberPartnerInfoModel.getDbField().equalsIgnoreCase("Have_Children")) {

            try {
                // At position 0, get(position - 1) throws. The catch then leaves the row's params
                // as the earlier stages set them.
                if (((MemberPartnerInfoModel) ppModelMainList.get(0).getmMemberPartnerInfoModel().get(position - 1)).getValue().equalsIgnoreCase("Unmarried")) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                    holder.mEditRow.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.mEditRow.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Rows are the partner-info entries of the first model only. A null or empty list gives 0.
        if ((ppModelMainList != null) && ppModelMainList.size() > 0) {
            return (ppModelMainList.get(0).getmMemberPartnerInfoModel()).size();
        }
        return 0;
    }

    /**
     * Rebuilds the checkboxes from scratch on each bind, and removeAllViews keeps a rebound holder
     * from collecting duplicates. Each box's tag and id are its index, so FlowLayout child i lines
     * up with statusList entry i; getSelectedItems and the change listener both rely on this. All
     * boxes share one LayoutParams with horizontal spacing 30 and vertical spacing 20.
     */
    private synchronized void fillFlowButtons(FlowLayout flowCheckBox, final ArrayList<StatusModel> statusList) {
        try {
            flowCheckBox.removeAllViews();
            final FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.horizontal_spacing = 30;
            lp.vertical_spacing = 20;

            for (int i = 0; i < statusList.size(); i++) {
                View inflatedView = getLayoutInflater().inflate(R.layout.flow_textview, null);
                final CheckBox tv1 = (CheckBox) inflatedView.findViewById(R.id.cbFlowText);
                tv1.setTag(i);
                tv1.setId(i);
                tv1.setText(statusList.get(i).getVal());
                tv1.setLayoutParams(lp);
                final FlowLayout finalFlowCheckBox = flowCheckBox;
                flowCheckBox.addView(inflatedView);

                // The check state and colour (white when selected, flow_button otherwise) are
                // applied before the listener is attached, so this initial setChecked does not
                // fire onCheckedChanged.
                int col = 0;
                if (statusList.get(i).isSelected()) {
                    tv1.setChecked(true);
                    col = ContextCompat.getColor(context, R.color.white);
                } else {
                    tv1.setChecked(false);
                    col = ContextCompat.getColor(context, R.color.flow_button);
                }
                tv1.setTextColor(col);

                tv1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            // Checking "Any" unchecks every other box, and checking any other box
                            // unchecks the last box. This assumes "Any" is the last entry in
                            // statusList.
                            if ((compoundButton.getText().toString().equalsIgnoreCase("Any"))) {
                                // Unchecking the other boxes fires each one's own listener, and
                                // each of those calls getSelectedItems. The call after this loop
                                // then reports the settled state.
                                for (int i = 0; i < statusList.size(); i++) {
                                    View child = finalFlowCheckBox.getChildAt(i);
                                    if (child instanceof CheckBox && child != compoundButton) {
                                        ((CheckBox) child).setChecked(false);
                                        statusList.get(i).setSelected(false);
                                    }
                                }
                            } else {
                                // Unchecking the last box fires its listener too, which recolours
                                // it and recomputes the selection.
                                View child = finalFlowCheckBox.getChildAt(statusList.size() - 1);
                                if (child instanceof CheckBox) {
                                    ((CheckBox) child).setChecked(false);
                                    statusList.get(statusList.size() - 1).setSelected(false);

                                }
                            }
                            // Re-checks the tapped box, because the clearing above unchecks it
                            // when it is the last child.
                            compoundButton.setChecked(true);
                            getSelectedItems(finalFlowCheckBox, statusList);
                            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        } else {
                            getSelectedItems(finalFlowCheckBox, statusList);
                            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.flow_button));
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Walks the FlowLayout children by index, syncing each StatusModel's selected flag with its
     * box. Checked labels are joined with ", " and keys are each prefixed with "~". For example,
     * boxes A (key 2) and B (key 5) give "A, B, " and "~2~5", which become "A, B" and "2~5". The
     * results always go to Constants.partnerLookingStatus and partnerServerLookingStatus,
     * whichever status row changed.
     */
    public void getSelectedItems(FlowLayout finalFlowCheckBox, ArrayList<StatusModel> status_lists) {
        try {

            ArrayList<RefineSearchCheckBox_ModelClass> refineSearchCheckBox_models_list_ipl = new ArrayList<RefineSearchCheckBox_ModelClass>();
            StringBuffer str_value = new StringBuffer();
            StringBuffer str_keys = new StringBuffer();
            for (int i = 0; i < finalFlowCheckBox.getChildCount(); i++) {
                CheckBox cb = (CheckBox) finalFlowCheckBox.getChildAt(i);
                if (cb.isChecked()) {
                    str_value.append(cb.getText().toString());
                    str_value.append(", ");
                    str_keys.append("~");
                    str_keys.append(status_lists.get(i).getKey());

                    RefineSearchCheckBox_ModelClass list = new RefineSearchCheckBox_ModelClass();
                    list.position = status_lists.get(i).getKey();
                    list.value = status_lists.get(i).getVal();
                    list.selected = true;
                    refineSearchCheckBox_models_list_ipl.add(list.addAllValues(list));

                    status_lists.get(i).setSelected(true);
                } else {
                    status_lists.get(i).setSelected(false);
                }
            }
            // Each checked box adds at least ", ", so a length over 1 means something is checked.
            // With nothing checked, the values fall back to ",Any" and "0".
            if ((str_value.toString().length() > 1)) {
                Constants.partnerLookingStatus = replaceLastCommonOfString(str_value.toString());
                if ((str_keys.toString().startsWith("~"))) {
                    Constants.partnerServerLookingStatus = str_keys.toString().trim();
                    // Drops the leading "~" so the keys start with the first key.
                    Constants.partnerServerLookingStatus = Constants.partnerServerLookingStatus.substring(1);
                }


            } else {
                Constants.partnerLookingStatus = ",Any";
                Constants.partnerServerLookingStatus = "0";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs in finally, so the listener is told even if the walk throws. sectionPos is
            // passed as 0, and childItemPos is the row position that onBind stored in the flow
            // layout's tag.
            if (mListener != null) {
                mListener.onCheckItem(0, Integer.parseInt(String.valueOf(finalFlowCheckBox.getTag())), Constants.partnerServerLookingStatus, Constants.partnerLookingStatus, status_lists);
            }
        }
    }

    public interface CheckBoxListener {
        void onCheckItem(int sectionPos, int childItemPos, String keys, String values, ArrayList<StatusModel> list);

        void updateIncomeVal(int position,String key, String val);
    }

    /**
     * Strips the trailing ", " left by the join. It checks the second-to-last character for a
     * comma and then drops the last two characters, so "A, B, " becomes "A, B".
     */
    private String replaceLastCommonOfString(String string) {
        String s = string;
        if (s.length() > 0 && s.charAt(s.length() - 2) == ',') {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    /**
     * Applies StatusModel selected flags to the boxes by index. It needs a CheckBox child for
     * every list entry.
     */
    private void setState(FlowLayout flowCheckBox, ArrayList<StatusModel> statusList) {
        for (int i = 0; i < statusList.size(); i++) {
            CheckBox cb = (CheckBox) flowCheckBox.getChildAt(i);
            if (statusList.get(i).isSelected()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        }
    }

    /**
     * Looks up every row widget once. The description watcher writes each edit straight into the
     * activity's static field, and onBind reads it back into every row.
     */
    public class RegisterPPItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout layEditFields, mEditRow;
        private TextView tvHeader, tvLabel, tvAgeHeight, tvSubHeader;
        private EditText etItemValue, editPartnerDesc;

        private FlowLayout flowCheckBox;

        public RegisterPPItemViewHolder(View itemView) {
            super(itemView);
            mEditRow = (LinearLayout) itemView.findViewById(R.id.mEditRow);
            layEditFields = (LinearLayout) itemView.findViewById(R.id.layEditFields);
            etItemValue = (EditText) itemView.findViewById(R.id.etItemValue);
            editPartnerDesc = (EditText) itemView.findViewById(R.id.editPartnerDesc);
            tvHeader = (TextView) itemView.findViewById(R.id.tvHeader);
            tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
            flowCheckBox = (FlowLayout) itemView.findViewById(R.id.flowCheckBox);
            tvAgeHeight = (TextView) itemView.findViewById(R.id.tvAgeHeight);
            tvSubHeader = (TextView) itemView.findViewById(R.id.tvSubHeader);

            tvHeader.setVisibility(View.GONE);
            flowCheckBox.setVisibility(View.VISIBLE);
            layEditFields.setVisibility(View.VISIBLE);

            etItemValue.setOnClickListener(this);
            tvAgeHeight.setOnClickListener(this);
            editPartnerDesc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    RegisterPPActivity.strEditPartnerdesc = s.toString();
                }
            });
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.etItemValue:
                case R.id.tvAgeHeight:
                    // Both tappable views carry the row position as their tag. The click reaches
                    // the activity only when the context is a RegisterPPActivity, with the section
                    // fixed at 0.
                    if (context != null && context instanceof RegisterPPActivity) {
                        ((RegisterPPActivity) context).OnSectionClick(0, Integer.parseInt(view.getTag().toString()));
                    }
                    break;
            }
        }

    }

    protected LayoutInflater getLayoutInflater() {
        // Views are inflated with the adapter's context and therefore take that context's theme.
        return LayoutInflater.from(context);
    }

    /**
     * The adapter is not notified here, so rows redraw only after the caller notifies it.
     */
    public void setList(ArrayList<RegisterPPmodel> ppModelMainList) {
        this.ppModelMainList = ppModelMainList;
    }
}
