/*
 * Keeps shared request parameters and a server-minus-device clock offset in seconds, and stamps
 * both into each parameter map that buildParams returns.
 */
package app.channel

import com.evmevik.feature_common_base.channel.ServerTimeChannel
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

object ServerTimeParams {
    private val commonParams = ConcurrentHashMap<String, String>()
    var serverTimeOffset: Long = 0
        private set

    fun putCommonParams(params: Map<*, *>) {
        // Entries whose key or value is not a String are skipped silently, and later calls
        // overwrite keys already stored.
        for (entry in params.entries) {
            val key = entry.key
            val value = entry.value
            if (key is String && value is String) {
                commonParams[key] = value
            }
        }
    }

    fun syncServerTime(serverTime: String) {
        // A non-numeric string makes toLong throw NumberFormatException, and values of zero or
        // less are ignored.
        val newServerTime = serverTime.toLong()
        if (newServerTime > 0) {
            // Example: a server time of 1000 with a device time of 990 gives an offset of 10;
            // against an old offset of 0 the gap is 10, so the offset is updated and a sync is
            // scheduled.
            val newOffset = newServerTime - (System.currentTimeMillis() / 1000)
            if (abs(serverTimeOffset - newOffset) > 5) {
                serverTimeOffset = newOffset
                ServerTimeChannel.scheduleSync()
            }
        }
    }

    fun buildParams(param: Map<String, String?>): HashMap<String, String> {
        val params = HashMap(commonParams)
        for (entry in param.entries) {
            // Caller values override the common ones, and null values are skipped rather than
            // removing a common key.
            val value = entry.value ?: continue
            params[entry.key] = value
        }
        // Written last, so these override any caller value; s_time is in seconds, while logtime is
        // in milliseconds, so the offset is multiplied by 1000.
        params["s_time"] = (System.currentTimeMillis() / 1000 + serverTimeOffset).toString()
        params["logtime"] = (System.currentTimeMillis() + serverTimeOffset * 1000).toString()
        return params
    }
}
