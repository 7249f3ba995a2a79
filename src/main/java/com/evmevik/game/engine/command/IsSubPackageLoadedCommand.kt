/*
 * Reports whether a sub-package is loaded by registering a listener with OfflineResourceApi and
 * suspending until that listener reports a result. The subId in the parameters sets the main game
 * id, and the listener's code, message and game id become the returned map. An empty subId skips
 * the query and returns an INVALID error map with no gameId.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameLogger
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.listener.ErrorCode
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.evmevik.offline_resource.listener.LoadSubPackageListener

class IsSubPackageLoadedCommand(
    private val isMain: Boolean,
    private var mainGameId: String,
) : Command {

    private val tag: String = IsSubPackageLoadedCommand::class.java.simpleName
    override fun name(): String = "isSubPackageLoaded"

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *> {
        GameLogger.instance.debug(tag, "parameters:$parameters")

        val subId = (parameters?.get("subId") as? String).orEmpty()
        return if (subId.isNotEmpty()) {
            suspendCancellableCoroutine {
                // The part of subId before the first '#' becomes mainGameId, e.g. 'a#b' gives 'a',
                // and a subId without '#' is used whole; because the field is a var, the new value
                // stays for later calls.
                val gameIdList = subId.split("#")
                if (gameIdList.isNotEmpty()) {
                    mainGameId = gameIdList[0]
                }
                OfflineResourceApi.listenResourcePair(
                    isMain,
                    mainGameId,
                    subId,
                    false,
                    object :
                        LoadSubPackageListener {
                        // Progress is ignored here; only the final result is returned.
                        override fun onProgress(progress: Float) {
                        }

                        override fun onLoadResult(code: Int, msg: String, gameId: String) {
                            val result = mapOf(
                                "code" to code,
                                "timestamp" to System.currentTimeMillis(),
                                "msg" to msg,
                                "gameId" to gameId,
                            )
                            it.resume(result)
                        }

                    })
            }
        } else {
            /// 错误
            mapOf(
                "code" to ErrorCode.INVALID.value,
                "timestamp" to System.currentTimeMillis(),
                "msg" to "subId is empty",
            )
        }
    }
}
