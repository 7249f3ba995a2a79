package com.veldelin.module.service.notification.handler;

import com.o2.main.proto.net.PbPushEvent;

import java.io.IOException;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

/**
 * Serves one push event kind named by event(); handle takes the raw payload bytes and may throw
 * IOException.
 */
public interface INotificationHandler {
    void handle(@NotNull ByteString data) throws IOException;

    @NotNull
    PbPushEvent event();
}
