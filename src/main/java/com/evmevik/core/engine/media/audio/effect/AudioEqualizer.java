/*
 * Holds a native equalizer created in the constructor; init supplies the stream format,
 * setParameters loads paired frequency and gain arrays, and processFloat filters a buffer with its
 * timestamp. getFrequencies reads band frequencies back from the native side. Every method checks
 * the handle, which release zeroes so later calls do nothing.
 */
package com.evmevik.core.engine.media.audio.effect;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AudioEqualizer implements _Core_ {
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public AudioEqualizer() {
        handle = native_create();
    }

    public boolean init(@NonNull MAudioFormat format) {
        if (handle == 0)
            return false;
        boolean isFloat32 = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT;
        // The value from getBytes times 8 gives the bit depth, e.g. 4 becomes 32.
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat32);
    }

    public boolean setParameters(@NonNull int[] freq, @NonNull int[] gain) {
        if (handle == 0)
            return false;
        // The arrays are paired index by index, so different lengths are refused before native
        // code sees them; three frequencies with two gains returns false.
        if (freq.length != gain.length)
            return false;
        // The native boolean is not checked; true here only means the arrays were handed over.
        native_setParameters(handle, freq, gain);
        return true;
    }

    public float[] getFrequencies() {
        // An empty array, not null, is returned when there is no handle.
        if (handle == 0)
            return new float[0];
        return native_getFrequencies(handle);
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
            handle = 0;
        }
    }

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_init(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32);

    private native int native_processFloat(long handle, ByteBuffer audioData, long times);

    private native boolean native_setParameters(long handle, int[] freq, int[] gain);

    private native float[] native_getFrequencies(long handle);

    private native void native_flush(long handle);
}
