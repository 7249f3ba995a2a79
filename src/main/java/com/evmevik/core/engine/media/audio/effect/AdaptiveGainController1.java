package com.evmevik.core.engine.media.audio.effect;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor creates the native instance, so handle is already set before init, or 0 if
 * creation failed.
 */
public class AdaptiveGainController1 implements AdaptiveGainController, _Core_ {
    /**
     * Zero means no native instance. Every method checks it and returns a failure value instead of
     * calling native code with it.
     */
    public long handle;
    public final Config config;
    /**
     * Set by init. Until init runs it is false, so process takes the 16-bit path.
     */
    public boolean isFloat;

    static {
        // The library must be loaded before any native method is called, so it is loaded when the
        // class is initialised.
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * The automatic gain controller
     *
     * @param config The configuration of the automatic gain controller
     */
    public AdaptiveGainController1(@NonNull Config config) {
        handle = native_create();
        this.config = config;
    }

    /**
     * Sets the target gain.
     *
     * @param gain The target gain
     * @return The setting is successful
     */
    @Override
    public boolean setTargetGain(int gain) {
        if (handle == 0)
            return false;
        return native_setTargetGain(handle, gain);
    }

    /**
     * @param input     Input audio data.
     * @param offset    offset.
     * @param length    The length of the data.
     * @param timestamp Timestamps for input audio data.
     * @return The native result, or -1 if the controller is not created.
     */
    @Override
    public int process(ByteBuffer input, int offset, int length, long timestamp) {
        if (handle == 0)
            return -1;
        int ret;
        if (isFloat)
            ret = native_processFloat(handle, input, offset, length, timestamp);
        else
            ret = native_processInt16(handle, input, offset, length, timestamp);
        return ret;
    }

    /**
     * @param format The audio format specification.
     * @return The setting is successful.
     */
    @Override
    public boolean init(@NonNull MAudioFormat format) {
        if (handle == 0)
            return false;
        isFloat = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT;
        // getBytes() << 3 turns bytes per sample into bits, for example 2 gives 16 and 4 gives 32.
        // Config fields are read only here, so changes to config apply from the next init.
        return native_init(handle, format.getSampleRate(), format.getBitPerSample().getBytes() << 3, format.getChannels(), isFloat,
                config.targetLevelDb, config.streamAnalogLevel, config.compressionGainDb,
                config.enableLimiter, config.analogLevelMin, config.analogLevelMax);
    }

    /**
     * Sets audio gain priori.
     *
     * @param gain The priori gain pairs
     * @return Setup is successful
     */
    public boolean setPriori(@Nullable List<Pair<Integer, Integer>> gain) {
        if (handle == 0)
            return false;
        if (gain == null)
            return false;
        // The native method takes an ArrayList, so any List is copied into one. An empty list is
        // still passed on.
        native_setPriori(handle, new ArrayList<>(gain));
        return true;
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
            // Zeroing in finally clears the handle even if the native release throws, so later
            // calls never reuse a released instance.
            handle = 0;
        }
    }

    public static class Config implements _Core_ {
        public int targetLevelDb;
        public int streamAnalogLevel;
        public int compressionGainDb;
        public boolean enableLimiter;
        public int analogLevelMin;
        public int analogLevelMax;
    }

    private native long native_create();

    private native void native_release(long handle);

    private native boolean native_init(long handle, int sampleRate, int bitsPerSample, int channel, boolean float32
            , int windowSize, int maxGain, int minGain
            , boolean enabled, int attackMs, int releaseMs);

    private native int native_processFloat(long handle, ByteBuffer audioData, int offset, int sizeInBytes, long times);

    private native int native_processInt16(long handle, ByteBuffer audioData, int offset, int sizeInBytes, long times);

    private native void native_setPriori(long handle, ArrayList<Pair<Integer, Integer>> gain);

    private native boolean native_setTargetGain(long handle, int dbGain);

    private native void native_flush(long handle);
}
