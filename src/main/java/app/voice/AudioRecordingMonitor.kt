/*
 * Runs a voice room through the TRTC SDK and reports its state as numbered events to
 * MediaServiceHandler and NewGameService. Each public operation first calls sdkInitRetrier.init(),
 * which wraps initTrtc, so that cloud and audioEffect can be created before use; while they are
 * null, the ?. calls skip the SDK. A join stores a JoinRoomResultCallback in pendingJoinCallbacks.
 * Whichever of onEnterRoom or onError removes it first feeds onJoinRoomResult, which either
 * retries or completes the caller's callback. A leave is tracked by roomId, leaving and
 * leaveCallback under lock and finishes in onExitRoom through handleExitRoom. Background music
 * plays on the fixed AUDIO_ID track, while short effects play on their own soundId and are tracked
 * on the main thread.
 */
package app.voice

import analytics.events.StatisticUtil
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.util.Log
import app.account.AccountStore
import app.analytics.ContextHolder
import app.audio.TrtcAudioFrameObserver
import app.config.RemoteConfig
import app.context.ContextProvider
import app.core.callback.ResultListener
import app.event.EventLogger
import app.ext.toIntOrDefault
import app.report.reportEnd
import app.report.reportStart
import app.sdk.ConfigSource
import app.task.TaskScheduler
import app.util.LogUtils
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.networktraffic.NetworkTraffic
import com.evmevik.goldeneye.networktraffic.model.BizType
import com.evmevik.goldeneye.networktraffic.model.TripartiteType
import com.veldelin.module.new_game.GameNetworkState
import com.veldelin.module.new_game.NewGameService
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.media.LazyInitializer
import com.veldelin.module.service.media.MediaEngine
import com.o2.main.proto.net.AgoraVoiceChangerEffectConfig
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 基于腾讯 TRTC 的语音引擎：进退房、静音、背景音乐与音效播放。
 */
class AudioRecordingMonitor
/**
 * The instance is both the SDK listener, registered in initTrtc through setListener(this), and the
 * engine behind BaseGoogleHistoryPurchaseChecker, so TRTC callbacks such as onEnterRoom and
 * onExitRoom land in the overrides below.
 */
constructor() : TRTCCloudListener(), BaseGoogleHistoryPurchaseChecker, TrtcAudioFrameObserver {
    private var cloud: TRTCCloud? = null
    private var audioEffect: TXAudioEffectManager? = null
    private val tag = "ISPTencent"
    private var roomId: String? = null
    private var leaving = false
    private var leaveCallback: ((Int) -> Unit)? = null
    // Posts to the main looper; join retries, the connect-lost timeout and all access to
    // activeEffectIds go through it.
    private val mainHandler = android.os.Handler(Looper.getMainLooper())
    // Holds the last isMute passed to muteLocal, whether the call was for audio or video;
    // isLocalMuted reports it.
    private var localMuted = false
    private val appContext: Context by lazy { ServiceLocator.instance.getRequired(ContextHolder::class.java).getContext() }
    // Wraps initTrtc; each public entry point calls it first so the SDK objects exist before they
    // are used.
    private val sdkInitRetrier = LazyInitializer { initTrtc() }

    // Stays true until setRole first sees role 1, which triggers the one-time startLocalAudio.
    private var localAudioPending = true
    // Command id for sendCustomCmdMsg; nothing shown changes it from 1.
    private var customCmdId = 1

    /** 在音视频白名单 */
    private var inMediaWhiteList = false

    // Holds the in-flight join callback under ENTER_ROOM_KEY. remove() hands it out only once, so
    // only the first of onEnterRoom or onError for an attempt delivers a result, and later calls
    // find nothing.
    private val pendingJoinCallbacks: MutableMap<Int, (Int) -> Unit> = mutableMapOf()
    // Guards roomId, leaving and leaveCallback between leaveChannel and handleExitRoom.
    private val lock = Any()

    // Time of the last speaking-users report; onUserVoiceVolume sends at most one report every 500
    // ms.
    private var lastVolumeReportMillis = 0L

    // Sound ids started by playEffect and not yet completed or failed; it is read and written only
    // inside mainHandler posts.
    private val activeEffectIds = mutableListOf<Int>()

    // Posted 30 s after onConnectionLost and removed by onConnectionRecovery, joinRoom and
    // leaveChannel. If it runs, event 17 is sent and the channel is left with no callback.
    private val connectLostTask = Runnable {
        LogUtils.i(tag, "connectLostTimeout")
        MediaServiceHandler.sendEvent(17, null)
        leaveChannel()
    }

    // Creates the SDK objects and registers the background-music observer for AUDIO_ID, this
    // listener, a duplicate-entry check and a 300 ms volume evaluation. It then loads the
    // whitelist flag that applyAudioProfile reads later.
    private fun initTrtc() {
        cloud = TRTCCloud.sharedInstance(appContext)
        audioEffect = cloud?.getAudioEffectManager()
        audioEffect?.setMusicObserver(
            AUDIO_ID,
            object : TXAudioEffectManager.TXMusicPlayObserver {
                override fun onStart(
                    id: Int,
                    errCode: Int,
                ) {
                    LogUtils.i(tag, "playMusic onStart id: $id  errCode: $errCode")
                    // A start with errCode 0 maps to state 710 and any other code to 714; the raw
                    // errCode goes out as the reason.
                    val state =
                        if (errCode == 0) {
                            710
                        } else {
                            // 播放失败
                            714
                        }
                    MediaServiceHandler.sendEvent(
                        15,
                        mapOf("state" to "$state", "reason" to "$errCode"),
                    )
                    // Only a negative start code also stops AUDIO_ID; a positive nonzero code is
                    // reported as 714 but the track is left playing.
                    if (errCode < 0) {
                        audioEffect?.stopPlayMusic(AUDIO_ID)
                    }
                }

                override fun onPlayProgress(
                    id: Int,
                    curPtsMS: Long,
                    durationMS: Long,
                ) {
                }

                override fun onComplete(
                    id: Int,
                    errCode: Int,
                ) {
                    LogUtils.i(tag, "playMusic onComplete id: $id  errCode: $errCode")

                    val state =
                        if (errCode == 0) {
                            713
                        } else {
                            // 播放失败
                            714
                        }
                    // On normal completion the reason becomes 723; otherwise the SDK code is sent
                    // as it is. Example: errCode 0 sends state 713 with reason 723, and errCode -1
                    // sends 714 with -1.
                    val reason = if (errCode == 0) 723 else errCode
                    MediaServiceHandler.sendEvent(
                        15,
                        mapOf("state" to "$state", "reason" to "$reason"),
                    )
                }
            },
        )
        cloud?.setListener(this)
        // Turns on the duplicate-enter-room check through the SDK's experimental JSON API.
        cloud?.callExperimentalAPI("{\"api\":\"checkDuplicateEnterRoom\",\"params\": {\"check\":1}}")

        cloud?.let {
            val params = TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
            // This evaluation runs from init on; after a successful join, applyAudioProfile
            // tightens it to 100 ms and adds pitch calculation.
            params.interval = 300
            params.enableVadDetection = true
            it.enableAudioVolumeEvaluation(true, params)
        }

        // Must run before any join succeeds, because applyAudioProfile reads inMediaWhiteList.
        loadVoiceWhiteList()
        LogUtils.i(tag, "init tencent success")
    }

    // Ends a leave. It clears roomId and leaving and takes leaveCallback out under lock, then
    // calls the callback after releasing the lock. It is reached from onExitRoom, or directly from
    // leaveChannel when cloud is null.
    fun handleExitRoom(reason: Int) {
        val callback =
            synchronized(lock) {
                roomId = null
                leaving = false
                leaveCallback.also { leaveCallback = null }
            }
        callback?.invoke(reason)
    }

    // Finishes one enterRoom attempt. Result 0 applies the audio profile, records roomId, sends
    // event 47 and calls back with 0. A nonzero result with retryTimes 0, 1 or 2 schedules
    // joinRoom again 500 ms later with retryTimes + 1 and returns without calling back. From 3 on,
    // the failure goes to the callback, so a join that starts at 0 makes up to four enterRoom
    // calls before the caller hears of a failure.
    private fun onJoinRoomResult(
        channel: String,
        startMs: Long,
        enterType: Int,
        retryTimes: Int,
        callback: (Int) -> Unit,
        token: String,
        uid: String,
        isUploader: Boolean,
        result: Int,
    ) {
        LogUtils.d(tag, "tencent join room callback $result")
        // Every attempt, retries included, reports its own end and the time elapsed since that
        // attempt's startMs.
        ContextProvider.instance.getContext().reportEnd(
            channel,
            System.currentTimeMillis() - startMs,
            result,
        )
        if (result == 0) {
            applyAudioProfile(enterType)
            roomId = channel
        } else if (retryTimes <= 2) {
            mainHandler.postDelayed({
                // The retry call does not pass enterType along.
                joinRoom(token, uid, channel, callback, isUploader, retryTimes + 1)
            }, 500L)
            return
        }
        if (result == 0) {
            MediaServiceHandler.sendEvent(47, emptyMap())
        }
        callback.invoke(result)
    }

    // Requests captured audio at 48 kHz mono, 1024 samples per callback, and routes it to
    // AudioFrameProcessor so that MediaEngine can alter it.
    private fun installAudioFrameListener() {
        cloud?.setCapturedAudioFrameCallbackFormat(
            TRTCCloudDef.TRTCAudioFrameCallbackFormat().apply {
                sampleRate = 48000
                channel = 1
                samplesPerCall = 1024
                mode = 0
            },
        )
        cloud?.setAudioFrameListener(AudioFrameProcessor())
    }

    private fun clearAudioFrameListener() {
        cloud?.setAudioFrameListener(null)
    }

    override fun joinRoom(
        token: String,
        uid: String,
        channel: String,
        callback: (Int) -> Unit,
        isUploader: Boolean,
        retryTimes: Int,
        enterType: Int,
    ) {
        sdkInitRetrier.init()
        // The work runs on TaskScheduler, so joinRoom returns before the room is entered; the
        // result arrives later through the callback stored in pendingJoinCallbacks.
        TaskScheduler.shared.execute {
            // Keeps a connect-lost timeout left over from an earlier session from firing and
            // leaving the new room.
            mainHandler.removeCallbacks(connectLostTask)
            // Only audience members with video enabled get the capture hook.
            if (!isUploader && ServiceLocator.instance.getRequired(MediaEngine::class.java).isVideoEnabled) {
                installAudioFrameListener()
            }
            val startMs = System.currentTimeMillis()
            ContextProvider.instance.getContext().reportStart(channel)
            // Each join sets the capture volume back to 100 and clears localMuted.
            muteLocal(false, false)
            val params =
                TRTCCloudDef.TRTCParams().apply {
                    sdkAppId = ServiceLocator.instance.getRequired(ConfigSource::class.java).sdkAppId.toIntOrDefault()
                    userId = uid
                    // Inside apply, this assigns TRTCParams.roomId, not the class's roomId field,
                    // which is only set after a successful join.
                    roomId = channel.toIntOrDefault()
                    userSig = token
                    role =
                        if (isUploader) {
                            TRTCCloudDef.TRTCRoleAnchor
                        } else {
                            TRTCCloudDef.TRTCRoleAudience
                        }
                }
            // Replaces any earlier pending entry, so a callback still waiting from an earlier
            // attempt is dropped and its caller is not notified.
            pendingJoinCallbacks[ENTER_ROOM_KEY] =
                JoinRoomResultCallback(
                    channel,
                    startMs,
                    enterType,
                    retryTimes,
                    callback,
                    token,
                    uid,
                    isUploader,
                )
            LogUtils.i(tag, "tencent join room $channel   $uid  $retryTimes")
            StatisticUtil.reportJoinRoomStart("tencent")
            cloud?.enterRoom(params, 3)
        }
    }

    // Sets both the volume published to the room and the local playout volume of the background
    // track; the result is always 0.
    override fun setAudioMixingVolume(volume: Int): Int {
        sdkInitRetrier.init()
        audioEffect?.setMusicPublishVolume(AUDIO_ID, volume)
        audioEffect?.setMusicPlayoutVolume(AUDIO_ID, volume)
        return 0
    }

    override fun startAudioMixing(
        filepath: String,
        isLocal: Boolean,
    ): Int {
        sdkInitRetrier.init()
        LogUtils.i(tag, "startAudioMixing filePath: $filepath local: $isLocal")
        val musicParam =
            TXAudioEffectManager.AudioMusicParam(AUDIO_ID, filepath).apply {
                // A local-only track is played on this device but not published to the room.
                publish = !isLocal
            }
        // Returns -1 when audioEffect is still null or the SDK refuses to start the track.
        return if (audioEffect?.startPlayMusic(musicParam) == true) {
            0
        } else {
            -1
        }
    }

    override fun stopAudioMixing(): Int {
        sdkInitRetrier.init()
        audioEffect?.stopPlayMusic(AUDIO_ID)
        // State 713 is sent right away instead of waiting for onComplete.
        MediaServiceHandler.sendEvent(
            15,
            mapOf("state" to "713"),
        )
        return 0
    }

    override fun pauseAudioMixing(): Int {
        sdkInitRetrier.init()
        audioEffect?.pausePlayMusic(AUDIO_ID)
        MediaServiceHandler.sendEvent(
            15,
            mapOf("state" to "711"),
        )
        return 0
    }

    override fun resumeAudioMixing(): Int {
        sdkInitRetrier.init()
        audioEffect?.resumePlayMusic(AUDIO_ID)
        MediaServiceHandler.sendEvent(
            15,
            mapOf("state" to "710"),
        )
        return 0
    }

    override fun playEffect(
        soundId: Int,
        filePath: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
        startPos: Int,
        volume: Int?,
    ): Int {
        sdkInitRetrier.init()
        // Everything runs in a main-thread post, so the method returns 0 before playback is tried.
        // The add to activeEffectIds therefore happens on the same thread as the observer's
        // removals.
        mainHandler.post {
            LogUtils.d(tag, "playEffect soundId: $soundId filePath: $filePath loopCount: $loopCount publish: $publish")
            // A given volume is applied to soundId before the track starts; null keeps the current
            // volumes.
            volume?.let {
                audioEffect?.setMusicPublishVolume(soundId, it)
                audioEffect?.setMusicPlayoutVolume(soundId, it)
            }
            val mp3File =
                TXAudioEffectManager.AudioMusicParam(AUDIO_ID, filePath).apply {
                    this.publish = publish
                    // -1 means loop without end and becomes a very large loop count; other values
                    // pass through unchanged, so loopCount 2 stays 2.
                    this.loopCount = if (loopCount == -1) 99999999 else loopCount
                    // The param is built with AUDIO_ID and then its id is overwritten, so each
                    // effect plays on its own soundId track, apart from the background music.
                    id = soundId
                    startTimeMS = startPos
                    isShortFile = true
                }
            // A new observer for each soundId replaces any earlier observer for that id.
            audioEffect?.setMusicObserver(soundId, EffectMusicObserver(this@AudioRecordingMonitor))
            audioEffect?.startPlayMusic(mp3File)
            activeEffectIds.add(soundId)
        }
        return 0
    }

    // Hands effect playback callbacks back to the main thread, where activeEffectIds is kept.
    private class EffectMusicObserver(
        private val monitor: AudioRecordingMonitor,
    ) : TXAudioEffectManager.TXMusicPlayObserver {
        override fun onStart(
            id: Int,
            errCode: Int,
        ) {
            monitor.mainHandler.post {
                LogUtils.d(monitor.tag, "playEffect onStart id: $id  errCode: $errCode")
                // A negative start code drops the id and stops the track; no event is sent for it.
                if (errCode < 0) {
                    monitor.activeEffectIds.remove(id)
                    monitor.audioEffect?.stopPlayMusic(id)
                }
            }
        }

        override fun onPlayProgress(
            id: Int,
            curPtsMS: Long,
            durationMS: Long,
        ) {
        }

        override fun onComplete(
            id: Int,
            errCode: Int,
        ) {
            monitor.mainHandler.post {
                LogUtils.d(monitor.tag, "playEffect onComplete id: $id  errCode: $errCode")
                // Completion, with or without an error, removes the id and sends event 21 carrying
                // it.
                monitor.activeEffectIds.remove(id)
                MediaServiceHandler.sendEvent(
                    21,
                    mapOf("id" to "$id"),
                )
            }
        }
    }

    // Stops soundId directly on the calling thread, without a main-thread post.
    override fun stopEffect(soundId: Int): Int {
        sdkInitRetrier.init()
        audioEffect?.stopPlayMusic(soundId)
        return 0
    }

    override fun stopAllEffects(): Int {
        sdkInitRetrier.init()
        // Posted so that it runs after any playEffect posts queued before it; it stops each
        // tracked id and then empties the list.
        mainHandler.post {
            for (id in activeEffectIds) {
                audioEffect?.stopPlayMusic(id)
            }
            activeEffectIds.clear()
        }
        return 0
    }

    override fun muteAllRemote(
        isMute: Boolean,
        isVideo: Boolean,
    ): Int {
        sdkInitRetrier.init()
        LogUtils.d(tag, "muteRemote: $isMute, video: $isVideo")
        if (isVideo) {
            cloud?.muteAllRemoteVideoStreams(isMute)
        } else {
            cloud?.muteAllRemoteAudio(isMute)
        }
        return 0
    }

    override fun muteLocal(
        isMute: Boolean,
        isVideo: Boolean,
    ): Int {
        sdkInitRetrier.init()
        LogUtils.d(tag, "muteLocal: $isMute, video: $isVideo")
        // Recorded before the SDK call and whatever the value of isVideo.
        localMuted = isMute
        // Audio muting sets the capture volume to 0 or 100 instead of stopping capture, so the
        // microphone keeps running.
        if (isVideo) {
            cloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, isMute)
        } else
            cloud?.setAudioCaptureVolume(
                if (isMute) {
                    0
                } else {
                    100
                },
            )
        return 0
    }

    override fun muteRemoteUser(
        uid: String,
        isMute: Boolean,
        isVideo: Boolean,
    ): Int {
        sdkInitRetrier.init()
        LogUtils.d(tag, "muteUid: $isMute, video: $isVideo, uid: $uid")
        if (isVideo) {
            cloud?.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, isMute)
        } else {
            cloud?.muteRemoteAudio(uid, isMute)
        }
        return 0
    }

    override fun isLocalMuted(): Boolean {
        return localMuted
    }

    // Only a leave from a joined room that is not already leaving waits for onExitRoom. Otherwise
    // exitRoom is still called and the callback gets 0 at once. Example: a second leaveChannel
    // during a pending leave returns 0 immediately, while the first caller still waits for
    // onExitRoom.
    override fun leaveChannel(callback: ((Int) -> Unit)?) {
        sdkInitRetrier.init()
        val shouldAwaitCallback =
            synchronized(lock) {
                if (roomId == null || leaving) {
                    false
                } else {
                    leaving = true
                    leaveCallback = callback
                    true
                }
            }
        if (!shouldAwaitCallback) {
            LogUtils.i(tag, "leave channel completed without waiting for onExitRoom")
            cloud?.exitRoom()
            callback?.invoke(0)
            return
        }

        // The frame hook and local audio are torn down before exitRoom.
        clearAudioFrameListener()
        setLocalAudioEnabled(false)

        mainHandler.removeCallbacks(connectLostTask)
        LogUtils.i(tag, "leave channel, roomId: $roomId")
        val tripartite = cloud
        // With no SDK instance, no onExitRoom will come, so the leave is completed here with
        // reason 0.
        if (tripartite == null) {
            handleExitRoom(0)
        } else {
            tripartite.exitRoom()
        }
    }

    // Only exits the room; roomId and leaveCallback are reset by handleExitRoom when onExitRoom
    // arrives.
    override fun destroy() {
        sdkInitRetrier.init()
        cloud?.exitRoom()
        Log.i(tag, "tencent destroy")
    }

    override fun setRole(
        role: Int,
        enterType: Int,
    ): Int {
        sdkInitRetrier.init()
        LogUtils.i(tag, "setRole: $role mediaType: $enterType")
        // The first switch to role 1 starts local audio once; later switches rely on the
        // setLocalAudioEnabled call below.
        if (role == 1 && localAudioPending) {
            cloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
            localAudioPending = false
        }
        // Role 0 means audience and any other value means anchor; audio capture follows the same
        // split.
        if (role == 0) {
            cloud?.switchRole(TRTCCloudDef.TRTCRoleAudience)
        } else {
            cloud?.switchRole(TRTCCloudDef.TRTCRoleAnchor)
        }
        setLocalAudioEnabled(role != 0)
        return 0
    }

    override fun sendStreamMessage(content: String): Int {
        sdkInitRetrier.init()
        return try {
            // content is Base64 text. Its decoded bytes are sent reliably and in order under
            // customCmdId, and invalid Base64 throws, which is caught below.
            val sent = cloud?.sendCustomCmdMsg(customCmdId, Base64.decode(content, android.util.Base64.DEFAULT), true, true)
            Log.d(tag, "sendStreamMessage -> $sent")
            // 1 means the message was sent; 0 covers a refusal, a null cloud and any exception.
            if (sent == true) {
                1
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun setLocalAudioEnabled(enabled: Boolean): Int {
        sdkInitRetrier.init()
        if (enabled) {
            cloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
        } else {
            cloud?.stopLocalAudio()
        }
        return 0
    }

    override fun setConfig(config: AgoraVoiceChangerEffectConfig): Int = -1

    override fun setVoiceChanger(voiceValue: String): Int {
        sdkInitRetrier.init()
        // Returns -1 when the value maps to no changer type or audioEffect is not ready.
        val type = toVoiceChangerType(voiceValue) ?: return -1
        val e = audioEffect ?: return -1
        e.setVoiceChangerType(type)
        return 0
    }

    override fun disableVoiceChanger(): Int {
        sdkInitRetrier.init()
        val e = audioEffect ?: return -1
        e.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0)
        return 0
    }

    override fun setVoiceEarMonitor(open: Boolean): Int {
        sdkInitRetrier.init()
        val e = audioEffect ?: return -1
        e.enableVoiceEarMonitor(open)
        return 0
    }

    // Called after a successful join; enterType is only logged. Whitelisted accounts get system
    // volume type 1 and all others 0. Then come speech quality and a 100 ms volume evaluation with
    // pitch, whose values onUserVoiceVolume forwards.
    fun applyAudioProfile(enterType: Int) {
        LogUtils.i(tag, "setAudioProfile, mediaType: $enterType")
        LogUtils.i(tag, "setAudioProfile, mInMediaWhiteList: $inMediaWhiteList")
        val scenario =
            if (inMediaWhiteList) {
                1
            } else {
                0
            }
        cloud?.setSystemVolumeType(scenario)
        cloud?.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)

        cloud?.let {
            val params = TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
            params.interval = 100
            params.enableVadDetection = true
            params.enablePitchCalculation = true
            it.enableAudioVolumeEvaluation(true, params)
        }
    }

    /** 根据远端配置的 uid 列表判断当前账号是否在音视频白名单内 */
    fun loadVoiceWhiteList() {
        // With no stored uid, the account counts as not whitelisted and remote config is not read.
        val uid = AccountStore.getString("account.uid", null)
        val inWhiteList =
            if (uid != null) {
                // The list is read untyped, so contains matches uid only against elements equal to
                // that string.
                val uids = RemoteConfig.getSection("agora", "scenario").read("uids", List::class.java)
                LogUtils.i(tag, "setConfig, mediaType uids: $uids")
                if (uids != null && uids.contains(uid)) {
                    LogUtils.i(tag, "mediaType-> true")
                    true
                } else {
                    false
                }
            } else {
                false
            }
        // This scenario value is only logged; applyAudioProfile uses the stored flag.
        val scenario = if (inWhiteList) 1 else 0
        LogUtils.i(tag, "setConfig, scenario: $scenario")
        inMediaWhiteList = inWhiteList
    }

    override fun onEnterRoom(result: Long) {
        super.onEnterRoom(result)
        LogUtils.i(tag, "onEnterRoom, result: $result")
        // Positive results are logged as success and all others as fail.
        StatisticUtil.reportJoinChannelResult("tencent", if (result > 0) "success" else "fail", result.toString())
        // -3340 is treated as success. Other results become -1 when zero or negative and 0 when
        // positive. Example: result 120 gives 0, and result -1 gives -1, which starts a retry in
        // onJoinRoomResult.
        if (result == -3340L) {
            pendingJoinCallbacks.remove(ENTER_ROOM_KEY)?.invoke(0)
        } else {
            pendingJoinCallbacks.remove(ENTER_ROOM_KEY)?.invoke(if (result <= 0) -1 else 0)
        }
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        // Completes any leave that is waiting; roomId is cleared whatever the exit reason.
        handleExitRoom(reason)
        LogUtils.i(tag, "onExitRoom, reason: $reason")
    }

    override fun onSwitchRole(
        errCode: Int,
        errMsg: String?,
    ) {
        super.onSwitchRole(errCode, errMsg)
        LogUtils.i(tag, "onSwitchRole, errCode: $errCode")
    }

    override fun onError(
        errCode: Int,
        errMsg: String?,
        extraInfo: Bundle?,
    ) {
        super.onError(errCode, errMsg, extraInfo)
        EventLogger.event("tencent_on_error")
            .param("reason", "$errCode")
            .param("content", "$errMsg")
            .log()

        // Fatal codes go straight to the join callback as the result. Because they are nonzero,
        // onJoinRoomResult still retries while retryTimes is 2 or less. -3340 counts as success,
        // and any other error is only logged.
        val isFetalError = fatalErrorCodes.contains(errCode)
        if(isFetalError){
            pendingJoinCallbacks.remove(ENTER_ROOM_KEY)?.invoke(errCode)
        }else if (errCode == -3340) {
            pendingJoinCallbacks.remove(ENTER_ROOM_KEY)?.invoke(0)
        }
        LogUtils.i(tag, "onError, errCode: $errCode  errMsg: $errMsg  extraInfo: $extraInfo")
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        LogUtils.i(tag, "onConnectionLost")

        NewGameService.helper.sendNetworkState(GameNetworkState.DISCONNECTED)

        // The connection gets 30 s to recover before connectLostTask leaves the room. Repeated
        // losses queue more posts, and removeCallbacks clears all of them.
        mainHandler.postDelayed(connectLostTask, 30000L)
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
        NewGameService.helper.sendNetworkState(GameNetworkState.CONNECTED)

        LogUtils.i(tag, "onConnectionRecovery")
        mainHandler.removeCallbacks(connectLostTask)
    }

    override fun onTryToReconnect() {
        super.onTryToReconnect()
        NewGameService.helper.sendNetworkState(GameNetworkState.RECONNECTING)
    }

    // Each entry's volume and pitch is forwarded. Users above volume 20 are joined with a trailing
    // comma and reported through ResultListener at most every 500 ms. Example: a at 35, b at 10
    // and c at 21 forwards three entries and, if 500 ms have passed, reports "a,c,".
    override fun onUserVoiceVolume(
        list: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
        volume: Int,
    ) {
        super.onUserVoiceVolume(list, volume)
        if (!list.isNullOrEmpty()) {
            val sb = StringBuilder()
            for (i in list) {
                NewGameService.helper.sendAudioVolume(i.userId, "trtc", i.volume, i.pitch.toInt())
                if (i.volume > 20) {
                    sb.append("${i.userId},")
                }
            }
            if (sb.isNotEmpty() && System.currentTimeMillis() - lastVolumeReportMillis >= 500L) {
                lastVolumeReportMillis = System.currentTimeMillis()
                ServiceLocator.instance.getRequired(ResultListener::class.java).onMessage(sb.toString())
            }
        }
    }

    // Each statistics tick posts a traffic record for the current room; before a successful join
    // or after leaving, the room id is empty.
    override fun onStatistics(statistics: TRTCStatistics?) {
        super.onStatistics(statistics)
        statistics?.let {
            GoldenEye.getInstance()?.postIssue(
                NetworkTraffic.instance.buildRecord(
                    estId = roomId.orEmpty(),
                    sendBytes = it.sendBytes,
                    receiveBytes = it.receiveBytes,
                    bizType = BizType.VOICE_CHAT,
                    tripartiteType = TripartiteType.TxCloud,
                ),
            )
        }
    }

    // Incoming custom messages are passed on as raw bytes, unlike sendStreamMessage, which takes
    // Base64 text.
    override fun onRecvCustomCmdMsg(
        userID: String?,
        cmdID: Int,
        seq: Int,
        message: ByteArray?,
    ) {
        super.onRecvCustomCmdMsg(userID, cmdID, seq, message)
        NewGameService.helper.sendDataStream(message)
        Log.d(tag, "onRecvCustomCmdMsg streamId $cmdID")
    }

    companion object {
        /** 出现时直接把错误码回调给进房方的错误码 */
        val fatalErrorCodes =
            listOf(
                -3308,
                -3301,
                -3308,
                -3316,
                -3317,
                -3318,
                -3319,
                -3320,
                -100013,
                -100018,
            )
    }

    // Captures one attempt's arguments so that the SDK callback can rebuild a retry. Its roomId
    // property is the channel string and shadows the outer field inside this class.
    private inner class JoinRoomResultCallback
        constructor(
            val roomId: String,
            private val startTs: Long,
            val enterType: Int,
            private val retryTimes: Int,
            private val callback: (Int) -> Unit,
            val token: String,
            val uid: String,
            private val isUploader: Boolean,
        ) : (Int) -> Unit {
        /**
         * 进房回调
         *
         * @param result 0 表示成功，非0 表示失败
         */
        override fun invoke(result: Int) {
            onJoinRoomResult(
                roomId,
                startTs,
                enterType,
                retryTimes,
                callback,
                token,
                uid,
                isUploader,
                result,
            )
        }
    }

    // Copies each captured frame into a native-order direct buffer for MediaEngine.processBuffer.
    // A non-null result is rewound and read back into frame.data, overwriting the captured samples
    // in place; a null result leaves the frame unchanged.
    private class AudioFrameProcessor : TrtcAudioFrameObserver {
        override fun onCapturedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            frame?.let {
                val byteBuffer = ByteBuffer.allocateDirect(it.data.size).order(ByteOrder.nativeOrder())
                byteBuffer.put(it.data)
                val buffer = ServiceLocator.instance.getRequired(MediaEngine::class.java).processBuffer(byteBuffer)
                buffer?.let { out ->
                    out.rewind()
                    out.get(it.data)
                }
            }
        }
    }
}

/**
 * The only key used in pendingJoinCallbacks, so at most one join is pending at a time.
 */
private const val ENTER_ROOM_KEY = 1

/**
 * Track id for background music; effects play on their own soundId instead.
 */
private const val AUDIO_ID = 168168
