/*
 * Supplies a fresh random 128-bit AES key on each call, filling 16 bytes from a new SecureRandom.
 */
package com.soltefen.mobile.dal;

import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

public final class AesKeyGenerator extends RandomKeyCipherProvider {

	@Override
	public SecretKeySpec getSecretKey() {
		SecureRandom secureRandom = new SecureRandom();
		byte[] keyBytes = new byte[16];
		secureRandom.nextBytes(keyBytes);
		return new SecretKeySpec(keyBytes, "AES");
	}
}
