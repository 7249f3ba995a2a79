/*
 * Sends one analytics record for a Google Play payment order. The record combines the merchant
 * order, the server's order response and, when they are given, the native order and the pay task.
 * Missing optional inputs do not stop the report: their fields are sent as empty strings or passed
 * on as null.
 */
package com.torletor.gppay.googleplay.utils

import android.app.Activity
import com.evmevik.pay.impl.pay.PayTask
import com.evmevik.pay.log.Analytics
import com.evmevik.pay.model.PayOrder
import com.evmevik.pay.model.PaymentOption
import com.evmevik.pay.util.PayReportUtil
import com.torletor.gppay.googleplay.network.OrderGooglePlayResponse

class GooglePlayReportUtil: PayReportUtil() {

    /**
     * Kept in the companion object so callers can report without creating an instance.
     */
    companion object {
        fun reportPayOrder(activity: Activity, payOrder: PayOrder, response: OrderGooglePlayResponse,
                           order: PayReportUtil.PayNativeOrder?, task: PayTask?) {
            // These stay empty when no native order is given, so every report still carries all
            // four pay_order and pay_type keys.
            var payTypeName: String = ""
            var payOrderName: String = ""
            var payOrderCode: String = ""
            var payOrderLevel: String = ""
            if (order != null) {
                payTypeName = order.payTypeName
                payOrderName = order.code
                payOrderCode = order.extra
                payOrderLevel = order.levelText
            }

            // Both stay null without a task, and are still handed to getPayType and getPMidGroup
            // to derive the channel fields.
            var paymentOption: PaymentOption? = null
            var orderLabel: String? = null
            if (task != null) {
                paymentOption = task.paymentOption
                orderLabel = task.payChannel
            }

            // After the activity, the label and the uid come first, and then keys and values
            // alternate, so a new field must be added as a key followed by its value.
            Analytics.getInstance().report(activity,
                "pay_order_transaction", payOrder.uid,
                "game_pay_mid", payOrder.mid,
                "m_order_id", payOrder.getmOrderId(),
                "order_id", response.orderId,
                "uid", payOrder.uid,
                "amount", payOrder.payAmount,
                "unit", payOrder.unit,
                "phone", payOrder.phoneNumber,
                "callback_url", payOrder.callbackUrl,
                "pay_channel", payOrder.getPayType(paymentOption, orderLabel),
                "p_mid_group", payOrder.getPMidGroup(paymentOption, orderLabel),
                "channel_id", payOrder.channelId,
                "order_name", payOrder.orderName,
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", payOrderName,
                "pay_order_code", payOrderCode,
                "pay_order_level", payOrderLevel)
        }
    }
}
