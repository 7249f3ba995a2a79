/*
 * Receives CacheTask span additions and removals; CacheSpanTrimmer implements it.
 */
package com.evmevik.downloader.cache

interface TaskSpanListener {

    fun onSpanRemoved(cacheTask: CacheTask, span: CacheSpan)

    fun onSpanAdded(cacheTask: CacheTask, span: CacheSpan)
}
