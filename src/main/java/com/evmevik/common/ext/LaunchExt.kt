/*
 * Shortcuts that start coroutines in the shared scopes of CoroutineExt, either on the main thread
 * or delayed in the background.
 */
package com.evmevik.common.ext

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs block on the main thread.
 */
fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job = CoroutineExt.launchMain(block)

/**
 * Same as launchOnMain, for callers that only need the block to run there.
 */
fun runMain(block: suspend CoroutineScope.() -> Unit): Job = CoroutineExt.launchMain(block)

/**
 * Runs block off the main thread once the delay has passed.
 */
fun launchDelayed(delay: Long, unit: TimeUnit, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineExt.ioScope.launch {
        // The wait also runs in the IO scope, so block starts on an IO thread. For example, 500
        // with MILLISECONDS waits 500 ms, and cancelling the Job during the wait skips block.
        delay(unit.toMillis(delay))
        block()
    }
