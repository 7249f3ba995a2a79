/*
 * Wraps a native noise suppressor behind a long handle. prepare creates and initialises the native
 * instance. process routes to the float or the 16-bit native call, using the format that prepare
 * recorded. release frees the instance and zeroes the handle. The native library loads when the
 * class initialises; a missing library fails there with UnsatisfiedLinkError.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

/**
 * Native noise suppressor. The native instance is made by prepare, not by the constructor, so the
 * handle stays 0 until then and every call before it does nothing.
 */
@Keep
public class NoiseSuppressor {

    /**
     * The level is fixed at construction and reaches native code only in prepare.
     */
    public static class NoiseSuppressorConfig {
        public final int level;

        public NoiseSuppressorConfig(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    private final NoiseSuppressorConfig mConfig;
    private long mHandle = 0L;
    private MAudioFormat.BitPerSample mSampleFormat;

    static {
        System.loadLibrary("ha_media");
    }

    public NoiseSuppressor(@NonNull NoiseSuppressorConfig config) {
        mConfig = config;
    }

    /**
     * Only 16-bit and float samples are accepted; other widths return false with no native call.
     */
    public boolean prepare(MAudioFormat.BitPerSample bitPerSample, int sampleRate, int channels) {
        if (bitPerSample != MAudioFormat.BitPerSample.PCM_16_BIT && bitPerSample != MAudioFormat.BitPerSample.PCM_FLOAT) {
            return false;
        }
        // The handle is stored before native_init, so when init returns false the native instance
        // still exists and release must still run to free it.
        mHandle = native_create();
        if (mHandle == 0L) {
            return false;
        }
        // Recorded so that process takes the float path for PCM_FLOAT and the 16-bit path
        // otherwise; with a 2-byte format, the shift below passes 2 << 3 = 16 bits.
        mSampleFormat = bitPerSample;
        // Sample width goes to native code in bits.
        return native_init(mHandle, sampleRate, bitPerSample.getBytes() << 3, channels,
                bitPerSample == MAudioFormat.BitPerSample.PCM_FLOAT, mConfig.getLevel());
    }

    /**
     * Suppresses in place; the native result, or -1 before prepare.
     */
    public int process(ByteBuffer buffer, int offset, int length) {
        // -1 is the only value this class itself returns; every other result comes from native
        // code.
        if (mHandle == 0L) return -1;
        if (mSampleFormat == MAudioFormat.BitPerSample.PCM_FLOAT) {
            return native_processFloat(mHandle, buffer, offset, length);
        }
        return native_processInt16(mHandle, buffer, offset, length);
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
            // Zeroed in finally, so the handle is cleared even if native_release throws, and a
            // second release does nothing.
            mHandle = 0L;
        }
    }

    private native long native_create();
    private native boolean native_init(long handle, int sampleRate, int bitPerSample, int channels, boolean isFloat, int level);
    private native int native_processFloat(long handle, ByteBuffer buffer, int offset, int length);
    private native int native_processInt16(long handle, ByteBuffer buffer, int offset, int length);
    private native void native_flush(long handle);
    private native void native_release(long handle);
}
