package com.evmevik.offline_webview.proxy

/**
 * Hook that can rewrite or hold back a url before the WebView loads it.
 */
interface IOfflineWebViewProxy {
    /**
     * 加载 url 之前
     * 返回修改后的 url
     * 返回 null 表示不加载
     */
    fun rewriteUrl(url: String?): String?

    /**
     * 销毁
     */
    fun destroy()
}
