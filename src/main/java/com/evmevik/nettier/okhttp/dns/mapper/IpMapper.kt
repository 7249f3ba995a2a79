/*
 * Keeps the host-to-backup-IP map that HttpDns reads through lookupIps. First access to the object
 * starts a coroutine on Dispatchers.IO that loads the map saved in TargetSp and then loops. Each
 * pass asks serviceHost for IPs of the configured domains, replaces the map and saves it under the
 * same key on success, reports each request's outcome as an IpListReqResult event, and sleeps
 * ttlSeconds. The map is only ever replaced as a whole, never mutated.
 */
package com.evmevik.nettier.okhttp.dns.mapper

import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.api.IpMapApi
import com.evmevik.nettier.api.getApi
import com.evmevik.nettier.impl.ZLog
import com.evmevik.cyvaren.biz.backupip.BackupIpDataWrap
import com.evmevik.cyvaren.biz.backupip.BackupIpItem
import com.evmevik.cyvaren.biz.backupip.BackupIpMap
import com.evmevik.nettier.model.BiReporter
import com.evmevik.nettier.model.ErrorHandlerReport
import com.evmevik.nettier.publish.config.IpMapperConfig
import com.evmevik.nettier.publish.report.BiReportManager
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.nettier.utils.TargetSp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.Response

object IpMapper {

    private val sp: TargetSp = TargetSp()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Exceptions that escape the loop, such as from loadCache or getApi outside refreshIps' try,
     * are logged and reported here; the coroutine then ends, so refreshing stops.
     */
    private val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
        var message = throwable.stackTraceToString()
        ZLog.e("IpMapper", message)
        BiReportManager.report(ErrorHandlerReport("IpMapper", message))
    }

    private var ipMap: Map<String, BackupIpItem> = BackupIpMap()

    init {
        // 先读取本地缓存，再按配置的间隔定时刷新备用 IP
        scope.launch(Dispatchers.IO + exceptionHandler) {
            loadCache()
            while (scope.isActive) {
                refreshIps()

                val mapperConfig = getMapperConfig()
                // ttlSeconds is read after each refresh, so a new value applies to the next wait;
                // 600 gives 600000 ms, and a missing config gives 3600 s.
                delay((mapperConfig?.ttlSeconds ?: 3600L) * 1000)
            }
        }
    }

    private fun getMapperConfig(): IpMapperConfig? {
        return NetworkManager.appNetConfig.ipMapperConfig

    }

    private fun loadCache() {
        val ipMapCache = sp.get<BackupIpMap>("IpMapper")

        ZLog.i("IpMapper", "init $ipMapCache")
        // Without a saved map, ipMap keeps its initial empty BackupIpMap.
        ipMapCache?.let {
            ipMap = it
        }

    }

    fun lookupIps(hostname: String): List<String> {
        val backupIpItem = ipMap[hostname]
        // Hosts absent from the map get no backup addresses, leaving HttpDns with the system
        // result only.
        if (backupIpItem == null) {
            return emptyList()
        }
        val toIp4List = backupIpItem.toIp4List()
        if (NetworkManager.appNetConfig.isLogEnabled) {
            ZLog.i("IpMapper", "$hostname use backup $toIp4List in $ipMap")
        }
        return toIp4List
    }


    /**
     * Reported event whose key is the constant eventName and whose values are the four fields
     * under fixed names.
     */
    data class IpListReqResult(
        val domains: String,
        val httpCode: String,
        val errorCode: String,
        val errorMsg: String
    ) : BiReporter() {

        override fun getKey(): String = eventName

        override fun getValues(): Map<String, String> = mapOf(
                "object" to domains,
                "result" to httpCode,
                "error_code" to errorCode,
                "error_message" to errorMsg,
            )

        companion object {
            const val eventName = "fl_dns_remote_ip_list_request_result"
        }
    }

    private fun refreshIps(): Unit {

        ZLog.i("IpMapper", "update start")

        // Without a mapper config no request is sent; the caller still waits its default 3600 s.
        var mapperConfig = getMapperConfig() ?: return
        val url = mapperConfig.serviceHost + "/api/dnsserver/ip/info"
        // Joins domains with commas, e.g. ["a.com","b.com"] gives "a.com,b.com".
        val domainStr = StringBuilder().apply {
            val list = mapperConfig.getMappedDomains()
            list.forEach {
                if (length > 0) {
                    append(",")
                }
                append(it)
            }
        }.toString()
        val backupIpItemListCall =
            getApi(mapperConfig.serviceHost, IpMapApi::class.java, true)
                .getIpInfo(url, domainStr)

        // execute blocks the IO thread; any Exception here, including a failed !! in
        // handleResponse, is reported with the exception class name as the result.
        try {
            val response = backupIpItemListCall.execute()
            handleResponse(response, domainStr)
        } catch (e: Exception) {
            reportFailure(
                e.javaClass.name,
                "",
                e.message ?: e.stackTraceToString(),
                domainStr
            )
        }
    }

    private fun handleResponse(
        response: Response<ResponseEntry<BackupIpDataWrap>>,
        domainStr: String
    ) {
        // Three outcomes: HTTP error, HTTP success with an unsuccessful body, or success, which
        // alone replaces the map.
        if (response.isSuccessful) {
            val body = response.body()!!
            if (body.isSuccessful()) {
                body.data!!.let { backupIpMap ->
                    ipMap = backupIpMap.domains!!

                    ipMap.forEach { (domain, item) ->
                        item.ipv4
                    }
                    // Saved under "IpMapper", the key loadCache reads at the next start.
                    sp.put("IpMapper", ipMap)

                    // 记录请求结果 ----------
                    reportSuccess(
                        response.code().toString(),
                        body.status.toString(),
                        domainStr
                    )
                }
            } else {
                // 解析 body 的报错信息
                reportFailure(
                    response.code().toString(),
                    body.status.toString(),
                    body.msg ?: "Unknown Error",
                    domainStr
                )
            }
        } else {
            // 解析 ErrorResponse
            reportFailure(
                response.code().toString(),
                "",
                response.message(),
                domainStr
            )
        }
    }

    /**
     * Arguments map positionally to IpListReqResult, so status goes to "result" and code to
     * "error_code"; for HTTP errors code is empty.
     */
    private fun reportFailure(status: String, code: String, message: String, domainStr: String) {
        // 记录请求结果 ---------
        var fail =
            IpListReqResult(domainStr, status, code, message)
        BiReportManager.report(fail)
        // 记录请求结果 ---------
        ZLog.e("IpMapper", message)
    }


    private fun reportSuccess(
        status: String,
        code: String,
        domainStr: String
    ) {
        // 记录请求结果 ---------
        BiReportManager.report(IpListReqResult(domainStr, status, code, ""))
        // 记录请求结果 ---------
        ZLog.i("IpMapper", ipMap.toString())
    }

}
