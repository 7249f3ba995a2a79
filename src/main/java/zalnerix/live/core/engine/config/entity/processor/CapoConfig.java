/*
 * Holds one shared Capo config with no fields of its own, which getDefault returns unchanged.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class CapoConfig extends ApplyConfig {

    private static final CapoConfig mDefault = new CapoConfig();

    public static CapoConfig getDefault() {
        return mDefault;
    }
}
