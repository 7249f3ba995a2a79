/*
 * Stores a billing order through GoogleBillingService's DAO, and does nothing when db is null.
 */
package com.torletor.gppay.googleplay.billing

import com.torletor.gppay.googleplay.billing.db.BillingOrder

internal fun GoogleBillingService.insertPurchaseOrder(billingOrder: BillingOrder) {

    db?.billingOrderDao()?.insert(billingOrder)
}
