/*
 * Contract to encrypt a string into bytes and decrypt byte arrays.
 */
package com.soltefen.mobile.dal;

import com.soltefen.mobile.exceptions.SoltefenException;

public interface Cipher2 {

    byte[] encryptString(String value) throws SoltefenException;

    byte[] decryptBytes(byte[] bytes) throws SoltefenException;
}
