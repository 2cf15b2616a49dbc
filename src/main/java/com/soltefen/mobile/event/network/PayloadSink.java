/*
 * Callback receiving a status code and payload byte chunks, the first one flagged.
 */
package com.soltefen.mobile.event.network;

import java.io.IOException;

public interface PayloadSink {

    void onStatusCode(int status) throws IOException;

    void onChunk(byte[] b, long off, boolean firstChunk) throws IOException;

}
