/*
 * Presenter contract: bind an order id, load payment options, handle a clicked option.
 */
package app.pay.presenter;

import com.base.paysdk.pay.model.PaymentMethod;

import app.lifecycle.BasePresenter;

public interface PayNativePresenter extends BasePresenter {

    void onItemClick(PaymentMethod item);

    void init(String orderId);

    void loadOptions();
}
