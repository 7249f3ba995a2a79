/*
 * Keeps video statistics in a singleton and reports them through EventLogger and
 * MediaServiceHandler. startMonitoring resets the first-frame flags and stamps a start time.
 * stopMonitoring may report a leave without a first frame, timed from that stamp, and then stops
 * the camera monitor. reportTask reschedules itself on handler every 60 seconds. It turns the
 * frames counted in that window and the collected frame intervals into an fps value and a mean
 * interval, which feed two reports.
 */
package app.media3

import android.os.Handler
import android.os.SystemClock
import app.device.DeviceController
import analytics.EventLogger
import app.util.LogUtils
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import kotlin.math.roundToInt

/**
 * 视频相关的上报逻辑
 */
object VideoReporter {
    /**
     * The encode and capture sizes are sent only in the detailed fps request.
     */
    private var encodeWidth: Int = 0
    private var encodeHeight: Int = 0
    private var captureWidth: Int = 0
    private var captureHeight: Int = 0

    private var txQuality: Int = 0
    private var rxQuality: Int = 0

    private var cameraFps: Int = 0
    private var startTime: Long = 0L
    private var frameSeen: Boolean = false
    private var cameraActive = false
    /**
     * Counts frames in the current 60-second window; reportTask resets it after each run.
     */
    private var frameCount: Int = 0

    /**
     * Averaged into dt by reportTask and cleared only after a successful report.
     */
    private var frameIntervals = mutableListOf<Long>()
    /**
     * reportTask reschedules itself only while this is non-null.
     */
    private var handler: Handler? = null;

    fun startMonitoring() {
        frameSeen = false
        cameraActive = false
        // elapsedRealtime is monotonic and keeps counting in deep sleep, so wall-clock changes do
        // not affect the measured duration.
        startTime = SystemClock.elapsedRealtime()
    }

    fun stopMonitoring() {
        // The leave report fires only when the camera was active and no frame was seen since
        // startMonitoring.
        if (cameraActive && !frameSeen) {
            reportLeaveWithoutFrame()
        }
        // stop camera monitor
        DeviceController.stopCameraMonitor(1234)
    }

    /**
     * @param txQuality TX network quality
     * @param rxQuality RX network quality
     */
    fun setQuality(txQuality: Int, rxQuality: Int) {
        this.txQuality = txQuality
        this.rxQuality = rxQuality
    }

    /**
     * 上报离开时无首帧
     */
    private fun reportLeaveWithoutFrame() {
        val now = SystemClock.elapsedRealtime()
        // Milliseconds since the last startMonitoring call.
        val duration = now - startTime;

        EventLogger.event("rtc_leave_not_frame")
                .param("c1", "$duration")
                .report();
    }

    private val reportTask = object: Runnable {
         override fun run() {
            try {
                // Frames per second over the fixed 60000 ms window: 1800 frames gives 1800 * 1000
                // / 60000 = 30.
                cameraFps = (frameCount * 1000.0f / 60000L).roundToInt()
                // Integer mean of the intervals, so 33, 34 and 33 give 100 / 3 = 33; an empty list
                // gives 0.
                val dt = if (frameIntervals.toTypedArray().isNotEmpty()) frameIntervals.sum() / frameIntervals.toTypedArray().size else 0L
                LogUtils.i("VideoReportUtil", "camera fps: $cameraFps dt: $dt.")
                sendFps(cameraFps, dt)
                sendFpsDetail(cameraFps, dt)
                frameIntervals.clear()
                frameCount = 0
                handler?.postDelayed(this, 60000L)
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure only the counter is reset; the intervals carry into the next window,
                // and the task is still rescheduled.
                frameCount = 0
                handler?.postDelayed(this, 60000L)
            }
        }
    }


    private fun sendFpsDetail(fps: Int, dt: Long) {
        // Every value is sent as a string, together with the latest qualities passed to
        // setQuality.
        val data = mapOf<String, String>(
                "fps" to "$fps",
                "fps_ts" to "$dt",
                "e_width" to "$encodeWidth",
                "e_height" to "$encodeHeight",
                "c_width" to "$captureWidth",
                "c_height" to "$captureHeight",
                "tx_quality" to "$txQuality",
                "rx_quality" to "$rxQuality"
        )

        MediaServiceHandler.sendRequest(35, data);
    }

    /**
     * 上报实时帧率fps
     * @param fps 图像帧率
     * @param dt  时间间隔
     */
    private fun sendFps(fps: Int, dt: Long) {
        // The fps value goes in content and the mean interval in result.
        EventLogger.event("rtc_video_fps")
            .param("content", "$fps")
             .param("result", "$dt")
                .report();
    }
}
