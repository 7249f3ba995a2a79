/*
 * Forwards info lines to the ISPZLog service, falling back to android.util.Log.i when the lookup
 * yields nothing. shared and getService both hand back singletons.
 */
package logging

import android.util.Log
import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService

/**
 * Reaches the host's log sink (ISPZLog) from modules; logs to logcat when the host has none.
 */
object LogCenter {
    val shared: LogCenter
        get() = this

    fun getService(): LogService = LogService

    object LogService {
        fun info(tag: String, msg: String) {
            // The lookup runs on every call, so a service registered later is used from then on.
            ISPService.getServiceOrNull(ISPZLog::class.java)?.i(tag, msg) ?: Log.i(tag, msg)
        }
    }
}
