/*
 * Receives stream data as a byte array together with its type, size, flags and a Time timestamp.
 */
package com.evmevik.sdk.interfaces.listener;

import com.evmevik.core.engine.pipeline.util.Time;

public interface MLiveStreamDataListener {

    void onStreamData(byte[] data, int type, int size, int flags, Time ts);

}
