/*
 * Binds profile cards for dashboard communication lists kept in the static
 * Constants.communicationList. The from string given to the constructor picks the card layout: a
 * single summary card for "ws" and "wv", profile-completion prompts, received or sent photo
 * requests, or inbox and sent-box message and interest cards. onBindViewHolder sets visibility and
 * text on the ViewHolder's views and tags each clickable view with the item index.
 * ViewHolder.onClick reads that tag back to open profiles, payment offers, or interest, reply and
 * shortlist dialogs through CommonServiceCodes. The adapter registers itself as dialog listener
 * and photo-action callback, so returnData and returnPhotoAction bring results back and trigger a
 * rebind.
 */
package com.brinora.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.CommunicationModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.view.editprofile.HoroscopeGenerationNew;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.fragments.DashboardFragment;
import com.brinora.ui.fragments.ShortlistSendinterestDialog;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;

/**
 * A RecyclerView adapter that is also its own ShortlistSendinterestDialog.Listener and
 * photoActionClick. Dialogs and photo requests started from its cards therefore report back into
 * returnData and returnPhotoAction on this same instance. Every read goes through
 * Constants.communicationList rather than a private copy, so anything else that replaces or
 * mutates that static list changes what this adapter binds and which item a click resolves to.
 */
public class CommunicationBannerAdapter extends RecyclerView.Adapter<CommunicationBannerAdapter.ViewHolder>
        implements ShortlistSendinterestDialog.Listener, photoActionClick {
    /**
     * Held as an Activity rather than a plain Context because getLP needs getWindowManager and the
     * click handlers call startActivityForResult.
     */
    private final Activity context;
    /**
     * Card mode compared case-insensitively throughout binding and clicks: "ws", "wv",
     * Constants.PROFILE_COMPLETION, "ReceivedPhotoRequest", "SentPhotoRequest", "INBOX" and
     * "SENTBOX". Any other value falls through to the generic message and interest card.
     */
    private final String from;
    /**
     * Sub-state of the list. It chooses which date field the inbox and sent-box cards show (for
     * example "RMDECLINED" shows DATE_DEC) and whether the replied-message text is shown
     * ("SMREPLIED" or "RMREPLIED"). It is matched with switch statements and equals, so those
     * comparisons are case-sensitive.
     */
    private final String msg;
    private String sNoOfChild = "";
    /**
     * Set to this adapter in the constructor and passed to every interest, reply, mail and
     * shortlist dialog, so their results arrive in returnData.
     */
    private ShortlistSendinterestDialog.Listener mListener = null;
    /**
     * Keyed by bound position, holding the txtDesc view last bound at that position for
     * profile-completion cards. The entry is removed and re-put on every bind.
     */
    private SparseArray<CustomTextView> sparseMap = new SparseArray<>();
    private int casePriority = 0;
    /**
     * Set to this adapter in the constructor and passed to sendPhotoActionRequest as the callback
     * whose returnPhotoAction receives the server response.
     */
    private photoActionClick mPhotoActionClick;
    /**
     * Passed to the accept, decline and view-reply dialogs. It stays null until setFM is called.
     */
    private FragmentManager fm;
    /**
     * Section title compared against fixed English titles in dvmGaAction. It is set only by
     * getTitle, so getTitle must run before a masked-profile click reaches dvmGaAction, or the
     * equalsIgnoreCase call dereferences null.
     */
    private String mStrTopTittle;
    /**
     * flag equal to 3 switches getLP to a fixed width with side margins. orientaion starts at 0,
     * which differs from Configuration.ORIENTATION_PORTRAIT, so until setOrientaion is called a
     * list of more than one item takes the non-portrait layout branch.
     */
    private int flag, orientaion;
    /**
     * Analytics category of the host screen. When it equals the dashboard category string, the
     * Shortlist button is shown and returnData refreshes the dashboard top adapter. When it equals
     * the All Matches category, click events are reported under that category instead of the
     * dashboard.
     */
    private String mGAFlag = "";
    /**
     * Number of other profiles named in the "ws"/"wv" summary sentence. setTotalCount sets it to
     * the total minus one.
     */
    private int profileTotCount = 0;

    /**
     * Scratch builder reused by getDesc and onBindViewHolder. Each use replaces it with a new
     * instance, so no text carries over between items.
     */
    private StringBuilder desc;

    private ArrayList<String> descriptionContent;
    private DashboardFragment.DashListener mDashListener;

    /**
     * Scratch values for the photo-request buttons. The clicked holder's getRequiredDetails fills
     * them just before they are passed to CommonServiceCodes. They are shared by all holders, so
     * each click overwrites the values of the previous one.
     */
    private String mOppMatriID, mOppPersonName, mPhotoRequest, flagFrom;

    /**
     * The adapter installs itself as both callbacks before any binding happens. mDashListener is
     * assigned only for a non-null argument, so it stays null otherwise, and the "View All"
     * handlers check for that before calling cardClicked.
     */
    public CommunicationBannerAdapter(DashboardFragment.DashListener dashListener, Activity context, String from, String msg, int flag, String mGAFlag) {
        this.context = context;
        mPhotoActionClick = this;
        this.from = from;
        this.msg = msg;
        mListener = this;
        this.flag = flag;
        this.mGAFlag = mGAFlag;
        if (dashListener != null)
            this.mDashListener = dashListener;
    }

    /**
     * Builds the analytics action for masked-profile clicks from mStrTopTittle. Known titles get
     * the dashboard category plus "-" plus a section label; for example "Accepted Matches" yields
     * the dashboard string, a dash, then the accepted-matches string. Any other title yields the
     * dashboard category alone.
     */
    private String dvmGaAction() {
        String mAction = "";
        if (mStrTopTittle.equalsIgnoreCase("Accepted Matches"))
            mAction = context.getResources().getString(R.string.category_dashboard) + "-" + context.getResources().getString(R.string.category_dash_accepted_matches);
        else if (mStrTopTittle.equalsIgnoreCase("Profile(s) awaiting Response"))
            mAction = context.getResources().getString(R.string.category_dashboard) + "-" + context.getResources().getString(R.string.category_dash_awaiting_response);
        else if (mStrTopTittle.equalsIgnoreCase("Photo Requests Received"))
            mAction = context.getResources().getString(R.string.category_dashboard) + "-" + context.getResources().getString(R.string.category_dash_profile_complete);
        else
            mAction = context.getResources().getString(R.string.category_dashboard);
        return mAction;
    }

    /**
     * Builds a comma-separated summary line for one item from the shared list. Empty fields are
     * skipped, and the first entry gets " yrs, " instead of ", ". The result keeps a trailing
     * comma and space, which callers strip with removeLastComma. Every field read here must be
     * non-null, because the loop calls isEmpty on each entry.
     */
    private String getDesc(int position) {
        desc = new StringBuilder();
        descriptionContent = new ArrayList<>();
        // When city and state match, state is left out so the same name is not printed twice. In
        // that case marital status and an optional child count take its place in the sequence.
        if (Constants.communicationList.get(position).CITY.equalsIgnoreCase(Constants.communicationList.get(position).STATE)) {

            descriptionContent.add(Constants.communicationList.get(position).AGE);
            descriptionContent.add(Constants.communicationList.get(position).HEIGHT);
            descriptionContent.add(Constants.communicationList.get(position).CASTE);
            descriptionContent.add(Constants.communicationList.get(position).MARITALSTATUS);
            // A child entry is added only for a non-null, non-empty count other than "0". A
            // non-numeric value makes parseInt throw, which propagates out to the caller's catch.
            if (Constants.communicationList.get(position).NOOFCHILDREN != null && Constants.communicationList.get(position).NOOFCHILDREN.length() != 0 && !Constants.communicationList.get(position).NOOFCHILDREN.equalsIgnoreCase("0")) {
                // Picks the singular for exactly one child. For example, NOOFCHILDREN "2" with
                // status "Living with me" adds "2 Children(Living with me)".
                if (Integer.parseInt(Constants.communicationList.get(position).NOOFCHILDREN) == 1)
                    sNoOfChild = "Child";
                else
                    sNoOfChild = "Children";
                descriptionContent.add(Constants.communicationList.get(position).NOOFCHILDREN + " " + sNoOfChild + "(" + Constants.communicationList.get(position).CHILDRENLIVINGSSTATUS + ")");
            }
            descriptionContent.add(Constants.communicationList.get(position).CITY);
            descriptionContent.add(Constants.communicationList.get(position).COUNTRY);
            descriptionContent.add(Constants.communicationList.get(position).EDUCATION);
            descriptionContent.add(Constants.communicationList.get(position).OCCUPATION);

            // The loop bound is size minus one, so the last entry added (OCCUPATION) is not
            // appended. For example, age "28", height "5'6", caste "X", city "Pune" and country
            // "India" with empty education give "28 yrs, 5'6, X, Pune, India, ".
            for (int i = 0; i < descriptionContent.size() - 1; i++) {
                if (!descriptionContent.get(i).isEmpty()) {
                    if (i == 0)
                        desc.append(descriptionContent.get(i)).append(" yrs, ");
                    else
                        desc.append(descriptionContent.get(i)).append(", ");
                }
            }
        } else if (!Constants.communicationList.get(position).CITY.equalsIgnoreCase(Constants.communicationList.get(position).STATE)) {
            // Different city and state: both are listed, and marital status and children are not
            // included on this path. The loop below follows the same skip-empty and " yrs, " rules
            // as the first branch.
            descriptionContent.add(Constants.communicationList.get(position).AGE);
            descriptionContent.add(Constants.communicationList.get(position).HEIGHT);
            descriptionContent.add(Constants.communicationList.get(position).CASTE);
            descriptionContent.add(Constants.communicationList.get(position).CITY);
            descriptionContent.add(Constants.communicationList.get(position).STATE);
            descriptionContent.add(Constants.communicationList.get(position).COUNTRY);
            descriptionContent.add(Constants.communicationList.get(position).EDUCATION);
            descriptionContent.add(Constants.communicationList.get(position).OCCUPATION);

            for (int i = 0; i < descriptionContent.size() - 1; i++) {
                if (!descriptionContent.get(i).isEmpty()) {
                    if (i == 0)
                        desc.append(descriptionContent.get(i)).append(" yrs, ");
                    else
                        desc.append(descriptionContent.get(i)).append(", ");
                }
            }
        }
        return desc.toString();
    }

    /**
     * Applies a photo-request server reply to the item at position. On RESPONSECODE "200", MSG_DET
     * becomes "2" and STATUS becomes "1", "0" or "3" for actions 1, 2 and 3. The whole list is
     * then rebound, so the card redraws from the new pair. Any other code shows a toast and leaves
     * the item unchanged. A null or empty result does nothing.
     */
    private void notifyDataBasedOnResult(int action, int position, String result) {
        try {
            if (result != null && !result.isEmpty()) {
                JSONObject jsonObject = new JSONObject(result);
                // The comparison is on the string form, so a response whose RESPONSECODE is a
                // different string than "200" falls into the error branch.
                if (jsonObject.getString("RESPONSECODE").equals("200")) {
                    // Action numbers match the button handlers in onBindViewHolder: grant sends 1,
                    // revoke sends 2 and decline sends 3. For example, a successful grant leaves
                    // MSG_DET "2" with STATUS "1", which binds the revoke button and the granted
                    // text.
                    if (action == 1) {
                        Constants.communicationList.get(position).COMMUNICATION.MSG_DET = "2";
                        Constants.communicationList.get(position).COMMUNICATION.STATUS = "1";
                        notifyDataSetChanged();
                    } else if (action == 2) {
                        Constants.communicationList.get(position).COMMUNICATION.MSG_DET = "2";
                        Constants.communicationList.get(position).COMMUNICATION.STATUS = "0";
                        notifyDataSetChanged();
                    } else if (action == 3) {
                        Constants.communicationList.get(position).COMMUNICATION.MSG_DET = "2";
                        Constants.communicationList.get(position).COMMUNICATION.STATUS = "3";
                        notifyDataSetChanged();
                    }
                } else {
                    // Code "755" shows the local requestalreadysent string. Every other non-200
                    // code, including the listed 636, 633 and 632, shows the server's ERRORDESC
                    // text.
                    if (jsonObject.getString("RESPONSECODE").equals("755")) {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.requestalreadysent), Toast.LENGTH_LONG).show();
                    } else if (jsonObject.getString("RESPONSECODE").equals("636")) {
                        Toast.makeText(context, "" + jsonObject.getString("ERRORDESC"), Toast.LENGTH_LONG).show();
                    } else if (jsonObject.getString("RESPONSECODE").equals("633")) {
                        Toast.makeText(context, "" + jsonObject.getString("ERRORDESC"), Toast.LENGTH_LONG).show();
                    } else if (jsonObject.getString("RESPONSECODE").equals("632")) {
                        Toast.makeText(context, "" + jsonObject.getString("ERRORDESC"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "" + jsonObject.getString("ERRORDESC"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing RESPONSECODE key or an out-of-range position all end here
            // with only a stack trace. No state changes and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Opens the payment offers screen, or shows the network message when offline. isMask comes
     * straight from the item's ISMASK and must be non-null.
     */
    private void paymentPage(String isMask) {
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            // The paymentPack extra is 5 only for ISMASK "1". Any other masked value, such as "2",
            // sends 1.
            context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", isMask.equalsIgnoreCase("1") ? 5 : 1));
        } else {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
        }
    }

    /**
     * A null list reports zero items, so no binding runs until setList or another writer fills
     * Constants.communicationList. Load-more placeholder items are counted as ordinary rows.
     */
    @Override
    public int getItemCount() {
        // viewed / shortlisted cards show a single summary card
        if ((from.equalsIgnoreCase("ws") ||
                from.equalsIgnoreCase("wv")) && Constants.communicationList != null && Constants.communicationList.size() > 0) {
            return 1;
        } else {
            if (Constants.communicationList != null)
                return Constants.communicationList.size();
            else
                return 0;
        }
    }

    /**
     * Every card uses the same top_recycler_row layout, with no view types. Each bind therefore
     * has to set the visibility of every section it uses, because a recycled holder keeps whatever
     * an earlier item left visible.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_recycler_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Computes the card's LinearLayout parameters from the current screen width. In "ws" and "wv"
     * mode the size is forced to 1 because only one card is shown.
     */
    public LinearLayout.LayoutParams getLP(int size) {
        // viewed / shortlisted cards are laid out as a single card
        if (from.equalsIgnoreCase("ws") ||
                from.equalsIgnoreCase("wv")) {
            // Overwriting the argument sends the single summary card down the full-width branch
            // below, whatever the list size.
            size = 1;
        }
        LinearLayout.LayoutParams mLP = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's metrics on every bind. A rotation therefore changes the
        // width only when the card is next bound.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // With more than one item and a non-portrait orientation, the card is the screen width
        // minus margin_thirty with a bottom margin. Otherwise it is width minus 5 pixels with
        // right and bottom margins. For example, on a 1080-pixel-wide screen the single-card width
        // is 1075.
        if (size > 1 && orientaion != Configuration.ORIENTATION_PORTRAIT)
            mLP = new LinearLayout.LayoutParams((int) (width - context.getResources().getDimension(R.dimen.margin_thirty)), LinearLayout.LayoutParams.WRAP_CONTENT);
        else
            mLP = new LinearLayout.LayoutParams(width - 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLP.gravity = Gravity.CENTER_HORIZONTAL;
        if (size > 1 && orientaion != Configuration.ORIENTATION_PORTRAIT)
            mLP.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.margin_five));
        else
            mLP.setMargins(0, 0, (int) (context.getResources().getDimension(R.dimen.margin_five)), (int) (context.getResources().getDimension(R.dimen.margin_five)));
        // flag 3 discards everything computed above and returns width minus 10 with margin_five on
        // both sides and margin_ten below. For example, on a 1080-pixel screen the card is 1070
        // pixels wide.
        if (flag == 3) {
            mLP = new LinearLayout.LayoutParams(width - 10, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLP.setMargins((int) context.getResources().getDimension(R.dimen.margin_five), 0, (int) context.getResources().getDimension(R.dimen.margin_five), (int) (context.getResources().getDimension(R.dimen.margin_ten)));
        }
        return mLP;
    }

    /**
     * Despite the name it returns nothing. It only stores the section title used by dvmGaAction.
     */
    public void getTitle(String sTitle) {
        mStrTopTittle = sTitle;
    }

    /**
     * Binds one row from the shared list. A load-more item becomes a progress row and returns
     * early. Otherwise the mode-specific block runs, and the final masked check overrides the
     * action buttons. The whole body sits in one try, so any exception leaves the holder partly
     * updated from its previous item.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position1) {
        try {
            // A mutable copy is needed because the "ws"/"wv" branch may replace the index with a
            // random one. The listeners below capture position1, so they still refer to the
            // adapter position.
            int position = position1;
            if (Constants.communicationList != null && Constants.communicationList.size() > 0) {
                // Real items get layout parameters sized for the list and show the card. The
                // progress bar is hidden because a recycled holder may last have shown a load-more
                // row.
                if (!Constants.communicationList.get(position).isLoadMore) {
                    holder.mCommunicationLay.setLayoutParams(getLP(Constants.communicationList.size()));
                    if (Constants.communicationList.size() <= 1)
                        holder.mCommunicationLay.setPadding(0, 0, 0, 0);
                    holder.mCommunicationLay.setGravity(Gravity.CENTER);
                    // The clickable views carry the item index as their tag, and
                    // ViewHolder.onClick parses it back. Without a tag, onClick falls back to
                    // position 0.
                    holder.tv_sendmail.setTag(position);
                    holder.tv_view_reply.setTag(position);
                    holder.tv_shortlist.setTag(position);
                    holder.tv_int_accept.setTag(position);
                    holder.tv_int_decline.setTag(position);
                    holder.cardView.setTag(position);
                    holder.txtDesc.setTag(position);
                    holder.txtAction.setTag(position);
                    holder.rlTopProfImage.setTag(position);
                    holder.common.setTag(position);
                    holder.topBtnActivateNow.setTag(position);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.inboxProgress.setVisibility(View.GONE);
                } else {
                    // The placeholder row is 100 pixels wide and takes the card's current measured
                    // height. That height is 0 if the card has not been laid out yet.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, holder.cardView.getHeight());
                    lp.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.margin_ten));
                    if (Constants.communicationList.size() <= 1)
                        holder.mCommunicationLay.setPadding(0, 0, 0, 0);
                    holder.mCommunicationLay.setLayoutParams(lp);
                    holder.cardView.setVisibility(View.GONE);
                    holder.inboxProgress.setVisibility(View.VISIBLE);
                    // Returning here skips the masked-profile block at the end. The load-more row
                    // never shows the activate button or lock.
                    return;
                }
                /* single summary card for the viewed you and shortlisted you lists */
                if (from.equalsIgnoreCase("ws") ||
                        from.equalsIgnoreCase("wv")) {
                    // The summary card hides every message, interest and photo-request control and
                    // reuses add_photo_button as a "View All" button. The "View All" text is also
                    // what the shared add_photo_button handler later checks.
                    holder.lay1.setVisibility(View.VISIBLE);
                    holder.lay2.setVisibility(View.GONE);
                    holder.add_photo_button.setText("View All");
                    holder.revokeLay.setVisibility(View.VISIBLE);
                    holder.photo_request_buttons_layout.setVisibility(View.GONE);
                    holder.revoke_button.setVisibility(View.GONE);
                    holder.layout_inbx_content.setVisibility(View.GONE);
                    holder.tv_sendmail.setVisibility(View.GONE);
                    holder.tv_shortlist.setVisibility(View.GONE);
                    holder.tv_int_accept.setVisibility(View.GONE);
                    holder.tv_view_reply.setVisibility(View.GONE);
                    holder.tv_int_decline.setVisibility(View.GONE);
                    holder.messageview.setVisibility(View.GONE);
                    holder.message.setVisibility(View.GONE);
                    // A new Random is created on each bind, so the profile featured on the summary
                    // card can change whenever the row is rebound.
                    Random random = new Random();
                    if (Constants.communicationList.size() == 1) {
                        holder.add_photo_button.setVisibility(View.GONE);
                        holder.common.setVisibility(View.VISIBLE);
                        holder.profileUsername.setText("" + CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME));
                        holder.profileUsername.setSingleLine();
                        holder.profileUsername.setPadding(0, 5, 5, 5);
                    } else {
                        // nextInt returns 0 to size minus 1. A result of 0, or one that lands on a
                        // load-more item, falls back to index 0. For example, with 4 items a draw
                        // of 2 features item 2 unless item 2 is a load-more row.
                        position = random.nextInt(Constants.communicationList.size());
                        if (position <= 0 || position >= Constants.communicationList.size() || Constants.communicationList.get(position).isLoadMore) {
                            position = 0;
                        }

                        holder.add_photo_button.setVisibility(View.VISIBLE);
                        holder.common.setVisibility(View.GONE);
                        String str = "shortlisted";
                        if (from.equalsIgnoreCase("wv"))
                            str = "viewed";
                        new StringBuilder("tag").append(Constants.communicationList.size());
                        // profileTotCount comes from setTotalCount. For example, a total of 10
                        // gives "Asha and 9 others viewed your profile." in "wv" mode, or
                        // "shortlisted" in "ws" mode.
                        holder.profileUsername.setText(CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + " and " + profileTotCount + " others " + str + " your profile.");
                        holder.profileUsername.setMaxLines(3);
                        holder.profileUsername.setPadding(5, 5, 5, 5);
                    }
                    // Re-tags the card and photo area with the displayed profile's index so a
                    // click opens the profile shown, not the adapter position.
                    holder.cardView.setTag(position);
                    holder.rlTopProfImage.setTag(position);
                    holder.profileMatriId.setText(Constants.communicationList.get(position).MASKEDMATRIID);
                    // The description comes from the featured index, not the adapter position, so
                    // the text matches the name and photo shown.
                    desc = new StringBuilder();
                    desc.append(getDesc(position));
                    ((TextView) holder.profileDesc).setText(CommonUtilities.getInstance().removeLastComma(desc.toString()));
                    // Both gender values load the same thumbnail with the no_image placeholder.
                    // Any other USER_GENDER value leaves the image view with whatever it last
                    // showed.
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        Glide.with(context).load(Constants.communicationList.get(position).THUMBNAME).centerCrop().placeholder(R.drawable.no_image).into(((ImageView) holder.profileimage));
                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        Glide.with(context).load(Constants.communicationList.get(position).THUMBNAME).centerCrop().placeholder(R.drawable.no_image).into(((ImageView) holder.profileimage));
                    }

                    // Sends an analytics event naming the shortlisted or viewed section, then asks
                    // the dashboard listener to open the full list. cardClicked(1) is used for
                    // "ws" and cardClicked(2) for "wv". When offline it shows the network message
                    // and does not call the listener.
                    holder.add_photo_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String mCategory = context.getResources().getString(R.string.category_dash_whoshortlisted) + " - " + context.getResources().getString(R.string.category_dash_viewall);
                            if (from.equalsIgnoreCase("wv")) {
                                mCategory = context.getResources().getString(R.string.category_dash_whoviewed) + " - " + context.getResources().getString(R.string.category_dash_viewall);
                            }
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_dashboard),
                                    context.getResources().getString(R.string.action_click), mCategory, 1L);
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                if (null != mDashListener) {
                                    if (from.equalsIgnoreCase("ws")) {
                                        mDashListener.cardClicked(1);
                                    } else
                                        mDashListener.cardClicked(2);
                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                            }
                        }
                    });
                } else if (from.equalsIgnoreCase(Constants.PROFILE_COMPLETION)) {
                    // Profile-completion cards show only lay2, with the text, action label and
                    // bitmap prepared on the item itself.
                    holder.lay1.setVisibility(View.GONE);
                    holder.lay2.setVisibility(View.VISIBLE);
                    // The removal before put keeps a single txtDesc per position when a position
                    // is rebound with another holder.
                    if (sparseMap.get(position) != null)
                        sparseMap.remove(position);
                    sparseMap.put(position, holder.txtDesc);
                    holder.txtDesc.setText("" + Constants.communicationList.get(position).profileCompleteDesc);
                    holder.txtAction.setText("" + Constants.communicationList.get(position).profileCompleteAction);
                    // imgBmp must already be on the item; a null bitmap just clears the image.
                    holder.img.setImageBitmap(Constants.communicationList.get(position).imgBmp);
                } /* else for the remaining cards  */ else {

                    // Items with PROFILESTATUS "TD" or "MNV" hide both content layouts. On
                    // photo-request screens they also hide the photo buttons, because a recycled
                    // holder may have had them visible.
                    if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("TD") || Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("MNV")) {
                        holder.lay1.setVisibility(View.GONE);
                        holder.lay2.setVisibility(View.GONE);
                        if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest")) {
                            holder.add_photo_button.setVisibility(View.GONE);
                            holder.photo_request_buttons_layout.setVisibility(View.GONE);
                            holder.revoke_button.setVisibility(View.GONE);
                        }
                    } else {
                        holder.lay1.setVisibility(View.VISIBLE);
                        holder.lay2.setVisibility(View.GONE);

                        // On the received photo-request screen, the MSG_DET and STATUS pair picks
                        // the message and buttons. The blocks are separate ifs, not else-ifs, so
                        // only the pairs listed change anything. An unlisted pair keeps whatever
                        // the recycled holder last showed.
                        if (from.equalsIgnoreCase("ReceivedPhotoRequest")) {
                            holder.message.setSingleLine(false);
                            // MSG_DET "1" with STATUS "0" offers the add-photo button, but only
                            // when the requester's PROFILESTATUS is "1".
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("1") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                                    holder.revokeLay.setVisibility(View.VISIBLE);
                                    holder.add_photo_button.setVisibility(View.VISIBLE);
                                }
                                holder.photo_request_buttons_layout.setVisibility(View.GONE);
                                holder.revoke_button.setVisibility(View.GONE);
                                holder.message.setText(context.getResources().getString(R.string.youhavebeenrequestedby) + CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + " " + context.getResources().getString(R.string.toaddyourphoto));
                            }
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("1") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                                holder.message.setText(context.getResources().getString(R.string.youhavebeenrequestedby) + CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + " " + context.getResources().getString(R.string.toaddyourphoto));
                                holder.revokeLay.setVisibility(View.VISIBLE);
                                holder.add_photo_button.setVisibility(View.VISIBLE);
                                holder.photo_request_buttons_layout.setVisibility(View.GONE);
                                holder.revoke_button.setVisibility(View.GONE);
                            }
                            // MSG_DET "2" with STATUS "0" or "2" shows the grant and decline row.
                            // This is also the state that notifyDataBasedOnResult writes after a
                            // successful revoke (action 2), so revoking brings the buttons back.
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("2") && (Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0") || Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("2"))) {
                                if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1"))
                                    holder.photo_request_buttons_layout.setVisibility(View.VISIBLE);
                                holder.revokeLay.setVisibility(View.GONE);
                                holder.decline_button.setVisibility(View.VISIBLE);
                                holder.add_photo_button.setVisibility(View.GONE);
                                holder.revoke_button.setVisibility(View.GONE);
                                holder.message.setText(CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + " " + context.getResources().getString(R.string.hasrequestedyoutoprovideaccesstoyourphoto));
                            }
                            // MSG_DET "2" with STATUS "1" is the state written after a successful
                            // grant. It shows only the revoke button and appends the highlighted
                            // granted label.
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("2") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                                if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                                    holder.revokeLay.setVisibility(View.VISIBLE);
                                    holder.revoke_button.setVisibility(View.VISIBLE);
                                }
                                holder.add_photo_button.setVisibility(View.GONE);
                                holder.photo_request_buttons_layout.setVisibility(View.GONE);
                                holder.message.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + " " + context.getResources().getString(R.string.hasrequestedyoutoprovideaccesstoyourphoto) + " <font color=#ffa812><B>" + context.getResources().getString(R.string.requestgranted) + "</B></font>"));
                            }
                            // MSG_DET "2" with STATUS "3" is the state written after a successful
                            // decline. It hides decline and shows grant, so the request can still
                            // be granted later. The message text is set only when the profile
                            // status is "1".
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("2") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("3")) {
                                if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                                    holder.photo_request_buttons_layout.setVisibility(View.VISIBLE);
                                    holder.grant_button.setVisibility(View.VISIBLE);
                                    holder.message.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + " " + context.getResources().getString(R.string.hasrequestedyoutoprovideaccesstoyourphoto) + " <font color=#ffa812><B>" + context.getResources().getString(R.string.requestdeclined) + "</B></font>"));
                                }

                                holder.decline_button.setVisibility(View.GONE);
                                holder.add_photo_button.setVisibility(View.GONE);
                                holder.revoke_button.setVisibility(View.GONE);
                            }

                        } else if (from.equalsIgnoreCase("SentPhotoRequest")) {
                            holder.message.setSingleLine(false);
                            // Sent photo requests show text only, with no action buttons. Each
                            // MSG_DET and STATUS pair picks a fixed string; for example "2" and
                            // "3" shows requestdeclined.
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("1") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                holder.message.setText(context.getResources().getString(R.string.yousentthisprofileonaddphotorequest));
                            }
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("1") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                                holder.message.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.yousentanaddphotorequest) + " " + CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME) + ". <font color=#ffa812><B>" + context.getResources().getString(R.string.requestaccepted) + "</B></font>"));
                            }
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("2") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                                holder.message.setText(context.getResources().getString(R.string.requestgranted));
                            }
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("2") && (Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0") || Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("2"))) {
                                holder.message.setText(context.getResources().getString(R.string.yourviewphotorequestwassentto) + " " + CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME));
                            }
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.equalsIgnoreCase("2") && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("3")) {
                                holder.message.setText(context.getResources().getString(R.string.requestdeclined));
                            }
                        }
                    }
                    // Both photo-request screens hide the inbox content, all message and interest
                    // buttons and the message view. The message text set above is still read later
                    // and copied into profileUsername.
                    if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest")) {
                        holder.layout_inbx_content.setVisibility(View.GONE);
                        holder.tv_sendmail.setVisibility(View.GONE);
                        holder.tv_shortlist.setVisibility(View.GONE);
                        holder.tv_int_accept.setVisibility(View.GONE);
                        holder.tv_view_reply.setVisibility(View.GONE);
                        holder.tv_int_decline.setVisibility(View.GONE);
                        holder.messageview.setVisibility(View.GONE);
                        holder.message.setVisibility(View.GONE);
                    }
                    // Re-registered on every bind, so the handler captures this holder and this
                    // mode. Button text other than "View All" opens ManagePhotosActivity with
                    // request code 200. "View All" forwards to the dashboard listener the same way
                    // the summary card does, but without the network check.
                    holder.add_photo_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!holder.add_photo_button.getText().toString().equalsIgnoreCase("View All")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_dashboard),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Photorequest_Received) + " - " + context.getResources().getString(R.string.Add_Photo), 1L);
                                Intent upload_Photo = new Intent(context, ManagePhotosActivity.class);
                                upload_Photo.putExtra("from", "photoRequest");
                                context.startActivityForResult(upload_Photo, 200);
                            } else {
                                if (null != mDashListener) {
                                    if (from.equalsIgnoreCase("ws")) {
                                        mDashListener.cardClicked(1);
                                    } else
                                        mDashListener.cardClicked(2);
                                }
                            }
                        }
                    });
                    // Revoke sends photo action 2 for position1. getRequiredDetails has to run
                    // first, because the next two calls read the adapter fields it fills.
                    holder.revoke_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_dashboard),
                                    context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Photorequest_Received) + " - " + context.getResources().getString(R.string.Photoview_revoke), 1L);
                            // position1 is the adapter position, so the fields come from the bound
                            // item even if the list has changed since binding.
                            holder.getRequiredDetails(position1);
                            CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, mOppMatriID, mPhotoRequest, mOppPersonName);
                            CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 2, flagFrom, mPhotoActionClick, position1);
                        }
                    });
                    // Grant sends photo action 1; on success notifyDataBasedOnResult stores STATUS
                    // "1".
                    holder.grant_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_dashboard),
                                    context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Photorequest_Received) + " - " + context.getResources().getString(R.string.Photoview_grant), 1L);
                            holder.getRequiredDetails(position1);
                            CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, mOppMatriID, mPhotoRequest, mOppPersonName);
                            CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 1, flagFrom, mPhotoActionClick, position1);
                        }
                    });
                    // Decline sends photo action 3; on success notifyDataBasedOnResult stores
                    // STATUS "3".
                    holder.decline_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_dashboard),
                                    context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Photorequest_Received) + " - " + context.getResources().getString(R.string.Photoview_decline), 1L);
                            holder.getRequiredDetails(position1);
                            CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, mOppMatriID, mPhotoRequest, mOppPersonName);
                            CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 3, flagFrom, mPhotoActionClick, position1);
                        }
                    });
                    desc = new StringBuilder();
                    desc.append(getDesc(position));
                    // Only PROFILESTATUS "1" gets the full card with name, ID, description, photo
                    // and the action buttons. Every other status falls to the unavailable-profile
                    // branch below.
                    if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                        if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest"))
                            holder.messageview.setVisibility(View.GONE);
                        else
                            holder.messageview.setVisibility(View.VISIBLE);

                        holder.profileUsername.setVisibility(View.VISIBLE);

                        holder.profileMatriId.setVisibility(View.VISIBLE);
                        holder.inbox_dateval.setVisibility(View.VISIBLE);
                        holder.inboxMsg.setVisibility(View.VISIBLE);
                        holder.inbox_pending.setVisibility(View.GONE);

                        // Photo-request cards have no separate message row, so the request text
                        // built above is moved into profileUsername across three lines. For this
                        // to work, the photo-request block above has to run first.
                        if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest")) {
                            holder.common.setVisibility(View.GONE);
                            holder.profileUsername.setLines(3);
                            holder.profileUsername.setText(CommonUtilities.getInstance().setFromHtml(holder.message.getText().toString()));
                            holder.profileUsername.setPadding(5, 5, 5, 5);
                        } else {
                            holder.common.setVisibility(View.VISIBLE);
                            // Masked items show MASKEDMATRIID with a lock icon. ISMASK "0" shows
                            // the real MATRIID and hides the lock. A blank ISMASK counts as masked
                            // here, though the final block treats it as unmasked.
                            if (!Constants.communicationList.get(position).ISMASK.equalsIgnoreCase("0")) {
                                ((TextView) holder.profileMatriId).setText(Constants.communicationList.get(position).MASKEDMATRIID);
                                ((ImageView) holder.imgTopMatIDLockActivate).setVisibility(View.VISIBLE);
                            } else {
                                ((TextView) holder.profileMatriId).setText(Constants.communicationList.get(position).MATRIID);
                                ((ImageView) holder.imgTopMatIDLockActivate).setVisibility(View.GONE);
                            }
                            holder.profileUsername.setPadding(0, 5, 5, 5);
                            holder.profileUsername.setText("" + CommonUtilities.getInstance().toCamelCase(Constants.communicationList.get(position).NAME));
                        }
                        desc = new StringBuilder();
                        desc.append(getDesc(position));
                        ((TextView) holder.profileDesc).setText(CommonUtilities.getInstance().removeLastComma(desc.toString()));
                        // Same thumbnail load as the summary card. A USER_GENDER other than "1" or
                        // "2" skips the load and leaves the previous image.
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            Glide.with(context).load(Constants.communicationList.get(position).THUMBNAME).centerCrop().placeholder(R.drawable.no_image).into(((ImageView) holder.profileimage));
                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            Glide.with(context).load(Constants.communicationList.get(position).THUMBNAME).centerCrop().placeholder(R.drawable.no_image).into(((ImageView) holder.profileimage));
                        }
                        // message and interest actions
                        if (!from.equalsIgnoreCase("ReceivedPhotoRequest") && !from.equalsIgnoreCase("SentPhotoRequest")) {
                            // MSG_TYPE "1" items get message controls. Every other type gets the
                            // interest accept and decline controls in the else branch.
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) {
                                holder.tv_int_accept.setVisibility(View.GONE);
                                holder.tv_int_decline.setVisibility(View.GONE);
                                // On replied lists the card shows the reply text. The try keeps a
                                // failing substring or HTML conversion from aborting the rest of
                                // the bind.
                                if (msg.equalsIgnoreCase("SMREPLIED") || msg.equalsIgnoreCase("RMREPLIED")) {
                                    try {
                                        holder.tv_sendmail.setVisibility(View.VISIBLE);
                                        holder.inboxMsg.setText("Message Replied");
                                        // Text is cut at the first '<' before HTML conversion. For
                                        // example, REP_MSG "Thanks, call me<br>Regards" shows
                                        // "Message : Thanks, call me". MSG_DET is checked only
                                        // when REP_MSG has no '<'.
                                        if (Constants.communicationList.get(position).COMMUNICATION.REP_MSG.contains("<"))
                                            holder.message.setText("Message : " + CommonUtilities.getInstance().setFromHtml(Constants.communicationList.get(position).COMMUNICATION.REP_MSG.substring(0, Constants.communicationList.get(position).COMMUNICATION.REP_MSG.indexOf('<')).trim()));
                                        else if (Constants.communicationList.get(position).COMMUNICATION.MSG_DET.contains("<"))
                                            holder.message.setText("Message : " + CommonUtilities.getInstance().setFromHtml(Constants.communicationList.get(position).COMMUNICATION.MSG_DET.substring(0, Constants.communicationList.get(position).COMMUNICATION.MSG_DET.indexOf('<')).trim()));
                                        else
                                            holder.message.setText("Message : " + CommonUtilities.getInstance().setFromHtml(Constants.communicationList.get(position).COMMUNICATION.REP_MSG));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Non-replied message cards hide the message text and use the
                                    // top-less border.
                                    holder.message.setVisibility(View.GONE);
                                    holder.messageview.setBackgroundResource(R.drawable.borderwithouttop);
                                    // In "ws"/"wv" mode the mail button reads "View Matches". That
                                    // text matches neither mail string, so a click on it falls
                                    // through to profileclick in onClick.
                                    if (from.equalsIgnoreCase("ws") || from.equalsIgnoreCase("wv")) {
                                        holder.tv_sendmail.setText("View Matches");
                                        holder.tv_sendmail.setVisibility(View.VISIBLE);
                                        holder.tv_view_reply.setVisibility(View.GONE);
                                        holder.inboxMsg.setVisibility(View.GONE);
                                        holder.inbox_dateval.setVisibility(View.GONE);
                                        holder.dateval.setVisibility(View.GONE);
                                    }
                                    // STATUS "2" means the card reads "Message Accepted" and
                                    // offers mail. The button reads sendmail_text for paid
                                    // sessions (SESSPAIDSTATUS "1") and upgrade_now otherwise.
                                    // onClick relies on those exact strings to decide between the
                                    // mail screen and the payment promo.
                                    if (Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            holder.tv_sendmail.setText(context.getResources().getString(R.string.sendmail_text));
                                        } else {
                                            holder.tv_sendmail.setText(context.getResources().getString(R.string.upgrade_now));
                                        }
                                        holder.tv_sendmail.setVisibility(View.VISIBLE);
                                        holder.tv_view_reply.setVisibility(View.GONE);
                                        holder.inboxMsg.setText("Message Accepted");
                                    } else {
                                        // Any other status offers view-reply, shows Shortlist only
                                        // on the dashboard, and labels the card "Message Declined"
                                        // for STATUS "3" or "Message Received" otherwise.
                                        holder.tv_sendmail.setVisibility(View.GONE);
                                        holder.tv_view_reply.setVisibility(View.VISIBLE);
                                        if (mGAFlag.equalsIgnoreCase(context.getResources().getString(R.string.category_dashboard)))
                                            holder.tv_shortlist.setVisibility(View.VISIBLE);
                                        else
                                            holder.tv_shortlist.setVisibility(View.GONE);

                                        // The label reflects PROFILESHORTLISTED "Y". returnData
                                        // resets that flag to "N" for request code 3000.
                                        if (Constants.communicationList.get(position).PROFILESHORTLISTED.equalsIgnoreCase("Y")) {
                                            holder.tv_shortlist.setText("Shortlisted");
                                        } else {
                                            holder.tv_shortlist.setText("Shortlist");
                                        }
                                        if (Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("3"))
                                            holder.inboxMsg.setText("Message Declined");
                                        else
                                            holder.inboxMsg.setText("Message Received");
                                    }
                                }
                            } else {
                                // Interest cards start with accept, decline and shortlist visible,
                                // then narrow them by STATUS below.
                                holder.tv_sendmail.setVisibility(View.GONE);
                                holder.tv_view_reply.setVisibility(View.GONE);
                                holder.message.setVisibility(View.GONE);
                                if (Constants.communicationList.get(position).PROFILESHORTLISTED.equalsIgnoreCase("Y")) {
                                    holder.tv_shortlist.setText("Shortlisted");
                                } else {
                                    holder.tv_shortlist.setText("Shortlist");
                                }
                                if (mGAFlag.equalsIgnoreCase(context.getResources().getString(R.string.category_dashboard)))
                                    holder.tv_shortlist.setVisibility(View.VISIBLE);
                                else
                                    holder.tv_shortlist.setVisibility(View.GONE);

                                holder.tv_int_accept.setVisibility(View.VISIBLE);
                                holder.tv_int_decline.setVisibility(View.VISIBLE);
                                ((TextView) holder.message).setTextColor(Color.parseColor("#0274cb"));
                                // STATUS "0" asks whether to proceed, with both accept and decline
                                // shown.
                                if (Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    holder.messageview.setBackgroundResource(R.color.white);
                                    holder.message.setText("Do you want to proceed?");
                                    holder.inboxMsg.setText("Interest Received");
                                } else if (Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                                    // STATUS "1" replaces the interest buttons with the mail
                                    // button, whose text again depends on SESSPAIDSTATUS.
                                    holder.messageview.setBackgroundResource(R.drawable.borderwithouttop);
                                    holder.message.setVisibility(View.GONE);
                                    holder.tv_shortlist.setVisibility(View.GONE);
                                    holder.tv_int_accept.setVisibility(View.GONE);
                                    holder.tv_int_decline.setVisibility(View.GONE);
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        holder.tv_sendmail.setText(context.getResources().getString(R.string.sendmail_text));
                                    } else {
                                        holder.tv_sendmail.setText(context.getResources().getString(R.string.upgrade_now));
                                    }
                                    holder.tv_sendmail.setVisibility(View.VISIBLE);
                                    holder.inboxMsg.setText("Interest Accepted");
                                } else {
                                    // Any other status, for example "3", hides decline and
                                    // shortlist but keeps accept, so a declined interest can still
                                    // be accepted.
                                    holder.messageview.setBackgroundResource(R.color.white);
                                    holder.tv_int_decline.setVisibility(View.GONE);
                                    holder.tv_shortlist.setVisibility(View.GONE);
                                    holder.message.setText("Interest declined. Accept now?");
                                    holder.inboxMsg.setText("Interest Declined");
                                }
                            }
                        }
                        // Inbox cards show the received-side date chosen by msg. A msg value not
                        // listed in the switch leaves the date text unchanged from the recycled
                        // holder.
                        if (from.equalsIgnoreCase("INBOX")) {
                            holder.layout_inbx_content.setVisibility(View.VISIBLE);
                            holder.inbox_dateval.setVisibility(View.VISIBLE);
                            switch (msg) {
                                case "RMUNREAD":
                                case "RMPENDING":
                                    // For "RMUNREAD" and "RMPENDING", DATE_REC is shown while the
                                    // item is still pending. That means an interest (type "2")
                                    // with read status "0" and STATUS "0", or a message (type "1")
                                    // with STATUS "0". Otherwise DATE_READ is shown.
                                    if ((Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && Constants.communicationList.get(position).COMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                            && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0")) || (Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                            && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                        holder.inbox_dateval.setText(Constants.communicationList.get(position).COMMUNICATION.DATE_REC);
                                    } else {
                                        holder.inbox_dateval.setText(Constants.communicationList.get(position).COMMUNICATION.DATE_READ);
                                    }
                                    break;
                                case "RMDECLINED":
                                    holder.inbox_dateval.setText(Constants.communicationList.get(position).COMMUNICATION.DATE_DEC);
                                    break;
                                case "RMACCEPTED":
                                    holder.inbox_dateval.setText(Constants.communicationList.get(position).COMMUNICATION.REP_DATE);
                                    break;
                                case "RMREPLIED":
                                    holder.inbox_dateval.setText(Constants.communicationList.get(position).COMMUNICATION.REP_DATE);
                                    break;
                            }
                            // For message and interest types, the REC_PENDING text replaces both
                            // the status label and the date. Those two views are hidden again
                            // right after being made visible above.
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") || Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                                holder.inbox_pending.setText(Constants.communicationList.get(position).COMMUNICATION.REC_PENDING);
                                holder.inboxMsg.setVisibility(View.GONE);
                                holder.inbox_dateval.setVisibility(View.GONE);
                                holder.inbox_pending.setVisibility(View.VISIBLE);
                            }

                        } else if (from.equalsIgnoreCase("SENTBOX")) {
                            // Sent-box cards drop every receive-side control and show the sent
                            // date line with the mail or upgrade button.
                            holder.layout_inbx_content.setVisibility(View.GONE);
                            holder.tv_shortlist.setVisibility(View.GONE);
                            holder.tv_int_accept.setVisibility(View.GONE);
                            holder.tv_view_reply.setVisibility(View.GONE);
                            holder.tv_int_decline.setVisibility(View.GONE);
                            holder.messageview.setVisibility(View.VISIBLE);
                            holder.messageview.setBackgroundResource(R.drawable.borderwithouttop);
                            holder.dateval.setVisibility(View.VISIBLE);
                            // Interest text is picked from INT_DET values "1" to "3". Any other
                            // value reuses the text for "1".
                            if (Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("1"))
                                holder.message.setText("Message : " + CommonUtilities.getInstance().setFromHtml(Constants.communicationList.get(position).COMMUNICATION.MSG_DET));
                            else if (Constants.communicationList.get(position).COMMUNICATION.INT_DET.equalsIgnoreCase("1"))
                                holder.message.setText("Message : I like your profile and I want to get in touch with you. Please accept if interested");
                            else if (Constants.communicationList.get(position).COMMUNICATION.INT_DET.equalsIgnoreCase("2"))
                                holder.message.setText("Message : We have a lot in common and could make a good pair. Awaiting your reply.");
                            else if (Constants.communicationList.get(position).COMMUNICATION.INT_DET.equalsIgnoreCase("3"))
                                holder.message.setText("Message : Our children's profiles match. Can we contact you? Please reply.");
                            else
                                holder.message.setText("Message : I like your profile and I want to get in touch with you. Please accept if interested");

                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                holder.tv_sendmail.setText(context.getResources().getString(R.string.sendmail_text));
                            } else {
                                holder.tv_sendmail.setText(context.getResources().getString(R.string.upgrade_now));
                            }
                            holder.tv_sendmail.setVisibility(View.VISIBLE);
                            // The message view is hidden right after its text is set, so sent-box
                            // cards show only the date line and the mail button.
                            holder.message.setVisibility(View.GONE);

                            // The prefix names the event, for example "Declined On: " with
                            // DATE_DEC for "SMDECLINED". For "SMPENDING", the same pending test as
                            // the inbox picks the sent date or the read date.
                            switch (msg) {
                                case "SMREPLIED":
                                    holder.dateval.setText("Replied On: " + Constants.communicationList.get(position).COMMUNICATION.REP_DATE);
                                    break;
                                case "SMPENDING":
                                    if ((Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && Constants.communicationList.get(position).COMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                            && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0")) || (Constants.communicationList.get(position).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                            && Constants.communicationList.get(position).COMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                        holder.dateval.setText("Sent On: " + Constants.communicationList.get(position).COMMUNICATION.DATE_SENT);
                                    } else {
                                        holder.dateval.setText("Read On: " + Constants.communicationList.get(position).COMMUNICATION.DATE_READ);
                                    }
                                    break;
                                case "SMACCEPTED":
                                    holder.dateval.setText("Accepted On: " + Constants.communicationList.get(position).COMMUNICATION.REP_DATE);
                                    break;
                                case "SMDECLINED":
                                    holder.dateval.setText("Declined On: " + Constants.communicationList.get(position).COMMUNICATION.DATE_DEC);
                                    break;
                            }
                        } else if (from.equalsIgnoreCase("ReceivedPhotoRequest")) {
                            // The received date is filled in only when msg is exactly "4all". For
                            // sent requests, the sent date is filled only for "PRALL".
                            holder.dateval.setVisibility(View.VISIBLE);
                            if (msg.equals("4all")) {
                                holder.dateval.setText(Constants.communicationList.get(position).COMMUNICATION.DATE_REC);
                            }
                        } else if (from.equalsIgnoreCase("SentPhotoRequest")) {
                            holder.dateval.setVisibility(View.VISIBLE);
                            if (msg.equals("PRALL")) {
                                holder.dateval.setText(Constants.communicationList.get(position).COMMUNICATION.DATE_SENT);
                            }

                        }
                    } else if (!Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                        // Profiles whose status is not "1" collapse to a single explanatory line
                        // with an add-photo placeholder, and every identity and action view is
                        // hidden.
                        holder.profileDesc.setGravity(Gravity.CENTER_VERTICAL);
                        ((TextView) holder.profileDesc).setTextColor(Color.BLACK);
                        holder.layout_inbx_content.setVisibility(View.GONE);
                        if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest"))
                            holder.messageview.setVisibility(View.GONE);
                        else
                            holder.messageview.setVisibility(View.INVISIBLE);
                        holder.dateval.setVisibility(View.GONE);
                        holder.inbox_dateval.setVisibility(View.GONE);
                        holder.profileUsername.setVisibility(View.GONE);
                        holder.profileMatriId.setVisibility(View.GONE);
                        holder.revoke_button.setVisibility(View.GONE);
                        holder.add_photo_button.setVisibility(View.GONE);
                        holder.photo_request_buttons_layout.setVisibility(View.GONE);
                        // USER_GENDER "1" gets the female placeholder and "2" the male one. Any
                        // other value keeps the previous image.
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            holder.profileimage.setImageResource(R.drawable.add_photo_female);
                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            holder.profileimage.setImageResource(R.drawable.add_photo_male);
                        }
                        // Status "2" gives the hidden text and "MNV" gives the blocked text. Every
                        // other value, including "TD", gives the deleted-or-unavailable text.
                        if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("2"))
                            ((TextView) holder.profileDesc).setText("The profile " + Constants.communicationList.get(position).MATRIID + " is in hidden.");
                        else if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("MNV"))
                            ((TextView) holder.profileDesc).setText("The profile " + Constants.communicationList.get(position).MATRIID + " is blocked.");
                        else
                            ((TextView) holder.profileDesc).setText("The profile " + Constants.communicationList.get(position).MATRIID + " is deleted or currently unavailable.");
                    }
                    // isAnimated is stored on the item, so this step runs only on the first bind
                    // of each item, even across holders.
                    if (!Constants.communicationList.get(position).isAnimated) {
                        AnimationUtils.loadAnimation(context, R.anim.pushupin);
                        Constants.communicationList.get(position).isAnimated = true;
                    }

                }
                /* masked profiles show the activate option instead of the action buttons */
                if (!Constants.communicationList.get(position).ISMASK.equalsIgnoreCase("0") && !Constants.communicationList.get(position).ISMASK.trim().equalsIgnoreCase("")) {
                    // Runs after every mode, so a masked item hides the action buttons that
                    // earlier branches made visible. It applies to any ISMASK other than "0" or
                    // blank.
                    holder.tv_int_accept.setVisibility(View.GONE);
                    holder.tv_shortlist.setVisibility(View.GONE);
                    holder.tv_int_decline.setVisibility(View.GONE);
                    holder.tv_sendmail.setVisibility(View.GONE);
                    holder.tv_view_reply.setVisibility(View.GONE);
                    holder.topBtnActivateNow.setVisibility(View.VISIBLE);
                    holder.profTopimgActivateLock.setVisibility(View.VISIBLE);
                } else {
                    holder.topBtnActivateNow.setVisibility(View.GONE);
                    holder.profTopimgActivateLock.setVisibility(View.GONE);
                }
            }

        } catch (Exception exp) {
            // Any exception, such as a null field on the item or an index past the end after the
            // list shrank, ends binding for this row with only a stack trace.
            exp.printStackTrace();
        }
    }

    /**
     * Dialog results reach here only when the context is HomeScreenActivity; otherwise nothing
     * happens. communicationPos records the selected item before any refresh.
     */
    @Override
    public void returnData(int requestCode, int selected_item_position) {
        try {

            if (context != null && context instanceof HomeScreenActivity) {
                Constants.communicationPos = selected_item_position;
                // Request code 3000 clears the shortlist flag on the item at
                // Constants.selected_list_item_position, not selected_item_position, and refreshes
                // the inner dashboard adapters. Other codes refresh the dashboard top adapter when
                // mGAFlag is the dashboard category, or call notifyAdapter(true) on the activity.
                if (requestCode == 3000) {

                    Constants.communicationList.get(Constants.selected_list_item_position).PROFILESHORTLISTED = "N";
                    HomeScreenActivity.refreshInnerDashAdapters();
                } else if (mGAFlag.equalsIgnoreCase(context.getResources().getString(R.string.category_dashboard)))
                    HomeScreenActivity.callDashTopAdapter();
                else
                    ((HomeScreenActivity) context).notifyAdapter(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Photo-action callback; the action number passed through is the one the grant, revoke or
     * decline button sent.
     */
    @Override
    public void returnPhotoAction(String result, int action, int position) {
        notifyDataBasedOnResult(action, position, result);
    }

    public void setCasePriority(int priority) {
        casePriority = priority;
    }

    /**
     * Must be called before an accept, decline or view-reply click, or those dialogs receive a
     * null manager.
     */
    public void setFM(FragmentManager fm) {
        this.fm = fm;
    }

    /**
     * Replaces the static list itself, so other code reading Constants.communicationList sees the
     * new list too. No notify call is made here.
     */
    public void setList(ArrayList<CommunicationModel.PROFILEDETAIL> list) {
        Constants.communicationList = list;
    }

    /**
     * Expected to be a Configuration orientation constant. getLP compares it only against
     * ORIENTATION_PORTRAIT.
     */
    public void setOrientaion(int orientaion) {
        this.orientaion = orientaion;
    }

    /**
     * Stores the total minus one as the count of "others". For example, 10 gives 9. A total of 1
     * or less falls back to the current list size, so the list must be non-null when this is
     * called.
     */
    public void setTotalCount(int pro_tot_count) {
        profileTotCount = pro_tot_count - 1;
        if (profileTotCount <= 0)
            profileTotCount = Constants.communicationList.size();
    }

    /**
     * Looks up every view in top_recycler_row once. It acts as the single click listener for the
     * card, the profile image, the action buttons and the activate button, and resolves the item
     * from each view's tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context c;
        private LinearLayout mCommunicationLay, lay1, lay2, messageview, photo_request_buttons_layout, revokeLay, layout_inbx_content, common;
        private CardView cardView;
        private ProgressBar inboxProgress;
        private TextView message, inboxMsg, inbox_pending, dateval, inbox_dateval, profileMatriId, profileUsername, profileDesc;
        private CustomTextView txtDesc, decline_button, grant_button, revoke_button;
        private ImageView profileimage, img, profTopimgActivateLock, imgTopMatIDLockActivate;
        private CustomButton tv_shortlist, tv_sendmail, tv_int_accept, tv_int_decline, txtAction, tv_view_reply, topBtnActivateNow, add_photo_button;
        private RelativeLayout rlTopProfImage;

        /**
         * The photo-request controls start hidden. Binding shows them only in the photo-request
         * states that use them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mCommunicationLay = (LinearLayout) itemView.findViewById(R.id.mCommunicationLay);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            lay1 = (LinearLayout) itemView.findViewById(R.id.lay1);
            lay2 = (LinearLayout) itemView.findViewById(R.id.lay2);
            inboxProgress = (ProgressBar) itemView.findViewById(R.id.inboxProgress);
            messageview = (LinearLayout) itemView.findViewById(R.id.messageview);
            photo_request_buttons_layout = (LinearLayout) itemView.findViewById(R.id.photo_request_buttons_layout);
            decline_button = (CustomTextView) itemView.findViewById(R.id.decline_button);
            grant_button = (CustomTextView) itemView.findViewById(R.id.grant_button);
            revokeLay = (LinearLayout) itemView.findViewById(R.id.photo_request_revokeLay);
            revoke_button = (CustomTextView) itemView.findViewById(R.id.revoke_button);
            add_photo_button = (CustomButton) itemView.findViewById(R.id.add_photo_button);
            message = (TextView) itemView.findViewById(R.id.message);
            tv_shortlist = (CustomButton) itemView.findViewById(R.id.tv_shortlist);
            inboxMsg = (TextView) itemView.findViewById(R.id.iv_inbox_msg);
            inbox_pending = (TextView) itemView.findViewById(R.id.inbox_pending);
            dateval = (TextView) itemView.findViewById(R.id.dateval);
            inbox_dateval = (TextView) itemView.findViewById(R.id.inbox_dateval);
            profileimage = (ImageView) itemView.findViewById(R.id.profileimg);
            img = (ImageView) itemView.findViewById(R.id.img);
            common = (LinearLayout) itemView.findViewById(R.id.common);
            profileMatriId = (TextView) itemView.findViewById(R.id.profileMatriId);
            profileUsername = (TextView) itemView.findViewById(R.id.profileUsername);
            profileDesc = (TextView) itemView.findViewById(R.id.profileDesc);
            txtDesc = (CustomTextView) itemView.findViewById(R.id.txtDesc);
            layout_inbx_content = (LinearLayout) itemView.findViewById(R.id.layout_inbx_content);
            tv_int_accept = (CustomButton) itemView.findViewById(R.id.tv_int_accept);
            txtAction = (CustomButton) itemView.findViewById(R.id.txtAction);
            tv_int_decline = (CustomButton) itemView.findViewById(R.id.tv_int_decline);
            tv_sendmail = (CustomButton) itemView.findViewById(R.id.tv_sendmail);
            tv_view_reply = (CustomButton) itemView.findViewById(R.id.tv_view_reply);
            profTopimgActivateLock = (ImageView) itemView.findViewById(R.id.profTopimgActivateLock);
            topBtnActivateNow = (CustomButton) itemView.findViewById(R.id.topBtnActivateNow);
            rlTopProfImage = (RelativeLayout) itemView.findViewById(R.id.rlTopProfImage);
            imgTopMatIDLockActivate = (ImageView) itemView.findViewById(R.id.imgTopMatIDLockActivate);
            add_photo_button.setVisibility(View.GONE);
            photo_request_buttons_layout.setVisibility(View.GONE);
            revoke_button.setVisibility(View.GONE);


            // The photo-request buttons get per-bind listeners in onBindViewHolder instead. Every
            // view registered here goes through onClick and its switch on the view id.
            cardView.setOnClickListener(this);
            tv_view_reply.setOnClickListener(this);
            tv_int_accept.setOnClickListener(this);
            tv_shortlist.setOnClickListener(this);
            tv_int_decline.setOnClickListener(this);
            tv_sendmail.setOnClickListener(this);
            txtAction.setOnClickListener(this);
            topBtnActivateNow.setOnClickListener(this);
            rlTopProfImage.setOnClickListener(this);
            common.setOnClickListener(this);
            imgTopMatIDLockActivate.setOnClickListener(this);
        }

        /**
         * Copies the item's identifiers into the adapter's shared fields for the next
         * photo-request call. position must be a valid index into the shared list.
         */
        private void getRequiredDetails(int position) {
            mOppMatriID = Constants.communicationList.get(position).MATRIID;
            mOppPersonName = Constants.communicationList.get(position).NAME;
            mPhotoRequest = Constants.communicationList.get(position).PHOTOREQUEST;
            // An empty MSG_DET is sent as "0". For example, MSG_DET "" gives flagFrom "0", and
            // MSG_DET "2" gives "2".
            flagFrom = Constants.communicationList.get(position).COMMUNICATION.MSG_DET.length() == 0 ? "0" : Constants.communicationList.get(position).COMMUNICATION.MSG_DET;

        }

        /**
         * Maps a profile-completion description to an action key by searching for resource strings
         * in a fixed order. The first match wins, and a description matching none of them gives an
         * empty key.
         */
        private String profileMapping(int position) {
            String action = "";
            if (Constants.communicationList.get(position).profileCompleteDesc.contains(context.getResources().getString(R.string.profile_photo_desc))) {
                return "add_photo";
            } else if (Constants.communicationList.get(position).profileCompleteDesc.contains(context.getResources().getString(R.string.profile_horoscope_desc))) {
                return "horoscope";
            } else if (Constants.communicationList.get(position).profileCompleteDesc.contains(context.getResources().getString(R.string.profile_star_desc))) {
                return "star";
            } else if (Constants.communicationList.get(position).profileCompleteDesc.contains(context.getResources().getString(R.string.profile_pp_desc))) {
                return "pp";
            }
            return action;
        }

        /**
         * Opens the screen for a tapped card. When offline it shows a network toast and opens
         * nothing. Profile-completion cards go to photo management, horoscope entry, or the user's
         * own profile with a fabAction key. Other cards open the tapped profile with request code
         * 105.
         */
        private void profileclick(int position, String mGACategory) {
            try {
                String userName = "", matriId = "";
                Intent viewProfile = null;
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // The NullPointerException catch covers a missing description or
                    // shared-preference value, so such a card does nothing on tap instead of
                    // reaching the outer catch.
                    if (from.equalsIgnoreCase(Constants.PROFILE_COMPLETION)) {
                        try {
                            String mAction = profileMapping(position);
                            if (mAction.equalsIgnoreCase("add_photo")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, mGACategory,
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_dash_profile_complete) + " - " + context.getResources().getString(R.string.Add_Photo), 1L);
                                Intent upload_Photo = new Intent(context, ManagePhotosActivity.class);
                                upload_Photo.putExtra("from", "photoRequest");
                                context.startActivityForResult(upload_Photo, 200);
                                return;
                            } else if (mAction.equalsIgnoreCase("horoscope")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, mGACategory,
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_dash_profile_complete) + " - " + context.getResources().getString(R.string.label_Horo_Add), 1L);
                                Intent horoscope = new Intent(context, HoroscopeGenerationNew.class);
                                horoscope.putExtra("CallFrom", "2");
                                context.startActivityForResult(horoscope, 200);
                                return;
                            } else {
                                // Covers the "star", "pp" and empty keys. The user's own profile
                                // opens in edit mode with mAction as fabAction, and the analytics
                                // event is sent after the activity is started.
                                viewProfile = new Intent(context, ViewProfileActivity.class);
                                userName = "" + SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "User_Name");
                                matriId = "" + Constants.MATRIID;
                                viewProfile.putExtra("matriId", matriId);
                                viewProfile.putExtra("UserName", userName);
                                viewProfile.putExtra("from", "searchbyid");
                                viewProfile.putExtra("actionFor", "edit");
                                viewProfile.putExtra("fabAction", mAction);
                                viewProfile.putExtra("callFrom", "DashboardTop");
                                context.startActivityForResult(viewProfile, 200);
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, mGACategory,
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_dash_profile_complete) + " - " + mAction, 1L);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Only profiles with status "1" open. For other statuses the analytics
                        // event below is still sent, but no screen opens.
                        if (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1")) {
                            // A trailing load-more placeholder is removed from the shared list
                            // before the profile opens, without notifying the adapter. Indexes
                            // below it are unchanged, so position stays valid.
                            if (Constants.communicationList.get(Constants.communicationList.size() - 1).isLoadMore)
                                Constants.communicationList.remove(Constants.communicationList.size() - 1);
                            Constants.isSelfProfile = false;
                            viewProfile = new Intent(context, ViewProfileActivity.class);
                            viewProfile.putExtra("matriId", Constants.communicationList.get(position).MATRIID);
                            viewProfile.putExtra("maskedMatriId", Constants.communicationList.get(position).MASKEDMATRIID);
                            String communicationFrom;
                            if (from.equalsIgnoreCase("INBOX")) {
                                viewProfile.putExtra("from", "communication");
                                viewProfile.putExtra("selecteditem", position);
                                viewProfile.putExtra("MessageAction", "RMPENDING");
                                communicationFrom = "Comm_Receive";
                            } else {
                                viewProfile.putExtra("from", "searchbyid");
                                communicationFrom = from;
                            }
                            viewProfile.putExtra("communicationFrom", communicationFrom);
                            viewProfile.putExtra("callFrom", "DashboardTop");
                            // Inbox cards pass the selected index and a fixed "RMPENDING" action
                            // with communicationFrom "Comm_Receive". Every other mode passes from
                            // itself with "searchbyid".
                            context.startActivityForResult(viewProfile, 105);
                        }
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, mGACategory,
                                context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_View_Profile), 1L);
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage("Check Network Connection", context);
                }
            } catch (Exception re) {
                re.printStackTrace();
            }
        }

        /**
         * Resolves the tapped item from the view's tag and dispatches on the view id. If the tag
         * is missing or not a number, position stays 0, so the first item is used.
         */
        @Override
        public void onClick(final View view) {
            int position = 0;
            String mGACategory = context.getResources().getString(R.string.category_dashboard) + "";
            try {
                // Analytics use the All Matches category only when mGAFlag equals it; every other
                // screen reports under the dashboard category.
                mGACategory = mGAFlag.equalsIgnoreCase(context.getResources().getString(R.string.category_All_Matches)) ? mGAFlag : context.getResources().getString(R.string.category_dashboard);
                position = Integer.parseInt(view.getTag().toString());

            } catch (Exception re) {
                re.printStackTrace();

            }
            switch (view.getId()) {
                case R.id.cardView:
                case R.id.txtAction:
                    profileclick(position, mGACategory);
                    break;
                // Image and name taps on a masked item report a promotion event and open payment
                // offers. Unmasked items open the profile as a card tap would.
                case R.id.common:
                case R.id.rlTopProfImage:
                    if (!Constants.communicationList.get(position).ISMASK.equalsIgnoreCase("0")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                dvmGaAction(), context.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1L);
                        paymentPage(Constants.communicationList.get(position).ISMASK);
                    } else
                        profileclick(position, mGACategory);
                    break;
                // The accept dialog receives the item's ID, name, message ID and thumbnail,
                // together with mListener, so its result arrives in returnData.
                case R.id.tv_int_accept:
                    if (CommonUtilities.getInstance().isNetAvailable(context))
                        CommonServiceCodes.getInstance().showIntrestAcceptDialog(context, fm, mGACategory, mListener, Integer.parseInt(view.getTag().toString()), Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).MATRIID, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).NAME, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSGID, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).THUMBNAME, false);
                    else
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    break;
                // The decline dialog also receives MSG_TYPE and MSG_DET, and reports under the EI
                // category whatever the screen's category.
                case R.id.tv_int_decline:
                    if (CommonUtilities.getInstance().isNetAvailable(context))
                        CommonServiceCodes.getInstance().showIntrestDeclineDialog(context, fm, mGACategory, mListener, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).MATRIID, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).NAME,
                                Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).THUMBNAME, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSG_TYPE,
                                Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSGID, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSG_DET, Integer.parseInt(view.getTag().toString()), context.getResources().getString(R.string.category_EI), false);
                    else
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    break;
                // The button's visible text decides the path. sendmail_text or upgrade_now leads
                // to mail or the payment promo, depending on SESSPAIDSTATUS, and returns. Any
                // other text, or an offline check, reaches profileclick below.
                case R.id.tv_sendmail:
                    try {
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            // The tapped view is cast to TextView, so this handler assumes
                            // tv_sendmail, a CustomButton, is TextView-based.
                            boolean isStatus = (view != null && ((TextView) view).getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.sendmail_text))) || ((TextView) view).getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.upgrade_now));
                            if (isStatus) {
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, mGACategory,
                                            context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_dash_awaiting_response) + " - " + context.getResources().getString(R.string.label_PM_sendmail_inbox_list), 1L);
                                    CommonServiceCodes.getInstance().sendMailAutoFill(context, mListener, Constants.communicationList.get(position).MATRIID, "communi_happened_once_mailscreen", "sendmail", "View_Profile", Constants.communicationList.get(position).COMMUNICATION.MSGID, Constants.communicationList.get(position).NAME, Constants.communicationList.get(position).THUMBNAME);
                                    return;
                                } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    String contextualMsg = "Become a premium member & contact " + Constants.communicationList.get(position).NAME + " directly";
                                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contextualMsg, Constants.communicationList.get(position).THUMBNAME, null, mGACategory, "",
                                            context.getResources().getString(R.string.category_dash_accepted_matches) + " - " + context.getResources().getString(R.string.label_Send_Mail));
                                    return;
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // any other button text opens the profile
                    profileclick(position, mGACategory);
                    break;
                // Starts a shortlist through CommonServiceCodes with mListener as the callback, so
                // the result arrives in returnData.
                case R.id.tv_shortlist:
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        CommonServiceCodes.getInstance().shortlistListOrGrid("new_home", mListener, context, position, "ALL", Constants.communicationList.get(position).MATRIID, context.getResources().getString(R.string.category_dashboard) + " - ");
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                    break;
                // Unlike the image path, this button goes to payment offers without checking
                // ISMASK, since binding shows it only on masked items.
                case R.id.topBtnActivateNow:
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                            dvmGaAction(), context.getResources().getString(R.string.label_activate_now), 1L);
                    paymentPage(Constants.communicationList.get(position).ISMASK);
                    break;
                // Opens the view-and-respond dialog only for message or interest types ("1" or
                // "2") with read status "0" or "1". Any other combination shows the
                // vp_commom_error_600 message.
                case R.id.tv_view_reply:
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        String msgType = Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSG_TYPE, isReadStatus = Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.INT_READ_STATUS;

                        if ((msgType.equalsIgnoreCase("1") || msgType.equalsIgnoreCase("2")) && (isReadStatus.equalsIgnoreCase("0") || isReadStatus.equalsIgnoreCase("1"))) {
                            CommonServiceCodes.getInstance().showViewRespondDialog(context, fm, mGACategory, mListener, msgType, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).MATRIID,
                                    Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).NAME, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).THUMBNAME,
                                    Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.REP_DATE, Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSGID,
                                    Constants.communicationList.get(Integer.parseInt(view.getTag().toString())).COMMUNICATION.MSG_DET, isReadStatus,
                                    Integer.parseInt(view.getTag().toString()), false);
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                    break;
            }
        }
    }
}
