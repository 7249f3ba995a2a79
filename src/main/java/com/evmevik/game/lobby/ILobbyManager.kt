/*
 * Declares the lobby manager contract: register native-call, player-status and game-status
 * listeners, then start, load or exit a mini game, with every game action reporting through an
 * optional CallBackEntity callback.
 */
package com.evmevik.game.lobby

import com.evmevik.game.GameInfo
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.model.bridge.CallBackEntity

/**  游戏大厅 管理器 */
interface ILobbyManager {
    fun setCallNativeListener(listener: OnCallNativeListener)  //设置回调监听
    fun setPlayerStatusListener(listener: OnPlayerStatusChangeListener)  //设置房间内玩家状态监听
    fun setGameStatusListener(listener: OnGameStatusChangeListener)  //设置房间内游戏状态监听
    /**
     * Lets callers check game state before starting or exiting.
     */
    fun isGameRunning():Boolean
    fun startMiniGame(
        gameInfo: GameInfo,
        callback: ((CallBackEntity) -> Unit)?
    ) //游戏大厅 启动小游戏

    fun loadMiniGame(
        gameInfo: GameInfo,
        callback: ((CallBackEntity) -> Unit)?
    ) //游戏大厅 启动小游戏

    /**
     * The callback defaults to null, so callers may omit it.
     */
    fun destory(callback: ((CallBackEntity) -> Unit)? =null)

    //退出游戏大厅 小游戏  退出游戏大厅房间
    fun exitMiniGame(callback: ((CallBackEntity) -> Unit)? = null)

}
