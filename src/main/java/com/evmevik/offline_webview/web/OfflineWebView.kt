/*
 * Routes every loadUrl through mapUrl and a private load. For http/https URLs, once
 * OfflineResourceApi is initialized, load looks up offline resources, strips the fl_game_uuid
 * query parameter and reports open stats on a background thread. It calls
 * OfflineWebViewClient.onLoadUrl before the real load. The constructor installs its own client and
 * reports the WebView package once, guarded by the first_init flag. actionId and isRedirect
 * outlive each load and are reused by reload.
 */
package com.evmevik.offline_webview.web

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import androidx.webkit.WebViewCompat
import app.domain.mapUrl
import app.task.TaskScheduler
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.model.CacheStatus
import kotlin.concurrent.thread
import offline.OfflineResourceStore
import webview.util.Logger
import webview.util.StatReporter

/**
 * 自定义 WebView，用于加载本地文件和 HTTP/S 连接，并在加载 HTTP/S 连接时检测是否有离线资源可用
 */
open class OfflineWebView : WebView {

    /**
     * Set only by http(s) loads after init; other loads leave the previous value, which reload and
     * onLoadUrl then reuse.
     */
    private var actionId: String? = null

    companion object {
        private const val TAG = "offline-webview:OfflineWebView"
        private const val FL_GAME_UUID = "fl_game_uuid"
    }

    /**
     * Assigned in the constructor; setWebViewClient replaces it only with another
     * OfflineWebViewClient.
     */
    @Keep
    internal lateinit var offlineWebViewClient: OfflineWebViewClient
    private var isRedirect = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        offlineWebViewClient = OfflineWebViewClient()
        super.setWebViewClient(offlineWebViewClient)
        // Read here on the constructing thread, so the background task never touches the WebView.
        val userAgentString = this.settings.userAgentString
        val attachedContext = context
        TaskScheduler.shared.execute {
            try {
                // Defaults to true, so the first run reports. The flag is cleared only after a
                // report, so a null package info retries on the next construction.
                val isFirstTime = OfflineResourceStore.getBoolean("first_init", true)
                if (isFirstTime) {
                    val webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(attachedContext)
                    if (webViewPackageInfo != null) {
                        val pn = webViewPackageInfo.packageName
                        val vn = webViewPackageInfo.versionName
                        // longVersionCode exists from API 28; older devices use the deprecated int
                        // versionCode.
                        val vc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            webViewPackageInfo.longVersionCode.toString()
                        } else {
                            @Suppress("DEPRECATION")
                            webViewPackageInfo.versionCode.toString()
                        }
                        StatReporter.reportTechParams(
                            "fl_web_init",
                            "version_code" to vc,
                            "version_name" to vn,
                            "package_name" to pn,
                            "ua" to userAgentString
                        )
                        OfflineResourceStore.put("first_init", false)
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getCurrentWebViewPackage, error:${e.message}", e)
            }
        }
    }

    private fun load(url: String, additionalHttpHeaders: Map<String, String>? = null) {
        val startTime = System.currentTimeMillis()
        var isOfflineCache = false
        val uri = Uri.parse(url)
        var sanitizedUrl = url

        val isInit = OfflineResourceApi.isInitialized
        // Non-http(s) schemes such as file skip the lookups and reset isRedirect.
        if (isInit && (uri.scheme == "http" || uri.scheme == "https")) {
            actionId = uri.getQueryParameter(FL_GAME_UUID)
            sanitizedUrl = sanitizeLoadUrl(url, actionId)
            // Lookups use the original URL, while loading and reports use the sanitized one.
            val resourceInfo = OfflineResourceApi.getResourceByUrl(url, url)
            val ssrResourceInfo = OfflineResourceApi.getResource(url)
            // Cached counts as present if either lookup returns something, whatever its
            // cacheStatus.
            isOfflineCache = (resourceInfo != null) || (ssrResourceInfo != null)
            isRedirect = resourceInfo?.isRedirect == 1
            // Stats are computed off the UI thread, so the load below is not delayed.
            thread {
                val isSSR = ssrResourceInfo?.cacheStatus == CacheStatus.CACHED
                // With SSR cached, result is true when resourceInfo exists and is not
                // PENDING_CACHE. Otherwise it is true only when resourceInfo is CACHED.
                val result = if (isSSR) {
                    resourceInfo != null && resourceInfo.cacheStatus != CacheStatus.PENDING_CACHE
                } else {
                    resourceInfo?.cacheStatus == CacheStatus.CACHED
                }
                val webType = if (isSSR) {
                    "ssr"
                } else {
                    // Type 1 or 6 with status CACHED or PENDING_CACHE gives "spa". The equality
                    // check proves resourceInfo is non-null for the next line.
                    if (resourceInfo?.type == 1 || resourceInfo?.type == 6) {
                        if (resourceInfo.cacheStatus == CacheStatus.CACHED || resourceInfo.cacheStatus == CacheStatus.PENDING_CACHE) {
                            "spa"
                        } else "normal"
                    } else "normal"
                }
                val cacheResult = offlineWebViewClient.getCacheResult(isSSR, result)
                // webType is "ssr" only when isSSR is true, so both branches give "1" exactly when
                // result is true.
                val resultCode = if (webType == "ssr") {
                    if (isSSR && result) "1" else "0"
                } else {
                    if (result) "1" else "0"
                }
                StatReporter.reportTechParams(
                    "fl_web_open",
                    "state" to (if (isOfflineCache) "1" else "0"),
                    "referer" to sanitizedUrl,
                    "result" to cacheResult,
                    "resultcode" to resultCode
                )
                // game_engine_start is reported only when the URL carried fl_game_uuid.
                actionId?.let {
                    val id = it
                    StatReporter.reportGame("game_engine_start") {
                        put("action_id", id)
                        put("game_id", sanitizedUrl)
                        put("has_cache", if (isOfflineCache) "1" else "0")
                    }
                }
                if (!isOfflineCache) {
                    Logger.w(TAG, "loadUrl, it is no cache for url:$url")
                }
            }

        } else {
            isRedirect = false
        }

        // The client is told about the load before the WebView starts it, so its state is ready
        // for the callbacks.
        offlineWebViewClient.onLoadUrl(sanitizedUrl, startTime, isOfflineCache, isRedirect, actionId)
        if (additionalHttpHeaders == null) {
            super.loadUrl(sanitizedUrl)
        } else {
            super.loadUrl(sanitizedUrl, additionalHttpHeaders)
        }
    }

    private fun sanitizeLoadUrl(url: String, actionId: String?): String {
        if (actionId == null) return url

        return try {
            val uri = Uri.parse(url)
            val sanitizedQuery = uri.encodedQuery
                ?.split("&")
                ?.filterNot { queryPart ->
                    val key = Uri.decode(queryPart.substringBefore("="))
                    key == FL_GAME_UUID
                }
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString("&")

            uri.buildUpon().encodedQuery(sanitizedQuery).build().toString()
        } catch (e: Exception) {
            Logger.w(TAG, "sanitizeLoadUrl failed, url:$url")
            // On a parse failure, the URL is loaded unchanged, still carrying the parameter.
            url
        }
    }

    override fun loadUrl(url: String) {
        load(mapUrl(url))
    }

    /**
     * Posted to the UI thread. It skips mapUrl, lookups and sanitizing, always reports the load as
     * cached, and reuses the last isRedirect and actionId.
     */
    fun reload(url: String) {
        post {
            offlineWebViewClient.onLoadUrl(url, System.currentTimeMillis(), true, isRedirect, actionId)
            super.loadUrl(url)
        }
    }

    override fun setWebViewClient(client: WebViewClient) {
        if (client is OfflineWebViewClient) {
            offlineWebViewClient = client
        }
        // Any other client is still installed, but onLoadUrl keeps going to the previous
        // OfflineWebViewClient.
        super.setWebViewClient(client)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        // Same path as the one-argument loadUrl, with the headers passed on to the real load.
        load(mapUrl(url), additionalHttpHeaders)
    }
}
