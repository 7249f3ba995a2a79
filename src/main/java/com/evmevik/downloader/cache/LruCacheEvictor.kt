package com.evmevik.downloader.cache

import java.util.TreeSet

class LruCacheEvictor (private val cacheTask: TaskCache, private val maxSize: Long) :
    CacheListener {

  private val comparator = LastTouchComparator
  /**
   * The comparator orders spans with the same timestamp by their file, so each span is tracked.
   */
  private val lruSpans: TreeSet<CacheSpan> = TreeSet(comparator) //按最后使用时间排序
  var currentSize: Long = 0L
  fun getNewestSpanTimestamp() : Long {
    return if (lruSpans.isNotEmpty()){
      lruSpans.last().lastTouchTimestamp
    }else{
      0L
    }
  }

  companion object{
    /**
     * Returns whether an element should be evicted.
     */
    @JvmStatic
    fun isEvictable(span: CacheSpan) : Boolean{
      // Only CACHE spans that have a file are tracked. Download spans never count toward maxSize.
      return span.type == C.SPAN_TYPE_CACHE && span.file != null
    }
  }

  /**
   * span 被移除时，将其从LRU链表中移除并扣减当前大小
   */
  override fun onCacheStore(cacheTask: TaskCache, span: CacheSpan) {
    if (!isEvictable(span)) {
      return
    }

    lruSpans.remove(span)
    currentSize -= span.length
  }

  /**
   * 添加一个CacheSpan，超出最大大小时淘汰最久未使用的span
   */
  override fun onCacheRemove(cacheTask: TaskCache, span: CacheSpan) {
    if (!isEvictable(span)){
      return
    }

    lruSpans.add(span)
    currentSize += span.length
    evictIfNeeded()
  }

  private fun evictIfNeeded() {
    // Each removeSpan calls back into onCacheStore, which shrinks lruSpans and currentSize. That
    // callback is what lets this loop end.
    while (currentSize > maxSize && lruSpans.isNotEmpty()) {
      val leastRecentlyUsed = lruSpans.first()
      cacheTask.removeSpan(leastRecentlyUsed)
    }
  }

}
