/*
 * Turns an HTTP exchange into event JSON with url, method, status, duration, a fixed source value
 * of 1, and nested response and request objects. The second constructor wraps an existing object
 * instead. newJson casts the stored source, so that object must be a JSONObject.
 */
package com.soltefen.mobile.model;

import static com.soltefen.mobile.utils.JsonUtils.safePut;

import android.text.TextUtils;
import android.util.Base64;

import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.event.network.HttpMessage;
import com.soltefen.mobile.model.json.JsonSupplier;

import org.json.JSONObject;

public final class NetworkEventModel implements JsonSupplier {

    public final Object source;



    public NetworkEventModel(HttpExchange httpExchange, int maxPayloadSize) {
        JSONObject networkJson = new JSONObject();
        source = networkJson;

        safePut("url", networkJson, httpExchange.url);
        safePut("method", networkJson, httpExchange.method);
        safePut("statusCode", networkJson, httpExchange.statusCode);
        safePut("duration", networkJson, httpExchange.duration);
        safePut("source", networkJson, 1);
        // The response is always serialized and must be non-null; the request is added only when
        // present.
        safePut("response", networkJson, buildMessageJson(httpExchange.response, maxPayloadSize));
        if (httpExchange.request != null) {
            safePut("request", networkJson, buildMessageJson(httpExchange.request, maxPayloadSize));
        }
    }

    public NetworkEventModel(Object source) {
       this.source = source;
    }

    public static JSONObject buildMessageJson(HttpMessage httpMessage, int eventLimit) {
        JSONObject messageJson = new JSONObject();

        if (httpMessage.headers != null) {
            safePut("headers", messageJson, new JSONObject(httpMessage.headers));
        }

        if(httpMessage.payload != null) {
            // Base64 encode the payload
            safePut("payload", messageJson, Base64.encodeToString(httpMessage.payload, Base64.NO_WRAP));

            // Also include the payload size
            safePut("payloadSize", messageJson, httpMessage.payloadSize);
        }

        // debug is written only when positive, so 0 and negative values are left out.
        if(httpMessage.debug > 0) {
            safePut("debug", messageJson, httpMessage.debug);
        }

        // For a truncated message, truncatedAfter records the limit passed in as eventLimit rather
        // than a length taken from the message.
        if (httpMessage.truncated) {
            safePut("truncatedAfter", messageJson, eventLimit);
        }

        return messageJson;
    }

    @Override
    public JSONObject newJson() {
        return (JSONObject) this.source;
    }


}
