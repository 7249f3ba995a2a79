package com.evmevik.sdk.statistics;

/**
 * Log priority
 */
public enum MLogPriority {
    /**
     * Only HIGH maps to 1 and NORMAL to 0, matching the priority mapping in MStatisticsLog.
     */
    NORMAL(0), HIGH(1),
    ;
    /**
     * Log priority value, {@link #NORMAL} is 0 , and {@link #HIGH} is 1.
     */

    private final int mValue;

    MLogPriority(int value) {
        mValue = value;
    }

    /**
     * Log priority value, {@link #NORMAL} is 0 , and {@link #HIGH} is 1.
     *
     * @return log priority
     */
    public int value() {
        return mValue;
    }
}
