/*
 * Wraps a pair of JCE ciphers to turn strings and byte arrays into encrypted bytes or Base64 text,
 * and back again. Every encrypting path goes through decryptBytes, which runs encryptCipher.
 * encryptString adds the String-to-bytes step around it, and encryptToBase64 adds Base64 encoding.
 * decryptFromBase64 is the only path that uses decryptCipher, and it decodes the Base64 first.
 * Null input gives null output, except that decryptFromBase64 first rejects an engine without a
 * decrypt cipher. Cipher errors are rethrown as SoltefenException.
 */
package com.soltefen.mobile.dal;

import android.util.Base64;

import com.soltefen.mobile.exceptions.SoltefenException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.nio.charset.Charset;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class Base64CipherEngine implements Cipher2 {

    public static final Logger logger = LoggerFactory.getLogger(Base64CipherEngine.class);

    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public final Cipher encryptCipher, decryptCipher;

    public Base64CipherEngine(Cipher encryptCypher, Cipher decryptCipher){
        // Either cipher may be null on its own; only the case where both are null is rejected
        // here.
        if (encryptCypher == null && decryptCipher == null) {
            throw new NullPointerException("Cipher encryption expected at least an encryption cipher");
        }
        encryptCipher = encryptCypher;
        this.decryptCipher = decryptCipher;
    }

    public final String encryptToBase64(byte[] data) throws SoltefenException {
        String res = null;
        if (data != null) {
            // decryptBytes applies encryptCipher, so encryptedData is the ciphertext that is then
            // Base64-encoded.
            byte[] encryptedData = decryptBytes(data);
            try {
                // NO_WRAP keeps the output on a single line without line breaks. decryptFromBase64
                // decodes with the same flag.
                res = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
            }
            catch (RuntimeException e) {
                throw new SoltefenException(e.getMessage());
            }
            // The logged value is the length of the Base64 text. For example, 16 input bytes pad
            // to 32 bytes of ciphertext, which encode to 44 characters.
            logger.log('d', "data encrypted and encoded to base 64. successfully new block : %d", res.length());
        }
        return res;
    }

    @Override
    public final byte[] encryptString(String str) throws SoltefenException {
        byte[] result = null;
        if (str != null) {
            // The string is turned into bytes with the platform default charset before encryption.
            byte[] asBytes = str.getBytes();
            result = decryptBytes(asBytes);
        }
        return result;
    }


    /**
     * Each call is a single doFinal on the shared encryptCipher, which leaves it ready for the
     * next call. PKCS5 padding always adds between 1 and 16 bytes. For example, 20 bytes in give
     * 32 bytes out, and 16 bytes in also give 32.
     */
    @Override
    public final byte[] decryptBytes(byte[] data) throws SoltefenException {
        byte[] res = null;
        if (data != null) {
            try {
                logger.log('d', "About to encrypt %d bytes", data.length);
                res = encryptCipher.doFinal(data);
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                logger.log('e', "failed encrypting %d bytes", data.length);
                throw new SoltefenException(e.getMessage());
            }
        }
        return res;
    }

    public final String decryptFromBase64(String base64) throws SoltefenException {
        // This check comes before the null test, so even a null argument throws when no decrypt
        // cipher was supplied.
        if (decryptCipher == null)
            throw new SoltefenException("Can't decrypt, missing private key");
        String res = null;
        if (base64 != null) {
            byte[] data = null;
            try {
                // Malformed Base64 makes decode throw IllegalArgumentException, which is rethrown
                // as SoltefenException.
                data = Base64.decode(base64, Base64.NO_WRAP);
            }
            catch (RuntimeException e) {
                throw new SoltefenException(e.getMessage());
            }

            byte[] decryptedData = null;
            if (data != null) {
                try {
                    logger.log('d', "About to decrypt %d bytes", data.length);
                    // A wrong key or altered ciphertext usually fails the padding check and raises
                    // BadPaddingException. Input that is not a multiple of 16 bytes raises
                    // IllegalBlockSizeException.
                    decryptedData = decryptCipher.doFinal(data);
                } catch (IllegalBlockSizeException | BadPaddingException e) {
                    logger.log('e', "failed decrypting %d bytes", data.length);
                    throw new SoltefenException(e.getMessage());
                }
            }
            if (decryptedData != null) {
                // The bytes are decoded with the platform default charset, the same one
                // encryptString uses when encoding.
                res = new String(decryptedData);
                logger.log('d', "Data decrypted. successfully data size %d", res.length());
            }
            else
                logger.log('d', "Failed decrypting data");
        }
        return res;
    }
}
