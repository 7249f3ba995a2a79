/*
 * Runs a native multi-band equaliser on PCM buffers through a handle created in the constructor.
 * The band frequencies and gains are set with setParameters, and getFrequencies reads back the
 * band frequencies. init gives the sample format, and process runs the single native processing
 * call for every format. flush and release are guarded by the handle, and release leaves it at 0.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioEqualizer {
    private long mHandle = 0L;

    public AudioEqualizer() {
        mHandle = native_create();
    }

    /**
     * @return 句柄有效且频率与增益数组长度相同时返回 true
     */
    public boolean setParameters(@NonNull int[] freq, @NonNull int[] gain) {
        if (mHandle == 0L) return false;
        // Arrays of different lengths are rejected before reaching native code, since each
        // frequency pairs with the gain at the same index.
        if (freq.length != gain.length) return false;
        native_setParameters(mHandle, freq, gain);
        return true;
    }

    /**
     * 获取各频段的频率值，句柄无效时返回空数组。
     */
    public float[] getFrequencies() {
        // A fresh empty array is returned instead of null, so callers can iterate without a null
        // check.
        if (mHandle == 0L) return new float[0];
        return native_getFrequencies(mHandle);
    }

    public boolean init(@NonNull MAudioFormat format) {
        if (mHandle == 0L) return false;
        boolean isFloat = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT;
        // The float flag and the bit depth, bytes times 8, reach native code only here; process
        // itself has no format branch.
        return native_init(mHandle, format.getSampleRate(),
                format.getBitPerSample().getBytes() << 3,
                format.getChannels(), isFloat);
    }

    public int process(ByteBuffer buffer, long timestampUs) {
        if (mHandle == 0L) return -1;
        return native_processFloat(mHandle, buffer, timestampUs);
    }

    public void flush() {
        if (mHandle == 0L) return;
        native_flush(mHandle);
    }

    public void release() {
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    private native long native_create();
    private native boolean native_setParameters(long handle, int[] freqMap_Hz, int[] gainMap);
    private native float[] native_getFrequencies(long handle);
    private native boolean native_init(long handle, int samplerate, int bitPerSample, int channels, boolean isFloat);
    private native int native_processFloat(long handle, ByteBuffer buffer, long timestampUs);
    private native void native_flush(long handle);
    private native void native_release(long handle);

    static {
        System.loadLibrary("ha_media");
    }
}
