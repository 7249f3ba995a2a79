/*
 * Result callback: a nullable payload on success, or an int code and nullable message on failure.
 */
package com.veldelin.module.game.callback;

import org.jetbrains.annotations.Nullable;

public interface GameNotifyCallback {
    public void onSuccess(@Nullable String result);
    public void onFailure(int http, @Nullable String message);
}
