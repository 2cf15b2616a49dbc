/*
 * An AsyncTask that downloads an image in the background and shows it on the UI thread. It reads
 * the URL from its first string parameter and shows the image in the activity's agentImage view.
 */
package app.livechat.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.community.matrimony.R;
import com.gamooga.livechat.client.LiveChatActivity;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;

public final class AgentImageLoader extends AsyncTask {
    public final LiveChatActivity activity;

    public AgentImageLoader(LiveChatActivity liveChatActivity) {
        this.activity = liveChatActivity;
    }

    public final Object doInBackground(Object[] objArr) {
        try {
            // Only the first parameter is used. A malformed URL or network error is an IOException
            // and yields null, and undecodable data also makes decodeStream return null.
            return BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(new URL(((String[]) objArr)[0])));
        } catch (IOException unused) {
            return null;
        }
    }

    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A null result leaves the current image in the view unchanged.
        if (bitmap != null) {
            ((ImageView) this.activity.findViewById(R.id.agentImage)).setImageBitmap(bitmap);
        }
    }
}
