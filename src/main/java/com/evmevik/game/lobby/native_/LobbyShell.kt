/*
 * Hosts a native game engine inside a caller's view container as a lobby and runs at most one
 * mini-game in it at a time. init starts the engine and attaches its view at 1x1 px, briefly
 * showing a hidden parent or container at alpha 0. It then waits for a matching onGameStatusInit,
 * guarded by a 3 s watchdog, before handing itself to the LobbyListener through setBridge. After
 * that, startGame, exitMiniGame and startMiniGame send delayed engine commands, track the running
 * mini-game in gameId and exiting, and log each reply to GameStatLogger. The init flags are shared
 * by the status callback, the watchdog and the @Synchronized methods through this instance's
 * monitor.
 */
package com.evmevik.game.lobby.native_

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.frame.base.ext.setHeight
import com.evmevik.frame.base.ext.setWidth
import com.evmevik.game.GameContext
import com.evmevik.game.GameInfo
import com.evmevik.game.GameLogger
import com.evmevik.game.GameSession
import com.evmevik.game.GameStatLogger
import com.evmevik.game.SocialGameClient
import com.evmevik.game.engine.GameEngine
import com.evmevik.game.lobby.LobbyBridge
import com.evmevik.game.lobby.LobbyGameConfig
import com.evmevik.game.lobby.LobbyListener
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.game.model.status.GameStatusParams
import com.evmevik.offline_resource.OfflineResourceApi
import game.command.DeviceInfoCommand
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.listener.IGameInitListener
import org.cocos2dx.lib.Cocos2dxLib
import com.evmevik.game.decorator.OnGameStatusChangeDecorator

// 游戏大厅实现(Lobby)
internal class LobbyShell(val lobbyGameId: String) : LobbyBridge {
    /**
     * Set to true by the first onGameStatusInit handled, whatever its outcome, and reset in
     * destroy's completion. It gates startGame, exitMiniGame and startMiniGame, and decides
     * whether the listener setters forward to the engine at once.
     */
    private var initialized: Boolean = false
    // 初始化超时后置为 true
    private var initTimedOut: Boolean = false
    /**
     * Set by the first destroy call and not cleared anywhere here. A second destroy only reports
     * code 0, and the attach step, the init status handler and the -1 replies all check this flag.
     */
    private var destroyed: Boolean = false
    /**
     * Engine session returned by SocialGameClient.startGame. It may be null, and destroy's
     * completion nulls it. It is cast to GameEngine to read playTime and reach nativeBackBridge.
     */
    private var gameInstance: GameSession? = null
    /**
     * These three listeners are kept so they can be replayed on the engine once init succeeds.
     * Before that, the setters only store them.
     */
    private var statusListener: OnGameStatusChangeListener? = null
    private var playerStatusListener: OnPlayerStatusChangeListener? = null
    private var callNativeListener: OnCallNativeListener? = null

    /**
     * Assigned first thing in init. Later it is read by startGame's load reply to size the view
     * and by destroy's completion to remove the view.
     */
    lateinit var params: LobbyGameConfig
    /**
     * Command registered on nativeBackBridge when a mini-game load is sent and unregistered after
     * the exit reply. It is not nulled afterwards.
     */
    private var resourceData: DeviceInfoCommand? = null
    /**
     * Receives every init outcome: 0 for a setup error, -6 for a timeout, -9 for an init after
     * destroy, or the engine's own failure code.
     */
    private lateinit var initStatusCallback: LobbyListener
    /**
     * True from the moment an exitMiniGame command is sent until its reply is handled on the main
     * thread. isReady counts this window as busy.
     */
    private var exiting: AtomicBoolean = AtomicBoolean(false)
    /**
     * Id of the running mini-game. Null or empty means none runs. startGame sets it before the
     * load reply arrives, and it is cleared to "" after the exit reply and in destroy's
     * completion.
     */
    private var gameId: String? = ""
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Must be called before any other method, because params and initStatusCallback are lateinit
     * and are only assigned here.
     */
    fun init(context: Context, params: LobbyGameConfig, callback: LobbyListener) {
        this.params = params
        this.initStatusCallback = callback

        // Without a parent, the code reports 0 and returns before the engine starts. Every later
        // cast of parent to ViewGroup depends on this check having passed.
        if (params.gameContainer.parent == null) {
            CoroutineExt.launchMain {
                initStatusCallback.onStatus(0, "Please attach LobbyParams.gameContainer to the interface root layout")
            }
            return
        }

        // Snapshots visibility and alpha before the attach step changes them, so the engine
        // callbacks can restore them. Example: a parent at GONE with alpha 1 becomes VISIBLE with
        // alpha 0 on attach, then goes back to GONE with alpha 1 in onSuccess or onFailure.
        val parentVisibility = (params.gameContainer.parent as ViewGroup).visibility
        val parentAlpha = (params.gameContainer.parent as ViewGroup).alpha

        val containerVisibility = params.gameContainer.visibility
        val containerAlpha = params.gameContainer.alpha
        // Starts the native engine for lobbyGameId with the caller's user info and view config.
        // The engine's start result arrives in the listener below, separately from the game-level
        // onGameStatusInit.
        val engine = SocialGameClient.startGame(
            context,
            SocialGameClient.EngineType.NATIVE,
            GameContext.GameContextBuilder()
                .setGameId(lobbyGameId)
                .setUserInfo(params.userInfo)
                .setViewConfig(params.gameViewConfig)
                .build(),
            object : IGameInitListener {
                // The failure code reaches initStatusCallback through destroy's callback, so it is
                // reported after destroyGame completes. If gameInstance is null, destroyGame is
                // not called and the callback never runs.
                override fun onFailure(code: Int, msg: String?) {
                    if (parentVisibility != View.VISIBLE){
                        (params.gameContainer.parent as ViewGroup).visibility = parentVisibility
                        (params.gameContainer.parent as ViewGroup).alpha = parentAlpha
                    }
                    if (containerVisibility != View.VISIBLE) {
                        params.gameContainer.visibility = containerVisibility
                        params.gameContainer.alpha = containerAlpha
                    }
                    destroy {
                        initStatusCallback.onStatus(code, msg)
                    }
                }

                // Only values that started out not VISIBLE are restored, since only those were
                // changed at attach time.
                override fun onSuccess() {
                    if (parentVisibility != View.VISIBLE){
                        (params.gameContainer.parent as ViewGroup).visibility = parentVisibility
                        (params.gameContainer.parent as ViewGroup).alpha = parentAlpha
                    }
                    if (containerVisibility != View.VISIBLE) {
                        params.gameContainer.visibility = containerVisibility
                        params.gameContainer.alpha = containerAlpha
                    }
                    // The 3 s watchdog fails init when no onGameStatusInit for this lobby arrived
                    // in time; setting initTimedOut makes a late status callback return early, so
                    // the listener never sees both a timeout and a success.
                    CoroutineExt.launchMainDelayed(3L, TimeUnit.SECONDS) {
                        // Uses the same monitor as onGameStatusInit, so the timeout check and a
                        // late init status cannot interleave.
                        synchronized(this@LobbyShell) {
                            if (!initialized && !destroyed) {
                                initTimedOut = true
                                destroy(null)
                                CoroutineExt.launchMain {
                                    initStatusCallback.onStatus(-6, "LobbyClient init timeout.")
                                }
                            }
                        }
                    }
                }
            },
        )

        // engine 可能为 null
        gameInstance = engine
        // The decorator receives the game-level init result. The super call keeps whatever the
        // decorator base does before this instance's handling.
        engine?.setGameStatusChangeListener(object : OnGameStatusChangeDecorator() {
            override fun onGameStatusInit(params: GameStatusParams) {
                super.onGameStatusInit(params)
                synchronized(this@LobbyShell) {
                    // Once the watchdog has fired, a late init is only logged, so
                    // initStatusCallback never gets both -6 and a success.
                    if (initTimedOut && !initialized) {
                        GameLogger.instance.warn("OnGameStatusChange", "onGameStatusInit timeout.")
                        return
                    }
                    // Only a status for this lobby's id decides success: code 1 means success, and
                    // any other code tears down and forwards code and msg.
                    if (params.gameId == lobbyGameId) {
                        initialized = true
                        if (params.code == 1) {
                            // If destroy ran during init, -9 is reported with the library's
                            // message, and the bridge and listeners are never installed.
                            if (destroyed) {
                                CoroutineExt.launchMain {
                                    initStatusCallback.onStatus(-9, Cocos2dxLib.getStatusMsg(-9))
                                }
                                return
                            }
                            // Resumes the engine, which is paused only by destroy here.
                            gameInstance?.resume()
                            CoroutineExt.launchMain {
                                // Listeners set through the three listener setters
                                // before init only reach the engine here, since those setters
                                // forward only once initialized is true.
                                initStatusCallback.setBridge(this@LobbyShell)
                                statusListener?.let { gameInstance?.setGameStatusChangeListener(it) }
                                playerStatusListener?.let { gameInstance?.setPlayerStatusChangeListener(it) }
                                callNativeListener?.let { gameInstance?.setCallNativeListener(it) }
                            }
                        } else {
                            initialized = true
                            destroy(null)
                            CoroutineExt.launchMain {
                                initStatusCallback.onStatus(params.code, params.msg)
                            }
                        }
                    } else if (!initialized) {
                        initialized = true
                        destroy(null)
                        CoroutineExt.launchMain {
                            initStatusCallback.onStatus(0, "error: Incorrect lobby id.")
                        }
                    }
                }
            }
        })

        // Attaching runs on the main thread after setGameStatusChangeListener, so destroyed or a null gameView from a
        // failed start reports -9 instead of adding a view.
        CoroutineExt.launchMain {
            if (params.gameContainer.rootView == null) {
                initStatusCallback.onStatus(0, "error: This gameContainer object is not added to the layout.")
            } else if (destroyed || gameInstance?.gameView == null) {
                initStatusCallback.onStatus(-9, Cocos2dxLib.getStatusMsg(-9))
            } else {
                // The engine view is added at 1x1 px. startGame's load reply resizes it to the
                // configured size, and the exit reply shrinks it back to 1x1.
                params.gameContainer.addView(
                    gameInstance?.gameView,
                    1,
                    1
                )
                // The view is attached while the hierarchy is visible but fully transparent. The
                // init listener restores the original state afterwards.
                if (parentVisibility != View.VISIBLE){
                    (params.gameContainer.parent as ViewGroup).visibility = View.VISIBLE
                    (params.gameContainer.parent as ViewGroup).alpha = 0f
                }
                if (containerVisibility != View.VISIBLE) {
                    params.gameContainer.visibility = View.VISIBLE
                    params.gameContainer.alpha = 0f
                }
            }
        }
    }

    /**
     * Stores the listener, and forwards it now only if init has succeeded. Otherwise the success
     * branch of onGameStatusInit installs it later.
     */
    override fun setPlayerStatusChangeListener(listener: OnPlayerStatusChangeListener) {
        playerStatusListener = listener
        if (initialized) {
            gameInstance?.setPlayerStatusChangeListener(listener)
        }
    }

    override fun setCallNativeListener(listener: OnCallNativeListener) {
        callNativeListener = listener
        if (initialized) {
            gameInstance?.setCallNativeListener(listener)
        }
    }

    override fun setGameStatusChangeListener(listener: OnGameStatusChangeListener) {
        statusListener = listener
        if (initialized) {
            gameInstance?.setGameStatusChangeListener(listener)
        }
    }

    /**
     * True while a mini-game id is set or an exit is in flight. destroy uses it to decide whether
     * to send an exit first. After an exit reply it returns false, because gameId is "" and
     * exiting is false.
     */
    override fun isReady(): Boolean {
        return !gameId.isNullOrEmpty() || exiting.get()
    }

    /**
     * The guards run in order and each answers on the main thread: not initialized gives 0,
     * already running gives -2, exiting gives -4, and not preloaded gives -3. Only a cached game
     * gets a loadMiniGame command.
     */
    @Synchronized
    override fun startGame(gameInfo: GameInfo, callback: ((CallBackEntity) -> Unit)?) {

        val startTime = System.currentTimeMillis()
        // playTime is read when the call is made, so the logged value is the engine's playTime
        // from before this load.
        val playTime = (gameInstance as GameEngine?)?.playTime ?: 0L

        // 包装回调函数，在回调时记录统计
        val callbackWithStats: (CallBackEntity) -> Unit = { callBack ->
            // 获取缓存状态
            val cacheInfo = OfflineResourceApi.getNativeResource(gameInfo.gameId, "")
            val filePath = cacheInfo?.filePath ?: ""
            val cacheFile = File(filePath)
            val cacheStatus = if (cacheFile.exists() && cacheFile.isDirectory) "1" else "0"

            GameStatLogger.logEvent(
                "fl_game_mini_init",
                "cocos",
                callBack.gameId,
                "result" to callBack.code.toString(),
                "source_path" to (cacheInfo?.url ?: ""),
                "cache" to cacheStatus,
                "error_message" to callBack.msg,
                "playtime" to playTime.toString(),
                "tm" to (System.currentTimeMillis() - startTime).toString(),
            )
            callback?.invoke(callBack)
        }

        if (!initialized) {
            CoroutineExt.launchMain {
                callbackWithStats(
                    CallBackEntity(
                        code = 0,
                        msg = "LobbyShell is not initialized.",
                        gameId = gameInfo.gameId,
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
            return
        }
        // The message tells whether the same id or a different one is running. The reported gameId
        // is the running one, not the requested one.
        if (!gameId.isNullOrEmpty()) {
            CoroutineExt.launchMain {

                callbackWithStats(
                    CallBackEntity(
                        code = -2,
                        msg = if (gameId.equals(gameInfo.gameId)) "This mini-game is running." else "Other mini-game is running.",
                        gameId = gameId!!,
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
            return
        }
        if (exiting.get()) {
            CoroutineExt.launchMain {

                callbackWithStats(
                    CallBackEntity(
                        code = -4,
                        msg = "Other mini-game is exiting.",
                        gameId = gameId!!,
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
            return
        }
        // On a cache hit, gameId is set before the load reply. A second startGame in the meantime
        // therefore gets -2, and isReady is already true.
        val cache = OfflineResourceApi.getNativeResource(gameInfo.gameId, "")
        if (cache != null) {
            gameId = gameInfo.gameId
            resourceData = DeviceInfoCommand(gameInfo)
            (gameInstance as GameEngine?)?.nativeBackBridge?.registerCommand(resourceData!!)

            val loadGameId = gameId
            // A reply code of -1 is turned into "load Mini-game timeout." and dropped if the lobby
            // is destroyed. Any other reply is passed through unchanged.
            gameInstance?.sendCommandDelayed(
                "loadMiniGame",
                hashMapOf("gameId" to loadGameId.toString(), "gamePath" to cache.filePath, "data" to gameInfo.data!!),
                2000
            ) { data ->
                CoroutineExt.launchMain {
                    // 尝试获取视图宽高
                    val width = params.gameViewConfig.viewWidth
                    val height = params.gameViewConfig.viewHeight

                    // A non-positive configured size falls back to WRAP_CONTENT. Example: a width
                    // of 0 gives WRAP_CONTENT, and a width of 720 gives 720.
                    gameInstance?.gameView?.setWidth(if (width <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else width)
                    gameInstance?.gameView?.setHeight(if (height <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else height)

                    if (data.code == -1) {
                        if (!destroyed) {
                            callbackWithStats(
                                CallBackEntity(
                                    code = -1,
                                    msg = "load Mini-game timeout.",
                                    gameId = loadGameId.toString(),
                                    timestamp = System.currentTimeMillis(),
                                    data = null
                                )
                            )
                        }
                    } else {
                        callbackWithStats(data)
                    }
                }
            }
        } else {
            // A config check for the missing game is launched in GlobalScope and not awaited, so
            // the caller gets -3 at once. This startGame does not wait for that check.
            GlobalScope.launch {
                OfflineResourceApi.checkNativeConfig(gameInfo.gameId, false, 7200, null)
            }
            CoroutineExt.launchMain {
                callbackWithStats(
                    CallBackEntity(
                        code = -3,
                        msg = "This mini-game is not preloaded.",
                        gameId = gameInfo.gameId,
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
        }
    }

    /**
     * Exits only when a mini-game id is set. A second exit while one is in flight gets -2, and
     * with nothing running the reply is 0 "Mini-game is not run.".
     */
    @Synchronized
    override fun exitMiniGame(callback: ((CallBackEntity) -> Unit)?) {
        val startTime = System.currentTimeMillis()
        val playTime = (gameInstance as GameEngine?)?.playTime ?: 0L

        // 包装回调函数，在回调时记录统计
        val callbackWithStats: (CallBackEntity) -> Unit = { callBack ->
            GameStatLogger.logEvent(
                "fl_game_mini_exit",
                "cocos",
                callBack.gameId,
                "result" to callBack.code.toString(),
                "error_message" to callBack.msg,
                "playtime" to playTime.toString(),
                "tm" to (System.currentTimeMillis() - startTime).toString(),
            )
            callback?.invoke(callBack)
        }

        if (!initialized) {
            CoroutineExt.launchMain {
                callbackWithStats.invoke(
                    CallBackEntity(
                        code = 0,
                        msg = "LobbyShell is not initialized.",
                        gameId = "",
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
            return
        }
        if (!gameId.isNullOrEmpty()) {
            if (exiting.get()) {
                CoroutineExt.launchMain {
                    callbackWithStats.invoke(
                        CallBackEntity(
                            code = -2,
                            msg = "Mini-game is exiting.",
                            gameId = "",
                            timestamp = System.currentTimeMillis(),
                            data = null
                        )
                    )
                }
                return
            }
            // exiting is set before the command is sent. From then on, destroy treats the lobby as
            // busy, and startGame still returns -2 because gameId stays set until the reply.
            exiting.set(true)
            val exitGameId = gameId
            gameInstance?.sendCommandDelayed(
                "exitMiniGame",
                hashMapOf<String, Any>("gameId" to exitGameId!!),
                1000
            ) { data ->
                gameInstance?.resume()
                // The engine is resumed on the reply's thread, then this main-thread block
                // unregisters the command, shrinks the view to 1x1 and clears gameId before
                // exiting.
                CoroutineExt.launchMain {
                    // 注销命令
                    resourceData?.let { resource ->
                        (gameInstance as GameEngine?)?.nativeBackBridge?.unregisterCommand(resource)
                    }

                    // 设置视图宽高
                    gameInstance?.gameView?.setWidth(1)
                    gameInstance?.gameView?.setHeight(1)

                    gameId = ""
                    exiting.set(false)
                    // As with load, a -1 reply is reported as a timeout only while the lobby is
                    // not destroyed. Other replies are forwarded as they are.
                    if (data.code == -1) {
                        if (!destroyed) {
                            callbackWithStats.invoke(
                                CallBackEntity(
                                    code = -1,
                                    msg = "exit Mini-game timeout.",
                                    gameId = exitGameId,
                                    timestamp = System.currentTimeMillis(),
                                    data = null
                                )
                            )
                        }
                    } else {
                        callbackWithStats.invoke(data)
                    }
                }
            }
        } else {
            CoroutineExt.launchMain {
                callbackWithStats.invoke(
                    CallBackEntity(
                        code = 0,
                        msg = "Mini-game is not run.",
                        gameId = "",
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
        }
    }

    /**
     * A repeat call does not tear down again. It only answers code 0 on the main thread. The first
     * call does the teardown.
     */
    override fun destroy(callback: ((CallBackEntity) -> Unit)?) {
        if (destroyed) {
            CoroutineExt.launchMain {
                callback?.invoke(
                    CallBackEntity(
                        code = 0,
                        msg = "LobbyShell is not initialized.",
                        gameId = "",
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
            return
        }
        // destroyed is set before the pause and the exit, so pending -1 replies are dropped and a
        // late init status reports -9.
        destroyed = true
        val view = gameInstance?.gameView
        gameInstance?.pause()

        // Any running or exiting mini-game gets an exit command with no callback. Its reply can
        // arrive after destroyGame has started.
        if (isReady()) {
            exitMiniGame(null)
        }

        // The view was captured before this call because gameInstance is nulled in the completion.
        // If gameInstance is already null, destroyGame is not called and neither the state
        // clearing nor the callback runs.
        gameInstance?.destroyGame {
            initialized = false
            gameId = ""
            statusListener = null
            playerStatusListener = null
            params.gameContainer.removeView(view)
            gameInstance = null
            callback?.invoke(it)
        }
    }

    /**
     * Restarting means exit first, then start. startGame runs only when the exit reply's isSuccess
     * is true; otherwise the exit reply itself goes to the caller.
     */
    override fun startMiniGame(gameInfo: GameInfo, callback: ((CallBackEntity) -> Unit)?) {
        if (!initialized) {
            CoroutineExt.launchMain {
                callback?.invoke(
                    CallBackEntity(
                        code = 0,
                        msg = "LobbyShell is not initialized.",
                        gameId = "",
                        timestamp = System.currentTimeMillis(),
                        data = null
                    )
                )
            }
            return
        }

        exitMiniGame {
            // 根据 CallBackEntity.isSuccess 属性判断操作是否成功
            if (it.isSuccess) {
                startGame(gameInfo, callback)
            } else {
                callback?.invoke(it)
            }
        }
    }
}
