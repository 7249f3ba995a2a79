/*
 * Ranks IP addresses and host names by measured round-trip time, fastest first, and checks whether
 * a fixed set of outside hosts can be reached. Each public method blocks its caller with
 * runBlocking, starts one coroutine per target, waits for all of them, then sorts by the measured
 * time. A target that cannot be reached carries Long.MAX_VALUE, so it sorts last. The outside-host
 * check also sends its successful and failed hosts and their average latency through
 * BiReportManager.
 */
package com.evmevik.domain_optimization.cyvaren_echo_sorter

import com.evmevik.common.ext.CoroutineExt
import com.evmevik.domain_optimization_api.utils.BiReport
import com.evmevik.domain_optimization_api.utils.BiReportManager
import domainconnect.DomainConnectInfo
import domainconnect.DomainSortResult
import domainconnect.DomainSorter
import java.net.InetAddress
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class EchoSorterImpl: DomainSorter {
    private val logTag = "EchoSorter"
    private val testHosts = listOf("www.google.com", "www.microsoft.com", "www.apple.com")

    /**
     * Blocks the calling thread until every address has been pinged once. Since the pings overlap,
     * the total wait is roughly that of the slowest ping. An empty list gives an empty result.
     */
    override fun sortIp(list: List<InetAddress>): List<InetAddress> {
        val result = runBlocking {
            withContext(Dispatchers.IO) {

                val resDeferList = list.map {
                    async {
                        val rtt = PingUtil.pingAddress(it, count = 1)
                        it to rtt
                    }
                }

                // The eager map above has already started every async before the first await, so
                // awaiting in list order does not make the pings run one after another.
                resDeferList
                    .map { it.await() }
                    .sortedBy { it.second }
                    .map { it.first }
            }
        }
        EchoLogger.info(logTag, "sortIp: org=$list -> result=$result")
        return result
    }

    override fun testThreePartyDomainAvailable(): Boolean {
        val result = runBlocking {
            testThreePartyDomain()
        }
        EchoLogger.info(logTag, "testThreePartyDomain: result=$result testTarget=${testHosts}")
        return result
    }

    override fun sortDomain(hosts: Set<String>, useEcho: Boolean): DomainSortResult {
        EchoLogger.info(logTag, "---------------------------------------")
        EchoLogger.info(logTag, "ready sortDomain: hosts=$hosts useEcho=$useEcho")
        val result = runBlocking {
            withContext(Dispatchers.IO) {
                hosts
                    .map { host ->
                        val rttDeferred = async {
                            // The value stays Long.MAX_VALUE when the echo call throws or returns
                            // a non-success response, which marks the host as unreachable.
                            var rtt = Long.MAX_VALUE

                            if (useEcho) {
                                try {
                                    val startTime = System.currentTimeMillis()

                                    // 请求成功时以往返耗时作为 rtt
                                    val response = EchoService.postEcho(host)
                                    if (response.isSuccessful) {
                                        // Measures wall-clock milliseconds from just before
                                        // postEcho is called until its response is checked.
                                        rtt = System.currentTimeMillis() - startTime
                                    } else {
                                        EchoLogger.error(logTag, "echo error: $host -> $response")
                                    }
                                    response.close()
                                } catch (e: Exception) {
                                    EchoLogger.error(logTag, "echo exp: $host -> $e")
                                }
                            } else {
                                // 不使用 echo 时改用 ping
                                rtt = PingUtil.pingHost(host, count = 1)
                            }
                            rtt
                        }
                        TestResultCache(host, rttDeferred)
                    }
                    .map {
                        // The time field starts at -1 and is filled in here, after the request has
                        // already been running alongside the others.
                        it.time = it.rttDeferred.await()
                        it
                    }
                    .sortedBy {
                        // Stable sort by time, so unreachable hosts go last. For example, times
                        // 120, MAX and 40 give the order 40, 120, then the unreachable host, whose
                        // delayMs becomes -1.
                        it.time
                    }
                    .map {
                        // 不可达的域名记为 -1
                        DomainConnectInfo(
                            host = it.host,
                            delayMs = if (it.time == Long.MAX_VALUE) -1 else it.time
                        )
                    }
            }
        }

        val sortResult = DomainSortResult(result)
        EchoLogger.info(logTag, "sortDomain result: $sortResult")
        return sortResult
    }

    private fun reportNet(
        successDomainList: List<String>?, failedDomainList: List<String>?, rtt: Long?
    ) {
        // The result is "success" when at least one domain answered, even if others failed.
        val result = if (!successDomainList.isNullOrEmpty()) {
            "success"
        } else {
            "failed"
        }

        // The report is launched without waiting, so reportNet returns before it is sent.
        CoroutineExt.launch {
            BiReportManager.report(object : BiReport() {
                override val action: String = "fl_domain_remote_config_net_check"

                override val params: Map<String, String>
                    get() = mapOf(
                        "result" to result,
                        "success_domain" to (successDomainList?.joinToString(",") ?: ""),
                        "failed_domain" to (failedDomainList?.joinToString(",") ?: ""),
                        "rtt" to (rtt?.toString() ?: "")
                    )
            })
        }
    }

    /**
     * 并行 ping 第三方测试域名并上报结果，任一域名可达时返回 true。
     * ping 返回 Long.MAX_VALUE 表示不可达。
     */
    private suspend fun testThreePartyDomain(): Boolean = withContext(Dispatchers.Default) {
        EchoLogger.info(logTag, "start test threePartyDomain($testHosts)")
        val time = System.currentTimeMillis()
        val testResult = testHosts
            .map {
                // The pings run on the IO dispatcher while the outer block runs on Default.
                it to async(Dispatchers.IO) {
                    PingUtil.pingHost(it, count = 1)
                }
            }
            .map { it.first to it.second.await() }

        EchoLogger.info(
            logTag,
            "end test threePartyDomain: totalMs=${System.currentTimeMillis() - time}ms $testResult"
        )
        val successDomainList = testResult.filter { it.second != Long.MAX_VALUE }.map { it.first }
        val failedDomainList = testResult.filter { it.second == Long.MAX_VALUE }.map { it.first }
        // Hosts at Long.MAX_VALUE are left out of the sum, so they do not inflate it.
        val costTotal = testResult.filter { it.second != Long.MAX_VALUE }.sumOf { it.second }
        // Average over the hosts that answered. For times 30, MAX and 50, the sum is 80 and the
        // result is 80 / 2 = 40. When no host answers, the result is 0 / max(1, 0) = 0.
        val rtt = costTotal / max(1, successDomainList.size)

        reportNet(successDomainList, failedDomainList, rtt)
        successDomainList.isNotEmpty()
    }

    /**
     * Pairs a host with its pending rtt so that the host name stays attached through the awaiting
     * and sorting steps.
     */
    data class TestResultCache(
        val host: String,
        val rttDeferred: Deferred<Long>,
        var time: Long = -1
    )
}
