/*
 * Repeats ConfigManager.fetchConfig on the main-thread handler. start schedules the first run
 * after the interval, and each run reschedules itself until stop removes the pending callback.
 */
package com.evmevik.cloudconfig.core

import android.os.Handler
import android.os.Looper

/**
 * description:   timer task
 */
class TimerTask : Runnable {

    companion object {
        val handler = Handler(Looper.getMainLooper())
    }

    /**
     * run reads this on every pass, so calling start again changes the spacing of all later
     * fetches.
     */
    private var intervalSeconds = 0L

    // 设置定时间隔时间
    fun start(intervalInSeconds: Long) {
        intervalSeconds = intervalInSeconds
        if (intervalInSeconds <= 0) {
            stop()
            CloudLog.logger?.e("TimerTask", "intervalInSeconds can't <= 0")
            return
        } else {
            // Removing first stops repeated start calls from queuing a second chain of runs.
            handler.removeCallbacks(this)
            handler.postDelayed(this, intervalInSeconds * 1000)
        }
    }

    fun stop() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        // 每隔一段时间执行
        ConfigManager.fetchConfig()
        handler.postDelayed(this, intervalSeconds * 1000)
    }
}
