/*
 * Reloads the WebView's current page; view must be set first.
 */
package com.evmevik.game.engine.web

internal class RestartRunnable : Runnable {

    lateinit var view: H5GameView
    override fun run() {
        view.webView.reload()
    }
}
