/*
 * Builds Retrofit services against a base URL that is read once from the feature config. createApi
 * adds the time-offset interceptor, the signing and encoding options, timeouts of 30 and the
 * shared OkHttp client. getApi caches each service per interface class behind a weak reference.
 */
package com.lorvetor.feature_common_base.net

import com.lorvetor.feature_common_base.FeatureCommonBaseUtil
import com.lorvetor.feature_common_base.channel.StatOkHttpClientSingleton
import com.evmevik.nettier.publish.RetrofitBuilder
import java.lang.ref.WeakReference

private val baseUrlLazy = lazy {
    FeatureCommonBaseUtil.getConfig().url
}

val baseUrl: String
    get() = baseUrlLazy.value

private val requestCache = mutableMapOf<Class<*>, WeakReference<*>>()

private fun <T> createApi(c: Class<T>): T {
    return RetrofitBuilder(baseUrl)
        .apply {
            addInterceptor(TimeAbnormalIntercept())
            setPublicParamsEnabled(true)
            setEncodePostEnabled(true)
            setDecodeResponseEnabled(true)
            setSignParamEnabled(true)
            callTimeout = 30
            connectTimeout = 30
            writeTimeout = 30
            readTimeout = 30
            setClient(StatOkHttpClientSingleton.instance)
        }
        .create(c)
}

fun <T> getApi(api: Class<T>): T {
    synchronized(requestCache) {
        // A cleared reference gives null just as a missing entry does, so both cause a rebuild
        // under the lock.
        var apiService = requestCache[api]?.get()
        if (apiService == null) {
            apiService = createApi(api)
            requestCache[api] = WeakReference(apiService)
        }
        return apiService!! as T
    }
}
