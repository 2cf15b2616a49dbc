/*
 * Shows the signed-in member's recent chat conversations in a list and keeps the list fresh while
 * the screen is visible. onResume checks the network and starts a Timer whose task posts
 * RecentChatList onto the handler every three minutes. RecentChatList enqueues request 2035
 * through RetrofitConnect with this fragment as listener. onReceiveResult or onReceiveError then
 * switch among four views: the list, a progress bar, a timeout panel and a no-chats text. onPause
 * cancels the Timer, and the nested adapter draws one row per received message and routes taps by
 * each message's mask flag.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.MyChatModel;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.RecyclerItemDecoration;
import com.brinora.ui.activities.ChatScreen;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;

/**
 * Acts as its own ApiRequestListener, so the response to request 2035 comes back to
 * onReceiveResult here; the view fields stay null until onCreateView has run.
 */
public class RecentChatFragment extends Fragment implements ApiRequestListener {
    /**
     * Replaced on every fillRecentList call and cancelled in onPause; a cancelled Timer cannot
     * schedule again, so a fresh one is built each time.
     */
    private Timer timer = null;
    private Activity context = null;
    private TimerTask timerTask = null;
    /**
     * Created along with the fragment and bound to that thread's looper; the Timer task uses it to
     * run RecentChatList away from the Timer's own background thread.
     */
    private final Handler handler = new Handler();
    private RecentAdapter recentListAdapter = null;
    /**
     * Rebuilt for each request with the matri ID first and the community ID second, the order
     * getRetroFitParameters receives for request 2035.
     */
    private ArrayList<String> MychatParamValues = null;
    private MyChatModel myChatModel;
    private Call<MyChatModel> myChatApiCall;
    /**
     * False until the first response arrives; after that, timed refreshes no longer show the
     * progress bar.
     */
    private boolean backgroundProgress = false;
    /**
     * Holds the same MyChatModel once per message it carries, so its size equals the message count
     * and row i reads message i.
     */
    private ArrayList<MyChatModel> recentMessageData = null;
    private RecyclerView lvRecentListView = null;
    private LinearLayout layRecentList = null;
    private ProgressBar pbOnlineMembers = null;
    private TextView tvNoRecentChats = null;
    private RecyclerView.LayoutManager mLayoutManager;
    private RelativeLayout connection_timeout_id = null;
    /**
     * Built once when the fragment is constructed, from base URL index 0.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();

    /**
     * Inflates the layout, loads saved preferences into Constants before any view code reads them,
     * and sets up the list with a vertical LinearLayoutManager. No request starts here; loading
     * begins in onResume. An exception is swallowed, so rootView can come back null if inflation
     * itself failed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.chat_mychat, container, false);
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(getActivity());
            lvRecentListView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            connection_timeout_id = (RelativeLayout) rootView.findViewById(R.id.connection_timeout_id);
            pbOnlineMembers = (ProgressBar) rootView.findViewById(R.id.pbOnlineMembers);
            tvNoRecentChats = (TextView) rootView.findViewById(R.id.tvNoRecentChats);
            layRecentList = (LinearLayout) rootView.findViewById(R.id.layRecentList);
            lvRecentListView.setHasFixedSize(true);
            lvRecentListView.addItemDecoration(new RecyclerItemDecoration(2));
            lvRecentListView.setItemAnimator(new DefaultItemAnimator());
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            lvRecentListView.setLayoutManager(mLayoutManager);
            // INVISIBLE keeps the list's space in the layout while hiding it until the first
            // successful result.
            layRecentList.setVisibility(View.INVISIBLE);
            // The timeout panel doubles as a retry button: it hides itself and shows the progress
            // bar. It then restarts polling if the network is up; otherwise it restores itself and
            // shows a toast.
            connection_timeout_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connection_timeout_id.setVisibility(View.GONE);
                    pbOnlineMembers.setVisibility(View.VISIBLE);
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        fillRecentList();
                    } else {
                        connection_timeout_id.setVisibility(View.VISIBLE);
                        pbOnlineMembers.setVisibility(View.INVISIBLE);
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                }
            });
            // Gives the no-chats text the same retry behaviour as the timeout panel; that text is
            // shown after result 621, after errors and after failed parsing.
            tvNoRecentChats.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvNoRecentChats.setVisibility(View.GONE);
                    pbOnlineMembers.setVisibility(View.VISIBLE);
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        fillRecentList();
                    } else {
                        tvNoRecentChats.setVisibility(View.VISIBLE);
                        pbOnlineMembers.setVisibility(View.INVISIBLE);
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                }
            });
        } catch (Exception pe) {
            // Failures while building the view are dropped here.
            pe.getMessage();
        }
        return rootView;
    }

    // Reloads the recent chat list right away and then every three minutes.
    private synchronized void fillRecentList() {
        // Each call cancels any running Timer before creating a new one, so only one Timer runs
        // at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only hands the work to handler;
        // RecentChatList and the callbacks change views, which Android allows only on the UI
        // thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RecentChatList();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            }
        };
        // A zero delay fires the first load at once, and 180000 ms is three minutes between later
        // starts. At a fixed rate, a run that starts late is followed by quick catch-up runs.
        timer.scheduleAtFixedRate(timerTask, 0, 180000);
    }

    /**
     * Sends one request for the recent chats; the reply comes later through onReceiveResult or
     * onReceiveError. Code 2035 selects the URL, the parameter format and the callback branch.
     */
    public void RecentChatList() {

        try {
            // Only the progress bar step depends on backgroundProgress; the lines below run on
            // every call whatever its value.
            if (!backgroundProgress)
                pbOnlineMembers.setVisibility(View.VISIBLE);
                MychatParamValues = new ArrayList<>();
                MychatParamValues.add(Constants.MATRIID);
                MychatParamValues.add(Constants.COMMUNITYID);
                myChatApiCall = RetroApiCall.getMyChats(UrlGenerator.getRetrofitRequestUrlForPost(2035),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(MychatParamValues, 2035));
                mCallList.add(myChatApiCall);
                RetrofitConnect.getInstance().AddToEnqueue(myChatApiCall, mListener, 2035);
            }catch(Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Keeps the host activity for the adapter and for error text in onReceiveResult; it stays null
     * until the fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Every resume starts a new tracking ID and, when arriving from another module, records that
     * module as referrer before switching to chat. Only Resources.NotFoundException is caught
     * here.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // UUID text has 32 hex characters once its four dashes are removed; the first 10
            // become the ID, so 3f2a9c0b1d7e… gives 3f2a9c0b1d.
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The comparison ignores case; if the module already is chat, the referrer keeps its
            // earlier value.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkchat))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString(R.string.trkchat);
            }
            // The no-chats text is hidden on each resume and reappears only if the next response
            // or error calls for it.
            tvNoRecentChats.setVisibility(View.GONE);
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                // fillRecentList is synchronized and cancels any earlier Timer, so repeated
                // resumes leave a single polling Timer.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillRecentList();
                    }
                });
            } else {
                connection_timeout_id.setVisibility(View.VISIBLE);
                pbOnlineMembers.setVisibility(View.INVISIBLE);
                CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
            }
        } catch (Resources.NotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * Cancelling here stops polling while the screen is not visible; the next onResume starts a
     * new Timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the Timer's queue.
            timer.purge();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Binds each row from the shared model's message list; its row count is the size of
     * recentMessageData, which equals the message count.
     */
    public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentChatViewHolder> {

        final Context context;
        private LayoutInflater inflater = null;
        /**
         * The same list object the fragment filled, held by reference.
         */
        final ArrayList<MyChatModel> recentList;

        public RecentAdapter(Context mContext, ArrayList<MyChatModel> recentList) {
            this.context = mContext;
            this.recentList = recentList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecentChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.chat_recent, parent, false);
            return new RecentChatViewHolder(view);
        }

        public int getItemCount() {
            return recentList.size();
        }

        /**
         * position picks both the list entry and the message, so row 2 shows MESSAGES.get(2) of
         * the model stored at entry 2. The click listeners capture position as a final value from
         * this bind.
         */
        @Override
        public void onBindViewHolder(RecentChatViewHolder holder, final int position) {
            RecentChatViewHolder recentChatViewHolder = (RecentChatViewHolder) holder;

            recentChatViewHolder.tvChatUserName.setTypeface(ChatMembersFragment.chatFont, Typeface.BOLD);
            recentChatViewHolder.tvRecentMsg.setTypeface(ChatMembersFragment.chatFont);
            recentChatViewHolder.tvChatDate.setTypeface(ChatMembersFragment.chatFont);
            // The row title is the name followed by the masked ID in brackets, e.g. Name (ABC123).
            recentChatViewHolder.tvChatUserName.setText(recentList.get(position).MESSAGES.get(position).MEMBERINFO.NAME + " (" + recentList.get(position).MESSAGES.get(position).MEMBERINFO.MASKEDMATRIID + ")");
            recentChatViewHolder.tvRecentMsg.setText(recentList.get(position).MESSAGES.get(position).MESSAGE);
            recentChatViewHolder.tvChatDate.setText(recentList.get(position).MESSAGES.get(position).DATESENT);
            // A count of "0" hides the badge; any other value is shown as is, and the date takes
            // the chat time color.
            if (recentList.get(position).MESSAGES.get(position).UNREADMSGCOUNT.equalsIgnoreCase("0")) {
                recentChatViewHolder.tvChatMsgCount.setVisibility(View.GONE);
            } else {
                recentChatViewHolder.tvChatMsgCount.setVisibility(View.VISIBLE);
                recentChatViewHolder.tvChatMsgCount.setText(recentList.get(position).MESSAGES.get(position).UNREADMSGCOUNT);
                recentChatViewHolder.tvChatDate.setTextColor(getResources().getColor(R.color.chat_time_color));
            }
            // GENDER "1" picks the male placeholder and error image; any other value gets the
            // female ones. Both paths crop the thumbnail to a circle.
            if (recentList.get(position).MESSAGES.get(position).MEMBERINFO.GENDER.equalsIgnoreCase("1")) {
                Glide.with(context)
                        .asBitmap()
                        .load(recentList.get(position).MESSAGES.get(position).MEMBERINFO.THUMBIMGS)
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.add_photo_male)
                        .error(R.drawable.add_photo_male)
                        .into(recentChatViewHolder.ivRecentProfileImg);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(recentList.get(position).MESSAGES.get(position).MEMBERINFO.THUMBIMGS)
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.add_photo_female)
                        .error(R.drawable.add_photo_female)
                        .into(recentChatViewHolder.ivRecentProfileImg);
            }

            // A row tap needs the network. ISMASK "0" opens the chat; any other value sends the
            // member to payment offers.
            recentChatViewHolder.layRecentChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        if (recentList.get(position).MESSAGES.get(position).ISMASK.equals("0")) {

                            // enableOnlineActivityTask runs only when a socket exists but is not
                            // connected; with no socket the chat screen opens without it.
                            if (Constants.mSocket!=null){
                                if(!Constants.mSocket.isConnected())
                                    ChatScreen.getInstance().enableOnlineActivityTask();
                            }
                            // FLAG_ACTIVITY_NEW_TASK lets the start work from whatever Context the
                            // adapter was given.
                            context.startActivity(new Intent(context, ChatScreen.class)
                                    .putExtra("OppMatriid", recentList.get(position).MESSAGES.get(position).MEMBERINFO.MATRIID)
                                    .putExtra("UserName", recentList.get(position).MESSAGES.get(position).MEMBERINFO.NAME)
                                    .putExtra("UserImage", recentList.get(position).MESSAGES.get(position).MEMBERINFO.THUMBIMGS)
                                    .putExtra("PaidStatus", recentList.get(position).MESSAGES.get(position).MEMBERINFO.PAID_STATUS)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            // Removes this member's ID from the shared unread list once the chat
                            // is opened; the null check guards a list that was never created.
                            if (Constants.msgCountArray != null && Constants.msgCountArray.contains(recentList.get(position).MESSAGES.get(position).MEMBERINFO.MATRIID))
                                Constants.msgCountArray.remove(recentList.get(position).MESSAGES.get(position).MEMBERINFO.MATRIID);

                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.My_Chat),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.Chat_Now), 1);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                    context.getResources().getString(R.string.action_chat_my_chat),
                                    context.getResources().getString(R.string.label_active_to_view), 1);
                            // ISMASK "1" asks for pack 5; any other value that is not "0", e.g.
                            // "2", asks for pack 1.
                            context.startActivity(new Intent(context, PaymentOffersActivity.class)
                                    .putExtra("paymentPack", recentList.get(position).MESSAGES.get(position).ISMASK.equals("1") ? 5 : 1));
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }
            });

            // An avatar tap follows the same mask rule as the row, but opens the profile with the
            // matri ID in upper case instead of the chat.
            recentChatViewHolder.ivRecentProfileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (recentList.get(position).MESSAGES.get(position).ISMASK.equals("0")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.My_Chat),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.category_View_Profile), 1);
                                context.startActivity(new Intent(context, ViewProfileActivity.class)
                                        .putExtra("matriId", recentList.get(position).MESSAGES.get(position).MEMBERINFO.MATRIID.toUpperCase())
                                        .putExtra("from", "searchbyid"));
                            } else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                        context.getResources().getString(R.string.action_chat_my_chat),
                                        context.getResources().getString(R.string.label_active_to_view), 1);
                                context.startActivity(new Intent(context, PaymentOffersActivity.class)
                                        .putExtra("paymentPack", recentList.get(position).MESSAGES.get(position).ISMASK.equals("1") ? 5 : 1));
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
        }

        public class RecentChatViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout layRecentChat = null;
            private ImageView ivRecentProfileImg = null;
            private ImageView ivChatIcon = null;
            private TextView tvChatUserName = null;
            private TextView tvRecentMsg = null;
            private TextView tvChatDate = null;
            private TextView tvChatMsgCount = null;

            public RecentChatViewHolder(View convertView) {
                super(convertView);
                tvChatUserName = (TextView) convertView.findViewById(R.id.tvChatUserName);
                tvRecentMsg = (TextView) convertView.findViewById(R.id.tvRecentMsg);
                tvChatDate = (TextView) convertView.findViewById(R.id.tvChatDate);
                ivRecentProfileImg = (ImageView) convertView.findViewById(R.id.ivRecentProfileImg);
                layRecentChat = (RelativeLayout) convertView.findViewById(R.id.layRecentChat);
                ivChatIcon = (ImageView) convertView.findViewById(R.id.ivChatIcon);
                tvChatMsgCount = (TextView) convertView.findViewById(R.id.tvChatMsgCount);
            }
        }
    }

    /**
     * Handles only request code 2035; other codes fall through the switch. backgroundProgress
     * turns true on the first response of any kind.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        switch (requestCode) {
            case 2035:
                try {
                    backgroundProgress = true;
                    if (pbOnlineMembers != null)
                        pbOnlineMembers.setVisibility(View.GONE);
                    // Clearing empties the list object the current adapter still holds, just
                    // before a new list and adapter replace it.
                    if (recentMessageData != null){
                        recentMessageData.clear();
                    }
                    myChatModel=RetrofitConnect.getInstance().dataConvertor(response, MyChatModel.class);

                    recentMessageData = new ArrayList<>();
                    if(myChatModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        try {
                            // Adds the same model reference once per message, so three messages
                            // give three entries and the adapter shows three rows.
                            for (int j = 0; j < myChatModel.MESSAGES.size(); j++) {
                                recentMessageData.add(myChatModel);
                            }
                            // A new adapter is set on every refresh rather than updating the old
                            // one.
                            recentListAdapter = new RecentAdapter(context, recentMessageData);
                            lvRecentListView.setAdapter(recentListAdapter);
                            layRecentList.setVisibility(View.VISIBLE);
                            tvNoRecentChats.setVisibility(View.GONE);
                        } catch (NumberFormatException e) {
                            e.getMessage();
                        }

                    }else if(myChatModel.RESPONSECODE.equalsIgnoreCase("621")){
                        // Code 621 leaves only the no-chats text visible.
                        connection_timeout_id.setVisibility(View.INVISIBLE);
                        pbOnlineMembers.setVisibility(View.INVISIBLE);
                        layRecentList.setVisibility(View.INVISIBLE);
                        tvNoRecentChats.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Any other response code shows the timeout panel, which retries when
                        // tapped.
                        layRecentList.setVisibility(View.INVISIBLE);
                        connection_timeout_id.setVisibility(View.VISIBLE);
                        pbOnlineMembers.setVisibility(View.GONE);
                        tvNoRecentChats.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Failures here, such as a null model or RESPONSECODE, hide everything else
                    // and show the connection-error text.
                    e.printStackTrace();
                    layRecentList.setVisibility(View.GONE);
                    connection_timeout_id.setVisibility(View.GONE);
                    pbOnlineMembers.setVisibility(View.GONE);
                    tvNoRecentChats.setVisibility(View.VISIBLE);
                    tvNoRecentChats.setText(context.getResources().getString(R.string.connectException));
                }
                break;
        }
    }

    /**
     * Any transport error ends with only the no-chats text visible; unlike the catch above, its
     * text is not replaced.
     */
    @Override
    public void onReceiveError(int requestCode,String errorMsg) {
        if (pbOnlineMembers != null)
            pbOnlineMembers.setVisibility(View.GONE);
        layRecentList.setVisibility(View.GONE);
        connection_timeout_id.setVisibility(View.GONE);
        pbOnlineMembers.setVisibility(View.GONE);
        tvNoRecentChats.setVisibility(View.VISIBLE);
    }

}
