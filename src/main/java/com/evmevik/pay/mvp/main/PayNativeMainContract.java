/*
 * Defines the main payment screen contract. The presenter loads the order and its payment-option
 * config and handles item clicks. The view shows progress, the amount, the option list and an
 * inserted history entry.
 */
package com.evmevik.pay.mvp.main;

import app.lifecycle.BasePresenter;
import app.lifecycle.BaseView;
import com.evmevik.pay.model.PayNativeListData;

import java.util.List;

public class PayNativeMainContract {
    public interface IView<K extends IPresenter> extends BaseView<K> {

        void showProgress();

        void showList(List<PayNativeListData> dataList);

        void hideProgress();

        void insertHistoryItem(int index, PayNativeListData item);

        void showAmount(String showAmount);

        void onDataLoaded();
    }

    public interface IPresenter extends BasePresenter {

        void init(String orderId);

        void loadConfig();

        void onItemClick(PayNativeListData item);
    }
}
