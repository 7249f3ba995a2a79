/*
 * Contract for a game SDK wrapper. Callers initialize the SDK with an app key and secret, load a
 * game into an activity, drive it through start, play, pause, reload, stop and destroy, and
 * receive game and player state through the registered callbacks.
 */
package com.veldelin.module.game;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.veldelin.module.game.callback.GameStateChangeCallback;
import com.veldelin.module.game.callback.InitGameCallBack;
import com.veldelin.module.game.callback.PlayerStateChangeCallback;

import gamesdk.PlayerMode;

public interface ISPGame {
    public void initSDK(Context context, String appKey, String secret, boolean debug, InitGameCallBack callback);

    public void unInitSdk();
    public View getGameView();

    public boolean loadMG(Activity activity, String ruid, String roomId, String mgId, long sdkAppId, String userToken, Integer languageType, Boolean isEnableGesture);

    public void startGame();
    public void playGame();
    public void pauseGame();
    public void reloadGame();
    public void stopGame();
    public void destroyGame();

    public void setGameStateChangeCallback(GameStateChangeCallback gameStateChangeCallback);

    public void setPlayerStateChangeCallback(PlayerStateChangeCallback playerStateChangeCallback);

    public void notifyStateChange(String uid, String state, PlayerMode playerMode /* = null */);


    // Default-argument bridge for notifyStateChange
    final class DefaultImpls {
        /**
         * Kotlin default-argument bridge: mask bit 4 marks playerMode as omitted. A mask of 4
         * calls notifyStateChange(uid, state, null), while a mask of 0 passes playerMode through;
         * a non-null marker means a super call and is rejected.
         */
        public static void notifyStateChange(ISPGame ispGame,String uid, String state, PlayerMode playerMode,int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyStateChange");
            } else {
                if ((mask & 4) != 0) {
                    playerMode = null;
                }

                ispGame.notifyStateChange(uid, state, playerMode);
            }
        }
    }
}
