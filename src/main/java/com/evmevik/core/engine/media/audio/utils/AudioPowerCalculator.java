/*
 * Measures the level of PCM data through a native instance that init creates for float or
 * non-float samples at the format's sample rate. Data goes in through putData. getRms and
 * getMaxValue read the native results and return -1 when no instance exists. init replaces any
 * existing instance, and release frees it.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioPowerCalculator implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * 0 until init succeeds and after release.
     */
    public long handle;

    private native long native_create(boolean isFloat, int sampleRate);

    private native void native_putData(long handle, ByteBuffer bb, int len);

    private native float native_calculateRMS(long handle);

    private native float native_getMaxValue(long handle);

    private native void native_clear(long handle);

    private native void native_release(long handle);

    public float getRms() {
        if (handle == 0)
            return -1;
        return native_calculateRMS(handle);
    }

    public float getMaxValue() {
        if (handle == 0)
            return -1;
        return native_getMaxValue(handle);
    }

    public boolean init(MAudioFormat format) {
        // Frees the previous instance first, so calling init again does not leave an old one
        // allocated.
        if (handle != 0) {
            native_release(handle);
        }
        handle = native_create(format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT), format.getSampleRate());
        // false when native creation returns 0, which leaves the object unusable until the next
        // init.
        return handle != 0;
    }

    public void putData(ByteBuffer bb, int len) {
        if (handle == 0)
            return;
        native_putData(handle, bb, len);
    }

    public void release() {
        if (handle == 0)
            return;
        try {
            native_release(handle);
        } finally {
            handle = 0;
        }
    }
}
