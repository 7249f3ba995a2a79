/*
 * Holds one shared feature config with no fields of its own, which getDefault returns as is.
 */
package zalnerix.live.core.engine.config.entity.feature;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class FeatureConfig extends ApplyConfig {

    private static final FeatureConfig mDefault = new FeatureConfig();

    public static FeatureConfig getDefault() {
        return mDefault;
    }
}
