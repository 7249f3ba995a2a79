/*
 * All conversions are plain arithmetic on the caller's values; only currentTimeMillis reads the
 * clock.
 */
package util;

/**
 * Wall-clock time and the conversions between milliseconds and seconds that the payloads use.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Whole seconds, rounded down.
     */
    public static long millisToSeconds(final long millis) {
        // Truncates toward zero: 1999 gives 1, and -1500 gives -1, not -2.
        return millis / 1000L;
    }

    public static double millisToSecondsDecimal(final long millis) {
        return millis / 1000.0d;
    }

    /**
     * Rounded to the nearest millisecond.
     */
    public static long secondsToMillis(final double seconds) {
        return Math.round(seconds * 1000.0d);
    }
}
