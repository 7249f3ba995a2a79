/*
 * Resolves hostnames through the given DnsServer while ConfigHolder reports enabled, and otherwise
 * through OkHttp's system resolver. The flag is read on every lookup.
 */
package dns

import midatix.ConfigHolder
import midatix.DnsServer
import okhttp3.Dns
import java.net.InetAddress

class EnhanceDns(val doh: DnsServer) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        if (ConfigHolder.isEnabled()) {
            return doh.lookup(hostname)
        }
        return Dns.SYSTEM.lookup(hostname)
    }

    override fun toString(): String {
        return "EnhanceDns_${doh}"
    }
}
