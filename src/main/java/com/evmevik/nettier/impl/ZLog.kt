/*
 * One ZLogImpl is made when ZLog is first used, and i and e forward to it unchanged.
 */
package com.evmevik.nettier.impl

import com.evmevik.common.host.ISPZLog
import com.evmevik.zlog.impl.ZLogImpl

/**
 * The network layer's log, written through the zlog implementation.
 */
object ZLog {

    val logger: ISPZLog = ZLogImpl()

    fun i(tag: String?, msg: String) = logger.i(tag, msg)

    fun e(tag: String?, msg: String) = logger.e(tag, msg)
}
