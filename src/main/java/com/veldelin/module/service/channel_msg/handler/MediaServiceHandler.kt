/*
 * Handles local media-service requests by decoding each one, sending it by its numeric type to an
 * audio or video operation, and returning an encoded response code through the caller's callback.
 * Most operations resolve an engine through getEngine, which caches one engine per server type in
 * companion state shared by every handler instance and remembers the last type used. Other
 * operations call VideoCallController or MediaEngine directly from the ServiceLocator. Responses
 * are usually posted to the main looper, so callers get results on the main thread. The companion
 * also sends requests outward with sendRequest and handles their replies; only type 16 replies
 * (token renewal) are acted on.
 */
package com.veldelin.module.service.channel_msg.handler

import app.analytics.ContextHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.media.AgoraRtcEngine
import com.veldelin.module.service.media.MediaEngine
import com.veldelin.module.service.video_effect.ISPBlurController
import com.veldelin.module.service.video_effect.VideoDeviceLevel
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.net.AgoraVoiceChangerEffectConfig
import com.evmevik.appjoint.AppJoint
import listener.PkStateListener
import app.media3.LocalMusicScanner
import okio.ByteString
import app.rtc.VideoCallController
import app.task.TaskScheduler
import app.util.LogUtils
import voice.VoiceEngine

class MediaServiceHandler : ChannelMsgHandler {
    /**
     * Receives PK state updates from updateRoomState; set and cleared only through setListener and
     * clearListener, and null means updates are dropped.
     */
    private var listener: PkStateListener? = null
    /**
     * A raw 0 here is still reported as 1 by respond, which maps 0 to 1.
     */
    private var successCode = 0
    /**
     * Sent for requests missing required params or holding bad values; respond passes it through
     * unchanged.
     */
    private val errorCode = -10000
    /**
     * Resolved on first use; only setRemoteVideo reads it, to create render views.
     */
    private val context: Context by lazy {
        ServiceLocator.locate(ContextHolder::class.java).getContext()
    }

    companion object {
        /**
         * Response callbacks, listener calls and outgoing sends are all posted here so they run on
         * the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Cache keyed by server type, so each type builds its engine once and later calls reuse
         * it.
         */
        private val engines = HashMap<Int, AgoraRtcEngine>()

        // server type of the most recently addressed engine
        private var activeType = 0

        /**
         * A non-null serverType becomes the new activeType; null falls back to the last type seen.
         * For example, getEngine(2) caches and returns the VoiceEngine, and a later getEngine()
         * from applyBase64Config returns that same engine. Any type other than 2 resolves
         * VideoCallController on first use.
         */
        private fun getEngine(serverType: Int? = null): AgoraRtcEngine {
            if (serverType != null) {
                activeType = serverType
            }
            return engines[serverType ?: activeType] ?: run {
                // The engine kind is chosen only on a cache miss; once a type is cached, the
                // stored engine is returned without checking this again.
                if ((serverType ?: activeType) == 2) {
                    ServiceLocator.locate(VoiceEngine::class.java)
                } else {
                    ServiceLocator.locate(VideoCallController::class.java)
                }
            }.apply {
                engines[serverType ?: activeType] = this
            }
        }

        /**
         * The whole send runs on the main handler, so the reply lambda feeds handleResponse with
         * the original type for routing.
         */
        fun sendRequest(type: Int, params: Map<String, String>?) {
            mainHandler.post {
                val request = PbLocalMediaServiceReq(type = type)
                // The request copy holds params only when some were given, so a null params map
                // leaves the request's default params.
                val finalRequest = if (params != null) request.copy(params = params) else request
                ServiceLocator.locate(CallMsgDispatcher::class.java).send(
                    PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE,
                    finalRequest,
                    PbLocalMediaServiceResp(),
                ) { resp ->
                    handleResponse(type, resp)
                }
            }
        }

        fun handleTokenResponse(resp: PbLocalMediaServiceResp?) {
            // Renewal needs code 1 and a "token" entry; any other reply, including null, is
            // ignored.
            if (resp != null && resp.code == 1) {
                resp.params?.get("token")?.let {
                    ServiceLocator.locate(VideoCallController::class.java).renewToken(it)
                }
            }
        }

        /**
         * Only type 16 has a handler; replies to all other types are dropped.
         */
        fun handleResponse(type: Int, resp: PbLocalMediaServiceResp?) {
            if (type == 16) {
                handleTokenResponse(resp)
            }
        }

        /**
         * Uses the engine of the most recent server type, or the type-2 / video engine chosen by
         * the initial activeType 0 when none was set yet; returns that engine's status code
         * unchanged.
         */
        fun applyBase64Config(base64String: String): Int {
            return getEngine().sendStreamMessage(base64String)
        }
    }

    init {
        LogUtils.i("MediaServiceHandler", "init")
    }


    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE
    }

    override fun handleMessage(
        data: ByteString,
        result: (ByteArray) -> Unit,
    ) {
        // A request that fails to decode throws out of this method before any response is sent.
        val request = PbLocalMediaServiceReq.ADAPTER.decode(data)
        // Non-positive types are rejected with code -1 at once and without posting, so this reply
        // may reach the caller before any queued posted replies.
        if (request.type <= 0) {
            // 非法请求
            result.invoke(
                PbLocalMediaServiceResp(
                    code = -1,
                ).encodeByteString().toByteArray()
            )
            return
        }
        // Each branch passes the request's params and server_type through; a handler may ignore
        // server_type and call VideoCallController directly.
        when (request.type) {
            9 -> queryMusicList(request.params, request.server_type, result)
            1 -> setClientRole(request.params, request.server_type, result)
            18 -> playEffect(request.params, request.server_type, result)
            10 -> playAudioMixing(request.params, request.server_type, result)
            50 -> setVoiceChanger(request.params, request.server_type, result)
            14 -> setVolume(request.params, request.server_type, result)
            2 -> joinRoom(request.params, request.server_type, result)
            3 -> leaveChannel(request.params, request.server_type, result)
            33 -> updateRoomState(request.params, request.server_type, result)
            4 -> setLocalMute(request.params, request.server_type, result)
            5 -> getMuteState(request.params, request.server_type,result)
            6 -> muteAllRemote(request.params, request.server_type, result)
            7 -> muteRemoteUser(request.params, request.server_type, result)
            31 -> setLastmileTest(request.params, request.server_type, result)
            43 -> enableBlur(request.params, request.server_type, result)
            27 -> togglePreview(request.params, request.server_type, result)
            28 -> switchCamera(request.params, request.server_type, result)
            45 -> setFrontCamera(request.params, request.server_type, result)
            37 -> startPreview(request.params, request.server_type, result)
            20 -> stopAllEffects(request.params, request.server_type, result)
            48 -> muteRemoteUsers(request.params, request.server_type, result)
            11 -> pauseAudioMixing(request.params, request.server_type, result)
            36 -> switchRoom(request.params, request.server_type, result)
            12 -> stopAudioMixing(request.params, request.server_type ,result)
            13 -> resumeAudioMixing(request.params, request.server_type, result)
            51 -> disableVoiceChanger(request.server_type, result)
            52 -> setEarMonitor(request.params, request.server_type, result)
            42 -> enableVideo(request.params, request.server_type, result)
            29 -> startCapture(request.params, request.server_type, result)
            26 -> setRemoteVideo(request.params, request.server_type, result)
            else -> {
                // Unknown positive types get code -1 through respond, so the reply is posted like
                // the others.
                respond(-1, null, result)
            }
        }
    }

    private fun respond(
        code: Int,
        params: Map<String, String>?,
        result: (ByteArray) -> Unit,
    ) {
        // Maps a 0 status to 1 on the wire, so engine success (0) and successCode both reach the
        // caller as 1; nonzero codes such as -10000 are passed through unchanged.
        val code = if (code == 0) 1 else code
        var resp = PbLocalMediaServiceResp(code = code)
        if (params != null) {
            resp = resp.copy(params = params)
        }
        // Always posted, even when already on the main thread, so the callback runs after the
        // current message finishes.
        mainHandler.post {
            result.invoke(resp.encodeByteString().toByteArray())
        }
    }

    private fun String?.parseDoubleOrDefault(default: Double? = null): Double {
        var value = 0.0
        try {
            if (this != null) {
                value = this.toDouble()
            } else if (default != null) {
                value = default
            }
        } catch (e: Exception) {
            if (default != null) {
                value = default
            }
        }
        return value
    }

    /**
     * Same fallback rules as parseDoubleOrDefault: for example null.parseIntOrDefault(1) is 1,
     * "x".parseIntOrDefault() is 0 and "7" is 7.
     */
    private fun String?.parseIntOrDefault(default: Int? = null): Int {
        var value = 0
        try {
            if (this != null) {
                value = this.toInt()
            } else if (default != null) {
                value = default
            }
        } catch (e: Exception) {
            if (default != null) {
                value = default
            }
        }
        return value
    }

    private fun queryMusicList(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        // The scan runs on the task scheduler's thread and the reply is posted back to main.
        TaskScheduler.shared.execute {
            val list = LocalMusicScanner.getLocalMusic()
            // Built directly rather than through respond, so the code field is set to successCode
            // as it is, without the 0-to-1 mapping.
            val resp = PbLocalMediaServiceResp(successCode, musics = list)
            mainHandler.post {
                result.invoke(resp.encodeByteString().toByteArray())
            }
        }
    }

    private fun joinRoom(
        params: Map<String, String>,
        type: Int,
        result: (ByteArray) -> Unit,
    ) {
        val roomId = params["room_id"]
        val token = params["token"]
        val uid = params["uid"]
        // Only the exact string "1" counts as anchor; a missing or other value means audience.
        val isAnchor = params["is_anchor"] == "1"

        LogUtils.i("MediaServiceHandler", "join room-> $roomId, $uid, $isAnchor  $type")
        // All three of room_id, token and uid are required; if any is missing the reply is
        // errorCode and no engine is resolved.
        if (roomId != null && token != null && uid != null) {
            // Resolving with this type also makes it the active type for later calls without an
            // explicit type.
            val engine = getEngine(type)
            // The reply waits for the engine's join callback, and the anchor flag is passed as
            // true only for server type 1 anchors.
            engine.joinChannel(
                token,
                uid,
                roomId,
                { code ->
                    respond(code, null, result)
                },
                isAnchor && type == 1,
                0,
                type,
            )

        } else {
            respond(errorCode, null, result)
        }
    }

    private fun leaveChannel(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        // The reply is sent from the engine's leave callback with whatever code it reports.
        getEngine(serverType).leaveChannel {
            respond(it, null, result)
        }
    }

    private fun updateRoomState(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val visible = params["visible"] == "1"
        val uid = params["uid"]
        val pkUId = params["pk_uid"]
        val isUidAnchor = params["is_anchor"] == "1"
        val isPk = params["is_pk"] == "1"
        // The listener is called on the main thread; uid or pk_uid values that are missing or not
        // numeric become 0.
        mainHandler.post {
            listener?.onPkStateChanged(visible, uid.parseIntOrDefault(), pkUId.parseIntOrDefault(), isUidAnchor, isPk)
        }
        // Replies success at once, whether or not a listener is set.
        respond(successCode, null, result)
    }

    private fun setClientRole(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val isAnchor = params["role"] == "1"
        // Role "1" maps to 1; any other value, including a missing one, maps to 0.
        val code = getEngine(serverType).setClientRole(
            if (isAnchor) {
                1
            } else {
                0
            },
            serverType
        )
        respond(code, null, result)

        // Starts MediaEngine only after the role call returns 0 for an anchor; the start is
        // posted, so it runs after the reply has been queued.
        if (code == 0 && isAnchor) {
            mainHandler.post {
                ServiceLocator.locate(MediaEngine::class.java).start()
            }
        }
    }

    private fun enableBlur(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        // All work runs on the main thread; respond then posts the reply again, so it arrives one
        // more looper turn later.
        mainHandler.post {
            // The device level is only logged here and does not decide whether blur is applied.
            val type = VideoDeviceLevel.INSTANCE.getDeviceLevel()
            LogUtils.d("MediaServiceHandler", "enableBlur type -> $type")

            val enable = params["enable"] == "1"
            LogUtils.d("MediaServiceHandler", "enableBlur enable -> $enable")
            val blurController = AppJoint.service(ISPBlurController::class.java, "com.veldelin.module.service.video_effect.BlurControllerImpl")
            // If no blur controller can be resolved the call is skipped but the reply is still
            // success.
            blurController?.enableBlur(enable)
            respond(successCode, null, result)
        }
    }

    private fun togglePreview(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val enable = params["enable"]
        // "1" binds MediaEngine's local view when one exists, "0" stops the preview, and any other
        // value changes nothing; all three reply success.
        if (enable == "1") {
            val view = ServiceLocator.locate(MediaEngine::class.java).getLocalView()
            if (view != null) {
                ServiceLocator.locate(VideoCallController::class.java).setPreviewView(view)
            }
        } else if (enable == "0") {
            ServiceLocator.locate(VideoCallController::class.java).stopPreview()
        }

        respond(successCode, null, result)
    }

    private fun startPreview(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        ServiceLocator.locate(VideoCallController::class.java).startPreview()
        respond(successCode, null, result)
    }

    private fun switchCamera(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        ServiceLocator.locate(VideoCallController::class.java).switchCamera()
        respond(successCode, null, result)
    }

    private fun enableVideo(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val enable = params["enable"] == "1"
        LogUtils.d("MediaServiceHandler", "enableVideo enable -> $enable")
        ServiceLocator.locate(VideoCallController::class.java).setLocalMirror(enable)
        respond(successCode, null, result)
    }

    private fun setRemoteVideo(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val enable = params["enable"]
        val userId = params["uid"]

        if (enable == "1") {
            // A render view is created for "1" even when uid is blank, but it is bound only when a
            // non-blank uid is given.
            val view = ServiceLocator.locate(VideoCallController::class.java).createRenderView(context, false)
            if (userId != null && !userId.isBlank()) {
                ServiceLocator.locate(MediaEngine::class.java).bindRemoteView(view, userId)
                // The same view is registered with MediaEngine under the string uid and with
                // VideoCallController under the numeric uid.
                ServiceLocator.locate(VideoCallController::class.java).setupRemoteVideoView(userId.toInt(), view)
            }
        }

        respond(successCode, null, result)
    }

    private fun setVoiceChanger(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val config = params["agora_effect_config"]
        val changerId = params["voice_value"]

        // A custom config takes priority over voice_value; with neither present the reply is
        // errorCode.
        val code = when {
            config != null -> {
                try {
                    val decodeVoiceChangerEffectConfig =
                        AgoraVoiceChangerEffectConfig.ADAPTER.decode(Base64.decode(config, 0))
                    getEngine(serverType).setVoiceChanger(decodeVoiceChangerEffectConfig)
                } catch (e: Exception) {
                    LogUtils.e("MediaServiceHandler", "decode custom voice changer config failed", e)
                    // Any failure to decode either the Base64 or the message reports errorCode
                    // instead of throwing.
                    errorCode
                }
            }

            changerId != null -> {
                getEngine(serverType).setVoiceChanger(changerId)
            }
            else -> {
                errorCode
            }
        }
        respond(code, null, result)
    }

    private fun setVolume(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val volume = params["volume"]
        // A missing volume sets mixing volume to 0.
        val code = getEngine(serverType).setAudioMixingVolume(volume?.toInt() ?: 0)
        respond(code, null, result)
    }

    private fun playEffect(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val shouldPlay = params["play"] == "1"
        val url = params["url"]
        // The parameter gives the total play count, and the engine receives it minus one: no
        // "times" gives 0, "3" gives 2.
        val times = params["times"].parseIntOrDefault(1) - 1
        val effectId = params["id"].parseIntOrDefault()
        val publish = params["publish"] == "1"
        // The same "volume" string is read twice, once as a Double for local playback and once as
        // an Int; if it is not numeric, the Int reading falls back to 0.
        val localPlayVolume = params["volume"].parseDoubleOrDefault()
        val volume = params["volume"].parseIntOrDefault()

        // Playing needs play "1" and a non-empty url; every other case stops the effect with the
        // parsed id, 0 when id is missing.
        val code = if (shouldPlay && url != null && url.isNotEmpty()) {
            getEngine(serverType).playEffect(
                effectId,
                url,
                times,
                1.0,
                0.0,
                localPlayVolume,
                publish,
                0,
                volume,
            )
        } else {
            getEngine(serverType).stopEffect(effectId)
        }
        respond(code, null, result)
    }

    private fun playAudioMixing(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        // A missing path is passed as an empty string, and the engine's return code decides the
        // reply.
        val path = params["path"] ?: ""
        LogUtils.d("MediaServiceHandler", "playAudioMixing path: $path")

        val code = getEngine(serverType).startAudioMixing(path, false)
        respond(code, null, result)
    }

    private fun stopAllEffects(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        getEngine(serverType).stopAllEffects()
        respond(successCode, null, result)
    }

    private fun getMuteState(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val isMuted = getEngine(serverType).isLocalMuted()
        // The mute state is returned as a "mute" param of "1" or "0" next to the success code.
        respond(successCode, mapOf("mute" to if (isMuted) "1" else "0"), result)
    }

    private fun setLastmileTest(
        params: Map<String, String>,
        serverType: Int,
        result: (ByteArray) -> Unit,
    ) {
        val enable = params["enable"] == "1"
        ServiceLocator.locate(VideoCallController::class.java).setLastmileTest(enable)
        respond(successCode, null, result)
    }

    private fun setFrontCamera(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val front = params["front"] == "1"
        ServiceLocator.locate(VideoCallController::class.java)
            .setFrontCamera(front)
        respond(successCode, null, result)
    }

    private fun setLocalMute(params: Map<String, String>, serverType: Int, ret: (ByteArray) -> Unit) {
        val mute = params["mute"]
        when {
            mute != null -> {
                // Only "1" mutes; any other present value unmutes, while a missing value replies
                // errorCode.
                val code = getEngine(serverType).setLocalMute(mute == "1", false)
                respond(code, null, ret)
            }
            else -> {
                respond(errorCode, null, ret)
            }
        }
    }

    private fun muteAllRemote(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val mute = params["mute"] == "1"
        val code = getEngine(serverType).setRemoteMute(mute, false)
        respond(code, null, result)
    }

    private fun muteRemoteUser(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val mute = params["mute"] == "1"
        val uid = params["uid"]
        // A missing uid replies -1 without calling the engine.
        val code = uid?.let { getEngine(serverType).muteRemoteUser(it, mute, false) } ?: -1
        respond(code, null, result)
    }

    private fun muteRemoteUsers(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        var code = successCode
        val mute = params["mute"] == "1"
        val uidList = params["uidList"]
        // A missing or empty list splits to one blank entry, which is skipped, so the reply is
        // success with no engine calls.
        val uidArray = uidList.orEmpty().split(",")
        uidArray.forEach {
            if (it.isBlank()) return@forEach
            val tempCode = getEngine(serverType).muteRemoteUser(it, mute, false)
            // Any single failed uid makes the overall code -1, but the remaining uids are still
            // processed; for "12,,34" with 34 failing, 12 is muted, the blank is skipped and the
            // reply is -1.
            if (tempCode != 0) {
                code = -1
            }
        }
        respond(code, null, result)
    }

    private fun pauseAudioMixing(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val code = getEngine(serverType).pauseAudioMixing()
        respond(code, null, result)
    }

    private fun switchRoom(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val currentRoomId = params["room_id"]
        val targetRoomId = params["target_room_id"]
        val uid = params["my_uid"]
        val currentToken = params["my_token"]
        val targetToken = params["target_token"]
        // All five params are required; success is replied right after joinRoom is called and does
        // not depend on its outcome.
        if (currentRoomId != null && targetRoomId != null && uid != null && currentToken != null && targetToken != null) {
            ServiceLocator.locate(VideoCallController::class.java)
                .joinRoom(
                    currentRoomId,
                    targetRoomId,
                    uid,
                    currentToken,
                    targetToken,
                )
            respond(successCode, null, result)
        } else {
            respond(errorCode, null, result)
        }
    }

    private fun stopAudioMixing(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val code = getEngine(serverType).stopAudioMixing()
        respond(code, null, result)
    }

    private fun resumeAudioMixing(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        val code = getEngine(serverType).resumeAudioMixing()
        respond(code, null, result)
    }

    private fun disableVoiceChanger(serverType: Int, result: (ByteArray) -> Unit) {
        val code = getEngine(serverType).disableVoiceChanger()
        respond(code, null, result)
    }

    private fun setEarMonitor(params: Map<String, String>, type: Int, result: (ByteArray) -> Unit) {
        val enable = params["enable"]
        // Only "0" and "1" are accepted; any other value, including a missing one, replies
        // errorCode and returns before any engine is resolved.
        val earMonitorOn = when (enable) {
            "1" -> true
            "0" -> false
            else -> {
                respond(errorCode, null, result)
                return
            }
        }
        val code = getEngine(type).setVoiceEarMonitor(earMonitorOn)
        respond(code, null, result)
    }

    private fun startCapture(params: Map<String, String>, serverType: Int, result: (ByteArray) -> Unit) {
        LogUtils.d("MediaServiceHandler", "startCapture")
        val enable = params["enable"] == "1"
        ServiceLocator.locate(VideoCallController::class.java).setVideoEnabled(enable)
        respond(successCode, null, result)
    }

    /**
     * Replaces any earlier listener; updates from updateRoomState go to the listener set when the
     * posted call runs.
     */
    fun setListener(l: PkStateListener) {
        listener = l
    }

    fun clearListener() {
        listener = null
    }
}
