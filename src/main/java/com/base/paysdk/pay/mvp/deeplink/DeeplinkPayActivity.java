/*
 * Reads the PayOrder and request code from the intent. In one step it then creates a PayClient
 * with itself as listener, starts it, registers the session with PayManager and starts a deeplink
 * task for the order. The PayClient is looked up again by order id to receive activity results and
 * to be released on destroy. Each PayResultListener callback maps to one of the base result
 * helpers and closes the screen.
 */
package com.base.paysdk.pay.mvp.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.mvp.base.AbstractBasePayActivity;

import app.maintainer.Logger;
import pay.PayTask;
import pay.facade.LayoutRes;
import pay.facade.PayClient;
import pay.facade.PayManager;
import pay.facade.PayParams;
import pay.facade.PayResultListener;

/**
 * Host that pays one order through a deeplink task and relays the outcome as this activity's
 * result.
 */
public class DeeplinkPayActivity extends AbstractBasePayActivity implements PayResultListener {
    public static final Logger.LogTag LOG = new Logger.LogTag("DeeplinkPayActivity");

    public PayOrder payOrder;
    public String orderId;
    public int requestCode;
    public boolean payStarted;

    /**
     * requestCode goes both into the intent, for the session registration, and to
     * startActivityForResult.
     */
    public static void start(Activity activity, PayOrder payOrder, int requestCode) {
        Intent intent = new Intent(activity, DeeplinkPayActivity.class);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.simplePayLayout;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    private void readIntent(Bundle savedInstanceState) {
        // Set before any check, so even the early finish below reports the pending result unless
        // another result was set.
        resultDelivered = true;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        payOrder = intent.getParcelableExtra("payOrder");
        if (payOrder == null || TextUtils.isEmpty(payOrder.getOrderId())) {
            Logger.error(LOG, "PayOrder and orderId can not null");
            finish();
            return;
        }
        orderId = payOrder.getOrderId();
        // -1 when the intent has no request code.
        requestCode = intent.getIntExtra("requestCode", -1);
        if (savedInstanceState != null) {
            // Only the started flag comes from the saved state; orderId is read from the intent
            // again.
            payStarted = savedInstanceState.getBoolean("isStartPaying");
        }
    }

    private void startPay() {
        PayParams params = new PayParams.Builder().setListener(this).build();
        PayClient payClient = new PayClient(this, params);
        payClient.pay(payOrder);
        // The session is registered under orderId, which the lookups in onActivityResult and
        // onDestroy use to find this client.
        PayManager.getInstance().registerSession(orderId, payClient, payOrder, requestCode);
        new PayTask.DeeplinkPayTask.DeeplinkPayTaskFactory().create().startWithOrderId(orderId);
        // Saved as isStartPaying in onSaveInstanceState.
        payStarted = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(savedInstanceState);
        // A recreated activity whose payment already started closes instead of paying twice.
        if (!TextUtils.isEmpty(orderId) && !payStarted) {
            startPay();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started during the payment go to the session's client; with no
        // client registered, they are dropped.
        PayClient payClient = PayManager.getReporter(orderId);
        if (payClient != null) {
            payClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(orderId)) {
            PayClient payClient = PayManager.getReporter(orderId);
            if (payClient != null) {
                // The client is released on every destroy once an order id has been read.
                payClient.release();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
        outState.putBoolean("isStartPaying", payStarted);
    }

    @Override
    public void onPayStart(String orderId) {
        // Reported through setCancelResult, then the screen closes.
        setCancelResult(orderId);
        finish();
    }

    @Override
    public void onPayComplete(String orderId, LabeledCount error) {
        Logger.error(LOG, "PayStatus onPayError: " + orderId + ", " + error.getLabel());
        setErrorResult(orderId, error);
        // The error result is set first in every case. A count of 8 keeps the screen open for the
        // error dialog, which finishes it when dismissed; any other count closes at once.
        if (error.getCount() == 8) {
            showDialog(error.getLabel());
        } else {
            finish();
        }
    }

    @Override
    public void onPayFailed(String orderId, String message) {
        // RESULT_FAIL, with the message as errMsg and errCode 0.
        setFailResult(orderId, message);
        finish();
    }

    @Override
    public void onPayCancel(String orderId) {
        // A cancel is reported as RESULT_PENDING.
        setPendingResult(orderId);
        finish();
    }
}
