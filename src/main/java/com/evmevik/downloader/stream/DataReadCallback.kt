/*
 * Receives each read's byte count and a flag marking a file or HTTP cache hit.
 */
package com.evmevik.downloader.stream

fun interface DataReadCallback {
    fun onDataRead(bytesRead: Int, fileOrHttpCacheHit: Boolean)
}
