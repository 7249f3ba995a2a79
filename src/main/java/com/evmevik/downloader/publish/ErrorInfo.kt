/*
 * Immutable error record: a numeric code with an optional message and cause.
 */
package com.evmevik.downloader.publish

class ErrorInfo(
    @JvmField val errorCode: Int,
    @JvmField val errorMsg: String? = null,
    @JvmField val throwable: Throwable? = null
) {
    companion object
}
