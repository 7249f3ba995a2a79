package com.evmevik.offline_webview.web

/**
 * @Desc: Retry the monitoring interface
 */
interface ReloadOfflineWebView {
    /**
     * Called with the URL whose load failed, so the implementer can retry that same address.
     */
    fun reload(failingUrl: String)
}
