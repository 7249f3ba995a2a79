/*
 * WebSocket reconnect policy: shouldReconnect judges a connect result, and reconnect is a Kotlin
 * suspend function exposed through a Continuation.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WSConnectStrategy {
    @Nullable
    Object reconnect(@NotNull Continuation<? super Unit> continuation);

    boolean shouldReconnect(@NotNull WebsocketConnectResult websocketConnectResult);
}
