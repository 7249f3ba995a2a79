/*
 * Binds to MainProcessService from another process and forwards commands and data to it through
 * the WebviewToMain binder. connect stores the context and a ready callback and binds with
 * BIND_AUTO_CREATE. onServiceConnected then keeps the binder proxy and runs the callback. After a
 * disconnect or a dead binding, the proxy is cleared and connect is called again with the stored
 * context and callback, which binds anew. executeCommand turns the asynchronous reply into a
 * suspending call. release clears the stored context and callback, so later disconnects no longer
 * rebind.
 */
package com.evmevik.game.engine.web.webviewprocess

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.evmevik.game.engine.web.CallbackFromMainToWebView
import com.evmevik.game.engine.web.WebviewToMain
import com.evmevik.game.engine.web.process.IPCCommandsManager
import com.evmevik.game.engine.web.process.MainProcessService
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class WebViewProcessCommandDispatcher: ServiceConnection {
    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first accesses share one instance, so every caller
         * sees the same binding state.
         */
        private val lazyInstance: Lazy<WebViewProcessCommandDispatcher> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebViewProcessCommandDispatcher() }
        val instance: WebViewProcessCommandDispatcher by lazyInstance
    }

    /**
     * Holds the binder proxy only between onServiceConnected and the next disconnect or dead
     * binding; it is null otherwise, including before the first bind.
     */
    private var remoteService: WebviewToMain? = null
    private var appContext: Context? = null
    private var onReadyCallback: (() -> Unit)? = null

    /**
     * Once this has run, a disconnect calls connect(null, null), which neither binds nor has a
     * callback to run.
     */
    fun release() {
        appContext = null
        onReadyCallback = null
    }

    /**
     * Suspends until the main side answers through the callback, or resumes with null when the
     * command is not handled or the call throws.
     */
    suspend fun executeCommand(name: String, params: Map<*, *>?): Map<*, *>? {
        // Resumes once, in one of three ways. The callback resumes with its map, or an empty map
        // when it gets null, so a handled command never yields null. An unhandled command resumes
        // with null. A thrown exception resumes with null.
        return suspendCancellableCoroutine { continuation ->
            try {
                MainProcessService.processScope.launch {
                    try {
                    val isHandled = IPCCommandsManager.handleAutoCommand(
                        remoteService, name, params,
                        object : CallbackFromMainToWebView.CallbackStub() {
                            override fun onCallback(result: Map<Any?, Any?>?) {
                                continuation.resume(result ?: mutableMapOf())
                            }
                        }
                    )
                    // Commands nobody handled complete with a null result
                    if (!isHandled) continuation.resume(null)
                    } catch (e: Exception) {
                        // The isActive check skips resuming a continuation that the callback
                        // already resumed or that was cancelled, since a second resume would
                        // throw.
                        if (continuation.isActive) continuation.resume(null)
                    }
                }
            } catch (e: RemoteException) {
                continuation.resume(null)
            }
        }
    }

    /**
     * The callback is replaced on every call. Binding happens only when a context is given. When a
     * proxy is already held, the callback runs at once; otherwise it runs from onServiceConnected.
     */
    fun connect(content: Context?, callback: (() -> Unit)?) {
        onReadyCallback = callback
        if (content != null) {
            appContext = content
            val intent = Intent(content.applicationContext, MainProcessService::class.java)
            content.applicationContext.bindService(intent, this, Context.BIND_AUTO_CREATE)
        }

        if (remoteService != null) onReadyCallback?.invoke()
    }

    /**
     * Updates the local IPCCommandsManager copy first. The main side receives the data only while
     * connected; when there is no proxy, only the local copy changes.
     */
    fun sendData(data:MutableMap<Any?, Any?>) {
        IPCCommandsManager.setData(data)
        remoteService?.setData(data)
    }

    /**
     * Rebinds with the stored context, or does nothing once release has cleared it.
     */
    override fun onBindingDied(name: ComponentName) {
        remoteService = null
        connect(appContext, onReadyCallback)
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        remoteService = WebviewToMain.WebviewToMainStub.asInterface(service)
        onReadyCallback?.invoke()
    }

    /**
     * Same recovery as onBindingDied: clear the proxy, then rebind if a context is still stored.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        remoteService = null
        connect(appContext, onReadyCallback)
    }
}
