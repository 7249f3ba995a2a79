/*
 * View contract the bank-payment presenters drive: loading state, title, the merged list of
 * headers and options, and closing the screen.
 */
package app.netbanking;

import com.base.paysdk.pay.model.NamedItem;

import java.util.List;

import app.lifecycle.BaseView;

public interface NetBankingView<K extends BasePaymentPresenter> extends BaseView<K> {
    void showLoading();

    void finishView();

    void showTitle(String title);

    void hideLoading();

    void showBankList(List<NamedItem> bankList);
}
