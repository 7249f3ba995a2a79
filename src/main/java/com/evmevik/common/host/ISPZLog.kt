/*
 * Log calls by level with an optional tag; the second e overload also carries a Throwable.
 */
package com.evmevik.common.host

/**
 * The host's log sink: each module logs through the implementation that ISPService supplies.
 */
interface ISPZLog {
    fun d(tag: String?, msg: String)

    fun e(tag: String?, msg: String)

    fun i(tag: String?, msg: String)

    fun v(tag: String?, msg: String)

    fun w(tag: String?, msg: String)

    fun e(tag: String?, msg: String, error: Throwable)
}
