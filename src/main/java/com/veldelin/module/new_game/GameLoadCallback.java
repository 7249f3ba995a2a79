/*
 * Callback for game loading. loadGame receives the context, the game identity and the user,
 * language and zone needed to start a game. onProgressUpdate reports the current resource fetch
 * stage with a progress value, and onError signals failure without details.
 */
package com.veldelin.module.new_game;

import android.content.Context;

import com.evmevik.game.model.UserInfo;
import com.evmevik.offline_resource.listener.ResourceFetchStage;

public interface GameLoadCallback {
    void loadGame(Context context ,
                  String type , String gameId, String whichCloud, UserInfo userInfo,
                  String gameVersion , String host, String gameVersionName,
                  String language, String zone);
    void onProgressUpdate(ResourceFetchStage resourceFetchStage , float progress);
    void onError();
}
