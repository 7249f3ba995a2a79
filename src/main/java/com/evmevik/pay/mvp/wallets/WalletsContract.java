/*
 * Defines the MVP contract for the wallet-choice screen. The presenter reads the order from an
 * intent, loads and filters wallets, reports when the page is shown or hidden, and starts payment
 * when a wallet is clicked. The view shows the amount, a loading state and a list led by a header,
 * and can close the page.
 */
package com.evmevik.pay.mvp.wallets;

import android.content.Intent;

import app.lifecycle.BaseView;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.Wallets;
import com.evmevik.pay.mvp.base.AbstractBasePayPresenter;

import java.util.List;

public class WalletsContract {
    public static abstract class Presenter extends AbstractBasePayPresenter{
        public abstract void handleIntent(Intent intent);
        public abstract String getOrderId();
        public abstract void loadWallets();
        public abstract void reportPageShow();
        public abstract void reportPageHide();
        public abstract void onWalletClick(Wallets wallet);
    }
    public interface IView<K extends Presenter> extends BaseView<K> {
        void showOrderInfo(String money);
        void showLoading();
        /**
         * The list mixes one header row with wallet rows; both are HeaderListData, since the
         * presenter adds Wallets objects to it.
         */
        void showWalletList(List<HeaderListData> result);
        void notifyDataChanged();
        void finishPage();
    }
}
