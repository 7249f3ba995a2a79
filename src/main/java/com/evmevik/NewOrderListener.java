/*
 * Single-method callback that receives a MorePaymentInfo describing an order.
 */
package com.evmevik;

import com.evmevik.pay.model.MorePaymentInfo;

public interface NewOrderListener {

    void onNewOrder(MorePaymentInfo orderInfo);

}
