/*
 * Holds a map of feature switches by id and keeps it current from remote config providers.
 * setConfigAndLoadLocal must run first: it records the configuration, seeds the map with its
 * defaults and then replaces them with any map saved locally. startService then builds the
 * provider list and, if at least one provider initialises, launches a background loop that calls
 * fetch. Each fetch tries the providers in order for up to three rounds, takes the first
 * successful response as the new map and saves it locally. isEnabled and getConfig read whichever
 * map is current.
 */
package com.evmevik.optimization.third_party_configs.configs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evmevik.optimization.third_party_configs.model.ConfigsData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import localconfig.LocalConfigStore
import cloud.torranor.CloudflareProvider
import cloud.torranor.FirebaseProvider
import remoteconfig.LocalTestProvider
import cloud.torranor.RemoteConfigProvider
import zalrolio.RepoConfigHolder
import zalrolio.ZalroLio
import zalrolio.TpcLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("MemberVisibilityCanBePrivate")
internal class ThirdPartyEnableConfigsImpl {
    /**
     * Set by setConfigAndLoadLocal; while it is null, startService builds no providers and
     * launches nothing.
     */
    private var configSource: ZalroLio? = null
    /**
     * Rebuilt by initRepoList; its order is the order in which fetch tries providers.
     */
    private val repoList = mutableListOf<RemoteConfigProvider>()

    /**
     * Replaced as a whole on each successful load or fetch, never merged with the previous map.
     */
    private var configs: ConfigsData = ConfigsData()

    private val gson: Gson = GsonBuilder().create()

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Installed in the fetch loop's context so that an exception escaping the loop is logged with
     * its full stack trace.
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(kotlinx.coroutines.CoroutineExceptionHandler),
        kotlinx.coroutines.CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorMessage = exception.stackTraceToString()
            TpcLogger.error(TAG, errorMessage)
        }
    }

    private val exceptionHandler = ExceptionLogger()

    /**
     * Set on the first startService call even when no configuration is present yet, so later calls
     * never start the loop.
     */
    private val started = AtomicBoolean(false)

    /**
     * True only when the stored value is "true" in any letter case; a missing id, any other text
     * or an exception yields false.
     */
    fun isEnabled(id: String): Boolean {
        var enabled = false
        try {
            val value = getConfig(id)
            if (value != null) {
                enabled = value.toBoolean()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        TpcLogger.debug(TAG, "id=${id}->$enabled")
        return enabled
    }

    // --- 远端接口请求 ---
    suspend fun fetch(){
        val maxAttemptNumber = 3
        // Each of the three rounds walks every provider; the first that returns parseable data
        // ends fetch, so later providers are not asked. If all fail in every round, the current
        // map is kept.
        repeat(maxAttemptNumber) {
            for (repo in repoList) {
                try {
                    TpcLogger.info(TAG, "start get Configs by ${repo.getName()}")
                    val startTime = System.currentTimeMillis()
                    val data = repo.fetchData()
                    configs = parseConfigs(data)
                    TpcLogger.info(
                        TAG,
                        "get Configs success by ${repo.getName()}: ms=${System.currentTimeMillis() - startTime} data=${data}"
                    )
                    // Reached only after parsing succeeded, so only data that parsed is stored
                    // locally.
                    LocalConfigStore.save(data)
                    return
                } catch (e: Throwable) {
                    TpcLogger.error(TAG, "get Configs error: ${e.message}")
                }
            }
            TpcLogger.error(TAG, "next try: current #${it}")
        }
    }

    // 取值
    fun getConfig(id: String): String? {
        val value = configs[id]
        TpcLogger.debug(TAG, "getConfig: id=${id} value=${value}")
        return value
    }

    fun setConfigAndLoadLocal(config: ZalroLio) {
        configSource = config
        // A null default keeps the current map.
        configs = config.idDefaultConfigs ?: configs
        try {
            TpcLogger.debug(TAG, "start load localData")
            val value = LocalConfigStore.load()
            if (value != null) {
                // Stored data, when present, overrides the defaults entirely.
                configs = parseConfigs(value)
                TpcLogger.info(TAG, "load localData: ${value}")
            }
        } catch (e: Throwable) {
            TpcLogger.error(TAG, "load localData error: ${e.message}")
        }
    }

    /**
     * Throws when Gson yields null and lets Gson's own parse errors propagate; both callers catch
     * them.
     */
    fun parseConfigs(json: String): ConfigsData {
        return gson.fromJson(json, ConfigsData::class.java)
            ?: throw RuntimeException("error data: $json")
    }

    fun initRepoList(config: ZalroLio): Boolean {
        repoList.clear()
        val gentleEnable = RepoConfigHolder.enabledRepos
        if (gentleEnable.isNotEmpty()) {
            // Names are matched exactly after splitting on commas, with no trimming, so unknown or
            // space-padded names are skipped.
            gentleEnable.split(",").forEach {
                val repo = when (it) {
                    "Cloudflare" -> {
                        CloudflareProvider(config)
                    }
                    "LocalTest" -> {
                        LocalTestProvider()
                    }
                    "Firebase" -> {
                        FirebaseProvider(config)
                    }
                    else -> null
                }
                if (repo != null) {
                    repoList.add(repo)
                }
            }
        } else {
            // Without an explicit list, Firebase then Cloudflare are used, each only if it reports
            // itself enabled.
            val repositories = listOf(
                FirebaseProvider(config),
                CloudflareProvider(config)
            )
            repositories.filter { it.isEnabled() }.forEach {
                repoList.add(it)
            }
        }
        TpcLogger.debug(TAG, "configRepoList=[${repoList.joinToString(",") { it.getName() }}]")
        if (repoList.isEmpty()) {
            return false
        }
        var initRet = false
        // Returns true if any provider initialises; providers that fail stay in the list and are
        // still tried by fetch.
        repoList.forEach {
            try {
                it.initialize()
                initRet = true
            } catch (e: Throwable) {
                TpcLogger.error(TAG, "init ConfigRepo error: target=${it} msg=${e.message}")
            }
        }
        return initRet
    }

    /**
     * 执行接口请求
     */
    fun startService() {
        if (!started.get()) {
            started.set(true)
            TpcLogger.debug(TAG, "start init repos")
            val cfg = configSource
            if (cfg != null) {
                if (initRepoList(cfg)) {
                    // Minutes to milliseconds, e.g. 30 gives 1,800,000 ms between the end of one
                    // fetch and the start of the next.
                    val interval = cfg.remoteConfigCheckIntervalMinute * 60L * 1000
                    scope.launch(Dispatchers.Default + exceptionHandler) {
                        // The first fetch runs immediately on launch, and the delay follows it.
                        while (scope.isActive) {
                            fetch()
                            delay(interval)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ThirdPartyEnableConfigs"
    }
}
