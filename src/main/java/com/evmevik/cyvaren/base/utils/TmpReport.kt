/*
 * Sends a debug analytics event when a request fails with a "no addresses for" message that does
 * not mention the request's host. The event carries a stack trace stored earlier for that URL or,
 * if none was stored, one captured at the report call.
 */
package com.evmevik.cyvaren.base.utils

import com.evmevik.common.ext.CoroutineExt
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.ReportEvent
import app.netconfig.AppNetConfigHolder

object TmpReport {
    private const val TAG = "TmpReport"

    fun getPendingStacks() = _pendingStacks

    /**
     * Keyed by the URL's string form; a matching report removes the entry it uses.
     */
    private val _pendingStacks = mutableMapOf<String, String>()

    /**
     * Nothing is logged or sent until the app network config is ready, and the event itself is
     * sent from a launched coroutine.
     */
    fun reportErrLog(url: NetUrl, code: Long, netCode: Int, msg: String?) {
        if (!AppNetConfigHolder.appNetConfig.ready) return
        NetLogger.debug(
            TAG,
            "ready reportErrLog: url=$url code=$code netCode=$netCode msg=$msg"
        )
        if (msg != null && msg.contains("no addresses for") && !msg.contains(url.host)) {
            val stack = _pendingStacks.remove(url.toString()) ?: Exception().stackTraceToString()
            NetLogger.info(TAG, "start reportErrLog: url=$url msg=$msg stack=$stack")
            CoroutineExt.launch {
                BiReportManager.report(object : ReportEvent() {
                    override fun getEventName() = "fl_net_debug_report_err_log_info"
                    override fun getParams() = mapOf(
                        "url" to url.toString(),
                        "code" to code.toString(),
                        "netCode" to netCode.toString(),
                        "msg" to msg,
                        "stack" to stack
                    )
                })
            }
        }
    }
}
