package com.evmevik.game.engine.command

import android.os.RemoteException
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.model.bridge.CallNativeModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CommandCallNative(
    val listener: OnCallNativeListener
) : Command {
    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        // Missing or non-string command or gameId yields null without calling the listener.
        val command =
            params?.get("command") as? String ?: return null
        val gameId =
            params["gameId"] as? String ?: return null
        val data = params["data"] as? Map<String, Any>
        // Suspends until the listener invokes its callback; if the callback never fires, the
        // caller stays suspended until cancelled.
        return suspendCancellableCoroutine<Map<*, *>?> { emitter ->
            try {
                // A fresh scope per call on the default dispatcher, so the listener runs off the
                // caller's thread; an exception inside it resumes the caller with null.
                val scope = CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ ->
                    if (emitter.isActive) emitter.resume(null)
                })
                scope.launch {
                    listener.onCallNative(
                        command,
                        CallNativeModel(gameId, data)
                    ) { code, resultData ->
                        emitter.resume(
                            mapOf(
                                "code" to code,
                                "msg" to "",
                                "gameId" to gameId,
                                "timestamp" to System.currentTimeMillis(),
                                "data" to resultData
                            )
                        )
                    }
                }
            } catch (e: RemoteException) {
                // Only a RemoteException thrown while launching is caught here; the scope's
                // handler takes one thrown inside the launched block.
                emitter.resume(null)
            }
        }
    }

    override fun name() = "callNativeHandle"
}
