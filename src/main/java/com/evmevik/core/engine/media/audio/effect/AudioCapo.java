/*
 * Drives a native pitch-shifting processor whose handle is created lazily by prepare rather than
 * by a constructor. prepare must succeed before process, setPitchSemitones, clear or flush do
 * anything; until then they return false or -1. release frees the native object and zeroes the
 * handle, so a later prepare creates a fresh one.
 */
package com.evmevik.core.engine.media.audio.effect;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioCapo implements _Core_ {
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public boolean clear() {
        if (handle == 0)
            return false;
        native_clear(handle);
        return true;
    }

    public boolean flush() {
        if (handle == 0)
            return false;
        native_flush(handle);
        return true;
    }

    /**
     * A repeated call reuses the existing handle and only re-applies the format; the native code 0
     * means success and any other value maps to false. The float flag comes from the caller, not
     * from the format.
     */
    public boolean prepare(MAudioFormat format, boolean floatingPointAudio) {
        if (handle == 0) {
            handle = native_create();
        }
        if (handle == 0)
            return false;
        int ret = native_prepare(handle, format.getSampleRate(), format.getChannels(), floatingPointAudio);
        return ret == 0;
    }

    /**
     * Input and output are separate buffers with their own sizes; the result is the native return
     * value, or -1 before a successful prepare.
     */
    public int process(ByteBuffer in, int insize, ByteBuffer out, int outsize) {
        if (handle == 0)
            return -1;
        return native_process(handle, in, insize, out, outsize);
    }

    public void release() {
        if (handle == 0)
            return;
        try {
            native_release(handle);
        } finally {
            // Zeroing in finally leaves the object inert even if the native release throws, so the
            // freed handle is never passed to native code again.
            handle = 0;
        }
    }

    public boolean setPitchSemitones(int capo) {
        if (handle == 0)
            return false;
        return native_setPitchSemitones(handle, capo);
    }

    private native long native_create();

    private native boolean native_setTempo(long handle, double tempo);

    private native int native_prepare(long handle, int sampleRate, int channels, boolean floatingPointAudio);

    private native void native_release(long handle);

    private native int native_process(long handle, ByteBuffer input, int insize, ByteBuffer output, int outsize);

    private native boolean native_setPitchSemitones(long handle, int capo);

    private native void native_clear(long handle);

    private native void native_flush(long handle);
}
