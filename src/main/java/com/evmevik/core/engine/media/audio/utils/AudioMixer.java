/*
 * Wraps a native mixer instance that the constructor creates and release frees. mix checks the
 * handle and that a, b and dest each have at least size bytes remaining, calls the native
 * direct-add routine on the three buffers, and then advances each position by size. Further native
 * variants are declared for float arrays and for average and non-average mixing.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioMixer implements _Core_ {
    /**
     * 0 means the native instance is absent or already released.
     */
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public AudioMixer() {
        this.handle = native_create();
    }

    private native long native_create();

    private native void native_delete(long handle);

    private native void native_directAddMixByByteBuffer(long handle, ByteBuffer source,  ByteBuffer target, ByteBuffer dest, int size);

    public native void native_nonAverageMixByByteBuffer(long handle, ByteBuffer targetA, ByteBuffer targetB, ByteBuffer dest, int size);
    private native void native_directAddMix(long handle, float[] source, float[] target, float[] dest, int size);

    public native void native_averageMix(long handle, float[] source, float[] target, float[] dest, int size);

    public native void native_nonAverageMix(long handle, float[] source, float[] target, float[] dest, int size);

    public native void native_averageMixByByteBuffer(long handle, ByteBuffer source,  ByteBuffer target, ByteBuffer dest, int size);

    /**
     * Inputs and dest are checked by remaining; any failure returns false without moving a
     * position.
     */
    public boolean mix(ByteBuffer a, ByteBuffer b, ByteBuffer dest, int size) {
        if (handle == 0) {
            return false;
        }
        // Every check runs before any position changes.
        if (dest.remaining() < size)
            return false;
        if (a.remaining() < size || b.remaining() < size) {
            return false;
        }
        // Positions are advanced here after the native call. For example, dest with 4096 bytes
        // remaining and size 1024 has 3072 remaining afterwards.
        native_directAddMixByByteBuffer(handle, a, b, dest, size);
        ((Buffer) a).position(a.position() + size);
        ((Buffer) b).position(b.position() + size);
        ((Buffer) dest).position(dest.position() + size);
        return true;
    }

    public void release() {
        if (handle == 0) {
            MLog.e("AudioMixer", "AudioMixer release handle is null");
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
