/*
 * Runs one web game session at a time. startGame preloads the game's web package, then on the main
 * thread start stops any old session and opens the cached page. It sends the session's game and
 * player status events to NewGameService and puts the game view into the shared layout. join,
 * leave, ready, start and sendData forward to the current session, or answer a not-started entity
 * when there is none. The music flag outlives sessions and is applied to each new one.
 */
package com.halamete.app.fastgame

import android.net.Uri
import android.view.ViewGroup
import app.resource.listener.ResourceFetchListener
import app.util.LogUtils
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.game.GameContext
import com.evmevik.game.GameSession
import com.evmevik.game.SocialGameClient
import com.evmevik.game.listener.IGameInitListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.model.GameConfig
import com.evmevik.game.model.UserInfo
import com.evmevik.game.model.action.JoinGameParams
import com.evmevik.game.model.action.ReadyGameParams
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.game.model.status.GameSoundModel
import com.evmevik.offline_resource.OfflineResourceApi
import com.veldelin.module.new_game.GameStatus
import com.veldelin.module.new_game.ISPNewGame
import com.veldelin.module.new_game.NewGameService
import com.veldelin.module.new_game.PlayerStatus

/**
 * The party game module's ISPNewGame, loaded by name: one game session of the game SDK at a time,
 * shown in the `plugins.room/new_game` platform view's layout. Its callers pass (roomId, gameId, ...)
 * in that order; the session's status events go back through NewGameService.
 */
class NewGameImpl : ISPNewGame {

    /**
     * The one live session; it is set only at the end of start, after its listeners and view are
     * in place.
     */
    private var session: GameSession? = null
    /**
     * The last started game id; sendData gets no game id of its own, so its not-started answer
     * uses this one.
     */
    private var gameId = ""
    /**
     * Kept across sessions, so each new session starts with the last choice.
     */
    private var musicEnable = true

    override fun startGame(
        roomId: String, gameId: String, userInfo: UserInfo, language: String, micEnable: String, uuid: String,
        isMatchMode: Boolean, isRoomMode: Boolean, mode: Int, service: String, host: String,
    ) {
        // The launch's settings, which the page asks for with its getGameConfig command.
        val config = GameConfig(hashMapOf(
            "language" to language, "micEnable" to micEnable, "isMatchMode" to isMatchMode, "isRoomMode" to isRoomMode,
            "mode" to mode, "service" to service, "host" to host,
        ))
        // The game's web package is fetched first (or found cached); the page it stands for is the game's URL.
        SocialGameClient.preload(SocialGameClient.EngineType.WEB, gameId, true, 60, object : ResourceFetchListener {
            override fun onComplete() {
                // Called from a worker; the session's WebView and the layout live on the main thread.
                CoroutineExt.launchMain { start(roomId, gameId, userInfo, uuid, config) }
            }

            override fun onError(e: Throwable) {
                // A failed preload starts no session and reports ERROR with code -1.
                NewGameService.postGameStatus(GameStatus.ERROR, mapOf("code" to "-1", "msg" to (e.message ?: "")))
            }
        })
    }

    private fun start(roomId: String, gameId: String, userInfo: UserInfo, uuid: String, config: GameConfig) {
        // Any previous session is destroyed and its view removed before the new one is built.
        stopGame(uuid)
        // Without a context from NewGameService nothing starts and no status is posted.
        val context = NewGameService.contextRef?.get() ?: return
        // The page carries the launch's uuid as fl_game_uuid, which the offline WebView reports the start under.
        val web = OfflineResourceApi.getWebResource(gameId, "")?.web ?: ""
        // A page of index.html with uuid u1 becomes index.html?fl_game_uuid=u1; an empty uuid
        // leaves the page unchanged, and a game with no cached resource gives an empty page.
        val url = if (uuid.isEmpty()) web else Uri.parse(web).buildUpon().appendQueryParameter("fl_game_uuid", uuid).build().toString()
        val gameContext = GameContext.GameContextBuilder()
            .setGameId(gameId)
            .setTag(url)
            .setRoomId(roomId)
            .setUserInfo(userInfo)
            .setGameConfig(config)
            .build()
        this.gameId = gameId
        // LOADING is posted before startGame is called, so INIT or ERROR from its listener always
        // comes after it.
        NewGameService.postGameStatus(GameStatus.LOADING)
        val started = SocialGameClient.startGame(context, SocialGameClient.EngineType.WEB, gameContext, object : IGameInitListener {
            override fun onSuccess() {
                NewGameService.postGameStatus(GameStatus.INIT)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                NewGameService.postGameStatus(GameStatus.ERROR, mapOf("code" to errorCode.toString(), "msg" to (errorMessage ?: "")))
            }
        })
        started.setGameStatusChangeListener(object : OnGameStatusChangeListener {
            override fun onStatusChanged(name: String, params: Map<String, Any>) {
                // Matches the event name to a GameStatus ignoring case, so "init" would map to
                // INIT; a name with no match becomes OTHER.
                val status = GameStatus.values().firstOrNull { it.name.equals(name, true) } ?: GameStatus.OTHER
                // Values are turned into strings, and the event name is added last under "name",
                // so it replaces any "name" key in params.
                NewGameService.postGameStatus(status, params.mapValues { it.value.toString() } + ("name" to name))
            }

            override fun onSoundChanged(status: GameSoundModel) {
                LogUtils.debug("NewGameImpl", "sound $status")
            }
        })
        started.setPlayerStatusChangeListener(object : OnPlayerStatusChangeListener {
            override fun onPlayerStatusChanged(name: String, params: Map<String, Any>) {
                val status = PlayerStatus.values().firstOrNull { it.name.equals(name, true) } ?: PlayerStatus.OTHER
                NewGameService.postPlayerStatus(status, params.mapValues { it.value.toString() } + ("name" to name))
            }
        })
        // Applies the remembered music flag, so a session starts muted if music was turned off
        // earlier.
        started.gameController?.setGameSoundStatus(musicEnable, null)
        // With no layout, the session still starts but its view is not added anywhere.
        NewGameService.frameLayoutRef?.get()?.let { layout ->
            (started.gameView?.parent as? ViewGroup)?.removeView(started.gameView)
            started.gameView?.let { layout.addView(it) }
        }
        session = started
    }

    override fun stopGame(gameId: String) {
        val old = session ?: return
        // Cleared before destroying, so commands sent meanwhile answer "game not started".
        session = null
        (old.gameView?.parent as? ViewGroup)?.removeView(old.gameView)
        old.destroyGame(null)
    }

    override fun join(index: Int, teamId: Int, roomId: String, gameId: String, isRoomMode: Boolean, callback: Function1<in CallBackEntity, Unit>) {
        // Without a session or a controller, the callback gets code -1 "game not started" at once
        // and the SDK is not called.
        val client = session?.gameController ?: return callback(notStarted(gameId))
        client.joinGame(JoinGameParams(index, teamId), callback)
    }

    override fun leave(roomId: String, gameId: String, isRoomMode: Boolean, callback: Function1<in CallBackEntity, Unit>) {
        val client = session?.gameController ?: return callback(notStarted(gameId))
        client.leaveGame(callback)
    }

    override fun ready(isReady: Boolean, roomId: String, gameId: String, isRoomMode: Boolean, callback: Function1<in CallBackEntity, Unit>) {
        val client = session?.gameController ?: return callback(notStarted(gameId))
        client.readyGame(ReadyGameParams(isReady), callback)
    }

    override fun start(roomId: String, gameId: String, isRoomMode: Boolean, callback: Function1<in CallBackEntity, Unit>) {
        val client = session?.gameController ?: return callback(notStarted(gameId))
        client.startGame(callback)
    }

    override fun sendData(type: String, sendParam: Map<String, String>, callback: Function1<in CallBackEntity, Unit>?) {
        val current = session
        if (current == null) {
            callback?.invoke(notStarted(gameId))
            return
        }
        // The string map is copied into a HashMap<String, Any>, the type sendCommand takes.
        current.sendCommand(type, HashMap<String, Any>(sendParam), callback)
    }

    override fun enableMusic(enable: Boolean) {
        musicEnable = enable
        // The flag is stored even when there is no session, and it is applied when the next
        // session starts.
        session?.gameController?.setGameSoundStatus(enable, null)
    }

    override fun enableGameMusic(enable: Boolean) {
        enableMusic(enable)
    }

    override fun getMusicEnable(): Boolean = musicEnable

    private fun notStarted(gameId: String) = CallBackEntity(-1, "game not started", gameId, System.currentTimeMillis(), null)
}
