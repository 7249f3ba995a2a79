/*
 * Open listener for GoogleBillingService events; every hook is empty, so subclasses override only
 * what they need. addListener stores the registering activity's name in value, and isAll is true
 * when that value equals the tag of the call that raised the event.
 */
package com.torletor.gppay.old.googleplay.billing

import com.android.billingclient.api.ProductDetails

open class BillingListener() {
    private var value: String? = null

    fun getValue(): String? = value

    fun setValue(value: String?) {
        this.value = value
    }

    /**
     * @param tag  事件tag
     */
    open fun onEvent(tag: GoogleBillingListenerTag, code: Int, isAll: Boolean) {

    }

    open fun onStart() {

    }

    /**
     * @param tag  事件tag
     */
    open fun onTagMessage(tag: GoogleBillingListenerTag, data: String, isAll: Boolean) {

    }

    open fun onError(skuType: String?, errorCode: Int, errorMsg: String) {

    }

    /*
     * 查询商品详情回调
     */
    open fun onSkuDetails(skuType: String, skuList: List<ProductDetails>, isAll: Boolean) {

    }

    open fun onPurchase(skuType: String, productId: String, isAll: Boolean) {

    }
}
