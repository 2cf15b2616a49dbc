package com.soltefen.mobile.service;

import com.soltefen.mobile.event.process.ViewTarget;

import java.util.ArrayList;

// A unit of work for the service: the request type and the events it carries.
public final class ServiceRequest<D extends ViewTarget> {

    public final int type;
    public final ArrayList events;
    public static ArrayList cachedEvents;

    /**
     * Without arguments the type is 2 and there are no events.
     */
    public ServiceRequest() {
        type = 2;
        events = null;
    }

    public ServiceRequest(int requestType, ArrayList eventsToWork) {
        type = requestType;
        events = eventsToWork;
    }
}
