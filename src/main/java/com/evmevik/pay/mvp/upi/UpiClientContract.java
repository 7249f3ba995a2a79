/*
 * Pairs a view and a presenter for picking an installed UPI app. The presenter reads the order,
 * builds the app list and starts payment. The view shows progress, the order info and the list,
 * and closes itself.
 */
package com.evmevik.pay.mvp.upi;

import android.content.Intent;

import app.lifecycle.BaseView;
import com.evmevik.pay.model.HeaderListData;
import com.evmevik.pay.model.UpiClient;
import com.evmevik.pay.mvp.base.AbstractBasePayPresenter;

import java.util.List;

public class UpiClientContract {
    public interface IView<K extends Presenter> extends BaseView<K> {
        void showProgress();

        void finish();

        void showOrderInfo(String payInfo);

        void showList(List<HeaderListData> dataList);
    }

    public abstract static class Presenter extends AbstractBasePayPresenter {
        public abstract String getOrderId();

        public abstract void init(Intent intent);

        public abstract void reportStart();

        public abstract void reportEnd();

        public abstract void loadData();

        public abstract void pay(UpiClient upiClient);
    }
}
