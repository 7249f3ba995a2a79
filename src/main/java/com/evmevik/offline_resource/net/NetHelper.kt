/*
 * Builds Retrofit service instances on the shared signing OkHttpClient with Gson conversion, and
 * caches one instance per interface through weak references.
 */
package com.evmevik.offline_resource.net

import com.evmevik.nettier.publish.RetrofitBuilder
import com.evmevik.offline_resource.OfflineManager
import java.lang.ref.WeakReference
import retrofit2.converter.gson.GsonConverterFactory

fun <T> createApi(
    api: Class<T>,
    baseUrl: String,
): T {
    return RetrofitBuilder(baseUrl)
        .setClient(FlOkHttpClientSingleton.client)
        .setGsonEnabled(false)
        .addConverterFactory(GsonConverterFactory.create())
        .create(api)
}

private val cache = mutableMapOf<Class<*>, WeakReference<*>?>()

internal fun <T> getCachedApi(api: Class<T>): T {
    synchronized(cache) {
        @Suppress("UNCHECKED_CAST")
        return (cache.get(api)?.get() as T? ?: createApi(api, OfflineManager.getServiceHost()).also {
            cache[api] = WeakReference(it)
        })
    }
}
