package com.veldelin.module.service.call;

import org.jetbrains.annotations.NotNull;

/**
 * The title must not be null.
 */
public interface ICallNotificationBar {
    void setTitle(@NotNull String message);
    void hide();
}
