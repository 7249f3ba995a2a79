/*
 * Passes the integer "alpha" parameter to the Event given at construction, so its owner can set
 * the page background transparency, and returns null.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.Logger

/**
 * 设置H5页面背景透明度
 */
class CommandSetBackgroundAlpha(private val event: Event) : Command {

    private val logTag = CommandSetBackgroundAlpha::class.java.simpleName

    companion object {
        const val NAME = "setBackgroundAlpha"
    }

    override fun name(): String {
        return NAME
    }

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        Logger.d(logTag, "parameters:$parameters")
        // The value is handed to setAlpha unchanged, with no range check.
        val alpha = parameters?.get("alpha") as Int
        event.setAlpha(alpha)
        return null
    }
}
