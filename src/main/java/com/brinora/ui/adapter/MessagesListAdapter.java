/*
 * Shows one chat conversation in a RecyclerView where each Message chooses one of five row layouts
 * through its view type: 1 a text bubble, 2 an incoming or outgoing interest request, 3 a request
 * accepted, 4 a request declined, 5 a date separator. getItemViewType reads the type from the
 * message, onCreateViewHolder inflates the matching layout into its holder, and onBindViewHolder
 * casts the holder back and fills it from the same list position. The accept and decline buttons
 * hand the choice to the ChatScreen instance. The decline row's link leaves the chat for the home
 * screen.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.Message;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.ChatScreen;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.fragments.ChatMembersFragment;
import com.brinora.ui.fragments.ViewProfileFragment;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.List;

public class MessagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Scratch references overwritten on every bind of a type 1 or type 5 row; they only point at
     * the holder currently being bound.
     */
    private ChatMessageViewHolder chatMessageViewHolder = null;
    private DateHolder dateHolder = null;
    /**
     * Kept as the caller's list, not a copy, and the same object is passed to ChatScreen when an
     * interest is answered.
     */
    private List<Message> messagesItems;

    public MessagesListAdapter(Context context, List<Message> messagesItems) {
        this.context = context;
        this.messagesItems = messagesItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messagesItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so the id of a message changes if items are
        // inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // This value must be 1 to 5; onCreateViewHolder builds a holder only for those five types.
        return messagesItems.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        switch (holder1.getItemViewType()) {
            case 1:
                chatMessageViewHolder = (ChatMessageViewHolder) holder1;
                // Own messages get the right bubble and right gravity, others the left bubble and
                // left gravity, both decided from isSelf.
                chatMessageViewHolder.tvMsg.setBackgroundResource(messagesItems.get(position).isSelf() ? R.drawable.chat_right : R.drawable.chat_left);
                chatMessageViewHolder.llContentParent.setGravity(messagesItems.get(position).isSelf() ? Gravity.RIGHT : Gravity.LEFT);

                // The three checks run in order and each later match replaces the icon, so the
                // furthest state wins; for example a message that is sent and delivered but not
                // read ends with chat_delivered.
                if (messagesItems.get(position).isSelf()) {
                    if (messagesItems.get(position).isSent())
                        chatMessageViewHolder.tvChatDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_sent, 0, 0, 0);
                    if (messagesItems.get(position).isDelivered())
                        chatMessageViewHolder.tvChatDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_delivered, 0, 0, 0);
                    if (messagesItems.get(position).isRead())
                        chatMessageViewHolder.tvChatDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_read, 0, 0, 0);
                } else {
                    // Incoming messages never carry a status icon, and clearing it here removes
                    // one left by a recycled own-message row.
                    chatMessageViewHolder.tvChatDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // Both text views take the shared static font held by ChatMembersFragment.
                chatMessageViewHolder.tvMsg.setTypeface(ChatMembersFragment.chatFont);
                chatMessageViewHolder.tvChatDate.setTypeface(ChatMembersFragment.chatFont);

                chatMessageViewHolder.tvMsg.setText(messagesItems.get(position).getMessage());
                chatMessageViewHolder.tvChatDate.setText(messagesItems.get(position).getsentTime());
                break;

            case 2:
                final InterestViewHolder interestViewHolder = (InterestViewHolder) holder1;

                // Hidden for own requests and shown for incoming ones, so a recycled view always
                // matches the request it now holds.
                interestViewHolder.llInterestButtons.setVisibility(messagesItems.get(position).isSelf() ? View.GONE : View.VISIBLE);

                // Listeners are reattached on every bind and capture this bind's position; accept
                // sends status code 1, decline sends 3, each with the button row and the message
                // list, and then logs a click event.
                interestViewHolder.btnChatAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatScreen.getInstance().getAcceptdeclineStatus(Constants.MATRIID, ChatScreen.ReceiverId, 1, position, messagesItems, interestViewHolder.llInterestButtons, context);
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.One_To_one_Chat), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.One_To_one_Accept), 1L);
                    }
                });

                interestViewHolder.btnChatDecline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatScreen.getInstance().getAcceptdeclineStatus(Constants.MATRIID, ChatScreen.ReceiverId, 3, position, messagesItems, interestViewHolder.llInterestButtons, context);
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.One_To_one_Chat), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.One_To_one_Decline), 1L);
                    }
                });
                break;

            case 3:
                InterestAcceptHolder interestAcceptHolder = (InterestAcceptHolder) holder1;

                // Own acceptances get a fixed line, while for others the message's user name is
                // put in front of the text.
                if (messagesItems.get(position).isSelf())
                    interestAcceptHolder.tvChatAccepted.setText("Chat Request Accepted!");
                else
                    interestAcceptHolder.tvChatAccepted.setText(messagesItems.get(position).getUserName() + " Accepted your chat request!");

                interestAcceptHolder.tvChatAcceptTime.setText(messagesItems.get(position).getsentTime());
                break;

            case 4:
                InterestDeclineHolder interestDeclineHolder = (InterestDeclineHolder) holder1;

                // The link is rebound on every bind but does not depend on the position, as
                // viewSimilarProfiles uses only the adapter's context.
                interestDeclineHolder.tvChatViewprofile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewSimilarProfiles();
                    }
                });

                if (messagesItems.get(position).isSelf())
                    interestDeclineHolder.tvChatDeclined.setText("Chat Request Declined!");
                else
                    interestDeclineHolder.tvChatDeclined.setText(messagesItems.get(position).getUserName() + " declined your chat request!");

                interestDeclineHolder.tvChatDeclineTime.setText(messagesItems.get(position).getsentTime());
                break;

            case 5:
                // Separator rows show only the message's middle date; no bubble or time is set.
                dateHolder = (DateHolder) holder1;
                dateHolder.tvChatPrevDate.setText(messagesItems.get(position).getmiddleDate());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to exactly one layout and holder; any other value falls through to
        // return null.
        switch (viewType) {
            case 1:
                View v = inflater.inflate(R.layout.chat_list_item_message, parent, false);
                return new ChatMessageViewHolder(v);

            case 2:
                View v1 = inflater.inflate(R.layout.chat_interest, parent, false);
                return new InterestViewHolder(v1);

            case 3:
                View v2 = inflater.inflate(R.layout.chat_interest_accept, parent, false);
                return new InterestAcceptHolder(v2);

            case 4:
                View v3 = inflater.inflate(R.layout.chat_interest_decline, parent, false);
                return new InterestDeclineHolder(v3);

            case 5:
                View v4 = inflater.inflate(R.layout.chat_prev_date, parent, false);
                return new DateHolder(v4);
        }

        return null;
    }

    /**
     * Looks up its three views once at creation so later binds only set content.
     */
    public class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMsg = null;
        private TextView tvChatDate = null;
        private LinearLayout llContentParent = null;

        public ChatMessageViewHolder(View itemView) {
            super(itemView);
            tvMsg = (TextView) itemView.findViewById(R.id.tvMsg);
            tvChatDate = (TextView) itemView.findViewById(R.id.tvChatDate);
            llContentParent = (LinearLayout) itemView.findViewById(R.id.llContentParent);
        }
    }

    /**
     * Holds the row of accept and decline buttons that onBindViewHolder hides for the user's own
     * requests.
     */
    public class InterestViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llInterestButtons = null;
        private CustomButton btnChatAccept = null;
        private CustomButton btnChatDecline = null;

        public InterestViewHolder(View itemView) {
            super(itemView);
            llInterestButtons = (LinearLayout) itemView.findViewById(R.id.llInterestButtons);
            btnChatAccept = (CustomButton) itemView.findViewById(R.id.btnChatAccept);
            btnChatDecline = (CustomButton) itemView.findViewById(R.id.btnChatDecline);
        }
    }

    public class InterestAcceptHolder extends RecyclerView.ViewHolder {
        private TextView tvChatAccepted = null;
        private TextView tvChatAcceptTime = null;

        public InterestAcceptHolder(View itemView) {
            super(itemView);
            tvChatAccepted = (TextView) itemView.findViewById(R.id.tvChatAccepted);
            tvChatAcceptTime = (TextView) itemView.findViewById(R.id.tvChatAcceptTime);
        }
    }

    /**
     * Besides the status text and time, holds the view-profile link that starts
     * viewSimilarProfiles.
     */
    public class InterestDeclineHolder extends RecyclerView.ViewHolder {
        private TextView tvChatDeclined = null;
        private TextView tvChatDeclineTime = null;
        private TextView tvChatViewprofile = null;

        public InterestDeclineHolder(View itemView) {
            super(itemView);
            tvChatDeclined = (TextView) itemView.findViewById(R.id.tvChatDeclined);
            tvChatDeclineTime = (TextView) itemView.findViewById(R.id.tvChatDeclineTime);

            tvChatViewprofile = (TextView) itemView.findViewById(R.id.tvChatViewprofile);
        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {
        private TextView tvChatPrevDate = null;

        public DateHolder(View itemView) {
            super(itemView);
            tvChatPrevDate = (TextView) itemView.findViewById(R.id.tvChatPrevDate);
        }
    }

    /**
     * Closes the chat, view-profile and daily-matches activities stored in Constants, clears the
     * deep-link list data, resets the profile double-click flag, and opens HomeScreenActivity with
     * "from" set to "allmatches". Any exception is caught and nothing else happens.
     */
    private void viewSimilarProfiles() {
        try {

            if (Constants.ChatScreenActivity != null)
                Constants.ChatScreenActivity.finish();
            if (Constants.viewProfileActivity != null)
                Constants.viewProfileActivity.finish();
            if (Constants.isFromDeepLinking) {
                Constants.alllistdata = null;
            }
            if (Constants.DailyMatches != null) {
                // The reference is set to null after finish so a later call does not finish the
                // same activity again.
                Constants.DailyMatches.finish();
                Constants.DailyMatches = null;
            }
            if (ViewProfileFragment.vpBtnDblCliFlag) {
                ViewProfileFragment.vpBtnDblCliFlag = false;
            }

                Intent intent = new Intent(context, HomeScreenActivity.class);
                intent.putExtra("from","allmatches");
                // NEW_TASK is needed because context may not be an Activity; together with
                // CLEAR_TASK it clears the current task, so the home screen starts as its only
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

        } catch (Exception e) {
            e.getMessage();
        }
    }

}
