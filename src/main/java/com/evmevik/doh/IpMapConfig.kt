/*
 * Holds the settings IpMapper reads: the anm query value, the service base URL, the domains to
 * look up, and the refresh period in seconds.
 */
package com.evmevik.doh

class IpMapConfig {
    val anm: String

    val serviceHttpUrl: String

    var servicesDomains: Set<String>
        private set

    val refreshInterval: Long

    constructor(
        anm: String,
        serviceHttpUrl: String,
        servicesDomains: Set<String>,
        refreshInterval: Long
    ) {
        this.anm = anm
        this.serviceHttpUrl = serviceHttpUrl
        this.servicesDomains = servicesDomains
        this.refreshInterval = refreshInterval
    }

    companion object
}
