/*
 * Creates Retrofit service instances for the configured host, sharing one OkHttp client, and
 * caches each by interface class through weak references so callers reuse a live instance.
 */
package com.evmevik.cloudconfig.net

import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.nettier.publish.RetrofitBuilder
import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
private val weakApiCache = mutableMapOf<Class<*>, WeakReference<*>>()

internal fun <T> getCachedApi(api: Class<T>): T {
    synchronized(weakApiCache) {
        // A cleared reference falls through to a fresh build, which replaces the stale entry in
        // the map.
        return (weakApiCache[api]?.get() ?: buildApi(api).also { weakApiCache[api] = WeakReference(it) })!! as T
    }
}

fun <T> buildApi(c: Class<T>): T {
    var server = ConfigManager.hostConfig?.baseUrl ?: ""
    return RetrofitBuilder(server)
        .setPublicParamsEnabled(true)
        .setEncodePostEnabled(true)
        .setDecodeResponseEnabled(true)
        .setSignParamEnabled(true)
        .setClient(ConfigOkHttpClientSingleton.getClient())
        .create(c)
}
