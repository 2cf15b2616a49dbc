package com.soltefen.mobile.event.process.handlers;

/**
 * A Marker interface which represents a link in a ProcessorChain.
 * Current descendants include the {@link ChainedEventProcessor} and {@link ScreenEventFilterHandler}.
 *
 */
public interface ProcessorLink {

}
