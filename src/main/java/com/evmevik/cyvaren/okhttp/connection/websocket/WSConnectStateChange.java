/*
 * Listener told of a WebSocket state change, with its connection info and the old and new states.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket;

import com.evmevik.cyvaren.base.publish.PersistentConnectionInfo;

import org.jetbrains.annotations.NotNull;

public interface WSConnectStateChange {
    void onStateChanged(@NotNull PersistentConnectionInfo persistentConnectionInfo, @NotNull WSConnectState oldState, @NotNull WSConnectState newState);
}
