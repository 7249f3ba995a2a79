/*
 * Holds howling suppression thresholds and counts. getDefault resets one shared instance and
 * returns it.
 */
package zalnerix.live.core.engine.config.entity.processor;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class HowlingSuppressConfig extends ApplyConfig {

    private static final HowlingSuppressConfig mDefault = new HowlingSuppressConfig();
    private Float mPtpr;
    private Float mPapr;
    private Float mPnpr;
    private Integer mIpmpLength;
    private Integer mIpmp;

    public static HowlingSuppressConfig getDefault() {
        mDefault.mPtpr = 10f;
        mDefault.mPapr = 15f;
        // Takes the value mPtpr was just given, so both default to 10. Because Float is immutable,
        // later changes to mPtpr don't carry over to this field.
        mDefault.mPnpr = mDefault.mPtpr;
        mDefault.mIpmpLength = 10;
        mDefault.mIpmp = 6;
        return mDefault;
    }

    /**
     * Getters unbox their fields and throw NullPointerException on any field that was never set.
     */
    public int getIpmp() {
        return mIpmp;
    }

    public int getIpmpLength() {
        return mIpmpLength;
    }

    public float getPapr() {
        return mPapr;
    }

    public float getPnpr() {
        return mPnpr;
    }

    public float getPtpr() {
        return mPtpr;
    }

}
