/*
 * Reconciles purchases returned by a Play Billing query with locally kept purchase records, keyed
 * by purchase token, which is the record id. queryAndMerge runs the async query and, on success,
 * passes the result through mergeHistory, then hands the merged list to the listener instead of
 * the raw one. upsertRecord and applyPurchaseData keep the local list in step with a purchase.
 */
package com.torletor.gppay.spay.maintenance

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.evmevik.pay.maintainer.Checksum
import com.evmevik.pay.maintainer.OrderId
import com.evmevik.pay.maintainer.PurchaseRecord

/**
 * 合并查询到的购买与本地未上传的记录; 无法还原为有效购买的记录作为损坏记录返回
 */
fun mergeHistory(
    billingResult: BillingResult,
    purchases: List<Purchase>,
    records: List<PurchaseRecord>,
    productType: String
): HistoryPurchaseMergeResult {
    // Code 0 is OK. On any other code the queried purchases come back unchanged and no record is
    // flagged.
    if (billingResult.responseCode != 0) {
        return HistoryPurchaseMergeResult(purchases = purchases, corruptedRecords = emptyList())
    }

    // distinctBy keeps the first purchase per token, for example tokens A, B, A give A and B. The
    // map keeps query order, and local additions are appended after.
    val mergedPurchases = purchases.distinctBy { it.purchaseToken }.associateBy { it.purchaseToken }.toMutableMap()
    val corruptedRecordList = mutableListOf<PurchaseRecord>()
    // The sequence is lazy, so this filter sees tokens added by earlier records in forEach, and a
    // later record with an already merged id is skipped.
    records
        .asSequence()
        .filter { rec ->
            !rec.is_uploaded
                && rec.product_type == productType
                && rec.purchase_json_info.isNotBlank()
                && !mergedPurchases.containsKey(rec.id)
        }
        .forEach { rec ->
            val purchase = runCatching {
                // A malformed JSON string makes the constructor throw, and runCatching turns that
                // into null.
                Purchase(rec.purchase_json_info, rec.purchase_json_signature)
            }.getOrNull()
            // A record counts only if its parsed token equals its id. A parse failure or a
            // mismatch marks it corrupted.
            if (purchase != null && purchase.purchaseToken == rec.id) {
                if (!mergedPurchases.containsKey(purchase.purchaseToken)) {
                    mergedPurchases[purchase.purchaseToken] = purchase
                }
            } else {
                corruptedRecordList.add(rec)
            }
        }

    return HistoryPurchaseMergeResult(mergedPurchases.values.toList(), corruptedRecordList)
}

fun queryAndMerge(
    billingClient: BillingClient,
    params: QueryPurchasesParams,
    productType: String,
    recordsProvider: () -> List<PurchaseRecord>,
    listener: PurchasesResponseListener
) {
    billingClient.queryPurchasesAsync(params) { result, purchases ->
        if (result.responseCode != 0) {
            listener.onQueryPurchasesResponse(result, purchases)
            return@queryPurchasesAsync
        }
        val merged = mergeHistory(
            billingResult = result,
            purchases = purchases,
            records = recordsProvider(),
            productType = productType
        )
        listener.onQueryPurchasesResponse(result, merged.purchases)
    }
}

fun MutableList<PurchaseRecord>.upsertRecord(
    purchase: Purchase,
    productType: String,
    orderId: String?,
    checksum: String?,
    isUploaded: Boolean
) {
    // For an existing record, is_uploaded can only turn on, and a null orderId or checksum
    // argument keeps the stored value.
    val index = indexOfFirst { it.id == purchase.purchaseToken }
    val updated = index.takeIf { it >= 0 }?.let {
        this[it].copy(
            is_uploaded = this[it].is_uploaded || isUploaded,
            orderId = orderId?.let { OrderId(it) } ?: this[it].orderId,
            checksum = checksum?.let { Checksum(it) } ?: this[it].checksum
        )
    }
        ?: PurchaseRecord(
            id = purchase.purchaseToken,
            -1L,
            is_uploaded = isUploaded,
            orderId = orderId?.let { OrderId(it) },
            checksum = checksum?.let { Checksum(it) }
        )
    // In both branches the JSON, signature and product type are overwritten from the purchase.
    val final = updated.applyPurchaseData(purchase, productType)
    // Replaces in place to keep list position, otherwise appends.
    index.takeIf { it >= 0 }?.let { this[it] = final } ?: add(final)
}

fun PurchaseRecord.applyPurchaseData(
    purchase: Purchase,
    productType: String
): PurchaseRecord {
    return copy(
        purchase_json_info = purchase.originalJson,
        purchase_json_signature = purchase.signature,
        product_type = productType
    )
}
