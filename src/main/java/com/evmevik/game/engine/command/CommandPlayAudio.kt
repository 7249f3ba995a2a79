/*
 * Turns a "playAudio" request into a GameSoundModel for the listener. The model points at a
 * locally cached copy of the sound when one exists. The offline cache is asked only when the url
 * is non-empty and the client is initialized, and its entry counts only when it is fully cached.
 * Otherwise localUrl is null and only the remote url is passed on.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.Logger
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.model.status.GameSoundModel
import com.evmevik.offline_resource.OfflineResourceClient
import com.evmevik.offline_resource.model.CacheStatus

class CommandPlayAudio(var gameId: String, private val listener: OnGameStatusChangeListener) : Command {

    private val logTag = CommandPlayAudio::class.java.simpleName

    companion object {
        private const val NAME = "playAudio"
        fun getName(): String {
            return NAME
        }
    }

    override fun name(): String {
        return NAME
    }

    override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
        Logger.d(logTag, "parameters:$parameters")
        val url = (parameters?.get("soundUrl") as? String) ?: ""
        // times arrives as a Long, so 3L becomes 3; a missing value or another type means one
        // play.
        val times = (parameters?.get("times") as? Long)?.toInt() ?: 1
        val data = parameters?.get("data") as? Map<String, Any?>
        val localUrl: String? = if (url.isNotEmpty()) {
            if (OfflineResourceClient.isInitialized) {
                // The cache is keyed by this command's gameId together with the sound url.
                OfflineResourceClient.getResource(gameId, url)?.takeIf { it.cacheStatus == CacheStatus.CACHED }?.filePath
            } else {
                null
            }
        } else {
            null
        }
        listener.onSoundChanged(
            GameSoundModel(
                url,
                localUrl,
                times,
                data
            )
        )
        return null
    }
}
