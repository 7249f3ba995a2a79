/*
 * Connects the game's Cocos JS bridge to native commands in both directions. Construction
 * registers GameNativeCommand on the bridge, so calls from JS are dispatched through this
 * adapter's CommandsManager. It then fills the manager with built-in commands that read device,
 * user and game data from the GameContext. The later register helpers overwrite any command with
 * the same name, which is how listeners get attached or swapped. In the other direction,
 * sendCommand and sendJsParam enqueue a "gameH5Command" request to JS and turn the reply into a
 * CallBackEntity.
 */
package com.evmevik.game.engine.native_.bridge

import android.content.Context
import android.text.TextUtils
import com.evmevik.game.GameContext
import com.evmevik.game.GameLogger
import com.evmevik.game.engine.GameSurfaceView
import com.evmevik.game.engine.command.CallNativeCommand
import com.evmevik.game.engine.command.Command
import com.evmevik.game.engine.command.GameStatusChangeCommand
import com.evmevik.game.engine.command.GetDeviceInfoCommand
import com.evmevik.game.engine.command.GetGameConfigCommand
import com.evmevik.game.engine.command.GetUserInfosCommand
import com.evmevik.game.engine.command.IsSubPackageLoadedCommand
import com.evmevik.game.engine.command.LoadSubPackageCommand
import com.evmevik.game.engine.command.LogCommand
import com.evmevik.game.engine.command.NetworkRequestCommand
import com.evmevik.game.engine.command.PlayAudioCommand
import com.evmevik.game.engine.command.PlayerStatusChangeCommand
import com.evmevik.game.engine.command.ReportCommand
import com.evmevik.game.engine.command.SetBackgroundAlphaCommand
import com.evmevik.game.engine.command.ValueCallback2
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.game.model.bridge.JsParam
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener

class GameJsBridgeAdapter constructor(context: Context, val params: GameContext, cocos2dxView: GameSurfaceView) {

    companion object {

    }

    private val commandsManager = CommandsManager()
    /**
     * The same bridge instance carries both directions: JS calls coming in through
     * registerResponse, and native requests going out through enqueueRequest.
     */
    val bridge = CocosJsBridge(context,cocos2dxView)

    init {
        // GameNativeCommand resolves names against this same manager at call time, so commands
        // registered after this line are still reachable from JS.
        bridge.registerResponse(GameNativeCommand(commandsManager))
        commandsManager.register(GetDeviceInfoCommand(params))
        commandsManager.register(GetUserInfosCommand(params))
        commandsManager.register(GetGameConfigCommand(params))
        commandsManager.register(NetworkRequestCommand())
        commandsManager.register(ReportCommand())
        commandsManager.register(LogCommand())
        commandsManager.register(IsSubPackageLoadedCommand(true, params.info.gameId))
        // The progress lambda forwards each sub-package load step to JS as a "subPackageProgress"
        // command. It uses code "1", the sub-game's id, and the progress value nested under data.
        commandsManager.register(LoadSubPackageCommand(
            isMain = true,
            mainGameId = params.info.gameId,
        ) { progress, subGameId ->
            val data: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply { put("progress", progress) }
            sendCommand("subPackageProgress", hashMapOf(
                "code" to "1",
                "timestamp" to System.currentTimeMillis(),
                "msg" to "",
                "gameId" to subGameId,
                "data" to data
            ))
        })
    }

    /**
     * Replace semantics: calling registerListener twice, for example, leaves only the newer
     * CallNativeCommand active. A plain CommandsManager.register would keep the first one instead.
     */
    fun registerCommand(command: Command) {
        if (commandsManager.hasCommand(command.name())) {
            commandsManager.unregister(command)
        }
        commandsManager.register(command)
    }

    fun sendCommand(
        command: String,
        parameters: HashMap<String, Any>,
        callback: ((CallBackEntity) -> Unit)? = null
    ) {
        sendJsParam(JsParam(command, parameters), callback)
    }

    fun sendJsParam(param: JsParam, callback: ((CallBackEntity) -> Unit)?) {
        // Requests with an empty command are dropped, and their callback is never invoked.
        if (!TextUtils.isEmpty(param.command)) {
            bridge.enqueueRequest(
                "gameH5Command",
                mapOf("command" to param.command, "param" to param.param)
            ) { response ->
                runCatching {
                    // The code must arrive as a Long. If it is missing or of another type, this
                    // throws, runCatching logs the error, and the callback is skipped. The
                    // remaining fields fall back to "", 0 or null.
                    val code = (response?.get("code") as Long).toInt()
                    val msg = response["msg"] as? String ?: ""
                    val gameId = response["gameId"] as? String ?: ""
                    val timestamp: Long = (response["timestamp"] as? Long ?: 0L)
                    val data: Map<*, *>? = response["data"] as? Map<*, *>
                    callback?.invoke(CallBackEntity(code, msg, gameId, timestamp, data as Map<String, Any>?))
                }.onFailure { e ->
                    GameLogger.error("social-game-engine:GameJsBridgeAdapter","msg:${e.message}",e)
                }
            }
        }
    }

    /**
     * A non-null string is passed to the bridge as a JS response; null makes the bridge call into
     * native instead.
     */
    fun sendNative(command: String?) {
        command?.let {
            bridge.handleResponse(it)
        }?:run {
            bridge.callNative()
        }
    }

    fun registerBridge() {
        bridge.register()
    }

    fun unregisterCommand(command: Command) {
        if (commandsManager.hasCommand(command.name())) {
            commandsManager.unregister(command)
        }
    }

    /**
     * Each call replaces the previous SetBackgroundAlphaCommand, so only the latest event receives
     * callbacks.
     */
    fun postEvent(event: ValueCallback2) {
        registerCommand(SetBackgroundAlphaCommand(event))
    }

    fun registerListener(listener: OnCallNativeListener) {
        registerCommand(CallNativeCommand(listener))
    }

    fun registerGameListeners(
        gameId: String,
        listener: OnGameStatusChangeListener
    ) {
        // Both commands are given the same listener, so game status changes and audio playback
        // requests reach one object.
        registerCommand(GameStatusChangeCommand(listener))
        registerCommand(PlayAudioCommand(gameId, listener))
    }

    fun registerHandlerListener(listener: OnPlayerStatusChangeListener) {
        registerCommand(PlayerStatusChangeCommand(listener))
    }
}
