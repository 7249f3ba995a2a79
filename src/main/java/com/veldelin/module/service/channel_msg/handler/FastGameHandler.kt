/*
 * Bridges fast game requests from the channel to a game module that may have to be installed on
 * demand. handleMessage decodes the request and, inside a coroutine, routes its numeric type to
 * init, load, exit, destroy or download. Each of these forwards to the ISPFastGame implementation
 * and encodes that implementation's callback code and message as the reply. When type 1 arrives
 * before the implementation can be resolved, requestWithActivity installs the module through
 * FeatureDeliveryManager, reports progress with type 99 requests sent back over the channel on the
 * main thread, and then initializes. The companion also keeps a weak view cache keyed by view id.
 */
package com.veldelin.module.service.channel_msg.handler

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.util.LogUtils
import channel3.CallMsgDispatcher
import com.veldelin.module.fastgame.ISPFastGame
import com.evmevik.common.ext.launchCoroutine
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.feature_delivery.FeatureDeliveryManager
import com.evmevik.game.model.UserInfo
import com.o2.main.proto.local.PbLocalFastGameReq
import com.o2.main.proto.local.PbLocalFastGameResp
import com.o2.main.proto.local.PbLocalMsgType
import com.google.android.play.core.splitcompat.SplitCompat as AppAttachHelper
import delivery.InstallCallback as FeatureDeliveryListener
import spi.SpiLocator
import okio.ByteString
import com.google.android.play.core.splitinstall.SplitInstallSessionState as InstallSessionState
import java.lang.ref.WeakReference

class FastGameHandler : ChannelMsgHandler {

    /**
     * Cached implementation, null until a resolve succeeds.
     */
    private var game : ISPFastGame? = null

    /**
     * Held weakly so the handler does not keep a finished activity alive. It is set through
     * setActivity and is needed for module installation.
     */
    private var activityRef: WeakReference<Activity>? = null

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalFastGameReq.ADAPTER.decode(data)
        launchCoroutine {
            // Types map as 1 init, 2 load, 4 exit, 3 destroy and 7 download; any other type is
            // answered with null at once.
            when (req.type) {
                1 -> {
                    // Without the game module loaded, it is installed first and initialized afterwards
                    if (gameService != null){
                        initGame(req, result)
                    }else{
                        requestWithActivity(req, result)
                    }
                }

                2 -> {
                    loadGame(req, result)
                }

                4 -> {
                    exitGame(req, result)
                }

                3 -> {
                    destroyGame(req, result)
                }

                7->{
                   downloadGame(req, result)
                }
                else -> {
                    result(null)
                }
            }
        }
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_FAST_GAME
    }

    fun setActivity(activity: Activity){
        activityRef= WeakReference(activity)
    }

    fun sendResponse(code: Int, params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val resp = PbLocalFastGameResp(code, params).encodeByteString().toByteArray()
        result(resp)
    }


    /**
     * Resolves the implementation by class name on each access until one is found, then keeps it.
     * A null resolve is retried on the next access, which lets the access after an installation
     * succeed.
     */
    private val gameService: ISPFastGame? get() {
        if (game == null) {
            game = SpiLocator.resolve(ISPFastGame::class.java, "com.halamete.app.fastgame.FastGameImp")
        }
        return game
    }

    /**
     * Replies with code -1 and msg "bundle not found" when no implementation is available. Callers
     * continue afterwards, but their gameService?. calls are then skipped, so that error is the
     * only reply.
     */
    private fun checkGameAvailable(result: (ByteArray?) -> Unit) {
        if (gameService == null) {
            sendResponse(-1, mapOf("msg" to "bundle not found"), result)
        }
    }


    /**
     * Acts only when setActivity has stored an activity that is still alive; otherwise nothing is
     * installed and result is never invoked. Progress is reported as a fraction string with status
     * 1, for example 50 of 200 gives "0.25". A failure is reported as status 0 with the error
     * code. Completion is reported as status 2, sent before the activity is handed to the game and
     * initGame runs.
     */
    private fun requestWithActivity(req: PbLocalFastGameReq, result: (ByteArray?) -> Unit) {
        activityRef?.get()?.let {
            ensureModuleInstalled(it , {
                // The activity is read again because the install may finish after it was
                // collected; in that case initialization is skipped.
                activityRef?.get()?.let { fArg ->
                    sendOnMainThread(99, mapOf("status" to "2"))
                    gameService?.setActivity(fArg)
                    initGame(req, result)
                }
            }, {errorCode->
                sendOnMainThread(99, mapOf("status" to "0", "code" to errorCode.toString()))
            }, { progress, total ->
                sendOnMainThread(99, mapOf("progress" to (progress * 1f / total).toString(), "status" to "1"))
            })
        }
    }


    private fun downloadGame(req: PbLocalFastGameReq, result: (ByteArray?) -> Unit) {
        val gameId = req.params["game_id"] ?: ""
        checkGameAvailable(result)
        gameService?.downloadGame(gameId) { code, msg ->
            sendResponse(code, mapOf("msg" to (msg ?: "")), result)
        }
    }

    private fun exitGame(req: PbLocalFastGameReq, result: (ByteArray?) -> Unit) {
        checkGameAvailable(result)
        gameService?.exitGame {
            // Exit and destroy always reply with code 1 and no params once the game's callback
            // fires.
            sendResponse(1, emptyMap(), result)
        }
    }

    private fun initGame(req: PbLocalFastGameReq, result: (ByteArray?) -> Unit) {
        // Absent parameters become empty strings, not null, before they go into UserInfo.
        val uid = req.params["uid"] ?: ""
        val token = req.params["token"] ?: ""
        val userName = req.params["nickname"] ?: ""
        val avatar = req.params["avatar"] ?: ""
        val viewId = req.params["view_id"] ?: ""
        val user = UserInfo(uid, token, userName, avatar)
        LogUtils.info("FastGameHandler","init lobby service -> ${gameService}")
        checkGameAvailable(result)
        gameService?.initGameClient(user, viewId) { code, msg ->
            sendResponse(code, mapOf("msg" to (msg ?: "")), result)
        }
    }

    private fun loadGame(req: PbLocalFastGameReq, result: (ByteArray?) -> Unit) {
        val gameId = req.params["game_id"] ?: ""
        checkGameAvailable(result)
        gameService?.loadGame(gameId, req.params) { code, msg ->
            sendResponse(code, mapOf("msg" to (msg ?: "")), result)
        }
    }

    private fun destroyGame(req: PbLocalFastGameReq, result: (ByteArray?) -> Unit) {
        checkGameAvailable(result)
        gameService?.destroyClient {
            sendResponse(1, emptyMap(), result)
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Holds views weakly, so findView returns null both for an unknown id and once a view has
         * been collected.
         */
        private var viewCache = HashMap<String, WeakReference<ViewGroup>>()

        /**
         * Registers a fresh listener on each call. It starts installing the fastgame module only
         * when no install session is already pending, so a repeated request relies on the running
         * download. The pending-session, installed-state, module-list and service values are read
         * only for logging.
         */
        fun ensureModuleInstalled(context: Activity, onInstalled: () -> Unit, onFailure: (Int) -> Unit, onDownloading: (Long, Long) -> Unit) {
            class DownloadListener(private val progressCallback: (Long, Long) -> Unit, private val failureCallback: (Int) -> Unit, private val activity: Activity, private val installedCallback: () -> Unit) : FeatureDeliveryListener {
                override fun onInstalled() {
                    LogUtils.info("FastGameHandler", "feature delivery onInstalled, context: $activity")
                    // SplitCompat, imported as AppAttachHelper, is installed into the activity so
                    // the activity can load the code of the split that just arrived, before the
                    // caller's callback runs.
                    val result = AppAttachHelper.install(activity)
                    LogUtils.info("FastGameHandler", "SplitCompat install, result: $result")
                    installedCallback()
                }

                override fun onDownloading(downloadSize: Long, totalSize: Long) {
                    progressCallback(downloadSize, totalSize)
                    LogUtils.debug("FastGameHandler", "download feature module progress: $downloadSize")
                }

                override fun onFailure(errorCode: Int) {
                    failureCallback(errorCode)
                }

                override fun onRequiresConfirmation(state: InstallSessionState) {
                    // Shows the platform confirmation dialog on the given activity with request
                    // code 100.
                    FeatureDeliveryManager.startConfirmationDialog(state, activity, 100)
                }
            }

            FeatureDeliveryManager.registerCallback(DownloadListener(onDownloading, onFailure, context, onInstalled))
            val checkDownloading = FeatureDeliveryManager.hasPendingSession("fastgame")
            val isInstall = FeatureDeliveryManager.isInstalled("fastgame")
            val installedModules = FeatureDeliveryManager.getInstalledModules()
            val service = SpiLocator.resolve(ISPFastGame::class.java, "com.halamete.app.fastgame.FastGameImp")
            LogUtils.info("FastGameHandler", "checkDownloading $checkDownloading   isInstall: $isInstall modules: $installedModules service: $service  fastgame")
            if(!FeatureDeliveryManager.hasPendingSession("fastgame"))
                FeatureDeliveryManager.installModules(listOf("fastgame"))

        }
        fun findView(viewId: String): ViewGroup? {
            return viewCache[viewId]?.get()
        }

        fun removeView(viewId: String) {
            viewCache.remove(viewId)
        }

        fun putView(viewId: String, view: ViewGroup) {
            viewCache[viewId] = WeakReference(view)
        }

        /**
         * Posts to the main looper, so the dispatch always runs on the main thread whatever thread
         * calls this.
         */
        fun sendOnMainThread(type: Int, params: Map<String, String>? = null, callback: ((PbLocalFastGameResp?) -> Unit)? = null) {
            mainHandler.post {
                sendRequest(type, params, callback)
            }
        }

        private fun sendRequest(type: Int, params: Map<String, String>?, callback: ((PbLocalFastGameResp?) -> Unit)?) {
            // Params are added through copy only when given; without them the request keeps its
            // default params.
            var req = PbLocalFastGameReq(type = type)
            params?.let {
                req = req.copy(params = it)
            }
            ServiceLocator.service(CallMsgDispatcher::class.java)
                .dispatch(PbLocalMsgType.PbLocalMsgType_FAST_GAME,
                    req,
                    PbLocalFastGameResp()) { resp->
                    LogUtils.debug("FastGameHandler","onReq: ${req.params}")
                    val code = resp?.code
                    val npParams = resp?.params
                    LogUtils.debug("FastGameHandler","onResp: $code, onResp: $npParams")
                    // The callback, if any, receives the response, which may be null.
                    callback?.invoke(resp)
            }
        }
    }
}
