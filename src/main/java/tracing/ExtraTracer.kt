/*
 * Merges batches of TrafficDetail entries by url into one map and hands the totals out on demand.
 * traceDetails drops batches until onAlive has set aliveFlag, and after that it posts the merge to
 * the GoldenEye handler. takeDetails drains the map under the same lock.
 */
package tracing

import app.traffic2.TrafficDetail
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import java.util.concurrent.ConcurrentHashMap

//拓展数据
internal  object ExtraTracer : BaseTracer() {
    private val TAG = LogTagUtils.tag("ExtraTracer")

    private val details = ConcurrentHashMap<String, TrafficDetail>()
    private val lock = Any()

    @Volatile
    private var aliveFlag = 0

    override fun onAlive() {
        super.onAlive()
        AppLogger.logger.info(TAG, "onAlive")
        aliveFlag = 1
    }

    /**
     * For a url seen before, the batch entry's tx, rx and count are added into the stored entry.
     * For a new url, the given instance itself is stored, so later merges for that url change that
     * same object.
     */
    private fun recordDetails(details: List<TrafficDetail>) {
        synchronized(lock) {
            for (detail in details) {
                val trafficDetail = this.details[detail.url]
                if (trafficDetail != null) {
                    trafficDetail.txBytes += detail.txBytes
                    trafficDetail.rxBytes += detail.rxBytes
                    trafficDetail.count += detail.count

                    if (GoldenEye.getInstance()?.isDebug == true) {
                        AppLogger.logger.debug(
                            TAG,
                            "traceBytes, key:${detail.url}, detail.txBytes:${detail.txBytes}, detail.rxBytes:${detail.rxBytes}, detail.count:${detail.count}"
                        )
                    }
                } else {
                    this.details[detail.url] = detail
                }
            }
        }
    }

    fun takeDetails(): ConcurrentHashMap<String, TrafficDetail> {
        synchronized(lock) {
            // The copy holds the same detail objects. Clearing under lock keeps a merge from
            // slipping in between the copy and the clear.
            val temp = ConcurrentHashMap(details)
            details.clear()
            return temp
        }
    }

    fun traceDetails(details: List<TrafficDetail>) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordDetails(details)
        }
    }

}
