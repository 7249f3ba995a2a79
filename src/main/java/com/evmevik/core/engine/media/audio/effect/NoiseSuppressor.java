package com.evmevik.core.engine.media.audio.effect;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

/**
 * The native instance is created by prepare, not by the constructor, so handle stays 0 until then.
 */
public class NoiseSuppressor implements _Core_ {
    public long handle;
    /**
     * Set in prepare once a native instance exists. process uses it to choose the native entry.
     */
    public MAudioFormat.BitPerSample sampleFormat;
    public final Config config;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * The configuration for the noise suppressor.
     */
    public static class Config implements _Core_ {
        public final int level;

        public Config(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * Create a noise suppressor for the module.
     *
     * @param config The noise suppressor configuration.
     */
    public NoiseSuppressor(@NonNull Config config) {
        this.config = config;
    }

    /**
     * Return the noise suppressor level.
     */
    public int getSuppressionLevel() {
        return config.getLevel();
    }

    /**
     * Prepare for the module.
     *
     * @param bitPerSample Bit per sample.
     * @param sampleRate   Sample rate.
     * @param channels     The number of channels.
     * @return The setting is successful
     */
    public boolean prepare(MAudioFormat.BitPerSample bitPerSample, int sampleRate, int channels) {
        // Only 16-bit and float samples are accepted. Any other format returns false before any
        // native instance is created.
        if (bitPerSample != MAudioFormat.BitPerSample.PCM_16_BIT && bitPerSample != MAudioFormat.BitPerSample.PCM_FLOAT) {
            return false;
        }
        // Each call creates a new instance and stores it in handle.
        handle = native_init();
        if (handle != 0) {
            // Set before native_prepare runs, so the handle and format stay stored even when
            // native_prepare returns false.
            sampleFormat = bitPerSample;
            // getBytes() << 3 gives bits per sample, for example 2 bytes gives 16 and 4 gives 32.
            return native_prepare(handle, sampleRate, sampleFormat.getBytes() << 3, channels, sampleFormat == MAudioFormat.BitPerSample.PCM_FLOAT, config.getLevel());
        }
        return false;
    }

    /**
     * Process input audio data.
     *
     * @param audioData   Input audio data.
     * @param offset      offset.
     * @param sizeInBytes The length of the data.
     * @return The native result, or -1 if the suppressor is not prepared.
     */
    public int process(ByteBuffer audioData, int offset, int sizeInBytes) {
        if (handle == 0)
            return -1;
        // prepare stores only the two formats handled below.
        int ret = 0;
        if (sampleFormat == MAudioFormat.BitPerSample.PCM_16_BIT)
            ret = native_processInt16(handle, audioData, offset, sizeInBytes);
        else if (sampleFormat == MAudioFormat.BitPerSample.PCM_FLOAT)
            ret = native_processFloat(handle, audioData, offset, sizeInBytes);
        return ret;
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
            // Zeroing in finally clears the handle even if the native release throws.
            handle = 0;
        }
    }

    private native long native_init();

    private native void native_release(long handle);

    private native boolean native_prepare(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32,
                                          int level);

    private native int native_processFloat(long handle, ByteBuffer audioData, int offset, int sizeInBytes);

    private native int native_processInt16(long handle, ByteBuffer audioData, int offset, int sizeInBytes);

    private native void native_flush(long handle);
}
