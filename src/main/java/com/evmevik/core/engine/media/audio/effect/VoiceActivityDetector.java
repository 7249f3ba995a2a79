/*
 * Runs native voice activity analysis over audio buffers and returns the native float result per
 * call. prepare creates and configures the native object once and leaves the handle zero if
 * configuration fails; analyse returns -1 until then.
 */
package com.evmevik.core.engine.media.audio.effect;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class VoiceActivityDetector implements _Core_ {
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public VoiceActivityDetector() {
    }

    /**
     * A later call returns true without re-preparing, so a new format is ignored once a handle
     * exists.
     */
    public boolean prepare(MAudioFormat format) {
        if (handle != 0) {
            return true;
        } else {
            handle = native_create();
            // A created but unprepared native object is released at once, so no half-configured
            // handle is kept.
            if (handle != 0 && !native_prepare(handle, format.getSampleRate(), format.getChannels())) {
                native_release(handle);
                handle = 0;
            }
            return handle != 0;
        }
    }

    public float analyse(ByteBuffer buffer, int sizeInByte) {
        if (handle != 0)
            return native_analyse(handle, buffer, sizeInByte);
        else
            return -1.0f;
    }

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_prepare(long handle, int sampleRate, int channel);

    private native float native_analyse(long handle, ByteBuffer audioData, int sizeInBytes);
}
