/*
 * Base callback for billing events in which every method has an empty default body, so subclasses
 * override only the events they care about. payload is a mutable, nullable value that travels with
 * the listener instance, and onFinished takes no arguments.
 */
package com.torletor.gppay.googleplay.billing

import com.android.billingclient.api.ProductDetails

/**
 * Purchase billing listener.
 */
open class OnGoogleBillingListener {
    var payload: String? = null
    open fun onTagState(
        tag: GoogleBillingListenerTag,
        state: Int,
        isSubscribe: Boolean
    ) {
    }

    open fun onProductDetails(
        skuType: String,
        skuList: List<ProductDetails>,
        isSubscribe: Boolean
    ) {
    }

    open fun onPurchase(
        skuType: String,
        productId: String,
        isSubscribe: Boolean
    ) {
    }

    open fun onMessage(
        tag: GoogleBillingListenerTag,
        msg: String,
        isSubscribe: Boolean
    ) {
    }

    open fun onError(
        orderId: String?,
        productId: Int,
        msg: String
    ) {
    }

    open fun onFinished() {}
}
