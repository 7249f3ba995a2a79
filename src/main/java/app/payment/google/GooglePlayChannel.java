/*
 * PayChannel registered under the name "google_play". Direct pay launches always report failure to
 * the callback, and isOptionSupported rejects every option, so the working path this channel
 * offers is the GooglePlayPayImpl that createActivityHandler binds to an activity and its pay
 * context.
 */
package app.payment.google;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evmevik.pay.model.PaymentOption;
import com.base.paysdk.pay.util.PaymentLauncher;
import pay.PayOrderHandler;
import channel.PayChannel;
import context.PayActivityContext;

public final class GooglePlayChannel implements PayChannel {

    @Override
    public void init(Application application) {

    }

    @Override
    public void pay(Context context, PaymentOption option, String orderId, PaymentLauncher.LaunchCallback callback) {
        // With a null callback, pay does nothing at all.
        if (callback != null) {
            callback.onLaunchFailed();
        }
    }

    @Override
    public PayOrderHandler createActivityHandler(Activity activity, PayActivityContext payContext) {
        return new GooglePlayPayImpl(activity, payContext);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPublicKey() {
        // Returns null rather than a key, as getRequiredPermissions returns null rather than an
        // empty array; callers get no value from either.
        return null;
    }

    @Override
    public String getName() {
        return "google_play";
    }

    @Override
    public String[] getRequiredPermissions(Context context) {
        return null;
    }

    @Override
    public boolean isOptionSupported(PaymentOption option, String productId) {
        return false;
    }

    @Override
    public boolean isSimplePay(PaymentOption supportedOption) {
        // Identity comparison, so only the SimplePay constant counts as simple.
        return supportedOption == PaymentOption.SimplePay;
    }

    @Override
    public boolean supportsRefund() {
        return true;
    }
}
