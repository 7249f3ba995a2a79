/*
 * Builds the request for a payment channel's configuration and adjusts its parsed reply.
 * createRequest chooses a base URL from either BaseVMRequest.appId or BaseVMRequest.appKey, then
 * sets the client id, path and listener. It fills a sorted parameter map from the order and passes
 * the builder to the constructor. parseJson wraps the base parser.
 */
package com.evmevik.pay.network.request

import android.content.Context
import android.text.TextUtils
import com.evmevik.network.BaseVMRequest
import com.evmevik.network.Builder
import com.evmevik.network.ResponseListener
import com.evmevik.pay.model.PayOrder
import com.evmevik.pay.network.response.PayConfigResponse
import com.evmevik.util.AppUtils
import java.util.TreeMap

/**
 * 支付渠道配置信息
 */
class PayConfigRequest(context: Context, builder: Builder<PayConfigResponse>, api: String) :
    BaseVMRequest<PayConfigResponse>(context, builder, api) {


    /**
     * Uses the base parser's result. When the inherited status is 1, that value is copied onto the
     * response. Any exception is printed and turned into a null result.
     */
    override fun parseJson(json: String?): PayConfigResponse? {
        try {
            var rsp = super.parseJson(json)
            if (status == 1) {
                rsp?.status = 1
            }
            return rsp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        fun createRequest(
            context: Context,
            payOrder: PayOrder,
            useAppId: Boolean,
            listener: ResponseListener<PayConfigResponse>
        ): PayConfigRequest {
            val builder = Builder<PayConfigResponse>()
            // The useAppId flag alone decides which BaseVMRequest value becomes the base URL.
            if (useAppId)
                builder.baseUrl = BaseVMRequest.appId
            else
                builder.baseUrl = BaseVMRequest.appKey
            builder.setClientId(payOrder.uid)
            builder.path = BaseVMRequest.PAY_CONFIG_PATH
            builder.listener = listener
            // A TreeMap keeps the parameters ordered by key, so they iterate alphabetically
            // whatever the insertion order.
            val params = TreeMap<String, String>()
            fillOrderParams(payOrder, params)
            builder.params = params
            return PayConfigRequest(context, builder, BaseVMRequest.PAY_CONFIG_PATH)
        }

        fun fillOrderParams(order: PayOrder, params: TreeMap<String, String>) {
            // These keys are always present. A null order value becomes an empty string, and
            // checksum is stored as given.
            params["m_order_id"] = order.getmOrderId() ?: ""
            params["uid"] = order.uid ?: ""
            params["mid"] = order.mid ?: ""
            params["pay_amount"] = order.payAmount ?: ""
            params["callback_url"] = order.callbackUrl ?: ""
            params["checksum"] = order.checksum
            // Optional fields are added only when non-empty, so a null or blank value leaves the
            // key out entirely.
            if (!TextUtils.isEmpty(order.returnUrl))
                params["return_url"] = order.returnUrl
            if (!TextUtils.isEmpty(order.unit))
                params["unit"] = order.unit
            if (!TextUtils.isEmpty(order.phoneNumber))
                params["phone_number"] = order.phoneNumber
            if (!TextUtils.isEmpty(order.channelId)) {
                params["channel_id"] = order.channelId
            }
            if (!TextUtils.isEmpty(order.orderName)) {
                params["order_name"] = order.orderName
            }
            if (!TextUtils.isEmpty(order.country)) {
                // The order's country is sent under the key "location", not "country".
                params["location"] = order.country
            }
            if (!TextUtils.isEmpty(order.userName)) {
                params["user_name"] = order.userName
            }
            if (!TextUtils.isEmpty(order.email)) {
                params["email"] = order.email
            }
            if (!TextUtils.isEmpty(order.payChannel)) {
                params["pay_channel"] = order.payChannel
            }
            // The GAID is added only when AppUtils returns a non-empty value.
            val gaid = AppUtils.getGAID()
            if (!TextUtils.isEmpty(gaid)) {
                params["gaid"] = gaid
            }
        }

    }

}
