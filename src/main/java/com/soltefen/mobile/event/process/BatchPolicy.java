/*
 * Decides how many leading list elements fit into one batch.
 */
package com.soltefen.mobile.event.process;

import java.util.List;

public interface BatchPolicy<S> {

    int countFittingEvents(List<S> data);
}
