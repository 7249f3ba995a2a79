/*
 * Bridges payment requests that arrive as PbLocalPayReq messages to a Google Play billing service
 * and a pay SDK facade, and sends outcomes back through CallMsgDispatcher as PAY_RESULT messages.
 * startPay builds a PayOrder, stores it and its sku id in singleton state, and launches the
 * transaction on the main coroutine with request code 100001. onActivityResult passes that code's
 * result to payListener, which turns each callback into a result code and analytics events.
 * querySkuList registers a SkuListCallback, which encodes a PbLocalPayResp for the caller. Every
 * public method that takes a result callback, except querySkuList, answers it with null at once.
 */
package com.veldelin.pay

import app.analytics.DeviceInfo
import com.android.billingclient.api.ProductDetails
import com.base.paysdk.pay.model.LabeledCount
import com.base.paysdk.pay.model.PayOrder
import com.google.android.gms.common.GoogleApiAvailability
import com.veldelin.app.AppContextHolder
import com.veldelin.module.service.channel_msg.handler.KochavaAppEventHandler
import com.veldelin.module.service.channel_msg.handler.FacebookAppEventHandler
import com.veldelin.module.service.channel_msg.handler.FirebaseAppEventHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPayReq
import com.o2.main.proto.local.PbLocalPayResp
import com.o2.main.proto.local.PbLocalPayResultReq
import com.torletor.gppay.old.googleplay.billing.GoogleBillingListenerTag
import com.torletor.gppay.old.googleplay.billing.BillingListener
import com.torletor.gppay.old.googleplay.billing.GoogleBillingService
import app.util.LogUtils
import pay.facade.PayManager
import pay.facade.PayResultListener
import pay.facade.PaySdk
import flutter.channel.ChannelRegistry
import channel3.CallMsgDispatcher
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.veldelin.module.config.AppConfig
import java.math.BigDecimal
import java.util.Currency
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.nettier.NetworkManager
import com.veldelin.app.AppInitHelper
import account.AccountStore
import analytics.EventLogger
import net.HttpConfig

/**
 * Only one order is tracked at a time. Each startPay replaces currentOrder and currentSkuId, and
 * every later result message uses whatever was set last.
 */
object PayUtil {

    // 当前支付订单（启动支付时赋值）
    private var currentOrder: PayOrder? = null

    // 当前订单的 Google Play 商品 ID（skuId）
    private var currentSkuId: String? = null

    // orderID → amount 映射，供支付成功后埋点计算价格使用
    private val priceMap = HashMap<String, String>()

    // Google Play Billing 客户端（懒初始化）
    private var billingClient: GoogleBillingService? = null

    // 缓存当前 GMS APK 版本（首次调用时写入）
    private var apkVersion: String? = null
    /**
     * When this is null, bindUid reports an empty channel.
     */
    private val service: DeviceInfo? by lazy {
        ServiceLocator.getOptional(DeviceInfo::class.java)
    }

    /**
     * Maps SDK callbacks to result codes: failure sends 1000, cancel sends 1001, start sends 1
     * with "SUCCESS", and complete sends the negated error count.
     */
    private val payListener = object : PayResultListener {

        override fun onPayFailed(orderId: String, errMsg: String) {
            sendPayResult(1000, errMsg, orderId)
        }

        override fun onPayCancel(orderId: String) {
            sendPayResult(1001, "CANCEL", orderId)
        }

        override fun onPayStart(orderId: String) {
            sendPayResult(1, "SUCCESS", orderId)

            priceMap[orderId]?.let { price ->
                val amount = price.toDouble()

                FacebookAppEventHandler.getFacebookLogger().logPurchase(
                    BigDecimal.valueOf(amount),
                    Currency.getInstance("USD")
                )

                // Firebase 埋点
                FirebaseAppEventHandler.getAnalytics().logEvent(
                    "purchase",
                    Bundle().apply {
                        putString("currency", "USD")
                        putDouble("value", amount)
                    }
                )

                KochavaAppEventHandler.trackEvent(
                    "Purchase",
                    hashMapOf(
                        Pair("price", amount.toString()),
                        Pair("currency", "usd")
                    )
                )
            }

            // Reports success from currentOrder rather than the orderId argument, and only when an
            // activity is available.
            ChannelRegistry.activity?.let { act ->
                PayManager.getInstance().reportPaySuccess(act, currentOrder?.mid, currentOrder?.uid, currentOrder?.orderId)
            }
        }

        override fun onPayComplete(orderId: String, payError: LabeledCount) {
            // The count is negated so that a count of 3 arrives as -3, apart from the positive
            // codes above.
            sendPayResult(-payError.count, payError.label, orderId)

            EventLogger.newEvent("pay_failure")
                .addParameter("type", "pay")
                .addParameter("gp_verc", getApkVersion())
                .addParameter("content", payError.label)
                .send()
        }

    }

    /**
     * Besides building the order, this sets currentSkuId and records the amount under the order
     * id. A repeated order id overwrites the earlier amount.
     */
    private fun createOrder(req: PbLocalPayReq): PayOrder {
        currentSkuId = req.pay_sku_id
        return PayOrder().apply {
            productId = req.pay_sku_id
            unit = req.unit
            mid = AppConfig.getCached().getAppCode()
            orderId = req.orderId
            payType = "google_play"
            uid = req.uid
            payAmount = req.amount
            phoneNumber = req.uid
            checksum = req.checkSum
            skuType = "inapp"
        }.also {
            priceMap[req.orderId] = req.amount
        }
    }

    private fun sendPayResult(code: Int, msg: String, orderID: String) {
        ServiceLocator.get(CallMsgDispatcher::class.java).sendMsg(
            PbLocalMsgType.PbLocalMsgType_PAY_RESULT,
            PbLocalPayResultReq(code, msg, orderID, currentSkuId.orEmpty())
        )
    }

    fun handleStub(req: PbLocalPayReq, result: (ByteArray?) -> Unit) {
        result(null)
    }

    fun queryPurchases(req: PbLocalPayReq, result: (ByteArray?) -> Unit) {
        val activity = ChannelRegistry.activity
        if (activity != null) {
            // The sync runs only when an activity exists; the caller gets null either way.
            getBillingClient()?.syncInAppOrders(activity)
        }
        result(null)
    }

    fun startPay(req: PbLocalPayReq, result: (ByteArray?) -> Unit) {
        currentOrder = createOrder(req)
        // Called only for its side effect of creating the client and setting the account before
        // the flow starts.
        getBillingClient()
        launchPayFlow()
        result(null)
    }

    // 懒初始化并返回 Google Play Billing 客户端，首次调用时创建实例
    private fun getBillingClient(): GoogleBillingService? {
        if (billingClient == null) {
            billingClient = GoogleBillingService.instance
        }

        // The uid is re-read on every call, so setAccount runs on each access and not just on
        // creation. It is an empty string when no uid is stored.
        val uid = AccountStore.getString("account.uid", null).orEmpty()

        billingClient?.setAccount(
            AppConfig.getCached().getAppCode(),
            uid
        )
        return billingClient
    }

    // 获取当前设备的 GMS（Google Play Services）APK 版本号，结果会被缓存
    private fun getApkVersion(): String {
        // The version is looked up once and cached as a string; the ?: "" only satisfies the
        // nullable type.
        if (apkVersion == null) {
            apkVersion = GoogleApiAvailability.getInstance().getApkVersion(AppContextHolder.appContext).toString()
        }
        return apkVersion ?: ""
    }

    /**
     * result is not answered here but later by SkuListCallback. If there is no activity, nothing
     * is registered and result is never called.
     */
    fun querySkuList(req: PbLocalPayReq, result: (ByteArray?) -> Unit) {

        EventLogger.newEvent("pay_product_list")
            .addParameter("content", req.skuIds.joinToString(","))
            .addParameter("gp_verc", this.getApkVersion())
            .send()

        val parseFrom: PbLocalPayResp = PbLocalPayResp()
        val skuCallback = SkuListCallback(parseFrom, result)

        ChannelRegistry.activity?.let { activity ->
            getBillingClient()?.addListener(activity, skuCallback)
            getBillingClient()?.setSkus(req.skuIds.toMutableList(), null, null)
            getBillingClient()?.queryInAppSkuDetails(activity)
            getBillingClient()?.syncInAppOrders(activity)
        }
    }

    fun initSdk(context: Application) {
        // Any exception while building the config or initialising is caught, printed and logged as
        // pay_failure, and is not rethrown.
        try {
            val httpConfig =
                HttpConfig.Builder().cdnUrl(AppConfig.getCached().getCdnUrl())
                    .secondaryCdnUrl(AppConfig.getCached().getCdnUrl())
                    .fallbackUrl(AppConfig.getCached().getFallbackUrl())
                    .secondaryFallbackUrl(AppConfig.getCached().getFallbackUrl())
                    .debug(AppInitHelper.isDebugBuild).build()

            // The channel is whatever the "cha" request parameter holds, and it can be null.
            val channel = NetworkManager.getRequestParams()["cha"]

            PaySdk.init(
                context,
                httpConfig,
                channel
            )

        } catch (e: Exception) {
            e.printStackTrace()

            EventLogger.newEvent("pay_failure")
                .addParameter("type", "pay")
                .addParameter("gp_verc", getApkVersion())
                .addParameter("content", e.toString())
                .send()
        }
    }

    fun bindUid(uid: String, result: (ByteArray?) -> Unit) {
        PayManager.getInstance().reportLoginSuccess(
            AppConfig.getCached().getAppCode(),
            uid,
            service?.getChannel().orEmpty()
        )
        // Dropping the reference makes the next getBillingClient read
        // GoogleBillingService.instance again.
        billingClient = null
        result(null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100001 is the request code that launchPayFlow passes to startPayTransaction.
        if (requestCode == 100001) {
            // 先回传 999999，再交由 PayManager 处理返回结果
            sendPayResult(999999, "", currentOrder?.orderId.orEmpty())
            PayManager.handleActivityResult(currentOrder?.orderId, requestCode, resultCode, data, payListener)
        }
    }

    fun disconnectBilling(result: (ByteArray?) -> Unit) {
        // The listener is removed only when an activity exists, but the client reference is
        // cleared either way.
        ChannelRegistry.activity?.let {
            billingClient?.removeListener(it)
        }
        billingClient = null
        result(null)
    }

    // 启动支付流程（在协程中执行）
    private fun launchPayFlow() {
        // Without an order or an activity nothing is launched, and no result message is sent.
        currentOrder ?: return
        ChannelRegistry.activity?.let { activity ->
            CoroutineExt.launchMain {
                // The click is reported before the transaction starts, inside the same main-thread
                // coroutine.
                PayManager.getInstance().reportPayClick(activity, currentOrder?.mid, currentOrder?.uid)
                PayManager.getInstance().startPayTransaction(activity, currentOrder, 100001)
            }
        }
    }

    // ── SkuListCallback ──────────────────────────────────────────────────────────
    // Google Play Billing 异步查询商品列表的回调，接收商品详情后组装 PbLocalPayResp 返回
    class SkuListCallback(
        private var parseFrom: PbLocalPayResp,
        private val result: (ByteArray?) -> Unit
    ) : BillingListener() {

        /**
         * onEvent, onStart and onTagMessage all follow one pattern: set a fixed reason, log
         * pay_failure with type sku_list, and answer with the encoded response.
         */
        override fun onEvent(tag: GoogleBillingListenerTag, code: Int, flag: Boolean) {
            LogUtils.info("SKU", "onBillingFail")
            parseFrom = parseFrom.copy(reason = "onBillingFail")
            EventLogger.newEvent("pay_failure")
                .addParameter("type", "sku_list")
                .addParameter("gp_verc", getApkVersion())
                .addParameter("content", "onBillingFail")
                .send()
            result(parseFrom.encodeByteString().toByteArray())
        }

        override fun onStart() {
            LogUtils.info("SKU", "onBillingServiceDisconnected")
            parseFrom = parseFrom.copy(reason = "onBillingServiceDisconnected")
            EventLogger.newEvent("pay_failure")
                .addParameter("type", "sku_list")
                .addParameter("gp_verc", getApkVersion())
                .addParameter("content", "onBillingServiceDisconnected")
                .send()
            result(parseFrom.encodeByteString().toByteArray())
        }

        override fun onTagMessage(tag: GoogleBillingListenerTag, msg: String, flag: Boolean) {
            LogUtils.info("SKU", "onError")
            parseFrom = parseFrom.copy(reason = "onError")
            EventLogger.newEvent("pay_failure")
                .addParameter("type", "sku_list")
                .addParameter("gp_verc", getApkVersion())
                .addParameter("content", "onError")
                .send()
            result(parseFrom.encodeByteString().toByteArray())
        }

        override fun onSkuDetails(skuType: String, skuList: List<ProductDetails>, flag: Boolean) {
            LogUtils.info("SKU", "sku-> ${skuList.toString()}")
            // Only products that have oneTimePurchaseOfferDetails are added, keyed by productId,
            // with the formatted price. A repeated productId overwrites the earlier entry.
            val map = mutableMapOf<String, com.o2.main.proto.local.PbLocalSkuItem>()
            skuList.forEach { item ->
                LogUtils.info("SKU", "skuDetail-> ${item.productId}  oneTimePurchaseOfferDetails-> ${item.oneTimePurchaseOfferDetails}")
                item.oneTimePurchaseOfferDetails?.let { sku ->
                    map.put(
                        item.productId,
                        com.o2.main.proto.local.PbLocalSkuItem(
                            item.productId,
                            sku.formattedPrice
                        )
                    )
                }
            }
            parseFrom = parseFrom.copy(sku_map = map)
            result(parseFrom.encodeByteString().toByteArray())
        }

        /**
         * Unlike the other callbacks, this one answers with null rather than an encoded response,
         * while still logging under pay_failure.
         */
        override fun onPurchase(skuType: String, productId: String, errorCode: Boolean) {
            LogUtils.info("SKU", "onBackgroundReportSuccess")
            EventLogger.newEvent("pay_failure")
                .addParameter("type", "sku_list")
                .addParameter("gp_verc", getApkVersion())
                .addParameter("content", "onBackgroundReportSuccess")
                .send()
            result(null)
        }
    }
}
