/*
 * Declares a store of EventInfo entries that can be filled, replaced, sized and emptied.
 */
package com.soltefen.mobile.event.process;

import java.util.ArrayList;
import java.util.List;

public interface EventBuffer {

	void addAll(List<EventInfo> collection);

	void replaceAll(ArrayList events);

	boolean isEmpty();

	int size();

	void add(EventInfo eventInfo);

	void clear();
}
