/*
 * Collects per-api counters of call outcomes and response-time buckets, and posts them as one JSON
 * list to the log report endpoint. record updates the shared map and forces an upload once 200 api
 * keys are held. startScheduler queues a delayed message for the background handler, which calls
 * upload, and upload queues the next run, so batches go out every logSampleRate seconds.
 */
package com.evmevik.nettier.publish.report

import android.os.HandlerThread
import com.evmevik.common.utils.GsonUtils
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.api.ReportApi
import com.evmevik.nettier.api.getApi
import com.evmevik.nettier.model.BackendReportData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object BackendReportManager {

    internal val reports: ConcurrentHashMap<String, BackendReportData> = ConcurrentHashMap()

    private val url: String by lazy {
        NetworkManager.appNetConfig.logReportHost + NetworkManager.appNetConfig.logReportApi
    }

    private val reportHandler by lazy {
        val thread = HandlerThread(ReportHandler::class.java.name, 1)
        thread.start()
        ReportHandler(thread.looper)
    }

    /**
     * 服务端
     */
    fun record(
        api: String,
        success: Boolean? = null,
        fail: Boolean? = null,
        error: Boolean? = null,
        rt: Long
    ) {
        if (url.isBlank()) return
        // A missing key yields a fresh object that is stored only by the put below.
        val data = reports.getOrDefault(api, BackendReportData())
        when {
            success == true -> data.sumSucc++
            fail == true -> data.sumFail++
            error == true -> data.sumError++
        }
        // Each bound is an inclusive upper limit, so rt 350 counts in sumRt500, while negative
        // values fall to sumRtmore.
        when (rt) {
            in 0..<201 -> data.sumRt200++
            in 201..<501 -> data.sumRt500++
            in 501..<1001 -> data.sumRt1000++
            in 1001..<2001 -> data.sumRt2000++
            in 2001..<5001 -> data.sumRt5000++
            else -> data.sumRtmore++
        }
        data.pv++
        data.apiKey = api
        reports[api] = data
        if (isFull()) upload()
    }

    private fun isFull(): Boolean {
        return reports.size >= 200
    }

    private fun shouldSample(): Boolean {
        // nextInt(101) draws 0..100, so a rate of 30 keeps the batch when the draw is at most 30,
        // which happens 31 times in 101; otherwise the batch is discarded.
        return NetworkManager.appNetConfig.logSampleRateBackup >= Random.nextInt(101)
    }

    private fun scheduleUpload(delay: Long) {
        // Skipping while a message is pending keeps at most one timed upload queued, even when
        // isFull also triggers upload.
        if (!reportHandler.hasMessages(9999)) {
            reportHandler.sendEmptyMessageDelayed(9999, delay)
        }
    }

    fun startScheduler() {
        if (url.isBlank() || !NetworkManager.appNetConfig.logReportEnabled) return
        scheduleUpload(NetworkManager.appNetConfig.logSampleRate * 1000L)
    }

    @Synchronized
    internal fun upload() {
        try {
            if (reports.isEmpty()) return
            if (!shouldSample()) {
                reports.clear()
                return
            }
            val list = reports.map { it.value }
            val req = GsonUtils.toJson(list)
            if (req.isNotBlank() && url.isNotBlank()) {
                getApi(NetworkManager.appNetConfig.logReportHost, ReportApi::class.java, false).upload(
                    url, req, "1"
                ).enqueue(object : Callback<Unit> {
                    override fun onFailure(call: Call<Unit>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<Unit>,
                        response: Response<Unit>
                    ) {
                        if (response.isSuccessful) {
                            // Counters are kept after failures and keep accumulating until a later
                            // upload succeeds.
                            reports.clear()
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // ignored; the next scheduled run tries again
        } finally {
            // Runs on every exit, including the early returns, so the periodic cycle keeps going
            // after each run.
            scheduleUpload(NetworkManager.appNetConfig.logSampleRate * 1000L)
        }
    }
}
