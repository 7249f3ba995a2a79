/*
 * Connects an RTM messaging service to a channel message transport. It decodes incoming
 * PbLocalRtmReq requests and dispatches them by type code to join, leave, login, logout or send
 * operations on ISPRtm. Each known type answers its result callback with an encoded
 * PbLocalMediaServiceResp. Messages arriving from the RTM service are pushed outward as a type-6
 * request through ISPChannelMsg. Both responses and outward pushes are posted to the main looper
 * through one shared Handler.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Handler
import android.os.Looper
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.utils.ISPService
import com.veldelin.module.service.agora.ISPRtm
import com.veldelin.module.service.agora.RtmDelegate
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalRtmReq
import okio.ByteString

class RtmChannelMsgHandler: IChannelMsgHandler, RtmDelegate {

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Posting here makes sendRequest run on the main thread whichever thread calls it.
         */
        fun sendRequestOnMain(type: Int, params: MutableMap<String, String>? = null) {
            mainHandler.post { sendRequest(type, params) }
        }

        /**
         * When params is null the request's params field is left at its builder default.
         */
        fun sendRequest(type: Int, params: MutableMap<String, String>? = null) {
            val request = PbLocalRtmReq.Builder()
            request.type = type
            if (params != null) {
                request.params = params
            }

            ISPService.getService(ISPChannelMsg::class.java).sendMessage(
                PbLocalMsgType.PbLocalMsgType_RTM,
                request.build(),
            )
        }

        /**
         * Encodes the finished response to bytes and hands them to the callback.
         */
        fun deliverResponse(result: (ByteArray?) -> Unit, resultBuilder: PbLocalMediaServiceResp.Builder) {
            result.invoke(resultBuilder.build().encodeByteString().toByteArray())
        }
    }

    /**
     * Registering this instance as the delegate is what routes incoming RTM messages to
     * onMessageReceived.
     */
    init {
        ISPService.getService(ISPRtm::class.java)
            .setDelegate(this)
    }

    val rtm : ISPRtm = ISPService.getService(ISPRtm::class.java)

    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_RTM


    override fun onMessageReceived(roomId: String?, msg: String) {
        PLog.e("RtmChannelMsgHandler", "roomId-> $roomId")
        // A null room id is sent as an empty string, so both keys are always present.
        sendRequestOnMain(6, mutableMapOf("msg" to msg, "room_id" to (roomId?: "")))
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalRtmReq.ADAPTER.decode(data)
        // Any type outside 1 to 5 is answered with null instead of an encoded response.
        when (req.type) {
            1 -> joinRoom(req.params, result)
            2 -> leaveRoom(req.params, result)
            3 -> login(req.params, result)
            4 -> logOut(req.params, result)
            5 -> sendMessage(req.params, result)
            else -> {
                result.invoke(null)
                return
            }
        }
    }

    fun sendMessage(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val msg = params["msg"]
        val roomId = params["room_id"]
        if (msg != null && roomId != null) {
            rtm.sendMsg(roomId, msg)
        }

        // Replies 1 even when msg or room_id is missing, in which case nothing is sent.
        reply(1, null, result)
    }

    fun leaveRoom(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val roomId = params["room_id"]
        // Blank ids are rejected here, while joinRoom rejects only empty ones: for example, "  "
        // fails here but would be passed on by joinRoom.
        if (roomId.isNullOrBlank()) {
            reply(-1, null, result)
            return
        }

        rtm.leaveRoom(roomId) {
            reply(1, null, result)
        }
    }

    fun login(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val uid = params["uid"]
        val token = params["token"]
        if (!uid.isNullOrEmpty() && !token.isNullOrEmpty()) {
            rtm.login(uid, token) {
                reply(if (it) 1 else -1, null, result)
            }
        } else {
            reply(-1, null, result)
        }
    }

    fun logOut(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // The params are ignored, and the reply is always 1 once logout calls back.
        rtm.logout {
            reply(1, null, result)
        }
    }

    fun joinRoom(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val roomId = params["room_id"]
        if (!roomId.isNullOrEmpty()) {
            rtm.joinRoom(roomId) {
                reply(if (it) 1 else -1, null, result)
            }
        } else {
            reply(-1, null, result)
        }
    }

    fun reply(code: Int, params: MutableMap<String, String>?, result: (ByteArray?) -> Unit) {
        // A code of 0 becomes 1, so callers passing 0 or 1 both produce 1, while -1 passes through
        // unchanged.
        val resultBuilder = PbLocalMediaServiceResp.Builder().code(if (code == 0) 1 else code)
        if (params != null) {
            resultBuilder.params = params
        }

        mainHandler.post {
            deliverResponse(result, resultBuilder)
        }
    }
}
