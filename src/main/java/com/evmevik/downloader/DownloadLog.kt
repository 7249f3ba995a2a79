/*
 * Holds the downloader's logging helpers, which all write under the "download_sdk" tag through
 * ServiceLocator's logger, plus a case-insensitive map lookup. Debug output is written only while
 * DownloadSettings.isCacheEnabled() returns true, while info, warn and error are always written.
 * DownloadLog only forwards its level names to these top-level functions.
 */
package com.evmevik.downloader

import app.codec3.ServiceLocator
import com.evmevik.downloader.model.DownloadSettings

/**
 * Scans the keys in iteration order and returns the value of the first key equal to key regardless
 * of case, or null if none matches.
 */
internal fun Map<String, String>.getIgnoreCase(key: String): String? {
    for (item in keys) {
        if (key.equals(item, ignoreCase = true)) {
            return this[item]
        }
    }
    return null
}

internal fun logDebug(msg: String) {
    // Debug messages are dropped entirely unless DownloadSettings.isCacheEnabled() is true.
    if (DownloadSettings.isCacheEnabled()) {
        ServiceLocator.instance.logger.d( "download_sdk", msg)
    }
}

internal fun logError(msg: String, e: Throwable? = null) {
    // The throwable is passed on only when present, so its stack trace is logged with the message.
    if (e == null) {
        ServiceLocator.instance.logger.e( "download_sdk", msg)
    } else {
        ServiceLocator.instance.logger.e( "download_sdk", msg, e)
    }
}

internal fun logInfo(msg: String) {
    ServiceLocator.instance.logger.i( "download_sdk", msg)
}

internal fun log(msg: String) {
    logInfo(msg)
}

internal fun logWarn(msg: String) {
    ServiceLocator.instance.logger.w("download_sdk", msg)
}

/**
 * The same download_sdk log, reached by the level names the rest of the downloader calls.
 */
internal object DownloadLog {
    /**
     * verbose, debug and d all go to the gated debug level.
     */
    fun verbose(msg: String) = logDebug(msg)

    fun debug(msg: String) = logDebug(msg)

    fun d(msg: String) = logDebug(msg)

    fun log(msg: String) = logInfo(msg)

    /**
     * Fully qualified so it calls the top-level logInfo rather than recursing into this member.
     */
    fun logInfo(msg: String) = com.evmevik.downloader.logInfo(msg)

    fun info(msg: String) = com.evmevik.downloader.logInfo(msg)

    fun warn(msg: String) = logWarn(msg)

    fun e(msg: String) = logError(msg)

    fun error(msg: String, e: Throwable? = null) = logError(msg, e)
}
