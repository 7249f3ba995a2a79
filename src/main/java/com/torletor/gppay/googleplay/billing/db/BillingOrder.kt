/*
 * Room entity for the billing_order table; purchaseToken is the primary key, and orderId and
 * developerPayload may be null.
 */
package com.torletor.gppay.googleplay.billing.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "billing_order")
class BillingOrder(@PrimaryKey var purchaseToken: String, @ColumnInfo var productId: String, @ColumnInfo var orderId: String?, @ColumnInfo var developerPayload: String?) {
}
