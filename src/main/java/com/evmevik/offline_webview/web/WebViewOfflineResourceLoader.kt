/*
 * Decides, for each WebView request, whether to answer it from a locally cached offline file or
 * let it go to the network by returning null. A request whose URL equals the page address and that
 * has its own cached entry is served directly. Other requests are looked up against the page
 * address, or against the page remembered in realWeb once a match with rule 1 has been seen.
 * Entries that are missing, not cached, without a usable file or without a known MIME type go
 * through handleNotCache, which may report a static-resource miss and bumps the shared request
 * counter on OfflineWebViewClient.
 */
package com.evmevik.offline_webview.web

import android.net.Uri
import android.webkit.WebResourceResponse
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.offline_resource.model.CacheStatus
import com.evmevik.offline_resource.model.ResourceInfo
import com.evmevik.offline_resource.ext.getUrlWithoutParams
import webview.util.Logger
import webview.util.MimeTypes
import webview.util.StatReporter
import java.io.File

internal class WebViewOfflineResourceLoader {
    companion object {
        private const val TAG = "offline-webview:WebViewOfflineResourceLoader"
    }

    /**
     * Page address that replaces web in later lookups once a cached entry with webMatchRule 1 is
     * found; it stays empty until then and is not reset here, so it holds for the life of this
     * loader.
     */
    private var realWeb = ""

    fun shouldInterceptRequest(
        web: String,
        uri: Uri,
        allPublicParams: HashMap<String, String?>
    ): WebResourceResponse? {
        var webResourceResponse: WebResourceResponse? = null
        val url = uri.toString()
        val offlineResourceApi = OfflineResourceApi
        val resourceInfoByWeb = offlineResourceApi.getResource(web)

        // An exact match of the request URL to the page address takes the page-level path; only
        // CACHED entries are served there, and any other status falls through to the null returned
        // at the end.
        if (resourceInfoByWeb != null && (web == url)) {
            //可能是ssr或其他
            try {
                //ssr url不作为一般资源处理
                if (resourceInfoByWeb.cacheStatus == CacheStatus.CACHED) {
                    val inputStream = MimeTypes.openFileStream(
                        File(resourceInfoByWeb.filePath)
                    )
                    val mimeType = MimeTypes.getMimeType(resourceInfoByWeb.filePath)
                    // Without a MIME type the file is not served, so the WebView loads it
                    // remotely.
                    if (mimeType == null) {
                        OfflineWebViewClient.mimeTypeNullCount++
                        return null
                    } else {
                        return WebResourceResponse(mimeType, null, inputStream)
                    }
                }
            } catch (exception: Exception) {
                // Any failure opening or typing the file is only logged, and the request falls
                // through to null.
                try {
                    Logger.e(
                        TAG,
                        "shouldInterceptRequest, open ssr html error, web:${web}, e:${exception.message}",
                        exception
                    )
                } catch (e: Exception) {
                    Logger.e(TAG, "shouldInterceptRequest, open ssr html error:${e.message}", e)
                }
            }
        } else {
            var webUrl = web
            if (realWeb.isNotEmpty()) {
                webUrl = realWeb
            }
            try {
                val resourceInfo = offlineResourceApi.getResourceByUrl(webUrl, url)
                if (resourceInfo == null) {
                    Logger.w(TAG, "shouldInterceptRequest, it is not config cache for url:${url}")
                    return null
                } else {
                    val cacheStatus = resourceInfo.cacheStatus
                    if (cacheStatus == CacheStatus.CACHED) {
                        // Remember the entry's page so that subsequent requests resolve against it
                        // instead of the web argument.
                        if (resourceInfo.webMatchRule == 1) {
                            realWeb = resourceInfo.web
                        }
                        val file = File(resourceInfo.filePath)
                        // A cached status with no regular file behind it is handled as not cached.
                        if (file.isDirectory || !file.exists()) {
                            return handleNotCache(url, allPublicParams, resourceInfo, web)
                        }

                        val mimeType = MimeTypes.getMimeType(resourceInfo.filePath)
                        if (mimeType == null) {
                            OfflineWebViewClient.mimeTypeNullCount++
                            return handleNotCache(url, allPublicParams, resourceInfo, web)
                        }
                        Logger.d(TAG, "shouldInterceptRequest, it is cache for url:${url}")

                        val inputStream = MimeTypes.openFileStream(file)
                        webResourceResponse = WebResourceResponse(mimeType, null, inputStream)
                    } else if (cacheStatus == CacheStatus.PENDING_CACHE) {
                        //等待下次拦截
                        Logger.w(TAG, "shouldInterceptRequest, it is pending cache for url:${url}")
                        // Pending entries are not served now; the request goes to the network and
                        // only the counter changes.
                        OfflineWebViewClient.requestCount++
                    } else {
                        //not cache, error, ignore
                        return handleNotCache(url, allPublicParams, resourceInfo, web)
                    }
                }
            } catch (exception: Exception) {
                try {
                    Logger.e(
                        TAG,
                        "shouldInterceptRequest, error realWeb:${webUrl.getUrlWithoutParams()}, url:${url.getUrlWithoutParams()}, e:${exception.message}",
                        exception
                    )
                } catch (e: Exception) {
                    Logger.e(TAG, "shouldInterceptRequest error:${e.message}", e)
                }
            }
        }

        return webResourceResponse
    }

    /**
     * Always returns null so the request loads remotely; its work is the optional report and the
     * counter increment.
     */
    fun handleNotCache(
        url: String,
        allPublicParams: HashMap<String, String?>,
        info: ResourceInfo,
        web: String
    ): Nothing? {
        Logger.d(TAG, "shouldInterceptRequest, it is not cache for url:${url}")
        // Reports only when the bucket parameter parses to 0 through 4; a missing bucket gives
        // null, which is not in the range.
        if (allPublicParams["bucket"]?.toInt() in 0..4) {
            // For a 40-character URL the last dot must sit at index 34 or later, as with a
            // trailing .js or .woff2; a URL with no dot gives -1 and passes only if it is five
            // characters or shorter.
            val lastDot = url.lastIndexOf(".")
            //"."位于url的最后6位以内，或以.webmanifest结尾，视为以静态资源形式请求
            if (((url.length - 6) <= lastDot && lastDot < url.length) || url.endsWith(
                    ".webmanifest",
                    true
                )
            ) {
                StatReporter.reportTech("fl_web_offline_resource_omit") {
                    put("tag_id", info.id)
                    put("page", url)
                    put("referer", web)
                    // Types 1 and 3 are labelled spa and ssr; every other type is reported as
                    // normal.
                    put("type", when (info.type) {
                        1 -> "spa"
                        3 -> "ssr"
                        else -> "normal"
                    })
                    put("subtype", info.subtype.toString())
                    put("result", "remote")
                }
            }
        }

        //默认不拦截
        OfflineWebViewClient.requestCount++
        return null
    }
}
