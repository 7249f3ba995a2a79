/*
 * Example: started at 10000 with a timeout of 5000 and an addition of 1000, the result at 14000 is
 * 2000, and from 16000 on it is 0.
 */
package util;

/**
 * How long a process started at startTimeMillis may still run.
 */
public final class TimeoutCalculator {

    private TimeoutCalculator() {
    }

    /**
     * The time left until startTimeMillis plus the timeout and its extra allowance; never below 0.
     */
    public static long calculate(final long startTimeMillis, final long timeoutMillis, final long additionMillis) {
        return Math.max(0L, startTimeMillis + timeoutMillis + additionMillis - TimeUtils.currentTimeMillis());
    }
}
