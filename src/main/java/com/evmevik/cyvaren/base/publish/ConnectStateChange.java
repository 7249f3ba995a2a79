/*
 * Callback receiving a persistent connection's info and its new state.
 */
package com.evmevik.cyvaren.base.publish;

import org.jetbrains.annotations.NotNull;

public interface ConnectStateChange {

    void onStateChanged(@NotNull PersistentConnectionInfo info, @NotNull ConnectState state);
}
