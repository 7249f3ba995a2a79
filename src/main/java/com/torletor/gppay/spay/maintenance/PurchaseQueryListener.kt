/*
 * Turns the billing library's purchase query callback into the single result of the coroutine
 * suspended in queryHistoryPurchase. An OK response yields only purchased, fresh purchases; any
 * other code yields null.
 */
package com.torletor.gppay.spay.maintenance

import app.coroutine2.ResumeOnce
import app.maintainer.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

internal class PurchaseQueryListener(
    private val resumeOnce: ResumeOnce<List<Purchase>?>,
    private val checker: PurchaseChecker,
    private val productType: String,
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        val purchases = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            list
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .filter { checker.isPurchaseFresh(it) }
        } else {
            null
        }
        // tryResume returns false when the continuation was already resumed, so a repeated
        // callback is only logged.
        if (!resumeOnce.tryResume(purchases)) {
            Logger.warn(
                checker.logTag,
                "ignore duplicate queryHistoryPurchase callback: type=$productType code=${result.responseCode} message=${result.debugMessage}"
            )
        }
    }
}
