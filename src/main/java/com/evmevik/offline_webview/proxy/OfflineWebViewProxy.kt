/*
 * Decides, before a ReloadOfflineWebView loads a URL, whether it loads now or waits for SSR
 * content from OfflineResourceClient. rewriteUrl looks up the URL's resource entry, and with no
 * entry the URL loads unchanged. With a cached entry the URL loads at once, and an SSR fetch also
 * starts whose onStart callback reloads the page. Otherwise it returns null to hold the load and
 * reloads once the fetch succeeds or fails. Each path that fetches reports its source, disk or
 * remote, as a statistic.
 */
package com.evmevik.offline_webview.proxy

import com.evmevik.offline_resource.OfflineResourceClient
import com.evmevik.offline_resource.listener.SSRFetchListener
import com.evmevik.offline_resource.model.CacheStatus
import com.evmevik.offline_resource.model.ResourceInfo
import com.evmevik.offline_resource.model.SSRProject
import com.evmevik.offline_resource.utils.StatisticReport
import com.evmevik.offline_webview.utils.Logger
import com.evmevik.offline_webview.web.ReloadOfflineWebView

/**
 * 离线 WebView Url 代理
 */
class OfflineWebViewProxy(val webView: ReloadOfflineWebView) : IOfflineWebViewProxy {
    companion object {
        private const val TAG = "offline-webview:OfflineWebViewProxy"
    }

    override fun rewriteUrl(url: String?): String? {
        if (url == null) {
            Logger.w(TAG, "loadUrl, url is null")
            // A null URL and an uninitialized client both hand the input back as is.
            return url
        }
        if (!OfflineResourceClient.isInitialized) {
            Logger.w(TAG, "OfflineResourceClient is not init")
            return url
        }
        val configInfo = OfflineResourceClient.findResourceByUrl(url)
        if (configInfo != null) {
            if (configInfo.cacheStatus == CacheStatus.CACHED) {
                Logger.i(TAG, "it is ssr cache for $url")
                OfflineResourceClient.fetchSsr(url, object : SSRFetchListener {
                    override fun onSuccess(ssrProject: SSRProject) {
                    }

                    override fun onFailure(ssrProject: SSRProject?, throwable: Throwable) {
                    }

                    override fun onStart(ssrProject: SSRProject) {
                        // The page reloads with the same URL once the fetch reports its start, in
                        // addition to the load of the URL returned below.
                        reloadUrl(url)
                    }
                })
                reportSsrLoad(configInfo, url, "disk")
            } else {
                Logger.w(TAG, "it is no ssr cache for $url")
                OfflineResourceClient.fetchSsr(url, object : SSRFetchListener {
                    override fun onSuccess(ssrProject: SSRProject) {
                        reloadUrl(url)
                    }

                    override fun onFailure(ssrProject: SSRProject?, throwable: Throwable) {
                        reloadUrl(url)
                    }

                    override fun onStart(ssrProject: SSRProject) {
                    }
                })
                reportSsrLoad(configInfo, url, "remote")
                // Null tells the caller not to load now, and the reload in either fetch callback
                // performs the load later.
                return null
            }
        } else {
            Logger.w(TAG, "it is no ssr config cache for $url")
        }
        return url
    }

    fun reloadUrl(url: String) {
        // Goes through the web view's own reload, always with the original URL.
        webView.reload(url)
    }

    override fun destroy() {
    }

    /**
     * The event carries the URL as both page and referer, and result is either disk or remote.
     */
    private fun reportSsrLoad(resourceInfo: ResourceInfo, url: String, result: String) {
        StatisticReport
                .reportWithBuilder("fl_web_offline_ssr_load_source") {
                    putParam("tag_id", resourceInfo.id)
                    putParam("page", url)
                    putParam("referer", url)
                    putParam("result", result)
                }
    }
}
