/*
 * Holds a noise suppression level, which getDefault resets to 3 on one shared instance. getLevel
 * unboxes it and throws NullPointerException if it is unset.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class NoiseSuppressConfig extends ApplyConfig {

    private static final NoiseSuppressConfig mDefault = new NoiseSuppressConfig();
    private Integer mLevel;

    public static NoiseSuppressConfig getDefault() {
        mDefault.mLevel = 3;
        return mDefault;
    }

    public int getLevel() {
        return mLevel;
    }
}
