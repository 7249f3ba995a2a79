/*
 * Debounces screenshot reports to one per second across all observers and sends each accepted one
 * as "on_screen_captured" with its path through ChannelManager. Calls from other threads are
 * posted to the main thread and re-check isActive there before sending.
 */
package screenshot

import android.os.Handler
import android.os.Looper
import app.util.LogUtils
import channel.ChannelManager

/**
 * 截屏上报器
 *
 * 负责截屏事件的防抖动，并在主线程上报
 */
object ScreenshotReporter {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so the first call always passes.
     */
    private var lastInvokeTime: Long = 0

    /**
     * 上报截屏事件
     *
     * 内置防抖动逻辑，短时间内只处理第一次触发
     */
    fun reportCapture(path: String, isActive: () -> Boolean) {
        if (!isActive()) return
        val time = System.currentTimeMillis()
        LogUtils.info("CaptureObserver", "invoke() called: time = $time, lastTime = $lastInvokeTime")

        // 防抖动：1秒内只处理第一次，防止同一次截屏触发多次事件
        if (time - lastInvokeTime < 1000) return

        LogUtils.info("CaptureObserver", "invoked successfully")
        // Measured from the last accepted call: calls at 10_000, 10_600 and 11_000 ms report at
        // 10_000 and 11_000 and drop the one at 10_600.
        this.lastInvokeTime = time

        if (Looper.myLooper() == Looper.getMainLooper()) {
            reportScreenshot(path)
        } else {
            mainHandler.post { postIfActive(isActive, path) }
        }
    }

    private fun postIfActive(isActive: () -> Boolean, path: String) {
        // The monitor may be cancelled between posting and running, so activity is checked again.
        if (isActive()) reportScreenshot(path)
    }

    private fun reportScreenshot(path: String) {
        ChannelManager.getInstance().sendMethod("on_screen_captured", mapOf("path" to path), null)
    }
}
