/*
 * Calls ConfigManager.fetchConfig on the main thread every interval, with the first call one
 * interval after schedule. All instances share one main-looper Handler, and removeCallbacks(this)
 * drops only this instance's posts.
 */
package com.evmevik.cloudconfig.core

import android.os.Handler
import android.os.Looper

class RefreshTimer : Runnable {
    
    // ========== 主线程 Handler ==========
    
    companion object {
        private val handler = Handler(Looper.getMainLooper())
    }
    
    private var intervalSeconds: Long = 0
    
    fun schedule(intervalInSeconds: Long) {
        intervalSeconds = intervalInSeconds
        if (intervalInSeconds <= 0) {
            cancel()
            CloudLog.logger?.e("TimerTask", "intervalInSeconds can't <= 0")
            return
        }
        // 取消已有的任务，避免重复调度导致多次刷新
        handler.removeCallbacks(this)
        handler.postDelayed(this, intervalInSeconds * 1000)
    }
    
    fun cancel() {
        handler.removeCallbacks(this)
    }
    
    /**
     * run reposts itself with the last interval, so the loop stops only through cancel or a
     * schedule of zero or less.
     */
    override fun run() {
        ConfigManager.fetchConfig()
        // 循环调度
        handler.postDelayed(this, intervalSeconds * 1000)
    }
}
