/*
 * Creates a fresh NetEventListener for each OkHttp call, so listener state stays with its call.
 */
package com.evmevik.nettier.okhttp.listener

import okhttp3.Call
import okhttp3.EventListener

class NetEventReportListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener = NetEventListener(call.request())
}
