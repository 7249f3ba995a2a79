package com.evmevik.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs block off the main thread.
 */
fun launch(block: suspend CoroutineScope.() -> Unit): Job = CoroutineExt.launch(block)

/**
 * Same as launch, for callers that start a background task.
 */
fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = CoroutineExt.launch(block)

/**
 * Runs block on the main thread, where listeners are called back.
 */
fun runInScope(block: suspend CoroutineScope.() -> Unit): Job = CoroutineExt.launchMain(block)
