package com.gamooga.livechat.client;

import android.util.Log;

/**
 * Stand-in for the live-chat SDK's client, which is not served and is not rebuilt: the payment
 * screens' "chat with us" links start a chat with the support desk through it. No chat service can
 * be reached here, so a start is only written to the log and no chat opens.
 */
public final class LiveChat {

    public static final LiveChat INSTANCE = new LiveChat();
    private static final String TAG = "LiveChat";

    public static LiveChat getInstance() {
        return INSTANCE;
    }

    /** Starts a chat of the mode for the member on the domain, with the member's payment count and tag. */
    public void startChat(String matriId, int mode, String domain, String paymentCount, String tag) {
        Log.i(TAG, "live chat is not available here: member " + matriId + ", mode " + mode + ", domain " + domain
                + ", payments " + paymentCount + ", tag " + tag);
    }

    /** The older form: mode, member, domain. */
    public void startChat(int mode, String matriId, String domain) {
        startChat(matriId, mode, domain, "", "");
    }
}
