/*
 * Fills a sorted map with the order's request fields. The required keys are put unconditionally,
 * while the optional ones are put only when non-empty. support_h5 is then set to "1", pay_channel
 * is taken from the order or from the selected payment method, and the device gaid is added when
 * it is known. A null order or map leaves the map unchanged.
 */
package com.base.paysdk.pay.util;

import android.text.TextUtils;

import com.base.paysdk.pay.model.PayOrder;

import app.maintainer.DeviceIds;
import app.maintainer.Logger;

import pay.PayTask;

import java.util.TreeMap;

public class OrderParamsBuilder {
    public static final Logger.LogTag LOG = new Logger.LogTag("OrderUtil");

    /**
     * payType 表示支付方式
     *
     * @param payType 支付代码
     * @param map     签名参数
     */
    public static void fillOrderParams(PayOrder order, PayTask selection, String payType, TreeMap<String, String> map) {
        if (null == order || null == map) {
            return;
        }

        // payMethodInfo may be null; in that case no pay_channel is written unless the "vn" branch
        // applies.
        PayReportUtil.PayMethodInfo payMethodInfo = PayReportUtil.PayMethodInfo.fromSelection(selection);

        // 订单信息
        map.put("m_order_id", order.getOrderId());
        // These values are put without checks, so a null getter result puts a null value into the
        // map, which RequestParams.toQueryString skips when it builds text.
        map.put("uid", order.getUid());
        map.put("pay_amount", String.valueOf(order.getPayAmount()));
        map.put("callback_url", order.getCallbackUrl());

        // 添加 pay_type
        map.put("pay_type", payType);

        // 密钥信息
        map.put("mid", order.getMid());

        map.put("checksum", order.getChecksum());

        // 以下是信息填充

        if (!TextUtils.isEmpty(order.getReturnUrl())) {
            map.put("return_url", order.getReturnUrl());
        }

        // selection is dereferenced here with no null check, so callers must pass a non-null
        // PayTask.
        String value = order.getOptionValue(selection.paymentOption, selection.paymentToken);
        if (!TextUtils.isEmpty(value)) {
            map.put("p_mid_group", value);
        }

        if (!TextUtils.isEmpty(order.getClientType())) {
            map.put("client_type", order.getClientType());
        }

        if (!TextUtils.isEmpty(order.getUnit())) {
            map.put("unit", order.getUnit());
        }

        if (!TextUtils.isEmpty(order.getPhoneNumber())) {
            map.put("phone_number", order.getPhoneNumber());
        }

        if (!TextUtils.isEmpty(order.getChannelId())) {
            map.put("channel_id", order.getChannelId());
        }

        if (!TextUtils.isEmpty(order.getOrderName())) {
            map.put("order_name", order.getOrderName());
        }

        if (!TextUtils.isEmpty(order.getCountry())) {
            // The order's country is sent under the key location.
            map.put("location", order.getCountry());
        }

        if (!TextUtils.isEmpty(order.getUserName())) {
            map.put("user_name", order.getUserName());
        }

        if (!TextUtils.isEmpty(order.getEmail())) {
            map.put("email", order.getEmail());
        }

        if (!TextUtils.isEmpty(order.getProductId())) {
            map.put("product_id", order.getProductId());
        }

        if (!TextUtils.isEmpty(order.getSkuType())) {
            map.put("sku_type", order.getSkuType());
        }

        map.put("support_h5", "1");

        // For country "vn" with a pay channel set on the order, that channel wins over the
        // selected method, and no pay_channel_detail is sent.
        if ("vn".equals(order.getCountry()) && !TextUtils.isEmpty(order.getPayChannel())) {
            // 使用订单中设置的 payChannel
            map.put("pay_channel", order.getPayChannel());

        } else if (payMethodInfo != null) {
            map.put("pay_channel", payMethodInfo.getPayTypeName());

            // The detail depends on the method type: net banking sends its code, an added or saved
            // card sends nothing, and any other method sends its label.
            if (PayReportUtil.PayType.NET_BANKING.getValue()
                    .equals(payMethodInfo.getPayTypeName())) {
                map.put("pay_channel_detail", payMethodInfo.getCode());
            } else if (PayReportUtil.PayType.ADD_CARD_TYPE.getValue()
                    .equals(payMethodInfo.getPayTypeName()) || PayReportUtil.PayType.SAVE_CARD_TYPE
                    .getValue().equals(payMethodInfo.getPayTypeName())) {
                // 新加卡或已保存卡时不上传
            } else {
                map.put("pay_channel_detail", payMethodInfo.getLabel());
            }
        }

        String gaid = DeviceIds.getGaid();
        Logger.info(LOG, "gaid:" + gaid);
        // gaid is logged even when it is empty, but it is put only when non-empty.
        if (!TextUtils.isEmpty(gaid)) {
            map.put("gaid", gaid);
        }
    }
}
