/*
 * Network connection states of a game, each with a fixed integer code from 0 for NONE to 5 for
 * FAILED, read with getValue. The codes follow declaration order, so each one equals the
 * constant's ordinal().
 */
package com.veldelin.module.new_game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameNetworkState {
    NONE(0),
    DISCONNECTED(1),
    CONNECTING(2),
    CONNECTED(3),
    RECONNECTING(4),
    FAILED(5);

    private static final EnumEntries<GameNetworkState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GameNetworkState> getEntries() {
        return ENTRIES;
    }

    private final int value;

    GameNetworkState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
