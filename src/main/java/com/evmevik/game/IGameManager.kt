/*
 * Declares the lifecycle of a hosted game: prepare, enter a game by id with params and a timeout,
 * send events, expose its View, then destroy and release. Listener registration lets the host
 * observe native calls, game status and player status.
 */
package com.evmevik.game

import android.view.View
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener

interface IGameManager {

    /**
     * 游戏初始化准备, 预加载游戏等
     */
    fun prepare()

    /**
     * 加载游戏
     */
    fun enterGame(gameId: String, params: HashMap<String, Any> = hashMapOf(), timeout: Long = 0L, callback: GameCallBack)

    /**
     * 发送游戏事件
     */
    fun sendGameEvent(event: String, params: HashMap<String, Any> = hashMapOf(), callback: GameCallBack)

    /**
     * 获取游戏View
     */
    fun getGameView(): View?

    /**
     * 退出游戏销毁View
     */
    fun destroyGame(callback: GameCallBack? = null)

    /**
     * 销毁
     */
    fun release()

    /**
     * 添加原生调用web监听
     */
    fun addCallNativeListener(listener: OnCallNativeListener)

    /**
     * 添加用户状态事件监听
     */
    fun addGameStatusListener(listener: OnGameStatusChangeListener)

    /**
     * 添加用户状态监听
     */
    fun addPlayerStatusListener(listener: OnPlayerStatusChangeListener)

    /**
     * Returns the IGameDecorator that offers join, ready, sound, status and exit actions.
     */
    fun getDecorator(): IGameDecorator
}
