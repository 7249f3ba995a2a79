/*
 * Rethrows a captured error, with its stack trace text as message, on whichever thread runs it.
 */
package com.evmevik.common.utils.concurrent

import android.util.Log

internal class PostErrorRunnable(private val error: Throwable) : Runnable {

    override fun run() {
        throw RuntimeException(Log.getStackTraceString(error), error)
    }
}
