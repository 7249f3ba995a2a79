/*
 * HTTP download failure that keeps the URL, an error type string and the HTTP status; every
 * constructor sets all three, the description joins them, and isHttpResourceUnavailable classifies
 * the status.
 */
package com.evmevik.downloader.exception

class DownloadHttpException : DownloadException {

    val url: String
    val type: String
    val httpCode: Int

    constructor(type: String, httpCode: Int, url: String, message: String, cause: Throwable) : super(message, cause) {
        this.url = url
        this.type = type
        this.httpCode = httpCode
    }

    constructor(type: String, httpCode: Int, url: String, message: String) : super(message) {
        this.url = url
        this.type = type
        this.httpCode = httpCode
    }

    constructor(type: String, httpCode: Int, url: String, cause: Throwable) : super(cause) {
        this.url = url
        this.type = type
        this.httpCode = httpCode
    }

    override fun getDescription(): String = "url=$url,type=$type,httpCode=$httpCode"

    /**
     * 4xx（408除外）视为资源不可用
     */
    fun isHttpResourceUnavailable(): Boolean {
        // Example: 404 gives true, 408 gives false, 500 gives false; the status is only compared,
        // never checked for validity.
        return httpCode in 400..499 && httpCode != 408
    }

    companion object {
        const val ERROR_TYPE_HTTP_OPEN = "http_open"
        const val ERROR_TYPE_HTTP_READ = "http_read"
        const val ERROR_TYPE_HTTP_CLOSE = "http_close"
    }

}
