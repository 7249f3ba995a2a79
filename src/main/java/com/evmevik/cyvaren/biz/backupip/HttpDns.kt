/*
 * Resolves a hostname by merging backup IPs from IpMapper with the system resolver's answers, so
 * the backup addresses are offered first and each distinct address appears once.
 */
package com.evmevik.cyvaren.biz.backupip

import com.evmevik.cyvaren.base.publish.DnsResolver
import java.net.InetAddress
import java.util.LinkedList

internal object HttpDns: DnsResolver {
    private fun resolveMappedIps(hostname: String): List<InetAddress> {
        val mapped = IpMapper.getIpsForHost(hostname)
        // getByAddress does no DNS query; it only wraps the bytes under the given hostname.
        return mapped.map { InetAddress.getByAddress(hostname, ipToBytes(it)) }
    }



    fun resolveSystemIps(hostname: String): List<InetAddress> {
        // Any failure of the system lookup, such as an unknown host, yields an empty list, so the
        // mapped IPs alone are returned.
        return runCatching {
            InetAddress.getAllByName(hostname).toList()
        }.getOrDefault(emptyList())
    }


    private fun ipToBytes(ip: String): ByteArray =
        ip.split(".").map { it.toInt().toByte() }.toByteArray()

    override fun lookup(hostname: String): List<InetAddress> {
        val systemAddresses = LinkedList<InetAddress>()
        val mappedAddresses = LinkedList<InetAddress>()
        systemAddresses.addAll(resolveSystemIps(hostname))
        mappedAddresses.addAll(resolveMappedIps(hostname))
        // Backup IPs come before the system resolver's results; duplicates by address are dropped
        val addresses = mappedAddresses + systemAddresses

        val filtered: MutableList<InetAddress> = LinkedList<InetAddress>()
        val sets = mutableSetOf<String>()
        addresses.forEach {
            val ip = it.hostAddress
            // An address whose text form is null is always kept.
            if (ip == null || !sets.contains(ip)) {
                it.hostAddress?.let { ip -> sets.add(ip) }
                filtered.add(it)
            }
        }
        return filtered
    }
}
