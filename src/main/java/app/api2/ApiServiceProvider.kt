/*
 * Builds API service instances for an interface against the configured base URL and caches them
 * per interface class, attaching BaseUrlInterceptor to every client so request paths can be
 * rewritten per account.
 */
package app.api2

import app.network2.ApiClientBuilder
import com.veldelin.module.config.AppConfig
import okhttp3.FormBody
import java.lang.ref.WeakReference

object ApiServiceProvider {

    /**
     * 使用 WeakReference 缓存服务实例，避免重复创建
     *
     * Key 为接口类型
     */
    private val instanceCache = LinkedHashMap<Class<*>, WeakReference<*>>()


    private fun <T> createService(api: Class<T>, accountUrl: String, decodeResponseEnabled: Boolean) =
        ApiClientBuilder(accountUrl)
            .setEncodePostEnabled(true)
            .setDecodeResponseEnabled(decodeResponseEnabled)
            //加上自定义URL拦截器
            .addInterceptor(BaseUrlInterceptor())
            .create(api)


    /**
     * 获取某个服务接口
     * (缓存方式)
     */
    fun <T> getService(api: Class<T>, decodeResponseEnabled: Boolean = true): T {
        // The cache is weak: once no caller keeps a service, it may be collected, and the next
        // call builds a new one and reads baseUrl again. The key is only the class, so a live
        // instance is returned whatever decodeResponseEnabled is passed.
        synchronized(instanceCache) {
            //从缓存获取接口实例
            val ref = instanceCache[api]
            var service = ref?.get()

            //如果没有，就创建
            if (service == null) {
                service = createService(api, AppConfig.getConfig().baseUrl, decodeResponseEnabled)
                instanceCache[api] = WeakReference(service)
            }

            return service as T
        }

    }


    private fun createEmptyBody(): FormBody = FormBody.Builder().build()

    private val defaultBody by lazy { createEmptyBody() }



}
