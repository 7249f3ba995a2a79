/*
 * Sends analytics events for the quick-pay flow through the Analytics singleton. Every method
 * returns without reporting when the context or the order is null. Otherwise it passes an event
 * code, the order's uid, and then key/value pairs read from the order: merchant id, order id, uid,
 * amount, unit, phone, callback URL, channel id and order name, always ending with a fixed
 * pay_sdk_anm entry. Four methods put the pay type under result with a fixed event code, while
 * reportStartPullUp and reportEvent also add type name, order name and order code fields.
 */
package com.evmevik.pay.util;

import android.content.Context;

import com.evmevik.pay.log.Analytics;
import com.evmevik.pay.model.PayOrder;

public class QuickReportUtil extends PayReportUtil{

    /**
     * 点击显示更多支付方式
     * @param context context
     * @param payOrder 支付订单对象
     * @param payType 支付方式
     */
    public static void reportShowCheckMore(Context context, PayOrder payOrder, String payType) {
        // Both guards run before any getter is called on payOrder, so a null context or order
        // never reaches Analytics.
        if (context == null) {
            return;
        }
        if (payOrder == null) {
            return;
        }
        // After the event code and the uid, the arguments are laid out as a key followed by its
        // value, so keep each added field as an adjacent key/value pair.
        Analytics.getInstance().report(context, "quick_show_check_more", payOrder.getUid()
                , "game_pay_mid", payOrder.getMid()
                , "m_order_id", payOrder.getmOrderId()
                , "uid", payOrder.getUid()
                , "amount", payOrder.getPayAmount()
                , "unit", payOrder.getUnit()
                , "phone", payOrder.getPhoneNumber()
                , "callback_url", payOrder.getCallbackUrl()
                , "channel_id", payOrder.getChannelId()
                , "order_name", payOrder.getOrderName()
                , "result", payType
                , "pay_sdk_anm", "pay_sdk");
    }

    /**
     * 点击开始
     * @param context context
     * @param payOrder 支付订单对象
     * @param payType 支付方式
     */
    public static void reportStart(Context context, PayOrder payOrder, String payType) {
        if (context == null) {
            return;
        }
        if (payOrder == null) {
            return;
        }
        // Same fields as reportShowCheckMore; only the event code differs.
        Analytics.getInstance().report(context, "quick_start", payOrder.getUid()
                , "game_pay_mid", payOrder.getMid()
                , "m_order_id", payOrder.getmOrderId()
                , "uid", payOrder.getUid()
                , "amount", payOrder.getPayAmount()
                , "unit", payOrder.getUnit()
                , "phone", payOrder.getPhoneNumber()
                , "callback_url", payOrder.getCallbackUrl()
                , "channel_id", payOrder.getChannelId()
                , "order_name", payOrder.getOrderName()
                , "result", payType
                , "pay_sdk_anm", "pay_sdk");
    }

    /**
     * 开始拉起
     * @param context context
     * @param payOrder 支付订单对象
     * @param payTypeName 支付方式名称
     * @param payOrderName 支付订单名称
     */
    public static void reportStartPullUp(Context context, PayOrder payOrder, String payTypeName, String payOrderName) {
        if (context == null) {
            return;
        }
        if (payOrder == null) {
            return;
        }
        // Here result, pay_order_name and pay_order_code all carry payOrderName, while payTypeName
        // goes only to pay_type_name.
        Analytics.getInstance().report(context, "quick_start_pull_up", payOrder.getUid()
                , "game_pay_mid", payOrder.getMid()
                , "m_order_id", payOrder.getmOrderId()
                , "uid", payOrder.getUid()
                , "amount", payOrder.getPayAmount()
                , "unit", payOrder.getUnit()
                , "phone", payOrder.getPhoneNumber()
                , "callback_url", payOrder.getCallbackUrl()
                , "channel_id", payOrder.getChannelId()
                , "order_name", payOrder.getOrderName()
                , "result", payOrderName
                , "pay_type_name", payTypeName
                , "pay_order_name", payOrderName
                , "pay_order_code", payOrderName
                , "pay_sdk_anm", "pay_sdk");
    }

    /**
     * 点击发现推荐upi
     * @param context context
     * @param payOrder 支付订单对象
     * @param payType 支付方式
     */
    public static void reportStartRecommendUpi(Context context, PayOrder payOrder, String payType) {
        if (context == null) {
            return;
        }
        if (payOrder == null) {
            return;
        }
        // Same payload as reportStart, sent under the recommend-UPI event code.
        Analytics.getInstance().report(context, "quick_start_recommend_upi", payOrder.getUid()
                , "game_pay_mid", payOrder.getMid()
                , "m_order_id", payOrder.getmOrderId()
                , "uid", payOrder.getUid()
                , "amount", payOrder.getPayAmount()
                , "unit", payOrder.getUnit()
                , "phone", payOrder.getPhoneNumber()
                , "callback_url", payOrder.getCallbackUrl()
                , "channel_id", payOrder.getChannelId()
                , "order_name", payOrder.getOrderName()
                , "result", payType
                , "pay_sdk_anm", "pay_sdk");
    }

    /**
     * 点击不可用
     * @param context context
     * @param payOrder 支付订单对象
     * @param payType 支付方式
     */
    public static void reportUnavailable(Context context, PayOrder payOrder, String payType) {
        if (context == null) {
            return;
        }
        if (payOrder == null) {
            return;
        }
        // Same payload again, under the unavailable event code, with the pay type as result.
        Analytics.getInstance().report(context, "quick_unavailable", payOrder.getUid()
                , "game_pay_mid", payOrder.getMid()
                , "m_order_id", payOrder.getmOrderId()
                , "uid", payOrder.getUid()
                , "amount", payOrder.getPayAmount()
                , "unit", payOrder.getUnit()
                , "phone", payOrder.getPhoneNumber()
                , "callback_url", payOrder.getCallbackUrl()
                , "channel_id", payOrder.getChannelId()
                , "order_name", payOrder.getOrderName()
                , "result", payType
                , "pay_sdk_anm", "pay_sdk");
    }

    /**
     * 发送事件工具
     *
     * @param context      context
     * @param payOrder     payOrder
     * @param eventCode    eventCode
     * @param payTypeName  支付方式名称
     * @param payOrderName 支付订单名称
     * @param result       result
     */
    public static void reportEvent(Context context, PayOrder payOrder, String eventCode, String payTypeName, String payOrderName, String result) {
        if (context == null) {
            return;
        }
        if (payOrder == null) {
            return;
        }
        // The caller supplies both the event code and the result. For example, reportEvent(ctx,
        // order, "x", "A", "B", "ok") sends pay_type_name A, pay_order_name B, pay_order_code B
        // and result ok.
        Analytics.getInstance().report(context, eventCode, payOrder.getUid()
                , "game_pay_mid", payOrder.getMid()
                , "m_order_id", payOrder.getmOrderId()
                , "uid", payOrder.getUid()
                , "amount", payOrder.getPayAmount()
                , "unit", payOrder.getUnit()
                , "phone", payOrder.getPhoneNumber()
                , "callback_url", payOrder.getCallbackUrl()
                , "channel_id", payOrder.getChannelId()
                , "order_name", payOrder.getOrderName()
                , "pay_type_name", payTypeName
                , "pay_order_name", payOrderName
                , "pay_order_code", payOrderName
                , "result", result
                , "pay_sdk_anm", "pay_sdk");
    }
}
