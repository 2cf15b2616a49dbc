/*
 * Forwards the four chain heads from a wrapped ProcessorProvider. On load, it walks each chain and
 * hands the configuration to every link that lists the configuration's version among its keys.
 * Chains are configured in the order first, third, second, fourth.
 */
package com.soltefen.mobile.event.process.handlers;

import java.util.HashSet;

import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;

/**
 * A wrapper for {@link ProcessorProvider} that forwards configuration to the configurable processors of its chains.
 * */
public final class ProcessorChainDelegate implements ConfigurableSettings, ProcessorProvider {

    public final ProcessorProvider delegate;

    public ProcessorChainDelegate(ProcessorProvider provider){
        this.delegate = provider;
    }

    @Override
    public ProcessorLink getFirst() {
        return this.delegate.getFirst();
    }

    @Override
    public ProcessorLink getSecond() {
        return this.delegate.getSecond();
    }

    @Override
    public ProcessorLink getThird() {
        return this.delegate.getThird();
    }

    @Override
    public ProcessorLink getFourth() {
        return this.delegate.getFourth();
    }

    @Override
    public HashSet getKeys() {
        return Configuration.pluginConfigKeys;
    }

    @Override
    public void load(Configuration configuration) {
        ProcessorLink evaluatedLink = getFirst();
        configureChain(evaluatedLink, configuration);
        configureChain(getThird(), configuration);
        configureChain(getSecond(), configuration);
        configureChain(getFourth(), configuration);
    }

    /**
     * Follows each link's next field until it reaches null, so a null head configures nothing. A
     * ConfigurableSettings link is loaded only when getKeys contains configuration.getVersion();
     * other links are passed over, but the walk continues past them.
     */
    public static void configureChain(ProcessorLink evaluatedLink, Configuration configuration) {
        while (evaluatedLink != null) {
            if (evaluatedLink instanceof ConfigurableSettings) {
                ConfigurableSettings cs = (ConfigurableSettings) evaluatedLink;
                if (cs.getKeys().contains(configuration.getVersion())) {
                    cs.load(configuration);
                }
            }
            evaluatedLink = ((ChainedEventProcessor) evaluatedLink).next;
        }
    }
}
