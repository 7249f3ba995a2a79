/*
 * Collects string parameters for one stat action through chained calls. On send, it runs each
 * configured intercept over the action and its parameter map, then copies every parameter into the
 * platform reporter and commits. Later keys overwrite earlier ones, and a null map passed to
 * putAll changes nothing.
 */
package com.lorvetor.feature_common_base.statistics.reporter

import com.lorvetor.feature_common_base.FeatureCommonBaseUtil
import com.evmevik.common.stat.StatisticsProxy

/**
 * 埋点实现
 */
class FeatureStatReporter(private val action: String) : IFeatureStatReporter {
    private var params = hashMapOf<String, String>()
    override fun setLevel(level: Int): IFeatureStatReporter {
        return this
    }

    override fun putParam(key: String, value: String): IFeatureStatReporter {
        val str = value.replace("/\n", "")
        params[key] = str
        return this
    }

    override fun putAll(map: Map<String, String>?): IFeatureStatReporter {
        if (map == null) {
            return this
        }
        params.putAll(map)
        return this
    }

    override fun send() {
        // Intercepts get the same map object that is committed next; with no config or no
        // intercept list this step is skipped.
        FeatureCommonBaseUtil.config?.statIntercepts?.forEach { intercept ->
            intercept.intercept(action, params)
        }
        StatisticsProxy.getStatReporter(action).putAll(params).commit()
    }
}
