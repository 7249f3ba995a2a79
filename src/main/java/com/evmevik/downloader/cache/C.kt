/*
 * Plain int constants; the three span types are 0, 1 and 2.
 */
package com.evmevik.downloader.cache

/**
 * Span types and the unset length used by CacheSpan and TaskCache.
 */
object C {
    const val SPAN_TYPE_HOLE = 0
    const val SPAN_TYPE_CACHE = 1
    const val SPAN_TYPE_DOWNLOAD = 2
    const val LENGTH_UNSET = -1
}
