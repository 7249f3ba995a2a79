/*
 * Wraps a native frequency-power counter. The constructor creates the instance, init configures it
 * from an MAudioFormat, processSamples feeds buffers with a timestamp, and getPowerValues returns
 * the results as an int array. getPowerValues and clear pass the handle without checking it.
 * flush, init, processSamples and release return early when the handle is 0.
 */
package com.evmevik.core.engine.media.audio.utils;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioFrequencyMaxPowerCounter implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * 0 after release, or if native creation failed.
     */
    public long handle;

    public AudioFrequencyMaxPowerCounter() {
        this.handle = native_create();
    }

    private native long native_create();

    private native boolean native_init(long handle, int sampleRate, int bits, int channels, boolean isFloat);

    private native int native_processFloat(long handle, ByteBuffer bb, long pts);

    private native int[] native_getPowerValues(long handle);

    private native void native_clear(long handle);

    private native void native_flush(long handle);

    private native void native_release(long handle);

    public int[] getPowerValues() {
        return native_getPowerValues(handle);
    }

    public void clear() {
        native_clear(handle);
    }

    public void flush() {
        if (handle == 0)
            return;
        native_flush(handle);
    }

    public boolean init(@NonNull MAudioFormat format) {
        if (handle == 0) {
            return false;
        }
        // The float flag is true only for PCM_FLOAT. The bit depth passed is the byte size times
        // 8.
        boolean isFloat = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat);
    }

    public int processSamples(ByteBuffer bb, long pts) {
        if (handle == 0) {
            return -1;
        }
        // The same native routine is used whatever format init was given; returns -1 once
        // released.
        return native_processFloat(handle, bb, pts);
    }

    public void release() {
        if (handle == 0) {
            return;
        }
        // finally clears the handle even if native_release throws, so a repeated release returns
        // at once.
        try {
            native_release(handle);
        } finally {
            handle = 0;
        }
    }
}
