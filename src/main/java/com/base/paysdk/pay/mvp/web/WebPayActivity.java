/*
 * Runs a payment for a PayOrder passed in by start(), which launches this screen for a result.
 * onCreate reads the Intent, and startPay runs only when an order id exists and payment has not
 * yet begun. startPay builds a PayClient with this activity as listener, registers the session
 * with PayManager, and starts a WebPayTask query for the order. Each PayResultListener callback
 * records a result through the base class and then finishes, except when onPayComplete gets count
 * 8, which shows a dialog instead. orderId and payStarted are kept in the saved-instance bundle,
 * and onDestroy releases any PayClient that PayManager returns for the order.
 */
package com.base.paysdk.pay.mvp.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.mvp.base.AbstractBasePayActivity;

import app.maintainer.Logger;

import pay.PayTask;

import pay.facade.IdRes;
import pay.facade.LayoutRes;
import pay.facade.PayClient;
import pay.facade.PayManager;
import pay.facade.PayParams;
import pay.facade.PayResultListener;

public class WebPayActivity extends AbstractBasePayActivity implements PayResultListener {
    public static final Logger.LogTag LOG = new Logger.LogTag("WebPayActivity");

    public PayOrder payOrder;

    public String orderId;

    public boolean resumeAllowed = true;

    /**
     * Set to true once startPay has run. It is restored from saved state so that a recreated
     * screen finishes instead of starting a second payment.
     */
    public boolean payStarted; // 是否已经开始支付

    public PayTask.WebPayTask queryTask;

    /**
     * Holds -1 when the Intent lacks "requestCode"; it is handed to PayManager with the session.
     */
    public int requestCode;

    private void initViews() {

        // 内容展示
        FrameLayout mWebContainer = findViewById(IdRes.webContainer);
    }

    private void readIntent(Bundle savedInstanceState) {
        // The inherited resultDelivered flag is set before any early return, so it is true even
        // when the Intent is null.
        resultDelivered = true;

        Intent intent = getIntent();
        // A null Intent returns without finishing; orderId then stays null, and the check in
        // onCreate finishes instead.
        if (null == intent) {
            return;
        }

        payOrder = intent.getParcelableExtra("payOrder");
        if (payOrder != null && !TextUtils.isEmpty(payOrder.getOrderId())) {
            orderId = payOrder.getOrderId();
            requestCode = intent.getIntExtra("requestCode", -1);
            // savedInstanceState is non-null only on recreation. Reading isStartPaying here,
            // before the check in onCreate, is what stops a recreated screen from paying again.
            if (savedInstanceState != null) {
                payStarted = savedInstanceState.getBoolean("isStartPaying");
            }
        } else {
            Logger.error(LOG, "PayOrder and orderId can not null");
            // finish only schedules closing, so onCreate keeps running; with orderId null, its
            // check finishes again.
            finish();
        }
    }

    public static void start(Activity context, PayOrder payOrder, int requestCode) {
        Intent intent = new Intent(context, WebPayActivity.class);
        intent.putExtra("payOrder", payOrder);
        // requestCode is passed both as an extra and to startActivityForResult, so the activity
        // can forward the same code to PayManager.
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    private void startPay() {
        PayParams params = new PayParams.Builder()
                .setListener(this)
                .build();
        PayClient payClient = new PayClient(this, params);
        payClient.pay(payOrder);

        // The client is started first and registered second, and the query task then starts with
        // the same orderId.
        PayManager.getInstance().registerSession(orderId, payClient, payOrder, requestCode);

        PayTask.WebPayTask.WebPayTaskFactory factory = new PayTask.WebPayTask.WebPayTaskFactory();
        queryTask = factory.create();
        queryTask.startWithOrderId(orderId);
        // This flag is set only after all three steps return; if any of them throws, payStarted
        // stays false.
        payStarted = true;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activityWebPay;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void onPayComplete(String orderId, LabeledCount status) {
        Logger.error(LOG, "PayStatus onPayError: " + orderId + ", " + status.getLabel() + ", " + this);
        setErrorResult(orderId, status);
        // A count of 8 keeps the screen open with a dialog showing the label; any other count
        // closes the screen at once.
        if (status.getCount() == 8) {
            showDialog(status.getLabel());
        } else {
            finish();
        }
    }

    @Override
    public void onPayFailed(String orderId, String msg) {
        Logger.info(LOG, "PayStatus onTranPending: " + orderId + ", " + msg + ", " + this);
        setFailResult(orderId, msg);
        finish();
    }

    @Override
    public void onPayCancel(String orderId) {
        Logger.info(LOG, "PayStatus onBackPressedCancel: " + orderId + ", " + this);
        setPendingResult(orderId);
        finish();
    }

    @Override
    public void onPayStart(String orderId) {
        Logger.info(LOG, "PayStatus onPaySuccess: " + orderId + ", " + this);
        setCancelResult(orderId);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(savedInstanceState);
        initViews();
        Logger.info(LOG, "isStartPaying:" + payStarted);
        // Both conditions must hold: a restored payStarted of true, or an empty orderId, finishes
        // without paying.
        if (!payStarted && !TextUtils.isEmpty(orderId)) {
            startPay();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // orderId is empty when readIntent bailed out, so there is no session to look up.
        if (!TextUtils.isEmpty(orderId)) {
            PayClient reporter = PayManager.getReporter(orderId);
            if (reporter != null) {
                reporter.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info(LOG, "onRestoreInstanceState");
        // onRestoreInstanceState runs after onCreate, so these values arrive too late for the pay
        // decision in onCreate; that decision relies on readIntent reading the same bundle.
        orderId = savedInstanceState.getString("orderId");
        payStarted = savedInstanceState.getBoolean("isStartPaying");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info(LOG, "onSaveInstanceState");
        // These keys match the ones that readIntent and onRestoreInstanceState read back.
        outState.putString("orderId", orderId);
        outState.putBoolean("isStartPaying", payStarted);
    }
}
