/*
 * Wraps an Agora RtcEngine as the app's voice engine: it creates and configures the engine on
 * demand, joins and leaves one channel at a time, and forwards engine callbacks to app-level
 * handlers as numbered requests and metrics. Public methods call initGuard.init() before reading
 * engine, then act on engine or audioEffectManager, returning -1 when the engine is null and -4
 * for video requests. Joining and leaving run on TaskScheduler, failed joins are retried through
 * mainHandler under retryJoinToken, and listener notifications are posted to the main thread.
 * Fields such as speakerphoneOn, localMuted, mediaType, channelId and the last network quality
 * cache state across calls.
 */
package app.rtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import analytics.EventLogger
import app.analytics.ContextHolder
import app.resources.values.StringIds
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.networktraffic.NetworkTraffic
import com.evmevik.goldeneye.networktraffic.model.BizType
import com.veldelin.module.config.AppConfig
import com.veldelin.module.new_game.GameNetworkState
import com.veldelin.module.new_game.NewGameService
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.channel_msg.handler.NetworkStatsReporter
import com.veldelin.module.service.channel_msg.handler.VoiceCallMatchHandler
import com.veldelin.module.service.media.LazyInitializer
import com.veldelin.module.service.media.MediaEngine
import com.o2.main.proto.net.AgoraVoiceChangerEffectConfig
import app.util.LogUtils
import app.task.TaskScheduler
import account.AccountStore
import analytics.events.StatisticUtil
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.DataStreamConfig
import io.agora.rtc2.IAudioEffectManager
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.audio.AudioParams
import io.agora.rtc2.internal.LastmileProbeConfig
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import app.device.ToastUtil
import buildenv.DebugFlags
import app.media3.VideoReporter
import core.AppHolder
import app.core.callback.ResultListener
import voice.VoiceEngine
import app.callbacks.ConfigKeys

open class AgoraVoiceEngine : IRtcEngineEventHandler(), VideoCallController, VoiceEngine {
    /**
     * Set only by initEngine; stays null if RtcEngine.create throws, so every engine?. call below
     * then does nothing.
     */
    private var engine: RtcEngine? = null
    private var audioEffectManager: IAudioEffectManager? = null
    /**
     * Id of the data stream created after a successful join; sendStreamMessage sends on it, and it
     * stays 0 until a join succeeds.
     */
    private var dataStreamId = 0

    // mute state
    private var localMuted = false
    /**
     * Cached route; changed only when an engine call returns ERR_OK, so it reflects the last
     * successful request, not the requested value.
     */
    private var speakerphoneOn = false
    private var channelId: String? = null
    /**
     * Held weakly so the engine does not keep the listener alive; once collected, notifications
     * are dropped silently.
     */
    private var listenerRef: WeakReference<MuteStateListener?>? = null
    /**
     * True when the current account uid is listed in the agora/scenario uids config; read by
     * applyAudioProfile to pick the scenario.
     */
    private var inMediaWhiteList = false
    /**
     * Mode of the last join, stored before joining so retries and configureEngine reuse it.
     */
    private var mediaType = 0
    /**
     * Set by setLastmileTest; while true, each onLastmileQuality call stops the probe.
     */
    private var lastmileProbing = false
    /**
     * Last local tx/rx quality that was reported; used to drop duplicate onNetworkQuality
     * callbacks.
     */
    private var txQuality = 0
    private var rxQuality = 0
    /**
     * Wall-clock time of the last speaker list sent from onAudioVolumeIndication, for the 500 ms
     * throttle.
     */
    private var lastVolumeReportTime = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    // Token for posted join retries, so leaving the channel can remove them.
    private val retryJoinToken = Any()
    private val tag = "ISPAgora"

    /**
     * Loaded on first access (the log in joinChannelAsync or onError) and then kept for the
     * object's lifetime, so later config changes are not picked up.
     */
    private val ignoredErrorCodes: Set<Int> by lazy {
        loadIgnoredErrorCodes()
    }

    /**
     * Reads the agora/error_handler codes list from config; a read failure is logged and turns
     * into null rather than propagating.
     */
    private fun loadIgnoredErrorCodes(): Set<Int> {
        val rawCodes = try {
            ConfigKeys
                .getConfig("agora", "error_handler")
                .getObject("codes", List::class.java)
        } catch (e: Exception) {
            LogUtils.error(tag, "failed to read agora ignored error codes: ${e.message}")
            null
        }
        // The raw list, or null after a failed read, is converted by VoiceChangerEffects'
        // toEqualizationList, and that result is the set of codes onError ignores.
        val effectiveCodes = VoiceChangerEffects.run { rawCodes.toEqualizationList() }

        LogUtils.info(
            tag,
            "agora error config: configuredCodes=$rawCodes, effectiveCodes=${effectiveCodes.toList()}"
        )
        return effectiveCodes
    }

    private val appContext: Context by lazy {
        ServiceLocator.get(ContextHolder::class.java).context
    }
    /**
     * Wraps initEngine; methods call initGuard.init() before touching engine so that the engine
     * fields are set up before use.
     */
    private val initGuard = LazyInitializer {
        initEngine()
    }
    /**
     * Starts true and is cleared the first time a broadcaster role is set, so the disable/enable
     * audio cycle in setClientRole happens once per instance.
     */
    private var needsAudioReset = true


    /**
     * Applies pitch, then each equalization band by index, then five reverb settings, stopping at
     * the first non-ERR_OK code. Earlier settings stay applied when a later one fails, which is
     * why callers reset with disableVoiceChanger on failure.
     */
    private fun applyCustomVoiceEffect(engine: RtcEngine, effect: VoiceChangerEffect): Int {
        var result = engine.setLocalVoicePitch(effect.pitch)
        if (result != Constants.ERR_OK) {
            return result
        }
        // The list index doubles as the band: index 0 goes to the first
        // AUDIO_EQUALIZATION_BAND_FREQUENCY value, index 1 to the second, and so on.
        for ((index, gain) in effect.equalization.withIndex()) {
            result = engine.setLocalVoiceEqualization(
                Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.fromInt(index),
                gain
            )
            if (result != Constants.ERR_OK) {
                return result
            }
        }
        for ((option, value) in effect.reverb.let {
            listOf(
                Constants.AUDIO_REVERB_TYPE.AUDIO_REVERB_ROOM_SIZE to it.roomSize,
                Constants.AUDIO_REVERB_TYPE.AUDIO_REVERB_WET_DELAY to it.preDelay,
                Constants.AUDIO_REVERB_TYPE.AUDIO_REVERB_STRENGTH to it.reverberance,
                Constants.AUDIO_REVERB_TYPE.AUDIO_REVERB_WET_LEVEL to it.wetGain,
                Constants.AUDIO_REVERB_TYPE.AUDIO_REVERB_DRY_LEVEL to it.dryGain
            )
        }) {
            result = engine.setLocalVoiceReverb(option, value)
            if (result != Constants.ERR_OK) {
                return result
            }
        }
        return Constants.ERR_OK
    }

    /**
     * Applies channel profile, volume indication, whitelist lookup and a default audio profile;
     * called at the end of initEngine, with engine?. calls skipped if creation failed.
     */
    fun configureEngine() {
        // live broadcasting profile
        engine?.setChannelProfile(1)
        // Requests volume callbacks every 100 ms, which drive onAudioVolumeIndication and its 500
        // ms throttled speaker report.
        engine?.enableAudioVolumeIndication(100, 3, true)
        val accountUid = AccountStore.getString("account.uid", null)
        // Without a stored account uid the config is not read and the account counts as not
        // whitelisted.
        inMediaWhiteList = if (accountUid != null) {
            val uids = ConfigKeys
                .getConfig("agora", "scenario")
                .getObject("uids", List::class.java)
            LogUtils.info(tag, "setConfig, mediaType uids: $uids")
            if (uids != null && uids.contains(accountUid)) {
                LogUtils.info(tag, "mediaType-> true")
                true
            } else {
                false
            }
        } else {
            false
        }
        // Uses the standard profile with whatever mediaType is stored; for a fresh instance
        // mediaType is 0, giving profile 1 and scenario 5, or scenario 3 if whitelisted.
        applyAudioProfile(false, mediaType)
    }

    /**
     * Runs the same leave path as leaveChannel with no completion callback.
     */
    override fun destroy() {
        initGuard.init()
        leaveChannel(null)
        Log.i(tag, "agora destroy")
    }

    override fun stopAllEffects(): Int {
        initGuard.init()
        return audioEffectManager?.stopAllEffects() ?: -1
    }

    /**
     * Mutes or unmutes every remote audio stream at once; video is not handled and returns -4.
     */
    override fun setRemoteMute(mute: Boolean, isVideo: Boolean): Int {
        initGuard.init()
        val rtcEngine = engine ?: return -1
        return if (isVideo) -4 else rtcEngine.muteAllRemoteAudioStreams(mute)
    }

    /**
     * Chooses latency from both inputs: ultra low for mode 0 or for any broadcaster, low only for
     * an audience member in a non-zero mode.
     */
    override fun setClientRole(role: Int, mediaType: Int): Int {
        initGuard.init()
        LogUtils.debug(tag, "setRole: $role mediaType: $mediaType")
        val roleOptions = ClientRoleOptions().also {
            it.audienceLatencyLevel =
                if (mediaType == 0 || role == Constants.CLIENT_ROLE_BROADCASTER) {
                    Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY
                } else {
                    Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                }
        }
        // On the first switch to broadcaster the audio module is turned off and on again before
        // the role change; later switches skip this.
        if (role == Constants.CLIENT_ROLE_BROADCASTER && needsAudioReset) {
            engine?.disableAudio()
            engine?.enableAudio()
            needsAudioReset = false
        }
        // Any role value other than CLIENT_ROLE_BROADCASTER is sent as audience, so
        // joinChannelAsync's 0 and any unexpected value both become audience.
        return engine?.setClientRole(
            if (role == Constants.CLIENT_ROLE_BROADCASTER) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE,
            roleOptions
        ) ?: -1
    }

    override fun renewToken(token: String) {
        initGuard.init()
        engine?.renewToken(token)
    }

    override fun setLocalMirror(mirrored: Boolean): Int {
        return -4
    }

    override fun enableLocalVideo(enable: Boolean): Int {
        return -4
    }

    override fun resumeAudioMixing(): Int {
        initGuard.init()
        return engine?.resumeAudioMixing() ?: -1
    }

    override fun startAudioMixing(filePath: String, loopback: Boolean): Int {
        initGuard.init()
        // Passes a cycle count of 1 and a start position of 0 along with the loopback flag.
        return engine?.startAudioMixing(filePath, loopback, 1, 0) ?: -1
    }

    override fun pauseAudioMixing(): Int {
        initGuard.init()
        return engine?.pauseAudioMixing() ?: -1
    }

    override fun setFrontCamera(front: Boolean) {
    }

    /**
     * Probes uplink and downlink with an expected 48 kbps each way; results arrive in
     * onLastmileQuality, which stops the test.
     */
    override fun setLastmileTest(enabled: Boolean) {
        initGuard.init()
        lastmileProbing = enabled
        if (enabled) {
            val config = LastmileProbeConfig()
            config.probeUplink = true
            config.probeDownlink = true
            config.expectedUplinkBitrate = 48_000
            config.expectedDownlinkBitrate = 48_000
            engine?.startLastmileProbeTest(config)
        } else {
            engine?.stopLastmileProbeTest()
        }
    }

    /**
     * Sets the default route used when no headset is connected; the cached flag and the posted
     * notification follow the same rule as setSpeakerphone.
     */
    override fun setDefaultSpeakerphone(enabled: Boolean): Int {
        initGuard.init()
        val rtcEngine = engine ?: return -1
        val result = rtcEngine.setDefaultAudioRoutetoSpeakerphone(enabled)
        if (result == Constants.ERR_OK) {
            speakerphoneOn = enabled
        }
        // Posted even when the call failed, so the listener always receives the cached value,
        // which is unchanged after a failure.
        mainHandler.post {
            notifyDefaultRouteChanged()
        }
        return result
    }

    override fun isSpeakerphoneOn(): Boolean {
        return speakerphoneOn
    }

    override fun isLocalMuted(): Boolean {
        return localMuted
    }

    /**
     * Switches the current route; speakerphoneOn changes only on ERR_OK, then the listener is told
     * on the main thread.
     */
    override fun setSpeakerphone(enabled: Boolean): Int {
        initGuard.init()
        val rtcEngine = engine ?: return -1
        val result = rtcEngine.setEnableSpeakerphone(enabled)
        if (result == Constants.ERR_OK) {
            speakerphoneOn = enabled
        }
        mainHandler.post {
            notifySpeakerphoneChanged()
        }
        return result
    }

    /**
     * Builds an effect from the server config; a null effect or missing engine returns -1 before
     * anything is applied.
     */
    override fun setVoiceChanger(config: AgoraVoiceChangerEffectConfig): Int {
        initGuard.init()
        val effect = VoiceChangerEffects.fromConfig(config) ?: return -1
        val rtcEngine = engine ?: return -1
        val result = applyCustomVoiceEffect(rtcEngine, effect)
        // applyCustomVoiceEffect stops at the first failure and leaves earlier settings applied,
        // so everything is reset here; the original failure code is still returned.
        if (result != Constants.ERR_OK) {
            disableVoiceChanger()
        }
        LogUtils.info(tag, "applyCustomVoiceChanger, effect: $effect, code: $result")
        return result
    }

    override fun setVideoEnabled(enable: Boolean) {
    }

    override fun setPreviewView(view: View) {
    }

    override fun joinRoom(
        roomId: String,
        targetRoomId: String,
        myUid: String,
        myToken: String,
        targetToken: String
    ) {

    }

    override fun setupRemoteVideo(remoteUid: Int, view: FrameLayout) {
    }

    override fun setupRemoteVideoView(uid: Int, view: View?) {
    }

    override fun createRenderView(context: Context, isLocal: Boolean): View {
        return View(context)
    }

    override fun switchCamera() {
    }

    /**
     * Resets pitch to 1.0 and every equalization band and reverb option to 0, trying all of them
     * even after a failure and returning the first non-ERR_OK code. Example: pitch OK, a band
     * returns -2, a reverb returns -7, so the result is -2.
     */
    override fun disableVoiceChanger(): Int {
        initGuard.init()
        val rtcEngine = engine ?: return -1
        var result = rtcEngine.setLocalVoicePitch(1.0)
        for (option in Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.values()) {
            val code = rtcEngine.setLocalVoiceEqualization(option, 0)
            // Keeps the earliest error: result is replaced only while it still holds ERR_OK.
            if (result == Constants.ERR_OK) {
                result = code
            }
        }
        for (option in Constants.AUDIO_REVERB_TYPE.values()) {
            val code = rtcEngine.setLocalVoiceReverb(option, 0)
            if (result == Constants.ERR_OK) {
                result = code
            }
        }
        return result
    }

    override fun setPreviewContainer(view: FrameLayout) {
    }

    override fun setInEarVolume(ratio: Float) {
        initGuard.init()
        // Scales a 0 to 1 ratio to the engine's 0 to 100 range; toInt truncates, so 0.35 gives 35
        // and 0.999 gives 99.
        val volume = 100 * ratio
        engine?.setInEarMonitoringVolume(volume.toInt())
    }

    override fun startPreview() {
    }

    override fun stopPreview() {
    }

    /**
     * Replaces any earlier listener; passing null still creates a reference whose get returns
     * null.
     */
    override fun setEventListener(listener: MuteStateListener?) {
        listenerRef = WeakReference(listener)

    }


    private fun notifyLocalMuteChanged() {
        listenerRef?.get()?.onAudioMuteChanged(localMuted)
    }

    private fun notifySpeakerphoneChanged() {
        listenerRef?.get()?.onSpeakerphoneChanged(speakerphoneOn)
    }

    private fun notifyDefaultRouteChanged() {
        listenerRef?.get()?.onSpeakerphoneChanged(speakerphoneOn)
    }

    /**
     * Registers an observer that hands each recorded audio frame to MediaEngine.processBuffer;
     * joinChannelAsync sets it up only for non-creators with video enabled, and leaveChannel
     * removes it.
     */
    open fun setupAudioFrameObserver() {
        initGuard.init()
        engine?.let {
            // Recorded frames are delivered as 48000 Hz mono with 1024 samples per callback,
            // matching the AudioParams returned below.
            it.setRecordingAudioFrameParameters(48000, 1, 2, 1024)
            it.registerAudioFrameObserver(object : IAudioFrameObserver {
                override fun getEarMonitoringAudioParams(): AudioParams {
                    return getRecordAudioParams()
                }

                override fun getMixedAudioParams(): AudioParams {
                    return getRecordAudioParams()
                }

                override fun getObservedAudioFramePosition(): Int {
                    // playback and record positions
                    return 3
                }

                override fun getPlaybackAudioParams(): AudioParams {
                    return AudioParams(48000, 1, Constants.RAW_AUDIO_FRAME_OP_MODE_READ_ONLY, 1024)
                }


                override fun getRecordAudioParams(): AudioParams {
                    return AudioParams(48000, 1, Constants.RAW_AUDIO_FRAME_OP_MODE_READ_WRITE, 1024)
                }


                override fun onEarMonitoringAudioFrame(
                    type: Int,
                    samplesPerCall: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsyncType: Int
                ): Boolean {
                    return true
                }

                override fun onMixedAudioFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerCall: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsyncType: Int
                ): Boolean {
                    return true
                }

                override fun onPlaybackAudioFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerCall: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsyncType: Int
                ): Boolean {
                    return true
                }

                override fun onPlaybackAudioFrameBeforeMixing(
                    channelId: String?,
                    uid: Int,
                    type: Int,
                    samplesPerCall: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsyncType: Int
                ): Boolean {
                    return true
                }

                override fun onRecordAudioFrame(
                    channelId: String?,
                    type: Int,
                    samplesPerCall: Int,
                    bytesPerSample: Int,
                    channels: Int,
                    samplesPerSec: Int,
                    buffer: ByteBuffer?,
                    renderTimeMs: Long,
                    avsyncType: Int
                ): Boolean {
                    if (buffer == null) {
                        return false
                    }
                    // duplicate shares the frame's bytes but gives processBuffer its own position
                    // and limit, so reading it does not move the engine's buffer position.
                    val data =
                        ServiceLocator.get(MediaEngine::class.java).processBuffer(buffer.duplicate())
                    // Reports success to the engine only when processBuffer returned a non-null
                    // result; a null frame buffer returns false before that.
                    return data != null
                }
            })
        }
    }

    /**
     * Unregisters by passing null; called from leaveChannel on every leave, whether or not an
     * observer was registered.
     */
    open fun clearAudioFrameObserver() {
        initGuard.init()
        engine?.registerAudioFrameObserver(null)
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
        volume: Int?
    ): Int {
        initGuard.init()
        LogUtils.debug(tag, "playEffect soundId: $soundId, url: $filePath")
        return audioEffectManager?.playEffect(
            soundId,
            filePath,
            loopCount,
            pitch,
            pan,
            gain,
            publish,
            startPos
        ) ?: -1
    }

    override fun setAudioMixingVolume(volume: Int): Int {
        initGuard.init()
        return engine?.adjustAudioMixingVolume(volume) ?: -1
    }

    override fun stopEffect(effectId: Int): Int {
        initGuard.init()
        return audioEffectManager?.stopEffect(effectId) ?: -1
    }

    /**
     * The uid must be a decimal integer string: an empty string returns -1, but a non-numeric one
     * makes toInt throw NumberFormatException out of this method.
     */
    override fun muteRemoteUser(uid: String, mute: Boolean, isVideo: Boolean): Int {
        initGuard.init()
        Log.d(tag, "muteUid mute -> $mute uid -> $uid")
        if (uid.isEmpty()) {
            return -1
        }
        val remoteUid = uid.toInt()
        val rtcEngine = engine ?: return -1
        return if (isVideo) -4 else rtcEngine.muteRemoteAudioStream(remoteUid, mute)
    }

    /**
     * Mutes by setting the recording signal volume to 0 (unmute restores 100) instead of muting
     * the published stream; localMuted changes only on ERR_OK and the listener is notified either
     * way.
     */
    override fun setLocalMute(mute: Boolean, isVideo: Boolean): Int {
        initGuard.init()
        LogUtils.debug(tag, "muteLocal: $mute, video: $isVideo")
        val rtcEngine = engine ?: return -1
        return if (isVideo) {
            -4
        } else {
            val muteResult = rtcEngine.adjustRecordingSignalVolume(if (mute) 0 else 100)
            if (muteResult == Constants.ERR_OK) {
                localMuted = mute
            }
            mainHandler.post {
                notifyLocalMuteChanged()
            }
            muteResult
        }
    }

    /**
     * Decodes the Base64 payload and sends it on the join's data stream; returns 1 when the engine
     * returns 0, and 0 for any engine error, a null engine, or a decode exception.
     */
    override fun sendStreamMessage(base64String: String): Int {
        initGuard.init()
        return try {
            val result = engine?.sendStreamMessage(dataStreamId, Base64.decode(base64String, Base64.DEFAULT))
            Log.d(tag, "sendStreamMessage -> $result")
            if (result != null && result == 0) {
                1
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun setVoiceChanger(voiceValue: String): Int {
        initGuard.init()
        val effect = VoiceChangerEffects.fromVoiceValue(voiceValue) ?: return -1
        val rtcEngine = engine ?: return -1
        val result = applyCustomVoiceEffect(rtcEngine, effect)
        if (result != Constants.ERR_OK) {
            disableVoiceChanger()
        }
        LogUtils.info(tag, "applyVoiceChanger, voiceValue: $voiceValue, effect: $effect, code: $result")
        return result
    }

    /**
     * Pending join retries are removed on the calling thread; the leave itself runs on
     * TaskScheduler, and the callback is invoked with the leave code only when an engine exists.
     */
    override fun leaveChannel(block: ((Int) -> Unit)?) {
        initGuard.init()
        mainHandler.removeCallbacksAndMessages(retryJoinToken)
        // channelId is cleared before the engine leaves, so onRtcStats reports that arrive
        // afterwards use an empty channel id.
        TaskScheduler.shared.execute {
            clearAudioFrameObserver()
            VideoReporter.stopMonitoring()
            LogUtils.info(tag, "leave channel, roomId: $channelId")
            channelId = null
            engine?.let {
                val code = it.leaveChannel()
                block?.invoke(code)
            }
        }
    }

    /**
     * Runs the action on the main thread, at once for a delay of zero or less, otherwise after
     * delayMs milliseconds.
     */
    private fun postDelayedTask(action: () -> Unit, delayMs: Long) {
        if (delayMs <= 0) {
            mainHandler.post {
                invokeRunnable(action)
            }
        } else {
            mainHandler.postDelayed({
                invokeRunnableDelayed(action)
            }, delayMs)
        }
    }

    private fun invokeRunnable(action: () -> Unit) {
        action.invoke()
    }

    private fun invokeRunnableDelayed(action: () -> Unit) {
        action.invoke()
    }

    /**
     * Creates the engine with this object as its event handler, so every callback override below
     * runs for it; an exception is logged and leaves engine null, but configureEngine still runs.
     */
    fun initEngine() {
        try {
            val appId = AppConfig.factory.get().accessKey
            val config = RtcEngineConfig().also {
                it.mAppId = appId
                it.mEventHandler = this
                it.mContext = appContext
            }
            engine = RtcEngine.create(config)
            audioEffectManager = engine?.audioEffectManager
            // Engine-private JSON parameters: three disable the xdump options, one enables the
            // built-in audio processing, and one sets the downlink noise gate to 50.
            engine?.setParameters("{\"rtc.enable_xdump\": false}")
            engine?.setParameters("{\"rtc.enable_xdump_file\": false}")
            engine?.setParameters("{\"rtc.enable_xdump_upload\": false}")
            engine?.setParameters("{\"che.audio.builtin3a.enable\": true}")
            engine?.setParameters("{\"che.audio.downlink_noise_gate\": 50}")
            DebugFlags.isDebug()
        } catch (e: Exception) {
            LogUtils.error(tag, Log.getStackTraceString(e))
        }
        configureEngine()
        LogUtils.info(tag, "init agora success")
    }

    /**
     * Returns true for every code; for -17 and -5 it first calls leaveChannel. That leave clears
     * queued retries right away, before joinChannelAsync posts the new one, so the new retry
     * survives.
     */
    private fun shouldRetryJoin(errorCode: Int): Boolean {
        if (errorCode == -17 || errorCode == -5) {
            leaveChannel(null)
            return true
        }
        return true
    }

    private fun retryJoinChannel(
        token: String,
        uid: String,
        channelId: String,
        callback: (Int) -> Unit,
        creator: Boolean,
        retry: Int
    ) {
        // Retries with the next attempt number and the stored mediaType, which joinChannelAsync
        // set from the failed attempt's mode.
        joinChannel(token, uid, channelId, callback, creator, retry + 1, mediaType)
    }

    override fun stopAudioMixing(): Int {
        initGuard.init()
        return engine?.stopAudioMixing() ?: -1
    }

    /**
     * Turns in-ear monitoring on or off and returns the engine code, or -1 without an engine.
     */
    override fun setVoiceEarMonitor(enable: Boolean): Int {
        initGuard.init()
        engine?.let {
            val result = it.enableInEarMonitoring(enable, 2)
            LogUtils.info(tag, "enableInEarMonitoring, enable: $enable, code: $result")
            return result
        }
        return -1
    }

    /**
     * Each last-mile quality result is forwarded as request 32 with the quality as a string.
     */
    override fun onLastmileQuality(quality: Int) {
        super.onLastmileQuality(quality)
        LogUtils.info(tag, "onLastmileQuality quality -> $quality")
        MediaServiceHandler.sendRequest(
            32,
            mapOf("quality" to quality.toString())
        )
        if (lastmileProbing) {
            engine?.stopLastmileProbeTest()
        }
    }

    /**
     * Returns immediately; the join runs on TaskScheduler and its outcome reaches callback only
     * after the last attempt.
     */
    override fun joinChannel(
        token: String,
        uid: String,
        channelId: String,
        callback: (Int) -> Unit,
        creator: Boolean,
        attempt: Int,
        mediaType: Int
    ) {
        initGuard.init()
        TaskScheduler.shared.execute {
            joinChannelAsync(
                channelId,
                creator,
                mediaType,
                attempt,
                callback,
                token,
                uid
            )
        }
    }

    /**
     * Performs one join attempt off the caller's thread: prepares audio, joins, finishes setup on
     * success, and on failure either schedules a retry or reports the code to callback.
     */
    private fun joinChannelAsync(
        channelId: String,
        creator: Boolean,
        mode: Int,
        attempt: Int,
        callback: (Int) -> Unit,
        token: String,
        uid: String
    ) {
        LogUtils.info(
            tag,
            "agora joinChannel error config: channelId=$channelId, effectiveCodes=${ignoredErrorCodes.toList()}"
        )
        // Only non-creators with video enabled in MediaEngine get the recording frame observer.
        if (!creator && ServiceLocator.get(MediaEngine::class.java).isVideoEnabled()) {
            setupAudioFrameObserver()
        }
        val startTime = System.currentTimeMillis()
        AppHolder.joinMetrics().start(channelId)
        // Every join starts unmuted, which also posts a mute-changed notification to the listener.
        setLocalMute(mute = false, isVideo = false)
        this.mediaType = mode
        // Mode 1 gets the high quality profile 2 with scenario 0; other modes get profile 1 and
        // scenario 3 if whitelisted, otherwise 5.
        applyAudioProfile(mode == 1, mode)
        // Audio is subscribed automatically and video is not; a null engine yields -1 and skips
        // the start-join statistic.
        val result = engine?.joinChannel(
            token,
            channelId,
            uid.toInt(),
            ChannelMediaOptions().also {
                it.autoSubscribeAudio = true
                it.autoSubscribeVideo = false
            }
        )?.also {
            StatisticUtil.reportStartJoinChannelAll(
                "agora",
                "$it"
            )
        } ?: -1
        LogUtils.info(tag, "join room, roomId -> $channelId, code -> $result")
        if (result == 0) {
            // Creates an ordered data stream synced with audio; if the engine is null the id falls
            // back to 0.
            dataStreamId = engine?.createDataStream(DataStreamConfig().also {
                it.syncWithAudio = true
                it.ordered = true
            }) ?: 0
            VideoReporter.startMonitoring()
            this.channelId = channelId
            if (creator) {
                setClientRole(1, mode)
            } else {
                setClientRole(0, mode)
            }
        }
        // Successful joins finish their metrics in onJoinChannelSuccess with the engine's elapsed
        // time; failures finish here with the local elapsed time and the error code.
        if (result != 0) {
            AppHolder.joinMetrics().finish(
                channelId,
                System.currentTimeMillis() - startTime,
                result
            )
            // attempt <= 2 bounds the retries: starting at 0, failures at attempts 0, 1 and 2 are
            // retried 500 ms later, and a failure at attempt 3 falls through to callback. Retries
            // do not call callback.
            if (shouldRetryJoin(result) && attempt <= 2) {
                mainHandler.postAtTime({
                    retryJoinChannel(token, uid, channelId, callback, creator, attempt)
                }, retryJoinToken, SystemClock.uptimeMillis() + 500)
                return
            }
        }
        // callback receives the synchronous return code of joinChannel, 0 on success; joining
        // completes later in onJoinChannelSuccess.
        StatisticUtil.reportStartJoinChannel("agora", "$result")
        callback.invoke(result)
    }

    /**
     * Sets profile 2 for high quality or 1 otherwise, then the scenario; returns -1 without an
     * engine and returns the profile error without setting the scenario.
     */
    private fun applyAudioProfile(isHighQuality: Boolean, mediaType: Int): Int {
        val result: Int
        val scenario: Int = if (mediaType == 1) {
            0
        } else {
            3
        }
        LogUtils.info(tag, "setAudioProfile, isHighQuality: $isHighQuality")
        LogUtils.info(tag, "setAudioProfile, mediaType: $mediaType")
        LogUtils.info(tag, "setAudioProfile, mInMediaWhiteList: ${inMediaWhiteList}")
        val profile =
            if (isHighQuality) 2 else 1
        val currentEngine = engine
        if (currentEngine != null) {
            result = currentEngine.setAudioProfile(profile)
        } else {
            return -1
        }
        if (result != 0) {
            return result
        }
        // The mode-based scenario (0 for mode 1, 3 otherwise) is used only for high quality or
        // whitelisted accounts; all other cases use 5.
        return currentEngine.setAudioScenario(if (isHighQuality || inMediaWhiteList) scenario else 5)
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        LogUtils.debug(tag, "onAudioMixingStateChanged state: $state  reason: $reason")
        super.onAudioMixingStateChanged(state, reason)
        MediaServiceHandler.sendRequest(
            15,
            mapOf(
                "state" to state.toString(),
                "reason" to reason.toString()
            )
        )
    }

    override fun onAudioEffectFinished(soundId: Int) {
        super.onAudioEffectFinished(soundId)
        MediaServiceHandler.sendRequest(21, mapOf("id" to soundId.toString()))
    }

    /**
     * Sends the local speaker's pitch, then each speaker's volume, and reports uids louder than 40
     * at most once every 500 ms.
     */
    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // uid 0 is the local user in these reports, so only that entry carries the pitch.
        val localSpeaker = speakers?.find { it.uid == 0 }
        if (localSpeaker != null) {
            NewGameService.sendAudioVolume(
                "0",
                "agora",
                pitch = localSpeaker.voicePitch.toInt()
            )
        }
        // A silent round sends the pitch above but no per-speaker volumes or speaker list.
        if (totalVolume == 0) {
            return
        }
        val sb = StringBuilder()
        speakers?.forEach {
            NewGameService.sendAudioVolume("${it.uid}", "agora", it.volume)
            // Builds a comma-terminated list, for example speakers 0 at 55 and 1234 at 20 give
            // "0,".
            if (it.volume > 40) {
                sb.append("${it.uid},");
            }
        }
        // The list is dropped, not delayed, when under 500 ms have passed since the last send; an
        // empty list never updates the timestamp.
        if (sb.isNotEmpty() && System.currentTimeMillis() - lastVolumeReportTime >= 500) {
            lastVolumeReportTime = System.currentTimeMillis()
            ServiceLocator.get(ResultListener::class.java).onMessage(sb.toString())
        }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onLeaveChannel(stats)
    }

    override fun onClientRoleChanged(
        oldRole: Int,
        newRole: Int,
        newRoleOptions: ClientRoleOptions?
    ) {
        LogUtils.info(tag, "onClientRoleChanged, oldRole: $oldRole, newRole: $newRole")
        super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
        // Match request 7 is posted only for a real role change and only while
        // VoiceCallMatchHandler reports joined.
        if (oldRole != newRole && VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(7, mapOf("role" to newRole.toString()))
        }
    }

    /**
     * Moves handling off the engine's callback thread onto TaskScheduler.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        TaskScheduler.shared.execute {
            handleConnectionStateChanged(state, reason)
        }
    }

    private fun handleConnectionStateChanged(state: Int, reason: Int) {
        NewGameService.sendNetworkState(state.toGameNetworkState())
        LogUtils.info(tag, "onConnectionStateChanged state-> $state, reason: $reason")
        // A failed connection sends request 17, the same request onError sends for non-ignored
        // codes, before the general state request 19.
        if (state == Constants.CONNECTION_STATE_FAILED) {
            MediaServiceHandler.sendRequest(17, null)
        }
        MediaServiceHandler.sendRequest(
            19, mapOf(
                "state" to state.toString(),
                "reason" to reason.toString()
            )
        )
        if (VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(
                6, mapOf(
                    "state" to state.toString(),
                    "reason" to reason.toString()
                )
            )
        }
    }

    /**
     * Every error is logged as an event; only codes outside ignoredErrorCodes go on to send
     * request 17.
     */
    override fun onError(err: Int) {
        super.onError(err)
        EventLogger
            .event("agoral_on_error")
            .put("reason", err.toString())
            .send()
        LogUtils.error(tag, "agora onError: $err")
        if (ignoredErrorCodes.contains(err)) {
            return
        }
        MediaServiceHandler.sendRequest(17, null)
    }

    /**
     * Closes the join metrics started in joinChannelAsync using the engine's elapsed time and
     * result 0; a null channel becomes an empty string.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        AppHolder.joinMetrics().finish(channel ?: "", elapsed.toLong(), 0)
        StatisticUtil.reportJoinChannelResult("agora", "success", "$elapsed")
        LogUtils.debug(tag, "onJoinChannelSuccess-> $elapsed")
        MediaServiceHandler.sendRequest(47, emptyMap())
    }

    /**
     * Reports only the local user's quality changes, and only when tx is not 8; the stored values
     * change only when a report is sent.
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // This duplicate check runs before the uid filter, so remote reports equal to the stored
        // pair are dropped here as well.
        if (txQuality == this.txQuality && rxQuality == this.rxQuality) {
            return
        }
        if (uid != 0) {
            return
        }
        if (txQuality != 8) {
            this.txQuality = txQuality
            this.rxQuality = rxQuality
            VideoReporter.setQuality(txQuality, rxQuality)
            reportNetworkQuality(txQuality, rxQuality)
        }
    }

    private fun reportNetworkQuality(txQuality: Int, rxQuality: Int) {
        MediaServiceHandler.sendRequest(
            30, mapOf(
                "tx" to txQuality.toString(),
                "rx" to rxQuality.toString()
            )
        )
    }

    override fun onNetworkTypeChanged(networkType: Int) {
        super.onNetworkTypeChanged(networkType)
        TaskScheduler.shared.execute {
            handleNetworkTypeChanged(networkType)
        }
    }

    override fun onRequestToken() {
        super.onRequestToken()
    }

    /**
     * Sends CPU and memory usage to NetworkStatsReporter and byte counts as a voice chat traffic
     * report tagged with the current channel id, or an empty id when none.
     */
    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        super.onRtcStats(stats)
        if (stats == null) {
            return
        }
        NetworkStatsReporter.reportMetrics(stats.cpuAppUsage, stats.cpuTotalUsage, stats.memoryAppUsageRatio, stats.memoryTotalUsageRatio)
        GoldenEye.getInstance()?.postGazeIssue(
            NetworkTraffic.buildReport(
                channelId.orEmpty(),
                stats.txBytes,
                stats.rxBytes,
                BizType.VOICE_CHAT
            )
        )
    }

    private fun handleNetworkTypeChanged(networkType: Int) {
        Log.d(tag, "onNetworkTypeChanged  ${Thread.currentThread()}")
        NewGameService.sendNetworkType(networkType)
    }

    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        NewGameService.sendDataStream(data)
        Log.d(tag, "onStreamMessage streamId $streamId")
    }

    /**
     * Request 16 is always sent; match request 8 only while VoiceCallMatchHandler reports joined.
     */
    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        MediaServiceHandler.sendRequest(16, emptyMap())
        if (VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(8, emptyMap())
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        LogUtils.debug(tag, "onUserJoined-> $uid, $elapsed")
    }

    /**
     * While a call is active, a remote user going offline ends the call one second later with a
     * toast; match request 5 carries the uid when joined.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        LogUtils.debug(tag, "onUserOffline uid: $uid  reason: $reason")
        // The check happens now, but handleRemoteUserLeftCall runs after the delay on the main
        // thread without checking again.
        if (ServiceLocator.get(CallService::class.java).isActive) {
            postDelayedTask({
                handleRemoteUserLeftCall()
            }, 1000L)
        }
        if (VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(5, mapOf("uid" to uid.toString()))
        }
    }

    private fun handleRemoteUserLeftCall() {
        ToastUtil.showToast(
            ServiceLocator.get(ContextHolder::class.java).context.getString(StringIds.buttonStringId)
        )
        ServiceLocator.get(CallService::class.java).stopCall(false)
    }

    /**
     * Maps engine connection states onto GameNetworkState; any code outside the five listed states
     * becomes NONE.
     */
    private fun Int.toGameNetworkState(): GameNetworkState {
        return when (this) {
            Constants.CONNECTION_STATE_DISCONNECTED -> GameNetworkState.DISCONNECTED
            Constants.CONNECTION_STATE_CONNECTING -> GameNetworkState.CONNECTING
            Constants.CONNECTION_STATE_CONNECTED -> GameNetworkState.CONNECTED
            Constants.CONNECTION_STATE_RECONNECTING -> GameNetworkState.RECONNECTING
            Constants.CONNECTION_STATE_FAILED -> GameNetworkState.FAILED
            else -> GameNetworkState.NONE
        }
    }

    companion object
}
