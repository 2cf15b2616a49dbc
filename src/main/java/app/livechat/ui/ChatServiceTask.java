/*
 * An AsyncTask that calls the static LiveChatService.fetch with its first string parameter on a
 * background thread.
 */
package app.livechat.ui;

import android.os.AsyncTask;

import com.gamooga.livechat.client.LiveChatService;

public final class ChatServiceTask extends AsyncTask {
    public final LiveChatService service;

    public ChatServiceTask(LiveChatService liveChatService) {
        this.service = liveChatService;
    }

    public final Object doInBackground(Object[] objArr) {
        String str = null;
        // Every exception is swallowed, including a missing or non-String parameter, so the task
        // then yields null instead of failing.
        try {
            String str2 = ((String[]) objArr)[0];
            str = LiveChatService.fetch(str2);
        } catch (Exception unused) {
        }
        return str;
    }

    public final void onPostExecute(Object obj) {
        String str = (String) obj;
    }
}
