/*
 * Groups payment types under one factory: a subclass fills the shared payTypes map in
 * registerPayTypes, and init calls that before initializing each entry with the application. Later
 * calls look types up by key to check option support or readiness, or to build an order object for
 * an activity. init should run first, because the other methods read only the map; until it is
 * filled, supportsOption returns false, createOrder and getPayType return null, and allReady
 * returns true.
 */
package com.evmevik.pay;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evmevik.pay.impl.PayImplListener;
import com.evmevik.pay.impl.pay.AbstractPayOrderImpl;
import com.evmevik.pay.model.PaymentOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Be responsible for creating different payment type.
 */
public abstract class IPayAdapterFactory {
    /**
     * Keys are the strings passed to hasPayType, getPayType and createOrder.
     */
    public Map<String, IPayType> payTypes = new HashMap<>();

    public abstract void registerPayTypes();

    public void init(Application app) {
        // Registration runs first so that the loop below initializes every type the subclass
        // added.
        registerPayTypes();
        for (Map.Entry<String, IPayType> obj : payTypes.entrySet()) {
            obj.getValue().init(app);
        }
    }

    /**
     * Returns true if any registered pay type of this factory matches the given option.
     */
    public boolean supportsOption(PaymentOption paymentOption, String activity) {
        // A null option or an empty activity string returns false without asking any type.
        if (paymentOption == null || TextUtils.isEmpty(activity)) {
            return false;
        }
        for (Map.Entry<String, IPayType> obj : payTypes.entrySet()) {
            if (obj.getValue().isOptionMatched(paymentOption, activity)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPayType(String type) {
        return payTypes.containsKey(type);
    }

    /**
     * @return Returns the name of this factory
     */
    public abstract String getFactoryName();

    @Nullable
    public AbstractPayOrderImpl createOrder(Activity context, PayImplListener mListener, String payType) {
        // An unknown key, a null activity or a null listener gives null instead of an order.
        if (!hasPayType(payType) || context == null || mListener == null) {
            return null;
        }
        IPayType obj = payTypes.get(payType);
        // A key mapped to a null value still passes hasPayType, so this second guard is needed.
        if (obj == null) {
            return null;
        }
        return obj.createPayOrder(context, mListener);
    }

    @Nullable
    public IPayType getPayType(String payType) {
        return payTypes.get(payType);
    }

    /**
     * Returns true when the map is empty, since the loop never runs.
     */
    public boolean allReady() {
        for (Map.Entry<String, IPayType> obj : payTypes.entrySet()) {
            if (!obj.getValue().isReady()) {
                return false;
            }
        }
        return true;
    }
}
