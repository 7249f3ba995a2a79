/*
 * Wraps an unclassified failure raised in a download thread and keeps both the source URL and the
 * target file, which every constructor sets.
 */
package com.evmevik.downloader.exception

import java.io.File

/**
 * 下载线程中的未知异常
 *
 */
class DownloadThreadUnknownException : DownloadException {

    val file: File
    val url: String

    constructor(url: String, file: File, message: String, cause: Throwable) : super(message, cause) {
        this.file = file
        this.url = url
    }

    constructor(url: String, file: File, message: String) : super(message) {
        this.file = file
        this.url = url
    }

    constructor(url: String, file: File, cause: Throwable) : super(cause) {
        this.file = file
        this.url = url
    }

    /**
     * Example output: url=<the url>,file=<the file path>.
     */
    override fun getDescription(): String = "url=$url,file=$file"
}
