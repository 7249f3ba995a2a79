/*
 * Gives apps a payment entry point that forwards to PayDelegate. The static methods configure and
 * start a payment without an instance. Each instance wraps a delegate created in its constructor.
 * After release() the delegate is null, so every instance method quietly does nothing and
 * getPayment returns null. Starting a payment and passing on activity results must happen on the
 * main thread; from other threads these calls only log an error and return, while the listener
 * setters have no thread check.
 */
package pay.facade;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.base.paysdk.pay.model.PayOrder;
import core.PayDelegate;
import app.maintainer.Logger;
import pay.PayTask;

public class PayClient {

  /**
   * Tag under which this class's thread errors are logged.
   */
  public static final Logger.LogTag TAG = new Logger.LogTag("PayService");

  public PayDelegate delegate;

  /**
   * Compares the calling thread with the main looper's thread.
   */
  public static boolean isMainThread() {
    return Thread.currentThread() == Looper.getMainLooper().getThread();
  }

  public static void configure(String vendor, String channel, String merchant) {
    PayDelegate.configure(vendor, channel, merchant);
  }

  /**
   * 支付.
   *
   * @param activity 发起支付的activity
   * @param merchant 商户id
   * @param order 支付订单字符串
   */
  public static void pay(Activity activity, String merchant, String order) {
    // Off the main thread the payment is not started, and the caller gets no callback or
    // exception, only the error log.
    if (!isMainThread()) {
      Logger.error(TAG, "Err -> Method must be called in UI thread.");
      return;
    }
    PayDelegate.pay(activity, merchant, order);
  }

  /**
   * 支付.
   *
   * @param activity 发起支付的activity
   * @param merchant 商户id
   * @param order 支付订单字符串
   */
  public static void payWithExtra(Activity activity, String merchant, String order, String extra) {
    if (!isMainThread()) {
      Logger.error(TAG, "Err -> Method must be called in UI thread.");
      return;
    }
    PayDelegate.payWithExtra(activity, merchant, order, extra);
  }

  /**
   * release payment resource.
   * 释放payment实例资源
   */
  public void release() {
    // Calling release twice is harmless, because the second call finds the delegate already null.
    if (delegate != null) {
      delegate.release();
      delegate = null;
    }
  }

  public PayClient(Activity activity, PayParams params) {
    delegate = new PayDelegate(activity, params);
  }

  /**
   * 支付入口实例
   */
  public PayTask getPayment() {
    // Null once release() has run.
    if (delegate == null) {
      return null;
    }
    return delegate.getPayment();
  }

  public void setOnPayFinish(PayTask.CardPayTask proxy) {
    if (delegate == null) {
      return;
    }
    delegate.setOnPayFinish(proxy);
  }

  /**
   * 监听支付取消.
   */
  public void setOnPayCancel(PayTask.DeeplinkPayTask proxy) {
    if (delegate == null) {
      return;
    }
    delegate.setOnPayCancel(proxy);
  }

  /**
   * 监听支付失败.
   */
  public void setOnPayError(PayTask.OptionPayTask proxy) {
    if (delegate == null) {
      return;
    }
    delegate.setOnPayError(proxy);
  }

  /**
   * 监听支付进度.
   */
  public void setOnPayProgress(PayTask.SimplePayTask proxy) {
    if (delegate == null) {
      return;
    }
    delegate.setOnPayProgress(proxy);
  }

  /**
   * 监听三方传递的提示信息.
   */
  public void setOnPayInfo(PayTask.UpiPayTask proxy) {
    if (delegate == null) {
      return;
    }
    delegate.setOnPayInfo(proxy);
  }

  /**
   * 监听三方支付状态.
   */
  public void setOnPayStatus(PayTask.WebPayTask proxy) {
    if (delegate == null) {
      return;
    }
    delegate.setOnPayStatus(proxy);
  }

  /**
   * Activity 处理结果.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results arriving off the main thread are dropped after logging.
    if (!isMainThread()) {
      Logger.error(TAG, "Err -> Method must be called in UI thread.");
      return;
    }
    if (delegate != null) {
      delegate.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * 执行支付.
   *
   * @param payOrder 订单相关参数
   */
  public void pay(PayOrder payOrder) {
    if (!isMainThread()) {
      Logger.error(TAG, "Err -> Method must be called in UI thread.");
      return;
    }
    if (delegate != null) {
      delegate.pay(payOrder);
    }
  }

  /**
   * set payment listener.
   * 设置支付回调接口
   *
   * @param listener 回调接口
   */
  public void setPaymentListener(@NonNull PayTask listener) {
    // A listener set after release() is ignored.
    if (delegate != null) {
      delegate.setPaymentListener(listener);
    }
  }
}
