/*
 * Keeps a registry of Command objects keyed by name and runs them for suspending callers.
 * executeCommand launches handleAutoCommand on the Default dispatcher and suspends until one of
 * these happens: the command's result arrives through ICallback, the name turns out to be unknown,
 * or the launched coroutine throws. In the last two cases it resumes with null. Registration never
 * overwrites, so replacing a command takes an unregister followed by a register.
 */
package com.evmevik.game.engine.native_.bridge

import android.os.RemoteException
import com.evmevik.game.engine.native_.listener.ICallback
import com.evmevik.game.GameLogger
import com.evmevik.game.engine.command.Command
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CommandsManager {
    companion object

    /**
     * Keyed by Command.name(), so at most one command exists per name.
     */
    private val commands: HashMap<String, Command> = HashMap<String, Command>()
    /**
     * Returns false and leaves the existing entry in place when the name is already registered.
     */
    fun register(command: Command): Boolean {
        if (!hasCommand(command.name())) {
            commands[command.name()] = command
            return true
        }
        return false
    }

    // Resumes with null when no command with this name is registered
    suspend fun executeCommand(commandName: String, params: Map<*, *>?): Map<*, *>? {
        return suspendCancellableCoroutine { continuation ->
            try {
                // A fresh scope is created per call. Its exception handler resumes with null when
                // the command throws, and it checks isActive so that an already resumed
                // continuation is not resumed a second time.
                CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> if (continuation.isActive) continuation.resume(null) }).launch {
                    val result = handleAutoCommand(commandName, params, object : ICallback {
                        override fun onResult(result: Map<*, *>?) {
                            // A null command result becomes an empty map, so callers can tell "ran
                            // with no data" apart from "not found" (null).
                            continuation.resume(result ?: mapOf<String, Any>())
                        }
                    })
                    // False here means findCommand returned null, so the callback was never
                    // reached and nothing else will resume the continuation.
                    if (!result) {
                        continuation.resume(null)
                    }
                }
            } catch (e: RemoteException) {
                continuation.resume(null)
            }
        }
    }

    fun findCommand(name: String): Command? {
        return commands[name]
    }

    /**
     * Runs the command inline in the caller's coroutine. The result goes to the callback before
     * this returns true.
     */
    suspend fun handleAutoCommand(name: String, params: Map<*, *>?, callback: ICallback): Boolean {
        val command = findCommand(name)
        if (command == null) {
            GameLogger.info("social-game-engine:CommandsManager", "handleAutoCommand Not find command:$name")
            return false
        }
        GameLogger.info("social-game-engine:CommandsManager", "handleAutoCommand Find command:$name")
        callback.onResult(command.execute(params))
        return true
    }

    fun hasCommand(name: String): Boolean {
        return commands.containsKey(name)
    }

    fun unregister(command: Command): Boolean {
        if (hasCommand(command.name())) {
            commands.remove(command.name())
            return true
        }
        return false
    }
}
