/*
 * Reports a player state change as three non-null strings: state, id and message.
 */
package com.veldelin.module.game.callback;

import org.jetbrains.annotations.NotNull;

public interface PlayerStateChangeCallback {
    public void onPlayerStateChanged(@NotNull String state, @NotNull String id, @NotNull String message);
}
