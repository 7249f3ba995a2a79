/*
 * Builds Retrofit-style API services on one lazily read base URL and caches them by interface
 * class. getService returns the cached instance or builds and stores a new one, while
 * createService always builds a fresh client.
 */
package com.evmevik.feature_common_base.net

import android.util.LruCache

import app.channel.NetworkSdk

import app.network2.ApiClientBuilder

import com.evmevik.feature_common_base.channel.HttpClientHolder

object ServiceFactory {
    /**
     * Holds up to 50 service instances; the least recently used is evicted beyond that.
     */
    private val cache = LruCache<Class<*>, Any>(50)

    private val baseUrlLazy = lazy { defaultBaseUrl() }

    private fun defaultBaseUrl(): String =
        NetworkSdk.getConfig().url

    fun <T : Any> createService(api: Class<T>): T {
        return ApiClientBuilder(getBaseUrl())
            .addInterceptor(TimeHeaderInterceptor())
            .setPublicParamsEnabled(true)
            .setEncodePostEnabled(true)
            .setDecodeResponseEnabled(true)
            .setSignParamEnabled(true)
            .setCallTimeout(30)
            .setConnectTimeout(30)
            .setWriteTimeout(30)
            .setReadTimeout(30)
            .setClient(HttpClientHolder.buildClient())
            .create(api)
    }

    /**
     * The lock makes concurrent first calls for one class build only one instance.
     */
    fun <T : Any> getService(api: Class<T>): T =
        synchronized(cache) {
            (cache.get(api) as? T) ?: run {
                val svc = createService(api)
                cache.put(api, svc)
                svc
            }
        }

    /**
     * Read once from NetworkSdk config on first use; later config changes are not picked up.
     */
    fun getBaseUrl(): String = baseUrlLazy.value
}
