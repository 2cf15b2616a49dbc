/*
 * Contract for components that can be told to stop.
 */
package com.soltefen.mobile.async;

public interface Stoppable {
    void stop();
}
