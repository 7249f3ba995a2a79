/*
 * Listener that receives incoming WebSocket payloads as raw bytes with their connection info.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket;

import com.evmevik.cyvaren.base.publish.PersistentConnectionInfo;

import org.jetbrains.annotations.NotNull;

public interface WebSocketMessageReceiver {
    void onMessage(@NotNull PersistentConnectionInfo persistentConnectionInfo, @NotNull byte[] data);
}
