/*
 * Three setters, one for each effect processor. Each setter takes the config type nested in that
 * processor's class, so an implementation can pass each object straight to the matching processor.
 */
package zalnerix.live.core.engine.media.audio.capture;

import zalnerix.live.core.engine.media.audio.effect.AdaptiveGainController1;
import zalnerix.live.core.engine.media.audio.effect.HowlingSuppressor;
import zalnerix.live.core.engine.media.audio.effect.NoiseSuppressor;

/**
 * Accepts configuration for the gain, howling and noise processors.
 */
public interface AudioEffectConfigurable {

    void setAGC1ProcessorConfig(AdaptiveGainController1.AdaptiveGainConfig config);

    void setHowlingSuppressProcessorConfig(HowlingSuppressor.HowlingSuppressorConfig config);

    void setNoiseSuppressProcessorConfig(NoiseSuppressor.NoiseSuppressorConfig config);
}
