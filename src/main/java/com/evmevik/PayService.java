/*
 * Wraps one PayOrderImpl built from the given activity and config, and forwards each payment call
 * to it. After release destroys and drops that object, every instance method does nothing and
 * getPayTask returns null. The static pay-button and pay-success reporters, onActivityResult and
 * startPay run only on the main thread. Called from any other thread, they log an error and do
 * nothing.
 */
package com.evmevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.evmevik.pay.impl.PayOrderImpl;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.util.LogUtil;

public class PayService {

    private static final LogUtil.Tag TAG = new LogUtil.Tag("PayService");
    private PayOrderImpl orderImpl;

    public PayService(Activity activity, PayConfig config) {
        this.orderImpl = new PayOrderImpl(activity, config);
    }

    /**
     * Compares the calling thread with the main Looper's thread; this is the test used by the
     * UI-thread guards below.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Unlike the other two reporters, this forwards with no thread check.
     */
    public static void reportLogin(String rPId, String uId, String traceId) {
        PayOrderImpl.reportEvent(rPId, uId, traceId);
    }

    public static void reportPayButtonClick(Activity activity, String rPId, String traceId) {
        if (isMainThread()) {
            PayOrderImpl.reportStart(activity, rPId, traceId);
        } else {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
        }
    }

    public static void reportPaySuccess(Activity activity, String rPId, String transactionId, String amount) {
        if (isMainThread()) {
            PayOrderImpl.reportStep(activity, rPId, transactionId, amount);
        } else {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
        }
    }

    /**
     * Nulling the field after destroy makes a second call, and every later pay call, do nothing.
     */
    public void release() {
        if (orderImpl != null) {
            orderImpl.destroy();
            orderImpl = null;
        }
    }

    /**
     * Returns null once released; otherwise returns whatever task PayOrderImpl currently holds.
     */
    public PayTask getPayTask() {
        if (orderImpl != null) {
            return orderImpl.getCurrentPayTask();
        }
        return null;
    }

    /**
     * These pay methods have no thread check and are silently ignored after release.
     */
    public void payByCard(PayTask.Card payTask) {
        if (orderImpl != null) {
            orderImpl.payByCard(payTask);
        }
    }

    public void payByDeeplink(PayTask.DeeplinkPay payTask) {
        if (orderImpl != null) {
            orderImpl.payByDeeplink(payTask);
        }
    }

    public void payByOption(PayTask.Option payTask) {
        if (orderImpl != null) {
            orderImpl.payByOption(payTask);
        }
    }

    public void paySimple(PayTask.SimplePay payTask) {
        if (orderImpl != null) {
            orderImpl.paySimple(payTask);
        }
    }

    public void payByUpi(PayTask.Upi payTask) {
        if (orderImpl != null) {
            orderImpl.payByUpi(payTask);
        }
    }

    public void payByWeb(PayTask.WebPay payTask) {
        if (orderImpl != null) {
            orderImpl.payByWeb(payTask);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isMainThread()) {
            if (orderImpl != null) {
                orderImpl.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
        }
    }

    /**
     * Only hands the order to setOrder; payment itself is started by pay with a task.
     */
    public void startPay(PayOrder order) {
        if (isMainThread()) {
            if (orderImpl != null) {
                orderImpl.setOrder(order);
            }
        } else {
            LogUtil.logError(TAG, "Err -> Method must be called in UI thread.");
        }
    }

    /**
     * Has no main-thread check, unlike startPay.
     */
    public void pay(@NonNull PayTask payTask) {
        if (orderImpl != null) {
            orderImpl.startPay(payTask);
        }
    }

}
