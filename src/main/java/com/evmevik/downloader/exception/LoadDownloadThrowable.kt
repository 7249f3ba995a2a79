/*
 * Pairs an original throwable with its file URL; it passes no message or cause to Throwable.
 */
package com.evmevik.downloader.exception

class LoadDownloadThrowable(
    val rawThrowable: Throwable,
    val fileUrl: String
) : Throwable()
