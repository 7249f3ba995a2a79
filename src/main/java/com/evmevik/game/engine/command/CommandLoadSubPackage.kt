/*
 * Loads the sub-package named by the request's subId through OfflineResourceClient, passing true
 * as the fourth argument, and suspends until the listener reports a result. While it waits,
 * progress updates go to progressCallback together with the subId. Both the result reply and the
 * empty-subId error reply carry code, msg, gameId, a timestamp and an empty data map. In the error
 * case, gameId is the empty subId.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.Logger
import com.evmevik.offline_resource.OfflineResourceClient
import com.evmevik.offline_resource.listener.ErrorCode
import com.evmevik.offline_resource.listener.LoadSubPackageListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CommandLoadSubPackage(
    private val isNative: Boolean,
    private var mainGameId: String,
    private val progressCallback: (Float, String) -> Unit
) : Command {
    private val TAG = CommandLoadSubPackage::class.java.simpleName

    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:$params")
        // A missing or non-string subId becomes empty and takes the error branch below.
        val subId = params?.get("subId") as? String ?: ""
        if (subId.isNotEmpty()) {
            return suspendCancellableCoroutine<Map<*, *>?> { emitter ->
                // The main game id is the part before the first '#'
                val idArr = subId.split("#")
                if (idArr.isNotEmpty()) {
                    // split always yields at least one element, so "a#b" sets mainGameId to "a"
                    // and "a" sets it to the whole subId.
                    mainGameId = idArr[0]
                }
                OfflineResourceClient.loadSubPackage(
                    isNative,
                    mainGameId,
                    subId,
                    true,
                    object : LoadSubPackageListener {
                        override fun onLoadResult(code: Int, msg: String, gameId: String) {
                            emitter.resume(
                                mapOf(
                                    "code" to code,
                                    "timestamp" to System.currentTimeMillis(),
                                    "msg" to msg,
                                    "gameId" to gameId,
                                    "data" to mapOf<String, Any>()
                                )
                            )
                        }

                        override fun onProgress(progress: Float) {
                            // This runs for each progress update and does not resume the
                            // coroutine; only onLoadResult does.
                            progressCallback(progress, subId)
                        }
                    }
                )
            }
        } else {
            return mapOf(
                "code" to ErrorCode.INVALID.value,
                "timestamp" to System.currentTimeMillis(),
                "msg" to "subId is empty",
                "gameId" to subId,
                "data" to mapOf<String, Any>()
            )
        }
    }

    override fun name() = "loadSubPackage"
}
