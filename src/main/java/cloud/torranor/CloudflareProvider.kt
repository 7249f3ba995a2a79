/*
 * Fetches remote configuration text from a fixed URL over HTTP and hands it to a suspended
 * coroutine. initialize must run before fetchData, because fetchData uses the OkHttp client built
 * there; the URL is set once at construction. fetchData suspends and enqueues an asynchronous GET,
 * and the nested callback resumes the coroutine with the body string or an exception. Each
 * successful read also updates lastUpdated through the companion helper.
 */
package cloud.torranor

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import zalrolio.ZalroLio
import zalrolio.TpcLogger
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CloudflareProvider : RemoteConfigProvider {
    private val providerName: String = "Cloudflare"
    private var lastUpdated: Long = System.currentTimeMillis()
    private var client: OkHttpClient? = null
    private val url: String

    constructor(config: ZalroLio) {
        // A missing URL gives an empty string, and isEnabled then reports false.
        url = config.cloudflareRepoUrl ?: ""
    }

    override fun initialize() {
        // The 30-second read timeout limits how long a stalled response keeps the fetchData caller
        // suspended, and OkHttp retries failed connections on its own.
        client = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        TpcLogger.debug(logTag, "init success")
    }

    override fun isEnabled(): Boolean {
        return url.isNotEmpty()
    }

    override fun getName(): String {
        return providerName
    }

    /**
     * suspendCoroutine lets the caller await the enqueued call, and FetchCallback later resumes
     * the continuation with the body or an error.
     */
    override suspend fun fetchData(): String = suspendCoroutine { continuation ->
        val request = Request.Builder()
            .get()
            .url(url)
            .build()
        client?.newCall(request)?.enqueue(FetchCallback(continuation, this))
    }

    private class FetchCallback(private val continuation: Continuation<String>, private val provider: CloudflareProvider) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
            TpcLogger.error(provider.logTag, "get data failure: ${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val resultBody = response.body?.string()
                // An empty body still counts as success; only a missing body fails with a data
                // error.
                if (response.body == null || resultBody == null) {
                    continuation.resumeWithException(RuntimeException("data error"))
                    return
                }
                setLastUpdated(provider, System.currentTimeMillis())
                continuation.resume(resultBody)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    companion object {
        /**
         * Called from the callback after a successful read, just before the body is returned.
         */
        private fun setLastUpdated(provider: CloudflareProvider, time: Long) {
            provider.lastUpdated = time
        }
    }
}
