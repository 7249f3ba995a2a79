/*
 * Bridges channel messages of the new-game type to a game module looked up through AppJoint, in
 * both directions. An incoming request is decoded from bytes and dispatched on its numeric type to
 * a handler. Each handler reads string params, calls the game module and answers through
 * replyBytes with an encoded response. The companion holds a main-thread Handler, weak references
 * to the layout and context made by createView, and the index later passed into startGame.
 * postGameStatus and postPlayerStatus send outgoing requests of type 10 and 9 on the main thread,
 * while joinRoom and reloadGame first pass through checkBundle, which can install the module using
 * the activity given to setActivity.
 */
package com.veldelin.module.new_game

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.appjoint.AppJoint
import com.evmevik.common.utils.ISPService
import com.evmevik.game.model.UserInfo
import com.veldelin.module.new_game.model.GamePlayerModel
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalNewGamePlayer
import com.o2.main.proto.local.PbLocalNewGameReq
import com.o2.main.proto.local.PbLocalNewGameResp
import java.lang.ref.WeakReference
import okio.ByteString

class NewGameHandler : IChannelMsgHandler {

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_NEW_GAME
    }

    companion object {
        /**
         * Posts to the main looper, so outgoing requests from any thread are built and sent on the
         * main thread in the order they were posted.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Held weakly so the layout and context can be collected once the screen goes away; anyone
         * reading them must handle a null or cleared reference.
         */
        var layoutRef: WeakReference<FrameLayout>? = null
        var contextRef: WeakReference<Context>? = null
        /**
         * Set by createView and passed as the index argument of startGame in joinRoom and
         * reloadGame; it stays 0 until createView runs.
         */
        private var index = 0
        /**
         * Returns a new full-size FrameLayout and records it, its context and ind; a later call
         * replaces all three.
         */
        fun createView(context: Context, ind: Int): View {
            index = ind
            val layout = FrameLayout(context)
            layout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutRef = WeakReference(layout)
            contextRef = WeakReference(context)
            return layout
        }

        private fun sendGameStatus(
            gameStatus: GameStatus,
            playerList: List<GamePlayerModel>?,
            params: Map<String, String>?,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            val req = PbLocalNewGameReq.Builder()
            // Outgoing type 10 carries a game status plus a player list, whereas sendPlayerStatus
            // sends type 9.
            req.type = 10
            req.gameStatus = gameStatus.value
            // Null player fields fall back to defaults: a player with pos null and uid "42" is
            // sent as pos 0, uid "42", empty nick and facelook, and ready false.
            playerList?.forEach {
                req.players.add(
                    PbLocalNewGamePlayer.Builder()
                        .pos(it.pos ?: 0)
                        .uid(it.uid ?: "")
                        .nick(it.nick ?: "")
                        .facelook(it.facelook ?: "")
                        .ready(it.ready ?: false)
                        .build()
                )
            }
            params?.let {
                req.params(it)
            }
            // The response lambda logs the result and hands the possibly null response to the
            // caller's callback, if one was given.
            ISPService.getService(ISPChannelMsg::class.java).sendRequest(
                PbLocalMsgType.PbLocalMsgType_NEW_GAME,
                req.build(), PbLocalNewGameResp.Builder().build()
            ) {
                PLog.i("NewGameHandler", "onResp: ${req.type} ,${req.subType}  ${it?.params}")
                callback?.invoke(it)
            }
        }

        fun postGameStatus(
            gameStatus: GameStatus = GameStatus.NONE,
            params: Map<String, String>? = null,
            playerList: List<GamePlayerModel>? = null,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            // Deferred to the main thread, so this returns before the request is built or sent.
            mainHandler.post {
                sendGameStatus(gameStatus, playerList, params, callback)
            }
        }

        private fun sendPlayerStatus(
            playerStatus: PlayerStatus,
            params: Map<String, String>?,
            playerList: List<GamePlayerModel>?,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            val req = PbLocalNewGameReq.Builder()
            req.type = 9
            req.playerStatus = playerStatus.value
            params?.let {
                req.params(it)
            }
            // Unlike sendGameStatus, the ready flag is left unset on each player here.
            playerList?.forEach {
                req.players.add(
                    PbLocalNewGamePlayer.Builder()
                        .pos(it.pos ?: 0)
                        .uid(it.uid ?: "")
                        .nick(it.nick ?: "")
                        .facelook(it.facelook ?: "")
                        .build()
                )
            }
            ISPService.getService(ISPChannelMsg::class.java).sendRequest(
                PbLocalMsgType.PbLocalMsgType_NEW_GAME,
                req.build(),
                PbLocalNewGameResp.Builder().build()
            ) {
                PLog.i("NewGameHandler", "onResp: ${req.type}, ${req.subType}, ${it?.params}")
                callback?.invoke(it)
            }
        }

        fun postPlayerStatus(
            playerStatus: PlayerStatus = PlayerStatus.NONE,
            params: Map<String, String>? = null,
            playerList: List<GamePlayerModel>? = null,
            callback: ((PbLocalNewGameResp?) -> Unit)? = null
        ) {
            // Deferred like postGameStatus; the callback runs only when the channel delivers a
            // response.
            mainHandler.post {
                sendPlayerStatus(playerStatus, params, playerList, callback)
            }
        }
    }

    /**
     * Looked up on each call rather than cached; a null result makes every caller below skip its
     * game call.
     */
    private fun getGame(): ISPNewGame? {
        return AppJoint.service(ISPNewGame::class.java, "com.halamete.app.fastgame.NewGameImpl")
    }

    /**
     * checkBundle needs this to start a module install; without setActivity, a missing module
     * makes joinRoom and reloadGame reply -1.
     */
    private var activityRef: WeakReference<Activity>? = null
    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun handleMessage(
        data: ByteString,
        result: (ByteArray?) -> Unit
    ) {
        val req = PbLocalNewGameReq.ADAPTER.decode(data)
        // Types 1 to 8 and 11 to 13 are handled. Types 9 and 10, which this class sends out, fall
        // to else along with every other value, and the sender gets a null reply.
        when (req.type) {
            1 -> {
                joinRoom(req, result)
            }
            2 -> {
                updateUuid(req, result)
            }
            3 -> {
                joinGame(req, result)
            }
            4 -> {
                quitGame(req, result)
            }
            5 -> {
                readyGame(req, result)
            }
            6 -> {
                reloadGame(req, result)
            }
            7 -> {
                cancelReadyGame(req, result)
            }
            8 -> {
                startGame(req, result)
            }
            13 -> {
                syncData(req, result)
            }
            11 -> {
                getMusicEnable(req, result)
            }
            12 -> {
                setMusicEnable(req, result)
            }
            else -> {
                result.invoke(null)
            }
        }
    }

    private fun setMusicEnable(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        // A missing enable counts as on: {} gives "1" and enables music, while "0" or any other
        // value disables it.
        val enable = params["enable"] ?: "1"
        getGame()?.enableMusic(enable == "1")
        // Replies 1 even when getGame() is null, because the null only skips the enableMusic call.
        replyBytes(1, "", result)
    }

    private fun getMusicEnable(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        PLog.e("GameService", "getMusicEnable-> $params")
        // With no game module the music counts as disabled, so the reply carries enable "0".
        val enable = getGame()?.let {
            it.musicEnable
        } ?: false
        replyBytes(1, "", result, mapOf("enable" to if (enable) "1" else "0"))
    }

    private fun checkBundle(onFailure: () -> Unit, onSuccess: () -> Unit) {
        // When the module is already available, onSuccess runs synchronously and no download
        // starts.
        if (getGame() != null) {
            onSuccess()
        } else {

            // 拿不到，下载
            if (activityRef?.get() == null) {
                onFailure()
                return
            }
            // The install callbacks run later. onSuccess runs only after the install, a failure
            // code leads to onFailure, and download progress is only logged.
            activityRef?.get()?.let {
                FastGameHandler.ensureModuleInstalled(
                    it,
                    {
                        PLog.e("GameService", "downloadBundle onInstalled")
                        onSuccess()
                    },
                    { code ->
                        PLog.e("GameService", "downloadBundle onFailure-> $code")
                        onFailure()
                    },
                    { bytesDownloaded, totalBytesToDownload ->
                        PLog.i(
                            "GameService",
                            "downloadBundle onDownloading-> $bytesDownloaded/$totalBytesToDownload"
                        )
                    })
            }
        }

    }

    private fun updateUuid(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        // The reply goes out before stopGame, so the caller gets code 1 whatever the stop does; a
        // missing uuid is passed to stopGame as an empty string.
        replyBytes(1, "", result)
        val uuid = params["uuid"] ?: ""
        getGame()?.stopGame(uuid)
    }

    private fun syncData(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        // Acknowledged up front, before the data is forwarded.
        replyBytes(1, "", result)
        val params = req.params
        val type = params["type"] ?: ""
        val data = hashMapOf<String, String>()
        // Copies every param except type into data, so {type: "move", x: "3"} gives type "move"
        // and data {x: "3"}.
        params.forEach {
            if (it.key == "type") return@forEach
            data[it.key] = it.value
        }
        // The result lambda is empty, so sendData's outcome never reaches the sender.
        getGame()?.sendData(type, data) {}
    }


    private fun joinRoom(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        // The first lambda is the failure path and the second the success path; the sender gets -1
        // when the module can be neither found nor installed.
        checkBundle(
            {
                replyBytes(-1, null, result)
            },
            {
                val params = req.params
                val gameId = params["game_id"]
                val token = params["token"]
                val roomId = params["room_id"]
                val uid = params["uid"]
                val nickName = params["nick_name"] ?: ""
                val avatar = params["avatar"] ?: ""
                val lan = params["lan"] ?: ""
                val micEnable = params["mic_enable"] ?: ""
                val uuid = params["uuid"] ?: ""
                // A flag is true only for the exact string "1"; an absent value or any other
                // string gives false.
                val isMatchMode = (params["is_game_match_mode"] ?: "0") == "1"
                val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"
                PLog.e("GameService", "startGame-> $params")
                // uid, game_id, token and room_id are required and the rest default to empty
                // strings; if any required one is missing, the reply is -1 and nothing starts.
                if (uid != null && gameId != null && token != null && roomId != null) {
                    val player = UserInfo(uid, token, nickName, avatar)
                    getGame()?.let {
                        // index here is the companion value set by createView, not a request
                        // param.
                        it.startGame(roomId,gameId,player,lan,micEnable,uuid,isMatchMode,isRoomMode, index, "", "")
                    }
                    replyBytes(1, null, result)
                } else {
                    replyBytes(-1, null, result)
                }
            }
        )
    }


    private fun joinGame(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        // This local index shadows the companion field; it comes from the request, and 0 is used
        // when it is absent.
        val index = params["index"]?.let { Integer.parseInt(it) }
        // A missing team_id gives 0, and an unparsable one is caught and also gives 0.
        val teamId = try {
            params["team_id"]?.let { Integer.parseInt(it) } ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val gameId = params["game_id"] ?: ""
        val roomId = params["room_id"] ?: ""
        val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"
        PLog.e("GameService", "joinGame-> ${params}")
        // The reply is sent from the game's callback and forwards its code and msg.
        getGame()?.join(index ?: 0, teamId, roomId, gameId, isRoomMode) {
            replyBytes(it.code, it.msg, result)
        }
    }


    private fun readyGame(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        val gameId = params["game_id"] ?: ""
        val roomId = params["room_id"] ?: ""
        val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"
        PLog.e("GameService", "readyGame-> ${params}")
        // true marks the player ready; cancelReadyGame calls the same method with false.
        getGame()?.ready(true,roomId,gameId,isRoomMode) {
            replyBytes(it.code, it.msg, result)
        }
    }


    private fun startGame(
        req: PbLocalNewGameReq, result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        val gameId = params["game_id"] ?: ""
        val roomId = params["room_id"] ?: ""
        val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"
        PLog.e("GameService", "startGame-> ${params}")
        getGame()?.start(roomId, gameId, isRoomMode) {
            replyBytes(it.code, it.msg, result)
        }
    }

    private fun reloadGame(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        checkBundle({ replyBytes(-1, null, result) }) {
            val params = req.params
            val gameId = params["game_id"]
            val token = params["token"]
            val roomId = params["room_id"]
            val uid = params["uid"]
            val nickName = params["nick_name"] ?: ""
            val avatar = params["avatar"] ?: ""
            val lan = params["lan"] ?: ""
            val micEnable = params["mic_enable"] ?: ""
            val uuid = params["uuid"] ?: ""
            val isMatchMode = (params["is_game_match_mode"] ?: "0") == "1"
            val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"

            // Stops the game for uuid before starting it again with the same params, which is the
            // only step reloadGame adds to the joinRoom flow.
            getGame()?.stopGame(uuid)

            PLog.e("GameService", "startGame-> $params")
            if (uid != null && gameId != null && token != null && roomId != null) {
                val player = UserInfo(uid, token, nickName, avatar)
                getGame()?.startGame(
                    roomId,
                    gameId,
                    player,
                    lan,
                    micEnable,
                    uuid,
                    isMatchMode,
                    isRoomMode,
                    index,
                    "",
                    ""
                )
                replyBytes(1, null, result)
            } else {
                replyBytes(-1, null, result)
            }
        }
    }


    private fun cancelReadyGame(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {

        val params = req.params
        val gameId = params["game_id"] ?: ""
        val roomId = params["room_id"] ?: ""
        val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"
        PLog.e("GameService", "cancelReadyGame-> ${params}")
        getGame()?.ready(false,roomId,gameId,isRoomMode) {
            replyBytes(it.code, it.msg, result)
        }
    }

    private fun quitGame(
        req: PbLocalNewGameReq,
        result: (ByteArray?) -> Unit
    ) {
        val params = req.params
        val gameId = params["game_id"] ?: ""
        val roomId = params["room_id"] ?: ""
        val isRoomMode = (params["is_room_game_mode"] ?: "0") == "1"
        PLog.e("GameService", "quitGame-> ${params}")
        val uuid = params["uuid"]
        // leave receives only room_id, game_id and the room-mode flag.
        getGame()?.leave(roomId, gameId, isRoomMode) {
            replyBytes(it.code, it.msg, result)
        }
    }

    /**
     * Encodes a response, turning a null msg into an empty string and defaulting params to an
     * empty map. This file uses 1 and -1 as its own codes, while the game callbacks pass through
     * their own codes.
     */
    private fun replyBytes(
        code: Int,
        msg: String? = null,
        result: (ByteArray?) -> Unit,
        params: Map<String, String> = emptyMap()
    ) {
        result(
            PbLocalNewGameResp.Builder()
                .code(code)
                .msg(msg ?: "")
                .params(params)
                .build().encode()
        )
    }
}
