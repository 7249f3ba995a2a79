/*
 * The channel handler reports back to its owner through these callbacks; PayDelegate implements
 * them, sends the report and resets its paying status.
 */
package context;

import com.base.paysdk.pay.model.LabeledCount;

/**
 * Outcome of one order handled by a PayOrderHandler; each callback carries the order id the
 * channel reports.
 */
public interface PayActivityContext {

    void onSuccess(String orderId);

    void onPayPending(String message, String orderId);

    void onPayCancel(String orderId);

    void onPayError(LabeledCount error, String orderId);
}
