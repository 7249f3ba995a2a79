/*
 * Asks OfflineResourceClient about the sub-package named by the request's subId, passing false as
 * the fourth argument. It suspends until the listener reports a load result, then replies with
 * that result's code, msg and gameId plus a timestamp. A missing or empty subId returns an INVALID
 * error map at once, without calling the client.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.Logger
import com.evmevik.offline_resource.OfflineResourceClient
import com.evmevik.offline_resource.listener.ErrorCode
import com.evmevik.offline_resource.listener.LoadSubPackageListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CommandIsSubPackageLoaded(
    private val isNative: Boolean,
    private var mainGameId: String
) : Command {
    private val TAG = CommandIsSubPackageLoaded::class.java.simpleName

    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:$params")
        // A missing or non-string subId becomes empty and takes the error branch.
        val subId = params?.get("subId") as? String ?: ""
        if (subId.isNotEmpty()) {
            return suspendCancellableCoroutine<Map<*, *>?> { emitter ->
                // The main game id is the part before the first '#'
                val idArr = subId.split("#")
                // split always returns at least one element, so mainGameId is replaced on every
                // call: "a#b" gives "a", and "a" gives the whole subId.
                if (idArr.isNotEmpty()) {
                    mainGameId = idArr[0]
                }
                OfflineResourceClient.loadSubPackage(
                    isNative,
                    mainGameId,
                    subId,
                    false,
                    object : LoadSubPackageListener {
                        override fun onLoadResult(code: Int, msg: String, gameId: String) {
                            emitter.resume(
                                mapOf(
                                    "code" to code,
                                    "timestamp" to System.currentTimeMillis(),
                                    "msg" to msg,
                                    "gameId" to gameId
                                )
                            )
                        }

                        // Progress is ignored here; only onLoadResult resumes the caller.
                        override fun onProgress(progress: Float) {}
                    })
            }

        } else {
            return mapOf(
                "code" to ErrorCode.INVALID.value,
                "timestamp" to System.currentTimeMillis(),
                "msg" to "subId is empty"
            )
        }
    }

    override fun name() = "isSubPackageLoaded"
}
