/*
 * Builds API instances on HttpClientHolder's shared client with a Gson converter. It caches one
 * instance per interface class behind weak references, so a new one is built against
 * OfflineManager's current service host only after the old one has been collected.
 */
package net.lorralin

import app.network2.ApiClientBuilder
import com.evmevik.offline_resource.OfflineManager
import java.lang.ref.WeakReference
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceCache {

    private val apiCache = LinkedHashMap<Class<*>, WeakReference<*>>()

    fun <T> createApi(api: Class<T>, baseUrl: String): T {
        return ApiClientBuilder(baseUrl)
            .setClient(HttpClientHolder.getClient())
            .setUseDefaultConverter(false)
            .addConverterFactory(GsonConverterFactory.create())
            .create(api)
    }

    fun <T> getApi(api: Class<T>): T {
        // Holding the lock over both the lookup and the insert means concurrent callers for one
        // class get the same instance while it is still reachable.
        synchronized(apiCache) {
            val ref = apiCache[api] as WeakReference<T>?
            return ref?.get() ?: kotlin.run {
                val service = createApi(api, OfflineManager.instance.getServiceHost())
                apiCache[api] = WeakReference(service)
                service
            }
        }
    }
}
