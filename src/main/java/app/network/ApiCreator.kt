/*
 * Creates API interface instances against a base URL, all sharing HttpClientHolder's OkHttpClient,
 * a Gson converter and a Flow call adapter.
 */
package app.network

import app.network2.ApiClientBuilder
import com.evmevik.frame.network.adapter.FlowCallAdapterFactory
import java.lang.ref.WeakReference
import retrofit2.converter.gson.GsonConverterFactory

object ApiCreator {

    private val cache = mutableMapOf<Class<*>, WeakReference<*>>()

    @JvmStatic
    fun <T : Any> createApi(api: Class<T>, baseUrl: String): T {
        return ApiClientBuilder(baseUrl)
            .setClient(HttpClientHolder.client)
            .setUseDefaultConverter(false)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .create(api)
    }

    /**
     * 获取或创建 API 实例
     * @param url  请求的 URL
     * @param api  API 接口类
     * @return     API 接口实例
     */
    @JvmStatic
    fun <T : Any> getOrCreateApi(url: String, api: Class<T>): T {
        // Locking the map makes the lookup, creation and store one step, so two threads cannot
        // both create an instance for the same class.
        synchronized(cache) {
            @Suppress("UNCHECKED_CAST")
            var instance = cache[api]?.get() as? T
            if (instance == null) {
                instance = createApi(api, url)
                // A weak reference lets the instance be garbage-collected once no caller holds it;
                // the next call then finds null and builds a new one.
                cache[api] = WeakReference(instance)
            }
            return instance
        }
    }
}
