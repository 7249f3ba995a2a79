/*
 * Runs one payment for a PayOrder with no choice screen and passes the outcome back to the caller
 * as an activity result. onCreate styles the window, readIntent takes the order from the intent,
 * and startPay creates a PayClient with this activity as its listener. It registers that client
 * with PayManager under the order id and starts a SimplePayTask. The isStartPaying flag is kept
 * across recreation through the saved state, so a second payment is not started. The listener
 * callbacks and onActivityResult record a result through base-class setters and mostly finish, and
 * onDestroy releases the registered PayClient.
 */
package com.base.paysdk.pay.mvp.simple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.maintainer.Logger;

import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.mvp.base.AbstractBasePayActivity;

import pay.facade.LayoutRes;
import pay.facade.PayClient;
import pay.facade.PayManager;
import pay.facade.PayParams;
import pay.facade.PayResultListener;
import pay.facade.PaySdk;
import pay.facade.ResultCodes;

import pay.PayTask.SimplePayTask;

public class SimplePayActivity extends AbstractBasePayActivity implements PayResultListener {
    public static final int DEFAULT_CODE = 0;
    public final Logger.LogTag logTag = new Logger.LogTag("SimplePayActivity");

    public String orderId;
    public boolean isStartPaying;
    public int requestCode;

    public PayOrder payOrder;

    /**
     * There are no checks here: the same requestCode is both the launch request code and the
     * "requestCode" extra that startPay later registers with the session.
     */
    public static void start(Activity activity, PayOrder payOrder, int requestCode) {
        Intent intent = new Intent(activity, SimplePayActivity.class);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Clears translucent status, lays content out behind the status bar and paints the bar with
     * color 0, which is fully transparent in ARGB.
     */
    public void setupWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.simplePayLayout;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    public final void readIntent(Bundle savedInstanceState) {
        // Set before any check, so it holds even when the intent is missing or the order is
        // rejected.
        resultDelivered = true;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        payOrder = intent.getParcelableExtra("payOrder");
        // A missing order or empty order id ends the activity at once; orderId stays null, so
        // onCreate does not start a payment.
        if (payOrder == null || TextUtils.isEmpty(payOrder.getOrderId()) ) {
            Logger.error(logTag, "PayOrder and orderId can not null!");
            finish();
            return;
        }
        orderId = payOrder.getOrderId();
        // Defaults to -1 when the extra is absent, for example when the activity was not launched
        // through start.
        requestCode = intent.getIntExtra("requestCode", -1);

        // On recreation the saved flag wins, so a payment already begun is not started again.
        if (savedInstanceState != null) {
            isStartPaying = savedInstanceState.getBoolean("isStartPaying");
        }
    }

    public final boolean isSdkReady() {
        return PaySdk.getConfig().isEnabled();
    }

    /**
     * Needs payOrder and orderId from readIntent. The session stored in PayManager is what
     * onActivityResult and onDestroy later fetch with getReporter(orderId).
     */
    public final void startPay() {
        PayParams payParams = new PayParams.Builder()
                .setListener(this)
                .build();
        PayClient payClient = new PayClient(this, payParams);
        payClient.pay(payOrder);

        PayManager payManager = PayManager.getInstance();
        payManager.registerSession(orderId, payClient, payOrder, requestCode);

        new SimplePayTask.SimplePayTaskFactory().create().startWithOrderId(orderId);
        // Set after the pay call and written out in onSaveInstanceState.
        isStartPaying = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CODE_PAY_CANCEL request that carries data is forwarded to the registered client.
        // If no client is registered for orderId, an error with count 7 is reported instead.
        if (requestCode == ResultCodes.CODE_PAY_CANCEL && data != null) {
            PayClient payClient = PayManager.getReporter(orderId);
            if (payClient != null) {
                payClient.onActivityResult(requestCode, resultCode, data);
            } else {
                onPayComplete(orderId, new LabeledCount(7, "onActivityResult payService error"));
            }
        } else {
            // Any other request code, or a null data intent, becomes a count-7 error whose message
            // ends with the order's SimplePay option label, or "null" when no order was read.
            String payType = payOrder != null ? payOrder.getOptionLabel(PaymentOption.SimplePay, null) : null;
            onPayComplete(orderId, new LabeledCount(7,
                    "onActivityResult pay fail, data error:" + payType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate runs.
        setupWindow();
        super.onCreate(savedInstanceState);

        readIntent(savedInstanceState);
        // The loading view shows only when the SDK config reports enabled.
        if (isSdkReady()) {
            showLoading();
        }

        Logger.info(logTag, "isStartPaying:" + isStartPaying);
        // Example: a first launch with order "A1" and no saved state leaves isStartPaying false,
        // so payment starts. A recreation with a saved true flag, or a launch without a valid
        // order, just finishes.
        if (!isStartPaying && !TextUtils.isEmpty(orderId)) {
            startPay();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when readIntent rejected the order, since no session was registered under an
        // empty id.
        if (!TextUtils.isEmpty(orderId)) {
            PayClient payClient = PayManager.getReporter(orderId);
            if (payClient != null) {
                payClient.release();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info(logTag, "onRestoreInstanceState");

        // Runs after onCreate, so these values overwrite the ones readIntent set.
        orderId = savedInstanceState.getString("orderId");
        isStartPaying = savedInstanceState.getBoolean("isStartPaying");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isLoading check keeps repeated resumes from showing the loading view again.
        if (isSdkReady() && !isLoading()) {
            showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Logger.info(logTag, "onSaveInstanceState");

        outState.putString("orderId", orderId);
        outState.putBoolean("isStartPaying", isStartPaying);
    }

    @Override
    public void onPayStart(String orderId) {
        Logger.info(logTag, "PayStatus onPaySuccess: " + orderId + ", " + this);
        // The result is recorded for the caller before the activity closes.
        setCancelResult(orderId);
        finish();
    }

    @Override
    public void onPayComplete(String orderId, LabeledCount labeledCount) {
        Logger.error(logTag,
                "PayStatus onPayError: " + orderId + ", " + labeledCount.getLabel() + ", " + this);
        setErrorResult(orderId, labeledCount);
        // A count of 8 keeps the activity open and shows the label in a dialog. Any other count
        // finishes right after setting the error result.
        if (labeledCount.getCount() == 8) {
            showDialog(labeledCount.getLabel());
        } else {
            finish();
        }
    }

    @Override
    public void onPayFailed(String orderId, String message) {
        Logger.info(logTag, "PayStatus onTranPending: " + orderId + ", " + message + ", " + this);
        setFailResult(orderId, message);
        finish();
    }

    @Override
    public void onPayCancel(String orderId) {
        Logger.info(logTag, "PayStatus onBackPressedCancel: " + orderId + ", " + this);
        setPendingResult(orderId);
        finish();
    }
}
