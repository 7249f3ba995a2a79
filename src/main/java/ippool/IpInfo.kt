/*
 * Pairs a host's address text with its resolved InetAddress and with the mutable probe results.
 */
package ippool

import java.net.InetAddress

/**
 * One address of a managed host. pingMs is the last measured latency (Long.MAX_VALUE when it did
 * not answer); reachable is set while the address is marked failed after a connect failure.
 */
class IpInfo(
    val ip: String,
    val inetAddress: InetAddress
) {
    /**
     * Volatile, so a value written by the thread that measures is seen by readers on other threads
     * without a lock.
     */
    @Volatile
    var pingMs: Long = Long.MAX_VALUE

    @Volatile
    var reachable: Boolean = false

    override fun toString(): String = "IpInfo(ip=$ip, pingMs=$pingMs, reachable=$reachable)"
}
