/*
 * Hosts an animation player as a Flutter platform view that is driven over one method channel per
 * view id and reports playback back over the same channel. Dart calls land in onMethodCall, where
 * "playPath" resets per-request state in beginRequest and then opens either an encrypted container
 * or a plain file. Player listener callbacks are posted to the main thread and become onStart,
 * onProgress, onRender, onFinish and onDispose messages, plus onTiming, onMetric and onLog events.
 * A failure before the first frame may hand playback to a plaintext fallback file once per
 * request. Every outgoing event carries the request fields stamped in by buildEventMap.
 */
package com.dorrevio.flutter_vap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.util.Log
import android.view.View
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.AudioPlayer
import com.tencent.qgame.animplayer.file.IFileContainerTiming
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import com.tencent.qgame.animplayer.util.ScaleTypeUtil
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * creationParams may be null, and then the defaults apply: FIT_CENTER, no progress callbacks and
 * no scale helper capture.
 */
class VapPlatformView internal constructor(
    binaryMessenger: BinaryMessenger,
    private val context: Context,
    viewId: Int,
    private val creationParams: Map<String?, Any?>?
) : MethodChannel.MethodCallHandler, PlatformView {
    private val animView: AnimView = AnimView(context)
    /**
     * The channel name ends with the view id, so each view has its own channel and the Dart side
     * must open the same name.
     */
    private val channel: MethodChannel = MethodChannel(binaryMessenger, "flutter_vap$viewId")
    /**
     * This is the path being played. It switches to the fallback path once a fallback starts, so
     * later events report that file.
     */
    private var currentPath = ""
    private var traceId = ""
    private var textResources: Map<String, String>? = null
    private var imageResources: Map<String, String>? = null
    /**
     * Only onVideoStart sets this. Finish, failure, destroy and the render tail clear it. playPath
     * is ignored while it is true.
     */
    private var playing = false
    private var progressCallbackEnabled = false
    private var disposed = false
    private var sourceUrl: String? = null
    private var fallbackPath: String? = null
    /**
     * tryFallback refuses once this is true. stop, dispose and the first fallback set it, which
     * limits a request to one fallback. beginRequest clears it.
     */
    private var finished = false
    /**
     * This is a wall-clock value, either supplied by the caller or taken now, and it is only
     * echoed in events. The two fields below use elapsedRealtime and feed every duration.
     */
    private var requestedAtMs = 0L
    private var requestStartMs = 0L
    /**
     * Zero means the first frame has not appeared yet. Duration helpers and tryFallback test it to
     * tell "before start" from "after start".
     */
    private var playStartMs = 0L
    /**
     * This is set only when the encrypted open succeeds. It is the sole source of the decrypt
     * timing fields.
     */
    private var fileContainer: IFileContainerTiming? = null
    private var openResourceMs = 0L
    /**
     * It stays null unless creationParams asks for needResetVideoSize and the reflective lookup
     * succeeds.
     */
    private var scaleTypeUtilRef: WeakReference<ScaleTypeUtil>? = null

    init {
        var scaleType = ScaleType.FIT_CENTER
        if (creationParams != null) {
            // Any missing or unrecognised scaleType value gives FIT_CENTER.
            scaleType = when (creationParams["scaleType"]) {
                "FIT_CENTER" -> {
                    ScaleType.FIT_CENTER
                }
                "FIT_XY" -> {
                    ScaleType.FIT_XY
                }
                "CENTER_CROP" -> {
                    ScaleType.CENTER_CROP
                }
                else -> {
                    ScaleType.FIT_CENTER
                }
            }
            // Only a boolean true enables progress; any other value leaves it off.
            progressCallbackEnabled = creationParams["enableProgressCallback"] == true
        }
        animView.setScaleType(scaleType)
        animView.enableVersion1(true)
        animView.setVideoMode(3)
        // Each callback that talks to Dart launches on Dispatchers.Main, because
        // MethodChannel.invokeMethod has to run on the platform thread.
        animView.setAnimListener(object : IAnimListener {
            override fun onFailed(errType: Int, errMsg: String?) {
                GlobalScope.launch(Dispatchers.Main) {
                    val errorType = "native_failed_$errType"
                    val error = errMsg ?: "unknown error"
                    // When a fallback takes over, the primary failure is only reported as a
                    // vap_play_fallback event, and no onFinish is sent for it.
                    val fallbackUsed = tryFallback(errorType, error)
                    if (!fallbackUsed) {
                        // The player's numeric error type is also passed on as nativeErrorType.
                        reportPlaybackFailure(errorType, error, errType)
                        val result = HashMap<String, Any>()
                        result["status"] = "failure"
                        result["errorMsg"] = error
                        channel.invokeMethod("onFinish", result)
                        playing = false
                    }
                }
            }

            override fun onVideoStart() {
                // 视图已释放时不再发送消息。
                if (disposed) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    playStartMs = SystemClock.elapsedRealtime()
                    // The startup time runs from the playPath request to the first frame. For
                    // example, requestStartMs 1000 and playStartMs 1350 give 350. Setting
                    // playStartMs here also stops any later fallback.
                    val startupDuration = playStartMs - requestStartMs
                    val durationMs = startupDuration.coerceAtLeast(0)
                    val vapxFields = buildVapxTimingPairs(startupDuration)
                    sendTiming(
                        "play_request_to_start",
                        startupDuration,
                        "status" to "started",
                        *vapxFields
                    )
                    // The same clamped value goes out under several keys so that readers of
                    // different field names all find it.
                    sendMetric(
                        "vap_play_start",
                        "status" to "started",
                        "durationMs" to durationMs,
                        "duration" to durationMs,
                        "requestDurationMs" to durationMs,
                        "startupDurationMs" to durationMs,
                        *vapxFields
                    )
                    playing = true
                    channel.invokeMethod("onStart", null)
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                // When enabled, every rendered frame sends its index and total as strings. The
                // total becomes "0" when config is null.
                if (progressCallbackEnabled) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val params = HashMap<String, Any>()
                        params["frameIndex"] = frameIndex.toString()
                        params["total"] = (config?.totalFrames ?: 0).toString()
                        channel.invokeMethod("onProgress", params)
                    }
                }
                // 仅在倒数第 10 帧和最后一帧回调 onRender。
                val totalFrames = config?.totalFrames ?: 0
                // For a total of 100 frames, only frames 90 and 99 get through. With a null
                // config, the total is 0 and the targets are -10 and -1, so no frame passes.
                if (frameIndex != totalFrames - 10 && frameIndex != (config?.totalFrames ?: 0) - 1) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    // Clearing playing at the tail means a new playPath is accepted before
                    // onVideoComplete arrives.
                    playing = false
                    val params = HashMap<String, Any>()
                    params["frameIndex"] = frameIndex.toString()
                    params["total"] = config?.totalFrames.toString()
                    channel.invokeMethod("onRender", params)
                }
            }

            override fun onVideoComplete() {
                // 视图已释放时不再发送消息。
                if (disposed) {
                    return
                }
                GlobalScope.launch(Dispatchers.Main) {
                    reportPlaybackComplete()
                    val params = HashMap<String, Any>()
                    params["status"] = "complete"
                    channel.invokeMethod("onFinish", params)
                    playing = false
                }
            }

            override fun onVideoDestroy() {
                GlobalScope.launch(Dispatchers.Main) {
                    playing = false
                    sendMetric("vap_player_dispose", "status" to "disposed", *buildDurationPairs())
                    logMessage("info", "Native player disposed")
                    channel.invokeMethod("onDispose", null)
                }
            }
        })
        animView.setFetchResource(object : IFetchResource {
            // An empty tag or an unmapped tag yields null. Otherwise the mapped file is decoded,
            // and decodeFile itself returns null for unreadable images.
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                val tag = resource.tag
                if (tag.isEmpty()) {
                    result(null)
                    return
                }
                val path = imageResources?.get(tag) ?: ""
                if (path.isEmpty()) {
                    result(null)
                    return
                }
                result(BitmapFactory.decodeFile(path))
            }

            // The mapped string itself is handed to the player as the text content. An empty or
            // missing mapping gives null.
            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                val tag = resource.tag
                if (tag.isEmpty()) {
                    result(null)
                    return
                }
                val path = textResources?.get(tag) ?: ""
                result(if (path.isEmpty()) null else path)
            }

            // Bitmaps the player no longer needs are recycled here, including the ones decoded in
            // fetchImage.
            override fun releaseResource(resources: List<Resource>) {
                for (resource in resources) {
                    resource.bitmap?.recycle()
                }
            }
        })
        disposed = false
        // The handler is registered only after the listener and fetcher are in place, so a
        // playPath cannot reach a half-configured player.
        channel.setMethodCallHandler(this)
        captureScaleTypeUtil()
    }

    override fun getView(): View {
        return animView
    }

    /**
     * fallbackPath and finished are cleared before stopPlay, so a failure raised while stopping
     * cannot start a fallback. Exceptions are logged and not rethrown.
     */
    override fun dispose() {
        try {
            fallbackPath = null
            finished = true
            animView.stopPlay()
            disposed = true
            channel.setMethodCallHandler(null)
        } catch (e: Exception) {
            Log.e("FlutterVapView", "Error during dispose", e)
        }
    }

    /**
     * Methods other than those listed are ignored. playPath and stop report their outcome through
     * channel events, not through result.
     */
    @Throws(VapxException::class)
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "playPath" -> {
                val path = call.argument<String>("path") ?: ""
                // beginRequest runs before the busy check. An ignored request therefore still
                // overwrites path and traceId, and the vap_play_ignored event carries the new
                // ones.
                beginRequest(
                    path = path,
                    traceId = call.argument<String>("traceId"),
                    sourceUrl = call.argument<String>("sourceUrl"),
                    requestedAtMs = (call.argument<Number?>("requestedAtMs"))?.toLong()
                )
                if (playing) {
                    sendMetric("vap_play_ignored", "status" to "ignored", "reason" to "already_playing")
                    logMessage("warning", "playPath ignored because another playback is active")
                    return
                }
                if (path.isEmpty()) {
                    reportPlaybackFailure("invalid_path", "path is empty")
                    return
                }
                // mute is a string flag, and only "1" mutes.
                val mute = call.argument<String>("mute") ?: "0"
                // A non-numeric repeatCount becomes 0. An absent one leaves the previous loop
                // setting in place.
                val repeatCount = call.argument<String?>("repeatCount")
                if (repeatCount != null) {
                    animView.setLoop(repeatCount.toIntOrNull() ?: 0)
                }
                // These maps replace the previous request's maps. Absent maps become null, and
                // both fetchers then return null.
                textResources = call.argument<Map<String,String>>("txt")
                imageResources = call.argument<Map<String,String>>("img")
                animView.setMute(mute == "1")
                // Without an explicit false, the file is opened through the encrypted container.
                val encryptedResourceEnabled = call.argument<Boolean>("encryptedResourceEnabled") ?: true
                val rawFallbackPath = call.argument<String>("fallbackPath")
                // A fallback that is empty or equal to the primary path is dropped, so tryFallback
                // cannot replay the same file.
                fallbackPath = if (rawFallbackPath.isNullOrEmpty() || rawFallbackPath == path) {
                    null
                } else {
                    rawFallbackPath
                }
                val encryptKeys = call.argument<Map<String, String>>("encryptKeys")
                // Keys that are not integers are skipped. For example, {"1": a, "x": b} keeps only
                // resource id 1, whose value is parsed by VapxFileReader.parseKey.
                val parsedKeys: HashMap<Int, ByteArray>? = encryptKeys?.let { keys ->
                    HashMap<Int, ByteArray>().apply {
                        for ((key, value) in keys) {
                            val resourceId = key.toIntOrNull() ?: continue
                            put(resourceId, VapxFileReader.parseKey(value))
                        }
                    }
                }
                // This clears the size held by the scale helper before the new video opens. It
                // does nothing unless the helper was captured.
                resetVideoSize()
                val openStartMs = SystemClock.elapsedRealtime()
                if (encryptedResourceEnabled) {
                    try {
                        val container = VapxFileContainer(File(path), parsedKeys)
                        fileContainer = container
                        // openResourceMs covers only the container construction, not startPlay.
                        openResourceMs = SystemClock.elapsedRealtime() - openStartMs
                        animView.startPlay(container)
                    } catch (e: Exception) {
                        Log.e("NativeVapView", "VAPX open failed", e)
                        val errorMsg = e.message ?: "vapx open error"
                        if (tryFallback("vapx_open_error", errorMsg)) {
                            return
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            reportPlaybackFailure("vapx_open_error", errorMsg)
                            val resultMap = HashMap<String, Any>()
                            resultMap["status"] = "failure"
                            resultMap["errorMsg"] = errorMsg
                            channel.invokeMethod("onFinish", resultMap)
                            playing = false
                        }
                    }
                } else {
                    fileContainer = null
                    openResourceMs = SystemClock.elapsedRealtime() - openStartMs
                    // Here the plain file goes straight to the player, and no decrypt timing is
                    // available.
                    animView.startPlay(File(path))
                }
            }
            "setVolume" -> {
                val volume = call.argument<Double?>("volume") ?: 0.0
                // The volume is set on the AudioPlayer class, not on this view's AnimView. A
                // missing volume sets 0.0.
                AudioPlayer.setVolume(volume.toFloat())
                result.success(true)
            }
            "pause" -> result.success(!disposed && animView.pausePlay())
            "resume" -> result.success(!disposed && animView.resumePlay())
            "stop" -> {
                if (disposed) {
                    return
                }
                // The fallback is disabled before stopping, so an error raised by stopPlay ends
                // the request instead of replaying.
                fallbackPath = null
                finished = true
                val endTimeMs = SystemClock.elapsedRealtime()
                // The metric is built before stopPlay, so its durations end at the moment stop was
                // requested.
                sendMetric("vap_play_stop", "status" to "stopped", *buildDurationPairs(endTimeMs))
                logMessage("info", "Playback stop requested")
                animView.stopPlay()
            }
            else -> {}
        }
    }

    /**
     * This resets every per-request field. Timing starts from elapsedRealtime here, not from the
     * caller's requestedAtMs.
     */
    private fun beginRequest(path: String, traceId: String?, sourceUrl: String?, requestedAtMs: Long?) {
        currentPath = path
        this.sourceUrl = sourceUrl?.takeIf { it.isNotEmpty() }
        fallbackPath = null
        finished = false
        // A missing or empty traceId becomes "android-" followed by the current wall-clock
        // milliseconds.
        this.traceId = traceId?.takeIf { it.isNotEmpty() } ?: "android-${System.currentTimeMillis()}"
        this.requestedAtMs = requestedAtMs ?: System.currentTimeMillis()
        requestStartMs = SystemClock.elapsedRealtime()
        playStartMs = 0L
        fileContainer = null
        openResourceMs = 0L
    }

    /**
     * This returns false unless a distinct fallback exists, the request is not finished, no frame
     * has started and the file is a readable regular file. Once it takes over, it returns true
     * even if opening the fallback throws, and in that case it reports the failure itself.
     */
    private fun tryFallback(errorType: String, errorMessage: String): Boolean {
        val targetPath = fallbackPath?.takeIf { it.isNotEmpty() && it != currentPath } ?: return false
        if (finished || playStartMs > 0) {
            return false
        }
        val fallbackFile = File(targetPath)
        if (!fallbackFile.exists() || !fallbackFile.isFile || !fallbackFile.canRead()) {
            return false
        }
        // Marking the request finished first means a failure of the fallback cannot trigger
        // another fallback.
        finished = true
        val primaryPath = currentPath
        val fallbackStartMs = SystemClock.elapsedRealtime()
        // The same fields go into both the metric and the log, so the two can be matched.
        val fallbackFields = arrayOf<Pair<String, Any>>(
            "status" to "fallback",
            "errorType" to errorType,
            "errorCode" to errorType,
            "reason" to errorType,
            "errorMsg" to errorMessage,
            "fallbackUsed" to true,
            "originalPath" to primaryPath,
            "fallbackPath" to targetPath
        )
        sendMetric(
            "vap_play_fallback",
            *fallbackFields,
            *buildDurationPairs(fallbackStartMs)
        )
        logMessage(
            "warning",
            "VAPX decrypt/open failed; falling back to plaintext resource",
            *fallbackFields
        )

        // From here on, events carry the fallback path. openResourceMs now measures startPlay of
        // the fallback file.
        currentPath = targetPath
        fileContainer = null
        resetVideoSize()
        val fallbackOpenStartMs = SystemClock.elapsedRealtime()
        try {
            animView.startPlay(fallbackFile)
            openResourceMs = SystemClock.elapsedRealtime() - fallbackOpenStartMs
        } catch (e: Exception) {
            openResourceMs = SystemClock.elapsedRealtime() - fallbackOpenStartMs
            reportPlaybackFailure("fallback_open_error", e.message ?: "fallback open error")
            val result = HashMap<String, Any>()
            result["status"] = "failure"
            result["errorMsg"] = e.message ?: "fallback open error"
            channel.invokeMethod("onFinish", result)
            playing = false
        }
        return true
    }

    /**
     * This emits request-level timing, play-level timing when a frame had started, a metric and a
     * log, all with the same error fields. A null nativeErrorType is dropped by buildEventMap.
     */
    private fun reportPlaybackFailure(
        errorType: String,
        errorMessage: String,
        nativeErrorType: Int? = null
    ) {
        val endTimeMs = SystemClock.elapsedRealtime()
        val requestDurationMs = elapsedSinceRequest(endTimeMs)
        sendTiming(
            "play_request_to_finish",
            requestDurationMs,
            "status" to "failure",
            "errorType" to errorType,
            "errorCode" to errorType,
            "errorMsg" to errorMessage,
            "nativeErrorType" to nativeErrorType
        )
        val playStart = playStartMs
        // play_start_to_finish is only sent when a first frame had been reached.
        if (playStart > 0) {
            val playDurationMs = elapsedSincePlayStart(endTimeMs) ?: 0L
            sendTiming(
                "play_start_to_finish",
                playDurationMs,
                "status" to "failure",
                "errorType" to errorType,
                "errorCode" to errorType,
                "errorMsg" to errorMessage,
                "nativeErrorType" to nativeErrorType
            )
        }
        sendMetric(
            "vap_play_failure",
            "status" to "failure",
            *buildDurationPairs(endTimeMs, requestDurationMs),
            "errorType" to errorType,
            "errorCode" to errorType,
            "errorMsg" to errorMessage,
            "nativeErrorType" to nativeErrorType
        )
        logMessage(
            "error",
            "Playback failed: $errorMessage",
            "errorType" to errorType,
            "errorCode" to errorType,
            "errorMsg" to errorMessage,
            "nativeErrorType" to nativeErrorType
        )
    }

    /**
     * This mirrors the failure report with status "complete" and no error fields.
     */
    private fun reportPlaybackComplete() {
        val endTimeMs = SystemClock.elapsedRealtime()
        val requestDurationMs = elapsedSinceRequest(endTimeMs)
        sendTiming("play_request_to_finish", requestDurationMs, "status" to "complete")
        val playStart = playStartMs
        if (playStart > 0) {
            val playDurationMs = elapsedSincePlayStart(endTimeMs) ?: 0L
            sendTiming("play_start_to_finish", playDurationMs, "status" to "complete")
        }
        sendMetric(
            "vap_play_success",
            "status" to "complete",
            *buildDurationPairs(endTimeMs, requestDurationMs)
        )
        logMessage("info", "Playback completed")
    }

    private fun resetVideoSize() {
        val util = scaleTypeUtilRef?.get()
        util?.setVideoSize(0, 0)
    }

    /**
     * This gives 0 before any request and clamps clock differences below zero to 0.
     */
    private fun elapsedSinceRequest(endTimeMs: Long): Long {
        val start = requestStartMs
        if (start <= 0) {
            return 0L
        }
        return (endTimeMs - start).coerceAtLeast(0L)
    }

    /**
     * This returns null before the first frame, so callers can leave playDurationMs out instead of
     * sending 0.
     */
    private fun elapsedSincePlayStart(endTimeMs: Long): Long? {
        val start = playStartMs
        if (start <= 0) {
            return null
        }
        return (endTimeMs - start).coerceAtLeast(0L)
    }

    /**
     * This returns null unless both the request start and the first frame have been recorded.
     */
    private fun computeStartupDuration(): Long? {
        if (playStartMs <= 0 || requestStartMs <= 0) {
            return null
        }
        return (playStartMs - requestStartMs).coerceAtLeast(0L)
    }

    /**
     * The defaults are evaluated per call, and requestDurationMs defaults from the given end time.
     * With request at 1000, start at 1300 and end at 2000, this yields durationMs 1000,
     * startupDurationMs 300 and playDurationMs 700.
     */
    private fun buildDurationPairs(
        endTimeMs: Long = SystemClock.elapsedRealtime(),
        requestDurationMs: Long = elapsedSinceRequest(endTimeMs)
    ): Array<Pair<String, Any>> {
        val pairs = mutableListOf<Pair<String, Any>>(
            "durationMs" to requestDurationMs,
            "duration" to requestDurationMs,
            "requestDurationMs" to requestDurationMs
        )
        computeStartupDuration()?.let { startupDuration ->
            pairs.add("startupDurationMs" to startupDuration)
        }
        elapsedSincePlayStart(endTimeMs)?.let { playDurationMs ->
            pairs.add("playDurationMs" to playDurationMs)
        }
        return pairs.toTypedArray()
    }

    /**
     * The level is sent both as level and as levelName. The extras are appended after the fixed
     * keys.
     */
    private fun logMessage(level: String, message: String, vararg extra: Pair<String, Any?>) {
        channel.invokeMethod(
            "onLog",
            buildEventMap(
                "tag" to "NativeVapView",
                "level" to level,
                "levelName" to level,
                "log" to message,
                "platform" to "android",
                "timestampMs" to System.currentTimeMillis(),
                *extra
            )
        )
    }

    private fun sendTiming(phase: String, durationMs: Long, vararg extra: Pair<String, Any?>) {
        // A negative duration, for example from a startup measured before requestStartMs was set,
        // is sent as 0.
        val safeDurationMs = durationMs.coerceAtLeast(0L)
        channel.invokeMethod(
            "onTiming",
            buildEventMap(
                "phase" to phase,
                "stage" to phase,
                "phaseName" to phase,
                "duration" to safeDurationMs,
                "durationMs" to safeDurationMs,
                "platform" to "android",
                *extra
            )
        )
    }

    /**
     * The name is duplicated under event and eventName. The extras follow the fixed fields.
     */
    private fun sendMetric(name: String, vararg extra: Pair<String, Any?>) {
        channel.invokeMethod(
            "onMetric",
            buildEventMap(
                "name" to name,
                "event" to name,
                "eventName" to name,
                "platform" to "android",
                "timestampMs" to System.currentTimeMillis(),
                *extra
            )
        )
    }

    private fun buildVapxTimingPairs(startupDurationMs: Long): Array<Pair<String, Any?>> {
        // Without a container, only encrypted false and zero decrypt times are reported.
        val timing: Map<String, Any?> = fileContainer?.timingSnapshot()?.let { snapshot ->
            mapOf(
                "encrypted" to snapshot.encrypted,
                "decryptMs" to snapshot.decryptMs,
                "decryptDurationMs" to snapshot.decryptMs,
                "headerParseMs" to snapshot.headerParseMs,
                "randomReadDecryptMs" to snapshot.randomReadDecryptMs,
                "mediaReadDecryptMs" to snapshot.mediaReadDecryptMs,
                "tempFileDecryptMs" to snapshot.tempFileDecryptMs,
                "decryptedBytes" to snapshot.decryptedBytes,
                "decryptCalls" to snapshot.decryptCalls,
                "vapxMode" to snapshot.mode
            )
        } ?: mapOf("encrypted" to false, "decryptMs" to 0, "decryptDurationMs" to 0)
        // A decrypt time that is not a number counts as 0.
        val decryptMs = (timing["decryptMs"] as? Number)?.toDouble() ?: 0.0
        val firstFrameMs = startupDurationMs.coerceAtLeast(0L)
        // For example, a decrypt of 50 and a first frame of 200 give ratio 0.25, percent 25 and a
        // non-decrypt time of 150. A first frame of 0 gives ratio 0, which avoids dividing by
        // zero.
        val ratio = if (firstFrameMs > 0) {
            decryptMs / firstFrameMs
        } else {
            0.0
        }
        return (timing.toPairs() +
            listOf(
                "internalFirstFrameTotalMs" to firstFrameMs,
                "internalDecryptTotalMs" to decryptMs,
                "internalOpenResourceMs" to openResourceMs,
                "internalNonDecryptTotalMs" to (firstFrameMs - decryptMs).coerceAtLeast(0.0),
                "decryptRatio" to ratio,
                "decryptRatioPercent" to ratio * 100.0
            )).toTypedArray()
    }

    /**
     * The fixed request fields are written first, so an extra with the same key overwrites them.
     * Null extras are skipped, which keeps nulls out of the HashMap.
     */
    private fun buildEventMap(vararg extra: Pair<String, Any?>): HashMap<String, Any> {
        val event = HashMap<String, Any>()
        event["path"] = currentPath
        event["traceId"] = traceId
        event["requestedAtMs"] = requestedAtMs
        // With a source URL, the resource is typed "url". Otherwise it is a "file" resource
        // pointing at currentPath.
        sourceUrl?.let { resolvedUrl ->
            event["sourceUrl"] = resolvedUrl
            event["url"] = resolvedUrl
            event["resource"] = mapOf("type" to "url", "pathOrUrl" to resolvedUrl)
        } ?: run {
            event["resource"] = mapOf("type" to "file", "pathOrUrl" to currentPath)
        }
        extra.forEach { (key, value) ->
            value?.let { event[key] = it }
        }
        return event
    }

    private fun Map<String, Any?>.toPairs(): List<Pair<String, Any?>> =
        entries.map { it.key to it.value }

    /**
     * The player's private scaleTypeUtil field is read by reflection, and only when creationParams
     * sets needResetVideoSize to true. Any failure is logged and leaves resetVideoSize as a no-op.
     */
    private fun captureScaleTypeUtil() {
        val needResetVideoSize = creationParams?.get("needResetVideoSize") == true
        if (!needResetVideoSize) {
            return
        }

        try {
            val field = animView.javaClass.getDeclaredField("scaleTypeUtil")
            field?.let {
                it.isAccessible = true
                val util = it.get(animView) as ScaleTypeUtil
                scaleTypeUtilRef = WeakReference(util)
            }
        } catch (e: Exception) {
            Log.e("NativeVapView", "scaleTypeUtil init failed: ", e)
            e.printStackTrace()
        }
    }
}
