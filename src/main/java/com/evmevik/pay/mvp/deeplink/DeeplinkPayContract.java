/*
 * Defines the deep-link payment screen contract. The abstract presenter reads the order from an
 * Intent, starts payment, and forwards activity results to a listener. The view can report an
 * invalid order.
 */
package com.evmevik.pay.mvp.deeplink;

import android.app.Activity;
import android.content.Intent;

import com.evmevik.PayServiceListener;
import app.lifecycle.BaseView;
import com.evmevik.pay.mvp.base.AbstractBasePayPresenter;

public class DeeplinkPayContract {

    public abstract static class Presenter extends AbstractBasePayPresenter {
        public abstract String getOrderId();

        public abstract void loadIntent(Intent intent);

        public abstract void startPay(Activity activity, PayServiceListener listener);

        public abstract void setOrderId(String orderId);

        public abstract void onActivityResult(PayServiceListener listener, int requestCode, int resultCode, Intent data);
    }

    public interface IView<K extends Presenter> extends BaseView<K> {

        void showInvalidOrder();
    }
}
