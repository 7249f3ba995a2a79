/*
 * Process-wide logger that forwards every call to an optional delegate; while delegate is null,
 * each log call is dropped.
 */
package com.evmevik.downloader.ext

object GlobalLogger : ExtFileLogCallback {
    /**
     * Assign this to start receiving logs; it is a plain var with no synchronization.
     */
    var delegate: ExtFileLogCallback? = null

    override fun d(tag: String, message: String) {
        delegate?.d(tag, message)
    }

    override fun e(tag: String, message: String) {
        delegate?.e(tag, message)
    }

    override fun i(tag: String, message: String) {
        delegate?.i(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        delegate?.e(tag, message, throwable)
    }
}
