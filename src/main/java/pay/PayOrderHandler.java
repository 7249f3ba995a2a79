/*
 * Base for handlers that launch payments from an Activity. It keeps the activity and a
 * PayActivityContext callback, declares one start method per PayTask kind plus an activity-result
 * hook, and sends failures through notifyError.
 */
package pay;

import android.app.Activity;
import android.content.Intent;

import com.base.paysdk.pay.model.LabeledCount;
import com.base.paysdk.pay.model.PayOrder;

import context.PayActivityContext;

public abstract class PayOrderHandler {
    public Activity activity;
    public PayActivityContext callback;

    public PayOrderHandler(Activity activity, PayActivityContext callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Only the activity is cleared. The callback stays set, so notifyError still reaches it after
     * detach.
     */
    public void detach() {
        this.activity = null;
    }

    public abstract void startOrderPay(PayOrder payOrder, PayTask payTask);

    public abstract void startCardPay(PayTask.CardPayTask payTask);

    public abstract void startUpiPay(PayTask.UpiPayTask payTask);

    public abstract void startWebPay(PayTask.WebPayTask payTask);

    public abstract void startSimplePay(PayTask.SimplePayTask payTask);

    public abstract void startDeeplinkPay(PayTask.DeeplinkPayTask payTask);

    public abstract void startOptionPay(PayTask.OptionPayTask payTask);

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * With no callback, the error is dropped silently. Otherwise the code and description are
     * packed into a LabeledCount and sent with the option id.
     */
    public void notifyError(int errorCode, String description, String optionId) {
        if (callback == null) {
            return;
        }
        callback.onPayError(
                new LabeledCount(errorCode, description), optionId);
    }
}
