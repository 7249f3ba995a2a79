/*
 * Drives a Google Play payment in two steps. startOrderPay checks the order's product id and sku
 * type, tags it "google_play" and asks the order server for an order. The reply is checked against
 * the local order (uid, orderId, mid, amount), then a GPlayServiceImpl is built lazily and given
 * the reply before the task learns the order is ready. startSimplePay then forwards to that
 * service to launch the purchase and logs the transaction. Calling it before a valid reply reports
 * error 6, and every other pay type is refused with code 6.
 */
package app.payment.google

import android.app.Activity
import android.content.Intent
import context.PayActivityContext
import app.payment.config.PayServiceConfig
import app.payment.google.order.OrderGPlayResponse
import app.payment.google.order.OrderRequests
import com.base.paysdk.pay.model.PayOrder
import com.base.paysdk.pay.util.PayReportUtil
import com.torletor.gppay.old.googleplay.utils.PayOrderLogger
import net.jalvovia.ResponseCallback
import pay.PayOrderHandler
import pay.PayTask

/**
 * Handles Google Play pay for a [PayOrder].
 */
class GooglePlayPayImpl(activity: Activity, callback: PayActivityContext) : PayOrderHandler(activity, callback) {
    /**
     * Kept from startOrderPay so the server reply can be checked against it and the transaction
     * logged later.
     */
    private var payOrder: PayOrder? = null
    /**
     * Set on every server success callback, before validation, so later error reports can include
     * its debugInfo.
     */
    private var orderResponse: OrderGPlayResponse? = null
    /**
     * Null until a reply passes validation and initService builds it.
     */
    private var service: GPlayServiceImpl? = null

    override fun detach() {
        super.detach()
        // Also releases the billing listener through the service; nothing more happens if no order
        // was ever validated.
        service?.detach()
    }

    // ------------------------------------------------------------------------+
    //                        PayOrderHandler 实现
    // ------------------------------------------------------------------------+
    override fun startOrderPay(order: PayOrder?, task: PayTask) {
        this.payOrder = order
        val productId = order?.productId
        val skuType = order?.skuType
        // isNullOrBlank is true for null, so a null order also ends here with code 8.
        if (productId.isNullOrBlank() || skuType.isNullOrBlank()) {
            notifyError(8, "billing order product id is null or sku type is null.", "")
            return
        }
        // Reached only with a non-null productId, which implies a non-null order; this check lets
        // Kotlin smart-cast order.
        if (order == null) {
            return
        }
        // 设置pay type
        order.setPayType("google_play")


        // 请求订单服务器，生成支付订单
        OrderRequests.request(
            activity, order, task,
            object : ResponseCallback<OrderGPlayResponse?> {
                override fun onFailure(e: Exception?, obj: Any?) {
                    // A failure with no exception, or with an empty message, is reported as a
                    // generic server error.
                    showError(e)
                }

                override fun onSuccess(
                    orderGPlayResponse: OrderGPlayResponse?, obj: Any?,
                    isCache: Boolean,
                ) {
                    // Stored before validation, so a rejected reply's debugInfo is still available
                    // to later error reports.
                    orderResponse = orderGPlayResponse
                    handleOrderResponse(orderGPlayResponse, task)
                }
            }
        ).execute()
    }

    override fun startSimplePay(task: PayTask.SimplePayTask) {
        if (service == null) {
            val response = orderResponse
            notifyError(6, "PayGooglePlayOrder the PayImpl obj is null", response?.debugInfo)
            return
        }

        service?.startPay(task)
        // Logging runs after startPay even when startPay reported an error to the task, as long as
        // both the order and its reply are present.
        if (payOrder != null && orderResponse != null) {
            PayOrderLogger.logTransaction(
                activity,
                payOrder!!,
                orderResponse!!,
                PayReportUtil.PayMethodInfo.fromSelection(task),
                task
            )
        }
    }

    override fun startUpiPay(task: PayTask.UpiPayTask?) {
        val response = orderResponse
        // Google Play supports only the simple flow; this and the following start methods report
        // code 6 with the last reply's debugInfo, which is null if none arrived.
        notifyError(6, "PayOrderImpl the GooglePlay not support upi", response?.debugInfo)
    }

    override fun startOptionPay(task: PayTask.OptionPayTask?) {
        val response = orderResponse
        notifyError(6, "PayOrderImpl the GooglePlay not support option", response?.debugInfo)
    }

    override fun startCardPay(task: PayTask.CardPayTask?) {
        val response = orderResponse
        notifyError(6, "PayOrderImpl the GooglePlay not support card", response?.debugInfo)
    }

    override fun startWebPay(task: PayTask.WebPayTask?) {
        val response = orderResponse
        notifyError(6, "PayOrderImpl the GooglePlay not support webPay", response?.debugInfo)
    }

    override fun startDeeplinkPay(task: PayTask.DeeplinkPayTask?) {
        val response = orderResponse
        notifyError(6, "PayOrderImpl the GooglePlay not support deeplink pay", response?.debugInfo)
    }

    // ------------------------------------------------------------------------+
    //                        活动处理
    // ------------------------------------------------------------------------+
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        service?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 验证订单响应数据
     * @param response 订单响应数据
     * @return 数据无效（已通知错误）时返回 true
     */
    private fun isResponseValid(response: OrderGPlayResponse?): Boolean {
        // A missing reply counts as a generic server error.
        if (response == null) {
            showServerError()
            return true
        }
        // A fatal server failure uses code 8. A non-fatal one uses code 5 with the server's
        // message, or the generic server error when the message is empty.
        if (!response.isSuccess) {
            val returnMsg = response.message
            if (response.isFatal) {
                notifyError(8, returnMsg, "")
            } else {
                if (!returnMsg.isNullOrEmpty()) {
                    notifyError(5, returnMsg, "")
                } else {
                    showServerError()
                }
            }
            return true
        }
        // The remaining checks compare the reply with the local order; e.g. a reply uid "a"
        // against an order uid "b" stops at the mismatch with code 6.
        val loginMid = response.uid
        if (loginMid == null || loginMid.isEmpty()) {
            notifyError(5, "PayGPlayOrderImpl: The uid of the OrderGPlayResponse is empty.", "")
            return true
        }
        val orderMid = payOrder?.uid
        if (payOrder == null || orderMid == null || orderMid.isEmpty()) {
            notifyError(6, "PayGPlayOrderImpl: the PayOrder obj uid is empty.", "")
            return true
        }
        if (loginMid != orderMid) {
            notifyError(
                6,
                "PayGPlayOrderImpl: The uid of the payOrder not equal response's uid.",
                response.debugInfo
            )
            return true
        }
        // These comparisons use equals on nullable values, so a null on both sides counts as a
        // match.
        if (payOrder?.orderId != response.orderId) {
            notifyError(6, "PayGPlayOrderImpl: The mOrderId is not correct!", response.debugInfo)
            return true
        }
        if (payOrder?.mid != response.mid) {
            notifyError(6, "PayGPlayOrderImpl: The mid is not correct!", response.debugInfo)
            return true
        }
        if (payOrder?.payAmount != response.amount) {
            notifyError(6, "PayGPlayOrderImpl: The amount is not correct!", response.debugInfo)
            return true
        }
        return false
    }

    private fun showError(e: Exception?) {
        // 显示服务器错误信息
        if (e != null) {
            val errorMsg = e.message
            if (!errorMsg.isNullOrEmpty()) {
                notifyError(5, errorMsg, "")
                return
            }
        }
        showServerError()
    }

    /**
     * 返回订单服务器响应
     * @param response 返回的订单
     */
    private fun handleOrderResponse(response: OrderGPlayResponse?, task: PayTask?) {
        // 判断返回值是否合法
        if (isResponseValid(response)) {
            return
        }
        // Reuses the existing service on later orders; a new one is built only the first time.
        initService()
        if (service == null) {
            notifyError(6, "PayGPlayOrder: the payImpl obj is null", orderResponse?.debugInfo)
            return
        }
        // isResponseValid already rejects a null payOrder, so this branch does not fire after it
        // passes.
        if (payOrder == null) {
            notifyError(6, "PayGPlayOrder: the PayOrder obj is null", orderResponse?.debugInfo)
            return
        }
        // 更新订单数据
        response?.setProductId(payOrder?.productId)
        response?.setSkuType(payOrder?.skuType)
        response?.let { service?.setOrderResponse(it) }
        // Finishing the order step here signals that the order is ready. The actual purchase happens
        // later, in startSimplePay.
        task?.onPayOrderFinish()
    }

    /**
     * 服务器错误
     */
    private fun showServerError() {
        // Code 5 with a fixed text, used whenever no server message is available.
        notifyError(5, "PayGPlayOrderImpl: server error, try it later.", "")
    }

    /**
     * 初始化支付服务
     */
    private fun initService() {
        if (service == null) {
            // The handler's own callback becomes the service's listener, so the service reports
            // through the same context.
            val config = PayServiceConfig.Builder().setListener(callback).build()
            service = GPlayServiceImpl()
            service?.init(
                activity,
                config
            )
        }
    }
}
