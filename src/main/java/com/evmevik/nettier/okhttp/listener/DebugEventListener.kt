/*
 * Base OkHttp listener that sends times, logs and report events to standard output when debug is
 * true, and to the app log service and BiReporter otherwise.
 */
package com.evmevik.nettier.okhttp.listener

import android.os.SystemClock
import com.evmevik.nettier.NetworkManager
import app.report.BiReportEvent
import app.looper.BiReporter
import okhttp3.EventListener
import app.service.ServiceHolder

/**
 * OkHttp事件监听基类：debug时输出到控制台，否则写入日志或上报
 */
open class DebugEventListener(val debug: Boolean) : EventListener() {

    fun currentTime(): Long {
        // Debug mode uses wall-clock time; otherwise it uses elapsedRealtime, which system clock
        // changes do not affect.
        return if (debug) System.currentTimeMillis() else SystemClock.elapsedRealtime()
    }

    fun logDebug(log: () -> String) {
        if (debug) {
            println(log())
        } else if (NetworkManager.appNetConfig.isLogEnabled) {
            ServiceHolder.getService().d("NetEventListener", log())
        }
    }

    fun report(model: BiReportEvent) {
        if (debug) {
            println(model)
        } else {
            BiReporter.report(model)
        }
    }
}
