/*
 * Routes local "beauty" channel messages to the video-effect service and sends back encoded
 * PbLocalBeautyResp replies. handleMessage decodes each request and dispatches on its numeric type
 * to one private handler, which calls ISPVideoEffect through AppJoint and replies through
 * replyWithCode on the main thread. Messages going the other way (install progress, face-track
 * changes) are built by invoker and sent through ISPChannelMsg. Face tracking runs as a
 * self-rescheduling runnable on a lazily created background thread, and its detection state is
 * kept in the fields below. The Activity used for split install steps must be supplied through
 * setActivity beforehand.
 */
package com.veldelin.module.service.channel_msg.handler

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.lorvetor.feature_common_base.utils.PLog
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.evmevik.appjoint.AppJoint
import com.evmevik.common.ext.launchTask
import com.evmevik.common.utils.ISPService
import com.evmevik.feature_delivery.FeatureDeliveryManager
import delivery.InstallCallback
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.veldelin.module.service.video_effect.ISPVideoEffect
import com.veldelin.module.service.video_effect.PrepareCallback
import com.o2.main.proto.local.PbLocalBeautyReq
import com.o2.main.proto.local.PbLocalBeautyResp
import com.o2.main.proto.local.PbLocalMsgType
import java.lang.ref.WeakReference
import okio.ByteString

class BeautyHandler : IChannelMsgHandler {

    companion object {
        /**
         * Shared main-thread handler; every reply and every outbound request is posted here, so
         * callers get results on the main thread.
         */
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Request type codes carried in PbLocalBeautyReq.type. INSTALL_PROGRESS and
         * FACE_TRACK_NOTIFY are only sent outward by this handler; if they arrive inbound they
         * fall to the else branch and get a null reply.
         */
        private const val BEAUTY_APPLY = 1
        private const val EFFECT_PATH = 2
        private const val BEAUTY_CONFIG_UPDATE = 3
        private const val EFFECT_APPLY = 4
        private const val SET_BUNDLE_PATH = 5
        private const val BEAUTY_LEVEL_QUERY = 6
        private const val CHECK_MODULE = 7
        private const val INSTALL_MODULE = 8
        private const val INSTALL_PROGRESS = 9
        private const val FACE_DETECT_QUERY = 10
        private const val FACE_DETECT_CHANGE = 11
        private const val FACE_TRACK_NOTIFY = 12
    }

    /**
     * Internal success value; replyWithCode turns 0 into 1 on the wire.
     */
    private var successCode = 0;

    /**
     * Sent when the video-effect service is absent or bundle preparation fails.
     */
    private val failureCode = -10000;

    // 人脸检测线程
    private var faceTrackHandler: Handler? = null

    // 人脸检测时间
    private var faceTrackInterval = 2000L

    // 人脸检测是否开启
    private var faceTrackEnabled = false

    // 人脸检测上报时间
    private var reportInterval = 10000L

    // 上次人脸检测时间
    private var lastCheckTime = 0L

    // 前次人脸检测结果
    private var lastFaceDetected = true

    // 当次人脸检测是否上报
    private var faceTrackReported = true

    // 人脸监测结果
    private val faceSamples = mutableListOf<Int>()

    /**
     * Held weakly so this handler does not keep the Activity alive; every use checks get() and
     * silently skips when it has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }


    override fun type() = PbLocalMsgType.PbLocalMsgType_BEAUTY

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalBeautyReq.ADAPTER.decode(data)
        // Non-positive types are rejected with code -1, and this reply is delivered synchronously
        // rather than posted like the others.
        if (req.type <= 0) {
            result(PbLocalBeautyResp.Builder().code(-1).build().encodeByteString().toByteArray())
            return
        }
        when (req.type) {
            BEAUTY_APPLY -> {
                applyBeautyParams(req.params, result)
                return
            }

            EFFECT_APPLY -> {
                applyEffectParams(req.params, result)
                return
            }

            EFFECT_PATH -> {
                setEffectPath(req.params, result)
                return
            }

            SET_BUNDLE_PATH -> {
                setBundlePath(req.params, result)
                return
            }

            BEAUTY_CONFIG_UPDATE -> {
                updateBeautyConfig(req.params, result)
                return
            }

            BEAUTY_LEVEL_QUERY -> {
                queryBeautyLevel(req.params, result)
                return
            }

            CHECK_MODULE -> {
                checkInstallSplit(req.params, result)
                return
            }

            INSTALL_MODULE -> {
                installBeautyModule(req.params, result)
                return
            }

            FACE_DETECT_CHANGE -> {
                setFaceTrackEnabled(req.params, result)
                return
            }

            FACE_DETECT_QUERY -> {
                queryFaceNum(req.params, result)
                return
            }

            else -> {
                result(null)
                return
            }
        }
    }

    /**
     * Creates the HandlerThread once and keeps it for the handler's lifetime; the second argument
     * is the thread priority.
     */
    private fun ensureFaceTrackThread() {
        if (faceTrackHandler == null) {
            val faceTrackThread = HandlerThread("beautyFaceTrackThread", 1)
            faceTrackThread.start()
            faceTrackHandler = Handler(faceTrackThread.looper)
        }
    }

    private fun queryFaceNum(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val videoEffect = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
        // -1 stands for "service not available" and is still reported with a success code.
        val faceNum = videoEffect?.checkFaceRecognition() ?: -1
        replyWithCode(successCode, mapOf("num" to faceNum.toString()), result)
    }

    /**
     * Runs on the face-track thread and re-posts itself every faceTrackInterval while tracking
     * stays enabled, so clearing faceTrackEnabled or removing callbacks ends the loop.
     */
    private val faceTrackRunnable = object : Runnable {
        override fun run() {
            checkFaceTrack()
            if (faceTrackEnabled) {
                faceTrackHandler?.postDelayed(this, faceTrackInterval)
            }
        }
    }

    /**
     * Samples the face count once per tick and reports only changes of the debounced "face
     * present" state. With 2000 ms ticks and a 10000 ms window there are about five samples per
     * window.
     */
    private fun checkFaceTrack() {
        // 60%以上取消
        val currentTime = SystemClock.elapsedRealtime()
        val videoEffect = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
        val face = videoEffect?.checkFaceRecognition() ?: -1
        val currentFaceDetected = face > 0    //当次来源是否有脸
        // While the reported state is "face present", any flip in raw detection restarts the
        // window, so losing a face must last a full reportInterval before it is reported. While
        // the reported state is "no face", flips do not restart the window.
        if (currentFaceDetected != lastFaceDetected && faceTrackReported) {
            // 只有上次有脸时。 才生效
            lastCheckTime = currentTime
            PLog.d("BeautyHandler", "checkFaceTrack reset, pre -> $lastFaceDetected current -> $currentFaceDetected  ")
        }

        faceSamples.add(face)
        lastFaceDetected = currentFaceDetected
        val checkPeriod = currentTime - lastCheckTime
        if (checkPeriod >= reportInterval) {
            // 满足检测周期

            val nextReport = if (faceTrackReported) {   //如果上次有脸，则本次有就可。
                currentFaceDetected
            } else {
                val hasFaceCount = faceSamples.filter { it > 0 }.size
                val percent = hasFaceCount * 1.0 / faceSamples.size
                PLog.d("BeautyHandler", "checkFaceTrack percent: $percent")
                percent >= 0.6
            }
            PLog.d("BeautyHandler", "checkFaceTrack report, pre -> $faceTrackReported current -> $nextReport")
            if (nextReport != faceTrackReported) {
                // 有状态变化的时才上报
                invoker(FACE_TRACK_NOTIFY, mapOf("num" to face.toString()))
            }
            // Starts a fresh window whatever the outcome; samples are only cleared here.
            faceSamples.clear()
            faceTrackReported = nextReport
            lastCheckTime = currentTime
        }
    }

    private fun installBeautyModule(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // A second request while a "beauty" session is pending registers no new callback and
        // starts no new install. Either way the caller gets success right away, and progress
        // arrives later as INSTALL_PROGRESS messages.
        if (!FeatureDeliveryManager.hasPendingSession("beauty")) {
            FeatureDeliveryManager.registerCallback(object : InstallCallback {
                override fun onDownloading(current: Long, total: Long) {
                    // Fraction in 0..1 as text, e.g. 5 of 20 bytes gives "0.25". With total 0 the
                    // float division yields NaN or Infinity rather than throwing.
                    val progress = (current * 1.0f / total).toString()
                    invoker(INSTALL_PROGRESS, mapOf("progress" to progress, "status" to "1"))
                    PLog.d("BeautyHandler", "download feature module progress: $current")
                }

                override fun onInstalled() {
                    PLog.e("BeautyHandler", "feature delivery onInstalled, context: ${activityRef?.get()}")
                    invoker(INSTALL_PROGRESS, mapOf("status" to "2"))
                    activityRef?.get()?.apply {
                        // Applies the newly installed split to the Activity so its classes can be
                        // loaded, provided the Activity is still alive.
                        val install = SplitCompat.install(this)
                        PLog.e("BeautyHandler", "SplitCompat install, result: $install")
                    }
                }

                override fun onRequiresConfirmation(state: SplitInstallSessionState) {
                    // 101 is the request code passed to the confirmation dialog; without a live
                    // Activity the confirmation is not shown.
                    activityRef?.get()?.apply { FeatureDeliveryManager.startConfirmationDialog(state, this, 101) }
                }

                override fun onFailure(code: Int) {
                    invoker(INSTALL_PROGRESS, mapOf("status" to "0", "code" to code.toString()))
                }
            })
            PLog.e("BeautyHandler", "startInstall")
            FeatureDeliveryManager.installModules(listOf("beauty"))
        }
        replyWithCode(successCode, null, result)
    }

    private fun setFaceTrackEnabled(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // Only the exact string "1" enables; a missing or other value disables.
        val enable = params["enable"] == "1"
        ensureFaceTrackThread()
        this.faceTrackEnabled = enable
        if (enable) {
            // Enabling resets the state to "face present, already reported" and starts the window
            // now, so the first report can come only after reportInterval.
            lastFaceDetected = true
            faceTrackReported = true
            lastCheckTime = SystemClock.elapsedRealtime()
            faceTrackHandler?.postDelayed(faceTrackRunnable, faceTrackInterval)
        } else {
            // Drops the pending tick; a tick already running sees faceTrackEnabled false and does
            // not re-post.
            faceTrackHandler?.removeCallbacks(faceTrackRunnable)
        }
        replyWithCode(successCode, null, result)
    }

    private fun queryBeautyLevel(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val videoEffect = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
        // Falls back to level 1 when the service is absent.
        val level = videoEffect?.getDeviceLevel() ?: 1
        replyWithCode(successCode, mapOf("level" to level.toString()), result)
    }

    /**
     * Posts so the outbound request is always sent from the main thread, whether it comes from the
     * face-track thread or from install callbacks.
     */
    private fun invoker(beautyType: Int, params: Map<String, String>? = null, callback: ((PbLocalBeautyResp?) -> Unit)? = null) {
        mainHandler.post {
            sendBeautyRequest(beautyType, params, callback)
        }
    }

    private fun sendBeautyRequest(beautyType: Int, params: Map<String, String>?, callback: ((PbLocalBeautyResp?) -> Unit)?) {
        val req = PbLocalBeautyReq.Builder().apply {
            this.type = beautyType
            params?.let { this.params = it }
        }.build()
        // Uses the same BEAUTY message type as inbound traffic, and the empty response is passed
        // along with the request. The optional callback receives the peer's response, which may be
        // null.
        ISPService.getService(ISPChannelMsg::class.java).sendRequest(
            PbLocalMsgType.PbLocalMsgType_BEAUTY,
            req,
            PbLocalBeautyResp.Builder().build()
        ) {
            PLog.d("BeautyHandler", "onResp: $beautyType   ${it?.params}")
            callback?.invoke(it)
        }
    }

    private fun checkInstallSplit(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val videoEffect = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
        PLog.e("BeautyHandler", "isInstallSplit -> ${videoEffect != null}")
        // The service being resolvable is the signal that the beauty module is installed and
        // loaded.
        if (videoEffect != null) {
            replyWithCode(successCode, null, result)
        } else {
            replyWithCode(failureCode, null, result)
        }
    }


    private fun applyBeautyParams(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // Each lookup is null-safe, so without the service nothing is applied but success is still
        // returned.
        AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.updateBeautyParams(params)
        AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.markFaceBeautyChanged()
        replyWithCode(successCode, null, result)
    }

    private fun applyEffectParams(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.updateFilterParams(params)
        AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.markFaceBeautyChanged()
        replyWithCode(successCode, null, result)
    }

    private fun setEffectPath(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // A missing "path" is passed on as an empty string.
        AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.setSticker(params["path"] ?: "")
        replyWithCode(successCode, null, result)
    }

    private fun setBundlePath(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // The reply is deferred until prepare reports back through the callback, so result may be
        // called well after handleMessage returns.
        launchTask {
            val videoEffect = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
            val aiFacePath = params["ai_face"] ?: ""
            val beautyPath = params["beauty"] ?: ""
            PLog.d("BeautyHandler", "setBundlePath aiFacePath: $aiFacePath, beautyPath: $beautyPath")
            // Both bundle paths must be non-blank and the video effect present; otherwise a
            // failure is sent.
            if (videoEffect != null && aiFacePath.isNotBlank() && beautyPath.isNotBlank()) {
                videoEffect?.prepare(aiFacePath, beautyPath, object : PrepareCallback {
                    override fun onSuccess() {
                        replyWithCode(successCode, null, result)
                    }

                    override fun onFailure(code: Int, message: String) {
                        replyWithCode(failureCode, null, result)
                    }
                })
            } else {
                replyWithCode(failureCode, null, result)
            }
        }
    }

    private fun updateBeautyConfig(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        val path = params["path"]
        // The presence of "path" selects the mode: with it, makeup is set with its strengths;
        // without it, only the on/off flag from "enable" is applied.
        if (path != null) {
            // Missing or non-numeric strengths become 0.0, e.g. "0.5" gives 0.5 while "abc" or an
            // absent key gives 0.0.
            val effectVal = parseDoubleOrDefault(params["effect_val"] ?: "")
            val filterVal = parseDoubleOrDefault(params["filter_val"] ?: "")
            AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.setMakeup(path, filterVal, effectVal)
        } else {
            val enable = params["enable"] == "1"
            AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")?.enableMakeUp(enable)
        }


        replyWithCode(successCode, null, result)
    }


    private fun parseDoubleOrDefault(value: String?, default: Double? = null): Double = try {
        value?.toDouble() ?: default ?: 0.0
    } catch (e: Exception) {
        default ?: 0.0
    }

    private fun replyWithCode(code: Int, params: Map<String, String>? = null, result: (ByteArray?) -> Unit) {
        // Maps the internal success value 0 to 1 on the wire; negative failure codes pass through
        // unchanged.
        val replyCode = if (code == 0) 1 else code
        val responseBuilder = PbLocalBeautyResp.Builder().code(replyCode)
        params?.let { responseBuilder.params = it }
        // The response is built on the calling thread, but result is invoked on the main thread.
        mainHandler.post {
            result(responseBuilder.build().encodeByteString().toByteArray())
        }
    }
}
