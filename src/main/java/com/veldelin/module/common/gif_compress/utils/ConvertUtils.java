/*
 * Formats byte counts as B, KB, MB or GB text and millisecond durations as joined unit counts.
 * Every method is a static helper with no shared state.
 */
package com.veldelin.module.common.gif_compress.utils;

import android.annotation.SuppressLint;

public class ConvertUtils {
    @SuppressLint({"DefaultLocale"})
    public static String toFileSize(long byteSize) {
        return formatByteSize(byteSize, 3);
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatByteSize(long byteSize, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        } else if (byteSize < 0) {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        } else if (byteSize < 1024) {
            return String.format("%." + precision + "fB", Double.valueOf((double) byteSize));
        } else {
            if (byteSize < 1048576) {
                return String.format("%." + precision + "fKB", Double.valueOf((double) byteSize / 1024.0d));
            } else if (byteSize < 1073741824) {
                return String.format("%." + precision + "fMB", Double.valueOf((double) byteSize / 1048576.0d));
            } else {
                return String.format("%." + precision + "fGB", Double.valueOf((double) byteSize / 1.073741824E9d));
            }
        }
    }

    /**
     * Returns null when unitCount is not positive; larger counts are capped at 5, so only the
     * first min units, from days down, can appear.
     */
    public static String formatDuration(long millis, int unitCount) {
        if (unitCount <= 0) {
            return null;
        }
        int min = Math.min(unitCount, 5);
        String[] unitNames = {"Days", "Hours", "Minutes", "Seconds", "MillionSeconds"};
        // Zero prints 0 with the smallest allowed unit, e.g. unitCount 3 gives 0Minutes.
        if (millis == 0) {
            return "0" + unitNames[min - 1];
        }
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        // milliseconds per day, hour, minute, second and millisecond
        int[] unitMillis = {86400000, 3600000, 60000, 1000, 1};
        // Units whose count is zero are skipped and any remainder below the last allowed unit is
        // dropped: 3723000 with unitCount 5 gives 1Hours2Minutes3Seconds, with unitCount 2 only
        // 1Hours.
        for (int unit = 0; unit < min; unit++) {
            if (millis >= unitMillis[unit]) {
                long count = millis / unitMillis[unit];
                millis -= unitMillis[unit] * count;
                sb.append(count);
                sb.append(unitNames[unit]);
            }
        }
        return sb.toString();
    }
}
