package com.veldelin.module.service.agora;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RtmDelegate {
    /**
     * Only the first argument, the room id, may be null (a peer message has no room).
     */
    void onMessageReceived(@Nullable String roomId, @NotNull String msg);
}
