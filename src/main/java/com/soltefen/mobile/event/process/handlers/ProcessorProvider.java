package com.soltefen.mobile.event.process.handlers;

/**
 * Interface that allows passing the four {@link ProcessorLink}s as one entity.
 */
public interface ProcessorProvider {

    /**
     * Implementations can return null; ProcessorChainDelegate treats a null link as an empty
     * chain.
     */
    ProcessorLink getFirst();

    ProcessorLink getSecond();

    ProcessorLink getThird();

    ProcessorLink getFourth();
}
