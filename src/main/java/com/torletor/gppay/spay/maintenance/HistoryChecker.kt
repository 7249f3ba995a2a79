/*
 * Declares a contract around Play Billing purchases. Purchases are queried and merged with local
 * records, stored under an order id, checksum and upload flag, and uploaded one at a time. check
 * is the suspending pass over one product type, and supportsHistory tells callers whether history
 * is available.
 */
package com.torletor.gppay.spay.maintenance

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.evmevik.pay.maintainer.PurchaseRecord

/**
 * Keeps purchases the billing layer has seen and uploads the ones the server has not confirmed.
 */
interface HistoryChecker {
    val supportsHistory: Boolean

    /**
     * Queries the purchases of the type and merges in the local records not yet uploaded.
     */
    fun queryHistoryPurchasesAsync(
        billingClient: BillingClient,
        params: QueryPurchasesParams,
        productType: String,
        listener: PurchasesResponseListener,
    )

    suspend fun check(billingClient: BillingClient, skuType: String)

    /**
     * Returns whether the purchase was stored.
     */
    fun rememberPurchase(
        purchase: Purchase,
        productType: String,
        orderId: String?,
        checksum: String?,
        isUploaded: Boolean,
    ): Boolean

    fun orderCheckKey(): String

    /**
     * Takes the same record fields as rememberPurchase, but keyed by a token string instead of a
     * Purchase object.
     */
    fun rememberInfo(token: String, orderId: String?, checksum: String?, isUploaded: Boolean)

    /**
     * Uploads one purchase; returns whether the server took it.
     */
    fun uploadOrder(purchase: Purchase, info: PurchaseRecord): Boolean
}
