package tracking;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.interfaces.ApiRequestListener;

import java.util.List;

import retrofit2.Call;

/**
 * Keeps a screen's call among its pending calls and sends it.
 */
public final class CallTracker {

    private CallTracker() {
    }

    /** Adds tracked to the pending calls and enqueues call; the answer goes to listener under requestCode. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void trackAndEnqueue(List pendingCalls, Call tracked, Call call, ApiRequestListener listener, int requestCode) {
        // tracked and call may differ; only tracked joins the pending list, and only call is sent.
        pendingCalls.add(tracked);
        RetrofitConnect.getInstance().AddToEnqueue(call, listener, requestCode);
    }
}
