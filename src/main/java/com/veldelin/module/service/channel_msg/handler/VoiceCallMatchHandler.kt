/*
 * Runs voice-match calls from channel requests: handleMessage decodes a PbLocalVoiceCallMatchReq,
 * rejects non-positive types with code -1, and in a coroutine dispatches types 1 to 4 to join,
 * leave, mute or speaker on the VideoCallController. Every reply from those four passes through
 * sendResponse, which posts the encoded PbLocalVoiceCallMatchResp to the main looper. The
 * companion keeps one joined flag shared by all instances, set on a successful join and cleared by
 * any leave callback. It also sends requests the other way through CallMsgDispatcher, where a
 * type-8 reply with code 1 and a token renews the RTC token.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Handler
import android.os.Looper
import analytics.EventLogger
import app.rtc.VideoCallController
import app.util.LogUtils
import channel3.CallMsgDispatcher
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalVoiceCallMatchReq
import com.o2.main.proto.local.PbLocalVoiceCallMatchResp
import okio.ByteString

class VoiceCallMatchHandler : ChannelMsgHandler {

    /**
     * Sent when a required parameter is missing from the request params.
     */
    private val errorCode = -10000
    private val successReplyCode = 1

    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_VOICE_CALL_MATCH

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalVoiceCallMatchReq.ADAPTER.decode(data)
        // Types zero and below are answered with -1 at once, without launching a coroutine or
        // touching the controller.
        if (req.type <= 0) {
            val msg = PbLocalVoiceCallMatchResp(code = -1).encodeByteString().toByteArray()
            result.invoke(msg)
            return
        }
        CoroutineExt.launch {
            // Any positive type above 4 gets a null reply.
            when (req.type) {
                1 -> join(req.params, result)
                2 -> leave(req.params, result)
                3 -> mute(req.params, result)
                4 -> speaker(req.params, result)
                else -> result.invoke(null)
            }
        }
    }

    private fun mute(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val enable = params["mute"]
        LogUtils.log("VoiceCallMatchHandler", "muteLocal-> $enable")
        // Only the value "1" mutes, and the second setLocalMute argument is fixed at false; a
        // missing "mute" key sends -10000.
        val code = enable?.let {
            val rtcManager = ServiceLocator.getInstance().get(VideoCallController::class.java)
            rtcManager.setLocalMute(it == "1", false)
        } ?: errorCode
        sendResponse(code, result = result)
    }

    private fun speaker(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val enable = params["enable"]
        LogUtils.log("VoiceCallMatchHandler", "speaker-> $enable")
        // A missing "enable" key yields -10000; only the value "1" turns the speakerphone on.
        val code = enable?.let {
            val rtcManager = ServiceLocator.getInstance().get(VideoCallController::class.java)
            rtcManager.setSpeakerphone(it == "1")
        } ?: errorCode
        sendResponse(code, result = result)
    }

    private fun join(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val channelId = params["channel_id"]
        val token = params["token"]
        val uid = params["uid"]
        LogUtils.log("VoiceCallMatchHandler", "join channelId-> $channelId, $uid")
        // All of channel_id, token and uid must be present, otherwise -10000 is sent and
        // joinChannel is not called.
        if (channelId == null || token == null || uid == null) {
            sendResponse(errorCode, result = result)
            return
        }
        // No reply is sent here; it waits for the join callback, which logs the outcome before
        // responding.
        ServiceLocator.getInstance().get(VideoCallController::class.java).joinChannel(
            token,
            uid,
            channelId,
            { onJoinResult(this, channelId, result, it) },
            true, 0, 0
        )
    }

    private fun leave(
        params: Map<String, String>,
        result: (ByteArray?) -> Unit
    ) {
        val rtcManager = ServiceLocator.getInstance().get(VideoCallController::class.java)
        // Params are ignored; the reply waits for the controller's leave callback.
        rtcManager.leaveChannel { onLeaveResult(this, result, it) }
    }

    private fun sendResponse(
        code: Int,
        map: Map<String, String>? = null,
        result: (ByteArray?) -> Unit
    ) {
        // A zero result code is reported as 1.
        val actualCode = if (code == 0) successReplyCode else code
        // Params are attached only when a map is given.
        val resp = PbLocalVoiceCallMatchResp(code = actualCode).let {
            if (map != null) it.copy(params = map) else it
        }
        // Posting to the main looper means the result callback always runs on the main thread,
        // whichever thread the controller used.
        mainHandler.post { postResult(result, resp) }
    }

    /**
     * Status is "1" only for code 0; for example code -2 logs status "0" with code "-2".
     */
    fun reportJoin(roomId: String, code: Int) {
        EventLogger.log("rtc_join_channel")
            .add("from", "voice_match")
            .add("room_id", roomId)
            .add("status", if (code == 0) "1" else "0")
            .add("code", code.toString())
            .send()
    }

    companion object {

        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Lives in the companion, so all handler instances share this flag.
         */
        private var joined = false

        private fun onJoinResult(
            handler: VoiceCallMatchHandler,
            roomId: String,
            result: (ByteArray?) -> Unit,
            code: Int
        ) {
            handler.reportJoin(roomId, code)
            if (code == 0) joined = true
            handler.sendResponse(code, result = result)
        }

        private fun onLeaveResult(
            handler: VoiceCallMatchHandler,
            result: (ByteArray?) -> Unit,
            code: Int
        ) {
            // Cleared whatever the leave code is, including failures.
            joined = false
            handler.sendResponse(code, result = result)
        }

        private fun postResult(result: (ByteArray?) -> Unit, resp: PbLocalVoiceCallMatchResp) {
            result.invoke(resp.encodeByteString().toByteArray())
        }

        /**
         * Switches to the main thread before building and sending the request.
         */
        fun postMatch(code: Int, params: Map<String, String>?) {
            mainHandler.post { requestMatch(code, params) }
        }

        fun requestMatch(code: Int, params: Map<String, String>?) {
            // The code becomes the request type; for example postMatch(8, null) sends type 8 with
            // no params.
            var req = PbLocalVoiceCallMatchReq(type = code)
            if (params != null) {
                req = req.copy(params = params)
            }
            ServiceLocator.getInstance().get(CallMsgDispatcher::class.java).request(
                PbLocalMsgType.PbLocalMsgType_VOICE_CALL_MATCH,
                req,
                PbLocalVoiceCallMatchResp()
            ) { onMatchResponse(code, it) }
        }

        private fun onMatchResponse(code: Int, resp: PbLocalVoiceCallMatchResp?) {
            handleResult(code, resp)
        }

        fun isJoined(): Boolean = joined

        fun handleToken(resp: PbLocalVoiceCallMatchResp?) {
            // Only a response with code 1 and a "token" param renews; a null response, any other
            // code or a missing token does nothing.
            if (resp == null || resp.code != 1) return
            val params = resp.params ?: return
            val token = params["token"] ?: return
            val rtcManager = ServiceLocator.getInstance().get(VideoCallController::class.java)
            rtcManager.renewToken(token)
        }

        fun handleResult(code: Int, resp: PbLocalVoiceCallMatchResp?) {
            // Responses to any request code other than 8 are ignored.
            when (code) {
                8 -> handleToken(resp)
            }
        }
    }
}
