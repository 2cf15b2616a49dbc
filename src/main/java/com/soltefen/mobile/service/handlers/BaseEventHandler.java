/*
 * Base for event handlers: the final handle method passes the request's event list to the
 * subclass's dispatch and returns its result unchanged.
 */
package com.soltefen.mobile.service.handlers;

import com.soltefen.mobile.event.process.ViewTarget;
import com.soltefen.mobile.service.ConfigSource;
import com.soltefen.mobile.service.ServiceRequest;

import java.util.ArrayList;

public abstract class BaseEventHandler<D extends ViewTarget> implements EventHandler<D> {

    /**
     * Set by subclasses; DispatchEventsHandler assigns it in its constructor and passes it to
     * every event's matches call.
     */
    public ConfigSource context;

    @Override
    public final HandlerResult handle(ServiceRequest<D> request) {
        return dispatch(request.events);
    }

    public abstract HandlerResult dispatch(ArrayList<D> events);
}
