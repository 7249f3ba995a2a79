package com.evmevik.js_bridge.bridge

import android.content.Context
import android.webkit.WebView
import app.domain.UrlMapper
import webmapper.WebViewMapper
import ua.JsEngine

class WebViewJsBridge(context: Context, private val webView: WebView) : CommonJsBridge(context, object : JsEngine {
    override fun evaluate(script: String, callback: ((String) -> Unit)?) {
        // With a callback, evaluateJavascript is used so the result string can be returned;
        // without one, the script is loaded as a mapped URL and no result comes back.
        if (callback != null) {
            webView.evaluateJavascript(script) { callback(it) }
        } else {
            val mappedWebView = WebViewMapper.ensureMappedWebView(webView)
            mappedWebView.loadUrl(UrlMapper.mapUrl(script))
        }
    }
})
