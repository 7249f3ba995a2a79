/*
 * Pairs a view and a presenter for a net-banking bank picker. The presenter reads the order, loads
 * bank lists and starts payment. The view shows progress and order info, shows the list of header
 * and bank rows, and closes itself.
 */
package com.evmevik.pay.mvp.netbanking;

import android.content.Intent;

import app.lifecycle.BaseView;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.NetBanking;
import com.evmevik.pay.mvp.base.AbstractBasePayPresenter;

import java.util.List;

public class NetBankingContract {
    public interface IView<K extends Presenter> extends BaseView<K> {
        void showProgress();

        void finish();

        void showOrderInfo(String payInfo);

        void hideProgress();

        void showList(List<HeaderListData> dataList);
    }

    /**
     * The presenter's loadData relies on the pay type and list that init sets up, so init runs
     * first.
     */
    public abstract static class Presenter extends AbstractBasePayPresenter {
        public abstract String getOrderId();

        public abstract void init(Intent intent);

        public abstract void reportStart();

        public abstract void reportEnd();

        public abstract void loadData();

        public abstract void pay(NetBanking netbanking);
    }
}
