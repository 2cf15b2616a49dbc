/*
 * Base class for providers whose AES key is supplied by a subclass through getSecretKey.
 * createStore builds both an encrypting and a decrypting cipher on that key and wraps them in a
 * Base64CipherEngine. getKeyBytes separately produces fresh random 128-bit key material on each
 * call.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.Context;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class RandomKeyCipherProvider implements StoreFactory {

    public static final Logger logger = LoggerFactory.getLogger(RandomKeyCipherProvider.class);

    /**
     * Called once per createStore call. The returned key must have a valid AES length, or cipher
     * init fails.
     */
    public abstract SecretKeySpec getSecretKey();

    @SuppressLint("GetInstance")
    @Override
    public final Base64CipherEngine createStore(Context context, String key) {
        Cipher cipherEncryption = null, cipherDecryption = null;
        SecretKeySpec secretKey = getSecretKey();
        try {
            cipherEncryption = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipherEncryption.init(Cipher.ENCRYPT_MODE, secretKey);
            cipherDecryption = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipherDecryption.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (GeneralSecurityException e) {
            // Failures here are only logged, not rethrown. If the first getInstance fails, both
            // ciphers stay null and the Base64CipherEngine constructor throws a
            // NullPointerException.
            logger.logException('e', "Failed creating AES Cipher encryption object using rolled key", e);
        }
        return new Base64CipherEngine(cipherEncryption, cipherDecryption);
    }

    @Override
    public final byte[] getKeyBytes() {
        SecureRandom random = new SecureRandom();
        // 16 random bytes make a 128-bit AES key. Each call returns a new, unrelated key.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
        return keySpec.getEncoded();
    }
}
