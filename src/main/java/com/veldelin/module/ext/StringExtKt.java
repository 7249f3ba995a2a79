package com.veldelin.module.ext;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class StringExtKt {
    public static final int parseIntOrDefault(@Nullable String str, int i) {
        if (str == null || StringsKt.isBlank(str)) {
            return i;
        }
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
            // unparsable input keeps the default
        }
        return i;
    }

    /**
     * Mask bit 1 means the caller left out the default, which then becomes 0. The last argument is
     * ignored.
     */
    public static int parseIntOrDefault$default(String str, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        return parseIntOrDefault(str, i);
    }
}
