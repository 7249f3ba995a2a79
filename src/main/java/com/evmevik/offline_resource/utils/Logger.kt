/*
 * Forwards every log call unchanged to an ISPZLog implementation obtained from ISPService.
 */
package com.evmevik.offline_resource.utils

import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService

internal object Logger : ISPZLog {
    /**
     * Looked up once, on the first log call, and reused after that.
     */
    val instance: ISPZLog by lazy { ISPService.getService(ISPZLog::class.java) }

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

    /**
     * Passes the throwable on so the backing logger receives it.
     */
    override fun e(tag: String?, msg: String, error: Throwable) {
        instance.e(tag, msg, error)
    }
}
