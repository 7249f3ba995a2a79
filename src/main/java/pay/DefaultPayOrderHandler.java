/*
 * Implements PayOrderHandler without supporting any payment kind. Each task-specific start method
 * and handleActivityResult reports error code 6, with an empty option id, through notifyError,
 * while startOrderPay does nothing.
 */
package pay;

import android.app.Activity;
import android.content.Intent;

import com.base.paysdk.pay.model.PayOrder;

import context.PayActivityContext;

public class DefaultPayOrderHandler extends PayOrderHandler {
    public DefaultPayOrderHandler(Activity activity, PayActivityContext callback) {
        super(activity, callback);
    }

    /**
     * The empty body sends no callback at all: neither a start nor an error.
     */
    @Override
    public void startOrderPay(PayOrder payOrder, PayTask payTask) {
    }

    @Override
    public void startCardPay(PayTask.CardPayTask payTask) {
        notifyError(6, "PayOrderImpl the default not support card", "");
    }

    @Override
    public void startUpiPay(PayTask.UpiPayTask payTask) {
        notifyError(6, "PayOrderImpl the default not support upi", "");
    }

    @Override
    public void startWebPay(PayTask.WebPayTask payTask) {
        notifyError(6, "PayOrderImpl the default not support webPay", "");
    }

    @Override
    public void startSimplePay(PayTask.SimplePayTask payTask) {
        notifyError(6, "PayOrderImpl the default not support simplePay", "");
    }

    @Override
    public void startDeeplinkPay(PayTask.DeeplinkPayTask payTask) {
        notifyError(6, "PayOrderImpl the default not support deeplink pay", "");
    }

    @Override
    public void startOptionPay(PayTask.OptionPayTask payTask) {
        notifyError(6, "PayOrderImpl the default not support option", "");
    }

    /**
     * Any activity result that reaches this handler is reported to the callback as an error, not
     * as a payment outcome.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        notifyError(6, "PayOrderImpl onActivityResult the default not support", "");
    }
}
