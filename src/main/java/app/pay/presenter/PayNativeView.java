/*
 * View driven by the payment presenter: option list, loading state, amount message, single-slot
 * option update and a load-complete signal.
 */
package app.pay.presenter;

import com.base.paysdk.pay.model.PaymentMethod;

import java.util.List;

import app.lifecycle.BaseView;

public interface PayNativeView<K extends PayNativePresenter> extends BaseView<K> {

    void showOptions(List<PaymentMethod> options);

    void showLoading();

    void showMessage(String amount);

    void hideLoading();

    void updateOption(int position, PaymentMethod option);

    void onLoadComplete();
}
