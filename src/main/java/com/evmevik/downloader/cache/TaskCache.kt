/*
 * Keeps one task's cached ranges in a set sorted by position and length, and answers which span
 * covers a position. New downloads are recorded by merging touching pieces of the same file and
 * buffering database rows. Every add and remove is reported to the listeners. The built-in LRU
 * evictor sums cache-type files and calls removeSpan while the total exceeds maxSize. getSpan
 * returns the covering span, renaming a stale cache file first, or otherwise a hole that runs up
 * to the next span.
 */
package com.evmevik.downloader.cache

import android.os.SystemClock
import app.codec3.ServiceLocator
import com.evmevik.downloader.db.DbCacheDlSpan
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DbWriteBuffer
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.ext.mkdirsCompat
import java.io.File
import java.io.FilenameFilter
import java.util.TreeSet

class TaskCache (
  /** 任务Id  */
  val taskKey: String,

  /** 加速缓存目录 */
  val taskCacheDir: File,

  /** 缓存文件的最大长度 */
  maxSize: Long,

  private val database: DownloadDatabase
) {
  /**
   * Guarded by its own lock for adding and notifying, which is separate from the object lock used
   * by the synchronized methods.
   */
  private val listeners: ArrayList<CacheListener> by lazy { ArrayList<CacheListener>(4) }

  private val evictor: LruCacheEvictor = LruCacheEvictor(this, maxSize)

  /** 之所以是有序集合，就是方便后面的CacheSpan查找 */
  private val spans: TreeSet<CacheSpan> = TreeSet()

  init {
    addListener(evictor)
  }

  /** 最新的 span 的最后使用时间 */
  fun getLatestSpanTimestamp(): Long {
    return evictor.getNewestSpanTimestamp()
  }

  fun getCacheSize () : Long{
    // Counts only the spans the evictor tracks, meaning cache-type spans that have a file;
    // download spans are excluded.
    return evictor.currentSize
  }


  fun addListener(taskSpanListener: CacheListener) {
    if (listeners.contains(taskSpanListener)){
      return
    }

    synchronized(listeners){
      listeners.add(taskSpanListener)
    }
  }


  @Synchronized
  fun addSpanFromFile(file: File) {
    val span = CacheSpan.fromFile(file)
    if (span != null) {
      addSpan(span)
    }
  }

  /** 将文件缓存到数据库并合并区间 */
  @Synchronized
  fun commitFile(file: File, offset: Long, position: Long, length: Long) {

    if (!file.exists() || file.length() <= 0) {  // 文件不存在，或者没有数据
      return
    }

    var span = CacheSpan.createDownloadSpan(taskKey, file, offset, position, length, System.currentTimeMillis())

    // 不小于span的最小区间，如果覆盖则需要合并这里只可能有一个区间与右边span合并
    // 例如：span先生成一段头部，而后续的数据通过这个不完整区间file继续下载，这里就可以进行一个合并呀

    //区间合并
    var floor = spans.floor(span) //找到元素 <= span 的 CacheSpan
    if (floor != null && floor.type == C.SPAN_TYPE_DOWNLOAD) {

      // 集合的查找为log级别，因此查找此处花费的时间开销，可忽略不计
      if (floor.intersects(span) && floor.file == span.file){
        // The row is read before removeSpan because the merged span replaces this one, so its row
        // must be deleted as well.
        val prevDbSpan = floor.dbSpan //记录原来的span
        span = CacheSpan.merge(span, floor)
        // removeSpan deletes files only for cache-type spans, so the shared download file survives
        // the merge.
        removeSpan(floor)
        //删除原来数据库文件
        prevDbSpan?.let {
          DbWriteBuffer.bufferCacheSpanDelete(database, it)
        }
      }
    }

    // This runs after the floor merge, so a piece that bridges two stored spans joins both of
    // them.
    val ceiling = spans.ceiling(span) //找到元素 >= span的 CacheSpan
    if (ceiling != null && ceiling.type == C.SPAN_TYPE_DOWNLOAD) {
      if (ceiling.intersects(span) && ceiling.file == span.file) {
        val prevDbSpan = ceiling.dbSpan
        span = CacheSpan.merge(span, ceiling)
        removeSpan(ceiling)
        //删除原来数据库
        prevDbSpan?.let {
          DbWriteBuffer.bufferCacheSpanDelete(database, it)
        }
      }
    }

    this.addSpan(span)

    val dbSpan = DbCacheDlSpan.fromCacheSpan(span)
    //插入现在的span
    DbWriteBuffer.bufferCacheSpanInsert(database, dbSpan)
  }

  /**
   * 添加一个文件。
   */
  @Synchronized
  fun addSpan(cacheSpan: CacheSpan) {
    // Holes, spans without a file and lengths of zero or less are rejected, so only real data
    // enters the set.
    if (cacheSpan.type == C.SPAN_TYPE_HOLE) {
      throw IllegalArgumentException("illegal span type")
    }

    if (cacheSpan.file == null) {
      throw IllegalArgumentException("span file can't be null")
    }

    if (cacheSpan.length <= 0L) {
      throw IllegalArgumentException("spanLength need be set")
    }

    // Membership uses compareTo, so a span with the same position and length as a stored one is
    // ignored.
    if (spans.contains(cacheSpan)) {
      return
    }

    var floor = spans.floor(cacheSpan)
    // Removes each stored span that lies fully inside the new one, on both sides. Example: a new
    // span at 0 with length 100 removes one at 20 with length 30, and deletes its file if it is a
    // cache span.
    while (floor != null && cacheSpan.contains(floor)) {
      this.removeSpan(floor)
      floor = spans.floor(cacheSpan)
    }

    var ceiling = spans.ceiling(cacheSpan)
    while (ceiling != null && cacheSpan.contains(ceiling)) {
      this.removeSpan(ceiling)
      ceiling = spans.ceiling(cacheSpan)
    }
    // 添加一个文件
    spans.add(cacheSpan)
    // The evictor may call removeSpan inside this call when the cache size exceeds maxSize.
    notifySpanAdded(cacheSpan)
  }

  @Synchronized
  fun newCacheFile(position: Long): File {
    if (!taskCacheDir.exists()) {
      taskCacheDir.mkdirsCompat(ServiceLocator.instance.context)
    }
    // Only builds the path. The name holds the position and the current time, so fromFile can read
    // them back later.
    val fileName = CacheSpan.getCacheFileName(taskKey, position, System.currentTimeMillis())
    return File(taskCacheDir, fileName)
  }

  /**
   * Returns the cache CacheSpan corresponding to the provided lookup param.
   */
  fun getExistingSpan(span: CacheSpan): CacheSpan? {
    var existingSpan = findSpanAround(span)
    while (existingSpan != null){
      // A span whose file has vanished is dropped and the search repeats, so a stale entry is
      // never returned.
      if (existingSpan.file == null || !existingSpan.file.exists()) { // 构造时已经判断了文件是否存在，这里再判断一次，避免读写文件硬删除
        removeSpan(existingSpan)
      }else{
        return existingSpan
      }
      existingSpan = findSpanAround(span)
    }

    return existingSpan
  }


  private fun findSpanAround(span :CacheSpan) : CacheSpan?{
    val floor = spans.floor(span)
    // Example: with a span at 0 of length 100, a hole lookup at 50 sorts after it, so floor finds
    // it and contains confirms the hit.
    if (floor != null && (floor.contains(span))) {
      return floor
    }

    val ceiling = spans.ceiling(span)
    return if (ceiling != null && (
        ceiling.contains(span))) {
      ceiling
    } else null
  }


  /** 查询position处的缓存块 */
  @Synchronized
  fun getSpan(position: Long): CacheSpan {
    if (position < 0) {
      throw IllegalArgumentException("position less < 0")
    }

    val lookupSpan = CacheSpan.createHole(taskKey, position)
    val existingSpan = getExistingSpan(lookupSpan)

    var target: CacheSpan? = null
    // A cache span last touched more than 5000 ms ago is renamed with the current time, which
    // moves it to the newest end of the LRU order. More recent hits skip the rename.
    if (existingSpan != null && existingSpan.type == C.SPAN_TYPE_CACHE &&
      System.currentTimeMillis() - existingSpan.lastTouchTimestamp > 5000L
    ) {
      //重命名文件，方便LRU淘汰时排序
      val renameSpan = CacheSpan.renameSpanFile(existingSpan)

      if (renameSpan != null) {
        // After the rename the data lives under the new name, and removeSpan targets the old path.
        this.removeSpan(existingSpan)
        this.addSpan(renameSpan)
        target = renameSpan
      }
    }

    return target ?: (existingSpan ?: run {
      val ceilingEntry = spans.higher(lookupSpan)

      // 头部补洞
      if (ceilingEntry != null && ceilingEntry.position <= position){
        // When the next span starts at this same position, the hole has no length.
        return CacheSpan.createOpenHole(taskKey, position, null)
      }

      // 尾部补洞
      return  CacheSpan.createOpenHole(taskKey, position, ceilingEntry)
    })
  }

  @Synchronized
  fun isCached(position: Long): Boolean {
    return position >= 0 && getExistingSpan(CacheSpan.createHole(taskKey, position)) != null
  }

  private fun notifySpanAdded(span: CacheSpan) {
    synchronized(listeners) {
      for (listener in listeners) {
        listener.onCacheRemove(this, span)
      }
    }
  }

  private fun notifySpanRemoved(span: CacheSpan) {
    synchronized(listeners) {
      for (listener in listeners) {
        listener.onCacheStore(this, span)
      }
    }
  }

  fun removeAll() {
    //移除wait写入的数据
    DbWriteBuffer.invalidateTask(taskKey)

    //删除缓存文件
    taskCacheDir.listFiles(FilenameFilter { _, name -> name != null && name.startsWith(taskKey) && name.endsWith("dat")})?.forEach { 
        it.deleteCompat(ServiceLocator.instance.context)
    }

    try {
      //移除数据库中的span
      if (!DbTraceStats.isEnabled()) {
        database.spanDao().deleteByTaskKey(taskKey)
      } else {
        val start = SystemClock.uptimeMillis()
        try {
          database.spanDao().deleteByTaskKey(taskKey)
          DbTraceStats.recordOp("cacheDlSpanDao.deleteByTaskKey", "write", true, SystemClock.uptimeMillis() - start, null)
        } catch (e: Throwable) {
          DbTraceStats.recordOp("cacheDlSpanDao.deleteByTaskKey", "write", false, SystemClock.uptimeMillis() - start, e)
          // Rethrown after the failure is recorded, so the outer catch prints it.
          throw e
        }
      }
    } catch (e: Exception) {
      // Exceptions from the delete are printed and not passed on to the caller.
      e.printStackTrace()
    }
  }

  /** 移除缓存的文件 */
  @Synchronized
  fun removeSpan(cacheSpan: CacheSpan) {
    spans.remove(cacheSpan)
    // Only cache-type files are deleted; download pieces may share a file with other spans, and
    // that file stays on disk.
    if (cacheSpan.type == C.SPAN_TYPE_CACHE && cacheSpan.file != null) {
      cacheSpan.file.deleteCompat(ServiceLocator.instance.context)
    }
    notifySpanRemoved(cacheSpan)
  }

}
