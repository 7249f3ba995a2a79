/*
 * Acts as a process-wide logging relay: every call forwards to whatever ExtFileLogCallback is
 * stored in callback, so nothing is logged until a caller assigns one.
 */
package com.evmevik.downloader.ext

/**
 * 日志助手（单例）
 *
 * 允许外部模块替换日志实现，但不依赖外部
 */
object LogHelper : ExtFileLogCallback {

    /**
     * 日志回调实例（可替换）
     */
    var callback: ExtFileLogCallback? = null

    /**
     * 记录调试日志
     */
    override fun d(tag: String, message: String) {
        // While callback is null, the ?. call does nothing and the message is dropped.
        callback?.d(tag, message)
    }

    /**
     * 记录错误日志
     */
    override fun e(tag: String, message: String) {
        callback?.e(tag, message)
    }

    /**
     * 记录信息日志
     */
    override fun i(tag: String, message: String) {
        callback?.i(tag, message)
    }

    /**
     * 记录带有异常的错误日志
     */
    override fun e(tag: String, message: String, throwable: Throwable?) {
        // Passes throwable on unchanged, including null.
        callback?.e(tag, message, throwable)
    }
}
