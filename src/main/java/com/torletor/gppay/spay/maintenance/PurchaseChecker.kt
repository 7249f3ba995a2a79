/*
 * Keeps a persisted list of purchase records keyed by purchase token and uses it to decide which
 * past purchases are stored and uploaded again. At construction a coroutine loads the
 * Base64-encoded list under the mutex, and the other paths that read or change the list take the
 * same mutex, most of them after waiting for that load. check queries the billing client through a
 * PurchaseQueryListener, upserts records that are missing or incomplete, and asks
 * whetherCheckOrder which records are due. It then calls uploadOrder, marks successes as uploaded,
 * and storeData prunes expired records and saves the rest. Subclasses supply suffix, which names
 * the log tag and the order-check key.
 */
package com.torletor.gppay.spay.maintenance

import android.content.Context
import app.coroutine2.ResumeOnce
import app.maintainer.Logger
import app.maintainer.MaintainerPbUtils.decodeBase64
import app.maintainer.MaintainerPbUtils.encodeBase64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.base.paysdk.pay.util.MMKVResolverBase
import com.evmevik.pay.maintainer.Checksum
import com.evmevik.pay.maintainer.OrderId
import com.evmevik.pay.maintainer.PurchaseRecord
import com.evmevik.pay.maintainer.PurchaseRecordList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class PurchaseChecker(
    context: Context,
) : MMKVResolverBase(), HistoryChecker {

    /**
     * Lazy because suffix() is abstract; evaluating it during base-class construction would run
     * before the subclass is initialised.
     */
    val logTag by lazy { Logger.LogTag("HistoryPurchaseChecker_" + suffix()) }

    /**
     * When false, check and rememberInfo do nothing, and rememberPurchase reports true without
     * storing anything.
     */
    open fun isEnabled() = true

    override val supportsHistory = true

    abstract fun suffix(): String

    /**
     * A var because rememberPurchase and storeData replace it with a pruned copy; every such
     * replacement happens while holding mutex.
     */
    private var purchaseRecords = mutableListOf<PurchaseRecord>()

    /**
     * Runs the initial load, rememberInfo, storeData's saves and the body of check on the IO
     * dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Guards purchaseRecords. A Kotlin Mutex is not reentrant, so code already holding it must not
     * call matchRecord or whetherCheckOrder.
     */
    private val mutex = Mutex()

    /**
     * Starts as soon as the object is built and holds the lock for the whole load. Callers that
     * join initJob therefore see the restored records. Errors are only logged in debug builds.
     */
    private val initJob = scope.launch {
        mutex.withLock {
            try {
                val historyPurchaseCheckCacheStr =
                    getString(Keys.purchaseCheckRecordList, "") ?: ""

                // An empty or missing stored value leaves the list empty.
                if (historyPurchaseCheckCacheStr.isNotBlank()) {

                    val historyPurchaseCheckCacheBytes =
                        historyPurchaseCheckCacheStr.decodeBase64()

                    // The whole list is decoded before addAll, so a corrupt cache adds no records
                    // at all.
                    val tmp = PurchaseRecordList.ADAPTER.decode(historyPurchaseCheckCacheBytes)

                    purchaseRecords.addAll(tmp.list)
                    Logger.debug(logTag, "init purchaseCheckRecord: size=${purchaseRecords.size}")
                }
            } catch (e: Throwable) {
                if (Logger.isDebug()) {
                    e.printStackTrace()
                    Logger.error(logTag, "initData error: ${e.message}")
                }
            }
        }
    }

    object Keys {
        /**
         * Platform purchase check String list
         */
        const val purchaseCheckRecordList = "purchaseCheckRecordList"
    }

    /**
     * The sentinel -1 (never checked) counts as fresh. Otherwise the time must be less than 3 days
     * old: 2 days ago is fresh, 4 days ago is not. A time in the future gives a negative
     * difference and also counts as fresh.
     */
    private fun isFresh(lastCheckTime: Long): Boolean {
        return lastCheckTime == -1L || System.currentTimeMillis() - lastCheckTime < RECORD_EXPIRY_MILLIS
    }

    /**
     * Judged by purchaseTime. PurchaseQueryListener uses it to drop old purchases from query
     * results.
     */
    internal fun isPurchaseFresh(purchase: Purchase): Boolean {
        return isFresh(purchase.purchaseTime)
    }

    /**
     * A record with stored JSON is judged by the purchaseTime of a Purchase rebuilt from that
     * JSON. If the JSON is blank or cannot be parsed, last_check_time decides instead, so records
     * made by rememberInfo (-1) stay fresh until whetherCheckOrder stamps them.
     */
    private fun isRecordFresh(record: PurchaseRecord): Boolean {
        if (record.purchase_json_info.isBlank()) return isFresh(record.last_check_time)
        return runCatching {
            isPurchaseFresh(
                Purchase(
                    record.purchase_json_info,
                    record.purchase_json_signature
                )
            )
        }.getOrElse { isFresh(record.last_check_time) }
    }

    /**
     * A record matches when its id equals the purchase token.
     */
    private suspend fun matchRecord(purchase: Purchase): PurchaseRecord? = mutex.withLock {
        purchaseRecords.find { it.id == purchase.purchaseToken }
    }

    /**
     * Only the last 6 characters go into logs; a shorter token is returned whole.
     */
    fun tokenSuffix(token: String): String {
        return token.takeLast(6)
    }

    /**
     * Returns null when the client is not ready or the query fails; otherwise returns the
     * purchased, fresh purchases. The query suspends until the listener resumes it, and ResumeOnce
     * keeps a repeated callback from resuming twice.
     */
    private suspend fun queryHistoryPurchase(
        billingClient: BillingClient,
        productType: String,
    ): List<Purchase>? {
        if (!billingClient.isReady) return null
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val result = suspendCancellableCoroutine<List<Purchase>?> { continuation ->
            val limitedContinuation = ResumeOnce(continuation)
            queryHistoryPurchasesAsync(
                billingClient = billingClient,
                params = params,
                productType = productType,
                listener = PurchaseQueryListener(
                    resumeOnce = limitedContinuation,
                    checker = this,
                    productType = productType,
                )
            )
        }
        Logger.debug(logTag, "queryHistoryPurchase: count=${result?.size} type=$productType")
        return result
    }

    override fun queryHistoryPurchasesAsync(
        billingClient: BillingClient,
        params: QueryPurchasesParams,
        productType: String,
        listener: PurchasesResponseListener,
    ) {
        // The records provider blocks the calling thread until loading finishes, then hands over a
        // snapshot copied under the lock.
        queryAndMerge(
            billingClient = billingClient,
            params = params,
            productType = productType,
            recordsProvider = {
                runBlocking {
                    initJob.join()
                    mutex.withLock {
                        purchaseRecords.toList()
                    }
                }
            },
            listener = listener,
        )
    }


    /**
     * Checks the historical purchases of the given type and uploads the ones that are due
     */
    override suspend fun check(
        billingClient: BillingClient,
        skuType: String,
    ) {
        if (!isEnabled()) return
        // Switches to the IO scope, so the query and uploads run off the caller's dispatcher.
        withContext(scope.coroutineContext) {
            if (!billingClient.isReady) return@withContext
            Logger.debug(logTag, "ready check: $skuType")

            // A failed or unready query still triggers storeData before returning.
            val purchaseList: List<Purchase> = queryHistoryPurchase(billingClient, skuType)
                ?: run {
                    storeData()
                    return@withContext
                }

            purchaseList.forEach { purchase: Purchase ->
                Logger.debug(logTag, "check: tokenSuffix=${tokenSuffix(purchase.purchaseToken)}")
                val match = matchRecord(purchase)
                // A record is (re)written when none exists, when it lacks purchase JSON (for
                // example one made by rememberInfo), or when its product type differs. Any known
                // orderId, checksum and upload flag are carried over.
                if (match == null || match.purchase_json_info.isBlank() || match.product_type != skuType) {
                    //Write to local purchase data
                    Logger.debug(logTag, "create a new record ,${tokenSuffix(purchase.purchaseToken)} is not recorded")
                    rememberPurchase(
                        purchase = purchase,
                        productType = skuType,
                        orderId = match?.orderId?.value_,
                        checksum = match?.checksum?.value_,
                        isUploaded = match?.is_uploaded ?: false,
                    )
                }
                // Historical orders that are not uploaded will go through upload
                val verificationId = whetherCheckOrder(purchase)
                // Non-null only for a stored, not yet uploaded record whose check is due.
                // whetherCheckOrder has already stamped last_check_time, so a failed upload waits
                // at least a day before it is retried.
                if (verificationId != null) {
                    try {
                        val isSuccess = uploadOrder(purchase, verificationId)
                        if (isSuccess) {
                            //Upload successful marking uploaded
                            Logger.debug(logTag, "uploadOrder success: tokenSuffix=${tokenSuffix(verificationId.id)}")
                            // The record is looked up again by id under the lock; if pruning
                            // removed it in the meantime, nothing is marked.
                            mutex.withLock {
                                purchaseRecords.find { it.id == verificationId.id }?.let { record ->
                                    PurchaseRecordFields.setIsUploaded(record, true)
                                }
                            }
                        } else {
                            Logger.debug(logTag, "uploadOrder fail: tokenSuffix=${tokenSuffix(verificationId.id)}")
                        }
                    } catch (e: Throwable) {
                        // Upload exceptions are logged, and the loop moves on to the next
                        // purchase.
                        Logger.error(logTag, "uploadOrder error:${e.message}")
                    }
                }
            }
            // Persists the new check times and upload flags asynchronously through scope.
            storeData()
        }
    }

    /**
     * Records the purchase information locally
     */
    override fun rememberPurchase(
        purchase: Purchase,
        productType: String,
        orderId: String?,
        checksum: String?,
        isUploaded: Boolean,
    ): Boolean {
        if (!isEnabled()) return true
        // Blocks the calling thread until loading has finished and the lock is free.
        return runBlocking {
            initJob.join()
            mutex.withLock {
                // stored is whatever saveRecords returns, or false if the upsert, pruning or save
                // throws.
                val stored = runCatching {
                    purchaseRecords.upsertRecord(
                        purchase = purchase,
                        productType = productType,
                        orderId = orderId,
                        checksum = checksum,
                        isUploaded = isUploaded,
                    )
                    Logger.debug(logTag, "rememberPurchase: tokenSuffix=${tokenSuffix(purchase.purchaseToken)} type=$productType uploaded=$isUploaded")
                    // Expired records are dropped before every save, so the stored list only grows
                    // with fresh purchases.
                    purchaseRecords = purchaseRecords.filter { isRecordFresh(it) }.toMutableList()
                    saveRecords(purchaseRecords)
                }.onFailure { e ->
                    Logger.error(logTag, "rememberPurchase store error: tokenSuffix=${tokenSuffix(purchase.purchaseToken)} message=${e.message}")
                }.getOrDefault(false)
                if (!stored) {
                    Logger.error(logTag, "rememberPurchase store fail: tokenSuffix=${tokenSuffix(purchase.purchaseToken)}")
                }
                stored
            }
        }
    }

    override fun orderCheckKey(): String = "pay_history_order_check_" + suffix()

    override fun rememberInfo(
        token: String,
        orderId: String?,
        checksum: String?,
        isUploaded: Boolean,
    ) {
        if (!isEnabled()) return
        // Fire-and-forget: returns at once, and the update runs after the initial load.
        scope.launch {
            initJob.join()
            rememberInfoReal(token, orderId, checksum, isUploaded)
        }
    }

    private suspend fun rememberInfoReal(
        token: String,
        orderId: String?,
        checksum: String?,
        isUploaded: Boolean,
    ) {
        // Checked again because isEnabled may change between launch and execution.
        if (!isEnabled()) return
        mutex.withLock {
            var old = purchaseRecords.find { it.id == token }
            if (old == null) {
                // The new record has no purchase JSON and last_check_time -1, so isRecordFresh
                // keeps it until a check stamps a time.
                old = PurchaseRecord(
                    id = token,
                    last_check_time = -1,
                    is_uploaded = isUploaded,
                    orderId = orderId?.let { OrderId(it) },
                    checksum = checksum?.let { Checksum(it) },
                ).also {
                    Logger.debug(logTag, "rememberInfo new: tokenSuffix=${tokenSuffix(it.id)}")
                    purchaseRecords.add(it)
                }
            } else {
                Logger.debug(logTag, "rememberInfo old: tokenSuffix=${tokenSuffix(old.id)}")
                PurchaseRecordFields.setIsUploaded(old!!, isUploaded)
                orderId?.let { PurchaseRecordFields.setOrderId(old, it) }
                checksum?.let { PurchaseRecordFields.setChecksum(old, it) }
            }
        }
        // Called after the lock is released, because storeData launches its own coroutine that
        // takes the same lock.
        storeData()
    }

    /**
     * Stored as Base64 of the encoded PurchaseRecordList. Returns whatever put reports.
     */
    private fun saveRecords(list: List<PurchaseRecord>): Boolean {
        return put(

            key =
                Keys.purchaseCheckRecordList,

            value =
                PurchaseRecordList(list).encode().encodeBase64()
        )
    }

    private fun storeData() {
        // Reads the list outside the lock. An empty in-memory list writes nothing, so the
        // previously stored value stays as it was.
        if (!purchaseRecords.isNullOrEmpty()) {
            scope.launch {
                initJob.join()
                mutex.withLock {
                    purchaseRecords = purchaseRecords.filter { isRecordFresh(it) }.toMutableList()
                    Logger.debug(logTag, "storeData: count=${purchaseRecords.size}")
                    saveRecords(purchaseRecords)
                }
            }
        }
    }

    /**
     * Returns the record only when it exists, is not uploaded, and was never checked or was last
     * checked more than 24 hours ago. It stamps the current time before returning. Example:
     * checked 25 hours ago gives the record; checked 23 hours ago gives null.
     */
    private suspend fun whetherCheckOrder(
        purchase: Purchase,
    ): PurchaseRecord? {
        return mutex.withLock {
            val record = purchaseRecords.find { it.id == purchase.purchaseToken }
            if (record != null && !record.is_uploaded) {
                if (record.last_check_time == -1L ||
                    (System.currentTimeMillis() - record.last_check_time) > NEXT_CHECK_INTERVAL_MILLIS
                ) {
                    PurchaseRecordFields.setLastCheckTime(
                        record,
                        System.currentTimeMillis(),
                    )
                    Logger.debug(
                        logTag,
                        "ready check,update lastCheckTime: tokenSuffix=${
                            tokenSuffix(
                                record.id
                            )
                        }"
                    )
                    // A non-local return out of the inline withLock, which still releases the
                    // lock.
                    return record
                } else {
                    Logger.debug(logTag, "the next checkTime has not been reached: tokenSuffix=${tokenSuffix(record.id)}")
                }
            }
            return null
        }
    }

    companion object {
        // Record validity period
        private val RECORD_EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(3)

        // Recheck intervals
        private val NEXT_CHECK_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
