/*
 * RecyclerView adapter that draws one row per partner-preference field in the first
 * RegisterPPmodel. For each field it picks which of the row's widgets show: a value box, an age or
 * height range text, a free-text description or a flow of status checkboxes. It also decides
 * whether the row is collapsed to zero size. Rows depend on each other through static Constants
 * fields: the Suthajatakam row stores a key that gates the type-98 Chevvai_Dosham row, whose
 * stored key in turn gates the type-93 row, so the result depends on the order rows are bound.
 * Taps go to the RegisterPPActivity with the row position, and checkbox changes reach
 * collectLookingStatus through StatusCheckListener.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.community.matrimony.R;
import com.brinora.data.model.MemberPartnerInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RegisterPPmodel;
import com.brinora.data.model.StatusModel;
import com.brinora.helpers.FlowLayout;
import com.brinora.ui.activities.RegisterPPActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

public final class PartnerPreferenceAdapter extends RecyclerView.Adapter {
    /**
     * Only index 0 is read. Its member partner info list gives both the row count and every row's
     * data, so row i shows entry i of that list.
     */
    public ArrayList<RegisterPPmodel> models;
    /**
     * One layout params object shared by the visible Chevvai_Dosham rows. Each use resets its
     * margins before assigning it, so all rows given it hold the same instance.
     */
    public LinearLayout.LayoutParams itemMargins;
    /**
     * Activity used as the inflation context, as the source of resources and colours, and as the
     * target of row taps.
     */
    public RegisterPPActivity callback;
    /**
     * Activity whose partnerModels get the forced income values. It is also told about description
     * edits and about status selections, after a null check in the bind and status paths.
     */
    public RegisterPPActivity callback2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the activity as context. Every row uses the same layout whatever its view
        // type.
        return new PartnerItemHolder(LayoutInflater.from(callback).inflate(R.layout.register_pp_item, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position. Layout params and visibility set for one field therefore never show up on
        // another field's row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids mirror positions, in line with the view type scheme.
        return position;
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the first model's info list. A null or empty models list gives
        // zero rows.
        return (models != null && models.size() > 0) ? models.get(0).getmMemberPartnerInfoModel().size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PartnerItemHolder holder = (PartnerItemHolder) viewHolder;

        // Binding takes the adapter's monitor, the same one populateCheckBoxes holds, because rows
        // read and write shared static fields in Constants.
        synchronized (this) {
            // Row data for position i. Every later branch keys on its dbField string.
            MemberPartnerInfoModel mMemberPartnerInfoModel = models.get(0).getmMemberPartnerInfoModel().get(i);

            if (models != null && models.size() > 0) {
                // Rows whose feature is "1" are shown, and any other feature value collapses the
                // row. The two state rows also need the partner country keys to contain "98" or
                // "222" respectively.
                if (mMemberPartnerInfoModel.getFeature().equalsIgnoreCase("1")) {
                    if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_India_State")
                            || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_USA_State")) {
                        if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_India_State") && Constants.partnerCountryKey.contains("98")
                                || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Resident_USA_State") && Constants.partnerCountryKey.contains("222")) {
                            holder.editRow.setVisibility(View.VISIBLE);
                            holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            ));
                        } else {
                            // Hidden by giving the row zero width and height; its visibility is
                            // left as it was.
                            holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                        }
                    } else {
                        holder.editRow.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
            }

            // An empty value shows "Any", except for Chevvai_Dosham, which stays blank.
            if (mMemberPartnerInfoModel.getValue().equalsIgnoreCase("")) {
                if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Chevvai_Dosham")) {
                    holder.valueEdit.setText("");
                } else {
                    holder.valueEdit.setText("Any");
                }
            } else {
                // Education values are shown as stored, and other values go through
                // addCommaSeparate. This check is case-sensitive, unlike the other dbField checks.
                if (mMemberPartnerInfoModel.getDbField().equals("Education")) {
                    holder.valueEdit.setText(mMemberPartnerInfoModel.getValue());
                } else {
                    holder.valueEdit.setText(CommonUtilities.getInstance().addCommaSeparate(mMemberPartnerInfoModel.getValue()));
                }
            }
            holder.labelView.setText(mMemberPartnerInfoModel.getLabel());
            // Every row's description box gets the shared static description, shown or not, so
            // typed text is restored when a row is bound again.
            holder.descEdit.setText(RegisterPPActivity.partnerDescription);

            // The position is stored as a tag. onClick parses it back from the value and range
            // views, and collectLookingStatus reads it from the checkbox flow.
            holder.valueEdit.setTag(i);
            holder.ageHeightView.setTag(i);
            holder.checkBoxFlow.setTag(i);

            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Suthajatakam")) {
                // Stores the Suthajatakam key globally so that the Chevvai_Dosham rows bound after
                // it can read it.
                Constants.partnerSuthajatakamKey = mMemberPartnerInfoModel.getKey();
            }

            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Chevvai_Dosham")) {
                // Type-98 dosham row. When the Suthajatakam key is "1" it hides and clears every
                // dosham key and value. Otherwise it shows with side margins and stores its own
                // key for the type-93 row.
                if (mMemberPartnerInfoModel.getReqType().equalsIgnoreCase("98")) {
                    if (Constants.partnerSuthajatakamKey.trim().equalsIgnoreCase("1")) {
                        holder.editRow.setVisibility(View.GONE);
                        holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                        Constants.partnerDoshamKey = "";
                        Constants.partnerDoshamVal = "";
                        Constants.partnerDoshamCATVal = "";
                        Constants.partnerDoshamCATKey = "";
                        Constants.partnerDoshamCATServerKey = "";
                    } else {
                        holder.editRow.setVisibility(View.VISIBLE);
                        // The same dimension resource is used for the left and right margins; top
                        // and bottom are zero.
                        itemMargins.setMargins((int) callback.getResources().getDimension(2131166782),
                                0, (int) callback.getResources().getDimension(2131166782), 0);
                        holder.editRow.setLayoutParams(itemMargins);
                        Constants.partnerDoshamKey = mMemberPartnerInfoModel.getKey();
                    }
                }
            }

            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Chevvai_Dosham")) {
                // The type-93 row shows only while the key stored by the type-98 row is "1".
                // Otherwise it hides and clears the category value and keys.
                if (mMemberPartnerInfoModel.getReqType().equalsIgnoreCase("93")) {
                    if (Constants.partnerDoshamKey.trim().equalsIgnoreCase("1")) {
                        itemMargins.setMargins((int) callback.getResources().getDimension(2131166782),
                                0, (int) callback.getResources().getDimension(2131166782), 0);
                        holder.editRow.setLayoutParams(itemMargins);
                        holder.editRow.setVisibility(View.VISIBLE);
                    } else {
                        holder.editRow.setVisibility(View.GONE);
                        holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                        Constants.partnerDoshamCATVal = "";
                        Constants.partnerDoshamCATKey = "";
                        Constants.partnerDoshamCATServerKey = "";
                    }
                }
            }

            // The four status fields draw their choices as checkboxes built from the model's
            // status list.
            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Looking_Status")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Physical_Status")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Drinking_Habits")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Smoking_Habits")) {
                ArrayList<StatusModel> pseudoSudoList = mMemberPartnerInfoModel.getStatusList();
                populateCheckBoxes(holder.checkBoxFlow, pseudoSudoList);
            }

            // Only the From rows show the combined range text taken from the first model, and they
            // relabel the row as Age or Height. The To rows are collapsed, so each range takes one
            // visible row.
            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_From")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_To")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_From")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_To")) {

                holder.ageHeightView.setVisibility(View.VISIBLE);
                if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_From")) {
                    holder.ageHeightView.setText(models.get(0).getAgeFrmTo());
                    holder.labelView.setText("Age");
                    holder.valueEdit.setVisibility(View.GONE);
                    holder.ageHeightView.setVisibility(View.VISIBLE);
                }

                if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_From")) {
                    holder.ageHeightView.setText(models.get(0).getHghtFrmTo());
                    holder.labelView.setText("Height");
                    holder.valueEdit.setVisibility(View.GONE);
                    holder.ageHeightView.setVisibility(View.VISIBLE);
                }

                if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_To")
                        | mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_To")) {
                    holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
                holder.editFields.setBackground(null);
            } else {
                holder.ageHeightView.setVisibility(View.GONE);
                holder.editFields.setVisibility(View.VISIBLE);
            }

            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Looking_Status")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Physical_Status")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Drinking_Habits")
                    || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Smoking_Habits")) {
                holder.editFields.setVisibility(View.GONE);
                holder.checkBoxFlow.setVisibility(View.VISIBLE);
                holder.subHeaderView.setVisibility(View.VISIBLE);
                holder.subHeaderView.setText(mMemberPartnerInfoModel.getLabel());
            } else if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("EndIncome")) {
                if (Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("1")
                        || Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("29")
                        || Constants.partnerAnnualIncomeFromKey.equalsIgnoreCase("0")) {
                    holder.editFields.setVisibility(View.GONE);
                    Constants.partnerAnnualIncomeToKey = "0";
                    Constants.partnerAnnualIncomeToVal = "Any";
                    holder.valueEdit.setText("Any");
                    if (callback2 != null) {
                        String partnerAnnualIncomeToKey = Constants.partnerAnnualIncomeToKey;
                        String partnerAnnualIncomeToVal = Constants.partnerAnnualIncomeToVal;
                        ArrayList<RegisterPPmodel> partnerModels = callback2.partnerModels;
                        partnerModels.get(0).getmMemberPartnerInfoModel().get(i).setKey(partnerAnnualIncomeToKey);
                        partnerModels.get(0).getmMemberPartnerInfoModel().get(i).setValue(partnerAnnualIncomeToVal);
                    }
                } else {
                    holder.editFields.setVisibility(View.VISIBLE);
                    holder.checkBoxFlow.setVisibility(View.GONE);
                    holder.subHeaderView.setVisibility(View.GONE);
                }
            } else {
                holder.editFields.setVisibility(View.VISIBLE);
                holder.checkBoxFlow.setVisibility(View.GONE);
                holder.subHeaderView.setVisibility(View.GONE);
            }

            // The header shows only for rows with a section name. The holder starts it GONE and
            // nothing here hides it again; position-based view types keep a shown header on its
            // own row.
            if (!mMemberPartnerInfoModel.getSecName().equalsIgnoreCase("")) {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(mMemberPartnerInfoModel.getSecName());
            }

            // Display type "3" rows are editable. Partner_Description shows the free-text box, and
            // other fields keep the value box clickable and focusable. Every other display type
            // hides the description box and makes the value box neither clickable nor focusable.
            if (mMemberPartnerInfoModel.getDispType().equalsIgnoreCase("3")) {
                if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Partner_Description")) {
                    holder.descEdit.setVisibility(View.VISIBLE);
                    holder.valueEdit.setVisibility(View.GONE);
                    holder.checkBoxFlow.setVisibility(View.GONE);
                    holder.valueEdit.setClickable(false);
                    holder.valueEdit.setFocusable(false);
                } else {
                    holder.valueEdit.setVisibility(View.VISIBLE);
                    holder.descEdit.setVisibility(View.GONE);
                    holder.valueEdit.setClickable(true);
                    holder.valueEdit.setFocusable(true);
                }
            } else {
                if (!mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Looking_Status")
                        || !mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Physical_Status")
                        || !mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Drinking_Habits")
                        || !mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Smoking_Habits")) {
                    // Range rows hide the value box because their text lives in ageHeightView.
                    if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_From")
                            || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Age_To")
                            || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_From")
                            || mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Height_To")) {
                        holder.valueEdit.setVisibility(View.GONE);
                    } else {
                        holder.valueEdit.setVisibility(View.VISIBLE);
                    }
                }
                holder.descEdit.setVisibility(View.GONE);
                holder.valueEdit.setClickable(false);
                holder.valueEdit.setFocusable(false);
            }

            // Reads the previous row's value. The row collapses when that value is "Unmarried" and
            // is full width otherwise. At position 0, get(-1) throws; the exception is logged and
            // the layout is left as it was.
            if (mMemberPartnerInfoModel.getDbField().equalsIgnoreCase("Have_Children")) {
                try {
                    if (models.get(0).getmMemberPartnerInfoModel().get(i - 1).getValue().equalsIgnoreCase("Unmarried")) {
                        holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    } else {
                        holder.editRow.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ));
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }
        }
    }

    /**
     * Rebuilds the flow from scratch with one checkbox per status entry, checked and coloured from
     * isSelected, using the list index as both tag and id. All checkboxes share one MarginParams
     * instance. An exception is logged and can leave the flow partly built.
     */
    public final synchronized void populateCheckBoxes(FlowLayout flowLayout, ArrayList<StatusModel> resultsList) {
        try {
            flowLayout.removeAllViews();

            // Add rows of buttons in the flow layout
            FlowLayout.MarginParams params = new FlowLayout.MarginParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.horizontalMargin = 30;
            params.verticalMargin = 20;

            for (int i = 0; i < resultsList.size(); i++) {
                // Inflated without a parent, and the inflated root is what is added to the flow.
                View checkLayout = LayoutInflater.from(callback).inflate(R.layout.flow_textview, null);
                CheckBox checkBox = checkLayout.findViewById(R.id.cbFlowText);
                checkBox.setTag(i);
                checkBox.setId(i);
                checkBox.setText(resultsList.get(i).getVal());
                checkBox.setLayoutParams(params);

                flowLayout.addView(checkLayout);

                if (resultsList.get(i).isSelected()) {
                    checkBox.setChecked(true);
                    checkBox.setTextColor(v3.ColorHelper.ColorResolver.resolve(callback, R.color.white));
                } else {
                    checkBox.setChecked(false);
                    checkBox.setTextColor(v3.ColorHelper.ColorResolver.resolve(callback, R.color.flow_button));
                }

                // The listener is attached after the initial checked state is set, so restoring a
                // saved selection does not run collectLookingStatus.
                checkBox.setOnCheckedChangeListener(new StatusCheckListener(flowLayout, resultsList, this));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Holds one row's views. The constructor sends taps on the value and range views to onClick
     * and copies description edits into the shared static field.
     */
    public final class PartnerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout editRow;
        public final LinearLayout editFields;
        public final TextView ageHeightView;
        public final TextView labelView;
        public final TextView subHeaderView;
        public final EditText valueEdit;
        public final EditText descEdit;
        public final TextView headerView;
        public final FlowLayout checkBoxFlow;

        public PartnerItemHolder(View inflate) {
            super(inflate);

            editRow = inflate.findViewById(R.id.mEditRow);
            editFields = inflate.findViewById(R.id.layEditFields);
            valueEdit = inflate.findViewById(R.id.etItemValue);
            descEdit = inflate.findViewById(R.id.editPartnerDesc);
            headerView = inflate.findViewById(R.id.tvHeader);
            labelView = inflate.findViewById(R.id.tvLabel);
            checkBoxFlow = inflate.findViewById(R.id.flowCheckBox);
            ageHeightView = inflate.findViewById(R.id.tvAgeHeight);
            subHeaderView = inflate.findViewById(R.id.tvSubHeader);

            // Starting visibility only; onBindViewHolder changes it per field.
            headerView.setVisibility(View.GONE);
            checkBoxFlow.setVisibility(View.VISIBLE);
            editFields.setVisibility(View.VISIBLE);

            valueEdit.setOnClickListener(this);
            ageHeightView.setOnClickListener(this);

            descEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit, clearing included, updates the static description. Only
                    // non-blank text notifies callback2.
                    RegisterPPActivity.partnerDescription = editable.toString();
                    if (editable.toString().trim().length() > 0) {
                        callback2.onDescriptionChanged();
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Reads the row position back from the tapped view's tag and stores it on the activity
            // before calling openSelection. Type-93 rows open with a fixed request code. Other
            // rows look up their dbField in the activity's request-code map and open the parsed
            // code, unless the mapped value is Partner_Description.
            RegisterPPActivity activity = PartnerPreferenceAdapter.this.callback;

            switch (v.getId()) {
                case R.id.etItemValue:
                case R.id.tvAgeHeight:
                    if (activity != null) {
                        if (models.get(0).getmMemberPartnerInfoModel().get(Integer.parseInt(v.getTag().toString())).getReqType().equalsIgnoreCase("93")) {
                            int position = Integer.parseInt(v.getTag().toString());
                            activity.selectedPosition = position;
                            activity.openSelection(132);
                        } else {
                            int position = Integer.parseInt(v.getTag().toString());
                            activity.selectedPosition = position;
                            androidx.collection.a_2<String, String> fieldRequestCodes = activity.fieldRequestCodes;
                            ArrayList<RegisterPPmodel> partnerModels = activity.partnerModels;
                            if (!fieldRequestCodes.get(partnerModels.get(0).getmMemberPartnerInfoModel().get(position).getDbField()).equalsIgnoreCase("Partner_Description")) {
                                activity.openSelection(Integer.parseInt(fieldRequestCodes.get(partnerModels.get(0).getmMemberPartnerInfoModel().get(position).getDbField())));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the status selection from the flow's checkboxes, pairing child i with entry i of
     * mList. A checked box adds its label plus ", " to the display text and "~" plus its key to
     * the server text, and marks the entry selected. An unchecked box marks its entry unselected.
     * For example, checked keys 1 and 2 with labels A and B give "A, B" and "1~2".
     */
    public static void collectLookingStatus(FlowLayout flow, ArrayList mList, PartnerPreferenceAdapter adapter) {
        RegisterPPActivity activity = adapter.callback2;

        try {
            ArrayList<RefineSearchCheckBox_ModelClass> emptyLookingStatusList = new ArrayList<>();
            StringBuffer lookingStatusBuffer = new StringBuffer();
            StringBuffer serverLookingStatusBuffer = new StringBuffer();

            for (int i = 0; i < flow.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) flow.getChildAt(i);

                if (checkBox.isChecked()) {
                    lookingStatusBuffer.append(checkBox.getText().toString()).append(", ");
                    serverLookingStatusBuffer.append("~").append(((StatusModel) mList.get(i)).getKey());
                    RefineSearchCheckBox_ModelClass mRefineSearchCheckBox_ModelClass = new RefineSearchCheckBox_ModelClass();
                    mRefineSearchCheckBox_ModelClass.position = ((StatusModel) mList.get(i)).getKey();
                    mRefineSearchCheckBox_ModelClass.value = ((StatusModel) mList.get(i)).getVal();
                    mRefineSearchCheckBox_ModelClass.selected = true;
                    emptyLookingStatusList.add(mRefineSearchCheckBox_ModelClass.addAllValues(mRefineSearchCheckBox_ModelClass));
                    ((StatusModel) mList.get(i)).setSelected(true);
                } else {
                    ((StatusModel) mList.get(i)).setSelected(false);
                }
            }

            // Any checked box adds at least ", ", so a length over 1 means at least one box was
            // checked.
            if (lookingStatusBuffer.toString().length() > 1) {
                String temp = lookingStatusBuffer.toString();
                // Removes the trailing ", " left by the last append.
                if (temp.length() > 0 && temp.charAt(temp.length() - 2) == ',') {
                    temp = temp.substring(0, temp.length() - 2);
                }
                Constants.partnerLookingStatus = temp;

                if (serverLookingStatusBuffer.toString().startsWith("~")) {
                    // Drops the leading "~" so that the keys read "k1~k2".
                    Constants.partnerServerLookingStatus = serverLookingStatusBuffer.toString().trim().substring(1);
                }
            } else {
                // With nothing checked, the display text becomes ",Any" and the server key "0".
                Constants.partnerLookingStatus = ",Any";
                Constants.partnerServerLookingStatus = "0";
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            // Runs even after an exception, so the activity always gets the row position from the
            // flow's tag and whatever values Constants now holds.
            if (activity != null) {
                activity.updateStatusSelection(Integer.parseInt(String.valueOf(flow.getTag())),
                        Constants.partnerServerLookingStatus,
                        Constants.partnerLookingStatus, mList
                );
            }
        }
    }
}
