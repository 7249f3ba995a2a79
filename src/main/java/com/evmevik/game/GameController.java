package com.evmevik.game;

import kotlin.Unit;

import com.evmevik.game.model.action.JoinGameParams;
import com.evmevik.game.model.action.ReadyGameParams;
import com.evmevik.game.model.bridge.CallBackEntity;

import kotlin.jvm.functions.Function1;

/**
 * 游戏控制器
 **/
public interface GameController {

    /**
     * 离开
     */
    void leaveGame(Function1<? super CallBackEntity, Unit> callback);

    /**
     * 设置游戏音效开关
     */
    void setGameSoundStatus(boolean open, Function1<? super CallBackEntity, Unit> callback);

    /**
     * 入场
     */
    void joinGame(JoinGameParams params, Function1<? super CallBackEntity, Unit> callback);

    /**
     * 准备游戏
     */
    void readyGame(ReadyGameParams params, Function1<? super CallBackEntity, Unit> callback);

    /**
     * 开始游戏
     */
    void startGame(Function1<? super CallBackEntity, Unit> callback);

    final class GameControllerDefaults {
        /**
         * Applies default arguments: bit 2 of mask means callback was omitted, so null is passed.
         * A non-null marker marks a super call, which is rejected.
         */
        public static void setGameSoundStatus$default(GameController gameController, boolean open, Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setGameSoundStatus");
            }
            // Bits other than 2 are ignored; open is always passed as given.
            gameController.setGameSoundStatus(open, (mask & 2) != 0 ? null : callback);
        }
    }

}
