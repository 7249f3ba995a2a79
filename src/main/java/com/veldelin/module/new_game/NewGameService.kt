/*
 * Bridges requests for a native game to a game implementation that is looked up at runtime, and
 * also sends game-side events back over the same channel. Incoming requests arrive in
 * handleMessage, are decoded, dispatched on their type code to one method each, and answered
 * through sendResult as an encoded PbLocalNewGameResp. Launch and restart first pass through
 * ensureGameReady, which may install the game module and report download progress. The companion
 * object holds state shared by all instances: the cached implementation, the game mode and views
 * set by createOverlayView, and the player uid list that gates audio-volume forwarding. Outgoing
 * game and player status messages are posted to the main thread before being sent through
 * CallMsgDispatcher.
 */
package com.veldelin.module.new_game

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.JsonUtils
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.game.model.UserInfo
import com.veldelin.module.new_game.model.GamePlayerModel
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalNewGamePlayer
import com.o2.main.proto.local.PbLocalNewGameReq
import com.o2.main.proto.local.PbLocalNewGameResp
import channel3.CallMsgDispatcher
import com.evmevik.appjoint.AppJoint
import app.util.LogUtils
import okio.ByteString
import account.AccountStore
import java.lang.ref.WeakReference

class NewGameService : ChannelMsgHandler {


    /**
     * Sends ready(false) for the given room and game. Missing ids become empty strings, and only
     * the exact value "1" turns room mode on. The reply is built from the implementation's
     * callback code, message and its "ry_resp" entry serialized to JSON.
     */
    fun cancelReady(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val gameId = bean.params["game_id"] ?: ""
        val roomId = bean.params["room_id"] ?: ""
        val isRoomMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
        LogUtils.info("GameService", "cancelReadyGame-> ${bean.params}")
        resolveGameImpl()?.ready(false, roomId, gameId, isRoomMode) {
            sendResult(it.code, it.msg, result, ry_resp = JsonUtils.toJson(it.data?.get("ry_resp")))
        }
    }

    /**
     * Held weakly so this service does not keep the activity alive; ensureGameReady needs it only
     * when the module still has to be installed.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Runs onSuccess at once if an implementation is already resolvable. Otherwise it needs a live
     * activity to install the module; without one it reports status "0" with code 0 and fails.
     * During install it reports "1" with progress, "2" on success and "0" with the failure code on
     * error.
     */
    private fun ensureGameReady(onFailure: () -> Unit, onSuccess: () -> Unit) {
        if (resolveGameImpl() != null) {
            onSuccess()
            return
        }
        // The activity may already have been collected even though setActivity was called, so this
        // case is handled like a failed install.
        if (activityRef?.get() == null) {
            reportDownloadStatus("0", null, 0)
            onFailure()
            return
        }
        activityRef?.get()?.let { activity ->
            FastGameHandler.ensureModuleInstalled(
                activity,
                onInstalled = {
                    LogUtils.info("GameService", "downloadBundle onInstalled")
                    reportDownloadStatus("2")
                    onSuccess()
                },
                onFailure = {
                    LogUtils.info("GameService", "downloadBundle onFailure-> $it")
                    reportDownloadStatus("0", null, it)
                    onFailure()
                },
                onDownloading = { sofar, total ->
                    LogUtils.debug("GameService", "downloadBundle onDownloading-> $sofar/$total")
                    reportDownloadStatus("1", if (total > 0L) sofar * 1.0f / total else 0.0f)
                }
            )
        }
    }

    /**
     * Clears the tracked players and replies before asking the implementation to stop, so the
     * reply does not wait on the stop.
     */
    private fun stopGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        playerUids.clear()
        sendResult(1, "", result)
        val uuid = bean.params["uuid"] ?: ""
        resolveGameImpl()?.stopGame(uuid)
    }

    /**
     * With no implementation this reports "0", the same value as music being off.
     */
    private fun getMusicEnable(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        LogUtils.info("GameService", "getMusicEnable-> ${bean.params}")
        val enable = resolveGameImpl()?.musicEnable ?: false
        sendResult(1, "", result, mapOf("enable" to if (enable) "1" else "0"))
    }

    /**
     * Join uses the index and team from the params, with 0 when either is absent.
     */
    private fun joinGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val index = bean.params["index"]?.toInt()
        // A team_id that is not an integer, such as "abc", is logged and treated as 0 instead of
        // failing the join.
        val teamId = try {
            bean.params["team_id"]?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val gameId = bean.params["game_id"] ?: ""
        val roomId = bean.params["room_id"] ?: ""
        val isRoomMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
        LogUtils.info("GameService", "joinGame-> ${bean.params}")
        resolveGameImpl()?.join(index ?: 0, teamId, roomId, gameId, isRoomMode) {
            sendResult(
                it.code,
                it.msg,
                result,
                ry_resp = JsonUtils.toJson(it.data?.get("ry_resp"))
            )
        }
    }

    /**
     * Only after the module is ready are the params read. uid, game_id, token and room_id are
     * required and produce -1 when absent; the other fields default to empty strings or false.
     */
    private fun launchGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        ensureGameReady(
            onFailure = { sendResult(-1, null, result) },
            onSuccess = {
                val gameId = bean.params["game_id"]
                val token = bean.params["token"]
                val roomId = bean.params["room_id"]
                val uid = bean.params["uid"]
                val nickName = bean.params["nick_name"] ?: ""
                val avatar = bean.params["avatar"] ?: ""
                val lan = bean.params["lan"] ?: ""
                val micEnable = bean.params["mic_enable"] ?: ""
                val uuid = bean.params["uuid"] ?: ""
                val pbService = bean.params["pb_service"] ?: ""
                val pbHost = bean.params["pb_host"] ?: ""
                val isGameMatch = (bean.params["is_game_match_mode"] ?: "0") == "1"
                val isRoomGameMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
                LogUtils.info("GameService", "startGame-> ${bean.params}")
                if (uid == null || gameId == null || token == null || roomId == null) {
                    // Replies -1 without calling startGame when any required field is missing.
                    sendResult(-1, null, result)
                } else {
                    val userInfo = UserInfo(uid, token, nickName, avatar)
                    // gameMode comes from the companion and holds whatever value the last
                    // createOverlayView call stored, or 0 if it has not been called.
                    resolveGameImpl()?.startGame(
                        roomId,
                        gameId,
                        userInfo,
                        lan,
                        micEnable,
                        uuid,
                        isGameMatch,
                        isRoomGameMode,
                        gameMode,
                        pbService,
                        pbHost
                    )
                    // Replies 1 right after startGame is issued; startGame takes no callback here,
                    // so this reply does not wait for the game to finish starting.
                    sendResult(1, null, result)
                }
            }
        )
    }

    /**
     * Builds a parameter map that always holds status and holds progress and code only when they
     * are given, then sends it as message type 99 through FastGameHandler on the main thread.
     */
    fun reportDownloadStatus(status: String, progress: Float? = null, code: Int? = null) {
        val params = mutableMapOf("status" to status)
        if (progress != null) {
            params["progress"] = progress.toString()
        }
        if (code != null) {
            params["code"] = code.toString()
        }
        FastGameHandler.sendOnMainThread(
            type = 99,
            params = params
        )
    }

    /**
     * Clears tracked players before leaving, so audio forwarding stops even if the leave callback
     * never arrives.
     */
    fun quitGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val gameId = bean.params["game_id"] ?: ""
        val roomId = bean.params["room_id"] ?: ""
        val isRoomGameMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
        LogUtils.info("GameService", "quitGame-> ${bean.params}")
        val uuid = bean.params["uuid"]
        playerUids.clear()
        resolveGameImpl()?.leave(roomId, gameId, isRoomGameMode) {
            sendResult(it.code, it.msg, result, ry_resp = JsonUtils.toJson(it.data?.get("ry_resp")))
        }
    }

    /**
     * Decodes the request bytes first, then handles the request inside a coroutine, so the
     * dispatched methods run there and not on the caller's frame.
     */
    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val bean = PbLocalNewGameReq.ADAPTER.decode(data)
        CoroutineExt.launch {
            // bean.type is the request type code
            when (bean.type) {
                1 -> launchGame(bean, result)
                2 -> stopGame(bean, result)
                3 -> joinGame(bean, result)
                4 -> quitGame(bean, result)
                5 -> readyGame(bean, result)
                6 -> restartGame(bean, result)
                7 -> cancelReady(bean, result)
                8 -> startRoomGame(bean, result)
                11 -> getMusicEnable(bean, result)
                12 -> enableMusic(bean, result)
                13 -> sendData(bean, result)
                14 -> enableGameMusic(bean, result)
                else -> {
                    // Unknown types are answered with null instead of an encoded response.
                    result(null)
                }
            }
        }
    }

    /**
     * Mirrors cancelReady but sends ready(true).
     */
    fun readyGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {

        val gameId = bean.params["game_id"] ?: ""
        val roomId = bean.params["room_id"] ?: ""
        val isRoomGameMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
        LogUtils.info("GameService", "readyGame-> ${bean.params}")
        resolveGameImpl()?.ready(true, roomId, gameId, isRoomGameMode) {
            sendResult(it.code, it.msg, result, ry_resp = JsonUtils.toJson(it.data?.get("ry_resp")))
        }
    }

    /**
     * Same flow and required fields as launchGame, except the current game is stopped first with
     * the request's uuid.
     */
    fun restartGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {

        ensureGameReady(
            onFailure = { sendResult(-1, null, result) },
            onSuccess = {
                val gameId = bean.params["game_id"]
                val token = bean.params["token"]
                val roomId = bean.params["room_id"]
                val uid = bean.params["uid"]
                val nickName = bean.params["nick_name"] ?: ""
                val avatar = bean.params["avatar"] ?: ""
                val lan = bean.params["lan"] ?: ""
                val micEnable = bean.params["mic_enable"] ?: ""
                val uuid = bean.params["uuid"] ?: ""
                val pbService = bean.params["pb_service"] ?: ""
                val pbHost = bean.params["pb_host"] ?: ""
                val isGameMatch = (bean.params["is_game_match_mode"] ?: "0") == "1"
                val isRoomGameMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
                resolveGameImpl()?.stopGame(uuid)
                LogUtils.info("GameService", "startGame-> ${bean.params}")
                if (uid == null || gameId == null || token == null || roomId == null) {
                    sendResult(-1, null, result)
                } else {
                    val userInfo = UserInfo(uid, token, nickName, avatar)
                    resolveGameImpl()?.startGame(
                        roomId,
                        gameId,
                        userInfo,
                        lan,
                        micEnable,
                        uuid,
                        isGameMatch,
                        isRoomGameMode,
                        gameMode,
                        pbService,
                        pbHost
                    )

                    sendResult(1, null, result)
                }
            }
        )
    }


    /**
     * Forwards every param except "type" to the implementation under that type. A missing type is
     * sent as an empty string.
     */
    fun sendData(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val type = bean.params["type"] ?: ""
        val params = HashMap<String, String>()
        for (param in bean.params) {
            if (param.key == "type") {
                continue
            }
            params[param.key] = param.value
        }
        resolveGameImpl()?.sendData(type, params) {
            val map = HashMap<String, String>()
            // Only String values from the callback data are copied into the reply params; entries
            // of any other type are dropped.
            it.data?.forEach { child ->
                val value = child.value
                if (value is String) {
                    map[child.key] = value
                }
            }
            sendResult(it.code, it.msg, result, params = map)
        }

        // This runs right after sendData is issued, without waiting for its callback. The tracked
        // list is replaced by the starting player's uid, plus "0" when that uid equals the stored
        // account uid. For example, a local start yields [uid, "0"].
        if (type == "startGame") {
            val playerUid = bean.params["playerUid"] ?: ""
            val isCurrentUser = playerUid == AccountStore.get("account.uid", "")
            playerUids.clear()
            playerUids.add(playerUid)
            if (isCurrentUser) {
                playerUids.add("0")
            }
        }
    }

    /**
     * 发送原生数据
     * @param code
     * @param msg
     * @param result
     */
    private fun sendResult(
        code: Int,
        msg: String?,
        result: (ByteArray?) -> Unit,
        params: Map<String, String> = emptyMap(),
        ry_resp: String? = null
    ) {
        // A null msg or ry_resp is encoded as an empty string, so the receiver never sees a
        // missing field.
        PbLocalNewGameResp(
            code = code,
            msg = msg ?: "",
            params = params,
            ry_resp_json = ry_resp ?: ""
        ).run {
            result(encode())
        }
    }

    /**
     * Replaces any earlier activity; only the latest one is used for module installation.
     */
    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * A missing enable flag means on; any value other than "1", such as "0" or "true", means off.
     * The reply is 1 whether or not an implementation exists.
     */
    private fun enableGameMusic(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val enable = bean.params["enable"] ?: "1"
        resolveGameImpl()?.enableGameMusic(enable == "1")
        sendResult(1, "", result)
    }

    /**
     * Same flag handling as enableGameMusic, but it toggles the general music setting.
     */
    private fun enableMusic(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val enable = bean.params["enable"] ?: "1"
        resolveGameImpl()?.enableMusic(enable == "1")
        sendResult(1, "", result)
    }

    /**
     * Calls start for the room and game, with the same defaults and reply shape as readyGame.
     */
    private fun startRoomGame(bean: PbLocalNewGameReq, result: (ByteArray?) -> Unit) {
        val gameId = bean.params["game_id"] ?: ""
        val roomId = bean.params["room_id"] ?: ""
        val isRoomGameMode = (bean.params["is_room_game_mode"] ?: "0") == "1"
        LogUtils.info("GameService", "startGame-> ${bean.params}")
        resolveGameImpl()?.start(roomId, gameId, isRoomGameMode) {
            sendResult(it.code, it.msg, result, ry_resp = JsonUtils.toJson(it.data?.get("ry_resp")))
        }
    }

    /**
     * Registers this handler for NEW_GAME channel messages.
     */
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_NEW_GAME
    }

    /**
     * State here is shared by every NewGameService instance and by static callers such as the
     * audio and network hooks.
     */
    companion object NewGameHelper {
        /**
         * Set by createOverlayView and cleared by onViewDetached only when that same layout
         * detaches.
         */
        var frameLayoutRef: WeakReference<FrameLayout>? = null
        private var gameImpl: ISPNewGame? = null
        private var gameMode = 0

        var contextRef: WeakReference<Context>? = null
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * The uids whose audio volume is forwarded. It is cleared by stop, quit and the SETTLE
         * status, and refilled only by a "startGame" sendData.
         */
        private var playerUids = mutableListOf<String>()

        /**
         * Caches the first non-null lookup. A null lookup, for example before the module is
         * installed, is not cached, so each call retries until the implementation appears.
         */
        fun resolveGameImpl(): ISPNewGame? {
            if (gameImpl == null) {
                gameImpl = AppJoint.service(ISPNewGame::class.java, "com.halamete.app.fastgame.NewGameImpl")
            }
            return gameImpl
        }

        private fun onGameStatusRequest(
            status: GameStatus,
            params: Map<String, String>? = null,
            players: List<GamePlayerModel>? = null,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            // Outgoing game status uses request type 10 and carries the status value. Params are
            // added only when given, and players are always replaced below.
            var req = PbLocalNewGameReq(
                type = 10,
                gameStatus = status.value,
                players = emptyList()
            )
            if (params != null) {
                req = req.copy(params = params)
            }
            val playerList = mutableListOf<PbLocalNewGamePlayer>()
            if (players != null) {
                for (model in players) {
                    // Each null field of a player model is sent as an empty string, 0 or false, so
                    // every player entry is fully set.
                    playerList.add(
                        PbLocalNewGamePlayer(
                            uid = model.uid ?: "",
                            nick = model.nick ?: "",
                            facelook = model.facelook ?: "",
                            pos = model.pos ?: 0,
                            ready = model.ready ?: false
                        )
                    )
                }
            }
            req = req.copy(players = playerList)
            val emptyResp = PbLocalNewGameResp()

            // The empty response gives the dispatcher a response type to decode into; the decoded
            // reply goes to onGameStatusResponse.
            ServiceLocator.get(CallMsgDispatcher::class.java).dispatch(
                PbLocalMsgType.PbLocalMsgType_NEW_GAME,
                req,
                emptyResp
            ) {
                onGameStatusResponse(req, callback, it)
            }
        }

        /**
         * Logs the request type and params together with the reply params, then passes the reply,
         * which may be null, to the caller's callback.
         */
        private fun onGameStatusResponse(
            req: PbLocalNewGameReq,
            callback: ((PbLocalNewGameResp?) -> Unit)?,
            resp: PbLocalNewGameResp?
        ) {
            // handle response
            val type = req.type
            val reqParams = req.params
            val respParams = resp?.params

            LogUtils.debug("NewGameHandler", "onResp: ${type} ,${reqParams}  ${respParams}")
            callback?.invoke(resp)
        }

        /**
         * SETTLE clears tracked players at once on the calling thread, before the status itself is
         * posted, so audio forwarding stops even before the message is sent.
         */
        fun postGameStatus(
            status: GameStatus = GameStatus.NONE,
            params: Map<String, String>? = null,
            players: List<GamePlayerModel>? = null,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            if (status == GameStatus.SETTLE) {
                playerUids.clear()
            }
            // Posting to the main looper queues the send there, whatever thread the caller is on.
            mainHandler.post {
                onGameStatusRequest(status, params, players, callback)
            }
        }

        fun containsPlayer(uid: String): Boolean {
            return playerUids.contains(uid)
        }

        /**
         * Forwards the numeric network state to the game as "rtcUpdateConnectionState" with no
         * callback; exceptions from the implementation are only printed.
         */
        fun sendNetworkState(status: GameNetworkState) {
            try {
                resolveGameImpl()?.sendData(
                    "rtcUpdateConnectionState",
                    mapOf("state" to status.value.toString()),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Forwards the connection type as "rtcNetworkTypeChanged", with the same fire-and-forget
         * handling as sendNetworkState.
         */
        fun sendNetworkType(connectiveType: Int) {
            try {
                resolveGameImpl()?.sendData(
                    "rtcNetworkTypeChanged",
                    mapOf("type" to connectiveType.toString()),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Unlike postGameStatus, no status here clears the tracked players.
         */
        fun postPlayerStatus(
            status: PlayerStatus = PlayerStatus.NONE,
            params: Map<String, String>? = null,
            players: List<GamePlayerModel>? = null,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            mainHandler.post {
                onPlayerStatusRequest(status, params, players, callback)
            }
        }

        private fun onPlayerStatusRequest(
            status: PlayerStatus,
            params: Map<String, String>? = null,
            players: List<GamePlayerModel>? = null,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            // Player status uses request type 9. Params and player mapping follow the same rules
            // as onGameStatusRequest.
            var req = PbLocalNewGameReq(
                type = 9,
                playerStatus = status.value
            )
            if (params != null) {
                req = req.copy(params = params)
            }
            val playerList = mutableListOf<PbLocalNewGamePlayer>()
            if (players != null) {
                for (model in players) {
                    playerList.add(
                        PbLocalNewGamePlayer(
                            uid = model.uid ?: "",
                            nick = model.nick ?: "",
                            facelook = model.facelook ?: "",
                            pos = model.pos ?: 0,
                            ready = model.ready ?: false
                        )
                    )
                }
            }
            req = req.copy(players = playerList)
            val emptyResp = PbLocalNewGameResp()

            ServiceLocator.get(CallMsgDispatcher::class.java).dispatch(
                PbLocalMsgType.PbLocalMsgType_NEW_GAME,
                req,
                emptyResp
            ) {
                onPlayerStatusResponse(req, callback, it)
            }
        }

        /**
         * Logs the request and reply params, then hands the reply, which may be null, to the
         * callback.
         */
        private fun onPlayerStatusResponse(
            req: PbLocalNewGameReq,
            callback: ((PbLocalNewGameResp?) -> Unit)?,
            resp: PbLocalNewGameResp?
        ) {
            // handle response
            val type = req.type
            val reqParams = req.params
            val respParams = resp?.params

            LogUtils.debug("NewGameHandler", "onResp: ${type}, ${reqParams}, ${respParams}")
            callback?.invoke(resp)
        }

        /**
         * Forwards audio only for uids in the tracked list, which includes "0" when the local
         * account started the game. Volume and pitch are added only when given, and sdkTag is
         * always sent.
         */
        fun sendAudioVolume(
            uid: String,
            sdkTag: String,
            volume: Int? = null,
            pitch: Int? = null
        ) {
            if (!containsPlayer(uid)) {
                return
            }
            val params = mutableMapOf<String, String>()
            if (volume != null) {
                params["volume"] = volume.toString()
            }
            if (pitch != null) {
                params["pitch"] = pitch.toString()
            }
            params["sdkTag"] = sdkTag
            resolveGameImpl()?.sendData(
                "receiveAudioVolume",
                params,
                null
            )
        }

        /**
         * Null input is ignored. Bytes are sent as Base64 text; DEFAULT mode inserts line breaks,
         * so the receiver must accept wrapped Base64.
         */
        fun sendDataStream(bs: ByteArray?) {
            if (bs == null) return
            try {
                resolveGameImpl()?.sendData(
                    "receiveDataStream",
                    mapOf("data" to Base64.encodeToString(bs, Base64.DEFAULT)),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Clears the reference only when the detached view is the current overlay, so detaching an
         * older layout leaves a newer one in place.
         */
        fun onViewDetached(view: View) {
            if (frameLayoutRef?.get() == view) {
                frameLayoutRef = null
            }
        }

        /**
         * Stores the mode that later launch and restart calls pass to startGame. It then creates a
         * full-size FrameLayout and keeps weak references to it and to the context, so neither is
         * kept alive by this object.
         */
        fun createOverlayView(context: Context, mode: Int): View? {
            gameMode = mode
            val frameLayout = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            frameLayoutRef = WeakReference(frameLayout)
            contextRef = WeakReference(context)
            return frameLayout
        }
    }
}
