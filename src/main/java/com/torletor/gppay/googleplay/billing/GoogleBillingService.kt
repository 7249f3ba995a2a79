/*
 * Wraps the Play Billing client for a payment SDK. It starts a purchase for one server order at a
 * time, finishes purchases by acknowledging or consuming them, and reports each finished purchase
 * to the server through SendTranParamRequest. A purchase started with startBillingPurchase reports
 * its outcome to the stored payListener and orderResponse. Sync, history and SKU queries report to
 * every registered OnGoogleBillingListener, and each listener is told whether the request came
 * from its own activity tag. Each client step first checks that billingClient exists and is ready,
 * and otherwise reconnects and continues through a ReconnectCallback. Purchases whose server
 * report keeps failing are cached in a Room table and uploaded later by handleUnUploadOrders;
 * until init runs, client steps take their null-client branch and the cache is skipped.
 */
package com.torletor.gppay.googleplay.billing

import android.app.Activity
import android.content.Context
import androidx.room.Room
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import billing.queryProductDetails
import com.evmevik.PaySdk
import com.evmevik.network.BaseVMRequest
import com.evmevik.network.ResponseListener
import com.evmevik.pay.impl.PayImplListener
import com.evmevik.pay.model.PayError
import com.evmevik.pay.network.request.CancelPayChecksumRequest
import com.evmevik.pay.network.request.CancelPayRequest
import com.evmevik.pay.network.request.SendTranParamRequest
import com.evmevik.pay.network.response.CancelPayChecksumResponse
import com.evmevik.pay.network.response.CancelPayResponse
import com.evmevik.pay.network.response.SendTranParamResponse
import com.evmevik.util.AppUtils
import com.evmevik.util.LogUtil
import com.torletor.gppay.googleplay.billing.db.BillingDatabase
import com.torletor.gppay.googleplay.billing.db.BillingOrder
import com.torletor.gppay.googleplay.network.OrderGooglePlayResponse
import com.torletor.gppay.googleplay.utils.BillingReportUtil
import com.torletor.gppay.googleplay.utils.EncryptUtil
import com.torletor.gppay.googleplay.utils.SecurityKeyUtil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Singleton with a private constructor, so all state below lives in the one instance from
 * getInstance. Starting a second purchase before the first finishes overwrites orderResponse and
 * payListener, and every callback still in flight then reads the new values.
 */
class GoogleBillingService private constructor() {

    companion object {

        private val TAG = LogUtil.Tag("BillingService")

        /**
         * Window used by queryPurchaseHistory. Three days is 259,200,000 ms, so a purchase made
         * two days ago (172,800,000 ms) is uploaded, while one made four days ago (345,600,000 ms)
         * is skipped.
         */
        private val historyWindowMillis =
            TimeUnit.DAYS.toMillis(3L)

        /**
         * Returns the single instance. The holder object is created on first access, and JVM class
         * initialization runs it only once, even under concurrent calls.
         */
        @JvmStatic
        fun getInstance(): GoogleBillingService {
            return Helper.instance
        }

    }

    private object Helper {
        val instance: GoogleBillingService = GoogleBillingService()
    }

    /*** base info ***/
    private var uid: String? = null
    /**
     * mid and the uid above are set through setMidUid. Every report reads them, as do the
     * encrypted account id, the tid and each server request. The uid also selects which cached
     * orders handleUnUploadOrders uploads.
     */
    private var mid: String? = null
    /*** billing info ***/
    private var billingClient: BillingClient? = null
    /**
     * True from the start of connect or reconnect until either setup-finished or disconnected
     * arrives. Most flows skip starting a new reconnect while it is true, and in that case they
     * return without calling payListener or any listener.
     */
    private var billingConnecting: Boolean = false
    /**
     * Shared by autoConsume and consumePurchaseNow. Each failure increments it; a value below 3
     * retries at once, and reaching 3 resets it and gives up. One purchase therefore gets three
     * attempts when no other consume is failing at the same time.
     */
    private var consumeRetryCount: Int = 0
    /**
     * Shared by autoAcknowledge and acknowledgePurchaseNow, with the same rule as
     * consumeRetryCount: failures at 1 and 2 retry, and the third failure resets it to zero and
     * reports the error.
     */
    private var acknowledgeRetryCount: Int = 0
    /**
     * Counts failed sends in sendPurchaseInfoToServer. Any successful send resets it, including a
     * success in syncPurchaseToServer.
     */
    private var sendRetryCount: Int = 0
    /**
     * Receives the outcome of the purchase started by startBillingPurchase. Every use goes through
     * the ?. operator, so once releasePayListener nulls it, later outcomes are dropped without
     * notice.
     */
    private var payListener: PayImplListener? = null
    /**
     * Server order from the latest startBillingPurchase. It supplies the product id and SKU type
     * for the billing flow, and the order id passed to payListener, to the cancel requests and to
     * sendPurchaseInfoToServer.
     */
    private var orderResponse: OrderGooglePlayResponse? = null
    /**
     * Room database built in init. While it is null, cached-order reads, inserts and deletes are
     * skipped by the ?. calls.
     */
    private var db: BillingDatabase? = null
    /**
     * Filled only by setSkus, which appends and never clears. inappSkus and subsSkus decide
     * getSkuType and which products querySkuInfo asks the client for.
     */
    private val inappSkus = ArrayList<String>()
    private val subsSkus = ArrayList<String>()
    /**
     * A purchase containing any of these products counts as consumable in handlePurchaseList and
     * autoHandlePurchaseList.
     */
    private val autoConsumeSkus = ArrayList<String>()
    /**
     * Each listener's payload is its activity's localClassName. Callbacks compare that payload
     * with a request's tag and pass the boolean so each listener knows whether the result belongs
     * to its own request.
     */
    private val listeners = CopyOnWriteArrayList<OnGoogleBillingListener>()
    /**
     * Holds purchases with a consumeAsync call in flight. An entry is added just before the call
     * and removed first thing in its callback. A second consume of the same purchase is skipped
     * only while the first is pending.
     */
    private val consumingPurchases: HashSet<Purchase> = HashSet()
    /**
     * IO scope for Room work. The SupervisorJob keeps one failed launch from cancelling the
     * others. The handler prints an uncaught exception instead of letting it crash the process.
     */
    private val purchaseScope = CoroutineScope(Dispatchers.IO + SupervisorJob() +
            CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() })

    /**
     * Builds the client around purchaseUpdateListener, starts the first connection unless one is
     * already running, then opens the cached-order database. Calling init again replaces
     * billingClient with a new, unconnected client.
     */
    fun init(context: Context) {
        LogUtil.logDebug(TAG, "init google billing service.")
        this.billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .b()
            .build()
        if (!billingClient!!.isReady) {
            if (!billingConnecting) {
                connect()
            }
        }
        // Rows in the billing_order database outlive the process. They remain until a successful
        // upload in syncPurchaseToServer deletes them.
        db = Room.databaseBuilder(context, BillingDatabase::class.java, "billing_order")
            .build()
    }

    /**
     * clear old payImplListener
     */
    fun releasePayListener() {
        // Only payListener is cleared. orderResponse stays, so later callbacks still log and send
        // its order id.
        LogUtil.logDebug(TAG, "release payImpListener.")
        payListener = null

    }

    /**
     * Receives the result of every launchBillingFlow. OK passes the purchases to
     * handlePurchaseList. A cancel reports onCancelled and asks the server for a cancel checksum.
     * Already-owned reports an error, then re-queries owned purchases of the order's type so they
     * get finished. Any other code reports error 4 to payListener.
     */
    private val purchaseUpdateListener: PurchasesUpdatedListener by lazy {
        PurchasesUpdatedListener { result, purchases ->
            LogUtil.logDebug(TAG, "on purchase updated, result code: ${result.responseCode}")
            // Reports read uid, mid and orderResponse at the moment the update arrives, so they
            // describe the most recently started order.
            BillingReportUtil.logPurchaseUpdate(this.uid, this.mid, this.orderResponse,
                result, purchases)
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (purchases != null) {
                        handlePurchaseList(purchases)
                    } else {
                        LogUtil.logDebug(TAG, "Null Purchase List Returned from OK response!")
                        notifyPayError(4,
                            "Null Purchase List Returned from OK response!")
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    LogUtil.logDebug(TAG, "onPurchasesUpdated: User canceled the purchase.")
                    payListener?.onCancelled(orderResponse?.orderId)
                    // Starts the two-step cancel report: fetch a checksum, then send the cancel
                    // notice with it.
                    requestCancelChecksum()
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    LogUtil.logDebug(TAG, "onPurchasesUpdated: The user already owns this item.")
                    notifyPayError(4, "BillingResult code: " +
                            "${result.responseCode} msg: ${result.debugMessage}")
                    // Falls back to INAPP when no order is stored. refreshPurchaseList calls the
                    // client without a readiness check, which holds here because an update has
                    // just arrived on it.
                    val skuType = orderResponse?.skuType ?: BillingClient.SkuType.INAPP
                    refreshPurchaseList(skuType, "")
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    LogUtil.logError(TAG, "onPurchasesUpdated: Developer error means " +
                            "that Google Play does not recognize the configuration. " +
                            "If you are just getting started, make sure you have " +
                            "configured the application correctly " +
                            "in the Google Play Console. " +
                            "The SKU product ID must match and the APK " +
                            "you are using must be signed with release keys.")
                    notifyPayError(4, "BillingResult code: " +
                            "${result.responseCode} msg: ${result.debugMessage}")
                }
                else -> {
                    // Handle any other error codes.
                    LogUtil.logDebug(TAG, "BillingResult code: " +
                            "${result.responseCode} msg: ${result.debugMessage}")
                    notifyPayError(4, "BillingResult code: " +
                            "${result.responseCode} msg: ${result.debugMessage}")
                }
            }
            // 通知所有的监听者结果
            synchronized(listeners) {
                // Runs after every result code, OK included. Each listener's onError receives this
                // update's code and the stored order's mOrderId, whether or not the purchase
                // succeeded.
                for (listener in listeners) {
                    listener.onError(
                        this.orderResponse?.mOrderId, result.responseCode, result.debugMessage
                    )
                }
            }
        }
    }


    /**
     * Finishes each purchase from a purchase update. PURCHASED ones are acknowledged or consumed
     * and then reported through sendPurchaseInfoToServer. PENDING ones report onFailed with an
     * empty message, and any other state reports error 4. Each purchase in the list is handled
     * independently.
     */
    private fun handlePurchaseList(purchases: List<Purchase>) {
        LogUtil.logDebug(TAG, "handle purchase list. size: ${purchases.size}")
        for (purchase in purchases) {
            LogUtil.logDebug(TAG, "handlePurchaseList purchase info = $purchase")
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // 项目的所有商品
                    val original: List<String> = purchase.products
                    // 是否包含可消耗商品
                    var consumable = false
                    // 此类商品和可消耗商品不能在同一订单中
                    var illegalOrder = false
                    // With autoConsumeSkus = [a], products [a, b] set consumable on a and then
                    // illegalOrder on b, ending the loop. Products [b, a] end with consumable true
                    // and illegalOrder false, because only a non-auto SKU after an auto one is
                    // flagged.
                    for (sku in original) {
                        if (autoConsumeSkus.contains(sku)) {
                            consumable = true
                        } else if (consumable) {
                            illegalOrder = true
                            break
                        }
                    }
                    // A mixed order is only logged; it still continues below and falls into the
                    // consume branch.
                    if (illegalOrder) {
                        LogUtil.logError(
                            TAG, "Purchase cannot contain a mixture of " +
                                    "consumable and non-consumable items: " +
                                    original
                        )
                    }
                    // Only a consumable, unmixed purchase whose i() is false goes to
                    // acknowledgePurchaseFlow. Every other PURCHASED purchase, including mixed
                    // ones and those without any auto-consume product, goes to
                    // consumePurchaseSafely.
                    if (consumable && !illegalOrder && !purchase.i()) {
                        acknowledgePurchaseFlow(purchase)
                    } else {
                        consumePurchaseSafely(purchase)
                    }
                }
                Purchase.PurchaseState.PENDING -> {
                    LogUtil.logDebug(TAG, "purchase state is pending")
                    // A pending purchase is neither acknowledged nor consumed here. A later
                    // refresh handles it only after its state becomes PURCHASED.
                    notifyPending()
                    BillingReportUtil.logPurchasePending(this.uid, this.mid)
                }
                else -> {
                    LogUtil.logDebug(TAG, "purchase state is ${purchase.purchaseState}")
                    notifyPayError(4,
                        "purchase state is ${purchase.purchaseState}")
                }
            }
        }
    }

    /**
     * 恢复App静默未提交的订单
     */
    fun handleUnUploadOrders(tag: String?) {
        // Runs on the IO scope and reads every cached order. Rows with a null or empty orderId are
        // skipped. Only rows whose orderId equals the current uid, which the log labels uid, are
        // uploaded, so other users' orders stay in the table.
        purchaseScope.launch {
            val unUploadOrders = db?.billingOrderDao()?.getAll()
            LogUtil.logDebug(TAG, "handleUnUploadOrder size = ${unUploadOrders?.size}")
            unUploadOrders?.let {
                for (order in unUploadOrders) {
                    LogUtil.logDebug(
                        TAG, "handleUnUploadOrder uid = ${order.orderId}  " +
                                "mUid = $uid " +
                                "condition = ${!order.orderId.isNullOrEmpty() && order.orderId == uid}"
                    )
                    if (order.orderId.isNullOrEmpty()) {
                        continue
                    }
                    if (order.orderId == uid) {
                        LogUtil.logDebug(
                            TAG, "handleUnUploadOrder id = ${order.productId}  " +
                                    "token = ${order.purchaseToken}"
                        )
                        // Passes no Purchase, so syncPurchaseToServer builds the smaller parameter
                        // map from the cached fields. The row is deleted only if the server
                        // reports success.
                        syncPurchaseToServer(order, tag)
                    }
                }
            }
        }
    }

    /**
     * The insert is launched on the IO scope and not awaited, so the caller carries on before the
     * row is written. When db is null, nothing is stored.
     */
    private fun insertOrderToDb(order: BillingOrder) {
        LogUtil.logDebug(TAG, "insert order to db")
        purchaseScope.launch {
            db?.billingOrderDao()?.insert(order)
        }
    }

    /**
     * 支付错误回调
     */
    private fun notifyPayError(code: Int, msg: String) {
        // Both payListener and the order may be null. The report is then dropped, or carries a
        // null order id.
        payListener?.onPayError(PayError(code, msg), orderResponse?.orderId)
    }

    /**
     * 支付处于暂停状态
     */
    private fun notifyPending() {
        // A pending purchase is reported through onFailed with an empty message and the current
        // order id.
        payListener?.onFailed("", orderResponse?.orderId)
    }

    /**
     * Tags the listener with the activity's localClassName before adding it. Two activities of the
     * same class share a tag, so removeListener for either removes both listeners.
     */
    fun addListener(activity: Activity, listener: OnGoogleBillingListener) {
        LogUtil.logDebug(TAG, "add listener, activity: ${getActivityTag(activity)}")
        listener.setPayload(getActivityTag(activity))
        synchronized(listeners) {
            listeners.add(listener)
        }
        BillingReportUtil.logSetInfo(this.uid, this.mid, "add listener, " +
                "activity: ${getActivityTag(activity)}")
    }

    fun removeListener(activity: Activity) {
        LogUtil.logDebug(TAG, "remove listener, activity: ${getActivityTag(activity)}")
        val tag = getActivityTag(activity)
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop does not
        // disturb the iteration. Every listener with a matching payload is removed.
        for (listener in listeners) {
            if (tag == listener.getPayload()) {
                synchronized(listeners) {
                    listeners.remove(listener)
                }
            }
        }
        BillingReportUtil.logSetInfo(this.uid, this.mid, "remove listener, " +
                "activity: ${getActivityTag(activity)}")
    }

    private fun getActivityTag(activity: Activity): String {
        return activity.localClassName
    }

    /**
     * Overwrites both ids for all later requests. Callbacks of requests already in flight read the
     * fields when they run, so they see the new values.
     */
    fun setMidUid(mid: String, uid: String) {
        LogUtil.logDebug(TAG, "set mid: $mid uid: $uid")
        this.mid = mid
        this.uid = uid
        BillingReportUtil.logSetInfo(this.uid, this.mid, "set mid: $mid uid: $uid")
    }

    /**
     * Merges each non-empty list into its set without duplicates. A null or empty argument leaves
     * that set unchanged, and nothing is ever removed.
     */
    fun setSkus(inapps: List<String>?, subs: List<String>?, autoConsumes: List<String>?) {
        LogUtil.logDebug(TAG, "set skus inapp size: ${inapps?.size}, " +
                "subs size: ${subs?.size}, auto consume size: ${autoConsumes?.size}")
        if (!inapps.isNullOrEmpty()) {
            for (inapp in inapps) {
                if (!inappSkus.contains(inapp)) {
                    inappSkus.add(inapp)
                }
            }
        }
        if (!subs.isNullOrEmpty()) {
            for (sub in subs) {
                if (!subsSkus.contains(sub)) {
                    subsSkus.add(sub)
                }
            }
        }
        if (!autoConsumes.isNullOrEmpty()) {
            for (auto in autoConsumes) {
                if (!autoConsumeSkus.contains(auto)) {
                    autoConsumeSkus.add(auto)
                }
            }
        }
        BillingReportUtil.logSetInfo(this.uid, this.mid, "set skus " +
                "inapp size: ${inapps?.size}, " +
                "subs size: ${subs?.size}, " +
                "auto consume size: ${autoConsumes?.size}")
    }

    /**
     * Starts three independent asynchronous jobs under the activity's tag: finish owned in-app
     * purchases, upload cached orders of the current uid, and upload in-app purchases from the
     * last three days. Their callbacks are not ordered relative to each other.
     */
    fun syncInappOrders(activity: Activity) {
        val tag = getActivityTag(activity)
        LogUtil.logDebug(TAG, "sync inapp order. tag: $tag")
        BillingReportUtil.logSync(this.uid, this.mid, tag, BillingClient.SkuType.INAPP)
        refreshInappPurchases(tag)
        handleUnUploadOrders(tag) // 处理后台静默支付的订单
        queryInappHistory(tag)
    }

    /**
     * Results reach every listener through onProductDetails, onTagState or onMessage, each marked
     * with whether it belongs to this activity.
     */
    fun queryInappSkuDetails(activity: Activity) {
        querySkuDetails(getActivityTag(activity), BillingClient.SkuType.INAPP)
    }

    fun startBillingPurchase(
        billingOrder: OrderGooglePlayResponse,
        listener: PayImplListener, activity: Activity
    ) {
        LogUtil.logDebug(TAG, "start billing purchase. " +
                "order id: ${billingOrder.orderId} " +
                "product id: ${billingOrder.productId} " +
                "sku type: ${billingOrder.skuType}")
        // These two fields are read by every later purchase callback: purchaseUpdateListener, the
        // acknowledge and consume steps, and the server report. They stay until the next call
        // replaces them.
        orderResponse = billingOrder
        payListener = listener
        BillingReportUtil.logStartPurchase(this.uid, this.mid, billingOrder)
        startPurchase(activity)
    }

    /**
     * Needs a client and a non-blank skuType from the order, then launches at once if the client
     * is ready or after a successful reconnect. If a connection is already in progress, nothing is
     * launched and payListener hears nothing.
     */
    private fun startPurchase(activity: Activity) {
        if (billingClient == null) {
            LogUtil.logError(TAG,"billing is null before purchase.")
            notifyPayError(6,
                "billing client is null before purchase")
            return
        }
        val skuType = orderResponse?.skuType
        if (skuType.isNullOrBlank()) {
            LogUtil.logError(TAG, "skuType is null or blank.")
            notifyPayError(6,
                "skuType is null or blank.")
            return
        }
        if (billingClient!!.isReady) {
            queryProductDetails(activity, skuType)
        } else {
            if (!billingConnecting) {
                LogUtil.logDebug(TAG, "reconnect billing client before purchase.")
                BillingReportUtil.logReconnect(this.uid,this.mid)
                reconnect(object : ReconnectCallback {
                    override fun onDisconnected() {
                        notifyPayError(6,
                            "billing client disconnected.")
                    }

                    override fun onReconnected() {
                        queryProductDetails(activity, skuType)
                    }

                    override fun onReconnectFailed(code: BillingResult) {
                        notifyPayError(6,
                            "billing client connect fail. code: ${code.responseCode} msg: ${code.debugMessage}")
                    }
                })
            }
        }
    }

    /**
     * Asks for details of the single product named in orderResponse, using an empty id when there
     * is no order, and launches the flow with the first returned entry. A non-OK code or an empty
     * list reports error 6 instead.
     */
    private fun queryProductDetails(activity: Activity, skuType: String) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(orderResponse?.productId ?: "")
            .setProductType(skuType)
            .build()
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.add(product)
        LogUtil.logDebug(TAG, "query sku details before purchase.")
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        billingClient!!.queryProductDetails(queryParams){ result, productDetailsList ->
            if (result.responseCode
                == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {

                // With mid m1 and uid u9 the key is m1_u9. It is encrypted with the key and iv
                // from SecurityKeyUtil, and the result is handed to b() on the flow builder.
                val uniqueKey = "${mid}_$uid"
                val accountId =  EncryptUtil.encrypt(uniqueKey, SecurityKeyUtil.getKey(), SecurityKeyUtil.getIv())
                val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailsList[0])
                    .build()
                productDetailsParamsList.add(productDetailsParams)
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .b(accountId)
                    .build()
                LogUtil.logDebug(TAG,"launch billing flow. accountId = $accountId")
                BillingReportUtil.logLaunchFlow(this.uid, this.mid, orderResponse)
                // The flow's outcome arrives later in purchaseUpdateListener. The BillingResult
                // returned by this call is not checked.
                billingClient!!.launchBillingFlow(activity, flowParams)
            } else {
                LogUtil.logError(TAG, "query sku detail error before purchase. " +
                        "code: ${result.responseCode} msg: ${result.debugMessage}")
                notifyPayError(6,
                    "query sku detail error before purchase. " +
                            "code: ${result.responseCode} msg: ${result.debugMessage}")
            }
        }
    }

    /**
     * INAPP wins when a SKU is in both lists. A SKU in neither list yields null, which reports and
     * server parameters carry as null.
     */
    private fun getSkuType(sku: String): String? {
        return if (inappSkus.contains(sku)) {
            return BillingClient.SkuType.INAPP
        } else if (subsSkus.contains(sku)) {
            return BillingClient.SkuType.SUBS
        } else {
            null
        }
    }

    private fun queryInappHistory(tag: String) {
        queryHistory(BillingClient.SkuType.INAPP, tag)
    }

    /**
     * Same null check as the other flows. Unlike them, it reconnects even while billingConnecting
     * is true, so it can start another startConnection on the same client.
     */
    private fun queryHistory(queryType: String, tag: String) {
        if (billingClient == null) {
            LogUtil.logError(TAG, "billing client is null when query history.")
            BillingReportUtil.logError(this.uid, this.mid, null,
                "billing client is null when query history.")
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onMessage(GoogleBillingListenerTag.HISTORY,
                        "billing client is null before query history.",
                        tag == listener.getPayload())
                }
            }
            return
        }
        if (billingClient!!.isReady) {
            queryPurchaseHistory(queryType, tag)
        } else {
            LogUtil.logDebug(TAG, "reconnect billing client before query history purchase.")
            BillingReportUtil.logReconnect(this.uid,this.mid)
            reconnect(object : ReconnectCallback {
                override fun onDisconnected() {
                    synchronized(listeners) {
                        for (listener in listeners) {
                            listener.onFinished()
                        }
                    }
                }

                override fun onReconnected() {
                    queryPurchaseHistory(queryType, tag)
                }

                override fun onReconnectFailed(code: BillingResult) {
                    synchronized(listeners) {
                        // 通知所有的监听者
                        for (listener in listeners) {
                            listener.onTagState(GoogleBillingListenerTag.CONNECTION,
                                code.responseCode, tag == listener.getPayload())
                        }
                    }
                }
            })
        }
    }

    /**
     * Calls queryPurchasesAsync, so it sees the purchases the client currently returns for the
     * type. Each one is rebuilt from its original JSON and signature. PURCHASED ones younger than
     * historyWindowMillis are uploaded, and failures go to every listener as HISTORY state.
     */
    private fun queryPurchaseHistory(queryType: String, tag: String) {
        LogUtil.logDebug(TAG, "query history purchase. $queryType")
        BillingReportUtil.logHistory(this.uid, this.mid, tag, queryType)
        billingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(queryType).build()) { result, purchasesHistoryList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK
            ) {
                LogUtil.logDebug(TAG, "query history purchase suc. " +
                        "size = ${purchasesHistoryList?.size}")
                BillingReportUtil.logHistorySuccess(this.uid, this.mid, tag, queryType)
                purchasesHistoryList?.let {
                    it.forEach { purchasesHistory ->
                        val purchase = Purchase(purchasesHistory.originalJson,
                            purchasesHistory.signature)
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val pt = purchase.purchaseTime
                            LogUtil.logInfo(TAG, "queryHistoryPurchase purchase time = $pt")
                            // Example: with purchaseTime 1,000 and now 200,000,000, the difference
                            // 199,999,000 is below 259,200,000, so the purchase is synced. At now
                            // 300,000,000 it is skipped.
                            if (System.currentTimeMillis() - pt < historyWindowMillis) {
                                // Only the first product of the purchase is sent. The BillingOrder
                                // is built with the current uid and an empty last argument.
                                val sku = purchase.products[0]
                                syncPurchaseToServer(
                                    BillingOrder(
                                        purchase.purchaseToken,
                                        sku, this.uid, ""),
                                    tag, purchase)
                            }
                        }
                    }
                }
            } else {
                LogUtil.logDebug(TAG, "query " +
                        "$queryType history err. code: ${result.responseCode} msg: ${result.debugMessage}")
                BillingReportUtil.logHistoryFail(this.uid, this.mid, tag, queryType, result)
                synchronized(listeners) {
                    for (listener in listeners) {
                        listener.onTagState(GoogleBillingListenerTag.HISTORY, result.responseCode,
                            tag == listener.getPayload())
                    }
                }
            }
        }
    }

    /**
     * Same guard as the purchase flow, but failures go to every listener. A null client gives
     * onMessage with QUERY, a failed reconnect gives onTagState with CONNECTION, and a disconnect
     * gives onFinished.
     */
    private fun querySkuDetails(tag: String, skuType: String) {
        if (billingClient == null) {
            LogUtil.logError(TAG, "billing client is null before query sku details.")
            BillingReportUtil.logError(this.uid, this.mid, null,
                "billing client is null before query sku details.")
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onMessage(GoogleBillingListenerTag.QUERY,
                        "billing client is null before query sku details.",
                        tag == listener.getPayload())
                }
            }
            return
        }
        if (billingClient!!.isReady) {
            querySkuInfo(tag, skuType)
        } else {
            if (!billingConnecting) {
                LogUtil.logDebug(TAG, "reconnect billing client before query sku details.")
                BillingReportUtil.logReconnect(this.uid,this.mid)
                reconnect(object : ReconnectCallback {
                    override fun onDisconnected() {
                        synchronized(listeners) {
                            for (listener in listeners) {
                                listener.onFinished()
                            }
                        }
                    }

                    override fun onReconnected() {
                        querySkuInfo(tag, skuType)
                    }

                    override fun onReconnectFailed(code: BillingResult) {
                        synchronized(listeners) {
                            // 通知所有的监听者
                            for (listener in listeners) {
                                listener.onTagState(
                                    GoogleBillingListenerTag.CONNECTION, code.responseCode,
                                    tag == listener.getPayload()
                                )
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds one product entry per registered SKU of the requested type. A type other than INAPP
     * or SUBS, or an empty SKU list, ends in the empty-list message without any client call.
     */
    private fun querySkuInfo(tag: String, skuType: String) {
        LogUtil.logDebug(TAG, "query $skuType sku info from $tag")
        BillingReportUtil.logQuerySku(this.uid,this.mid)
        val skuList = ArrayList<QueryProductDetailsParams.Product>()
        if (skuType == BillingClient.SkuType.INAPP) {
            inappSkus.forEach {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.SkuType.INAPP)
                    .build()
                skuList.add(product)
            }
        } else if (skuType == BillingClient.SkuType.SUBS) {
            subsSkus.forEach {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.SkuType.SUBS)
                    .build()
                skuList.add(product)
            }
        }
        if (skuList.isNotEmpty()) {
            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build()
            billingClient!!.queryProductDetails(queryParams){ result, productDetailsList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    LogUtil.logDebug(TAG, "query sku details suc.")
                    BillingReportUtil.logQuerySkuSuccess(this.uid, this.mid,
                        productDetailsList.toString())
                    synchronized(listeners) {
                        for (listener in listeners) {
                            // Every listener receives the full details list. The boolean tells it
                            // whether the query came from its own activity.
                            listener.onProductDetails(
                                skuType, productDetailsList,
                                tag == listener.getPayload()
                            )
                        }
                    }
                } else {
                    LogUtil.logDebug(
                        TAG, "query sku details fail. " +
                                "code: ${result.responseCode}, msg: ${result.debugMessage}"
                    )
                    BillingReportUtil.logQuerySkuFail(this.uid, this.mid, result.responseCode.toString(),
                        result.debugMessage)
                    synchronized(listeners) {
                        for (listener in listeners) {
                            listener.onTagState(GoogleBillingListenerTag.QUERY, result.responseCode,
                                tag == listener.getPayload())
                        }
                    }
                }
            }
        } else {
            LogUtil.logDebug(TAG,"query sku details list is empty.")
            BillingReportUtil.logError(this.uid, this.mid, null,
                "query sku details list is empty.")
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onMessage(GoogleBillingListenerTag.QUERY,
                        "query sku details list is empty.",
                        tag == listener.getPayload())
                }
            }
        }
    }

    private fun refreshInappPurchases(tag: String) {
        refreshPurchases(BillingClient.SkuType.INAPP, tag)
    }

    /**
     * Same structure as queryHistory, including reconnecting without checking billingConnecting.
     * Failures are reported to listeners under the SYNC and CONNECTION tags.
     */
    private fun refreshPurchases(skuType: String, tag: String) {
        if (billingClient == null) {
            LogUtil.logError(TAG, "billing client is null when refresh purchase.")
            BillingReportUtil.logError(this.uid, this.mid, null,
                "billing client is null when refresh purchase.")
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onMessage(
                    GoogleBillingListenerTag.SYNC, "billing client is null before refresh purchase",
                        tag == listener.getPayload())
                }
            }
            return
        }
        if (billingClient!!.isReady) {
            refreshPurchaseList(skuType, tag)
        } else {
            LogUtil.logDebug(TAG, "reconnect billing client before refresh purchase.")
            BillingReportUtil.logReconnect(this.uid,this.mid)
            reconnect(object : ReconnectCallback {
                override fun onDisconnected() {
                    synchronized(listeners) {
                        for (listener in listeners) {
                            listener.onFinished()
                        }
                    }
                }

                override fun onReconnected() {
                    refreshPurchaseList(skuType, tag)
                }

                override fun onReconnectFailed(code: BillingResult) {
                    synchronized(listeners) {
                        // 通知所有的监听者
                        for (listener in listeners) {
                            listener.onTagState(GoogleBillingListenerTag.CONNECTION, code.responseCode,
                                tag == listener.getPayload())
                        }
                    }
                }
            })
        }
    }

    /**
     * Calls the client without a readiness check, so callers check isReady first. An OK result
     * passes the purchases with the same tag to autoHandlePurchaseList.
     */
    private fun refreshPurchaseList(skuType: String, tag: String) {
        LogUtil.logDebug(TAG, "refresh purchase. $skuType")
        BillingReportUtil.logQueryPurchase(this.uid, this.mid, tag, skuType)
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(skuType)
            .build()
        billingClient!!.queryPurchasesAsync(params){ result, purchaseList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                LogUtil.logDebug(TAG, "query unFinish purchase suc. size = ${purchaseList.size}")
                BillingReportUtil.logQueryPurchaseSuccess(this.uid, this.mid, tag,
                    skuType)
                autoHandlePurchaseList(purchaseList, tag)
            } else {
                LogUtil.logDebug(
                    TAG, "query purchase fail, code: ${result.responseCode} msg: ${result.debugMessage}"
                )
                BillingReportUtil.logQueryPurchaseFail(this.uid, this.mid, tag,
                    skuType, result)
                synchronized(listeners) {
                    for (listener in listeners) {
                        listener.onTagState(GoogleBillingListenerTag.SYNC,
                            result.responseCode, tag == listener.getPayload())
                    }
                }
            }
        }
    }

    /**
     * Same consumable split as handlePurchaseList, but results go to the listeners, and uploads go
     * through syncPurchaseToServer instead of payListener. A purchase in any state other than
     * PURCHASED only produces a SYNC message.
     */
    private fun autoHandlePurchaseList(purchases: List<Purchase>, tag: String) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                LogUtil.logDebug(TAG, "autoHandlePurchaseList purchase info = $purchase")
                val original = purchase.products
                var consumable = false
                var illegalOrder = false
                for (sku in original) {
                    if (autoConsumeSkus.contains(sku)) {
                        consumable = true
                    } else if (consumable) {
                        illegalOrder = true
                        break
                    }
                }
                if (illegalOrder) {
                    LogUtil.logError(TAG, "Purchase cannot contain a mixture of " +
                            "consumable and non-consumable items: $original")
                }
                // Same rule as the purchase flow. An unmixed consumable purchase whose i() is
                // false is acknowledged, and everything else is consumed.
                if (consumable && !illegalOrder && !purchase.i()) {
                    autoAcknowledgeIfConnected(purchase, tag)
                } else {
                    autoConsumeIfConnected(purchase, tag)
                }
            } else {
                synchronized(listeners) {
                    for (listener in listeners) {
                        listener.onMessage(GoogleBillingListenerTag.SYNC,
                            "purchase state is ${purchase.purchaseState}.",
                            tag == listener.getPayload())
                    }
                }
                LogUtil.logDebug(TAG, "purchase state is ${purchase.purchaseState}")
            }
        }
    }

    /**
     * Null client, reconnect failure and disconnect are each reported to all listeners. While
     * another connection attempt is running, the call returns without doing anything.
     */
    private fun autoAcknowledgeIfConnected(purchase: Purchase, tag: String) {
        if (billingClient == null) {
            LogUtil.logDebug(TAG, "billing client is null before auto acknowledge.")
            BillingReportUtil.logError(this.uid, this.mid, null,
                "billing client is null before auto acknowledge.")
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onMessage(GoogleBillingListenerTag.ACKNOWLEDGE,
                        "billing client is null before auto acknowledge.",
                        tag == listener.getPayload())
                }
            }
            return
        }
        if (billingClient!!.isReady) {
            autoAcknowledge(purchase, tag)
        } else {
            if (!billingConnecting) {
                LogUtil.logDebug(TAG, "reconnect billing client before auto acknowledge.")
                BillingReportUtil.logReconnect(this.uid,this.mid)
                reconnect(object : ReconnectCallback {
                    override fun onDisconnected() {
                        synchronized(listeners) {
                            for (listener in listeners) {
                                listener.onFinished()
                            }
                        }
                    }

                    override fun onReconnected() {
                        autoAcknowledge(purchase, tag)
                    }

                    override fun onReconnectFailed(code: BillingResult) {
                        synchronized(listeners) {
                            // 通知所有的监听者
                            for (listener in listeners) {
                                listener.onTagState(GoogleBillingListenerTag.CONNECTION, code.responseCode,
                                    tag == listener.getPayload())
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * On success it resets the shared counter and uploads the purchase with its first product. On
     * failure it retries at once until the third failure, then sends an ACKNOWLEDGE message to
     * every listener.
     */
    private fun autoAcknowledge(purchase: Purchase, tag: String) {
        LogUtil.logDebug(TAG, "auto acknowledge purchase.")
        val sku = purchase.products[0]
        BillingReportUtil.logAutoAcknowledge(this.uid, this.mid, null,
            sku,purchase.purchaseToken, getSkuType(sku))
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient!!.acknowledgePurchase(params){ result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                LogUtil.logDebug(TAG, "auto acknowledge purchase suc.")
                BillingReportUtil.logAutoAcknowledgeSuccess(this.uid,this.mid,null,
                    sku,purchase.purchaseToken, getSkuType(sku))
                acknowledgeRetryCount = 0
                val product = purchase.products[0]
                syncPurchaseToServer(
                    BillingOrder(purchase.purchaseToken, product, this.uid, ""),
                    tag, purchase
                )
            } else {
                // Counter goes to 1 and 2 with immediate retries. At 3 it resets and reports, so a
                // purchase gets three acknowledge calls in all.
                acknowledgeRetryCount++
                if (acknowledgeRetryCount < 3) {
                    autoAcknowledge(purchase, tag)
                } else {
                    acknowledgeRetryCount = 0
                    LogUtil.logDebug(
                        TAG, "auto acknowledge fail. code: ${result.responseCode} " +
                                "msg: ${result.debugMessage}"
                    )
                    BillingReportUtil.logAutoAcknowledgeFail(this.uid, this.mid, null,
                        sku,purchase.purchaseToken, getSkuType(sku), result.responseCode.toString(), result.debugMessage)
                    synchronized(listeners) {
                        for (listener in listeners) {
                            listener.onMessage(GoogleBillingListenerTag.ACKNOWLEDGE,
                                "auto acknowledge fail. code: ${result.responseCode} " +
                                        "msg: ${result.debugMessage}", tag == listener.getPayload())
                        }
                    }
                }
            }
        }
    }

    /**
     * Same guard pattern as autoAcknowledgeIfConnected, with failures reported under the CONSUME
     * tag.
     */
    private fun autoConsumeIfConnected(purchase: Purchase, tag: String) {
        if (billingClient == null) {
            LogUtil.logDebug(TAG, "billing client is null before auto consume.")
            BillingReportUtil.logError(this.uid, this.mid, null,
                "billing client is null before auto consume.")
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onMessage(
                        GoogleBillingListenerTag.CONSUME,
                        "billing client is null before auto consume.",
                        tag == listener.getPayload()
                    )
                }
            }
            return
        }
        if (billingClient!!.isReady) {
            LogUtil.logDebug(TAG, "startAutoConsumePurchase = ${purchase.orderId}")
            autoConsume(purchase, tag)
        } else {
            if (!billingConnecting) {
                LogUtil.logDebug(TAG, "reconnect billing client before auto consume.")
                BillingReportUtil.logReconnect(this.uid,this.mid)
                reconnect(object : ReconnectCallback {
                    override fun onDisconnected() {
                        synchronized(listeners) {
                            for (listener in listeners) {
                                listener.onFinished()
                            }
                        }
                    }

                    override fun onReconnected() {
                        autoConsume(purchase, tag)
                    }

                    override fun onReconnectFailed(code: BillingResult) {
                        synchronized(listeners) {
                            // 通知所有的监听者
                            for (listener in listeners) {
                                listener.onTagState(GoogleBillingListenerTag.CONNECTION, code.responseCode,
                                    tag == listener.getPayload())
                            }
                        }
                    }
                })
            }
        }
    }

    private fun autoConsume(purchase: Purchase, tag: String) {
        // Skips a purchase that already has a consume in flight. The callback removes the entry
        // before retrying, so this check does not block its own retry.
        if (consumingPurchases.contains(purchase)) {
            return
        }
        LogUtil.logDebug(TAG, "auto consume purchase.")
        val sku = purchase.products[0]
        BillingReportUtil.logAutoConsume(this.uid, this.mid, null,
            sku,purchase.purchaseToken, getSkuType(sku))
        consumingPurchases.add(purchase)
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The first statement frees the purchase for later consumes, whatever the result code.
        billingClient!!.consumeAsync(consumeParams){ result, _ ->
            consumingPurchases.remove(purchase)
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                LogUtil.logDebug(TAG, "auto consume suc.")
                BillingReportUtil.logAutoConsumeSuccess(this.uid, this.mid, null,
                    sku,purchase.purchaseToken, getSkuType(sku))
                consumeRetryCount = 0
                val product = purchase.products[0]
                // After a successful consume the purchase is uploaded with its token, first
                // product and current uid.
                syncPurchaseToServer(
                    BillingOrder(purchase.purchaseToken, product, this.uid, ""), tag, purchase)
            } else {
                consumeRetryCount++
                if (consumeRetryCount < 3) {
                    autoConsume(purchase, tag)
                } else {
                    consumeRetryCount = 0
                    LogUtil.logDebug(
                        TAG, "auto consume fail. code: ${result.responseCode} msg: ${result.debugMessage}"
                    )
                    BillingReportUtil.logAutoConsumeFail(this.uid, this.mid, null,
                        sku,purchase.purchaseToken, getSkuType(sku), result.responseCode.toString(), result.debugMessage)
                    synchronized(listeners) {
                        for (listener in listeners) {
                            listener.onMessage(GoogleBillingListenerTag.CONSUME,
                                "auto consume fail. code: ${result.responseCode} " +
                                        "msg: ${result.debugMessage}", tag == listener.getPayload())
                        }
                    }
                }
            }
        }
    }

    /**
     * Purchase-flow counterpart of autoAcknowledgeIfConnected. Failures go to payListener as error
     * 6 rather than to the listeners.
     */
    private fun acknowledgePurchaseFlow(purchase: Purchase) {
        LogUtil.logDebug(TAG, "acknowledge purchase.")
        if (billingClient == null) {
            LogUtil.logError(TAG, "billing client is null before acknowledge purchase.")
            notifyPayError(6,
                "billing client is null before acknowledge purchase.")
            return
        }
        if (billingClient!!.isReady) {
            acknowledgePurchaseNow(purchase)
        } else {
            if (!billingConnecting) {
                LogUtil.logDebug(TAG, "reconnect billing client before acknowledge.")
                BillingReportUtil.logReconnect(this.uid,this.mid)
                reconnect(object : ReconnectCallback {
                    override fun onDisconnected() {
                        notifyPayError(6,
                            "billing client disconnected before acknowledge.")
                    }

                    override fun onReconnected() {
                        acknowledgePurchaseNow(purchase)
                    }

                    override fun onReconnectFailed(code: BillingResult) {
                        notifyPayError(6,
                            "billing client connect fail before acknowledge. " +
                                    "code: ${code.responseCode} msg: ${code.debugMessage}")
                    }
                })
            }
        }
    }

    /**
     * Success leads to sendPurchaseInfoToServer, whose server reply decides the final payListener
     * call. Three failed attempts end in error 6, and the purchase is not reported to the server.
     */
    private fun acknowledgePurchaseNow(purchase: Purchase) {
        LogUtil.logDebug(TAG, "acknowledge purchase.")
        val sku = purchase.products[0]
        BillingReportUtil.logAcknowledge(this.uid, this.mid, this.orderResponse,
            sku,purchase.purchaseToken, getSkuType(sku))
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) {
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                BillingReportUtil.logAcknowledgeSuccess(this.uid, this.mid, this.orderResponse,
                    sku,purchase.purchaseToken, getSkuType(sku))
                acknowledgeRetryCount = 0
                // The counter is reset only on success or final failure, so one purchase's retries
                // can continue another purchase's count.
                sendPurchaseInfoToServer(purchase)
            } else {
                acknowledgeRetryCount++
                if (acknowledgeRetryCount < 3) {
                    LogUtil.logError(TAG, "acknowledging fail and retry, " +
                            "code: ${it.responseCode} msg: ${it.debugMessage}")
                    acknowledgePurchaseNow(purchase)
                } else {
                    acknowledgeRetryCount = 0
                    LogUtil.logError(TAG,
                        "acknowledging fail, code: ${it.responseCode} msg: ${it.debugMessage}")
                    BillingReportUtil.logAcknowledgeFail(this.uid, this.mid, this.orderResponse,
                        sku,purchase.purchaseToken, getSkuType(sku), it.responseCode.toString(), it.debugMessage)
                    notifyPayError(6,
                        "acknowledging fail, code: ${it.responseCode} msg: ${it.debugMessage}")
                }
            }
        }
    }

    /**
     * Purchase-flow counterpart of autoConsumeIfConnected. While a connection is in progress it
     * returns without calling payListener.
     */
    private fun consumePurchaseSafely(purchase: Purchase) {
        LogUtil.logDebug(TAG, "consume purchase.")
        if (billingClient == null) {
            LogUtil.logError(TAG, "billing client is null before consume purchase.")
            notifyPayError(6,
                "billing client is null before consume purchase.")
            return
        }
        if (billingClient!!.isReady) {
            consumePurchaseNow(purchase)
        } else {
            if (!billingConnecting) {
                LogUtil.logDebug(TAG, "reconnect billing client before consume.")
                BillingReportUtil.logReconnect(this.uid,this.mid)
                reconnect(object : ReconnectCallback {
                    override fun onDisconnected() {
                        notifyPayError(6,
                            "billing client disconnected before consume.")
                    }

                    override fun onReconnected() {
                        consumePurchaseNow(purchase)
                    }

                    override fun onReconnectFailed(code: BillingResult) {
                        notifyPayError(6,
                            "billing client connect fail before consume. " +
                                    "code: ${code.responseCode} msg: ${code.debugMessage}")
                    }
                })
            }
        }
    }

    /**
     * Same in-flight guard as autoConsume. Here success and final failure both end in
     * sendPurchaseInfoToServer.
     */
    private fun consumePurchaseNow(purchase: Purchase) {
        if (consumingPurchases.contains(purchase)) {
            LogUtil.logDebug(TAG, "purchase is consuming in process.")
            return
        }
        LogUtil.logDebug(TAG, "consume purchase.")
        val sku = purchase.products[0]
        BillingReportUtil.logConsume(this.uid, this.mid, this.orderResponse,
            sku,purchase.purchaseToken, getSkuType(sku))
        consumingPurchases.add(purchase)
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient!!.consumeAsync(consumeParams) { result, _ ->
            consumingPurchases.remove(purchase)
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                LogUtil.logDebug(TAG, "consume suc.")
                BillingReportUtil.logConsumeSuccess(this.uid, this.mid, this.orderResponse,
                    sku,purchase.purchaseToken, getSkuType(sku))
                consumeRetryCount = 0
                sendPurchaseInfoToServer(purchase)
            } else {
                consumeRetryCount++
                if (consumeRetryCount < 3) {
                    LogUtil.logDebug(
                        TAG,
                        "consume fail and retry, code: ${result.responseCode} msg: ${result.debugMessage}"
                    )
                    consumePurchaseNow(purchase)
                } else {
                    consumeRetryCount = 0
                    LogUtil.logDebug(
                        TAG,
                        "consume fail, code: ${result.responseCode} msg: ${result.debugMessage}"
                    )
                    BillingReportUtil.logConsumeFail(this.uid, this.mid, this.orderResponse,
                        sku,purchase.purchaseToken, getSkuType(sku), result.responseCode.toString(), result.debugMessage)
                    // After the third failed consume the purchase is still sent to the server, and
                    // then error 6 is reported at once. payListener can therefore get this error
                    // and, later, the server's outcome.
                    sendPurchaseInfoToServer(purchase)
                    notifyPayError(
                        6,
                        "consume fail, code: ${result.responseCode} msg: ${result.debugMessage}"
                    )
                }
            }

        }
    }

    /**
     * Uploads a purchase, or a cached order when no purchase is given, to the server.
     */
    private fun syncPurchaseToServer(order: BillingOrder, tag: String?, purchase: Purchase? = null) {
        // A live purchase supplies the full parameter set from buildPurchaseParams. A cached order
        // supplies only package name, product (as both productId and sku), token, SKU type and
        // uid.
        LogUtil.logDebug(TAG, "sync purchase to server. " +
                "order id = ${order.developerPayload} " +
                "product id = ${order.productId} " +
                "uid = ${order.orderId}")
        val params = if (purchase != null) {
            buildPurchaseParams(purchase)
        } else {
            LinkedHashMap<String, String?>().apply {
                put("packageName", AppUtils.getPackageName(PaySdk.getApplication()))
                put("productId", order.productId)
                put("sku", order.productId)
                put("purchaseToken", order.purchaseToken)
                put("sku_type", getSkuType(order.productId))
                put("uid", uid ?: "")
            }
        }
        // Current millis followed by mid, for example 1234 and m1 give 1234m1. This method does
        // not compare it with the response.
        val tid = "${System.currentTimeMillis()}$mid"
        BillingReportUtil.logSyncServer(this.uid, this.mid, order, getSkuType(order.productId))
        // Has no retry: on error the result is only logged, and a cached order stays in the table
        // for the next handleUnUploadOrders run.
        SendTranParamRequest.createRequest(
            PaySdk.getApplication(), mid, order.developerPayload ?: "",
            tid, "google_play", params, uid,
            object : ResponseListener<SendTranParamResponse> {
                override fun onSuccess(
                    responseData: SendTranParamResponse?,
                    param: Any?, isCache: Boolean
                ) {
                    sendRetryCount = 0
                    LogUtil.logDebug(TAG, "sync purchase to server suc.")
                    BillingReportUtil.logSyncSuccess(
                        this@GoogleBillingService.uid, this@GoogleBillingService.mid, order,
                        getSkuType(order.productId), responseData?.toString()
                    )
                    // Every listener is told about the product. The type falls back to INAPP when
                    // the SKU is in neither list.
                    synchronized(listeners) {
                        for (listener in listeners) {
                            // 后台静默支付的订单，通知所有的订单实现更新
                            listener.onPurchase(
                                getSkuType(order.productId) ?: BillingClient.SkuType.INAPP,
                                order.productId,
                                tag == listener.getPayload()
                            )
                        }
                    }
                    // Runs after every successful upload, whether the order came from the table or
                    // was just built from a live purchase.
                    purchaseScope.launch {
                        db?.billingOrderDao()?.delete(order)
                    }
                }

                override fun onError(exception: Exception?, param: Any?) {
                    LogUtil.logDebug(TAG, "sync purchase to server fail.")
                    BillingReportUtil.logSyncFail(
                        this@GoogleBillingService.uid,
                        this@GoogleBillingService.mid,
                        order,
                        getSkuType(order.productId),
                        exception?.message ?: "response fail."
                    )
                }
            }
        ).execute()
    }

    /**
     * Uses only the first product, and keys keep insertion order. sku_type is null for
     * unregistered SKUs, and uid is sent as an empty string when unset.
     */
    private fun buildPurchaseParams(purchase: Purchase): Map<String, String?> {
        val params = LinkedHashMap<String, String?>()
        val purchaseSku = purchase.products[0]
        params["packageName"] = AppUtils.getPackageName(PaySdk.getApplication())
        params["productId"] = purchaseSku
        params["purchaseToken"] = purchase.purchaseToken
        params["sku_type"] = getSkuType(purchaseSku)
        params["sku"] = purchaseSku
        params["purchaseState"] = purchase.purchaseState.toString()
        params["purchaseTime"] = purchase.purchaseTime.toString()
        params["purchasePackageName"] = purchase.packageName
        params["orderId"] = purchase.orderId
        params["uid"] = uid ?: ""
        return params
    }

    /**
     * verify purchase with server after sync info to server.
     */
    private fun sendPurchaseInfoToServer(purchase: Purchase) {
        LogUtil.logDebug(TAG, "send purchase info to server. skus size = ${purchase.products.size}")
        val sku = purchase.products[0]
        BillingReportUtil.logSdkCallback(this.uid, this.mid, this.orderResponse, sku,
            purchase.purchaseToken, getSkuType(sku))
        val params = buildPurchaseParams(purchase)
        // A new tid is made for each attempt. The response must echo this exact value, otherwise
        // error 4 is reported even when payStatus is 2.
        val tid = "${System.currentTimeMillis()}$mid"
        LogUtil.logDebug(TAG, "sendInfoToServer tid = $tid}")
        SendTranParamRequest.createRequest(
            PaySdk.getApplication(), mid, orderResponse?.orderId, tid,
            "google_play", params, uid,
            object : ResponseListener<SendTranParamResponse> {
                override fun onError(exception: Exception?, param: Any?) {
                    // Each error increments the shared counter. Below 3, it waits 2,000 ms on the
                    // callback's thread and resends with a new tid. Three failures therefore
                    // include two waits, 4,000 ms, before the order is cached.
                    sendRetryCount++
                    if (sendRetryCount < 3) {
                        try {
                            Thread.sleep(2000)
                        } catch (e: InterruptedException) {
                            // Restores the thread's interrupt flag so callers up the stack can see
                            // it. The retry below still runs.
                            Thread.currentThread().interrupt();
                            e.printStackTrace()
                        }
                        LogUtil.logDebug(TAG, "send fail and retry. count: $sendRetryCount")
                        sendPurchaseInfoToServer(purchase)
                    } else {
                        sendRetryCount = 0
                        LogUtil.logDebug(TAG, "callback failed, msg: ${exception?.message}")
                        val skuDetails = purchase.products[0]
                        // Reports the final failure, then caches the order with token, first
                        // product, uid and current order id. A later handleUnUploadOrders call for
                        // the same uid retries it.
                        BillingReportUtil.logSdkCallbackFail(
                            this@GoogleBillingService.uid, this@GoogleBillingService.mid,
                            this@GoogleBillingService.orderResponse,
                            skuDetails, purchase.purchaseToken, getSkuType(skuDetails), "0",
                            exception?.message ?: "response failure."
                        )
                        // 缓存订单信息
                        insertOrderToDb(
                            BillingOrder(
                                purchase.purchaseToken,
                                purchase.products[0], this@GoogleBillingService.uid,
                                this@GoogleBillingService.orderResponse?.orderId
                            )
                        )
                        notifyPayError(
                            5,
                            "callback failed. msg: ${exception?.message}"
                        )
                    }
                }

                override fun onSuccess(
                    responseData: SendTranParamResponse?,
                    param: Any?, isCache: Boolean
                ) {
                    sendRetryCount = 0
                    val skuDetails = purchase.products[0]
                    BillingReportUtil.logSdkCallbackSuccess(this@GoogleBillingService.uid,
                        this@GoogleBillingService.mid, this@GoogleBillingService.orderResponse,
                        skuDetails, purchase.purchaseToken, getSkuType(skuDetails),
                        responseData?.status?.toString(), responseData?.toString())
                    // A null body or a mismatched tid is treated as a failed confirmation.
                    // sendRetryCount was already reset above, so no retry follows.
                    if (responseData == null || responseData.tid != tid) {
                        LogUtil.logDebug(
                            TAG,
                            "response's tid is not correct! tid = $tid " +
                                    "data = ${responseData?.toString()}"
                        )
                        notifyPayError(
                            4,
                            "response's tid is not correct!"
                        )
                    } else {
                        LogUtil.logDebug(TAG, "sendInfoToServer pay status: ${responseData.payStatus}")
                        // 1 reports a cancel, 2 a success, anything else an error
                        when (responseData.payStatus) {
                            1 -> {
                                payListener?.onCancelled(orderResponse?.orderId)
                            }
                            2 -> {
                                payListener?.onSuccess(orderResponse?.orderId)
                            }
                            // Status 3 passes the server's resMsg through unchanged. Other
                            // statuses get the status number prefixed to the message.
                            3 -> {
                                notifyPayError(
                                    4,
                                    responseData.resMsg
                                )
                            }
                            else -> {
                                notifyPayError(
                                    4,
                                    "status: ${responseData.payStatus} msg: ${responseData.resMsg}"
                                )
                            }
                        }
                    }
                }
            }
        ).execute()
    }

    /**
     * Starts a connection on the existing client and clears billingConnecting in both listener
     * events. When billingClient is null, the flag stays true and the callback is never called.
     */
    private fun reconnect(callback: ReconnectCallback) {
        LogUtil.logDebug(TAG,"reconnection")
        billingConnecting = true
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingConnecting = false
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    LogUtil.logDebug(TAG, "reconnect suc.")
                    BillingReportUtil.logReconnectSuccess(this@GoogleBillingService.uid,
                        this@GoogleBillingService.mid)
                    callback.onReconnected()
                } else {
                    LogUtil.logDebug(TAG, "reconnect fail, code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}")
                    BillingReportUtil.logReconnectFail(this@GoogleBillingService.uid,
                        this@GoogleBillingService.mid, billingResult.responseCode.toString(), billingResult.debugMessage)
                    callback.onReconnectFailed(billingResult)
                }
            }

            // The disconnect event can also arrive after a successful setup, so one callback may
            // get onReconnected first and onDisconnected later.
            override fun onBillingServiceDisconnected() {
                LogUtil.logDebug(TAG, "reconnect disconnected.")
                billingConnecting = false
                callback.onDisconnected()
                BillingReportUtil.logReconnectFail(this@GoogleBillingService.uid,
                    this@GoogleBillingService.mid, null, "reconnect disconnected.")
            }
        })
    }

    /**
     * Initial connection from init; its outcome is only logged. Later flows reconnect on demand
     * when they find the client not ready.
     */
    private fun connect() {
        LogUtil.logDebug(TAG, "connect billing client.")
        this.billingConnecting = true
        this.billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingConnecting = false
                if (billingResult.responseCode
                    == BillingClient.BillingResponseCode.OK
                ) {
                    LogUtil.logDebug(TAG, "billing client set up finished.")
                } else {
                    LogUtil.logError(
                        TAG,
                        "init connect billing client fail. " +
                                "code: ${billingResult.responseCode} msg: ${billingResult.debugMessage}"
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                LogUtil.logDebug(TAG, "billing service disconnected.")
                billingConnecting = false
                LogUtil.logError(TAG, "init connect billing client fail.")
            }
        })
    }

    /**
     * Runs only when both checksum URLs are non-empty. It asks the server for a checksum for the
     * cancelled order, and passes a non-empty checksum to notifyCancelPay. Failures are only
     * logged.
     */
    private fun requestCancelChecksum() {
        if (BaseVMRequest.CANCEL_PAY_CHECK_SUM_URL_TEST.isNotEmpty()
            && BaseVMRequest.CANCEL_PAY_CHECK_SUM_URL_PRO.isNotEmpty()) {
            CancelPayChecksumRequest.createRequest(
                PaySdk.getApplication(), orderResponse?.orderId,
                "user_cancel",
                uid,
                object : ResponseListener<CancelPayChecksumResponse> {
                    override fun onError(params: Exception?, param: Any?) {
                        LogUtil.logDebug(
                            TAG, "CancelPayChecksumRequest onResponseFailure orderId = " +
                                    "${orderResponse?.orderId} result = $params"
                        )
                    }

                    override fun onSuccess(
                        data: CancelPayChecksumResponse?,
                        param: Any?, isCache: Boolean
                    ) {
                        LogUtil.logDebug(
                            TAG, "CancelPayChecksumRequest onResponseSuccess orderId = " +
                                    "${orderResponse?.orderId} result = $data"
                        )
                        data?.let {
                            if (it.checksum.isNotEmpty()) {
                                notifyCancelPay(it.checksum)
                            }
                        }
                    }
                })
                .execute()
        }
    }

    /**
     * Second step of the cancel report. It reads orderResponse when it sends, so a purchase
     * started in between changes the order id that is sent.
     */
    private fun notifyCancelPay(checksum: String) {
        if (BaseVMRequest.CANCEL_PAY_CHECK_SUM_URL_TEST.isNotEmpty()
            && BaseVMRequest.CANCEL_PAY_CHECK_SUM_URL_PRO.isNotEmpty()) {
            CancelPayRequest.createRequest(
                PaySdk.getApplication(),
                mid,
                orderResponse?.orderId,
                "user_cancel",
                checksum,
                "google_play",
                uid,
                object : ResponseListener<CancelPayResponse> {
                    override fun onError(params: Exception?, param: Any?) {
                        LogUtil.logDebug(
                            TAG, "cancelPayNotifyServer onResponseFailure orderId = " +
                                    "${orderResponse?.orderId} reason = $params"
                        )
                    }

                    override fun onSuccess(
                        data: CancelPayResponse?,
                        param: Any?, isCache: Boolean
                    ) {
                        LogUtil.logDebug(
                            TAG, "cancelPayNotifyServer onResponseSuccess orderId = " +
                                    "${orderResponse?.orderId} result = $data"
                        )
                    }
                }
            ).execute()
        }
    }

    /**
     * Continuation for a step that needed a reconnect. onReconnected resumes the step,
     * onReconnectFailed receives the setup result, and onDisconnected reports the lost service.
     */
    interface ReconnectCallback {

        fun onDisconnected()

        fun onReconnected()

        fun onReconnectFailed(code: BillingResult)
    }

}
