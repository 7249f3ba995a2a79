/*
 * measure suspends, so it must be called from a coroutine.
 */
package app.service3

/**
 * Measures the latency of one address in milliseconds; Long.MAX_VALUE when it does not answer.
 */
interface PingMeasurer {

    suspend fun measure(ip: String, timeoutMs: Int): Long
}
