package pay.facade;

import com.base.paysdk.pay.model.LabeledCount;

/**
 * Lifecycle callbacks of one payment, keyed by the order string.
 */
public interface PayResultListener {

  /**
   * 支付开始.
   *
   * @param order 订单信息
   */
  void onPayStart(String order);

  /**
   * 支付成功.
   *
   * @param order 订单信息
   * @param result 成功结果
   */
  void onPayComplete(String order, LabeledCount result);

  /**
   * 支付失败.
   *
   * @param order 订单信息
   * @param error 错误信息
   */
  void onPayFailed(String order, String error);

  /**
   * 支付取消.
   *
   * @param order 订单信息
   */
  void onPayCancel(String order);
}
