/*
 * Entry point for starting and preloading games on a web or native engine. startGame wraps the
 * caller's listener in InitListener, logs a startup stat and hands the same start time to the
 * chosen engine. Each preload builds a download callback, records it in listeners keyed by the
 * caller's ResourceFetchListener and starts the fetch through OfflineResourceApi. The callback
 * removes its entry when the fetch ends, and cancelPreload looks the entry up to cancel it.
 */
package com.evmevik.game

import android.content.Context
import com.evmevik.game.listener.IGameInitListener
import app.resource.listener.ResourceFetchListener
import com.evmevik.game.engine.GameEngine
import com.evmevik.game.engine.H5GameEngine
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.listener.ResourceFetchListener as DownloadListener
import java.util.concurrent.ConcurrentHashMap

object SocialGameClient {

    enum class EngineType {
        NATIVE,
        WEB
    }

    fun startGame(
        context: Context,
        type: EngineType,
        gameParams: GameContext,
        listener: IGameInitListener?,
    ): GameSession {
        // One timestamp feeds the startup stat, InitListener and the engine, so their playtime
        // values match.
        val playTime = System.currentTimeMillis()
        val initListener = InitListener(type, gameParams, playTime, listener)

        GameStatLogger.logEvent(
            "fl_game_init_startup",
            if (type == EngineType.WEB) "web" else "cocos",
            gameParams.info.gameId,
            "playtime" to playTime.toString(),
        )

        // WEB gets an H5GameEngine directly; every other type gets a GameEngine returned from
        // init.
        return if (type == EngineType.WEB) {
            H5GameEngine(context.applicationContext, gameParams, playTime, initListener)
        } else {
            GameEngine().init(context.applicationContext, gameParams, playTime, initListener)
        }
    }

    fun preload(
        type: EngineType,
        gameId: String,
        autoUpdate: Boolean,
        timeout: Long,
        listener: ResourceFetchListener?,
    ) {
        if (type == EngineType.WEB) {
            preloadWeb(gameId, autoUpdate, timeout, listener)
        } else {
            preloadCocos(gameId, autoUpdate, timeout, listener)
        }
    }

    /**
     * Cancelling hands the stored download callback back to OfflineResourceApi, then drops it from
     * the map. An unknown listener does nothing, and a null listener cancels every preload of the
     * game on the path of the given type.
     */
    fun cancelPreload(
        type: EngineType,
        gameId: String,
        listener: ResourceFetchListener?,
    ) {
        // Locked on the same map as preload registration and removal, so the lookup and removal
        // here are not split by another thread's change.
        synchronized(listeners) {
            if (listener != null) {
                if (listeners.containsKey(listener)) {
                    GameStatLogger.logEngineEvent("fl_game_cancel", type, gameId, "state" to "only_preload")
                    if (type == EngineType.WEB) {
                        OfflineResourceApi.onWebLoad(gameId, listeners[listener])
                    } else {
                        OfflineResourceApi.onNativeLoad(gameId, listeners[listener])
                    }
                    // Removed here as well as by the callback's removeListener; removing a key
                    // that is already gone does nothing.
                    listeners.remove(listener)
                }
            } else {
                // With no listener the map is left untouched, so entries of the cancelled preloads
                // stay until their callbacks call removeListener.
                GameStatLogger.logEngineEvent("fl_game_cancel", type, gameId, "state" to "only_preload_all")
                if (type == EngineType.WEB) {
                    OfflineResourceApi.onWebLoad(gameId, null)
                } else {
                    OfflineResourceApi.onNativeLoad(gameId, null)
                }
            }
        }
    }

    // Download callbacks registered per preload listener, so a preload can be cancelled
    private val listeners = ConcurrentHashMap<ResourceFetchListener, DownloadListener>()

    fun preloadCocos(
        gameId: String,
        autoUpdate: Boolean,
        timeout: Long,
        listener: ResourceFetchListener?,
    ) {
        val playTime = System.currentTimeMillis()
        GameStatLogger.logEvent(
            "fl_game_preload_startup",
            "cocos",
            gameId,
            "playtime" to playTime.toString(),
        )

        // Runs when the download ends; it removes only this caller's entry and does nothing for a
        // null listener.
        val removeListener: () -> Unit = {
            listener?.apply {
                synchronized(listeners) {
                    if (listeners.containsKey(listener)) {
                        listeners.remove(listener)
                    }
                }
            }
        }

        val cocosListener = CocosPreloadCallback(gameId, playTime, removeListener, listener)
        // Preloads with a null listener are not recorded, so only cancelPreload with a null
        // listener reaches them. Registering the same listener again replaces its earlier
        // callback.
        listener?.apply {
            synchronized(listeners) {
                listeners[listener] = cocosListener
            }
        }

        // Registration happens before the fetch starts, so a callback that finishes at once still
        // finds its entry to remove.
        OfflineResourceApi.checkNativeConfig(gameId, autoUpdate, timeout, cocosListener)
    }

    /**
     * Same flow as preloadCocos, but it logs web, uses WebPreloadCallback and starts the fetch
     * with checkResourcesConfig.
     */
    fun preloadWeb(
        gameId: String,
        autoUpdate: Boolean,
        timeout: Long,
        listener: ResourceFetchListener?,
    ) {
        val playTime = System.currentTimeMillis()
        GameStatLogger.logEvent(
            "fl_game_preload_startup",
            "web",
            gameId,
            "playtime" to playTime.toString(),
        )

        val removeListener: () -> Unit = {
            listener?.apply {
                synchronized(listeners) {
                    if (listeners.containsKey(listener)) {
                        listeners.remove(listener)
                    }
                }
            }
        }

        val webListener = WebPreloadCallback(gameId, playTime, removeListener, listener)
        listener?.apply {
            synchronized(listeners) {
                listeners[listener] = webListener
            }
        }

        OfflineResourceApi.checkResourcesConfig(gameId, autoUpdate, timeout, webListener)
    }
}
