/*
 * Turns intent extras and form input into view updates and payment calls for one order.
 * handleIntent must run first: it sets orderId, actionType and, in saved-card mode (action 1), the
 * card, and every later method reads these. submitCard and verifyCard use the same saved-card test
 * to choose between checking only number, card id and zip, or the full form. deleteCard sends a
 * removal request and clears the card cache whatever the outcome. onDestroy drops the activity,
 * after which submitCard and deleteCard return early.
 */
package pay.card;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.base.paysdk.pay.model.Card;
import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.util.CardSaver;
import com.base.paysdk.pay.util.CardValidator;
import com.base.paysdk.pay.util.PayCache;
import com.base.paysdk.pay.util.PayReportUtil;

import pay.response.CardPayResponse;

import net.jalvovia.ResponseCallback;

import pay.PayTask.CardPayTask;
import pay.facade.PayManager;
import pay.request.CardPayRequest;

import app.maintainer.Logger;

import payment.PayCallback;

public class CardPresenterImpl implements CardPresenter {

    public final Logger.LogTag logger = new Logger.LogTag("CardPresenter");
    public ComponentActivity activity;
    public final CardView<CardPresenter> view;
    public Card card;
    /**
     * Default 2 means new-card mode; only 1 turns on saved-card mode through isCardMode.
     */
    public int actionType = 2;
    public String orderId;

    public CardPresenterImpl(ComponentActivity activity, CardView<CardPresenter> view) {
        this.activity = activity;
        this.view = view;
        // Registers this presenter with the view during construction, before any intent has been
        // read.
        this.view.attach(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * get data from intent
     */
    @Override
    public void handleIntent(Intent intent) {
        // With a null intent the fields keep their current values, and only the view choice below
        // runs.
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            // A missing or empty orderId ends handling after showSuccess, so actionType and card
            // stay unchanged and neither the card nor the list is shown.
            if (TextUtils.isEmpty(orderId)) {
                Logger.error(logger, "orderId can not null!");
                if (view != null) {
                    view.showSuccess();
                }
                return;
            }
            actionType = intent.getIntExtra("action", 2);
            if (isCardMode()) {
                card = intent.getParcelableExtra("card");
            }
        }

        // 有卡、绑卡
        if (view != null) {
            // Saved-card mode without a card extra falls back to the list; for example, action 1
            // with no card shows showCardList.
            if (isCardMode() && card != null) {
                // 有卡
                view.showCardInfo(card.getMaskedCard());
            } else {
                // 绑卡
                view.showCardList();
            }
        }
    }

    @Override
    public void launchCardFlow() {
        // Picks the reported pay type by mode: saved-card type for action 1, add-card type
        // otherwise; launchCardFlowSecondary makes the same choice for the back event.
        if (isCardMode()) {
            PayReportUtil.reportNativePayTypeShow(activity, orderId, PayReportUtil.PayType.SAVE_CARD_TYPE);
        } else {
            PayReportUtil.reportNativePayTypeShow(activity, orderId, PayReportUtil.PayType.ADD_CARD_TYPE);
        }
    }

    @Override
    public void launchCardFlowSecondary() {
        if (isCardMode()) {
            PayReportUtil.reportNativePayTypeBack(activity, orderId, PayReportUtil.PayType.SAVE_CARD_TYPE);
        } else {
            PayReportUtil.reportNativePayTypeBack(activity, orderId, PayReportUtil.PayType.ADD_CARD_TYPE);
        }
    }

    @Override
    public void submitCard(String holderName, String cardNumber, String cvv,
                           String safeExpiryDate, String zipCode) {
        if (null == activity) {
            Logger.error(logger, "submitCard fail, Activity null");
            return;
        }

        PayOrder order = PayManager.getInstance().getOrder(orderId);
        // A missing order counts as not a real phone, so a new card is then sent with the save
        // flag false.
        boolean isRealPhone = order != null && order.isRealPhone();
        CardPayTask cardPayTask = null;
        // The saved-card path validates and sends only number, card id as alias and zip, always
        // with save true; expiry, cvv and holder name are not used.
        if (isCardMode() && null != card) {
            if (CardValidator.isCardDetailsValid(cardNumber,
                    card.getCardId(), zipCode)) {
                cardPayTask = new CardPayTask.CardPayTaskBuilder()
                        .setCardNumber(cardNumber)
                        .setCardAlias(card.getCardId())
                        .setSaveCard(true)
                        .setPostalCode(zipCode)
                        .build();
            }
        } else {
            if (CardValidator.isCardFormValid(cardNumber,
                    holderName, safeExpiryDate, cvv, zipCode)) {
                cardPayTask = new CardPayTask.CardPayTaskBuilder()
                        .setCardNumber(cardNumber)
                        .setExpiryDate(safeExpiryDate)
                        .setCvv(cvv)
                        .setHolderName(holderName)
                        .setPostalCode(zipCode)
                        .setSaveCard(isRealPhone)
                        .build();
            } else {
                Logger.error(logger, "Card info error");
            }
        }

        // A null task means validation failed, so no payment starts and the view gets no update.
        if (null != cardPayTask) {
            // Only onStart and onError are overridden here, to show loading and error; any other
            // outcome uses PayCallback's own handling.
            cardPayTask.start(orderId, new PayCallback() {
                @Override
                public void onError(String reason) {
                    super.onError(reason);
                    if (view != null) {
                        view.showError();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (view != null) {
                        view.showLoading();
                    }
                }
            }, activity);
        }
    }

    @Override
    public void deleteCard() {
        final PayOrder payOrder = PayManager.getInstance().getOrder(orderId);
        final String phone = CardSaver.getPhone(payOrder);
        // Any missing order, card, activity or phone returns before showLoading, so the view is
        // left as it was.
        if (null == payOrder
                || null == card
                || null == activity
                || TextUtils.isEmpty(phone)) {
            return;
        }

        if (view != null) {
            view.showLoading();
        }

        // The request carries the phone, the card id, a provider name, the order's merchant id and
        // the debug flag.
        CardPayRequest request = CardPayRequest.create(activity,
                phone, card.getCardId(), "cashfree",
                payOrder.getMid(), PayManager.getInstance().isDebug(),
                new ResponseCallback<CardPayResponse>() {
                    @Override
                    public void onFailure(Exception error, Object tag) {
                        if (null != error) {
                            Logger.error(logger, "delete card onResponseFailure :" + error.getMessage());
                        } else {
                            Logger.error(logger, "delete card onResponseFailure");
                        }
                        // The card cache is cleared on this failure path as well as on the success
                        // path below.
                        PayCache.clearCards();
                        if (view != null) {
                            view.showDeleteFailed();
                        }
                    }

                    @Override
                    public void onSuccess(CardPayResponse entity, Object tag, boolean flag) {
                        if (null != entity) {
                            if (entity.isSuccess()) {
                                Logger.info(logger, "delete card success");
                            } else {
                                Logger.error(logger, "delete card Error :" + entity.getMessage());
                            }
                        }
                        PayCache.clearCards();
                        // Only a non-null entity reporting success drops the card and shows the
                        // list; a null entity or a failed one shows showDeleteFailed.
                        if (null != entity && entity.isSuccess()) {
                            card = null;
                            if (view != null) {
                                view.showCardList();
                            }
                        } else if (view != null) {
                            view.showDeleteFailed();
                        }
                    }
                });
        request.execute();
    }

    @Override
    public void verifyCard(String holderName, String cardNumber, String cvv,
                           String safeExpiryDate, String zipCode) {
        // Without a view there is nothing to report to, so no validation runs.
        if (view == null) {
            return;
        }
        if (isCardMode() && null != card) {
            if (CardValidator.isCardDetailsValid(cardNumber,
                    card.getCardId(), zipCode)) {
                view.showVerified();
            } else {
                view.showVerifyFailed();
            }
        } else {
            if (CardValidator.isCardFormValid(cardNumber, holderName,
                    safeExpiryDate, cvv, zipCode)) {
                view.showVerified();
            } else {
                view.showVerifyFailed();
            }
        }
    }

    // action 1 means a saved card was passed in the intent
    public final boolean isCardMode() {
        return actionType == 1;
    }

    @Override
    public void onDestroy() {
        // Only the activity is released; the view and card stay referenced.
        activity = null;
    }
}
