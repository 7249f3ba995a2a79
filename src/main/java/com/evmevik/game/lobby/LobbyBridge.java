/*
 * Contract between the lobby and a running game: listener setters, a readiness check, starting a
 * full or mini game from a GameInfo, and exiting or destroying, each reporting back through a
 * callback that takes a CallBackEntity. LobbyBridgeDefaults holds static helpers in Kotlin
 * default-argument form: bit 0 of the mask marks the callback as omitted, so it is replaced with
 * null before the interface method is called, and a non-null marker throws because super calls
 * with defaults are unsupported.
 */
package com.evmevik.game.lobby;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.evmevik.game.GameInfo;
import com.evmevik.game.model.bridge.CallBackEntity;

import com.evmevik.game.listener.OnCallNativeListener;
import com.evmevik.game.listener.OnGameStatusChangeListener;
import com.evmevik.game.listener.OnPlayerStatusChangeListener;

public interface LobbyBridge {
    void setPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);
    void setCallNativeListener(OnCallNativeListener listener);
    void setGameStatusChangeListener(OnGameStatusChangeListener listener);

    boolean isReady();

    void startGame(GameInfo info, Function1<? super CallBackEntity, Unit> callback);

    void startMiniGame(GameInfo info, Function1<? super CallBackEntity, Unit> callback);

    void exitMiniGame(Function1<? super CallBackEntity, Unit> callback);

    void destroy(Function1<? super CallBackEntity, Unit> callback);

    public final class LobbyBridgeDefaults {

        /**
         * With mask 1 the given callback is discarded and null is passed; with mask 0 it is passed
         * through unchanged.
         */
        public static void exitMiniGame$default(LobbyBridge lobbyBridge, Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitMiniGame");
            } else if ((mask & 1) != 0) {
                callback = null;
            }
            lobbyBridge.exitMiniGame(callback);
        }

        /**
         * Same mask and marker handling as exitMiniGame$default, forwarding to destroy.
         */
        public static void destroy$default(LobbyBridge lobbyBridge, Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destory");
            } else if ((mask & 1) != 0) {
                callback = null;
            }
            lobbyBridge.destroy(callback);
        }
    }
}
