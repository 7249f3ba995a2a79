/*
 * Wraps a native voice-beautifying effect behind a handle created in the constructor; init passes
 * the stream format and the effect settings, then process, flush and release act on that handle.
 * Every call checks the handle first, so after a failed creation or a release, later calls do
 * nothing and return false or -1.
 */
package com.evmevik.core.engine.media.audio.effect;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioBeautifier implements _Core_ {
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public AudioBeautifier() {
        handle = native_create();
    }

    /**
     * The handle comes only from the constructor, so once released this object cannot be
     * initialised again.
     */
    public boolean init(@NonNull MAudioFormat format, float age, boolean surgery, boolean metalize, int[] formants, int count) {
        if (handle == 0)
            return false;
        boolean isFloat32 = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        // Shifting left by 3 multiplies the value from getBytes by 8, so 2 is passed as 16 bits.
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat32,
                age, surgery, metalize, formants, count);
    }

    public int process(ByteBuffer buffer, long timeStamp) {
        if (handle == 0)
            return -1;
        return native_process(handle, buffer, timeStamp);
    }

    public void flush() {
        if (handle == 0)
            return;
        native_flush(handle);
    }

    public void release() {
        if (handle == 0)
            return;
        native_release(handle);
        handle = 0;
    }

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_init(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32
            , float age, boolean surgery, boolean metalize, int[] formants, int count);

    private native int native_process(long handle, ByteBuffer audioData, long times);

    private native void native_flush(long handle);
}
