package pay.card;

import android.content.Intent;

import app.lifecycle.BasePresenter;

public interface CardPresenter extends BasePresenter {
    String getOrderId();

    void handleIntent(Intent intent);

    void deleteCard();

    void launchCardFlow();

    void launchCardFlowSecondary();

    /**
     * Arguments are holder name, card number, CVV, expiry date and postal code, in that order.
     */
    void submitCard(String trim, String trim1, String trim2, String trim3, String trim4);

    void verifyCard(String string, String card, String cvv, String date, String postal);
}
