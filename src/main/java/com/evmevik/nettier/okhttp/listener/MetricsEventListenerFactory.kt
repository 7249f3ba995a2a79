/*
 * Builds one MetricsEventListener per call and returns ServiceLocator's wrapper when it gives one,
 * else the listener.
 */
package com.evmevik.nettier.okhttp.listener

import app.service3.ServiceLocator
import okhttp3.Call
import okhttp3.EventListener

internal class MetricsEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        val listener = MetricsEventListener(call.request())
        return ServiceLocator.wrapEventListener(listener) ?: listener
    }
}
