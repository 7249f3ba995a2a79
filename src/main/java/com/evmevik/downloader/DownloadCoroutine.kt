/*
 * Supplies two lazily created coroutine scopes for download work, one on the shared IO dispatcher
 * and one on a dedicated single thread. Both share one SupervisorJob, so a failing child does not
 * cancel its siblings, and each carries a handler tagged with its scope name.
 */
package com.evmevik.downloader

import com.evmevik.downloader.model.ConfigModel
import com.evmevik.downloader.model.ExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

object DownloadCoroutine {

    private val job = SupervisorJob()

    val runScope by lazy {
        CoroutineScope(Dispatchers.IO + CoroutineName("download_io_thread_dispatcher") + job + DownloadExceptionHandler("runScope"))
    }

    val btScope by lazy {
        // One worker thread means coroutines launched here run one at a time, never in parallel.
        val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "download-bt-thread-dispatcher")
        }

        CoroutineScope(executor.asCoroutineDispatcher() + job + DownloadExceptionHandler("btScope"))
    }

    class DownloadExceptionHandler(val name: String) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionHandler.reportCoroutineError(exception, name)
            // The exception is reported first, then rethrown only when the wifi-only setting is
            // on; otherwise handling ends after the report.
            if (ConfigModel.isWifiOnly()) {
                throw exception
            }
        }
    }
}
