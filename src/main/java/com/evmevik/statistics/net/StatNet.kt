/*
 * Builds Retrofit services over the shared statistics OkHttp client and caches one per interface
 * class, so callers of getService reuse a service while it is still reachable.
 */
package com.evmevik.statistics.net

import com.evmevik.nettier.publish.RetrofitBuilder
import com.evmevik.statistics.ConfigHolder
import java.lang.ref.WeakReference

private val instanceCache = LinkedHashMap<Class<*>, WeakReference<*>>()

fun <T> createService(api: Class<T>, url: String): T {
    return RetrofitBuilder(url)
        .setClient(StatOkHttpClientSingleton.getClient())
        .setEncodePostEnabled(true)
        .setDecodeResponseEnabled(true)
        .setSignParamEnabled(true)
        .create(api)
}

fun <T> getService(api: Class<T>): T {
    synchronized(instanceCache) {
        var service = instanceCache[api]?.get() as? T
        if (service == null) {
            // The host is read only when a service is built, so a changed uploadHost takes effect
            // only after the weakly held service has been collected.
            service = createService(api, ConfigHolder.config.uploadHost)
            instanceCache[api] = WeakReference(service)
        }
        return service!!
    }
}
