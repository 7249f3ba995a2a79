package com.evmevik.common.ext

import androidx.annotation.IntRange
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Runs block on the main thread after the delay, tied to no lifecycle; cancel through the Job.
 */
fun runDelayed(
        @IntRange(from = 0)
        delayTime: Long,
        timeUnit: TimeUnit,
        block: suspend CoroutineScope.() -> Unit
): Job = runOnTargetThread(Dispatchers.Main.immediate, delayTime, timeUnit, null, block)
