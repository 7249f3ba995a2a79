/*
 * Launches coroutines on the main or default dispatcher, with or without a delay. Four wrappers
 * pick Dispatchers.Main.immediate or Dispatchers.Default and forward to one of two
 * runOnTargetThread overloads. Those overloads launch in the owner's lifecycleScope when an owner
 * is given and in GlobalScope otherwise. They return the Job, which can be used to cancel the
 * work.
 */
package com.evmevik.common.ext

import androidx.annotation.IntRange
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 延迟
 * **/
fun runOnMainDelayed(
        @IntRange(from = 0)
        delayTime: Long,
        timeUnit: TimeUnit,
        owner: LifecycleOwner? = null,
        block: suspend CoroutineScope.() -> Unit
): Job = runOnTargetThread(Dispatchers.Main.immediate, delayTime, timeUnit, owner, block)

/**
 * 不延迟
 */
fun runOnMain(
        owner: LifecycleOwner? = null,
        block: suspend CoroutineScope.() -> Unit
) = runOnTargetThread(Dispatchers.Main.immediate, owner, block)

/**
 * 延迟
 */
fun runOnDefaultDelayed(
        @IntRange(from = 0)
        delayTime: Long,
        timeUnit: TimeUnit,
        owner: LifecycleOwner? = null,
        block: suspend CoroutineScope.() -> Unit
): Job = runOnTargetThread(Dispatchers.Default, delayTime, timeUnit, owner, block)

/**
 *  不延迟
 */
fun runOnDefault(
        owner: LifecycleOwner? = null,
        block: suspend CoroutineScope.() -> Unit
) = runOnTargetThread(Dispatchers.Default, owner, block)

/**
 * @param context @see Dispatchers.xxx
 * @param delayTime 延迟时间,单位由unit决定
 * @return Job 可通过job.cancel() 方法取消任务
 */
fun runOnTargetThread(
        context: CoroutineContext,
        @IntRange(from = 0)
        delayTime: Long,
        unit: TimeUnit,
        owner: LifecycleOwner? = null,
        block: suspend CoroutineScope.() -> Unit
): Job {
    // With a null owner, the coroutine is not tied to any lifecycle and runs until it finishes or
    // the returned Job is cancelled.
    val scope = owner?.lifecycleScope ?: GlobalScope
    return scope.launch(context) {
        // Converts to milliseconds, so 2 SECONDS waits 2000 ms, while 500 MICROSECONDS truncates
        // to 0 and does not wait.
        delay(unit.toMillis(delayTime))
        if (isActive) {
            block()
        }
    }
}

fun runOnTargetThread(
        context: CoroutineContext,
        owner: LifecycleOwner? = null,
        block: suspend CoroutineScope.() -> Unit
): Job {
    val scope = owner?.lifecycleScope ?: GlobalScope
    // Under Main.immediate, a caller already on the main thread may run block up to its first
    // suspension before launch returns.
    return scope.launch(context) {
        if (isActive) {
            block()
        }
    }
}
