/*
 * Runs one process-wide Google Play Billing client for in-app products and subscriptions, and
 * reports each result to a payment server and to registered listeners. A purchase starts in
 * startBillingPurchase, which saves the order and PayActivityContext as current state, reconnects
 * if needed, queries product details and launches the flow. The result returns through
 * onPurchasesUpdated, which keeps only known SKUs, stores a snapshot with
 * OldGoogleHistoryPurchaseChecker, acknowledges or consumes the purchase and then posts it with
 * SendTranParamRequest. A second path, syncInAppOrders, queries owned purchases again,
 * acknowledges or consumes them on its own, uploads orders saved in the Room database and syncs
 * history purchases younger than three days, and any upload that fails is written to that database
 * for a later sync. setAccount, setSkus and initBillingService must run first, because they fill
 * mid, uid, the SKU lists, the client and the database that every path reads.
 */
package com.torletor.gppay.old.googleplay.billing

import android.app.Activity
import android.content.Context
import androidx.room.Room
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.base.paysdk.pay.model.LabeledCount
import com.torletor.gppay.old.googleplay.billing.db.BillingDatabase
import com.torletor.gppay.old.googleplay.utils.AesCrypto
import com.torletor.gppay.old.googleplay.utils.GooglePlayBillingLogger as PayLogs
import com.torletor.gppay.old.googleplay.utils.PayKeyStore
import com.torletor.gppay.spay.maintenance.OldGoogleHistoryPurchaseChecker
import app.maintainer.DeviceIds
import app.maintainer.Logger
import app.maintainer.ValueCallback
import common.SyncSwitch
import tagcounter.RequestTagCounter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import context.PayActivityContext
import net.jalvovia.HttpRequest
import net.jalvovia.ResponseCallback
import app.payment.google.order.OrderGPlayResponse
import app.billing.BillingOrder
import billing.queryProductDetails
import pay.request.CancelPayChecksumRequest
import pay.request.CancelPayRequest
import pay.request.SendTranParamRequest
import pay.response.CancelPayChecksumResponse
import pay.response.CancelPayResponse
import pay.response.SendTranParamResponse
import pay.facade.PaySdk

/**
 * The constructor is private, so the only instance is the one SingletonHolder builds, and every
 * caller shares the fields below, including the current order and listener.
 */
class GoogleBillingService private constructor() {


    companion object {
        /**
         * Log tag shared by this class and its nested callbacks.
         */
        val LOG_TAG = Logger.LogTag("BillingService")

        /**
         * The first read triggers class initialization of SingletonHolder, which builds the
         * service once, and every later read returns that same object.
         */
        val instance: GoogleBillingService
            get() = SingletonHolder.holder


        //历史订单的超期时间
        private val HISTORY_WINDOW_MS: Long = TimeUnit.DAYS.toMillis(3L)
    }

    private object SingletonHolder {
        val holder = GoogleBillingService()
    }


    private var mid: String? = null
    private var uid: String? = null
    /**
     * Null until initBillingService runs; the public paths check for null first and report an
     * error instead of calling it.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set to true just before startConnection and back to false in both connection callbacks.
     * While it is true, startPurchase, querySkuDetails, consumePurchase and the acknowledge and
     * auto-consume helpers do nothing when the client is not ready, but refreshPurchases and
     * queryPurchaseHistory still start another connection.
     */
    private var reconnecting = false

    /**
     * Retry counters shared by the manual and auto paths: acknowledgePurchase and
     * autoAcknowledgePurchase both use acknowledgeRetryCount, and consumeOwnedPurchase and
     * autoConsumePurchase both use consumeRetryCount. Each counter goes back to 0 on success or
     * after the third failure.
     */
    internal var acknowledgeRetryCount = 0
    internal var consumeRetryCount = 0

    //记录当前会话中失败次数
    private var billingState = 0

    /**
     * Receives the results of the purchase started last; after releasePayListener, the ?. calls
     * below drop those notifications.
     */
    private var payListener: PayActivityContext? = null
    //记录当前操作的billingOrder，方便之后回调上报统计失败情况
    private var billingOrder: OrderGPlayResponse? = null
    /**
     * Created in initBillingService; before that, the ?. chains skip every read and insert.
     */
    private var billingDatabase: BillingDatabase? = null
    /**
     * Filled only by setSkus, which skips duplicates; nothing in this class removes entries, so
     * the lists grow across calls.
     */
    private val inAppSkus: MutableList<String> = ArrayList()//内购类型的SKU
    private val subsSkus: MutableList<String> = ArrayList()//订阅类型的SKU
    /**
     * A PURCHASED purchase whose SKUs are in this list counts as consumable in handlePurchaseList
     * and handlePurchaseUnfinished.
     */
    private val autoConsumeSkus: MutableList<String> = ArrayList()
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so other code can add or remove during a
     * loop; the synchronized blocks on it also keep these loops from running at the same time as
     * one another.
     */
    private val listeners: CopyOnWriteArrayList<BillingListener> = CopyOnWriteArrayList()
    /**
     * Holds purchases whose consumeAsync call is still in flight; consumeOwnedPurchase and
     * autoConsumePurchase return early for an equal Purchase, so one purchase is not consumed
     * twice at once.
     */
    private val processingPurchases = HashSet<Purchase>()

    /**
     * Built lazily and passed to the client builder; it only forwards to onPurchasesUpdated.
     */
    private val purchasesListener: PurchasesUpdatedListener by lazy {
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->
            onPurchasesUpdated(billingResult, purchases)
        }
    }

    /**
     * SupervisorJob with ServiceExceptionHandler keeps one failed database or upload job from
     * cancelling the others, and its exceptions are logged.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + ServiceExceptionHandler())
    /**
     * Key for RequestTagCounter, incremented when a flow launches and decremented in
     * onPurchasesUpdated.
     */
    private val billingSource = "old_billing"


    /**
     * Result hooks for reconnectBillingClient: onConnected or onConnectFailed follows
     * onBillingSetupFinished, and onDisconnected follows onBillingServiceDisconnected.
     */
    interface ReconnectCallback {
        fun onDisconnected()
        fun onConnected()
        fun onConnectFailed(billingResult: BillingResult)
    }


    fun getUid(): String? {
        return uid
    }

    /**
     * Reports a failure for the current order; the number becomes the code in LabeledCount, and
     * this class passes 4, 5 or 6.
     */
    fun notifyPayError(errorCode: Int, reason: String) {
        payListener?.onPayError(LabeledCount(errorCode, reason), billingOrder?.getOrderId())
    }

    /**
     * Pending is reported with an empty first argument and the current order id.
     */
    fun notifyPending() {
        payListener?.onPayPending("", billingOrder?.getOrderId())
    }

    /**
     * 释放payListener
     */
    fun releasePayListener() {
        Logger.info(LOG_TAG, "release payImpListener.")

        payListener = null
    }

    /**
     * 设置当前服务的所属应用(mid)以及用户(uid)
     *
     * @param mid 所属应用名称缩写
     * @param uid 后台关联用户id
     */
    fun setAccount(mid: String, uid: String) {
        // The same text goes to the local log and to PayLogs.
        val msgStr = "set mid: $mid uid: $uid"
        Logger.info(LOG_TAG, msgStr)

        this.mid = mid
        this.uid = uid

        PayLogs.setInfo(uid, mid, msgStr)
    }

    /**
     * 设置支持的sku列表
     *
     * @param inapp
     * @param subs
     * @param autoconsume
     */
    fun setSkus(
        inapp: List<String>?,
        subs: List<String>?,
        autoconsume: List<String>?
    ) {
        // A null list logs its size as null and adds nothing.
        val inAppSize = inapp?.size
        val subsSize = subs?.size
        val autoConsumeSize = autoconsume?.size

        val msgStr =
            "set skus inapp size: $inAppSize, subs size: $subsSize, auto consume size: $autoConsumeSize"
        Logger.info(LOG_TAG, msgStr)

        // Each SKU is added only when absent, so passing [a] twice leaves one a, but the same SKU
        // can still sit in more than one list.
        inapp?.forEach {
            if (!inAppSkus.contains(it))
                inAppSkus.add(it)
        }

        subs?.forEach {
            if (!subsSkus.contains(it))
                subsSkus.add(it)
        }

        autoconsume?.forEach {
            if (!autoConsumeSkus.contains(it)) {
                autoConsumeSkus.add(it)
            }
        }

        PayLogs.setInfo(uid, mid, msgStr)
    }


    /**
     * True when the SKU is in any of the three lists; onPurchasesUpdated and the counter-gated
     * filters in the sync paths use it.
     */
    internal fun isKnownSku(sku: String): Boolean {
        return sku in inAppSkus || sku in subsSkus || sku in autoConsumeSkus
    }

    /**
     * INAPP wins when a SKU is in both type lists, and a SKU found only in autoConsumeSkus gives
     * null, which then travels to the server as sku_type.
     */
    fun getSkuType(sku: String): String? {
        return when (sku) {
            in inAppSkus -> BillingClient.ProductType.INAPP
            in subsSkus -> BillingClient.ProductType.SUBS
            else -> null
        }
    }

    /**
     * localClassName is the tag that ties listeners and query results to one activity.
     */
    private fun getActivityName(activity: Activity): String {
        return activity.localClassName
    }

    /**
     * 添加google内购回调监听
     *
     * @param activity 调用活动
     * @param listener 回调接口
     */
    fun addListener(
        activity: Activity,
        listener: BillingListener
    ) {
        Logger.info(LOG_TAG, "add listener, activity: ${getActivityName(activity)}")

        // The listener is tagged with the activity name, so two listeners added from the same
        // activity class share one tag.
        listener.setValue(getActivityName(activity))
        synchronized(listeners) {
            listeners.add(listener)
        }

        PayLogs.setInfo(uid, mid, "add listener, activity: ${getActivityName(activity)}")
    }

    /**
     * 移除google内购回调监听
     *
     * @param activity 调用活动
     */
    fun removeListener(activity: Activity) {
        Logger.info(LOG_TAG, "remove listener, activity: ${getActivityName(activity)}")

        val tag = getActivityName(activity)
        // Removes every listener that carries this activity's tag; the loop walks a snapshot, so
        // removing inside it does not throw ConcurrentModificationException.
        for (listener in listeners) {
            if (tag == listener.getValue()) {
                synchronized(listeners) {
                    listeners.remove(listener)
                }
            }
        }

        PayLogs.setInfo(uid, mid, "remove listener, activity: ${getActivityName(activity)}")
    }

    /**
     * 初始化google内购服务
     *
     * @param context 上下文
     */
    fun initBillingService(context: Context) {
        Logger.info(LOG_TAG, "init google billing service.")

        // Each call replaces billingClient and billingDatabase with new instances. The builder
        // registers purchasesListener, allows pending one-time purchases and turns on the
        // library's automatic service reconnection.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .enableAutoServiceReconnection()
            .build()
        // A freshly built client is not ready yet, so this starts the first connection unless one
        // is already marked as running.
        billingClient!!.run {
            if (!isReady && !reconnecting) {
                connectBillingClient()
            }
        }

        // Room database named billing_order; it holds orders that uploadUnuploadedOrders reads
        // back in a later sync.
        billingDatabase = Room.databaseBuilder(
            context,
            BillingDatabase::class.java, "billing_order"
        ).build()
    }

    /**
     * 初始化链接
     */
    internal fun connectBillingClient() {
        // Only logs the outcome and notifies no caller, so later operations check isReady again
        // themselves.
        Logger.info(LOG_TAG, "connect billing client.")
        reconnecting = true
        billingClient?.startConnection(object : BillingClientStateListener {
            // Runs when setup ends with any code; only OK means the client is usable, and this
            // path does not try again on failure.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                reconnecting = false
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Logger.info(LOG_TAG, "billing client set up finished.")
                } else {
                    Logger.error(LOG_TAG, "init connect billing client fail. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                // The flag is cleared so that the next operation that finds the client not ready
                // can start its own reconnect.
                Logger.info(LOG_TAG, "billing service disconnected.")
                reconnecting = false
                Logger.error(LOG_TAG, "init connect billing client fail.")
            }
        })
    }

    /**
     * 重新连接
     */
    internal fun reconnectBillingClient(callback: ReconnectCallback) {
        // Makes the same connection call as connectBillingClient, but routes the outcome to the
        // caller's ReconnectCallback and records it in PayLogs.
        Logger.info(LOG_TAG, "reconnection")

        reconnecting = true
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                reconnecting = false

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Logger.info(LOG_TAG, "reconnect suc.")

                    PayLogs.reconnectSuccess(uid, mid)

                    // Callers use this to resume the operation that needed the connection.
                    callback.onConnected()
                } else {
                    Logger.info(LOG_TAG, "reconnect fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                    PayLogs.reconnectFail(
                        uid,
                        mid,
                        billingResult.responseCode.toString(),
                        billingResult.debugMessage
                    )
                    // Callers turn this into a pay error or into a CONNECTION event for listeners.
                    callback.onConnectFailed(billingResult)
                }
            }

            override fun onBillingServiceDisconnected() {
                Logger.info(LOG_TAG, "reconnect disconnected.")
                reconnecting = false
                // A disconnect during setup also counts as a reconnect failure in PayLogs, with no
                // response code.
                callback.onDisconnected()
                PayLogs.reconnectFail(
                    uid,
                    mid,
                    null,
                    "reconnect disconnected."
                )
            }
        })
    }

    /**
     * 开始支付
     *
     * @param billingOrder 订单
     * @param listener     回调
     * @param activity     活动
     */
    fun startBillingPurchase(
        billingOrder: OrderGPlayResponse,
        listener: PayActivityContext,
        activity: Activity
    ) {
        Logger.info(LOG_TAG, "start billing purchase. order id: ${billingOrder.getOrderId()} product id: ${billingOrder.getProductId()} sku type: ${billingOrder.getSkuType()}")

        // The order and listener are saved as shared state first, because every later step and
        // callback reads them from fields, not from arguments.
        this.billingOrder = billingOrder
        this.payListener = listener

        // PayLogs records the start with the order before any client check.
        PayLogs.startPurchase(uid, mid, billingOrder)

        startPurchase(activity)
    }

    /**
     * 开始支付时,需要做各种判断
     *
     * @param activity 活动
     */
    internal fun startPurchase(activity: Activity) {
        // Without initBillingService there is no client, so code 6 is reported and nothing is
        // launched.
        if (billingClient == null) {
            Logger.error(LOG_TAG, "billing is null before purchase.")
            notifyPayError(
                6,
                "billing client is null before purchase"
            )
            return
        }

        // Null and blank both become null here, so an order whose sku type is "" or " " stops at
        // the check below.
        val skuType =
            if (billingOrder?.getSkuType().isNullOrBlank()) null else billingOrder?.getSkuType()

        if (skuType.isNullOrBlank()) {
            Logger.error(LOG_TAG, "skuType is null or blank.")
            notifyPayError(
                6,
                "skuType is null or blank."
            )
            return
        }

        // A ready client launches at once; otherwise a reconnect runs first and launches on
        // success. If a connection is already running, this call ends without launching or
        // notifying.
        billingClient?.run {
            if (isReady) {
                launchBillingFlow(activity, skuType)
            } else {
                if (!reconnecting) {
                    Logger.info(LOG_TAG, "reconnect billing client before purchase.")

                    // PayLogs gets a reconnect entry before the attempt.
                    PayLogs.reconnect(uid, mid)

                    reconnectBillingClient(object : ReconnectCallback {
                        override fun onDisconnected() {
                            //重连失败,弹出提示 支付失败
                            notifyPayError(
                                6,
                                "billing client disconnected."
                            )
                        }

                        override fun onConnected() {
                            //重连成功,开始支付
                            launchBillingFlow(activity, skuType)
                        }

                        override fun onConnectFailed(billingResult: BillingResult) {
                            //重连失败,弹出提示 支付失败
                            notifyPayError(
                                6,
                                "billing client connect fail. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * 开始一次支付
     *
     * @param activity 活动
     * @param skuType  sku类型
     */
    private fun launchBillingFlow(activity: Activity, skuType: String) {
        // Queries only the ordered product, and a null product id is sent as an empty string.
        val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        skuList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(billingOrder?.getProductId() ?: "").setProductType(skuType).build()
        )

        Logger.info(LOG_TAG, "query sku details before purchase.")

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
        // The flow starts only when the query returns OK with at least one result, and only the
        // first ProductDetails is bought; any other outcome reports code 6.
        billingClient!!.queryProductDetails(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                // 获取 obfuscatedAccountId
                val accountId =
                    AesCrypto.encryptString("${mid}_${getUid()}",
                        PayKeyStore.cachedKey,
                        PayKeyStore.cachedIv
                    )

                // One product per flow.
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0]) // 设置要购买的商品详情
                            .build()
                    )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(accountId)
                    .build()

                Logger.info(LOG_TAG, "launch billing flow. accountId = $accountId")

                PayLogs.launchFlow(getUid(), mid, billingOrder)

                // Only an OK launch increments the RequestTagCounter entry that onPurchasesUpdated
                // later decrements.
                val responseCode =
                    billingClient!!.launchBillingFlow(
                        activity,
                        billingFlowParams
                    ).responseCode
                if (responseCode == BillingResponseCode.OK) {
                    RequestTagCounter.increment(billingSource)
                }
            } else {
                Logger.error(LOG_TAG, "query sku detail error before purchase. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                notifyPayError(
                    6,
                    "query sku detail error before purchase. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                )
            }
        }
    }


    /**
     * 查询app内购商品
     *
     * @param activity 活动
     */
    fun queryInAppSkuDetails(activity: Activity) {
        // The activity name becomes the tag, so onSkuDetails marks isAll true only for this
        // activity's listeners.
        querySkuDetails(
            getActivityName(activity),
            BillingClient.ProductType.INAPP
        )
    }

    /**
     * 查询app内购商品历史
     *
     * @param tag 调用活动
     */
    fun queryInAppHistory(tag: String) {
        queryPurchaseHistory(
            BillingClient.ProductType.INAPP, tag
        )
    }

    /**
     * 刷新应用内购
     *
     * @param tag 调用活动
     */
    fun refreshInAppPurchases(tag: String) {
        refreshPurchases(
            BillingClient.ProductType.INAPP,
            tag
        )
    }


    /**
     * 同步每个Activity的inAPP订单并进行补单
     *
     * @param activity 活动
     */
    fun syncInAppOrders(activity: Activity) {
        // The two switches are read independently: order sync queries owned purchases again and
        // uploads stored orders, then history sync either queries recent history or, when it is
        // off, runs the checker on the IO scope.
        val tag = getActivityName(activity)

        if (SyncSwitch.isOrderSyncEnabled()) {
            // 查询没有consume的订单
            Logger.info(LOG_TAG, "sync inapp order. tag: $tag")
            PayLogs.sync(uid, mid, tag, BillingClient.ProductType.INAPP)

            // Owned purchases are handled asynchronously, and the database upload below starts
            // without waiting for them.
            refreshInAppPurchases(tag)

            uploadUnuploadedOrders(tag)
        }
        // 补单历史订单
        if (SyncSwitch.isHistorySyncEnabled()) {
            // History sync syncs only recent PURCHASED entries.
            queryInAppHistory(tag)
        } else {
            // Without a client the checker does not run and no one is notified.
            billingClient?.let { client ->
                scope.launch {
                    // When history sync is off, the purchase checker still queries the in-app
                    // purchases and uploads the recorded ones the server has not taken.
                    SyncInAppOrderCoroutine(client)()
                }
            }
        }
    }


    /**
     * 查询购买历史
     *
     * @param skuType
     * @param tag
     */
    private fun queryPurchaseHistory(skuType: String, tag: String) {
        // With a null client, every listener gets a HISTORY message, isAll is true for the
        // caller's tag, and nothing is queried.
        if (billingClient == null) {
            Logger.error(LOG_TAG, "billing client is null when query history.")

            PayLogs.billingError(uid, mid, null, "billing client is null when query history.")

            // The list is locked for the loop, so adds and removes made under the same lock wait
            // until it ends.
            synchronized(listeners) {
                for (it in listeners) {
                    it.onTagMessage(
                        GoogleBillingListenerTag.HISTORY,
                        "billing client is null before query history.",
                        tag == it.getValue()
                    )
                }
            }

            return
        }
        billingClient?.run {
            if (isReady) {
                queryHistoryPurchase(skuType, tag)
            } else {
                // This path reconnects without checking reconnecting; a disconnect only calls
                // onStart on every listener, and a failed setup sends a CONNECTION event with the
                // response code.
                Logger.info(LOG_TAG, "reconnect billing client before query history purchase.")
                PayLogs.reconnect(uid, mid)
                reconnectBillingClient(object : ReconnectCallback {
                    override fun onDisconnected() {
                        synchronized(listeners) {
                            listeners.forEach {
                                it.onStart()
                            }
                        }
                    }

                    override fun onConnected() {
                        queryHistoryPurchase(skuType, tag)
                    }

                    override fun onConnectFailed(billingResult: BillingResult) {
                        synchronized(listeners) {
                            listeners.forEach {
                                it.onEvent(
                                    GoogleBillingListenerTag.CONNECTION,
                                    billingResult.responseCode,
                                    tag == it.getValue()
                                )
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * 查询商品详情
     *
     * @param tag      标识
     * @param skuType  商品类型(内购,订阅)
     */
    private fun querySkuDetails(tag: String, skuType: String) {
        // Same null, ready and reconnect handling as queryPurchaseHistory, but messages carry the
        // QUERY tag, and no reconnect starts while one is running.
        if (billingClient == null) {
            Logger.error(LOG_TAG, "billing client is null before query sku details.")

            PayLogs.billingError(uid, mid, null, "billing client is null before query sku details.")

            synchronized(listeners) {
                listeners.forEach {
                    it.onTagMessage(
                        GoogleBillingListenerTag.QUERY,
                        "billing client is null before query sku details.",
                        tag == it.getValue()
                    )
                }
            }
            return
        }

        billingClient?.run {
            if (isReady) {
                querySkuInfo(tag, skuType)
            } else {
                if (!reconnecting) {
                    Logger.info(LOG_TAG, "reconnect billing client before query sku details.")

                    PayLogs.reconnect(uid, mid)

                    reconnectBillingClient(object : ReconnectCallback {
                        override fun onDisconnected() {
                            synchronized(listeners) {
                                listeners.forEach {
                                    it.onStart()
                                }
                            }
                        }

                        override fun onConnected() {
                            querySkuInfo(tag, skuType)
                        }

                        override fun onConnectFailed(billingResult: BillingResult) {
                            synchronized(listeners) {
                                listeners.forEach {
                                    it.onEvent(
                                        GoogleBillingListenerTag.CONNECTION,
                                        billingResult.responseCode,
                                        tag == it.getValue()
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Builds the product list from inAppSkus for INAPP and from subsSkus for SUBS; SKUs found only
     * in autoConsumeSkus are never queried, and any other type leaves the list empty.
     */
    private fun querySkuInfo(from: String, skuType: String) {
        Logger.info(LOG_TAG, "query $skuType sku info from $from")

        PayLogs.querySku(uid, mid)

        val productList = arrayListOf<QueryProductDetailsParams.Product>()
        when (skuType) {
            BillingClient.ProductType.INAPP -> {
                inAppSkus.forEach {
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    productList.add(product)
                }
            }

            BillingClient.ProductType.SUBS -> {
                subsSkus.forEach {
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    productList.add(product)
                }
            }
        }
        // An empty list is not sent; it becomes a QUERY message instead, for example SUBS with no
        // subscription SKUs.
        if (productList.isNotEmpty()) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            // Every listener gets the full details list, and isAll marks the listeners whose tag
            // is from.
            billingClient!!.queryProductDetails(
                queryProductDetailsParams
            ) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Logger.info(LOG_TAG, "query sku details suc.")

                    // PayLogs receives the details list as its toString text.
                    PayLogs.querySkuSuccess(uid, mid, productDetailsList.toString())

                    synchronized(listeners) {
                        listeners.forEach {
                            it.onSkuDetails(
                                skuType,
                                productDetailsList,
                                from == it.getValue()

                            )
                        }
                    }
                } else {
                    Logger.info(LOG_TAG, "query sku details fail. code: ${billingResult.responseCode}, msg: ${billingResult.debugMessage}")

                    PayLogs.querySkuFail(
                        uid,
                        mid,
                        billingResult.responseCode.toString(),
                        billingResult.debugMessage
                    )

                    // A failed query reaches listeners as a QUERY event with the response code.
                    synchronized(listeners) {
                        listeners.forEach {
                            it.onEvent(
                                GoogleBillingListenerTag.QUERY,
                                billingResult.responseCode,
                                from == it.getValue()
                            )
                        }
                    }
                }
            }
        } else {
            Logger.info(LOG_TAG, "query sku details list is empty.")
            PayLogs.billingError(uid, mid, null, "query sku details list is empty.")

            synchronized(listeners) {
                listeners.forEach {
                    it.onTagMessage(
                        GoogleBillingListenerTag.QUERY,
                        "query sku details list is empty.",
                        from == it.getValue()
                    )
                }
            }
        }
    }


    /**
     * 刷新购买
     *
     * @param skuType sku类型
     */
    private fun refreshPurchases(skuType: String, tag: String) {
        // Like queryPurchaseHistory, this reconnects without checking reconnecting; results and
        // failures reach listeners with the SYNC or CONNECTION tag.
        if (billingClient == null) {
            Logger.error(LOG_TAG, "billing client is null when refresh purchase.")

            PayLogs.billingError(
                uid,
                mid,
                null,
                "billing client is null when refresh purchase."
            )

            synchronized(listeners) {
                listeners.forEach {
                    it.onTagMessage(
                        GoogleBillingListenerTag.SYNC,
                        "billing client is null before refresh purchase",
                        tag == it.getValue()
                    )
                }
            }
            return
        }
        billingClient?.run {
            if (isReady) {
                refreshPurchase(skuType, tag)
            } else {
                Logger.info(LOG_TAG, "reconnect billing client before refresh purchase.")

                PayLogs.reconnect(uid, mid)

                reconnectBillingClient(object : ReconnectCallback {
                    override fun onDisconnected() {
                        synchronized(listeners) {
                            listeners.forEach {
                                it.onStart()
                            }
                        }
                    }

                    override fun onConnected() {
                        refreshPurchase(skuType, tag)
                    }

                    override fun onConnectFailed(billingResult: BillingResult) {
                        synchronized(listeners) {
                            listeners.forEach {
                                it.onEvent(
                                    GoogleBillingListenerTag.CONNECTION,
                                    billingResult.responseCode,
                                    tag == it.getValue()
                                )
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * 刷新购买
     *
     * @param skuType sku类型
     */
    private fun refreshPurchase(skuType: String, tag: String) {
        // queryPurchasesAsync returns the purchases the user currently owns, which for one-time
        // products means those not yet consumed.
        Logger.info(LOG_TAG, "refresh purchase. $skuType")

        PayLogs.queryPurchase(uid, mid, tag, skuType, "0")

        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(skuType)
                .build()

        // billingClient!! relies on refreshPurchases having checked for null and readiness.
        billingClient!!.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.info(LOG_TAG, "query unFinish purchase suc. size = ${purchaseList.size}")
                PayLogs.queryPurchaseSuccess(
                    uid,
                    mid,
                    tag,
                    skuType,
                    "0"
                )
                // An empty list also reaches handlePurchaseUnfinished, which then does nothing.
                handlePurchaseUnfinished(purchaseList, skuType, tag)
            } else {
                Logger.info(LOG_TAG, "query purchase fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                PayLogs.queryPurchaseFail(
                    uid,
                    mid,
                    tag,
                    skuType,
                    billingResult,
                    "0"
                )
                synchronized(listeners) {
                    listeners.forEach {
                        it.onEvent(
                            GoogleBillingListenerTag.SYNC,
                            billingResult.responseCode,
                            tag == it.getValue()
                        )
                    }
                }
            }
        }
    }

    /**
     * 上传数据库中属于当前用户的订单
     */
    private fun uploadUnuploadedOrders(tag: String) {
        // Runs on the IO scope and reads every stored order. A row is uploaded only when its uid
        // is non-empty and equals the current uid: a stored 42 with a current 42 uploads, and a
        // stored null or "" is skipped. The outcome goes to SyncOrderResultCallback, and nothing
        // here deletes the row.
        scope.launch {
            val billingOrderDao = billingDatabase?.billingOrderDao()
            val orderList = billingOrderDao?.getAll()
            Logger.info(LOG_TAG, "handleUnUploadOrder size = ${orderList?.size}")
            orderList?.forEach {
                val storedUid = it.uid
                val matchesCurrentUid =
                    !storedUid.isNullOrEmpty() && storedUid == getUid()
                Logger.info(LOG_TAG, "handleUnUploadOrder uid = $storedUid  mUid = ${getUid()} condition = $matchesCurrentUid")
                if (matchesCurrentUid) {
                    Logger.info(LOG_TAG, "handleUnUploadOrder id = ${it.productId}  token = ${it.purchaseToken}")
                    // Passing no Purchase makes syncPurchaseToServer rebuild the params from the
                    // stored row.
                    syncPurchaseToServer(it, tag, null, SyncOrderResultCallback(it))
                }
            }
        }
    }

    /**
     * 将订单保存到数据库
     */
    private fun insertOrderToDb(order: BillingOrder) {
        // The insert runs later on the IO scope and is skipped while billingDatabase is null; a
        // thrown error reaches ServiceExceptionHandler and is only logged.
        Logger.info(LOG_TAG, "insert order to db")

        scope.launch {
            billingDatabase
                ?.billingOrderDao()
                ?.insert(order)
        }
    }


    /**
     * 同步订单到服务端
     *
     * @param billingOrder 订单
     * @param tag 活动名称
     * @param purchase 购买订单
     * @param callback 同步结果回调
     */
    fun syncPurchaseToServer(
        billingOrder: BillingOrder,
        tag: String,
        purchase: Purchase? = null,
        callback: ValueCallback<Boolean>? = null
    ) {
        Logger.info(LOG_TAG, "sync purchase to server. order id = ${billingOrder.orderId} product id = ${billingOrder.productId} uid = ${billingOrder.uid}")

        // A live Purchase supplies the full parameter set, while a stored order rebuilds a smaller
        // set from its token and product id, with productId also sent as sku.
        val params = if (purchase != null) {
            buildPurchaseParams(purchase)
        } else {
            //packageName,productId,sku,purchaseToken,sku_type,uid
            mutableMapOf<String, String?>().apply {
                put("packageName", DeviceIds.getPackageName(PaySdk.getApplication()))
                put("productId", billingOrder.productId)
                put("sku", billingOrder.productId)
                put("purchaseToken", billingOrder.purchaseToken)
                // Puts null when the product is in neither inAppSkus nor subsSkus.
                put("sku_type", getSkuType(billingOrder.productId))
                put("uid", uid ?: "")
            }
        }

        // tid is the current millis followed by mid, so 123456 and m1 give 123456m1, and a null
        // mid appends null.
        val tid = System.currentTimeMillis().toString() + mid

        PayLogs.syncServer(
            uid,
            mid,
            billingOrder,
            getSkuType(billingOrder.productId)
        )

        // A null order id is sent as an empty string. SyncPurchaseCallback gets the tag so that
        // its onPurchase call can mark the caller's listeners.
        val orderId = billingOrder.orderId ?: ""
        SendTranParamRequest.create(
            PaySdk.getApplication(),
            mid,
            orderId,
            tid,
            "google_play",
            params,
            uid,
            SyncPurchaseCallback(orderId, callback, this, billingOrder, tag)
        ).execute()
    }


    /**
     * 构建上报服务端的购买参数
     *
     * @param purchase 购买订单
     */
    private fun buildPurchaseParams(purchase: Purchase): MutableMap<String, String?> {
        val purchaseParams: MutableMap<String, String?> = mutableMapOf()
        // Only the first product is reported, so a multi-product purchase sends just that one.
        val sku = purchase.products[0]

        purchaseParams["packageName"] = DeviceIds.getPackageName(PaySdk.getApplication())
        purchaseParams["productId"] = sku
        purchaseParams["purchaseToken"] = purchase.purchaseToken

        val sku_type = getSkuType(sku)

        //sku_type和sku
        purchaseParams["sku_type"] = sku_type
        purchaseParams["sku"] = sku

        // purchaseState and purchaseTime are sent as their numeric strings.
        purchaseParams["purchaseState"] = purchase.purchaseState.toString()
        purchaseParams["purchaseTime"] = purchase.purchaseTime.toString()
        purchaseParams["purchasePackageName"] = purchase.packageName

        purchaseParams["orderId"] = purchase.orderId

        purchaseParams["uid"] = uid ?: ""

        return purchaseParams
    }


    /**
     * 已购商品上报;
     *
     * @param purchase 购买订单
     */
    private fun sendPurchaseInfoToServer(purchase: Purchase) {
        // Reports a purchase from the current flow: the request carries the current billingOrder
        // id, and SendInfoCallback keeps the tid so it can match the response.
        Logger.info(LOG_TAG, "send purchase info to server. skus size = ${purchase.products.size}")
        val skus = purchase.products[0]

        // The first product stands for the whole purchase in logs and params.
        PayLogs.sdkCallback(uid, mid, billingOrder, skus, purchase.purchaseToken, getSkuType(skus))

        val params = buildPurchaseParams(purchase)
        val tid = System.currentTimeMillis().toString() + mid
        Logger.info(LOG_TAG, "sendInfoToServer tid = $tid}")

        SendTranParamRequest.create(
            PaySdk.getApplication(),
            mid,
            billingOrder?.getOrderId(),
            tid,
            "google_play",
            params,
            uid,
            SendInfoCallback(purchase, this, tid)
        ).execute()
    }

    /**
     * Acknowledging
     *
     * @param purchase 购买订单
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        Logger.info(LOG_TAG, "acknowledge purchase.")

        // Used only for logs; the acknowledge itself needs just the token.
        val sku = purchase.products[0]
        PayLogs.acknowledge(
            uid,
            mid,
            billingOrder,
            sku,
            purchase.purchaseToken,
            getSkuType(sku)
        )

        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // billingClient!! relies on acknowledgeOrReconnect having checked for null and readiness
        // before calling this.
        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                PayLogs.acknowledgeSuccess(
                    uid,
                    mid,
                    billingOrder,
                    sku,
                    purchase.purchaseToken,
                    getSkuType(sku)
                )

                acknowledgeRetryCount = 0
                // The server report starts only after a successful acknowledge.
                sendPurchaseInfoToServer(purchase)
            } else {
                //retry
                acknowledgeRetryCount++
                if (acknowledgeRetryCount < 3) {
                    // Tries again at once with no delay: failures 1 and 2 retry, and the third
                    // sets the count back to 0 and reports code 6, so three attempts in all.
                    Logger.error(LOG_TAG, "acknowledging fail and retry, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                    acknowledgePurchase(purchase)
                } else {
                    acknowledgeRetryCount = 0
                    Logger.error(LOG_TAG, "acknowledging fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")

                    PayLogs.acknowledgeFail(
                        uid,
                        mid,
                        billingOrder,
                        sku,
                        purchase.purchaseToken,
                        getSkuType(sku),
                        billingResult.responseCode.toString(),
                        billingResult.debugMessage
                    )

                    // The pay listener hears of the failure only after the third attempt.
                    notifyPayError(
                        6,
                        "acknowledging fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                    )
                }
            }
        }
    }


    /**
     * 启动消耗
     *
     * @param purchase 购买订单
     */
    private fun consumePurchase(purchase: Purchase) {
        Logger.info(LOG_TAG, "consume purchase.")

        // Same null, ready and reconnect pattern as startPurchase, ending in consumeOwnedPurchase.
        if (billingClient == null) {
            Logger.error(LOG_TAG, "billing client is null before consume purchase.")
            notifyPayError(
                6,
                "billing client is null before consume purchase."
            )
            return
        }
        billingClient?.run {
            if (isReady) {
                consumeOwnedPurchase(purchase)
            } else {
                if (!reconnecting) {
                    Logger.info(LOG_TAG, "reconnect billing client before consume.")
                    PayLogs.reconnect(uid, mid)
                    reconnectBillingClient(object : ReconnectCallback {
                        override fun onDisconnected() {
                            //重连失败,弹出提示 支付失败
                            notifyPayError(
                                6,
                                "billing client disconnected before consume."
                            )
                        }

                        override fun onConnected() {
                            //重连成功 进行消耗
                            consumeOwnedPurchase(purchase)
                        }

                        override fun onConnectFailed(billingResult: BillingResult) {
                            //重连失败,弹出提示 支付失败
                            notifyPayError(
                                6,
                                "billing client connect fail before consume. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                            )
                        }
                    })
                }
            }
        }
    }


    /**
     * 消耗品购买订单消耗品
     *
     * @param purchase 购买订单
     */
    private fun consumeOwnedPurchase(purchase: Purchase) {
        // A consume for an equal Purchase is already running, so this call is dropped, not queued.
        if (processingPurchases.contains(purchase)) {
            Logger.info(LOG_TAG, "purchase is consuming in process.")
            return
        }

        Logger.info(LOG_TAG, "consume purchase.")
        val sku = purchase.products[0]
        PayLogs.consume(
            uid,
            mid,
            billingOrder,
            sku,
            purchase.purchaseToken,
            getSkuType(sku)
        )

        // Added just before consumeAsync, so the guard above covers the whole time the call is in
        // flight.
        processingPurchases.add(purchase)
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // The purchase leaves processingPurchases before the result is checked, so the retry below
        // is not stopped by the guard.
        billingClient!!.consumeAsync(consumeParams) { billingResult, _ ->
            processingPurchases.remove(purchase)
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.info(LOG_TAG, "consume suc.")
                PayLogs.consumeSuccess(
                    uid,
                    mid,
                    billingOrder,
                    sku,
                    purchase.purchaseToken,
                    getSkuType(sku)
                )
                consumeRetryCount = 0
                sendPurchaseInfoToServer(purchase)
            } else {
                //retry
                consumeRetryCount++
                if (consumeRetryCount < 3) {
                    Logger.info(LOG_TAG, "consume fail and retry, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                    // Immediate retry that shares consumeRetryCount with autoConsumePurchase; the
                    // third failure sets it back to 0 and stops.
                    consumeOwnedPurchase(purchase)
                } else {
                    consumeRetryCount = 0
                    Logger.info(LOG_TAG, "consume fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")

                    PayLogs.consumeFail(
                        uid,
                        mid,
                        billingOrder,
                        sku,
                        purchase.purchaseToken,
                        getSkuType(sku),
                        billingResult.responseCode.toString(),
                        billingResult.debugMessage
                    )

                    // Even after three failed consumes, the purchase is still posted to the server
                    // before the error is reported.
                    sendPurchaseInfoToServer(purchase)

                    notifyPayError(
                        6,
                        "consume fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                    )
                }
            }
        }
    }

    /**
     * 处理购买列表
     *
     * @param purchases 购买订单列表
     */
    private fun handlePurchaseList(purchases: List<Purchase>) {
        Logger.info(LOG_TAG, "handle purchase list. size: ${purchases.size}")

        purchases.forEach { purchase ->
            if (Logger.isDebug()) {
                Logger.info(LOG_TAG, "handlePurchaseList purchase info = $purchase")
            }
            // Every purchase, whatever its state, is first recorded with the current order id and
            // checksum and a false flag.
            val store = OldGoogleHistoryPurchaseChecker.getInstance()
            store.rememberInfo(
                purchase.purchaseToken,
                billingOrder?.getOrderId(),
                billingOrder?.getChecksum(),
                false
            )
            when (purchase.purchaseState) {
                // A pending purchase is only reported, and nothing is acknowledged or consumed in
                // this call.
                Purchase.PurchaseState.PENDING -> {
                    Logger.info(LOG_TAG, "purchase state is pending")
                    notifyPending()
                    PayLogs.purchasePending(uid, mid, "0")
                }

                Purchase.PurchaseState.PURCHASED -> {
                    // A single product counts as consumable exactly when it is in autoConsumeSkus.
                    // For products [a, b] with only a in autoConsumeSkus, a sets true, then b sees
                    // the flag, logs the mix, and the result is false. For [b, a], b leaves it
                    // false and a sets it true, so the result is true.
                    var isConsumable = false
                    for (sku in purchase.products) {
                        if (autoConsumeSkus.contains(sku)) {
                            isConsumable = true
                        } else {
                            // Purchase contains a mixture of consumable and non-consumables items.
                            if (isConsumable) {
                                Logger.error(
                                    LOG_TAG,
                                    "Purchase cannot contain a mixture of consumable and non-consumable items: " + purchase.products
                                )
                                isConsumable = false
                                break
                            }
                        }
                    }
                    // Prefers the order's sku type, then the first product's type from the SKU
                    // lists, then INAPP; with no current order and a SUBS SKU, this gives SUBS.
                    val skuType = billingOrder?.getSkuType()
                        ?: purchase.products.firstOrNull()?.let { getSkuType(it) }
                        ?: BillingClient.ProductType.INAPP
                    // The snapshot must be stored before any acknowledge or consume. If storing
                    // fails, code 6 is reported and return@forEach moves on to the next purchase.
                    val snapshotStored = OldGoogleHistoryPurchaseChecker.getInstance().rememberPurchase(
                        purchase,
                        skuType,
                        billingOrder?.getOrderId(),
                        billingOrder?.getChecksum(),
                        false
                    )
                    if (!snapshotStored) {
                        // Only the last six characters of the token are logged.
                        Logger.error(
                            LOG_TAG,
                            "skip consume or acknowledge because purchase snapshot store failed: tokenSuffix=${
                                purchase.purchaseToken.takeLast(6)
                            }"
                        )
                        notifyPayError(
                            6,
                            "purchase snapshot store failed before consume or acknowledge."
                        )
                        return@forEach
                    }
                    // An unacknowledged consumable is acknowledged and then reported to the
                    // server; every other PURCHASED purchase goes to consumePurchase.
                    if (isConsumable && !purchase.isAcknowledged) {
                        //未确认的消耗品先进行acknowledge
                        acknowledgeOrReconnect(purchase)
                    } else {
                        consumePurchase(purchase)
                    }
                }

                else -> {
                    // Any state other than PENDING or PURCHASED is reported with code 4.
                    Logger.info(LOG_TAG, "purchase state is ${purchase.purchaseState}")
                    notifyPayError(
                        4,
                        "purchase state is ${purchase.purchaseState}"
                    )
                }
            }
        }
    }

    /**
     * 确认链接
     *
     * @param purchase 购买订单
     */
    private fun acknowledgeOrReconnect(purchase: Purchase) {
        // Same null, ready and reconnect handling as consumePurchase, ending in
        // acknowledgePurchase.
        Logger.info(LOG_TAG, "acknowledge purchase.")
        if (billingClient == null) {
            Logger.error(LOG_TAG, "billing client is null before acknowledge purchase.")
            notifyPayError(
                6,
                "billing client is null before acknowledge purchase."
            )
            return
        } else {
            billingClient?.run {
                if (isReady) {
                    acknowledgePurchase(purchase)
                } else {
                    if (!reconnecting) {
                        Logger.info(LOG_TAG, "reconnect billing client before acknowledge.")
                        PayLogs.reconnect(uid, mid)
                        reconnectBillingClient(object : ReconnectCallback {
                            override fun onDisconnected() {
                                //重连失败,弹出提示 支付失败
                                notifyPayError(
                                    6,
                                    "billing client disconnected before acknowledge."
                                )
                            }

                            override fun onConnected() {
                                acknowledgePurchase(purchase)
                            }

                            override fun onConnectFailed(billingResult: BillingResult) {
                                //重连失败,弹出提示 支付失败
                                notifyPayError(
                                    6,
                                    "billing client connect fail before acknowledge. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                                )
                            }
                        })
                    }
                }
            }
        }
    }


    /**
     * 自动确认, 用于补单
     *
     * @param purchase 购买订单
     * @param tag 调用活动
     */
    private fun autoAcknowledgePurchase(purchase: Purchase, tag: String) {
        // Acknowledge for the sync path: there is no current order, so logs pass null, and on
        // success the Purchase is posted with a BillingOrder whose order id is empty, with the
        // outcome recorded by AcknowledgeResultCallback.
        Logger.info(LOG_TAG, "auto acknowledge purchase.")

        val sku = purchase.products[0]

        PayLogs.autoAcknowledge(
            uid,
            mid,
            null,
            sku,
            purchase.purchaseToken,
            getSkuType(sku)
        )
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // billingClient!! relies on autoAcknowledgeOrReconnect having checked for a client.
        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.info(LOG_TAG, "auto acknowledge purchase suc.")

                PayLogs.autoAcknowledgeSuccess(
                    uid,
                    mid,
                    null,
                    sku,
                    purchase.purchaseToken,
                    getSkuType(sku)
                )

                acknowledgeRetryCount = 0
                // The synced order carries the token, the first product and the current uid, with
                // an empty order id.
                val billingOrder =
                    BillingOrder(purchase.purchaseToken, purchase.products[0], uid, "")
                syncPurchaseToServer(
                    billingOrder,
                    tag,
                    purchase,
                    AcknowledgeResultCallback(purchase)
                )
            } else {
                //retry
                acknowledgeRetryCount++
                if (acknowledgeRetryCount < 3) {
                    // Tries again at once and shares acknowledgeRetryCount with
                    // acknowledgePurchase; after the third failure, listeners get an ACKNOWLEDGE
                    // message instead of a pay error.
                    autoAcknowledgePurchase(purchase, tag)
                } else {
                    acknowledgeRetryCount = 0
                    Logger.info(LOG_TAG, "auto acknowledge fail. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                    PayLogs.autoAcknowledgeFail(
                        uid,
                        mid,
                        null,
                        sku,
                        purchase.purchaseToken,
                        getSkuType(sku),
                        billingResult.responseCode.toString(),
                        billingResult.debugMessage
                    )

                    synchronized(listeners) {
                        listeners.forEach {
                            it.onTagMessage(
                                GoogleBillingListenerTag.ACKNOWLEDGE,
                                "auto acknowledge fail. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}",
                                tag == it.getValue()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 自动消耗, 用于补单
     *
     * @param purchase 购买订单
     * @param tag 调用活动
     */
    private fun autoConsumePurchase(purchase: Purchase, tag: String) {
        // Unlike consumeOwnedPurchase, a purchase that is already being consumed is dropped
        // without a log line.
        if (processingPurchases.contains(purchase)) {
            return
        }
        Logger.info(LOG_TAG, "auto consume purchase.")

        val sku = purchase.products[0]

        PayLogs.autoConsume(
            uid,
            mid,
            null,
            sku,
            purchase.purchaseToken,
            getSkuType(sku)
        )

        // Added right before consumeAsync, so the early return above blocks a second consume of
        // the same purchase.
        processingPurchases.add(purchase)
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // Removed before the result is checked, so the retry below can get past the guard.
        billingClient!!.consumeAsync(consumeParams) { billingResult, _ ->
            processingPurchases.remove(purchase)
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.info(LOG_TAG, "auto consume suc.")
                PayLogs.autoConsumeSuccess(
                    uid,
                    mid,
                    null,
                    sku,
                    purchase.purchaseToken,
                    getSkuType(sku)
                )

                consumeRetryCount = 0
                // The synced order has an empty order id, and ConsumeResultCallback records the
                // outcome for the token.
                val billingOrder = BillingOrder(
                    purchase.purchaseToken, purchase.products[0], uid,
                    ""
                )
                syncPurchaseToServer(
                    billingOrder,
                    tag,
                    purchase,
                    ConsumeResultCallback(purchase)
                )
            } else {
                //retry
                consumeRetryCount++
                if (consumeRetryCount < 3) {
                    // Immediate retry that shares consumeRetryCount; the third failure sends a
                    // CONSUME message to listeners.
                    autoConsumePurchase(purchase, tag)
                } else {
                    consumeRetryCount = 0
                    Logger.info(LOG_TAG, "auto consume fail. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")

                    PayLogs.autoConsumeFail(
                        uid,
                        mid,
                        null,
                        sku,
                        purchase.purchaseToken,
                        getSkuType(sku),
                        billingResult.responseCode.toString(),
                        billingResult.debugMessage
                    )

                    synchronized(listeners) {
                        listeners.forEach {
                            it.onTagMessage(
                                GoogleBillingListenerTag.CONSUME,
                                "auto consume fail. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}",
                                tag == it.getValue()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 自动确认链接
     *
     * @param purchase 购买订单
     * @param tag 调用活动
     */
    private fun autoAcknowledgeOrReconnect(purchase: Purchase, tag: String) {
        // Sync-path counterpart of acknowledgeOrReconnect: failures reach listeners as ACKNOWLEDGE
        // or CONNECTION events or onStart calls instead of a pay error.
        if (billingClient == null) {
            Logger.info(LOG_TAG, "billing client is null before auto acknowledge.")

            PayLogs.billingError(
                uid,
                mid,
                null,
                "billing client is null before auto acknowledge."
            )

            synchronized(listeners) {
                listeners.forEach {
                    it.onTagMessage(
                        GoogleBillingListenerTag.ACKNOWLEDGE,
                        "billing client is null before auto acknowledge.",
                        tag == it.getValue()
                    )
                }
            }
            return
        }

        billingClient?.run {
            if (isReady) {
                autoAcknowledgePurchase(purchase, tag)
            } else {
                if (!reconnecting) {
                    Logger.info(LOG_TAG, "reconnect billing client before auto acknowledge.")
                    PayLogs.reconnect(uid, mid)
                    reconnectBillingClient(object : ReconnectCallback {
                        override fun onDisconnected() {
                            synchronized(listeners) {
                                listeners.forEach {
                                    it.onStart()
                                }
                            }
                        }

                        override fun onConnected() {
                            autoAcknowledgePurchase(purchase, tag)
                        }

                        override fun onConnectFailed(billingResult: BillingResult) {
                            synchronized(listeners) {
                                listeners.forEach {
                                    it.onEvent(
                                        GoogleBillingListenerTag.CONNECTION,
                                        billingResult.responseCode,
                                        tag == it.getValue()
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 自动消耗链接
     *
     * @param purchase 购买订单
     * @param tag 调用活动
     */
    private fun autoConsumeOrReconnect(purchase: Purchase, tag: String) {
        // Same shape as autoAcknowledgeOrReconnect with the CONSUME tag, ending in
        // autoConsumePurchase.
        if (billingClient == null) {
            Logger.info(LOG_TAG, "billing client is null before auto consume.")
            PayLogs.billingError(
                uid,
                mid,
                null,
                "billing client is null before auto consume."
            )

            synchronized(listeners) {
                listeners.forEach {
                    it.onTagMessage(
                        GoogleBillingListenerTag.CONSUME,
                        "billing client is null before auto consume.",
                        tag == it.getValue()
                    )
                }
            }
            return
        }

        billingClient?.run {
            if (isReady) {
                // The order id is logged only on the ready path.
                Logger.info(LOG_TAG, "startAutoConsumePurchase = ${purchase.orderId}")
                autoConsumePurchase(purchase, tag)
            } else {
                if (!reconnecting) {
                    Logger.info(LOG_TAG, "reconnect billing client before auto consume.")
                    PayLogs.reconnect(uid, mid)
                    reconnectBillingClient(object : ReconnectCallback {
                        override fun onDisconnected() {
                            synchronized(listeners) {
                                listeners.forEach {
                                    it.onStart()
                                }
                            }
                        }

                        override fun onConnected() {
                            autoConsumePurchase(purchase, tag)
                        }

                        override fun onConnectFailed(billingResult: BillingResult) {
                            synchronized(listeners) {
                                listeners.forEach {
                                    it.onEvent(
                                        GoogleBillingListenerTag.CONNECTION,
                                        billingResult.responseCode,
                                        tag == it.getValue()
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 查询购买历史
     *
     * @param skuType sku类型
     * @param tag 调用活动
     */
    private fun queryHistoryPurchase(
        skuType: String,
        tag: String
    ) {
        Logger.info(LOG_TAG, "query history purchase. $skuType")
        PayLogs.history(uid, mid, tag, skuType)

        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(skuType)
                .build()

        // The checker performs the query and hands back the purchases; an OK result syncs each
        // qualifying purchase, and any other result sends a HISTORY event to listeners.
        OldGoogleHistoryPurchaseChecker.getInstance().queryHistoryPurchasesAsync(
            billingClient!!,
            queryPurchasesParams,
            skuType
        ) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.info(LOG_TAG, "query history purchase suc. size = ${purchaseList.size}")
                PayLogs.historySuccess(uid, mid, tag, skuType)

                for (purchase in purchaseList) {
                    // While RequestTagCounter is enabled, purchases whose first SKU is unknown are
                    // skipped.
                    if (RequestTagCounter.isEnabled()) {
                        val sku = purchase.products.first()
                        if (!isKnownSku(sku)) {
                            continue
                        }
                    }
                    // Pending and other states in history are ignored.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val purchaseTime = purchase.purchaseTime
                        Logger.debug(LOG_TAG, "queryHistoryPurchase purchase time = $purchaseTime")

                        //3天内的订单可以补单
                        val currentTime = System.currentTimeMillis()

                        // A purchase two days old gives 172,800,000 < 259,200,000 and is synced,
                        // while one four days old gives 345,600,000 and is skipped.
                        if (currentTime - purchaseTime < HISTORY_WINDOW_MS) {
                            val billingOrder = BillingOrder(
                                purchase.purchaseToken, purchase.products[0], uid,
                                ""
                            )
                            // Synced with the Purchase but without a callback, so the checker gets
                            // no outcome here; a failed upload still goes to the database through
                            // SyncPurchaseCallback.
                            syncPurchaseToServer(billingOrder, tag, purchase)
                        }
                    }
                }
            } else {
                Logger.info(LOG_TAG, "query $skuType history err. code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")

                PayLogs.historyFail(
                    uid,
                    mid,
                    tag,
                    skuType,
                    billingResult
                )

                // A failed history query reaches each listener as a HISTORY event.
                synchronized(listeners) {
                    listeners.forEach {
                        it.onEvent(
                            GoogleBillingListenerTag.HISTORY,
                            billingResult.responseCode,
                            tag == it.getValue()
                        )
                    }
                }
            }
        }
    }

    /**
     * 解析未完成的订单列表
     *
     * @param purchaseList 购买订单列表
     * @param skuType sku类型
     * @param tag 调用者
     */
    private fun handlePurchaseUnfinished(
        purchaseList: List<Purchase>,
        skuType: String,
        tag: String,
    ) {
        // Sync-path counterpart of handlePurchaseList: nothing here calls payListener, and results
        // reach listeners marked by tag.
        purchaseList.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (Logger.isDebug()) {
                        Logger.info(LOG_TAG, "autoHandlePurchaseList purchase info = $purchase")
                    }
                    // Same consumable test as in handlePurchaseList.
                    var isConsumable = false
                    for (sku in purchase.products) {
                        if (autoConsumeSkus.contains(sku)) {
                            isConsumable = true
                        } else {
                            // Purchase contains a mixture of consumable and non-consumables items.
                            if (isConsumable) {
                                Logger.error(
                                    LOG_TAG,
                                    "Purchase cannot contain a mixture of consumable and non-consumable items: " + purchase.products
                                )
                                isConsumable = false
                                break
                            }
                        }
                    }

                    // The known-SKU filter runs after the consumable test and only while
                    // RequestTagCounter is enabled; otherwise unknown SKUs are handled too.
                    if (RequestTagCounter.isEnabled()) {
                        val sku = purchase.products.first()
                        if (!isKnownSku(sku)) {
                            return@forEach
                        }
                    }
                    // No current order is attached, so the snapshot carries a null order id and
                    // checksum.
                    val snapshotStored = OldGoogleHistoryPurchaseChecker.getInstance().rememberPurchase(
                        purchase,
                        skuType,
                        null,
                        null,
                        false
                    )
                    if (!snapshotStored) {
                        Logger.error(
                            LOG_TAG,
                            "skip auto consume or acknowledge because purchase snapshot store failed: tokenSuffix=${
                                purchase.purchaseToken.takeLast(6)
                            }"
                        )
                        // A failed snapshot skips this purchase and tells listeners with a SYNC
                        // message.
                        synchronized(listeners) {
                            listeners.forEach {
                                it.onTagMessage(
                                    GoogleBillingListenerTag.SYNC,
                                    "purchase snapshot store failed before auto consume or acknowledge.",
                                    tag == it.getValue()
                                )
                            }
                        }
                        return@forEach
                    }
                    if (isConsumable && !purchase.isAcknowledged) {
                        autoAcknowledgeOrReconnect(purchase, tag)
                    } else {
                        autoConsumeOrReconnect(
                            purchase,
                            tag
                        )
                    }
                }

                else -> {
                    // Non-PURCHASED purchases, pending ones included, only produce a SYNC message.
                    synchronized(listeners) {
                        listeners.forEach {
                            it.onTagMessage(
                                GoogleBillingListenerTag.SYNC,
                                "purchase state is ${purchase.purchaseState}.",
                                tag == it.getValue()
                            )
                        }
                    }
                    Logger.info(LOG_TAG, "purchase state is ${purchase.purchaseState}")
                }
            }
        }
    }

    /**
     * 购买码状态变化时回调
     *
     * @param billingResult 下单以及付款的结果
     * @param purchaseList 购买列表
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        Logger.info(LOG_TAG, "on purchase updated, result code: ${billingResult.responseCode}, purchases=$purchaseList")

        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // Keeps only purchases whose first product is a known SKU, so a purchase with no
                // products is dropped.
                val filteredPurchases = purchaseList?.filter { purchase ->
                    val sku = purchase.products.firstOrNull()
                    sku != null && isKnownSku(sku)
                }

                if (!filteredPurchases.isNullOrEmpty()) {
                    // PayLogs gets the unfiltered list, the counter is decremented with its result
                    // ignored, and only the known purchases are handled.
                    processPurchasesUpdated(billingResult, purchaseList)
                    RequestTagCounter.decrement(billingSource)
                    handlePurchaseList(filteredPurchases)
                } else {
                    // With an OK result but no known purchase, such as a list holding one unknown
                    // SKU, the error is logged and reported only when decrement returns true.
                    if (RequestTagCounter.decrement(billingSource)) {
                        processPurchasesUpdated(billingResult, purchaseList)
                        Logger.info(LOG_TAG, "Null Purchase List Returned from OK response!")
                        notifyPayError(
                            4,
                            "Null Purchase List Returned from OK response!"
                        )
                    }
                }
            }

            else -> {
                // A non-OK result is handled only when decrement returns true; otherwise the
                // method returns without notifying anyone.
                if (!RequestTagCounter.decrement(billingSource)) {
                    return
                }
                processPurchasesUpdated(billingResult, purchaseList)

                when (billingResult.responseCode) {
                    BillingResponseCode.USER_CANCELED -> {
                        Logger.info(LOG_TAG, "onPurchasesUpdated: User canceled the purchase.")
                        // The cancel goes to the pay listener first, then the two-step cancel
                        // report to the server starts.
                        payListener?.onPayCancel(billingOrder?.getOrderId())
                        requestCancelPayChecksum()
                    }

                    BillingResponseCode.DEVELOPER_ERROR -> {
                        //开发者错误意味着Google Play无法识别配置。
                        //如果你刚刚起步，请确保已在Google Play Console中正确配置了应用程序。
                        // SKU产品ID必须匹配，您使用的APK必须使用发布密钥签名。
                        Logger.error(LOG_TAG, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.")
                        // Reported with code 4 and the library's debug message.
                        notifyPayError(
                            4,
                            "BillingResult code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                        )
                    }

                    BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Logger.info(LOG_TAG, "onPurchasesUpdated: The user already owns this item.")

                        notifyPayError(
                            4,
                            "BillingResult code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                        )
                        // Queries owned purchases of the order's type, or INAPP when there is no
                        // order, so the owned item passes through handlePurchaseUnfinished. The
                        // empty tag makes isAll true only for a listener whose value is empty.
                        val type = billingOrder?.getSkuType() ?: BillingClient.ProductType.INAPP
                        refreshPurchase(type, "")
                    }

                    else -> {
                        Logger.info(LOG_TAG, "BillingResult code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                        notifyPayError(
                            4,
                            "BillingResult code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                        )
                    }
                }

                // Every non-OK result that gets this far also reaches each listener's onError with
                // the current order's sku type.
                synchronized(listeners) {
                    listeners.forEach {
                        it.onError(
                            billingOrder?.getSkuType(),
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )

                    }
                }
            }
        }
    }


    /**
     * 记录OnPurchaseUpdated的baseResult以及purcases
     * @param billingResult
     * @param purchaseList
     */
    private fun processPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: List<Purchase>?
    ) {
        // Only the result's hashCode goes to the local log; the full result and list go to
        // PayLogs.
        Logger.info(LOG_TAG, "process onPurchasesUpdated: ${billingResult.hashCode()}")
        PayLogs.purchaseUpdate(
            getUid(),
            mid,
            billingOrder,
            billingResult,
            purchaseList
        )
    }

    /**
     * 用户取消支付后, 向后台请求校验值, 成功后上报取消状态
     */
    private fun requestCancelPayChecksum() {
        // Both steps run only when payVersion and payName in HttpRequest are non-empty.
        // billingOrder is read again inside the callbacks, so logs show the order that is current
        // when each response arrives.
        if (HttpRequest.payVersion.isNotEmpty() && HttpRequest.payName.isNotEmpty()) {
            CancelPayChecksumRequest.create(PaySdk.getApplication(),
                billingOrder?.getOrderId(), "user_cancel", uid,
                object : ResponseCallback<CancelPayChecksumResponse> {
                    // A failed checksum request is only logged, and the cancel is not posted.
                    override fun onFailure(e: Exception?, param: Any?) {
                        Logger.info(LOG_TAG, "CancelPayChecksumRequest onResponseFailure orderId = ${billingOrder?.getOrderId()} result = $e")
                    }

                    override fun onSuccess(
                        response: CancelPayChecksumResponse?,
                        param: Any?,
                        hasSubRequest: Boolean,
                    ) {
                        Logger.info(
                            LOG_TAG,
                            "CancelPayChecksumRequest onResponseSuccess orderId = ${billingOrder?.getOrderId()} result = $response"
                        )
                        // The cancel is posted only for a non-null response with a non-empty
                        // checksum.
                        if (response != null) {
                            if (response.checksum.isNotEmpty()) {
                                cancelPayNotifyServer(response.checksum)
                            }
                        }
                    }
                }
            ).execute()
        }
    }

    /**
     * 如果BillingResult的error-code是User Cancel，执行当前接口，将订单状态为cancel发送至后台
     *
     * @param checksum 校验值
     */
    private fun cancelPayNotifyServer(checksum: String) {
        if (HttpRequest.payVersion.isNotEmpty() && HttpRequest.payName.isNotEmpty()) {
            CancelPayRequest.create(PaySdk.getApplication(),
                mid, billingOrder?.getOrderId(), "user_cancel",
                checksum, "google_play", uid,
                object : ResponseCallback<CancelPayResponse> {
                    // Failure and success of the cancel post are only logged.
                    override fun onFailure(e: Exception?, param: Any?) {
                        Logger.info(LOG_TAG, "cancelPayNotifyServer onResponseFailure orderId = ${billingOrder?.getOrderId()} reason = $e")
                    }

                    override fun onSuccess(
                        response: CancelPayResponse?,
                        param: Any?,
                        hasSubRequest: Boolean,
                    ) {
                        Logger.info(LOG_TAG, "cancelPayNotifyServer onResponseSuccess orderId = ${billingOrder?.getOrderId()} result = $response")
                    }
                }
            ).execute()
        }
    }

    /**
     * Lets nested callbacks read the order that is current when they run.
     */
    private fun getBillingOrder(): OrderGPlayResponse? {
        return billingOrder
    }

    /**
     * Handles the server reply to sendPurchaseInfoToServer; mId is the tid sent with that request.
     */
    private class SendInfoCallback(private val mBillingPurchase: Purchase, private val s: GoogleBillingService, private val mId: String) :
        ResponseCallback<SendTranParamResponse> {
        override fun onFailure(error: java.lang.Exception?, resp: Any?) {
            // billingState is shared service state: failures 1 and 2 wait 2000 ms and send again,
            // and the third sets it back to 0 and gives up, so three sends in all.
            s.billingState++
            if (s.billingState < 3) {
                try {
                    // The wait blocks the thread that delivers this callback.
                    Thread.sleep(2000)
                } catch (e: InterruptedException) {
                    // Restore interrupted state...
                    Thread.currentThread().interrupt()
                    e.printStackTrace()
                }
                Logger.info(
                    LOG_TAG,
                    "send fail and retry. count: " + s.billingState
                )
                s.sendPurchaseInfoToServer(
                    mBillingPurchase
                )
            } else {
                s.billingState = 0
                Logger.info(
                    LOG_TAG,
                    "callback failed, msg: " + error?.message
                )
                // PayLogs gets the first product, the token and its sku type, with the error
                // message or "response failure." when the error carries none.
                PayLogs.sdkCallbackFail(
                    s.getUid(),
                    s.mid,
                    s.getBillingOrder(),
                    mBillingPurchase.products.get(0),
                    mBillingPurchase.purchaseToken,
                    s.getSkuType(
                        mBillingPurchase.products.get(0)
                    ),
                    "0",
                    error?.message ?: "response failure."
                )
                // The order is saved so that uploadUnuploadedOrders can send it again in a later
                // sync; then code 5 is reported and the token is recorded with false.
                s.insertOrderToDb(
                    BillingOrder(
                        mBillingPurchase.purchaseToken,
                        mBillingPurchase.products.get(0),
                        s.getUid(),
                        s.getBillingOrder()?.orderId
                    )
                )
                s.notifyPayError(
                    5,
                    "callback failed. msg: " + error?.message
                )
                OldGoogleHistoryPurchaseChecker.getInstance().rememberInfo(
                    mBillingPurchase.purchaseToken,
                    orderId = s.getBillingOrder()?.orderId,
                    s.getBillingOrder()?.uid,
                    false
                )
            }
        }

        override fun onSuccess(response: SendTranParamResponse?, resp: Any?, isChache: Boolean) {
            // The token is recorded as true for any reply, before the tid and status are checked.
            OldGoogleHistoryPurchaseChecker.getInstance()
                .rememberInfo(
                    mBillingPurchase.purchaseToken,
                    orderId = s.getBillingOrder()?.orderId,
                    s.getBillingOrder()?.uid,
                    true
                )
            // Clears the failure count shared with SyncPurchaseCallback.
            s.billingState = 0
            PayLogs.sdkCallbackSuccess(
                s.getUid(), s.mid, s.getBillingOrder(),
                mBillingPurchase.products.get(0), mBillingPurchase.purchaseToken, s.getSkuType(
                    mBillingPurchase.products.get(0)
                ),
                response?.status?.toString(), response?.toString()
            )

            // unmatched tid
            if (response?.tid != mId) {
                Logger.info(
                    LOG_TAG,
                    "response's tid is not correct! tid = $mId data = $response"
                )
                // A null response also ends here, because null differs from mId.
                s.notifyPayError(
                    4,
                    "response's tid is not correct!"
                )
                return
            }

            // Reaching this point means response.tid equalled mId, so response is non-null and the
            // !! holds.
            Logger.info(
                LOG_TAG,
                "sendInfoToServer pay status: " + response!!.payStatus
            )
            // payStatus 1 goes to onPayPending, 2 to onSuccess plus a second rememberInfo, 3 to an
            // error with resMsg, and any other value to an error that names the status.
            when (response.payStatus) {
                3 -> s.notifyPayError(
                    4,
                    response.resMsg
                )

                // Needs a payListener; with none, the pending notice is dropped.
                1 ->
                    if (s.payListener != null) {
                        s.payListener!!.onPayPending("", s.getBillingOrder()?.orderId)
                    }

                2 -> {
                    if (s.payListener != null) {
                        s.payListener!!.onSuccess(s.getBillingOrder()?.orderId)
                    }
                    // Records the token a second time for a successful status, this time without
                    // the orderId label.
                    OldGoogleHistoryPurchaseChecker.getInstance().rememberInfo(
                        mBillingPurchase.purchaseToken,
                        s.getBillingOrder()?.orderId,
                        s.getBillingOrder()?.uid,
                        true
                    )
                }

                else -> s.notifyPayError(
                    4,
                    "status: " + response.payStatus + " msg: " + response.resMsg
                )
            }
        }
    }

    /**
     * Handles the reply to syncPurchaseToServer; value is the caller's tag, and callback, when
     * given, learns true or false.
     */
    class SyncPurchaseCallback(
        private val orderId: String?, private val callback: ValueCallback<Boolean>?,
        private val s: GoogleBillingService, private val mOrder: BillingOrder, private val value: String
    ) :
        ResponseCallback<SendTranParamResponse> {
        /**
         * A transport failure saves the order in the database for a later sync and reports false.
         */
        override fun onFailure(error: java.lang.Exception?, resp: Any?) {
            Logger.info(LOG_TAG, "sync purchase to server fail. exp=" + error?.message + ", var=" + resp + ", orderId=" + orderId)
            val sku = s.getSkuType(mOrder.productId)
            PayLogs.syncFail(
                s.getUid(), s.mid, mOrder, sku, error?.message ?: "response fail.orderId=$orderId"
            )
            s.insertOrderToDb(mOrder)
            if (null != callback) callback.accept(false)
        }

        override fun onSuccess(response: SendTranParamResponse?, resp: Any?, isChache: Boolean) {
            // Success needs a non-null response with isSuccess; a reply without it reports false
            // and, unlike onFailure, stores nothing.
            if (null != response && response.isSuccess) {
                s.billingState = 0
                Logger.info(LOG_TAG, "sync purchase to server suc. orderId=$orderId")
                PayLogs.syncSuccess(
                    s.getUid(), s.mid, mOrder,
                    s.getSkuType(mOrder.productId), response.toString()
                )
                // Reads the service's listener list through s.
                val listenerList: CopyOnWriteArrayList<BillingListener> = s.listeners
                synchronized(listenerList) {
                    for (listener in listenerList) {
                        // A SKU in neither type list, such as one found only in autoConsumeSkus,
                        // is reported as inapp.
                        var skuType = s.getSkuType(mOrder.productId)
                        if (null == skuType) skuType = "inapp"
                        // isAll is true for listeners tagged with the calling activity.
                        listener.onPurchase(skuType, mOrder.productId, value == listener.getValue())
                    }
                }
                // The order is stored in a coroutine, so callback.accept below can run before
                // the insert is done.
                s.scope.launch {
                    s.billingDatabase?.billingOrderDao()
                        ?.insert(mOrder)
                }
                if (null != callback) callback.accept(true)
            } else {
                Logger.info(LOG_TAG, "sync purchase to server error: orderId=$orderId, resp=$response")
                if (null != callback) callback.accept(false)
            }
        }
    }

    /**
     * Records the outcome of an auto-consume sync for the token, with no order id or uid.
     */
    private class ConsumeResultCallback(private val mConsumePurchase: Purchase) : ValueCallback<Boolean> {
        override fun accept(value: Boolean) {
            handleResult(value)
        }

        fun handleResult(value: Boolean) {
            OldGoogleHistoryPurchaseChecker.getInstance().rememberInfo(
                mConsumePurchase.purchaseToken,
                orderId = null,
                null,
                value
            )
        }
    }

    /**
     * Records the same way as ConsumeResultCallback, used after an auto acknowledge.
     */
    private class AcknowledgeResultCallback(private val mConsumePurchase: Purchase) : ValueCallback<Boolean> {
        override fun accept(value: Boolean) {
            handleResult(value)
        }

        fun handleResult(value: Boolean) {
            OldGoogleHistoryPurchaseChecker.getInstance().rememberInfo(
                mConsumePurchase.purchaseToken,
                orderId = null,
                null,
                value
            )
        }
    }

    /**
     * Records the outcome of a stored order's upload and keeps its order id.
     */
    private class SyncOrderResultCallback(private val order: BillingOrder) : ValueCallback<Boolean> {
        override fun accept(value: Boolean) {
            handleResult(value)
        }

        fun handleResult(value: Boolean) {
            OldGoogleHistoryPurchaseChecker.getInstance().rememberInfo(
                order.purchaseToken,
                order.orderId,
                null,
                value
            )
        }
    }

    /**
     * The invoke operator lets syncInAppOrders call the instance like a function inside the
     * coroutine; it runs the checker's INAPP check with the given client.
     */
    private class SyncInAppOrderCoroutine(private val detail: BillingClient) {
        suspend operator fun invoke() {
            OldGoogleHistoryPurchaseChecker.getInstance().check(detail, BillingClient.ProductType.INAPP)
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so uncaught exceptions from coroutines
     * launched in scope arrive here and are only logged.
     */
    class ServiceExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(LOG_TAG, "service job error: $exception")
        }
    }
}
