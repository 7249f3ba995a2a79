/*
 * Listener for game connection events: messages with a stamp, disconnects and reconnects, plus
 * registration of a login result function.
 */
package com.veldelin.module.game.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface GameStateChangeCallback {
    public void setLoginResultListener(@NotNull Function2<? super Boolean, ? super String, Unit> onResult);
    public void onMessageReceived(@NotNull String message, @NotNull String uStamp);
    public void onDisconnect();
    public void onReconnect();
}
