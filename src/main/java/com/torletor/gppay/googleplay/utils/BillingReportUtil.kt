/*
 * Sends Google Play billing lifecycle events to the shared Analytics reporter, with one function
 * per event name. Each function makes a single report call. That call takes the application
 * object, an event name, the trace id, and then a run of field names and values, with the channel
 * fixed to google_play. Most events go through one of two shared builders: logResponseEvent for
 * events tied to an OrderGooglePlayResponse and a purchase token, and logOrderEvent for events
 * tied to a stored BillingOrder. Nullable ids, codes and messages are turned into empty strings
 * before reporting. The functions keep no state and need no call order.
 */
package com.torletor.gppay.googleplay.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.evmevik.PaySdk
import com.evmevik.pay.log.Analytics
import com.evmevik.pay.util.PayReportUtil
import com.torletor.gppay.googleplay.billing.db.BillingOrder
import com.torletor.gppay.googleplay.network.OrderGooglePlayResponse

/**
 * Extends PayReportUtil but adds no instance members. Every function lives in the companion
 * object, so callers invoke them on the class name without creating an instance.
 */
class BillingReportUtil : PayReportUtil() {
    /**
     * Holds no fields, so each function depends only on its arguments and on what
     * PaySdk.getApplication() and Analytics.getInstance() return at call time.
     */
    companion object {
        /**
         * Common builder for the sdk callback, acknowledge and consume events. The wrappers below
         * differ only in the event name and in whether they pass the caller's errCode and msg or
         * empty strings. Response fields, sku type, error code and message fall back to empty
         * strings when null, while productId and purchaseToken are non-null and go out unchanged.
         * Example: event billing_acknowledge_fail with response null, skuType null, errCode "5"
         * and msg null reports m_order_id, order_id, amount, unit, sku_type and msg as empty and
         * err_code as "5".
         */
        fun logResponseEvent(
            traceId: String?,
            gameMid: String?,
            event: String,
            response: OrderGooglePlayResponse?,
            productId: String,
            purchaseToken: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            // After the application, event and trace id, the arguments alternate between a field
            // name and its value. Adding a field means adding both strings together in order,
            // because dropping one would shift every later name onto the wrong value.
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                event,
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "m_order_id",
                response?.mOrderId ?: "",
                "order_id",
                response?.orderId ?: "",
                "amount",
                response?.amount ?: "", //价格
                "unit",
                response?.unit ?: "", //货币单位
                "purchaseToken",
                purchaseToken,
                "sku_type",
                skuType ?: "", //消费类型：inapp/subs
                "product_id",
                productId, //内购id
                "err_code",
                errCode ?: "",
                "msg",
                msg ?: ""
            )
        }

        /**
         * The order here is non-null, so its ids, product, sku type, amount and unit are passed
         * without empty-string fallbacks, unlike logLaunchFlow, which accepts a null response. No
         * purchase token is sent, since none is among this function's inputs.
         */
        fun logStartPurchase(traceId: String?, gameMid: String?, order: OrderGooglePlayResponse) {
            Analytics.getInstance().report(
                PaySdk.getApplication(), "billing_start_purchase", traceId ?: "", "game_pay_mid",
                gameMid ?: "", "pay_channel", "google_play", "pay_sdk_anm",
                "pay_sdk", "m_order_id", order.mOrderId, "order_id", order.orderId,
                "product_id", order.productId, "sku_type", order.skuType, "amount",
                order.amount, "unit", order.unit
            )
        }

        /**
         * Carries only the game_pay_mid and pay_channel pairs after the trace id. It has no
         * pay_sdk_anm pair, which every other event in this class includes.
         */
        fun logPurchasePending(traceId: String?, gameMid: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_purchase_pending",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play"
            )
        }

        /**
         * Records a purchases-updated result together with the order it belongs to. The response
         * may be null, in which case every order field is sent as an empty string.
         */
        fun logPurchaseUpdate(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            result: BillingResult,
            purchases: List<Purchase>?
        ) {
            // responseCode is an Int and is sent as its decimal text, so 0 becomes "0". purchases
            // is a nullable list, and Kotlin's toString on null yields the text "null", so a
            // missing list is reported as "null" rather than empty. debugMessage is passed as
            // BillingResult returns it.
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_purchase_update",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "m_order_id",
                response?.mOrderId ?: "",
                "order_id",
                response?.orderId ?: "",
                "product_id",
                response?.productId ?: "", //内购id
                "sku_type",
                response?.skuType ?: "", //消费类型：inapp/subs
                "amount",
                response?.amount ?: "", //价格
                "unit",
                response?.unit ?: "", //货币单位
                "result",
                result.responseCode.toString(),
                "msg",
                result.debugMessage,
                "purchases",
                purchases.toString()
            )
        }

        /**
         * Reports billing_sdk_cb with empty strings for errCode and msg, so the payload still has
         * err_code and msg fields, but with no content.
         */
        fun logSdkCallback(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_sdk_cb",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * Same payload as logSdkCallback under billing_sdk_cb_fail, except that the caller's
         * errCode and msg are forwarded. Null values become empty strings inside logResponseEvent.
         */
        fun logSdkCallbackFail(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_sdk_cb_fail",
                response,
                productId,
                token,
                skuType,
                errCode,
                msg
            )
        }

        /**
         * This success event still accepts errCode and msg and forwards them under
         * billing_sdk_cb_suc. The acknowledge, auto acknowledge, auto consume and consume success
         * events take no error fields.
         */
        fun logSdkCallbackSuccess(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_sdk_cb_suc",
                response,
                productId,
                token,
                skuType,
                errCode,
                msg
            )
        }

        /**
         * Start of the query_sku trio. This start event carries only the common fields, the fail
         * event adds err_code and msg, and the success event adds a single result string.
         */
        fun logQuerySku(traceId: String?, gameMid: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_query_sku",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk"
            )
        }

        /**
         * Nullable errCode and msg become empty strings, so a failure reported without details
         * still carries both field names.
         */
        fun logQuerySkuFail(traceId: String?, gameMid: String?, errCode: String?, msg: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_query_sku_fail",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "err_code",
                errCode ?: "",
                "msg",
                msg ?: ""
            )
        }

        /**
         * result is a caller-built string sent under the result name; null is sent as an empty
         * string.
         */
        fun logQuerySkuSuccess(traceId: String?, gameMid: String?, result: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_query_sku_suc",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "result",
                result ?: ""
            )
        }

        /**
         * Sends the same six order fields as logPurchaseUpdate but no billing result or purchase
         * list. A null response yields empty strings for m_order_id, order_id, product_id,
         * sku_type, amount and unit.
         */
        fun logLaunchFlow(traceId: String?, gameMid: String?, response: OrderGooglePlayResponse?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_launch_flow",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "m_order_id",
                response?.mOrderId ?: "",
                "order_id",
                response?.orderId ?: "",
                "product_id",
                response?.productId ?: "", //内购id
                "sku_type",
                response?.skuType ?: "", //消费类型：inapp/subs
                "amount",
                response?.amount ?: "", //价格
                "unit",
                response?.unit ?: ""
            )
        }

        /**
         * Start of the acknowledge trio. This function and logAcknowledgeSuccess both pass empty
         * errCode and msg, so only the event name tells the two reports apart: billing_acknowledge
         * versus billing_acknowledge_suc.
         */
        fun logAcknowledge(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_acknowledge",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * Forwards the caller's errCode and msg, which is the only payload difference from the
         * start and success events of this trio.
         */
        fun logAcknowledgeFail(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_acknowledge_fail",
                response,
                productId,
                token,
                skuType,
                errCode,
                msg
            )
        }

        /**
         * Success report for the acknowledge step. It takes no error arguments, so err_code and
         * msg are always sent empty.
         */
        fun logAcknowledgeSuccess(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_acknowledge_suc",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * The auto acknowledge trio mirrors the acknowledge trio field for field. Only the
         * billing_auto_acknowledge event names separate these reports from the acknowledge ones.
         */
        fun logAutoAcknowledge(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_auto_acknowledge",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * Forwards errCode and msg under billing_auto_acknowledge_fail. A null in either becomes
         * an empty string in logResponseEvent.
         */
        fun logAutoAcknowledgeFail(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_auto_acknowledge_fail",
                response,
                productId,
                token,
                skuType,
                errCode,
                msg
            )
        }

        fun logAutoAcknowledgeSuccess(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_auto_acknowledge_suc",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * The auto consume and consume trios share the layout of the acknowledge trios. Start and
         * success pass empty error fields, and fail forwards errCode and msg.
         */
        fun logAutoConsume(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_auto_consume",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * Failure report for the auto consume step. It is the only event in its trio whose
         * err_code and msg can hold content.
         */
        fun logAutoConsumeFail(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_auto_consume_fail",
                response,
                productId,
                token,
                skuType,
                errCode,
                msg
            )
        }

        fun logAutoConsumeSuccess(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_auto_consume_suc",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * Start of the consume trio, billing_consume. The token argument is sent under the
         * purchaseToken name that logResponseEvent sets.
         */
        fun logConsume(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_consume",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * Forwards the caller's errCode and msg under billing_consume_fail. All other fields match
         * logConsume for the same inputs.
         */
        fun logConsumeFail(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?,
            errCode: String?,
            msg: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_consume_fail",
                response,
                productId,
                token,
                skuType,
                errCode,
                msg
            )
        }

        fun logConsumeSuccess(
            traceId: String?,
            gameMid: String?,
            response: OrderGooglePlayResponse?,
            productId: String,
            token: String,
            skuType: String?
        ) {
            logResponseEvent(
                traceId,
                gameMid,
                "billing_consume_suc",
                response,
                productId,
                token,
                skuType,
                "",
                ""
            )
        }

        /**
         * info is non-null and is sent as-is under msg, with no empty-string fallback.
         */
        fun logSetInfo(traceId: String?, gameMid: String?, info: String) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_set_info",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                info
            )
        }

        /**
         * General error event carrying only err_code and msg beyond the common fields. It has the
         * same layout as logQuerySkuFail and logReconnectFail and differs from them only in event
         * name.
         */
        fun logError(traceId: String?, gameMid: String?, errCode: String?, msg: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_error",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "err_code",
                errCode ?: "",
                "msg",
                msg ?: ""
            )
        }

        /**
         * Reconnect start and success carry only the common fields, so nothing but the event name
         * separates them. Only logReconnectFail adds error details.
         */
        fun logReconnect(traceId: String?, gameMid: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_reconnect",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk"
            )
        }

        fun logReconnectSuccess(traceId: String?, gameMid: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_reconnect_suc",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk"
            )
        }

        /**
         * Nullable errCode and msg become empty strings, so a reconnect failure always sends both
         * field names.
         */
        fun logReconnectFail(traceId: String?, gameMid: String?, errCode: String?, msg: String?) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_reconnect_fail",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "err_code",
                errCode ?: "",
                "msg",
                msg ?: ""
            )
        }

        /**
         * tag goes out under msg and skuType under sku_type. Both are non-null here, unlike the
         * nullable skuType taken by the response-based events.
         */
        fun logQueryPurchase(traceId: String?, gameMid: String?, tag: String, skuType: String) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_query_purchase",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType
            )
        }

        fun logQueryPurchaseSuccess(
            traceId: String?,
            gameMid: String?,
            tag: String,
            skuType: String
        ) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_query_purchase_suc",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType
            )
        }

        /**
         * Adds the BillingResult after tag and skuType: responseCode as decimal text under
         * err_code and debugMessage under msg. This payload therefore holds two msg entries, with
         * the tag first.
         */
        fun logQueryPurchaseFail(
            traceId: String?,
            gameMid: String?,
            tag: String,
            skuType: String,
            result: BillingResult
        ) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_query_purchase_fail",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType,
                "err_code",
                result.responseCode.toString(),
                "msg",
                result.debugMessage
            )
        }

        /**
         * The history trio repeats the query_purchase layout exactly, including the BillingResult
         * fields on failure, but uses history event names.
         */
        fun logHistory(traceId: String?, gameMid: String?, tag: String, skuType: String) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_history",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType
            )
        }

        fun logHistorySuccess(traceId: String?, gameMid: String?, tag: String, skuType: String) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_history_suc",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType
            )
        }

        /**
         * Appends responseCode as text under err_code and debugMessage under a second msg entry,
         * after the tag and skuType pairs.
         */
        fun logHistoryFail(
            traceId: String?,
            gameMid: String?,
            tag: String,
            skuType: String,
            result: BillingResult
        ) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_history_fail",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType,
                "err_code",
                result.responseCode.toString(),
                "msg",
                result.debugMessage
            )
        }

        /**
         * Unlike the other sync events, this start event takes only a tag and a sku type rather
         * than a BillingOrder, and it sends the tag under msg.
         */
        fun logSync(traceId: String?, gameMid: String?, tag: String, skuType: String) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                "billing_sync",
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "msg",
                tag,
                "sku_type",
                skuType
            )
        }

        /**
         * Sync success, failure and server events all go through logOrderEvent. Success and
         * failure forward the caller's msg, which may be null.
         */
        fun logSyncSuccess(
            traceId: String?,
            gameMid: String?,
            billingOrder: BillingOrder,
            skuType: String?,
            msg: String?
        ) {
            logOrderEvent(traceId, gameMid, "billing_sync_suc", billingOrder, skuType, msg)
        }

        fun logSyncFail(
            traceId: String?,
            gameMid: String?,
            billingOrder: BillingOrder,
            skuType: String?,
            msg: String?
        ) {
            logOrderEvent(traceId, gameMid, "billing_sync_fail", billingOrder, skuType, msg)
        }

        /**
         * Passes an empty msg, so this payload differs from the sync success and failure events by
         * its event name and an always-empty msg field.
         */
        fun logSyncServer(
            traceId: String?,
            gameMid: String?,
            billingOrder: BillingOrder,
            skuType: String?
        ) {
            logOrderEvent(traceId, gameMid, "billing_sync_server", billingOrder, skuType, "")
        }


        /**
         * Builds order events from a stored BillingOrder rather than a server response, so it
         * sends no m_order_id, amount or unit. developerPayload is reported under the order_id
         * name and falls back to an empty string when null, while purchaseToken and productId are
         * sent without a fallback. Example: a BillingOrder with null developerPayload, token "t"
         * and product "p", with skuType "subs" and msg null, gives order_id "", purchaseToken "t",
         * sku_type "subs", product_id "p" and msg "".
         */
        fun logOrderEvent(
            traceId: String?,
            gameMid: String?,
            event: String,
            billingOrder: BillingOrder,
            skuType: String?,
            msg: String?
        ) {
            Analytics.getInstance().report(
                PaySdk.getApplication(),
                event,
                traceId ?: "",
                "game_pay_mid",
                gameMid ?: "",
                "pay_channel",
                "google_play",
                "pay_sdk_anm",
                "pay_sdk",
                "order_id",
                billingOrder.developerPayload ?: "",
                "purchaseToken",
                billingOrder.purchaseToken,
                "sku_type",
                skuType ?: "", // 消费类型：inapp/subs
                "product_id",
                billingOrder.productId, // 内购id
                "msg",
                msg ?: ""
            )
        }
    }
}
