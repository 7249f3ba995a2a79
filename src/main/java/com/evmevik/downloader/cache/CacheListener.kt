/*
 * TaskCache calls onCacheRemove after adding a span, onCacheStore after removing one.
 */
package com.evmevik.downloader.cache

interface CacheListener {
  //span 从任务缓存中移除时回调
  fun onCacheStore(cacheTask: TaskCache, span: CacheSpan)

  //span 加入任务缓存时回调
  fun onCacheRemove(cacheTask: TaskCache, span: CacheSpan)
}
