package com.veldelin.module.service.eventchannel;

import org.jetbrains.annotations.NotNull;

/**
 * Single callback that ISPEventChannel.setCallback installs, receiving each event as a string.
 */
public interface EventChannelCallback {
    void onEvent(@NotNull String event);
}
