/*
 * Stores a per-phone boolean in preferences for an order, under the order's phone number with a
 * "_card" suffix. Only orders flagged by isRealPhone that have a non-empty number are written, and
 * a null order or context writes nothing.
 */
package com.base.paysdk.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.base.paysdk.pay.model.PayOrder;

import app.maintainer.PreferenceUtil;

public class CardSaver {

    public static String getPhone(PayOrder payOrder) {
        if (payOrder == null) return null;
        return payOrder.getPhoneNumber();
    }

    /**
     * 保存卡片的标识
     */
    public static void setCardFlag(Context context, PayOrder payOrder, boolean selected) {
        if (payOrder == null) return;
        String phone = getPhone(payOrder);
        if (context != null && !TextUtils.isEmpty(phone) && payOrder.isRealPhone()) {
            PreferenceUtil.put(context, phone + "_card", selected);
        }
    }

}
