/*
 * Serves the JS bridge call named by NAME: it reads a command name and an optional parameter map
 * from the call's params and runs the command. A command that CommandsManager knows runs there,
 * and any other command goes to WebViewProcessCommandDispatcher. The result is then wrapped as a
 * JsResponseBody.
 */
package com.evmevik.game.engine.web.methodimpl

import app.json.JsResponses
import com.evmevik.game.GameLogger
import com.evmevik.game.engine.native_.bridge.CommandsManager
import com.evmevik.game.engine.web.webviewprocess.WebViewProcessCommandDispatcher
import com.evmevik.js_bridge.interfaces.NativeResponse
import com.evmevik.js_bridge.model.JsResponseBody

class GameNativeCommand(private val commandsManager: CommandsManager) : NativeResponse {
    companion object {
        const val NAME = "gameNativeCommand"
    }

    override suspend fun body(params: Map<String, Any>?): JsResponseBody {
        GameLogger.instance.debug(NAME, "$params")
        // Null params skip the lookup entirely and yield a response with code 20001.
        return params?.let {
            // A missing or non-String "command" entry throws here rather than producing an error
            // response.
            val command = it["command"] as String
            val commandParams = it["param"] as MutableMap<*, *>?
            // Commands unknown to this process are forwarded to the web view process dispatcher.
            val result = if (!commandsManager.hasCommand(command)) {
                WebViewProcessCommandDispatcher.instance.executeCommand(command, commandParams)
            }else{
                commandsManager.executeCommand(command, commandParams)
            }
            // A non-null result becomes an OK response; a null result from either executor becomes
            // a response with code 10000.
            result?.let { JsResponses.instance.createOkResponse(it, null) }?:JsResponses.instance.createResponse(10000, null, null)
        }?: JsResponses.instance.createResponse(20001, null, null)
    }

    override fun name(): String {
        return NAME
    }
}
