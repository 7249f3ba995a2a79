/*
 * Runs processBlock on every list element concurrently in the given context, IO by default, and
 * returns once all have finished.
 */
package com.evmevik.domain_optimization.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

suspend fun <T> List<T>.concurrentProcess(
    coroutineContext: CoroutineContext = Dispatchers.IO,
    processBlock: ((t: T) -> Unit),
): Unit = withContext(coroutineContext) {
    val allDeferred = this@concurrentProcess.map {
        async {
            processBlock.invoke(it)
        }
    }

    // Awaiting every deferred keeps the call suspended until the last block completes.
    allDeferred.forEach {
        it.await()
    }
}
