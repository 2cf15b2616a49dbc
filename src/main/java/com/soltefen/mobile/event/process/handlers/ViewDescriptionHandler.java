/*
 * Sets the event payload to a ViewEventModel from the inherited builder. For touch events that
 * builder cannot describe, it uses a generic fallback built from the touch start, the view's
 * description and the screen name. Events that still have no description are discarded.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.event.touch.MotionEventCloner.MotionEventCloneImpl;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.ViewEventModel;
import com.soltefen.mobile.view.ViewInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome.Discard;
import static com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome.Processed;
import static com.soltefen.mobile.utils.JsonUtils.safePut;

/**
 * This Handler is responsible for building a complete and correct View event ,
 * it depends on not only {@link EventInfo#viewInfo} but also on the {@link EventInfo#touchEvent}
 */
public final class ViewDescriptionHandler extends EventDescriptionHandler {

	public static final Logger LOG = LoggerFactory.getLogger(ViewDescriptionHandler.class);

	public ViewDescriptionHandler() {
		super(new AtomicBoolean());
	}

	@Override
	public ProcessOutcome evaluate(EventType eventType, final EventInfo eventInfo, ActiveAnimationTracker tracker) {
		ViewEventModel eventDescription = buildDescription(eventInfo, eventType);
		// The fallback applies only to Touch events. Example: a tap on an undescribed view yields
		// its action from the event type's display name, className "View" and the first pointer's
		// location.
		if (null == eventDescription && EventType.Touch == eventType) {
			MotionEventClone motionEvent = eventInfo.startTouch;
			ViewInfo viewInfo = eventInfo.viewInfo;
			// A null view info or a null event type leaves accLabel or action null.
			final String viewAccLabel = viewInfo != null ? viewInfo.description : null;
			com.soltefen.mobile.event.EventType clickEventType = eventInfo.eventType;
			String event = clickEventType != null ? clickEventType.displayName : null;
			String parentPageReference = eventInfo.screenName;
			ViewEventModel.ViewEventBuilder builder = new ViewEventModel.ViewEventBuilder();
			safePut("action", builder.json, event);
			builder.setParentPage(parentPageReference);
			// startTouch must be a MotionEventCloneImpl with at least one pointer location, or the
			// cast or the index throws.
			MotionEventCloneImpl motionEventImpl = (MotionEventCloneImpl) motionEvent;
			builder.setDescription(motionEventImpl.actionName);
			safePut("accLabel", builder.getControl(), viewAccLabel);
			builder.setLocation(motionEventImpl.pointerLocations[0]);
			builder.setClassName("View");
			eventDescription = builder.build();
		}
		// Reached either when the builder failed for a non-touch event or when the fallback build
		// returned null.
		if (null == eventDescription) {
			LOG.log('w', "Could not build a ViewDescription for " + eventInfo.viewInfo);
			return Discard;
		}
		eventInfo.payload = eventDescription;
		return Processed;
	}
}
