/*
 * Null-safe blank check. trim strips only characters up to U+0020, so a string of no-break spaces
 * (U+00A0) is not blank.
 */
package util;

import androidx.annotation.Nullable;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(@Nullable final String value) {
        return value == null || value.trim().isEmpty();
    }
}
