/*
 * The calls the UPI page makes. initWithIntent reads the order id that getOrderId, start,
 * cancelPayment and payWithUpiClient then rely on.
 */
package upi;

import android.content.Intent;

import com.base.paysdk.pay.model.CodedIcon;

import presenter.AsyncPresenter;

public abstract class UpiClientPresenter extends AsyncPresenter {
    public abstract String getOrderId();

    public abstract void initWithIntent(Intent intent);

    public abstract void start();

    public abstract void cancelPayment();

    public abstract void loadUpiClients();

    public abstract void payWithUpiClient(CodedIcon client);
}
