/*
 * Contract for handling a service request of events and reporting the outcome as a HandlerResult.
 */
package com.soltefen.mobile.service.handlers;

import com.soltefen.mobile.event.process.ViewTarget;
import com.soltefen.mobile.service.ServiceRequest;

public interface EventHandler<D extends ViewTarget> {
    HandlerResult handle(ServiceRequest<D> request);
}
