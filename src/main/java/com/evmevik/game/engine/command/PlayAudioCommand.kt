/*
 * Builds a sound request for the game and always passes it to the listener. It attaches a local
 * file path only when the offline resource store already holds the sound in cache.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.GameLogger
import com.evmevik.game.model.status.GameSoundModel
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.model.CacheStatus

class PlayAudioCommand(private var gameId:String, private val listener: OnGameStatusChangeListener) : Command {
  private val tag = PlayAudioCommand::class.java.simpleName

  override fun name(): String = NAME

  companion object {
    val NAME = "playAudio"
  }

  override suspend fun execute(parameters: Map<*, *>?): Map<*, *>? {
    GameLogger.instance.debug(tag, "parameters:${parameters}")
    val soundUrl = (parameters?.get("soundUrl") as? String) ?: ""
    // Only a Long is read; otherwise the sound plays once.
    val times = (parameters?.get("times") as? Long)?.toInt() ?: 1
    val data = (parameters?.get("data") as? Map<*, *>)
    var filePath: String? = null
    if (soundUrl.isNotEmpty()) {
      // If the store is uninitialized, or the resource is missing or not CACHED, filePath stays
      // null and only soundUrl is forwarded.
      if (OfflineResourceApi.isInitialized) {
        val resource = OfflineResourceApi.getNativeResource(gameId, soundUrl)
        filePath = if (resource?.cacheStatus == CacheStatus.CACHED) {
          resource.filePath
        } else null
      }
    }

    // Called even when soundUrl is empty.
    listener.onSoundChanged(GameSoundModel(soundUrl, filePath, times, data))
    return null
  }
}
