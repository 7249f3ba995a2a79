/*
 * Callers report success or failure per host and address; ensureInitialized, forceRefreshIps and
 * isManaged each act on one host.
 */
package app.service3

import java.net.InetAddress

/**
 * Keeps, for each host it manages, its addresses ordered by measured latency.
 */
interface IpManager {

    fun getIps(hostname: String): List<InetAddress>

    fun ensureInitialized(hostname: String)

    fun reportFailure(hostname: String, ip: String)

    fun isManaged(hostname: String): Boolean

    fun forceRefreshIps(hostname: String)

    fun reportSuccess(hostname: String, ip: String, isCanUpdate: Boolean)
}
