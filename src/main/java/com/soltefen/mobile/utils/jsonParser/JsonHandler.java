package com.soltefen.mobile.utils.jsonParser;

/**
 * Interface needed to handle Json object.
 *
 */
public interface JsonHandler {

    /**
     * Offsets index buf. Keys always exclude their quotes, and string values exclude theirs.
     */
    void onValue(JsonValueType vt, byte[] buf, int keyOffset, int keyLen, int vOffset, int vLen);
    void onKey(int offset, int len);
    void onArrayValue(JsonValueType vt);
}
