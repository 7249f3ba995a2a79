/*
 * Builds Retrofit service proxies. Converter, call-adapter and interceptor settings collect in
 * this builder and its ClientBuilder, and create turns them into a Retrofit instance. The OkHttp
 * client comes from setClient, or from ClientBuilder.build when none was given. It is then rebuilt
 * so that every service this builder creates shares one dispatcher and one connection pool.
 */
package app.network2

import com.evmevik.nettier.NetworkManager
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientBuilder(val baseUrl: String) {
    private var client: OkHttpClient? = null
    private var useDefaultConverter = true
    private val callAdapterFactories = mutableListOf<CallAdapter.Factory>()
    private val converterFactories = mutableListOf<Converter.Factory>()
    private val clientConfig = ClientBuilder()


    fun addCallAdapterFactory(factory: CallAdapter.Factory?): ApiClientBuilder {
        // The !! throws NullPointerException on a null factory. Factories keep insertion order,
        // and Retrofit consults them from first to last.
        callAdapterFactories.add(factory!!)
        return this
    }

    fun addConverterFactory(factory: Converter.Factory?): ApiClientBuilder {
        converterFactories.add(factory!!)
        return this
    }

    fun addInterceptor(interceptor: Interceptor): ApiClientBuilder {
        clientConfig.addInterceptor(interceptor)
        return this
    }

    /**
     * Created on the first create call and reused by later ones. Its limits are read from
     * NetworkManager.config at that moment.
     */
    private val dispatcher by lazy {
        Dispatcher().apply {
            maxRequests = NetworkManager.config.maxRequests //全部最多并发请求数量
            maxRequestsPerHost = NetworkManager.config.connectTimeout // 单个host最多并发请求数量
        }
    }

    private val connectionPool by lazy {
        ConnectionPool(
            NetworkManager.config.readTimeout,
            NetworkManager.config.callTimeout, TimeUnit.MINUTES
        )
    }


    fun <T> create(service: Class<T>): T {
        val retrofitBuilder = Retrofit.Builder()
        callAdapterFactories.forEach(retrofitBuilder::addCallAdapterFactory)
        // Gson goes in ahead of the custom converters, and Retrofit uses the first converter that
        // accepts a type. With the default on, Gson therefore takes precedence over converters
        // added through addConverterFactory.
        if (useDefaultConverter) {
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        }
        converterFactories.forEach(retrofitBuilder::addConverterFactory)
        // Fixed 20-second read, write and connect timeouts replace those of the base client,
        // including values from the timeout setters; the call timeout is kept.
        val usedClient = (client ?: clientConfig.build())
            .newBuilder()
            .dispatcher(dispatcher)
            .connectionPool(connectionPool)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a baseUrl whose path does not end in a slash, and that shows up here as
        // an IllegalArgumentException.
        return retrofitBuilder.baseUrl(baseUrl).client(usedClient).build().create(service)
    }

    fun setClient(client: OkHttpClient): ApiClientBuilder {
        this.client = client
        return this
    }

    fun setUseDefaultConverter(useDefaultConverter: Boolean): ApiClientBuilder {
        this.useDefaultConverter = useDefaultConverter
        return this
    }

    /**
     * 添加接口参数
     */
    fun setPublicParamsEnabled(publicParamsEnabled: Boolean): ApiClientBuilder {
        // Forwarded to clientConfig, so this and the other flag and timeout setters only matter
        // when no client was passed to setClient.
        clientConfig.setPublicParamsEnabled(publicParamsEnabled)
        return this
    }

    /**
     * 表单加密
     */
    fun setEncodePostEnabled(encodePostEnabled: Boolean): ApiClientBuilder {
        clientConfig.setEncodePostEnabled(encodePostEnabled)
        return this
    }

    /**
     * 开启监控标识
     */
    fun setDecodeResponseEnabled(decodeResponseEnabled: Boolean): ApiClientBuilder {
        clientConfig.setDecodeResponseEnabled(decodeResponseEnabled)
        return this
    }


    /**
     * 表单签名
     */
    fun setSignParamEnabled(signParamEnabled: Boolean): ApiClientBuilder {
        clientConfig.setSignParamEnabled(signParamEnabled)
        return this
    }

    fun setConnectTimeout(connectTimeout: Long): ApiClientBuilder {
        clientConfig.setConnectTimeout(connectTimeout)
        return this
    }

    fun setReadTimeout(readTimeout: Long): ApiClientBuilder {
        clientConfig.setReadTimeout(readTimeout)
        return this
    }

    fun setWriteTimeout(writeTimeout: Long): ApiClientBuilder {
        clientConfig.setWriteTimeout(writeTimeout)
        return this
    }

    fun setCallTimeout(callTimeout: Long): ApiClientBuilder {
        clientConfig.setCallTimeout(callTimeout)
        return this
    }
}
