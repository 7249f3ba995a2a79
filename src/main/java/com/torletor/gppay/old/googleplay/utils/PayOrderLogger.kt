/*
 * Sends one pay_order_transaction analytics event, using the given activity as the context. It
 * combines fields from the PayOrder, the Google Play order response, the optional pay method info
 * and the optional PayTask.
 */
package com.torletor.gppay.old.googleplay.utils

import android.app.Activity

import com.base.paysdk.pay.model.PayOrder
import com.base.paysdk.pay.util.PayReportUtil
import app.payment.google.order.OrderGPlayResponse as PurchaseOrder
import pay.PayTask
import analytics.Analytics

class PayOrderLogger : PayReportUtil() {

    companion object {

        fun logTransaction(
            activity: Activity,
            payOrder: PayOrder,
            response: PurchaseOrder,
            payInfo: PayReportUtil.PayMethodInfo?,
            payTask: PayTask?,
        ) {
            // The pay method fields stay empty strings when payInfo is null. Otherwise they come
            // from its type name, label, code and getKind().
            var pay_type_name = ""
            var pay_order_name = ""
            var pay_order_code = ""
            var pay_order_level = ""
            if (payInfo != null) {
                pay_type_name = payInfo.payTypeName
                pay_order_name = payInfo.label
                pay_order_code = payInfo.code
                pay_order_level = payInfo.getKind()
            }

            // pay channel & p_mid group
            val pc = payOrder.getOptionLabel(payTask?.paymentOption, payTask?.paymentToken)
            // A null payTask passes a null option and token to both lookups. Their results become
            // the pay_channel and p_mid_group fields.
            val pmg = payOrder.getOptionValue(payTask?.paymentOption, payTask?.paymentToken)

            // m_order_id is the PayOrder's own id, while order_id is the response's id. uid is
            // sent both as the event user and as a field, and pay_type is always "1".
            Analytics.getInstance().trackEvent(
                activity, "pay_order_transaction", payOrder.uid,
                "game_pay_mid", payOrder.mid,
                "m_order_id", payOrder.orderId,
                "order_id", response.orderId,
                "uid", payOrder.uid,
                "amount", payOrder.payAmount,
                "unit", payOrder.unit,
                "phone", payOrder.phoneNumber,
                "callback_url", payOrder.callbackUrl,
                "pay_channel", pc,
                "p_mid_group", pmg,
                "channel_id", payOrder.channelId,
                "order_name", payOrder.orderName,
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", pay_type_name,
                "pay_order_name", pay_order_name,
                "pay_order_code", pay_order_code,
                "pay_order_level", pay_order_level,
                "pay_type", "1"
            )
        }
    }
}
