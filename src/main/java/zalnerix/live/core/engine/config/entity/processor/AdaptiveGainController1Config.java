/*
 * Holds settings for the first adaptive gain controller. getDefault resets the fields of one
 * shared instance and returns it.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class AdaptiveGainController1Config extends ApplyConfig {

    private static final AdaptiveGainController1Config mDefault = new AdaptiveGainController1Config();
    private Integer mCompressionGainDB;
    private Integer mStreamAnalogLevel;
    private Integer mTargetLevelDB;
    private Boolean mEnableLimiter;
    private Integer mAnalogLevelMin;
    private Integer mAnalogLevelMax;

    public static AdaptiveGainController1Config getDefault() {
        // Defaults are target level 1 dB, compression gain 25 dB and limiter on. The stream analog
        // level is 255, inside the analog range of 0 to 256.
        mDefault.mTargetLevelDB = 1;
        mDefault.mStreamAnalogLevel = 255;
        mDefault.mCompressionGainDB = 25;
        mDefault.mEnableLimiter = true;
        mDefault.mAnalogLevelMin = 0;
        mDefault.mAnalogLevelMax = 256;
        return mDefault;
    }

    /**
     * Each getter unboxes its wrapper field, so it throws NullPointerException when that field was
     * never set.
     */
    public int getAnalogLevelMax() {
        return mAnalogLevelMax;
    }

    public int getAnalogLevelMin() {
        return mAnalogLevelMin;
    }

    public int getCompressionGainDB() {
        return mCompressionGainDB;
    }

    public int getStreamAnalogLevel() {
        return mStreamAnalogLevel;
    }

    public int getTargetLevelDB() {
        return mTargetLevelDB;
    }

    public boolean isEnableLimiter() {
        return mEnableLimiter;
    }

}
