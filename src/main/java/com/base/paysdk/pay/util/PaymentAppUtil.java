/*
 * Returns the client package names that the channel for a pay type reports, or an empty array when
 * no channel is found or it returns null, so callers can loop without a null check.
 */
package com.base.paysdk.pay.util;

import android.content.Context;

import androidx.annotation.NonNull;

import channel.PayChannel;
import app.payment.PayOptionLogic;

public class PaymentAppUtil {

    @NonNull
    public static String[] getInstalledPackages(Context context, String payType) {
        PayChannel payChannel = PayOptionLogic.findChannel(payType);
        if (payChannel != null) {
            String[] packages = payChannel.getClientPackages(context);
            if (packages != null) {
                return packages;
            }
        }
        return new String[0];
    }

}
