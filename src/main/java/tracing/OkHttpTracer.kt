/*
 * Totals traffic per caller key, where the caller supplies ready byte counts for request and
 * response headers and bodies, plus request info. Each trace method returns until onAlive sets
 * aliveFlag, and after that it posts a record step to the GoldenEye handler. Request sizes go into
 * txBytes and response sizes into rxBytes; a missing key gets a type 1 entry holding the url.
 * takeDetails removes and returns only entries whose count is above zero, and only a response body
 * on an existing entry raises count.
 */
package tracing

import app.traffic2.TrafficDetail
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread
import java.util.concurrent.ConcurrentHashMap

internal object OkHttpTracer : BaseTracer() {
    private val TAG = LogTagUtils.tag("OkHttpTracer")

    /**
     * Keyed by the caller's key, not by the url. The url is kept inside each entry and can be
     * replaced by recordRequestInfo.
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

    private fun recordRequestBody(key: String, byteCount: Long, url: String) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(
                    TAG,
                    "traceRequestBody, key:$key, byteCount:$byteCount"
                )
            }
            // Every record step follows the same pattern: add to the existing entry, or create one
            // if there is none. Because of this, reports for the same key merge no matter which
            // part arrives first.
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.txBytes += byteCount
            } else {
                details[key] = TrafficDetail(url = url, txBytes = byteCount, type = 1)
            }
        }
    }

    private fun recordRequestHeaders(key: String, byteCount: Long, url: String) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(
                    TAG,
                    "traceRequestHeaders, key:$key, byteCount:$byteCount"
                )
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.txBytes += byteCount
            } else {
                details[key] = TrafficDetail(url = url, txBytes = byteCount, type = 1)
            }
        }
    }

    private fun recordResponseBody(key: String, byteCount: Long, url: String) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(
                    TAG,
                    "traceResponseBody, key:$key, byteCount:$byteCount"
                )
            }
            // Response body is the one step that increments count, and it does so only on an
            // existing entry. A key first seen here gets a new entry without its count being set
            // in this step.
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.rxBytes += byteCount
                trafficDetail.count += 1
            } else {
                details[key] = TrafficDetail(url = url, rxBytes = byteCount, type = 1)

            }
        }
    }

    private fun recordResponseHeaders(key: String, byteCount: Long, url: String) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(
                    TAG,
                    "traceResponseHeaders, key:$key, byteCount:$byteCount"
                )
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.rxBytes += byteCount
            } else {
                details[key] = TrafficDetail(url = url, rxBytes = byteCount, type = 1)
            }
        }
    }

    /**
     * Overwrites url, service and method on an existing entry and marks it isNew, so the url that
     * arrives last for a key is the one reported. No byte counts change here.
     */
    private fun recordRequestInfo(key: String, url: String, service: String, method: String) {
        synchronized(lock) {
            if (GoldenEye.getInstance()?.isDebug == true) {
                AppLogger.logger.debug(
                    TAG,
                    "traceRequestHeaders, key:$key, url:$url, service:$service, method:$method"
                )
            }
            val trafficDetail = details[key]
            if (trafficDetail != null) {
                trafficDetail.url = url
                trafficDetail.service = service
                trafficDetail.method = method
                trafficDetail.isNew = true
            } else {
                details[key] = TrafficDetail(
                    url = url,
                    service = service,
                    method = method,
                    isNew = true,
                    type = 1
                )
            }
        }
    }

    /**
     * Entries at count 0 stay in the map and keep adding bytes until a later response body raises
     * their count. The lock keeps a record step from touching an entry while it is being moved.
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
     * The parameter order differs from the record steps, which take key, byteCount, url.
     */
    fun traceRequestBody(key: String, url: String, byteCount: Long) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordRequestBody(key, byteCount, url)
        }
    }

    fun traceRequestHeaders(key: String, url: String, byteCount: Long) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordRequestHeaders(key, byteCount, url)
        }
    }

    /**
     * isContainsContentLength only matters for sizes of zero or below; otherwise byteCount is
     * recorded as given. Example: (true, -1) records 0 bytes, while (false, 500) records 500.
     */
    fun traceResponseBody(
        key: String,
        url: String,
        byteCount: Long,
        isContainsContentLength: Boolean
    ) {
        if (aliveFlag == 0) {
            return
        }
        // With a Content-Length present, a zero or negative size is treated as no body and
        // recorded as zero bytes.
        if (isContainsContentLength && byteCount <= 0) {
            GoldenEyeHandlerThread.getHandler().post {
                recordResponseBody(key, 0L, url)
            }
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordResponseBody(key, byteCount, url)
        }
    }

    fun traceResponseHeaders(key: String, url: String, byteCount: Long) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordResponseHeaders(key, byteCount, url)
        }
    }

    /**
     * Info is stored even if no bytes have been traced for the key yet. The entry then waits in
     * the map until its count rises.
     */
    fun traceRequestInfo(key: String, url: String, service: String, method: String) {
        if (aliveFlag == 0) {
            return
        }
        GoldenEyeHandlerThread.getHandler().post {
            recordRequestInfo(key, url, service, method)
        }
    }

}
