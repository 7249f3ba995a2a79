/*
 * Holds one shared delay estimate config with no fields of its own; getDefault returns it
 * unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class DelayEstimateConfig extends ApplyConfig {

    private static final DelayEstimateConfig mDefault = new DelayEstimateConfig();

    public static DelayEstimateConfig getDefault() {
        return mDefault;
    }
}
