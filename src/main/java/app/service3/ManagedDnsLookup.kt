/*
 * lookup returns all addresses of one host as a list.
 */
package app.service3

import java.net.InetAddress

/**
 * The resolver that supplies the addresses of managed hosts.
 */
interface ManagedDnsLookup {

    fun lookup(hostname: String): List<InetAddress>
}
