/*
 * Media contract: start and stop, capturing and playing state, a room id, one local view, and
 * remote views set per user id. A buffer hook may return null.
 */
package com.veldelin.module.service.media;

import android.view.View;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISPMedia {
    boolean isCapturing();

    @Nullable
    ByteBuffer processBuffer(@Nullable ByteBuffer buffer);

    void setLocalView(@NotNull View view);

    void setRoomId(@NotNull String roomId);

    @Nullable
    View getLocalView();

    @Nullable
    View getRemoteView();

    boolean isPlaying();

    void setRemoteView(@Nullable View view, @NotNull String userId);

    void start();

    void stop();
}
