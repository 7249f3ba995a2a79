/*
 * Keeps a backup domain map in memory, filled from a JSON string stored under one Firebase Remote
 * Config key and refreshed in a background loop. start sets "{}" as the key's default and parses
 * the value that is already active. It then loops: fetch and activate, parse, and swap the map in
 * through applyDomainMap. Each fetch outcome is logged and reported as a BI event.
 */
package com.evmevik.cyvaren.okhttp.backupdomain

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.GsonBuilder
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.BiReporter
import com.evmevik.cyvaren.base.report.ErrorHandlerReport
import com.evmevik.cyvaren.base.utils.NetLog
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object RemoteConfigManager {
    private val gson = GsonBuilder().create()

    val exceptionHandler = CoroutineExceptionHandler { _, e ->
        val trace = e.stackTraceToString()
        NetLog.error("RemoteConfigManager", trace)
        BiReportManager.report(ErrorHandlerReport("RemoteConfigManager", trace))
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    var domainMap: Map<String, BackupDomainMapItem> = BackupDomainMap()
        private set

    fun start() {
        // started is only set after the launch, so a call that returns early at the next guard can
        // be retried later.
        if (started) return
        val remoteConfig = getRemoteConfigInstance()
        // setDefaultsAsync returns a task, so this is null only when no Remote Config instance
        // could be obtained.
        if (remoteConfig?.setDefaultsAsync(mapOf(REMOTE_CONFIG_DATA_KEY to "{}")) == null) return
        scope.launch(Dispatchers.Default + exceptionHandler) {
            parseDomainMap().onSuccess {
                // A null parse result leaves the current map in place; checkSort runs before the
                // map is published.
                it?.apply { checkSort() }?.run { applyDomainMap(this) }
            }.onFailure {
                NetLog.error("RemoteConfigManager", "init ${it.stackTraceToString()}")
            }
            // Refresh hourly for as long as the manager's scope is alive
            while (scope.isActive) {
                // awaitFetch suspends until the fetch listener finishes, so fetches never overlap
                // and the hour is counted from completion.
                awaitFetch()
                delay(LOOP_DELAY_MS)
            }
        }
        started = true
    }

    private suspend fun awaitFetch() = suspendCancellableCoroutine<Unit> { continuation ->
        val startTime = getRemoteConfigInstance()!!.info.fetchTimeMillis
        val remoteConfig = getRemoteConfigInstance()!!
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            (if (task.isSuccessful) parseDomainMap()
            else Result.failure(task.exception ?: RuntimeException("Unknown Error"))).onSuccess {
                it?.apply { checkSort() }?.run { applyDomainMap(this) }
                logResult("success", startTime)
            }.onFailure {
                val result = if (it is FirebaseRemoteConfigFetchThrottledException) "throttled" else "failed"
                logResult(result, startTime, it)
            }
            // Resumes after success and failure alike, so the loop keeps running after a failed
            // fetch.
            continuation.resume(Unit)
        }
    }

    private fun getRemoteConfigInstance(): FirebaseRemoteConfig? {
        return try {
            Firebase.remoteConfig
        } catch (e: Exception) {
            NetLog.error("RemoteConfigManager", e.stackTraceToString())
            null
        }
    }

    private fun parseDomainMap(): Result<BackupDomainMap?> = try {
        // A missing instance falls back to "{}", which parses to an empty map; Gson errors become
        // a failed Result.
        Result.success(gson.fromJson(getRemoteConfigInstance()?.getString(REMOTE_CONFIG_DATA_KEY) ?: "{}", BackupDomainMap::class.java))
    } catch (e: Exception) {
        Result.failure(e)
    }

    private fun logResult(type: String, time: Long, e: Throwable? = null) {
        if (e == null) NetLog.info("RemoteConfigManager", "update success $domainMap")
        else NetLog.error("RemoteConfigManager", "update $type ${e.stackTraceToString()}")

        BiReportManager.report(object : BiReporter() {
            override fun getName(): String = "fl_domain_remote_config_fetch"
            override fun getParams(): Map<String, String> = mapOf(
                    "result" to type,
                    "tm" to time.toString(),
                    "reason" to (e?.stackTraceToString() ?: "")
                )
        })
    }

    private fun applyDomainMap(map: Map<String, BackupDomainMapItem>) {
        domainMap = map
        // Cleared after the swap, so DomainMapper does not keep serving entries built from the old
        // map.
        DomainMapper.clearCache()
    }

    private const val REMOTE_CONFIG_DATA_KEY = "fl_domain_map"
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, one hour.
     */
    private const val LOOP_DELAY_MS = 60 * 60 * 1000L
    var started = false
}
