package com.evmevik.core.engine.media.audio.effect;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class AdaptiveGainController2 implements AdaptiveGainController, _Core_ {
    public long handle;
    /**
     * Not final and not set here. init reads its fields, so it must be assigned before init, or
     * init throws NullPointerException.
     */
    public Config config;
    public boolean isFloat;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public static class Config implements _Core_ {
        public boolean enabled;

        public float targetLevel;
        public float maxGain;
        public float minGain;

        public int frameSize;
        public int hopSize;
        public float attack;
        public float release;
    }

    /**
     * Setting a target gain is not supported by this controller.
     *
     * @param gain The target gain
     * @return Always false
     */
    @Override
    public boolean setTargetGain(int gain) {
        // No native call is made. The target level reaches native code only through
        // Config.targetLevel at init.
        return false;
    }

    /**
     * @param audioData Input audio data.
     * @param offset    offset.
     * @param sizeInBytes The length of the data.
     * @param times     Timestamps for input audio data.
     * @return The native result, or -1 if the controller is not created.
     */
    @Override
    public int process(ByteBuffer audioData, int offset, int sizeInBytes, long times) {
        // The timestamp is not passed on to native code.
        if (handle == 0)
            return -1;
        if (isFloat)
            return native_processFloat(handle, audioData, offset, sizeInBytes);
        else
            return native_processInt16(handle, audioData, offset, sizeInBytes);
    }

    /**
     * @param format The audio format specification.
     * @return The setting is successful.
     */
    @Override
    public boolean init(@NonNull MAudioFormat format) {
        if (handle == 0)
            handle = native_create();
        if (handle == 0)
            return false;
        // Fixed at init; process uses it to choose between the float and 16-bit native entries.
        isFloat = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT;
        // getBytes() << 3 gives bits per sample, for example 2 bytes gives 16. Config is read once
        // here.
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat,
                config.enabled, config.targetLevel, config.maxGain, config.minGain,
                config.frameSize, config.hopSize, config.attack, config.release);
    }

    @Override
    public void flush() {
        if (handle == 0)
            return;
        native_flush(handle);
    }

    @Override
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

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_init(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32
            , boolean enabled, float targetLevel, float maxGain, float minGain, int frameSize, int hopSize, float attack,
                                       float release);

    private native int native_processFloat(long handle, ByteBuffer audioData, int offset, int sizeInBytes);

    private native int native_processInt16(long handle, ByteBuffer audioData, int offset, int sizeInBytes);

    private native void native_flush(long handle);
}
