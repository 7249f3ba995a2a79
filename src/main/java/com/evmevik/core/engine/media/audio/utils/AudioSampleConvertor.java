/*
 * Wraps a native sample converter whose handle is created by the field initializer when the object
 * is constructed. convert passes both buffers, offsets, float flags and timestamps straight
 * through to native code. int16ToFloat and floatToInt16 also require both buffers to be non-null.
 * release deletes the native object and sets handle to zero. Each method reads handle into a local
 * once and returns -1 or false when it is zero, so calls after release never reach native code.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.nio.ByteBuffer;

public class AudioSampleConvertor implements _Core_ {
    /**
     * The native library is already loaded by the static block when this runs. A zero result makes
     * every operation return its failure value.
     */
    public long handle = native_create();

    public native long native_create();

    private native void native_delete(long handle);

    private native int native_convert(long handle, ByteBuffer inputBuffer, int inputOffset, boolean inputIsFloat, long inputTimestamp, ByteBuffer outputBuffer, int outputOffset, boolean outputIsFloat, long outputTimestamp);

    private native void native_int16BufferToFloatBuffer(long handle, ByteBuffer inputBuffer, ByteBuffer outputBuffer, int outputOffset);

    private native void native_floatBufferToInt16Buffer(long handle, ByteBuffer inputBuffer, ByteBuffer outputBuffer, int outputOffset);

    public int convert(ByteBuffer inputBuffer, int inputOffset, boolean inputIsFloat,long inputTimestamp, ByteBuffer outputBuffer, int outputOffset, boolean outputIsFloat,long outputTimestamp) {
        long handle = this.handle;
        if (handle == 0) {
            return -1;
        }
        // Here -1 only signals a missing handle; any other value comes unchanged from native code.
        return native_convert(handle, inputBuffer, inputOffset, inputIsFloat,inputTimestamp, outputBuffer, outputOffset, outputIsFloat,outputTimestamp);
    }

    public boolean int16ToFloat(ByteBuffer inputBuffer, ByteBuffer outputBuffer, int outputOffset) {
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        // A null buffer gives false without calling native code. True only means the native
        // conversion was called.
        if (inputBuffer != null && outputBuffer != null) {
            native_int16BufferToFloatBuffer(handle, inputBuffer, outputBuffer, outputOffset);
            return true;
        }
        return false;
    }

    public boolean floatToInt16(ByteBuffer inputBuffer, ByteBuffer outputBuffer, int outputOffset) {
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        if (inputBuffer != null && outputBuffer != null) {
            native_floatBufferToInt16Buffer(handle, inputBuffer, outputBuffer, outputOffset);
            return true;
        }
        return false;
    }

    public void release() {
        long handle = this.handle;
        if (handle == 0) {
            // Releasing twice logs an error instead of throwing.
            MLog.e("AudioSampleConvertor", "AudioSampleConvert release handle is null");
            return;
        }
        try {
            native_delete(handle);
        } finally {
            this.handle = 0;
        }
    }

    static {
        System.loadLibrary("zalnerix_effect");
    }
}
