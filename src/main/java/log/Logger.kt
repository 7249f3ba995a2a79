/*
 * Logging at two levels. Static helpers write straight to android.util.Log and prefix each tag.
 * The instance logger first applies a minimum level from LogConfig, then prints to the console and
 * fans out to up to three optional sinks (metric, flushable and event loggers). setConfig creates
 * those sinks, so logs sent before it is called reach only the console.
 */
package log

import android.util.Log
import app.log2.EventLogger
import app.log2.LogFlushable
import app.log2.MetricLogger
import java.io.PrintWriter
import java.io.StringWriter
import logconfig.LogConfig

class Logger {

  // Static API for Java callers (Logger.debug(tag, msg) etc.); the instance debug/error/info/warn
  // below carry other JVM names (@JvmName) so the two sets do not clash.
  companion object {

    /**
     * tagFor("Net") gives "[M]Net", and a null tag gives "[M]null" because string concatenation
     * turns null into text.
     */
    private const val TAG = "[M]"

    @JvmField
    var debugEnabled: Boolean = false

    @JvmStatic
    fun tagFor(tag: String?): String {
      return TAG + tag
    }

    @JvmStatic
    fun debug(key: String?, message: String?) {
      // When debugEnabled is set, debug messages are raised to Log.i, so they show at info level.
      if (isDebugEnabled()) {
        info(key, message)
      } else {
        // toString turns a null message into the text "null" rather than failing.
        Log.d(tagFor(key), message.toString())
      }
    }

    @JvmStatic
    fun error(key: String?, message: String?) {
      Log.e(tagFor(key), message.toString())
    }

    @JvmStatic
    fun errorWithStack(key: String?, t: Throwable) {
      Log.e(tagFor(key), stackTraceToString(t))
    }

    @JvmStatic
    fun stackTraceToString(t: Throwable): String {
      val errors = StringWriter()
      // The autoflushing writer collects the whole trace as text, so it becomes one Log.e entry.
      val pw = PrintWriter(errors, true)
      t.printStackTrace(pw)
      pw.flush()
      errors.flush()
      return errors.toString()
    }

    @JvmStatic
    fun info(key: String?, message: String?) {
      Log.i(tagFor(key), message.toString())
    }

    @JvmStatic
    fun isDebugEnabled(): Boolean {
      return debugEnabled
    }

    @JvmStatic
    fun warn(key: String?, message: String?) {
      Log.w(tagFor(key), message.toString())
    }

    // Short forms some callers use: log is debug, e is error, exception is errorWithStack.
    @JvmStatic
    fun log(key: String?, message: String?) = debug(key, message)

    @JvmStatic
    fun e(key: String?, message: String?) = error(key, message)

    @JvmStatic
    fun exception(key: String?, t: Throwable) = errorWithStack(key, t)
  }

  var xLogger: MetricLogger? = null
  var buglyLogger: LogFlushable? = null
  var loganLogger: EventLogger? = null

  /**
   * Defaults come from an empty builder until setConfig replaces them.
   */
  private var config: LogConfig = LogConfig.Builder().build()

  /**
   * Gates only the three sinks. The level check and console printing ignore it.
   */
  var enabled: Boolean = true

  /**
   * A sink is used only if it exists, logging is enabled, and either its filter is off or the tag
   * is not in tagFilter. Callers replace a null tag with a fixed name for this check, but the sink
   * still receives the original null tag.
   */
  private fun isBuglyEnabled(tag: String?): Boolean {
    return buglyLogger != null && (!config.isBuglyFilterEnabled
        || !config.tagFilter.contains(tag))
        && enabled
  }

  private fun isLevelEnabled(level: Int): Boolean {
    // Levels run 1 verbose to 5 error. With minLevel 3, info, warn and error pass, while verbose
    // and debug return at once.
    return config.minLevel <= level
  }

  private fun isLoganEnabled(tag: String?): Boolean {
    return loganLogger != null && (!config.isLoganFilterEnabled
        || !config.tagFilter.contains(tag))
        && enabled
  }

  private fun isXLogEnabled(tag: String?): Boolean {
    return xLogger != null && (!config.isXLogFilterEnabled
        || !config.tagFilter.contains(tag))
        && enabled
  }

  /**
   * The JVM name differs from the static debug in the companion, so both can be called from Java.
   */
  @JvmName("logDebug")
  fun debug(tag: String?, msg: String) {
    if (!isLevelEnabled(2)) return
    // Console output depends only on isConsoleEnabled and the level check, not on enabled.
    if (config.isConsoleEnabled) LogPrinter.print(2, tag, msg)
    if (isXLogEnabled(tag ?: "X-LOG")) xLogger?.debug(tag, msg)
    if (isBuglyEnabled(tag ?: "BUGLY-LOG")) buglyLogger?.debug(tag, msg)
    if (isLoganEnabled(tag ?: "LOGAN-LOG")) loganLogger?.debug(tag, msg)
  }

  @JvmName("logError")
  fun error(tag: String?, msg: String) {
    if (!isLevelEnabled(5)) return
    if (config.isConsoleEnabled) LogPrinter.print(5, tag, msg)
    if (isXLogEnabled(tag ?: "X-LOG")) xLogger?.error(tag, msg)
    if (isBuglyEnabled(tag ?: "BUGLY-LOG")) buglyLogger?.error(tag, msg)
    if (isLoganEnabled(tag ?: "LOGAN-LOG")) loganLogger?.error(tag, msg)
  }

  fun errorWithThrowable(tag: String?, msg: String, error: Throwable) {
    if (!isLevelEnabled(5)) return
    // The console line is printed without the throwable; only the sinks receive it.
    if (config.isConsoleEnabled) LogPrinter.print(5, tag, msg)
    if (isXLogEnabled(tag ?: "X-LOG")) xLogger?.error(tag, msg, error)
    if (isBuglyEnabled(tag ?: "BUGLY-LOG")) buglyLogger?.error(tag, msg, error)
    if (isLoganEnabled(tag ?: "LOGAN-LOG")) loganLogger?.error(tag, msg, error)
  }

  /**
   * Only the metric and event sinks are flushed here.
   */
  fun flush() {
    xLogger?.flush()
    loganLogger?.flush()
  }

  @JvmName("logInfo")
  fun info(tag: String?, msg: String) {
    if (!isLevelEnabled(3)) return
    if (config.isConsoleEnabled) LogPrinter.print(3, tag, msg)
    if (isXLogEnabled(tag ?: "X-LOG")) xLogger?.info(tag, msg)
    if (isBuglyEnabled(tag ?: "BUGLY-LOG")) buglyLogger?.info(tag, msg)
    if (isLoganEnabled(tag ?: "LOGAN-LOG")) loganLogger?.info(tag, msg)
  }

  /**
   * The new config is stored first, so the level and filter checks read it. Each sink is fetched
   * from its own getInstance and set up only when its flag is on, using the paths, prefix and file
   * limits from the config.
   */
  fun setConfig(config: LogConfig) {
    this.config = config
    if (config.isXLogEnabled) {
      xLogger = MetricLogger.companion.getInstance()
      xLogger?.logMetric(
        config.logPath,
        config.logPrefix,
        config.cachePath,
        config.maxFileSize,
        config.maxFileCount
      )
    }
    if (config.isBuglyEnabled) {
      buglyLogger = LogFlushable.companion.getInstance()
      buglyLogger?.flushAll()
    }
    if (config.isLoganEnabled) {
      loganLogger = EventLogger.companion.getInstance()
      loganLogger?.logEvent(
        config.isConsoleEnabled,
        config.logPath,
        config.logPrefix,
        config.eventLabel,
        config.eventAction,
        config.maxFileSize,
        config.maxFileCount
      )
    }
  }

  fun verbose(tag: String?, msg: String) {
    if (!isLevelEnabled(1)) return
    if (config.isConsoleEnabled) LogPrinter.print(1, tag, msg)
    if (isXLogEnabled(tag ?: "X-LOG")) xLogger?.verbose(tag, msg)
    if (isBuglyEnabled(tag ?: "BUGLY-LOG")) buglyLogger?.verbose(tag, msg)
    if (isLoganEnabled(tag ?: "LOGAN-LOG")) loganLogger?.verbose(tag, msg)
  }

  @JvmName("logWarn")
  fun warn(tag: String?, msg: String) {
    if (!isLevelEnabled(4)) return
    if (config.isConsoleEnabled) LogPrinter.print(4, tag, msg)
    if (isXLogEnabled(tag ?: "X-LOG")) xLogger?.warn(tag, msg)
    if (isBuglyEnabled(tag ?: "BUGLY-LOG")) buglyLogger?.warn(tag, msg)
    if (isLoganEnabled(tag ?: "LOGAN-LOG")) loganLogger?.warn(tag, msg)
  }
}
