/*
 * Hosts an H5 game in a bridge WebView and carries commands both ways between the native side and
 * the page. Native calls such as join, ready, start and the app lifecycle events are wrapped in a
 * JsParam and sent through the "gameH5Command" handler, and the JS reply is turned into a
 * CallBackEntity. Calls from the page go through GameNativeCommand, which is given the shared
 * CommandsManager that start and the listener setters fill. start must run before anything that
 * reads mGameId: it sets the game id and URL, registers the per-game commands, connects the
 * process dispatcher and loads the page. release undoes start once, and it also runs when the view
 * is detached from its window.
 */
package com.evmevik.game.engine.web

import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.evmevik.game.GameInfo
import com.evmevik.game.GameParams
import com.evmevik.game.Logger
import com.evmevik.game.engine.command.CommandCallNative
import com.evmevik.game.engine.command.CommandGetDeviceInfo
import com.evmevik.game.engine.command.CommandGetGameConfig
import com.evmevik.game.engine.command.CommandGetUserInfos
import com.evmevik.game.engine.command.CommandIsSubPackageLoaded
import com.evmevik.game.engine.command.CommandLoadSubPackage
import com.evmevik.game.engine.command.CommandLog
import com.evmevik.game.engine.command.CommandNetworkRequest
import com.evmevik.game.engine.command.CommandOnGameStatus
import com.evmevik.game.engine.command.CommandOnPlayerStatus
import com.evmevik.game.engine.command.CommandPlayAudio
import com.evmevik.game.engine.command.CommandReport
import com.evmevik.game.engine.command.CommandSetBackgroundAlpha
import com.evmevik.game.engine.command.Event
import com.evmevik.game.engine.native_.bridge.CommandsManager
import com.evmevik.game.engine.web.methodimpl.GameNativeCommand
import com.evmevik.game.engine.web.webviewprocess.WebViewProcessCommandDispatcher
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener
import com.evmevik.game.model.UserInfo
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.game.model.bridge.JsParam
import com.evmevik.js_bridge.web.BridgeWebView
import com.evmevik.offline_resource.OfflineResourceClient
import com.evmevik.offline_webview.web.OfflineWebView
import com.evmevik.offline_webview.web.OfflineWebViewClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class H5GameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyle) {

    companion object {

        /**
         * Builds the view with default attributes and stores the flag. start applies that flag to
         * the WebView settings only when it is true.
         */
        @JvmStatic
        fun create(context: Context, allowUniversalAccess: Boolean): H5GameView {
            val view = H5GameView(context)
            view.allowUniversalAccess = allowUniversalAccess
            return view
        }


        private val TAG = H5GameView::class.java.simpleName
    }

    /**
     * Set only in start. Any method that reads it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGameId: String

    /**
     * Taken from params.appId in start and passed straight to loadUrl.
     */
    private lateinit var mGameUrl: String

    val webView: BridgeWebView

    /**
     * Set in start and cleared in release, so release does its work only once for each start.
     */
    private var started = false

    private var allowUniversalAccess = false

    /**
     * Declared above the init block so that it already exists when initWebView registers commands
     * into it.
     */
    private val commandsManager = CommandsManager()

    /**
     * Lifecycle events go out with an empty param and no callback.
     */
    fun onAppBecomeActive() {
        handleJsMethod(JsParam("appBecomeActive", emptyMap<String, Any>()))
    }

    fun onAppEnterBackground() {
        handleJsMethod(JsParam("appEnterBackground", emptyMap<String, Any>()))
    }

    /**
     * Sends an empty map through the dispatcher, removes the audio command if one was registered,
     * and then resets the dispatcher.
     */
    fun releaseResources() {
        val map = mutableMapOf<String, Any>()
        WebViewProcessCommandDispatcher.getInstance().sendToMain(map)
        val playAudioCmd = commandsManager.getCommand(CommandPlayAudio.commandName())
        if (playAudioCmd != null) {
            commandsManager.removeCommand(playAudioCmd)
        }
        WebViewProcessCommandDispatcher.getInstance().reset()
    }

    fun sendCommand(command: String, map: Map<String, Any>, callback: ((CallBackEntity) -> Unit)?) {
        handleJsMethod(JsParam(command, map), callback)
    }

    /**
     * Optional values are nested under "data". For example, seatIndex=2, teamId=null and params
     * {"a":1} give {"gameId": id, "data": {"seatIndex":2, "a":1}}. A params entry named seatIndex
     * or teamId overwrites the argument, because params are copied last. If every input is null or
     * empty, "data" is left out.
     */
    fun joinGame(
        seatIndex: Int?,
        teamId: Int?,
        params: Map<String, Any>?,
        callback: ((CallBackEntity) -> Unit)?
    ) {
        val map = mutableMapOf<String, Any>()
        val maps = mutableMapOf<String, Any>()
        seatIndex?.let {
            maps["seatIndex"] = it
        }
        teamId?.let {
            maps["teamId"] = it
        }
        params?.takeIf { it.isNotEmpty() }?.forEach {
            maps.put(it.key, it.value)
        }
        map["gameId"] = mGameId
        if (maps.isNotEmpty()) {
            map["data"] = maps
        }
        handleJsMethod(JsParam("joinGame", map), callback)
    }

    fun leaveGame(callback: ((CallBackEntity) -> Unit)?) {
        val map = mutableMapOf<String, Any>()
        map["gameId"] = mGameId
        handleJsMethod(JsParam("leaveGame", map), callback)
    }

    fun readyGame(isReady: Boolean, callback: ((CallBackEntity) -> Unit)?) {
        val map = mutableMapOf<String, Any>()

        map["gameId"] = mGameId
        // Sent as 1 or 0, not as a boolean.
        map["isReady"] = if (isReady) 1 else 0
        handleJsMethod(JsParam("readyGame", map), callback)
    }

    fun startGame(callback: ((CallBackEntity) -> Unit)?) {
        val map = mutableMapOf<String, Any>()
        map["gameId"] = mGameId
        handleJsMethod(JsParam("startGame", map), callback)
    }

    fun destroyGame(callback: ((CallBackEntity) -> Unit)?) {
        val map = mutableMapOf<String, Any>()
        map["gameId"] = mGameId
        handleJsMethod(JsParam("destroyGame", map), callback)
    }

    fun setGameSoundStatus(status: Boolean, callback: ((CallBackEntity) -> Unit)?) {
        // Unlike the game calls, this param carries no gameId.
        handleJsMethod(JsParam("setGameSoundStatus", mapOf("soundStatus" to if (status) 1 else 0)), callback)
    }

    /**
     * If the command is empty, nothing is sent and the callback never fires. The reply must be
     * non-null and hold "code" as a Long. A missing msg falls back to "", a missing gameId to
     * mGameId and a missing timestamp to 0.
     */
    fun handleJsMethod(param: JsParam, callback: ((CallBackEntity) -> Unit)? = null) {
        if (!TextUtils.isEmpty(param.command)) {
            val map = mapOf("command" to param.command, "param" to param.param)
            webView.callHandler("gameH5Command", map) {
                Logger.d(TAG, "js response: $it")
                callback?.invoke(
                    CallBackEntity(
                        (it!!["code"] as Long).toInt(),
                        it["msg"] as? String ?: "", it["gameId"] as? String ?: mGameId,
                        it["timestamp"] as? Long ?: 0,
                        it["data"] as? Map<String, Any?>
                    )
                )
            }
        }
    }

    /**
     * Same request and reply mapping, but with no empty-command check. Any exception returns null,
     * and that includes the CancellationException thrown when the waiting coroutine is cancelled.
     */
    suspend fun handleJsMethodByCoroutine(param: JsParam): CallBackEntity? {
        return try {
            suspendCancellableCoroutine { cancellableContinuation ->
                webView.callHandler(
                    "gameH5Command",
                    mapOf("command" to param.command, "param" to param.param)
                ) {
                    Logger.d(TAG, "js response: $it")
                    cancellableContinuation.resume(
                        CallBackEntity(
                            (it!!["code"] as Long).toInt(),
                            it["msg"] as? String ?: "", it["gameId"] as? String ?: mGameId,
                            it["timestamp"] as? Long ?: 0,
                            it["data"] as? Map<String, Any?>
                        )
                    )
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Safe to reach without start, because release returns early when started is false.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    // The container stays transparent; the colour is applied to the inner WebView only.
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(Color.TRANSPARENT)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.getWebView().setBackgroundColor(color)
    }

    /**
     * webView is a val, so it has to be assigned here. The Kotlin initialisation order runs the
     * property initialisers above this block first.
     */
    init {
        webView = initWebView()
        addView(webView)
    }

    /**
     * Subclasses BridgeWebView so that the inner view is an OfflineWebView and its client is
     * wrapped in OfflineWebViewClient. Page load results go to loadCallback, which holds a value
     * only between start and release.
     */
    private fun initWebView(): BridgeWebView {
        val webView = object : BridgeWebView(context) {
            override fun createWebView(
                context: Context,
                attrs: AttributeSet?
            ): WebView {
                return OfflineWebView(context, attrs)
            }

            override fun getRealWebViewClient(): WebViewClient {
                return OfflineWebViewClient(object : WebViewClient() {

                    // Set to false on an error and back to true when that page finishes, so only
                    // that page reports no success.
                    var isSucceed: Boolean = true
                    // Reports 200 only if no error arrived since the last finish. For example, an
                    // error followed by a finish reports just the error code, and the next clean
                    // load reports 200 again.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        if (isSucceed) {
                            loadCallback?.invoke(200, "net::SUCCESSED_INTERNET_LOADED")
                        }
                        isSucceed = true
                        super.onPageFinished(view, url)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        // Passes on the raw WebViewClient error code and description.
                        loadCallback?.invoke(errorCode, description)
                        isSucceed = false
                        super.onReceivedError(view, errorCode, description, failingUrl)
                    }

                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        if (error != null) {
                            // Reports only when an error object is present. The super call then
                            // applies WebViewClient's default handling, which cancels the load.
                            loadCallback?.invoke(error.primaryError, "net::ERR_INTERNET_SSLERROR")
                        }
                        isSucceed = false
                        super.onReceivedSslError(view, handler, error)

                    }
                })
            }

        }

        webView.setFocusableInTouchMode(true)
        webView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The page reaches registered commands through this handler, so commands added to
        // commandsManager later are also visible.
        webView.registerNativeCommand(GameNativeCommand(commandsManager))

        // These three commands are present from construction, whether or not start has run.
        commandsManager.addCommand(CommandNetworkRequest())

        commandsManager.addCommand(CommandReport())

        commandsManager.addCommand(CommandLog())
        webView.setOnLoadingUrl { webView, s -> loadingUrl(webView, s) }
        webView.setOnPageLoadFinish { pageFinished() }
        return webView
    }

    /**
     * Reads mGameId, so it has to be called after start.
     */
    fun setGameAudioPlayEventListener(listener: OnGameStatusChangeListener) {
        commandsManager.addCommand(CommandPlayAudio(mGameId, listener))
    }

    fun setBackgroundAlphaEventListener(event: Event) {
        commandsManager.addCommand(CommandSetBackgroundAlpha(event))
    }

    fun setCallNativeListener(listener: OnCallNativeListener) {
        commandsManager.addCommand(CommandCallNative(listener))
    }

    fun setPlayerStatusChangeListener(listener: OnPlayerStatusChangeListener) {
        commandsManager.addCommand(CommandOnPlayerStatus(listener))
    }

    fun setGameStatusChangeListener(listener: OnGameStatusChangeListener) {
        commandsManager.addCommand(CommandOnGameStatus(listener))
    }


    private fun loadingUrl(view: WebView, url: String): Boolean {
        return false
    }

    private fun pageFinished() {
        Logger.i(TAG, "pageFinished")
    }

    /**
     * Read by the WebView client callbacks. While it is null, load results are dropped.
     */
    private var loadCallback: ((Int, String?) -> Unit)? = null

    /**
     * Clearing the callback before releaseResources stops later page errors from reaching a caller
     * that has already released.
     */
    fun release() {
        if (!started) {
            return
        }

        started = false

        loadCallback = null


        releaseResources()

    }

    /**
     * Commands are registered and the dispatcher is connected before loadUrl runs last, so the
     * page finds them in place from its first call.
     */
    fun start(params: GameParams, loadCallback: ((Int, String?) -> Unit)?) {

        mGameUrl = params.appId

        mGameId = params.gameInfo.gameId

        started = true
        this.loadCallback = loadCallback

        commandsManager.addCommand(CommandGetDeviceInfo(params))
        commandsManager.addCommand(CommandGetUserInfos(params))

        commandsManager.addCommand(CommandGetGameConfig(params))

        commandsManager.addCommand(CommandIsSubPackageLoaded(false, mGameId))
        // Each progress update is pushed to the page as "subPackageProgress", with code as the
        // string "1" and data {"progress": p}.
        commandsManager.addCommand(CommandLoadSubPackage(false, mGameId, progressCallback = { progress, gameId ->
            val data = mutableMapOf<String, Any>()
            data["progress"] = progress
            val map = hashMapOf(
                "code" to "1",
                "timestamp" to System.currentTimeMillis(),
                "msg" to "",
                "gameId" to gameId,
                "data" to data
            )
            handleJsMethod(JsParam("subPackageProgress", map),null)
        }))


        // Game and user info are sent only once the connect callback runs.
        WebViewProcessCommandDispatcher.getInstance().connect(
            context
        ) { postGameAndUserInfo(params.userInfo,params.gameInfo) }

        OfflineResourceClient.deleteGame(mGameId)

        // Only a true value is written, so the WebView's existing setting stays as it is when the
        // flag is false.
        if (allowUniversalAccess) {
            val webSettings = webView.getWebView().settings
            webSettings.allowUniversalAccessFromFileURLs = allowUniversalAccess
        }

        webView.loadUrl(mGameUrl)

    }

    /**
     * Sends seven fields through the dispatcher's sendToMain: game id, room id and the user's
     * name, avatar, extension, uid and token.
     */
    private fun postGameAndUserInfo(user: UserInfo, gameInfo: GameInfo) {
        val map = mapOf(
            "gameId" to gameInfo.gameId,
            "roomId" to gameInfo.roomId,
            "userName" to user.userName,
            "avatarUrl" to user.avatarUrl,
            "extension" to user.extension,
            "uid" to user.uid,
            "token" to user.token,
        )

        WebViewProcessCommandDispatcher.getInstance()
            .sendToMain(map)
    }
}
