/*
 * Bridges RTM-type channel messages to the signaling client and relays the client's incoming
 * messages back. handleMessage decodes the request and chooses an operation by its numeric type.
 * Each operation checks its params, calls the client and answers through sendResponse, which
 * encodes a PbLocalMediaServiceResp and posts it to the main thread. Incoming texts arrive through
 * onMessage and go out via sendRtm as type 6 requests.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Handler
import android.os.Looper
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalRtmReq
import channel3.CallMsgDispatcher
import app.rtc.MessageListener
import app.rtc.SignalingClient

class RtmHandler : ChannelMsgHandler, MessageListener {

    private val rtmClient: SignalingClient

    init {
        ServiceLocator.get(SignalingClient::class.java).setMessageListener(this)
        rtmClient = ServiceLocator.get(SignalingClient::class.java)
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_RTM
    }

    override fun handleMessage(
        data: okio.ByteString,
        result: (ByteArray?) -> Unit
    ) {
        val requestModel = PbLocalRtmReq.ADAPTER.decode(data)
        // Types 1 to 5 reply later on the main thread; any other type, such as 7, gets null at
        // once on the calling thread.
        when(requestModel.type) {
            1 ->
                checkRoom(requestModel.params, result)
            2 ->
                joinRoom(requestModel.params, result)
            3 ->
                loginUser(requestModel.params, result)
            4 ->
                leaveRoom(requestModel.params, result)
            5 ->
                sendMessage(requestModel.params, result)
            else ->
                result.invoke(null)
        }
    }

    override fun onMessage(fromId: String?, text: String) {
        // A null sender becomes an empty room_id and isPair false.
        sendRtm(6, mapOf("msg" to text, "room_id" to (fromId?:"")),
            fromId != null)
    }

    fun checkRoom(params: Map<String,String>, result: (ByteArray?) -> Unit) {
        val channel = params["room_id"]
        // A null or empty room_id answers -1 without calling the client; otherwise online maps to
        // 1 and offline to -1.
        if (!channel.isNullOrEmpty()) {
            rtmClient.isUserOnline(channel) { online ->
                sendResponse(if (online) 1 else -1, null, result)
            }
        } else {
            sendResponse(-1, null, result)
        }
    }

    fun joinRoom(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val channel = params["room_id"]
        // Unlike checkRoom this uses isNullOrBlank, so a room_id of only spaces is refused here
        // with -1 but passes checkRoom.
        if (!channel.isNullOrBlank()) {
            rtmClient.leaveRoom(channel) {
                sendResponse(1, null, result)
            }
        } else {
            sendResponse(-1, null, result)
        }
    }

    fun leaveRoom(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        rtmClient.logout {
            sendResponse(1, null, result)
        }
    }

    fun loginUser(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val uid = params["uid"]
        val token = params["token"]
        // Both uid and token must be non-empty, otherwise -1 is sent without touching the client.
        if (!uid.isNullOrEmpty() && !token.isNullOrEmpty()) {
            rtmClient.isUserInChannel(uid,token) { onLogin ->
                sendResponse(if (onLogin) 1 else -1, null, result)
            }
        } else {
            sendResponse(-1, null, result)
        }
    }

    fun sendMessage(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val msg = params["msg"]
        val channel = params["room_id"]
        // The reply is 1 whether or not msg and room_id were both present and the message was
        // sent.
        if (msg != null && channel != null) {
            rtmClient.sendMessage(channel, msg)
        }
        sendResponse(1, null, result)
    }

    private fun sendResponse(resultCode: Int, map: Map<String, String>?, result: (ByteArray?) -> Unit) {
        // Only 0 is rewritten, to 1, so passing 0 or 1 both yield code 1, while -1 is kept.
        val code = when (resultCode) {
            0 -> 1
            else -> resultCode
        }
        var respModel = PbLocalMediaServiceResp(code)
        if (map != null) {
            respModel = respModel.copy(code, map)
        }
        // Posting defers the callback to the main looper, so result runs after this method returns
        // even when it is called on the main thread.
        mainHandler.post {
            result.invoke(respModel.encodeByteString().toByteArray())
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        fun sendRtm(code: Int, value: Map<String, String>?, isPair: Boolean) {
            val request = PbLocalRtmReq(code)
            val requestModel = if (value != null) request.copy(params = value) else request
            ServiceLocator.get(CallMsgDispatcher::class.java)
                .dispatch(PbLocalMsgType.PbLocalMsgType_RTM, requestModel, isPair)
        }
    }

}
