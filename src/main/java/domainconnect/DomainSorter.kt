/*
 * Results come back fastest first: addresses as a plain list, hosts wrapped in a DomainSortResult.
 */
package domainconnect

import java.net.InetAddress

/**
 * Measures hosts and addresses and orders them by how fast they answer.
 */
interface DomainSorter {

    fun sortIp(list: List<InetAddress>): List<InetAddress>

    fun testThreePartyDomainAvailable(): Boolean

    fun sortDomain(hosts: Set<String>, useEcho: Boolean): DomainSortResult
}
