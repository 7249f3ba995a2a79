/*
 * Exposes the CommandsManager to JS as the "gameNativeCommand" native response. body reads the
 * command name and optional param map from the request and runs them through executeCommand. A
 * non-null result is wrapped in an OK response. A null request yields code 20001, and an unknown
 * or failing command yields code 10000.
 */
package com.evmevik.game.engine.native_.bridge

import com.evmevik.game.GameLogger
import com.evmevik.js_bridge.interfaces.NativeResponse
import com.evmevik.js_bridge.model.JsResponseBody
import app.json.JsResponses

class GameNativeCommand(private val commandsManager: CommandsManager) : NativeResponse {
    companion object {
        const val NAME = "gameNativeCommand"
    }

    override suspend fun body(request: Map<String, Any>?): JsResponseBody {
        if (request == null) return JsResponses.instance.createResponse(20001, null, null)
        val commandName = request["command"] as String
        var data: Map<*, *>? = null
        runCatching {
            // A param value that is not a map is logged and left as null, so the command still
            // runs, just without parameters.
            data = request["param"] as MutableMap<*, *>?
        }.onFailure {
            GameLogger.error(NAME, "error:${it.message}", it)
        }
        return commandsManager.executeCommand(commandName, data)?.let {
            JsResponses.instance.createOkResponse(it, null)
        } ?: JsResponses.instance.createResponse(10000, null, null)
    }

    override fun name(): String {
        return NAME
    }
}
