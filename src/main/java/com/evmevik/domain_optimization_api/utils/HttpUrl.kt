/*
 * Holds a URL parsed with Android's Uri as scheme, host, port, path and a query map. copyWith
 * builds variants of it, and toString rebuilds the string from origin, path and params.
 */
package com.evmevik.domain_optimization_api.utils

import android.net.Uri

/**
 * 此模块公用于域名优化模块
 */
internal data class HttpUrl(
    val scheme: String,
    val host: String,
    val port: Int,
    private val path: String?,
    private val params: Map<String, String> = emptyMap()
) {

    val origin: String
        get() {
            val sb = StringBuilder("$scheme://$host")
            if (port!=-1) sb.append(":").append(port)
            return sb.toString()
        }

    // 传入 null 的字段沿用当前值
    fun copyWith(
        scheme: String? = null,
        host: String? = null,
        port: Int? = null,
        path: String? = null,
        params: Map<String, String>? = null
    ): HttpUrl {
        return HttpUrl(
            scheme ?: this.scheme,
            host ?: this.host,
            port ?: this.port,
            path ?: this.path,
            params ?: this.params
        )
    }

    override fun toString(): String {
        val builder = Uri.parse(origin).buildUpon().path(path)
        params.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }
        val result = builder.build().toString()
        return result.removeSuffix("/")
    }

    companion object {
        fun parse(rawUrl: String): HttpUrl {
            val rawUri = Uri.parse(rawUrl)
            // A relative input such as "/a/b" has no scheme and throws here.
            val scheme = rawUri.scheme ?: throw ParseException("url($rawUrl) parse scheme error!")
            val host = rawUri.host ?: throw ParseException("url($rawUrl) parse host error!")
            val queryParams = mutableMapOf<String, String>()
            rawUri.queryParameterNames
                .forEach {
                    // Names without a value are skipped, and a repeated name keeps only its first
                    // value.
                    queryParams[it] = rawUri.getQueryParameter(it) ?: return@forEach
                }
            return HttpUrl(scheme, host, rawUri.port, rawUri.path, queryParams)
        }
    }

    class ParseException(message: String) : Exception(message)
}
