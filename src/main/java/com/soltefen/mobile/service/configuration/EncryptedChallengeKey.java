/*
 * Supplies the challenge key from configuration, deriving and caching it on first use. getKey
 * returns a stored challengeKey if there is one. Otherwise it builds a cipher from the configured
 * key, runs a fixed prefix plus the auth provider's screen name through decryptBytes,
 * Base64-encodes the result and stores it back under challengeKey. Later calls therefore return
 * the stored value without touching the cipher.
 */
package com.soltefen.mobile.service.configuration;

import android.content.Context;

import com.soltefen.mobile.dal.Base64CipherEngine;
import com.soltefen.mobile.dal.Cipher2;
import com.soltefen.mobile.dal.CipherRegistry;
import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.logging.Logger;


/**
 * reads the <challengeKey> from configuration.
 * provides a value for clients asking for the challengeKey
 */
public final class EncryptedChallengeKey implements ChallengeKeySource {

    public final Configuration configuration;
    public final Context context;
    public final com.soltefen.mobile.service.DispatchContract.DispatchState authProvider;

    public EncryptedChallengeKey(Configuration config,
                                 Context context,
                                 com.soltefen.mobile.service.DispatchContract.DispatchState authProvider) {
        this.configuration = config;
        this.context = context;
        this.authProvider = authProvider;
    }

    /**
     * provides the stored challenge key, or derives it from the configured key and stores it
     */
    @Override
    public String getKey() {
        String challenge = (String) configuration.getProperty("challengeKey");
        if (challenge != null) return challenge;

        String challengeKey = (String) configuration.getProperty("key");
        // Without a configured key or an auth provider, no key can be derived and null is
        // returned.
        if (challengeKey == null || authProvider == null) return null;

        // The cast on the next use requires the registry to return a Base64CipherEngine for this
        // request.
        Cipher2 cipher = CipherRegistry.INSTANCE.createCipher(context, 4, challengeKey);
        String accountSecret = authProvider.getScreenName();
        challengeKey = ("GB-AUTH-" + accountSecret);
        byte[] encryptedBytes = ((Base64CipherEngine) cipher).decryptBytes(challengeKey.getBytes(Base64CipherEngine.utf8Charset));
        String encoded;
        try {
            // Base64 runtime failures are rethrown as SoltefenException.
            encoded = android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
        } catch (RuntimeException ex) {
            throw new SoltefenException(ex.getMessage());
        }
        Logger logger = Base64CipherEngine.logger;
        logger.log('d', "data encrypted and encoded to base 64. successfully new block : %d", encoded.length());
        // Caching under challengeKey makes the early return at the top of getKey take effect on
        // the next call.
        configuration.setProperty(encoded, "challengeKey");
        return encoded;
    }
}
