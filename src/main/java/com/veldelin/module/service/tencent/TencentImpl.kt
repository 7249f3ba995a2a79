/*
 * Wraps the shared TRTCCloud instance as the ISPTencent voice service: callers join and leave
 * rooms, switch roles, mute streams and play background music or short sound effects. SDK
 * callbacks arrive on this same object and become either results for those callers or
 * MediaServiceHandler requests. Join and leave results travel through pendingCallbacks:
 * joinChannel stores a callback under key 1 and leaveChannel under key 2, and onEnterRoom, onError
 * or onExitRoom remove and invoke it, so each stored callback fires at most once. Failed joins are
 * re-posted on mainHandler under retryJoinToken, and a connection loss schedules
 * connectLostTimeoutTask; leaveChannel cancels both.
 */
package com.veldelin.module.service.tencent

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import analytics.EventLogger
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.cloudconfig.publish.CloudConfig
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.module.common.pref.SharedPreferencesUtils
import analytics.events.StatisticUtil
import com.veldelin.module.config.ISPConfig
import com.veldelin.module.ext.StringExtKt
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.eventchannel.ISPEventChannel
import com.veldelin.module.service.media.MediaEngine
import com.veldelin.module.service.tencent.listener.AudioFrameListener
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 腾讯云实现
 */
@ServiceProvider
class TencentImpl : TRTCCloudListener(), ISPTencent, AudioFrameListener {

    companion object {
        // 音频播放音效id
        private const val audioMusicId = 168168

        /**
         * State and reason values are sent as strings under "state" and "reason" in
         * MediaServiceHandler request 15, by the music observer and by the pause, resume and stop
         * methods.
         */
        private const val AUDIO_MIXING_STATE_PLAYING = 710
        private const val AUDIO_MIXING_STATE_PAUSED = 711
        private const val AUDIO_MIXING_STATE_STOPPED = 713
        private const val AUDIO_MIXING_STATE_FAILED = 714
        private const val AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723

        // 出现这些错误码时，进房回调直接返回错误码
        private val fatalErrorCodes: List<Int> = listOf(
            -3308,
            -3301,
            -3308,
            -3316,
            -3317,
            -3318,
            -3319,
            -3320,
            -100013,
            -100018
        )
    }

    /**
     * Set once in init from the shared instance. Every SDK call goes through ?., so while it is
     * null those calls are skipped and most methods still return 0.
     */
    var trtcCloud: TRTCCloud? = null
    var audioEffectManager: TXAudioEffectManager? = null

    private val logTag = "ISPTencent"

    private val mainHandler = Handler(Looper.getMainLooper())

    private val context =
        ISPService.getService(ISPHostApp::class.java).context

    /**
     * Callbacks waiting for an SDK event: key 1 holds the join result, key 2 the leave result. A
     * new joinChannel or leaveChannel overwrites the entry, and events remove the entry before
     * invoking it, so a later duplicate event finds nothing.
     */
    private val pendingCallbacks: MutableMap<Int, (Int) -> Unit> = mutableMapOf()

    // Token for posted join retries, so leaving the channel can remove them.
    private val retryJoinToken = Any()

    // 当前房间ID
    private var roomId: String? = null
    /**
     * Holds sound ids started by startEffect that have not yet completed, failed or been cleared.
     * It is read and written only inside mainHandler posts.
     */
    private val playingEffectIds = mutableListOf<Int>()

    // 本地是否静音
    private var localMuted = false
    /**
     * Stays true until the first setRole(1), which starts local audio once before switching role.
     * Nothing in this class sets it back to true.
     */
    private var localAudioPending = true

    // 是否在媒体注册表中
    private var inMediaWhiteList = false

    /**
     * The music observer and room listener are attached first, so events from the shared instance
     * reach this object. The media list is computed from the uid stored at construction time; the
     * method is public and can be called again later.
     */
    init {
        trtcCloud = TRTCCloud.sharedInstance(context)
        audioEffectManager = trtcCloud?.audioEffectManager

        setupMusicObserver()
        trtcCloud?.setListener(this)
        trtcCloud?.callExperimentalAPI("{\"api\":\"checkDuplicateEnterRoom\",\"params\": {\"check\":1}}")
        enableAudioVolumeEvaluation(true)
        updateMediaWhiteList()
        PLog.e(logTag, "init tencent success")
    }

    /**
     * 初始化音频播放监听
     */
    private fun setupMusicObserver() {
        // Registered only for audioMusicId, so it reports the background music started by
        // startAudioMixing. Effects register their own observers in startEffect.
        audioEffectManager?.setMusicObserver(audioMusicId, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onComplete(id: Int, errCode: Int) {
                PLog.e(logTag, "playMusic onComplete id: $id  errCode: $errCode")
                // On completion a zero errCode sends STOPPED (713) with reason ALL_LOOPS_COMPLETED
                // (723). Any other code sends FAILED (714) with the raw code as reason, e.g.
                // errCode -5 gives state 714, reason -5.
                val state = if (errCode == 0) {
                    AUDIO_MIXING_STATE_STOPPED
                } else {
                    AUDIO_MIXING_STATE_FAILED
                }
                val reason = if (errCode == 0) {
                    AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED
                } else {
                    errCode
                }
                MediaServiceHandler.sendRequest(
                    15,
                    mapOf("state" to state.toString(), "reason" to reason.toString())
                )
            }

            override fun onStart(id: Int, errCode: Int) {
                PLog.e(logTag, "playMusic onStart id: $id  errCode: $errCode")
                // Zero maps to PLAYING. Any nonzero code is reported as FAILED, but only a
                // negative one also stops the music below, so a positive code sends FAILED while
                // the music keeps playing.
                val state = if (errCode == 0) {
                    AUDIO_MIXING_STATE_PLAYING
                } else {
                    AUDIO_MIXING_STATE_FAILED
                }
                MediaServiceHandler.sendRequest(
                    15,
                    mapOf("state" to state.toString(), "reason" to errCode.toString())
                )
                if (errCode < 0) {
                    audioEffectManager?.stopPlayMusic(audioMusicId)
                }
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
            }
        })
    }

    /**
     * 媒体注册
     */
    fun updateMediaWhiteList() {
        // The flag becomes true only when a uid is stored and the cloud config uid list contains
        // it. A missing uid, a missing list or a uid absent from the list yields false, and each
        // call replaces the previous value.
        val uid = SharedPreferencesUtils.getString("account.uid", null)
        var inList = false
        if (uid != null) {
            val uids = CloudConfig.getFunction("agora", "scenario")
                .getObject("uids", List::class.java)
            PLog.e(logTag, "setConfig, mediaType uids: $uids")
            if (uids != null && uids.contains(uid)) {
                PLog.e(logTag, "mediaType-> true")
                inList = true
            }
        }
        PLog.e(logTag, "setConfig, scenario: ${if (inList) 1 else 0}")
        inMediaWhiteList = inList
    }

    /**
     * 允许设置上麦和下麦
     */
    override fun setRole(role: Int, mediaType: Int): Int {
        PLog.e(logTag, "setRole: $role mediaType: $mediaType")
        // Only the first promotion with role 1 starts local audio here. Any nonzero role, not just
        // 1, switches to anchor and enables local audio below; role 0 switches to audience and
        // stops local audio.
        if (role == 1 && localAudioPending) {
            trtcCloud?.startLocalAudio(1)
            localAudioPending = false
        }
        trtcCloud?.switchRole(if (role == 0) TRTCCloudDef.TRTCRoleAudience else TRTCCloudDef.TRTCRoleAnchor)
        val isHost = role != 0
        setLocalAudioEnabled(isHost)
        return 0
    }

    /**
     *
     * 开启关闭本地音频
     */
    fun setLocalAudioEnabled(enable: Boolean): Int {
        // Disabling stops capture entirely, unlike muteLocal, which only changes capture volume
        // and leaves capture running.
        if (enable) {
            trtcCloud?.startLocalAudio(1)
        } else {
            trtcCloud?.stopLocalAudio()
        }
        return 0
    }

    /**
     * 清除音频帧回调
     */
    fun clearAudioFrameListener() {
        trtcCloud?.setAudioFrameListener(null)
    }

    /**
     * 开启音频帧回调
     */
    fun enableAudioFrameCallback() {
        // Captured frames are requested at 48000 Hz mono in calls of 1024 samples, so the listener
        // below receives blocks of that size.
        val formatParams =
            TRTCCloudDef.TRTCAudioFrameCallbackFormat().apply {
                sampleRate = 48000
                channel = 1
                samplesPerCall = 1024
                mode = 0
            }
        trtcCloud?.setCapturedAudioFrameCallbackFormat(formatParams)

        trtcCloud?.setAudioFrameListener(object : AudioFrameListener {
            override fun onCapturedAudioFrame(src: TRTCCloudDef.TRTCAudioFrame?) {
                // Frame bytes are copied into a direct, native-order buffer for MediaEngine. A
                // non-null result is rewound and read back into frame.data, overwriting the
                // captured samples in place. It must hold at least frame.data.size bytes from
                // position 0, or get throws BufferUnderflowException. A null result leaves the
                // frame untouched.
                src?.let { frame ->
                    val buffer = ByteBuffer.allocateDirect(frame.data.size)
                        .order(ByteOrder.nativeOrder())
                    buffer.put(frame.data)
                    val processed = ISPService.getService(MediaEngine::class.java).processBuffer(buffer)
                    processed?.let { result ->
                        result.rewind()
                        result.get(frame.data)
                    }
                }
            }
        })
    }

    fun setAudioProfile(mediaType: Int) {
        PLog.e(logTag, "setAudioProfile, mediaType: $mediaType")
        PLog.e(logTag, "setAudioProfile, mInMediaWhiteList: $inMediaWhiteList")
        // Members of the media list get system volume type 1 and everyone else gets 0. Audio
        // quality is fixed at 1, volume evaluation is turned on again, and mediaType is only
        // logged.
        val audioScenario = if (inMediaWhiteList) {
            1
        } else {
            0
        }
        trtcCloud?.setSystemVolumeType(audioScenario)
        trtcCloud?.setAudioQuality(1)
        enableAudioVolumeEvaluation(true)
    }

    /**
     * 开启音量评估，每 300ms 回调一次
     */
    private fun enableAudioVolumeEvaluation(enable: Boolean) {
        // Volume reports arrive in onUserVoiceVolume every 300 ms with voice activity detection
        // on. Passing false turns evaluation off using the same params.
        val params = TRTCCloudDef.TRTCAudioVolumeEvaluateParams().apply {
            interval = 300
            enableVadDetection = true
        }
        trtcCloud?.enableAudioVolumeEvaluation(enable, params)
    }

    /**
     * Pause, resume and stop act only on audioMusicId. Each sends the new state with no reason and
     * without waiting for SDK confirmation, and each returns 0 even when audioEffectManager is
     * null.
     */
    override fun pauseAudioMixing(): Int {
        audioEffectManager?.pausePlayMusic(audioMusicId)
        MediaServiceHandler.sendRequest(
            15,
            mapOf("state" to AUDIO_MIXING_STATE_PAUSED.toString())
        )
        return 0
    }

    override fun resumeAudioMixing(): Int {
        audioEffectManager?.resumePlayMusic(audioMusicId)
        MediaServiceHandler.sendRequest(
            15,
            mapOf("state" to AUDIO_MIXING_STATE_PLAYING.toString())
        )
        return 0
    }

    override fun stopAudioMixing(): Int {
        audioEffectManager?.stopPlayMusic(audioMusicId)
        MediaServiceHandler.sendRequest(
            15,
            mapOf("state" to AUDIO_MIXING_STATE_STOPPED.toString())
        )
        return 0
    }

    /**
     * Returns 0 when startPlayMusic reports true, and -1 when it reports false or the effect
     * manager is null. The param's publish field is set to the negation of the argument, so
     * passing true yields publish false.
     */
    override fun startAudioMixing(path: String, publish: Boolean): Int {
        PLog.e(logTag, "startAudioMixing filePath: $path local: $publish")
        val audioMusicParam = TXAudioEffectManager.AudioMusicParam(audioMusicId, path).apply {
            this.publish = !publish
        }
        val started = audioEffectManager?.startPlayMusic(audioMusicParam) ?: false
        return if (started) 0 else -1
    }

    override fun muteUid(uid: String, muted: Boolean, isStream: Boolean): Int {
        PLog.d(logTag, "muteUid: $muted, video: $isStream, uid: $uid")
        // isStream mutes that user's big video stream; otherwise only that user's audio is muted.
        if (isStream) {
            trtcCloud?.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, muted)
        } else {
            trtcCloud?.muteRemoteAudio(uid, muted)
        }
        return 0
    }

    override fun muteLocal(muted: Boolean, isVideo: Boolean): Int {
        PLog.d(logTag, "muteLocal: $muted, video: $isVideo")
        // localMuted follows the last call whatever isVideo is, so muting video also makes
        // isLocalMuted return true. Audio is muted by dropping capture volume to 0 and restored at
        // 100, leaving capture running.
        localMuted = muted
        if (isVideo) {
            trtcCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, muted)
        } else {
            trtcCloud?.setAudioCaptureVolume(if (muted) 0 else 100)
        }
        return 0
    }

    override fun isLocalMuted(): Boolean = localMuted

    override fun muteRemote(muted: Boolean, isVideo: Boolean): Int {
        PLog.d(logTag, "muteRemote: $muted, video: $isVideo")
        if (isVideo) {
            trtcCloud?.muteAllRemoteVideoStreams(muted)
        } else {
            trtcCloud?.muteAllRemoteAudio(muted)
        }
        return 0
    }

    override fun joinChannel(
        token: String,
        uid: String,
        channel: String,
        callback: ((Int) -> Unit),
        isHost: Boolean,
        retryTimes: Int,
        mediaType: Int
    ) {
        // Setup and enterRoom run on a background executor, so this method returns before the join
        // starts. The result arrives later through pendingCallbacks[1].
        ExecutorUtils
            .runOnBack(
                Runnable {
                    // Removes a connection-loss timeout left from an earlier session so it cannot
                    // call leaveChannel during the new join.
                    mainHandler.removeCallbacks(connectLostTimeoutTask)
                    // Audience members get the captured-frame processor only when MediaEngine
                    // reports video enabled. Hosts never install it here.
                    if (!isHost) {
                        if (ISPService.getService(MediaEngine::class.java).isVideoEnabled()) {
                            enableAudioFrameCallback()
                        }
                    }
                    // Every join starts with capture volume back at 100 and localMuted false.
                    muteLocal(muted = false, false)
                    val trt =
                        TRTCCloudDef.TRTCParams().apply {
                            // Both ids fall back to 0, so a non-numeric server url or channel
                            // gives app id 0 or room 0. Inside apply, roomId is the TRTCParams
                            // field, not this class's String roomId.
                            sdkAppId = StringExtKt.parseIntOrDefault(ISPService.getService(ISPConfig::class.java).getServerUrl(), 0)
                            userId = uid
                            roomId = StringExtKt.parseIntOrDefault(channel, 0)
                            userSig = token
                            role = if (isHost) {
                                TRTCCloudDef.TRTCRoleAnchor
                            } else {
                                TRTCCloudDef.TRTCRoleAudience
                            }
                        }
                    // Retry trace: the first call with retryTimes 0 fails, and since 0 <= 2,
                    // joinChannel runs again with 1 after 500 ms, then with 2, then with 3. When
                    // the attempt with 3 fails, the retry is skipped and the error reaches
                    // callback, so there are four attempts at most. The caller's callback runs
                    // once, on success or on the final failure.
                    pendingCallbacks[1] =
                        joinCallback@{ result ->
                            PLog.d(logTag, "tencent join room callback $result")
                            if (result == 0) {
                                // 媒体配置
                                setAudioProfile(mediaType)
                                // This roomId is the class field; it is recorded only on success
                                // and cleared by leaveChannel.
                                roomId = channel
                            } else {
                                if (retryTimes <= 2) {
                                    // Posting with retryJoinToken lets leaveChannel drop a pending
                                    // retry through removeCallbacksAndMessages.
                                    mainHandler.postAtTime(
                                        {
                                            retryJoinChannel(
                                                token,
                                                uid,
                                                channel,
                                                callback,
                                                isHost,
                                                retryTimes
                                            )
                                        },
                                        retryJoinToken,
                                        SystemClock.uptimeMillis() + 500L
                                    )
                                    return@joinCallback
                                }
                            }

                            // Request 47 is sent only on success, before the caller receives the
                            // result.
                            if (result == 0) {
                                MediaServiceHandler.sendRequest(
                                    47,
                                    mapOf()
                                )
                            }
                            callback(result)
                        }
                    PLog.e(logTag, "tencent join room $channel   $uid  $retryTimes")
                    StatisticUtil.reportStartJoinChannel("tencent")
                    trtcCloud?.enterRoom(trt, 3)
                }
            )
    }

    private fun retryJoinChannel(
        token: String,
        uid: String,
        channel: String,
        callback: ((Int) -> Unit),
        isHost: Boolean,
        currentRetry: Int
    ) {
        joinChannel(token, uid, channel, callback, isHost, currentRetry + 1)
    }

    /**
     * Fires 30 seconds after onConnectionLost unless onConnectionRecovery, joinChannel or
     * leaveChannel removes it first. It sends request 17 and then leaves without passing a leave
     * callback.
     */
    val connectLostTimeoutTask = Runnable {
        // 超过30秒,将从房间踢除
        PLog.e(logTag, "connectLostTimeout")
        MediaServiceHandler.sendRequest(17, null)
        leaveChannel()
    }

    /**
     * Each loss posts another copy of the same Runnable; removeCallbacks drops every pending copy,
     * so one recovery cancels them all.
     */
    override fun onConnectionLost() {
        super.onConnectionLost()
        PLog.e(logTag, "onConnectionLost")
        // Connection loss timeout, 30 seconds
        mainHandler.postDelayed(
            connectLostTimeoutTask,
            30 * 1000L
        )
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
        PLog.e(logTag, "onConnectionRecovery")
        mainHandler.removeCallbacks(connectLostTimeoutTask)
    }

    override fun onEnterRoom(elapsed: Long) {
        super.onEnterRoom(elapsed)
        PLog.e(logTag, "onEnterRoom, result: $elapsed")
        // The report counts elapsed > 0 as success. The callback gets 0 for positive elapsed and
        // -1 for zero or negative, except -3340, which is passed on as 0. Example: elapsed 420
        // reports "success" and resolves 0, while elapsed -3340 reports "fail" yet resolves the
        // join with 0.
        StatisticUtil.reportJoinChannelResult("tencent", if (elapsed > 0) "success" else "fail", elapsed.toString())
        if (elapsed == -3340L) {
            pendingCallbacks.remove(1)?.invoke(0)
            return
        }
        pendingCallbacks.remove(1)?.invoke(if (elapsed <= 0) {
            -1
        } else {
            0
        })
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        // Resolves the leave callback with the SDK's reason. An exit not started by leaveChannel
        // finds no entry under key 2.
        pendingCallbacks.remove(2)?.invoke(reason)
        PLog.e(logTag, "onExitRoom, reason: $reason")
    }

    override fun onSwitchRole(errCode: Int, errMsg: String?) {
        super.onSwitchRole(errCode, errMsg)
        PLog.e(logTag, "onSwitchRole, errCode: $errCode")
    }

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        super.onError(errCode, errMsg, extraInfo)
        EventLogger.event("tencent_on_error")
            .put("reason", errCode.toString())
            .put("content", "$errMsg")
            .report()
        // A code in fatalErrorCodes ends the pending join with that code, which then goes through
        // the join callback's retry logic like any failure. -3340 resolves the join as 0, and
        // other codes leave it waiting for onEnterRoom. Every error is sent to EventLogger first.
        val isFatalError = fatalErrorCodes.contains(errCode)
        if (isFatalError) {
            pendingCallbacks.remove(1)?.invoke(errCode)
        } else if (errCode == -3340) {
            pendingCallbacks.remove(1)?.invoke(0)
        }
        PLog.e(
            logTag,
            "onError, errCode: $errCode  errMsg: $errMsg  extraInfo: $extraInfo"
        )
    }

    /**
     * Only soundId, filePath, loopCount, publish and startPos are used; pitch, pan and gain are
     * ignored. The work is posted to the main thread, so 0 is returned before playback is
     * attempted.
     */
    override fun playEffect(soundId: Int, filePath: String, loopCount: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean, startPos: Int): Int {
        mainHandler.post { startEffect(soundId, filePath, loopCount, publish, startPos) }
        return 0
    }

    private fun startEffect(soundId: Int, filePath: String, loopCount: Int, publish: Boolean, startPos: Int) {
        PLog.d(logTag, "playEffect soundId: $soundId filePath: $filePath loopCount: $loopCount publish: $publish")
        val audioMusicParam = TXAudioEffectManager.AudioMusicParam(audioMusicId, filePath).apply {
            this.publish = publish
            // loopCount -1 becomes 99999999, and other values pass through unchanged. id is then
            // replaced with soundId, so the audioMusicId given to the constructor does not
            // identify the effect.
            this.loopCount = if (loopCount == -1) 99999999 else loopCount
            this.id = soundId
            this.startTimeMS = startPos.toLong()
            this.isShortFile = true
        }
        // Each effect gets its own observer keyed by soundId. Its callbacks are re-posted to
        // mainHandler so playingEffectIds changes only on the main thread.
        audioEffectManager?.setMusicObserver(soundId, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onComplete(id: Int, errCode: Int) {
                mainHandler.post { onEffectComplete(id, errCode) }
            }

            override fun onStart(id: Int, errCode: Int) {
                mainHandler.post { onEffectStart(id, errCode) }
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
            }
        })
        audioEffectManager?.startPlayMusic(audioMusicParam)
        // The id is recorded whatever startPlayMusic returns. A failed start is removed again in
        // onEffectStart when a negative errCode arrives.
        playingEffectIds.add(soundId)
    }

    private fun onEffectComplete(id: Int, errCode: Int) {
        PLog.d(logTag, "playEffect onComplete id: $id  errCode: $errCode")
        playingEffectIds.remove(id)
        // Request 21 carries the id on every completion, regardless of errCode.
        MediaServiceHandler.sendRequest(21, mapOf("id" to id.toString()))
    }

    private fun onEffectStart(id: Int, errCode: Int) {
        PLog.d(logTag, "playEffect onStart id: $id  errCode: $errCode")
        if (errCode < 0) {
            playingEffectIds.remove(id)
            audioEffectManager?.stopPlayMusic(id)
        }
    }

    /**
     * The clear runs on the main thread after any effect posts queued before it, so an effect
     * requested just before this call is stopped too.
     */
    override fun stopAllEffects(): Int {
        mainHandler.post {
            playingEffectIds.forEach { audioEffectManager?.stopPlayMusic(it) }
            playingEffectIds.clear()
        }
        return 0
    }

    /**
     * Stops playback on the calling thread and does not change playingEffectIds.
     */
    override fun stopEffect(soundId: Int): Int {
        audioEffectManager?.stopPlayMusic(soundId)
        return 0
    }

    /**
     * Applies one volume to both the published and the local playout level of the background music
     * only; effect ids are not changed.
     */
    override fun adjustAudioMixingVolume(volume: Int): Int {
        audioEffectManager?.setMusicPublishVolume(audioMusicId, volume)
        audioEffectManager?.setMusicPlayoutVolume(audioMusicId, volume)
        return 0
    }

    /**
     * The frame listener and local audio are stopped, and both kinds of timers cancelled, before
     * exitRoom, so no retry or timeout can start a new join or a second leave afterwards. The
     * callback is stored under key 2 and runs when onExitRoom arrives; a null callback still takes
     * the slot.
     */
    override fun leaveChannel(callback: ((Int) -> Unit)?) {
        clearAudioFrameListener()
        setLocalAudioEnabled(false)
        mainHandler.removeCallbacks(connectLostTimeoutTask)
        mainHandler.removeCallbacksAndMessages(retryJoinToken)
        PLog.e(logTag, "leave channel, roomId: $roomId")
        roomId = null
        pendingCallbacks[2] = { result -> callback?.invoke(result) }
        trtcCloud?.exitRoom()
    }

    /**
     * Only exits the room. Listener, observers and pending callbacks stay in place, and a later
     * onExitRoom resolves whatever is stored under key 2.
     */
    override fun destroy() {
        trtcCloud?.exitRoom()
        Log.i(logTag, "tencent destroy")
    }

    /**
     *
     * 把音量大于 20 的用户 id 以逗号拼接后发送出去
     */
    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)
        // Users above volume 20 are joined with a trailing comma, e.g. volumes a=35, b=10, c=21
        // give "a,c,". Nothing is sent when the list is null or empty, or when no one exceeds 20.
        if (userVolumes.isNullOrEmpty()) return
        val sb: StringBuilder = StringBuilder()
        userVolumes.forEach {
            if (it.volume > 20) sb.append(it.userId + ",")
        }
        if (sb.isNotEmpty()) {
            ISPService.getService(ISPEventChannel::class.java).subscribe(sb.toString())
        }
    }
}
