/*
 * Holds settings for the second adaptive gain controller. getDefault rewrites the fields of one
 * shared instance and returns it, so earlier values on that instance are lost.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class AdaptiveGainController2Config extends ApplyConfig {

    private static final AdaptiveGainController2Config mDefault = new AdaptiveGainController2Config();
    private Boolean mDryRun;
    private Float mHeadRoomDB;
    private Float mMaxGainDB;
    private Float mInitialGainDB;
    private Integer mVadResetPeriodMs;
    private Integer mAdjacentSpeechFrameThreshold;
    private Float mMaxGainChangeDBPreSecond;
    private Float mMaxOutputNoiseLevelDB;

    public static AdaptiveGainController2Config getDefault() {
        // Defaults are dry run off, head room 6 dB, initial gain 8 dB and max gain 60 dB. Max gain
        // change is 3 dB per second, max output noise level is -50 dB, the VAD reset period is
        // 1500 ms and the speech frame threshold is 12.
        mDefault.mDryRun = false;
        mDefault.mHeadRoomDB = 6f;
        mDefault.mMaxGainDB = 60f;
        mDefault.mInitialGainDB = 8f;
        mDefault.mVadResetPeriodMs = 1500;
        mDefault.mAdjacentSpeechFrameThreshold = 12;
        mDefault.mMaxGainChangeDBPreSecond = 3f;
        mDefault.mMaxOutputNoiseLevelDB = -50f;
        return mDefault;
    }

    /**
     * Getters unbox their fields and throw NullPointerException on any field that was never set.
     */
    public int getAdjacentSpeechFrameThreshold() {
        return mAdjacentSpeechFrameThreshold;
    }

    public float getHeadRoomDB() {
        return mHeadRoomDB;
    }

    public float getInitialGainDB() {
        return mInitialGainDB;
    }

    public float getMaxGainChangeDBPreSecond() {
        return mMaxGainChangeDBPreSecond;
    }

    public float getMaxGainDB() {
        return mMaxGainDB;
    }

    public float getMaxOutputNoiseLevelDB() {
        return mMaxOutputNoiseLevelDB;
    }

    public int getVadResetPeriodMs() {
        return mVadResetPeriodMs;
    }

    public boolean isDryRun() {
        return mDryRun;
    }

}
