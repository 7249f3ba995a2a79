/*
 * Holds theme matcher thresholds. getDefault resets one shared instance and returns it.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class ThemeMatcherConfig extends ApplyConfig {

    private static final ThemeMatcherConfig mDefault = new ThemeMatcherConfig();
    private Float meanHighThreshold;
    private Float meanLowThreshold;
    private Float stdThreshold;
    private Float mediumHighThreshold;
    private Float mediumLowThreshold;
    private Float existThreshold;

    public static ThemeMatcherConfig getDefault() {
        // Defaults are a std threshold of 35, mean thresholds from -30 to 70, medium thresholds
        // from 0 to 70 and an exist threshold of 180.
        mDefault.stdThreshold = 35.0f;

        mDefault.meanHighThreshold = 70.0f;
        mDefault.meanLowThreshold = -30.0f;

        mDefault.mediumHighThreshold = 70.0f;
        mDefault.mediumLowThreshold = 0.0f;

        mDefault.existThreshold = 180.0f;
        return mDefault;
    }

    /**
     * Unlike the gain, howling and noise configs, these getters return the boxed Float. An unset
     * field therefore comes back as null instead of throwing.
     */
    public Float getExistThreshold() {
        return existThreshold;
    }

    public Float getMeanHighThreshold() {
        return meanHighThreshold;
    }

    public Float getMeanLowThreshold() {
        return meanLowThreshold;
    }

    public Float getMediumHighThreshold() {
        return mediumHighThreshold;
    }

    public Float getMediumLowThreshold() {
        return mediumLowThreshold;
    }

    public Float getStdThreshold() {
        return stdThreshold;
    }
}
