/*
 * Sends a statistics event named by "action" at priority 0. The event carries the params flattened
 * by buildParams plus a fixed "cver" value. A non-blank action returns null, while a blank or
 * missing one sends nothing and returns status 20001.
 */
package com.evmevik.game.engine.command

import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.game.Logger
import com.evmevik.game.engine.command.utils.buildParams

/**
 * 统计事件数据上报
 */
class CommandReport : Command {

    override fun name(): String {
        return "report"
    }

    private val logTag = CommandReport::class.java.simpleName

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        Logger.d(logTag, "parameters:$parameters")
        val action = (parameters?.get("action") as String?) ?: ""
        val param = parameters?.get("param")
        return if (action.isNotBlank()) {
            StatisticsProxy.event(action)
                .putAll(buildParams(param))
                .put("cver", "1.4.5")
                .setPriority(0)
                .send()
            null
        } else {
            // The error map uses the key "status" rather than "code".
            mapOf("status" to 20001, "msg" to "")
        }
    }
}
