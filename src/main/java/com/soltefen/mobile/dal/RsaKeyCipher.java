/*
 * Builds RSA ciphers from a Base64-encoded key string and wraps them in a Base64CipherEngine for
 * the StoreFactory contract. The usePublicKey flag is fixed at construction. It decides how
 * loadKey parses the key and whether createStore returns an encrypt-only engine or one that can
 * also decrypt. Failures while parsing the key or setting up a cipher are logged and then thrown
 * as an unchecked SoltefenException.
 */
package com.soltefen.mobile.dal;

import android.content.Context;
import android.util.Base64;

import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public final class RsaKeyCipher implements StoreFactory {
    public static final Logger log = LoggerFactory.getLogger(RsaKeyCipher.class);
    public final boolean usePublicKey;

    static {
        new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    }

    public RsaKeyCipher(boolean usePublicKey) {
        this.usePublicKey = usePublicKey;
    }

    /**
     * Flag 0 is Android's default Base64 mode. Public keys must be X.509 SubjectPublicKeyInfo
     * bytes and private keys must be PKCS#8. If the encoding does not match the flag, the
     * KeyFactory throws InvalidKeySpecException.
     */
    public static Key loadKey(String keyInStringFormat, boolean usePublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        EncodedKeySpec encodedKeySpec;
        byte[] decodedBytes = Base64.decode(keyInStringFormat, 0);
        if (usePublicKey) {
            encodedKeySpec = new X509EncodedKeySpec(decodedBytes);
        } else {
            encodedKeySpec = new PKCS8EncodedKeySpec(decodedBytes);
        }
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        if (usePublicKey) {
            return keyFactory.generatePublic(encodedKeySpec);
        }
        return keyFactory.generatePrivate(encodedKeySpec);
    }

    /**
     * Any GeneralSecurityException is logged and rethrown unchecked as SoltefenException, so
     * callers never get a null cipher.
     */
    public static Cipher createCipher(int opmode, Key cypherKey) {
        Cipher rsa = null;
        try {
            // This uses PKCS#1 v1.5 padding, and RSA handles a single block per call, so the input
            // length is limited by the key size.
            rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(opmode, cypherKey);
        } catch (GeneralSecurityException gse) {
            log.log('e', "Failed creating Cipher encryption object %s", gse.getMessage());
            throw new SoltefenException(gse.getMessage());
        }
        return rsa;
    }

    @Override
    public final Base64CipherEngine createStore(Context context, String b64EncodedKey) {
        try {
            Key key = loadKey(b64EncodedKey, usePublicKey);

            Cipher encryptCipher, decryptCipher;
            // A public key only gets an encrypt cipher, so the engine receives null for
            // decryption. The private-key branch builds both directions from the same key.
            if (usePublicKey) {
                encryptCipher = createCipher(Cipher.ENCRYPT_MODE, key);
                return new Base64CipherEngine(encryptCipher, null);
            } else {
                encryptCipher = createCipher(Cipher.ENCRYPT_MODE, key);
                decryptCipher = createCipher(Cipher.DECRYPT_MODE, key);

                return new Base64CipherEngine(encryptCipher, decryptCipher);
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException ex) {
            log.log('e', "Exception %s when trying to generate public RSA key", ex.getMessage());
            throw new SoltefenException("Could not init encryption keys");
        }
    }

    @Override
    public final byte[] getKeyBytes() {

        byte[] keyBytes = null;
        try {
            Key key = loadKey(null, usePublicKey);
            keyBytes = key.getEncoded();
        } catch (GeneralSecurityException | NullPointerException ex) {
            log.log('e', "Could not initialize key type %s using key payload %s", usePublicKey ? "PUBLIC" : "PRIVATE"
                    , null);
            keyBytes = new byte[0];
        }

        return keyBytes;
    }
}
