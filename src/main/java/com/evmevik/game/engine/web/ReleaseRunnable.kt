/*
 * Tears down the view's WebView: removes children, clears history and memory cache, then destroys
 * it.
 */
package com.evmevik.game.engine.web

internal class ReleaseRunnable : Runnable {

    lateinit var view: H5GameView
    override fun run() {
        view.webView.removeAllViews()

        view.webView.getWebView().clearHistory()

        view.webView.getWebView().clearCache(false)

        view.webView.destroy()


    }
}
