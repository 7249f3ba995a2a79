package channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.base.paysdk.pay.util.PaymentLauncher;
import com.evmevik.pay.model.PaymentOption;

import context.PayActivityContext;
import pay.PayOrderHandler;

/**
 * One pay channel of a PayTypeBase adapter: what it supports and the handler that runs its
 * orders.
 */
public interface PayChannel {

    void init(Application application);

    void pay(Context context, PaymentOption option, String orderId, PaymentLauncher.LaunchCallback callback);

    PayOrderHandler createActivityHandler(Activity activity, PayActivityContext payContext);

    boolean isEnabled();

    String getPublicKey();

    String getName();

    String[] getRequiredPermissions(Context context);

    /**
     * Packages of the apps that take this channel's payments; a channel without any gives null.
     */
    default String[] getClientPackages(Context context) {
        return null;
    }

    /**
     * Whether the channel takes the given option for this code (bank, wallet or product id).
     */
    boolean isOptionSupported(PaymentOption option, String productId);

    /**
     * Whether the channel takes the option at all.
     */
    boolean isSimplePay(PaymentOption option);

    boolean supportsRefund();
}
