/*
 * Room entity for table billing_order, keyed by purchase token; uid and orderId may be null.
 */
package app.billing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "billing_order")
class BillingOrder(
    @PrimaryKey
    var purchaseToken: String,
    @ColumnInfo
    var productId: String,
    @ColumnInfo
    var uid: String?,
    @ColumnInfo
    var orderId: String?
)
