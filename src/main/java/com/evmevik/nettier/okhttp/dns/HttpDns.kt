/*
 * Resolves hosts for OkHttp by combining system DNS answers with backup IPv4 addresses from
 * IpMapper, putting either group first according to a remote-config flag and dropping later
 * duplicates of the same address text.
 */
package com.evmevik.nettier.okhttp.dns

import com.evmevik.nettier.okhttp.dns.mapper.IpMapper
import com.evmevik.nettier.utils.RemoteConfigManager
import java.net.InetAddress
import java.util.LinkedList
import java.util.LinkedHashSet
import okhttp3.Dns

object HttpDns : Dns {

    private fun lookupMapped(host: String): List<InetAddress> {

        val ips = IpMapper.lookupIps(host)
        return ips.map { InetAddress.getByAddress(host, ipToBytes(it)) }
    }

    /**
     * Any resolver failure becomes an empty list, so backup addresses can still be returned for
     * the host.
     */
    private fun lookupSystem(host: String): List<InetAddress> {
        return try {
            Dns.SYSTEM.lookup(host)
        } catch (e: Throwable) {
            emptyList()
        }
    }

    private fun ipToBytes(ipString: String): ByteArray {
        val parts = ipString.split(".")
        val bytes = ByteArray(parts.size)

        for (i in parts.indices) {
            val part = parts[i].toInt()
            bytes[i] = part.toByte()
        }
        return bytes
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val systemList = LinkedList<InetAddress>()
        val backupList = LinkedList<InetAddress>()

        systemList.addAll(lookupSystem(hostname))
        backupList.addAll(lookupMapped(hostname))

        // Order matters because OkHttp tries the returned addresses in sequence.
        val mergedList = if (RemoteConfigManager.isBackupIpPriority()) {
            backupList + systemList
        } else {
            systemList + backupList
        }
        // 去重并保持原始顺序
        val result = LinkedList<InetAddress>()
        val seenAddresses = LinkedHashSet<String>()

        for (address in mergedList) {
            if (!seenAddresses.contains(address.hostAddress)) {
                seenAddresses.add(address.hostAddress)
                result.add(address)
            }
        }

        return result
    }

    override fun toString() = Dns.SYSTEM.toString()
}
