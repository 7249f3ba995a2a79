/*
 * Turns cumulative sent and received byte readings into per-key traffic deltas. traceTraffic drops
 * readings until start() has run onAlive, and after that it posts them to the GoldenEye handler.
 * recordTraffic then folds each reading into trafficDetails while holding lock, and
 * takeTrafficDetails drains the totals gathered so far. One pair of last readings serves every
 * key, so each delta is measured against the previous reading, whatever key that reading carried.
 */
package tracing

import app.traffic2.AgoraDetail
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import java.util.concurrent.ConcurrentHashMap

internal object AgoraTracer : BaseTracer() {
    private val TAG = LogTagUtils.tag("AgoraTracer")

    /**
     * Keyed by caller key; each entry holds a running total of deltas since the last take.
     */
    private val trafficDetails = ConcurrentHashMap<String, AgoraDetail>()
    private val lock = Any()
    /**
     * Last cumulative readings, shared across all keys and never reset by a take. Both start at 0,
     * so the first reading after launch counts in full.
     */
    private var lastTxBytes = 0L
    private var lastRxBytes = 0L

    @Volatile
    private var aliveFlag = 0

    override fun onAlive() {
        super.onAlive()
        AppLogger.logger.info(TAG, "onAlive")
        aliveFlag = 1
    }

    /**
     * Example: with last readings 1000/400, a call with 1500/300 adds 500 tx and 0 rx, because the
     * negative rx delta clamps to 0. The stored readings then become 1500/300. A key not yet in
     * the map gets a new entry with count 1, tagged type 3.
     */
    private fun recordTraffic(txBytes: Long, rxBytes: Long, key: String, bizType: Int) {
        synchronized(lock) {
            val trafficDetail = trafficDetails[key]
            val lastTotalTxBytes = lastTxBytes
            val lastTotalRxBytes = lastRxBytes
            val txBytesDiff = txBytes - lastTotalTxBytes
            val rxBytesDiff = rxBytes - lastTotalRxBytes
            if (trafficDetail != null) {
                trafficDetail.txBytes += if (txBytesDiff > 0) txBytesDiff else 0
                trafficDetail.rxBytes += if (rxBytesDiff > 0) rxBytesDiff else 0
                trafficDetail.count += 1
                if (GoldenEye.getInstance()?.isDebug == true) {
                    AppLogger.logger.info(
                        "AgoraTracer",
                        "traceBytes, key:$key," +
                                " trafficDetail.txBytes:${trafficDetail.txBytes}," +
                                " trafficDetail.rxBytes:${trafficDetail.rxBytes}," +
                                " bizType:$bizType"
                    )
                }
            } else {
                trafficDetails[key] = AgoraDetail(
                    txBytes = if (txBytesDiff > 0) txBytesDiff else 0,
                    rxBytes = if (rxBytesDiff > 0) rxBytesDiff else 0,
                    count = 1,
                    type = 3,
                    channelId = key,
                    bizType = bizType
                )
            }
            lastTxBytes = txBytes
            lastRxBytes = rxBytes
        }
    }

    internal fun takeTrafficDetails(): ConcurrentHashMap<String, AgoraDetail> {
        synchronized(lock) {
            // The copy and the clear happen under the same lock, so no reading can land between
            // them and be lost.
            val temp = ConcurrentHashMap(trafficDetails)
            trafficDetails.clear()
            return temp
        }
    }

    fun traceTraffic(key: String, txBytes: Long, rxBytes: Long, bizType: Int) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordTraffic(txBytes, rxBytes, key, bizType)
        }
    }

}
