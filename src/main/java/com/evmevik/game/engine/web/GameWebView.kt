/*
 * Hosts an H5 game in a bridge-enabled offline web view inside a FrameLayout and passes commands
 * both ways between the native side and the page. Building the view creates the inner web view and
 * registers the base native commands. initGame must run before any method that reads the game id:
 * it fills the lateinit URL and id, registers the commands that need the game context, connects
 * the cross-process dispatcher and loads the page. Every outgoing call goes through dispatchParam,
 * which sends a command and parameter map to the page and turns any reply into a CallBackEntity.
 * Detaching from the window triggers release.
 */
package com.evmevik.game.engine.web

import android.content.Context
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.evmevik.game.GameContext
import com.evmevik.game.GameInfo
import com.evmevik.game.GameLogger
import com.evmevik.game.engine.command.ValueCallback2
import com.evmevik.game.engine.command.CallNativeCommand
import com.evmevik.game.engine.command.GameStatusChangeCommand
import com.evmevik.game.engine.command.GetDeviceInfoCommand
import com.evmevik.game.engine.command.GetGameConfigCommand
import com.evmevik.game.engine.command.GetUserInfosCommand
import com.evmevik.game.engine.command.IsSubPackageLoadedCommand
import com.evmevik.game.engine.command.LoadSubPackageCommand
import com.evmevik.game.engine.command.LogCommand
import com.evmevik.game.engine.command.NetworkRequestCommand
import com.evmevik.game.engine.command.PlayAudioCommand
import com.evmevik.game.engine.command.PlayerStatusChangeCommand
import com.evmevik.game.engine.command.ReportCommand
import com.evmevik.game.engine.command.SetBackgroundAlphaCommand
import com.evmevik.game.engine.native_.bridge.CommandsManager
import com.evmevik.game.engine.web.methodimpl.GameNativeCommand
import com.evmevik.game.engine.web.webviewprocess.WebViewProcessCommandDispatcher
import com.evmevik.game.model.UserInfo
import com.evmevik.game.model.bridge.CallBackEntity
import com.evmevik.game.model.bridge.JsParam
import com.evmevik.js_bridge.web.BridgeWebView
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_webview.web.OfflineWebView
import com.evmevik.offline_webview.web.OfflineWebViewClient
import com.evmevik.game.listener.OnCallNativeListener
import com.evmevik.game.listener.OnGameStatusChangeListener
import com.evmevik.game.listener.OnPlayerStatusChangeListener

class GameWebView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object Factory {
        private val TAG = GameWebView::class.java.simpleName

        /**
         * The flag is only stored here; it is copied to the inner WebView's settings later, when
         * initGame runs.
         */
        fun create(context: Context, allowUniversalAccess: Boolean): GameWebView {
            val view = GameWebView(context)
            view.allowUniversalAccess = allowUniversalAccess
            return view
        }
    }

    /**
     * Both values are lateinit and set only by initGame, so calling a method that reads mGameId
     * before initGame throws UninitializedPropertyAccessException.
     */
    private lateinit var mGameUrl: String
    private lateinit var mGameId: String
    /**
     * Gets (code, message): 200 after a clean page finish, the WebView error code after a load
     * error, or the SSL primary error after an SSL error. release sets it back to null.
     */
    private var loadCallback: ((Int, String?) -> Unit)? = null
    private var allowUniversalAccess = false
    /**
     * Lets release act once per initGame. A later detach or manual call returns early until
     * initGame sets the flag again.
     */
    private var initialized = false
    /**
     * GameNativeCommand looks up JS-invoked commands in this registry. It must be declared above
     * webView, because createWebView registers into it while the properties are being initialized.
     */
    private val commandBridge = CommandsManager()

    /**
     * Property initializers run in declaration order, before the init block, so the inner view
     * exists when addView is called.
     */
    val webView =  createWebView()

    init {
        this.addView(webView)
    }

    private inner class GameWebViewClient : WebViewClient() {

        /**
         * This flag is set to false on a load or SSL error and set back to true when that page
         * finishes, so that page does not report the success code 200 but later loads do.
         */
        var isSucceed = true
        override fun onPageFinished(view: WebView?, url: String?) {
            if (isSucceed) {
                loadCallback?.invoke(
                        200, "net::SUCCESSED_INTERNET_LOADED")
            }
            // The flag is reset only after the check, so a failed page skips the 200 report but
            // the next page load can report it again.
            isSucceed = true
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // The raw WebView code and description go to the caller unchanged. When this page
            // finishes later, it reports no 200.
            loadCallback?.invoke(errorCode, description)
            isSucceed = false
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Reports only when both a callback and an error are present. The default
            // WebViewClient implementation called through super cancels the load via the handler.
            if (loadCallback != null && error != null) {
                loadCallback?.invoke(
                        error.primaryError, "net::ERR_INTERNET_SSLERROR")
            }
            isSucceed = false
            super.onReceivedSslError(view, handler, error)
        }
    }

    private inner class DalraNexWebView(context: Context) : BridgeWebView(context) {

        override fun createRealWebView(context: Context, attrs: AttributeSet?): WebView {
            // The bridge wrapper hosts an OfflineWebView as its real web view, and its client
            // wraps a new GameWebViewClient.
            return OfflineWebView(context, attrs)
        }

        override fun getRealWebViewClient(): WebViewClient {
            return OfflineWebViewClient(GameWebViewClient())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Because release checks the initialized flag, calling it manually before detaching means
        // this call does nothing.
        release()
    }

    override fun setBackgroundColor(color: Int) {
        // The container and the bridge wrapper are made transparent (0), so only the real inner
        // WebView shows the colour. For example, passing opaque black leaves both outer layers
        // clear and paints just the inner page black.
        super.setBackgroundColor(0)
        webView.setBackgroundColor(0)
        webView.webView.setBackgroundColor(color)
    }

    /**
     * 初始化游戏
     */
    fun initGame(params: GameContext, callback: ((Int, String?) -> Unit)?) {
        // The context's tag is used as the page URL.
        mGameUrl = params.tag
        mGameId = params.info.gameId
        initialized = true
        loadCallback = callback

        // These commands need the game context, so they are added here rather than with the base
        // commands in createWebView.
        commandBridge.register(GetDeviceInfoCommand(params))
        commandBridge.register(GetUserInfosCommand(params))
        commandBridge.register(GetGameConfigCommand(params))
        commandBridge.register(IsSubPackageLoadedCommand(false, mGameId))

        // Each progress update is pushed to the page as subPackageProgress, with code as the
        // string "1" and data.progress holding the value. For example, 0.5f is sent as
        // {"progress": 0.5}. No reply callback is passed.
        commandBridge.register(LoadSubPackageCommand(false, mGameId) { progress: Float
                                                   , gameId:String ->
            dispatchParam(JsParam("subPackageProgress", hashMapOf(
                    "code" to "1"
                    , "timestamp" to System.currentTimeMillis()
                    , "msg" to ""
                    , "gameId" to gameId
                    , "data" to mutableMapOf("progress" to progress)
            )), null)
        })

        // The user info is sent only inside the connect callback, so it reaches the web view
        // process after the dispatcher has connected.
        WebViewProcessCommandDispatcher.instance.connect(context) {
            reportUserInfo(params.userInfo, params.info)
        }

        OfflineResourceApi.checkWebGameEngine(mGameId)
        // Only turns the setting on. When false, the WebView's existing setting is left unchanged.
        if (allowUniversalAccess) {
            webView.webView.settings.allowUniversalAccessFromFileURLs = allowUniversalAccess
        }
        // Loading comes last, so the callback and every command are in place before the page can
        // call them.
        webView.loadUrl(mGameUrl)
    }

    /**
     * 设置游戏音乐事件分发监听器
     *
     * @param listener 监听器
     */
    fun setGameAudioPlayEventListener(listener: OnGameStatusChangeListener) {
        // Reads mGameId, so it must follow initGame. This is the only command that resetCommands
        // unregisters.
        commandBridge.register(PlayAudioCommand(mGameId, listener))
    }

    /**
     * 设置游戏状态监听器
     *
     * @param listener 监听器
     */
    fun setGameStatusChangeListener(listener: OnGameStatusChangeListener) {
        commandBridge.register(
                GameStatusChangeCommand(
                        listener))
    }

    /**
     * 设置原生调用监听器
     *
     * @param listener 监听器
     */
    fun setCallNativeListener(listener: OnCallNativeListener) {
        commandBridge.register(CallNativeCommand(listener))
    }

    /**
     * 设置周围透明背景事件监听器
     *
     * @param event 监听器
     */
    fun setBackgroundAlphaEventListener(event: ValueCallback2) {
        commandBridge.register(SetBackgroundAlphaCommand(event))
    }

    /**
     * 设置玩家状态监听器
     *
     * @param listener 监听器
     */
    fun setPlayerStatusChangeListener(
            listener: OnPlayerStatusChangeListener) {
        commandBridge.register(PlayerStatusChangeCommand(listener))
    }

    /**
     * 发送命令
     * @param command 命令
     * @param map  参数
     */
    fun sendCommand(command: String, map: Map<String, Any?>, callback: ((CallBackEntity) -> Unit)?) {
        dispatchParam(JsParam(command, map), callback)
    }

    /**
     * 加入游戏
     */
    fun joinGame(
            seatIndex: Int?
            , teamId: Int?
            , userInfo: Map<String, Any?>?
            , callback: ((CallBackEntity) -> Unit)?
    ) {
        // Builds {gameId, data?}. For example, seatIndex 2, teamId null and userInfo {"level": 3}
        // give data {"seatIndex": 2, "level": 3}. userInfo is merged last, so its keys replace
        // seatIndex or teamId. When nothing is supplied, data is left out.
        val params = mutableMapOf<String, Any?>()
        val data = mutableMapOf<String, Any?>()

        seatIndex?.let {
            data["seatIndex"] = seatIndex
        }
        teamId?.let {
            data["teamId"] = teamId
        }

        userInfo?.takeIf { it.isNotEmpty() }?.let {
            data.putAll(it)
        }
        params["gameId"] = mGameId
        if(data.isNotEmpty()) params["data"] = data
        dispatchParam(JsParam("joinGame", params), callback)
    }

    /**
     * 离开游戏
     */
    fun leaveGame(callback: ((CallBackEntity) -> Unit)?) {
        dispatchParam(JsParam("leaveGame", mutableMapOf<String, Any?>(
                "gameId" to mGameId
        )), callback)
    }

    /**
     * 游戏准备
     */
    fun readyGame(ready: Boolean, callback: ((CallBackEntity) -> Unit)?) {
        // Booleans cross the bridge as 1 or 0, not true or false.
        dispatchParam(JsParam("readyGame", mapOf<String, Any?>(
                "gameId" to mGameId
                , "isReady" to if (ready) 1 else 0
        )), callback)
    }

    /**
     * 设置游戏声音状态
     */
    fun setGameSoundStatus(soundStatus: Boolean, callback: ((CallBackEntity) -> Unit)?) {
        // Unlike the other game calls, this payload carries no gameId.
        dispatchParam(JsParam("setGameSoundStatus", mapOf<String, Any?>(
                "soundStatus" to if (soundStatus) 1 else 0
        )),callback)
    }

    /**
     * 游戏开始
     */
    fun startGame(callback: ((CallBackEntity) -> Unit)?) {
        dispatchParam(JsParam("startGame", mutableMapOf<String, Any?>(
                "gameId" to mGameId
        )),callback)
    }

    /**
     * 销毁游戏
     */
    fun destroyGame(callback: ((CallBackEntity) -> Unit)?) {
        dispatchParam(JsParam("destroyGame", mutableMapOf<String, Any?>(
                "gameId" to mGameId
        )),callback)
    }

    //region Lifecycle

    /**
     * app回到前台
     */
    fun appBecomeActive() {
        // Sends an empty parameter map and discards any reply.
        dispatchParam(JsParam("appBecomeActive", mapOf<String, Any?>()), null)
    }

    /**
     * app进入后台
     */
    fun appEnterBackground() {
        dispatchParam(JsParam("appEnterBackground", mapOf<String, Any?>()), null)
    }
    //endregion

    //region Private

    /**
     * 释放资源
     */
    fun release() {
        if (!initialized) return
        initialized = false
        loadCallback = null
        // Game commands other than PlayAudioCommand stay registered after reset.
        resetCommands()
    }

    /**
     * 重置创建的命令
     */
    private fun resetCommands() {
        // An empty map is sent to the dispatcher before the dispatcher is released.
        WebViewProcessCommandDispatcher.instance.sendData(mutableMapOf())
        commandBridge.findCommand(PlayAudioCommand.NAME)?.let { commandBridge.unregister(it) }
        WebViewProcessCommandDispatcher.instance.release()
    }

    /**
     * 向H5发送命令
     */
    fun dispatchParam(param: JsParam, callback: ((CallBackEntity) -> Unit)? = null) {
        // A null or empty command is dropped without calling the callback.
        if (TextUtils.isEmpty(param.command)) return
        webView.callHandler("gameH5Command", mapOf(
                "command" to param.command
                , "param" to param.param
        )) {
                // Every reply is logged, even when no callback is waiting.
                GameLogger.debug(TAG, "js response: $it")
                if (null != callback) {
                    // The reply must carry "code" as a Long. msg defaults to "", gameId to this
                    // view's id, timestamp to 0, and data to null when it is not a map. For
                    // example, {"code": 0, "msg": "ok"} becomes CallBackEntity(0, "ok", mGameId,
                    // 0, null).
                    callback(CallBackEntity(
                            (it?.get("code") as Long).toInt()
                            , it?.get("msg") as? String ?: ""
                            , it?.get("gameId") as? String ?: mGameId
                            , it?.get("timestamp") as? Long ?: 0
                            , it?.get("data") as? Map<String, Any>
                    ))
                }
        }
    }

    /**
     * 上报当前用户
     */
    private fun reportUserInfo(user: UserInfo, gameInfo: GameInfo){
        // Game and user fields are sent as one flat map to the web view process, with token and
        // uid beside the display fields.
        WebViewProcessCommandDispatcher.instance.sendData(mutableMapOf(
                "gameId" to gameInfo.gameId
                , "roomId" to gameInfo.roomId
                , "userName" to user.userName
                , "avatarUrl" to user.avatarUrl
                , "extension" to user.extension
                , "uid" to user.uid
                , "token" to user.token
        ))
    }

    private fun createWebView(): BridgeWebView {
        val view = DalraNexWebView(context)
        // Lets the page take focus from touch, for example so its input fields can receive the
        // keyboard.
        view.isFocusableInTouchMode = true
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The base commands are registered here during construction, before initGame, into the
        // same registry GameNativeCommand reads from.
        view.addNativeCommand(GameNativeCommand(commandBridge))
        commandBridge.register(NetworkRequestCommand())
        commandBridge.register(ReportCommand())
        commandBridge.register(LogCommand())
        view.setOnLoadingUrl(::loadingUrl)
        view.setOnPageLoadFinish(::pageFinished)
        return view
    }

    private fun loadingUrl(view: WebView, url: String): Boolean {
        // Returns false for every URL.
        return false
    }

    private fun pageFinished() {
        // Only logs. Load outcomes reach the caller through GameWebViewClient instead.
        GameLogger.info(TAG, "pageFinished")
    }

    //endregion
}
