/*
 * Merged purchases plus the local records that could not be rebuilt into a matching purchase.
 */
package com.torletor.gppay.spay.maintenance

import com.android.billingclient.api.Purchase
import com.evmevik.pay.maintainer.PurchaseRecord

data class HistoryPurchaseMergeResult(
    val purchases: List<Purchase>,
    val corruptedRecords: List<PurchaseRecord>
)
