/*
 * Maps integer algorithm codes to provider objects, held by a static INSTANCE that is built once
 * the description table is filled. Callers pick a code to get key bytes or a session cipher from
 * the matching provider. Codes 1 and 5 differ only in the flag given to AesCipherProvider, and
 * codes 3 and 4 only in the flag given to RsaKeyCipher.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;

public final class CipherRegistry {
    /**
     * Human-readable text per code, keyed by the same integers as generators.
     */
    public static final HashMap DESCRIPTIONS = new HashMap();
    public static final CipherRegistry INSTANCE ;
    public final HashMap generators;
    public final HashMap cache ;

    static {
        DESCRIPTIONS.put(1,"Symmetric AES Algorithm Generator from provided key");
        DESCRIPTIONS.put(5,"Symmetric AES Algorithm Generator from provided key, support decryption");
        DESCRIPTIONS.put(2,"Symmetric AES key Generator");
        DESCRIPTIONS.put(3,"Symmetric RSA Algorithm Generator from public key");
        DESCRIPTIONS.put(4,"Symmetric RSA Algorithm Generator from private key");
        INSTANCE = new CipherRegistry();
    }

    @SuppressLint("UseSparseArrays")
    public CipherRegistry() {
        this.generators = new HashMap();
        this.cache = new HashMap();
        generators.put(1, new AesCipherProvider(false));
        generators.put(5, new AesCipherProvider(true));
        generators.put(2, new AesKeyGenerator());
        generators.put(3, new RsaKeyCipher(true));
        generators.put(4, new RsaKeyCipher(false));
    }

    public static byte[] generateDefaultKey() {
        Integer algorithmCode = 2;
        // Code 2 is registered as the key generator in the constructor, so the exception below is
        // reached only if that registration is absent.
        StoreFactory storeFactory = (StoreFactory) CipherRegistry.INSTANCE.generators.get(algorithmCode);
        if(storeFactory != null) {
            return storeFactory.getKeyBytes();
        }

        throw new IllegalArgumentException(String.format("Algorithm code %d is not supported", algorithmCode));
    }

    /**
     * An unregistered code makes get return null, so calling createStore on it throws
     * NullPointerException.
     */
    public final Cipher2 createCipher (Context context, int algorithmCode, String sessionId) {
        return  ((StoreFactory)generators.get(algorithmCode)).createStore(context, sessionId);
    }

}
