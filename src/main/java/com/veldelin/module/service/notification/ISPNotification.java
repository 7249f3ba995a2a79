package com.veldelin.module.service.notification;

import com.veldelin.module.service.notification.handler.INotificationHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Registers notification handlers; each handler names the push event it serves through event().
 */
public interface ISPNotification {
    void addHandler(@NotNull INotificationHandler handler);
}
