package com.veldelin.module.service.video_effect;

import org.jetbrains.annotations.NotNull;

/**
 * Result callback for a prepare step: either success, or failure with an int code and detail text.
 */
public interface PrepareCallback {
    void onFailure(int code, @NotNull String detail);

    void onSuccess();
}
