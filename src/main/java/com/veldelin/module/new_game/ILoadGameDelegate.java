/*
 * Receives game loading events: progress per resource fetch stage, an error with no details, and,
 * on readiness, the context, URL, type, orientation, user info, ids and token.
 */
package com.veldelin.module.new_game;

import android.content.Context;

import com.evmevik.game.model.UserInfo;
import com.evmevik.offline_resource.listener.ResourceFetchStage;

import org.jetbrains.annotations.NotNull;

public interface ILoadGameDelegate {
    void onResourceProgress(@NotNull ResourceFetchStage stage, float progress);

    void onGameReady(@NotNull Context context, @NotNull String gameUrl, @NotNull String gameType, @NotNull String orientation, @NotNull UserInfo userInfo, @NotNull String gid, @NotNull String cid, @NotNull String token);

    void onError();
}
