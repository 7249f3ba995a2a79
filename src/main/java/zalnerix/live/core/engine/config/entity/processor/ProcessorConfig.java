/*
 * Groups the twelve processor sub-configs: audio and video codecs, howling and noise suppression,
 * two gain controllers, Capo, equalizer, delay estimation and theme matching. getDefault points
 * the one shared instance at each child's shared default and returns it. The getters hand out
 * those same objects, so every holder of the default tree shares them.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class ProcessorConfig extends ApplyConfig {

    /**
     * RemoteConfig's default tree holds this instance, so resetting it through getDefault changes
     * what RemoteConfigHolder sees.
     */
    private static final ProcessorConfig mDefault = new ProcessorConfig();

    private AudioEncoderConfig mAudioEncoderConfig;
    private AudioDecoderConfig mAudioDecoderConfig;
    private VideoEncoderConfig mVideoEncoderConfig;
    private VideoDecoderConfig mVideoDecoderConfig;

    private HowlingSuppressConfig mHowlingSuppressConfig;
    private NoiseSuppressConfig mNoiseSuppressConfig;
    private AdaptiveGainController1Config mAdaptiveGainController1Config;
    private AdaptiveGainController2Config mAdaptiveGainController2Config;
    private CapoConfig mCapoConfig;
    private EqualizerConfig mEqualizerConfig;
    private DelayEstimateConfig mDelayEstimateConfig;

    private ThemeMatcherConfig mThemeMatcherConfig;

    public static ProcessorConfig getDefault() {
        // Calling each child's getDefault also resets the values in the howling, noise, both gain
        // controller and theme matcher defaults. The codec, Capo, equalizer and delay configs are
        // returned unchanged.
        mDefault.mAudioEncoderConfig = AudioEncoderConfig.getDefault();
        mDefault.mAudioDecoderConfig = AudioDecoderConfig.getDefault();
        mDefault.mVideoEncoderConfig = VideoEncoderConfig.getDefault();
        mDefault.mVideoDecoderConfig = VideoDecoderConfig.getDefault();
        mDefault.mHowlingSuppressConfig = HowlingSuppressConfig.getDefault();
        mDefault.mNoiseSuppressConfig = NoiseSuppressConfig.getDefault();
        mDefault.mAdaptiveGainController1Config = AdaptiveGainController1Config.getDefault();
        mDefault.mAdaptiveGainController2Config = AdaptiveGainController2Config.getDefault();
        mDefault.mCapoConfig = CapoConfig.getDefault();
        mDefault.mEqualizerConfig = EqualizerConfig.getDefault();
        mDefault.mDelayEstimateConfig = DelayEstimateConfig.getDefault();
        mDefault.mThemeMatcherConfig = ThemeMatcherConfig.getDefault();
        return mDefault;
    }

    public AdaptiveGainController1Config getAdaptiveGainController1Config() {
        return mAdaptiveGainController1Config;
    }

    public AdaptiveGainController2Config getAdaptiveGainController2Config() {
        return mAdaptiveGainController2Config;
    }

    public AudioDecoderConfig getAudioDecoderConfig() {
        return mAudioDecoderConfig;
    }

    public AudioEncoderConfig getAudioEncoderConfig() {
        return mAudioEncoderConfig;
    }

    public CapoConfig getCapoConfig() {
        return mCapoConfig;
    }

    public DelayEstimateConfig getDelayEstimateConfig() {
        return mDelayEstimateConfig;
    }

    public EqualizerConfig getEqualizerConfig() {
        return mEqualizerConfig;
    }

    public HowlingSuppressConfig getHowlingSuppressConfig() {
        return mHowlingSuppressConfig;
    }

    public NoiseSuppressConfig getNoiseSuppressConfig() {
        return mNoiseSuppressConfig;
    }

    public ThemeMatcherConfig getThemeMatcherConfig() {
        return mThemeMatcherConfig;
    }

    public VideoDecoderConfig getVideoDecoderConfig() {
        return mVideoDecoderConfig;
    }

    public VideoEncoderConfig getVideoEncoderConfig() {
        return mVideoEncoderConfig;
    }

}
