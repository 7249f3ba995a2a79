/*
 * Turns a PayOrder and the chosen PayTask into the request parameters for a payment call by
 * filling the caller's sorted map. Fields the order must carry are always written. Optional order
 * fields are written only when non-empty. The pay_channel and pay_channel_detail pair comes either
 * from the order (for Vietnam) or from the native order derived from the task. The device's
 * advertising id is added last when one is available.
 */
package com.evmevik.pay.util;

import android.text.TextUtils;

import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.util.AppUtils;
import com.evmevik.util.LogUtil;

import java.util.TreeMap;

public class OrderUtil {

    public static final LogUtil.Tag TAG = new LogUtil.Tag("OrderUtil");

    /**
     * Writes into optMap in place and returns nothing, so a null order or map leaves the caller's
     * map unchanged. Each put replaces any value already stored under that key. The required
     * fields are put even when the getter returns null, which a TreeMap accepts as a value.
     */
    public static void buildPayParams(PayOrder payOrder, PayTask task, String bizCode, TreeMap<String, String> optMap) {
        if (payOrder == null || optMap == null) {
            return;
        }
        // Derived before any writes because it decides the pay_channel entries further down; it
        // can be null, in which case no pay_channel is written outside the Vietnam case.
        PayReportUtil.PayNativeOrder nativeOrder = PayReportUtil.PayNativeOrder.fromTask(task);
        optMap.put("m_order_id", payOrder.getmOrderId());
        optMap.put("uid", payOrder.getUid());
        optMap.put("pay_amount", String.valueOf(payOrder.getPayAmount()));
        optMap.put("callback_url", payOrder.getCallbackUrl());
        optMap.put("pay_type", bizCode);
        optMap.put("mid", payOrder.getMid());
        optMap.put("checksum", payOrder.getChecksum());
        if (!TextUtils.isEmpty(payOrder.getReturnUrl())) {
            optMap.put("return_url", payOrder.getReturnUrl());
        }

        // The merchant id group depends on both the task's payment option and its code, so it is
        // looked up per task rather than read as a plain order field.
        String pMidGroup = payOrder.getPMidGroup(task.paymentOption, task.code);
        if (!TextUtils.isEmpty(pMidGroup)) {
            optMap.put("p_mid_group", pMidGroup);
        }

        if (!TextUtils.isEmpty(payOrder.getClientType())) {
            optMap.put("client_type", payOrder.getClientType());
        }

        if (!TextUtils.isEmpty(payOrder.getUnit())) {
            optMap.put("unit", payOrder.getUnit());
        }

        if (!TextUtils.isEmpty(payOrder.getPhoneNumber())) {
            optMap.put("phone_number", payOrder.getPhoneNumber());
        }
        if (!TextUtils.isEmpty(payOrder.getChannelId())) {
            optMap.put("channel_id", payOrder.getChannelId());
        }
        if (!TextUtils.isEmpty(payOrder.getOrderName())) {
            optMap.put("order_name", payOrder.getOrderName());
        }
        if (!TextUtils.isEmpty(payOrder.getCountry())) {
            optMap.put("location", payOrder.getCountry());
        }
        if (!TextUtils.isEmpty(payOrder.getUserName())) {
            optMap.put("user_name", payOrder.getUserName());
        }
        if (!TextUtils.isEmpty(payOrder.getEmail())) {
            optMap.put("email", payOrder.getEmail());
        }
        if (!TextUtils.isEmpty(payOrder.getProductId())) {
            optMap.put("product_id", payOrder.getProductId());
        }
        if (!TextUtils.isEmpty(payOrder.getSkuType())) {
            optMap.put("sku_type", payOrder.getSkuType());
        }

        // Written unconditionally on every call.
        optMap.put("support_h5", "1");

        // Vietnam orders that carry their own pay channel use it as is, and no pay_channel_detail
        // is added. Otherwise the channel is the native pay type name. For example, a net banking
        // task puts its extra as the detail, add-card and save-card tasks put no detail, and any
        // other type puts its code.
        if ("vn".equals(payOrder.getCountry()) && !TextUtils.isEmpty(payOrder.getPayChannel())) {
            optMap.put("pay_channel", payOrder.getPayChannel());
        } else if (nativeOrder != null) {
            optMap.put("pay_channel", nativeOrder.getPayTypeName());
            if (PayReportUtil.PayNativePayType.NET_BANKING.getName().equals(nativeOrder.getPayTypeName())) {
                optMap.put("pay_channel_detail", nativeOrder.getExtra());
            } else if (!PayReportUtil.PayNativePayType.ADD_CARD.getName().equals(nativeOrder.getPayTypeName())
                    && !PayReportUtil.PayNativePayType.SAVE_CARD.getName().equals(nativeOrder.getPayTypeName())) {
                optMap.put("pay_channel_detail", nativeOrder.getCode());
            }
        }

        // The id is logged even when empty, but it is only sent when non-empty.
        String gaid = AppUtils.getGaid();
        LogUtil.logInfo(TAG, "gaid:" + gaid);
        if (!TextUtils.isEmpty(gaid)) {
            optMap.put("gaid", gaid);
        }
    }

}
