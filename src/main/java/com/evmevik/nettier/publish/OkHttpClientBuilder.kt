/*
 * Builds an OkHttp client from per-instance flags and timeouts combined with the global
 * NetworkManager.appNetConfig. Setters only record values; createClientBuilder reads them and the
 * global config each time it runs, so a change made after one build shows up only in later builds.
 * Interceptors go in a fixed sequence: exception guard, caller interceptors, global interceptors,
 * reporting, public parameters, request compression, encoding, signing, response handling, backup
 * DNS and logging. OkHttp runs application interceptors in the order they were added, so this
 * sequence decides what each one sees of the request.
 */
package com.evmevik.nettier.publish

import com.evmevik.common.crypto.IDataCrypto
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.okhttp.dns.HttpDns
import com.evmevik.nettier.okhttp.interceptors.BackupDnsRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.CompressionGetRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.CompressionPostRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.DecodeResponseInterceptor
import com.evmevik.nettier.okhttp.interceptors.EncodeGetRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.EncodePostRequestInterceptor
import com.evmevik.nettier.okhttp.interceptors.GZipResponseInterceptor
import com.evmevik.nettier.okhttp.interceptors.LogInterceptor
import com.evmevik.nettier.okhttp.interceptors.PublicParamsGetMethodInterceptor
import com.evmevik.nettier.okhttp.interceptors.PublicParamsInterceptor
import com.evmevik.nettier.okhttp.interceptors.ReportInterceptor
import com.evmevik.nettier.okhttp.interceptors.SignParamInterceptor
import com.evmevik.nettier.okhttp.interceptors.UnCompressionResponseInterceptor
import com.evmevik.nettier.okhttp.interceptors.UnexpectedExceptionInterceptor
import com.evmevik.nettier.okhttp.listener.NetEventReportListenerFactory
import com.evmevik.nettier.utils.CustomHostnameVerifier
import com.evmevik.nettier.utils.TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class OkHttpClientBuilder {
    /**
     * 是否对返回数据进行GZIP压缩
     * 默认为启用
     */
    private var gzipResponseEnabled = true

    /**
     * 是否在GET请求上添加公共参数
     * 默认为不启用
     */
    private var publicParamsGetEnabled = false

    /**
     * 是否在POST请求上添加公共参数
     * 默认为启用
     */
    private var publicParamsEnabled = true

    /**
     * 是否对GET请求进行编码
     * 默认为不启用
     */
    private var encodeGetEnabled = false

    /**
     * 是否对POST请求进行编码
     * 默认为启用
     */
    private var encodePostEnabled = true

    /**
     * 是否对参数进行签名,签名算法
     * 默认为启用
     */
    private var signParamEnabled = true

    /**
     * 是否对返回结果进行解密
     * 默认为启用
     */
    private var decodeResponseEnabled = true

    /**
     * 是否对GET请求进行压缩
     * 默认为不启用
     */
    private var compressGetEnabled = false

    /**
     * 是否对POST请求进行压缩
     * 默认为不启用
     */
    private var compressPostEnabled = false

    /**
     * 请求数据压缩类型,默认GZIP
     */
    private var requestCompressType = CompressType.GZIP

    /**
     * 是否对返回结果进行压缩
     * 默认为不启用
     */
    private var compressResponseEnabled = false

    /**
     * 返回数据压缩类型
     */
    private var responseCompressType = CompressType.GZIP

    /**
     * Interceptors from addInterceptor, kept in call order; they run right after the exception
     * guard and before the globally configured ones.
     */
    private val interceptors = mutableListOf<Interceptor>()

    /**
     * All four timeouts are in seconds, applied with TimeUnit.SECONDS at the end of
     * createClientBuilder; OkHttp treats 0 as no timeout, so setReadTimeout(0) removes the read
     * limit.
     */
    private var readTimeout: Long = 60L
    private var writeTimeout: Long = 60L
    private var callTimeout: Long = 60L
    private var connectTimeout: Long = 60L

    // 为空时沿用全局配置
    private var backupDnsOverride: Boolean? = null

    fun addInterceptor(interceptor: Interceptor) = apply { interceptors += interceptor }

    /**
     * Each call makes a separate client from a fresh OkHttpClient.Builder, so repeated calls never
     * hand back one shared client.
     */
    fun build(): OkHttpClient {
        return createClientBuilder().build()
    }

    /**
     * Internal so callers can change settings before build; anything they add with addInterceptor
     * comes after LogInterceptor in the chain.
     */
    internal fun createClientBuilder(): OkHttpClient.Builder {
        var okHttpClientBuilder = OkHttpClient.Builder()
        // Added first, so it is the outermost interceptor and wraps every interceptor added below
        // it.
        okHttpClientBuilder.addInterceptor(UnexpectedExceptionInterceptor())

        interceptors.forEach {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(it)
        }
        val appNetConfig = NetworkManager.appNetConfig

        // Global interceptors come after this builder's own, so per-builder ones see each request
        // before them; a null list adds nothing.
        appNetConfig.interceptors?.forEach {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(it)
        }

        if (appNetConfig.logReportEnabled) {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(ReportInterceptor())
        }
        if (appNetConfig.netReportConfig.enabled) {
            okHttpClientBuilder =
                okHttpClientBuilder.eventListenerFactory(NetEventReportListenerFactory())
        }


        // Both public-parameter interceptors receive compressResponseEnabled, and both are added
        // when the GET and POST flags are enabled together.
        if (publicParamsGetEnabled) {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(
                PublicParamsGetMethodInterceptor(
                    compressResponseEnabled
                )
            )
        }

        if (publicParamsEnabled) {
            okHttpClientBuilder =
                okHttpClientBuilder.addInterceptor(PublicParamsInterceptor(compressResponseEnabled))
        }

        // Compression, encoding and signing are added in that order, so each one gets the request
        // as the one before left it, and signing sees the final form.
        if (compressGetEnabled) {
            okHttpClientBuilder =
                okHttpClientBuilder.addInterceptor(CompressionGetRequestInterceptor(requestCompressType))
        }

        if (compressPostEnabled) {
            okHttpClientBuilder =
                okHttpClientBuilder.addInterceptor(CompressionPostRequestInterceptor(requestCompressType))
        }

        if (encodeGetEnabled) {
            okHttpClientBuilder =
                okHttpClientBuilder.addInterceptor(EncodeGetRequestInterceptor())
        }

        if (encodePostEnabled) {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(EncodePostRequestInterceptor())
        }

        //增加签名操作
        if (signParamEnabled) {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(SignParamInterceptor())
        }

        // On the way back OkHttp hands the response to later-added interceptors first. So where
        // both act on the response, DecodeResponseInterceptor runs before
        // UnCompressionResponseInterceptor in this branch. In the else branch,
        // GZipResponseInterceptor runs before DecodeResponseInterceptor.
        if (compressResponseEnabled) {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(
                UnCompressionResponseInterceptor(
                    responseCompressType
                )
            )
            if (decodeResponseEnabled) {
                val dataCrypto: IDataCrypto? = appNetConfig.dataCrypto
                okHttpClientBuilder =
                    okHttpClientBuilder.addInterceptor(DecodeResponseInterceptor(dataCrypto))
            }
        } else {
            if (decodeResponseEnabled) {
                val dataCrypto = appNetConfig.dataCrypto
                okHttpClientBuilder =
                    okHttpClientBuilder.addInterceptor(DecodeResponseInterceptor(dataCrypto))
            }
            if (gzipResponseEnabled) {
                okHttpClientBuilder =
                    okHttpClientBuilder.addInterceptor(GZipResponseInterceptor())
            }
        }

        // Any IpMapperConfig switches name resolution from the system resolver to HttpDns.
        if (appNetConfig.ipMapperConfig != null) {
            okHttpClientBuilder = okHttpClientBuilder.dns(HttpDns)
        }
        // A non-null backupDnsOverride wins; when it is null the global httpDnsEnabled decides.
        // For example, null with httpDnsEnabled true adds the interceptor, while false with
        // httpDnsEnabled true does not.
        if (backupDnsOverride ?: appNetConfig.httpDnsEnabled) {
            okHttpClientBuilder =
                okHttpClientBuilder.addInterceptor(BackupDnsRequestInterceptor())
        }
        // Added last among these interceptors, so it is the innermost one and sees the request
        // after all the changes made above.
        okHttpClientBuilder = okHttpClientBuilder.addInterceptor(LogInterceptor())
        if (appNetConfig.skipSslVerify) {
            // On an exception the stack trace is printed and the builder keeps its default socket
            // factory; a null factory is also skipped.
            try {
                val trustManager = TrustManager.createTrustAllManager()
                val sslSocketFactory = TrustManager.createSocketFactory(trustManager)
                if (sslSocketFactory != null) {
                    okHttpClientBuilder =
                        okHttpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Installed whenever skipSslVerify is set, even if the socket factory step above
            // failed.
            okHttpClientBuilder = okHttpClientBuilder.hostnameVerifier(CustomHostnameVerifier())
        }
        okHttpClientBuilder =
            okHttpClientBuilder
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .callTimeout(callTimeout, TimeUnit.SECONDS)
        return okHttpClientBuilder
    }

    fun setPublicParamsEnabled(enabled: Boolean) = apply { this.publicParamsEnabled = enabled }

    fun setEncodePostEnabled(enabled: Boolean) = apply { this.encodePostEnabled = enabled }

    fun setDecodeResponseEnabled(enabled: Boolean) = apply { this.decodeResponseEnabled = enabled }

    fun setSignParamEnabled(enabled: Boolean) = apply { this.signParamEnabled = enabled }

    fun setCallTimeout(timeout: Long) = apply { this.callTimeout = timeout }

    fun setConnectTimeout(timeout: Long) = apply { this.connectTimeout = timeout }

    fun setReadTimeout(timeout: Long) = apply { this.readTimeout = timeout }

    fun setWriteTimeout(timeout: Long) = apply { this.writeTimeout = timeout }

}
