/*
 * Sends analytics events for the quick-start payment flow. Each method returns early when the
 * context or order is null, then passes to Analytics.trackEvent an event name, the order's uid and
 * a flat run of alternating keys and values copied from the PayOrder. All four methods send the
 * same order fields and the fixed "pay_sdk_anm" marker, and differ only in the event name and the
 * caller's extra values. No state is kept between calls, so they can be called in any order.
 */
package com.base.paysdk.pay.util;

import android.content.Context;

import com.base.paysdk.pay.model.PayOrder;

import analytics.Analytics;

public class PayEventReporter extends PayReportUtil {

    /**
     * Besides the order fields, the orderName argument is sent under three keys ("result",
     * "pay_order_name", "pay_order_code") and iconType is sent as "pay_type_name".
     */
    public static void reportQuickStartPullUp(Context context, PayOrder payOrder, String iconType, String orderName) {
        if (context == null || payOrder == null) {
            return;
        }
        // The uid is passed both as the second argument and again as the "uid" pair. Keys and
        // values must stay strictly paired, because an extra or missing item shifts every later
        // key onto the wrong value.
        Analytics.getInstance().trackEvent(context, "quick_start_pull_up",
                payOrder.getUid(),
                "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "result", orderName,
                "pay_type_name", iconType,
                "pay_order_name", orderName,
                "pay_order_code", orderName,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Reports the outcome of a UPI recommendation, with the caller's result string as the only
     * value not taken from the order.
     */
    public static void reportRecommendUpi(Context context, PayOrder payOrder, String result) {
        if (context == null || payOrder == null) {
            return;
        }
        Analytics.getInstance().trackEvent(context, "quick_start_recommend_upi",
                payOrder.getUid(),
                "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "result", result,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Same payload as reportRecommendUpi, under the "quick_unavailable" event name.
     */
    public static void reportQuickUnavailable(Context context, PayOrder payOrder, String result) {
        if (context == null || payOrder == null) {
            return;
        }
        Analytics.getInstance().trackEvent(context, "quick_unavailable",
                payOrder.getUid(),
                "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "result", result,
                "pay_sdk_anm", "pay_sdk");
    }

    /**
     * Same payload as reportRecommendUpi, under the "quick_start" event name.
     */
    public static void reportQuickStart(Context context, PayOrder payOrder, String result) {
        if (context == null || payOrder == null) {
            return;
        }
        Analytics.getInstance().trackEvent(context, "quick_start",
                payOrder.getUid(),
                "game_pay_mid", payOrder.getMid(),
                "m_order_id", payOrder.getOrderId(),
                "uid", payOrder.getUid(),
                "amount", payOrder.getPayAmount(),
                "unit", payOrder.getUnit(),
                "phone", payOrder.getPhoneNumber(),
                "callback_url", payOrder.getCallbackUrl(),
                "channel_id", payOrder.getChannelId(),
                "order_name", payOrder.getOrderName(),
                "result", result,
                "pay_sdk_anm", "pay_sdk");
    }
}
