package com.evmevik.downloader.cache

/**
 * Oldest first. Spans with equal timestamps are ordered by their file, so a TreeSet keeps each of them.
 */
object LastTouchComparator : Comparator<CacheSpan> {

  /**
   * Returns an integer less than, equal to, or greater than zero if {@code span1} is less than, equal
   * to, or greater than {@code span2}, respectively.
   */
  override fun compare(span1: CacheSpan, span2: CacheSpan): Int {
    val dt = span1.lastTouchTimestamp - span2.lastTouchTimestamp
    return if (dt == 0L) span1.file.toString().compareTo(span2.file.toString()) else if (dt < 0) -1 else 1
  }
}
