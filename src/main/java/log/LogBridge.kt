package log

import app.analytics.Logger
import loghub.LogHub

/**
 * Every call is forwarded to the shared hub logger; the throwable overload maps to
 * errorWithThrowable.
 */
class LogBridge : Logger {
  override fun verbose(tag: String?, msg: String) {
    LogHub.hub.logger().verbose(tag, msg)
  }

  override fun debug(tag: String?, msg: String) {
    LogHub.hub.logger().debug(tag, msg)
  }

  override fun error(tag: String?, msg: String) {
    LogHub.hub.logger().error(tag, msg)
  }

  override fun info(tag: String?, msg: String) {
    LogHub.hub.logger().info(tag, msg)
  }

  override fun warn(tag: String?, msg: String) {
    LogHub.hub.logger().warn(tag, msg)
  }

  override fun error(tag: String?, msg: String, error: Throwable) {
    LogHub.hub.logger().errorWithThrowable(tag, msg, error)
  }
}
