/*
 * Reports problems in the statistics service itself straight to the upload endpoint. Each event
 * becomes one parameter map with the action code, timestamp, device id, a random log id and the
 * app version. That map is wrapped in a one-record StatBuffer, encrypted with CryptoHelper and
 * posted through the Retrofit StatApi. Work runs on the AnalyticsMessages queue, and reportError
 * also throttles itself using lastErrorReportTime.
 */
package com.evmevik.statistics.utils

import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.nettier.publish.response.EmptyModel
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.statistics.ConfigHolder
import com.evmevik.statistics.impl.StatServiceRegistry
import com.evmevik.statistics.model.StatBuffer
import com.evmevik.statistics.net.StatApi
import com.evmevik.statistics.net.getService
import com.evmevik.statistics.publish.AnalyticsMessages
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

/*** 内部统计系统上报.*/
object ReportUtil {

    /**
     * Read and written only inside reportError's queued block. It starts at 0, so the first error
     * is always sent.
     */
    private var lastErrorReportTime = 0L

    fun buildReportParams(code: String, params: Map<String, String>?): HashMap<String, String> {
        val reportParams = HashMap<String, String>()
        reportParams["action"] = code
        reportParams["logtime"] = System.currentTimeMillis().toString()
        reportParams["net"] = ConfigHolder.holder.getDeviceId()
        reportParams["log_id"] = UUID.randomUUID().toString()
        reportParams["ver"] = StatisticsUtils.getVersionName(ConfigHolder.context)
        reportParams["verc"] = StatisticsUtils.getVersionCode(ConfigHolder.context)
        if (!params.isNullOrEmpty()) {
            // Caller entries are added last and override base keys with the same name; passing
            // "action" replaces the code.
            reportParams.putAll(params)
        }
        return reportParams
    }

    /**
     * Runs on the queue of AnalyticsMessages. Each call sends a one-record buffer at once,
     * with no batching.
     */
    fun report(code: String, params: Map<String, String>?) {
        AnalyticsMessages.instance.post {
            val statBuffer = StatBuffer()
            statBuffer.add(buildReportParams(code, params))
            sendStatBuffer(statBuffer)
        }
    }

    private fun sendStatBuffer(statBuffer: StatBuffer) {
        // The whole buffer is encrypted as one string before upload.
        val mEncryptStr = CryptoHelper.getCrypto().encrypt(statBuffer.getLogData())
        // Joined by plain concatenation, with no separator added between host and path.
        val url = ConfigHolder.config.uploadHost + ConfigHolder.config.uploadPath
        getService(StatApi::class.java).uploadLog(url, mEncryptStr)
            .enqueue(object : Callback<ResponseEntry<EmptyModel>> {
                override fun onFailure(call: Call<ResponseEntry<EmptyModel>>, t: Throwable) {
                    StatServiceRegistry.service.e("ReportUtil", "report failure: " + t.message)
                }

                override fun onResponse(
                    call: Call<ResponseEntry<EmptyModel>>,
                    response: Response<ResponseEntry<EmptyModel>>
                ) {
                    // Any HTTP response, including error status codes, arrives here and is logged
                    // with its code.
                    StatServiceRegistry.service.e(
                        "ReportUtil",
                        "report success: code: " + response.code() + "  result: " + response.body()
                    )
                }
            })
    }

    /**
     * 统计统计服务自身问题，两分钟内最多上报一次
     */
    fun reportError(errorReason: String?) {
        AnalyticsMessages.instance.post {
            val currentTime = System.currentTimeMillis()
            // Example: with the last report at 1,000,000 ms, a call at 1,120,000 is dropped (a
            // difference of 120000) and one at 1,120,001 is sent; dropped errors are not kept.
            if (currentTime - lastErrorReportTime <= 120000) {
                return@post
            }
            lastErrorReportTime = System.currentTimeMillis()
            val statBuffer = StatBuffer()
            statBuffer.add(
                buildReportParams(
                    "stat_db_error",
                    mapOf<String, String>("reason" to (errorReason ?: ""))
                )
            )
            sendStatBuffer(statBuffer)
        }
    }
}
