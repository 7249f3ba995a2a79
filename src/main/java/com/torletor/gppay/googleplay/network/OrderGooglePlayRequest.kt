/*
 * Builds and parses the request that creates a Google Play pay order. The companion's create fills
 * a Builder with the endpoint, the order's uid as client id, the listener, the debug flag and
 * parameters from OrderUtil tagged "google_play". parseJson wraps the base parser, sets status 1
 * on the result when status is 1, and returns null on any exception.
 */
package com.torletor.gppay.googleplay.network

import android.app.Activity
import android.content.Context
import com.evmevik.PayServiceNative
import com.evmevik.network.BaseVMRequest
import com.evmevik.network.Builder
import com.evmevik.network.ResponseListener
import com.evmevik.pay.impl.pay.PayTask
import com.evmevik.pay.model.PayOrder
import com.evmevik.pay.util.OrderUtil
import java.util.TreeMap

class OrderGooglePlayRequest(context: Context?, builder: Builder<OrderGooglePlayResponse>?, payAppId: String?) : BaseVMRequest<OrderGooglePlayResponse>(context, builder, payAppId) {


    companion object {

        fun create(activity: Activity, payOrder: PayOrder, task: PayTask?, listener: ResponseListener<OrderGooglePlayResponse>): OrderGooglePlayRequest {
            val builder = Builder<OrderGooglePlayResponse>()
            // Debug and release modes choose different base URL values; the path is payAppId in
            // both.
            if (PayServiceNative.getInstance().isDebugMode()) {
                builder.setBaseUrl(appId)
                builder.setPath(payAppId)
            } else {
                builder.setBaseUrl(appKey)
                builder.setPath(payAppId)
            }
            builder.setClientId(payOrder.uid)
            builder.setListener(listener)

            // A TreeMap keeps the parameters sorted by key.
            val startParams: TreeMap<String, String> = TreeMap<String, String>()

            OrderUtil.buildPayParams(payOrder, task, "google_play", startParams)

            builder.setParams(startParams)
            builder.setDebug(PayServiceNative.getInstance().isDebugMode())
            val request = OrderGooglePlayRequest(activity, builder, payAppId)
            return request
        }


    }

    override fun parseJson(json: String?): OrderGooglePlayResponse? {
        return try {
            val result = super.parseJson(json)

            // A null result, or any status other than 1, leaves the parsed value as the base
            // parser returned it.
            if (status == 1 && result != null) {
                result.status = 1
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
