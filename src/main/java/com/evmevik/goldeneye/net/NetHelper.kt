/*
 * Builds Retrofit service instances on the shared FlOkHttpClientSingleton client, with Gson
 * conversion and Flow call adapters, and caches one instance per interface class behind weak
 * references under a lock.
 */
package com.evmevik.goldeneye.net

import com.evmevik.frame.network.adapter.FlowCallAdapterFactory
import com.evmevik.nettier.publish.RetrofitBuilder
import java.lang.ref.WeakReference
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keyed by interface class only, so a later getApi call with a different url gets the instance
 * built for the first url while that instance is still reachable.
 */
private val instanceCache = LinkedHashMap<Class<*>, WeakReference<*>>()

/**
 * 新建 Retrofit API 实例
 */
@PublishedApi
internal fun <T> createApi(api: Class<T>, baseUrl : String): T {
    return RetrofitBuilder(baseUrl)
        .setClient(FlOkHttpClientSingleton.client)
        .setGsonEnabled(false)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(FlowCallAdapterFactory())
        .create(api)
}

/**
 * 获取 Retrofit API 实例
 */
internal fun <T> getApi(url : String, api: Class<T>): T {
    synchronized(instanceCache) {
        var result: WeakReference<*>? = instanceCache[api]
        var value: Any? = null
        if (result != null) {
            value = result.get()
        }
        // A missing entry and an entry whose referent was collected both lead to a new instance,
        // which replaces the stale reference.
        if (value == null) {
            value = createApi(api, url)
            instanceCache[api] = WeakReference(value)
        }
        return value!! as T
    }
}
