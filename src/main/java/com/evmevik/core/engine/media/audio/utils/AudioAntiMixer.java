/*
 * Wraps a native anti-mix instance that combines two ByteBuffer inputs into a destination. The
 * constructor creates it and release frees it. antiMix checks the handle and the remaining byte
 * counts, calls the native routine, then advances a, b and dest by size itself.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioAntiMixer implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * 0 means the native instance is absent or already released.
     */
    public long handle;

    public AudioAntiMixer() {
        this.handle = native_create();
    }

    public native long native_nonAverageAntiMixByByteBuffer(long handle, ByteBuffer targetA, ByteBuffer targetB, ByteBuffer dest, int size);

    private native long native_create();

    private native void native_delete(long handle);

    /**
     * Inputs and dest are checked by remaining. On success a, b and dest each advance by
     * size bytes.
     */
    public boolean antiMix(ByteBuffer a, ByteBuffer b, ByteBuffer dest, int size) {
        if (handle == 0) {
            return false;
        }
        // Each failed check returns false before any position is moved.
        if (dest.remaining() < size)
            return false;
        if (a.remaining() < size || b.remaining() < size) {
            return false;
        }
        // The native return value is dropped, and positions are advanced here whatever it
        // returned.
        native_nonAverageAntiMixByByteBuffer(handle, a, b, dest, size);
        ((Buffer) a).position(a.position() + size);
        ((Buffer) b).position(b.position() + size);
        ((Buffer) dest).position(dest.position() + size);
        return true;
    }

    public void release() {
        if (handle == 0) {
            MLog.e("AudioAntiMixer", "AudioAntiMixer release handle is null");
            return;
        }
        // finally clears the handle even if native_delete throws, so a second release only logs.
        try {
            native_delete(handle);
        } finally {
            handle = 0;
        }
    }
}
