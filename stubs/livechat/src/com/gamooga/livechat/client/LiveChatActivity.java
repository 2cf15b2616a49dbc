package com.gamooga.livechat.client;

import android.app.Activity;

/**
 * Stand-in for the live-chat SDK's chat screen (see {@link LiveChat}): no chat opens here, so there
 * is never a current one.
 */
public class LiveChatActivity extends Activity {

    /** The chat screen open now, or null. */
    public static LiveChatActivity current;
    /** Whether the chat screen is in front. */
    public boolean isShowing;
}
