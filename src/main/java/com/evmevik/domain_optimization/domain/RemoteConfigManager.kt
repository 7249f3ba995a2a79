/*
 * Keeps the backup-domain map for callers. On start it picks config repositories, initialises
 * them, and launches a coroutine that first loads the last saved config (or the fallback local
 * config), then fetches fresh config and repeats the fetch forever. A fetch tries the repositories
 * in list order for up to three rounds, parses the first usable JSON into a filtered
 * BackupDomainMap, stores it with its source, and runs and reports a domain check. The shared
 * state is the volatile domains field, replaced only through updateDomains, while the lock and
 * loaded flag make the last-data load happen once.
 */
package com.evmevik.domain_optimization.domain

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evmevik.common.ext.launchCoroutine
import com.evmevik.domain_optimization.domain.configRepos.CloudflareConfigRepo
import com.evmevik.domain_optimization.domain.configRepos.FirebaseConfigRepo
import com.evmevik.domain_optimization.domain.configRepos.LocalConfigRepository
import com.evmevik.domain_optimization.domain.configRepos.LocalTestConfigRepo
import com.evmevik.domain_optimization.domain.itemFilter.SimpleDomainItemFilter
import com.evmevik.domain_optimization_api.BackupDomainMap
import com.evmevik.domain_optimization_api.utils.BiReport
import com.evmevik.domain_optimization_api.utils.BiReportManager
import com.evmevik.domain_optimization_api.utils.DomainApiState
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import app.domainconfig.ConfigRouter
import fallback.FallbackDataProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.DomainManager
import domainconnect.DomainOptimizer
import java.util.concurrent.atomic.AtomicBoolean

class RemoteConfigManager(): DomainManager {

    companion object {
        /**
         * Lives in the companion, so one flag covers every instance: once any instance has
         * started, all of them stop returning defaultDomains.
         */
        val started = AtomicBoolean(false)
    }

    private val gson: Gson = GsonBuilder().create()

    /**
     * Installed on the background loop in start, so an exception escaping it is logged and
     * reported instead of being lost.
     */
    private val handler: CoroutineExceptionHandler = ErrorHandler(CoroutineExceptionHandler)

    private val scope = CoroutineScope(Dispatchers.Default)

    private var currentRepo: ConfigRepository? = null
    private val configRepos: MutableList<ConfigRepository> = mutableListOf<ConfigRepository>()

    private val itemFilter = SimpleDomainItemFilter()

    private val defaultDomains: BackupDomainMap = BackupDomainMap()

    @Volatile
    private var domains: BackupDomainMap = BackupDomainMap()

    override fun getDomainMap(): BackupDomainMap {
        // The first call after start may read and parse the saved config on the caller's thread
        // through loadLastData; later calls only return the current map.
        return if(!started.get())defaultDomains else{ loadLastData();domains }
    }

    private fun isBlankJson(json: String): Boolean {
        // Only a blank string or exactly "{}" counts; " {}" is not blank, is not equal to "{}",
        // and goes on to parsing.
        return json.isBlank() || json == "{}"
    }

    /**
     * Gson gives null for empty input, which becomes a RuntimeException; every parsed map is run
     * through itemFilter before anyone sees it.
     */
    private fun parseDomains(json: String): BackupDomainMap = (gson.fromJson(json, BackupDomainMap::class.java) ?: throw RuntimeException("error data: $json")).apply { processData(itemFilter) }

    private val lock = Any()
    private val loaded = AtomicBoolean(false)

    /**
     * Double-checked: the unlocked read keeps later calls cheap, and the second check inside the
     * lock stops two threads from both loading.
     */
    private fun loadLastData() {
        if (loaded.get()) return
        synchronized(lock) {
            if (loaded.get()) return
            // A map already set by a finished fetch wins, so storage is not read at all.
            if (domains.isNotEmpty()) {
                loaded.set(true)
                return
            }
            var isLast = true
            kotlin.runCatching {
                var json = ConfigRouter.getLastConfigRepoData()
                // Null or empty saved data falls back to FallbackDataProvider.localConfig, and
                // isLast records which source was used.
                if (json.isNullOrEmpty()) {
                    isLast = false
                    json = FallbackDataProvider.localConfig
                }
                // If the fallback is null too, nothing is parsed but loaded is still set, so the
                // load is not tried again.
                json?.apply {
                    val start = System.currentTimeMillis()
                    DomainOptLogger.info(
                        "RemoteConfigManager",
                        "ready load lastData: isLast=$isLast json=$json"
                    )
                    val domainsMap = parseDomains(this)
                    // Checked again after parsing because fetch may have replaced domains in the
                    // meantime; the return leaves loadLastData itself, so the newer fetched map is
                    // kept.
                    if (domains.isNotEmpty()) {
                        loaded.set(true)
                        return
                    }
                    updateDomains(domainsMap)
                    DomainOptLogger.info(
                        "RemoteConfigManager",
                        "load lastData success: timeConsuming=${System.currentTimeMillis() - start} data=$domains"
                    )
                }
                loaded.set(true)
            }.onFailure {
                DomainOptLogger.error("RemoteConfigManager", "load lastData error: ${it.message}")
            }
        }
    }

    private suspend fun fetch() {
        // On the first fetch currentRepo is null, so beginTime is the current time.
        val beginTime = currentRepo?.createdAt ?: System.currentTimeMillis()

        var domainsMap: BackupDomainMap? = null
        // Each round walks every repository; a round with no success logs and waits ten seconds,
        // including after the third round.
        retry@ for (x in 1..3) {
            for (repo in configRepos) {
                try {
                    DomainOptLogger.info("RemoteConfigManager", "start getData by ${repo.name}")
                    val time = System.currentTimeMillis()
                    val json = repo.fetchConfig()

                    val timeConsuming = System.currentTimeMillis() - time
                    DomainOptLogger.info(
                        "RemoteConfigManager",
                        "getData success by ${repo.name}: json=$json timeConsuming=${timeConsuming}ms"
                    )
                    if (isBlankJson(json)) {
                        DomainOptLogger.info("RemoteConfigManager", "unConfig,return")
                        // A blank config from any repository ends the whole fetch at once, without
                        // trying later repositories and without touching domains or the saved
                        // data.
                        return
                    }
                    val parseStart = System.currentTimeMillis()
                    val newDomains = parseDomains(json)
                    DomainOptLogger.info(
                        "RemoteConfigManager",
                        "convert data timeConsuming=${System.currentTimeMillis() - parseStart}"
                    )
                    updateDomains(newDomains)
                    currentRepo = repo
                    // The raw JSON and repository name are saved so a later loadLastData can
                    // rebuild this map.
                    ConfigRouter.setLastConfigRepoData(json)
                    ConfigRouter.setLastConfigRepoSource(repo.name)

                    // 排序
                    try {
                        val resultPair = echoSort(newDomains)

                        reportSort("success", repo.name, resultPair.third, null)
                    } catch (e: Exception) {
                        if (DomainApiState.INSTANCE.isDebug) {
                            e.printStackTrace()
                        }
                        DomainOptLogger.error("RemoteConfigManager", "sort error: ${e.message}")

                        reportSort("failed", repo.name, null, e)
                    }
                    domainsMap = newDomains
                    break@retry
                } catch (e: Throwable) {
                    // The reported value for a failure is beginTime itself, not a duration.
                    reportResult(
                        "failed", beginTime, Exception(
                            "${repo.name} fetch error: ${e.message ?: "unknow error"}", e
                        ), repo.name
                    )
                }
            }
            DomainOptLogger.error("RemoteConfigManager", "error,wait for a try again...")
            delay(10000)
        }
        domainsMap?.apply {
            // Applies the chosen map again, which clears its cache, before reporting success.
            updateDomains(domainsMap!!)
            reportResult(
                "success", currentRepo?.run { this.createdAt - beginTime } ?: -1L, null, currentRepo?.name ?: ""
            )
            DomainOptLogger.info("RemoteConfigManager", "success fetch by ${currentRepo?.name}: $domains")
        } ?: run {
            DomainOptLogger.error("RemoteConfigManager", "fetch error")
        }
    }

    private suspend fun echoSort(config: BackupDomainMap): Triple<Boolean, Map<String, Boolean>, Long> {
        // Runs on the IO dispatcher; isEnabled runs concurrently with checkDomains and both
        // results end up in the Triple.
        return withContext(Dispatchers.IO) {
            val optimize = DomainOptimizer.instance
            val domainToAvailable: MutableMap<String, Boolean> = mutableMapOf<String, Boolean>()
            DomainOptLogger.debug("RemoteConfigManager", "ready sort domain: ${config}")
            val testNet = async { optimize.isEnabled() }
            val domainOptimizeRes = optimize.checkDomains(config)
            domainToAvailable += domainOptimizeRes.first
            DomainOptLogger.debug("RemoteConfigManager", "sorted BackupDomainMap: $config")
            Triple(
                testNet.await(), domainToAvailable, domainOptimizeRes.second
            )
        }
    }

    private fun initConfigRepos() {
        val tmpList = mutableListOf<ConfigRepository>()
        configRepos.clear()
        val bases = DomainApiState.INSTANCE.baseUrl
        if (bases.isNotEmpty()) {
            // Names must match exactly, so "Firebase, Local" adds only Firebase.
            // "Cloudflare,Firebase" gives that fetch order. Unknown names are dropped and repeated
            // names add a repository twice.
            bases.split(",").forEach {
                when (it) {
                    "Firebase" -> FirebaseConfigRepo()
                    "Local" -> LocalConfigRepository()
                    "LocalTest" -> LocalTestConfigRepo()
                    "Cloudflare" -> CloudflareConfigRepo()
                    else -> null
                }?.run {
                    tmpList.add(this)
                }
            }
        } else {
            // With no setting, the order is Firebase, Cloudflare, Local, keeping only those whose
            // hasConfig returns true.
            tmpList.addAll(listOf(
                FirebaseConfigRepo(), CloudflareConfigRepo(), LocalConfigRepository()
            ).filter { it.hasConfig() })
        }
        configRepos.addAll(tmpList)
        DomainOptLogger.debug("RemoteConfigManager", "configRepoList=[${configRepos.joinToString(",") { it.name }}]")
    }

    private fun initRepos(): Boolean {
        var availableCount = 0
        configRepos.forEach {
            runCatching {
                // A repository whose init throws is logged but stays in configRepos, so fetch
                // still tries it.
                it.init()
                availableCount++
            }.onFailure { throwable ->
                DomainOptLogger.error(
                    "RemoteConfigManager",
                    "init ConfigRepo error: target=$it msg=${throwable.message}"
                )
            }
        }
        // True when at least one repository initialised without throwing.
        return availableCount != 0
    }

    private fun reportResult(
        result: String,
        last: Long,
        exc: Throwable? = null,
        source: String = ""
    ) {
        // Runs as a separate coroutine, so the caller does not wait for the log or the report.
        launchCoroutine {
            if (exc != null) {
                DomainOptLogger.error("RemoteConfigManager", "update ${result} ${exc.stackTraceToString()}")
            }else{
                DomainOptLogger.info("RemoteConfigManager", "update success $domains")
            }
            // Reported as action "fl_domain_remote_config_fetch" with result, tm, reason (empty
            // when exc is null) and source.
            BiReportManager.report(object : BiReport() {
                override val action: String
                    get() = "fl_domain_remote_config_fetch"
                override val params: Map<String, String>
                    get() = mapOf(
                        "result" to result,
                        "tm" to last.toString(),
                        "reason" to (exc?.stackTraceToString() ?: ""),
                        "source" to source
                    )
            })
        }
    }

    private fun reportSort(
        result: String,
        source: String,
        rtt: Long?,
        exc: Throwable?
    ) {
        launchCoroutine {
            BiReportManager.report(object : BiReport() {
                override val action: String
                    get() = "fl_domain_remote_config_sort"
                override val params: Map<String, String>
                    get() = mapOf(
                        "result" to result,
                        "reason" to (exc?.stackTraceToString() ?: ""),
                        "source" to source,
                        "rtt" to (rtt?.toString() ?: "")
                    )
            })
        }
    }

    override fun start() {
        // A repeated call is ignored except in debug, where the repositories are rebuilt and
        // another loop is launched in the same scope.
        if (started.get()) {
            if (!DomainApiState.INSTANCE.isDebug) return
        }
        initConfigRepos()
        initRepos().let {
            if (!it) {
                DomainOptLogger.error(
                    "RemoteConfigManager",
                    "the available ConfigRepo is null"
                )
                // Returns without setting started, so getDomainMap keeps returning defaultDomains.
                return
            }
        }

        scope.launch(Dispatchers.Default + handler) {
            loadLastData()

            if (!scope.isActive) return@launch

            fetch()

            while (true) {
                // Refetches every minute while the API is enabled and every hour otherwise; the
                // setting is read again before each wait.
                val interval = if (DomainApiState.INSTANCE.isEnabled) {
                    60_000L
                } else {
                    3600_000L
                }
                delay(interval)
                if (!scope.isActive) {
                    break
                }
                fetch()
            }
        }
        // Set right after the launch, before the background load finishes, so getDomainMap may run
        // loadLastData at the same time; the lock keeps that to one load.
        started.set(true)
    }

    private fun updateDomains(newDomains: BackupDomainMap) {
        DomainOptLogger.warn(
            "RemoteConfigManager",
            "update domainsMap: old=$domains new=$newDomains"
        )
        // Clears the outgoing map's cache before the volatile swap, so readers then see the new
        // map.
        domains.cache.clear()
        domains = newDomains
    }
}
