package com.evmevik.game.listener

import com.evmevik.game.model.status.GameSoundModel

/**
 * Receives game events by name and sound state changes separately.
 */
interface OnGameStatusChangeListener {
    /**
     * game change to new status
     * @param name 事件名称
     * @param params 事件参数
     */
    fun onStatusChanged(name: String, params: Map<String, Any>)
    /**
     * change sound status
     * @param status 声音状态
     */
    fun onSoundChanged(status: GameSoundModel)
}
