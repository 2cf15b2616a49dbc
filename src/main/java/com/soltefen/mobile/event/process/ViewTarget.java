/*
 * Extends Sizeable with a count, id, index, an enable switch and a match check against a config
 * source and send stats.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.service.ConfigSource;
import com.soltefen.mobile.service.handlers.SendStats;

public interface ViewTarget extends Sizeable {

    int getCount();

    String getId();

    int getIndex();

    void setEnabled(boolean enable);

    boolean matches(ConfigSource configSource, SendStats sendStats);
}
