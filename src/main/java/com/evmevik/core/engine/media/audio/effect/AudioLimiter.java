/*
 * Wraps a native limiter created in the constructor; init passes sample rate, bit depth, channel
 * count and a float flag, processFloat runs it on a buffer with a timestamp, and flush and release
 * act on the native state. Each call checks the handle first, so after release or a failed
 * creation they return false, -1 or nothing.
 */
package com.evmevik.core.engine.media.audio.effect;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioLimiter implements _Core_ {
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public AudioLimiter() {
        handle = native_create();
    }

    public boolean init(@NonNull MAudioFormat format) {
        if (handle == 0)
            return false;
        boolean isFloat32 = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        // Multiplying the value from getBytes by 8 gives the bit depth, e.g. 2 becomes 16.
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat32);
    }

    public int processFloat(ByteBuffer buffer, long timeStamp) {
        if (handle == 0)
            return -1;
        return native_processFloat(handle, buffer, timeStamp);
    }

    public void flush() {
        if (handle == 0)
            return;
        native_flush(handle);
    }

    public void release() {
        if (handle == 0)
            return;
        try {
            native_release(handle);
        } finally {
            // Reset in finally so a throwing native release still leaves the handle zero.
            handle = 0;
        }
    }

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_init(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32);

    private native int native_processFloat(long handle, ByteBuffer audioData, long times);

    private native void native_flush(long handle);

}
