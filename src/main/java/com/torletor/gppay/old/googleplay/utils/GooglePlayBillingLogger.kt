/*
 * Reports each step of a Google Play purchase as an analytics event through Analytics.trackEvent,
 * using the application from PaySdk as the context. The steps are reconnecting, SKU and purchase
 * queries, launch, update, acknowledge, consume and server sync. Every call passes the event name
 * and uid, then alternating keys and values. All events send game_pay_mid and pay_channel fixed to
 * google_play, and all but purchasePending send pay_sdk_anm fixed to pay_sdk. Purchase-level steps
 * go through logPurchaseEvent into logOrderEvent, and server-sync steps go through
 * logBillingOrderEvent, so each group shares one field layout. Nothing is kept between calls; each
 * method sends one event and returns.
 */
package com.torletor.gppay.old.googleplay.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.base.paysdk.pay.util.PayReportUtil
import app.billing.BillingOrder
import app.payment.google.order.OrderGPlayResponse as PurchaseOrder
import pay.facade.PaySdk
import analytics.Analytics

class GooglePlayBillingLogger : PayReportUtil() {

    /**
     * All reporting sits in the companion, so callers use the class name without an instance. A
     * null uid or mid is sent as an empty string in every event.
     */
    companion object {

        /**
         * Carries the error code and message of a failed reconnect. A null code or message is sent
         * as an empty string.
         */
        fun reconnectFail(uid: String?, mid: String?, errCode: String?, msg: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_reconnect_fail", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "err_code", errCode ?: "",
                "msg", msg ?: ""
            )
        }

        /**
         * msg defaults to null, which is sent as an empty string, so callers may leave it out.
         */
        fun reconnectSuccess(uid: String?, mid: String?, msg: String? = null) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_reconnect_suc", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", msg ?: ""
            )
        }

        /**
         * Forwards empty errCode and msg, so the start, fail and success events of a step share
         * one field layout and differ in name and error fields. In the acknowledge, auto
         * acknowledge, auto consume and consume groups, the success variant also sends empty error
         * fields. sdkCallbackSuccess instead forwards the errCode and msg it is given.
         */
        fun sdkCallback(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_sdk_cb", order, productId, token, skuType, "", "")
        }

        fun sdkCallbackFail(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?, errCode: String?, msg: String?) {
            logPurchaseEvent(uid, mid, "billing_sdk_cb_fail", order, productId, token, skuType, errCode, msg)
        }

        fun sdkCallbackSuccess(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?, errCode: String?, msg: String?) {
            logPurchaseEvent(uid, mid, "billing_sdk_cb_suc", order, productId, token, skuType, errCode, msg)
        }

        /**
         * info is non-null and is sent unchanged under msg, with no order fields.
         */
        fun setInfo(uid: String?, mid: String?, info: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_set_info", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", info
            )
        }

        /**
         * Takes a non-null order and sends its fields without empty-string defaults. launchFlow
         * sends the same fields but takes a nullable order and defaults each field to an empty
         * string.
         */
        fun startPurchase(uid: String?, mid: String?, order: PurchaseOrder) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_start_purchase", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "m_order_id", order.mOrderId,
                "order_id", order.orderId,
                "product_id", order.productId,
                "sku_type", order.skuType,
                "amount", order.amount,
                "unit", order.unit
            )
        }

        /**
         * tag is sent under msg, and tag and skuType are non-null parameters sent as given.
         * history sends the same layout under its own event name.
         */
        fun sync(uid: String?, mid: String?, tag: String, skuType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_sync", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType
            )
        }

        /**
         * The fail and success sync events carry a caller message, while syncServer always sends
         * an empty msg.
         */
        fun syncFail(uid: String?, mid: String?, billingOrder: BillingOrder, skuType: String?, msg: String?) {
            logBillingOrderEvent(uid, mid, "billing_sync_fail", billingOrder, skuType, msg)
        }

        fun syncServer(uid: String?, mid: String?, billingOrder: BillingOrder, skuType: String?) {
            logBillingOrderEvent(uid, mid, "billing_sync_server", billingOrder, skuType, "")
        }

        fun syncSuccess(uid: String?, mid: String?, billingOrder: BillingOrder, skuType: String?, msg: String?) {
            logBillingOrderEvent(uid, mid, "billing_sync_suc", billingOrder, skuType, msg)
        }

        // Reports an order event with the shared billing fields
        fun logOrderEvent(
            uid: String?,
            mid: String?,
            event: String?,
            mOrderId: String?,
            orderId: String?,
            amount: String?,
            unit: String?,
            productId: String?,
            token: String?,
            skuType: String?,
            errCode: String?,
            msg: String?,
        ) {
            // Nullable order fields and error fields default to empty strings. token and productId
            // are passed as given, so a null token or product id reaches trackEvent as null.
            // Example: mOrderId null, orderId "G1" and token "t" give m_order_id "", order_id "G1"
            // and purchaseToken "t".
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), event, uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "m_order_id", mOrderId ?: "",
                "order_id", orderId ?: "",
                "amount", amount ?: "",
                "unit", unit ?: "",
                "purchaseToken", token,
                "sku_type", skuType ?: "",
                "product_id", productId,
                "err_code", errCode ?: "",
                "msg", msg ?: ""
            )
        }

        /**
         * Unpacks a nullable order into logOrderEvent. product_id comes from the productId
         * parameter, not from order.productId, and sku_type comes from the skuType parameter
         * rather than the order. With order null, m_order_id, order_id, amount and unit are all
         * sent as empty strings.
         */
        fun logPurchaseEvent(
            uid: String?,
            mid: String?,
            event: String?,
            order: PurchaseOrder?,
            productId: String?,
            token: String?,
            skuType: String?,
            errCode: String?,
            msg: String?,
        ) {
            logOrderEvent(
                uid, mid, event, order?.mOrderId, order?.orderId, order?.amount, order?.unit,
                productId, token, skuType, errCode, msg
            )
        }

        /**
         * Reports a BillingOrder rather than a purchase order. order_id defaults to an empty
         * string when null, while purchaseToken and productId are passed as given. This event has
         * no m_order_id, amount, unit or err_code fields.
         */
        fun logBillingOrderEvent(uid: String?, mid: String?, event: String?, billingOrder: BillingOrder, skuType: String?, msg: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), event, uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "order_id", billingOrder.orderId ?: "",
                "purchaseToken", billingOrder.purchaseToken,
                "sku_type", skuType ?: "",
                "product_id", billingOrder.productId,
                "msg", msg ?: ""
            )
        }

        /**
         * Manual acknowledge events. The auto variants below send the same fields under event
         * names that start with billing_auto_.
         */
        fun acknowledge(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_acknowledge", order, productId, token, skuType, "", "")
        }

        fun acknowledgeFail(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?, errCode: String?, msg: String?) {
            logPurchaseEvent(uid, mid, "billing_acknowledge_fail", order, productId, token, skuType, errCode, msg)
        }

        fun acknowledgeSuccess(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_acknowledge_suc", order, productId, token, skuType, "", "")
        }

        fun autoAcknowledge(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_auto_acknowledge", order, productId, token, skuType, "", "")
        }

        fun autoAcknowledgeFail(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?, errCode: String?, msg: String?) {
            logPurchaseEvent(uid, mid, "billing_auto_acknowledge_fail", order, productId, token, skuType, errCode, msg)
        }

        fun autoAcknowledgeSuccess(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_auto_acknowledge_suc", order, productId, token, skuType, "", "")
        }

        /**
         * Example: autoConsumeFail(uid, mid, null, "p1", "t1", "inapp", "6", "err") sends
         * billing_auto_consume_fail with empty order fields, product_id p1, purchaseToken t1,
         * sku_type inapp, err_code 6 and msg err.
         */
        fun autoConsume(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_auto_consume", order, productId, token, skuType, "", "")
        }

        fun autoConsumeFail(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?, errCode: String?, msg: String?) {
            logPurchaseEvent(uid, mid, "billing_auto_consume_fail", order, productId, token, skuType, errCode, msg)
        }

        fun autoConsumeSuccess(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_auto_consume_suc", order, productId, token, skuType, "", "")
        }

        /**
         * Consume events mirror the auto consume events field for field; only the event name
         * differs.
         */
        fun consume(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_consume", order, productId, token, skuType, "", "")
        }

        fun consumeFail(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?, errCode: String?, msg: String?) {
            logPurchaseEvent(uid, mid, "billing_consume_fail", order, productId, token, skuType, errCode, msg)
        }

        fun consumeSuccess(uid: String?, mid: String?, order: PurchaseOrder?, productId: String, token: String, skuType: String?) {
            logPurchaseEvent(uid, mid, "billing_consume_suc", order, productId, token, skuType, "", "")
        }

        /**
         * A general failure event that carries only the error code and message, with no order, SKU
         * or token fields.
         */
        fun billingError(uid: String?, mid: String?, errCode: String?, msg: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_error", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "err_code", errCode ?: "",
                "msg", msg ?: ""
            )
        }

        /**
         * The start and success history events send only the tag and SKU type; the fail event also
         * reports the BillingResult.
         */
        fun history(uid: String?, mid: String?, tag: String, skuType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_history", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType
            )
        }

        /**
         * The BillingResult's integer response code is turned into a string for err_code.
         */
        fun historyFail(uid: String?, mid: String?, tag: String, skuType: String, result: BillingResult) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_history_fail", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType,
                "err_code", result.responseCode.toString(),
                "msg", result.debugMessage
            )
        }

        fun historySuccess(uid: String?, mid: String?, tag: String, skuType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_history_suc", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType
            )
        }

        /**
         * Each field of the nullable order defaults to an empty string, so the event is still sent
         * when no order is known.
         */
        fun launchFlow(uid: String?, mid: String?, order: PurchaseOrder?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_launch_flow", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "m_order_id", order?.mOrderId ?: "",
                "order_id", order?.orderId ?: "",
                "product_id", order?.productId ?: "",
                "sku_type", order?.skuType ?: "",
                "amount", order?.amount ?: "",
                "unit", order?.unit ?: ""
            )
        }

        /**
         * Sends no pay_sdk_anm field, only the pay process type next to the identity and channel
         * fields.
         */
        fun purchasePending(uid: String?, mid: String?, payProcessType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_purchase_pending", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_process_type", payProcessType
            )
        }

        fun purchaseUpdate(uid: String?, mid: String?, order: PurchaseOrder?, result: BillingResult, purchases: List<Purchase>?) {
            // toList builds a new list, so the event gets a list that later changes to the
            // caller's list do not reach. When purchases is null, the purchases field is null.
            val purchaseList = purchases?.toList()
            // result is the numeric response code as text, and msg is the result's debug message.
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_purchase_update", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "m_order_id", order?.mOrderId ?: "",
                "order_id", order?.orderId ?: "",
                "product_id", order?.productId ?: "",
                "sku_type", order?.skuType ?: "",
                "amount", order?.amount ?: "",
                "unit", order?.unit ?: "",
                "result", result.responseCode.toString(),
                "msg", result.debugMessage,
                "purchases", purchaseList
            )
        }

        /**
         * Sends the same fields as history, plus pay_process_type as given.
         */
        fun queryPurchase(uid: String?, mid: String?, tag: String, skuType: String, payProcessType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_query_purchase", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType,
                "pay_process_type", payProcessType
            )
        }

        /**
         * Like historyFail, it turns the BillingResult's response code into a string for err_code
         * and adds pay_process_type.
         */
        fun queryPurchaseFail(uid: String?, mid: String?, tag: String, skuType: String, result: BillingResult, payProcessType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_query_purchase_fail", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType,
                "err_code", result.responseCode.toString(),
                "msg", result.debugMessage,
                "pay_process_type", payProcessType
            )
        }

        fun queryPurchaseSuccess(uid: String?, mid: String?, tag: String, skuType: String, payProcessType: String) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_query_purchase_suc", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "msg", tag,
                "sku_type", skuType,
                "pay_process_type", payProcessType
            )
        }

        /**
         * Sends only identity and channel fields.
         */
        fun querySku(uid: String?, mid: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_query_sku", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk"
            )
        }

        fun querySkuFail(uid: String?, mid: String?, errCode: String?, msg: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_query_sku_fail", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "err_code", errCode ?: "",
                "msg", msg ?: ""
            )
        }

        /**
         * A null result is sent as an empty string.
         */
        fun querySkuSuccess(uid: String?, mid: String?, result: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_query_sku_suc", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk",
                "result", result ?: ""
            )
        }

        /**
         * Sends the same fields as querySku; reconnectSuccess and reconnectFail report how the
         * attempt ended.
         */
        fun reconnect(uid: String?, mid: String?) {
            Analytics.getInstance().trackEvent(
                PaySdk.getApplication(), "billing_reconnect", uid ?: "",
                "game_pay_mid", mid ?: "",
                "pay_channel", "google_play",
                "pay_sdk_anm", "pay_sdk"
            )
        }
    }
}
