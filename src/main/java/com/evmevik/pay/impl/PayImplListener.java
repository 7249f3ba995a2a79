/*
 * Callbacks through which a payment implementation reports an order's outcome, each with the order
 * id; the two error callbacks also carry a PayError.
 */
package com.evmevik.pay.impl;

import com.evmevik.pay.model.PayError;

/**
 * PayImpl processing callback
 */
public interface PayImplListener {
    void onSuccess(String orderId);
    void onFailed(String failReason,String orderId);
    void onCancelled(String orderId);
    void onPayError(PayError error,String orderId);
    void onPayException(PayError error,String orderId);
}
