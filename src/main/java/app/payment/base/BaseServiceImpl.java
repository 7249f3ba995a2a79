/*
 * Base of the per-channel pay services. init stores the activity and the config's listener for
 * subclasses to use. The order reply comes in through setOrderResponse, payment starts with
 * startPay, and activity results are forwarded. detach clears both references, and log writes each
 * message together with the order's debug info.
 */
package app.payment.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.maintainer.Logger;
import app.payment.config.PayServiceConfig;
import context.PayActivityContext;
import pay.PayTask;

/**
 * A channel's pay service for one order: it holds the activity and the listener from its config
 * until detach.
 *
 * @param <T> the server's order reply the service pays for
 */
public abstract class BaseServiceImpl<T> {
    /**
     * Shared by all services and stored as "NPay_PayService".
     */
    public static final Logger.LogTag LOG = new Logger.LogTag("PayService");

    public Activity mActivity;
    public PayActivityContext mPayImplListener;

    public void init(Activity activity, PayServiceConfig config) {
        this.mActivity = activity;
        // A null config leaves the service with no listener, the same state as after detach.
        this.mPayImplListener = config != null ? config.getListener() : null;
    }

    /**
     * Drops the activity and the listener; the service reports nothing afterwards.
     */
    public void detach() {
        mActivity = null;
        mPayImplListener = null;
    }

    public abstract void setOrderResponse(T response);

    public abstract void startPay(PayTask.SimplePayTask task);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Logs the message with the debug info of the order; Log.ERROR goes to the error log.
     */
    public void log(String msg, int level, String debugInfo) {
        String text = msg + " debugInfo: " + debugInfo;
        // Any level other than Log.ERROR goes to the info log, warnings included.
        if (level == Log.ERROR) {
            Logger.error(LOG, text);
        } else {
            Logger.info(LOG, text);
        }
    }
}
