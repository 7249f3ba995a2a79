/*
 * Declares what a bank payment screen's presenter adds to AsyncPresenter: setup from an Intent,
 * loading banks, paying with a chosen option, exposing the order id and two reporting hooks.
 */
package app.netbanking;

import android.content.Intent;

import com.base.paysdk.pay.model.OptionItem;

import presenter.AsyncPresenter;

public abstract class BasePaymentPresenter extends AsyncPresenter {
    public abstract void loadBanks();

    public abstract void payWithBank(OptionItem item);

    public abstract void initWithIntent(Intent intent);

    public abstract String getOrderId();

    public abstract void openPayPage();

    public abstract void openOrderDetail();

}
