/*
 * Turns cumulative sent and received byte readings into per-key deltas, stored as type 3
 * AgoraDetail entries. traceTraffic drops readings until onAlive sets aliveFlag, and after that it
 * posts them to the GoldenEye handler. There recordTraffic compares each reading with the last one
 * and adds the positive difference, under lock. takeTrafficDetails returns the accumulated totals
 * and empties the map, while the last readings carry on.
 */
package tracing

import app.traffic2.AgoraDetail
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import java.util.concurrent.ConcurrentHashMap

internal  object TxCloudTracer : BaseTracer() {

    private val TAG = LogTagUtils.tag("TxCloudTracer")

    // 统计数据集合
    private val trafficDetails = ConcurrentHashMap<String, AgoraDetail>()
    private val lock = Any()

    /**
     * Previous cumulative readings, one pair for all keys. The delta for any key is measured
     * against whichever key reported last.
     */
    private var lastTxBytes: Long = 0
    private var lastRxBytes: Long = 0

    @Volatile
    private var aliveFlag = 0

    override fun onAlive() {
        super.onAlive()
        AppLogger.logger.info(TAG, "onAlive")
        aliveFlag = 1
    }

    /**
     * Example: with last readings 0/0, a call with 800/200 creates an entry with 800 tx, 200 rx
     * and count 1. A next call for the same key with 900/150 adds 100 tx and 0 rx, and sets count
     * to 2.
     */
    private fun recordTraffic(txBytes: Long, rxBytes: Long, key: String, bizType: Int) {
        synchronized(lock) {
            val trafficDetail = trafficDetails[key]
            val lastTotalTxBytes = lastTxBytes
            val lastTotalRxBytes = lastRxBytes
            val txBytesDiff = txBytes - lastTotalTxBytes
            val rxBytesDiff = rxBytes - lastTotalRxBytes
            if (trafficDetail != null) {
                // Adds each delta to the running total for the key; a lower reading
                // clamps to 0.
                trafficDetail.txBytes += if (txBytesDiff > 0) txBytesDiff else 0L
                trafficDetail.rxBytes += if (rxBytesDiff > 0) rxBytesDiff else 0L
                trafficDetail.count += 1
                if (GoldenEye.getInstance()?.isDebug == true) {
                    AppLogger.logger.info(
                        TAG,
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
            // The snapshot and the clear share the lock, so nothing recorded in between is
            // dropped. lastTxBytes and lastRxBytes are kept, so deltas carry on after a take.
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
