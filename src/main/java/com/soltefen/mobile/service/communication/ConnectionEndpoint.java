/*
 * Holds a string key together with a ChallengeKeySource; the constructor sets both public final
 * fields once.
 */
package com.soltefen.mobile.service.communication;

import com.soltefen.mobile.service.configuration.ChallengeKeySource;

public final class ConnectionEndpoint {

    public final String key;
    public final ChallengeKeySource settings;


    public ConnectionEndpoint(String key, ChallengeKeySource settings) {
        this.key = key;
        this.settings = settings;
    }

}
