/*
 * Enum of push actions, each carrying a string value; CLICK, with value "click", is its single
 * constant. getEntries returns a Kotlin EnumEntries view that is built once from values().
 */
package com.veldelin.module.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushActionOper {
    CLICK("click");

    private static final EnumEntries<PushActionOper> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PushActionOper> getEntries() {
        return ENTRIES;
    }

    private final String value;

    PushActionOper(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
