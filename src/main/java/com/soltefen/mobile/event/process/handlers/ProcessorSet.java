/*
 * Holds four final chain heads: three ChainedEventProcessor instances and a
 * ScreenEventFilterHandler. The getters return them unchanged, including null.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.handlers.ScreenEventFilterHandler;

/**
 * A Concrete {@link ProcessorProvider} implementation.
 * @see ProcessorChainDelegate
 * */
public final class ProcessorSet implements ProcessorProvider {

    public final ChainedEventProcessor first;
    public final ChainedEventProcessor second;
    public final ChainedEventProcessor third;
    /**
     * Unlike the other three, this is typed as ScreenEventFilterHandler, and getFourth returns it
     * as a plain ProcessorLink.
     */
    public final ScreenEventFilterHandler fourth;

    public ProcessorSet(ChainedEventProcessor first, ChainedEventProcessor second, ChainedEventProcessor third, ScreenEventFilterHandler fourth){
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public ProcessorLink getFirst() {
        return this.first;
    }

    @Override
    public ProcessorLink getSecond() {
        return this.second;
    }

    @Override
    public ProcessorLink getThird() {
        return this.third;
    }

    @Override
    public ProcessorLink getFourth() {
        return this.fourth;
    }
}
