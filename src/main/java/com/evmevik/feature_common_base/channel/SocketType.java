/*
 * Lists socket channel operations, each with a fixed code from 0x00 to 0x08 that getValue returns.
 */
package com.evmevik.feature_common_base.channel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SocketType{
    Connect(0x00),
    DisConnect(0x01),
    DisConnectAll(0x02),
    AddSubscriber(0x03),
    RemoveSubscriber(0x04),
    RemoveAllSubscriber(0x05),
    AddConnectStateSubscriber(0x06),
    RemoveConnectStateSubscriber(0x07),
    RemoveAllConnectStateSubscriber(0x08);

    private final int value;

    /**
     * Built once when the class loads from values(), and returned by getEntries as the
     * Kotlin-style entries list.
     */
    private static final EnumEntries<SocketType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    SocketType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static EnumEntries<SocketType> getEntries() {
        return $ENTRIES;
    }
}
