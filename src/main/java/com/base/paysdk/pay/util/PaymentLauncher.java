/*
 * Passes a payment option and token to the channel found for the pay type.
 * LaunchCallback.onLaunchFailed is called when the token, option or pay type is missing or no
 * channel matches; otherwise the channel gets the callback to report later failures itself.
 */
package com.base.paysdk.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.evmevik.pay.model.PaymentOption;

import channel.PayChannel;
import app.payment.PayOptionLogic;

public class PaymentLauncher {

    public interface LaunchCallback {

        void onLaunchFailed();
    }

    public static void launchPayment(Context context, String payType, PaymentOption option, String paymentToken, LaunchCallback launchCallback) {
        // With a null callback nothing is launched, even when every other argument is valid.
        if (launchCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(paymentToken) || option == null || TextUtils.isEmpty(payType)) {
            launchCallback.onLaunchFailed();
            return;
        }
        PayChannel payChannel = PayOptionLogic.findChannel(payType);
        if (payChannel != null) {
            payChannel.pay(context, option, paymentToken, launchCallback);
        } else {
            launchCallback.onLaunchFailed();
        }
    }
}
