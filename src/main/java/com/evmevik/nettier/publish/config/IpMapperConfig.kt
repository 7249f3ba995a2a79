/*
 * Carries the IP-mapping host, domains and TTL in seconds; getMappedDomains adds DomainMapper's
 * collected domains.
 */
package com.evmevik.nettier.publish.config

import com.evmevik.nettier.okhttp.dns.mapper.DomainMapper

class IpMapperConfig(
    val serviceHost: String,
    var servicesDomains: MutableSet<String>,
    val ttlSeconds: Long = 3600L
) {
    fun getMappedDomains() = servicesDomains + DomainMapper.collectDomains()

    companion object
}
