/*
 * Routes each request over a persistent or an inconstant connection and falls back between them
 * according to its connection type. intercept checks that the needed URLs are present, returning a
 * 100001 response if not, and then calls process, which forwards the request down the chain and
 * times the call. For each persistent URL there is one PersistentStrategy, kept in a map guarded
 * by a mutex. It keeps rolling latency averages, runs of consecutive 100002 responses and a count
 * of persistent requests in flight, and canUse reads these to decide whether the persistent route
 * may be tried. In process, beforeProcess is always followed by either afterProcess or
 * abortProcess, so the in-flight count stays balanced.
 */
package com.evmevik.cyvaren.biz.interceptor

import android.os.SystemClock
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectState
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.PersistentRequestStrategyReporter
import cyvaren.connection.CyvaRenClient
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.metrics.MetricsRegistry
import app.transport.ConnectStateCallback
import app.transport.ConnectionInfo
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.cyvaren.base.publish.Request

/**
 * 请求策略拦截器
 */
class RequestStrategyInterceptor : Interceptor {

    /**
     * Each attempt is a copy of req with a concrete PERSISTENT or INCONSTANT type, so process and
     * the strategy record every sample under the route that was actually used.
     */
    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val req = chain.request()
        return when (req.connectionType) {
            ConnectionType.PERSISTENT_PRECEDE -> {
                val persistentUrl = req.persistentConnectionUrl
                if (persistentUrl.isNullOrEmpty()) {
                    NetResponse(
                        100001,
                        "PERSISTENT_PRECEDE connection type, but persistent url is null or empty!",
                        serverTime = req.requestControl.timestamp
                    )
                } else {
                    if (req.inconstantConnectionUrl.isNullOrEmpty()) {
                        NetResponse(
                            100001,
                            "PERSISTENT_PRECEDE connection type, but inconstant url is null or empty!",
                            serverTime = req.requestControl.timestamp
                        )
                    } else {
                        // Persistent is tried first only when the strategy allows it. A non-200
                        // result leads to a second, inconstant attempt, and that response is
                        // returned whatever its code.
                        val strategy = PersistentStrategyHolder.getStrategy(persistentUrl)
                        if (strategy.canUse(req)) {
                            val response =
                                process(req.copy(connectionType = ConnectionType.PERSISTENT), chain)
                            if (response.netCode == 200) {
                                response
                            } else {
                                process(
                                    req.copy(connectionType = ConnectionType.INCONSTANT),
                                    chain
                                )
                            }
                        } else {
                            process(req.copy(connectionType = ConnectionType.INCONSTANT), chain)
                        }
                    }
                }
            }

            ConnectionType.INCONSTANT_PRECEDE -> {
                val persistentUrl = req.persistentConnectionUrl
                if (persistentUrl.isNullOrEmpty()) {
                    NetResponse(
                        100001,
                        "INCONSTANT_PRECEDE connection type, but persistent url is null or empty!",
                        serverTime = req.requestControl.timestamp
                    )
                } else {
                    if (req.inconstantConnectionUrl.isNullOrEmpty()) {
                        NetResponse(
                            100001,
                            "INCONSTANT_PRECEDE connection type, but inconstant url is null or empty!",
                            serverTime = req.requestControl.timestamp
                        )
                    } else {
                        // Inconstant goes first here. On a non-200 result the persistent route is
                        // tried only if canUse passes; otherwise the inconstant failure is
                        // returned as is.
                        val response =
                            process(req.copy(connectionType = ConnectionType.INCONSTANT), chain)
                        if (response.netCode == 200) {
                            response
                        } else {
                            val strategy = PersistentStrategyHolder.getStrategy(persistentUrl)
                            if (strategy.canUse(req)) {
                                process(req.copy(connectionType = ConnectionType.PERSISTENT), chain)
                            } else {
                                response
                            }
                        }
                    }
                }
            }

            else -> {
                // This branch also covers types other than PERSISTENT and INCONSTANT. Those skip
                // both URL checks and go straight to process.
                if (req.connectionType == ConnectionType.PERSISTENT && req.persistentConnectionUrl.isNullOrEmpty()) {
                    return NetResponse(
                        100001,
                        "PERSISTENT connection type, but persistent url is null or empty!",
                        serverTime = req.requestControl.timestamp
                    )
                }
                if (req.connectionType == ConnectionType.INCONSTANT && req.inconstantConnectionUrl.isNullOrEmpty()) {
                    return NetResponse(
                        100001,
                        "INCONSTANT connection type, but inconstant url is null or empty!",
                        serverTime = req.requestControl.timestamp
                    )
                }
                process(req, chain)
            }
        }
    }

    /**
     * Forwards req to the next interceptor and feeds the elapsed time and response to the strategy
     * for the request's persistent URL, if it has one.
     */
    private suspend fun process(req: Request, chain: Interceptor.Chain): NetResponse {
        // Nothing is recorded when no metrics entry is registered for this chain id.
        MetricsRegistry.metrics[chain.id()]?.record(req.connectionType)

        // Inconstant requests that carry a persistent URL also reach this strategy, which is how
        // the inconstant average used by canUse is filled.
        val started = req.persistentConnectionUrl?.let {
            val strategy = PersistentStrategyHolder.getStrategy(it)
            strategy.beforeProcess(req)
            strategy
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot make the measured time
        // negative.
        val beginConnect = SystemClock.elapsedRealtime()
        val response = try {
            chain.proceed(req)
        } catch (e: Throwable) {
            // Undoes the in-flight increment from beforeProcess. afterProcess is skipped, so a
            // thrown call adds no latency sample and no timeout count.
            started?.abortProcess(req)
            throw e
        }
        val endConnect = SystemClock.elapsedRealtime()
        val time = endConnect - beginConnect

        // Returns the same instance as started, because map entries are never removed. The time
        // covers the whole downstream chain.
        req.persistentConnectionUrl?.let {
            val strategy = PersistentStrategyHolder.getStrategy(it)
            strategy.afterProcess(req, response, time)
            return response
        }
        return response
    }

    private object PersistentStrategyHolder {

        /**
         * Holds one strategy per URL for the life of the process. The mutex makes get-or-create
         * atomic, so concurrent first callers share one instance and one subscription.
         */
        private val strategies = mutableMapOf<String, PersistentStrategy>()

        private val mutex = Mutex()

        suspend fun getStrategy(persistentUrl: String): PersistentStrategy {
            mutex.withLock {
                val strategy = strategies[persistentUrl] ?: PersistentStrategy(persistentUrl)
                strategies[persistentUrl] = strategy
                return strategy
            }
        }
    }

    private class PersistentStrategy(val url: String) {

        companion object {
            /**
             * Window of samples behind each average. An average is only published once the window
             * holds this many samples.
             */
            private const val AVERAGE_SIZE = 5

            private const val RELEASE_TIME = 60_000L
        }

        /**
         * Appended to and trimmed only inside coroutines on calculateDispatcher.
         */
        private val persistentConsumeTimes = mutableListOf<Long>()

        private val inconstantConsumeTimes = mutableListOf<Long>()

        /**
         * -1 means no full window yet. canUse treats any value of zero or less as unknown and
         * allows the persistent route.
         */
        private val persistentAverageTime = AtomicLong(-1)

        private val inconstantAverageTime = AtomicLong(-1)

        /**
         * Counts a run of consecutive 100002 persistent responses. Any other code resets it to 0.
         */
        private val persistentTimeoutCount = AtomicLong(0)

        private val inconstantTimeoutCount = AtomicLong(0)

        private val mutex = Mutex()

        /**
         * Guarded by mutex, so at most one delayed reset of persistentTimeoutCount is pending at a
         * time.
         */
        private var resetScheduled = false

        /**
         * Persistent requests started but not yet finished or aborted.
         */
        private val pendingRequests = AtomicLong(0)

        private val requestCounter = AtomicLong(0)

        /**
         * A single thread runs all updates one after another. Because launches queue in order,
         * beforeProcess's increment runs before the matching afterProcess decrement.
         */
        private val calculateDispatcher = newSingleThreadContext("calculate_time")

        private val serviceLazy = lazy { ServiceLocator.get(CyvaRenClient::class.java) }

        fun getClient(): CyvaRenClient {
            return serviceLazy.value
        }

        /**
         * When this URL's connection turns OPEN, the persistent statistics are cleared so samples
         * from an earlier connection cannot block the new one. The inconstant statistics are kept.
         */
        init {
            getClient().subscribe(
                url,
                object : ConnectStateCallback {
                    override fun onStateChanged(connectionInfo: ConnectionInfo, state: ConnectState) {
                        if (state == ConnectState.OPEN) {
                            persistentConsumeTimes.clear()
                            persistentAverageTime.set(-1)
                            persistentTimeoutCount.set(0)
                        }
                    }
                }
            )
        }

        /**
         * Example with AVERAGE_SIZE 5: samples 100, 120, 80, 90 and 110 sum to 500, giving an
         * average of 100. A sixth sample of 200 evicts 100, so the window sums to 600 and the
         * average becomes 120. Integer division truncates.
         */
        fun afterProcess(req: Request, resp: NetResponse, consumeTime: Long) {
            CoroutineScope(calculateDispatcher).launch {
                if (req.connectionType == ConnectionType.PERSISTENT) {
                    if (persistentConsumeTimes.size >= AVERAGE_SIZE) {
                        persistentConsumeTimes.removeAt(0)
                    }
                    persistentConsumeTimes.add(consumeTime)
                    if (persistentConsumeTimes.size == AVERAGE_SIZE) {
                        persistentAverageTime.set(persistentConsumeTimes.sum() / AVERAGE_SIZE)
                    }
                    if (resp.netCode == 100002) {
                        persistentTimeoutCount.getAndIncrement()
                    } else {
                        if (persistentTimeoutCount.get() > 0) {
                            persistentTimeoutCount.set(0)
                        }
                    }
                    // Launched without waiting for it, so canUse may briefly read a count that
                    // does not yet include finished requests.
                    pendingRequests.getAndDecrement()
                } else if (req.connectionType == ConnectionType.INCONSTANT) {
                    if (inconstantConsumeTimes.size >= AVERAGE_SIZE) {
                        inconstantConsumeTimes.removeAt(0)
                    }
                    inconstantConsumeTimes.add(consumeTime)
                    if (inconstantConsumeTimes.size == AVERAGE_SIZE) {
                        inconstantAverageTime.set(inconstantConsumeTimes.sum() / AVERAGE_SIZE)
                    }
                    if (resp.netCode == 100002) {
                        inconstantTimeoutCount.getAndIncrement()
                    } else {
                        if (inconstantTimeoutCount.get() > 0) {
                            inconstantTimeoutCount.set(0)
                        }
                    }
                }
            }
        }

        /**
         * Only persistent requests count as in flight. abortProcess and the persistent branch of
         * afterProcess undo this.
         */
        fun beforeProcess(req: Request) {
            if (req.connectionType == ConnectionType.PERSISTENT) {
                CoroutineScope(calculateDispatcher).launch {
                    pendingRequests.getAndIncrement()
                }
            }
        }

        fun abortProcess(req: Request) {
            if (req.connectionType == ConnectionType.PERSISTENT) {
                CoroutineScope(calculateDispatcher).launch {
                    pendingRequests.getAndDecrement()
                }
            }
        }

        /**
         * Checks run in order: the connection is open, the timeout run is at most 5, at most 5
         * requests are in flight, and latency is acceptable. Each rejection sends its reason to
         * BiReportManager.
         */
        suspend fun canUse(req: Request): Boolean {
            if (!isPersistentConnectionOpen(req)) {
                BiReportManager.report(
                    PersistentRequestStrategyReporter(
                        req.persistentConnectionUrl!!,
                        PersistentRequestStrategyReporter.Reason.NOT_CONNECTED
                    )
                )
                return false
            } else {
                val count = persistentTimeoutCount.get()
                // Six or more consecutive 100002 responses bar the route. The bar lasts until the
                // delayed reset, an OPEN event, or a non-100002 persistent response clears the
                // count.
                if (count > 5) {
                    mutex.withLock {
                        if (!resetScheduled) {
                            resetScheduled = true
                            // Runs on Dispatchers.Default in a scope tied to no lifecycle. After
                            // RELEASE_TIME (60 s) it zeroes the count and allows another reset to
                            // be scheduled.
                            CoroutineScope(Dispatchers.Default).launch {
                                delay(RELEASE_TIME)
                                mutex.withLock {
                                    persistentTimeoutCount.set(0)
                                    resetScheduled = false
                                }
                            }
                        }
                    }
                    BiReportManager.report(
                        PersistentRequestStrategyReporter(
                            req.persistentConnectionUrl!!,
                            PersistentRequestStrategyReporter.Reason.TIMEOUT_CONTINUOUS
                        )
                    )
                    return false
                } else {
                    val pending = pendingRequests.get()
                    if (pending > 5) {
                        BiReportManager.report(
                            PersistentRequestStrategyReporter(
                                req.persistentConnectionUrl!!,
                                PersistentRequestStrategyReporter.Reason.TOO_MANY_REQUEST_NO_RESPONSE
                            )
                        )
                        return false
                    }
                    val persistentAverage = persistentAverageTime.get()
                    val inconstantAverage = inconstantAverageTime.get()
                    // If either side has no full window yet, persistent is allowed. Example: a
                    // persistent average of 250 against an inconstant 100 exceeds 200, so it is
                    // rejected; 200 against 100 passes.
                    return if (persistentAverage <= 0 || inconstantAverage <= 0) {
                        true
                    } else if (persistentAverage > inconstantAverage * 2) {
                        BiReportManager.report(
                            PersistentRequestStrategyReporter(
                                req.persistentConnectionUrl!!,
                                PersistentRequestStrategyReporter.Reason.CONSUME_TIME_MORE_THAN_INCONSTANT_CONNECTION
                            )
                        )
                        false
                    } else {
                        true
                    }
                }
            }
        }

        /**
         * The !! relies on the caller having checked persistentConnectionUrl. Both paths from
         * intercept check it first.
         */
        suspend fun isPersistentConnectionOpen(req: Request): Boolean {
            val state = getClient().getConnectState(req.persistentConnectionUrl!!)
            return state == ConnectState.OPEN
        }
    }
}
