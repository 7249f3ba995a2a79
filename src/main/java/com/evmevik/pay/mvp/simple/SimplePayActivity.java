/*
 * Runs one payment for a PayOrder passed in the intent and turns the outcome into this activity's
 * result. onCreate reads the order, shows a loading state and calls startPay. startPay registers a
 * PayOrderHandler with PayManager under the order id and starts a SimplePayTask for that id.
 * Outcomes arrive through the PayCallback methods, which set a success, error, pending or cancel
 * result and finish, except for error code 8. The order id and isStartPaying survive recreation
 * through the saved state, so a recreated activity does not start the payment again.
 */
package com.evmevik.pay.mvp.simple;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.PayError;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.model.PaymentOption;
import com.evmevik.pay.mvp.base.AbstractBasePayActivity;

import lb.Logger;

import v3.LayoutIds;
import v3.PayCallback;
import v3.PayConfig;
import v3.PayManager;
import v3.PayOrderHandler;
import v3.PayRequestCodes;

public class SimplePayActivity extends AbstractBasePayActivity implements PayCallback {

  public final Logger.LogTag logger4 = new Logger.LogTag("SimplePayActivity");
  public String orderId;
  public int requestCode;
  public PayOrder payOrder;

  /**
   * Set once startPay has run and carried through the saved state; onCreate finishes instead of
   * paying when it is already true.
   */
  public boolean isStartPaying;

  public final static int DEFAULT_STATE = 0x00;

  /**
   * The request code is also sent as an extra so that readIntent can pass it on to
   * PayManager.register in startPay.
   */
  public static void start(Activity activity, PayOrder payOrder, int  requestCode) {
      Intent intent = new Intent(activity, SimplePayActivity.class);
      intent.putExtra("payOrder", payOrder);
      intent.putExtra("requestCode", requestCode);
      activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.SIMPLE_PAY;
  }

  @Override
  public String getOrderId() {
     return orderId;
  }

  public final void readIntent(Bundle savedInstanceState) {
    // Set before any early return, so it holds even when the intent is missing or the order is
    // rejected.
    resultPending = true;
    Intent intent = getIntent();
    if (null == intent) {
      return;
    }
    payOrder = intent.getParcelableExtra("payOrder");
    if (null == payOrder || TextUtils.isEmpty(payOrder.getmOrderId())) {
      Logger.e(logger4, "PayOrder and orderId can not null!");
      finish();
      return;
    }
    orderId = payOrder.getmOrderId();
    requestCode = intent.getIntExtra("requestCode", -1);
    if (savedInstanceState != null) {
      isStartPaying = savedInstanceState.getBoolean("isStartPaying");
    }
  }

  /**
   * 填满状态栏
   */
  public void setStatusBarTransparent() {
    // On API 21 and later the layout is drawn under a transparent status bar; older versions fall
    // back to the translucent flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  public final void startPay() {
    PayConfig config = new PayConfig.Builder().setActivity(this)
        .build();
    PayOrderHandler payService = new PayOrderHandler(this, config);;
    payService.setPayOrder(payOrder);
    // Registration comes before the task starts, so onActivityResult and onDestroy can look the
    // handler up by order id.
    PayManager.getInstance().register(orderId, payService, payOrder, requestCode);

    new PayTask.SimplePayTask.Factory().create()
        .startWithOrderId(orderId);

    isStartPaying = true;
  }

  @Override public void onPaySuccess(String orderId) {
    Logger.d(logger4, "PayStatus onPaySuccess: " + orderId + ", " + this);
    setSuccessResult(orderId);
    finish();
  }

  @Override public void onPayError(String orderId, PayError error) {
    Logger.e(logger4, "PayStatus onPayError: " + orderId + ", " + error.getMsg() + ", " + this);
    setErrorResult(orderId, error);
      // Code 8 keeps the activity open and shows the message in a dialog; any other code finishes
      // right after the error result is set.
      if (error.getCode() == 8) {
          showMessageDialog(error.getMsg());
      } else {
          finish();
      }
  }

  @Override public void onTranPending(String orderId, String payStatus) {
    Logger.d(logger4, "PayStatus onTranPending: " + orderId + ", " + payStatus + ", " + this);
    setFailResult(orderId, payStatus);
    finish();
  }

  @Override public void onBackPressedCancel(String orderId) {
    Logger.d(logger4, "PayStatus onBackPressedCancel: " + orderId + ", " + this);
    setCancelResult(orderId);
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a SIMPLE_PAY result with data counts. Example: SIMPLE_PAY with null data reports one
    // error 7 that names the order's SimplePay pay type. With data but no registered handler,
    // error 7 is reported once from the inner branch. Any other request code also reaches the
    // error below.
    boolean hasResult = false;
    if (requestCode == PayRequestCodes.SIMPLE_PAY) {
      if (data != null) {
        hasResult = true;
        PayOrderHandler handler = PayManager.get(orderId);
        if (handler != null) {
          handler.handleActivityResult(requestCode, resultCode, data);
        } else {
          onPayError(orderId, new PayError(7, "onActivityResult payService error"));
        }
      }
    }
    if (!hasResult) {
      String payType = payOrder != null ? payOrder.getPayType(PaymentOption.SimplePay, null) : null;
      onPayError(orderId, new PayError(7, "onActivityResult pay fail, data error:" + payType));
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    setStatusBarTransparent();
    super.onCreate(savedInstanceState);
    readIntent(savedInstanceState);
    showLoading();
    Logger.d(logger4, "isStartPaying:" + isStartPaying);
    // A recreated activity whose payment was already started finishes here, and so does one whose
    // order readIntent rejected.
    if (!isStartPaying && !TextUtils.isEmpty(orderId)) {
      startPay();
    } else {
      finish();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the handler registered by startPay if PayManager still holds one for this order id.
    if (!TextUtils.isEmpty(orderId)) {
      final PayOrderHandler payService = PayManager.get(orderId);
      if (payService != null) {
        payService.release();
      }
    }
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    Logger.d(logger4, "onRestoreInstanceState");
    // Runs after onCreate, so these restored values overwrite what readIntent set.
    orderId = savedInstanceState.getString("orderId");
    isStartPaying = savedInstanceState.getBoolean("isStartPaying");
  }

  @Override public void onResume() {
    super.onResume();
    // Puts the loading state back whenever the activity returns to the foreground without it.
    if (!isLoading()) {
      showLoading();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Logger.d(logger4, "onSaveInstanceState");
    outState.putString("orderId", orderId);
    outState.putBoolean("isStartPaying", isStartPaying);
  }
}
