/*
 * Collects video call timing and quality figures in one shared object and reports them as
 * analytics events and as a periodic media-service request. startFrameMonitor starts a 5-second
 * first-frame timer, which the first-frame reports cancel. stopFrameMonitor reports a leave
 * without any frame, and resetFrameMonitor clears these flags for the next session.
 * startFpsReporting schedules a runnable every 60 seconds that turns the counts fed by
 * recordFrameInterval into a frame rate and an average interval, then sends them with the latest
 * encode and decode sizes and network quality.
 */
package com.veldelin.module.service.agora.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import analytics.EventLogger
import com.lorvetor.feature_common_base.utils.PLog
import com.veldelin.module.common.util.CommonUtil
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import kotlin.math.roundToInt

object VideoReportUtil {
     private var reporting = false
     private var startTime: Long = 0
     private var firstFrameReceived = false

     /**
      * Set by resetFrameMonitor; reportLeaveNotFrame measures the elapsed time from this point.
      */
     private var lastFrameTime: Long = 0

     /**
      * Bound to the looper of the thread that first calls startFpsReporting with a looper, and
      * kept for all later calls.
      */
     private var handler: Handler? = null
     private var decodeWidth: Int = 0
     private var decodeHeight: Int = 0
     private var encodeWidth: Int = 0
     private var encodeHeight: Int = 0
     private var txQuality: Int = 0
     private var rxQuality: Int = 0
     private var frameCount: Int = 0
     private var cameraFps: Int = 0
     /**
      * Per-frame timings from recordFrameInterval, averaged and cleared on each 60-second run.
      */
     private var frameIntervals: MutableList<Long> = ArrayList()

     /**
      * Used as the key both when the timeout is posted and when it is cancelled, so every such
      * call must use this same value.
      */
     private const val ON_FRAME_TIMEOUT = 1234
     private const val Fps = "rtc_video_fps"



     fun ignoreVideoSize(width: Int, height: Int) {
    }

     fun reportFrameTimeoutEvent() {
        EventLogger.event("rtc_frame_timeout_5s").report()
    }

     /**
      * Cancels the pending timeout so the 5-second event does not fire. c2 is the time since
      * startFrameMonitor; if the monitor never ran, startTime is 0 and c2 is the whole time since
      * boot.
      */
     fun reportRemoteFirstFrame(width: Int, height: Int, elapsed: Int) {
        CommonUtil.cancelMessages(ON_FRAME_TIMEOUT)
        firstFrameReceived = true
        val dt = SystemClock.elapsedRealtime() - startTime
        EventLogger.event("rtc_remote_first_frame")
            .put("width", width.toString())
            .put("height", height.toString())
            .put("c1", elapsed.toString())
            .put("c2", dt.toString()).report()
    }

     fun reportRemoteFirstFrameDecode(width: Int, height: Int, elapsed: Int) {
        val dt = SystemClock.elapsedRealtime() - startTime
        EventLogger.event("rtc_remote_first_frame_decode")
            .put("width", width.toString())
            .put("height", height.toString())
            .put("c1", elapsed.toString())
            .put("c2", dt.toString()).report()
    }

     fun reportLocalFirstFrame(elapsed: Int) {
        CommonUtil.cancelMessages(ON_FRAME_TIMEOUT)
        firstFrameReceived = true
        EventLogger.event("rtc_local_first_frame")
            .put("c1", elapsed.toString())
            .report()
    }

     /**
      * The stored size is what the next 60-second fps request sends as e_width and e_height;
      * reportVideoDecode feeds c_width and c_height in the same way.
      */
     fun reportVideoEncode(width: Int, height: Int, ram: Double, deviceLevel: Int) {
        encodeWidth = width
        encodeHeight = height
        EventLogger.event("rtc_video_encode")
            .put("width", width.toString())
            .put("height", height.toString())
            .put("memory", ram.toString())
            .put("level", deviceLevel.toString()).report()
    }

     fun reportVideoDecode(width: Int, height: Int, ram: Double, deviceLevel: Int) {
        decodeWidth = width
        decodeHeight = height
        EventLogger.event("rtc_video_decode")
            .put("width", width.toString())
            .put("height", height.toString())
            .put("memory", ram.toString())
            .put("level", deviceLevel.toString()).report()
    }

     /**
      * A null code is sent as the text "null".
      */
     fun reportEnableVideo(videoCode: Int?, localCode: Int?) {
        EventLogger.event("rtc_enable_video")
            .put("code", videoCode.toString())
            .put("code2", localCode.toString()).report()
    }

     fun reportDisableVideo(videoCode: Int?, localCode: Int?) {
        EventLogger.event("rtc_disable_video")
            .put("code", videoCode.toString())
            .put("code2", localCode.toString()).report()
    }

    /**
     * Resets the counters and removes any pending run before posting, so repeated calls leave a
     * single scheduled run. If the calling thread has no looper and no handler exists yet, nothing
     * is scheduled.
     */
    fun startFpsReporting() {
        frameCount = 0
        cameraFps = 0
        removeFpsCallbacks()

        if (handler == null) {
            val looper = Looper.myLooper()
            if (looper != null) {
                handler = Handler(looper)
            }
        }
        handler?.postDelayed(fpsRunnable, 60 * 1000)
    }

    /**
     * Called once per frame by the pre-processor with the time its effect step took.
     */
    fun recordFrameInterval(dt: Long) {
        try {
            frameCount++
            frameIntervals.add(dt)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val fpsRunnable = object : Runnable {
        override fun run() {
            try {
                // 计算每秒钟的帧数
                val fps = 60 * 1000F // 60秒
                // The divisor is 60,000 ms, so this gives frames per second over the minute: 1800
                // frames give 1800 * 1000 / 60000 = 30. The average interval is an integer mean,
                // so intervals 10, 20 and 25 give 55 / 3 = 18.
                cameraFps = (frameCount * 1000 / fps).roundToInt()
                val intervals = frameIntervals.toTypedArray()
                val dt = if (intervals.isNotEmpty()) intervals.sum() / intervals.size else 0L

                PLog.info(TAG, "camera fps: $cameraFps dt: $dt.")
                // 日志记录和参数上报.
                logFpsStatistic(cameraFps, dt)
                sendFpsMessage(cameraFps, dt)

                // 清空数组
                frameIntervals.clear()
                // 重置帧计数器
                frameCount = 0
                // Reschedules itself, so runs repeat every minute until removeFpsCallbacks. The
                // catch branch reschedules too, resetting only the frame count.
                handler?.postDelayed(this, 60 * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                frameCount = 0
                handler?.postDelayed(this, 60 * 1000)
            }
        }
    }

    private fun logFpsStatistic(fps: Int, fps_ts: Long) {
        EventLogger.event(Fps)
            .put("content", fps.toString())
            .put("result", fps_ts.toString())
            .report()
    }

    private fun sendFpsMessage(fps: Int, fps_ts: Long) {
        val map = mapOf(
            "fps" to fps.toString(),
            "fps_ts" to fps_ts.toString(),
            "e_width" to encodeWidth.toString(),
            "e_height" to encodeHeight.toString(),
            "c_width" to decodeWidth.toString(),
            "c_height" to decodeHeight.toString(),
            "tx_quality" to txQuality.toString(),
            "rx_quality" to rxQuality.toString()
        )
        MediaServiceHandler.sendRequest(35, map)
    }

    /**
     * Stored for the next fps request as tx_quality and rx_quality.
     */
    fun setNetworkQuality(tx: Int, rx: Int) {
        txQuality = tx
        rxQuality = rx
    }

    /**
     * If neither first-frame report arrives within 5 seconds, reportFrameTimeoutEvent fires.
     */
    fun startFrameMonitor() {
        reporting = true
        startTime = SystemClock.elapsedRealtime()
        CommonUtil.postDelayed(
            { reportFrameTimeoutEvent() }, ON_FRAME_TIMEOUT, 5 * 1000L
        )
    }

    fun stopFrameMonitor() {
        // Counts as leaving without a frame only for a session started by startFrameMonitor with
        // no first frame. Both flags stay set until resetFrameMonitor clears them.
        if (reporting && !firstFrameReceived) {
            reportLeaveNotFrame()
        }

        CommonUtil.cancelMessages(ON_FRAME_TIMEOUT)
    }

    private fun reportLeaveNotFrame() {
        val dt = SystemClock.elapsedRealtime() - lastFrameTime
        EventLogger.event("rtc_leave_not_frame")
            .put("c1", dt.toString()).report()
    }

    fun resetFrameMonitor() {
        firstFrameReceived = false
        reporting = false
        lastFrameTime = SystemClock.elapsedRealtime()
    }

    fun removeFpsCallbacks() {
        handler?.removeCallbacks(fpsRunnable)
    }

    private const val TAG = "VideoReportUtil"
}
