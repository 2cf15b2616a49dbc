/*
 * Builds a cipher engine for a session and supplies key bytes.
 */
package com.soltefen.mobile.dal;

import android.content.Context;

public interface StoreFactory {
    Base64CipherEngine createStore(Context context, String sessionId);
    byte[] getKeyBytes();
}
