package com.veldelin.module.service.agora;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RtmDelegate {
    /**
     * Only the first argument may be null.
     */
    void onRtmMessage(@Nullable String str, @NotNull String str2);
}
