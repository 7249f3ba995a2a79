/*
 * Callers reach an implementation through instance. On first use it takes a registered
 * DomainOptimizer, or builds an EchoSorterWrapper when none is registered; the lazy delegate keeps
 * that choice for the life of the process.
 */
package domainconnect

import com.evmevik.common.utils.ServiceLocator
import com.evmevik.domain_optimization.cyvaren_echo_sorter.EchoSorterWrapper
import com.evmevik.domain_optimization_api.BackupDomainMap
import java.net.InetAddress

/**
 * Orders resolved addresses and backup domains by measured speed.
 */
interface DomainOptimizer {

    fun filterAddresses(list: List<InetAddress>): List<InetAddress>

    fun filterAddressesUnused(): Boolean

    /**
     * Whether optimizing is on: only while the network itself answers.
     */
    fun isEnabled(): Boolean

    /**
     * Sorts every group of the map in place; returns each host's availability and the average
     * connect time.
     */
    fun checkDomains(backupDomainMap: BackupDomainMap): Pair<Map<String, Boolean>, Long>

    companion object {
        /**
         * The registered optimizer, else the echo sorter.
         */
        @JvmStatic
        val instance: DomainOptimizer by lazy {
            // getOptional lets a missing registration fall back to the echo sorter instead of
            // failing.
            ServiceLocator.getOptional(DomainOptimizer::class.java) ?: EchoSorterWrapper()
        }
    }
}
