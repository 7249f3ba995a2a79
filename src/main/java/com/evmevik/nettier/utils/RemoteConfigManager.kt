/*
 * Keeps a backup-domain map and a backup-IP priority flag in step with Firebase Remote Config.
 * start sets defaults for both keys, then launches an IO coroutine that first parses the already
 * active "fl_domain_map" JSON and then fetches and activates the config once an hour. Each
 * successful parse is sorted with checkSort and swapped into domainMap, which also clears
 * DomainMapper's cache. Every fetch outcome is logged and sent as a BI event. Readers can call
 * getDomainMapOrNull and isBackupIpPriority at any time and get the last stored map or the initial
 * empty one.
 */
package com.evmevik.nettier.utils

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evmevik.nettier.impl.ZLog
import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainMap
import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainMapItem
import com.evmevik.nettier.model.BiReporter
import com.evmevik.nettier.model.ErrorHandlerReport
import com.evmevik.nettier.okhttp.dns.mapper.DomainMapper
import com.evmevik.nettier.publish.report.BiReportManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object RemoteConfigManager {
    val gson: Gson = GsonBuilder().create()
    /**
     * Handles exceptions that escape the polling coroutine by logging the stack trace and
     * reporting it as an ErrorHandlerReport.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        var report = e.stackTraceToString()
        ZLog.logger.e("RemoteConfigManager", report)
        BiReportManager.report(ErrorHandlerReport("RemoteConfigManager", report))
    }
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts as an empty BackupDomainMap and is only ever replaced whole by setDomainMap, never
     * edited in place.
     */
    private var domainMap: Map<String, BackupDomainMapItem> = BackupDomainMap()
    /**
     * Set only after the polling coroutine is launched; if no Remote Config instance is available
     * it stays false, so a later start call tries again.
     */
    private var started = false

    /**
     * Never returns null despite the name; before any load this is the empty initial map.
     */
    fun getDomainMapOrNull(): Map<String, BackupDomainMapItem> {
        return domainMap
    }

    fun isBackupIpPriority(): Boolean {
        // Falls back to false when the Remote Config instance cannot be obtained.
        return getRemoteConfig()?.getBoolean("fl_backup_ip_priority") ?: false
    }

    /**
     * Turns any exception from getting the Firebase instance into a logged error and a null
     * result, so callers use ?. instead of try/catch.
     */
    private fun getRemoteConfig(): FirebaseRemoteConfig? {
        return try {
            Firebase.remoteConfig
        } catch (e: Exception) {
            var report = e.stackTraceToString()
            ZLog.logger.e("RemoteConfigManager", report)
            null
        }
    }

    /**
     * Without a Remote Config instance, "{}" parses to an empty map; malformed JSON comes back as
     * a failure instead of being thrown, and a null parse result is skipped by callers.
     */
    private fun loadDomainMap(): Result<BackupDomainMap?> {
        return try {
            Result.success(
                gson.fromJson(
                    getRemoteConfig()?.getString("fl_domain_map") ?: "{}",
                    BackupDomainMap::class.java
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun start() {
        if (started) return
        getRemoteConfig()?.setDefaultsAsync(
            mapOf(
                "fl_domain_map" to "{}",
                "fl_backup_ip_priority" to false
            )
        )?.let {
            // The initial load runs before the first fetch, so already active or default values
            // are used without waiting on the network.
            scope.launch(Dispatchers.IO + exceptionHandler) {
                loadDomainMap().onSuccess {
                    it?.checkSort()
                    it?.let(::setDomainMap)
                }.onFailure {
                    ZLog.logger.e("RemoteConfigManager", "init " + it.stackTraceToString())
                }
                while (scope.isActive) {
                    fetchAndActivate()
                    // 60 × 60 × 1000 = 3,600,000 ms, so fetch attempts are one hour apart, counted
                    // from the end of each fetch.
                    delay(60 * 60 * 1000)
                }
            }
            started = true
        }
    }

    /**
     * Adapts the Task callback into a suspend call that resumes only after the listener has
     * handled the outcome, so the hourly delay starts after each fetch finishes.
     */
    private suspend fun fetchAndActivate() = suspendCancellableCoroutine<Unit> { cont ->
        var fetchTimeMillis = getRemoteConfig()!!.info.fetchTimeMillis
        getRemoteConfig()!!.fetchAndActivate().addOnCompleteListener { task ->
            var result: Result<BackupDomainMap?> = if (task.isSuccessful) {
                loadDomainMap()
            } else {
                Result.failure(task.exception ?: RuntimeException("Unknown Error"))
            }
            result.onSuccess {
                it?.checkSort()
                it?.let(::setDomainMap)
                reportResult("success", fetchTimeMillis)
            }.onFailure {
                // Throttled fetches are reported separately from other failures, and in both cases
                // the current domainMap stays in place.
                if (it is FirebaseRemoteConfigFetchThrottledException) {
                    reportResult("throttled", fetchTimeMillis, it)
                } else reportResult("failed", fetchTimeMillis, it)
            }
            cont.resume(Unit)
        }
    }

    /**
     * A null error means success: it logs the current map, and the event carries an empty reason;
     * tm is sent as a decimal string.
     */
    private fun reportResult(result: String, tm: Long, error: Throwable? = null) {
        if (error == null) {
            ZLog.logger.i("RemoteConfigManager", "update success $domainMap")
        } else {
            ZLog.logger.e("RemoteConfigManager", "update $result ${error.stackTraceToString()}")
        }
        BiReportManager.report(object : BiReporter() {
            private val eventName = "fl_domain_remote_config_fetch"
            override fun getKey() = eventName
            override fun getValues(): Map<String, String> {
                return mapOf(
                    "result" to result,
                    "tm" to tm.toString(),
                    "reason" to (error?.stackTraceToString() ?: ""),
                )
            }
        })
    }

    private fun setDomainMap(map: Map<String, BackupDomainMapItem>) {
        domainMap = map
        // Runs after every map swap, so no cached DomainMapper state from an earlier map is kept.
        DomainMapper.clearCache()
    }
}
