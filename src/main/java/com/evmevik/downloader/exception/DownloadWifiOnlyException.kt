/*
 * Exception with no fields beyond message and cause, so only its type carries meaning for callers.
 */
package com.evmevik.downloader.exception

/**
 * 仅WiFi模式下，当前非WiFi
 *
 */
class DownloadWifiOnlyException : DownloadException {

    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
