/*
 * Groups the audio and video renderer settings under one shared default instance. getDefault fills
 * both parts from their own shared defaults before returning that instance.
 */
package zalnerix.live.core.engine.config.entity.renderer;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class RendererConfig extends ApplyConfig {

    private static final RendererConfig mDefault = new RendererConfig();
    private AudioRendererConfig mAudioRendererConfig;
    private VideoRendererConfig mVideoRendererConfig;

    public static RendererConfig getDefault() {
        // Both fields are set only here, so any RendererConfig built with new keeps null audio and
        // video parts.
        mDefault.mAudioRendererConfig = AudioRendererConfig.getDefault();
        mDefault.mVideoRendererConfig = VideoRendererConfig.getDefault();
        return mDefault;
    }

    public AudioRendererConfig getAudioRendererConfig() {
        return mAudioRendererConfig;
    }

    public VideoRendererConfig getVideoRendererConfig() {
        return mVideoRendererConfig;
    }
}
