package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.fragments.RecentChatFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.community.matrimony.R;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;
import stubs.backend.BackendRule;

/** One-to-one chat between Meera (CM100002, signed in) and Arjun (CM100004), whose chat request she accepted. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    /** What Arjun's own chat connection receives. */
    private final List<JSONObject> arjunReceived = new CopyOnWriteArrayList<>();
    private SocketIO arjun;
    private HomeScreenActivity home;

    @Before
    public void signIn() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "UserMatriId", "CM100002");
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "CommunityId", "2001");
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(context);
        // Clears any socket left from an earlier test, so a chat socket is connected again here.
        Constants.mSocket = null;
        // CM100004 is marked paid before that member's connection logs in.
        backend.backend().store.setPaid("CM100004", true);
        arjun = new SocketIO(Constants.CHAT_SERVER_URL);
        arjun.connect(new IOCallback() {
            @Override public void onDisconnect() { }
            @Override public void onConnect() {
                // Logs in as CM100004 once connected, so that messages for that member reach this
                // connection.
                arjun.emit("login", "{\"header\":\"login\",\"id\":\"CM100004\"}");
            }
            @Override public void onMessage(String data, IOAcknowledge ack) { }
            @Override public void onMessage(JSONObject json, IOAcknowledge ack) { }
            @Override public void on(String event, IOAcknowledge ack, Object... args) {
                try {
                    // Only the first argument is read. If it is not JSON, the callback throws an
                    // AssertionError.
                    arjunReceived.add(new JSONObject(args[0].toString()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            @Override public void onError(SocketIOException e) { }
        });
    }

    @After
    public void closeChat() {
        // Stops the online status updates and closes the second connection, so nothing from this
        // test runs into the next one.
        ChatScreen.getInstance().stopOnlineStatus();
        arjun.disconnect();
    }

    /** The chat with Arjun, once its socket is connected and the earlier messages are shown. */
    private ChatScreen openChat() throws InterruptedException {
        // the signed-in home screen keeps the chat socket connected
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The home screen has to have connected the socket before the chat opens.
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.mSocket != null && Constants.mSocket.isConnected()));
        Intent intent = new Intent().putExtra("OppMatriid", "CM100004").putExtra("UserName", "Arjun Nair")
                .putExtra("UserImage", "").putExtra("PaidStatus", "1");
        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        // Ready only once the socket is connected and at least one earlier message is in the list.
        assertTrue(BackendRule.awaitMain(10_000, () -> Constants.mSocket != null && Constants.mSocket.isConnected()
                && messages.getAdapter() != null && messages.getAdapter().getItemCount() >= 1));
        return chat;
    }

    /** The recent chats' list on the home screen's chat page, once it is shown. */
    private RecyclerView recentList() {
        // The ViewPager fragment adapter tags each page "android:switcher:" followed by the pager
        // id and the position; position 2 is the chat page.
        Fragment chatPage = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
        // A page that is missing gives an empty loop, and then null, which the callers treat as
        // not yet shown.
        for (Fragment page : chatPage == null ? List.<Fragment>of() : chatPage.getChildFragmentManager().getFragments()) {
            if (page instanceof RecentChatFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    @Test
    public void sentMessageReachesTheOtherMemberAndShowsInRecentChats() throws Exception {
        ChatScreen chat = openChat();
        ((EditText) chat.findViewById(R.id.etMsg)).setText("Are you free on Sunday?");
        chat.findViewById(R.id.ivSend).performClick();

        // The message must arrive with the sender's ID CM100002, not just with matching text.
        assertTrue(BackendRule.awaitMain(10_000, () -> arjunReceived.stream()
                .anyMatch(m -> "Are you free on Sunday?".equals(m.optString("message")) && "CM100002".equals(m.optString("id")))));

        // the home screen's chat page (the drawer's Chat selects it), on its recent chats
        chat.finish();
        // The home screen's third tab holds the chat page, and the second tab inside it holds the
        // recent chats.
        HomeScreenActivity.homeTabs.getTabAt(2).select();
        ((TabLayout) home.findViewById(R.id.pagertabs)).getTabAt(1).select();
        // recentList() is called twice because the list can appear between the two calls; both
        // must find it.
        assertTrue(BackendRule.awaitMain(10_000, () -> recentList() != null && recentList().getChildCount() == 1));
        RecyclerView recent = recentList();
        assertEquals("Are you free on Sunday?", ((TextView) recent.getChildAt(0).findViewById(R.id.tvRecentMsg)).getText().toString());
    }

    @Test
    public void aChatOpenedBeforeTheSocketConnectsShowsTheEarlierMessages() throws Exception {
        // no home screen, so no chat socket yet: the chat connects its own
        Intent intent = new Intent().putExtra("OppMatriid", "CM100004").putExtra("UserName", "Arjun Nair")
                .putExtra("UserImage", "").putExtra("PaidStatus", "1");
        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class, intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerview);

        // Here the chat connects its own socket, yet it still loads the earlier messages.
        assertTrue(BackendRule.awaitMain(10_000, () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() >= 1));
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        ChatScreen chat = openChat();
        // The count is taken before sending, so any message that gets stored would show as an
        // increase.
        int chats = backend.backend().store.Chats.size();
        ((EditText) chat.findViewById(R.id.etMsg)).setText("   ");
        chat.findViewById(R.id.ivSend).performClick();

        // The condition is never true, so this waits the full second for any message to arrive.
        // The result is ignored on purpose.
        BackendRule.awaitMain(1_000, () -> false);
        assertEquals(chats, backend.backend().store.Chats.size());
        // No message with the "send" header reached the other member.
        assertTrue(arjunReceived.stream().noneMatch(m -> "send".equals(m.optString("header"))));
    }
}
