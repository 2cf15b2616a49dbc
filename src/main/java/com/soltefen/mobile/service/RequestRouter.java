/*
 * Routes each ServiceRequest to an EventHandler chosen by the request's integer type. The create
 * factory builds the table: types 0 and 5 share one context whose offline flag is false, and type
 * 1 gets a context flagged offline. Each of the three entries is a separate DispatchEventsHandler
 * over the same reporting client. A type with no entry is logged as a warning and answered with an
 * unsuccessful HandlerResult instead of an exception.
 */
package com.soltefen.mobile.service;

import android.content.Context;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.handlers.DispatchEventsHandler;
import com.soltefen.mobile.service.handlers.EventHandler;
import com.soltefen.mobile.service.handlers.HandlerResult;

import java.util.HashMap;

public final class RequestRouter implements EventHandler {
    public static final Logger LOG = LoggerFactory.getLogger(RequestRouter.class);
    public final HashMap<Integer, EventHandler> handlers;

    public RequestRouter(HashMap<Integer, EventHandler> handlersMap) {
        handlers = handlersMap;
    }

    public static RequestRouter create(Context context, ReportingClient reportingClient) {
        final HashMap<Integer, EventHandler> handlersMap = new HashMap<>();
        LOG.log('d', "populate request handlers map", new Object[0]);
        HandlerContext onlineContext = new HandlerContext(context, false);
        handlersMap.put(0, new DispatchEventsHandler<>(reportingClient, onlineContext));
        handlersMap.put(5, new DispatchEventsHandler<>(reportingClient, onlineContext));
        HandlerContext offlineDispatchContext = new HandlerContext(context, true);
        handlersMap.put(1, new DispatchEventsHandler<>(reportingClient, offlineDispatchContext));
        return new RequestRouter(handlersMap);
    }

    @Override
    public final HandlerResult handle(ServiceRequest request) {
        // The map is keyed by boxed Integer, so the int type is autoboxed for the lookup; for
        // example, a request of type 2 finds no entry and falls through to the warning.
        EventHandler handler = handlers.get(request.type);
        if (null != handler) {
            return handler.handle(request);
        }
        LOG.log('w', "No handler for request handler %s", request.type);
        return new HandlerResult(false);
    }

    /**
     * Pairs the Android context with the offline flag, which is the only thing separating handler
     * 1 from handlers 0 and 5.
     */
    public static final class HandlerContext {
        public final Context context;
        public final boolean offline;

        public HandlerContext(Context context, boolean offline) {
            this.context = context;
            this.offline = offline;
        }
    }
}
