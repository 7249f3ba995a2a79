/*
 * Starts lobbies and mini-games by first fetching their resources through
 * SocialGameClient.preload, then creating the lobby or starting the mini-game when the fetch
 * completes. Each launch returns a handle that can cancel the work. Each launch builds its
 * ResourceFetchListener inside a Ref that the handle also holds, so cancel can hand the same
 * listener to SocialGameClient.cancelPreload. The handles keep a stage number and a cancelled flag
 * that fetch and start callbacks consult before acting. The cancelled flag and the lobby stage are
 * read and written under a lock on the LobbyGameClient object. For the NATIVE engine, a fetch
 * error still starts the game when a cached native resource with a non-empty file path exists.
 */
package com.evmevik.game.lobby

import android.content.Context
import app.resource.listener.LobbyHandle
import app.resource.listener.ResourceDownloadCallback
import app.resource.listener.ResourceFetchListener
import com.evmevik.game.GameInfo
import com.evmevik.game.GameLogger
import com.evmevik.game.GameStatLogger
import com.evmevik.game.listener.IGameStartUpListener
import com.evmevik.game.SocialGameClient
import com.evmevik.game.lobby.native_.LobbyShell
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.listener.ResourceFetchStage
import kotlin.jvm.internal.Ref
import offline.OfflineResourceStore
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener

object LobbyGameClient {

    /**
     * Passes the id and listener to SocialGameClient.cancelPreload. LobbyGameHandle.cancel uses it
     * to stop the fetch while no lobby is bound yet.
     */
    fun preloadLobby(type: SocialGameClient.EngineType,
                         listener: ResourceFetchListener?, lobbyGameId: String) {
        SocialGameClient.cancelPreload(type, lobbyGameId, listener)
    }

    /**
     * Counterpart for mini-games, used by MiniGameHandle.cancel while its stage is 0.
     */
    fun preloadMiniGame(type: SocialGameClient.EngineType, miniGameId: String, listener: ResourceFetchListener?) {
        SocialGameClient.cancelPreload(type, miniGameId, listener)
    }

    /**
     * WEB reports status -1 and returns null. Any other engine builds a LobbyShell with the
     * application context and returns the shell itself as the LobbyBridge.
     */
    fun createLobby(context: Context, type: SocialGameClient.EngineType, params: LobbyGameConfig, listener: LobbyListener): LobbyBridge? {
        return when (type) {
            SocialGameClient.EngineType.WEB -> {
                listener.onStatus(-1, "This mode is not supported at the moment.")
                null
            }
            else -> {
                val lobbyGameView = LobbyShell(params.lobbyGameId)
                lobbyGameView.init(context.applicationContext, params, listener)
                lobbyGameView
            }
        }
    }

    /**
     * WEB fails at once through onError, and no fetch starts. Other engines fetch with the given
     * force and cache-age settings.
     */
    fun startLobby(type: SocialGameClient.EngineType,
                       forceUpdate: Boolean, maxCacheAgeSec: Long,
                       listener: ResourceFetchListener?, lobbyGameId: String) {
        when (type) {
            SocialGameClient.EngineType.WEB -> listener?.onError(Throwable("This mode is not supported at the moment."))
            else -> SocialGameClient.preload(type, lobbyGameId, forceUpdate, maxCacheAgeSec, listener)
        }
    }

    /**
     * Unlike startLobby, there is no WEB check here. The wrapper forwards each of the three events
     * and tolerates a null listener.
     */
    fun startMiniGame(type: SocialGameClient.EngineType,
                          miniGameId: String, forceUpdate: Boolean, maxCacheAgeSec: Long,
                          listener: ResourceFetchListener?) {
        SocialGameClient.preload(type, miniGameId, forceUpdate, maxCacheAgeSec, object : ResourceFetchListener {
            private var progressReported = false
            override fun onComplete() {
                listener?.onComplete()
            }

            override fun onError(error: Throwable) {
                listener?.onError(error)
            }

            override fun onProgressUpdate(stage: ResourceFetchStage, progress: Float) {
                progressReported = true
                listener?.onProgressUpdate(stage, progress)
            }
        })
    }


    /**
     * The cancel, attach and bind paths run on callback threads, so each takes the LobbyGameClient
     * lock to keep cancelled, startStage and lobbyManager consistent.
     */
    class LobbyGameHandle(type: SocialGameClient.EngineType,
                          listenerRef: Ref.ObjectRef<ResourceFetchListener?>, params: LobbyGameConfig): LobbyHandle {
        private val listenerRef: Ref.ObjectRef<ResourceFetchListener?>
        private val type: SocialGameClient.EngineType
        private val params: LobbyGameConfig
        private var lobbyManager: LobbyBridge? = null
        private var cancelled = false
        // 0 = preload, 1 = init, 2 = startup
        private var startStage = 0
        /**
         * Only the first call logs, naming the stage it interrupted. While no lobby is bound, the
         * fetch is cancelled. A bound lobby is destroyed on every call. The return value is always
         * true.
         */
        override fun cancel(): Boolean {
            synchronized(LobbyGameClient) {
                if (lobbyManager == null) {
                    LobbyGameClient.preloadLobby(type, listenerRef.element, params.lobbyGameId)
                }
                if (!cancelled) {
                    var state = "preload"
                    // For example, startStage 1 logs "init", while 0 or any other value keeps
                    // "preload".
                    when (startStage) {
                        1 -> state = "init"
                        2 -> state = "startup"
                    }
                    GameStatLogger.logEngineEvent(
                        "fl_game_cancel", type, params.lobbyGameId,
                        "state" to state
                    )
                }
                cancelled = true
                lobbyManager?.destroy(null)
            }
            return cancelled
        }

        /**
         * A bridge that arrives after cancel is destroyed, and false stops launchLobby from
         * reporting success. Only stage 0 moves to 2. A handle already at 1 keeps 1, and
         * bindLobbyManager running later resets it to 1.
         */
        fun attachLobby(manager: LobbyBridge): Boolean {
            synchronized(LobbyGameClient) {
                if (cancelled) {
                    manager.destroy(null)
                } else {
                    if (startStage == 0) {
                        startStage = 2
                    }
                }
                return !cancelled
            }
        }

        fun isCancelled(): Boolean {
            synchronized(LobbyGameClient) {
                return cancelled
            }
        }

        /**
         * Runs after createLobby returns, so lobbyManager may be null on WEB. Either way the stage
         * becomes 1.
         */
        fun bindLobbyManager(lobbyManager: LobbyBridge?) {
            synchronized(LobbyGameClient) {
                startStage = 1
                this.lobbyManager = lobbyManager
            }
        }

        init {
            this.type = type
            this.listenerRef = listenerRef
            this.params = params
        }
    }

    fun launchLobby(context: Context, type: SocialGameClient.EngineType,
                    lobbyParams: LobbyGameConfig, forceUpdate: Boolean, maxCacheAgeSec: Long, listener: IGameStartUpListener<LobbyBridge>): LobbyHandle {
        // The Ref is filled in below, before startLobby runs, so the handle and the fetch both see
        // the same listener object.
        val listenerRef = Ref.ObjectRef<ResourceFetchListener?>()
        val handle: LobbyGameHandle = LobbyGameHandle(type, listenerRef, lobbyParams)
        // Checks the handle first, so a completion that races with cancel creates nothing.
        val createAction: () -> Unit = createAction@{
            if (handle.isCancelled()) return@createAction
            val lobbyGameView = createLobby(
                context,
                type,
                lobbyParams,
                object : LobbyListener {
                    // Failures are hidden from the caller once the handle is cancelled.
                    override fun onStatus(code: Int, msg: String?) {
                        if (handle.isCancelled()) return
                        listener.onFailure(code, msg)
                    }

                    // onSuccess and onComplete fire only when attachLobby accepts the bridge.
                    override fun setBridge(lobbyManager: LobbyBridge) {
                        if (handle.attachLobby(lobbyManager)) {
                            listener.onSuccess(lobbyManager)
                            listener.onComplete()
                        }
                    }
                })
            handle.bindLobbyManager(lobbyGameView)
        }
        listenerRef.element = object : ResourceFetchListener {
            override fun onComplete() {
                createAction()
            }

            // With a cached native file, the lobby is still created. onFailure(-100) is reported
            // anyway, so a caller can see a failure and later a success.
            override fun onError(error: Throwable) {
                if(type == SocialGameClient.EngineType.NATIVE) {
                    OfflineResourceApi.getNativeResource(lobbyParams.lobbyGameId, "")?.takeIf { it.filePath.isNotEmpty() }?.let {
                        createAction()
                    }
                }
                listener.onFailure(-100, error.message)
            }

            override fun onProgressUpdate(stage: ResourceFetchStage, progress: Float) {
                listener.onProgress(stage, progress)
            }
        }

        // True once at least maxCacheAgeSec seconds have passed since the last recorded config
        // request; for example, 300 seconds means 300000 milliseconds.
        val cacheFlag = (System.currentTimeMillis() - OfflineResourceStore.getLastRequestConfigTime(lobbyParams.lobbyGameId)) >= 1000 * maxCacheAgeSec
        // The config check is not awaited and runs alongside the fetch below. Only its success
        // records a new request time, so after an error the next forced launch checks again.
        if(forceUpdate && cacheFlag) {
            OfflineResourceApi.checkConfig(false, object : ResourceConfigFetchListener {
                override fun onSuccess() {
                    OfflineResourceStore.setLastRequestConfigTime(lobbyParams.lobbyGameId, System.currentTimeMillis())
                    GameLogger.info("LobbyGameClient", "checkAllResourcesConfig onDone")
                }

                override fun onError(msg: String) {
                    GameLogger.info("LobbyGameClient", "checkAllResourcesConfig onError:$msg")
                }
            })
        }
        // The fetch starts whatever the config check does, and its outcome drives createAction
        // through listenerRef.
        startLobby(
            type,
            forceUpdate,
            maxCacheAgeSec,
            listenerRef.element,
            lobbyParams.lobbyGameId
        )
        return handle
    }

    /**
     * The stage tells cancel what to undo: a running fetch at 0, a started mini-game at 3, and
     * nothing at the other stages.
     */
    class MiniGameHandle(
        private val lobbyManager: LobbyBridge,
        private val type: SocialGameClient.EngineType,
        private val miniGameInfo: GameInfo,
        private val listenerRef: Ref.ObjectRef<ResourceFetchListener?>
    ) : LobbyHandle {
        // 0 = preload, 1 = startup, 2 = preload failed, 3 = startup succeeded, 4 = startup failed
        private var stage = 0
        
        private var cancelled = false

        /**
         * Only the first call logs and undoes anything. Stage 0 cancels the fetch, and stage 3
         * exits the running mini-game. The return value is always true.
         */
        override fun cancel(): Boolean {
            synchronized(LobbyGameClient) {
                if (!cancelled) {
                    var state = "preload"
                    when (stage) {
                        0 -> {
                            state = "preload"
                            LobbyGameClient.preloadMiniGame(type, miniGameInfo.gameId, listenerRef.element)
                        }

                        1 -> state = "startup"
                        2 -> state = "preload_fail"
                        3 -> {
                            state = "startup_suc"
                            lobbyManager.exitMiniGame(null)
                        }

                        4 -> state = "startup_fail"
                    }
                    GameStatLogger.logEngineEvent(
                        "fl_game_mini_cancel", type, miniGameInfo.gameId,
                        "state" to state
                    )
                }
                cancelled = true
                return true
            }
        }

        fun isCancelled(): Boolean {
            synchronized(LobbyGameClient) { return cancelled }
        }

        fun setStage(stage: Int) {
            this.stage = stage
        }
    }

    fun launchMiniGame(type: SocialGameClient.EngineType,
                       lobbyManager: LobbyBridge, miniGameInfo: GameInfo, forceUpdate: Boolean, maxCacheAgeSec: Long,
                       listener: ResourceDownloadCallback): LobbyHandle {
        val listenerRef = Ref.ObjectRef<ResourceFetchListener?>()
        val handle = MiniGameHandle(lobbyManager, type, miniGameInfo, listenerRef)
        // Marks startup before starting the mini-game. The callback ignores results after cancel,
        // and otherwise records stage 3 or 4 and notifies the listener.
        val startAction: () -> Unit = startAction@{
            if (handle.isCancelled()) return@startAction
            handle.setStage(1) // Startup phase
            val callback = callback@{ callBack: CallBackEntity ->
                if (handle.isCancelled()) return@callback
                if (callBack.isSuccess) {
                    handle.setStage(3) // Startup success phase
                    listener.onSuccess()
                } else {
                    handle.setStage(4) // Startup fail phase
                    listener.onFail(callBack.code, callBack.msg)
                }
            }
            // A ready lobby starts the mini-game directly; otherwise startGame is used, with the
            // same callback either way.
            if (lobbyManager.isReady) {
                lobbyManager.startMiniGame(miniGameInfo, callback)
            } else {
                lobbyManager.startGame(miniGameInfo, callback)
            }
        }
        listenerRef.element = object : ResourceFetchListener {
            override fun onComplete() {
                startAction()
            }

            // Ignored after cancel. The NATIVE fallback moves the stage from 2 to 1 through
            // startAction. onFail is still reported, with an empty message when the error has
            // none.
            override fun onError(error: Throwable) {
                if (handle.isCancelled()) return
                handle.setStage(2) //preload fail

                if (type == SocialGameClient.EngineType.NATIVE) {
                    OfflineResourceApi.getNativeResource(miniGameInfo.gameId, "")?.takeIf { it.filePath.isNotEmpty() }?.let {
                        startAction()
                    }
                }
                listener.onFail(-100, error.message ?: "")
            }

            override fun onProgressUpdate(stage: ResourceFetchStage, progress: Float) {
                listener.onProgressUpdate(stage, progress)
            }
        }
        // The fetch reports through listenerRef.element, so startAction runs when the fetch
        // completes.
        startMiniGame(
            type,
            miniGameInfo.gameId,
            forceUpdate,
            maxCacheAgeSec,
            listenerRef.element
        )
        return handle
    }
}
