/*
 * Keeps process-wide extra request parameters and a server clock offset in seconds, and merges
 * both into parameter maps. addExtraParams fills the shared map, updateServerTime adjusts the
 * offset, and withExtraParams copies the shared map, overlays the caller's non-null values and
 * adds server-adjusted timestamps.
 */
package com.lorvetor.feature_common_base

import com.lorvetor.feature_common_base.channel.StimeUpdateHandler
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

object FeatureCommonBaseExtraPublicParamWrapper {

    private val extraParams = ConcurrentHashMap<String, String>()
    var serverTimeOffset = 0L
        private set


    /**
     * 更新服务器时间
     */
    fun updateServerTime(serverTime: String) {
        // toLong throws NumberFormatException on non-numeric text; zero or negative values leave
        // the offset unchanged.
        val serverTimeSeconds = serverTime.toLong()
        if (serverTimeSeconds > 0) {
            val newServerTimeOffset = serverTimeSeconds - System.currentTimeMillis() / 1000
            // Example: server 1000 against local 990 gives offset 10; a stored offset of 7 differs
            // by 3, so nothing changes. Only a shift above 5 seconds updates the offset and
            // notifies.
            if (abs(serverTimeOffset - newServerTimeOffset) > 5L) {
                serverTimeOffset = newServerTimeOffset
                StimeUpdateHandler.notifyUpdate()
            }
        }
    }

    /**
     * 增加额外的params
     */
    fun withExtraParams(param: Map<String, String?>): HashMap<String, String> {
        val params = HashMap(extraParams)
        for ((k, v) in param) {
            v?.let {
                params[k] = it
            }
        }
        // s_time is adjusted seconds and logtime adjusted milliseconds; both overwrite same-named
        // keys from either map.
        params["s_time"] = (System.currentTimeMillis() / 1000 + serverTimeOffset).toString()
        params["logtime"] = (System.currentTimeMillis() + serverTimeOffset * 1000).toString()
        return params
    }

    /**
     * 增加额外的params
     */
    fun addExtraParams(param: Map<*, *>) {
        for ((k, v) in param) {
            // Entries whose key or value is not a String are skipped without error.
            if (k is String && v is String) {
                extraParams[k] = v
            }
        }
    }
}
