/*
 * Drives the card screen for one order, in one of two modes taken from the Intent's action extra.
 * In add mode with a saved card, only the card number and CVV are checked against that card's id,
 * and payment always asks to save the card. Otherwise the full form is validated and the card is
 * saved only when the order has a real phone. parseIntent must run first, because orderId, action
 * and card set there are read by every later call. Deleting a card clears the shared card cache so
 * that the option list refetches.
 */
package com.evmevik.pay.mvp.card;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.evmevik.PayServiceNative;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.impl.PayTaskCallback;
import com.evmevik.pay.impl.pay.PayTask;
import com.evmevik.pay.model.Card;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.network.request.DeleteCardRequest;
import com.evmevik.pay.network.response.DeleteCardResponse;
import com.evmevik.pay.util.BankingCardUtil;
import com.evmevik.pay.util.CardUtil;
import com.evmevik.pay.util.NetCacheManager;
import com.evmevik.pay.util.PayReportUtil;
import com.evmevik.util.LogUtil;

public class CardPresenter implements CardContract.IPresenter {
    public ComponentActivity activity;
    public final CardContract.IView<CardContract.IPresenter> view;

    public final LogUtil.Tag logTag = new LogUtil.Tag("CardPresenter");
    public String orderId;
    public Card card;
    /**
     * Only the value 1 makes isAddMode true; the default 2 and any other value select the full
     * new-card form.
     */
    public int action = 2;


    public CardPresenter(ComponentActivity activity, final CardContract.IView<CardContract.IPresenter> view) {
        this.activity = activity;
        this.view = view;
        // Registering with the view happens in the constructor, so the view holds this presenter
        // before parseIntent is called.
        this.view.attach(this);
    }


    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void parseIntent(Intent intent) {
        // With a null intent, orderId, action and card keep their current values, and the view is
        // still given a layout below.
        if (null != intent) {
            orderId = intent.getStringExtra("orderId");
            // A missing or empty orderId stops here after showError, so neither the masked card
            // nor the add-card form is shown.
            if (TextUtils.isEmpty(orderId)) {
                LogUtil.logError(logTag, "orderId can not null!");
                if (null != view) {
                    view.showError();
                }
                return;
            } else {
                action = intent.getIntExtra("action", 2);
                if (isAddMode()) {
                    // The card extra is read only in add mode. If it is absent, card stays null
                    // and the add-card form is shown instead.
                    card = intent.getParcelableExtra("card");
                }
            }
        }
        if (null != view) {
            if (isAddMode() && (null != card)) {
                view.showMaskedCard(card.getMaskedCard());
            } else {
                view.showAddCard();
            }
        }
    }

    @Override
    public void reportPageStart() {
        // Add mode reports SAVE_CARD and other modes report ADD_CARD; reportPageEnd uses the same
        // mapping for the back event.
        if (isAddMode()) {
            PayReportUtil.reportPayNativePayTypeShow(activity, orderId, PayReportUtil.PayNativePayType.SAVE_CARD);
        } else {
            PayReportUtil.reportPayNativePayTypeShow(activity, orderId, PayReportUtil.PayNativePayType.ADD_CARD);
        }
    }

    @Override
    public void reportPageEnd() {
        if (isAddMode()) {
            PayReportUtil.reportPayNativePayTypeBack(activity, orderId, PayReportUtil.PayNativePayType.SAVE_CARD);
        } else {
            PayReportUtil.reportPayNativePayTypeBack(activity, orderId, PayReportUtil.PayNativePayType.ADD_CARD);
        }
    }

    @Override
    public void submitCard(String cardHolderName, String cardNumber, String expirationMonth, String expirationYear, String cVV) {
        if (null == activity) {
            LogUtil.logError(logTag, "submitCard fail, Activity null");
            return;
        }
        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
        // False when the order is not found, so a new card is then submitted with the save flag
        // off.
        final boolean isRealPhone = (null != payOrder) && payOrder.isRealPhone();

        PayTask.Card card = null;
        // This branch sends the saved card id with save set to true and ignores the holder name
        // and expiry. If the partial check fails, card stays null and nothing is paid.
        if (isAddMode() && (null != this.card)) {
            if (BankingCardUtil.isPartiallyValid(cardNumber, this.card.getCardId(), cVV)) {
                card = new PayTask.Card.Builder().setCardNumber(cardNumber).setCardId(this.card.getCardId()).setSaveCard(true).setCvv(cVV).build();
            }
        } else {
            if (BankingCardUtil.isFormValid(cardNumber, cardHolderName, expirationYear, expirationMonth, cVV)) {
                card = new PayTask.Card.Builder().setCardNumber(cardNumber).setExpirationYear(expirationYear).setExpirationMonth(expirationMonth).setHolderName(cardHolderName).setCvv(cVV).setSaveCard(isRealPhone).build();
            } else {
                LogUtil.logError(logTag, "Card info error");
            }
        }
        // A null card means validation failed. No payment starts and the view receives no
        // callback.
        if (null != card) {
            // Only the start and success events are forwarded to the view, while each override
            // still calls super.
            card.pay(orderId, new PayTaskCallback() {
                @Override
                public void onPaySuccess() {
                    super.onPaySuccess();
                    if (null != view) {
                        view.onSubmitSuccess();
                    }
                }

                @Override
                public void onPayStart() {
                    super.onPayStart();
                    if (null != view) {
                        view.showLoading();
                    }
                }
            }, activity);
        }
    }

    @Override
    public void deleteCard() {
        PayOrder payOrder = PayServiceNative.getInstance().getPayOrder(orderId);
        String phoneNumber = CardUtil.getPhoneNumber(payOrder);

        // All four conditions must hold. If any fails, nothing is sent and the view receives no
        // onDeleteFinished.
        if ((null != payOrder) && (null != card) && (null != activity) && (!TextUtils.isEmpty(phoneNumber))) {
            if (null != view) {
                view.showLoading();
            }
            // The request carries the order's phone, the saved card's id, a fixed provider string,
            // the order's mid and the debug flag.
            DeleteCardRequest request = DeleteCardRequest.createRequest(activity, phoneNumber, card.getCardId(), "cashfree", payOrder.getMid(), PayServiceNative.getInstance().isDebugMode(), new ResponseListener<DeleteCardResponse>() {
                @Override
                public void onError(Exception e, Object customObj) {
                    if (null != e) {
                        LogUtil.logError(logTag, "delete card onResponseFailure :" + e.getMessage());
                    } else {
                        LogUtil.logError(logTag, "delete card onResponseFailure");
                    }
                    // Both the error and success paths clear the cached card list and finish the
                    // delete, so the option list refetches from the network on its next load.
                    NetCacheManager.clearCards();
                    if (null != view) {
                        view.onDeleteFinished();
                    }
                }

                @Override
                public void onSuccess(DeleteCardResponse response, Object customObj, boolean formCache) {
                    if (null != response) {
                        // A response with isSuc false is only logged; the view is told the delete
                        // finished just as on success.
                        if (response.isSuc()) {
                            LogUtil.logInfo(logTag, "delete card success");
                        } else {
                            LogUtil.logError(logTag, "delete card Error :" + response.getMsg());
                        }
                    }
                    NetCacheManager.clearCards();
                    if (null != view) {
                        view.onDeleteFinished();
                    }
                }
            });
            request.execute();
        }
    }

    @Override
    public void validateCard(String cardHolderName, String cardNumber, String expirationMonth, String expirationYear, String cVV) {
        // Without a view there is nothing to enable or disable, so validation is skipped entirely.
        if (null == view) {
            return;
        }
        // Uses the same branch and checks as submitCard, so the submit button is enabled exactly
        // when submitCard would build a card.
        if (isAddMode() && (null != card)) {
            if (BankingCardUtil.isPartiallyValid(cardNumber, card.getCardId(), cVV)) {
                view.enableSubmit();
            } else {
                view.disableSubmit();
            }
        } else if (!BankingCardUtil.isFormValid(cardNumber, cardHolderName, expirationYear, expirationMonth, cVV)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    public final boolean isAddMode() {
        return action == 1;
    }

    @Override
    public void onDestroy() {
        // Once activity is null, submitCard returns early and deleteCard does nothing. Callbacks
        // already in flight still reach the view.
        activity = null;
    }
}
