/*
 * Public entry point that turns a base URL into a Retrofit service proxy. Client settings are
 * forwarded to an internal OkHttpClientBuilder, and converter and call adapter factories are
 * collected here. Each call to create assembles a new Retrofit from both, unless setClient
 * supplied a ready client.
 */
package com.evmevik.nettier.publish

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder(private val baseUrl: String) {
    private var client: OkHttpClient? = null
    private val clientBuilder: OkHttpClientBuilder
    private var gsonEnabled = true
    private val callAdapterFactories = mutableListOf<CallAdapter.Factory>()
    private val converterFactories = mutableListOf<Converter.Factory>()

    init {
        clientBuilder = OkHttpClientBuilder()
    }

    fun setGsonEnabled(enabled: Boolean) = apply { this.gsonEnabled = enabled }

    /**
     * The !! throws NullPointerException as soon as null is passed, not later in create.
     */
    fun addCallAdapterFactory(factory: CallAdapter.Factory?) =
        apply { this.callAdapterFactories += factory!! }

    fun addConverterFactory(factory: Converter.Factory?) =
        apply { this.converterFactories += factory!! }

    fun addInterceptor(interceptor: Interceptor) =
        apply { this.clientBuilder.addInterceptor(interceptor) }


    fun setPublicParamsEnabled(enabled: Boolean) = apply { this.clientBuilder.setPublicParamsEnabled(enabled) }

    fun setEncodePostEnabled(enabled: Boolean) = apply { this.clientBuilder.setEncodePostEnabled(enabled) }

    fun setDecodeResponseEnabled(enabled: Boolean) =
        apply { this.clientBuilder.setDecodeResponseEnabled(enabled) }

    fun setSignParamEnabled(enabled: Boolean) = apply { this.clientBuilder.setSignParamEnabled(enabled) }

    fun setCallTimeout(timeout: Long) = apply { this.clientBuilder.setCallTimeout(timeout) }

    /**
     * A client set here replaces the internal builder entirely, so interceptors, flags and
     * timeouts set through this class are then not used.
     */
    fun setClient(client: OkHttpClient) = apply { this.client = client }

    fun setConnectTimeout(timeout: Long) = apply { this.clientBuilder.setConnectTimeout(timeout) }

    fun setReadTimeout(timeout: Long) = apply { this.clientBuilder.setReadTimeout(timeout) }

    fun setWriteTimeout(timeout: Long) = apply { this.clientBuilder.setWriteTimeout(timeout) }


    fun <T> create(service: Class<T>): T {
        val retrofitBuilder = Retrofit.Builder()
        callAdapterFactories.forEach { retrofitBuilder.addCallAdapterFactory(it) }
        // Gson is registered before the custom converters. Retrofit asks converter factories in
        // order and Gson accepts any type, so with Gson on, it also handles types the later
        // factories could handle.
        if (gsonEnabled) {
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        }
        converterFactories.forEach { retrofitBuilder.addConverterFactory(it) }
        // Retrofit rejects a base URL whose path does not end in '/', throwing
        // IllegalArgumentException here.
        return retrofitBuilder
            .baseUrl(baseUrl)
            .client(client ?: clientBuilder.build())
            .build()
            .create(service)
    }
}
