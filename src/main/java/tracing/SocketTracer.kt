/*
 * Totals socket traffic per key: bytes sent go into txBytes, bytes received go into rxBytes, and
 * each entry is tagged type 2. traceRequestBody and traceResponseBody return until onAlive sets
 * aliveFlag, and after that they post the update to the GoldenEye handler, where it runs under
 * lock. takeDetails later removes and returns the entries whose count has risen above zero.
 */
package tracing

import app.traffic2.TrafficDetail
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import java.util.concurrent.ConcurrentHashMap

internal  object SocketTracer : BaseTracer() {

    private val TAG = LogTagUtils.tag("SocketTracer")

    /**
     * Keyed by socket key; type 2 marks socket entries.
     */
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
     * Int sizes are added directly to an existing entry and are widened to Long only when a new
     * entry is created.
     */
    private fun recordRequestBody(key: String, byteCount: Int) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(TAG, "traceRequest, key:$key, byteCount:$byteCount")
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.txBytes += byteCount
            } else {
                details[key] = TrafficDetail(
                    key,
                    txBytes = byteCount.toLong(),
                    type = 2
                )
            }
        }
    }

    /**
     * Count rises by one for each receive on an existing entry. A new entry created here gets no
     * count from this step.
     */
    private fun recordResponseBody(key: String, byteCount: Int) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(TAG, "traceResponse, key:$key, byteCount:$byteCount")
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.rxBytes += byteCount
                trafficDetail.count += 1
            } else {
                details[key] = TrafficDetail(
                    key,
                    rxBytes = byteCount.toLong(),
                    type = 2
                )
            }
        }
    }

    /**
     * Copies into temp while holding lock but returns outside it. Entries with count 0 or below
     * stay in the map and keep accumulating.
     */
    internal fun takeDetails(): ConcurrentHashMap<String, TrafficDetail> {
        val temp = ConcurrentHashMap<String, TrafficDetail>()
        synchronized(lock) {
            val iter = details.entries.iterator()
            while (iter.hasNext()) {
                val detail = iter.next()
                if (detail.value.count > 0) {
                    temp[detail.key] = detail.value
                    iter.remove()
                }
            }
        }
        return temp
    }

    fun traceRequestBody(key: String, byteCount: Int) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordRequestBody(key, byteCount)
        }
    }

    /**
     * Receives are recorded asynchronously, so a take made right after this call may not include
     * them yet.
     */
    fun traceResponseBody(key: String, byteCount: Int) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordResponseBody(key, byteCount)
        }
    }

}
