/*
 * One process-wide concurrent map, so interceptors on different threads can add, read and remove
 * entries.
 */
package app.metrics

import java.util.concurrent.ConcurrentHashMap

/**
 * Statistics of the requests in flight, keyed by task id; an entry lives while its interceptor
 * chain runs.
 */
object MetricsRegistry {
    val metrics = ConcurrentHashMap<Long, RequestResponseStatistic>()
}
