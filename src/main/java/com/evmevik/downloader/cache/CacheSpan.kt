/*
 * Describes one byte range of a task's source as a cache file, a downloaded piece of a file, or a
 * hole. Spans are built from file names, database rows or merges. Cache files carry the task key,
 * start position and last-touch time in their name, so renaming a file refreshes its LRU time.
 * Sorting by position and then length lets TaskCache find neighbouring spans, and intersects and
 * contains decide merges and lookup hits.
 */
package com.evmevik.downloader.cache

import app.codec3.ServiceLocator
import com.evmevik.downloader.db.DbCacheDlSpan
import com.evmevik.downloader.ext.renameToCompat
import java.io.File
import java.util.regex.Pattern

class CacheSpan(

    /** 归属的加速任务key */
    val taskKey: String,

    /** Span 类型为： CACHE HOLE 及 DOWNLOAD */
    val type: Int,

    /** Span 对应的File 文件 或者 占位(hole) 文件 */
    val file: File?,

    /** CacheDLSpan 在文件中的偏移 */
    val offset: Long,

    /** 相对于源文件的偏移 */
    val position: Long,

    /** 在源文件中这段span的长度 */
    val length: Long,

    /** 最后使用时间 */
    val lastTouchTimestamp: Long,

    /**  是否下载完成 */
    val isFinished: Boolean) :
    Comparable<CacheSpan> {
  /**
   * Holds the memoised hashCode result. Zero means not yet computed, so a span whose hash sums to
   * exactly zero recomputes it on every call.
   */
  var cachedHashCode = 0

  companion object{
    /**
     * The greedy first group lets a task key contain dots: a.b.10.20.dat gives key a.b, position
     * 10 and timestamp 20.
     */
    private val FILE_NAME_PATTERN =
        Pattern.compile("(.+)\\.(\\d+)\\.(\\d+)\\.dat", Pattern.DOTALL)


    /**
     *
     * 缓存文件格式： $taskkey.$startpos.$lastTouchTimestamp.dat
     */
    @JvmStatic
    fun getCacheFileName(taskKey: String,  startPositionInSource: Long, lastTouchTimestamp: Long): String {
      // Example: key abc, position 1024 and time 5000 give abc.1024.5000.dat, which
      // FILE_NAME_PATTERN parses back.
      return  "$taskKey.$startPositionInSource.$lastTouchTimestamp.dat"
    }

    @JvmStatic
    fun fromFile(file: File): CacheSpan? {
      val name = file.name
      // Empty files are rejected because the file size becomes the span length, and addSpan throws
      // on a length of zero or less.
      if (!name.endsWith("dat") || !file.isFile || file.length() <= 0) {
        return null
      }

      val matcher = FILE_NAME_PATTERN.matcher(name)
      if (!matcher.matches() || matcher.groupCount() != 3) {
        return null
      }

      val length = file.length()     //文件大小
      val taskKey = matcher.group(1) // taskkey
      // A digit run too large for a Long makes toLong throw NumberFormatException instead of
      // returning null.
      val position = matcher.group(2)!!.toLong()  // 文件头在源文件中的偏移
      val lastTouchTimestamp = matcher.group(3)!!.toLong()

      // offset 为0 , CacheSpan.length = files的长度
      // position为Span在源文件的偏移
      // lastTouchTimestamp把时间戳用于后面的LRU缓存策略
      return CacheSpan(taskKey, C.SPAN_TYPE_CACHE, file, 0, position, length,
          lastTouchTimestamp,
          true
        )
    }

    @JvmStatic
    fun fromDbSpan(dbSpan: DbCacheDlSpan): CacheSpan? {
      // A row with no path cannot be mapped to a file, so it gives no span.
      if (dbSpan.filePath.isEmpty()){
        return null
      }

      val file = File(dbSpan.filePath)

      // Rows whose range runs past the end of the file are rejected: positionInFile 100 with
      // spanLength 50 needs a file of at least 150 bytes.
      if (!file.exists() || dbSpan.positionInFile + dbSpan.spanLength > file.length()){
        return null
      }

      val span = CacheSpan(dbSpan.taskKey, C.SPAN_TYPE_DOWNLOAD, file, dbSpan.positionInFile, dbSpan.positionInTask, dbSpan.spanLength, dbSpan.time,
        true
      )
      // Keeping the row lets TaskCache.commitFile delete it when this span is merged away.
      span.dbSpan = dbSpan

      return span
    }


    /**
     * 创建一个下载 Span
     *
     * @param taskKey
     * @param file
     * @param offset
     * @param position  Span头在实际文件中的偏移
     * @param length   Span的长度
     * @param lastTouchTimestamp
     */
    @JvmStatic
    fun createDownloadSpan(taskKey: String, file: File, offset: Long, position: Long, length: Long, lastTouchTimestamp: Long): CacheSpan {
      return CacheSpan(
        taskKey,
        C.SPAN_TYPE_DOWNLOAD,
        file,
        offset,
        position,
        length,
        lastTouchTimestamp,
        true
      )
    }

    /** 创建一个空洞 */
    @JvmStatic
    fun createHole(taskKey: String, position: Long): CacheSpan {
      // A hole has no file and an unset length; TaskCache uses holes as lookup keys for a
      // position.
      if (position < 0) {
        throw IllegalArgumentException("span position need >= 0")
      }

      return CacheSpan(taskKey,
          C.SPAN_TYPE_HOLE,
          null,
          C.LENGTH_UNSET.toLong(),
          position,
          C.LENGTH_UNSET.toLong(),
          System.currentTimeMillis(),
          false
        )
    }

    /** 一个空洞可能跨越了多个CacheSpan ，因此创建一个指定范围空洞 */
    @JvmStatic
    fun createOpenHole(taskKey: String, position: Long, span: CacheSpan?): CacheSpan {
      // The bounding span must start after position, or the hole length would be zero or negative.
      if (span != null && span.position <= position) {
        throw IllegalStateException("Check failed.")
      }

      var length = C.LENGTH_UNSET.toLong()
      if (span != null) {
        // Example: position 100 and a next span at 300 give a hole of length 200. With no next
        // span the length stays unset.
        length = span.position - position
      }

      return CacheSpan(taskKey,
          C.SPAN_TYPE_HOLE,
          null,
          0,
          position,
          length,
          System.currentTimeMillis(),
          false
        )
    }

    /** 合并两段交叉的CacheSpan */
    @JvmStatic
    fun merge(span1: CacheSpan, span2: CacheSpan): CacheSpan {
      // Both inputs must be download pieces of the same file, because the result is a single range
      // of that file.
      if (span1.type != C.SPAN_TYPE_DOWNLOAD || span2.type != C.SPAN_TYPE_DOWNLOAD) {
        throw IllegalStateException("Just download type span can be merged")
      }

      if (span1.file != span2.file) {
        throw IllegalStateException("Diff file can't be merged")
      }

      if (!span1.intersects(span2)) {
        throw IllegalStateException("Not intersect span cannot be merged")
      }

      // Offset and source position come from whichever span starts earlier in the file, and the
      // end is the larger file end. Example: offset 0 with length 50 and offset 40 with length 30
      // give offset 0, end 70, length 70.
      val offset = if (span1.offset <= span2.offset) span1.offset else span2.offset
      val position = if (span1.offset <= span2.offset) span1.position else span2.position

      // 同一个文件的合并
      val end: Long =
        if (span1.offset + span1.length >= span2.offset + span2.length) span1.offset + span1.length else span2.offset + span2.length

      return CacheSpan(span1.taskKey,
          C.SPAN_TYPE_DOWNLOAD,
          span1.file,
          offset,
          position,
          end - offset,
          System.currentTimeMillis(),
          true
        )
    }

    /** 重命名缓存文件，修改lasttouchtimestamp 用于LRU 策略 */
    @JvmStatic
    fun renameSpanFile(span: CacheSpan): CacheSpan? {

      val spanFile = span.file
      if (spanFile == null || !spanFile.exists()) {
        throw java.lang.IllegalStateException("renameSpanFile error! spanFile is null or not exists")
      }

      // Only cache spans are renamed, because only their file names hold the timestamp that
      // fromFile reads back.
      if (C.SPAN_TYPE_CACHE != span.type) {
        throw java.lang.IllegalStateException("only SPAN_TYPE_CACHE == span.type can")
      }

      val timestamp = System.currentTimeMillis()
      val name = getCacheFileName(span.taskKey, span.position, timestamp)
      val newFile = File(spanFile.parentFile, name)
      // On failure this returns null and the caller keeps the old span. On success the new span
      // has the same range and the new timestamp.
      return if (spanFile.renameToCompat(ServiceLocator.instance.context, newFile)){
        CacheSpan(span.taskKey,
            span.type,
            newFile,
            span.offset,
            span.position,
            span.length,
            timestamp,
            span.isFinished
          )
      }else{
        null
      }
    }
  }

  /**
   * fromDbSpan sets this; commitFile reads it to delete the stored row when merging.
   */
  var dbSpan: DbCacheDlSpan? =null


  /** 先比较 position，相同时再比较 length */
  override fun compareTo(other: CacheSpan): Int {
    // TaskCache's TreeSet uses this order, so two spans with equal position and length count as
    // one element even when their files differ.
    if (position == other.position) {
      return if (length == other.length) 0 else length.compareTo(other.length)
    }
    return position.compareTo(other.position)
  }


  override fun equals(other: Any?): Boolean {
    if (other is CacheSpan) {
      // When this span has no file, files are not compared.
      return taskKey == other.taskKey && type ==  other.type && position == other.position && offset == other.offset && length == other.length && (
          if (file != null) file.absoluteFile == other.file?.absoluteFile else true)
    }

    return super.equals(other)
  }

  override fun hashCode(): Int {
    if (cachedHashCode == 0) {
      cachedHashCode = taskKey.hashCode() + type.hashCode() + (file?.absolutePath?.hashCode() ?: 0 ) + position.hashCode() + offset.hashCode() + length.hashCode()
    }

    return cachedHashCode
  }

  fun intersects(cacheSpan: CacheSpan): Boolean {
    val b1 = position
    // An unset length of -1 counts as one byte. End points are inclusive, so adjacent spans
    // intersect: position 100 with length 50 and a span at position 150 touch at 150.
    val e1 = position + if (length == -1L) 1L else length
    val b2 = cacheSpan.position
    val e2 = cacheSpan.position + if (cacheSpan.length == -1L) 1L else cacheSpan.length
    return ((b1 <= b2 && b2 <= e1)
        || (b2 <= b1 && b1 <= e2))
  }

  /** 全包含 */
  operator fun contains(cacheSpan: CacheSpan): Boolean {
    // A span of unset length contains nothing.
    if (length == -1L) {
      return false
    }

    val len = if (cacheSpan.length == -1L) 1 else cacheSpan.length
    // An unset inner length counts as one byte: position 100 with length 50 contains a hole at 149
    // but not one at 150.
    return cacheSpan.position >= position && cacheSpan.position + len <= position + length
  }
}
