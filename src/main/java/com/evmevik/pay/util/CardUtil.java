/*
 * Stores in shared preferences, per phone number, whether an order's card may be saved. The key is
 * the phone number followed by "_card".
 */
package com.evmevik.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.evmevik.pay.model.PayOrder;
import com.evmevik.util.SharedPreferencesUtil;

public class CardUtil {

    public static void saveCardFlag(Context context, PayOrder order, boolean canSave) {
        if (order == null) {
            return;
        }
        String phoneNumber = CardUtil.getPhoneNumber(order);
        // Nothing is stored unless there is a context, a non-empty phone number and an order whose
        // isRealPhone is true. For example, "123" with isRealPhone false writes nothing.
        if (context == null || TextUtils.isEmpty(phoneNumber) || !order.isRealPhone()) {
            return;
        }
        SharedPreferencesUtil.putValue(context, phoneNumber + "_card", canSave);
    }

    public static String getPhoneNumber(PayOrder order) {
        if (order == null) {
            return null;
        }
        return order.getPhoneNumber();
    }

}
