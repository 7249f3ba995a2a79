/*
 * Presenter contract for a card payment screen: reading order and card from an intent, validating
 * or submitting card details, deleting a saved card, and reporting flow events.
 */
package pay.card;

import android.content.Intent;

import app.lifecycle.BasePresenter;

public interface CardPresenter extends BasePresenter {
    String getOrderId();

    void handleIntent(Intent intent);

    void deleteCard();

    void launchCardFlow();

    void launchCardFlowSecondary();

    void submitCard(String holderName, String cardNumber, String cvv, String safeExpiryDate, String zipCode);

    void verifyCard(String holderName, String cardNumber, String cvv, String safeExpiryDate, String zipCode);
}
