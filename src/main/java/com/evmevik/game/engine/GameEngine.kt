/*
 * Hosts one Cocos2dx game inside an Android view and manages its life from start to release. init
 * loads the native library, builds a GameSurfaceView with a renderer, sets the game asset path and
 * registers status callbacks that report success or failure to an IGameInitListener on the main
 * thread. Once the engine reports success, commands go out through the GameJsBridgeAdapter and JS
 * calls come back through the "AndroidJSBridge" interface. destroyGame picks a release path from
 * the init flag and engine state; releaseResource stores releaseCallback, which that path or
 * onCocos2dxReleased later runs on the main thread. Listener setters and commands act only through
 * nativeBridge, which is null until init creates it.
 */
package com.evmevik.game.engine

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.game.GameController
import com.evmevik.game.GameContext
import com.evmevik.game.GameLogger
import com.evmevik.game.GameSession
import com.evmevik.game.GameStatLogger
import com.evmevik.game.engine.command.ValueCallback2
import com.evmevik.game.engine.native_.bridge.GameJsBridgeAdapter
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.offline_resource.OfflineResourceApi
import dalranex.DalraNex
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.listener.IGameInitListener
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.cocos2dx.lib.Cocos2dxAccelerometer
import org.cocos2dx.lib.Cocos2dxAudioFocusManager
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.cocos2dx.lib.Cocos2dxLib
import org.cocos2dx.lib.Cocos2dxLib.EngineState
import org.cocos2dx.lib.Cocos2dxOrientationHelper

internal class GameEngine : GameSession {

    companion object {
        private const val TAG = "social-game-engine:GameEngine"
    }

    private var accelerometer: Cocos2dxAccelerometer? = null
    private var orientationHelper: Cocos2dxOrientationHelper? = null
    private var nativeBridge: GameJsBridgeAdapter? = null
    /**
     * Set from the game config key "accelerometerEnabled"; when it is false, pauseGame and
     * resumeGame leave the accelerometer alone.
     */
    private var accelerometerEnabled = false
    private var gameView: GameSurfaceView? = null
    private var container: FrameLayout? = null
    private var context: Context? = null
    /**
     * Holds the play time passed to init, not a clock reading; it is sent as a string with
     * timestamp checks and stat events.
     */
    private var startTime = 0L
    /**
     * Each place that runs this callback sets it to null in the same main-thread block, so a
     * second runner finds null and the destroy result is delivered once per stored callback.
     */
    private var releaseCallback: (() -> Unit)? = null
    /**
     * Becomes true only when the engine reports code 0, and is cleared only inside
     * releaseCallback.
     */
    private var initialized: Boolean = false
    /**
     * Empty until init runs; it is then added to command parameters that lack a "gameId" key.
     */
    internal var gameId: String = ""
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    val playTime: Long get() = startTime

    val nativeBackBridge: GameJsBridgeAdapter? get() = nativeBridge

    /**
     * An empty tag means the path comes from the offline resource stored for the game id; a
     * non-empty tag is used as the path itself. A missing resource gives null.
     */
    private fun resolveGamePath(params: GameContext): String? {
        return if (params.tag.isEmpty()) {
            OfflineResourceApi.getNativeResource(params.info.gameId, "")?.filePath
        } else {
            params.tag
        }
    }

    /**
     * Returns this on every path, including failures, so callers learn the outcome only through
     * the listener. The steps run in order: library load, view setup, renderer attach, asset path,
     * status listener, then the view is added and a 5-second watchdog starts.
     */
    fun init(
        context: Context,
        params: GameContext,
        playTime: Long,
        listener: IGameInitListener?
    ): GameSession {
        this.context = context
        startTime = playTime
        GameLogger.instance.info(TAG, "init,")

        // If the library fails to load, code -14 is reported before any view exists, so
        // getGameView returns null.
        if (!Cocos2dxLib.load()) {
            CoroutineExt.launchMain {
                listener?.onFailure(-14, Cocos2dxLib.getStatusMsg(-14))
            }
            return this
        }

        val gameId = params.info.gameId
        this.gameId = gameId
        // Only a Boolean value counts; a missing or non-Boolean value leaves it false.
        accelerometerEnabled = params.gameConfig?.configMap?.get("accelerometerEnabled") as? Boolean ?: false

        val view = GameSurfaceView(context)
        val backgroundColor = params.viewConfig?.backgroundColor ?: Color.TRANSPARENT
        container = FrameLayout(context)

        // 控制是否让使用者选取ARGB8888,然后在game里面设置背景颜色
        if (GameSurfaceView::class.java.superclass?.canonicalName == "android.opengl.GLSurfaceView") {
            (view as GLSurfaceView).apply {
                // The branch depends on GameSurfaceView's superclass name at runtime. For
                // GLSurfaceView, an EGL config with an 8-bit alpha channel, a transparent surface
                // format and on-top z-order let the view show its own background color behind the
                // game.
                preserveEGLContextOnPause = true
                setEGLConfigChooser(8, 8, 8, 8, 16, 8)
                holder.setFormat(PixelFormat.TRANSPARENT)
                setBackgroundColor(backgroundColor)
                setZOrderOnTop(true)
            }
        } else {
            // A GLTextureView superclass gets the same EGL config. Every view outside the
            // GLSurfaceView branch is made non-opaque, and a non-transparent color goes on the
            // container instead of the view.
            if (GameSurfaceView::class.java.superclass?.canonicalName?.endsWith(".GLTextureView") == true) {
                (view as GLTextureView).apply {
                    preserveEGLContextOnPause = true
                    setEGLConfigChooser(8, 8, 8, 8, 16, 8)
                }
            }
            view.setOpaque(false)
            if (backgroundColor != Color.TRANSPARENT) {
                container?.setBackgroundColor(backgroundColor)
            }
        }
        gameView = view
        val renderer = EngineRenderer(view)
        // On attach failure, code -7 is reported with "->" and the current EngineState name
        // appended to its status message.
        if (!view.attachRenderer(renderer)) {
            CoroutineExt.launchMain {
                listener?.onFailure(
                    -7,
                    Cocos2dxLib.getStatusMsg(-7) + "->" + Cocos2dxLib.getEngineState().name
                )
            }
            return this
        }

        nativeBridge = GameJsBridgeAdapter(context, params, view)
        // gameView is already set above, so loadGamePath can reach the renderer; a false result
        // means failure was already reported.
        if (!loadGamePath(params, listener)) {
            return this
        }

        // A plain local captured by both the status callback and the watchdog; the callback sets
        // it and the watchdog reads it.
        var initReturn = false
        view.setOnCocos2dxStatusListener(object : GameSurfaceView.OnCocos2dxStatusListener {

            override fun onCocos2dxInitialized(code: Int) {
                initReturn = true
                val msg = Cocos2dxLib.getStatusMsg(code)
                if (code == 0) {
                    initialized = true
                    GameLogger.instance.info(TAG, "onCocos2dxInitialized, success")
                    // The JS bridge is registered only after successful initialization, so JS
                    // calls are routed to nativeBridge only from then on.
                    registerJsBridge()
                    nativeBridge?.postEvent(object : ValueCallback2 {
                        override fun onValue(alpha: Int) {
                            // Uses the same superclass test as setup, so the alpha change lands
                            // where the background color was placed: the GL view itself, or the
                            // container.
                            val target = if (view::class.java.superclass?.canonicalName == "android.opengl.GLSurfaceView")
                                gameView
                            else
                                container

                            // Posting runs the color change on the target view's UI thread, since
                            // the value arrives from the bridge.
                            target?.post {
                                applyBackgroundColor(alpha, target, backgroundColor)
                            }
                        }

                        private fun applyBackgroundColor(alpha: Int, view: View,backgroundColor:Int) {
                            // An alpha of -1 restores the configured color; any other value, e.g.
                            // 128, gives Color.argb(128, 0, 0, 0), a half-transparent black.
                            if (alpha == -1) {
                                view.setBackgroundColor(backgroundColor) // 恢复设置的背景颜色
                            } else {
                                view.setBackgroundColor(Color.argb(alpha, 0, 0, 0)) // 透明度变化
                            }
                        }
                    })
                    CoroutineExt.launchMain {
                        listener?.onSuccess()
                    }
                    // The last argument is true here at successful start and false in
                    // onCocos2dxReleased.
                    OfflineResourceApi.onCheckTimestamp(true, gameId, startTime.toString(), true)
                    return
                } else {
                    GameLogger.instance.warn(TAG, "onCocos2dxInitialized, fail, code:$code, msg:$msg")
                    // The native GL-thread release runs for every failure code except -3, -6, -7
                    // and -10.
                    if (code != -3 && code != -6 && code != -7 && code != -10) {
                        Cocos2dxLib.nativeReleaseSyncGLThread()
                    }
                    // For these codes the offline resource keyed "n_" plus the game id is deleted;
                    // game id "abc" deletes "n_abc".
                    if (code == -12 || code == -11 || code == -8 || code == -5 || code == -4) {
                        OfflineResourceApi.deleteResource("n_$gameId")
                    }
                    CoroutineExt.launchMain {
                        listener?.onFailure(code, msg)
                    }
                }
            }

            // Exceptions are only logged and sent as an "fl_game_exception" stat; the engine keeps
            // running. A null message or stack is sent as the text "null".
            override fun onCocos2dxGameException(location: String?, message: String?, stack: String?) {
                GameLogger.instance.info(TAG, "onCocos2dxGameException, location:$location \nmessage:$message \nstack:$stack")
                GameStatLogger.logEvent(
                    "fl_game_exception",
                    "cocos",
                    gameId,
                    "playtime" to startTime.toString(),
                    "error_message" to message.toString(),
                    "stack" to stack.toString(),
                )
            }

            // Clears the JS bridge interface, then runs any stored releaseCallback on the main
            // thread, which delivers the destroy result for paths that leave it pending.
            override fun onCocos2dxReleased() {
                GameLogger.instance.info(TAG, "onCocos2dxReleased, finished")
                Cocos2dxJavascriptJavaBridge.setCallNativeInterface("AndroidJSBridge", null)
                CoroutineExt.launchMain {
                    releaseCallback?.invoke()
                    releaseCallback = null
                }
                OfflineResourceApi.onCheckTimestamp(true, gameId, startTime.toString(), false)
            }

        })
        accelerometer = Cocos2dxAccelerometer(context)
        orientationHelper = Cocos2dxOrientationHelper(context)
        container?.addView(view)
        // If no init status arrives within 5 seconds, -13 is reported with the view's current
        // size. This does not stop init, so a later status callback can still call the same
        // listener.
        CoroutineExt.launchMainDelayed(5, TimeUnit.SECONDS) {
            if (!initReturn) {
                val viewWidth = view.width
                val viewHeight = view.height
                listener?.onFailure(
                    -13,
                    "Maybe gameView($viewWidth, $viewHeight) container does not match game resolution requirements."
                )
            }
        }
        return this
    }

    /**
     * A null or empty path reports -8 and returns false. Otherwise the renderer gets the asset
     * path, and a surface size too when viewConfig is present.
     */
    private fun loadGamePath(params: GameContext, listener: IGameInitListener?): Boolean {
        val gamePath = resolveGamePath(params)
        GameLogger.instance.info("social-game-engine:GameEngine", "gamePath -> $gamePath")
        if (gamePath == null || gamePath.isEmpty()) {
            CoroutineExt.launchMain {
                listener?.onFailure(-8, Cocos2dxLib.getStatusMsg(-8))
            }
            return false
        }
        gameView?.getCocos2dxRenderer()?.setAssetPath(gamePath)
        params.viewConfig?.let {
            gameView?.getCocos2dxRenderer()?.setSurfaceSize(it.viewWidth, it.viewHeight)
        }
        return true
    }

    /**
     * Sensor, audio and orientation calls run before the engine pauses; the game then receives
     * "appEnterBackground". resumeGame mirrors this with "appBecomeActive".
     */
    fun pauseGame() {
        GameLogger.instance.info(TAG, "pauseGame")
        if (accelerometerEnabled) {
            accelerometer?.a()
        }
        Cocos2dxAudioFocusManager.d()
        orientationHelper?.a()
        gameView?.pauseEngine()
        nativeBridge?.sendCommand("appEnterBackground", HashMap())
    }

    fun resumeGame() {
        GameLogger.instance.info(TAG, "resumeGame")
        if (accelerometerEnabled) {
            accelerometer?.b()
        }
        Cocos2dxAudioFocusManager.c(gameView)
        orientationHelper?.b()
        gameView?.resumeEngine()
        nativeBridge?.sendCommand("appBecomeActive", HashMap())
    }

    /**
     * Each call replaces the interface registered under "AndroidJSBridge". Calls read nativeBridge
     * when they arrive, so after releaseResource clears it, JS calls are dropped.
     */
    internal fun registerJsBridge() {
        Cocos2dxJavascriptJavaBridge.setCallNativeInterface("AndroidJSBridge", object : Cocos2dxJavascriptJavaBridge.JsCallNativeInterface {
            override fun onCallNative(data: String) {
                nativeBridge?.sendNative(data)
            }

            override fun register() {
                nativeBridge?.registerBridge()
            }
        })
    }

    /**
     * Like the other two setters, this forwards to nativeBridge and does nothing before init
     * creates it or after release clears it.
     */
    override fun setPlayerStatusChangeListener(listener: OnPlayerStatusChangeListener) {
        nativeBridge?.registerHandlerListener(listener)
    }

    override fun setCallNativeListener(listener: OnCallNativeListener) {
        nativeBridge?.registerListener(listener)
    }

    override fun setGameStatusChangeListener(listener: OnGameStatusChangeListener) {
        nativeBridge?.registerGameListeners(gameId,listener)
    }

    override fun getGameController(): GameController {
        return DalraNex(this)
    }

    override fun getGameView(): View? {
        // The container is preferred because it wraps the view and may carry the background color.
        return container ?: gameView
    }

    override fun sendCommand(command: String, parameters: HashMap<String, Any>, callback: ((CallBackEntity) -> Unit)?) {
        // Commands pass only when the engine is neither IDLE nor DESTROYING; otherwise the
        // callback gets code 0 with the state name. A missing "gameId" is written into the
        // caller's own map.
        if (Cocos2dxLib.getEngineState() != EngineState.IDLE && Cocos2dxLib.getEngineState() != EngineState.DESTROYING) {
            GameLogger.instance.info(TAG, "callGameHandle, command:$command")
            if (!parameters.containsKey("gameId")) {
                parameters["gameId"] = gameId
            }
            nativeBridge?.sendCommand(command, parameters, callback)
        } else {
            callback?.invoke(
                CallBackEntity(
                    0,
                    "There are currently no available game engine objects.->" + Cocos2dxLib.getEngineState().name,
                    gameId,
                    System.currentTimeMillis(),
                    null
                )
            )
        }
    }

    override fun destroyGame(callback: ((CallBackEntity) -> Unit)?) {
        GameLogger.instance.info(TAG, "destroyGame, isInit:$initialized")
        val startTs = System.currentTimeMillis()
        // Wraps the caller's callback so each destroy result is also logged as "fl_game_destroy"
        // with the result code, play time and elapsed milliseconds.
        val finallyCallback: ((CallBackEntity) -> Unit) = { entity ->
            GameStatLogger.logEvent(
                "fl_game_destroy",
                "cocos",
                gameId,
                "result" to entity.code.toString(),
                "error_message" to entity.msg,
                "playtime" to playTime.toString(),
                "tm" to (System.currentTimeMillis() - startTs).toString()
            )
            callback?.invoke(entity)
        }
        val view = gameView
        // Engine release is requested in each path below only after releaseResource has stored
        // releaseCallback; only the notification path differs by state.
        when {
            // Never initialized: status -2 is reported right away without asking the game.
            !initialized -> {
                releaseResource(-2, null, finallyCallback)
                view?.releaseEngine()
                CoroutineExt.launchMain {
                    releaseCallback?.invoke()
                    releaseCallback = null
                }
            }
            // With no callback or an IDLE engine, status 2 is reported without sending the game a
            // destroy command.
            callback == null || Cocos2dxLib.getEngineState() == EngineState.IDLE -> {
                releaseResource(2, null, finallyCallback)
                view?.releaseEngine()
                CoroutineExt.launchMain {
                    releaseCallback?.invoke()
                    releaseCallback = null
                }
            }
            else -> {
                // Otherwise the game is asked to destroy itself and given 1000 ms to reply.
                sendCommandDelayed("destroyGame", HashMap(), 1000) { entity ->
                    if (entity.code == -1) {
                        releaseResource(-1, null, finallyCallback)
                        view?.releaseEngine()
                        // While initialized is still true, the stored releaseCallback is left for
                        // onCocos2dxReleased to run.
                        if (initialized) {
                            return@sendCommandDelayed
                        }
                        CoroutineExt.launchMain {
                            releaseCallback?.invoke()
                            releaseCallback = null
                        }
                    } else {
                        // The game's reply is kept and delivered unchanged when onCocos2dxReleased
                        // runs releaseCallback.
                        releaseResource(entity.code, entity, finallyCallback)
                        view?.releaseEngine()
                    }
                }
            }
        }
    }

    override fun pause() {
        if (Cocos2dxLib.getEngineState() == EngineState.LAUNCH) {
            resumeGame()
        }
    }

    /**
     * Adds gameId, then waits up to timeout ms for the bridge reply; scope.async calls pause()
     * before sending. If nativeBridge is null, the continuation never resumes and the timeout
     * result follows: with 1000 ms and no reply, the callback gets -1 "call Game handle timeout.".
     * The callback runs on a coroutine thread, not the main thread.
     */
    override fun sendCommandDelayed(command: String, parameters: HashMap<String, Any>, timeout: Long, callback: ((CallBackEntity) -> Unit)?) {
        if (!parameters.containsKey("gameId")) {
            parameters["gameId"] = gameId
        }
        GlobalScope.launch {
            val result = withTimeoutOrNull(timeout) {
                scope.async {
                    pause()
                    suspendCoroutine<CallBackEntity> { cont ->
                        nativeBridge?.sendCommand(command, parameters) { cont.resume(it) }
                    }
                }.await()
            }
            if (result != null) {
                callback?.invoke(result)
            } else {
                callback?.invoke(
                    CallBackEntity(
                        -1,
                        "call Game handle timeout.",
                        parameters["gameId"].toString(),
                        System.currentTimeMillis(),
                        null
                    )
                )
            }
        }
    }

    override fun resume() {
        if (Cocos2dxLib.getEngineState() == EngineState.LAUNCH) {
            pauseGame()
        }
    }

    /**
     * releaseCallback clears initialized and passes on the given entity or one built from status:
     * -2 and -1 get their own messages, any other value, e.g. 2, gets "destroy game success.".
     * Sensor and audio calls run at once, while the view removal and reference clearing are posted
     * to the main thread, where exceptions are only logged.
     */
    private fun releaseResource(status: Int, callBackEntity: CallBackEntity?, callback: ((CallBackEntity) -> Unit)?) {
        GameLogger.instance.info(TAG, "releaseResource")
        releaseCallback = {
            initialized = false
            callback?.invoke(
                callBackEntity ?: CallBackEntity(
                    status, when (status) {
                        -2 -> "Don't need destroy game, game engine object is not init."
                        -1 -> "destroy game timeout."
                        else -> "destroy game success."
                    }, gameId, System.currentTimeMillis(), null
                )
            )
        }
        accelerometer?.c()
        Cocos2dxAudioFocusManager.d()
        CoroutineExt.launchMain {
            try {
                context = null
                container?.removeAllViews()
                container = null
                nativeBridge = null
                accelerometer = null
                orientationHelper = null
                gameView = null
            } catch (e: Exception) {
                GameLogger.instance.error(TAG, "releaseResource, e:${e.message}", e)
            }
        }
    }
}
