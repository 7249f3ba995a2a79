/*
 * Interface for one running game. Callers register listeners for game status, native calls and
 * player status, get the game controller and the game view, and send commands either at once or
 * with a delay. Each command and destroyGame reports back through a callback that receives a
 * CallBackEntity.
 */
package com.evmevik.game;

import kotlin.Unit;

import android.view.View;

import com.evmevik.game.listener.OnCallNativeListener;
import com.evmevik.game.listener.OnGameStatusChangeListener;
import com.evmevik.game.listener.OnPlayerStatusChangeListener;

import com.evmevik.game.model.bridge.CallBackEntity;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * 游戏会话
 **/
public interface GameSession {

    void setGameStatusChangeListener(OnGameStatusChangeListener listener);

    void setCallNativeListener(OnCallNativeListener listener);

    void setPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    /**
     * 获取游戏控制器
     */
    GameController getGameController();

    /**
     * 获取游戏视图
     */
    View getGameView();

    /**
     * 发送命令
     */
    void sendCommand(
            String cmd,
            HashMap<String, Object> contentMap,
            Function1<? super CallBackEntity, Unit> callback
    );

    /**
     * 销毁游戏
     */
    void destroyGame(Function1<? super CallBackEntity, Unit> callback);

    /**
     * 控制游戏进度
     */
    void pause();

    void sendCommandDelayed(
            String cmd,
            HashMap<String, Object> contentMap,
            long delay,
            Function1<? super CallBackEntity, Unit> callback
    );

    void resume();

    final class GameSessionDefaults {
        /**
         * Bit 1 of mask means the caller left out callback, so destroyGame gets null. For example,
         * mask 1 passes null and mask 0 passes the given callback.
         */
        public static void destroyGame$default(GameSession gameSession, Function1 callback, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which this bridge
            // rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destroyGame");
            }
            gameSession.destroyGame((mask & 1) != 0 ? null : callback);
        }
    }
}
