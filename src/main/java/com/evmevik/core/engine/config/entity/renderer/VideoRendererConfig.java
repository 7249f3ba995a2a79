/*
 * Holds a single shared default video renderer configuration, created at class load and returned
 * by getDefault.
 */
package com.evmevik.core.engine.config.entity.renderer;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class VideoRendererConfig extends ApplyConfig {
    private static final VideoRendererConfig mDefault = new VideoRendererConfig();

    public static VideoRendererConfig getDefault() {
        return mDefault;
    }
}
