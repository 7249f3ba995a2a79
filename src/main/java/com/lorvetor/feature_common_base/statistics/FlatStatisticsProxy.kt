/*
 * Singleton entry point that hands out a new FeatureStatReporter for each call, so each reporter's
 * parameters belong to one action.
 */
package com.lorvetor.feature_common_base.statistics

import com.lorvetor.feature_common_base.statistics.reporter.FeatureStatReporter
import com.lorvetor.feature_common_base.statistics.reporter.IFeatureStatReporter

/**
 * 埋点
 */
object FlatStatisticsProxy {
    val instance: FlatStatisticsProxy get() = this

    fun createReporter(action: String): IFeatureStatReporter {
        return FeatureStatReporter(action)
    }
}
