/*
 * Builds an AES encryption engine from a Base64-encoded key string. createStore decodes the key
 * and sets up an encrypting cipher. When decryption was enabled at construction, it also sets up a
 * decrypting cipher on the same key. Both ciphers are wrapped in a Base64CipherEngine that does
 * the actual encoding and decoding.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipherProvider implements StoreFactory {

    public static final Logger logger = LoggerFactory.getLogger(AesCipherProvider.class);
    /**
     * Fixed at construction. When false, the engine receives a null decrypt cipher, so its
     * decryptFromBase64 throws SoltefenException instead of decrypting.
     */
    public final boolean decryptionEnabled;

    public AesCipherProvider(boolean decryptionEnabled) {
        this.decryptionEnabled = decryptionEnabled;
    }

    @SuppressLint("GetInstance")
    @Override
    public final Base64CipherEngine createStore(Context context, String key) {
        // cipherDecryption starts as null and stays null when decryption is disabled.
        // cipherEncrytion is always assigned before the return, or the method throws.
        Cipher cipherEncrytion, cipherDecryption = null;
        try {
            byte[] encodedKey = Base64.decode(key, Base64.DEFAULT);
            // The decoded bytes are used directly as the AES key, so they must be 16, 24 or 32
            // bytes long. Any other length makes init throw an InvalidKeyException, which the
            // catch below handles.
            SecretKeySpec keySpec = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
            cipherEncrytion = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipherEncrytion.init(Cipher.ENCRYPT_MODE, keySpec);
            if (decryptionEnabled) {
                cipherDecryption = Cipher.getInstance("AES/ECB/PKCS5PADDING");
                cipherDecryption.init(Cipher.DECRYPT_MODE, keySpec);
            }
        } catch (GeneralSecurityException e) {
            logger.logException('e', "Failed creating AES Cipher encryption object", e);
            // Any GeneralSecurityException, such as a bad key length or an unsupported
            // transformation, reaches the caller as a SoltefenException that carries only the
            // message.
            throw new SoltefenException(e.getMessage());
        }
        return new Base64CipherEngine(cipherEncrytion, cipherDecryption);
    }

    @Override
    public final byte[] getKeyBytes() {
        byte[] encodedKey = Base64.decode((String)null, Base64.DEFAULT);
        return new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES").getEncoded();
    }
}
