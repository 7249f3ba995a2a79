package com.evmevik.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.evmevik.pay.impl.PayImplListener;
import com.evmevik.pay.impl.pay.AbstractPayOrderImpl;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.util.PaymentOptionUtil;

/**
 * Define the basic pay type interface specification and encapsulate the judgment logic of the corresponding payment method
 */
public interface IPayType {

    /**
     * Get the corresponding payment method
     */
    String getPayTypeCode();

    /**
     * Get the name of the payment method
     */
    String getName();

    /**
     * Payment method initialization
     */
    void init(Application application);

    /**
     * Create order
     */
    AbstractPayOrderImpl createPayOrder(Activity context, PayImplListener listener);

    /**
     * Get the available options of the payment method
     */
    @Nullable
    String[] getAvailableOptions(Context context);

    /**
     * Whether the payment method is ready
     */
    boolean isReady();

    /**
     * Whether the payment option matches this payment method
     */
    boolean isOptionMatched(PaymentOption paymentOption, String activity);

    /**
     * Unlike isOptionMatched, this check takes no activity argument.
     */
    boolean isOptionSupported(PaymentOption paymentOption);

    /**
     * Query payment option status
     */
    void queryOptionStatus(Context context, PaymentOption paymentOption, String activity, PaymentOptionUtil.OptionStatusListener listener);

    /**
     * Payment method is available
     */
    boolean isAvailable();
}
