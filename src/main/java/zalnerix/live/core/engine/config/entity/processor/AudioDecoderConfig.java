/*
 * Holds one shared audio decoder config with no fields of its own; getDefault returns it
 * unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class AudioDecoderConfig extends ApplyConfig {

    private static final AudioDecoderConfig mDefault = new AudioDecoderConfig();

    public static AudioDecoderConfig getDefault() {
        return mDefault;
    }
}
