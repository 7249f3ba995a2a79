/*
 * Failure while writing downloaded data to a file; unlike the other file exceptions here, the file
 * may be null.
 */
package com.evmevik.downloader.exception

import java.io.File

/**
 * 写文件出错
 *
 */
class DownloadWriteCacheException : DownloadException {

    val file: File?

    constructor(file: File?, message: String, cause: Throwable) : super(message, cause) {
        this.file = file
    }

    constructor(file: File?, message: String) : super(message) {
        this.file = file
    }

    constructor(file: File?, cause: Throwable) : super(cause) {
        this.file = file
    }

    /**
     * A null file yields the text "null" through string interpolation.
     */
    override fun getDescription(): String = "$file"
}
