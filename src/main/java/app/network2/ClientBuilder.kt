/*
 * Builds the app's OkHttp client from flags. newClientBuilder adds two fixed base interceptors,
 * then caller and global ones, then parameter, compression, encoding and signing steps. After
 * those come response decoding, DNS, host rewrite, user agent and logging, each gated by a field
 * or by a NetworkManager or ConfigHolder setting. Fields and setters must be set before building,
 * since they are read only then. build registers the finished client's connection pool with
 * ServiceLocator; callers of newClientBuilder skip that step and get a builder they can still
 * adjust.
 */
package app.network2

import network.interceptor.BaseHeadersInterceptor
import com.evmevik.nettier.okhttp.interceptors.CompressionGetRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.CompressionPostRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.EncodePostRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.PublicParamsInterceptor
import com.evmevik.nettier.okhttp.interceptors.SignParamInterceptor
import com.evmevik.nettier.okhttp.interceptors.EncodeGetRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.GZipResponseInterceptor
import app.interceptor.HostRewriteInterceptor
import app.api.LogInterceptor
import com.evmevik.nettier.okhttp.interceptors.DecodeResponseInterceptor
import com.evmevik.nettier.okhttp.interceptors.PublicParamsGetMethodInterceptor
import app.interceptor.ResponseDecodeInterceptor
import app.interceptor.ResponseTimingInterceptor
import app.interceptor.StatInterceptor
import app.interceptor.UserAgentInterceptor
import app.service3.ServiceLocator
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.okhttp.listener.MetricsEventListenerFactory
import com.evmevik.nettier.publish.CompressType
import java.util.concurrent.TimeUnit
import midatix.ConfigHolder
import dns.EnhanceDns
import dns.SelfOptimizedDns
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * 配置客户端
 * - 拦截器
 * - 压缩
 * - 超时配置
 */
class ClientBuilder {
    /**
     * Adds PublicParamsGetMethodInterceptor when building.
     */
    var publicParamsGetEnabled: Boolean = false

    private var publicParamsEnabled: Boolean = true
    private var encodePostEnabled: Boolean = true
    private var signParamEnabled: Boolean = true
    private var decodeResponseEnabled: Boolean = true //默认开启响应解密

    var userAgentOverride: Boolean? = null
    var gzipResponseEnabled: Boolean = true

    /**
     * Passed to the param interceptors. It also chooses between the response-decode branch and the
     * decode-plus-gzip branch.
     */
    var compressResponseEnabled: Boolean = false

    /**
     * 是否对查询参数加密
     */
    var encodeGetEnabled: Boolean = false

    /**
     * 请求数据压缩
     */
    var compressGetEnabled = false

    /**
     * 请求数据压缩类型
     */
    var requestCompressType: CompressType = CompressType.GZIP

    /**
     * 是否对响应数据解压
     */
    var compressPostEnabled = false

    /**
     * 响应数据解压类型
     */
    var responseCompressType: CompressType = requestCompressType

    /**
     * Caller interceptors, added in list order after the two base ones and before the global
     * config ones.
     */
    val interceptors: MutableList<Interceptor> = mutableListOf()

    fun addInterceptor(interceptor: Interceptor): ClientBuilder {
        interceptors.add(interceptor)
        return this
    }

    /**
     * Timeouts are in seconds and are applied in newClientBuilder; OkHttp treats 0 as no timeout.
     */
    private var connectTimeout: Long = 60
    private var readTimeout: Long = 60
    private var writeTimeout: Long = 60
    private var callTimeout: Long = 60

    fun setConnectTimeout(connectTimeout: Long): ClientBuilder {
        this.connectTimeout = connectTimeout
        return this
    }

    fun setReadTimeout(readTimeout: Long): ClientBuilder {
        this.readTimeout = readTimeout
        return this
    }

    fun setWriteTimeout(writeTimeout: Long): ClientBuilder {
        this.writeTimeout = writeTimeout
        return this
    }

    fun setCallTimeout(callTimeout: Long): ClientBuilder {
        this.callTimeout = callTimeout
        return this
    }

    fun setPublicParamsEnabled(publicParamsEnabled: Boolean): ClientBuilder {
        this.publicParamsEnabled = publicParamsEnabled
        return this
    }

    fun setEncodePostEnabled(encodePostEnabled: Boolean): ClientBuilder {
        this.encodePostEnabled = encodePostEnabled
        return this
    }

    fun setDecodeResponseEnabled(decodeResponseEnabled: Boolean): ClientBuilder {
        this.decodeResponseEnabled = decodeResponseEnabled
        return this
    }

    fun setSignParamEnabled(signParamEnabled: Boolean): ClientBuilder {
        this.signParamEnabled = signParamEnabled
        return this
    }

    /**
     * All fields are read now, so later changes to this ClientBuilder affect only future builds.
     */
    fun build(): OkHttpClient {
        val client = newClientBuilder().build()
        ServiceLocator.applyConnectionPool(client.connectionPool)
        return client
    }

    fun newClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they were added for the request, and
        // in reverse order for the response. Each later addInterceptor therefore sits nearer the
        // network: its request changes land after the earlier ones, and it sees responses before
        // them.
        builder.addInterceptor(BaseHeadersInterceptor())
        builder.addInterceptor(StatInterceptor())
        // add custom interceptors
        interceptors.forEach { builder.addInterceptor(it) }
        // add global config
        NetworkManager.config.interceptors?.forEach { interceptor: Interceptor ->
            builder.addInterceptor(
                interceptor
            )
        }
        if (NetworkManager.config.isLogging) {
            builder.addInterceptor(ResponseTimingInterceptor())
        }
        // OkHttp keeps a single listener source, so only one branch applies. It installs either
        // the metrics factory or whatever ServiceLocator returns when given null, and leaves the
        // listener unset if that result is null.
        if (NetworkManager.config.settings.enabled) {
            builder.eventListenerFactory(
                MetricsEventListenerFactory()
            )
        } else {
            val listener = ServiceLocator.wrapEventListener(null)
            if (listener != null) {
                builder.eventListener(listener)
            }
        }
        /**
         * 添加接口参数
         */
        if (publicParamsGetEnabled) {
            // Both parameter interceptors are added when both flags are true, with the GET variant
            // first.
            builder.addInterceptor(PublicParamsGetMethodInterceptor(compressResponseEnabled))
        }
        /**
         * 表单数据签名
         */
        if (publicParamsEnabled) {
            builder.addInterceptor(PublicParamsInterceptor(compressResponseEnabled))
        }
        /**
         * 表单数据压缩
         */
        if (compressGetEnabled) {
            builder.addInterceptor(CompressionGetRequestInterceptor(requestCompressType))
        }
        /**
         * 表单数据解压
         */
        if (compressPostEnabled) {
            // This uses responseCompressType, which copies requestCompressType only when the
            // ClientBuilder is constructed; assigning requestCompressType afterwards leaves it
            // unchanged.
            builder.addInterceptor(CompressionPostRequestInterceptor(responseCompressType))
        }

        /**
         * 是否对查询参数加密
         */
        if (encodeGetEnabled) {
            builder.addInterceptor(EncodeGetRequestInterceptor())
        }
        /**
         * 是否对表单加密
         */
        if (encodePostEnabled) {
            // Encoding is added after the parameter and compression steps, and signing after
            // encoding. With all of them enabled, the signer therefore sees the request after
            // every one of those interceptors has run.
            builder.addInterceptor(EncodePostRequestInterceptor())
        }

        /**
         * 是否对表单数据签名
         */
        if (signParamEnabled) {
            builder.addInterceptor(SignParamInterceptor())
        }
        // With compressResponseEnabled, responses go through ResponseDecodeInterceptor before DecodeResponseInterceptor.
        // Without it, DecodeResponseInterceptor comes first, and gzip decoding is added only when gzipResponseEnabled is
        // true.
        if (compressResponseEnabled) {
            //加密
            builder.addInterceptor(ResponseDecodeInterceptor(responseCompressType))
            //开启监控
            if (decodeResponseEnabled) {
                builder.addInterceptor(DecodeResponseInterceptor(NetworkManager.config.signer))
            }
        } else {
//            添加监控
            if (decodeResponseEnabled) {
                builder.addInterceptor(DecodeResponseInterceptor(NetworkManager.config.signer))
            }
            // gzipResponseEnabled is read only on this branch, so it has no effect when
            // compressResponseEnabled is true.
            if (gzipResponseEnabled) {
                builder.addInterceptor(GZipResponseInterceptor())
            }
        }
        val config = NetworkManager.config
        /**
         * 域名解析
         */
        val dnsOption = ConfigHolder.dnsOption()?.nettierOption
        // When ConfigHolder gives no dns option, Dns.SYSTEM is used. Either choice still passes
        // through ServiceLocator.replaceDns, and its result is the resolver that gets installed.
        val dns = dnsOption?.let { SelfOptimizedDns(EnhanceDns(it)) }
        builder.dns(ServiceLocator.replaceDns(dns ?: Dns.SYSTEM))
        /**
         * 域名重写
         */
        val hostNameOption = ConfigHolder.hostnameOption()?.nettierOption
        // Added only when ConfigHolder supplies a hostname option; that option is read again on
        // each newClientBuilder call.
        hostNameOption?.let { builder.addInterceptor(HostRewriteInterceptor(it)) }
        // A null userAgentOverride defers to config.isKeepAlive. A non-null value decides by
        // itself.
        if (userAgentOverride ?: config.isKeepAlive) {
            builder.addInterceptor(UserAgentInterceptor())
        }
        // This is the last interceptor this method itself adds, so it sees the request after all
        // the steps above.
        builder.addInterceptor(LogInterceptor())
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .callTimeout(callTimeout, TimeUnit.SECONDS)
        // Called after the timeouts are set, so ServiceLocator gets the fully configured builder
        // and anything it changes wins over the settings above.
        ServiceLocator.applyInterceptor(builder)
        return builder
    }
}
