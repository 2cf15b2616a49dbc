/*
 * Receives fragment lifecycle notifications keyed by fragment name. The resumed, stopped and
 * paused calls also carry the EventProperties snapshot built for that fragment.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.EventProperties;

public interface FragmentLifecycleListener {

    void fragmentCreated(String fragmentName);

    void fragmentStarted(String fragmentName);

    void fragmentResumed(String fragmentName,EventProperties eventProperties);

    void fragmentStopped(String fragmentName,EventProperties eventProperties);

    void fragmentPaused(String fragmentName,EventProperties eventProperties);
}
