/*
 * Defines the presenter contract for a wallet payment screen. It reads the order from an intent,
 * loads wallets, handles item clicks and reports payment start or cancel.
 */
package wallet;

import android.content.Intent;

import com.base.paysdk.pay.model.OptionEntry;

import presenter.AsyncPresenter;

public abstract class WalletBasePresenter extends AsyncPresenter {
    public abstract String getOrderId();

    public abstract void init(Intent intent);

    public abstract void startPayment();

    public abstract void cancelPayment();

    public abstract void loadWallets();

    public abstract void onItemClick(OptionEntry walletItem);
}
