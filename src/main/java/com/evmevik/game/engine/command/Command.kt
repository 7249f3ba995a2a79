/*
 * Named operation that suspends on an optional parameter map and may return a result map.
 */
package com.evmevik.game.engine.command

interface Command {
    suspend fun execute(params: Map<*, *>?): Map<*, *>?
    fun name(): String
}
