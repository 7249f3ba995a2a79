/*
 * Wraps an optional WebViewClient, forwarding most callbacks to it, or to the base class when
 * there is none, while adding offline-cache request interception and load-timing and cache-hit
 * reporting. A caller first invokes onLoadUrl with the target URL, start time, cache flag,
 * redirect flag and action id. Those fields then drive shouldInterceptRequest, which passes
 * requests to WebViewOfflineResourceLoader only while the load is cache-backed. When isRedirect is
 * set, shouldOverrideUrlLoading and onPageFinished move redirectUrl to new http(s) URLs; a
 * cache-backed override also restarts the timer and re-arms the once-per-load reports.
 * onPageCommitVisible and onPageFinished each send one report per load from a background thread,
 * and the error callbacks send fl_web_error with the current referer and cache state.
 */
package com.evmevik.offline_webview.web

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.evmevik.nettier.NetworkManager
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.model.CacheStatus
import com.evmevik.offline_resource.model.ResourceInfo
import kotlin.concurrent.thread
import webview.util.Logger
import webview.util.StatReporter

/**
 * When delegate is null, every forwarded callback falls back to the WebViewClient base behaviour.
 */
class OfflineWebViewClient(private val delegate: WebViewClient? = null) : WebViewClient() {
    /**
     * Page from the last onLoadUrl call with an http(s) URL; used as "referer" in every report and
     * as the interception page key while redirectUrl is empty.
     */
    private var url = ""
    /**
     * Start of the current load; every "tm" value is the current time minus this, and
     * shouldOverrideUrlLoading resets it when a new redirect target is taken.
     */
    private var loadUrlStartTime: Long = 0
    /**
     * Gates interception and picks "state" 1 or 0 in reports; onLoadUrl sets it from the caller,
     * and shouldOverrideUrlLoading re-derives it from whether OfflineResourceApi knows the URL.
     */
    private var loadFromOfflineCache = false
    private var actionId: String? = null
    private var isRedirect = false

    /**
     * Empty until an http(s) URL is seen while isRedirect is true; once non-empty it replaces url
     * as the page key passed to the resource loader.
     */
    private var redirectUrl = ""
    /**
     * Armed by onLoadUrl or a cache-backed override and cleared by the first onPageFinished, so
     * reportPageFinish and the cache cleanup run once per load.
     */
    private var isFirstPageFinish = true

    companion object {
        private const val TAG = "offline-webview:OfflineWebViewClient"
        /**
         * Companion fields, so they are shared by every instance; onLoadUrl zeroes both and the
         * reports only read them.
         */
        var requestCount = 0
        var mimeTypeNullCount = 0
    }

    /**
     * Built once per client instance and passed unchanged with every intercepted request.
     */
    private val allPublicParams = NetworkManager.buildParams()

    /**
     * Same forwarding rule as the other simple callbacks: with a delegate, only the delegate runs
     * and the base implementation is skipped.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload)
            return
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend)
            return
        }
        super.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        if (delegate != null) {
            delegate.onLoadResource(view, url)
            return
        }
        super.onLoadResource(view, url)
    }

    fun onLoadUrl(
        url: String,
        loadUrlStartTime: Long,
        loadFromOfflineCache: Boolean,
        isRedirect: Boolean,
        actionId: String?
    ) {
        this.loadUrlStartTime = loadUrlStartTime
        if (!isHttpUrl(url)) {
            return
        }
        this.actionId = actionId
        this.url = url
        this.loadFromOfflineCache = loadFromOfflineCache
        this.isRedirect = isRedirect
        // 重置计数器
        requestCount = 0
        // Resetting here affects every instance, since the counters live in the companion object.
        mimeTypeNullCount = 0

        // 重置首屏标志
        isFirstCommitVisible = true
        // isFirstCommitVisible is declared further down the class; both flags are re-armed so the
        // new load reports once each.
        isFirstPageFinish = true
    }

    @RequiresApi(api = 23)
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url)
        } else {
            super.onPageCommitVisible(view, url)
        }

        // 采集渲染进度
        val progress = view?.progress ?: 0

        thread {
            // The flag is tested and cleared inside the worker, so the report itself also runs off
            // the callback thread.
            if (isFirstCommitVisible) {
                isFirstCommitVisible = false
                reportCommitVisible(url ?: "", progress)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (delegate != null) {
            delegate.onPageFinished(view, url)
        } else {
            super.onPageFinished(view, url)
        }
        // A null URL becomes an empty string, which isHttpUrl rejects, so it never becomes
        // redirectUrl.
        var realUrl = url ?: ""

        // Runs before the once-only check, so redirectUrl keeps tracking each finished http(s)
        // page in redirect mode, even after the first report.
        if (isReassignUrl(realUrl)) {
            redirectUrl = realUrl
        }

        if (!isFirstPageFinish) {
            return
        }
        isFirstPageFinish = false

        reportPageFinish(realUrl)

        // reportPageFinish only starts a thread, so these two calls run straight away on the
        // callback thread without waiting for the report.
        if (loadFromOfflineCache) {
            OfflineResourceApi.checkResConfig(realUrl, true)
            OfflineResourceApi.cleanResource(realUrl)
        }
    }

    /**
     * 页面加载完成后，异步处理埋点上报
     */
    private fun reportPageFinish(url: String) {
        // 提前计算耗时
        val tm = (System.currentTimeMillis() - loadUrlStartTime).toString()

        thread {
            val hasCache: Boolean
            val hasResourceCache: Boolean
            val type: String
            if (loadFromOfflineCache) {
                // ssr 检测是否存在 ssr 数据
                val ssrResourceInfo: ResourceInfo? = OfflineResourceApi.getResource(url)

                // The page-level (ssr) entry counts only when fully CACHED. The per-URL resource
                // entry has a looser rule when ssr is cached: any status except PENDING_CACHE
                // counts, and otherwise only CACHED does.
                hasCache = ssrResourceInfo?.cacheStatus == CacheStatus.CACHED
                val resourceInfo: ResourceInfo? = OfflineResourceApi.getResourceByUrl(url, url)
                hasResourceCache =
                    if (hasCache) {
                        resourceInfo != null && resourceInfo.cacheStatus != CacheStatus.PENDING_CACHE
                    } else {
                        resourceInfo?.cacheStatus == CacheStatus.CACHED
                    }

                val resourceType = resourceInfo?.type
                // ssr wins whenever its data is cached. Resource type 1 or 6 with status CACHED or
                // PENDING_CACHE gives spa, and everything else, including a missing entry, gives
                // normal.
                type = if (hasCache) {
                    "ssr"
                } else if (resourceType != null && (resourceType == 1 || resourceType == 6)) {
                    if (resourceInfo?.cacheStatus == CacheStatus.CACHED || resourceInfo?.cacheStatus == CacheStatus.PENDING_CACHE) {
                        "spa"
                    } else {
                        "normal"
                    }
                } else {
                    "normal"
                }

                val result = getCacheResult(hasCache, hasResourceCache)
                // Example: ssr CACHED and resource PENDING_CACHE gives hasResourceCache false,
                // result "2", type "ssr" and resultCode "0". With no ssr data and a CACHED type-1
                // resource, the result is "3", the type "spa" and the resultCode "1".
                val resultCode = if (type == "ssr") { // ssr 数据和资源都必须有才为命中
                    if (hasCache && hasResourceCache) "1" else "0"
                } else {
                    if (hasResourceCache) "1" else "0"
                }

                // 上报 fl_cost_web_first_frame 白屏耗时
                StatReporter.reportTech("fl_cost_web_first_frame") {
                    put("page", url)
                    put("referer", this@OfflineWebViewClient.url)
                    put("tm", tm)
                    put("state", "1") // 有缓存
                    put("type", type) // ssr / spa / normal
                    // A missing resource entry sends the text "null" here, since toString is
                    // called on a nullable value.
                    put("subtype", resourceInfo?.subtype.toString())
                    put("result", result) // 资源命中结果
                    put("resultcode", resultCode)
                    put("request", requestCount.toString())
                    put("mime_null_count", mimeTypeNullCount.toString())
                }
                Logger.i(
                    TAG,
                    "onPageFinished, url:$url, is load from cache, result:$result, resultCode:$resultCode"
                )
            } else {
                // 上报 无缓存场景白屏时长
                StatReporter.reportTech("fl_cost_web_first_frame") {
                    put("page", url)
                    put("referer", this@OfflineWebViewClient.url)
                    put("tm", tm)
                    put("state", "0") // 无缓存
                    put("result", "0") // 资源命中结果
                    put("resultcode", "0")
                }
                Logger.i(TAG, "onPageFinished, url:$url, is not load from cache")
            }
            // Sent only when onLoadUrl received a non-null action id for an http(s) URL; the page
            // URL is reported as game_id.
            actionId?.let {
                StatReporter.reportGame("game_engine_init_finish") {
                    put("action_id", it)
                    put("game_id", url)
                    put("has_cache", if (loadFromOfflineCache) "1" else "0")
                }
            }
        }
    }

    /**
     * Combines both hit flags into one code. For example, hasSsrCache=false with
     * hasResourceCache=true falls through to the last branch and returns "3".
     */
    fun getCacheResult(hasSsrCache: Boolean, hasResourceCache: Boolean): String {
        // 计算资源命中结果
        // 0:未命中资源和ssr接口
        // 1:命中资源和ssr接口
        // 2:命中ssr接口
        // 3:命中资源
        return if (!hasSsrCache && !hasResourceCache) {
            "0" // 未命中资源和ssr接口
        } else if (hasSsrCache && hasResourceCache) {
            "1" // 命中资源和ssr接口
        } else if (hasSsrCache) {
            "2" // 命中ssr接口
        } else {
            "3" // 命中资源
        }
    }

    /**
     * The base implementation is called first, then the delegate or the base again, depending on
     * whether a delegate is set.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon)
        } else {
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request)
            return
        }
        super.onReceivedClientCertRequest(view, request)
    }

    /**
     * Legacy error callback: forwards first, then reports. A null failing URL or description is
     * sent as an empty string.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl)
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
        StatReporter.reportTech("fl_web_error") {
            put("referer", url)
            put("page", failingUrl ?: "")
            put("state", if (loadFromOfflineCache) "1" else "0")
            put("error_code", errorCode.toString())
            put("error_message", description ?: "")
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
            return
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args)
            return
        }
        super.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error)
            return
        }
        super.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(api = 26)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The Elvis fallback applies only when there is no delegate, because the delegate's
        // Boolean result is never null.
        return delegate?.onRenderProcessGone(view, detail) ?: super.onRenderProcessGone(view, detail)
    }

    @RequiresApi(api = 27)
    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        if (delegate != null) {
            delegate.onSafeBrowsingHit(view, request, threatType, callback)
            return
        }
        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale)
            return
        }
        super.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg)
            return
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event)
            return
        }
        super.onUnhandledKeyEvent(view, event)
    }

    /**
     * The delegate gets the first chance; only a null response from it falls through to the
     * offline lookup, so a delegate response always takes priority.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        url: String,
    ): WebResourceResponse? {
        var webResourceResponse: WebResourceResponse?
        if (delegate != null) {
            webResourceResponse = delegate.shouldInterceptRequest(view, url)
            if (webResourceResponse == null) {
                val parsedUrl = Uri.parse(url)
                webResourceResponse = shouldInterceptRequest(parsedUrl)
            }
        } else {
            val parsedUrl = Uri.parse(url)
            webResourceResponse = shouldInterceptRequest(parsedUrl)
        }
        return webResourceResponse
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        var webResourceResponse: WebResourceResponse?
        if (delegate != null) {
            webResourceResponse = delegate.shouldInterceptRequest(view, request)
            if (webResourceResponse == null) {
                // Same order as the String overload, using the request's own Uri instead of
                // parsing one.
                webResourceResponse = shouldInterceptRequest(request.url)
            }
        } else {
            webResourceResponse = shouldInterceptRequest(request.url)
        }

        return webResourceResponse
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // The base result is used only when no delegate exists.
        return delegate?.shouldOverrideKeyEvent(view, event) ?: super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * One loader per client, created when the client is constructed.
     */
    private val offlineResourceLoader = WebViewOfflineResourceLoader()
    private fun shouldInterceptRequest(parsedUrl: Uri): WebResourceResponse? {
        // Returning null lets the WebView fetch the resource from the network itself.
        if (!loadFromOfflineCache) {
            Logger.i(TAG, "shouldInterceptRequest, loadFromOfflineCache is false")
            return null
        }
        return offlineResourceLoader.shouldInterceptRequest(redirectUrl.ifEmpty { url }, parsedUrl, allPublicParams)
    }

    /**
     * Armed by onLoadUrl and by cache-backed overrides, and cleared by the first commit-visible
     * worker.
     */
    private var isFirstCommitVisible = true

    /**
     * Uses the same ssr/spa/normal and hit-code derivation as reportPageFinish, but "tm" is taken
     * when the worker runs and the report adds the WebView progress as total_num.
     */
    private fun reportCommitVisible(url: String, renderProgress: Int) {
        if (loadFromOfflineCache) {
            // ssr 检测是否存在 ssr 数据
            val ssrCacheInfo = OfflineResourceApi.getResource(url)
            val hasCache = ssrCacheInfo?.cacheStatus === CacheStatus.CACHED
            val cacheResourceInfo: ResourceInfo? = OfflineResourceApi.getResourceByUrl(url, url)
            var hasResourceCache: Boolean = if (hasCache) {
                cacheResourceInfo != null && cacheResourceInfo.cacheStatus != CacheStatus.PENDING_CACHE
            } else {
                cacheResourceInfo?.cacheStatus == CacheStatus.CACHED
            }

            val type = cacheResourceInfo?.type
            var resultType: String
            if (hasCache) {
                resultType = "ssr"
            } else if (type == null || type != 1 && type != 6) {
                resultType = "normal"
            } else {
                // spa
                resultType = if (cacheResourceInfo?.cacheStatus == CacheStatus.CACHED ||
                    cacheResourceInfo?.cacheStatus == CacheStatus.PENDING_CACHE
                ) {
                    "spa"
                } else {
                    "normal"
                }
            }

            val result = getCacheResult(hasCache, hasResourceCache)
            val resultCode = if (resultType == "ssr") {
                if (hasCache && hasResourceCache) "1" else "0"
            } else {
                if (hasResourceCache) "1" else "0"
            }

            // 上报 fl_cost_web_first_package 白屏耗时
            StatReporter.reportTech("fl_cost_web_first_package") {
                put("page", url)
                put("referer", this@OfflineWebViewClient.url)
                put("tm", (System.currentTimeMillis() - this@OfflineWebViewClient.loadUrlStartTime).toString())
                put("state", "1") // 有缓存
                put("type", resultType) // ssr / spa / normal
                put("subtype", cacheResourceInfo?.subtype.toString())
                put("result", result) // 资源命中结果
                put("resultcode", resultCode)
                put("total_num", renderProgress.toString()) // 渲染进度
                put("request", requestCount.toString())
                put("mime_null_count", mimeTypeNullCount.toString())
            }
        } else {
            // 上报 无缓存场景白屏时长
            StatReporter.reportTech("fl_cost_web_first_package") {
                put("page", url)
                put("referer", this@OfflineWebViewClient.url)
                put("tm", (System.currentTimeMillis() - this@OfflineWebViewClient.loadUrlStartTime).toString())
                put("state", "0") // 无缓存
                put("result", "0") // 资源命中结果
                put("resultcode", "0")
                put("total_num", renderProgress.toString()) // 渲染进度
            }
        }
    }

    @RequiresApi(api = 24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes "", which isHttpUrl rejects.
        val url = request?.url?.toString() ?: ""
        // The inequality check stops a repeat of the current redirect target from restarting the
        // timer or re-sending fl_web_open.
        if (redirectUrl != url && isReassignUrl(url)) {
            Logger.i(TAG, "shouldOverrideUrlLoading, url:" + request?.url)
            redirectUrl = url
            loadUrlStartTime = System.currentTimeMillis()
            val resourceInfo: ResourceInfo? = OfflineResourceApi.getResourceByUrl(url, url)
            // Any known resource entry counts here, whatever its cache status, unlike the stricter
            // hit rules in the reports.
            loadFromOfflineCache = resourceInfo != null

            if (loadFromOfflineCache) {
                val info = "state" to "1"
                val referer = "referer" to this.url
                val page = "page" to url
                StatReporter.reportTechParams("fl_web_open", info, referer, page)

                // The report flags are re-armed only for cache-backed targets; a target with no
                // cache entry keeps the timer reset but reuses the existing flags.
                isFirstCommitVisible = true
                isFirstPageFinish = true
            }
        }
        // Without a delegate this falls through to the String overload, whose own check is skipped
        // because redirectUrl already equals the URL, and which then returns false.
        return delegate?.shouldOverrideUrlLoading(view, request) ?: shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val realUrl = url ?: ""
        if (redirectUrl != realUrl && isReassignUrl(realUrl)) {
            Logger.i(TAG, "shouldOverrideUrlLoading, url:$url")
            redirectUrl = realUrl
            loadUrlStartTime = System.currentTimeMillis()
            val resourceInfo: ResourceInfo? = OfflineResourceApi.getResourceByUrl(realUrl, realUrl)
            loadFromOfflineCache = resourceInfo != null

            if (loadFromOfflineCache) {
                val info = "state" to "1"
                val referer = "referer" to this.url
                val page = "page" to realUrl
                StatReporter.reportTechParams("fl_web_open", info, referer, page)

                isFirstCommitVisible = true
                isFirstPageFinish = true
            }
        }
        // Returns false without a delegate, so the WebView loads the URL itself.
        return delegate != null && delegate.shouldOverrideUrlLoading(view, url)
    }

    private fun isReassignUrl(url: String): Boolean {
        // Both conditions are needed: redirect tracking is off unless onLoadUrl enabled it, and
        // only http(s) URLs are tracked.
        return this.isRedirect && isHttpUrl(url)
    }

    private fun isHttpUrl(url: String?): Boolean {
        // Any exception thrown while parsing is treated as a non-http URL.
        return try {
            val uri = Uri.parse(url)
            "https" == uri.scheme || "http" == uri.scheme
        } catch (e: Exception) {
            false
        }
    }

    @RequiresApi(api = 23)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error)
        } else {
            super.onReceivedError(view, request, error)
        }
        // Modern error callback: forwards first, then reports. A null error gives empty code and
        // message fields, and a null request gives the page text "null".
        StatReporter.reportTech("fl_web_error") {
            put("referer", url)
            put("page", request?.url.toString())
            put("state", if (loadFromOfflineCache) "1" else "0")
            put("error_code", error?.errorCode?.toString() ?: "")
            put("error_message", error?.description?.toString() ?: "")
        }
    }

    @RequiresApi(api = 23)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse)
        } else {
            super.onReceivedHttpError(view, request, errorResponse)
        }
        // Reports the HTTP status code and reason phrase of the failed response; a null response
        // leaves both fields empty.
        StatReporter.reportTech("fl_web_error") {
            put("referer", url)
            put("page", request?.url.toString())
            put("state", if (loadFromOfflineCache) "1" else "0")
            put("error_code", errorResponse?.statusCode?.toString() ?: "")
            put("error_message", errorResponse?.reasonPhrase ?: "")
        }
    }
}
