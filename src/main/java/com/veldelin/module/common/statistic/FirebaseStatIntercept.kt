/*
 * In debug builds only, logs each outgoing statistics event. It puts the event's data into the map
 * from NetworkManager.getRequestParams, so the event's value wins on a shared key, then prints the
 * action with the combined map.
 */
package com.veldelin.module.common.statistic

import com.lorvetor.feature_common_base.statistics.FeatureStatIntercept
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.nettier.NetworkManager
import com.veldelin.module.config.isDebug

/**
 * 调试模式下打印外发埋点的动作和参数
 */
class FirebaseStatIntercept : FeatureStatIntercept {

    override fun intercept(action: String, data: Map<String, String>) {
        if (isDebug()) {
            val map = NetworkManager.getRequestParams()
            data.forEach {
                map[it.key] = it.value
            }
            PLog.e("StatisticsReporter", "action -> $action, params-> $map")
        }
    }
}
