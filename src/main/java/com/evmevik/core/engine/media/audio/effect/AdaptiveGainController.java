package com.evmevik.core.engine.media.audio.effect;

import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

/**
 * Shared contract for the gain controllers here; calls made before a native instance exists return
 * false or -1 instead of reaching native code.
 */
public interface AdaptiveGainController {
    /**
     * Sets the target gain.
     *
     * @param gain The target gain
     * @return The setting is successful
     */
    boolean setTargetGain(int gain);

    /**
     * Process input audio data.
     *
     * @param input     Input audio data.
     * @param offset    offset.
     * @param length    The length of the data.
     * @param timestamp Timestamps for input audio data.
     * @return The native result, or -1 if the controller is not created.
     */
    int process(ByteBuffer input, int offset, int length, long timestamp);

    /**
     * @param format The audio format specification.
     * @return The setting is successful.
     */
    boolean init(MAudioFormat format);

    void flush();

    /**
     * After release, the implementations here turn further calls into no-ops or failure results.
     */
    void release();
}
