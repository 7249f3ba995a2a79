/*
 * Each onProgress call carries a byte count and where those bytes came from.
 */
package app.source

/**
 * Told about bytes read by MixCacheDataSource; finished is false when they came from the cache.
 */
interface ProgressListener {
    fun onProgress(requestLength: Int, finished: Boolean)
}
