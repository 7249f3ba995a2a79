/*
 * Collects per-API call counts in memory and uploads them in batches. report() updates one
 * BackendReportData per API key in the shared reports map and calls flush() once 200 keys are
 * held. scheduleFlush() posts message 9999 to a dedicated HandlerThread. flush() is synchronized:
 * it drops or serializes the map, uploads it asynchronously, clears it only after a successful
 * response, and then re-arms the timer.
 */
package app.looper

import android.os.HandlerThread
import com.evmevik.common.utils.JsonUtils
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.model.BackendReportData
import com.evmevik.nettier.api.ReportApi
import com.evmevik.nettier.api.getApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object BackendReporter {
    private var reports = ConcurrentHashMap<String, BackendReportData>()

    /**
     * Computed once on first use, so later changes to logReportHost or logReportApi are not picked
     * up.
     */
    private val reportKey: String by lazy {
        NetworkManager.config.logReportHost + NetworkManager.config.logReportApi
    }

    /**
     * The thread is created and started only when handler is first used, from scheduleFlush.
     */
    private val handler by lazy {
        val thread = HandlerThread("com.evmevik.nettier.publish.report.ReportHandler", 1)
        thread.start()
        MessageHandler(thread.looper)
    }

    fun report(api: String, success: Boolean? = null, fail: Boolean? = null, error: Boolean? = null, rt: Long) {
        if(reportKey.isBlank()) return
        val data = reports[api] ?: BackendReportData()
        (success ?: false).apply {
            if(this) {
                data.sumSucc++
            } else if(fail ?: false) {
                data.sumFail++
            } else  if(error ?: false) {
                data.sumError++
            } else null
        }
        // For example, rt 350 counts in sumRt500 and rt 5001 in sumRtmore. A negative rt matches
        // no range and also lands in sumRtmore.
        if (rt in 0..200) {
            data.sumRt200++
        } else if (rt in 201..500) {
            data.sumRt500++
        } else if (rt in 501..1000) {
            data.sumRt1000++
        } else if (rt in 1001..2000) {
            data.sumRt2000++
        } else if (rt in 2001..5000) {
            data.sumRt5000++
        } else {
            data.sumRtmore++
        }
        data.pv++
        data.apiKey = api
        // Writing back stores newly created entries. The limit counts distinct api keys, not
        // calls.
        reports[api] = data
        if(isFull()) {
            flush()
        }
    }

    /**
     * 队列上报是否已满
     */
    private fun isFull() = reports.size >= 200

    /**
     * 是否发送日志
     */
    private fun shouldSample() =
        NetworkManager.config.logSamplePercent >= Random.nextInt(101)

    /**
     * 定时发送
     */
    fun scheduleFlush(delayMs: Long) {
        // At most one timer message is kept pending, so repeated calls do not stack or shorten the
        // delay.
        if (!handler.hasMessages(9999)) {
            handler.sendEmptyMessageDelayed(9999, delayMs)
        }
    }

    fun scheduleFromConfig() {
        if(reportKey.isBlank()) return
        if (NetworkManager.config.isLogging) {
            // logSampleRate is in seconds, so 60 gives a 60000 ms delay.
            scheduleFlush(NetworkManager.config.logSampleRate * 1000L)
        }
    }

    /**
     * 发送日志
     */
    @Synchronized
    internal fun flush() {
        try {
            // Early returns inside try still run finally, so the timer is re-armed even when
            // nothing is sent.
            if (reports.isEmpty()) return
            // shouldSample draws 0..100 inclusive, so a logSamplePercent of 30 passes for 31 of
            // 101 draws. An unsampled batch is discarded, not kept.
            if (!shouldSample()) {
                reports.clear()
                return
            }

            val reportData = JsonUtils.toJson(reports.values.toList())

            if (reportData.isBlank()) return

            if(reportKey.isBlank()) return

            getApi(
                NetworkManager.config.logReportHost, ReportApi::class.java, false
            ).upload(reportKey, reportData, "1")
                .enqueue(object : Callback<Unit> {
                    // On failure the counters stay in the map and go out with a later batch.
                    override fun onFailure(call: Call<Unit>, t: Throwable) {}

                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (response.isSuccessful) {
                            // 发送成功，清空日志
                            reports.clear()
                        }
                    }
                })
        } catch (e: Exception) {
        } finally {
            // 调度下一次发送
            scheduleFlush(NetworkManager.config.logSampleRate * 1000L)
        }
    }
}
