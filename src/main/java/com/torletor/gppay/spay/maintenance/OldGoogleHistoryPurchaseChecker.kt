/*
 * Uploads a Google Play purchase through the old SDK's GoogleBillingService and blocks the calling
 * thread until that service's callback reports a Boolean result. uploadOrder builds a BillingOrder
 * from the purchase and its record, then wraps the callback-based sync call in suspendCoroutine
 * inside runBlocking. A single lazily created instance, built with PaySdk.application, is exposed
 * through the companion.
 */
package com.torletor.gppay.spay.maintenance

import android.content.Context
import pay.facade.PaySdk
import app.billing.BillingOrder
import app.maintainer.Logger
import app.maintainer.ValueCallback
import com.android.billingclient.api.Purchase
import com.evmevik.pay.maintainer.PurchaseRecord
import com.torletor.gppay.old.googleplay.billing.GoogleBillingService
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 旧版(old sdk) Google 历史订单补单器
 * 通过旧 sdk 的计费通道上传历史订单
 */
class OldGoogleHistoryPurchaseChecker(context: Context) :
    PurchaseChecker(context) {


    override fun uploadOrder(purchase: Purchase, info: PurchaseRecord): Boolean = runBlocking {
        val googleBillingService = GoogleBillingService.instance
        // Only the first product id of the purchase is sent, and a missing order id becomes an
        // empty string.
        val billingOrder = BillingOrder(
            purchase.purchaseToken,
            purchase.products[0],
            googleBillingService.getUid(),
            info.orderId?.value_ ?: ""
        )
        // The blocked caller resumes only when accept runs. A second accept on the same
        // continuation would throw, since a continuation can be resumed once.
        val result: Boolean = suspendCoroutine { continuation ->
            googleBillingService.syncPurchaseToServer(
                billingOrder,
                logTag.toString(),
                purchase,
                UploadResultCallback(continuation)
            )
        }
        // The record id goes through tokenSuffix rather than being logged whole.
        Logger.debug(logTag, "uploadOrder: tokenSuffix=${tokenSuffix(info.id)} result=${result}")
        result
    }

    private class UploadResultCallback(private val continuation: Continuation<Boolean>) :
        ValueCallback<Boolean> {

        override fun accept(value: Boolean) {
            continuation.resume(value)
        }
    }

    override fun suffix(): String = "old"

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val INSTANCE: Lazy<OldGoogleHistoryPurchaseChecker> = lazy {
            OldGoogleHistoryPurchaseChecker(PaySdk.application)
        }

        fun getInstance(): HistoryChecker = INSTANCE.value
    }
}
