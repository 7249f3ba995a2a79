/*
 * Holds a single shared default audio renderer configuration, created at class load and returned
 * by getDefault.
 */
package com.evmevik.core.engine.config.entity.renderer;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class AudioRendererConfig extends ApplyConfig {
    private static final AudioRendererConfig mDefault = new AudioRendererConfig();

    public static AudioRendererConfig getDefault() {
        return mDefault;
    }
}
