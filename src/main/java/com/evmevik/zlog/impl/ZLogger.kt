/*
 * Sends each log call to up to four outputs: logcat through AndroidLog, and three optional sinks
 * (XLog, BuglyLog and Logan) that setConfig resolves and starts. Each level method first drops
 * messages below config.level. It then prints to logcat when config.enabled is set, and passes the
 * message to each sink whose tag filter lets it through. setConfig must run before logging for any
 * sink to receive messages; until then only the default built config applies.
 */
package com.evmevik.zlog.impl

import com.evmevik.zlog.config.ZLogConfig
import com.evmevik.zlog.isp.ISPBuglyLog
import com.evmevik.zlog.isp.ISPLogan
import com.evmevik.zlog.isp.ISPXLog

class ZLogger {

    /**
     * Starts from the builder's defaults, so level methods work before setConfig, with all three
     * sinks still null.
     */
    private var config = ZLogConfig.Builder().build()

    private var xlog: ISPXLog? = null
    private var buglyLog: ISPBuglyLog? = null
    private var logan: ISPLogan? = null

    /**
     * A tag listed in config.tags is kept out of XLog only while config.debugEnabled is set; with
     * that flag off, every tag passes.
     */
    private fun shouldLogToXLog(tag: String): Boolean {
        return xlog != null && (!config.debugEnabled || !config.tags.contains(tag))
    }

    /**
     * Same pattern as above, with config.cacheEnabled deciding whether config.tags excludes a tag
     * from BuglyLog.
     */
    private fun shouldLogToBuglyLog(tag: String): Boolean {
        return buglyLog != null && (!config.cacheEnabled || !config.tags.contains(tag))
    }

    private fun shouldLogToLogan(tag: String): Boolean {
        return logan != null && (!config.logcat || !config.tags.contains(tag))
    }

    /**
     * Levels run from 1 (verbose) to 5 (error). With config.level 3, debug (2) returns false,
     * while info (3) and warn (4) pass.
     */
    private fun isLoggable(level: Int): Boolean {
        return config.level <= level
    }

    /**
     * Each flag resolves and starts its sink, and resolve throws IllegalStateException when
     * nothing is registered; that exception propagates out of this method. Sinks are only ever
     * assigned, never cleared, so a later config with a flag off leaves an earlier sink in place.
     */
    fun setConfig(config: ZLogConfig) {
        this.config = config
        if (config.consoleEnabled) {
            xlog = ISPXLog.resolve()
            xlog?.openLogger(
                config.path,
                config.name,
                config.cacheDir,
                config.maxFileSize,
                config.keepDays
            )
        }
        if (config.compressEnabled) {
            buglyLog = ISPBuglyLog.resolve()
            buglyLog?.start()
        }
        if (config.encrypted) {
            logan = ISPLogan.resolve()
            logan?.configure(
                config.enabled,
                config.path,
                config.name,
                config.pubKey,
                config.privateKey,
                config.maxFileSize,
                config.keepDays
            )
        }
    }

    fun verbose(tag: String?, msg: String) {
        if (!isLoggable(1)) {
            return
        }
        if (config.enabled) {
            AndroidLog.printLog(1, tag, msg)
        }
        // The fallback names only feed the tag filter; the sink itself still receives the original
        // tag, which may be null.
        if (shouldLogToXLog(tag ?: "X-LOG")) {
            xlog?.v(tag, msg)
        }
        if (shouldLogToBuglyLog(tag ?: "BUGLY-LOG")) {
            buglyLog?.v(tag, msg)
        }
        if (shouldLogToLogan(tag ?: "LOGAN-LOG")) {
            logan?.v(tag, msg)
        }
    }

    fun debug(tag: String?, msg: String) {
        if (!isLoggable(2)) {
            return
        }
        if (config.enabled) {
            AndroidLog.printLog(2, tag, msg)
        }
        if (shouldLogToXLog(tag ?: "X-LOG")) {
            xlog?.d(tag, msg)
        }
        if (shouldLogToBuglyLog(tag ?: "BUGLY-LOG")) {
            buglyLog?.d(tag, msg)
        }
        if (shouldLogToLogan(tag ?: "LOGAN-LOG")) {
            logan?.d(tag, msg)
        }
    }

    fun info(tag: String?, msg: String) {
        if (!isLoggable(3)) {
            return
        }
        if (config.enabled) {
            AndroidLog.printLog(3, tag, msg)
        }
        if (shouldLogToXLog(tag ?: "X-LOG")) {
            xlog?.i(tag, msg)
        }
        if (shouldLogToBuglyLog(tag ?: "BUGLY-LOG")) {
            buglyLog?.i(tag, msg)
        }
        if (shouldLogToLogan(tag ?: "LOGAN-LOG")) {
            logan?.i(tag, msg)
        }
    }

    fun warn(tag: String?, msg: String) {
        if (!isLoggable(4)) {
            return
        }
        if (config.enabled) {
            AndroidLog.printLog(4, tag, msg)
        }
        if (shouldLogToXLog(tag ?: "X-LOG")) {
            xlog?.w(tag, msg)
        }
        if (shouldLogToBuglyLog(tag ?: "BUGLY-LOG")) {
            buglyLog?.w(tag, msg)
        }
        if (shouldLogToLogan(tag ?: "LOGAN-LOG")) {
            logan?.w(tag, msg)
        }
    }

    fun error(tag: String?, msg: String) {
        if (!isLoggable(5)) {
            return
        }
        if (config.enabled) {
            AndroidLog.printLog(5, tag, msg)
        }
        if (shouldLogToXLog(tag ?: "X-LOG")) {
            xlog?.e(tag, msg)
        }
        if (shouldLogToBuglyLog(tag ?: "BUGLY-LOG")) {
            buglyLog?.e(tag, msg)
        }
        if (shouldLogToLogan(tag ?: "LOGAN-LOG")) {
            logan?.e(tag, msg)
        }
    }

    /**
     * The throwable reaches the sinks only; the logcat line carries just the message.
     */
    fun error(tag: String?, msg: String, error: Throwable) {
        if (!isLoggable(5)) {
            return
        }
        if (config.enabled) {
            AndroidLog.printLog(5, tag, msg)
        }
        if (shouldLogToXLog(tag ?: "X-LOG")) {
            xlog?.e(tag, msg, error)
        }
        if (shouldLogToBuglyLog(tag ?: "BUGLY-LOG")) {
            buglyLog?.e(tag, msg, error)
        }
        if (shouldLogToLogan(tag ?: "LOGAN-LOG")) {
            logan?.e(tag, msg, error)
        }
    }

    /**
     * Flushes XLog and Logan, skipping any sink never created; BuglyLog is not flushed here.
     */
    fun flush() {
        xlog?.flush()
        logan?.flush()
    }
}
