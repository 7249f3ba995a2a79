/*
 * Keeps a hostname-to-backup-IP map for getBackupIpList and refreshes it in the background. setup
 * launches one IO coroutine that first restores the last saved map from shared preferences and
 * then loops. In each pass, fetchIps queries the IP info service synchronously, handleResponse
 * swaps in and saves the returned map, and the loop sleeps refreshInterval seconds. The origin
 * field is the only state the loop and getBackupIpList share, and it is replaced whole rather than
 * edited.
 */
package com.evmevik.doh

import android.net.Uri
import com.evmevik.common.utils.JsonUtils
import com.evmevik.domain_optimization_api.utils.BiReportManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import t8.BackupDomainHolder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IpMapper {
    private var setupJob: Job? = null

    private val prefsStore = PrefsStore()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val httpClient = OkHttpClient()
    private val exceptionHandler = IpExceptionHandler()

    /**
     * Starts empty, so getBackupIpList returns no IPs until a saved map is restored or the first
     * fetch succeeds.
     */
    private var origin: Map<String, BackupIpItem> = BackupIpMap()

    private fun restoreMap() {
        var map: BackupIpMap? = null
        // A missing key leaves map null, and a parse failure is only logged; in both cases the
        // current origin is kept.
        try {
            map = prefsStore.preferences.getString("IpMapper", null)?.let {
                JsonUtils.fromJson(it, BackupIpMap::class.java)
            }
        } catch (e: Exception) {
            DoHManager.logError("TargetSp:IpMapper", e.stackTraceToString())
        }
        DoHManager.logInfo("IpMapper", "init $map")
        if (map != null) {
            this.origin = map
        }
    }

    fun getBackupIpList(hostname: String): List<String> {
        // A hostname with no entry yields an empty list rather than null.
        val ipList = origin[hostname]?.toIp4List() ?: return emptyList()
        DoHManager.logInfo("IpMapper", "$hostname use backup $ipList in $origin")
        return ipList
    }

    private fun handleResponse(response: Response, domains: String) {
        DoHManager.logInfo("IpMapper", "req $domains -> $response")
        // There are three outcomes. HTTP success with status 1 replaces and saves the map. HTTP
        // success with any other status reports the service's message. Any other HTTP code reports
        // the HTTP message.
        if (response.isSuccessful) {
            val body = response.body!!
            val json = JSONObject(body.string())
            val code = json.getInt("status")
            if (code == 1) {
                val domainsResult = json.getJSONObject("data").getJSONObject("domains")
                val ips = try {
                    JsonUtils.fromJson(domainsResult.toString(), BackupIpMap::class.java)
                } catch (e: Exception) {
                    DoHManager.logError(
                        "IpMapper",
                        "parseResponse domains error type ${BackupIpMap::class} from $domainsResult"
                    )
                    // Rethrown so that fetchIps reports it as a request error; origin and the
                    // saved copy stay unchanged.
                    throw e
                }
                this.origin = ips
                // Origin is already updated before saving, so a failed write only loses the copy
                // that restoreMap would load on the next start.
                try {
                    val jsonContent = JsonUtils.toJson(ips)
                    prefsStore.preferences.edit().also {
                        it.putString("IpMapper", jsonContent)
                        it.apply()
                    }
                } catch (e: Exception) {
                    DoHManager.logError("TargetSp:IpMapper", e.stackTraceToString())
                }
                reportSuccess(response.code.toString(), code.toString(), domains)
            } else {
                reportError(
                    response.code.toString(),
                    code.toString(),
                    json.getString("message") ?: "Unknown Error",
                    domains
                )
            }
        } else {
            reportError(response.code.toString(), "", response.message, domains)
        }
    }

    private fun reportError(httpCode: String, retCode: String, msg: String, domains: String) {
        BiReportManager.report(IpListReqResult(domains, httpCode, retCode, msg))
        DoHManager.logError("IpMapper", msg)
    }

    private fun reportSuccess(httpCode: String, retCode: String, domains: String) {
        BiReportManager.report(IpListReqResult(domains, httpCode, retCode, ""))
        DoHManager.logInfo("IpMapper", origin.toString())
    }

    fun setup(config: IpMapConfig) {
        setupJob = scope.launch(Dispatchers.IO + exceptionHandler) {
            restoreMap()
            // Checks the scope, not this job, so the loop runs until the scope is cancelled; for a
            // refreshInterval of 300 the delay is 300_000 ms.
            while (scope.isActive) {
                fetchIps(config)
                delay(config.refreshInterval * 1_000)
            }
        }
    }

    private fun fetchIps(config: IpMapConfig) {
        DoHManager.logInfo("IpMapper", "update start")
        // Set plus Iterable yields a Set, so a domain that is both configured and in
        // BackupDomainHolder is sent once; entries with a null list or null domain add nothing.
        val domainsSet: Iterable<String> =
            config.servicesDomains + BackupDomainHolder.currentMap().values.map {
                it.list?.mapNotNull { domain -> domain.domain } ?: emptyList()
            }.flatten()
        val builder = StringBuilder()
        // Produces "a.com,b.com" with no leading or trailing comma.
        for (domain in domainsSet) {
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(domain)
        }
        val domainsStr = builder.toString()

        // path() replaces any path in serviceHttpUrl and keeps its scheme and authority.
        val urlStr =
            Uri.parse(config.serviceHttpUrl).buildUpon().path("/sgw/api/nfw/api/dnsserver/ip/info")
                .appendQueryParameter("domains", domainsStr)
                .appendQueryParameter("anm", config.anm)
                .build().toString()
        val request = Request.Builder().url(urlStr).build()
        val call = httpClient.newCall(request)
        // execute() blocks this IO thread; network or parse exceptions are reported with the
        // exception class name in the HTTP-code slot.
        try {
            handleResponse(call.execute(), domainsStr)
        } catch (e: Exception) {
            reportError(
                e.javaClass.name,
                "",
                e.message ?: e.stackTraceToString(),
                domainsStr
            )
            DoHManager.logError("IpMapper", e.stackTraceToString())
        }
    }

    /**
     * Installed on the setup coroutine, it logs and reports any throwable that escapes the loop,
     * which ends that loop.
     */
    private inner class IpExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val stackTrace = exception.stackTraceToString()
            DoHManager.logError("IpMapper", stackTrace)
            BiReportManager.report(NetErrorEvent("IpMapper", stackTrace))
        }
    }
}
