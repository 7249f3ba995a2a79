/*
 * Pairs the card screen's view and presenter. The view switches between showing a saved masked
 * card and an empty add-card form, toggles submit, and receives submit and delete results. The
 * presenter reads the order and mode from an Intent, validates and submits card details, deletes
 * the saved card and reports page show and back events.
 */
package com.evmevik.pay.mvp.card;

import android.content.Intent;

import app.lifecycle.BasePresenter;
import app.lifecycle.BaseView;

public class CardContract {
    public interface IView<K extends IPresenter> extends BaseView<K>{
        void showLoading();
        void showError();

        void showMaskedCard(String maskedCard);
        void showAddCard();

        void disableSubmit();
        void enableSubmit();
        void onSubmitSuccess();
        void onDeleteFinished();
    }

    public interface IPresenter extends BasePresenter{
        String getOrderId();
        void parseIntent(Intent intent);

        void reportPageStart();
        void reportPageEnd();
        /**
         * validateCard takes the same arguments in the same order, so the submit button state can
         * follow the same checks that submitCard applies.
         */
        void submitCard(String cardHolderName, String cardNumber, String expirationMonth, String expirationYear, String cVV);
        void deleteCard();
        void validateCard(String cardHolderName, String cardNumber, String expirationMonth, String expirationYear, String cVV);
    }
}
