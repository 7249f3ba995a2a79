package com.evmevik.downloader.ext

/**
 * 日志回调接口
 *
 * 允许外部实现自定义日志行为
 */
interface ExtFileLogCallback {

    /**
     * 记录调试日志
     *
     * @param tag 日志标签
     * @param message 日志消息
     */
    fun d(tag: String, message: String)

    /**
     * 记录错误日志
     *
     * @param tag 日志标签
     * @param message 错误消息
     */
    fun e(tag: String, message: String)

    /**
     * 记录信息日志
     *
     * @param tag 日志标签
     * @param message 信息消息
     */
    fun i(tag: String, message: String)

    /**
     * 记录带有异常的错误日志
     *
     * @param tag 日志标签
     * @param message 错误消息
     * @param throwable 异常对象
     */
    fun e(tag: String, message: String, throwable: Throwable?)
}
