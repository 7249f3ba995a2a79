package com.veldelin.module.common.gif_compress.utils;

import android.annotation.SuppressLint;

/**
 * Builds human-readable sizes and durations from raw byte and millisecond counts.
 */
public class ConvertUtils {
    @SuppressLint({"DefaultLocale"})
    public static String toFileSize(long j) {
        return formatByteSize(j, 3);
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatByteSize(long j, int i) {
        if (i < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        } else if (j < 0) {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        } else if (j < 1024) {
            return String.format("%." + i + "fB", Double.valueOf((double) j));
        } else {
            if (j < 1048576) {
                return String.format("%." + i + "fKB", Double.valueOf((double) j / 1024.0d));
            } else if (j < 1073741824) {
                return String.format("%." + i + "fMB", Double.valueOf((double) j / 1048576.0d));
            } else {
                return String.format("%." + i + "fGB", Double.valueOf((double) j / 1.073741824E9d));
            }
        }
    }

    /**
     * Returns null when the unit count is not positive. Counts above five are capped at five
     * units.
     */
    public static String formatDuration(long j, int i) {
        if (i <= 0) {
            return null;
        }
        int min = Math.min(i, 5);
        String[] strArr = {"Days", "Hours", "Minutes", "Seconds", "MillionSeconds"};
        // Zero is labelled with the smallest unit asked for, e.g. a count of 2 gives "0Hours".
        if (j == 0) {
            return "0" + strArr[min - 1];
        }
        StringBuilder sb = new StringBuilder();
        if (j < 0) {
            sb.append("-");
            j = -j;
        }
        // milliseconds per day, hour, minute, second and millisecond
        int[] iArr = {86400000, 3600000, 60000, 1000, 1};
        // Units whose value is zero are left out, and any remainder below the last unit is
        // dropped. For example, 90061001 with 5 gives
        // "1Days1Hours1Minutes1Seconds1MillionSeconds".
        for (int i2 = 0; i2 < min; i2++) {
            if (j >= ((long) iArr[i2])) {
                long j2 = j / ((long) iArr[i2]);
                j -= ((long) iArr[i2]) * j2;
                sb.append(j2);
                sb.append(strArr[i2]);
            }
        }
        return sb.toString();
    }
}
