/*
 * Adapts the library's DnsResolver to OkHttp's Dns interface, so the supplied resolver answers
 * every hostname lookup for the client.
 */
package com.evmevik.cyvaren.okhttp.connection.http

import com.evmevik.cyvaren.base.publish.DnsResolver
import okhttp3.Dns
import java.net.InetAddress

internal class CustomDns(val resolver: DnsResolver): Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        return this.resolver.lookup(hostname)
    }
}
