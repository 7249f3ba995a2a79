/*
 * Keeps per-id start times in a ConcurrentHashMap so that joins can start and finish from
 * different threads. finish drops the id's entry and logs the elapsed time and code that the
 * caller supplies.
 */
package metrics

import app.util.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Times channel and room joins: start marks when a join for an id began, finish records how it
 * ended (time taken in ms, result code 0 for success, and an optional error message).
 */
class JoinMetrics {
    private val startTimes = ConcurrentHashMap<String, Long>()

    fun start(id: String) {
        startTimes[id] = System.currentTimeMillis()
    }

    /**
     * Works for an id that was never started too: remove does nothing and the line is still
     * logged. Starting the same id twice keeps only the later time.
     */
    fun finish(id: String, elapsedMs: Long, code: Int, message: String = "") {
        startTimes.remove(id)
        LogUtils.info("JoinMetrics", "join $id finished in $elapsedMs ms, code: $code $message")
    }
}
