/*
 * Holds the server's order reply and, on paySimple, starts the purchase through the shared
 * GoogleBillingService singleton, passing the pay listener and activity. setOrderResponse must be
 * called first; otherwise paySimple reports code 6 and fails the task. detach releases the
 * singleton's pay listener so it does not keep this service's callbacks.
 */
package com.torletor.gppay.googleplay

import android.content.Intent
import com.evmevik.pay.impl.pay.PayTask
import com.evmevik.pay.impl.service.AbstractPayServiceImpl
import com.torletor.gppay.googleplay.billing.GoogleBillingService
import com.torletor.gppay.googleplay.network.OrderGooglePlayResponse

/**
 *
 * 支付服务处理类
 *
 * @类名 GooglePlayServiceImpl
 */
class GooglePlayServiceImpl :
    AbstractPayServiceImpl<OrderGooglePlayResponse>() {

    private var orderResponse: OrderGooglePlayResponse? = null

    override fun detach() {
        super.detach()
        GoogleBillingService.getInstance().releasePayListener()
    }

    override fun setOrderResponse(response: OrderGooglePlayResponse?) {
        orderResponse = response
    }

    override fun paySimple(listener: PayTask.SimplePay?) {
        if (orderResponse == null){
            reportError("GPlayServiceImpl. err orderResponse is null.", 6, "")
            notifyError(listener, "GPlayServiceImpl. err orderResponse is null")
            return
        }
        //服务端正常返回后，即发起本地支付
        if (mActivity != null) {
            val billingService = GoogleBillingService.getInstance()
            billingService.startBillingPurchase(orderResponse!!, mPayImplListener, mActivity)
        } else {
            reportError("GPlayServiceImpl. err mActivity is null.", 6, orderResponse?.orderId)
            notifyError(listener, "GPlayServiceImpl. err mActivity is null.")
            return
        }
        // complete() is called as soon as startBillingPurchase returns; error paths above return
        // early with fail() instead.
        notifyComplete(listener)
    }

    private fun notifyComplete(listener: PayTask?) {
        listener?.complete()
    }

    private fun notifyError(listener: PayTask?, s: String) {
        listener?.fail(s)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
