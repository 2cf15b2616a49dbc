/*
 * Orders EventInfo records by timestamp, earliest first, using their timestamp difference.
 */
package com.soltefen.mobile.event.process;

import java.util.Comparator;

public final class EventTimeComparator implements Comparator<EventInfo> {

	@Override
	public int compare(EventInfo e1, EventInfo e2) {
		return Long.valueOf(e1.timestamp - e2.timestamp).intValue();
	}

}
