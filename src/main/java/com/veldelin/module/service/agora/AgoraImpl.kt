/*
 * Wraps the Agora RtcEngine as the ISPAgora service and also acts as the engine's own event
 * handler, so calls go out and callbacks come back through the same object. joinChannel works on a
 * background thread: it prepares camera capture or recorded-audio processing, sets the audio
 * profile, joins, and then applies the client role. Failed joins are retried through mainHandler,
 * and leaveChannel cancels any retry still pending. The camera manager is created lazily under
 * videoLock, with encoder and capture sizes read from cloud config by device level. Engine
 * callbacks become MediaServiceHandler requests, VoiceCallMatchHandler events and VideoReportUtil
 * reports, while mute and speaker flags are pushed to a weakly held delegate on the main thread.
 */
package com.veldelin.module.service.agora

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import analytics.EventLogger
import com.lorvetor.feature_common_base.utils.PLog
import com.lorvetor.module.R
import com.google.gson.reflect.TypeToken
import com.evmevik.appjoint.AppJoint
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.cloudconfig.publish.CloudConfig
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.module.common.pref.SharedPreferencesUtils
import analytics.events.StatisticUtil
import com.veldelin.module.common.util.DeviceUtil
import com.veldelin.module.common.util.ToastUtil
import com.veldelin.module.config.AppConfig
import buildenv.DebugFlags
import com.veldelin.module.service.agora.model.SizeModel
import com.veldelin.module.service.agora.utils.VideoReportUtil
import com.veldelin.module.service.call.ISPCall
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.channel_msg.handler.PropertyReportHandler
import com.veldelin.module.service.channel_msg.handler.VoiceCallMatchHandler
import com.veldelin.module.service.eventchannel.ISPEventChannel
import com.veldelin.module.service.media.MediaEngine
import com.veldelin.module.service.video_effect.ISPVideoEffect
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCapture
import io.agora.rtc.AudioFrame
import io.agora.rtc.IAudioEffectManager
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.audio.AudioParams
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@ServiceProvider
open class AgoraImpl : IRtcEngineEventHandler(), ISPAgora {
    /**
     * Main-thread handler used for delegate notifications, view setup, delayed tasks and join
     * retries.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Token for posted join retries, so leaving the channel can remove them.
    private val retryJoinToken = Any()

    private val tag = "ISPAgora"

    /**
     * Stays null when RtcEngine.create throws in init; every engine call below goes through ?. so
     * it is skipped, and most int-returning methods then return -1.
     */
    private var rtcEngine: RtcEngine? = null
    /**
     * Taken from the engine once in init; playEffect, stopEffect and stopAllEffects return -1
     * while it is null.
     */
    private var audioEffectManager: IAudioEffectManager? = null
    private val appContext: Context = ISPService.getService(ISPHostApp::class.java).context

    @Volatile
    private var cameraManager: CameraVideoManager? = null

    /**
     * Mirrors the last audio mute request the engine accepted; it changes only when
     * adjustRecordingSignalVolume returns 0.
     */
    private var localMuted = false
    /**
     * Changes only when a speakerphone call returns 0, so isSpeakerphoneOn reports the last route
     * the engine accepted.
     */
    private var speakerphoneOn = false
    /**
     * Set after a successful join and cleared on leave; leaveChannel logs it.
     */
    private var currentRoomId: String? = null

    /**
     * Held weakly so this service does not keep the delegate alive; it is read through get()
     * inside main-thread posts, and the notification is skipped once the delegate is gone.
     */
    private var delegateRef: WeakReference<ISPAgoraDelegate>? = null
    /**
     * Starts true and is cleared by the first host setRole; no code here sets it back, so the
     * audio off/on toggle happens at most once per instance.
     */
    private var needsAudioReset = true

    /**
     * Guards the check-then-create in ensureVideoCapture so two threads cannot build two camera
     * managers.
     */
    private val videoLock = ReentrantLock()

    /**
     * Set by initConfig when the stored account uid is in the cloud-config list; it lets
     * setAudioProfile use the media scenario even when highQuality is false.
     */
    private var inMediaWhiteList = false
    /**
     * Remembers that setLastmileTest turned the probe on, so onLastmileQuality switches it off
     * after a result.
     */
    private var lastmileTestEnabled = false

    init {
        // Engine creation and tuning are wrapped so a failure is logged instead of thrown from the
        // constructor; rtcEngine then stays null.
        try {
            val config = RtcEngineConfig()
            config.mAppId = AppConfig.instance.accessKey
            // This object receives every engine callback, which is why the class extends
            // IRtcEngineEventHandler.
            config.mEventHandler = this
            config.mContext = appContext
            rtcEngine = RtcEngine.create(config)

            audioEffectManager = rtcEngine?.audioEffectManager
            rtcEngine?.setParameters("{\"rtc.enable_xdump\": false}")
            rtcEngine?.setParameters("{\"rtc.enable_xdump_file\": false}")
            rtcEngine?.setParameters("{\"rtc.enable_xdump_upload\": false}")
            rtcEngine?.setParameters("{\"che.audio.enable.builtin.aec\": true}")
            rtcEngine?.setParameters("{\"che.audio.downlink_noise_gate\": 50}")

            DebugFlags.isDebug()
        } catch (e: Exception) {
            val errorMessage = Log.getStackTraceString(e)
            PLog.e(tag, errorMessage)
        }
        // Runs even when engine creation failed; its engine calls are then skipped, but
        // inMediaWhiteList is still computed.
        initConfig()
        PLog.i(tag, "init agora success")
    }

    //开关内耳返
    override fun enableInEarMonitoring(isEnabled: Boolean) {
        rtcEngine?.enableInEarMonitoring(isEnabled)
    }


    //设置内耳返聲音大小
    override fun setInEarVolume(volume: Float) {
        // Maps a 0..1 fraction to the engine's integer volume, for example 0.5f becomes 50 and
        // 1.2f becomes 120; toInt truncates the product.
        rtcEngine?.setInEarMonitoringVolume((100 * volume).toInt())
    }

    /**
     * Plays the file once from the start without replacing the microphone; like the mixing calls
     * below, it returns the engine's code or -1 when there is no engine.
     */
    override fun startAudioMixing(filePath: String, loopback: Boolean) =
        rtcEngine?.startAudioMixing(filePath, loopback, false, 1, 0) ?: -1

    override fun stopAudioMixing() =
        rtcEngine?.stopAudioMixing() ?: -1

    override fun pauseAudioMixing() =
        rtcEngine?.pauseAudioMixing() ?: -1

    override fun resumeAudioMixing() =
        rtcEngine?.resumeAudioMixing() ?: -1

    override fun adjustAudioMixingVolume(volume: Int) =
        rtcEngine?.adjustAudioMixingVolume(volume) ?: -1

    /**
     * Forwards every argument unchanged to the effect manager and returns its code, or -1 when the
     * manager is null.
     */
    override fun playEffect(
        soundId: Int,
        filePath: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
        startPos: Int
    ) =
        audioEffectManager?.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish, startPos) ?: -1

    override fun stopEffect(soundId: Int) =
        audioEffectManager?.stopEffect(soundId) ?: -1

    override fun stopAllEffects() =
        audioEffectManager?.stopAllEffects() ?: -1

    /**
     * 加入房间
     * @param token String
     * @param uid String
     * @param channelId String
     * @param callback Function1<Int, Unit>
     * @param isHost Boolean
     * @param retry Int
     * @param mediaType Int
     */
    override fun joinChannel(
        token: String, uid: String, channelId: String, callback: (Int) -> Unit,
        isHost: Boolean, retry: Int, mediaType: Int
    ) {
        // Everything after this runs on a background thread, so callback is invoked there too;
        // retries go through mainHandler and back into this method.
        ExecutorUtils.runOnBack {
            // A host in mediaType 1 needs a camera before joining; on first creation
            // ensureVideoCapture also applies the encoder settings.
            if (isHost && mediaType == 1) {
                ensureVideoCapture()
            }

            // For audience members with video enabled in MediaEngine, recorded audio is routed
            // through MediaEngine.processBuffer.
            if (!isHost && ISPService.getService(MediaEngine::class.java).isVideoEnabled()) {
                startAudioProcessing()
            }

            // Clears any earlier local audio mute so each join starts unmuted.
            muteLocal(false, false)
            var code = -1
            // mediaType 1 asks for the high-quality profile; every other media type uses the
            // standard one.
            setAudioProfile(mediaType == 1, mediaType)

            rtcEngine?.let {
                // uid must be numeric or toInt throws inside the executor task; code stays -1 when
                // there is no engine.
                code = it.joinChannel(token, channelId, "", uid.toInt())
                StatisticUtil.reportStartJoinChannelAll("agora", code.toString())
            }
            PLog.i(tag, "join room, roomId -> $channelId, code -> $code")

            // On success, role 1 for a host or 0 for the audience is applied through setRole,
            // which turns 0 into the engine's value 2.
            if (code == 0) {
                VideoReportUtil.resetFrameMonitor()
                currentRoomId = channelId
                if (isHost) {
                    setRole(1, mediaType)
                } else {
                    setRole(0, mediaType)
                }
            } else {
                // handleJoinError returns true for every code, so whether a retry happens depends
                // only on the retry count.
                val needRetry = handleJoinError(code)
                // Example: a caller passing retry 0 can make attempts with retry 0, 1, 2 and 3;
                // failures at 0 to 2 each schedule another try 500 ms later, and a failure at 3
                // falls through and reports the code.
                if (needRetry && retry <= 2) {
                    // Posted with retryJoinToken so leaveChannel can cancel it; a failed attempt
                    // that schedules a retry does not invoke callback.
                    mainHandler.postAtTime({
                        this.joinChannel(token, uid, channelId, callback, isHost, retry + 1, mediaType)
                    }, retryJoinToken, SystemClock.uptimeMillis() + 500)
                    return@runOnBack
                }
            }

            // Reached on success or after the last retry, so callback fires once per join
            // sequence, or never if leaveChannel cancels a pending retry.
            StatisticUtil.reportStartJoinChannel("agora", code.toString())
            callback.invoke(code)
        }
    }

    /**
     * 上报网络质量
     * @param tx Int
     * @param rx Int
     */
    private fun reportNetworkQuality(tx: Int, rx: Int) {
        // Sends tx and rx as strings under request 30; only onNetworkQuality calls this, and only
        // when the values change.
        MediaServiceHandler.sendRequest(
            30,
            mapOf(
                "tx" to tx.toString(),
                "rx" to rx.toString()
            )
        )
    }


    /**
     * 离开房间
     * @param callback Function1<Int, Unit>?
     */
    override fun leaveChannel(callback: ((Int) -> Unit)?) {
        // Removed synchronously, before the background hop, so a join retry still waiting in the
        // queue cannot rejoin after this leave.
        mainHandler.removeCallbacksAndMessages(retryJoinToken)
        ExecutorUtils.runOnBack {
            // Detaches the audio observer that joinChannel may have registered through
            // startAudioProcessing.
            unregisterAudioFrameObserver()
            VideoReportUtil.stopFrameMonitor()
            PLog.i(tag, "leave channel, roomId: $currentRoomId")
            currentRoomId = null
            // callback is skipped entirely when there is no engine.
            rtcEngine?.let {
                val code = it.leaveChannel()
                callback?.invoke(code)
            }
        }
    }

    /**
     * Role 1 is passed to the engine as 1 and any other value as 2; returns the engine code, or -1
     * without an engine.
     */
    override fun setRole(role: Int, mediaType: Int): Int {
        PLog.d(tag, "setRole: $role mediaType: $mediaType")
        val roleOptions = ClientRoleOptions()
        if (role == 1) {
            // Only on the first switch to host is audio turned off and back on before the role
            // change.
            if (needsAudioReset) {
                rtcEngine?.disableAudio()
                rtcEngine?.enableAudio()
                needsAudioReset = false
            }
        }
        // Latency level 1 only for a non-host in a non-zero media type, for example role 0 with
        // mediaType 1; role 0 with mediaType 0, or any host, gets 2.
        roleOptions.audienceLatencyLevel = if (mediaType != 0 && role != 1) {
            1
        } else {
            2
        }
        return rtcEngine?.setClientRole(if (role != 1) 2 else 1, roleOptions) ?: -1
    }

    override fun enableLocalVideo(enabled: Boolean) =
        rtcEngine?.enableLocalVideo(enabled) ?: -1

    /**
     * speakerphoneOn changes only on code 0, but the delegate is notified either way with the
     * current flag, so a rejected call re-reports the old state.
     */
    override fun setDefaultSpeakerphone(enable: Boolean): Int {
        rtcEngine?.let {
            val code = it.setDefaultAudioRoutetoSpeakerphone(enable)
            if (code == 0) {
                speakerphoneOn = enable
            }
            mainHandler.post {
                delegateRef?.get()?.onSpeakerphoneChanged(speakerphoneOn)
            }
            return code
        }
        return -1
    }

    /**
     * Same flow as setDefaultSpeakerphone, but for the current route rather than the default one.
     */
    override fun setSpeakerphone(speaker: Boolean): Int {
        rtcEngine?.let {
            val code = it.setEnableSpeakerphone(speaker)
            if (code == 0) {
                speakerphoneOn = speaker
            }
            mainHandler.post {
                delegateRef?.get()?.onSpeakerphoneChanged(speakerphoneOn)
            }
            return code
        }
        return -1
    }

    override fun isSpeakerphoneOn() = speakerphoneOn

    override fun startChannelRelay(
        roomId: String,
        targetRoomId: String,
        myUid: String,
        myToken: String,
        targetToken: String
    ) {
        // The source channel uses uid 0 with the caller's token.
        val info = ChannelMediaInfo(roomId, myToken, 0)
        val channelMediaRelayConfiguration = ChannelMediaRelayConfiguration()
        channelMediaRelayConfiguration.setSrcChannelInfo(info)
        // roomId is parsed as the uid in the destination channel, so it must be numeric or toInt
        // throws.
        channelMediaRelayConfiguration.setDestChannelInfo(
            targetRoomId,
            ChannelMediaInfo(targetRoomId, targetToken, roomId.toInt())
        )
        rtcEngine?.startChannelMediaRelay(channelMediaRelayConfiguration)
        // While relaying, the encoder uses the PK size and frame rate; stopChannelRelay restores
        // the regular settings.
        applyPkEncodeSettings()
    }

    private fun applyPkEncodeSettings() {
        // frame defaults to 15 and resolution to 480x270; a single size is applied, with no
        // fallback list like the one in applyVideoEncodeSettings.
        val config = CloudConfig.getFunction("agora_live", "pk_video_encode_setting")
        val frameRate = config.getInt("frame", 15)
        val size = config.getObject("resolution", SizeModel::class.java)
            ?: SizeModel(480, 270)
        applyVideoEncoderConfig(size, frameRate)
    }

    override fun stopChannelRelay() {
        rtcEngine?.stopChannelMediaRelay()
        applyVideoEncodeSettings()
    }

    override fun setInternalVideoEnabled(enable: Boolean): Int {
        // Returns the code from enableVideo or disableVideo, or -1 without an engine.
        return rtcEngine?.let {
            if (enable) it.enableVideo() else it.disableVideo()
        } ?: -1
    }

    override fun muteRemote(mute: Boolean, isVideo: Boolean): Int {
        return rtcEngine?.let {
            if (isVideo) {
                it.muteAllRemoteVideoStreams(mute)
            } else {
                it.muteAllRemoteAudioStreams(mute)
            }
        } ?: -1
    }

    override fun muteUid(uid: String, mute: Boolean, isVideo: Boolean): Int {
        Log.d(tag, "muteUid mute -> $mute uid -> $uid")
        // An empty uid returns -1 before parsing; a non-empty, non-numeric uid throws from toInt.
        if (uid.isEmpty()) {
            return -1
        }
        val remoteUid = uid.toInt()
        return rtcEngine?.let {
            if (isVideo) {
                it.muteRemoteVideoStream(remoteUid, mute)
            } else {
                it.muteRemoteAudioStream(remoteUid, mute)
            }
        } ?: -1
    }

    override fun switchCamera() {
        cameraManager?.switchCamera()
        // FPS reporting is restarted after the camera flips.
        VideoReportUtil.startFpsReporting()
    }

    override fun setCameraFacing(isFront: Boolean) {
        // Front maps to facing 0 and back to 1; initVideoCapture also starts on 0. Nothing happens
        // until a camera manager exists.
        if (isFront) {
            cameraManager?.setFacing(0)
        } else {
            cameraManager?.setFacing(1)
        }
    }

    override fun muteLocal(mute: Boolean, isVideo: Boolean): Int {
        PLog.d(tag, "muteLocal: $mute, video: $isVideo")

        return rtcEngine?.let {
            if (isVideo) {
                // Video mute stops publishing the stream, while audio mute below sets the
                // recording signal volume to 0 or 100.
                it.muteLocalVideoStream(mute)
            } else {
                val volume = it.adjustRecordingSignalVolume(if (mute) 0 else 100)
                // volume holds the engine's result code; 0 means the change was accepted.
                if (volume == 0) {
                    localMuted = mute
                }
                mainHandler.post {
                    delegateRef?.get()?.onAudioMuteChanged(localMuted)
                }
                volume
            }
        } ?: -1
    }

    override fun isLocalMuted() = localMuted

    override fun createVideoView(context: Context, opengl: Boolean): View {
        // Both branches return a TextureView, which is the type setLocalPreview casts its view to.
        return if (opengl) {
            TextureView(context)
        } else {
            RtcEngine.CreateTextureView(context)
        }
    }

    override fun setupLocalVideo(view: FrameLayout) {
        // Posted to the main thread because it touches views; old children are removed so repeated
        // calls leave a single renderer.
        mainHandler.post {
            view.removeAllViews()
            val renderer = RtcEngine.CreateRendererView(view.context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                // Places the renderer surface above other media surfaces in z order.
                renderer.setZOrderMediaOverlay(true)
            }

            view.addView(renderer, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))

            // The local canvas uses uid 0 and the same render mode 1 as the remote views.
            val canvas = VideoCanvas(renderer, 1, 0)
            rtcEngine?.setupLocalVideo(canvas)
        }
    }

    override fun setupRemoteFrame(uid: Int, view: FrameLayout) {
        mainHandler.post {
            view.removeAllViews()
            val renderer = RtcEngine.CreateRendererView(view.context)
            // Unlike setupLocalVideo, the renderer is added with default layout params and no
            // z-order change.
            view.addView(renderer)

            rtcEngine?.setupRemoteVideo(
                VideoCanvas(renderer, 1, uid)
            )
        }
    }

    override fun setupRemoteVideoView(uid: Int, view: View) {
        mainHandler.post {
            // Each call also re-enables engine video and restarts frame monitoring, and it uses
            // the caller's view directly rather than creating one.
            VideoReportUtil.startFrameMonitor()
            VideoReportUtil.reportEnableVideo(rtcEngine?.enableVideo(), null)
            rtcEngine?.setupRemoteVideo(
                VideoCanvas(view, 1, uid)
            )
        }
    }

    override fun setLocalPreview(view: View) {
        mainHandler.post {
            // Must run before cameraManager!! below, which assumes the manager exists once this
            // returns.
            ensureVideoCapture()

            val videoCode = rtcEngine?.enableVideo()
            val localCode = rtcEngine?.enableLocalVideo(true)
            VideoReportUtil.reportEnableVideo(videoCode, localCode)
            // Engine video comes from the camera manager through AgoraVideoSource, so its pre- and
            // post-processors see every frame.
            rtcEngine?.setVideoSource(AgoraVideoSource(cameraManager!!))
            // view must be a TextureView, for example one made by createVideoView, or this cast
            // throws.
            cameraManager?.setLocalPreview(view as TextureView, 1, "")
            cameraManager?.startCapture()
            VideoReportUtil.startFpsReporting()
        }
    }

    override fun setCaptureEnabled(enable: Boolean) {
        // Runs on the caller's thread; capture is a no-op until a camera manager exists, but FPS
        // reporting is still started or stopped.
        if (enable) {
            cameraManager?.startCapture()
            VideoReportUtil.startFpsReporting()
        } else {
            cameraManager?.stopCapture()
            VideoReportUtil.removeFpsCallbacks()
        }
    }

    override fun stopPreview() {
        // Reverses setLocalPreview by disabling engine video and local video and stopping capture;
        // the camera manager is kept for reuse.
        mainHandler.post {
            val videoCode = rtcEngine?.disableVideo()
            val localCode = rtcEngine?.enableLocalVideo(false)
            VideoReportUtil.reportDisableVideo(videoCode, localCode)
            cameraManager?.stopCapture()
            VideoReportUtil.removeFpsCallbacks()
        }
    }

    override fun renewToken(token: String) {
        rtcEngine?.renewToken(token)
    }

    fun setAudioProfile(highQuality: Boolean, mediaType: Int) {
        // Example: highQuality false, mediaType 0 and inMediaWhiteList true give profile 1 with
        // scenario 3, or scenario 1 when not whitelisted; highQuality true with mediaType 1 gives
        // profile 2 with scenario 2.
        val mediaScenario =
            if (mediaType == 1) {
                2
            } else {
                3
            }
        PLog.i(tag, "setAudioProfile, isHighQuality: $highQuality")
        PLog.i(tag, "setAudioProfile, mediaType: $mediaType")
        PLog.i(tag, "setAudioProfile, mInMediaWhiteList: $inMediaWhiteList")
        rtcEngine?.setAudioProfile(
            if (highQuality) {
                2
            } else {
                1
            },
            if (highQuality || inMediaWhiteList) {
                mediaScenario
            } else {
                1
            }
        )
    }

    override fun setDelegate(delegate: ISPAgoraDelegate?) {
        // A null delegate is still wrapped, so get() returns null and notifications are skipped.
        delegateRef = WeakReference(delegate)
    }

    /**
     * Open so a subclass can change the engine setup; init calls it once, after engine creation.
     */
    open fun initConfig() {
        rtcEngine?.run {
            setChannelProfile(1)
            // Requests volume indications every 300 ms with smoothing 3 and local voice detection;
            // these arrive in onAudioVolumeIndication.
            enableAudioVolumeIndication(300, 3, true)
        }

        var mediaType = false
        // Without a stored uid, inMediaWhiteList stays false.
        val uid = SharedPreferencesUtils.getString("account.uid", null)
        if (uid != null) {
            val mediaTypeUids = CloudConfig.getFunction("agora", "scenario")
                .getObject("uids", List::class.java)
            PLog.i(tag, "setConfig, mediaType uids: $mediaTypeUids")
            // contains compares by equals, so only list entries that are strings equal to the
            // stored uid match.
            if (mediaTypeUids != null && mediaTypeUids.contains(uid)) {
                PLog.i(tag, "mediaType-> true")
                mediaType = true
            }
        }

        // audioScenario is logged; inMediaWhiteList carries the outcome to setAudioProfile.
        val audioScenario =
            if (mediaType) 3 else 1
        PLog.i(tag, "setConfig, scenario: $audioScenario")
        inMediaWhiteList = mediaType
    }

    private fun applyVideoEncodeSettings() {
        // Tries each candidate size in order and stops at the first one the engine accepts; if
        // none is accepted, the engine keeps its previous configuration.
        val configRoot = CloudConfig.getFunction("agora_live", "video_encode_setting")
        val frameRate = configRoot.getInt("frame", 15)

        for (size in getVideoSizeList()) {
            if (applyVideoEncoderConfig(size, frameRate)) {
                return
            }
        }
    }

    private fun applyVideoEncoderConfig(size: SizeModel, frameRate: Int): Boolean {
        val configuration = VideoEncoderConfiguration()
        configuration.dimensions = VideoEncoderConfiguration.VideoDimensions(size.width, size.height)
        configuration.frameRate = frameRate

        // A null engine gives a null status, which is not 0, so the method returns false.
        val status = rtcEngine?.setVideoEncoderConfiguration(configuration)
        PLog.i(tag, "rtcEngine setVideoEncoderConfiguration, result-> $status  size: $size")

        if (status == 0) {
            // The device level defaults to 1 when the effect service is absent; success is
            // reported with the size, total RAM and level.
            val deviceLevel = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
                ?.getDeviceLevel() ?: 1
            val ram = DeviceUtil.getTotalMemoryMb()
            VideoReportUtil.reportVideoEncode(size.width, size.height, ram, deviceLevel)
            return true
        }

        return false
    }

    private fun getVideoSizeList(): List<SizeModel> {
        // Fallback order: the cloud-config list keyed by the level string, such as "2"; if it is
        // missing or empty, the built-in list for that level; if the level has none, the default
        // list.
        val deviceLevel = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
            ?.getDeviceLevel() ?: 1

        return try {
            val config = CloudConfig.getFunction("agora_live", "video_encode_setting")
            val levelKey = deviceLevel.toString()
            val listType = object : TypeToken<List<SizeModel>>() {}.type
            val listFromConfig = config.getObject<List<SizeModel>>(levelKey, listType)

            if (listFromConfig.isNullOrEmpty()) {
                SizeModel.sizeListByLevel()[deviceLevel] ?: SizeModel.defaultSizeList()
            } else {
                listFromConfig
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SizeModel.sizeListByLevel()[deviceLevel] ?: SizeModel.defaultSizeList()
        }
    }

    private fun ensureVideoCapture() {
        // Only the first caller creates and configures the camera; later calls return at once, so
        // encoder settings are also applied only once here.
        videoLock.withLock {
            if (cameraManager == null) {
                initVideoCapture()
                applyVideoEncodeSettings()
            }
        }
    }

    private fun initVideoCapture() {
        // Builds the manager with effect pre- and post-processors, a state listener, and capture
        // size and frame rate from cloud config, then publishes it to cameraManager last.
        val deviceLevel = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
            ?.getDeviceLevel() ?: 1
        val ram = DeviceUtil.getTotalMemoryMb()
        PLog.i(tag, "initVideoCapture mVideoManager")

        val manager = CameraVideoManager.create(appContext, VideoEffectPreProcessor())
        manager.setPostProcessor(VideoEffectPostProcessor())
        manager.setCameraStateListener(object : VideoCapture.VideoCaptureStateListener {
            override fun onFirstCapturedFrame(width: Int, height: Int) {
                PLog.i(tag, "onFirstCapturedFrame  width-> $width  height-> $height")
            }

            override fun onCameraOpen() {
                PLog.i(tag, "onCameraOpen")
            }

            override fun onCameraClosed() {
                PLog.i(tag, "onCameraClosed")
            }

            override fun onCameraCaptureError(error: Int, msg: String?) {
                PLog.i(tag, "onCameraCaptureError  error-> $error  msg-> $msg")
                // A capture error stops capture and FPS reporting; capture starts again only
                // through setCaptureEnabled or setLocalPreview.
                cameraManager?.stopCapture()
                VideoReportUtil.removeFpsCallbacks()
            }

            override fun onSelectCameraFpsRange(
                supportedFpsRanges: List<VideoCapture.FrameRateRange>?,
                currentFpsRange: VideoCapture.FrameRateRange?
            ): VideoCapture.FrameRateRange? {
                // Returns null and picks no range here.
                return null
            }
        })

        try {
            val config = CloudConfig
            // frame defaults to 15; size is looked up by the device-level key, then in the
            // built-in default for that level, then falls back to 960x540.
            val frameRate = config.getFunction("agora_live", "video_decode_setting").getInt("frame", 15)
            val decodeSettings = config.getFunction("agora_live", "video_decode_setting")

            val size = decodeSettings.getObject(deviceLevel.toString(), SizeModel::class.java)
                ?: (SizeModel.defaultSizeByLevel()[deviceLevel] ?: SizeModel(960, 540))
            VideoReportUtil.reportVideoDecode(size.width, size.height, ram, deviceLevel)

            PLog.i(tag, "deviceLevel: $deviceLevel totalMemory: $ram decode_size: ${size.width} * ${size.height}")
            manager.setPictureSize(size.width, size.height)
            manager.setFrameRate(frameRate)
        } catch (e: Exception) {
            // On a config error, picture size and frame rate keep the manager's defaults, but
            // setup continues.
            e.printStackTrace()
        }

        manager.setFacing(0)
        manager.setLocalPreviewMirror(0)
        // Assigned only after full configuration, so a thread reading the volatile field never
        // sees a half-built manager.
        cameraManager = manager
    }

    private fun handleJoinError(code: Int): Boolean {
        // Codes -5 and -17 leave the channel first; true is returned for every code.
        if (code == -5 || code == -17) {
            leaveChannel()
            return true
        }
        return true
    }

    /**
     * Every error is reported to analytics and logged; only codes outside ignoredErrorCodes are
     * forwarded as request 17.
     */
    override fun onError(err: Int) {
        super.onError(err)
        //错误上报
        EventLogger.event("agoral_on_error")
            .put("reason", err.toString())
            .report()
        PLog.e(tag, "agora onError: $err")
        //需要排除的错误
        if(ignoredErrorCodes.contains(err))
            return

        MediaServiceHandler.sendRequest(17, null)
    }

    override fun onFirstLocalVideoFramePublished(elapsed: Int) {
        super.onFirstLocalVideoFramePublished(elapsed)
        VideoReportUtil.reportLocalFirstFrame(elapsed)
        PLog.i(tag, "onFirstLocalVideoFramePublished elapsed: $elapsed")
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // Example: speakers uid 12 at volume 55 and uid 34 at 30 give "12,", which goes to
        // ISPEventChannel.subscribe; a zero total volume, or no speaker above 40, sends nothing.
        if (totalVolume == 0) {
            return
        }

        val volumeListStr = StringBuilder()
        speakers?.forEach { info ->
            if (info.volume > 40) {
                volumeListStr.append("${info.uid},")
            }
        }

        if (volumeListStr.isNotEmpty()) {
            ISPService.getService(ISPEventChannel::class.java)
                .subscribe(volumeListStr.toString())
        }
    }


    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        PLog.d(tag, "onAudioMixingStateChanged state: $state  reason: $errorCode")
        super.onAudioMixingStateChanged(state, errorCode)
        // State and reason are sent as strings under request 15.
        MediaServiceHandler.sendRequest(
            15,
            mapOf(
                "state" to state.toString(),
                "reason" to errorCode.toString()
            )
        )
    }

    override fun onAudioEffectFinished(soundId: Int) {
        PLog.d(tag, "onAudioEffectFinished soundId: $soundId")
        super.onAudioEffectFinished(soundId)
        // Forwards the finished sound id under request 21.
        MediaServiceHandler.sendRequest(21, mapOf("id" to soundId.toString()))
    }

    override fun onChannelMediaRelayEvent(code: Int) {
        PLog.i(tag, "onChannelMediaRelayEvent, code: $code")
        super.onChannelMediaRelayEvent(code)
    }

    // PK接口事件抛出
    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        PLog.i(tag, "onChannelMediaRelayStateChanged, state: $state, code: $code")
        super.onChannelMediaRelayStateChanged(state, code)

        // Only relay states 0, 2 and 3 are forwarded, as requests 39, 38 and 40; any other state
        // is only logged.
        when(state) {
            0 -> MediaServiceHandler.sendRequest(39, null)
            2 -> MediaServiceHandler.sendRequest(38, null)
            3 -> MediaServiceHandler.sendRequest(40, null)
        }
    }

    override fun onVideoPublishStateChanged(
        channel: String?,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        super.onVideoPublishStateChanged(
            channel,
            oldState,
            newState,
            elapseSinceLastState
        )
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        StatisticUtil.reportJoinChannelResult("agora", "success", elapsed.toString())
        PLog.d(tag, "onJoinChannelSuccess-> $elapsed")
        // Sent with an empty map.
        MediaServiceHandler.sendRequest(47, mapOf())
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        PLog.i(tag, "onClientRoleChanged, oldRole: $oldRole, newRole: $newRole")
        super.onClientRoleChanged(oldRole, newRole)
        // Forwarded only when the role actually changed and a voice match is joined.
        if(oldRole != newRole && VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(
                7,
                mapOf("role" to newRole.toString())
            )
        }
    }

    override fun onLocalVideoStats(stats: LocalVideoStats?) {
        super.onLocalVideoStats(stats)
    }

    override fun onLocalVideoStateChanged(state: Int, errorCode: Int) {
        super.onLocalVideoStateChanged(state, errorCode)
        PLog.i(tag, "onLocalVideoStateChanged state: $state  error: $errorCode")
    }

    override fun onLastmileQuality(quality: Int) {
        super.onLastmileQuality(quality)
        PLog.i(tag, "onLastmileQuality quality -> $quality")
        // The result goes out as request 32 whether or not setLastmileTest started the probe.
        MediaServiceHandler.sendRequest(
            32,
            mapOf("quality" to quality.toString())
        )
        // Turns the probe off after a result but leaves lastmileTestEnabled true, so later results
        // turn it off again.
        if (lastmileTestEnabled) {
            rtcEngine?.disableLastmileTest()
        }
    }
    
    override fun setLastmileTest(enabled: Boolean) {
        // Stores the flag that onLastmileQuality checks before turning the probe off.
        lastmileTestEnabled = enabled
        if (enabled) {
            rtcEngine?.enableLastmileTest()
        } else {
            rtcEngine?.disableLastmileTest()
        }
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        VideoReportUtil.reportRemoteFirstFrame(width, height, elapsed)
        // Forwards the elapsed time under request 46.
        MediaServiceHandler.sendRequest(
            46,
            mapOf("elapsed" to elapsed.toString())
        )
        PLog.i(tag, "onFirstRemoteVideoFrame uid: $uid width: $width  height: $height elapsed: $elapsed")
    }

    override fun onFirstRemoteVideoDecoded(
        uid: Int, width: Int, height: Int, elapsed: Int
    ) {
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        VideoReportUtil.reportRemoteFirstFrameDecode(width, height, elapsed);
        PLog.i(tag, "onFirstRemoteVideoDecoded uid: $uid width: $width  height: $height elapsed: $elapsed");
    }

    override fun onRequestToken() {
        super.onRequestToken()
    }

    override fun onRemoteVideoStateChanged(
        uid: Int,
        state: Int,
        reason: Int,
        elapsed: Int
    ) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        PLog.i(
            tag,
            "onRemoteVideoStateChanged uid: $uid  state: $state  reason: $reason $elapsed"
        )
        // VideoReportUtil.ignoreVideoSize is called only for remote state 4.
        if (state == 4) {
            VideoReportUtil.ignoreVideoSize(reason, elapsed)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // Pairs equal to the last stored pair are dropped before the uid check. Example: with 0,0
        // stored, uid 0 reporting 2,3 stores and sends it, and a repeat of 2,3 is dropped.
        if (txQuality == lastTxQuality && rxQuality == lastRxQuality) {
            return
        }

        // Only uid 0 updates and reports, and a tx quality of 8 is excluded.
        if (uid == 0 && txQuality != 8) {
            lastTxQuality = txQuality
            lastRxQuality = rxQuality
            VideoReportUtil.setNetworkQuality(txQuality, rxQuality)
            reportNetworkQuality(txQuality, rxQuality)
        }
    }

    /**
     * Both start at 0, so a first local report of 0 and 0 is dropped by the equality check.
     */
    private var lastTxQuality = 0
    private var lastRxQuality = 0

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        // Requests a new token (request 16); renewToken then takes it, and a joined voice match
        // also gets event 8.
        MediaServiceHandler.sendRequest(16, mapOf())

        if (VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(8, mapOf())
        }
    }

    override fun onRtcStats(stats: RtcStats?) {
        super.onRtcStats(stats)
        // Null stats are ignored; CPU and memory figures go to PropertyReportHandler.
        if (stats == null) return

        val cpuAppUsage = stats.cpuAppUsage
        val cpuTotalUsage = stats.cpuTotalUsage
        val memoryAppUsageRatio = stats.memoryAppUsageRatio
        val memoryTotalUsageRatio = stats.memoryTotalUsageRatio

        PropertyReportHandler.updateRtcStats(
            cpuAppUsage,
            cpuTotalUsage,
            memoryAppUsageRatio,
            memoryTotalUsageRatio
        )
    }


    override fun onConnectionStateChanged(
        state: Int,
        reason: Int
    ) {
        super.onConnectionStateChanged(state, reason)
        PLog.i(tag, "onConnectionStateChanged state-> $state, reason: $reason")
        // State 5 also sends request 17, the same request onError uses for errors it does not
        // ignore.
        when (state) {
            5 -> {
                MediaServiceHandler.sendRequest(17, null)
            }
        }
        // Every state change goes out as request 19 and, during a voice match, as match event 6.
        MediaServiceHandler.sendRequest(19, mapOf("state" to state.toString(), "reason" to reason.toString()))

        if (VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(
                6,
                mapOf("state" to state.toString(), "reason" to reason.toString())
            )
        }
    }

    // 用户加入频道
    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        PLog.d(tag, "onUserJoined-> $uid, $elapsed")
    }

    // 用户离线
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)

        PLog.d(tag, "onUserOffline uid: $uid  reason: $reason")
        // isInCall is checked now, not when the delayed task runs; one second later a toast is
        // shown and the call is stopped.
        if (ISPService.getService(ISPCall::class.java).isInCall()) {
            runOnMainDelayed(1000) {
                val msg = ISPService.getService(ISPHostApp::class.java).context
                    .getString(R.string.other_leave_call)
                ToastUtil.showToast(msg)
                ISPService.getService(ISPCall::class.java).stopCall(false)
            }
        }

        // The offline uid is forwarded as match event 5 while a voice match is joined.
        if (VoiceCallMatchHandler.isJoined()) {
            VoiceCallMatchHandler.postMatch(
                5,
                mapOf("uid" to uid.toString())
            )
        }
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        super.onLeaveChannel(stats)
    }


    // 开始本地音频预处理
    open fun startAudioProcessing() {
        // Recorded frames are 48000 Hz mono with 1024 samples per callback; getRecordAudioParams
        // returns the same values.
        rtcEngine?.setRecordingAudioFrameParameters(
            48000,
            1,
            2,
            1024
        )

        rtcEngine?.registerAudioFrameObserver(object : IAudioFrameObserver {

            override fun onRecordFrame(audioFrame: AudioFrame?): Boolean {
                if (audioFrame != null) {
                    // The processBuffer result replaces the samples; a null result returns false
                    // for that frame.
                    audioFrame.samples = ISPService.getService(MediaEngine::class.java).processBuffer(audioFrame.samples)?: return false
                    return true
                }
                return false
            }

            override fun onPlaybackFrame(audioFrame: AudioFrame?): Boolean {
                // Playback frames are passed on unchanged.
                return true
            }

            override fun onMixedFrame(audioFrame: AudioFrame?): Boolean {
                return false
            }

            override fun onPlaybackFrameBeforeMixing(audioFrame: AudioFrame?, uid: Int): Boolean {
                return false
            }

            override fun onPlaybackFrameBeforeMixingEx(audioFrame: AudioFrame?, uid: Int, channelId: String?): Boolean {
                return false
            }

            override fun getObservedAudioFramePosition(): Int {
                return 3
            }

            override fun getRecordAudioParams(): AudioParams {
                return AudioParams(48000, 1, 2, 1024)
            }

            override fun getPlaybackAudioParams(): AudioParams {
                return AudioParams(48000, 1, 0, 1024)
            }

            override fun getMixedAudioParams(): AudioParams {
                return AudioParams(48000, 1, 2, 1024)
            }

            override fun isMultipleChannelFrameWanted(): Boolean {
                return false
            }
        })
    }

    open fun unregisterAudioFrameObserver() {
        // Passing null removes the observer that startAudioProcessing registered.
        rtcEngine?.registerAudioFrameObserver(null)
    }

    override fun destroy() {
        // Only leaves the channel; the engine and the camera manager are kept.
        leaveChannel()
        Log.i(tag, "agora destroy")
    }

    private fun runOnMainDelayed(delayMs: Long, task: () -> Unit) {
        // A zero or negative delay posts the task immediately.
        if (delayMs <= 0) {
            mainHandler.post { task() }
        } else {
            mainHandler.postDelayed({ task() }, delayMs)
        }
    }

    companion object {
        /**
         * Error codes that onError still reports and logs but does not forward as request 17.
         */
        private val ignoredErrorCodes = setOf(1017, 1027, 18, 1009, 1012, 1005, 1501)
    }

}
