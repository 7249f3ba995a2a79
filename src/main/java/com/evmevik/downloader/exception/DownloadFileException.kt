/*
 * Exception for a failure tied to a cache file: every constructor stores the file, and the
 * description reports that file's path string.
 */
package com.evmevik.downloader.exception

import java.io.File

/**
 * 缓存文件异常
 *
 */
class DownloadFileException : DownloadException {
    val file: File

    constructor(file: File, message: String, cause: Throwable) : super(message, cause) {
        this.file = file
    }

    constructor(file: File, message: String) : super(message) {
        this.file = file
    }

    constructor(file: File, cause: Throwable) : super(cause) {
        this.file = file
    }

    /**
     * The description is File.toString(), which is the path exactly as the File was built.
     */
    override fun getDescription(): String = file.toString()

}
