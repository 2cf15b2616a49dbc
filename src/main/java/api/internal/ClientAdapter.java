/*
 * Adapts an ApiHandle for callers by exposing its looper and queueing requests to its ApiManager.
 * enqueue calls zak on the request and wraps it in a ClientResultTask, then in a ClientRequest. It
 * posts that as message 4 on the manager's handler and returns the same request object.
 */
package api.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import clientapi.ApiDefinition;
import clientapi.ApiHandle;
import clientapi.ApiResult;
import requests.ApiRequest;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClientAdapter extends ClientAdapterBase {
    public final ApiHandle client;

    public ClientAdapter(ApiHandle client) {
        this.client = client;
    }

    @Override
    public final Looper getLooper() {
        return this.client.looper;
    }

    public final <A extends ApiDefinition.BaseClientType, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, A>> T enqueue(@NonNull T t) {
        ApiHandle api = this.client;
        t.zak();
        ApiManager apiManager = api.apiManager;
        // The cast requires every enqueued request to also be an ApiRequest, or a
        // ClassCastException is thrown before anything is posted.
        ClientResultTask resultTask = new ClientResultTask((ApiRequest) t);
        AtomicInteger atomicInteger = apiManager.requestCounter;
        // The counter is only read, not incremented, so the request carries whatever value the
        // manager holds at this moment.
        ClientRequest request = new ClientRequest(resultTask, atomicInteger.get(), api);
        Handler handler = apiManager.handler;
        handler.sendMessage(handler.obtainMessage(4, request));
        return t;
    }
}
