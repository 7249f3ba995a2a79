/*
 * Holds a Google Play order response and, when asked to pay, passes it with the pay listener and
 * activity to the shared GoogleBillingService instance to launch the purchase. setOrderResponse
 * must be called before startPay, or startPay reports an error to the task instead. The task hears
 * success once the purchase flow is launched, not when it completes.
 */
package app.payment.google

import android.content.Intent
import android.util.Log
import app.payment.base.BaseServiceImpl
import app.payment.google.order.OrderGPlayResponse
import com.torletor.gppay.old.googleplay.billing.GoogleBillingService
import pay.PayTask

/**
 * A service implementation to handle Google Play order.
 */
class GPlayServiceImpl : BaseServiceImpl<OrderGPlayResponse?>() {
    private var orderResponse: OrderGPlayResponse? = null

    override fun setOrderResponse(response: OrderGPlayResponse?) {
        orderResponse = response
    }

    override fun detach() {
        super.detach()
        // After the base detach, drops the pay listener held by the singleton billing service.
        GoogleBillingService.instance.releasePayListener()
    }

    // ------------------------------------------------------------------------+
    //                            业务处理
    // ------------------------------------------------------------------------+
    override fun startPay(task: PayTask.SimplePayTask) {
        if (orderResponse == null) {
            log("GPlayServiceImpl. err orderResponse is null.", Log.ERROR, "")
            notifyFailure(task, "GPlayServiceImpl. err orderResponse is null")
            return
        }
        // 启动支付
        if (mActivity == null) {
            log("GPlayServiceImpl. err mActivity is null.", Log.ERROR, orderResponse?.debugInfo)
            notifyFailure(task, "GPlayServiceImpl. err mActivity is null.")
            return
        }
        // The null check above returns early, so the non-null assertion holds here.
        GoogleBillingService.instance.startBillingPurchase(orderResponse!!, mPayImplListener, mActivity)
        // onRequestFinish fires right after launch; the purchase outcome goes to mPayImplListener
        // instead.
        notifySuccess(task)
    }

    /** 付款结束回调 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private fun notifyFailure(task: PayTask?, message: String?) {
        if (task != null) {
            task.onError(message)
        }
    }

    private fun notifySuccess(task: PayTask?) {
        if (task != null) {
            task.onRequestFinish()
        }
    }
}
