/*
 * Runs a Google Play order in two stages. order() checks the product id and sku type, then asks
 * the server for an order. On success, checkResponse() compares the reply with the local PayOrder,
 * a GooglePlayServiceImpl is created, the reply is handed to it, and task.proceed() is called.
 * simplePay() then forwards to that service and reports the attempt, while every other pay channel
 * is rejected with code 6. The three fields are shared between these stages, and serviceImpl is
 * created only inside onOrderResponse, so simplePay() reports an error until an order has passed
 * its checks.
 */
package com.torletor.gppay.googleplay

import android.app.Activity
import android.content.Intent
import com.evmevik.network.ResponseListener
import com.evmevik.pay.impl.PayImplConfig
import com.evmevik.pay.impl.PayImplListener
import com.evmevik.pay.impl.pay.AbstractPayOrderImpl
import com.evmevik.pay.impl.pay.PayTask
import com.evmevik.pay.model.PayOrder
import com.evmevik.pay.util.PayReportUtil
import com.torletor.gppay.googleplay.network.OrderGooglePlayRequest
import com.torletor.gppay.googleplay.network.OrderGooglePlayResponse
import com.torletor.gppay.googleplay.utils.GooglePlayReportUtil

/**
 *
 * 谷歌购买订单处理
 *
 * @类名 GooglePlayOrderImpl
 * */
class GooglePlayOrderImpl(activity: Activity?, listener: PayImplListener?) :
    AbstractPayOrderImpl(activity, listener) {

    /**
     * Set on every successful server reply, even one that checkResponse later rejects; elsewhere
     * it supplies order ids for error reports and the pay report in simplePay.
     */
    private var orderResponse: OrderGooglePlayResponse? = null
    private var payOrder: PayOrder? = null
    /**
     * Stays null until initService runs after a passing response; simplePay reports code 6 while
     * it is null.
     */
    private var serviceImpl: GooglePlayServiceImpl? = null

    /**
     * Detaching the service as well releases the billing singleton's pay listener.
     */
    override fun detach() {
        super.detach()
        serviceImpl?.detach()
    }

    override fun deeplinkPay(pay: PayTask.DeeplinkPay?) {
        reportError(6, "PayOrderImpl the GooglePlay not support deeplink pay", orderResponse?.orderId)
    }

    override fun simplePay(pay: PayTask.SimplePay?) {
        if (serviceImpl != null) {
            serviceImpl?.paySimple(pay)
        } else {
            reportError(6, "PayGooglePlayOrder the PayImpl obj is null", orderResponse?.orderId)
            return
        }
        //上报请求开始
        payOrder?.let {
            orderResponse?.let { orderResponse ->
                GooglePlayReportUtil.reportPay(
                    mActivity,
                    it,
                    orderResponse,
                    PayReportUtil.PayNativeOrder.fromTask(pay),
                    pay
                )
            }
        }
    }

    override fun webPay(pay: PayTask.WebPay?) {
        reportError(6, "PayOrderImpl the GooglePlay not support webPay", orderResponse?.orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        serviceImpl?.onActivityResult(requestCode, resultCode, data)
    }

    override fun card(card: PayTask.Card?) {
        reportError(6, "PayOrderImpl the GooglePlay not support card", orderResponse?.orderId)
    }

    override fun order(order: PayOrder?, task: PayTask?) {
        payOrder = order
        // payOrder was just assigned order, so a null order also fails here and is reported as
        // code 8 with an empty order id.
        if (order?.productId.isNullOrBlank() || payOrder?.skuType.isNullOrBlank()){
            reportError(8, "billing order product id is null or sku type is null.", "")
            return
        }
        payOrder?.let {
            // The order's payType is overwritten before the request is built, whatever the caller
            // set.
            it.payType = "google_play"
            OrderGooglePlayRequest.create(mActivity, it, task, object :ResponseListener<OrderGooglePlayResponse>{
                override fun onSuccess(
                    response: OrderGooglePlayResponse?,
                    extra: Any?,
                    cache: Boolean
                ) {
                    orderResponse = response
                    onOrderResponse(response, task)
                }

                override fun onError(e: Exception?, extra: Any?) {
                    handleException(e)
                }
            }).execute()
        }
    }

    override fun upi(upi: PayTask.Upi?) {
        reportError(6, "PayOrderImpl the GooglePlay not support upi", orderResponse?.orderId)
    }

    override fun option(option: PayTask.Option?) {
        reportError(6, "PayOrderImpl the GooglePlay not support option", orderResponse?.orderId)
    }

    /**
     * Returns true when the response must be rejected, after reporting why, and false only when it
     * succeeded with a non-empty uid, payOrder has a non-empty uid equal to it, and mOrderId, mid
     * and amount all match. For example, a local uid "u1" against a response uid "u2" reports code
     * 6 with the response's orderId.
     */
    private fun checkResponse(response: OrderGooglePlayResponse?): Boolean {
        if (response == null) {
            showServerError()
            return true
        } else if (!response.isSuc) {
            val msg = response.msg
            // Order errors map to code 8, other failures with a message to code 5 with that
            // message, and failures without a message to the generic server error.
            if (response.isOrderError) {
                reportError(8, msg,"")
            } else if (!msg.isNullOrEmpty()){
                reportError(5, msg,"")
            }else{
                showServerError()
            }
            return true
        } else if (response.uid.isNullOrEmpty()) {
            reportError(5, "PayGPlayOrderImpl: The uid of the OrderGPlayResponse is empty.", "")
            return true
        } else if (payOrder != null && !payOrder!!.uid.isNullOrEmpty()) {
            if (response.uid != payOrder!!.uid) {
                reportError(
                    6,
                    "PayGPlayOrderImpl: The uid of the payOrder not equal response's uid.",
                    response.orderId
                )
                return true
            } else if (!payOrder?.getmOrderId().equals(response.mOrderId)) {
                reportError(6, "PayGPlayOrderImpl: The mOrderId is not correct!", response.orderId)
                return true
            } else if (!payOrder?.mid.equals(response.mid)) {
                reportError(6, "PayGPlayOrderImpl: The mid is not correct!", response.orderId)
                return true
            } else if (!payOrder?.payAmount.equals(response.amount)) {
                reportError(6, "PayGPlayOrderImpl: The amount is not correct!", response.orderId)
                return true
            }
        } else {
            reportError(6, "PayGPlayOrderImpl: the PayOrder obj uid is empty.", "")
            return true
        }
        return false
    }

    /**
     * A network error's message is reported as code 5 when it has one; otherwise the generic
     * server error is shown.
     */
    private fun handleException(e: Exception?) {
        val msg = e?.message
        if (!msg.isNullOrEmpty()) reportError(5, msg,"") else showServerError()
    }

    /**
     * The order of steps matters: validate, create the service, copy productId and skuType from
     * payOrder onto the response so the service has them, and only then call task.proceed(). A
     * rejected order therefore never continues the task.
     */
    private fun onOrderResponse(response: OrderGooglePlayResponse?, task: PayTask?) {
        if (checkResponse(response)) return
        initService()
        if (serviceImpl == null){
            reportError(6, "PayGPlayOrder: the payImpl obj is null",orderResponse?.orderId)
            return
        }
        if (payOrder == null){
            reportError(6, "PayGPlayOrder: the PayOrder obj is null",orderResponse?.orderId)
            return
        }
        response?.let {
            it.productId = payOrder?.productId
            it.skuType = payOrder?.skuType
            serviceImpl?.setOrderResponse(it)
        }
        task?.proceed()
    }

    private fun showServerError() {
        reportError(5, "PayGPlayOrderImpl: server error, try it later.","")
    }

    /**
     * Builds the service only once; its config carries this order's listener, so the service
     * reports through the same PayImplListener.
     */
    private fun initService(){
        if(serviceImpl == null){
            val config = PayImplConfig.Builder().setListener(listener).build()
            serviceImpl = GooglePlayServiceImpl()
            serviceImpl?.attach(mActivity, config)
        }
    }
}
