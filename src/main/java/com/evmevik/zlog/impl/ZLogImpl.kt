/*
 * Implements the ISPZLog host logging interface by forwarding each call, with tag and message
 * unchanged, to the logger from ZLog.instance.logger(); the one-letter methods map to verbose,
 * debug, info, warn and error.
 */
package com.evmevik.zlog.impl

import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.host.ISPZLog
import com.evmevik.zlog.ZLog

/**
 * 添加日志打印能力
 */
@ServiceProvider
class ZLogImpl : ISPZLog {
    override fun d(tag: String?, msg: String) {
        ZLog.instance.logger().debug(tag, msg)
    }

    override fun e(tag: String?, msg: String) {
        ZLog.instance.logger().error(tag, msg)
    }

    override fun i(tag: String?, msg: String) {
        ZLog.instance.logger().info(tag, msg)
    }

    override fun v(tag: String?, msg: String) {
        ZLog.instance.logger().verbose(tag, msg)
    }

    override fun w(tag: String?, msg: String) {
        ZLog.instance.logger().warn(tag, msg)
    }

    override fun e(tag: String?, msg: String, error: Throwable) {
        ZLog.instance.logger().error(tag, msg, error)
    }
}
