/*
 * Runs a payment through a channel handler. pay stores the order, then setPaymentListener
 * validates it, resolves its pay type, creates the handler through PayOptionLogic and starts the
 * order. After that, the setOnPay* methods start task-specific steps on that same handler. The
 * handler reports back through implListener, which sends a transaction report, returns status to
 * idle and tells the PayResultListener.
 */
package core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.util.PayReportUtil;

import app.payment.PayOptionLogic;
import context.PayActivityContext;
import pay.PayOrderHandler;
import pay.PayTask;
import pay.facade.PayParams;
import pay.facade.PayResultListener;

/**
 * Drives one payment of a PayClient at a time: status guards against starting a second payment
 * while one is in progress.
 */
public class PayDelegate {

    public Activity activity;
    /**
     * Set by pay only while idle; resolvePayType may overwrite its pay type.
     */
    public PayOrder order;
    /**
     * Created per payment and kept after the payment ends, so onActivityResult and the step
     * methods still reach it.
     */
    public PayOrderHandler handler;
    // -1: idle, 1: paying
    public int status = -1;
    /**
     * Describes the pay method in every report and is told of errors; the step methods do not
     * replace it.
     */
    public PayTask payTask;
    /**
     * Taken from params at construction; every notification also needs a non-null order.
     */
    public PayResultListener resultListener;

    /**
     * With null params the delegate keeps no listener, so later results are reported to nobody.
     */
    public PayDelegate(Activity activity, PayParams params) {
        this.activity = activity;
        if (params != null) {
            this.resultListener = params.getListener();
        }
    }

    /**
     * Every outcome reports the result, then resets status so a new payment can start, then tells
     * the result listener under the merchant order id.
     */
    public final PayActivityContext implListener = new PayActivityContext() {
        @Override
        public void onSuccess(String orderId) {
            // Result codes sent with the report: 1 success, 4 pending, 3 cancel, 2 error, each
            // with the channel's orderId alongside the order.
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 1, null,
                    PayReportUtil.PayMethodInfo.fromSelection(payTask), payTask);
            resetStatus();
            if (resultListener != null && order != null) {
                // Success reaches the listener as onPayStart, under the order's own id rather than
                // the channel's orderId.
                resultListener.onPayStart(order.getOrderId());
            }
        }

        @Override
        public void onPayPending(String message, String orderId) {
            // A pending result is reported with code 5 and the channel's message, and passed to
            // the listener as onPayFailed with that message.
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 4, new LabeledCount(5, message),
                    PayReportUtil.PayMethodInfo.fromSelection(payTask), payTask);
            resetStatus();
            if (resultListener != null && order != null) {
                resultListener.onPayFailed(order.getOrderId(), message);
            }
        }

        @Override
        public void onPayCancel(String orderId) {
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 3, null,
                    PayReportUtil.PayMethodInfo.fromSelection(payTask), payTask);
            resetStatus();
            if (resultListener != null && order != null) {
                resultListener.onPayCancel(order.getOrderId());
            }
        }

        @Override
        public void onPayError(LabeledCount error, String orderId) {
            PayReportUtil.reportPayOrderTransactionResult(activity, order, orderId, 2, error,
                    PayReportUtil.PayMethodInfo.fromSelection(payTask), payTask);
            resetStatus();
            if (resultListener != null && order != null) {
                resultListener.onPayComplete(order.getOrderId(), error);
            }
            // Errors also reach the task itself so the caller of the task hears of them.
            if (payTask != null) {
                // Needs a non-null error whenever a task is set, because its label is read without
                // a check.
                payTask.onError(error.getLabel());
            }
        }
    };

    public static void configure(String mid, String uid, String channelId) {
        PayReportUtil.reportLoginSuccess(mid, uid, channelId);
    }

    /**
     * Only reports the game's pay button click; no payment starts and no delegate state changes.
     */
    public static void pay(Activity activity, String mid, String uid) {
        PayReportUtil.reportPayGameButtonClick(activity, mid, uid);
    }

    public static void payWithExtra(Activity activity, String mid, String uid, String orderId) {
        PayReportUtil.reportPayGameSuccessIssued(activity, mid, uid, orderId);
    }

    /**
     * The order cannot be replaced while a payment is in progress.
     */
    public void pay(PayOrder payOrder) {
        if (this.status == -1) {
            this.order = payOrder;
        }
    }

    /**
     * Starts the payment flow with the task: checks the order and its pay type, creates the
     * channel's handler and asks it for the order.
     */
    public void setPaymentListener(@NonNull PayTask task) {
        // Ignored while a payment is running; status goes back to -1 only through resetStatus.
        if (this.status != -1) {
            return;
        }
        // The task is stored before validation so error reports can include it.
        this.payTask = task;
        // Both checks return true on failure after notifyError has reported it and reset status,
        // so returning is all that is left.
        if (validateOrder()) {
            return;
        }
        if (resolvePayType(task)) {
            return;
        }
        // Status goes to paying before the handler is made, so a nested pay or setPaymentListener
        // call during createChannel or startOrder is ignored.
        status = 1;
        // implListener is passed so the handler's outcomes come back here; if the handler is null,
        // startOrder turns that into an error.
        handler = PayOptionLogic.createChannel(activity, implListener, order, task);
        startOrder(task);
    }

    /**
     * Returns true when the order is unusable; mid, m_order_id, uid and amount must all be
     * non-empty.
     */
    public final boolean validateOrder() {
        // Checks stop at the first failure, so one error is sent: an order with an empty uid and
        // an empty amount reports only the uid message.
        if (isOrderMissing()) {
            return true;
        }
        if (TextUtils.isEmpty(order.getMid())) {
            notifyError("The mid can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(order.getOrderId())) {
            notifyError("The m_order_id can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(order.getUid())) {
            notifyError("The uid can not be empty.");
            return true;
        }
        if (TextUtils.isEmpty(order.getPayAmount())) {
            notifyError("The amount can not be empty.");
            return true;
        }
        return false;
    }

    /**
     * notifyError needs an order to reach the listener, so a null order here only resets status.
     */
    public final boolean isOrderMissing() {
        if (order == null) {
            notifyError("PayDelegate: the PayOrder obj is null.");
            return true;
        }
        return false;
    }

    /**
     * Returns true on failure. The order's own channel for the task's option is kept when it is
     * configured; otherwise one is resolved and written back to the order.
     */
    public final boolean resolvePayType(PayTask task) {
        if (isOrderMissing()) {
            return true;
        }
        String country = order.getCountry();
        String payType = order.getOptionLabel(task.paymentOption, task.paymentToken);
        if (!PayOptionLogic.isConfigured(country, payType)) {
            // Used when the order's own label is not configured for its country; it is resolved
            // from mid, country, channel id and task.
            payType = PayOptionLogic.resolveChannel(order.getMid(), country, order.getChannelId(), task);
            if (!PayOptionLogic.isConfigured(country, payType)) {
                notifyError("PayDelegate: the payType obj is error. :" + payType);
                return true;
            }
            // Written back so the handler sees the resolved type; a configured label leaves the
            // order's pay type untouched.
            order.setPayType(payType);
        }
        return false;
    }

    public final void startOrder(@NonNull PayTask task) {
        if (handler == null) {
            notifyError("PayDelegate the PayOrderHandler obj is null");
            return;
        }
        handler.startOrderPay(order, task);
        // The order report is sent after the order call returns.
        PayReportUtil.reportPayOrder(activity, order, PayReportUtil.PayMethodInfo.fromSelection(task), task);
    }

    /**
     * Each step re-resolves the pay type for its task and needs setPaymentListener to have created
     * the handler first.
     */
    public final boolean readyFor(PayTask task) {
        // A null order returns false without any report; other pay type failures are reported by
        // resolvePayType.
        if (order == null || resolvePayType(task)) {
            return false;
        }
        // Status is not checked, so the steps run whenever a handler from an earlier
        // setPaymentListener exists; a failure here resets status through notifyError.
        if (handler == null) {
            notifyError("PayDelegate the PayOrderHandler obj is null");
            return false;
        }
        return true;
    }

    /**
     * Hands the card task to the handler's card step once readyFor passes; reports still describe
     * the task given to setPaymentListener.
     */
    public void setOnPayFinish(PayTask.CardPayTask task) {
        if (readyFor(task)) {
            handler.startCardPay(task);
        }
    }

    public void setOnPayCancel(PayTask.DeeplinkPayTask task) {
        if (readyFor(task)) {
            handler.startDeeplinkPay(task);
        }
    }

    public void setOnPayError(PayTask.OptionPayTask task) {
        if (readyFor(task)) {
            handler.startOptionPay(task);
        }
    }

    public void setOnPayProgress(PayTask.SimplePayTask task) {
        if (readyFor(task)) {
            handler.startSimplePay(task);
        }
    }

    public void setOnPayInfo(PayTask.UpiPayTask task) {
        if (readyFor(task)) {
            handler.startUpiPay(task);
        }
    }

    public void setOnPayStatus(PayTask.WebPayTask task) {
        if (readyFor(task)) {
            handler.startWebPay(task);
        }
    }

    public PayTask getPayment() {
        return payTask;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handler != null) {
            handler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Detaches the handler and drops the activity; the delegate is idle afterwards.
     */
    public void release() {
        // The handler is detached but kept, so onActivityResult still forwards to it afterwards.
        if (handler != null) {
            handler.detach();
        }
        activity = null;
        resetStatus();
    }

    /**
     * Errors are reported and forwarded only when both a listener and an order exist; status is
     * reset in every case. Code 6 marks errors raised here.
     */
    public final void notifyError(String errorMsg) {
        // Runs before the listener check, so even an unreported error leaves the delegate idle.
        resetStatus();
        if (resultListener != null && order != null) {
            LabeledCount error = new LabeledCount(6, errorMsg);
            PayReportUtil.reportPayOrderFail(activity, order, error, PayReportUtil.PayMethodInfo.fromSelection(payTask), payTask);
            resultListener.onPayComplete(order.getOrderId(), error);
            if (payTask != null) {
                // The task gets the plain message, while the listener gets it wrapped with code 6.
                payTask.onError(errorMsg);
            }
        }
    }

    public final void resetStatus() {
        this.status = -1;
    }
}
