/*
 * Totals request and response traffic per key, from body byte counts and header maps. Each public
 * trace method returns at once until onAlive sets aliveFlag, and after that it posts a record step
 * to the GoldenEye handler. Record steps update the shared details map under lock: request parts
 * go into txBytes, response parts into rxBytes, and a key seen for the first time gets a type 1
 * entry. takeDetails hands out only entries whose count is above zero, and only the response body
 * step raises count.
 */
package tracing

import app.traffic2.TrafficDetail
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import java.util.concurrent.ConcurrentHashMap

//Http URL连接 输出请求流量
internal object HttpUrlConnectionTracer : BaseTracer() {
    private val TAG = LogTagUtils.tag("HttpUrlConnectionTracer")

    /**
     * Keyed by the caller's key. An entry stays here across takes until its count is above zero.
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

    private fun recordRequestBody(key: String, byteCount: Int) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(TAG, "traceRequestBody, key:$key, byteCount:$byteCount")
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.txBytes += byteCount
            } else {
                details[key] = TrafficDetail(key, txBytes = byteCount.toLong(), type = 1)
            }
        }
    }

    /**
     * Estimates header size in characters, not encoded bytes. Each header adds its name length
     * plus 4, plus the length of its values joined with ", ". Example: Accept with values a and b
     * gives 6 + 4 + 4 = 14.
     */
    private val Map<String, List<String>>.headerSize: Long
        get() {
            var byteCount = 0L
            for ((key, values) in this) {
                byteCount += (key.length + 4)
                val valuesString = values.joinToString(", ")
                byteCount += valuesString.length
            }
            return byteCount
        }

    /**
     * Same sum as headerSize, but it accepts nullable names, so a map with a null key can be
     * passed in.
     */
    private val Map<out String?, List<String>>.responseHeaderSize: Long
        get() {
            var byteCount = 0L
            for ((key, values) in this) {
                // entries without a header name are not counted
                if (key != null) {
                    byteCount += (key.length + 4)
                    val valuesString = values.joinToString(", ")
                    byteCount += valuesString.length
                }
            }
            return byteCount
        }

    /**
     * The headers map is read when the posted task runs, not at the moment traceRequestHeaders is
     * called.
     */
    private fun recordRequestHeaders(headers: Map<String, List<String>>, key: String) {
        synchronized(lock) {
            val reqHeaderSize = headers.headerSize
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(TAG, "traceRequestHeaders, key:$key, byteCount:$reqHeaderSize")
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.txBytes += reqHeaderSize
            } else {
                details[key] = TrafficDetail(key, txBytes = reqHeaderSize, type = 1)
            }
        }
    }

    /**
     * Only this step counts a request, adding 1 to an existing entry's count. A request whose
     * response body is never traced therefore never leaves the map through takeDetails.
     */
    private fun recordResponseBody(key: String, byteCount: Int) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(TAG, "traceResponseBody, key:$key, byteCount:$byteCount")
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.rxBytes += byteCount
                trafficDetail.count += 1
            } else {
                details[key] = TrafficDetail(key, rxBytes = byteCount.toLong(), type = 1)
            }
        }
    }

    private fun recordResponseHeaders(headers: Map<out String?, List<String>>, key: String) {
        synchronized(lock) {
            val respHeaderSize = headers.responseHeaderSize
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(
                    TAG,
                    "traceResponseHeaders, key:$key, byteCount:$respHeaderSize"
                )
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.rxBytes += respHeaderSize
            } else {
                details[key] = TrafficDetail(key, rxBytes = respHeaderSize, type = 1)
            }
        }
    }

    /**
     * Moves out only entries with count above zero, removing each one through the iterator, and
     * the rest wait for a later take. The lock keeps record steps from changing an entry while it
     * is being moved.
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

    /**
     * Each trace method reads aliveFlag on the caller's thread and defers the map update to the
     * handler, so callers never take lock themselves.
     */
    fun traceRequestBody(key: String, byteCount: Int) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordRequestBody(key, byteCount)
        }
    }

    fun traceRequestHeaders(key: String, headers: Map<String, List<String>>) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordRequestHeaders(headers, key)
        }
    }

    fun traceResponseBody(key: String, byteCount: Int) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordResponseBody(key, byteCount)
        }
    }

    fun traceResponseHeaders(key: String, headers: Map<out String?, List<String>>) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordResponseHeaders(headers, key)
        }
    }

}
