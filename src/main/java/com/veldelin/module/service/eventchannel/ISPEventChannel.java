package com.veldelin.module.service.eventchannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subscribes to named channels, takes one callback for events (null clears it), and releases the
 * channel.
 */
public interface ISPEventChannel {
    void subscribe(@NotNull String channel);

    void release();

    void setCallback(@Nullable EventChannelCallback callback);
}
