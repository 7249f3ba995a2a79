/*
 * Feeds PCM data to a native silence counter and reads back its totals. create takes the float
 * flag and sample rate from an MAudioFormat and replaces any existing native object. putData
 * passes raw bytes to it, and the getters report the total and silent sample counts, returning -1
 * while there is no handle.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioSilenceCalculator implements _Core_ {
    public long handle;

    private native long native_create(boolean isFloat, int sampleRate);

    private native void native_release(long handle);

    private native void native_reset(long handle);

    private native void native_putData(long handle, ByteBuffer data, int length);

    private native long native_getSilenceSamples(long handle);

    private native long native_getTotalSamples(long handle);


    public boolean create(MAudioFormat audioFormat) {
        // The previous native object is released first, so calling create again does not keep two
        // alive.
        if (handle != 0) native_release(handle);
        // Only PCM_FLOAT selects float mode; 8-bit and 16-bit formats both pass false.
        handle = native_create(audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT), audioFormat.getSampleRate());
        return handle != 0;
    }

    public void release() {
        if (handle != 0) native_release(handle);
        handle = 0;
    }

    public long getTotalSamples() {
        if (handle == 0) return -1;
        return native_getTotalSamples(handle);
    }

    public long getSilenceSamples() {
        if (handle == 0) return -1;
        return native_getSilenceSamples(handle);
    }

    public boolean putData(ByteBuffer byteBuffer, int length) {
        if (handle == 0) return false;
        // True only reports that a handle existed when the data was passed.
        native_putData(handle, byteBuffer, length);
        return true;
    }

    static {
        System.loadLibrary("zalnerix_effect");
    }
}
