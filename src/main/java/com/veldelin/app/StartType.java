/*
 * Enumerates three start types, DESK, PUSH and SHARE, each paired with a lower-case string that
 * getValue returns.
 */
package com.veldelin.app;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StartType {
    DESK("desk"),
    PUSH("push"),
    SHARE("share");

    /**
     * Built once from values(), so getEntries returns the constants in declaration order without
     * copying the array on each call.
     */
    private static final EnumEntries<StartType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StartType> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return value;
    }

    StartType(String value) {
        this.value = value;
    }

    private final String value;
}
