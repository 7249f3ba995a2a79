/*
 * Collects timing and success statistics for database operations in a process-wide singleton.
 * Callers wrap work in withTrace or executeAndRecord, which time the block with uptime
 * milliseconds and pass the outcome to recordOp. recordOp updates a DbOpStat held in a concurrent
 * map under a "kind|op" key using atomic counters, so threads record without locks. enabled turns
 * recording off, and traceEnabled adds one log line per operation.
 */
package com.evmevik.downloader.db

import android.os.SystemClock
import com.evmevik.downloader.DownloadLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object DbTraceStats {
    @Volatile
    var traceEnabled: Boolean = false

    @Volatile
    var enabled: Boolean = true

    /**
     * 统计数据结构：维护各 DB 操作的耗时、成功失败、最近错误等
     */
    class DbOpStat(
        val op: String,
        val kind: String,
    ) {
        val count = AtomicLong(0)
        val okCount = AtomicLong(0)
        val failCount = AtomicLong(0)
        val totalMs = AtomicLong(0)
        val maxMs = AtomicLong(0)
        val lastMs = AtomicLong(0)

        @Volatile
        var lastErrorName: String? = null
    }

    val totalCount = AtomicLong(0)
    val opStats = ConcurrentHashMap<String, DbOpStat>()

    fun isEnabled(): Boolean = enabled

    /**
     * For example, op "insert" with kind "write" gives "write|insert".
     */
    fun buildKey(op: String, kind: String): String = "$kind|$op"

    /**
     * 前置：enabled=true。后置：更新统计；traceEnabled=true 时输出日志。
     */
    fun recordOp(op: String, kind: String, ok: Boolean, elapsedMs: Long, error: Throwable?) {
        if (!enabled) return
        // A negative elapsed time is counted as 0.
        val elapsed = elapsedMs.coerceAtLeast(0L)
        totalCount.incrementAndGet()
        val key = buildKey(op, kind)
        val stat = opStats.getOrPut(key) { DbOpStat(op, kind) }
        stat.count.incrementAndGet()
        if (ok) {
            stat.okCount.incrementAndGet()
        } else {
            stat.failCount.incrementAndGet()
        }
        stat.totalMs.addAndGet(elapsed)
        stat.lastMs.set(elapsed)
        // Retries only when another thread changed maxMs between the read and the set; with max 40
        // and elapsed 55 it stores 55, with elapsed 30 it exits at once.
        while (true) {
            val curMax = stat.maxMs.get()
            if (elapsed <= curMax || stat.maxMs.compareAndSet(curMax, elapsed)) {
                break
            }
        }
        // A success sets this back to null.
        stat.lastErrorName = error?.javaClass?.simpleName

        if (traceEnabled) {
            DownloadLog.info(
                "DbOpTrace $kind|$op ${if (ok) "ok" else "fail"} " +
                    "elapsedMs=$elapsed count=${stat.count.get()} totalMs=${stat.totalMs.get()}" +
                    (if (error != null) " error=${error.javaClass.simpleName}" else "")
            )
        }
    }

    /**
     * Runs block and records its time and outcome under op and kind; when disabled it just runs.
     */
    inline fun <T> withTrace(op: String, kind: String, block: () -> T): T {
        // When disabled the block runs untimed and its exceptions pass straight through.
        if (!enabled) return block()
        val t0 = SystemClock.uptimeMillis()
        try {
            val result = block()
            recordOp(op, kind, true, SystemClock.uptimeMillis() - t0, null)
            return result
        } catch (t: Throwable) {
            recordOp(op, kind, false, SystemClock.uptimeMillis() - t0, t)
            // Rethrows so the caller sees the same failure after it is counted.
            throw t
        }
    }

    /**
     * Records the block under kind "write".
     */
    inline fun <T> executeAndRecord(op: String, block: () -> T): T = withTrace(op, "write", block)
}
