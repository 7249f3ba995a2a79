/*
 * Declares per-game actions (status query, join, sound, exit, ready), each answering through an
 * optional callback that receives a CallBackEntity.
 */
package com.evmevik.game

import com.evmevik.game.model.action.JoinGameParams
import com.evmevik.game.model.action.ReadyGameParams
import com.evmevik.game.model.bridge.CallBackEntity

/**
 * Nullable function type, so an implementation may receive null instead of a callback, as
 * setGameSoundStatus does by default.
 */
typealias GameCallBack = ((CallBackEntity) -> Unit)?

/**
 * @描述 游戏公共基础接口
 */
interface IGameDecorator {

    /**
     * 查询游戏状态
     */
    fun queryGameStatus(callback: GameCallBack)

    /**
     * 加入游戏
     */
    fun joinGame(params: JoinGameParams, callback: GameCallBack)

    /**
     * 设置游戏音效
     */
    fun setGameSoundStatus(enabled: Boolean, callback: GameCallBack = null)

    /**
     * 退出游戏
     */
    fun exitGame(callback: GameCallBack)

    /**
     * 游戏准备
     */
    fun readyGame(params: ReadyGameParams, callback: GameCallBack)
}
