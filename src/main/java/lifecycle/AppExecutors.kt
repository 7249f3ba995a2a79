/*
 * Shares one main-looper Handler and one background thread per process, both reached through the
 * lazy instance. The single-thread executor runs tasks one at a time in the order they are
 * submitted. Its daemon thread does not keep the JVM from exiting.
 */
package lifecycle

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The main-thread handler and the single background thread that observer callbacks run on.
 */
class AppExecutors private constructor() {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val background: Executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "lifecycle-observer").apply { isDaemon = true }
    }

    fun mainHandler(): Handler = mainHandler

    fun backgroundExecutor(): Executor = background

    companion object {
        val instance: AppExecutors by lazy { AppExecutors() }
    }
}
