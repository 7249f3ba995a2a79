/*
 * Adapts a WebView to IBridge so CommonJsBridge can run scripts on it.
 */
package com.evmevik.js_bridge.bridge

import android.content.Context
import android.webkit.WebView
import app.domain.mapUrl
import com.evmevik.js_bridge.interfaces.IBridge

class WebViewJsBridge(context: Context, private val webView: WebView) : CommonJsBridge(context, object : IBridge {
    override fun evaluateJavascript(script: String, callback: ((String?) -> Unit)?) {
        // With a callback, the result comes back through evaluateJavascript; without one, the
        // script is loaded as a URL after mapUrl.
        if (callback != null) {
            webView.evaluateJavascript(script) { callback(it) }
        } else {
            val mappedWebView = webView
            mappedWebView.loadUrl(mapUrl(script))
        }
    }
})
