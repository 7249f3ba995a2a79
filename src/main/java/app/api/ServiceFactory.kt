/*
 * Builds API service instances and keeps one per interface class. getService returns a cached
 * instance while it is still reachable. Otherwise it builds one against the configured API host
 * through createService, which turns on post encoding, response decoding and parameter signing and
 * adds LogInterceptor.
 */
package app.api

import com.evmevik.activation.ActivationManager
import app.network2.ApiClientBuilder
import java.lang.ref.WeakReference

object ServiceFactory {

    val cache: MutableMap<Class<*>, WeakReference<*>> = mutableMapOf()

    fun <T : Any> createService(api: Class<T>, baseUrl: String) = ApiClientBuilder(baseUrl)
        .setEncodePostEnabled(true)
        .setDecodeResponseEnabled(true)
        .setSignParamEnabled(true)
        .addInterceptor(LogInterceptor())
        .create(api)


    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getService(api: Class<T>): T {
        synchronized(this.cache) {
            // Entries are weak references, so a service no longer held elsewhere may be collected,
            // and a fresh one is built on the next call.
            val service = this.cache[api]?.get() as T?
            if (service != null) {
                return service
            }


            val config = ActivationManager.instance.config
            val baseUrl = config?.apiHost ?: ""
            return createService(api, baseUrl).also {
                this.cache[api] = WeakReference(it)
            }
        }

    }
}
