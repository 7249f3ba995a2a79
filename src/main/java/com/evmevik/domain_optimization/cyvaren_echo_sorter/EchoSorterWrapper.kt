/*
 * Wraps EchoSorterImpl as a DomainOptimizer. IP filtering and the enabled check pass straight to
 * the sorter. checkDomains probes every backup domain group and reorders each group's list by
 * measured delay. It returns each host's reachability and an average delay. API-enabled groups are
 * handed to concurrentProcess first and the rest second, and they share state through synchronized
 * maps and atomic counters. In the first batch, each API group records under its tag whether its
 * first probed host answered. The second batch reads that record to choose how each group is
 * probed.
 */
package com.evmevik.domain_optimization.cyvaren_echo_sorter

import com.evmevik.domain_optimization.utils.concurrentProcess
import com.evmevik.domain_optimization_api.BackupDomainListItem
import com.evmevik.domain_optimization_api.BackupDomainMap
import com.evmevik.domain_optimization_api.BackupDomainMapItem
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import domainconnect.DomainConnectInfo
import domainconnect.DomainOptimizer
import domainconnect.DomainSortResult
import domainconnect.DomainSorter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class EchoSorterWrapper : DomainOptimizer {
    private val logTag = "EchoDomainSorter"
    private val sorter: DomainSorter = EchoSorterImpl()

    override fun filterAddresses(list: List<InetAddress>): List<InetAddress> {
        // A null result from sortIp becomes an empty list, so callers never receive null.
        return sorter.sortIp(list) ?: emptyList()
    }

    override fun filterAddressesUnused(): Boolean = false

    override fun isEnabled(): Boolean {
        return sorter.testThreePartyDomainAvailable()
    }

    override fun checkDomains(backupDomainMap: BackupDomainMap): Pair<Map<String, Boolean>, Long> {
        val start = System.currentTimeMillis()
        val backupList = backupDomainMap.entries
        // Synchronized because several process calls write to it. It is keyed by host, so a later
        // write for the same host replaces an earlier one.
        val domainTestResult = Collections.synchronizedMap(LinkedHashMap<String, Boolean>())
        // Keyed by domainGroupTag. A missing tag reads as false in the check below.
        val echoApiResult = Collections.synchronizedMap(LinkedHashMap<String, Boolean>())
        // Every delayMs is added, including -1 for failures, while testerCount counts only
        // successes.
        val averageRtt = AtomicLong(0)
        val testerCount = AtomicInteger(0)
        runBlocking {
            withContext(Dispatchers.IO) {
                fun process(item: Map.Entry<String, BackupDomainMapItem>): Any? {
                    // A group with a null list is skipped and adds nothing to the counts or the
                    // result map.
                    val dataList = item.value.list ?: return null
                    DomainOptLogger.debug(
                        logTag,
                        "ready sort: tag=${item.value.domainGroupTag} data=$dataList echoApiResult=$echoApiResult"
                    )
                    val isEchoApi = echoApiResult[item.value.domainGroupTag] == true
                    return if (!isEchoApi) {
                        // Keys come from toHost(""). Items mapping to the same host collapse to
                        // one key, so that host is probed once.
                        val domainMap = LinkedHashMap<String, BackupDomainListItem>().apply {
                            dataList.forEach { listItem ->
                                put(listItem.toHost(""), listItem)
                            }
                        }
                        val sorted = sortDomain(domainMap.keys)
                        // Only an API group with a non-empty tag records a verdict, and only the
                        // first result decides it.
                        if (item.value.isApiEnabled && item.value.domainGroupTag.isNotEmpty() && sorted != null) {
                            sorted.results.firstOrNull()?.let { first ->
                                echoApiResult[item.value.domainGroupTag] = first.delayMs != -1L
                            }
                        }
                        if (sorted != null) {
                            sorted.results.forEach { result ->
                                if (result.delayMs != -1L) {
                                    testerCount.getAndIncrement()
                                }
                                averageRtt.addAndGet(result.delayMs)
                            }
                            if (dataList.size > 1) {
                                // Hosts that failed or are missing from the results compare as
                                // Long.MAX_VALUE and sink to the end. For example, delays 30, -1
                                // and 10 give the order 10, 30 and then the failed host. The
                                // stable sort keeps failed hosts in their original order.
                                item.value.list = dataList.sortedWith { o1, o2 ->
                                    compareValues(
                                        sorted.results.firstOrNull { it.host == o1.toHost("") }?.delayMs?.takeIf { it != -1L }
                                            ?: Long.MAX_VALUE,
                                        sorted.results.firstOrNull { it.host == o2.toHost("") }?.delayMs?.takeIf { it != -1L }
                                            ?: Long.MAX_VALUE
                                    )
                                }
                            }
                        }
                        sorted?.results?.let { updateResults(it, domainTestResult) }
                    } else if (!item.value.isApiEnabled) {
                        val domainMap = LinkedHashMap<String, BackupDomainListItem>().apply {
                            dataList.forEach { listItem ->
                                put(listItem.domain ?: "", listItem)
                            }
                        }
                        // Items with a null or empty domain are dropped, so no blank name is
                        // probed.
                        val validDomains = LinkedHashMap<String, BackupDomainListItem>().apply {
                            domainMap.forEach { entry ->
                                if (!entry.value.domain.isNullOrEmpty()) {
                                    put(entry.key, entry.value)
                                }
                            }
                        }
                        val sorted = sortDomain(validDomains.keys, false)
                        sorted?.also { result ->
                            result.results.forEach {
                                if (it.delayMs != -1L) {
                                    testerCount.getAndIncrement()
                                }
                                averageRtt.addAndGet(it.delayMs)
                            }
                            if (dataList.size > 1) {
                                item.value.list = dataList.sortedWith { o1, o2 ->
                                    compareValues(
                                        result.results.firstOrNull { it.host == o1.toHost("") }?.delayMs?.takeIf { it != -1L }
                                            ?: Long.MAX_VALUE,
                                        result.results.firstOrNull { it.host == o2.toHost("") }?.delayMs?.takeIf { it != -1L }
                                            ?: Long.MAX_VALUE
                                    )
                                }
                            }
                            updateResults(result.results, domainTestResult)
                        }
                    } else {
                        // This is reached when an API-enabled group finds its own tag already
                        // marked reachable. The group is left unsorted and unrecorded.
                        DomainOptLogger.error(logTag, "domain sort error: $item")
                        Unit
                    }
                }
                // API groups go first; their results decide how the other groups are sorted
                backupList
                    .filter { it.value.isApiEnabled }
                    .concurrentProcess { process(it) }
                backupList
                    .filter { !it.value.isApiEnabled }
                    .concurrentProcess { process(it) }

            }

        }
        val timeConsuming = System.currentTimeMillis() - start
        DomainOptLogger.debug(logTag, "echoApiResult=$echoApiResult timeConsuming=${timeConsuming}ms")
        // The average divides the sum by the number of successes. For delays 20, 40 and -1, the
        // sum is 59 and the count is 2, giving 29. If three probes all fail, the result is -3 / 1,
        // which is coerced to -1. If nothing is probed, the result is 0.
        return domainTestResult to (averageRtt.get() / maxOf(1, testerCount.get())).coerceAtLeast(-1)
    }

    /**
     * fullCheck defaults to true. Only the non-API path passes false.
     */
    private fun sortDomain(domains: Set<String>, fullCheck: Boolean = true): DomainSortResult? {
        return sorter.sortDomain(domains, fullCheck)
    }

    private fun updateResults(list: List<DomainConnectInfo>, result: MutableMap<String, Boolean>) {
        list.forEach {
            result[it.host] = it.delayMs != -1L
        }
    }
}
