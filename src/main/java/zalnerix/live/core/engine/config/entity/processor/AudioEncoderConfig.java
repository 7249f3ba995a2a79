/*
 * Holds one shared audio encoder config with no fields of its own; getDefault returns it
 * unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class AudioEncoderConfig extends ApplyConfig {

    private static final AudioEncoderConfig mDefault = new AudioEncoderConfig();

    public static AudioEncoderConfig getDefault() {
        return mDefault;
    }
}
