/*
 * Runs an H5 game inside a GameWebView and exposes it as a GameSession. Construction creates the
 * web view, wires its background-alpha events and starts game initialisation, whose result sets
 * the shared initialized flag and reports to the init listener. Listener setters and sendCommand
 * forward straight to the web view, and the nested controller sends game actions to that same
 * view. destroyGame and sendCommandDelayed run on GlobalScope and wait for a web-view reply under
 * a timeout. When no reply arrives in time they build a -1 CallBackEntity instead, so a non-null
 * callback is invoked either way.
 */
package com.evmevik.game.engine

import android.content.Context
import android.graphics.Color
import android.view.View
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.listener.IGameInitListener
import com.evmevik.game.GameContext
import com.evmevik.game.GameController
import com.evmevik.game.GameSession
import com.evmevik.game.GameStatLogger
import com.evmevik.game.engine.command.ValueCallback2
import com.evmevik.game.engine.web.GameWebView
import com.evmevik.game.model.action.JoinGameParams
import com.evmevik.game.model.action.ReadyGameParams
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.offline_resource.OfflineResourceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

//H5游戏运行引擎
internal class H5GameEngine(
    context: Context,
    params: GameContext,
    val playTime: Long,
    initStatusCallback: IGameInitListener?
) : GameSession {
    /**
     * Mutable and public, so destroyGame and sendCommandDelayed read gameId from whatever value it
     * holds when they run.
     */
    var gameParams = params
    /**
     * Nullable so destroyGame can drop the reference after releasing the web view.
     */
    private var context: Context? = context
    private var webView: GameWebView = GameWebView.create(context, false)
    /**
     * Becomes true only when initGame reports code 200; destroyGame logs it as result "1" or "0".
     */
    private var initialized: Boolean = false
    /**
     * Wraps the same web view, so controller calls and session calls reach one page.
     */
    private val bridge = WebViewDalraNex(webView)
    /**
     * Runs the async task in sendCommandDelayed.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Uses the configured background colour, or 0 (fully transparent) when viewConfig is null.
        gameParams.viewConfig?.let {
            getGameView()?.setBackgroundColor(it.backgroundColor)
        } ?: getGameView()?.setBackgroundColor(0)
        webView.setBackgroundAlphaEventListener(object : ValueCallback2 {
            override fun onValue(value: Int) {
                // post runs the colour change on the view's own thread.
                webView.post {
                    // -1 restores the configured background, or transparent. Any other value
                    // becomes the alpha of black, e.g. 128 gives roughly half-opaque black.
                    if (value == -1) {
                        webView.setBackgroundColor(gameParams.viewConfig?.backgroundColor ?: 0)
                    } else {
                        webView.setBackgroundColor(Color.argb(value, 0, 0, 0))
                    }
                }
            }

        })
        // Only code 200 counts as success. Any other code goes to onFailure with its message. The
        // offline-resource timestamp check runs with true here and with false in destroyGame.
        webView.initGame(gameParams) { code, msg ->
            if (code == 200) {
                initialized = true
                initStatusCallback?.onSuccess()
                OfflineResourceApi.onCheckTimestamp(false, gameParams.info.gameId, playTime.toString(), true)
            } else {
                initStatusCallback?.onFailure(code, msg)
            }
        }
    }


    /**
     * 设置玩家监听
     */
    override fun setPlayerStatusChangeListener(listener: OnPlayerStatusChangeListener) {
        webView.setPlayerStatusChangeListener(listener)
    }

    /**
     * 设置原生调用监听
     */
    override fun setCallNativeListener(listener: OnCallNativeListener) {
        webView.setCallNativeListener(listener)
    }

    /**
     * 设置游戏状态和音频事件监听
     */
    override fun setGameStatusChangeListener(listener: OnGameStatusChangeListener) {
        // One listener receives both game status and audio-play events.
        webView.setGameStatusChangeListener(listener)
        webView.setGameAudioPlayEventListener(listener)
    }

    /**
     * 获取游戏控制器
     */
    override fun getGameController(): GameController {
        return bridge
    }

    /**
     * 获取游戏视图
     */
    override fun getGameView(): View? {
        return webView
    }

    /**
     * 发送命令
     */
    override fun sendCommand(command: String, parameters: HashMap<String, Any>, callback: ((CallBackEntity) -> Unit)?) {
        // The wrapper lets a null callback simply drop the reply.
        webView.sendCommand(command, parameters) { entity ->
            callback?.invoke(entity)
        }
    }

    /**
     * Logs the destroy event right away. In the background it then asks the page to destroy the
     * game, waits at most 500 ms, releases the web view and clears the context. Finally it passes
     * the reply, or a -1 timeout entity, to the callback.
     */
    override fun destroyGame(callback: ((CallBackEntity) -> Unit)?) {
        val gameId = gameParams.info.gameId
        GameStatLogger.logEvent(
            "fl_game_destroy",
            "web",
            gameId,
            "result" to if (initialized) "1" else "0",
            "playtime" to playTime.toString()
        )
        GlobalScope.launch {
            val entity = sendDestroyGameWithTimeout()
            // Release and context clearing happen whether or not the page replied in time.
            webView.release()
            this@H5GameEngine.context = null
            OfflineResourceApi.onCheckTimestamp(false, gameId, playTime.toString(), false)
            entity?.let {
                callback?.invoke(entity)
            } ?: callback?.invoke(
                CallBackEntity(
                    -1, "destroy game timeout.",
                    gameId,
                    System.currentTimeMillis(),
                    null
                )
            )
        }
    }

    override fun pause() {
        webView.appBecomeActive()
    }

    override fun sendCommandDelayed(
        command: String,
        parameters: HashMap<String, Any>,
        timeoutMs: Long,
        callback: ((CallBackEntity) -> Unit)?
    ) {
        GlobalScope.launch {
            // timeoutMs bounds both dispatch and reply. For example, with 2000 a reply at 2500 ms
            // is not used, and the callback receives the -1 timeout entity.
            val entity = withTimeoutOrNull(timeoutMs) {
                val task = scope.async {
                    // suspendCoroutine turns the one-shot web-view reply into a suspended result;
                    // pause() is called just before the command is sent.
                    suspendCoroutine {
                        pause()
                        sendCommand(command, parameters) { entity ->
                            it.resume(entity)
                        }
                    }
                }
                task.await()
            }
            entity?.let {
                callback?.invoke(it)
            } ?: callback?.invoke(
                CallBackEntity(
                    -1, "call Game handle timeout.",
                    gameParams.info.gameId,
                    System.currentTimeMillis(),
                    null
                )
            )

        }
    }

    override fun resume() {
        webView.appEnterBackground()
    }

    private suspend fun sendDestroyGameWithTimeout(): CallBackEntity? {
        // A fresh scope for each call holds the destroy request.
        val scope = CoroutineScope(Dispatchers.Default)
        val task = scope.async {
            suspendCoroutine {
                webView.destroyGame { entity ->
                    it.resume(entity)
                }
            }
        }
        // The 500 ms cap; a null result here is what destroyGame reports as "destroy game
        // timeout."
        return withTimeoutOrNull(500) {
            task.await()
        }
    }

    /**
     * Maps each GameController call onto the matching GameWebView method. It unpacks
     * JoinGameParams into seat index, team id and extra map, and ReadyGameParams into its ready
     * flag.
     */
    internal class WebViewDalraNex(private val webView: GameWebView) : GameController {
        override fun startGame(callback: ((CallBackEntity) -> Unit)?) {
            webView.startGame { entity ->
                callback?.invoke(entity)
            }
        }

        override fun setGameSoundStatus(open: Boolean, callback: ((CallBackEntity) -> Unit)?) {
            webView.setGameSoundStatus(open) { entity ->
                callback?.invoke(entity)
            }
        }

        override fun joinGame(params: JoinGameParams, callback: ((CallBackEntity) -> Unit)?) {
            webView.joinGame(params.seatIndex, params.teamId, params.extMap) { entity ->
                callback?.invoke(entity)
            }
        }

        override fun readyGame(params: ReadyGameParams, callback: ((CallBackEntity) -> Unit)?) {
            webView.readyGame(params.isReady) { entity ->
                callback?.invoke(entity)
            }
        }

        override fun leaveGame(callback: ((CallBackEntity) -> Unit)?) {
            webView.leaveGame { entity ->
                callback?.invoke(entity)
            }
        }

    }

}
