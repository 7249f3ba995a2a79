/*
 * Starts loading a sub-package through OfflineResourceApi and suspends until a load result
 * arrives, forwarding progress along the way. It follows the same flow as
 * IsSubPackageLoadedCommand, but it passes true to listenResourcePair, reports progress through
 * progressCallback and adds an empty data map to every reply, including the INVALID error returned
 * for an empty subId.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.GameLogger
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.listener.ErrorCode
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.evmevik.offline_resource.listener.LoadSubPackageListener

class LoadSubPackageCommand(
    private val isMain: Boolean,
    private var mainGameId: String,
    private val progressCallback: (Float, String) -> Unit
) : Command {

    private val tag: String = LoadSubPackageCommand::class.java.simpleName
    override fun name(): String = "loadSubPackage"
    override suspend fun execute(parameters: Map<*, *>?): Map<*, *> {
        GameLogger.instance.debug(tag, "parameters:$parameters")

        val subId = (parameters?.get("subId") as? String).orEmpty()
        return if (subId.isNotEmpty()) {
            suspendCancellableCoroutine {
                // mainGameId is replaced by the text before the first '#' in subId, e.g. 'a#b'
                // sets it to 'a', and it keeps that value for later calls on this instance.
                val gameIdList = subId.split("#")
                if (gameIdList.isNotEmpty()) {
                    mainGameId = gameIdList[0]
                }
                OfflineResourceApi.listenResourcePair(
                    isMain,
                    mainGameId,
                    subId,
                    true,
                    object :
                        LoadSubPackageListener {
                        override fun onProgress(progress: Float) {
                            // Each progress update is passed on with the full subId, not the
                            // derived main game id.
                            progressCallback.invoke(progress, subId)
                        }

                        override fun onLoadResult(code: Int, msg: String, gameId: String) {
                            val result = mapOf(
                                "code" to code,
                                "timestamp" to System.currentTimeMillis(),
                                "msg" to msg,
                                "gameId" to gameId,
                                "data" to emptyMap<String, Any>(),
                            )
                            // execute stays suspended until this callback runs; the caller then
                            // gets the listener's code, message and game id.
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
                "gameId" to subId,
                "data" to emptyMap<String, Any>(),
            )
        }
    }
}
