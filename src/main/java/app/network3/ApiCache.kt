/*
 * Hands out one shared API service per interface class. A service is built on first request, or
 * again after the garbage collector has reclaimed it, from the configured base URL and the shared
 * HttpClientProvider client.
 */
package app.network3

import app.network2.ApiClientBuilder
import com.evmevik.cloudconfig.core.ConfigManager
import java.lang.ref.WeakReference

object ApiCache {
    val instanceCache: MutableMap<Class<*>, WeakReference<Any?>> = LinkedHashMap()

    fun <T> getService(api: Class<T>): T {
        // Locking the map means two threads asking for the same class cannot each build a service.
        synchronized(instanceCache) {
            var weakReference = instanceCache[api]
            // Only a weak reference is kept, so a service no caller holds can be collected; the
            // next request then builds a new one.
            var service = weakReference?.get()
            if (service == null) {
                service = createService(api)
                weakReference = WeakReference(service)
                instanceCache[api] = weakReference
            }
            return service as T
        }
    }

    private fun <T> createService(api: Class<T>): T {
        // A missing host config or base URL falls back to an empty string here.
        return ApiClientBuilder(ConfigManager.hostConfig?.baseUrl ?: "")
            .setPublicParamsEnabled(true)
            .setEncodePostEnabled(true)
            .setDecodeResponseEnabled(true)
            .setSignParamEnabled(true)
            .setClient(HttpClientProvider.client)
            .create(api)
    }
}
