/*
 * Picks the URL proxy for a ReloadOfflineWebView: the offline-aware proxy once
 * OfflineResourceClient is initialized, otherwise the pass-through one.
 */
package com.evmevik.offline_webview.proxy

import com.evmevik.offline_resource.OfflineResourceClient
import com.evmevik.offline_webview.web.ReloadOfflineWebView

object OffWebProxyFactory {
    fun createProxy(webView: ReloadOfflineWebView): IOfflineWebViewProxy {
        // The check runs on each call, so a proxy created before initialization stays
        // pass-through.
        return if (OfflineResourceClient.isInitialized) {
            OfflineWebViewProxy(webView)
        } else {
            EmptyOfflineWebViewProxy()
        }
    }
}
