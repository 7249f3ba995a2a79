package com.evmevik.game.listener

/**
 * Player status events, identified by name with a parameter map.
 */
interface OnPlayerStatusChangeListener {
    /**
     * game player cur status change
     * @param name 事件名称
     * @param params 事件参数
     */
    fun onPlayerStatusChanged(name: String, params: Map<String, Any>)
}
