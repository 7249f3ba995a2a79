/*
 * Asks the pay type registered under paySdkName for the status of a payment option for a pMid. It
 * answers onUnavailable itself whenever it cannot delegate.
 */
package com.evmevik.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.evmevik.pay.IPayType;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.PaymentOption;

public class PaymentOptionUtil {
    public static void startPaymentOption(Context context, String paySdkName, PaymentOption paymentOption, String pMid,
                                          OptionStatusListener listener) {
        if (listener == null) {
            return;
        }
        // An empty pMid or SDK name, a null option, or no pay type found under that name all end
        // in onUnavailable. A null listener ends the call silently.
        if (TextUtils.isEmpty(pMid) || paymentOption == null || TextUtils.isEmpty(paySdkName)) {
            listener.onUnavailable();
            return;
        }

        IPayType payType = PayTypeLogic.findPayType(paySdkName);
        if (payType != null) {
            payType.queryOptionStatus(context, paymentOption, pMid, listener);
        } else {
            listener.onUnavailable();
        }
    }


    public interface OptionStatusListener {
        void onUnavailable();
    }
}
