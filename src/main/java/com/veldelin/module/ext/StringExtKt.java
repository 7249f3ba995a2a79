/*
 * Parses text to an int, returning the caller's default for null, blank or unparsable text.
 */
package com.veldelin.module.ext;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class StringExtKt {
    public static final int parseIntOrDefault(@Nullable String text, int i) {
        if (text == null || StringsKt.isBlank(text)) {
            return i;
        }
        try {
            i = Integer.parseInt(text);
        } catch (Exception e) {
            // unparsable input keeps the default
        }
        return i;
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set the default becomes 0, so mask 1 calls
     * parseIntOrDefault(text, 0). The marker is ignored.
     */
    public static int parseIntOrDefault$default(String text, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }
        return parseIntOrDefault(text, defaultValue);
    }
}
