/*
 * Defines the wallet screen view, bound to its presenter, which shows loading, a title and the
 * wallet list, and closes itself.
 */
package wallet;

import java.util.List;

import com.base.paysdk.pay.model.NamedItem;

import app.lifecycle.BaseView;

public interface WalletView<K extends WalletBasePresenter> extends BaseView<K> {
    void showLoading();

    void finishView();

    void showTitle(String option);

    void hideLoading();

    void showWallets(List<NamedItem> walletsList);
}
