/*
 * Two lazily built coroutine scopes share one SupervisorJob, so a failed child coroutine does not
 * cancel its siblings or the other scope. runScope runs on the IO dispatcher, while btScope runs
 * everything on its own single thread. Both install a handler tagged with the scope's name.
 */
package com.evmevik.downloader

import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import com.evmevik.downloader.model.DownloadSettings
import com.evmevik.downloader.model.ErrorReporter

internal object DownloadScopes {
    // Reports uncaught coroutine exceptions and rethrows them while the setting is on.
    class ScopeExceptionHandler(val scopeName: String) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Called for exceptions that escape coroutines in these scopes, and it passes scopeName so
         * reports show which scope failed.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorReporter.reportCoroutineError(exception, scopeName)
            if (DownloadSettings.isCacheEnabled()) {
                throw exception
            }
        }
    }

    /**
     * Shared parent of both scopes, so cancelling this job would cancel work in runScope and
     * btScope alike.
     */
    private val supervisorJob: Job = SupervisorJob()

    val runScope: CoroutineScope by lazy {
        CoroutineScope(
            Dispatchers.IO +
                (CoroutineName("download_io_thread_dispatcher")) +
                supervisorJob +
                ScopeExceptionHandler("runScope"),
        )
    }

    val btScope: CoroutineScope by lazy {
        // The single thread means coroutines in btScope never run in parallel with each other.
        val singleThreadDispatcher = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "download-bt-thread-dispatcher")
        }.asCoroutineDispatcher()
        CoroutineScope(singleThreadDispatcher + supervisorJob + ScopeExceptionHandler("btScope"))
    }
}
