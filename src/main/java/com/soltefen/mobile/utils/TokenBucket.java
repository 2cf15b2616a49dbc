/*
 * Holds token-bucket state that starts full and is stamped with the current time; maxTokens must
 * be positive.
 */
package com.soltefen.mobile.utils;

public final class TokenBucket {

	public final double capacity, refillIntervalMillis;

	public double tokens;
	public long lastRefillMillis;

	public TokenBucket(double ratePerSecond, int maxTokens) {
		if (maxTokens <= 0) {
			throw new IllegalArgumentException("maxTokens must be > 0");
		}
		this.capacity = maxTokens;
		// For example, 10 tokens at rate 2 give 5; a zero or negative rate uses maxTokens instead.
		this.refillIntervalMillis = ratePerSecond <= 0 ? maxTokens : maxTokens / ratePerSecond;

		tokens = maxTokens;
		lastRefillMillis = System.currentTimeMillis();
	}
}
