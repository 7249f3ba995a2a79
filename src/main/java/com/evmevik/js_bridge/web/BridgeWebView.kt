package com.evmevik.js_bridge.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.evmevik.js_bridge.bridge.WebViewJsBridge
import com.evmevik.js_bridge.interfaces.NativeResponse

/**
 * A container holding one WebView wired to the JS bridge: the page reaches the native commands
 * through window.AndroidJSBridge, and native code calls the page's handlers through callHandler.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
open class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val webView: WebView = createRealWebView(context, attrs)

    private val bridge = WebViewJsBridge(context, webView)

    private var onLoadingUrl: ((WebView, String) -> Boolean)? = null

    private var onPageLoadFinish: (() -> Unit)? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(bridge, "AndroidJSBridge")
        webView.webViewClient = getRealWebViewClient()
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * The WebView the bridge is installed in; subclasses may supply their own kind.
     */
    open fun createRealWebView(context: Context, attrs: AttributeSet?): WebView = WebView(context, attrs)

    /**
     * The default client hands url loading and page finish to the callbacks set on this view.
     */
    open fun getRealWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return onLoadingUrl?.invoke(view, request.url.toString()) ?: false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onPageLoadFinish?.invoke()
        }
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun addNativeCommand(response: NativeResponse) {
        bridge.registerResponse(response)
    }

    fun callHandler(name: String, data: Map<String, Any>?, callback: ((Map<String, Any>?) -> Unit)?) {
        bridge.enqueueRequest(name, data, callback)
    }

    fun setOnLoadingUrl(listener: (WebView, String) -> Boolean) {
        onLoadingUrl = listener
    }

    fun setOnPageLoadFinish(listener: () -> Unit) {
        onPageLoadFinish = listener
    }
}
