/*
 * Callbacks that are told when a CacheSpan is stored in or removed from a TaskCache.
 */
package com.evmevik.downloader.cache;

public interface CacheListener {
    void onCacheRemove(TaskCache cache, CacheSpan span);

    void onCacheStore(TaskCache cache, CacheSpan span);
}
