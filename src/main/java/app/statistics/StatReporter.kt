/*
 * Sends single statistics events to the upload endpoint. buildParams assembles the common fields
 * plus the caller's payload. report and reportDbError post the work to AnalyticsMessages, wrap one
 * param map in a StatBuffer, encrypt its log data and enqueue the upload. reportDbError also drops
 * any call made within two minutes of the last one it sent.
 */
package app.statistics

import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.statistics.net.StatApi
import com.evmevik.statistics.net.getService
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.publish.response.EmptyModel
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.statistics.impl.StatServiceRegistry
import com.evmevik.statistics.model.StatBuffer
import com.evmevik.statistics.publish.AnalyticsMessages
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.stats.ConfigHolder
import java.util.UUID

object StatReporter {

    private var lastErrorTime = 0L

    fun buildParams(actionId: String, payload: Map<String, String>?): java.util.HashMap<String, String> {
        val params = java.util.HashMap<String, String>()

        params["action"] = actionId
        params["logtime"] = System.currentTimeMillis().toString()
        params["net"] = ConfigHolder.manager.identifier
        params["log_id"] = UUID.randomUUID().toString()
        params["ver"] = StatisticsReporter.getVersionName(ConfigHolder.getContext())
        params["verc"] = StatisticsReporter.getVersionCode(ConfigHolder.getContext())

        val commonQuery = NetworkManager.buildParams()
        // The common network params supply fl_uid and bver only when they hold those keys.
        commonQuery["uid"]?.let {
            params["fl_uid"] = it
        }
        commonQuery["bver"]?.let {
            params["bver"] = it
        }
        // The payload goes in last, so its keys override the built-in ones: a payload action of x
        // replaces actionId.
        if (!payload.isNullOrEmpty()) {
            params.putAll(payload)
        }
        return params
    }

    private fun upload(statBuffer: StatBuffer) {
        val encrypt = CryptoHelper.getCrypto().encrypt(statBuffer.logData)
        val url = ConfigHolder.config?.uploadHost + ConfigHolder.config?.uploadPath
        // Both callbacks only log the outcome; nothing is retried.
        getService(StatApi::class.java).uploadLog(url, encrypt).enqueue(object : Callback<ResponseEntry<EmptyModel>> {
            override fun onFailure(call: Call<ResponseEntry<EmptyModel>>, t: Throwable) {
                StatServiceRegistry.service.e("ReportUtil", "report failure: ${t.message}")
            }

            override fun onResponse(call: Call<ResponseEntry<EmptyModel>>, response: Response<ResponseEntry<EmptyModel>>) {
                StatServiceRegistry.service.e("ReportUtil", "report success: code: ${response.code()}  result: ${response.body()}")
            }
        })
    }

    fun report(actionId: String, payload: Map<String, String>?) {
        // Each report uploads its own single-entry buffer at once, without batching it with other
        // events.
        AnalyticsMessages.instance.post {
            StatBuffer().apply {
                val params = buildParams(actionId, payload)
                add(params)
                upload(this)
            }
        }

    }

    fun reportDbError(msg: String?) {
        AnalyticsMessages.instance.post {
            val now = System.currentTimeMillis()
            val lastwarn = now - lastErrorTime
            // Two minutes is 120000 ms; since lastErrorTime starts at 0, the first call passes.
            val warnFreq = 1000 * 60 * 2

            // With a send at t=0, a call at t=90000 is dropped (90000 <= 120000) and one at
            // t=130000 is sent.
            if (lastwarn <= warnFreq) {
                return@post
            }

            lastErrorTime = System.currentTimeMillis()

            StatBuffer().apply {
                val errorMap = mapOf(
                    "reason" to (msg ?: "")
                )

                val payload = buildParams(
                    "stat_db_error",
                    errorMap)

                add(payload)
                upload(this)
            }

        }
    }
}
