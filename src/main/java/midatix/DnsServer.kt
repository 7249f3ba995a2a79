/*
 * Single-method resolver contract: lookup turns a hostname into the addresses to connect to.
 */
package midatix

import java.net.InetAddress

/**
 * A resolver the network stacks can use in place of the system one.
 */
interface DnsServer {

    fun lookup(hostname: String): List<InetAddress>
}
