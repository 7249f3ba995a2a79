/*
 * Drives a lobby game client. initGameClient launches the lobby into the container view found for
 * the view id and keeps the LobbyBridge it gets back. loadGame and exitGame then start and leave
 * mini games through that bridge. downloadGame fetches a mini game without any lobby.
 * destroyClient clears all state first, then either cancels a launch still in progress or destroys
 * the lobby.
 */
package com.halamete.app.fastgame

import android.app.Activity
import app.resource.listener.LobbyHandle
import app.resource.listener.ResourceDownloadCallback
import app.resource.listener.ResourceFetchListener
import app.util.LogUtils
import com.evmevik.game.GameInfo
import com.evmevik.game.SocialGameClient
import com.evmevik.game.listener.IGameStartUpListener
import com.evmevik.game.lobby.LobbyBridge
import com.evmevik.game.lobby.LobbyGameClient
import com.evmevik.game.lobby.LobbyGameConfig
import com.evmevik.game.model.UserInfo
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.veldelin.module.fastgame.ISPFastGame
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import java.lang.ref.WeakReference

/**
 * The fast game module's ISPFastGame, loaded by name: a Cocos lobby in the view that the
 * `plugins.room/fast_game` platform view registered under view_id, with mini games launched in it.
 * Callbacks answer 1 on success, otherwise the SDK's error code and message.
 */
class FastGameImp : ISPFastGame {

    /**
     * Held weakly, so this object does not keep a finished activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var lobbyHandle: LobbyHandle? = null
    /**
     * Set only by the lobby's onSuccess; while it is null, loadGame answers -1 and exitGame and
     * destroyClient answer at once.
     */
    private var lobby: LobbyBridge? = null
    private var gameHandle: LobbyHandle? = null

    override fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun initGameClient(userInfo: UserInfo, viewId: String, callback: Function2<in Int, in String, Unit>) {
        val container = FastGameHandler.findView(viewId)
        if (container == null) {
            callback(-1, "view not found")
            return
        }
        val config = LobbyGameConfig.Builder()
            .setUserInfo(userInfo)
            .setGameContainer(container)
            .build()
        // launchLobby can report a failure after a cached start, so only the first outcome answers.
        var answered = false
        // Falls back to the container's context when no activity was set or the activity has been
        // collected.
        lobbyHandle = LobbyGameClient.launchLobby(activityRef?.get() ?: container.context, SocialGameClient.EngineType.NATIVE,
            config, true, 60, object : IGameStartUpListener<LobbyBridge> {
                override fun onProgress(stage: ResourceFetchStage, progress: Float) {
                    LogUtils.debug("FastGameImp", "lobby $stage $progress")
                }

                override fun onComplete() = Unit

                override fun onSuccess(data: LobbyBridge) {
                    // The bridge is stored on every success, including a repeated one, while the
                    // callback answers only the first outcome.
                    lobby = data
                    if (!answered) {
                        answered = true
                        callback(1, "")
                    }
                }

                override fun onFailure(errorCode: Int, err: String?) {
                    if (!answered) {
                        answered = true
                        callback(errorCode, err ?: "")
                    }
                }
            })
    }

    override fun loadGame(gameId: String, params: Map<String, String>, callback: Function2<in Int, in String, Unit>) {
        val bridge = lobby
        if (bridge == null) {
            callback(-1, "client not init")
            return
        }
        // The room id comes from params["room_id"] and is empty when that key is missing; the
        // whole map goes to GameInfo as well.
        gameHandle = LobbyGameClient.launchMiniGame(SocialGameClient.EngineType.NATIVE, bridge,
            GameInfo(gameId, params["room_id"] ?: "", params), true, 60, object : ResourceDownloadCallback {
                override fun onSuccess() {
                    callback(1, "")
                }

                override fun onFail(code: Int, message: String) {
                    callback(code, message)
                }
            })
    }

    override fun downloadGame(gameId: String, callback: Function2<in Int, in String, Unit>) {
        // Uses no lobby bridge, so it can run before initGameClient has answered.
        LobbyGameClient.startMiniGame(SocialGameClient.EngineType.NATIVE, gameId, true, 60, object : ResourceFetchListener {
            override fun onComplete() {
                callback(1, "")
            }

            override fun onError(error: Throwable) {
                // This listener receives no error code, so a failure answers -1 with the
                // exception's message, or an empty message when there is none.
                callback(-1, error.message ?: "")
            }

            override fun onProgressUpdate(stage: ResourceFetchStage, progress: Float) = Unit
        })
    }

    override fun exitGame(callback: Function0<Unit>) {
        // The handle is dropped before the bridge is checked, so it is cleared even when no lobby
        // exists.
        gameHandle = null
        val bridge = lobby
        if (bridge == null) {
            callback()
        } else {
            bridge.exitMiniGame { callback() }
        }
    }

    override fun destroyClient(callback: Function0<Unit>) {
        val bridge = lobby
        val handle = lobbyHandle
        // Fields are cleared before the asynchronous destroy, so a loadGame made meanwhile answers
        // "client not init".
        lobby = null
        lobbyHandle = null
        gameHandle = null
        if (bridge == null) {
            // Still downloading or starting: the handle stops the launch.
            handle?.cancel()
            callback()
        } else {
            bridge.destroy { callback() }
        }
    }
}
