package com.veldelin.module.service.game.listener;

/**
 * Callback interface with a single no-argument success notification.
 */
public interface RefreshGameListener {
    void onSuccess();
}
