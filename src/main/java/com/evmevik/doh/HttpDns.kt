/*
 * Resolves a host by combining the backup list from IpMapper, which is set up from the config when
 * one is given, with the system resolver's answer. The mapped addresses come first and repeats are
 * dropped. A failed system lookup adds nothing.
 */
package com.evmevik.doh

import java.net.InetAddress
import java.util.LinkedList
import okhttp3.Dns

class HttpDns(config: IpMapConfig?) : Dns {
    var resolver = IpMapper()

    init {
        config?.let { resolver.setup(it) }
    }

    private fun toAddressBytes(ip: String): ByteArray {
        val arr = ip.split(".")
        val result = ByteArray(arr.size)
        for (i in result.indices) {
            // Each dotted part becomes one byte: 200 becomes -56 after toByte, and InetAddress
            // reads it back as 200.
            result[i] = arr[i].toInt().toByte()
        }
        return result
    }

    fun lookupAddresses(host: String): List<InetAddress> = resolver.getBackupIpList(host).map {
        InetAddress.getByAddress(host, toAddressBytes(it))
    }

    /**
     * 从系统获取ip地址
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun lookupSystemAddresses(hostname: String): List<InetAddress> = runCatching {
        InetAddress.getAllByName(hostname)!!.toList()
    }.getOrDefault(emptyList())

    override fun lookup(hostname: String): List<InetAddress> {
        val systemAddresses = LinkedList(lookupSystemAddresses(hostname))
        val addressList = (LinkedList(lookupAddresses(hostname)) + systemAddresses)
        // 最终的，不重复的，可用的ip地址集合
        val distinctAddresses = LinkedList<InetAddress>()
        // 已经添加到distinctAddresses的ip地址，防止重复添加
        val existIps = mutableSetOf<String>()
        addressList.forEach {
            // An address without a text form is always kept, since it cannot be compared.
            if (it.hostAddress == null || !existIps.contains(it.hostAddress)) {
                it.hostAddress?.let { address -> existIps.add(address) }
                distinctAddresses.add(it)
            }
        }
        return distinctAddresses
    }

    override fun toString() = "HttpDns"
}
