/*
 * Adapts the app.analytics Logger interface to ZLog with no filtering, so any level or tag checks
 * are left to ZLog.
 */
package log

import app.analytics.Logger
import com.evmevik.zlog.ZLog

/**
 * Every call is forwarded to the process's ZLog logger.
 */
class LogBridge : Logger {
  override fun verbose(tag: String?, msg: String) {
    ZLog.instance.logger().verbose(tag, msg)
  }

  override fun debug(tag: String?, msg: String) {
    ZLog.instance.logger().debug(tag, msg)
  }

  override fun error(tag: String?, msg: String) {
    ZLog.instance.logger().error(tag, msg)
  }

  override fun info(tag: String?, msg: String) {
    ZLog.instance.logger().info(tag, msg)
  }

  override fun warn(tag: String?, msg: String) {
    ZLog.instance.logger().warn(tag, msg)
  }

  /**
   * This overload passes the throwable on to ZLog.
   */
  override fun error(tag: String?, msg: String, error: Throwable) {
    ZLog.instance.logger().error(tag, msg, error)
  }
}
