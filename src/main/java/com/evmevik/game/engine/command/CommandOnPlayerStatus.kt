/*
 * Passes player status changes to the listener and always returns null, so the caller gets no
 * result map.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.Logger
import com.evmevik.game.listener.OnPlayerStatusChangeListener

/**
 * 玩家状态回调
 */
class CommandOnPlayerStatus(private val listener: OnPlayerStatusChangeListener) : Command {

    private val logTag = CommandOnPlayerStatus::class.java.simpleName

    override fun name(): String {
        return "onPlayerStatusChange"
    }

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        Logger.d(logTag, "parameters:$parameters")
        val status = parameters?.get("status") as String
        val param = parameters?.get("param")
        (param as? MutableMap<String, Any>)?.let {
            listener.onPlayerStatusChanged(status, it)
        }
        return null
    }
}
