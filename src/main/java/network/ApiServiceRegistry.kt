/*
 * Builds one API proxy per interface class and reuses it; each proxy gets the shared OkHttp client
 * and a Flow call adapter.
 */
package network

import app.network2.ApiClientBuilder
import com.evmevik.nettier.adapter.FlowCallAdapterFactory
import java.util.LinkedHashMap

object ApiServiceRegistry {
    private val services = LinkedHashMap< Class<*>, Any>()
 
    private fun <T> createApi(clazz: Class<T>,baseUrl:String) : T{
        val builder = ApiClientBuilder(baseUrl).setClient(HttpClientHolder.getClient())
        builder.addCallAdapterFactory(FlowCallAdapterFactory())
        return builder.create(clazz)
    }

    /**
     * The key is the class alone, so a later call with another baseUrl returns the proxy built
     * with the first URL.
     */
    fun <T> getApi(api: Class<T>, baseUrl: String) : T {
        synchronized(services){
            var service = services[api]
            if (service == null) {
                service = createApi(api, baseUrl) as Any
                services[api] = service
            }
            return service as T
        }
    }
}
