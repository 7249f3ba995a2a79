/*
 * Keeps one process-wide registry of Command implementations discovered through ServiceLoader,
 * keyed by each command's name. MainProcessService hands out this object as its IBinder. Calls
 * arriving through dispatch launch the command on Dispatchers.Default. handleAutoCommand reads the
 * command's ProcessType annotation and either runs the command in the calling coroutine or
 * forwards it through webviewToMain. MainProcessService.pid decides which of these happens.
 */
package com.evmevik.game.engine.web.process

import android.os.Process
import com.evmevik.game.GameLogger
import com.evmevik.game.engine.command.Command
import com.evmevik.game.engine.command.ProcessType
import com.evmevik.game.engine.command.Type
import com.evmevik.game.engine.web.CallbackFromMainToWebView
import com.evmevik.game.engine.web.WebviewToMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ServiceLoader

object IPCCommandsManager : WebviewDataStub() {
    /**
     * Declared before the init block so the map already exists when the init block fills it.
     */
    private val commands = HashMap<String, Command>()

    init {
        // When two providers report the same name, the first one loaded stays registered and later
        // ones are dropped.
        ServiceLoader.load(Command::class.java).forEach { command ->
            if (!hasCommand(command.name())) {
                commands[command.name()] = command
            }
        }
    }

    /**
     * Returns true as soon as the coroutine is launched, before the command finishes; the result
     * reaches the callback later, and an unknown name returns false without calling it.
     */
    private fun executeCommand(commandName: String, params: Map<*, *>?, callback: CallbackFromMainToWebView): Boolean {
        val command = findCommand(commandName)
        return if (command != null) {
            GameLogger.instance.info("executeCommand", "Find command with IPC:$commandName")
            CoroutineScope(Dispatchers.Default).launch {
                callback.onCallback(command.execute(params))
            }
            true
        } else {
            GameLogger.instance.info("executeCommand", "Not find command with IPC:$commandName")
            false
        }
    }

    /**
     * Unlike executeCommand, this suspends until the command has run and the callback has received
     * its result.
     */
    private suspend fun executeCommandCurrent(
        commandName: String,
        params: Map<*, *>?,
        callback: CallbackFromMainToWebView
    ): Boolean {
        val command = findCommand(commandName)
        return if (command == null) {
            GameLogger.instance.info("executeCommand", "Not find command with this:$commandName")
            false
        }else{
            GameLogger.instance.info("executeCommand", "Find command with this:$commandName")
            callback.onCallback(command.execute(params))
            true
        }
    }

    private fun findCommand(commandName: String) = commands[commandName]

    private fun getAutoCommandType(command: Command): Type {
        // Commands without a ProcessType annotation run in the caller's process.
        return command::class.java.annotations.filterIsInstance<ProcessType>().firstOrNull()?.value ?: Type.CURRENT
    }

    // Runs the command in the process named by its ProcessType annotation, defaulting to the current one.
    suspend fun handleAutoCommand(
        webviewToMain: WebviewToMain?,
        commandName: String,
        params: Map<*, *>?,
        callback: CallbackFromMainToWebView
    ): Boolean {
        // An unknown name returns false before any annotation lookup, and the callback is never
        // invoked.
        val command = findCommand(commandName) ?: return false
        val type = getAutoCommandType(command)
        return when(type) {
            Type.MAIN -> {
                // pid is only set by onBind in the process hosting MainProcessService; elsewhere
                // it stays 0, so the comparison fails and the call is forwarded.
                if (Process.myPid() == MainProcessService.pid) {
                    executeCommandCurrent(commandName, params, callback)
                } else {
                    // A null webviewToMain or a false result from its dispatch both make this
                    // return false.
                    webviewToMain?.dispatch(commandName, params, callback) == true
                }
            }
            Type.CURRENT -> executeCommandCurrent(commandName, params, callback)
        }
    }

    fun hasCommand(commandName: String) = commands.containsKey(commandName)

    override fun dispatch(
        commandName: String,
        params: Map<*, *>?,
        callback: CallbackFromMainToWebView
    ): Boolean {
        // Calls from the web view side always run asynchronously, whatever the command's
        // ProcessType.
        return executeCommand(commandName, params, callback)
    }
}
