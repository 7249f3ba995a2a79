/*
 * Player status values with integer codes from NONE (0) to OTHER (6), read with getValue. The
 * codes equal each constant's ordinal(), and getEntries returns all seven.
 */
package com.veldelin.module.new_game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerStatus {
    NONE(0),
    IN(1),
    CHANGE(2),
    LEAVE(3),
    READY(4),
    CAPTAIN(5),
    OTHER(6);

    private static final EnumEntries<PlayerStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlayerStatus> getEntries() {
        return ENTRIES;
    }

    private final int value;

    PlayerStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
