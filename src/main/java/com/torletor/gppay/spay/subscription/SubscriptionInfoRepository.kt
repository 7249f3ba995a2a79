/*
 * Singleton RemediationStore for subscription purchases that holds constant keys, a 60000 ms
 * interval and a reflected list type.
 */
package com.torletor.gppay.spay.subscription

import androidx.annotation.Keep
import com.android.billingclient.api.Purchase
import com.base.paysdk.spay.remediation.RemediationStore
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object SubscriptionInfoRepository : RemediationStore<Any, Purchase>() {

    @JvmField
    val TYPE_KEY: String = "subs"

    @JvmField
    val ORDER_DATA_KEY: String = "order_data_list"

    /**
     * The anonymous TypeToken subclass keeps List<Any> at runtime, and Keep stops shrinkers from
     * removing it.
     */
    @Keep
    private val dataType: Type = object : TypeToken<List<Any>>() {}.type

    @JvmField
    val INTERVAL_MILLIS: Long = TimeUnit.MINUTES.toMillis(1L)

    fun getTypeKey(): String {
        return TYPE_KEY
    }
}
