/*
 * Holds one shared video encoder config with no fields of its own; getDefault returns it
 * unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class VideoEncoderConfig extends ApplyConfig {

    private static final VideoEncoderConfig mDefault = new VideoEncoderConfig();

    public static VideoEncoderConfig getDefault() {
        return mDefault;
    }
}
