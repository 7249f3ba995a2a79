/*
 * Log priorities with explicit codes, NORMAL 0 and HIGH 1, read through value().
 */
package zalnerix.live.sdk.statistics;

public enum MLogPriority {
    /**
     * 普通优先级
     */
    NORMAL(0),
    /**
     * 高优先级
     */
    HIGH(1);

    private final int mValue;

    MLogPriority(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
