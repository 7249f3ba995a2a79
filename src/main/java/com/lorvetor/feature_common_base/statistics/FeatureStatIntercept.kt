/*
 * A hook that receives each event's action and parameter map before sending; it returns nothing,
 * so it cannot change the event.
 */
package com.lorvetor.feature_common_base.statistics

/**
 * Sees each feature statistics event, by action and parameters, before it is sent.
 */
interface FeatureStatIntercept {
    fun intercept(action: String, data: Map<String, String>)
}
