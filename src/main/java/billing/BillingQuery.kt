/*
 * Wraps the billing library's asynchronous product-details query so callers get one callback with
 * the billing result and a product list, and it logs any products the query could not fetch.
 */
package billing

import app.maintainer.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult

val LOGGER = Logger.LogTag("BillingClientCompat")
internal fun onProductDetailsResponse(
    listener: (BillingResult, List<ProductDetails>) -> Unit,
    billingResult: BillingResult,
    queryResult: QueryProductDetailsResult
) {
    // Unfetched products are only logged, and the listener still runs with whatever details were
    // returned.
    if (queryResult.unfetchedProductList.isNotEmpty())
        Logger.debug(LOGGER, "unfetched products: ${queryResult.unfetchedProductList.joinToString()}")
    // The listener gets a new mutable copy of the details list.
    listener(billingResult, queryResult.productDetailsList.toMutableList())
}
internal fun BillingClient.queryProductDetails(
    params: QueryProductDetailsParams,
    listener: (BillingResult, List<ProductDetails>) -> Unit,
) {
    queryProductDetailsAsync(params) { billingResult, queryResult ->
        onProductDetailsResponse(
            listener,
            billingResult,
            queryResult
        )
    }
}
