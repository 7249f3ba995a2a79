/*
 * Holds one backup endpoint read via Gson and builds a host string from its scheme, domain and
 * port.
 */
package com.evmevik.domain_optimization_api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.collections.mapOf

class BackupDomainListItem : Serializable {
    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("domain")
    var domain: String? = null

    @SerializedName("port")
    var port: Int? = null

    @SerializedName("couFilter")
    var couFilter: String = ""

    fun toHost(defaultScheme: String): String {
        return StringBuilder()
            .append((scheme ?: defaultScheme).let { if (it.isNotEmpty()) "$it://" else it })
            .append(domain ?: "")
            .append(port?.toString()?.let { if (it.isNotEmpty()) ":$it" else it } ?: "")
            .toString()
    }

    fun toMapStr(): String {
        return mapOf(
            "scheme" to scheme,
            "domain" to domain,
            "port" to port,
            "couFilter" to couFilter
        ).toString()
    }

    override fun toString(): String {
        return "BackupDomainListItem${toMapStr()}"
    }
}
