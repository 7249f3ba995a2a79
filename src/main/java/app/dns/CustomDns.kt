package app.dns

import app.transport.DnsResolver
import java.net.InetAddress
import okhttp3.Dns

/**
 * OkHttp 自定义 DNS 解析器
 * 通过 DnsResolver 接口进行 DNS 解析
 */
class CustomDns(private val dnsResolver: DnsResolver) : Dns {

    /**
     * Returns the resolver's result as is. Nothing here filters it, falls back on failure or
     * catches exceptions.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        // 使用自定义解析器
        return dnsResolver.lookup(hostname)
    }

    override fun toString(): String = "CustomDns"
}
