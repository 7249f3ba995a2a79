/*
 * Controls a native reverb whose handle is created by init from the sample rate alone; the setters
 * then adjust room size, dry and wet levels, width, damping and pre-delay, and process reads one
 * buffer and writes into another. Every setter and process needs a successful init first and
 * return false or -1 otherwise.
 */
package com.evmevik.core.engine.media.audio.effect;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioReverberator implements _Core_ {
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * Creation happens once: a second call while a handle exists returns false and keeps the old
     * one, so a new sample rate needs release followed by init.
     */
    public boolean init(MAudioFormat format) {
        if (handle != 0)
            return false;
        // Only the sample rate reaches native code here; the channel count and sample format of
        // the stream are not passed.
        handle = native_create(format.getSampleRate());
        return handle != 0;
    }

    public boolean setRoomSize(float roomSize) {
        if (handle == 0)
            return false;
        return native_setRoomSize(handle, roomSize);
    }

    public boolean setDry(float dry) {
        if (handle == 0)
            return false;
        return native_setDry(handle, dry);
    }

    public boolean setWet(float wet) {
        if (handle == 0)
            return false;
        return native_setWet(handle, wet);
    }

    public boolean setWidth(float width) {
        if (handle == 0)
            return false;
        return native_setWidth(handle, width);
    }

    public boolean setDamping(float damping) {
        if (handle == 0)
            return false;
        return native_setDamping(handle, damping);
    }

    public boolean setPreDelay(int preDelay) {
        if (handle == 0)
            return false;
        return native_setPreDelay(handle, preDelay);
    }

    /**
     * Input and output sizes are given separately; the result is the native return value, or -1
     * before init.
     */
    public int process(ByteBuffer input, int insize, ByteBuffer output, int outsize) {
        if (handle == 0)
            return -1;
        return native_process(handle, input, insize, output, outsize);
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

    private native long native_create(int sampleRate);

    private native void native_release(long handle);

    private native boolean native_setRoomSize(long handle, float roomSize);

    private native boolean native_setDry(long handle, float dry);

    private native boolean native_setWet(long handle, float wet);

    private native boolean native_setWidth(long handle, float width);

    private native boolean native_setDamping(long handle, float damping);

    private native boolean native_setPreDelay(long handle, int preDelay);

    private native int native_process(long handle, ByteBuffer audioData, int size, ByteBuffer output, int outsize);
}
