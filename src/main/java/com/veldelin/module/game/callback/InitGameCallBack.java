/*
 * Init callback: success carries nothing, failure an int code and nullable error.
 */
package com.veldelin.module.game.callback;

import org.jetbrains.annotations.Nullable;

public interface InitGameCallBack {
    public void onSuccess();

    public void onFailure(int code, @Nullable String error);
}
