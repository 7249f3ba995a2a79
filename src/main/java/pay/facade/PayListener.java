/*
 * Callback contract for a cancelled payment and for an order's result.
 */
package pay.facade;

public interface PayListener {

  public void onCancel();

  public void onPayResult(String orderId, String payResult);
}
