/*
 * Maps audio and video calls to integer codes, AUDIO to 2 and VIDEO to 1, so the codes do not
 * follow declaration order.
 */
package com.veldelin.module.service.call.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallType {
    AUDIO(2),
    VIDEO(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(CallType.values());
    private final int value;

    CallType(int value) {
        this.value = value;
    }

    public static EnumEntries<CallType> getEntries() {
        return entries;
    }

    /**
     * Returns the code, not the ordinal. AUDIO has ordinal 0 but value 2, and VIDEO has ordinal 1
     * and value 1.
     */
    public final int getValue() {
        return this.value;
    }
}
