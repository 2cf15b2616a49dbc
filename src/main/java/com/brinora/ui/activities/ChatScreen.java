/*
 * Runs a one-to-one chat between the logged-in member (SenderId) and one partner (ReceiverId) over
 * the socket.io connection shared through Constants.mSocket. On create it reads the partner from
 * saved state or the intent. If the socket is connected it posts a chat-interest request over
 * Retrofit, and the STATUS in the reply decides which request, accept or decline items appear and
 * whether input is enabled; otherwise it shows a connection-lost banner and opens a new socket
 * whose onConnect logs in and makes that same request once. Socket events go to parseJsonMessge on
 * the UI thread, which fills the static messageArrayList shown by MessagesListAdapter and sends
 * delivered/read acknowledgements. When no chat screen is open, incoming send events become a
 * system notification instead.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.CommunityApplication;
import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.ChatEIResponseModel;
import com.brinora.data.model.Message;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.adapter.MessagesListAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.bumptech.glide.Glide;


/**
 * Every SimpleDateFormat below uses the device's default locale and time zone; the annotation
 * silences the lint warning about that.
 */
@SuppressLint("SimpleDateFormat")
public class ChatScreen extends BaseScreenActivity implements ApiRequestListener {
    /**
     * These views live in static fields, so every ChatScreen object, including one made by
     * getInstance, sees the views bound by the most recent onCreate.
     */
    private static ImageView ivSend, ivOnlineStatus;
    private static EditText etMsg;
    private static TextView tvOnlineStatus, tvUnpaidText, tvChatTyping, tvWaitMsg, tvErrorMsg;
    private static RecyclerView lvMessages;
    /**
     * Scratch reference to the Message being built before it is appended; each branch that builds
     * an item overwrites it.
     */
    private static Message messageList;
    /**
     * Backing field for getInstance.
     */
    private static ChatScreen chatScreen;
    /**
     * SenderId is copied from Constants.MATRIID in onCreate. PaidStatus is the partner's paid
     * flag; sending is blocked only when it and Constants.SESSPAIDSTATUS are both "0". sMsg keeps
     * the last trimmed text taken from the input box.
     */
    private static String SenderId = "", USER_NAME = "", USER_IMAGE_URL = "", sMsg = "",
            ReceiverUserName = "", PaidStatus = "";
    /**
     * Partner's id. Incoming events are matched against it, and onDestroy resets it to "".
     */
    public static String ReceiverId;
    private static MessagesListAdapter messageAdapter;
    /**
     * The single list the adapter is built on. It is final and static, so onDestroy clears it in
     * place rather than replacing it, and history batches add to it directly.
     */
    private static final ArrayList<Message> messageArrayList = new ArrayList<>();
    /**
     * Runs mHandlerTask, which reposts itself every 120000 ms (two minutes) while the network is
     * available.
     */
    public static Handler onlineHandler = new Handler();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reconnect attempts made by autoReconnect. onError stops scheduling new attempts once it
     * reaches 3, and onConnect, onCreate and onDestroy set it back to 0.
     */
    private int maxAttemptConnection = 0;
    /**
     * True once mHandlerTask has started its loop. It stops enableOnlineActivityTask from starting
     * a second loop and is cleared by onError, stopOnlineStatus or an exception in the task.
     */
    private boolean isStatusRunning = false;
    /**
     * Last interest status, taken from the service reply or set after an accept/decline.
     * parseJsonMessge enables input only while it equals STATUS_ACCEPTED.
     */
    private static int userStatus;
    /**
     * Resolved lazily by playBeep and then reused on every beep.
     */
    private Uri uriNotification = null;
    private Ringtone ringTone = null;
    /**
     * mTyping is true from the first keystroke until the typing timeout or a send. ChatReqService
     * makes sure the interest request is issued only once per screen, whether from onCreate or
     * from the first onConnect.
     */
    private boolean mTyping = false, ChatReqService = false;
    /**
     * Set whenever a showmsg request follows an accept, decline or status reply. parseJsonMessge
     * consumes it once, dropping the next event that carries OnlineStatus or the next matching
     * receivemsg batch.
     */
    private static boolean fromAcceptDecline;
    /**
     * Header values are written to outgoing events and compared with the "header" field of
     * incoming ones. The texts are compared case-insensitively with incoming message bodies to
     * recognise request, accept and decline messages, so editing any of them changes which
     * received messages match.
     */
    private final String HEADER_SEND = "send", HEADER_TYPING = "typing", HEADER_DELIVERED = "delivered",
            HEADER_READ = "readMsg", HEADER_READ_ALL = "readAllMsg",
            STR_NEW_INTEREST = "Hi, I am interested in your profile. Would you like to chat with me?",
            STR_REQ_ACCEPT = "Has accepted your chat request", STR_REQ_DECLINE = "Has declined your chat request",
            STR_CONNECTION_LOST = "Sorry! We are experiencing technical difficulties. Please try again.",
            STR_BLOCKED_CONTENT = "Member has blocked you. You cannot chat with the member!",
            STR_SERVICE_FAIL_MSG = "We're sorry, but something went wrong.";
    /**
     * Codes found in the interest service's STATUS field; onReceiveResult branches on them and
     * parseJsonMessge checks STATUS_ACCEPTED.
     */
    public static final int STATUS_ACCEPTED = 1, STATUS_DECLINED = 3;
    private static final int STATUS_NEW_INTEREST = 0, STATUS_REQ_SENT_ALREADY = 4,
            STATUS_INTEREST_RECEIVED = 5, STATUS_MESSAGE_DELETED = 6, STATUS_BOTH_INTEREST = 7;
    /**
     * Milliseconds without a text change before a stop-typing event is emitted.
     */
    private final int TYPING_TIMER_LENGTH = 600;
    private final Handler mTypingHandler = new Handler();
    private Handler reconnectHandler = new Handler();
    /**
     * Retrofit service built for base URL index 0 from UrlGenerator.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Starts as this activity; getAcceptdeclineStatus replaces it with its own one-off listener
     * before enqueuing.
     */
    private ApiRequestListener mListener = this;
    /**
     * Every Retrofit call enqueued by this screen is added here.
     */
    private List<Call> mCallList = new ArrayList<>();
    /**
     * One dialog reference shared by both requests; each request overwrites it, and callbacks
     * dismiss whichever dialog is current.
     */
    private ProgressDialog progress = null;

    /**
     * Returns a shared ChatScreen, creating it with its constructor on the first call. An object
     * made this way has not run onCreate, so its instance fields keep their initial values, while
     * the static views, ids and list are those of the last screen the system created.
     */
    public static ChatScreen getInstance() {
        if (chatScreen == null)
            chatScreen = new ChatScreen();
        return chatScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Setup runs in one catch-all block, so an exception at any step skips the rest of
        // onCreate without any message.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.chat_screen);
            // Replaces this thread's StrictMode policy with one that permits everything, so disk
            // and network work on the main thread is not flagged.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // Cleared first so a socket callback arriving during setup finds no adapter;
            // appendMessage and scrollToBottom both check for null.
            messageAdapter = null;
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            ivSend = (ImageView) findViewById(R.id.ivSend);
            etMsg = (EditText) findViewById(R.id.etMsg);
            lvMessages = (RecyclerView) findViewById(R.id.recyclerview);
            tvUnpaidText = (TextView) findViewById(R.id.tvUnpaidText);
            tvWaitMsg = (TextView) findViewById(R.id.tvWaitMsg);
            tvErrorMsg = (TextView) findViewById(R.id.tvErrorMsg);
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            lvMessages.setItemAnimator(new DefaultItemAnimator());
            lvMessages.setLayoutManager(linearLayoutManager);
            // When the list's bottom edge moves up, for example because the soft keyboard opens,
            // the list scrolls so the newest message stays in view.
            lvMessages.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bottom < oldBottom)
                        scrollToBottom();
                }
            });
            // The action bar shows a custom view with the partner's avatar, name, typing indicator
            // and online indicator instead of a title.
            setSupportActionBar(mToolbar);
            LayoutInflater inflator = (LayoutInflater) this.getLayoutInflater();
            ViewGroup customView = (ViewGroup) inflator.inflate(R.layout.chat_custom_actionbar, null);
            final ActionBar mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(customView);
            getOverflowMenu();
            ImageView ivProfileImg = (ImageView) customView.findViewById(R.id.ivProfileImg);
            TextView tvProfileUsername = (TextView) customView.findViewById(R.id.tvProfileUsername);
            tvChatTyping = (TextView) customView.findViewById(R.id.tvChatTyping);
            tvOnlineStatus = (TextView) customView.findViewById(R.id.tvOnlineStatus);
            ivOnlineStatus = (ImageView) customView.findViewById(R.id.ivOnlineStatus);
            // Static state can survive an earlier chat screen, so the per-screen flags are reset
            // here.
            fromAcceptDecline = false;
            maxAttemptConnection = 0;
            // A non-null Constants.ChatScreenActivity tells the socket handler that a chat is
            // open, so events are parsed in-screen rather than turned into notifications.
            Constants.ChatScreenActivity = this;
            SenderId = Constants.MATRIID;
            String mProfileImageUrl;
            // onSaveInstanceState copies the launching intent's extras, so the same keys are read
            // back on re-creation.
            if (savedInstanceState != null) {
                ReceiverId = savedInstanceState.getString("OppMatriid");
                ReceiverUserName = savedInstanceState.getString("UserName");
                mProfileImageUrl = savedInstanceState.getString("UserImage");
                PaidStatus = savedInstanceState.getString("PaidStatus");
            } else {
                ReceiverId = getIntent().getStringExtra("OppMatriid");
                ReceiverUserName = getIntent().getStringExtra("UserName");
                mProfileImageUrl = getIntent().getStringExtra("UserImage");
                PaidStatus = getIntent().getStringExtra("PaidStatus");
            }
            // The member's own name and avatar URL go into every outgoing payload and into
            // cbsChatinfo.
            USER_NAME = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getInstance().getContext(), "User_Name");
            USER_IMAGE_URL = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getInstance().getContext(), "USER_IMAGE_URL");
            // The placeholder for the partner's picture depends on the logged-in member's gender:
            // "1" uses the female placeholder, any other value the male one.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                Glide.with(getApplicationContext()).asBitmap().load(mProfileImageUrl).transform(new CircleTransform(getApplicationContext())).placeholder(R.drawable.add_photo_female).error(R.drawable.add_photo_female).into(ivProfileImg);
            } else {
                Glide.with(getApplicationContext()).asBitmap().load(mProfileImageUrl).transform(new CircleTransform(getApplicationContext())).placeholder(R.drawable.add_photo_male).error(R.drawable.add_photo_male).into(ivProfileImg);
            }
            tvProfileUsername.setText(ReceiverUserName);
            // The adapter is given the static messageArrayList, which every later append and clear
            // works on.
            messageAdapter = new MessagesListAdapter(ChatScreen.this, messageArrayList);
            lvMessages.setAdapter(messageAdapter);
            // Input is disabled only when both sides report paid status "0". For example, session
            // "0" with partner "1" enables it.
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0") && PaidStatus.equalsIgnoreCase("0"))
                enableViews(false);
            else
                enableViews(true);
            setUnderlinedTextToTextView();
            // The send icon starts in its disabled image even when enableViews(true) ran, until
            // text is typed.
            ivSend.setImageResource(R.drawable.chat_send_disable);
            // Tracking id made of the first 10 hex characters of a random UUID with the hyphens
            // removed.
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The module switches to chat only if it is not already chat, so the previous module
            // becomes the referrer and reopening chat from chat keeps the earlier referrer.
            if (!Constants.trkModule.equalsIgnoreCase(CommunityApplication.getInstance().getContext().getResources().getString(R.string.trkchat))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = CommunityApplication.getInstance().getContext().getResources().getString(R.string.trkchat);
            }

            // Constants.ChatScreenActivity was set to this screen above, so the else branch runs
            // whenever the socket is missing or disconnected. Setting ChatReqService here stops
            // onConnect from issuing the request a second time.
            if (Constants.mSocket != null && Constants.mSocket.isConnected()) {
                ChatReqService = true;
                common_Chat_Interest_Service(SenderId, ReceiverId, STATUS_NEW_INTEREST);
            } else if (Constants.ChatScreenActivity != null) {
                connectionLostMessage();
                connectSocket();
            }
            ivSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // A disconnected socket shows the banner and starts a new connection
                        // instead of sending.
                        if (Constants.mSocket.isConnected()) {
                            if (CommonUtilities.getInstance().isNetAvailable(ChatScreen.this)) {
                                // With both sides unpaid, a tap re-disables input and shows the
                                // upgrade text rather than sending.
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0") && PaidStatus.equalsIgnoreCase("0")) {
                                    enableViews(false);
                                    tvUnpaidText.setVisibility(View.VISIBLE);
                                } else {
                                    tvUnpaidText.setVisibility(View.GONE);
                                    sMsg = etMsg.getText().toString().trim();
                                    // Blank or whitespace-only text emits nothing and only
                                    // refocuses the box.
                                    if (TextUtils.isEmpty(sMsg.trim())) {
                                        etMsg.requestFocus();
                                        return;
                                    }
                                    if (sMsg.length() != 0) {
                                        // Typing is reset and a stop-typing event (hideshow "2")
                                        // is sent ahead of the message, so the partner's indicator
                                        // clears and the next keystroke sends a fresh start-typing
                                        // event.
                                        mTyping = false;
                                        // senttime is local 12-hour text with no AM/PM marker,
                                        // while "time" carries epoch milliseconds from
                                        // getTimeStampFromDate.
                                        String msgtime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Calendar.getInstance().getTime());
                                        Constants.mSocket.emit("typing", new JSONObject().put("header", HEADER_TYPING)
                                                .put("id", SenderId).put("sessionname", USER_NAME).put("rid", ReceiverId).put("hideshow", "2").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                                        // Nothing is appended locally here. The message appears
                                        // only if a send event with this member as id and the
                                        // partner as rid arrives and reaches the own-message
                                        // branch of parseJsonMessge.
                                        Constants.mSocket.emit("sendmsg", new JSONObject()
                                                .put("header", HEADER_SEND).put("id", SenderId)
                                                .put("userImage", USER_IMAGE_URL).put("sessionname", USER_NAME)
                                                .put("senttime", msgtime).put("time", getTimeStampFromDate()).put("rid", ReceiverId)
                                                .put("message", sMsg).put("idat", Constants.SESSPAIDSTATUS)
                                                .put("ridat", PaidStatus).put("cbsChatInfo", cbsChatinfo()).put("clientEmit", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                                        etMsg.setText("");
                                    }
                                }
                            } else
                                CommonUtilities.getInstance().displayToastMessage(CommunityApplication.getInstance().getContext().getResources().getString(R.string.network_msg), ChatScreen.this);
                        } else {
                            connectionLostMessage();
                            connectSocket();
                        }
                    } catch (JSONException e) {
                        // JSON build errors are swallowed and the text stays in the box, because
                        // the clearing line is skipped.
                        e.getMessage();
                    }
                }
            });
            etMsg.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    try {
                        // Only the icon image follows whether the trimmed text is empty;
                        // clickability is left to enableViews.
                        if (s.toString().trim().length() == 0) {
                            ivSend.setImageResource(R.drawable.chat_send_disable);
                        } else {
                            ivSend.setImageResource(R.drawable.chat_send);
                        }
                        // The first change after idle emits start-typing (hideshow "1"); later
                        // changes only restart the timer.
                        if (!mTyping) {
                            mTyping = true;
                            Constants.mSocket.emit("typing", new JSONObject().put("header", HEADER_TYPING)
                                    .put("id", SenderId).put("sessionname", USER_NAME).put("rid", ReceiverId).put("hideshow", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                        }
                        // Each change cancels the pending timeout and reposts it for 600 ms. For
                        // example, keys at 0, 300 and 500 ms produce a single stop-typing event at
                        // about 1100 ms.
                        mTypingHandler.removeCallbacks(onTypingTimeout);
                        mTypingHandler.postDelayed(onTypingTimeout, TYPING_TIMER_LENGTH);
                    } catch (final JSONException e) {
                        e.getMessage();
                    }
                }

                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                }
            });
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * Posts the member's answer (a status such as STATUS_ACCEPTED or STATUS_DECLINED) to the
     * interest service that onCreate also uses, showing its dialog in the given context. On a
     * "200" reply it sends the matching accept or decline text over the socket, records
     * userStatus, sends showmsg for the pair, and removes the item at position from the supplied
     * list before refreshing the adapter. Any other code only shows a toast, and a request error
     * closes the screen.
     */
    public void getAcceptdeclineStatus(String mLoginId, String mMatriId, int mStatus, final int position, final List<Message> MessagesItems, final LinearLayout lLInterestButtons, final Context mContext) {
        try {
            progress = new ProgressDialog(mContext);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("Processing...");
            progress.show();
            // The parameters go in this order: own id, partner id, community id, status.
            // common_Chat_Interest_Service uses the same order.
            ArrayList<String> postDataWebservice = new ArrayList<>();
            postDataWebservice.add(mLoginId);
            postDataWebservice.add(mMatriId);
            postDataWebservice.add(Constants.COMMUNITYID);
            postDataWebservice.add(String.valueOf(mStatus));
            // The replacement listener handles this reply here instead of in onReceiveResult, and
            // it does not check its request code 20037.
            mListener = new ApiRequestListener() {
                @Override
                public void onReceiveResult(int requestCode, Response response) {
                    try {
                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                        // The answer buttons are hidden for every reply that reaches this point,
                        // including non-"200" ones.
                        if (lLInterestButtons != null)
                            lLInterestButtons.setVisibility(View.GONE);
                        // dataConvertor maps the body onto ChatEIResponseModel; only RESPONSECODE
                        // "200" counts as success.
                        if (RetrofitConnect.getInstance().dataConvertor(response, ChatEIResponseModel.class).RESPONSECODE.equalsIgnoreCase("200")) {

                            String msgtime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Calendar.getInstance().getTime());
                            // The answer is sent as an ordinary chat message with the fixed accept
                            // or decline text, which parseJsonMessge on either side recognises by
                            // text. These two sends add OfflineMsg "1".
                            if (mStatus == STATUS_ACCEPTED) {
                                Constants.mSocket.emit("sendmsg", new JSONObject()
                                        .put("header", HEADER_SEND).put("id", SenderId)
                                        .put("userImage", USER_IMAGE_URL).put("sessionname", USER_NAME)
                                        .put("senttime", msgtime).put("message", STR_REQ_ACCEPT)
                                        .put("time", getTimeStampFromDate()).put("idat", Constants.SESSPAIDSTATUS)
                                        .put("ridat", PaidStatus).put("rid", ReceiverId)
                                        .put("cbsChatInfo", cbsChatinfo()).put("clientEmit", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("OfflineMsg", "1").put("DeviceVersion", Constants.osVersion).toString());
                                userStatus = STATUS_ACCEPTED;
                            }
                            if (mStatus == STATUS_DECLINED) {
                                Constants.mSocket.emit("sendmsg", new JSONObject()
                                        .put("header", HEADER_SEND).put("id", SenderId)
                                        .put("userImage", USER_IMAGE_URL).put("sessionname", USER_NAME)
                                        .put("senttime", msgtime).put("message", STR_REQ_DECLINE)
                                        .put("time", getTimeStampFromDate()).put("idat", Constants.SESSPAIDSTATUS)
                                        .put("ridat", PaidStatus).put("rid", ReceiverId)
                                        .put("cbsChatInfo", cbsChatinfo()).put("clientEmit", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("OfflineMsg", "1").put("DeviceVersion", Constants.osVersion).toString());
                                userStatus = STATUS_DECLINED;
                            }
                            // showmsg carries this pair's ids with chckPrevMsg and GetOnlineStatus
                            // set to "1". fromAcceptDecline is set right after, so parseJsonMessge
                            // drops the next OnlineStatus event or receivemsg batch once.
                            Constants.mSocket.emit("showmsg", new JSONObject()
                                    .put("header", "showmsg").put("id", SenderId)
                                    .put("rid", ReceiverId).put("from", "buddylist").put("chckPrevMsg", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("GetOnlineStatus", "1").put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            fromAcceptDecline = true;
                            // position must still index the answered item in MessagesItems when
                            // the reply arrives; the remove runs on the supplied list before the
                            // shared adapter refreshes.
                            MessagesItems.remove(position);
                            messageAdapter.notifyDataSetChanged();
                        } else
                            Toast.makeText(CommunityApplication.getInstance().getContext(), STR_SERVICE_FAIL_MSG, Toast.LENGTH_SHORT).show();
                    } catch (IOException | JSONException e) {
                        e.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                    }
                }

                @Override
                public void onReceiveError(int requestCode, String errorMessage) {
                    if (progress != null && progress.isShowing())
                        progress.dismiss();
                    Toast.makeText(CommunityApplication.getInstance().getContext(), CommunityApplication.getInstance().getContext().getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                    finish();
                }
            };
            // The number 2036 selects both the post URL and the parameter layout.
            Call<ChatEIResponseModel> mChatInterestStatus = RetroApiCall.getChatInterestStatus(UrlGenerator.getRetrofitRequestUrlForPost(2036),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(postDataWebservice, 2036));
            mCallList.add(mChatInterestStatus);
            RetrofitConnect.getInstance().AddToEnqueue(mChatInterestStatus, mListener, 20037);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts own id, partner id, community id and mStatus (STATUS_NEW_INTEREST at both call sites).
     * The call is enqueued with this activity as listener under request code 2036, which
     * onReceiveResult matches.
     */
    private void common_Chat_Interest_Service(final String mSenderId, final String mReciverId, final int mStatus) {
        try {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("Initiating Chat...");
            progress.show();
            ArrayList<String> postDataWebservice = new ArrayList<>();
            postDataWebservice.add(mSenderId);
            postDataWebservice.add(mReciverId);
            postDataWebservice.add(Constants.COMMUNITYID);
            postDataWebservice.add(String.valueOf(mStatus));
            Call<ChatEIResponseModel> mChatInterestStatus = RetroApiCall.getChatInterestStatus(UrlGenerator.getRetrofitRequestUrlForPost(2036),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(postDataWebservice, 2036));
            mCallList.add(mChatInterestStatus);
            RetrofitConnect.getInstance().AddToEnqueue(mChatInterestStatus, this, 2036);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only request 2036. The reply's STATUS chooses which items are added, which events
     * are sent and whether input is enabled, and the finally block always dismisses the dialog.
     */
    @Override
    public void onReceiveResult(int requestIdentfier, Response response) {
        try {
            if (requestIdentfier == 2036) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                ChatEIResponseModel mChatEIResponseModel = RetrofitConnect.getInstance().dataConvertor(response, ChatEIResponseModel.class);
                if (mChatEIResponseModel.RESPONSECODE.equalsIgnoreCase("200")) {
                    // A blank STATUS just disables input. A non-numeric one makes parseInt throw,
                    // which the last catch swallows, leaving the views unchanged.
                    if (mChatEIResponseModel.STATUS.trim().length() != 0) {
                        userStatus = Integer.parseInt(mChatEIResponseModel.STATUS);
                        // No request exists yet, so this member sends the fixed request text and
                        // shows it locally as a sent item. Input stays disabled with a wait
                        // message until an accept arrives.
                        if (userStatus == STATUS_NEW_INTEREST) {
                            String msgtime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Calendar.getInstance().getTime());
                            Constants.mSocket.emit("sendmsg", new JSONObject()
                                    .put("header", HEADER_SEND).put("id", SenderId)
                                    .put("userImage", USER_IMAGE_URL).put("sessionname", USER_NAME)
                                    .put("senttime", msgtime).put("message", STR_NEW_INTEREST)
                                    .put("time", getTimeStampFromDate()).put("idat", Constants.SESSPAIDSTATUS).put("ridat", PaidStatus).put("rid", ReceiverId)
                                    .put("cbsChatInfo", cbsChatinfo()).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            messageList = new Message(STR_NEW_INTEREST, true, 1);
                            // Local time as "dd-MM-yyyy, hh:mma", the same layout
                            // getDateFromTimeStamp gives for param 3 apart from letter case.
                            String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy, hh:mma").format(Calendar.getInstance().getTime());
                            messageList.setsentTime(currentDateTimeString);
                            messageList.setisSent(true);
                            appendMessage(messageList);
                            etMsg.setText("");
                            tvUnpaidText.setVisibility(View.GONE);
                            tvWaitMsg.setVisibility(View.VISIBLE);
                            tvWaitMsg.setText("Wait till " + ReceiverUserName + " accepts your chat request");
                            enableViews(false);
                        } else if (userStatus == STATUS_REQ_SENT_ALREADY) {
                            Constants.mSocket.emit("showmsg", new JSONObject()
                                    .put("header", "showmsg")
                                    .put("id", SenderId).put("rid", ReceiverId).put("from", "buddylist").put("chckPrevMsg", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("GetOnlineStatus", "1").put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            enableViews(false);
                            tvWaitMsg.setVisibility(View.VISIBLE);
                            tvWaitMsg.setText("Wait till " + ReceiverUserName + " accepts your chat request");
                        } else if (userStatus == STATUS_INTEREST_RECEIVED || userStatus == STATUS_BOTH_INTEREST) {
                            fromAcceptDecline = true;
                            Constants.mSocket.emit("showmsg", new JSONObject()
                                    .put("header", "showmsg")
                                    .put("id", SenderId).put("rid", ReceiverId).put("from", "buddylist").put("chckPrevMsg", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("GetOnlineStatus", "1").put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            messageList = new Message(STR_NEW_INTEREST, false, 1);
                            String strSentDate = mChatEIResponseModel.DATE_SENT;
                            // DATE_SENT is read as epoch seconds; a blank value leaves the item
                            // without a time.
                            if (strSentDate.trim().length() != 0) {
                                messageList.setsentTime(getDateFromTimeStamp(strSentDate, 4));
                            }
                            appendMessage(messageList);
                            messageList = new Message();
                            messageList.setUserName(ReceiverUserName);
                            messageList.setViewType(2);
                            appendMessage(messageList);
                            enableViews(false);
                        } else if (userStatus == STATUS_DECLINED) {
                            fromAcceptDecline = true;
                            Constants.mSocket.emit("showmsg", new JSONObject()
                                    .put("header", "showmsg")
                                    .put("id", SenderId).put("rid", ReceiverId).put("from", "buddylist").put("chckPrevMsg", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("GetOnlineStatus", "1").put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            String strSentDate = mChatEIResponseModel.DATE_SENT;
                            if (mChatEIResponseModel.RECEIVER.equalsIgnoreCase(ReceiverId)) {
                                messageList = new Message(STR_NEW_INTEREST, true, 1);
                            } else {
                                messageList = new Message(STR_NEW_INTEREST, false, 1);
                            }
                            messageList.setsentTime(getDateFromTimeStamp(strSentDate, 4));
                            messageList.setisRead(true);
                            appendMessage(messageList);
                            messageList = new Message();
                            if (mChatEIResponseModel.RECEIVER.equalsIgnoreCase(SenderId)) {
                                messageList.setSelf(true);
                            } else {
                                messageList.setUserName(ReceiverUserName);
                            }
                            strSentDate = mChatEIResponseModel.DATE_REPLIED;
                            messageList.setsentTime(getDateFromTimeStamp(strSentDate, 4));
                            messageList.setViewType(4);
                            appendMessage(messageList);
                            enableViews(false);
                        } else if (userStatus == STATUS_ACCEPTED) {
                            Constants.mSocket.emit("showmsg", new JSONObject()
                                    .put("header", "showmsg")
                                    .put("id", SenderId).put("rid", ReceiverId).put("from", "buddylist").put("chckPrevMsg", "1").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("GetOnlineStatus", "1").put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0") && PaidStatus.equalsIgnoreCase("0")) {
                                enableViews(false);
                                tvUnpaidText.setVisibility(View.VISIBLE);
                            } else {
                                enableViews(true);
                                tvUnpaidText.setVisibility(View.GONE);
                            }
                        } else {
                            enableViews(false);
                        }
                    } else
                        enableViews(false);
                } else {
                    // On a non-"200" reply the screen finishes and shows ERRORDESC from the
                    // service.
                    finish();
                    Toast.makeText(CommunityApplication.getInstance().getContext(), mChatEIResponseModel.ERRORDESC, Toast.LENGTH_LONG).show();
                }
            }
        } catch (final JSONException e) {
            // JSON or I/O failures leave input disabled; other exceptions are swallowed with the
            // views unchanged.
            e.getMessage();
            enableViews(false);
        } catch (final IOException e) {
            e.printStackTrace();
            enableViews(false);
        } catch (final Exception e) {
            e.getMessage();
        } finally {
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }
    }

    /**
     * Clears the draft, shows STR_CONNECTION_LOST and disables input. onConnect hides the banner
     * only while it still shows this exact text.
     */
    private void connectionLostMessage() {
        try {
            etMsg.setText("");
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(STR_CONNECTION_LOST);
            enableViews(false);
            etMsg.setEnabled(false);
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * Resets the static ids, views and list so the next chat screen starts empty. Nulling
     * Constants.ChatScreenActivity sends later socket events down the notification path, and the
     * socket in Constants.mSocket stays open.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            lvMessages = null;
            messageAdapter = null;
            SenderId = "";
            ReceiverId = "";
            messageList = null;
            // The list is final and static, so it is emptied in place and its capacity trimmed
            // rather than reassigned.
            messageArrayList.clear();
            messageArrayList.trimToSize();
            maxAttemptConnection = 0;
            Constants.ChatScreenActivity = null;
            System.gc();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs 600 ms after the last text change. If a send has already reset mTyping it returns, so
     * no second stop-typing event goes out; otherwise it emits hideshow "2".
     */
    private final Runnable onTypingTimeout = new Runnable() {
        @Override
        public void run() {
            if (!mTyping)
                return;
            mTyping = false;
            try {
                Constants.mSocket.emit("typing", new JSONObject().put("header", HEADER_TYPING)
                        .put("id", SenderId).put("sessionname", USER_NAME).put("rid", ReceiverId).put("hideshow", "2").put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
            } catch (final JSONException e) {
                e.getMessage();
            }
        }
    };

    /**
     * Renders the badge layout into a bitmap drawable. A count of 0 hides the counter panel; any
     * other count is truncated to an int, so 3.7 shows "3". The view is measured without limits,
     * laid out at that size, and its drawing cache is copied into a Bitmap before the cache is
     * turned off.
     */
    public Drawable buildCounterDrawable(double count, int backgroundImageId, Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.chat_badge, null);
        view.setBackgroundResource(backgroundImageId);
        if (count == 0) {
            view.findViewById(R.id.counterValuePanel).setVisibility(View.GONE);
        } else {
            TextView textView = ((TextView) view.findViewById(R.id.tvChatMsgcount));
            textView.setText("" + (int) count);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    /**
     * Posts one notification under id 1000, so each new sender replaces the previous notification
     * instead of adding another. count is the number of distinct senders, and tapping opens
     * HomeScreenActivity with ChatNotify in a cleared task.
     */
    private void buildChatNotification(double count, Context mContext) {
        try {
            Intent notificationIntent = new Intent(mContext, HomeScreenActivity.class);
            notificationIntent.putExtra("ChatNotify", true);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its
            // extras each time.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.notification_icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
            int msgCount = (int) count;
            builder = builder.setContentTitle("New Chat Message").setContentText("Tap to view the chat message(s)")
                    .setTicker("+" + msgCount + " new Chat Message(s)").setAutoCancel(true);
            // Priority 1 is NotificationCompat.PRIORITY_HIGH.
            builder.setPriority(1);
            builder = builder.setStyle(new NotificationCompat.BigTextStyle().bigText("Tap to view the chat message(s)"));
            builder.setContentIntent(pendingIntent);
            builder.setNumber(msgCount);
            notificationManager.notify(1000, builder.build());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * If inflating the chat menu fails, the superclass result is returned.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.chat_menu, menu);
            return true;
        } catch (Exception e) {
            e.getMessage();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen. Block and unblock emit banneduser with the matching bantype, and
     * only block includes ChatPaidStatus. The view-profile item needs network access. Every case
     * except home falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.chat_block:
                try {
                    Constants.mSocket.emit("banneduser", new JSONObject()
                            .put("header", "banneduser")
                            .put("matriid", ReceiverId).put("getloginId", SenderId).put("bantype", "block").put("cbsChatInfo", cbsChatinfo()).put("ChatPaidStatus", PaidStatus).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                } catch (final Exception e) {
                    e.getMessage();
                }
                break;
            case R.id.chat_unblock:
                try {
                    Constants.mSocket.emit("banneduser", new JSONObject()
                            .put("header", "banneduser")
                            .put("matriid", ReceiverId).put("getloginId", SenderId).put("bantype", "unblock").put("cbsChatInfo", cbsChatinfo()).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                } catch (final Exception e) {
                    e.getMessage();
                }
                break;
            case R.id.caht_vp:
                if (CommonUtilities.getInstance().isNetAvailable(ChatScreen.this)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(ChatScreen.this, CommunityApplication.getInstance().getContext().getResources().getString(R.string.category_Left_Panel), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Search_By_Id_Submit), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(CommunityApplication.getInstance().getContext().getResources().getString(R.string.label_Search_By_Id_Submit), ChatScreen.this);
                    // The partner's id is upper-cased before it is passed to the profile screen.
                    startActivity(new Intent(ChatScreen.this, ViewProfileActivity.class).putExtra("matriId", ReceiverId.toUpperCase()).putExtra("from", "searchbyid"));
                } else {
                    CommonUtilities.getInstance().displayToastMessage(CommunityApplication.getInstance().getContext().getResources().getString(R.string.network_msg), ChatScreen.this);
                }
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Re-sends the login event for the current member whenever MATRIID is non-blank. mHandlerTask
     * calls it every two minutes while the socket is connected.
     */
    private void onlineStatus() {
        try {
            if (Constants.MATRIID != null && Constants.MATRIID.trim().length() != 0) {
                Constants.mSocket.emit("login", new JSONObject()
                        .put("header", "login").put("id", Constants.MATRIID)
                        .put("LoginInfo", "").put("cbsChatInfo", cbsChatinfo()).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
            }
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * Joins member details with "^|" in a fixed order of 17 positions. The receiver splits them by
     * position, so inserting, removing or reordering a field shifts every later one. A null value
     * becomes the text "null", and an exception returns "".
     */
    private String cbsChatinfo() {
        String cbsChatinfo = "";
        try {
            String Country_Code = SharedPreferenceData.getInstance().getDataInSharedPreferences(CommunityApplication.getInstance().getContext(), "Country_Code");
            cbsChatinfo = Constants.MATRIID + "^|" + USER_NAME + "^|" + Constants.USER_GENDER + "^|" + "age" + "^|" + Constants.User_maritalStatus + "^|" + Constants.religion + "^|" + Constants.castID + "^|" + Constants.motherTongue + "^|" + Constants.education + "^|" + Country_Code + "^|" + Constants.state + "^|" + "district" + "^|" + USER_IMAGE_URL + "^|" + Constants.PUBLISHSTATUS + "^|" + Constants.SESSPAIDSTATUS + "^|" + "photo_set_status" + "^|" + "occupation_set_status";
        } catch (Exception e) {
            e.getMessage();
        }
        return cbsChatinfo;
    }

    /**
     * Posts to the UI thread, so socket-thread callers can use it. The item is added, the adapter
     * refreshed, and the list scrolled; items appear in the order the posts run.
     */
    private void appendMessage(final Message m) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageArrayList.add(m);
                if (messageAdapter != null)
                    messageAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    /**
     * Resolves the default notification sound and its Ringtone on the first call and replays the
     * same Ringtone afterwards. Errors are swallowed.
     */
    private void playBeep() {
        try {
            if (uriNotification == null) {
                uriNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            if (ringTone == null) {
                ringTone = RingtoneManager.getRingtone(CommunityApplication.getInstance().getContext(), uriNotification);
            }
            ringTone.play();
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * A new socket object is created on every call, replacing the one in Constants.mSocket. The
     * connect attempt is based on that object.
     */
    public void connectSocket() {
        try {
            /**
             * Creating object and connecting socket
             */
            Constants.mSocket = new SocketIO(Constants.CHAT_SERVER_URL);
            // Every named socket event arrives in on(). Its first argument is parsed as a JSON
            // object, and a missing or non-JSON argument throws and is swallowed.
            Constants.mSocket.connect(new IOCallback() {
                @Override
                public void on(String mEvent, IOAcknowledge mSocketIOAcknowledge, final Object... mArgs) {
                    try {
                        final JSONObject jsonReceiveData = new JSONObject(mArgs[0].toString());
                        // Events carrying SetCookie are ignored.
                        if (jsonReceiveData.has("SetCookie"))
                            return;
                        // With no chat screen open, only send events from another member are used,
                        // to raise a notification; the return after this block drops every other
                        // event.
                        if (Constants.ChatScreenActivity == null) {
                            try {
                                if (jsonReceiveData.getString("header").equalsIgnoreCase(HEADER_SEND) && jsonReceiveData.get("id").toString().compareToIgnoreCase(Constants.MATRIID) != 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Notifications are counted per sender, so a sender
                                                // already in msgCountArray gets no new notification,
                                                // beep or delivered acknowledgement. Two messages
                                                // from one member and one from another give a count
                                                // of 2.
                                                if (Constants.msgCountArray.contains(jsonReceiveData.get("id").toString().trim()))
                                                    return;
                                                Constants.msgCountArray.add(jsonReceiveData.get("id").toString());
                                                buildChatNotification(Constants.msgCountArray.size(), CommunityApplication.getInstance().getContext());
                                                CommonUtilities.getInstance().setBadge(CommunityApplication.getInstance().getContext(), 2,Constants.msgCountArray.size());
                                                playBeep();
                                                // The delivered acknowledgement echoes the sender's
                                                // msgtime, addressed with rid set to the sender.
                                                Constants.mSocket.emit("delivered", new JSONObject()
                                                        .put("header", HEADER_DELIVERED).put("id", Constants.MATRIID)
                                                        .put("rid", jsonReceiveData.get("id"))
                                                        .put("msgtime", jsonReceiveData.getString("msgtime")).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                                            } catch (JSONException e) {
                                                e.getMessage();
                                            }
                                        }
                                    });
                                }
                                return;
                            } catch (final Exception e) {
                                e.getMessage();
                            }
                        }
                        // With a chat screen open, every event goes to parseJsonMessge on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                parseJsonMessge(jsonReceiveData);
                            }
                        });
                    } catch (final Exception e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onMessage(String mData, IOAcknowledge mSocketIOAcknowledge) {
                }

                @Override
                public void onMessage(JSONObject mJson, IOAcknowledge mSocketIOAcknowledge) {
                }

                @Override
                public void onError(SocketIOException mSocketIOException) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isStatusRunning = false;
                                System.out.println("---------- Chat Polling Disconnected, No : " + maxAttemptConnection);
                                enableViews(false);
                                if (maxAttemptConnection < 3) {
                                    reconnectHandler.postDelayed(autoReconnect, 3000);
                                } else {
                                    reconnectHandler.removeCallbacks(autoReconnect);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onDisconnect() {

                }

                @Override
                public void onConnect() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                maxAttemptConnection = 0;
                                // Here unpaid users are only disabled; nothing is enabled, which
                                // is left to the interest reply and later events.
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0") && PaidStatus.equalsIgnoreCase("0") && etMsg != null && ivSend != null)
                                    enableViews(false);
                                Constants.mSocket.emit("login", new JSONObject()
                                        .put("header", "login").put("id", Constants.MATRIID)
                                        .put("LoginInfo", "").put("cbsChatInfo", cbsChatinfo()).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                                Constants.mSocket.emit("receivemsg", new JSONObject()
                                        .put("header", "receive").put("id", Constants.MATRIID).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                                /**
                                 * Removing the reconnection error message
                                 */
                                if (tvErrorMsg != null && tvErrorMsg.getVisibility() == View.VISIBLE
                                        && tvErrorMsg.getText().toString().equalsIgnoreCase(STR_CONNECTION_LOST)) {
                                    tvErrorMsg.setVisibility(View.GONE);
                                }
                                if (Constants.ChatScreenActivity != null && !ChatReqService) {
                                    ChatReqService = true;
                                    common_Chat_Interest_Service(SenderId, ReceiverId, STATUS_NEW_INTEREST);
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Turns the input box and send icon on or off together; both are null-checked. Many paths call
     * it, so the last call decides. For example, an OnlineStatus "0" event disables input even
     * after an accept.
     */
    private void enableViews(boolean mStatus) {
        try {
            if (etMsg != null) {
                etMsg.setCursorVisible(mStatus);
                etMsg.setEnabled(mStatus);
            }
            if (ivSend != null) {
                ivSend.setClickable(mStatus);
                ivSend.setEnabled(mStatus);
                if (!mStatus) {
                    ivSend.setImageDrawable(null);
                    ivSend.setImageResource(R.drawable.chat_send_disable);
                } else {
                    ivSend.setImageDrawable(null);
                    ivSend.setImageResource(R.drawable.chat_send);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Routes one incoming event on the UI thread. An OnlineStatus field updates the indicator and
     * input state. A header field selects the typing indicator, partner messages, this member's
     * own echoed messages, or delivered/read marks. A receivemsg field loads a history batch for
     * this pair, and an errormsg field shows the server text and locks input. Exceptions are
     * swallowed, so a missing field ends handling of that event.
     */
    private void parseJsonMessge(JSONObject jsonReceiveData) {
        try {
            // Input ends up enabled only when userStatus is STATUS_ACCEPTED, at least one side is
            // paid, and OnlineStatus is "1". The disable condition groups as (both unpaid) || not
            // accepted || offline, so with accepted, session "1", partner "0" and online "1" it
            // stays enabled.
            if (jsonReceiveData.has("OnlineStatus")) {
                if (jsonReceiveData.getString("OnlineStatus").equalsIgnoreCase("1")) {
                    setOnlineStatus(true);
                } else if (jsonReceiveData.getString("OnlineStatus").equalsIgnoreCase("0")) {
                    setOnlineStatus(false);
                }
                if (userStatus == STATUS_ACCEPTED) {
                    enableViews(true);
                }
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0") && PaidStatus.equalsIgnoreCase("0") || userStatus != STATUS_ACCEPTED
                        || jsonReceiveData.getString("OnlineStatus").equalsIgnoreCase("0"))
                    enableViews(false);
                // The consumed flag stops this event from also reaching the header handling below.
                if (fromAcceptDecline) {
                    fromAcceptDecline = false;
                    return;
                }
            }
            if (jsonReceiveData.has("header")) {
                // The indicator shows only for a typing event from the partner to this member with
                // typing "1". Every other event with a header hides it, including a send or
                // delivered event.
                if (jsonReceiveData.getString("header").equals(HEADER_TYPING) && jsonReceiveData.get("rid").toString().equalsIgnoreCase(SenderId) && jsonReceiveData.get("id").toString().equalsIgnoreCase(ReceiverId) && jsonReceiveData.get("typing").toString().equalsIgnoreCase("1"))
                    tvChatTyping.setVisibility(View.VISIBLE);
                else
                    tvChatTyping.setVisibility(View.INVISIBLE);
                // A message from the partner to this member.
                if (jsonReceiveData.getString("header").equalsIgnoreCase(HEADER_SEND) && jsonReceiveData.get("id").toString().equalsIgnoreCase(ReceiverId) && jsonReceiveData.get("rid").toString().equalsIgnoreCase(SenderId)) {
                    // Only the blocked-member banner is cleared here; other error text stays.
                    if (tvErrorMsg.getVisibility() == View.VISIBLE) {
                        if (tvErrorMsg.getText().toString().equalsIgnoreCase(STR_BLOCKED_CONTENT))
                            tvErrorMsg.setVisibility(View.GONE);
                    }
                    // Marking the partner online enables input, and the branches below may disable
                    // it again.
                    setOnlineStatus(true);
                    // The partner's chat request. Input stays disabled until an accept, and both
                    // delivered and readMsg are emitted with the event's msgtime.
                    if (jsonReceiveData.getString("message").trim().equalsIgnoreCase(STR_NEW_INTEREST)) {
                        //Duplicate Filter
                        if (checkDuplicate(jsonReceiveData))
                            return;
                        // An incoming request text is built with the "self" flag false, which
                        // places it on the partner's side.
                        messageList = new Message(jsonReceiveData.getString("message").replaceAll("\n", ""), false, 1);
                        messageList.setsentTime(jsonReceiveData.getString("senttime"));
                        messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                        // The sent tick is set only when senttime is non-blank.
                        if (jsonReceiveData.has("senttime") && jsonReceiveData.getString("senttime") != null && jsonReceiveData.getString("senttime").trim().length() != 0)
                            messageList.setisSent(true);
                        appendMessage(messageList);
                        etMsg.setText("");
                        enableViews(false);
                        tvUnpaidText.setVisibility(View.GONE);
                        Constants.mSocket.emit("delivered", new JSONObject()
                                .put("header", HEADER_DELIVERED).put("id", Constants.MATRIID)
                                .put("rid", ReceiverId)
                                .put("msgtime", jsonReceiveData.getString("msgtime")).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                        Constants.mSocket.emit("readMsg", new JSONObject()
                                .put("header", HEADER_DELIVERED).put("id", Constants.MATRIID)
                                .put("rid", ReceiverId)
                                .put("msgtime", jsonReceiveData.getString("msgtime")).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());

                        if (jsonReceiveData.has("ChatRequestWith") && jsonReceiveData.getString("ChatRequestWith").equalsIgnoreCase(null)) {
                            messageList = new Message(jsonReceiveData.getString("message").replaceAll("\n", ""),
                                    false, 2);
                            messageList.setsentTime(jsonReceiveData.getString("senttime").replaceAll("<span class=\"cometchat_ts\"> ", "").replaceAll("</span>", ""));
                            appendMessage(messageList);
                        }
                    } else if (jsonReceiveData.getString("message").trim().equalsIgnoreCase(STR_REQ_ACCEPT)) {
                        //Duplicate Filter
                        if (checkDuplicate(jsonReceiveData))
                            return;
                        tvWaitMsg.setVisibility(View.GONE);
                        messageList = new Message();
                        messageList.setViewType(3);
                        messageList.setUserName(ReceiverUserName);
                        messageList.setSelf(false);
                        messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                        /* message accept/decline message time */
                        messageList.setsentTime(jsonReceiveData.getString("senttime"));
                        appendMessage(messageList);
                        if (jsonReceiveData.getString("idat").equalsIgnoreCase("0") && jsonReceiveData.getString("ridat").equalsIgnoreCase("0")) {
                            enableViews(false);
                            tvUnpaidText.setVisibility(View.VISIBLE);
                        } else {
                            enableViews(true);
                            tvUnpaidText.setVisibility(View.GONE);
                        }
                    } else if (jsonReceiveData.getString("message").trim().equalsIgnoreCase(STR_REQ_DECLINE)) {
                        //Duplicate Filter
                        if (checkDuplicate(jsonReceiveData))
                            return;
                        tvWaitMsg.setVisibility(View.GONE);
                        messageList = new Message();
                        messageList.setUserName(ReceiverUserName);
                        messageList.setSelf(false);
                        messageList.setViewType(4);
                        messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                        /* message accept/decline message time */
                        messageList.setsentTime(jsonReceiveData.getString("senttime"));
                        appendMessage(messageList);
                        enableViews(false);
                    } else {
                        // An ordinary partner message. When both flags in the event are "0", it is
                        // not appended at all and only the upgrade text shows; otherwise it is
                        // de-duplicated, appended, acknowledged as delivered and read, and a beep
                        // is played.
                        if (jsonReceiveData.getString("idat").equalsIgnoreCase("0") && jsonReceiveData.getString("ridat").equalsIgnoreCase("0")) {
                            enableViews(false);
                            tvUnpaidText.setVisibility(View.VISIBLE);
                        } else {
                            enableViews(true);
                            tvUnpaidText.setVisibility(View.GONE);
                            //Duplicate Filter
                            if (checkDuplicate(jsonReceiveData))
                                return;
                            messageList = new Message(jsonReceiveData.getString("message").replaceAll("\n", ""), false, 1);
                            messageList.setsentTime(jsonReceiveData.getString("senttime"));
                            messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                            appendMessage(messageList);
                            Constants.mSocket.emit("delivered", new JSONObject()
                                    .put("header", HEADER_DELIVERED).put("id", Constants.MATRIID)
                                    .put("rid", ReceiverId)
                                    .put("msgtime", jsonReceiveData.getString("msgtime")).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            Constants.mSocket.emit("readMsg", new JSONObject()
                                    .put("header", HEADER_DELIVERED).put("id", Constants.MATRIID)
                                    .put("rid", ReceiverId)
                                    .put("msgtime", jsonReceiveData.getString("msgtime")).put("AppVersion", Constants.AppVersion).put("PackageName", Constants.PackageName).put("UpdateOnlineStatus", "0").put("DeviceVersion", Constants.osVersion).toString());
                            playBeep();
                        }
                    }
                } else if (jsonReceiveData.getString("header").equals(HEADER_SEND) && jsonReceiveData.get("id").toString().equalsIgnoreCase(SenderId) && jsonReceiveData.get("rid").toString().equalsIgnoreCase(ReceiverId)) {
                    if (jsonReceiveData.getString("message").trim().equalsIgnoreCase(STR_REQ_ACCEPT)) {
                        tvWaitMsg.setVisibility(View.GONE);
                        messageList = new Message();
                        messageList.setViewType(3);
                        messageList.setUserName(ReceiverUserName);
                        messageList.setSelf(true);
                        /* message accept/decline message time */
                        messageList.setsentTime(jsonReceiveData.getString("senttime"));
                        messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                        appendMessage(messageList);
                        if (jsonReceiveData.getString("idat").equalsIgnoreCase("0") && jsonReceiveData.getString("ridat").equalsIgnoreCase("0")) {
                            enableViews(false);
                            tvUnpaidText.setVisibility(View.VISIBLE);
                        } else {
                            enableViews(true);
                            etMsg.setEnabled(true);
                            tvUnpaidText.setVisibility(View.GONE);
                        }
                    } else if (jsonReceiveData.getString("message").trim().equalsIgnoreCase(STR_REQ_DECLINE)) {
                        tvWaitMsg.setVisibility(View.GONE);
                        messageList = new Message();
                        messageList.setUserName(ReceiverUserName);
                        messageList.setSelf(true);
                        messageList.setViewType(4);
                        /* message accept/decline message time */
                        messageList.setsentTime(jsonReceiveData.getString("senttime"));
                        messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                        appendMessage(messageList);
                        enableViews(false);
                    } else {
                        // An own ordinary message is not shown when both flags in the event are
                        // "0". Otherwise it is appended as sent and the input box is cleared.
                        if (jsonReceiveData.getString("idat").equalsIgnoreCase("0") && jsonReceiveData.getString("ridat").equalsIgnoreCase("0")) {
                            tvUnpaidText.setVisibility(View.VISIBLE);
                        } else {
                            tvUnpaidText.setVisibility(View.GONE);
                            //Duplicate Filter
                            if (checkDuplicate(jsonReceiveData))
                                return;
                            messageList = new Message(jsonReceiveData.getString("message").replaceAll("\n", ""), true, 1);
                            messageList.setsentTime(jsonReceiveData.getString("senttime"));
                            messageList.setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                            if (jsonReceiveData.has("senttime") && jsonReceiveData.getString("senttime") != null && jsonReceiveData.getString("senttime").trim().length() != 0)
                                messageList.setisSent(true);
                            appendMessage(messageList);
                            etMsg.setText("");
                        }
                    }
                } else if (jsonReceiveData.getString("header").equals(HEADER_DELIVERED) && jsonReceiveData.get("id").toString().equalsIgnoreCase(ReceiverId) && jsonReceiveData.get("rid").toString().equalsIgnoreCase(SenderId)) {
                    // A delivered event marks every item in the list as delivered, not only the
                    // one matching a msgtime.
                    for (final Message message : messageArrayList)
                        message.setisDelivered(true);
                    messageAdapter.notifyDataSetChanged();
                } else if (jsonReceiveData.getString("header").equals(HEADER_READ) && jsonReceiveData.get("id").toString().equalsIgnoreCase(ReceiverId) && jsonReceiveData.get("rid").toString().equalsIgnoreCase(SenderId)) {
                    // The read and read-all events have the same effect: every item is marked
                    // read.
                    for (final Message message : messageArrayList)
                        message.setisRead(true);
                    messageAdapter.notifyDataSetChanged();
                } else if (jsonReceiveData.getString("header").equals(HEADER_READ_ALL) && jsonReceiveData.get("id").toString().equalsIgnoreCase(ReceiverId) && jsonReceiveData.get("rid").toString().equalsIgnoreCase(SenderId)) {
                    for (final Message message : messageArrayList)
                        message.setisRead(true);
                    messageAdapter.notifyDataSetChanged();
                }
            } else if (jsonReceiveData.has("receivemsg")) {
                // A history batch is used only when it belongs to this pair, with this member as
                // id and the partner as chatboxid. Items go straight into the list, with one
                // refresh and one jump to the last position after the loop.
                if (jsonReceiveData.get("id").toString().equalsIgnoreCase(SenderId) && jsonReceiveData.get("chatboxid").toString().equalsIgnoreCase(ReceiverId)) {
                    if (fromAcceptDecline) {
                        fromAcceptDecline = false;
                        return;
                    }
                    final JSONArray jsonAryMsgs = jsonReceiveData.getJSONObject("receivemsg").getJSONArray("messages");
                    for (int i = 0; i < jsonAryMsgs.length(); i++) {
                        // self "1" puts the message on this member's side; any other value puts it
                        // on the partner's side.
                        if (jsonAryMsgs.getJSONObject(i).getString("self").equalsIgnoreCase("1"))
                            messageList = new Message(jsonAryMsgs.getJSONObject(i).getString("message").replaceAll("\n", ""), true, 1);
                        else
                            messageList = new Message(jsonAryMsgs.getJSONObject(i).getString("message").replaceAll("\n", ""), false, 1);
                        // Only one tick is set, in the order read, then delivered, then sent. A
                        // DateRead or DateDelivered that is blank or "0" counts as absent.
                        if (jsonAryMsgs.getJSONObject(i).has("DateRead") && jsonAryMsgs.getJSONObject(i).getString("DateRead") != null && jsonAryMsgs.getJSONObject(i).getString("DateRead").trim().length() != 0 && !jsonAryMsgs.getJSONObject(i).getString("DateRead").equalsIgnoreCase("0"))
                            messageList.setisRead(true);
                        else if (jsonAryMsgs.getJSONObject(i).has("DateDelivered") && jsonAryMsgs.getJSONObject(i).getString("DateDelivered") != null && jsonAryMsgs.getJSONObject(i).getString("DateDelivered").trim().length() != 0 && !jsonAryMsgs.getJSONObject(i).getString("DateDelivered").equalsIgnoreCase("0"))
                            messageList.setisDelivered(true);
                        else if (jsonAryMsgs.getJSONObject(i).getString("sent") != null || jsonAryMsgs.getJSONObject(i).getString("sent").trim().length() != 0)
                            messageList.setisSent(true);
                        messageList.setmessageId(jsonAryMsgs.getJSONObject(i).getString("id"));
                        // A batch of one message shows date and time (format 3). Larger batches
                        // show time only (format 1), and the date separators below supply the
                        // dates.
                        if (jsonAryMsgs.length() == 1)
                            messageList.setsentTime(getDateFromTimeStamp(jsonAryMsgs.getJSONObject(i).getString("sent"), 3));
                        else
                            messageList.setsentTime(getDateFromTimeStamp(jsonAryMsgs.getJSONObject(i).getString("sent"), 1));
                        messageArrayList.add(messageList);

                        // If the last message in the batch is the accept text from either side,
                        // the wait message hides and the paid flags decide input.
                        if (i == jsonAryMsgs.length() - 1) {
                            if (jsonAryMsgs.getJSONObject(i).getString("message").trim().equalsIgnoreCase(STR_REQ_ACCEPT) && (jsonAryMsgs.getJSONObject(i).getString("self").equalsIgnoreCase("1") || jsonAryMsgs.getJSONObject(i).getString("self").equalsIgnoreCase("0"))) {
                                tvWaitMsg.setVisibility(View.GONE);
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0") && PaidStatus.equalsIgnoreCase("0")) {
                                    enableViews(false);
                                    tvUnpaidText.setVisibility(View.VISIBLE);
                                } else {
                                    enableViews(true);
                                    tvUnpaidText.setVisibility(View.GONE);
                                }
                            }
                        }

                        // After message i, a view type 5 separator holding the next message's
                        // dd-MM-yyyy date is inserted when the two dates differ. For example, i
                        // sent late one day and i+1 early the next gives one separator with i+1's
                        // date.
                        if ((jsonAryMsgs.getJSONObject(i).getString("sent") != null || jsonAryMsgs.getJSONObject(i).getString("sent").trim().length() != 0) && i < (jsonAryMsgs.length() - 1) && getDateFromTimeStamp(jsonAryMsgs.getJSONObject(i).getString("sent"), 2).compareTo(getDateFromTimeStamp(jsonAryMsgs.getJSONObject(i + 1).getString("sent"), 2)) != 0) {
                            messageList = new Message();
                            messageList.setmiddleDate(getDateFromTimeStamp(jsonAryMsgs.getJSONObject(i + 1).getString("sent"), 2));
                            messageList.setViewType(5);
                            messageArrayList.add(messageList);
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                    lvMessages.getLayoutManager().scrollToPosition(messageArrayList.size() - 1);
                }
            } else if (jsonReceiveData.has("errormsg")) {
                // The error is shown only for this pair. It locks input, clears the draft and
                // shows the partner as offline.
                if (jsonReceiveData.get("id").toString().equalsIgnoreCase(SenderId) && jsonReceiveData.get("receiverId").toString().equalsIgnoreCase(ReceiverId)) {
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    tvErrorMsg.setText(jsonReceiveData.get("errormsg").toString().trim());
                    enableViews(false);
                    etMsg.setEnabled(false);
                    etMsg.setText("");
                    setOnlineStatus(false);
                }
            }
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the key id + "_" + msgtime, for example "X_123", and compares it only with the newest
     * item's messageId. It returns true on a match. In both the match and no-match cases it writes
     * the key onto that newest item. On an empty list the get throws, and the catch returns false.
     */
    private boolean checkDuplicate(JSONObject jsonReceiveData) {
        try {
            if (messageArrayList.get(messageArrayList.size() - 1).getmessageId() != null && messageArrayList.size() > 0) {
                if (messageArrayList.get(messageArrayList.size() - 1).getmessageId().equals(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"))) {
                    messageArrayList.get(messageArrayList.size() - 1).setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                    return true;
                }
                messageArrayList.get(messageArrayList.size() - 1).setmessageId(jsonReceiveData.getString("id") + "_" + jsonReceiveData.getString("msgtime"));
                return false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Refreshes the adapter and smooth-scrolls to position getItemCount(), which is one past the
     * last index. With 0 or 1 items it only refreshes.
     */
    private void scrollToBottom() {
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        if (messageAdapter != null && messageAdapter.getItemCount() > 1) {
            lvMessages.getLayoutManager().smoothScrollToPosition(lvMessages, null, messageAdapter.getItemCount());
        }
    }

    /**
     * param is used to return the date and time based on the values passed.
     * 1 returns only time
     * 2 returns only  date
     * 3 returns date with time
     * 4 returns date with time
     */
    private String getDateFromTimeStamp(String ms, int param) {
        String strDate = "";
        SimpleDateFormat dateFormat = null;
        try {
            if (param == 1)
                dateFormat = new SimpleDateFormat("hh:mma");
            else if (param == 2)
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            else if (param == 3)
                dateFormat = new SimpleDateFormat("dd-MM-yyyy, hh:mma");
            else if (param == 4)
                dateFormat = new SimpleDateFormat("dd-MMM-yyyy, hh:mma");
            // ms is read as epoch seconds and multiplied by 1000, so "60" is one minute after the
            // epoch in local time. The result is lower-cased, so "PM" becomes "pm". Non-numeric
            // input returns "". Callers pass only 1 to 4, since other values leave dateFormat
            // null.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ms) * 1000);
            Date date = calendar.getTime();
            strDate = dateFormat.format(date).toLowerCase();
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return strDate;
    }

    /**
     * Current epoch time in milliseconds as decimal text, sent as the "time" field of outgoing
     * messages.
     */
    private String getTimeStampFromDate() {
        String milliseconds = "";
        try {
            milliseconds = String.valueOf(System.currentTimeMillis());
        } catch (final Exception e) {
            e.getMessage();
        }
        return milliseconds;
    }

    /**
     * Does nothing until the action bar views exist. Online also hides any error banner and
     * enables input; offline disables input.
     */
    private void setOnlineStatus(boolean status) {
        try {
            if (tvOnlineStatus != null) {
                if (status) {
                    if (tvErrorMsg != null)
                        tvErrorMsg.setVisibility(View.GONE);
                    enableViews(true);
                    tvOnlineStatus.setText(CommunityApplication.getInstance().getContext().getResources().getString(R.string.online_status_of_member));
                    ivOnlineStatus.setImageResource(R.drawable.chat_online_visible);
                } else {
                    enableViews(false);
                    tvOnlineStatus.setText(CommunityApplication.getInstance().getContext().getResources().getString(R.string.offline_status_of_member));
                    ivOnlineStatus.setImageResource(R.drawable.chat_offline);
                }
            }
        } catch (final Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds "To Chat with <partner> Upgrade Now" from HTML, where the bold underlined part
     * becomes a link. LinkMovementMethod is required for the span to receive taps.
     */
    private void setUnderlinedTextToTextView() {
        try {
            String unpaidText = "To Chat with " + ReceiverUserName + " <b><u>Upgrade Now</u></b>";
            CharSequence cs = CommonUtilities.getInstance().setFromHtml(unpaidText);
            SpannableStringBuilder ssb = new SpannableStringBuilder(cs);
            UnderlineSpan[] spans = ssb.getSpans(0, cs.length(), UnderlineSpan.class);
            for (UnderlineSpan span : spans) {
                makeLinkClickable(ssb, span);
            }
            tvUnpaidText.setText(ssb);
            tvUnpaidText.setMovementMethod(LinkMovementMethod.getInstance());
            tvUnpaidText.setClickable(true);
            tvUnpaidText.setTextSize(14);
            tvUnpaidText.setLinkTextColor(ContextCompat.getColor(getApplicationContext(), R.color.list_background_pressed));

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Adds a ClickableSpan over the same range and with the same flags as the given underline
     * span, leaving the underline in place. A tap logs an analytics event, clears
     * Constants.ADDON_SEPERATE and opens PaymentOffersActivity.
     */
    private void makeLinkClickable(SpannableStringBuilder ssb, UnderlineSpan span) {
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                try {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getApplicationContext(),
                            CommunityApplication.getInstance().getContext().getResources().getString(R.string.Chat_Now),
                            CommunityApplication.getInstance().getContext().getResources().getString(R.string.action_click),
                            CommunityApplication.getInstance().getContext().getResources().getString(R.string.upgrade_now), 1);
                    Constants.ADDON_SEPERATE = false;
                    startActivity(new Intent(getApplicationContext(), PaymentOffersActivity.class));
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };
        ssb.setSpan(clickable, start, end, flags);
    }

    /**
     * Any failed request to this listener, including the interest request, shows a timeout toast
     * and closes the screen.
     */
    @Override
    public void onReceiveError(int requestIdentfier, String error) {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        Toast.makeText(CommunityApplication.getInstance().getContext(), CommunityApplication.getInstance().getContext().getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Uses reflection to set ViewConfiguration's private static sHasPermanentMenuKey to false, so
     * the action bar shows an overflow button even on devices with a menu key. If the field is not
     * found, the exception is swallowed and nothing changes.
     */
    private void getOverflowMenu() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows a titleless dialog with the given text. When addon is true only the upgrade button is
     * shown, and it opens this package's store listing with a market: URI, falling back to the web
     * listing if nothing handles that URI. Otherwise only the close button is shown. Every button
     * dismisses the dialog.
     */
    public void showAppUpgradeAlert(final Context mContext, String strAlertTxt, boolean addon) {

        try {
            final Dialog dialogAppUpgrade = new Dialog(mContext);
            dialogAppUpgrade.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogAppUpgrade.setContentView(R.layout.chat_app_upgrade);
            dialogAppUpgrade.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialogAppUpgrade.setCancelable(true);
            dialogAppUpgrade.show();
            TextView tvAlertTxt = (TextView) dialogAppUpgrade.findViewById(R.id.tvChatAlertContent);
            tvAlertTxt.setText(strAlertTxt);
            CustomButton btnUpgradenow = (CustomButton) dialogAppUpgrade.findViewById(R.id.btnChatUpgradenow);
            CustomButton btnClose = (CustomButton) dialogAppUpgrade.findViewById(R.id.btnClose);
            ImageView iPopupCloseBtn = (ImageView) dialogAppUpgrade.findViewById(R.id.popup_close_btn);
            if (addon) {
                btnUpgradenow.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
            } else {
                btnUpgradenow.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
            }
            btnUpgradenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.PackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Constants.PackageName)));
                    }
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext, mContext.getResources().getString(R.string.Chat_Now),
                            mContext.getResources().getString(R.string.action_click), mContext.getResources().getString(R.string.Chat_Upgrade), 1);
                    dialogAppUpgrade.dismiss();
                    dialogAppUpgrade.cancel();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogAppUpgrade.dismiss();
                    dialogAppUpgrade.cancel();
                }
            });
            iPopupCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogAppUpgrade.dismiss();
                    dialogAppUpgrade.cancel();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs 3000 ms after a socket error. It opens a brand-new socket and then counts the attempt,
     * which onError compares with 3.
     */
    private final Runnable autoReconnect = new Runnable() {

        @Override
        public void run() {
            if (reconnectHandler == null) {
                reconnectHandler = new Handler();
            }
            if (reconnectHandler.hasMessages(0)) {
                return;
            }
            connectSocket();
            maxAttemptConnection++;
        }
    };

    /**
     * Hides the soft keyboard and finishes, so the activity closes before any default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        CommonUtilities.getInstance().hideSoftKeyboard(ChatScreen.this);
        finish();
    }

    /**
     * Saves the launching intent's extras (OppMatriid, UserName, UserImage, PaidStatus) under
     * their own keys for onCreate to read back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(getIntent().getExtras());
    }

    /**
     * Starts the presence loop if it is not already running. The first pass runs immediately on
     * the calling thread.
     */
    public void enableOnlineActivityTask() {
        try {
            if (!isStatusRunning) {
                mHandlerTask.run();
            }
        } catch (final Exception e) {
            e.getMessage();
        }

    }

    /**
     * Cancels the next scheduled pass and clears isStatusRunning, so a later
     * enableOnlineActivityTask can start the loop again.
     */
    public void stopOnlineStatus() {
        try {
            if (mHandlerTask != null && onlineHandler != null) {
                onlineHandler.removeCallbacks(mHandlerTask);
            }
            isStatusRunning = false;
        } catch (final Exception e) {
            e.getMessage();
        }

    }

    /**
     * Each pass with network available connects a new socket when there is none or it is
     * disconnected, otherwise re-sends login, and then reposts itself for 120000 ms. Without
     * network nothing is reposted, so the loop ends at that pass.
     */
    private final Runnable mHandlerTask = new Runnable() {
        public void run() {
            try {
                if (onlineHandler == null) {
                    onlineHandler = new Handler();
                }
                if (onlineHandler.hasMessages(0)) {
                    return;
                }
                isStatusRunning = true;
                if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getInstance().getContext())) {

                    if (Constants.mSocket == null) {
                        connectSocket();
                    } else if (Constants.mSocket.isConnected()) {
                        onlineStatus();
                    } else {
                        connectSocket();
                    }
                    onlineHandler.postDelayed(mHandlerTask, 120000);
                }
            } catch (Exception e) {
                e.getMessage();
                isStatusRunning = false;
            }
        }
    };

}
