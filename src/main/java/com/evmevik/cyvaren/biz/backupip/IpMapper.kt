/*
 * Keeps a hostname-to-backup-IP map that HttpDns reads on every lookup. init stores the config and
 * a TargetSp, then starts one IO coroutine that first restores the last saved map and then loops:
 * it requests fresh data from the legacy service and sleeps for the configured TTL. A successful
 * response replaces the whole map, saves it to TargetSp and reports the outcome to
 * BiReportManager. Until init runs, or while nothing is saved or fetched, lookups see the empty
 * BackupIpMap.
 */
package com.evmevik.cyvaren.biz.backupip

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.PhoneUtils
import com.evmevik.cyvaren.base.config.AppNetConfig
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.HttpMethod
import com.evmevik.cyvaren.base.publish.Priority
import com.evmevik.cyvaren.base.publish.Response
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.BiReporter
import com.evmevik.cyvaren.base.report.ErrorHandlerReport
import com.evmevik.cyvaren.base.utils.NetLog
import com.evmevik.cyvaren.biz.publish.ISPNetworkManager
import com.evmevik.cyvaren.biz.utils.TargetSp
import com.evmevik.scommon.RPCReason
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal object IpMapper {
    private lateinit var targetSp: TargetSp

    private lateinit var  config: AppNetConfig;

    private val contentType = ContentType.PROTOBUF

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * An exception thrown inside the update loop ends that coroutine. This handler only logs the
     * stack trace and sends it as an ErrorHandlerReport.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        val trace = error.stackTraceToString()
        NetLog.error("IpMapper", trace)
        BiReportManager.report(ErrorHandlerReport("IpMapper", trace))
    }

    private val networkManager by lazy {
        ISPService.getService(ISPNetworkManager::class.java)
    }



    /**
     * The map is replaced as a whole on restore or update and never changed in place.
     */
    var backupIpMap: Map<String, BackupIpItem> = BackupIpMap()

    fun init(context: Context, config: AppNetConfig) {
        // Both lateinit fields are set before the coroutine starts, because the restore and
        // request steps read them.
        this.config = config
        targetSp = TargetSp(context)

        scope.launch(Dispatchers.IO + exceptionHandler) {
            restoreFromPrefs()
            while (scope.isActive) {
                requestUpdate(context)
                // The TTL is in seconds and is read again on each pass, e.g. a missing
                // ipMapperConfig gives 3600 * 1000 = 3,600,000 ms, so one hour.
                delay((config.ipMapperConfig?.ttl ?: 3600L) * 1000)
            }
        }
    }

    private fun restoreFromPrefs() {
        // A null result means nothing was saved yet, and the current map stays.
        val map = targetSp.getValue<BackupIpMap>(TargetSp.SP_KEY.IP_MAPPER)
        NetLog.info("IpMapper", "init $map")
        if (map != null) {
            backupIpMap = map
        }
    }

    fun getIpsForHost(hostname: String): List<String> {
         return backupIpMap[hostname]?.toIp4List() ?: emptyList()
    }

    /**
     * Has three outcomes. An HTTP failure or empty body reports the raw response. A failed legacy
     * status reports its msg. A successful status with non-null domains swaps, saves and reports
     * the map, while a successful status with null domains changes and reports nothing.
     */
    private fun parseResponse(response: Response, domains: String) {
        if (response.isSuccess && response.body?.isNotEmpty() == true) {
            val responseBody = String(response.body ?: return, Charsets.UTF_8)
            val type = object : TypeToken<LegacyResponse<BackupIpDataWrap>>() {}.type
            val data: LegacyResponse<BackupIpDataWrap> = Gson().fromJson(responseBody, type)

            if (data.isSuccessful()) {
                data.data?.domains?.let {
                    backupIpMap = it
                    targetSp.saveValue(
                        TargetSp.SP_KEY.IP_MAPPER, backupIpMap
                    )
                    reportSuccess(response.code.toString(), data.status.toString(), domains)
                }
            } else {
                reportFailure(response.code.toString(), data.status.toString(), data.msg ?: "Unknown Error", domains)
            }
        } else {
            reportFailure(response.code.toString(), "", response.toString(), domains)
        }
    }

    private fun reportFailure(httpCode: String, errorCode: String, errorMsg: String, domains: String) {
        val report =
            IpListReqResult(domains, httpCode, errorCode, errorMsg)
        BiReportManager.report(report)
        NetLog.error("IpMapper", errorMsg)
    }

    private fun reportSuccess(
        responseCode: String, status: String, domains: String
    ) {
        val report =
            IpListReqResult(domains, responseCode, status, "")
        BiReportManager.report(
            report
        )

        NetLog.info("IpMapper", backupIpMap.toString())

    }

    /**
     * Holds one request outcome for BI reporting. errorCode carries the legacy status on both
     * success and failure, or "" when the HTTP layer failed, and errorMsg is "" on success.
     */
    data class IpListReqResult(
        val domains: String,
        val httpCode: String,
        val errorCode: String,
        val errorMsg: String,
    ): BiReporter() {
        override fun getName() = "fl_dns_remote_ip_list_request_result"
        override fun getParams(): Map<String, String> = mapOf(
                "object" to domains,
                "result" to httpCode,
                "error_code" to errorCode,
                "error_message" to errorMsg,
            )
    }

    private fun requestUpdate(context: Context) {
        NetLog.info("IpMapper", "update start")
        // Without ipMapperConfig no request is made, and the loop still sleeps the default hour.
        val ipMapperConfig = config.ipMapperConfig ?: return
        // Joins the service domains with commas, e.g. ["a.com", "b.com"] becomes "a.com,b.com".
        // The same string is sent as a parameter and reused in the reports.
        val domains = StringBuilder().apply {
            ipMapperConfig.servicesDomains.forEach { domain ->
                if (isNotEmpty()) {
                    append(",")
                }
                append(domain)
            }
        }.toString()


        val params = mapOf(
            "domains" to domains,
            "cou" to PhoneUtils.getCountryCode(context),
            "anm" to (config.ipMapperConfig?.appIdentity ?: ""),
            "s_time" to (System.currentTimeMillis() / 1000).toString()
        )

        networkManager.requestLegacyService(
            ipMapperConfig.inconstantUrl,
            ipMapperConfig.inconstantUrl,
            RPCReason.RPC_REASON_USER_ACTION.value,
            ipMapperConfig.serviceUrl,
            HttpMethod.GET,
            params,
            null,
            ConnectionType.INCONSTANT,
            contentType,
            config.timeoutMs,
            Priority.MIDDLE,
            ""
        ) { result ->
            parseResponse(result, domains)
        }
    }
}
