/*
 * Runs one payment at a time for an activity: startPay validates the order given to setOrder,
 * resolves a pay type, creates the type-specific implementation through PayTypeLogic and places
 * the order. The status field (-1 idle, 1 paying) stops a second start and blocks setOrder until a
 * result arrives. Results come back through implListener, which reports the outcome, returns to
 * idle, and forwards it to the PayServiceListener taken from PayConfig and, for errors, to the
 * PayTask. The payBy methods pass follow-up steps to the implementation that startPay created, and
 * they report an error if none exists.
 */
package com.evmevik.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmevik.PayConfig;
import com.evmevik.PayServiceListener;
import com.evmevik.pay.impl.pay.AbstractPayOrderImpl;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.logic.PayTypeLogic;
import com.evmevik.pay.model.PayError;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.util.EventMgr;

public class PayOrderImpl {

    public Activity activity;
    public PayOrder order;
    /**
     * Created in startPay; the payBy methods and onActivityResult delegate to it, and destroy
     * detaches it.
     */
    public AbstractPayOrderImpl payTypeOrderImpl;
    public static class State {
    }
    // -1: idle, 1: paying
    public int status = -1;
    // 入参 payTask
    public PayTask payTask;
    /**
     * Taken from PayConfig; while it is null, no result and no notifyError failure reaches anyone.
     */
    public PayServiceListener serviceListener;

    public PayOrderImpl(Activity activity, PayConfig payConfig) {
        // A null config also leaves activity unset, because the return comes before both
        // assignments.
        if(payConfig == null) return;
        this.activity = activity;
        this.serviceListener = payConfig.getListener();
    }

    /**
     * Each callback reports to PayReportUtil first, then resets status to idle, then forwards to
     * serviceListener only when both it and order are non-null; onSuccess reports 1, onPayError 2,
     * onCancelled 3 and onFailed 4 as the result value.
     */
    public final PayImplListener implListener = new PayImplListener() {
        @Override
        public void onSuccess(String orderId) {
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 1, null, PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
            resetStatus();
            // Forwards order.getmOrderId() from the stored order, not the orderId argument given
            // by the implementation.
            if (serviceListener != null && order != null) {
                serviceListener.onSuccess(order.getmOrderId());
            }
        }

        @Override
        public void onFailed(String failReason,String orderId) {
            // The reason is wrapped in a PayError with code 5 for the report, but the service
            // listener is told the payment is pending, not that it failed.
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 4, new PayError(5, failReason), PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
            resetStatus();
            if (serviceListener != null && order != null) {
                serviceListener.onPending(order.getmOrderId(), failReason);
            }
        }

        @Override
        public void onCancelled(String orderId) {
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 3, null, PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
            resetStatus();
            if (serviceListener != null && order != null) {
                serviceListener.onCancel(order.getmOrderId());
            }
        }

        @Override
        public void onPayError(PayError error,String orderId) {
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 2, error, PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
            resetStatus();
            if (serviceListener != null && order != null) {
                serviceListener.onError(order.getmOrderId(), error);
            }
            // error must be non-null, because its message is read for the task.
            if (payTask != null) {
                payTask.onError(error.getMsg());
            }
        }

        @Override
        public void onPayException(PayError error,String orderId) {
            // Unlike onPayError, this reports through reportPayOrderFail instead of as a
            // transaction result, but it notifies the same listeners.
            PayReportUtil.reportPayOrderFail(activity, order, error, PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
            resetStatus();
            if (serviceListener != null && order != null) {
                serviceListener.onError(order.getmOrderId(), error);
            }
            if (payTask != null) {
                payTask.onError(error.getMsg());
            }
        }
    };

    /**
     * 开始走支付流程
     */
    public void startPay(@NonNull PayTask payTask) {
        // Ignored while a payment is running, which keeps the current payTask in place.
        if (this.status != -1) {
            return;
        }
        // Stored before validation so that any notifyError report made by the checks includes this
        // task.
        setPayTask(payTask);

        // validateOrder and resolvePayType return true on failure after they have already reported
        // the error, so these early returns need no more reporting.
        if (validateOrder())
            return;

        if (resolvePayType(payTask)) {
            return;
        }
        // Marked as paying only after every check passes; if order() then finds no implementation,
        // notifyError sets status back to idle.
        status = 1;
        payTypeOrderImpl = PayTypeLogic.createPayOrderImpl(activity, implListener, order, payTask);
        order(payTask);
    }

    public final boolean validateOrder() {
        if (isOrderMissing())
            return true;

        // Checks run in a fixed order and only the first missing field is reported; for example,
        // an order with neither mid nor uid reports only the mid.
        if(TextUtils.isEmpty(order.getMid())) {
            notifyError("The mid can not be empty.");
            return true;
        }
        if(TextUtils.isEmpty(order.getmOrderId())) {
            notifyError("The m_order_id can not be empty.");
            return true;
        }
        if(TextUtils.isEmpty(order.getUid())) {
            notifyError("The uid can not be empty.");
            return true;
        }
        if(TextUtils.isEmpty(order.getPayAmount())) {
            notifyError("The amount can not be empty.");
            return true;
        }
        return false;
    }

    public final boolean isOrderMissing() {
        if (order == null) {
            notifyError("PayOrderImpl: the PayOrder obj is null.");
            return true;
        }
        return false;
    }

    /**
     * Returns true on failure, after notifyError. The order's own pay type for the task's method
     * and channel is kept when PayTypeLogic accepts it for the country; otherwise a type is
     * resolved from mid, country and channel and written back to the order.
     */
    public final boolean resolvePayType(PayTask payTask) {
        if (isOrderMissing())
            return true;

        String payType = null;
        String mid = null;
        String countryCode = null;
        String channelId = null;
        if (order != null) {
            mid = order.getMid();
            countryCode = order.getCountry();
            channelId = order.getChannelId();
            // payTask is read without a null check, so callers must pass a task; the payBy methods
            // pass their own task objects here.
            payType = order.getPayType(payTask.payMethod, payTask.payChannel);
        }
        if (!PayTypeLogic.isValidPayType(countryCode, payType)) {
            payType = PayTypeLogic.resolvePayType(mid, countryCode, channelId, payTask);
            if (!PayTypeLogic.isValidPayType(countryCode, payType)) {
                notifyError("PayOrderImpl: the payType obj is error. :" + payType);
                return true;
            }
            // Only a newly resolved type is written back; a valid existing type leaves the order
            // unchanged.
            setPayType(payType);
        }
        return false;
    }

    public void destroy() {
        // The reference is kept after detach, so onActivityResult still delegates to it.
        if (payTypeOrderImpl != null) payTypeOrderImpl.detach();
        EventMgr.getInstance().clear();
        activity = null;
        // Back to idle, so this object would accept a later startPay even though activity is now
        // null.
        resetStatus();
    }


    /**
     * 获取当前支付任务
     */
    public PayTask getCurrentPayTask() {
        return payTask;
    }

    /**
     * 开始下单
     */
    public final void order(@NonNull PayTask payTask) {
        if (payTypeOrderImpl == null) {
            notifyError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
            return;
        }
        payTypeOrderImpl.order(order, payTask);
        // Reported after the order is handed to the implementation, so any result it reports
        // synchronously is recorded first.
        PayReportUtil.reportPayOrder(activity, order, PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
    }

    /**
     * Each payBy method follows the same steps: nothing happens without an order, the pay type is
     * resolved again against the step's task, and the step goes to the existing implementation;
     * status is not checked or changed.
     */
    public void payByCard(PayTask.Card card) {
        if (order != null) {
            if (resolvePayType(card)) {
                return;
            }
            if (payTypeOrderImpl == null) {
                notifyError("PayOrderImpl the mPayTypeOrderImpl obj is null");
                return;
            }
            payTypeOrderImpl.card(card);
        }

    }

    public void payByDeeplink(PayTask.DeeplinkPay deeplinkPay) {
        if (order != null) {
            if (resolvePayType(deeplinkPay)) {
                return;
            }
            if (payTypeOrderImpl == null) {
                notifyError("PayOrderImpl the mPayOrderImpl obj is null");
                return;
            }
            payTypeOrderImpl.deeplinkPay(deeplinkPay);
        }
    }

    public void payByUpi(PayTask.Upi upi) {
        if (order != null) {
            if (resolvePayType(upi)) {
                return;
            }
            if (payTypeOrderImpl == null) {
                notifyError("PayOrderImpl the mPayOrderImpl obj is null");
                return;
            }
            payTypeOrderImpl.upi(upi);
        }
    }

    public void payByOption(PayTask.Option option) {
        if (order != null) {
            if (resolvePayType(option)) {
                return;
            }
            if (payTypeOrderImpl == null) {
                notifyError("PayOrderImpl the mPayTypeOrderImpl obj is null");
                return;
            }
            payTypeOrderImpl.option(option);
        }
    }

    public void paySimple(PayTask.SimplePay simplePay) {
        if (order != null) {
            if (resolvePayType(simplePay)) {
                return;
            }
            if (payTypeOrderImpl == null) {
                notifyError("PayOrderImpl the mPayOrderImpl obj is null");
                return;
            }
            payTypeOrderImpl.simplePay(simplePay);
        }
    }

    public void payByWeb(PayTask.WebPay webPay) {
        if (order != null) {
            if (resolvePayType(webPay)) {
                return;
            }
            if (payTypeOrderImpl == null) {
                notifyError("PayOrderImpl the mPayOrderImpl obj is null");
                return;
            }
            payTypeOrderImpl.webPay(webPay);
        }
    }

    /**
     * Resets to idle first; the report and both callbacks need serviceListener and order to be
     * set, so a failure from isOrderMissing reaches no listener.
     */
    public final void notifyError(String errorMsg) {
        resetStatus();
        if (serviceListener != null && order != null) {
            PayError error = new PayError(6, errorMsg);
            PayReportUtil.reportPayOrderFail(activity, order, error, PayReportUtil.PayNativeOrder.fromTask(payTask), payTask);
            serviceListener.onError(order.getmOrderId(), error);
            if (payTask != null) {
                payTask.onError(errorMsg);
            }
        }
    }

    /**
     * Passes the activity result on, and does nothing before startPay has created an
     * implementation.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payTypeOrderImpl != null) {
            payTypeOrderImpl.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every result and error path calls this, which allows startPay and setOrder again.
     */
    public final void resetStatus() {
        this.status = -1;
    }

    public void setOrder(PayOrder order) {
        // A new order given while status is 1 is dropped without notice, so the running payment
        // keeps its order.
        if (this.status == -1) {
            this.order = order;
        }
    }

    public final void setPayTask(PayTask payTask) {
        this.payTask = payTask;
    }


    /**
     * With no order set, the pay type is discarded.
     */
    public void setPayType(String payType) {
        if (order != null) {
            order.setPayType(payType);
        }
    }

    /**
     * These static pass-throughs to PayReportUtil use no instance state.
     */
    public static void reportEvent(String eventName, String channelId, String extra) {
        PayReportUtil.reportLoginSuccess(eventName, channelId, extra);
    }

    public static void reportStart(Activity activity, String msg, String mScopeId) {
        PayReportUtil.reportPayGameButtonClick(activity, msg, mScopeId);
    }

    public static void reportStep(Activity activity, String string, String refActionSource, String mScopeId) {
        PayReportUtil.reportPayGameSuccessIssued(activity, string, refActionSource, mScopeId);
    }
}
