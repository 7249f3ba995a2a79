/*
 * Holds one shared equalizer config with no fields of its own; getDefault returns it unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class EqualizerConfig extends ApplyConfig {

    private static final EqualizerConfig mDefault = new EqualizerConfig();

    public static EqualizerConfig getDefault() {
        return mDefault;
    }
}
