package com.veldelin.module.service.call;

import org.jetbrains.annotations.NotNull;

/**
 * The nickname must not be null.
 */
public interface ICallNotificationBar {
    void show(@NotNull String nick);
    void hide();
}
