/*
 * Holds one shared video decoder config with no fields of its own; getDefault returns it
 * unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class VideoDecoderConfig extends ApplyConfig {

    private static final VideoDecoderConfig mDefault = new VideoDecoderConfig();

    public static VideoDecoderConfig getDefault() {
        return mDefault;
    }
}
