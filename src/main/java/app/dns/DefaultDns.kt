package app.dns

import app.transport.DnsResolver
import java.net.InetAddress
import okhttp3.Dns

/**
 * 默认 DNS 解析器
 * 使用系统默认的 DNS 解析
 * 实现 DnsResolver 接口
 */
class DefaultDns : Dns, DnsResolver {

    override fun lookup(hostname: String): List<InetAddress> {
        // Delegates to OkHttp's system resolver, which throws UnknownHostException when a hostname
        // cannot be resolved.
        return Dns.SYSTEM.lookup(hostname)
    }

    override fun toString(): String = "DefaultDns"
}
