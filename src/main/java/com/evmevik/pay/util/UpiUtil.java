/*
 * Looks up a pay type by name and returns its available options for the given context, giving an
 * empty array instead of null when either step finds nothing.
 */
package com.evmevik.pay.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evmevik.pay.IPayType;
import com.evmevik.pay.logic.PayTypeLogic;

/**
 * upi 工具类
 */
public class UpiUtil {

    /**
     * 获取upi 支付参数组合
     *
     * @param context context
     * @param payType payType
     * @return 支付参数组合
     */
    @NonNull
    public static String[] getUpiArgs(Context context, String payType) {
        IPayType iPayType = PayTypeLogic.findPayType(payType);
        if (iPayType == null) {
            // Returning an empty array keeps the @NonNull contract, so callers can iterate over
            // the result without checking for null.
            return new String[0];
        }
        String[] availableOptions = iPayType.getAvailableOptions(context);
        if (availableOptions == null) {
            return new String[0];
        }

        return availableOptions;
    }
}
