/*
 * Groups an audio and a video renderer configuration under one shared default instance, whose two
 * parts are filled in only when getDefault runs.
 */
package com.evmevik.core.engine.config.entity.renderer;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class RendererConfig extends ApplyConfig {
    private static final RendererConfig mDefault = new RendererConfig();

    private AudioRendererConfig mAudioRendererConfig;
    private VideoRendererConfig mVideoRendererConfig;

    public static RendererConfig getDefault() {
        // Each call reassigns both parts of the shared default, so every caller gets the same
        // object. Both getters return null on any other instance, and on the default before
        // getDefault has run once.
        final RendererConfig config = mDefault;
        config.mAudioRendererConfig = AudioRendererConfig.getDefault();
        config.mVideoRendererConfig = VideoRendererConfig.getDefault();
        return mDefault;
    }

    public AudioRendererConfig getAudioRendererConfig() {
        return mAudioRendererConfig;
    }

    public VideoRendererConfig getVideoRendererConfig() {
        return mVideoRendererConfig;
    }
}
