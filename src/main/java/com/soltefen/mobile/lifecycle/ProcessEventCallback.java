/*
 * Single-method callback interface that hands an EventInfo to the implementer.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.process.EventInfo;

public interface ProcessEventCallback {
  void onEventProcessed(EventInfo eventInfo);
}
