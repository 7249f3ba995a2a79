package app.dns

import app.transport.DnsResolver as DnsSource
import java.net.InetAddress
import okhttp3.Dns

/**
 * 默认 DNS 解析器
 * 使用系统默认的 DNS 解析
 * 实现 DnsSource 接口
 */
class DefaultDns : Dns, DnsSource {

    override fun lookup(hostname: String): List<InetAddress> {
        // Delegates to OkHttp's system resolver, which throws UnknownHostException when a hostname
        // cannot be resolved.
        return Dns.SYSTEM.lookup(hostname)
    }

    override fun toString(): String = "DefaultDns"
}
