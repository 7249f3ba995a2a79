/*
 * Holds two process-wide scopes, one on the main dispatcher and one on the IO dispatcher, plus
 * helpers that start coroutines in them. Nothing in this object cancels either scope. Each job
 * therefore runs until it finishes or its returned Job is cancelled.
 */
package com.evmevik.common.ext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * App-wide scopes: a failing child does not cancel the others.
 */
object CoroutineExt {

    internal val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    internal val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs block off the main thread.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = ioScope.launch(block = block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = mainScope.launch(block = block)

    /**
     * The delay is first converted to milliseconds; for example, 2 with SECONDS waits 2000 ms.
     * Cancelling the Job during the wait stops block from ever running.
     */
    fun launchMainDelayed(delay: Long, unit: TimeUnit, block: suspend CoroutineScope.() -> Unit): Job =
        mainScope.launch {
            delay(unit.toMillis(delay))
            block()
        }
}

/**
 * Runs block on the main thread.
 */
fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = CoroutineExt.mainScope.launch(block = block)

/**
 * Runs block on the main thread, in the app-wide scope: its callers' handlers update screens and
 * media state, which belong to that thread.
 */
fun launchScoped(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block)

/**
 * Runs block off the main thread; an exception it throws is dropped instead of reaching the
 * thread's handler.
 */
fun safeLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineExt.ioScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)
