/*
 * Turns a list of refine-filter entries into RecyclerView rows, each showing a label and a bold
 * value built from the entry's value list. While binding, rows for the "from" half of a range
 * (age, height, annual income) store their value in static Constants fields and hide themselves,
 * and the matching "to" row reads those fields back and shows the merged range. Country, state,
 * city, religion and dosham rows also write their keys into Constants, and the state and city rows
 * decide whether to show from keys kept by earlier rows. So the output depends on the order in
 * which rows are bound. The show-profiles, don't-show-profiles and dosham rows expand in place
 * into checkboxes or radio buttons built in code, whose listeners update Constants, replace the
 * entry's value list and call back through FilterRefineListener. Taps on any other row go to the
 * listener's itemSelected only when the network is available.
 */
package com.brinora.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.helpers.FilterRefineData;
import com.brinora.ui.interfaces.FilterRefineListener;
import com.brinora.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.List;

public class RefineAdapter extends RecyclerView.Adapter<RefineAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, not copied. Binding and the checkbox and radio
     * listeners replace entries' value lists in place, so the caller sees those edits.
     */
    private List<FilterRefineData> mLstItems;
    /**
     * Layout resource inflated for every row. It must contain every id that ViewHolder looks up.
     */
    private int mIntRowLayout;
    private Context mContext;
    /**
     * Receives itemSelected for ordinary rows and scrollBottom when a profile panel opens. It also
     * gets itemChangeListener after a checkbox change and filterItemChangeListener after a dosham
     * radio change.
     */
    private FilterRefineListener mFilterRefineListener;
    /**
     * Passed back unchanged as the second argument of itemSelected.
     */
    private String mStrTpe = "";
    /**
     * Text fragments for the show-profiles row. Each is empty when its option is off, so the value
     * list keeps a fixed number of slots.
     */
    private String mStrWithPhoto = "";
    private String mStrWithHoroscope = "";
    /**
     * Text fragments for the don't-show-profiles row, in the order viewed, contacted, shortlisted,
     * ignored. An empty string marks an option that is off.
     */
    private String mStrViewed = "";
    private String mStrContacted = "";
    private String mStrShortListed = "";
    private String mStrIgnored = "";
    /**
     * Country key kept from the COUNTRY row, so the later state and city rows in the same pass can
     * decide whether to show.
     */
    private String mStrTempCountryKey = "";
    /**
     * State key kept from the RESIDINGSTATE row. A value of "0" hides the city row.
     */
    private String mStrStateKey = "";
    /**
     * When false, getItemCount caps the list. It is changed only through viewMoreDate.
     */
    private boolean mIsExpand = false;
    /**
     * updateShowedPrfItemData sets this to 1 after a checkbox change, so the next bind keeps the
     * show-profiles panel open instead of rebuilding the row from Constants. Nothing in this class
     * sets it back to 0.
     */
    public int flagShowProfiles = 0;
    /**
     * updateDontShowedPrfItemData sets this to 1, so the next bind re-expands the
     * don't-show-profiles panel. Nothing in this class resets it.
     */
    public int flagdontshowClick = 0;

    /**
     * Stores the references only. Nothing is bound until the RecyclerView asks for rows.
     */
    public RefineAdapter(List<FilterRefineData> items, int rowLayout, Context context, FilterRefineListener pFilterRefineListener, String pStrType) {
        this.mLstItems = items;
        this.mIntRowLayout = rowLayout;
        this.mContext = context;
        this.mFilterRefineListener = pFilterRefineListener;
        mStrTpe = pStrType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row view itself. The parent
        // is still passed so the root's layout params come from it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(mIntRowLayout, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Builds one row from the entry at pos. It starts from the joined value list and rewrites
     * label and value by main key, then writes shared state into Constants and the adapter fields.
     * After that it shows or hides the inline panels and wires the click handlers. Finally it sets
     * the HTML title. Later rows read what earlier rows wrote, such as from-values and the country
     * and state keys.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {
        try {
            // An empty or null list binds nothing, so the recycled view keeps whatever it last
            // showed.
            if (mLstItems != null && mLstItems.size() > 0) {

                String mainKey = mLstItems.get(pos).getmStrMainKey();
                String labelValue = mLstItems.get(pos).getStrLabel();
                // The displayed value is the entry's value list joined by addCommaSeparate. Most
                // cases below replace it.
                String value = CommonUtilities.getInstance().addCommaSeparate(mLstItems.get(pos).getLstValue());
                String key = mLstItems.get(pos).getmStrKeys();
                // A recycled holder may still carry a down arrow or a hidden state from another
                // row. So both are reset first, and each case then hides or shows the row again.
                viewHolder.imgArrow.setBackgroundResource(R.drawable.ic_forward_arrow);
                viewItemVisibilityCheck(true, viewHolder.llParentItem);
                switch (mainKey) {
                    // The from-age row only records its value and is hidden. The AGETO row shows
                    // the merged range.
                    case "AGEFROM":
                        Constants.fromAge = value;
                        viewItemVisibilityCheck(false, viewHolder.llParentItem);
                        break;
                    case "AGETO":
                        labelValue = "Age";
                        Constants.toAge = value;
                        // The range collapses to "Any" only when both halves read "Any", ignoring
                        // case and surrounding spaces.
                        if (Constants.fromAge.trim().equalsIgnoreCase("Any") && Constants.toAge.trim().equalsIgnoreCase("Any")) {
                            value = "Any";
                        } else {
                            // A key such as "21~30" overrides both halves: fromAge becomes "21",
                            // toAge becomes "30", and the text becomes "21 yrs to 30 yrs". Without
                            // "~" the two rows' own values are used.
                            if (key != null && key.contains("~")) {
                                String[] age = key.split("~");
                                Constants.fromAge = age[0];
                                Constants.toAge = age[1];
                            }
                            value = Constants.fromAge + " yrs to " + Constants.toAge + " yrs";
                        }
                        viewItemVisibilityCheck(true, viewHolder.llParentItem);

                        break;
                    // The display text and the server key are kept apart, because the height
                    // display text and its key can differ.
                    case "HEIGHTFROM":
                        Constants.fromHeight = value;
                        Constants.serverFromHeight = key;
                        viewItemVisibilityCheck(false, viewHolder.llParentItem);
                        break;
                    case "HEIGHTTO":
                        labelValue = "Height";
                        Constants.toHeight = value;
                        Constants.serverToHeight = key;
                        if (Constants.fromHeight.trim().equalsIgnoreCase("Any") && Constants.toHeight.trim().equalsIgnoreCase("Any")) {
                            value = "Any";
                        } else {
                            // When the to-value itself holds a range, the display text and the key
                            // are both split on "to" without trimming, so each half keeps its
                            // surrounding spaces. The key must then contain "to" as well, or
                            // indexing its second half fails.
                            if (value != null && value.contains("to")) {
                                String[] height = value.split("to");
                                Constants.fromHeight = height[0];
                                Constants.toHeight = height[1];

                                String[] serverheight = key.split("to");
                                Constants.serverFromHeight = serverheight[0];
                                Constants.serverToHeight = serverheight[1];
                            }
                            value = Constants.fromHeight + " to " + Constants.toHeight;
                        }
                        viewItemVisibilityCheck(true, viewHolder.llParentItem);
                        break;
                    // The EDUCATION row is hidden. Education is shown through the
                    // EDUCATIONCATEGORY row, which is relabelled.
                    case "EDUCATION":
                        viewItemVisibilityCheck(false, viewHolder.llParentItem);
                        break;
                    case "EDUCATIONCATEGORY":
                        labelValue = "Education";
                        break;
                    case "ANNUALINCOMEFROM":
                        Constants.fromIncome = value;
                        // Here the key is the spinner position of the from-income and must parse
                        // as an integer.
                        Constants.fromIncomeSpinnerPos = Integer.valueOf(key);
                        viewItemVisibilityCheck(false, viewHolder.llParentItem);
                        break;
                    case "ANNUALINCOMETO":
                        labelValue = "Annual Income";
                        Constants.toIncome = value;
                        int toIncome;
                        // When both halves read "Any", the row shows "Any" and keeps the
                        // visibility set at the start of binding. Otherwise spinner positions come
                        // from the key. For example, value "1 Lakh to 5 Lakh" with key "2~5" sets
                        // from position 2 and to position 5. A value without "to" takes its to
                        // position from the whole key.
                        if (Constants.fromIncome.trim().equalsIgnoreCase("Any") && Constants.toIncome.trim().equalsIgnoreCase("Any")) {
                            value = "Any";
                        } else {
                            if (value != null && value.contains("to")) {
                                String[] Income = value.split("to");
                                Constants.fromIncome = Income[0];
                                Constants.toIncome = Income[1];

                                String[] incomeFrom = key.split("~");
                                Constants.fromIncomeSpinnerPos = Integer.valueOf(incomeFrom[0]);
                                toIncome = Integer.valueOf(incomeFrom[1]);
                            } else {
                                toIncome = Integer.valueOf(key);
                            }
                            Constants.toIncomeSpinnerPos = toIncome;
                            value = Constants.fromIncome + " to " + Constants.toIncome;
                            viewItemVisibilityCheck(true, viewHolder.llParentItem);
                        }
                        break;
                    // Only records the religion key for the server. The row is displayed like any
                    // plain row.
                    case "RELIGION":
                        Constants.serverReligion = key;
                        break;
                }


                // The country key and value are kept for the server, and the key is remembered for
                // the state and city rows bound after this one.
                if (mainKey.equalsIgnoreCase("COUNTRY")) {
                    mStrTempCountryKey = key;
                    Constants.serverCountryLiving = key;
                    Constants.countryLiving = value;
                }
                if (mainKey.equalsIgnoreCase("RESIDINGSTATE")) {
                    mStrStateKey = key;
                    Constants.serverState = key;
                    // The match is by substring on the country key, so any key containing "98" or
                    // "222" counts. A key of exactly "0" hides the state row.
                    if (!mStrTempCountryKey.equalsIgnoreCase("0") && (mStrTempCountryKey.contains("98") || mStrTempCountryKey.contains("222"))) {

                        viewItemVisibilityCheck(true, viewHolder.llParentItem);
                    } else {
                        viewItemVisibilityCheck(false, viewHolder.llParentItem);
                    }
                }
                // Traced through the branches, the city row is shown only when the state key is
                // not "0" and the country key contains "98". Every other combination hides it.
                if (mainKey.equalsIgnoreCase("RESIDINGCITY")) {
                    Constants.serverCity = key;
                    if (!mStrStateKey.equalsIgnoreCase("0")) {
                        if (mStrTempCountryKey.contains("98")) {
                            viewItemVisibilityCheck(true, viewHolder.llParentItem);
                        } else {
                            if (mStrTempCountryKey.contains("222")) {
                                viewItemVisibilityCheck(false, viewHolder.llParentItem);
                            } else {
                                if (mStrTempCountryKey.contains("98") || mStrTempCountryKey.contains("222")) {
                                    viewItemVisibilityCheck(true, viewHolder.llParentItem);
                                } else {
                                    viewItemVisibilityCheck(false, viewHolder.llParentItem);
                                }
                            }
                        }
                    } else {
                        viewItemVisibilityCheck(false, viewHolder.llParentItem);
                    }
                }
                // Once the user has changed a show-profiles checkbox, the row re-opens its panel.
                // Otherwise the value is rebuilt from the Constants flags. For example, photo "1"
                // and horoscope "0" give [" Photo", ""]. The panel is then emptied and hidden.
                if (mainKey.equalsIgnoreCase("SHOWPROFILES")) {
                    if (flagShowProfiles == 1) {
                        viewHolder.imgArrow.setBackgroundResource(R.drawable.refine_down_arrow_gray);
                        showprofiles(viewHolder.llShowProfiles, pos);
                    } else {
                        mStrWithPhoto = Constants.withPhotoCheckBox.equalsIgnoreCase("1") ? " Photo" : "";
                        mStrWithHoroscope = Constants.withHoroscopeCheckBox.equalsIgnoreCase("1") ? " Horoscope" : "";
                        ArrayList<String> ShowedPrfItemData = new ArrayList<String>();
                        ShowedPrfItemData.add(mStrWithPhoto);
                        ShowedPrfItemData.add(mStrWithHoroscope);
                        mLstItems.get(pos).setLstValue(ShowedPrfItemData);
                        value = CommonUtilities.getInstance().addCommaSeparate(mLstItems.get(pos).getLstValue());
                        viewHolder.llShowProfiles.removeAllViews();
                        viewHolder.llShowProfiles.setVisibility(View.GONE);
                    }
                } else {
                    // Other rows clear the panel, because a recycled holder may still hold
                    // checkboxes from a profiles row.
                    viewHolder.llShowProfiles.removeAllViews();
                    viewHolder.llShowProfiles.setVisibility(View.GONE);
                }

                // The stored value list is concatenated to detect "Any". In that case the row's
                // list is replaced with all four option labels.
                if (mainKey.equalsIgnoreCase("DONTSHOWPROFILES")) {
                    String stn = "";
                    for (String pLstItem : mLstItems.get(pos).getLstValue()) {
                        stn = stn.concat(pLstItem);
                    }
                    if (stn.trim().equalsIgnoreCase("Any")) {
                        mStrViewed = "Viewed";
                        mStrContacted = " Contacted";
                        mStrShortListed = " Shortlisted";
                        mStrIgnored = " Ignored";
                        ArrayList<String> itemData = new ArrayList<String>();
                        itemData.add(mStrViewed);
                        itemData.add(mStrContacted);
                        itemData.add(mStrShortListed);
                        itemData.add(mStrIgnored);
                        mLstItems.get(pos).setLstValue(itemData);

                        value = CommonUtilities.getInstance().addCommaSeparate(mLstItems.get(pos).getLstValue());
                    }

                    // After a user change the panel is rebuilt and kept open, and the value from
                    // above is kept. Otherwise the else branch rebuilds the list from the
                    // Constants flags, which replaces any "Any" expansion made just before.
                    if (flagdontshowClick == 1) {
                        viewHolder.llDontShowProfiles.removeAllViews();
                        dontShowProfiles(viewHolder.llDontShowProfiles, pos);
                        viewHolder.imgArrow.setBackgroundResource(R.drawable.refine_down_arrow_gray);
                    } else {
                        mStrViewed = Constants.alreadiViewedCheckBox.equalsIgnoreCase("1") ? " Viewed" : "";
                        mStrContacted = Constants.alreadyContactedCheckBox.equalsIgnoreCase("1") ? " Contacted" : "";
                        mStrShortListed = Constants.shortListedCheckBox.equalsIgnoreCase("1") ? " Shortlisted" : "";
                        mStrIgnored = Constants.ignoredCheckBox.equalsIgnoreCase("1") ? " Ignored" : "";

                        ArrayList<String> itemData = new ArrayList<String>();
                        itemData.add(mStrViewed);
                        itemData.add(mStrContacted);
                        itemData.add(mStrShortListed);
                        itemData.add(mStrIgnored);
                        mLstItems.get(pos).setLstValue(itemData);

                        value = CommonUtilities.getInstance().addCommaSeparate(mLstItems.get(pos).getLstValue());
                        viewHolder.llDontShowProfiles.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.llDontShowProfiles.removeAllViews();
                    viewHolder.llDontShowProfiles.setVisibility(View.GONE);
                }

                // Constants.flagForRefineLayoutClick is set by the radio listener. While it is 1,
                // each bind keeps the dosham panel open.
                if (mainKey.equalsIgnoreCase("MANGLIK")) {
                    if (Constants.flagForRefineLayoutClick == 1) {
                        viewHolder.llFilterRefineDosham.removeAllViews();
                        doshamRadioBtton(viewHolder.llFilterRefineDosham, pos);
                        viewHolder.imgArrow.setBackgroundResource(R.drawable.refine_down_arrow_gray);
                    } else {
                        Constants.dosham = CommonUtilities.getInstance().addCommaSeparate(mLstItems.get(pos).getLstValue());
                        // Server codes: 1 = Yes, 2 = No, 0 = doesn't matter
                        switch (Constants.dosham.toString().trim()) {
                            case "Yes":
                                Constants.serverDosham = "1";
                                break;
                            case "No":
                                Constants.serverDosham = "2";
                                break;
                            default:
                                Constants.serverDosham = "0";
                                break;
                        }
                        // The radio group is still built before hiding, because doshamRadioBtton
                        // makes the container visible. Hiding must come after that call.
                        doshamRadioBtton(viewHolder.llFilterRefineDosham, pos);
                        viewHolder.llFilterRefineDosham.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.llFilterRefineDosham.setVisibility(View.GONE);
                }
                String finalValue = value;
                // The check is posted because getLineCount is only meaningful after layout. The
                // title text set at the end of this method is in place by the time the runnable
                // runs.
                viewHolder.txtTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewHolder.txtTitle.getLineCount() > 2) {
                            viewHolder.txtMoreLess.setText("View More");
                            viewHolder.txtMoreLess.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.txtMoreLess.setVisibility(View.GONE);
                        }
                    }
                });

                // The button's own text serves as the toggle state: "View More" expands to 50
                // lines, and anything else shrinks back to 3.
                viewHolder.txtMoreLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.txtMoreLess.getText().toString().equalsIgnoreCase("View More")) {
                            viewHolder.txtTitle.setMaxLines(50);
                            viewHolder.txtMoreLess.setText("View Less");
                        } else {
                            viewHolder.txtTitle.setMaxLines(3);
                            viewHolder.txtMoreLess.setText("View More");
                        }
                    }
                });
                // Clicked entries get a red dot drawn at the start of the title. Other rows clear
                // it, because holders are reused.
                if (mLstItems != null && mLstItems.get(pos).isCliked()) {
                    viewHolder.txtTitle.setVisibility(View.VISIBLE);
                    Drawable img = mContext.getResources().getDrawable(R.drawable.dot_red);
                    viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                } else {
                    viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                String finalLabelValue = labelValue;
                // Taps are routed by main key. MANGLIK toggles its radio panel, and the two
                // profile keys toggle their checkbox panels and scroll to the bottom when opening.
                // Every other key asks the listener to handle the selection, or shows a toast when
                // offline. The handler uses the position captured when this row was bound.
                viewHolder.rlRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mLstItems.get(pos).getmStrMainKey().equalsIgnoreCase("MANGLIK")) {
                            // Panel visibility serves as the open or closed state. Clearing before
                            // rebuilding avoids stacking a second radio group.
                            if (viewHolder.llFilterRefineDosham.getVisibility() == View.GONE) {
                                viewHolder.llFilterRefineDosham.removeAllViews();
                                doshamRadioBtton(viewHolder.llFilterRefineDosham, pos);
                                viewHolder.imgArrow.setBackgroundResource(R.drawable.refine_down_arrow_gray);
                            } else {
                                viewHolder.imgArrow.setBackgroundResource(R.drawable.ic_forward_arrow);
                                viewHolder.llFilterRefineDosham.setVisibility(View.GONE);
                                viewHolder.llFilterRefineDosham.removeAllViews();
                            }

                        } else if (!mLstItems.get(pos).getmStrMainKey().equalsIgnoreCase("DONTSHOWPROFILES") && !mLstItems.get(pos).getmStrMainKey().equalsIgnoreCase("SHOWPROFILES")) {
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                // The adapter's type string goes back with the position, so one
                                // listener can tell adapters apart.
                                mFilterRefineListener.itemSelected(pos, mStrTpe);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(mContext.getResources().getString(R.string.network_msg), mContext);
                            }
                        } else {
                            if (mLstItems.get(pos).getmStrMainKey().equalsIgnoreCase("DONTSHOWPROFILES")) {
                                // Opening rebuilds the checkboxes from the Constants flags.
                                // Closing empties the container and puts back the forward arrow.
                                if (viewHolder.llDontShowProfiles.getVisibility() == View.GONE) {
                                    viewHolder.llDontShowProfiles.removeAllViews();
                                    dontShowProfiles(viewHolder.llDontShowProfiles, pos);
                                    viewHolder.imgArrow.setBackgroundResource(R.drawable.refine_down_arrow_gray);
                                    mFilterRefineListener.scrollBottom();
                                } else {
                                    viewHolder.imgArrow.setBackgroundResource(R.drawable.ic_forward_arrow);
                                    viewHolder.llDontShowProfiles.setVisibility(View.GONE);
                                    viewHolder.llDontShowProfiles.removeAllViews();
                                }
                            } else if (mLstItems.get(pos).getmStrMainKey().equalsIgnoreCase("SHOWPROFILES")) {
                                if (viewHolder.llShowProfiles.getVisibility() == View.GONE) {
                                    viewHolder.llShowProfiles.removeAllViews();
                                    showprofiles(viewHolder.llShowProfiles, pos);
                                    viewHolder.imgArrow.setBackgroundResource(R.drawable.refine_down_arrow_gray);
                                    mFilterRefineListener.scrollBottom();
                                } else {
                                    viewHolder.imgArrow.setBackgroundResource(R.drawable.ic_forward_arrow);
                                    viewHolder.llShowProfiles.setVisibility(View.GONE);
                                    viewHolder.llShowProfiles.removeAllViews();
                                }
                            }
                        }

                    }
                });
                // The label and value are joined into HTML with the value in bold. For example,
                // "Age" and "21 yrs to 30 yrs" give "Age : <b>21 yrs to 30 yrs</b>". This runs
                // last so that every case above has settled both strings.
                viewHolder.txtTitle.setText(CommonUtilities.getInstance().setFromHtml(finalLabelValue + " : <b>" + finalValue + "</b>"));
            }

        } catch (Resources.NotFoundException e) {
            // Only resource lookup failures are caught here. The row is left as far as it got, and
            // other runtime exceptions propagate.
            e.printStackTrace();
        }

    }

    /**
     * The buttons are added as doesn't-matter, yes, no. That child order matters because the
     * listener maps each button by its index to the codes "0", "1" and "2".
     */
    private void doshamRadioBtton(LinearLayout mLlProfileRadio, final int pos) {
        try {

            mLlProfileRadio.setVisibility(View.VISIBLE);
            final RadioGroup radioGroup = new RadioGroup(mContext);
            radioGroup.setOrientation(LinearLayout.VERTICAL);

            final RadioButton rDontMattRbutton = new RadioButton(mContext);
            rDontMattRbutton.setText(mContext.getResources().getString(R.string.doesnt_matter));
            rDontMattRbutton.setTextColor(mContext.getResources().getColor(R.color.black));
            radioGroup.addView(rDontMattRbutton);

            RadioButton yesRbutton = new RadioButton(mContext);
            yesRbutton.setText(mContext.getResources().getString(R.string.yes));
            yesRbutton.setTextColor(mContext.getResources().getColor(R.color.black));
            radioGroup.addView(yesRbutton);

            final RadioButton noRbutton = new RadioButton(mContext);
            noRbutton.setText(mContext.getResources().getString(R.string.no));
            noRbutton.setTextColor(mContext.getResources().getColor(R.color.black));
            radioGroup.addView(noRbutton);

            mLlProfileRadio.addView(radioGroup);

            // The initial selection comes from the server code, and any unknown code selects
            // doesn't-matter. It is set before the listener is attached, so it does not fire a
            // change callback.
            switch (Constants.serverDosham) {
                case "0":
                    rDontMattRbutton.setChecked(true);
                    break;
                case "1":
                    yesRbutton.setChecked(true);
                    break;
                case "2":
                    noRbutton.setChecked(true);
                    break;
                default:
                    rDontMattRbutton.setChecked(true);
                    break;
            }

            // A user choice sets the global click flag so the next bind keeps this panel open. It
            // then writes the display text and server code, stores the text as the entry's only
            // value and notifies the listener.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Constants.flagForRefineLayoutClick = 1;
                    // findViewById uses the ids RadioGroup assigns to children added without one.
                    // The index within the group then identifies the choice.
                    View checkedRadioButton = radioGroup.findViewById(checkedId);
                    switch (radioGroup.indexOfChild(checkedRadioButton)) {
                        case 0:
                            Constants.dosham = mContext.getResources().getString(R.string.doesnt_matter);
                            Constants.serverDosham = "0";
                            break;
                        case 1:
                            Constants.dosham = mContext.getResources().getString(R.string.yes);
                            Constants.serverDosham = "1";
                            break;
                        case 2:
                            Constants.dosham = mContext.getResources().getString(R.string.no);
                            Constants.serverDosham = "2";
                            break;
                    }
                    ArrayList<String> dosham = new ArrayList<String>();
                    dosham.add(Constants.dosham);
                    mLstItems.get(pos).setLstValue(dosham);
                    mFilterRefineListener.filterItemChangeListener(pos);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Shows two checkboxes for photo and horoscope in the given container. They are checked from
     * the Constants flags, and every toggle stores the new flag, updates the fragment and calls
     * updateShowedPrfItemData.
     */
    private void showprofiles(LinearLayout viewFlipper, final int pos) {

        try {
            viewFlipper.removeAllViews();
            viewFlipper.setVisibility(View.VISIBLE);

            final CheckBox photoChkBox = new CheckBox(mContext);
            photoChkBox.setText(mContext.getResources().getString(R.string.with_photo));
            photoChkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            viewFlipper.addView(photoChkBox);

            final CheckBox horoscopeChkBox = new CheckBox(mContext);
            horoscopeChkBox.setText(mContext.getResources().getString(R.string.with_horoscope));
            horoscopeChkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            viewFlipper.addView(horoscopeChkBox);

            // Rewriting the flag normalises it: any value other than "1", ignoring case, is stored
            // as "0".
            if (Constants.withPhotoCheckBox.equalsIgnoreCase("1")) {
                photoChkBox.setChecked(true);
                mStrWithPhoto = "Photo";
                Constants.withPhotoCheckBox = "1";
            } else {
                photoChkBox.setChecked(false);
                mStrWithPhoto = "";
                Constants.withPhotoCheckBox = "0";
            }
            // The listener is attached after the initial setChecked, so initial state does not
            // trigger an update or set flagShowProfiles.
            photoChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isChecked()) {
                        mStrWithPhoto = "Photo";
                        Constants.withPhotoCheckBox = "1";
                    } else {
                        mStrWithPhoto = "";
                        Constants.withPhotoCheckBox = "0";
                    }
                    // Each toggle pushes both fragments into the entry and marks the panel as
                    // user-edited.
                    updateShowedPrfItemData(pos);
                }
            });

            if (Constants.withHoroscopeCheckBox.equalsIgnoreCase("1")) {
                horoscopeChkBox.setChecked(true);
                mStrWithHoroscope = " Horoscope";
                Constants.withHoroscopeCheckBox = "1";
            } else {
                horoscopeChkBox.setChecked(false);
                mStrWithHoroscope = "";
                Constants.withHoroscopeCheckBox = "0";
            }
            horoscopeChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isChecked()) {
                        mStrWithHoroscope = " Horoscope";
                        Constants.withHoroscopeCheckBox = "1";
                    } else {
                        mStrWithHoroscope = "";
                        Constants.withHoroscopeCheckBox = "0";
                    }
                    updateShowedPrfItemData(pos);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showprofiles, with four checkboxes. Each one reflects and rewrites one
     * Constants flag, and every toggle goes through updateDontShowedPrfItemData.
     */
    private void dontShowProfiles(LinearLayout mLlProfileRadio, final int pos) {

        try {
            mLlProfileRadio.setVisibility(View.VISIBLE);
            mLlProfileRadio.removeAllViews();

            final CheckBox alreadyViewdChkBox = new CheckBox(mContext);
            alreadyViewdChkBox.setText(mContext.getResources().getString(R.string.already_viewed));
            alreadyViewdChkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            mLlProfileRadio.addView(alreadyViewdChkBox);

            final CheckBox alreadyContactedChkBox = new CheckBox(mContext);
            alreadyContactedChkBox.setText(mContext.getResources().getString(R.string.already_contacted));
            alreadyContactedChkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            mLlProfileRadio.addView(alreadyContactedChkBox);

            final CheckBox shortListingChkBox = new CheckBox(mContext);
            shortListingChkBox.setText(mContext.getResources().getString(R.string.label_Short_Listing));
            shortListingChkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            mLlProfileRadio.addView(shortListingChkBox);

            final CheckBox ignoredChkBox = new CheckBox(mContext);
            ignoredChkBox.setText(mContext.getResources().getString(R.string.ignore));
            ignoredChkBox.setTextColor(mContext.getResources().getColor(R.color.black));
            mLlProfileRadio.addView(ignoredChkBox);

            // As for the photo flag, each flag is reset to exactly "1" or "0" when the panel is
            // built.
            if (Constants.alreadiViewedCheckBox.equalsIgnoreCase("1")) {
                alreadyViewdChkBox.setChecked(true);
                mStrViewed = "Viewed";
                Constants.alreadiViewedCheckBox = "1";
            } else {
                alreadyViewdChkBox.setChecked(false);
                mStrViewed = "";
                Constants.alreadiViewedCheckBox = "0";
            }

            // Attached after setChecked, so only user toggles reach the update.
            alreadyViewdChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isChecked()) {
                        mStrViewed = "Viewed";
                        Constants.alreadiViewedCheckBox = "1";
                    } else {
                        mStrViewed = "";
                        Constants.alreadiViewedCheckBox = "0";
                    }
                    updateDontShowedPrfItemData(pos);
                }
            });


            // The contacted, shortlisted and ignored fragments start with a space, but the viewed
            // fragment built here does not.
            if (Constants.alreadyContactedCheckBox.equalsIgnoreCase("1")) {
                alreadyContactedChkBox.setChecked(true);
                mStrContacted = " Contacted";
                Constants.alreadyContactedCheckBox = "1";
            } else {
                alreadyContactedChkBox.setChecked(false);
                mStrContacted = "";
                Constants.alreadyContactedCheckBox = "0";
            }

            alreadyContactedChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isChecked()) {
                        mStrContacted = " Contacted";
                        Constants.alreadyContactedCheckBox = "1";
                    } else {
                        mStrContacted = "";
                        Constants.alreadyContactedCheckBox = "0";
                    }
                    updateDontShowedPrfItemData(pos);
                }
            });

            if (Constants.shortListedCheckBox.equalsIgnoreCase("1")) {
                shortListingChkBox.setChecked(true);
                mStrShortListed = " Shortlisted";
                Constants.shortListedCheckBox = "1";
            } else {
                shortListingChkBox.setChecked(false);
                mStrShortListed = "";
                Constants.shortListedCheckBox = "0";
            }
            shortListingChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isChecked()) {
                        mStrShortListed = " Shortlisted";
                        Constants.shortListedCheckBox = "1";
                    } else {
                        mStrShortListed = "";
                        Constants.shortListedCheckBox = "0";
                    }
                    updateDontShowedPrfItemData(pos);
                }
            });

            if (Constants.ignoredCheckBox.equalsIgnoreCase("1")) {
                ignoredChkBox.setChecked(true);
                mStrIgnored = " Ignored";
                Constants.ignoredCheckBox = "1";
            } else {
                ignoredChkBox.setChecked(false);
                mStrIgnored = "";
                Constants.ignoredCheckBox = "0";
            }
            ignoredChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isChecked()) {
                        mStrIgnored = " Ignored";
                        Constants.ignoredCheckBox = "1";
                    } else {
                        mStrIgnored = "";
                        Constants.ignoredCheckBox = "0";
                    }
                    updateDontShowedPrfItemData(pos);
                }
            });


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Marks the panel as user-edited, so the next bind re-opens it. It then stores all four
     * fragments in fixed order, with empty strings for options that are off, and asks the listener
     * to refresh the row.
     */
    private void updateDontShowedPrfItemData(int pos) {
        try {
            flagdontshowClick = 1;
            ArrayList<String> itemData = new ArrayList<String>();
            itemData.add(mStrViewed);
            itemData.add(mStrContacted);
            itemData.add(mStrShortListed);
            itemData.add(mStrIgnored);
            mLstItems.get(pos).setLstValue(itemData);
            // The listener call comes after setLstValue, so a refresh triggered by it binds the
            // new values.
            mFilterRefineListener.itemChangeListener(pos);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Marks the show-profiles panel as user-edited, stores the photo and horoscope fragments in
     * that order and asks the listener to refresh the row.
     */
    private void updateShowedPrfItemData(int pos) {
        try {
            flagShowProfiles = 1;
            ArrayList<String> itemData = new ArrayList<String>();
            itemData.add(mStrWithPhoto);
            itemData.add(mStrWithHoroscope);
            mLstItems.get(pos).setLstValue(itemData);
            mFilterRefineListener.itemChangeListener(pos);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * A null list counts as zero rows. When expanded, every entry is shown.
     */
    @Override
    public int getItemCount() {
        if (mIsExpand) {
            if (mLstItems == null) {
                return 0;
            } else {
                return mLstItems.size();
            }
        } else {
            if (mLstItems == null) {
                return 0;
            } else {
                // When collapsed, at most 5 rows are shown, never more than the list holds.
                return Math.min(5, mLstItems.size());
            }
        }
    }

    // Collapses a row to zero size when hidden so it takes no space in the list
    private void viewItemVisibilityCheck(boolean pIsVisible, LinearLayout pView) {
        try {
            // The cast requires llParentItem to be a view that the RecyclerView holds directly, so
            // that its params are RecyclerView.LayoutParams. Otherwise the exception is logged and
            // the row keeps its current size. The params are changed in place rather than
            // replaced.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) pView.getLayoutParams();
            if (pIsVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                pView.setVisibility(View.VISIBLE);
            } else {
                pView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child view once per holder, so binding does not search the view tree again.
     * Each id must exist in the inflated row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRow;
        private LinearLayout llParentItem, llShowProfiles, llDontShowProfiles, llFilterRefineDosham;
        private ImageView imgArrow;
        private TextView txtTitle, txtMoreLess;

        public ViewHolder(View itemView) {
            super(itemView);
            rlRow = (RelativeLayout) itemView.findViewById(R.id.rl_row);
            llParentItem = (LinearLayout) itemView.findViewById(R.id.ll_parent_item);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            txtMoreLess = (TextView) itemView.findViewById(R.id.txt_more_less);
            llShowProfiles = (LinearLayout) itemView.findViewById(R.id.ll_show_profiles);
            llDontShowProfiles = (LinearLayout) itemView.findViewById(R.id.ll_dont_show_profiles);
            llFilterRefineDosham = (LinearLayout) itemView.findViewById(R.id.ll_filter_refine_dosham);
            imgArrow = (ImageView) itemView.findViewById(R.id.img_arrow);
        }
    }

    /**
     * Only records the expanded flag. The caller must still notify the adapter for getItemCount to
     * take effect on screen.
     */
    public void viewMoreDate(Boolean isExpand) {
        mIsExpand = isExpand;
    }
}
