/*
 * Base OkHttp listener whose behaviour depends on debug. In debug mode it uses wall-clock time and
 * prints logs and reports to standard output. Otherwise it uses elapsed time since boot, logs
 * through ZLog when logging is enabled, and sends reports to BiReportManager.
 */
package com.evmevik.nettier.okhttp.listener

import android.os.SystemClock
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.impl.ZLog
import com.evmevik.nettier.model.BiReporter
import com.evmevik.nettier.publish.report.BiReportManager
import okhttp3.EventListener

open class UnitTestListener(val debug: Boolean) : EventListener() {

    /**
     * The two clocks have different origins, so times taken in debug and non-debug modes can't be
     * compared.
     */
    val currentTime: Long
        get() = if (debug) {
            System.currentTimeMillis()
        } else {
            SystemClock.elapsedRealtime()
        }

    /**
     * Because the function is inline and takes a lambda, the message string is built only when it
     * is actually printed or logged.
     */
    inline fun log(log: () -> String) {
        if (debug) {
            println(log())
        } else if (NetworkManager.appNetConfig.isLogEnabled) {
            ZLog.logger.d("NetEventListener", log())
        }
    }

    inline fun report(model: BiReporter) {
        if (debug) {
            println(model)
        } else {
            BiReportManager.report(model)
        }
    }
}
