/*
 * Drives a deep-link payment. loadIntent reads the PayOrder and request code from the launching
 * Intent. startPay builds a PayService for that order, saves it in PayServiceNative and launches
 * the deep-link pay task. onActivityResult and onDestroy look the service up again by orderId to
 * forward results or release it. loadIntent must run before the other methods, since they depend
 * on payOrder and orderId.
 */
package com.evmevik.pay.mvp.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evmevik.PayConfig;
import com.evmevik.PayConstant;
import com.evmevik.PayService;
import com.evmevik.PayServiceListener;
import com.evmevik.PayServiceNative;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.PayError;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.util.LogUtil;

public class DeeplinkPayPresenter extends DeeplinkPayContract.Presenter {
    public final LogUtil.Tag TAG = new LogUtil.Tag("DeeplinkPayPresenter");

    public PayOrder payOrder;
    public String orderId;

    public int requestCode;
    public DeeplinkPayContract.IView<DeeplinkPayContract.Presenter> view;

    public DeeplinkPayPresenter(DeeplinkPayContract.IView<DeeplinkPayContract.Presenter> view) {
        this.view = view;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void onActivityResult(PayServiceListener listener, int requestCode, int resultCode, Intent data) {
        // Results are forwarded only for this request code; any other code returns without calling
        // the listener.
        if (requestCode == PayConstant.CODE_SUCCESS) {
            PayService service = PayServiceNative.getPayService(orderId);
            if (service != null) {
                service.onActivityResult(requestCode, resultCode, data);
            } else {
                listener.onError(orderId, new PayError(7, "onActivityResult payService error"));
            }
        }
    }

    @Override
    public void loadIntent(Intent intent) {
        payOrder = intent.getParcelableExtra("payOrder");
        //check PayOrder
        if (payOrder == null || TextUtils.isEmpty(payOrder.getmOrderId())) {
            LogUtil.logError(TAG, "PayOrder and orderId can not null!");
            view.showInvalidOrder();
            return;
        }

        orderId = payOrder.getmOrderId();
        // Falls back to -1 when the Intent carries no request code.
        requestCode = intent.getIntExtra("requestCode", -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(orderId)) {
            PayService service = PayServiceNative.getPayService(orderId);
            if (service != null) {
                service.release();
            }
        }
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void startPay(Activity activity, PayServiceListener listener) {
        PayConfig payConfig = new PayConfig.Builder()
                .setListener(listener)
                .build();
        PayService payService = new PayService(activity, payConfig);
        payService.startPay(payOrder);

        // Saved under orderId, the same key getPayService is given in onActivityResult and
        // onDestroy, so those calls can find this service only after startPay has run.
        PayServiceNative.getInstance().saveRequest(orderId, payService, payOrder, requestCode);

        new PayTask.DeeplinkPay.Builder().build().launch(orderId);
    }
}
