/*
 * Keeps, per hostname, a pool of resolved IP addresses ordered by measured latency in an LRU
 * cache. ensureInitialized starts one background job per host that resolves the host, pings its
 * addresses, then repeats the health check on an interval; getIps only reads what that job stored.
 * reportFailure and reportSuccess change the same shared lists, so every read or reorder locks on
 * the list itself.
 */
package com.evmevik.ip.optimization.component

import app.service3.IpManager
import app.service3.ManagedDnsLookup
import app.service3.PingMeasurer
import com.evmevik.ip.optimization.IpOptimizationConfigManager
import com.evmevik.ip.optimization.OkHttpIpOptimizer
import com.evmevik.ip.optimization.utils.SimpleLruCache as IpCache
import com.evmevik.ip.optimization.utils.IpOptLogger
import ippool.IpInfo
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class IpManagerImpl(
    private val ipProvider: ManagedDnsLookup,
    private val pinger: PingMeasurer
) : IpManager {
    // 存储LRU缓存，key是域名，value是IP列表
    private val ipCache: IpCache<String, MutableList<IpInfo>>;

    // 使用SupervisorJob, 这样一个子协程的失败不会影响其他子协程。
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A key here is what ensureInitialized treats as already started, even before the first lookup
     * has filled the cache.
     */
    private val hostJobs = ConcurrentHashMap<String, Job>()

    init {
        val config = IpOptimizationConfigManager.config
        IpOptLogger.d("IpManager") { "set LRU: config=$config" }
        ipCache = IpCache<String, MutableList<IpInfo>>(
            capacity = config.maxIpPoolSize,
            expiryMillis = config.hostExpiryMillis
        )
    }

    /**
     * 获取指定域名的IP列表, 即时地从缓存中返回
     */
    override fun getIps(hostname: String): List<InetAddress> {
        // Only a host whose cached list exists but is empty, such as after a failed first lookup,
        // triggers a refresh here; a host with no cache entry just gets an empty result.
        if (ipCache.containsKey(hostname) && ipCache[hostname].isNullOrEmpty()) {
            scope.launch { refreshIps(hostname) } // 异步启动
        }
        // The list is copied under its own lock because health checks and failure reports sort it
        // in place on other threads.
        return ipCache[hostname]?.let { list -> synchronized(list) { list.map { it.inetAddress } } } ?: emptyList()
    }

    /**
     * 触发某个域名的Ip测速任务
     */
    override fun ensureInitialized(hostname: String) {
        if (IpOptimizationConfigManager.config.isIpOptEnabled.not()) {
            return
        }
        // 快速路径：对于已管理主机，只读操作避免synchronized
        if (hostJobs.containsKey(hostname)) {
            return
        }
        // 慢速路径：对于潜在的新主机，加锁
        synchronized(hostJobs) {
            // Checking again inside the lock stops two threads that both missed the fast path from
            // starting two jobs for the same host.
            if (!hostJobs.containsKey(hostname)) {
                initializeHost(hostname)
            }
        }
    }

    override fun reportFailure(hostname: String, ip: String) {
        scope.launch {
            val ipInfos = ipCache[hostname] ?: return@launch
            synchronized(ipInfos) {
                ipInfos.firstOrNull { it.ip == ip }?.let {
                    // Only an entry whose reachable flag is false changes: the flag is set and
                    // pingMs becomes Long.MAX_VALUE, so the sort moves it to the end until the
                    // next health check measures it again.
                    if (it.reachable.not()) {
                        IpOptLogger.w("IpManager", "[$hostname] IP $ip failure,perform downgrade processing")
                        it.reachable = true
                        it.pingMs = Long.MAX_VALUE
                        if (ipInfos.size > 1) {
                            ipInfos.sortBy { it.pingMs }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断host是不是已经被管理起来
     */
    override fun isManaged(hostname: String): Boolean {
        // The job exists as soon as initialization starts, but the cache entry appears only after
        // the first refresh stores a list.
        return hostJobs.containsKey(hostname) && ipCache.containsKey(hostname)
    }

    override fun forceRefreshIps(hostname: String) {
        if (!isManaged(hostname)) return // 未被管理的直接返回
        IpOptLogger.d("IpManager") { "forceRefreshIps: $hostname" }
        // Blocks the caller until the lookup and any health check it leads to have finished.
        runBlocking { refreshIps(hostname) }
    }

    /**
     * 当一个请求成功后，调用此方法
     * @param isCanUpdate 是否能更新ip池
     */
    override fun reportSuccess(hostname: String, ip: String, isCanUpdate: Boolean) {
        scope.launch {
            val ipInfos = ipCache[hostname] ?: return@launch
            synchronized(ipInfos) {
                ipInfos.firstOrNull { it.ip == ip }?.let {
                    if (it.reachable) {
                        IpOptLogger.d("IpManager") { "[$hostname] IP $ip return to normal" }
                        it.reachable = false
                    }

                    if (isCanUpdate && IpOptimizationConfigManager.config.isAutoManageConnectionPool) {
                        // 检查当前使用的IP是否已经不是最快的了
                        val fastestIp = ipInfos.firstOrNull() ?: return@let
                        // After the last sort the first entry is the fastest; a current 120 ms
                        // against a fastest 60 ms gives 60, which is over 50, so every OkHttp pool
                        // is evicted and new connections can use a faster address.
                        if (it.pingMs - fastestIp.pingMs > 50) {
                            IpOptLogger.d("IpManager") { "evict all connection: fastestIp=$fastestIp current=$it" }
                            OkHttpIpOptimizer.getPools().forEach { it.evictAll() }
                        }
                    }
                }
            }
        }
    }

    fun stopPinging(hostname: String) {
        hostJobs[hostname]?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
            // The cache entry is removed only if a job was registered; when this runs at the end
            // of the periodic loop, the job being cancelled is the caller's own.
            ipCache.remove(hostname)
        }
        hostJobs.remove(hostname)
    }

    /**
     * 初始化一个新主机的所有后台任务
     */
    private fun initializeHost(hostname: String) {
        // The refresh finishes before periodic pinging starts, because the loop exits at once
        // unless that first refresh has put an entry into the cache.
        IpOptLogger.i("IpManager", "[$hostname] new host detected initializing...")
        // 创建一个新的Job，并将其与hostname关联
        val job = scope.launch {
            // 1. 初始化IP
            refreshIps(hostname, isFirstCall = true)
            // 2. 启动周期性Ping的协程
            startPeriodicPinging(hostname)
        }
        hostJobs[hostname] = job
    }

    /**
     * 执行一次完整的健康检查和延迟测量
     */
    private suspend fun performHealthCheck(hostname: String) {
        val ips = ipCache.peek(hostname)
        if (ips.isNullOrEmpty()) {
            refreshIps(hostname)
            return
        }

        IpOptLogger.d("IpManager") { "[$hostname] start concurrent health checks and latency measurements..." }
        // Atomic because the ping coroutines may run on different IO threads; any measurement
        // other than Long.MAX_VALUE counts as a success.
        var hasOneSuccess = AtomicBoolean(false)
        coroutineScope {
            // The snapshot holds the shared IpInfo objects, so each pingMs written here is what
            // the later sort uses.
            val pingJobs = synchronized(ips) { ips.toList() }.map {
                async {
                    // 核心：获取准确的网络延迟
                    it.pingMs = pinger.measure(it.ip, 2000)
                    IpOptLogger.d("IpManager") { "host=$hostname ip=${it.ip} latency=${it.pingMs}ms" }
                    if (it.pingMs != Long.MAX_VALUE && hasOneSuccess.get().not()) {
                        hasOneSuccess.set(true)
                    }
                }
            }
            // 等待所有ping任务完成
            pingJobs.awaitAll()
        }
        if (hasOneSuccess.get()) {
            if (ips.size > 1) {
                synchronized(ips) { ips.sortBy { it.pingMs } }//排序，越小越靠前
            }
        } else {
            // With every address failing, the list is emptied and a lookup runs with isOneCall,
            // which does not store its result; the next getIps call or periodic check can refill
            // the list.
            IpOptLogger.w("IpManager", "all ips are down,trigger full update")
            ipCache.peek(hostname)?.let { synchronized(it) { it.clear() } }
            refreshIps(hostname, isOneCall = true) // 再次刷新ip列表
        }
    }


    /**
     * 刷新IP列表, 并触发一次健康检查
     */
    private suspend fun refreshIps(hostname: String, list: List<InetAddress>? = null,isOneCall:Boolean = false, isFirstCall: Boolean = false) {
        IpOptLogger.d("IpManager") { "ready refreshIps: [$hostname] isOneCall=$isOneCall isFirstCall=${isFirstCall}" }
        try {
            val ips = list ?: ipProvider.lookup(hostname)
            if (ips.isEmpty()) {
                IpOptLogger.w(
                    "IpManager",
                    "[$hostname] IP list obtained during refresh is empty, and management of the host is stopped."
                )
                // An empty list on the first call makes the host count as managed, so the periodic
                // loop keeps retrying; later empty lookups leave the current list as it is.
                if (isFirstCall) {
                    ipCache.put(hostname, mutableListOf())
                }
                return
            }

            val result = mutableListOf<IpInfo>()
            for (ip in ips) {
                try {
                    result.add(IpInfo(ip.hostAddress ?: "", ip))
                } catch (e: UnknownHostException) {
                    // 跳过无法构建的地址
                }
            }
            IpOptLogger.i("IpManager", "[$hostname] the ip list has been refreshed new ip: ${ips}")
            if (result.isNotEmpty() && isOneCall.not()) {
                // The new list replaces the old entries, dropping earlier flags and latencies
                // before the fresh measurement.
                ipCache.put(hostname, result)
                performHealthCheck(hostname)
            }
        } catch (e: Exception) {
            IpOptLogger.e("IpManager", "[$hostname] error while refreshing ip list", e)
            if (isFirstCall) {
                ipCache.put(hostname, mutableListOf())
            }
        }
    }

    /**
     * 为指定域名启动一个周期性的Ping检测任务
     * @param intervalSeconds 检测间隔（秒）
     */
    private suspend fun startPeriodicPinging(
        hostname: String,
        intervalSeconds: Long = IpOptimizationConfigManager.checkIntervalSeconds,
    ) {
        IpOptLogger.d("IpManager") { "[$hostname] regular health tasks have been started,interval: $intervalSeconds sec" }
        // 每隔 intervalSeconds 秒执行一次
        while (scope.isActive && isManaged(hostname)) {
            // The first periodic check waits a full interval, since the initial refresh has just
            // run one; an interval of 30 seconds gives a delay of 30000 ms.
            delay(1000 * intervalSeconds)
            if (isManaged(hostname)) {
                val time = System.currentTimeMillis()
                performHealthCheck(hostname)
                IpOptLogger.d("IpManager") { "performHealthCheck takes ${System.currentTimeMillis() - time}ms" }
            }
        }
        // Reached when the scope is cancelled or the host has lost its job or its cache entry.
        stopPinging(hostname)
        IpOptLogger.d("IpManager") {
            "[$hostname] host is no longer managed and the Ping task is stopped."
        }
    }
}
