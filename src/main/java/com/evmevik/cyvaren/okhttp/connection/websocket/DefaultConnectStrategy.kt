/*
 * Decides whether a failed websocket connection should be retried, and suspends the caller between
 * attempts. It registers itself with the foreground monitor when first used. In the foreground the
 * wait is exponential backoff from a random base; in the background it is a fixed wait. A waiting
 * reconnectWait ends either when its timer fires or when reset runs, for example on returning to
 * the foreground. Both paths go through safeResumeConnect, whose mutex lets only one of them
 * resume the stored continuation.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import com.evmevik.cyvaren.base.utils.AppForegroundMonitor
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.scommon.Code
import kotlin.coroutines.resume
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DefaultConnectStrategy : WSMessageQueue, AppForegroundMonitor.ForegroundListener {
    var retryCount = 0
        private set
    var reconnectDelay = 0L
        private set
    private var resumeContinuation: CancellableContinuation<Int>? = null
    /**
     * The base is drawn once per process, between 800 and 1599 ms.
     */
    private val baseDelayMs = Random.nextLong(800, 1600)
    private var foreground = true
    private val mutex = Mutex()

    init {
        AppForegroundMonitor.listeners.add(this)
    }

    override fun onForegroundChanged(isForeground: Boolean) {
        NetLogger.debug("DefaultConnectStrategy", "onForeground $isForeground")
        foreground = isForeground
        if (isForeground) {
            reset()
        }
    }

    /**
     * Success, CODE_UNAUTH, CODE_TOKEN_AGED and CODE_BANNED return false. Any other failure
     * returns true, including one with no control reply.
     */
    override fun shouldReconnect(result: ConnectResult): Boolean {
        if (result.isSuccess) {
            return false
        } else {
            val control = result.control
            if (control?.result?.code?.toInt() == Code.CODE_UNAUTH.value) {
                // not login, do nothing
                return false
            } else if (control?.result?.code?.toInt() == Code.CODE_TOKEN_AGED.value) {
                return false
            } else if (control?.result?.code?.toInt() == Code.CODE_BANNED.value) {
                return false
            }
            return true
        }
    }

    override suspend fun reconnectWait() {
        // 前台按指数退避计算重连间隔（超过 8 次后保持不变），后台固定等待
        if (foreground) {
            // The check runs before the increment, so the delay doubles up to retryCount 7 and
            // then stays at that value. With a base of 1000 ms, retry 0 waits 1000 ms, retry 3
            // waits 8000 ms, and retry 7 onward waits 128000 ms.
            if (retryCount < 8) {
                reconnectDelay = baseDelayMs * 2.0.pow(retryCount).toLong()
            }
        } else {
            reconnectDelay = 480_000L
        }
        retryCount++
        suspendCancellableCoroutine<Int> { continuation ->
            resumeContinuation = continuation
            // The resumed Int is ignored by the caller. If the waiting coroutine is cancelled,
            // invokeOnCancellation cancels this timer job.
            val job = CoroutineScope(Dispatchers.Default).launch {
                delay(reconnectDelay)
                safeResumeConnect(0)
            }
            continuation.invokeOnCancellation { job.cancel() }
        }
    }

    /**
     * Clears the backoff and wakes any pending reconnectWait at once, so the next attempt starts
     * from the first delay.
     */
    fun reset() {
        retryCount = 0
        reconnectDelay = 0
        CoroutineScope(Dispatchers.Default).launch{
            safeResumeConnect(0)
        }
    }

    private suspend fun safeResumeConnect(result: Int) {
        mutex.withLock {
            try {
                val continuation = resumeContinuation
                if (continuation != null &&
                    continuation.isActive &&
                    !continuation.isCompleted
                ) {
                    NetLogger.debug("DefaultConnectStrategy", "safeResumeConnect")
                    // The reference is cleared after resuming, so a later timer or reset finds
                    // nothing and does nothing.
                    resumeContinuation?.resume(result)
                    resumeContinuation = null
                }
            } catch (e: Exception) {
                NetLogger.errorWithCause("DefaultConnectStrategy", "reset resume exception", e)
            }
        }
    }
}
