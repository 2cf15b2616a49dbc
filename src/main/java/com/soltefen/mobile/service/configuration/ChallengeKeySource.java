/*
 * Supplies a challenge key string to callers through one getter.
 */
package com.soltefen.mobile.service.configuration;

public interface ChallengeKeySource {
    String getKey();
}
