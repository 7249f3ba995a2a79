/*
 * Implements ISPZLog by forwarding every call, unchanged, to an implementation found through
 * ISPService.
 */
package com.evmevik.goldeneye.utils

import android.content.Context
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService

/**
 * 外部日志打印器
 */
object Logger : ISPZLog {
    /**
     * Looked up on the first log call and then reused for all later calls.
     */
    val instance: ISPZLog by lazy { ISPService.getService(ISPZLog::class.java) }

    private val context: Context by lazy { ISPService.getService(ISPHostApp::class.java).context }

    override fun d(tag: String?, msg: String) {
        instance.d(tag, msg)
    }

    override fun e(tag: String?, msg: String) {
        instance.e(tag, msg)
    }

    override fun i(tag: String?, msg: String) {
        instance.i(tag, msg)
    }

    override fun v(tag: String?, msg: String) {
        instance.v(tag, msg)
    }

    override fun w(tag: String?, msg: String) {
        instance.w(tag, msg)
    }

    override fun e(tag: String?, msg: String, error: Throwable) {
        instance.e(tag, msg, error)
    }
}
