/*
 * Pairs the card option screen's view and presenter. The presenter reads the order and loads saved
 * cards. The view shows the pay amount, loading and error states, and receives the card list,
 * clearing the previous list before each new one is shown.
 */
package com.evmevik.pay.mvp.card.option;

import android.content.Intent;

import app.lifecycle.BasePresenter;
import app.lifecycle.BaseView;
import com.evmevik.pay.model.HeaderListData;

import java.util.List;

public class CardOptionContract {
    public interface IView<K extends IPresenter> extends BaseView<K>{
        void showLoading();
        void showError();

        void showPayAmount(String amount);
        void showCardList(List<HeaderListData> items);
        void clearCardList();
    }

    public interface IPresenter extends BasePresenter{
        String getOrderId();
        void parseIntent(Intent intent);

        void reportPageStart();
        void reportPageEnd();
        void loadCards();
    }
}
