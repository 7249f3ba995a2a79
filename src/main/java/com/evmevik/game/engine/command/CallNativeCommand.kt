/*
 * Bridges a native-call request from the game side to an OnCallNativeListener and suspends until
 * the listener answers. It reads command, gameId and optional data from the parameters, runs the
 * listener call on Dispatchers.Default and resumes with a map built from the listener's code and
 * data.
 */
package com.evmevik.game.engine.command

import android.os.RemoteException
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.model.bridge.CallNativeModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CallNativeCommand(val listener: OnCallNativeListener) :
    Command {
    private val tag: String = CallNativeCommand::class.java.simpleName

    override fun name(): String = "callNativeHandle"
    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        // A missing or non-String command or gameId returns null at once, before the listener is
        // called; data may be absent.
        val command = parameters?.get("command") as? String ?: return null
        val gameId = parameters["gameId"] as? String ?: return null
        // The cast only checks that the value is a Map; key and value types are not checked at
        // runtime.
        val data = parameters["data"] as? Map<String, Any>
        return suspendCancellableCoroutine {
            try {
                // This handler gets exceptions thrown inside the launched coroutine and resumes
                // with null, but only while the continuation is still active, so a result already
                // delivered is kept.
                CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ ->
                    if (it.isActive) it.resume(null)
                }).launch {
                    listener.onCallNative(
                        command,
                        CallNativeModel(
                            gameId = gameId,
                            data = data,
                        )
                    ) { code, data ->
                        val result = mapOf(
                            "code" to code,
                            "msg" to "",
                            "gameId" to gameId,
                            "timestamp" to System.currentTimeMillis(),
                            "data" to data,
                        )
                        it.resume(result)
                    }
                }
            } catch (ex: RemoteException) {
                it.resume(null)
            }
        }
    }
}
