/*
 * Shows a short strip of profile cards read from the shared static list Constants.alllistdata and
 * sends each card's taps to profile viewing, payment offers, shortlist, interest, mail, chat and
 * content-popup flows. setList sets how many rows are shown. When a shared list already exists,
 * setList also replaces it with a shallow copy of the given list. onBindViewHolder then reads that
 * static list by position rather than a list of its own, so setList has to run before rows are
 * bound. The adapter registers itself as the ShortlistSendinterestDialog listener. returnData
 * writes each dialog result back into the shared list and asks the home screen to refresh its
 * dashboard adapters. How a card looks depends on the profile's fields, on the from tag and on
 * whether the viewer counts as unpaid or paid.
 */
package com.brinora.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.ChatScreen;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.fragments.ShortlistSendinterestDialog;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * ListviewAdapter to show profile details in list view (shortlist/sendinterest/sendmail)
 */
public class BottomRecyclerAdapter extends RecyclerView.Adapter<BottomRecyclerAdapter.ViewHolder> implements ShortlistSendinterestDialog.Listener {
    /**
     * Number of rows reported by getItemCount. It starts at 4, so until setList runs RecyclerView
     * asks for four rows. onBindViewHolder leaves a row unbound when its position lies beyond the
     * end of Constants.alllistdata.
     */
    private int count=4;
    /**
     * Besides starting activities and reading resources, this is the context given to Glide, to
     * the analytics calls and to every CommonServiceCodes call from the click handlers.
     */
    private Activity mContext;
    /**
     * Source tag compared case-insensitively throughout binding. It decides whether the row shows
     * a Shortlist toggle or a Remove action with a date, and whether block/ignore greying applies.
     * It also chooses the analytics category for chat taps and is passed on to the service and
     * popup calls.
     */
    private String from="";
    private FragmentManager fm;
    /**
     * MATRIID of the profile whose shortlist button was tapped last. returnData puts it into the
     * arguments of the follow-up send-interest dialog when result 3001 arrives, so that dialog
     * targets the same profile.
     */
    private String currentmatriid = "";
    /**
     * Promo message text, rebuilt right before each showContexualPaymentPromo call that uses it,
     * so nothing carries over between taps.
     */
    private String strInterContent="";
    /**
     * Label of the send-interest button, read from the row when that button is tapped. The
     * tvUpgradeNow handler branches on it too. Because the field is shared by all rows, that
     * handler sees the label from the most recent send-interest tap on any row. Before any such
     * tap it holds "" and takes the else branch.
     */
    private String send_text="";
    /**
     * Scratch list of description parts, replaced with a fresh list on every bind before the parts
     * for that row are added.
     */
    private ArrayList<String> descriptionContent;
    /**
     * Always this adapter. It is handed to dialogs and CommonServiceCodes calls so that their
     * results come back through returnData.
     */
    private ShortlistSendinterestDialog.Listener  listener;

    /**
     * The context is kept as an Activity so that it can start activities, read resources and be
     * cast back to FragmentActivity when a dialog has to be shown.
     */
    public BottomRecyclerAdapter(FragmentActivity context, String from) {
        this.mContext = context;
        this.from = from;
        listener = this;
    }

    public void setFM(FragmentManager fm) {
        this.fm = fm;
    }

    /**
     * Dialog and service callback. A first argument of 0 does nothing. 3000 sets
     * PROFILESHORTLISTED to "N", and only when the list is non-empty. 900 sets MSGINT to "0". 3001
     * sets MSGINT to "1" and then opens a fresh send-interest dialog. Every non-zero value except
     * 902 then marks the inbox as changed and refreshes the dashboards. All writes go to the entry
     * at Constants.selected_list_item_position, not to the position argument, so that index must
     * point at the profile the dialog acted on. Any exception is caught, which skips the remaining
     * steps, the refresh included.
     */
    @Override
    public void returnData(int i, int position) {
        try {
            if (i != 0) {
                if (i == 3000) {
                    if (Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                        Constants.alllistdata.get(Constants.selected_list_item_position).PROFILESHORTLISTED = "N";
                    }
                } else if (i == 900) {
                    Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "0";
                } else if (i == 3001) {
                    Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "1";
                    // Chains a second dialog after result 3001. Its arguments name the profile
                    // (currentmatriid), the operation "sendinterest" and the message id from
                    // Constants. Its listener is this adapter, so its own result also returns
                    // through returnData.
                    ShortlistSendinterestDialog fragment = new ShortlistSendinterestDialog();
                    fragment.setListener(listener);
                    Bundle bundle = new Bundle();
                    bundle.putString("shortlistmatriid", currentmatriid);
                    bundle.putString("shortlistoperation", "sendinterest");
                    bundle.putString("msgids", Constants.SEND_INTEREST_MESSAGE_ID);
                    // The cast works because the constructor only accepts a FragmentActivity. This
                    // local manager hides the field of the same name inside this block.
                    FragmentManager fm = ((FragmentActivity)mContext).getSupportFragmentManager();
                    fragment.setArguments(bundle);
                    fragment.show(fm, "sendinterest");
                }
                // The flag is set before the static refresh call, so it is already true while
                // HomeScreenActivity refreshes. A result of 902 skips both steps.
                if (mContext != null&&i!=902) {
                    Constants.isInboxActionDone = true;
                    HomeScreenActivity.refreshInnerDashAdapters();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Example of the row count: a list of 8 profiles gives count 5, a list of 3 gives 3, and a
     * null or empty list gives 0. The count is never above 5 after this call.
     */
    public void setList(ArrayList<SearchResultsModel.PROFILE> alllistdata) {

            if(alllistdata!=null &&alllistdata.size()>0){
                if(alllistdata.size()>5){
                    count=5;
                }else {
                    count=alllistdata.size();
                }
            }else{
                count=0;
            }

        // The shared list is replaced only when one already exists and the argument is non-null.
        // If Constants.alllistdata is still null, the new list is not stored and every row is
        // skipped at bind time. ArrayList.clone copies the list, not the PROFILE objects, so later
        // field writes such as MSGINT or PROFILESHORTLISTED change the same objects the caller
        // holds.
        if (Constants.alllistdata != null && alllistdata != null) {
            Constants.alllistdata = (ArrayList<SearchResultsModel.PROFILE>) alllistdata.clone();
        }
    }

    /**
     * Returns the count fixed by setList, or the starting value of 4 if setList has not run.
     */
    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Holders are recycled, so each bind first restores the enabled state and the original
     * backgrounds of the action buttons and then applies this profile's state. Every click
     * listener is created here and captures the position it was bound at. Those listeners read
     * Constants.alllistdata at tap time, so they act on whatever profile sits at that index when
     * the tap happens.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String des = "";
        // The row's own click handler in ViewHolder reads this tag back to open the profile at
        // this index.
        holder.laylistBorder.setTag(position);
        if (Constants.alllistdata != null && position < Constants.alllistdata.size()) {
            holder.laylistBorder.setGravity(Gravity.CENTER);

            // Any ISMASK value other than "0" hides the normal action row and shows the payment
            // row and the lock overlays. ISMASK "1" labels the button "Activate Now" and any other
            // masked value "UPGRADE NOW". The click handlers below match this split with
            // paymentPack 5 for "1" and 1 otherwise.
            if (!Constants.alllistdata.get(position).ISMASK.equals("0")) {
                holder.layCommAction.setVisibility(View.GONE);
                holder.layPayAction.setVisibility(View.VISIBLE);
                holder.ivlockActivate.setVisibility(View.VISIBLE);
                holder.ivProfileimgActivate.setVisibility(View.VISIBLE);
                // USER_GENDER "1" picks the her-wording string; every other value picks the
                // him-wording.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    holder.tvWanttoContract.setText(mContext.getText(R.string.ei_interest_her));
                } else {
                    holder.tvWanttoContract.setText(mContext.getText(R.string.ei_interest_him));
                }
                if (Constants.alllistdata.get(position).ISMASK.equals("1")) {
                    holder.btnActivate.setText("Activate Now");
                } else {
                    holder.btnActivate.setText("UPGRADE NOW");
                }
            } else {
                holder.layCommAction.setVisibility(View.VISIBLE);
                holder.layPayAction.setVisibility(View.GONE);
                holder.ivlockActivate.setVisibility(View.GONE);
                holder.ivProfileimgActivate.setVisibility(View.GONE);
            }
            // Rows whose PROFILESTATUS is "TD" get their controls made non-clickable and show the
            // plain MATRIID. The same steps are repeated after the try block because later steps
            // here overwrite this state.
            if (Constants.alllistdata.get(position).PROFILESTATUS != null && Constants.alllistdata.get(position).PROFILESTATUS.equalsIgnoreCase("TD")) {
                holder.profileimage.setClickable(false);
                holder.shorlist_or_delete.setClickable(false);
                holder.send_interest.setClickable(false);
                holder.chat.setClickable(false);
                holder.ivContentPopup.setClickable(false);
                holder.profileMatriId.setText(Constants.alllistdata.get(position).MATRIID);
            }
            try {
                // A recycled holder may still be greyed and disabled from a block, ignore or TD
                // row. Restoring the backgrounds captured in the ViewHolder constructor and
                // re-enabling the three actions starts each bind from the default look.
                descriptionContent=new ArrayList<>();
                holder.shorlist_or_delete.setEnabled(true);
                holder.send_interest.setEnabled(true);
                holder.chat.setEnabled(true);
                holder.shorlist_or_delete.setBackground(holder.shortlistBackground);
                holder.send_interest.setBackground(holder.interestBackground);
                holder.chat.setBackground(holder.chatBackground);
                // PROFILEHIGHLIGHTER "1" gives the card the highlighted border and shows the
                // featured label. Any other value uses the plain border and hides the label.
                if (Constants.alllistdata.get(position).PROFILEHIGHLIGHTER.equalsIgnoreCase("1")) {
                    holder.laylistBorder.setBackgroundResource(R.drawable.profile_highlighter_border);
                    holder.tvFeatureProfile.setVisibility(View.VISIBLE);
                } else {
                    holder.laylistBorder.setBackgroundResource(R.drawable.non_profile_highlighter);
                    holder.tvFeatureProfile.setVisibility(View.GONE);
                }
                // When CITY equals STATE, ignoring case, STATE is left out so the place is not
                // named twice. In both branches the loop stops one short of the list size, so the
                // last entry, OCCUPATION, is never added. Empty entries are skipped, and only
                // index 0, AGE, gets " yrs". Example: AGE "27", HEIGHT "5 ft 4 in", CASTE "", CITY
                // "Pune", STATE "Maharashtra", COUNTRY "India" and EDUCATION "B.E" build "27 yrs,
                // 5 ft 4 in, Pune, Maharashtra, India, B.E, ".
                if (!Constants.alllistdata.get(position).NAME.isEmpty()) {
                    if (Constants.alllistdata.get(position).CITY.equalsIgnoreCase(Constants.alllistdata.get(position).STATE)) {
                        descriptionContent.add(Constants.alllistdata.get(position).AGE);
                        descriptionContent.add(Constants.alllistdata.get(position).HEIGHT);
                        descriptionContent.add(Constants.alllistdata.get(position).CASTE);
                        descriptionContent.add(Constants.alllistdata.get(position).CITY);
                        descriptionContent.add(Constants.alllistdata.get(position).COUNTRY);
                        descriptionContent.add(Constants.alllistdata.get(position).EDUCATION);
                        descriptionContent.add(Constants.alllistdata.get(position).OCCUPATION);
                        for (int i = 0; i < descriptionContent.size() - 1; i++) {
                            if (!descriptionContent.get(i).isEmpty()) {
                                if (i == 0) {
                                    des = des + descriptionContent.get(i) + " yrs, ";
                                } else {
                                    des = des + descriptionContent.get(i) + ", ";
                                }
                            }
                        }
                    } else if (!Constants.alllistdata.get(position).CITY.equalsIgnoreCase(Constants.alllistdata.get(position).STATE)) {
                        descriptionContent.add(Constants.alllistdata.get(position).AGE);
                        descriptionContent.add(Constants.alllistdata.get(position).HEIGHT);
                        descriptionContent.add(Constants.alllistdata.get(position).CASTE);
                        descriptionContent.add(Constants.alllistdata.get(position).CITY);
                        descriptionContent.add(Constants.alllistdata.get(position).STATE);
                        descriptionContent.add(Constants.alllistdata.get(position).COUNTRY);
                        descriptionContent.add(Constants.alllistdata.get(position).EDUCATION);
                        descriptionContent.add(Constants.alllistdata.get(position).OCCUPATION);

                        for (int i = 0; i < descriptionContent.size() - 1; i++) {
                            if (!descriptionContent.get(i).isEmpty()) {
                                if (i == 0) {
                                    des = des + descriptionContent.get(i) + " yrs, ";
                                } else {
                                    des = des + descriptionContent.get(i) + ", ";
                                }
                            }
                        }
                    }

                } else if (Constants.alllistdata.get(position).NAME.isEmpty()) {
                    descriptionContent.add("This profile is currently deleted or unavailable., ") ;
                    des = des + descriptionContent.get(0);
                }
                holder.profileMatriId.setText(Constants.alllistdata.get(position).MASKEDMATRIID.isEmpty()? "":Constants.alllistdata.get(position).MASKEDMATRIID);
                holder.profileDesc.setText(CommonUtilities.getInstance().removeLastComma(des));
                holder.profileUsername.setText(CommonUtilities.getInstance().toCamelCase(Constants.alllistdata.get(position).NAME));
                // The placeholder depends on the viewer's USER_GENDER: "1" uses the female
                // placeholder and "2" the male one. For any other value no image load is started
                // for this row. Disk caching of all versions lets rebinding a recycled row reuse
                // the cached thumbnail.
                try {
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            Glide.with(mContext).load(Constants.alllistdata.get(position).THUMBNAME).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().
                                    placeholder(R.drawable.add_photo_female).into(holder.profileimage);
                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            Glide.with(mContext).load(Constants.alllistdata.get(position).THUMBNAME).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().
                                    placeholder(R.drawable.add_photo_male).into(holder.profileimage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any MARKASVIEWED value other than "0" shows the viewed marker.
                if (!Constants.alllistdata.get(position).MARKASVIEWED.equalsIgnoreCase("0")) {
                    holder.viewed.setVisibility(View.VISIBLE);

                } else if (Constants.alllistdata.get(position).MARKASVIEWED.equalsIgnoreCase("0")) {
                    holder.viewed.setVisibility(View.GONE);
                }
                // The content popup button is hidden for profiles already shortlisted ("Y") and
                // shown for all others.
                if (Constants.alllistdata.get(position).PROFILESHORTLISTED.equalsIgnoreCase("Y")) {
                    holder.ivContentPopup.setVisibility(View.GONE);
                } else {
                    holder.ivContentPopup.setVisibility(View.VISIBLE);
                }
                // ONLINEFLAG "1" shows "Chat Now". ONLINEFLAG "0" tints the icon with
                // edit_box_color and shows ONLINESTATUS instead. Other values leave the chat views
                // as the holder last had them.
                if (Constants.alllistdata.get(position).ONLINEFLAG.equalsIgnoreCase("1")) {
                    holder.chat_image.setImageResource(R.drawable.chat);
                    holder.chat_text.setText("Chat Now");
                } else if (Constants.alllistdata.get(position).ONLINEFLAG.equalsIgnoreCase("0")) {
                    holder.chat_image.setImageResource(R.drawable.chat);
                    holder.chat_image.setColorFilter(ContextCompat.getColor(mContext, R.color.edit_box_color), PorterDuff.Mode.SRC_ATOP);
                    holder.chat_text.setText(Constants.alllistdata.get(position).ONLINESTATUS);
                }
                // Each source in this list shows the shortlist toggle with no date line, and its
                // icon and label follow PROFILESHORTLISTED. The "SP" source instead shows a Remove
                // action with the shortlisted date. Other sources leave these views unchanged.
                if (from.equalsIgnoreCase("LM") || from.equalsIgnoreCase("ALL") || from.equalsIgnoreCase("whoviewed") || from.equalsIgnoreCase("whoshortlisted")
                        || from.equalsIgnoreCase("today") || from.equalsIgnoreCase("block") || from.equalsIgnoreCase("ignore") || from.equalsIgnoreCase("VN")
                        || from.equalsIgnoreCase("VC") || from.equalsIgnoreCase("CV")) {
                    holder.date_textView.setVisibility(View.GONE);
                    holder.date_support.setVisibility(View.GONE);
                    if (Constants.alllistdata.get(position).PROFILESHORTLISTED.equalsIgnoreCase("Y")) {
                        holder.short_delete_image.setImageResource(R.drawable.shortlisted);
                        holder.short_delete_text.setText("Shortlisted");
                    } else {
                        holder.short_delete_image.setImageResource(R.drawable.shortlist);
                        holder.short_delete_text.setText("Shortlist");
                    }
                } else if (from.equalsIgnoreCase("SP")) {
                    holder.ivContentPopup.setVisibility(View.GONE);
                    if (Constants.alllistdata.get(position).PROFILESTATUS.equalsIgnoreCase("TD")) {
                        if (Constants.alllistdata.get(position).PROFILESTATUS.equalsIgnoreCase("TD")) {
                            holder.send_interest.setBackgroundResource(R.color.block_text_color);
                            holder.shorlist_or_delete.setBackgroundResource(R.color.block_text_color);
                            holder.shorlist_or_delete.setEnabled(false);
                            holder.send_interest.setEnabled(false);
                        }
                    } else {
                        holder.date_textView.setVisibility(View.VISIBLE);
                        holder.date_support.setVisibility(View.VISIBLE);
                        holder.date_textView.setText("Shortlisted On: " + Constants.alllistdata.get(position).DATESHORLISTED);
                        holder.short_delete_image.setImageResource(R.drawable.ic_delete_gray);
                        holder.short_delete_text.setText("Remove");
                    }
                }
                // The viewer's state is checked in this order: isUserUnpaid first, then
                // SESSPAIDSTATUS "1". A viewer matching neither keeps the labels from the layout
                // or from the previous bind. The send-interest label set in these branches is read
                // back by the send-interest click handler at tap time, so the text chosen here
                // decides what a tap does.
                if (CommonUtilities.getInstance().isUserUnpaid()) {
                    // Block and ignore lists for unpaid viewers grey out and disable all three
                    // actions and hide the action row. The label still reflects whether interest
                    // was already sent (MSGINT "1").
                    if (from.equalsIgnoreCase("block") || from.equalsIgnoreCase("ignore")) {
                            if (from.equalsIgnoreCase("block") || from.equalsIgnoreCase("ignore")) {
                                holder.send_interest.setBackgroundResource(R.color.block_text_color);
                                holder.shorlist_or_delete.setBackgroundResource(R.color.block_text_color);
                                holder.chat.setBackgroundResource(R.color.block_text_color);
                                if (Constants.alllistdata.get(position).MSGINT.equalsIgnoreCase("1")) {
                                    holder.sendinterestimage.setImageResource(R.drawable.interest_sent);
                                    holder.send_interest_text.setText("Interest Sent");
                                } else {
                                    holder.sendinterestimage.setImageResource(R.drawable.send_interest);
                                    holder.send_interest_text.setText("Send Interest");
                                }
                                holder.short_delete_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                holder.shorlist_or_delete.setEnabled(false);
                                holder.send_interest.setEnabled(false);
                                holder.chat.setEnabled(false);
                                holder.layCommAction.setVisibility(View.GONE);

                            }

                    } else {
                        // Once interest has been sent, unpaid viewers see alternating upsell
                        // labels by row position. Example: positions 0 and 2 show "Send Mail" and
                        // 1 and 3 show "View Number". The matching tvUpgradeTo line is chosen by
                        // USER_GENDER.
                        if (Constants.alllistdata.get(position).MSGINT.equalsIgnoreCase("1")) {
                            if (position % 2 == 0) {
                                holder.sendinterestimage.setImageResource(R.drawable.mail);
                                holder.send_interest_text.setText("Send Mail");
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    holder.tvUpgradeTo.setText("to send her mail directly");

                                } else {
                                    holder.tvUpgradeTo.setText("to send him mail directly");
                                }
                            } else {
                                holder.sendinterestimage.setImageResource(R.drawable.icn_mobile);
                                holder.send_interest_text.setText("View Number");
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    holder.tvUpgradeTo.setText("to view her number");

                                } else {
                                    holder.tvUpgradeTo.setText("to view him number");
                                }
                            }
                        } else {
                            holder.sendinterestimage.setImageResource(R.drawable.send_interest);
                            holder.send_interest_text.setText("Send Interest");
                        }
                    }
                } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    if (from.equalsIgnoreCase("block") || from.equalsIgnoreCase("ignore")) {
                        if (from.equalsIgnoreCase("block") || from.equalsIgnoreCase("ignore")) {
                            holder.send_interest.setBackgroundResource(R.color.block_text_color);
                            holder.shorlist_or_delete.setBackgroundResource(R.color.block_text_color);
                            holder.chat.setBackgroundResource(R.color.block_text_color);
                            holder.short_delete_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            holder.sendinterestimage.setImageResource(R.drawable.mail);
                            holder.send_interest_text.setText("Send Mail");
                            holder.shorlist_or_delete.setEnabled(false);
                            holder.send_interest.setEnabled(false);
                            holder.chat.setEnabled(false);
                        }
                    } else {
                        holder.sendinterestimage.setImageResource(R.drawable.mail);
                        holder.send_interest_text.setText("Send Mail");
                    }
                }
                // PAIDSTATUS "1" shows the membership banner, and PRIVILAGE picks its colour and
                // text: "0" gold, "2" platinum, "3", "4" or "10" assisted, "5" diamond, "9"
                // premium. Any other PRIVILAGE value shows the banner with whatever it held from
                // the previous bind. Non-paid profiles get INVISIBLE rather than GONE, so the
                // banner keeps its space and the card layout stays the same height.
                if (Constants.alllistdata.get(position).PAIDSTATUS.equalsIgnoreCase("1")) {
                    holder.banner.setVisibility(View.VISIBLE);
                    if (Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("0")) {
                        holder.banner.setBackgroundResource(R.color.gold_bg);
                        holder.memberShip.setText("* GOLD *");
                        holder.memberShip.setGravity(Gravity.CENTER);
                        holder.memberShip.setTextColor(ContextCompat.getColor(mContext, R.color.gold_text));
                    } else if (Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("2")) {
                        holder.banner.setBackgroundResource(R.color.platinum_bg);
                        holder.memberShip.setText("* PLATINUM *");
                        holder.memberShip.setGravity(Gravity.CENTER);
                        holder.memberShip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else if (Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("4") ||
                            Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("3") ||
                            Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("10")) {
                        holder.banner.setBackgroundResource(R.color.vp_photo_bgrnd_violet);
                        holder.memberShip.setText("* ASSISTED *");
                        holder.memberShip.setGravity(Gravity.CENTER);
                        holder.memberShip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else if (Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("5")) {
                        holder.banner.setBackgroundResource(R.color.diamond_bg);
                        holder.memberShip.setText("* DIAMOND *");
                        holder.memberShip.setGravity(Gravity.CENTER);
                        holder.memberShip.setTextColor(ContextCompat.getColor(mContext, R.color.assisted_text));
                    } else if (Constants.alllistdata.get(position).PRIVILAGE.equalsIgnoreCase("9")) {
                        holder.banner.setBackgroundResource(R.color.assisted_text);
                        holder.memberShip.setText("* PREMIUM *");
                        holder.memberShip.setGravity(Gravity.CENTER);
                        holder.memberShip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }

                } else {
                    holder.banner.setVisibility(View.INVISIBLE);
                }
                // When the network is up, unmasked profiles (ISMASK "0") open through
                // profileImageListOrGrid with this row's index and source tag. Masked ones log a
                // promotion event and open the payment offers screen. When the network is down, a
                // toast is shown.
                holder.profileimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                if (Constants.alllistdata.get(position).ISMASK.equals("0")) {
                                    CommonServiceCodes.getInstance().profileImageListOrGrid(mContext, position, from, mContext.getResources().getString(R.string.category_dashboard) + " - ");
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_Dvm_promotion), mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1L);
                                    mContext.startActivity(new Intent(mContext, PaymentOffersActivity.class).putExtra("paymentPack", Constants.alllistdata.get(position).ISMASK.equals("1")? 5:1));
                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(mContext.getResources().getString(R.string.network_msg), mContext);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Unlike the image handler, an offline tap here shows no message and does nothing.
                holder.btnActivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {

                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_Dvm_promotion),mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches),
                                        mContext.getResources().getString(R.string.dvm_lebel_activateNow), 1L);
                                mContext.startActivity(new Intent(mContext, PaymentOffersActivity.class).putExtra("paymentPack", Constants.alllistdata.get(position).ISMASK.equals("1")? 5:1));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The name and ID handlers share this logic: unmasked profiles go through
                // gotoViewProfile, and masked ones go to the payment offers screen with the same
                // paymentPack rule. An offline tap does nothing.
                holder.profileUsername.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                if (Constants.alllistdata.get(position).ISMASK.equals("0")) {
                                    gotoViewProfile(position);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_Dvm_promotion), mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1L);
                                    mContext.startActivity(new Intent(mContext, PaymentOffersActivity.class).putExtra("paymentPack", Constants.alllistdata.get(position).ISMASK.equals("1")? 5:1));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.profileMatriId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                if (Constants.alllistdata.get(position).ISMASK.equals("0")) {
                                    gotoViewProfile(position);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_Dvm_promotion), mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1L);
                                    mContext.startActivity(new Intent(mContext, PaymentOffersActivity.class).putExtra("paymentPack", Constants.alllistdata.get(position).ISMASK.equals("1")? 5:1));

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The lock overlay is only visible on masked rows, so this handler goes straight
                // to the payment offers screen whenever the network is up.
                holder.ivlockActivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_Dvm_promotion), mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1L);
                                mContext.startActivity(new Intent(mContext, PaymentOffersActivity.class).putExtra("paymentPack", Constants.alllistdata.get(position).ISMASK.equals("1")? 5:1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // currentmatriid is stored before the service call so that a later result of 3001
                // in returnData opens the send-interest dialog for this same profile. When
                // offline, the shared double-tap flag in SearchProfileAdapter is cleared before
                // the toast.
                holder.shorlist_or_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                                currentmatriid = Constants.alllistdata.get(position).MATRIID;
                                CommonServiceCodes.getInstance().shortlistListOrGrid("", listener, mContext, position, from, Constants.alllistdata.get(position).MATRIID, mContext.getResources().getString(R.string.category_List_View) + " - ");
                            } else {
                                if (SearchProfileAdapter.btnDoubleClickFlag) {
                                    SearchProfileAdapter.btnDoubleClickFlag = false;
                                }
                                CommonUtilities.getInstance().displayToastMessage(mContext.getResources().getString(R.string.network_msg), mContext);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.shorlist_or_delete.setTag(position);
                // Paid sessions write MSGINT "1" to the entry at selected_list_item_position and
                // open the mail compose flow for this row's profile. Unpaid sessions branch on the
                // visible button label: "Send Interest" sends an interest, "View Number" opens the
                // contextual payment promo, and any other label, such as "Send Mail" or "Interest
                // Sent", opens the promo with the already-sent wording.
                holder.send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "1";
                                CommonServiceCodes.getInstance().sendMailAutoFill(mContext, listener, Constants.alllistdata.get(position).MATRIID, "paidmember", "sendinterest",
                                        mContext.getResources().getString(R.string.category_dashboard), "", Constants.alllistdata.get(position).NAME, Constants.alllistdata.get(position).THUMBNAME);
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.label_Send_Mail), 1L);
                            } else {
                                // The tapped view's parent is searched for the label view, so the
                                // text read belongs to this row's button and reflects the label
                                // set during its latest bind.
                                TextView text_view = (TextView) ((View) view.getParent()).findViewById(R.id.send_interest_text);
                                send_text = text_view.getText().toString();
                                if (send_text.equalsIgnoreCase("Send Interest")) {
                                    String from_temp = from;
                                    String action_click = mContext.getResources().getString(R.string.action_click);
                                    String lable_name = mContext.getResources().getString(R.string.label_Send_Express_Interest);
                                    CommonServiceCodes.getInstance().sendinterestListOrGrid("new_home", mContext, position,
                                            Constants.alllistdata.get(position).THUMBNAME,
                                            mContext.getResources().getString(R.string.category_dashboard),
                                            Constants.alllistdata.get(position).MATRIID,
                                            listener, from_temp, action_click, lable_name, "");
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.label_Send_Express_Interest), 1L);
                                } else if (send_text.equalsIgnoreCase("View Number")) {
                                    strInterContent = "Become a premium member & contact " + Constants.alllistdata.get(position).NAME + " directly";
                                    CommonServiceCodes.getInstance().showContexualPaymentPromo(
                                            mContext, strInterContent, Constants.alllistdata.get(position).THUMBNAME,
                                            null, mContext.getResources().getString(R.string.interests),
                                            mContext.getResources().getString(R.string.category_dashboard),
                                            mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.label_view_number));
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.action_click),
                                            mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.label_view_number), 1L);

                                } else {
                                    strInterContent = "Become a premium member & contact " + Constants.alllistdata.get(position).NAME + " directly";
                                    CommonServiceCodes.getInstance().showContexualPaymentPromo(mContext, strInterContent, Constants.alllistdata.get(position).THUMBNAME, null, mContext.getResources().getString(R.string.interest_send_already), mContext.getResources().getString(R.string.category_dashboard), mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.label_Send_Mail));
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.label_Send_Mail), 1L);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.send_interest.setTag(position);
                // This handler uses the shared send_text, so its branch follows the most recent
                // send-interest tap on any row, not necessarily this one.
                holder.tvUpgradeNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (send_text.equalsIgnoreCase("View Number")) {
                            strInterContent = "Become a premium member & contact " + Constants.alllistdata.get(position).NAME + " directly";
                            CommonServiceCodes.getInstance().showContexualPaymentPromo(mContext, strInterContent, Constants.alllistdata.get(position).THUMBNAME, null, mContext.getResources().getString(R.string.interests), mContext.getResources().getString(R.string.category_dashboard), mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.label_Send_Mail));
                        } else {
                            strInterContent = "Interest already sent. Become a premium member & contact ";
                            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                strInterContent = strInterContent + "her directly";
                            } else {
                                strInterContent = strInterContent + "him directly";
                            }
                            CommonServiceCodes.getInstance().showContexualPaymentPromo(mContext, strInterContent, Constants.alllistdata.get(position).THUMBNAME, null, mContext.getResources().getString(R.string.interest_send_already), mContext.getResources().getString(R.string.category_dashboard), mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.label_Send_Express_Interest));
                        }
                    }
                });
                // ChatStatus 1 and 2 show a maintenance or chat-off alert. Only 0 goes further,
                // and any other value does nothing. For an online profile, a socket that exists
                // but is not connected is restarted before ChatScreen opens. The analytics
                // category then follows the source tag, and unlisted sources log nothing. For an
                // offline profile, paid sessions get a centred toast and unpaid ones a payment
                // promo.
                holder.chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CommonUtilities.getInstance().isNetAvailable(mContext)) {
                            if (Constants.ChatStatus == 1) {
                                ChatScreen.getInstance().showAppUpgradeAlert(mContext, mContext.getResources().getString(R.string.chat_under_maintainance), false);
                            } else if (Constants.ChatStatus == 2) {
                                ChatScreen.getInstance().showAppUpgradeAlert(mContext, mContext.getResources().getString(R.string.chat_off), false);
                            } else if (Constants.ChatStatus == 0) {
                                if (Constants.alllistdata.get(position).ONLINEFLAG.equalsIgnoreCase("1")) {
                                    // A null socket skips the restart, and ChatScreen is opened
                                    // either way. FLAG_ACTIVITY_NEW_TASK is set on the Intent even
                                    // though it is started from an Activity.
                                    if (Constants.mSocket != null && !Constants.mSocket.isConnected()) {
                                        ChatScreen.getInstance().enableOnlineActivityTask();
                                    }
                                    mContext.startActivity(new Intent(mContext, ChatScreen.class).putExtra("OppMatriid", Constants.alllistdata.get(position).MATRIID).putExtra("UserName", Constants.alllistdata.get(position).NAME).putExtra("UserImage", Constants.alllistdata.get(position).THUMBNAME).putExtra("PaidStatus", Constants.alllistdata.get(position).PAIDSTATUS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    if (from.equalsIgnoreCase("ALL")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_All_Matches), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("LM")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Latest_Matches), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("VN")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_ViewedNotContacted_Profiles), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("SP")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Shotlist_Profiles), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("whoviewed")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Who_Viewed_My_Profile), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("whoshortlisted")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Who_Shortlisted_Me), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("today")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_Today_Matches), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("CV")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_contact_viewedbyme), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    } else if (from.equalsIgnoreCase("VC")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_viewed_mycontact), mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Now), 1L);
                                    }
                                } else {
                                    // This local string hides the field of the same name. It stays
                                    // "" when USER_GENDER is neither "1" nor "2", and the promo is
                                    // then shown with an empty message.
                                    String strInterContent = "";
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        CommonUtilities.getInstance().displayToastMessageCenter(mContext.getResources().getString(R.string.member_logout), mContext);
                                    } else {
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            strInterContent = Constants.alllistdata.get(position).NAME + " is currently offline. Become a premium member & contact her directly";
                                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                            strInterContent = Constants.alllistdata.get(position).NAME + " is currently offline. Become a premium member & contact him directly";
                                        }
                                        CommonServiceCodes.getInstance().showContexualPaymentPromo(mContext, strInterContent, Constants.alllistdata.get(position).THUMBNAME, null, from, mContext.getResources().getString(R.string.category_dashboard) + " - " + mContext.getResources().getString(R.string.category_List_View), mContext.getResources().getString(R.string.label_contexual_promo) + " - " + mContext.getResources().getString(R.string.Chat_Now));
                                    }
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(mContext.getResources().getString(R.string.network_msg), mContext);
                        }
                    }
                });
                // Both the real and the masked ID go to the popup, together with this row's index
                // and this adapter as listener, so popup actions report back through returnData.
                holder.ivContentPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonServiceCodes.getInstance().showContentPopUp(listener, view, mContext, Constants.alllistdata.get(position).MATRIID, Constants.alllistdata.get(position).MASKEDMATRIID, position, 1, from, mContext.getResources().getString(R.string.category_dashboard) + " - ");
                    }
            });
            } catch (Exception e) {
                e.getMessage();
            }
            // Setting a click listener makes a view clickable again, and the ID field was just
            // given MASKEDMATRIID. Repeating the TD steps after all listeners are attached is what
            // leaves TD rows non-clickable and showing the plain MATRIID.
            if (Constants.alllistdata.get(position).PROFILESTATUS != null && Constants.alllistdata.get(position).PROFILESTATUS.equalsIgnoreCase("TD")) {
                holder.profileimage.setClickable(false);
                holder.shorlist_or_delete.setClickable(false);
                holder.send_interest.setClickable(false);
                holder.chat.setClickable(false);
                holder.ivContentPopup.setClickable(false);
                holder.profileMatriId.setText(Constants.alllistdata.get(position).MATRIID);
            }
        }
    }


    /**
     * The item is inflated against the parent so its layout params resolve, but it is not
     * attached, because RecyclerView attaches holders itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_profile_list_item, viewGroup,false);

        ViewHolder viewholder = new ViewHolder(v);
        return viewholder;
    }


    /**
     * Looks up every view once per holder, so binding never searches the layout. The three action
     * backgrounds are captured right after lookup, while they are still the layout's own
     * drawables. That lets onBindViewHolder restore them after a block, ignore or TD row has
     * replaced them with a flat colour. The holder also handles taps on the whole card through the
     * position tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;
        LinearLayout shorlist_or_delete;
        LinearLayout send_interest;
        LinearLayout chat;
        ImageView profileimage;

        CustomTextView  profileMatriId;
        CustomTextView profileUsername;
        CustomTextView profileDesc;
        ImageView short_delete_image;
        ImageView sendinterestimage;
        CustomTextView short_delete_text;
        CustomTextView date_textView;
        boolean flag = false;
        LinearLayout layCommAction;
        CustomTextView date_support;
        CustomTextView send_interest_text;
        FrameLayout banner;
        ImageView ivContentPopup;
        ImageView viewed;
        LinearLayout laylistBorder;
        CustomTextView tvUpgradeNow;
        CustomTextView tvUpgradeTo;
        private CustomButton btnActivate;
        Button upgradeNow;
        TextView memberShip;
        ImageView chat_image;
        ImageView ivlockActivate;
        ImageView ivProfileimgActivate;
        CustomTextView privilage;
        LinearLayout layPayAction;
        CustomTextView chat_text;
        TextView tvFeatureProfile;
        CustomTextView tvWanttoContract;
        Drawable shortlistBackground;
        Drawable interestBackground;
        Drawable chatBackground;

        public ViewHolder (View convertview) {
            super(convertview);
            try {
                cardView = (CardView) convertview.findViewById(R.id.card_view);
                // Every card gets the same rectangle_edittext background at creation. It is never
                // changed during binding, unlike laylistBorder, whose border depends on
                // PROFILEHIGHLIGHTER.
                cardView.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_edittext));
                layCommAction = (LinearLayout) convertview.findViewById(R.id.layCommAction);
                shorlist_or_delete = (LinearLayout) convertview.findViewById(R.id.shorlist_or_delete);
                send_interest = (LinearLayout) convertview.findViewById(R.id.send_interest);
                profileimage = (ImageView) convertview.findViewById(R.id.profileimg);
                profileMatriId = (CustomTextView) convertview.findViewById(R.id.profileMatriId);
                profileUsername = (CustomTextView) convertview.findViewById(R.id.profileUsername);
                profileDesc = (CustomTextView) convertview.findViewById(R.id.profileDesc);
                short_delete_image = (ImageView) convertview.findViewById(R.id.shortlist_or_delete_image);
                sendinterestimage = (ImageView) convertview.findViewById(R.id.send_interest_image);
                short_delete_text = (CustomTextView) convertview.findViewById(R.id.shortlist_or_delete_text);
                date_textView = (CustomTextView) convertview.findViewById(R.id.date_textView);
                date_support = (CustomTextView) convertview.findViewById(R.id.date_support);
                send_interest_text = (CustomTextView) convertview.findViewById(R.id.send_interest_text);
                banner = (FrameLayout) convertview.findViewById(R.id.banner);
                memberShip = (TextView) convertview.findViewById(R.id.memberShip);
                ivContentPopup = (ImageView) convertview.findViewById(R.id.ivContentPopup);
                viewed = (ImageView) convertview.findViewById(R.id.viewed);
                chat_image = (ImageView) convertview.findViewById(R.id.chat_image);
                chat_text = (CustomTextView) convertview.findViewById(R.id.chat_text);
                chat = (LinearLayout) convertview.findViewById(R.id.chat);
                laylistBorder = (LinearLayout) convertview.findViewById(R.id.laylistBorder);
                tvFeatureProfile = (TextView) convertview.findViewById(R.id.tvFeatureProfile);
                tvUpgradeNow = (CustomTextView) convertview.findViewById(R.id.tvUpgradeNow);
                tvUpgradeTo = (CustomTextView) convertview.findViewById(R.id.tvUpgradeTo);
                btnActivate = (CustomButton) convertview.findViewById(R.id.btnActivate);
                layPayAction = (LinearLayout) convertview.findViewById(R.id.layPayAction);
                ivlockActivate = (ImageView) convertview.findViewById(R.id.ivlockActivate);
                ivProfileimgActivate = (ImageView) convertview.findViewById(R.id.ivProfileimgActivate);
                tvWanttoContract = (CustomTextView) convertview.findViewById(R.id.tvWanttoContact);
                // Must follow the lookups above. If any lookup fails, the catch below leaves the
                // holder partly filled, and binding would then fail on the missing views.
                shortlistBackground = shorlist_or_delete.getBackground();
                interestBackground = send_interest.getBackground();
                chatBackground = chat.getBackground();
                flag =true;
                layCommAction.setVisibility(View.VISIBLE);
                // The card's tag is set on every bind, so the tap always resolves to the position
                // bound last.
                laylistBorder.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the card container is routed here. Its tag holds the Integer position set in
         * onBindViewHolder, which is parsed back from its string form, e.g. tag 3 becomes "3" and
         * then 3.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.laylistBorder:
                    gotoViewProfile(Integer.parseInt(v.getTag().toString()));
            }
        }
    }

    /**
     * Opens a profile only when the network is available and the profile's PROFILESTATUS is "1".
     * For any other status, such as "TD", the tap is logged but nothing opens. An offline tap
     * shows the network toast instead. For unpaid viewers isItemAlreadyAdded is reset before the
     * screen opens. Only the index and the tag "listorgrid" go into the Intent; no profile fields
     * are attached.
     */
    private void gotoViewProfile(int position) {
        try {
        if(CommonUtilities.getInstance().isNetAvailable(mContext)) {
            // The analytics label is built from the source tag, e.g. from "LM" gives "LM - "
            // followed by the view-profile label.
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.category_dashboard),
                    mContext.getResources().getString(R.string.action_click), from + " - " + mContext.getResources().getString(R.string.label_View_Profile), 1L);
                if (CommonUtilities.getInstance().isUserUnpaid()) {
                    Constants.isItemAlreadyAdded = false;
                }
            try {
                if (Constants.alllistdata.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                    Intent theVPIntent = new Intent(mContext, ViewProfileActivity.class);
                    theVPIntent.putExtra("selecteditem", position);
                    theVPIntent.putExtra("from", "listorgrid");
                    mContext.startActivity(theVPIntent);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
           }
        else{
               CommonUtilities.getInstance().displayToastMessage(mContext.getResources().getString(R.string.network_msg),mContext);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
