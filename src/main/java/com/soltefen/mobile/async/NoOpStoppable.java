/*
 * Stoppable whose stop does nothing, for callers that need a Stoppable but have nothing to halt.
 */
package com.soltefen.mobile.async;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class NoOpStoppable implements Stoppable {

    public static final Logger LOG = LoggerFactory.getLogger(NoOpStoppable.class);

    @Override
    public final void stop() {
    }
}
