/*
 * Game status values with integer codes from NONE (0) to LOADING (8), read with getValue. The
 * codes follow declaration order and equal each ordinal(), and getEntries lists all nine.
 */
package com.veldelin.module.new_game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameStatus {
    NONE(0),
    INIT(1),
    READY(2),
    WAIT(3),
    START(4),
    SETTLE(5),
    ERROR(6),
    OTHER(7),
    LOADING(8);

    private static final EnumEntries<GameStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GameStatus> getEntries() {
        return ENTRIES;
    }

    private final int value;

    GameStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
