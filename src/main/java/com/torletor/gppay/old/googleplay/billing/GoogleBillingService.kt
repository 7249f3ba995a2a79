package com.torletor.gppay.old.googleplay.billing

import app.maintainer.Logger
import maintainer.ValueCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.d
import com.torletor.gppay.old.googleplay.utils.BillingReporter
import com.torletor.gppay.spay.maintenance.WebSocketManager
import response.SendTranParamResponse
import net.jalvovia.ResponseCallback
import orders.BillingOrder
import records.BillingOrderRecord
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoogleBillingService {
    private fun getBillingOrder(): BillingOrderRecord? {
        return billingOrder
    }

    private class SendInfoCallback(private val mBillingPurchase: Purchase, private val s: GoogleBillingService, private val mId: String) :
        ResponseCallback<SendTranParamResponse> {
        override fun onFailure(error: java.lang.Exception?, resp: Any?) {
            // Counts failed sends in this session; three failures in a row give up the send.
            s.billingState++
            if (s.billingState < 3) {
                try {
                    // Waits 2 seconds before the next try. It blocks whatever thread runs this
                    // callback.
                    Thread.sleep(2000)
                } catch (e: InterruptedException) {
                    // Restore interrupted state...
                    Thread.currentThread().interrupt()
                    e.printStackTrace()
                }
                Logger.i(
                    getLogTag(),
                    "send fail and retry. count: " + s.billingState
                )
                // Sends again with the same purchase; this callback is run again for that send.
                s.sendPurchaseInfoFromCallback(
                    mBillingPurchase
                )
            } else {
                // Reset so the next purchase starts again with a full set of tries.
                s.billingState = 0
                Logger.i(
                    getLogTag(),
                    "callback failed, msg: " + error?.message
                )
                BillingReporter.reportSendFail(
                    s.getUid(),
                    s.getMid(),
                    s.getBillingOrder(),
                    mBillingPurchase.products.get(0),
                    mBillingPurchase.purchaseToken,
                    s.getSkuTypeFromCallback(
                        mBillingPurchase.products.get(0)
                    ),
                    "0",
                    error?.message ?: "response failure."
                )
                // Keeps the purchase locally so it can be sent again later.
                s.insertOrderFromCallback(
                    BillingOrder(
                        mBillingPurchase.purchaseToken,
                        mBillingPurchase.products.get(0),
                        s.getUid(),
                        s.getBillingOrder()?.orderId
                    )
                )
                // Code 5 means sending to the server failed for good; code 4 is used below for a
                // bad server answer.
                s.notifyPayErrorFromCallback(
                    5,
                    "callback failed. msg: " + error?.message
                )
                WebSocketManager.instance.record(
                    mBillingPurchase.purchaseToken,
                    tid = s.getBillingOrder()?.orderId,
                    s.getBillingOrder()?.uid,
                    false
                )
            }
        }

        /**
         * Records success as soon as any answer comes back, before its tid or status is checked.
         */
        override fun onSuccess(response: SendTranParamResponse?, resp: Any?, isChache: Boolean) {
            WebSocketManager.instance
                .record(
                    mBillingPurchase.purchaseToken,
                    tid = s.getBillingOrder()?.orderId,
                    s.getBillingOrder()?.uid,
                    true
                )
            // Any answer resets the failure count, even one rejected below.
            s.billingState = 0
            BillingReporter.reportSendSuccess(
                s.getUid(), s.getMid(), s.getBillingOrder(),
                mBillingPurchase.products.get(0), mBillingPurchase.purchaseToken, s.getSkuTypeFromCallback(
                    mBillingPurchase.products.get(0)
                ),
                response?.code?.toString(), response?.toString()
            )

            // unmatched tid
            if (response?.tid != mId) {
                Logger.i(
                    getLogTag(),
                    "response's tid is not correct! tid = $mId data = $response"
                )
                s.notifyPayErrorFromCallback(
                    4,
                    "response's tid is not correct!"
                )
                return
            }

            Logger.i(
                getLogTag(),
                "sendInfoToServer pay status: " + response!!.status
            )
            // Status 1 is pending, 2 is success and 3 is a server error with its message; any
            // other value is an error too.
            when (response.status) {
                3 -> s.notifyPayErrorFromCallback(
                    4,
                    response.resMsg
                )

                1 ->
                    if (s.payListener != null) {
                        s.payListener!!.onPending(s.getBillingOrder()?.orderId)
                    }

                2 -> {
                    if (s.payListener != null) {
                        s.payListener!!.onSuccess(s.getBillingOrder()?.orderId)
                    }
                    // Records the token a second time for a successful status, this time without
                    // the tid label.
                    WebSocketManager.instance.record(
                        mBillingPurchase.purchaseToken,
                        s.getBillingOrder()?.orderId,
                        s.getBillingOrder()?.uid,
                        true
                    )
                }

                else -> s.notifyPayErrorFromCallback(
                    4,
                    "status: " + response.status + " msg: " + response.resMsg
                )
            }
        }
    }

    class SyncPurchaseCallback(
        private val orderId: String?, private val callback: ValueCallback<Boolean>?,
        private val s: GoogleBillingService, private val mOrder: BillingOrder, private val value: String
    ) :
        ResponseCallback<SendTranParamResponse> {
        override fun onFailure(error: java.lang.Exception?, resp: Any?) {
            Logger.i(getLogTag(), "sync purchase to server fail. exp=" + error?.message + ", var=" + resp + ", orderId=" + orderId)
            val sku = s.getSkuTypeFromCallback(mOrder.sku)
            BillingReporter.reportSyncFail(
                s.getUid(), s.getMid(), mOrder, sku, error?.message ?: "response fail.orderId=$orderId"
            )
            // Failure always answers false to the caller.
            if (null != callback) callback.onResult(false)
        }

        override fun onSuccess(response: SendTranParamResponse?, resp: Any?, isChache: Boolean) {
            // A null response or success=false counts the same as a network failure.
            if (null != response && response.success) {
                s.billingState = 0
                Logger.i(getLogTag(), "sync purchase to server suc. orderId=$orderId")
                BillingReporter.reportSyncSuccess(
                    s.getUid(), s.getMid(), mOrder,
                    s.getSkuTypeFromCallback(mOrder.sku), response.toString()
                )
                val listenerList: CopyOnWriteArrayList<BillingListener> = s.getListeners()
                // Locks on the list while walking it so other code that locks on the same list
                // waits until all listeners have run.
                synchronized(listenerList) {
                    for (listener in listenerList) {
                        var skuType = s.getSkuTypeFromCallback(mOrder.sku)
                        // When the product type is unknown, "inapp" is used.
                        if (null == skuType) skuType = "inapp"
                        listener.onPurchase(skuType, mOrder.sku, value == listener.value)
                    }
                }
                // The order is stored in a coroutine, so callback.onResult below can run before
                // the insert is done.
                s.scope.launch {
                    s.getBillingDatabase()?.billingOrderDao()
                        ?.insert(mOrder)
                }
                if (null != callback) callback.onResult(true)
            } else {
                Logger.i(getLogTag(), "sync purchase to server error: orderId=$orderId, resp=$response")
                if (null != callback) callback.onResult(false)
            }
        }
    }

    /**
     * Records whether the consume worked, keyed by the purchase token only.
     */
    private class ConsumeResultCallback(private val mConsumePurchase: Purchase) : ValueCallback<Boolean> {
        override fun onResult(value: Boolean) {
            handleResult(value)
        }

        fun handleResult(value: Boolean) {
            WebSocketManager.instance.record(
                mConsumePurchase.purchaseToken,
                tid = null,
                null,
                value
            )
        }
    }

    /**
     * The same as the consume callback: records the acknowledge result under the purchase token
     * only.
     */
    private class AcknowledgeResultCallback(private val mConsumePurchase: Purchase) : ValueCallback<Boolean> {
        override fun onResult(value: Boolean) {
            handleResult(value)
        }

        fun handleResult(value: Boolean) {
            WebSocketManager.instance.record(
                mConsumePurchase.purchaseToken,
                tid = null,
                null,
                value
            )
        }
    }

    /**
     * Unlike the two above, it also records the order id.
     */
    private class SyncOrderResultCallback(private val order: BillingOrder) : ValueCallback<Boolean> {
        override fun onResult(value: Boolean) {
            handleResult(value)
        }

        fun handleResult(value: Boolean) {
            WebSocketManager.instance.record(
                order.purchaseToken,
                order.orderId,
                null,
                value
            )
        }
    }

    private class SyncInAppOrderCoroutine(private val detail: d) {
        suspend operator fun invoke() {
            WebSocketManager.instance.syncOrder(detail)
        }
    }

    //记录当前操作的billingOrder，方便之后回调上报统计失败情况
    private var billingOrder: BillingOrderRecord? = null

    //记录当前会话中失败次数
    private var billingState = 0

    /**
     * Must be set before any sync succeeds, because the success path launches on it.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Logs errors from launched jobs, so one failing job does not crash the process.
     */
    class ServiceExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e(getLogTag(), "service job error: $exception")
        }
    }
}
