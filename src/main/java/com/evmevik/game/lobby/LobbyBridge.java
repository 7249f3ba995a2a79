package com.evmevik.game.lobby;

import al.v_2;

import callback.OneArgAction;

import com.evmevik.game.GameInfo;
import com.evmevik.game.model.bridge.CallBackEntity;

import app.resource.listener.GameCloseListener;
import app.resource.listener.GameEventListener;
import app.resource.listener.GameEventListener2;

/**
 * Controls game and mini-game sessions; each operation reports its outcome through the callback.
 */
public interface LobbyBridge {
    void setHandler(GameEventListener2 handler);
    void setCallback(GameCloseListener callback);
    void setOptions(GameEventListener options);

    boolean isReady();

    void startGame(GameInfo info, OneArgAction<? super CallBackEntity, v_2> callback);

    void startMiniGame(GameInfo info, OneArgAction<? super CallBackEntity, v_2> callback);

    void exitMiniGame(OneArgAction<? super CallBackEntity, v_2> callback);

    void destroy(OneArgAction<? super CallBackEntity, v_2> callback);

    /**
     * Helpers that supply default arguments for Kotlin callers.
     */
    public final class LobbyBridgeDefaults {

        public static void exitMiniGame$default(LobbyBridge lobbyBridge, OneArgAction oneArgAction, int i2, Object obj) {
            // A non-null last argument means a super call with defaults, which is not supported
            // and throws.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitMiniGame");
            } else if ((i2 & 1) != 0) {
                oneArgAction = null;
            }
            lobbyBridge.exitMiniGame(oneArgAction);
        }

        public static void destroy$default(LobbyBridge lobbyBridge, OneArgAction oneArgAction, int i2, Object obj) {
            if (obj != null) {
                // The message spells the function "destory"; it names destroy.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destory");
            } else if ((i2 & 1) != 0) {
                oneArgAction = null;
            }
            lobbyBridge.destroy(oneArgAction);
        }
    }
}
