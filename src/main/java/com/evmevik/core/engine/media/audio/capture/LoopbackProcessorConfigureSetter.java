package com.evmevik.core.engine.media.audio.capture;

import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController1;
import com.evmevik.core.engine.media.audio.effect.HowlingSuppressor;
import com.evmevik.core.engine.media.audio.effect.NoiseSuppressor;

/**
 * Receives tuning for the three loopback effects; each setter takes the Config type of its
 * matching effect class.
 */
public interface LoopbackProcessorConfigureSetter {

    /**
     * 设置啸叫抑制算法参数
     *
     * @param object implement by {@link HowlingSuppressor.Config}.
     */
    void setHowlingSuppressorConfig(HowlingSuppressor.Config object);

    /**
     * 设置噪音抑制算法参数
     *
     * @param object implement by {@link NoiseSuppressor.Config}.
     */
    void setNoiseSuppressorConfig(NoiseSuppressor.Config object);

    /**
     * 设置自适应增益算法参数
     *
     * @param object implement by {@link AdaptiveGainController1.Config}.
     */
    void setAdaptiveGainConfig(AdaptiveGainController1.Config object);
}
