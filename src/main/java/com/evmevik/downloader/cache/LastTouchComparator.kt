package com.evmevik.downloader.cache

/**
 * Oldest first. Spans with equal timestamps compare as 0, so a TreeSet keeps only one of them.
 */
object LastTouchComparator : Comparator<CacheSpan> {

  /**
   * Returns an integer less than, equal to, or greater than zero if {@code span1} is less than, equal
   * to, or greater than {@code span2}, respectively.
   */
  override fun compare(span1: CacheSpan, span2: CacheSpan): Int {
    val dt = span1.lastTouchTimestamp - span2.lastTouchTimestamp
    return if (dt == 0L) 0 else if (dt < 0) -1 else 1
  }
}
