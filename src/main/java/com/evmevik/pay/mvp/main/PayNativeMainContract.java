package com.evmevik.pay.mvp.main;

import com.evmevik.base.IBasePresenter;
import com.evmevik.base.IBaseView;
import com.evmevik.pay.model.PayNativeListData;

import java.util.List;

/**
 * Contract for the native payment home screen that lists payment options and an optional history
 * entry.
 */
public class PayNativeMainContract {
    public interface IView<K extends IPresenter> extends IBaseView<K> {

        void showProgress();

        void showList(List<PayNativeListData> dataList);

        void hideProgress();

        /**
         * The index is the history entry's configured priority, not a position in the shown list.
         */
        void insertHistoryItem(int index, PayNativeListData item);

        void showAmount(String showAmount);

        void onDataLoaded();
    }

    public interface IPresenter extends IBasePresenter {

        /**
         * init must run before loadConfig, which reads the order it loads.
         */
        void init(String orderId);

        void loadConfig();

        void onItemClick(PayNativeListData item);
    }
}
