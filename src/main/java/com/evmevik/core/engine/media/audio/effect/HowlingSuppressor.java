/*
 * Wraps a native howling suppressor whose handle is created in the constructor together with a
 * fixed Config; init sends the stream format along with the five Config values, and process, flush
 * and release then act on that handle. Calls after a failed creation or after release return
 * false, -1 or nothing.
 */
package com.evmevik.core.engine.media.audio.effect;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class HowlingSuppressor implements _Core_ {
    public long handle;
    /**
     * The Config is read only inside init, so changes to its fields take effect at the next init
     * call.
     */
    public final Config config;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * The configuration for the howling suppressor.
     */
    public static class Config implements _Core_ {
        public float ptpr;
        public float papr;

        public float pnpr;
        public int ipmpLength;
        public int ipmp;
    }

    public HowlingSuppressor(@NonNull Config config) {
        this.handle = native_create();
        this.config = config;
    }

    public boolean init(@NonNull MAudioFormat format) {
        if (handle == 0)
            return false;
        boolean isFloat32 = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        // The Config fields are passed by position onto the native parameters, so reordering
        // either list changes which setting each value controls.
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat32
                , config.ptpr, config.papr, config.pnpr, config.ipmpLength, config.ipmp);
    }

    /**
     * Returns the native result, or -1 when there is no handle.
     */
    public int process(ByteBuffer audioData, long times) {
        if (handle == 0)
            return -1;
        return native_processFloat(handle, audioData, times);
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
            handle = 0;
        }
    }

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_init(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32
            , float thresh, float sensitivity, float depth, int windowSize, int hopSize);

    private native int native_processFloat(long handle, ByteBuffer audioData, long times);

    private native void native_flush(long handle);
}
