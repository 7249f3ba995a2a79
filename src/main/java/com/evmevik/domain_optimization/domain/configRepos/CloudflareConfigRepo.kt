/*
 * Adapts an HTTP GET into a ConfigRepository source. init builds the OkHttp client, and
 * fetchConfig sends the request and suspends until the callback resumes it with the response body
 * or an exception. hasConfig depends only on endpoint.
 */
package com.evmevik.domain_optimization.domain.configRepos

import com.evmevik.domain_optimization.domain.ConfigRepository
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CloudflareConfigRepo : ConfigRepository {

    companion object {
        private const val DEFAULT_TIME_OUT_SECONDS = 30L
    }

    /**
     * Null until init runs, so init must be called before fetchConfig.
     */
    private var httpClient: OkHttpClient? = null

    override fun getName(): String = "Cloudflare"

    val logTag: String
        get() = ConfigRepository.ConfigRepositoryDefaults.getDisplayName(this)

    /**
     * Always resolves to an empty string (the fallback config's Cloudflare entry carries no
     * address), so hasConfig reports false.
     */
    private val endpoint by lazy {
        ""
    }

    /**
     * Holds the construction time until the first response with a body replaces it.
     */
    private var lastUpdateTime: Long = System.currentTimeMillis()
    override fun getCreatedAt(): Long = lastUpdateTime

    override fun init() {
        httpClient =
            OkHttpClient.Builder().readTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build()
        DomainOptLogger.debug(logTag, "init success")
    }

    override fun hasConfig(): Boolean {
        return endpoint.isNotEmpty()
    }

    override suspend fun fetchConfig(): String? {
        // enqueue runs the call on OkHttp's dispatcher thread, and CloudflareCallback carries the
        // result back into this suspension.
        return suspendCoroutine { continuation ->
            val call = httpClient?.newCall(
                Request.Builder()
                    .get()
                    .url(endpoint)
                    .build()
            )
            call?.enqueue(CloudflareCallback(continuation, this))
        }
    }

    private class CloudflareCallback(
        private val continuation: Continuation<String?>,
        private val repo: CloudflareConfigRepo
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
            DomainOptLogger.error(repo.logTag, "get data failure: ${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            // A null body becomes a "data error" exception, and any throwable raised while reading
            // the body is also passed to the caller.
            try {
                val responseBody = response.body?.string()
                if (responseBody != null) {
                    // The timestamp is set before resuming, so getCreatedAt already reflects this
                    // fetch when the caller continues.
                    repo.lastUpdateTime = System.currentTimeMillis()
                    continuation.resume(responseBody)
                } else {
                    continuation.resumeWithException(RuntimeException("data error"))
                }
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }
}
